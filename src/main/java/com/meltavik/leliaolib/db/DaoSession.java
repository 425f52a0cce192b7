package com.meltavik.leliaolib.db;

import com.meltavik.leliaolib.db.dao.AllTagsEntityDao;
import com.meltavik.leliaolib.db.dao.LechatStatisticsEntityDao;
import com.meltavik.leliaolib.db.dao.StudentEntityDao;

/** The DAO session the entities are attached to; nothing in the app opens one, so they stay detached. */
public interface DaoSession {
    StudentEntityDao getStudentEntityDao();

    LechatStatisticsEntityDao getLechatStatisticsEntityDao();

    AllTagsEntityDao getAllTagsEntityDao();
}
