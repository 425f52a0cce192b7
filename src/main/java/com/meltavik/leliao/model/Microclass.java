/*
 * Pairs a micro class's audio id with its title. It is built either empty or with both values and
 * serialized through the inherited toJson.
 */
package com.meltavik.leliao.model;

/**
 * 微课的实体类
 */
public class Microclass extends BaseModel{

    private String classNo;//微课音频的id
    private String classTitle;//微课标题

    public String getClassNo() {
        return classNo;
    }

    public void setClassNo(String classNo) {
        this.classNo = classNo;
    }

    public String getClassTitle() {
        return classTitle;
    }

    public void setClassTitle(String classTitle) {
        this.classTitle = classTitle;
    }

    public Microclass(String classNo, String classTitle) {
        this.classNo = classNo;
        this.classTitle = classTitle;
    }

    /**
     * The no-argument form leaves both fields null until the setters run.
     */
    public Microclass() {
    }

    /**
     * Null fields print as "null" inside the quotes.
     */
    @Override
    public String toString() {
        return "Microclass{" +
                "classNo='" + classNo + '\'' +
                ", classTitle='" + classTitle + '\'' +
                '}';
    }
}
