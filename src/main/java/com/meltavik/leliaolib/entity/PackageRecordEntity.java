/*
 * Holds one record of time spent in a package, linking a student, the student's package, the
 * package and a chatroom, with plain getters and setters over private fields.
 */
package com.meltavik.leliaolib.entity;

public class PackageRecordEntity {

    private int student_id;
    private int student_package_id;
    private int package_id;
    private int chatroom_id;
    /**
     * Stored as given by setExpend_time; no range is checked, so zero or negative values pass
     * through.
     */
    private int expend_time;
    /**
     * Both timestamps stay raw strings; nothing here parses them or checks their format.
     */
    private String updated_at;
    private String created_at;
    private int id;
    /**
     * The nested chatroom object is kept apart from chatroom_id: setting either through its setter
     * leaves the other unchanged, so the two can disagree.
     */
    private ChatroomEntity chatroom;

    public ChatroomEntity getChatroom() {
        return chatroom;
    }

    public int getChatroom_id() {
        return chatroom_id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getExpend_time() {
        return expend_time;
    }

    public int getId() {
        return id;
    }

    public int getPackage_id() {
        return package_id;
    }

    public int getStudent_id() {
        return student_id;
    }

    public int getStudent_package_id() {
        return student_package_id;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setChatroom(ChatroomEntity chatroom) {
        this.chatroom = chatroom;
    }

    public void setChatroom_id(int chatroom_id) {
        this.chatroom_id = chatroom_id;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setExpend_time(int expend_time) {
        this.expend_time = expend_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPackage_id(int package_id) {
        this.package_id = package_id;
    }

    public void setStudent_id(int student_id) {
        this.student_id = student_id;
    }

    public void setStudent_package_id(int student_package_id) {
        this.student_package_id = student_package_id;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }
}
