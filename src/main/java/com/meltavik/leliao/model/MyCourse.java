package com.meltavik.leliao.model;

/**
 * A micro course shown in the micro-course lists (demo data built in code).
 */
public class MyCourse {
    private String title;
    private String teacherName;
    private String progress;

    public MyCourse(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getProgress() {
        return progress;
    }
}
