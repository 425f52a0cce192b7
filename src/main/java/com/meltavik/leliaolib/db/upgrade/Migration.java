/*
 * One schema-upgrade step, applied in place to an open SQLite database.
 */
package com.meltavik.leliaolib.db.upgrade;

import android.database.sqlite.SQLiteDatabase;

public interface Migration {
    void migrate(SQLiteDatabase db);
}
