/*
 * Stores one row of thread_info per download thread: url, thread id, start, end and finished. Each
 * method runs one SQL statement on the database passed in, so opening and closing that database
 * stays with the caller. insertThread records a new thread, updateThread saves its progress,
 * getThreads reloads every thread of a url to resume the download, and deleteThread removes a
 * thread. onUpdate drops and recreates the table, which discards all saved progress.
 */
package com.meltavik.leliao.db.table;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.meltavik.leliao.model.ThreadInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Download threads of the update APK, keyed by url and thread id, so a download can resume.
 */
public class DownloadApkTable extends BaseTable {
    /**
     * The end column is quoted because END is an SQL keyword.
     */
    private String sql_create = "create table if not exists thread_info (" +
            "_id integer primary key autoincrement, " +
            "thread_id integer, " +
            "url text, " +
            "start integer, " +
            "\"end\" integer, " +
            "finished integer" +
            " );";

    public void insertThread(ThreadInfo info, SQLiteDatabase db) {
        // The values are bound as arguments rather than joined into the SQL text.
        db.execSQL("insert into thread_info(thread_id,url,start,\"end\",finished) values(?,?,?,?,?);",
                new Object[]{info.getId(), info.getUrl(), info.getStart(), info.getEnd(), info.getFinished()});
    }

    public void deleteThread(SQLiteDatabase db, String url, int thread_id) {
        db.execSQL("delete from thread_info where url = ? and thread_id = ?;",
                new Object[]{url, thread_id});
    }

    public void updateThread(String url, int id, int finished, SQLiteDatabase db) {
        // Only finished changes; start and end keep their inserted values.
        db.execSQL("update thread_info set finished = ? where url = ? and thread_id = ?;",
                new Object[]{finished, url, id});
    }

    public List<ThreadInfo> getThreads(String url, SQLiteDatabase db) {
        List<ThreadInfo> list = new ArrayList<>();
        // getColumnIndex takes the plain name "end", because the quotes exist only in the SQL
        // text.
        Cursor cursor = db.rawQuery("select * from thread_info where url = ?;", new String[]{url});
        while (cursor.moveToNext()) {
            list.add(new ThreadInfo(cursor.getInt(cursor.getColumnIndex("thread_id")),
                    cursor.getString(cursor.getColumnIndex("url")),
                    cursor.getInt(cursor.getColumnIndex("start")),
                    cursor.getInt(cursor.getColumnIndex("end")),
                    cursor.getInt(cursor.getColumnIndex("finished"))));
        }
        cursor.close();
        return list;
    }

    public boolean isExists(SQLiteDatabase db, String url, int thread_id) {
        Cursor cursor = db.rawQuery("select * from thread_info where url = ? and thread_id = ?;",
                new String[]{url, String.valueOf(thread_id)});
        // True when at least one row matches; duplicate rows also count as present.
        boolean exists = cursor.moveToNext();
        cursor.close();
        return exists;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(sql_create);
    }

    @Override
    public void onDelete(SQLiteDatabase db) {
        db.execSQL("drop table if exists thread_info");
    }

    @Override
    public void onUpdate(SQLiteDatabase db, int newVersion, int oldVersion) {
        // Any version change wipes every row, so a download that was in progress starts over.
        onDelete(db);
        onCreate(db);
    }
}
