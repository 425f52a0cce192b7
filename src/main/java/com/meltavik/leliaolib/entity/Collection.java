/*
 * Stores one entry in a conversation list: the owning user, the other party's id, name and avatar,
 * the unread count, the last message and its time, and whether the other party is a teacher. Every
 * numeric field is a boxed type, so each can be null. There are three constructors: empty, id
 * only, and one that sets every field.
 */
package com.meltavik.leliaolib.entity;

public class Collection {

    /**
     * As a boxed Long with no initializer this is null until set; unboxing a null getter result
     * into a primitive throws a NullPointerException.
     */
    private Long id;
    private String userId;
    private String teacher_user_id;
    private Integer unreadNum;
    private Long time;
    private String lastMessage;
    private String teacherAvatar;
    private String teacherName;
    private Integer is_teacher; // 是否是收藏老师, 默认1 老师, 0 客服

    public Collection() {
    }

    /**
     * Sets only the id, so all other fields stay null.
     */
    public Collection(Long id) {
        this.id = id;
    }

    /**
     * Assigns each argument exactly as given, with no null checks or defaults; arguments passed in
     * the wrong order go straight into the wrong fields.
     */
    public Collection(Long id, String userId, String teacher_user_id, Integer unreadNum, Long time, String lastMessage, String teacherAvatar,String teacherName,Integer is_teacher) {
        this.id = id;
        this.userId = userId;
        this.teacher_user_id = teacher_user_id;
        this.unreadNum = unreadNum;
        this.time = time;
        this.lastMessage = lastMessage;
        this.teacherAvatar = teacherAvatar;
        this.teacherName = teacherName;
        this.is_teacher = is_teacher;
    }

    public Long getId() {
        return id;
    }

    public Integer getIs_teacher() {
        return is_teacher;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public String getTeacherAvatar() {
        return teacherAvatar;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getTeacher_user_id() {
        return teacher_user_id;
    }

    public Long getTime() {
        return time;
    }

    /**
     * Returns an Integer that may be null, so callers adding to it should check for null first.
     */
    public Integer getUnreadNum() {
        return unreadNum;
    }

    public String getUserId() {
        return userId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIs_teacher(Integer is_teacher) {
        this.is_teacher = is_teacher;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public void setTeacherAvatar(String teacherAvatar) {
        this.teacherAvatar = teacherAvatar;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public void setTeacher_user_id(String teacher_user_id) {
        this.teacher_user_id = teacher_user_id;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public void setUnreadNum(Integer unreadNum) {
        this.unreadNum = unreadNum;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
