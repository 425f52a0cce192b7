/*
 * Per-user chat statistics: sessions, chat time, check-in days, unlocked subjects, medals and
 * today's chat time, plus ids and time stamps. Every counter is an int that defaults to 0 and is
 * stored unchecked. Nothing here derives one value from another, so chat_time_today is never
 * compared with chat_time.
 */
package com.meltavik.leliao.model;

public class Lechat_statistics {

    /**
     * Time stamps are kept as Strings and never parsed here.
     */
    private String created_at;
    private String updated_at;
    /**
     * id, student_id and user_id are three separate ints, and this class keeps no link among them.
     */
    private int id;
    private int student_id;
    private int user_id;//用户id
    private int chat_sessions;//聊天场次
    /**
     * An int whose unit this class does not fix; the setter accepts any value, including
     * negatives.
     */
    private int chat_time;//聊天时长
    private int checkin_days;//签到次数
    private int unlock_subjects;//解锁领域
    private int medals;//勋章数

    /**
     * Declared apart from the other counters and left out of toString, so it never shows in logged
     * output.
     */
    private int chat_time_today;//今日聊天时长

    public int getChat_time_today() {
        return chat_time_today;
    }

    public void setChat_time_today(int chat_time_today) {
        this.chat_time_today = chat_time_today;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getStudent_id() {
        return student_id;
    }

    public void setStudent_id(int student_id) {
        this.student_id = student_id;
    }

    public int getChat_sessions() {
        return chat_sessions;
    }

    public void setChat_sessions(int chat_sessions) {
        this.chat_sessions = chat_sessions;
    }

    public int getChat_time() {
        return chat_time;
    }

    public void setChat_time(int chat_time) {
        this.chat_time = chat_time;
    }

    public int getCheckin_days() {
        return checkin_days;
    }

    public void setCheckin_days(int checkin_days) {
        this.checkin_days = checkin_days;
    }

    public int getUnlock_subjects() {
        return unlock_subjects;
    }

    public void setUnlock_subjects(int unlock_subjects) {
        this.unlock_subjects = unlock_subjects;
    }

    public int getMedals() {
        return medals;
    }

    public void setMedals(int medals) {
        this.medals = medals;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    /**
     * Prints every field except chat_time_today; a new field has to be added here by hand to
     * appear.
     */
    @Override
    public String toString() {
        return "Lechat_statistics{" +
                "id=" + id +
                ", user_id=" + user_id +
                ", student_id=" + student_id +
                ", chat_sessions=" + chat_sessions +
                ", chat_time=" + chat_time +
                ", checkin_days=" + checkin_days +
                ", unlock_subjects=" + unlock_subjects +
                ", medals=" + medals +
                ", created_at='" + created_at + '\'' +
                ", updated_at='" + updated_at + '\'' +
                '}';
    }
}
