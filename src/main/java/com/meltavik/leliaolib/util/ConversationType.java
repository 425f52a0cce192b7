/*
 * Two call kinds, each bound to an explicit int returned by getValue, so reordering the constants
 * does not change their values.
 */
package com.meltavik.leliaolib.util;

public enum ConversationType {
    NORMAL_CALL(0), COURSE_CALL(1);

    private int value;

    ConversationType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
