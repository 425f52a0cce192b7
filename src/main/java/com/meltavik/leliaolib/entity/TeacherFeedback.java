/*
 * Mutable bean for one feedback record that links a chatroom, a student and a teacher, each held
 * both as an int id and as a nested object. It has no logic: every field is private and reached
 * only through a plain setter and getter. Values are stored exactly as given, and unset ints stay
 * 0 while unset references stay null.
 */
package com.meltavik.leliaolib.entity;

public class TeacherFeedback {
    /**
     * Each nested object and its matching _id field are set separately and nothing here keeps them
     * in agreement, so a caller filling one should fill the other.
     */
    private ChatroomEntity chatroom;

    private int chatroom_id;

    private String content;

    private String created_at;

    private StudentEntity student;

    private int student_id;

    private TeacherEntity teacher;

    private int teacher_id;

    private String updated_at;

    private int id;

    private int status;

    /**
     * deleted_at is a String like the other timestamps, and no parsing or format check happens in
     * this class.
     */
    private String deleted_at;

    /**
     * total and max_id sit beside the record fields with their own setter and getter; nothing in
     * the class relates them to the other values.
     */
    private int total;
    private int max_id;

    public void setChatroom(ChatroomEntity chatroom) {
        this.chatroom = chatroom;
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

    public void setStudent(StudentEntity student) {
        this.student = student;
    }

    public void setStudent_id(int student_id) {
        this.student_id = student_id;
    }

    public void setTeacher(TeacherEntity teacher) {
        this.teacher = teacher;
    }

    public void setTeacher_id(int teacher_id) {
        this.teacher_id = teacher_id;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setDeleted_at(String deleted_at) {
        this.deleted_at = deleted_at;
    }

    public ChatroomEntity getChatroom() {
        return chatroom;
    }

    public int getChatroom_id() {
        return chatroom_id;
    }

    public String getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public StudentEntity getStudent() {
        return student;
    }

    public int getStudent_id() {
        return student_id;
    }

    public TeacherEntity getTeacher() {
        return teacher;
    }

    public int getTeacher_id() {
        return teacher_id;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public String getDeleted_at() {
        return deleted_at;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }

    public void setMax_id(int max_id) {
        this.max_id = max_id;
    }

    public int getMax_id() {
        return max_id;
    }
}
