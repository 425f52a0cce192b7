/*
 * Keeps one shared SQLite helper for the chat database "leliao_chat" at schema version 3 and
 * routes every read and write to one of three table objects: messages, collections and download
 * threads. SQLiteOpenHelper calls onCreate and onUpgrade, which hand the database to each table in
 * the same fixed order. The other methods each take a database from the helper and pass one
 * operation to the matching table, adding logic only in the upsert of updateCollection and the
 * duplicate check in insertMsgInfo. The shared instance comes from getInstance; closeDB closes its
 * database and clears it, so the next getInstance builds a fresh helper.
 */
package com.meltavik.leliao.db.dbhelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.meltavik.leliao.db.table.CollectionTable;
import com.meltavik.leliao.db.table.DownloadApkTable;
import com.meltavik.leliao.db.table.MsgInfoTable;
import com.meltavik.leliao.model.Collection;
import com.meltavik.leliao.model.ThreadInfo;
import com.meltavik.leliao.xmpp.ChatItem;

import java.util.List;

public class DBHelper extends SQLiteOpenHelper {
    /**
     * Volatile, so the unsynchronized first null check in getInstance sees a fully built helper
     * that another thread has published.
     */
    public static volatile DBHelper instance = null;
    private MsgInfoTable msgInfoTable = new MsgInfoTable();
    private CollectionTable collectionTable = new CollectionTable();
    private DownloadApkTable mDownloadApkTable = new DownloadApkTable();

