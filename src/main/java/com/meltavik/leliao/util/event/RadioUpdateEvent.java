package com.meltavik.leliao.util.event;

/** An FM programme was opened, so its "new" badge goes. */
public class RadioUpdateEvent {
    private final long radioId;

    public RadioUpdateEvent(long radioId) {
        this.radioId = radioId;
    }

    public long getRadioId() {
        return radioId;
    }
}
