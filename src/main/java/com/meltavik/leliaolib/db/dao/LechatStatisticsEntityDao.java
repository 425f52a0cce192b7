package com.meltavik.leliaolib.db.dao;

import com.meltavik.leliaolib.entity.LechatStatisticsEntity;

/** The statistics table as the entities call it. */
public interface LechatStatisticsEntityDao {
    LechatStatisticsEntity load(Long key);

    void delete(LechatStatisticsEntity entity);

    void refresh(LechatStatisticsEntity entity);

    void update(LechatStatisticsEntity entity);
}
