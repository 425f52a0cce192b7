/*
 * Maps two tag parent categories to integer ids and back.
 */
package com.meltavik.leliao.model;

/**
 * @description ：标签为父项
 */

public enum TagParent {
    STYLE(0),
    SUBJECT(1);

    private int id;

    TagParent(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * Overloads the built-in valueOf(String); ids other than 0 and 1 return null.
     */
    public static TagParent valueOf(int i) {
        switch (i) {
            case 0:
                return STYLE;
            case 1:
                return SUBJECT;

        }
        return null;
    }
}
