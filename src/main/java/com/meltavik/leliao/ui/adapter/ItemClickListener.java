package com.meltavik.leliao.ui.adapter;

import com.meltavik.leliaolib.entity.ChildrenEntity;

/** A tap on a teacher's tag. */
public interface ItemClickListener {
    void onClick(ChildrenEntity item);
}
