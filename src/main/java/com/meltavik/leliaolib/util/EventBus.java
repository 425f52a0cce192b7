package com.meltavik.leliaolib.util;

/** The event bus as some screens name it (getDefault or getInstance). */
public class EventBus extends AppEventBus {
    private static final EventBus INSTANCE = new EventBus();

    public static EventBus getDefault() {
        return INSTANCE;
    }

    public static EventBus getInstance() {
        return INSTANCE;
    }
}
