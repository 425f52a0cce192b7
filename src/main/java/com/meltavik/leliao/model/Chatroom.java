/*
 * Mutable record of one chat session between a student and a teacher: ids, price, timing, payment
 * state and an embedded Student. Fields default to null or 0, and setters store values unchecked.
 * Time stamps and money are kept as Strings, so no parsing or formatting happens here.
 */
package com.meltavik.leliao.model;

public class Chatroom {

    private String end_at;
    private String paid_at;
    private String updated_at;
    private String room_id;
    private String created_at;
    /**
     * price and total_fee are separate Strings; nothing here keeps them consistent or computes one
     * from the other.
     */
    private String price;
    private int id;
    private int student_id;
    private int teacher_id;
    /**
     * An unset value reads as 0, the same as an id of 0.
     */
    private int chatroom_comment_id;
    /**
     * The flag is stored as a raw int, and this class gives its values no meaning.
     */
    private int pay_flag;
    private String total_fee;
    private int status;
    /**
     * Nested object that stays null unless set, so a caller must check it before reading the
     * student's own fields.
     */
    private Student student;
    /**
     * start_at and end_at are independent strings, and no order between them is enforced.
     */
    private String start_at;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getRoom_id() {
        return room_id;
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

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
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

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public void setChatroom_comment_id(int chatroom_comment_id) {
        this.chatroom_comment_id = chatroom_comment_id;
    }

    public int getChatroom_comment_id() {
        return chatroom_comment_id;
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

    public void setStudent(Student student) {
        this.student = student;
    }

    public Student getStudent() {
        return student;
    }

}
