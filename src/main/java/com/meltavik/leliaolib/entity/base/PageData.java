package com.meltavik.leliaolib.entity.base;

import java.util.List;

/** One page of a list: its items and the total count. */
public class PageData<T> {
    public List<T> data;
    public int total;
}
