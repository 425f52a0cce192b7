/*
 * Holds one English name, readable directly by same-package code too.
 */
package com.meltavik.leliao.model;

/**
 * 英文名
 */
public class EnglishName {
    String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
