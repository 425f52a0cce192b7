/*
 * Describes one program with a name, two long time values, a play count and the album title. All
 * are set through the five-argument constructor and printed whole by toString.
 */
package com.meltavik.leliao.model;

/**
 * 节目
 */
public class FMProgram {

    /**
     * The constructor and setter assign this field without "this." because the parameter
     * programName differs in case and so does not shadow it.
     */
    private String ProgramName;
    private long duration;
    private long time;
    private int playCount;
    private String FMTitle;

    @Override
    public String toString() {
        return "FMProgram{" +
                "ProgramName='" + ProgramName + '\'' +
                ", duration=" + duration +
                ", time=" + time +
                ", playCount=" + playCount +
                ", FMTitle='" + FMTitle + '\'' +
                '}';
    }

    /**
     * Declaring this constructor removes the implicit no-argument one, so all five values must be
     * supplied; the units of duration and time are not fixed here.
     */
    public FMProgram(String programName, long duration, long time, int playCount, String FMTitle) {
        ProgramName = programName;
        this.duration = duration;
        this.time = time;
        this.playCount = playCount;
        this.FMTitle = FMTitle;
    }

    public String getProgramName() {
        return ProgramName;
    }

    public void setProgramName(String programName) {
        ProgramName = programName;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public String getFMTitle() {
        return FMTitle;
    }

    public void setFMTitle(String FMTitle) {
        this.FMTitle = FMTitle;
    }
}
