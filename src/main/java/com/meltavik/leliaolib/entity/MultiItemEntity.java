package com.meltavik.leliaolib.entity;

/** Base of the entities shown in mixed lists. */
public class MultiItemEntity {
}
