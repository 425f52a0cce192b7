package com.meltavik.leliao.util.event;

/** A live class was left before its end: the record and the seconds watched. */
public class LiveExitEvent {
    public final long recordId;
    public final long seconds;
    public final int recordType;

    public LiveExitEvent(long recordId, long seconds, int recordType) {
        this.recordId = recordId;
        this.seconds = seconds;
        this.recordType = recordType;
    }
}
