/*
 * Holds one comment on a teacher: the ids of the chatroom, student and teacher involved, two
 * integer ratings, the text, a status code and timestamp strings. It can also carry a nested
 * Chatroom object. Every field is set and read through plain accessors with no validation, and
 * unlike Student and Teacher the class does not implement Serializable.
 */
package com.meltavik.leliao.model;

public class TeacherComment {


    private int id;
    /**
     * chatroom_id and the chatroom object are set separately, and nothing checks that they refer
     * to the same room. chatroom stays null unless setChatroom runs.
     */
    private int chatroom_id;
    private int student_id;
    private int teacher_id;
    /**
     * Ratings are stored as any int given; no range is enforced here.
     */
    private int network_rating;
    private int learn_rating;
    private String content;
    private int status;
    /**
     * Timestamps are raw strings, stored and returned unchanged.
     */
    private String created_at;
    private String updated_at;
    private Chatroom chatroom;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setChatroom_id(int chatroom_id) {
        this.chatroom_id = chatroom_id;
    }

    public int getChatroom_id() {
        return chatroom_id;
    }

    public void setStudent_id(int student_id) {
        this.student_id = student_id;
    }

    public int getStudent_id() {
        return student_id;
    }

    public void setTeacher_id(int teacher_id) {
        this.teacher_id = teacher_id;
    }

    public int getTeacher_id() {
        return teacher_id;
    }

    public void setNetwork_rating(int network_rating) {
        this.network_rating = network_rating;
    }

    public int getNetwork_rating() {
        return network_rating;
    }

    public void setLearn_rating(int learn_rating) {
        this.learn_rating = learn_rating;
    }

    public int getLearn_rating() {
        return learn_rating;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setChatroom(Chatroom chatroom) {
        this.chatroom = chatroom;
    }

    public Chatroom getChatroom() {
        return chatroom;
    }

    @Override
    public String toString() {
        // Nests the chatroom's own toString, or prints null when none is set.
        return "TeacherComment{" +
                "id=" + id +
                ", chatroom_id=" + chatroom_id +
                ", student_id=" + student_id +
                ", teacher_id=" + teacher_id +
                ", network_rating=" + network_rating +
                ", learn_rating=" + learn_rating +
                ", content='" + content + '\'' +
                ", status=" + status +
                ", created_at='" + created_at + '\'' +
                ", updated_at='" + updated_at + '\'' +
                ", chatroom=" + chatroom +
                '}';
    }
}
