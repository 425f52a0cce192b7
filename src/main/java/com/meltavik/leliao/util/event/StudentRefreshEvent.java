package com.meltavik.leliao.util.event;

/** The student's data changed: type 2 is a trial package, with the balance that goes with it. */
public class StudentRefreshEvent {
    public final int type;
    public final float balance;

    public StudentRefreshEvent(int type, float balance) {
        this.type = type;
        this.balance = balance;
    }
}
