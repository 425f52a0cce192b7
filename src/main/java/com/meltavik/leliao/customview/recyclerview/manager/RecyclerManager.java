package com.meltavik.leliao.customview.recyclerview.manager;

/** The manager screens create; its setters return it as a RecyclerManager2. */
public class RecyclerManager extends RecyclerManager2 {
}
