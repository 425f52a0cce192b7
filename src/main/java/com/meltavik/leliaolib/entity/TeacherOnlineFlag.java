/*
 * The same four presence codes held in an interface, naming value 2 CALLING instead of BUSY.
 */
package com.meltavik.leliaolib.entity;

public interface TeacherOnlineFlag {
    /**
     * 0 离线
     */
    int OFFLINE = 0;

    /**
     * 1 隐身
     */
    int HIDE = 1;

    /**
     * 2 通话中
     */
    int CALLING = 2;

    /**
     * 3 空闲
     */
    int FREE = 3;
}
