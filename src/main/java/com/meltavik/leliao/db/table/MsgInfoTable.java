package com.meltavik.leliao.db.table;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.meltavik.leliao.Config;
import com.meltavik.leliao.xmpp.ChatItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Local chat history. Rows are scoped to the logged-in Config.student by user_id and grouped per
 * conversation by teacher_user_id. readStatus 1 means unread and 0 means read. isPlayed is set to
 * 0 once an audio message has been played.
 */
public class MsgInfoTable extends BaseTable {
    /**
     * Status and flag columns are integers, so the quoted '0' and '1' used in the statements below
     * compare and store as numbers.
     */
    private String sql_create = "create table if not exists msg_info (" +
            "id integer primary key autoincrement, " +
            "user_id varchar(100), " +
            "message varchar(400), " +
            "time long, " +
            "isPlayed integer, " +
            "from_add varchar(100), " +
            "to_add varchar(100), " +
            "img_origin_url varchar(100), " +
            "local_img_url varchar(100), " +
            "thumb_url varchar(100), " +
            "audio_origin_url varchar(100), " +
            "local_audio_url varchar(100), " +
            "duration integer, " +
            "readStatus integer, " +
            "sendStatus integer, " +
            "teacher_id varchar(100), " +
            "teacher_user_id varchar(100), " +
            "type integer" +
            " );";


    public int insertMsgInfo(ChatItem msg, SQLiteDatabase db) {
        int resultId = 0;
        // With no logged-in student nothing is written and 0 is returned.
        if (Config.student == null) {
            return 0;
        }
        synchronized (MsgInfoTable.class) {
            // Values are bound as text through String.valueOf, so null fields become the string
            // "null". The id column is left out and is assigned by autoincrement.
            db.execSQL("insert into " +
                    " msg_info(user_id,message,time,isPlayed,img_origin_url," +
                    "thumb_url,local_audio_url,audio_origin_url,duration,readStatus,sendStatus," +
                    "teacher_id,teacher_user_id,from_add,to_add,local_img_url,type) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);",
                    new Object[]{String.valueOf(msg.getUserId()),
                            String.valueOf(msg.getMessage()), String.valueOf(msg.getTime()), String.valueOf(msg.getPlayed()),
                            String.valueOf(msg.getImg_origin_url()), String.valueOf(msg.getThumb_url()), String.valueOf(msg.getLocal_audio_url()),
                            String.valueOf(msg.getAudio_origin_url()), String.valueOf(msg.getDuration()), String.valueOf(msg.getReadStatus()), String.valueOf(msg.getSendStatus()), String.valueOf(msg.getTeacher_id()),
                            String.valueOf(msg.getTeacher_user_id()), String.valueOf(msg.getFrom_add()), String.valueOf(msg.getTo_add()), String.valueOf(msg.getLocal_img_url()), String.valueOf(msg.getType())});
        }
        // last_insert_rowid() is the id of the row just inserted on this connection. Selecting it
        // from msg_info returns one identical row per table row, so reading the first row is
        // enough; the table is non-empty right after the insert.
        Cursor cursor = db.rawQuery("select last_insert_rowid() from msg_info",null);
        if(cursor.moveToNext()){
            resultId = cursor.getInt(0);
        }
        cursor.close();
        return resultId;
    }

    public void updateMsgSendStatus(int id, int sendStatus, SQLiteDatabase db) {
        // The id is concatenated into the SQL as a quoted integer; only the user id is bound.
        if(Config.student != null)
            db.execSQL("update msg_info set  sendStatus= '" + sendStatus + "' where id= '" + id + "' and user_id= ?;",
                    new Object[]{String.valueOf(Config.student.getUser_id())});
    }

    public void updateMsgById(int id, String img_origin_url, String thumb_url,
                              SQLiteDatabase db) {
        if(Config.student != null)
            db.execSQL("update msg_info set  img_origin_url= ?,thumb_url= ? where id= " + "'" + id + "' and user_id= ?;",
                    new Object[]{String.valueOf(img_origin_url), String.valueOf(thumb_url), String.valueOf(Config.student.getUser_id())});
    }

