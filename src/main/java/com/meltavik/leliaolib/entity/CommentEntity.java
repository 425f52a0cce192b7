/*
 * Stores one comment tied to a chatroom, teacher and student, with a network rating, a learning
 * rating, text, a status flag and three timestamps. Each private field has a plain getter and
 * setter with no checks. toString prints all eleven fields.
 */
package com.meltavik.leliaolib.entity;

/**
 * 评论
 */
public class CommentEntity {

    private int id;
    private int chatroom_id;
    private int teacher_id;
    private int student_id;
    /**
     * Kept as an int, and neither the setter nor the getter limits its range.
     */
    private int network_rating;
    private int learn_rating;
    private String content;
    /**
     * 状态 0是删除,1是正常
     */
    private int status;
    /**
     * A text timestamp with no parsing here; it stays null unless set.
     */
    private String deleted_at;
    private String created_at;
    private String updated_at;

    public int getChatroom_id() {
        return chatroom_id;
    }

    public String getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getDeleted_at() {
        return deleted_at;
    }

    public int getId() {
        return id;
    }

    public int getLearn_rating() {
        return learn_rating;
    }

    public int getNetwork_rating() {
        return network_rating;
    }

    public int getStatus() {
        return status;
    }

    public int getStudent_id() {
        return student_id;
    }

    public int getTeacher_id() {
        return teacher_id;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setChatroom_id(int chatroom_id) {
        this.chatroom_id = chatroom_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDeleted_at(String deleted_at) {
        this.deleted_at = deleted_at;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLearn_rating(int learn_rating) {
        this.learn_rating = learn_rating;
    }

    public void setNetwork_rating(int network_rating) {
        this.network_rating = network_rating;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStudent_id(int student_id) {
        this.student_id = student_id;
    }

    public void setTeacher_id(int teacher_id) {
        this.teacher_id = teacher_id;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    /**
     * Prints all eleven fields but puts student_id before teacher_id, the reverse of their
     * declaration order, so the output should not be read by position.
     */
    @Override
    public String toString() {
        return "CommentEntity{" +
                "id=" + id +
                ", chatroom_id=" + chatroom_id +
                ", student_id=" + student_id +
                ", teacher_id=" + teacher_id +
                ", network_rating=" + network_rating +
                ", learn_rating=" + learn_rating +
                ", content='" + content + '\'' +
                ", status=" + status +
                ", deleted_at='" + deleted_at + '\'' +
                ", created_at='" + created_at + '\'' +
                ", updated_at='" + updated_at + '\'' +
                '}';
    }
}
