/*
 * Serializable record of one booked chat course: ids, price, timing, payment state, an embedded
 * Teacher and Comment, and several duration fields. Ids here are Strings and the money fields are
 * floats. Fields start null or 0, and setters store values unchecked. toString prints every field,
 * including the nested Teacher and Comment through their own toString.
 */
package com.meltavik.leliao.model;

import java.io.Serializable;

public class CourseRecord implements Serializable{
    private String id;
    private String room_id;
    private String student_id;
    private String teacher_id;
    /**
     * A float cannot hold most decimal amounts exactly, so a price of 9.9 is stored as a nearby
     * binary value.
     */
    private float price;
    private String start_at;
    private String end_at;
    private int status;
    private int pay_flag;
    private String paid_at;
    private float total_fee;
    private String created_at;
    private String updated_at;
    /**
     * Because this class is Serializable, a set Teacher must itself be Serializable, or Java
     * serialization of the record throws NotSerializableException; a null value is written without
     * error.
     */
    private Teacher teacher;
    /**
     * The three *_chat_time fields are Strings while chat_time and callTime are ints, and this
     * class never converts between them.
     */
    private String student_chat_time;
    private String teacher_chat_time;
    /**
     * Primitive int, so an unset remaining time reads as 0.
     */
    private int left_time;
    private Comment comment;
    /**
     * Primitive id, so a record with no comment reads 0 here while comment stays null.
     */
    private int chatroom_comment_id;
    private String server_chat_time;

    public Comment getComment() {
        return comment;
    }

    public String getId() {
        return id;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public float getPrice() {
        return price;
    }

    /**
     * Reads chat_time, which is declared further down; field order in a class does not affect
     * access from methods.
     */
    public int getChat_time() {
        return chat_time;
    }

    public void setChat_time(int chat_time) {
        this.chat_time = chat_time;
    }

    public String getStudent_chat_time() {
        return student_chat_time;
    }

    public void setStudent_chat_time(String student_chat_time) {
        this.student_chat_time = student_chat_time;
    }

    /**
     * The unit is not fixed by this class, and setChat_time stores any int, negatives included.
     */
    private int chat_time;//时长

    /**
     * A null comment or teacher prints as "null" through string concatenation instead of throwing.
     */
    @Override
    public String toString() {
        return "CourseRecord{" +
                "comment=" + comment +
                ", id='" + id + '\'' +
                ", room_id='" + room_id + '\'' +
                ", student_id=" + student_id +
                ", teacher_id='" + teacher_id + '\'' +
                ", price=" + price +
                ", start_at='" + start_at + '\'' +
                ", end_at='" + end_at + '\'' +
                ", student_chat_time=" + student_chat_time +
                ", teacher_chat_time=" + teacher_chat_time +
                ", server_chat_time=" + server_chat_time +
                ", status=" + status +
                ", left_time=" + left_time +
                ", pay_flag=" + pay_flag +
                ", chat_time=" + chat_time +
                ", paid_at='" + paid_at + '\'' +
                ", total_fee=" + total_fee +
                ", chatroom_comment_id=" + chatroom_comment_id +
                ", updated_at='" + updated_at + '\'' +
                ", created_at='" + created_at + '\'' +
                ", callTime=" + callTime +
                ", teacher=" + teacher +
                '}';
    }

    public int getLeft_time() {
        return left_time;
    }

    public void setLeft_time(int left_time) {
        this.left_time = left_time;
    }

    /**
     * Explicit no-argument constructor that sets nothing, so every field keeps its default until a
     * setter runs.
     */
    public CourseRecord() {
    }

    public String getTeacher_chat_time() {
        return teacher_chat_time;
    }

    public void setTeacher_chat_time(String teacher_chat_time) {
        this.teacher_chat_time = teacher_chat_time;
    }

    public String getServer_chat_time() {
        return server_chat_time;
    }

    public void setServer_chat_time(String server_chat_time) {
        this.server_chat_time = server_chat_time;
    }

    /**
     * Separate from chat_time although both are ints; neither setter updates the other, so keeping
     * them in step is left to callers.
     */
    private int callTime;//时长


    public void setId(String id) {
        this.id = id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getCallTime() {
        return callTime;
    }

    public void setCallTime(int callTime) {
        this.callTime = callTime;
    }

    public void setComment(Comment comment) {
        this.comment = comment;
    }


    public int getChatroom_comment_id() {
        return chatroom_comment_id;
    }

    public void setChatroom_comment_id(int chatroom_comment_id) {
        this.chatroom_comment_id = chatroom_comment_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setStudent_id(String student_id) {
        this.student_id = student_id;
    }

    public String getStudent_id() {
        return student_id;
    }


    public void setStart_at(String start_at) {
        this.start_at = start_at;
    }

    public String getStart_at() {
        return start_at;
    }

    public void setEnd_at(String end_at) {
        this.end_at = end_at;
    }

    public String getEnd_at() {
        return end_at;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setPay_flag(int pay_flag) {
        this.pay_flag = pay_flag;
    }

    public int getPay_flag() {
        return pay_flag;
    }

    public void setPaid_at(String paid_at) {
        this.paid_at = paid_at;
    }

    public String getPaid_at() {
        return paid_at;
    }

    public void setTotal_fee(float total_fee) {
        this.total_fee = total_fee;
    }

    public float getTotal_fee() {
        return total_fee;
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

    public void setTeacher(Teacher teacher) {
        this.teacher = teacher;
    }

    public Teacher getTeacher() {
        return teacher;
    }
}
