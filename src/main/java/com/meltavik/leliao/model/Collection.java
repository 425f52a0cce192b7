/*
 * Holds one conversation summary as a plain bean: all eight fields have a getter and a setter, and
 * no value is checked. toString prints every field for logging.
 */
package com.meltavik.leliao.model;

/**
 * One conversation summary, a row of the collecion table. is_teacher is 1 for a teacher and 0 for
 * customer service.
 */
public class Collection {
    private String userId;
    private String teacher_user_id;
    /**
     * Stays 0, the int default, until setUnreadNum is called.
     */
    private int unreadNum;
    /**
     * Kept as a long; nothing here sets or converts its unit, so writers and readers must use the
     * same one.
     */
    private long time;
    private String lastMessage;
    private String teacherAvatar;
    private String teacherName;
    /**
     * Values other than 1 and 0 are stored as given, and nothing here maps them to a kind.
     */
    private int is_teacher;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTeacher_user_id() {
        return teacher_user_id;
    }

    public void setTeacher_user_id(String teacher_user_id) {
        this.teacher_user_id = teacher_user_id;
    }

    public int getUnreadNum() {
        return unreadNum;
    }

    public void setUnreadNum(int unreadNum) {
        this.unreadNum = unreadNum;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public String getTeacherAvatar() {
        return teacherAvatar;
    }

    public void setTeacherAvatar(String teacherAvatar) {
        this.teacherAvatar = teacherAvatar;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public int getIs_teacher() {
        return is_teacher;
    }

    public void setIs_teacher(int is_teacher) {
        this.is_teacher = is_teacher;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and numbers are not, so a missing lastMessage
        // prints as lastMessage='null' while an unread count of 3 prints as unreadNum=3.
        return "Collection{" +
                "userId='" + userId + '\'' +
                ", teacher_user_id='" + teacher_user_id + '\'' +
                ", unreadNum=" + unreadNum +
                ", time=" + time +
                ", lastMessage='" + lastMessage + '\'' +
                ", teacherAvatar='" + teacherAvatar + '\'' +
                ", teacherName='" + teacherName + '\'' +
                ", is_teacher=" + is_teacher +
                '}';
    }
}
