/*
 * Holds a single public name string and has no behaviour of its own.
 */
package com.meltavik.leliaolib.entity;

/**
 * 英文名字的类
 */
public class EnglishNameEntity {

    public String name;
}
