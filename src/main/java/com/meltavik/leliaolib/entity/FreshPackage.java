/*
 * Holds one public int, remain_seconds, which defaults to zero.
 */
package com.meltavik.leliaolib.entity;

public class FreshPackage {

    public int remain_seconds;
}