    public void updateMsgAudioOriginUrl(int id, String audio_url, SQLiteDatabase db) {
        if(Config.student != null)
            db.execSQL("update msg_info set  audio_origin_url= ? where id= '"+id +
                "' and user_id = ?;",
                    new Object[]{String.valueOf(audio_url), String.valueOf(Config.student.getUser_id())});
    }

    public void updateMsgAudioLocalUrl(int id, String local_url, SQLiteDatabase db) {
        if(Config.student != null)
            db.execSQL("update msg_info set  local_audio_url = ? where id= '"+id +
                    "' and user_id = ?;",
                    new Object[]{String.valueOf(local_url), String.valueOf(Config.student.getUser_id())});
    }

    /**
     * 更新语音的播放状态
     * @param id  本地id
     * @param db  数据库
     */
    public void updateMsgAudioReadFlag(int id, SQLiteDatabase db) {
        if(Config.student != null)
            db.execSQL("update msg_info set  isPlayed = '0'"+" where id= '"+id +
                "' and user_id = ?;",
                    new Object[]{String.valueOf(Config.student.getUser_id())});
    }

    /**
     * 更新该老师的所有消息为已读
     * @param teacherUserId  老师id
     * @param db             数据库
     */
    public void updateMsgReadFlagByTeacherId(String teacherUserId, SQLiteDatabase db) {
        if(Config.student != null)
            db.execSQL("update msg_info set  readStatus = '0'"+" where teacher_user_id= ? and user_id= ?;",
                    new Object[]{String.valueOf(teacherUserId), String.valueOf(Config.student.getUser_id())});
    }

    /**
     * Counts by opening a cursor over all matching messages. Returns 0 when no student is logged
     * in.
     */
    public int getCount(SQLiteDatabase db, String teacher_user_id) {
        if(Config.student == null)
            return 0;
        Cursor c = db.rawQuery("select * from msg_info where user_id= ? and teacher_user_id= ?;",
                new String[]{String.valueOf(Config.student.getUser_id()), String.valueOf(teacher_user_id)});

        int count = c.getCount();
        c.close();
        return count;
    }

    /**
     * 获取消息列表
     *
     * @param db               数据库
     * @param pageSize         每页显示的数量
     * @param firstResult      偏移量
     * @param teacher_user_id  老师id
     * @return 按id升序排列的消息列表
     */
    public List<ChatItem> getMsgByPage(SQLiteDatabase db, int pageSize, int firstResult, String teacher_user_id) {
        // Example: pageSize 20 and firstResult 40 return the 41st to 60th messages in ascending id
        // order, oldest first. Config.student must be set, because it is read here without a
        // check.
        List<ChatItem> items = new ArrayList<>();
        String sql = "select * from msg_info where user_id= ? and teacher_user_id= ? " +
                "order by id asc limit " +
                pageSize + " Offset " + firstResult;
        Cursor mCursor;
        mCursor = db.rawQuery(sql, new String[]{String.valueOf(Config.student.getUser_id()), String.valueOf(teacher_user_id)});
        while (mCursor.moveToNext()) {
            items.add(getChatItemInfo(mCursor));
        }
        mCursor.close();
        return items;
    }

