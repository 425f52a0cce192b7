package com.meltavik.leliao.util.event;

/** A course was favourited or unfavourited. */
public class CourseFavoriteEvent {
    public final int type;

    public CourseFavoriteEvent(int type) {
        this.type = type;
    }
}
