/*
 * Describes one course choice with a title, a detail text, a teacher count and a float named
 * startCount. It is built through its only constructor and serialized to JSON through the
 * inherited toJson.
 */
package com.meltavik.leliao.model;

public class ChooseCourse extends BaseModel{
    private String title;
    private String detail;
    private int teacherCount;
    /**
     * A float, so a value like 4.5 keeps its fraction and toString prints it as 4.5.
     */
    private float startCount;

    /**
     * Declaring this constructor removes the implicit no-argument one, so every instance must be
     * created with all four values; setters can change them afterwards.
     */
    public ChooseCourse(String title, String detail, int teacherCount, float startCount) {
        this.title = title;
        this.detail = detail;
        this.teacherCount = teacherCount;
        this.startCount = startCount;
    }

    @Override
    public String toString() {
        return "ChooseCourse{" +
                "title='" + title + '\'' +
                ", detail='" + detail + '\'' +
                ", teacherCount=" + teacherCount +
                ", startCount=" + startCount +
                '}';
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getTeacherCount() {
        return teacherCount;
    }

    public void setTeacherCount(int teacherCount) {
        this.teacherCount = teacherCount;
    }

    public float getStartCount() {
        return startCount;
    }

    public void setStartCount(float startCount) {
        this.startCount = startCount;
    }
}