    /**
     * 获取指定老师的未读消息的数量
     * @param teacher_user_id  老师id
     * @param db               数据库
     * @return 未读消息的数量
     */
    public int getUnReadNum(String teacher_user_id, SQLiteDatabase db){
        // Unread means readStatus 1. The order by clause does not change the count.
        if(Config.student == null)
            return 0;
        Cursor cursor = db.rawQuery("select * from msg_info where teacher_user_id= ? and readStatus= '1' and user_id= ? order by id asc ",
                new String[]{String.valueOf(teacher_user_id), String.valueOf(Config.student.getUser_id())});
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Takes the user id as a parameter instead of reading Config.student. An empty or null id
     * returns 0.
     */
    public int getAllUnReadNum(SQLiteDatabase db, String user_id) {
        if (TextUtils.isEmpty(user_id))
            return 0;
        Cursor cursor = db.rawQuery("select * from msg_info where user_id= ? and readStatus= '1' order by id asc ",
                new String[]{user_id});
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Looks up the local autoincrement id, limited to the current user. Returns false when no
     * student is logged in.
     */
    public boolean isMsgExists(int id, SQLiteDatabase db) {
        if(Config.student == null)
            return false;
        Cursor cursor = db.rawQuery("select * from msg_info where id="+id+" and user_id= ?;",
                new String[]{String.valueOf(Config.student.getUser_id())});
        boolean exists = cursor.moveToNext();
        cursor.close();
        return exists;
    }

    /**
     * Every column is read by name, so schema column order does not matter.
     */
    public ChatItem getChatItemInfo(Cursor cursor) {
        ChatItem msg = new ChatItem();
        msg.setMessage(cursor.getString(cursor.getColumnIndex("message")));
        msg.setTime(cursor.getLong(cursor.getColumnIndex("time")));
        msg.setTeacher_user_id(cursor.getString(cursor.getColumnIndex("teacher_user_id")));
        msg.setTeacher_id(cursor.getString(cursor.getColumnIndex("teacher_id")));
        msg.setReadStatus(cursor.getInt(cursor.getColumnIndex("readStatus")));
        msg.setId(cursor.getInt(cursor.getColumnIndex("id")));
        msg.setUserId(cursor.getString(cursor.getColumnIndex("user_id")));
        msg.setSendStatus(cursor.getInt(cursor.getColumnIndex("sendStatus")));
        msg.setImg_origin_url(cursor.getString(cursor.getColumnIndex("img_origin_url")));
        msg.setThumb_url(cursor.getString(cursor.getColumnIndex("thumb_url")));
        msg.setDuration(cursor.getInt(cursor.getColumnIndex("duration")));
        msg.setAudio_origin_url(cursor.getString(cursor.getColumnIndex("audio_origin_url")));
        msg.setLocal_audio_url(cursor.getString(cursor.getColumnIndex("local_audio_url")));
        msg.setType(cursor.getInt(cursor.getColumnIndex("type")));
        msg.setTo_add(cursor.getString(cursor.getColumnIndex("to_add")));
        msg.setFrom_add(cursor.getString(cursor.getColumnIndex("from_add")));
        msg.setLocal_img_url(cursor.getString(cursor.getColumnIndex("local_img_url")));
        msg.setIsPlayed(cursor.getInt(cursor.getColumnIndex("isPlayed")));
        return msg;
    }

    /**
     * Removes every message of every user, not only the current one.
     */
    public void clearRecord(SQLiteDatabase db) {
        db.execSQL("delete from msg_info");
    }

    /**
     * Not limited to the current user, unlike the update methods.
     */
    public void deleteMsgById(SQLiteDatabase db, int id) {
        db.execSQL("delete from msg_info where id= " + id);
    }

    /**
     * Config.student must be set, because its user id is read without a check.
     */
    public void deleteMsgByTeacherId(String teacher_user_id, SQLiteDatabase db) {
        db.execSQL("delete from msg_info where" +
                " teacher_user_id= ? and user_id = ?;",
                new Object[]{String.valueOf(teacher_user_id), String.valueOf(Config.student.getUser_id())});
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(sql_create);
    }

    @Override
    public void onDelete(SQLiteDatabase db) {
        db.execSQL("drop table if exists msg_info");
    }

    @Override
    public void onUpdate(SQLiteDatabase db, int newVersion, int oldVersion) {
        // Upgrade drops and recreates the table, erasing all stored messages.
        onDelete(db);
        onCreate(db);
    }


}
