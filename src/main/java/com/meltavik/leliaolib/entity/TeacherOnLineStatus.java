/*
 * Four int codes for a teacher's presence state, 0 through 3; TeacherOnlineFlag repeats the same
 * values.
 */
package com.meltavik.leliaolib.entity;

public class TeacherOnLineStatus {

    /**
     * 1 隐身
     */
    public static final int HIDE = 1;
    /**
     * 2 通话中
     */
    public static final int BUSY = 2;
    /**
     * 3空闲
     */
    public static final int FREE = 3;
    /**
     * 0 离线
     */
    public static final int OFFLINE = 0;
}