    public DBHelper(Context context) {
        // With version 3, opening a database file stored at a lower version makes SQLiteOpenHelper
        // call onUpgrade before the first use.
        super(context, "leliao_chat", null, 3);
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and only the call
     * that creates the helper uses its context; contexts passed in later calls are ignored.
     */
    public final static DBHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DBHelper.class) {
                if (instance == null) {
                    instance = new DBHelper(context);
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        msgInfoTable.onCreate(db);
        collectionTable.onCreate(db);
        mDownloadApkTable.onCreate(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The tables' onUpdate takes the new version before the old one, so the arguments are
        // passed in that order.
        msgInfoTable.onUpdate(db, newVersion, oldVersion);
        collectionTable.onUpdate(db, newVersion, oldVersion);
        mDownloadApkTable.onUpdate(db, newVersion, oldVersion);
    }

    /**
     * 关闭数据库连接
     */
    public void closeDB() {
        // Acts on the shared instance rather than on this object; a failure while closing is only
        // printed, and the instance is cleared either way, so the next getInstance creates a new
        // helper.
        if (instance != null) {
            try {
                SQLiteDatabase db = instance.getWritableDatabase();
                db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            instance = null;
        }
    }


    public int getMsgCount(String teacher_user_id) {
        return msgInfoTable.getCount(getReadableDatabase(), teacher_user_id);
    }

    public List<ChatItem> getMsgListByPage(int pageSize, int firstResult, String teacher_user_id) {
        return msgInfoTable.getMsgByPage(getReadableDatabase(), pageSize, firstResult, teacher_user_id);
    }

    /**
     * Upsert keyed on user id plus teacher id: an existing row has only its time, last message and
     * teacher name replaced, keeping its avatar and unread count, otherwise the whole collection
     * is inserted as a new row.
     */
    public void updateCollection(Collection collection) {
        SQLiteDatabase db = getWritableDatabase();
        if (collectionTable.isCollectionExist(db, collection.getUserId(), collection.getTeacher_user_id()))
            collectionTable.updateCollection(db, collection);
        else
            collectionTable.insertCollection(db, collection);
    }

    /**
     * 判断该老师是否已添加
     *
     * @param teacher_id 老师ID
     * @param user_id    登陆用户ID
     * @return 是否已添加
     */
    public boolean isCollectionExits(String teacher_id, String user_id) {
        // The arguments are swapped here because the table method takes the user id first.
        return collectionTable.isCollectionExist(getReadableDatabase(), user_id, teacher_id);
    }

    public List<Collection> getCollectionList() {
        return collectionTable.getAllCollection(getReadableDatabase());
    }

    public void updateCollectionLastMsg(String msg, String teacherId) {
        collectionTable.updateCollectionLastMsg(getReadableDatabase(), teacherId, msg);
    }

    /**
     * 更新老师的姓名和头像
     *
     * @param teacherName 老师名（真实姓名）
     * @param teacherId   老师ID
     * @param user_id     登陆用户ID
     * @param avatar_url  老师头像链接
     */
    public void updateCollectionNameAvatar(String teacherName, String teacherId, String user_id, String avatar_url) {
        collectionTable.updateCollectionRealName(getReadableDatabase(), teacherId, teacherName, user_id, avatar_url);
    }

    /**
     * The table limits this delete, and the last-message and unread-count updates, to the current
     * student's user id and skips them when no student is set.
     */
    public void deleteCollection(String teacher_id) {
        collectionTable.deleteCollection(teacher_id, getReadableDatabase());
    }

    public void insertCollection(Collection c) {
        collectionTable.insertCollection(getReadableDatabase(), c);
    }

    public void updateCollectionUnreadCount(int newCount, String teacher_id) {
        collectionTable.updateUnreadCount(getReadableDatabase(), teacher_id, newCount);
    }

    public void updateMsgInfo(int id, int sendStatus) {
        msgInfoTable.updateMsgSendStatus(id, sendStatus, getWritableDatabase());
    }

    /**
     * Returns 0 without writing when a message with the same id is already stored; otherwise
     * returns whatever the table's insert reports.
     */
    public int insertMsgInfo(ChatItem msg) {
        int resultId = 0;
        if (!msgInfoTable.isMsgExists(msg.getId(), getReadableDatabase())) {
            resultId = msgInfoTable.insertMsgInfo(msg, getReadableDatabase());
        }
        return resultId;
    }

    public void updateMsgUrlById(int id, String img_origin_url, String thumb_url) {
        msgInfoTable.updateMsgById(id, img_origin_url, thumb_url, getReadableDatabase());
    }

    public void updateMsgAudioOriginUrl(int id, String audio_url) {
        msgInfoTable.updateMsgAudioOriginUrl(id, audio_url, getReadableDatabase());
    }

    public void deleteMsgByTeacherId(String teacher_id) {
        msgInfoTable.deleteMsgByTeacherId(teacher_id, getReadableDatabase());
    }

    public void updateAudioLocalUrl(int id, String local_url) {
        msgInfoTable.updateMsgAudioLocalUrl(id, local_url, getReadableDatabase());
    }

    public void updateAudioReadFlagById(int id) {
        msgInfoTable.updateMsgAudioReadFlag(id, getReadableDatabase());
    }

    public void updateMsgReadByTeacherId(String teacherId) {
        msgInfoTable.updateMsgReadFlagByTeacherId(teacherId, getReadableDatabase());
    }

    public int getUnReadMsgNumByTeacherId(String teacherId) {
        return msgInfoTable.getUnReadNum(teacherId,getReadableDatabase());
    }

    public int getAllUnReadMsgNum(String user_id) {
        return msgInfoTable.getAllUnReadNum(getReadableDatabase(), user_id);
    }

    public void deleteMsgById(int id) {
        msgInfoTable.deleteMsgById(getReadableDatabase(), id);
    }

    public void clearMsgList() {
        msgInfoTable.clearRecord(getReadableDatabase());
    }

    /**
     * The thread methods below identify a download record by its url together with a thread id.
     */
    public void insertThread(ThreadInfo info) {
        mDownloadApkTable.insertThread(info, getReadableDatabase());
    }

    public void deleteThread(String url, int thread_id) {
        mDownloadApkTable.deleteThread(getReadableDatabase(), url, thread_id);
    }

    public void updateThread(String url, int id, int finished) {
        mDownloadApkTable.updateThread(url, id, finished, getReadableDatabase());
    }

    public List<ThreadInfo> getThreads(String url) {
        return mDownloadApkTable.getThreads(url, getReadableDatabase());
    }

    public boolean DownloadIsExists(String url, int thread_id) {
        return mDownloadApkTable.isExists(getReadableDatabase(), url, thread_id);
    }

}
