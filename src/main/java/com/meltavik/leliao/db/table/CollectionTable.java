/*
 * Stores one row per pairing of a logged-in user and a teacher in the table collecion, holding the
 * teacher's name and avatar, the last message, its time and an unread count. Every query matches
 * rows on teacher_user_id together with user_id. Several methods take the user id from
 * Config.student rather than from a parameter, and skip their work or return null while it is
 * unset. Upgrades are destructive: onUpdate drops the table and creates it again, so stored
 * collections are lost. getCollection turns the cursor's current row into a Collection, and
 * getAllCollection calls it for each row.
 */
package com.meltavik.leliao.db.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.meltavik.leliao.Config;
import com.meltavik.leliao.model.Collection;
import com.meltavik.library.tencentAV.Logger;

import java.util.ArrayList;
import java.util.List;

public class CollectionTable extends BaseTable {
    /**
     * id is the only key, so the schema itself allows several rows for the same user and teacher
     * pair; DBHelper.updateCollection checks isCollectionExist before it inserts.
     */
    private String sql_v1 = "create table if not exists collecion (" +
            "id integer not null default 0 primary key autoincrement, " +
            "user_id varchar(100), " +
            "is_teacher integer, " +
            "teacher_user_id varchar, " +
            "teacher_avatar varchar, " +
            "teacher_name varchar, " +
            "time long, " +
            "last_message varchar, " +
            "unread_count integer " +
            ");";

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(sql_v1);
    }

    @Override
    public void onDelete(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS collecion");
    }

    @Override
    public void onUpdate(SQLiteDatabase db, int newVersion, int oldVersion) {
        onDelete(db);
        onCreate(db);
    }

    public void insertCollection(SQLiteDatabase db, Collection collection) {
        // Locks on the class, so inserts from every instance run one at a time; each value goes
        // through String.valueOf, so a null object reference is stored as the text "null".
        synchronized (CollectionTable.class) {
            Logger.e(collection.toString());
            db.execSQL("insert into " +
                    " collecion(user_id,is_teacher,teacher_user_id,teacher_avatar," +
                    "teacher_name,time,last_message,unread_count) values(?,?,?,?,?,?,?,?);",
                    new Object[]{String.valueOf(collection.getUserId()),
                            String.valueOf(collection.getIs_teacher()), String.valueOf(collection.getTeacher_user_id()), String.valueOf(collection.getTeacherAvatar()),
                            String.valueOf(collection.getTeacherName()), String.valueOf(collection.getTime()), String.valueOf(collection.getLastMessage()), String.valueOf(collection.getUnreadNum())});
        }
    }

    /**
     * 判断该老师是否已添加
     * @param db         db类
     * @param userId     登陆用户id
     * @param teacherId  老师Id
     * @return 是否存在
     */
    public boolean isCollectionExist(SQLiteDatabase db, String userId, String teacherId) {
        // Binds teacherId and then userId to match the placeholder order, which is the reverse of
        // the parameter order.
        Cursor c = db.rawQuery("select * from collecion where teacher_user_id= "  +
                " ? " + " and user_id= " + " ? " , new String[]{teacherId,userId});
        // True when the query returned at least one row.
        boolean exist = c != null & c.moveToNext();
        c.close();
        return exist;
    }

    public void updateCollection(SQLiteDatabase db, Collection collection) {

        ContentValues values = new ContentValues();
        // Only these three columns change; avatar, unread count and is_teacher keep their stored
        // values.
        values.put("time", collection.getTime());
        values.put("last_message", collection.getLastMessage());
        values.put("teacher_name", collection.getTeacherName());
        db.update("collecion", values, "user_id = ? and teacher_user_id = ?", new String[]{collection.getUserId(), collection.getTeacher_user_id()});
    }

    public void deleteCollection(String teacher_id, SQLiteDatabase db) {
        if(Config.student != null)
            db.execSQL("delete from collecion where " +
                    "teacher_user_id = ? and user_id = ?;",
                    new Object[]{String.valueOf(teacher_id), String.valueOf(Config.student.getUser_id())});
    }

    public void updateUnreadCount(SQLiteDatabase db, String teacher_id, int newCount) {
        // newCount is an int written straight into the SQL text; for example, 4 gives unread_count
        // = '4', while the ids are bound as parameters.
        if(Config.student != null)
            db.execSQL("update collecion set  unread_count = '" +
                    newCount + "' where teacher_user_id= ? and user_id= ?;",
                    new Object[]{String.valueOf(teacher_id), String.valueOf(Config.student.getUser_id())});
    }

    public void updateCollectionLastMsg(SQLiteDatabase db, String teacher_id, String msg) {
        if(Config.student != null)
            db.execSQL("update collecion set  last_message = ? where teacher_user_id= ? and user_id= ?;",
                    new Object[]{String.valueOf(msg), String.valueOf(teacher_id), String.valueOf(Config.student.getUser_id())});
    }

    /**
     *
     * @param db db类
     * @param teacher_id 老师id
     * @param realName 老师姓名
     * @param user_id 登陆用户id
     * @param avatar_url 老师头像url
     */
    public void updateCollectionRealName(SQLiteDatabase db, String teacher_id,
                                         String realName,String user_id,String avatar_url) {
        // Config.student only decides whether the update runs; the row is matched on the user_id
        // argument, not on the student's id.
        if(Config.student != null)
            db.execSQL("update collecion set  teacher_name = ?,teacher_avatar = ? where teacher_user_id= ? and user_id= ?;",
                    new Object[]{String.valueOf(realName), String.valueOf(avatar_url),
                            String.valueOf(teacher_id), String.valueOf(user_id)});
    }

    public List<Collection> getAllCollection(SQLiteDatabase db) {
        List<Collection> collections = null;
        // Returns null rather than an empty list when no student is logged in; otherwise the list
        // may be empty.
        if (Config.student == null) {
            return null;
        }else {
            collections = new ArrayList<Collection>();
        }
        // Newest first by the stored time value.
        Cursor cursor = db.rawQuery("select * from collecion where  user_id= ? order by time desc ",
                new String[]{String.valueOf(Config.student.getUser_id())});
        while (cursor.moveToNext()) {
            collections.add(getCollection(cursor));
        }
        cursor.close();
        return collections;
    }

    /**
     * Reads columns by name from the cursor's current row, so the caller must already have moved
     * the cursor onto a row; the id column is not copied.
     */
    public synchronized Collection getCollection(Cursor cursor) {
        Collection collection = new Collection();
        String user_id = cursor.getString(cursor.getColumnIndex("user_id"));
        String teacher_id = cursor.getString(cursor.getColumnIndex("teacher_user_id"));
        long time = cursor.getLong(cursor.getColumnIndex("time"));
        String teacher_avatar = cursor.getString(cursor.getColumnIndex("teacher_avatar"));
        String teacher_name = cursor.getString(cursor.getColumnIndex("teacher_name"));
        String last_message = cursor.getString(cursor.getColumnIndex("last_message"));
        int unread_count = cursor.getInt(cursor.getColumnIndex("unread_count"));
        int isTeacher = cursor.getInt(cursor.getColumnIndex("is_teacher"));
        collection.setUserId(user_id);
        collection.setUnreadNum(unread_count);
        collection.setTime(time);
        collection.setTeacherAvatar(teacher_avatar);
        collection.setTeacherName(teacher_name);
        collection.setLastMessage(last_message);
        collection.setTeacher_user_id(teacher_id);
        collection.setIs_teacher(isTeacher);
        return collection;
    }
}
