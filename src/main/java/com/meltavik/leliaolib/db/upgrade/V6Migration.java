/*
 * Rebuilds the LechatStatisticsEntityDao table in place: MigrationHelper generates temp tables
 * before the drop and restores data after the table is recreated, so these three steps must keep
 * this order.
 */
package com.meltavik.leliaolib.db.upgrade;

import android.database.sqlite.SQLiteDatabase;

import com.meltavik.leliaolib.db.dao.LechatStatisticsEntityDao;

public class V6Migration implements Migration {

    @Override
    public void migrate(SQLiteDatabase db) {

        // 备份表生成
        MigrationHelper.getInstance().generateTempTables(db , LechatStatisticsEntityDao.class);

        LechatStatisticsEntityDao.dropTable(db, true);
        LechatStatisticsEntityDao.createTable(db, false);

        // 恢复数据
        MigrationHelper.getInstance().restoreData(db , LechatStatisticsEntityDao.class);

    }
}
