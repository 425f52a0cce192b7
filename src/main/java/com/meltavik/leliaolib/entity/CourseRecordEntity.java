/*
 * Carries one course record as public fields, with getters and setters for most of them, and lets
 * Android pass it between components as a Parcelable. writeToParcel flattens the fields into a
 * Parcel in a fixed order, and the protected Parcel constructor, reached through
 * CREATOR.createFromParcel, reads them back in that same order, so the two methods must always
 * change together. The teacher, student, comment and feedback objects travel inside the same
 * Parcel as nested Parcelables. toString builds a readable dump of the fields for logging.
 */
package com.meltavik.leliaolib.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CourseRecordEntity implements Parcelable{

    public int id;
    public String room_id;
    public int student_id;
    public int teacher_id;
    public String price;
    public String start_at;
    public String end_at;
    public int chat_time;
    public int student_chat_time;
    public int teacher_chat_time;
    public int server_chat_time;
    public int status;
    public int pay_flag;
    public String paid_at;
    public float total_fee;
    public int chatroom_comment_id;
    public int chatroom_feedback_id;
    public String created_at;
    public String updated_at;
    /**
     * These four nested objects may be null: writeParcelable writes a null marker for a null
     * reference, and readParcelable turns that marker back into null.
     */
    public TeacherEntity teacher;
    public StudentEntity student;
    public TeacherCommentEntity comment;
    public Feedback feedback;
    /**
     * package_expend_time has no getter or setter, so code must use the public field directly, yet
     * it is still carried through the Parcel like the other fields.
     */
    public int package_expend_time;
    /**
     * left_time is a long, unlike the int durations above, so it is written with writeLong and
     * must be read with readLong.
     */
    public long left_time;
    public Feedback getFeedback() {
        return feedback;
    }

    public void setFeedback(Feedback feedback) {
        this.feedback = feedback;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public int getStudent_id() {
        return student_id;
    }

    public void setStudent_id(int student_id) {
        this.student_id = student_id;
    }

    public int getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(int teacher_id) {
        this.teacher_id = teacher_id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStart_at() {
        return start_at;
    }

    public void setStart_at(String start_at) {
        this.start_at = start_at;
    }

    public String getEnd_at() {
        return end_at;
    }

    public void setEnd_at(String end_at) {
        this.end_at = end_at;
    }

    public int getChat_time() {
        return chat_time;
    }

    public void setChat_time(int chat_time) {
        this.chat_time = chat_time;
    }

    public int getStudent_chat_time() {
        return student_chat_time;
    }

    public void setStudent_chat_time(int student_chat_time) {
        this.student_chat_time = student_chat_time;
    }

    public int getTeacher_chat_time() {
        return teacher_chat_time;
    }

    public void setTeacher_chat_time(int teacher_chat_time) {
        this.teacher_chat_time = teacher_chat_time;
    }

    public int getServer_chat_time() {
        return server_chat_time;
    }

    public void setServer_chat_time(int server_chat_time) {
        this.server_chat_time = server_chat_time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPay_flag() {
        return pay_flag;
    }

    public void setPay_flag(int pay_flag) {
        this.pay_flag = pay_flag;
    }

    public String getPaid_at() {
        return paid_at;
    }

    public void setPaid_at(String paid_at) {
        this.paid_at = paid_at;
    }

    public float getTotal_fee() {
        return total_fee;
    }

    public void setTotal_fee(float total_fee) {
        this.total_fee = total_fee;
    }

    public int getChatroom_comment_id() {
        return chatroom_comment_id;
    }

    public void setChatroom_comment_id(int chatroom_comment_id) {
        this.chatroom_comment_id = chatroom_comment_id;
    }

    public int getChatroom_feedback_id() {
        return chatroom_feedback_id;
    }

    public void setChatroom_feedback_id(int chatroom_feedback_id) {
        this.chatroom_feedback_id = chatroom_feedback_id;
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

    public TeacherEntity getTeacher() {
        return teacher;
    }

    public void setTeacher(TeacherEntity teacher) {
        this.teacher = teacher;
    }

    public StudentEntity getStudent() {
        return student;
    }

    public void setStudent(StudentEntity student) {
        this.student = student;
    }

    public TeacherCommentEntity getComment() {
        return comment;
    }

    public void setComment(TeacherCommentEntity comment) {
        this.comment = comment;
    }

    public long getLeft_time() {
        return left_time;
    }

    public void setLeft_time(long left_time) {
        this.left_time = left_time;
    }

    /**
     * Returns 0 because no field holds a file descriptor, which is the only thing the
     * CONTENTS_FILE_DESCRIPTOR bit would report.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes each field in a fixed sequence with no names or tags, and the Parcel constructor
     * recovers values purely by position. Inserting, removing or reordering a write here without
     * the same change there shifts every later value into the wrong field, or reads past the data
     * that was written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.room_id);
        dest.writeInt(this.student_id);
        dest.writeInt(this.teacher_id);
        dest.writeString(this.price);
        dest.writeString(this.start_at);
        dest.writeString(this.end_at);
        dest.writeInt(this.chat_time);
        dest.writeInt(this.student_chat_time);
        dest.writeInt(this.teacher_chat_time);
        dest.writeInt(this.server_chat_time);
        dest.writeInt(this.status);
        dest.writeInt(this.pay_flag);
        dest.writeString(this.paid_at);
        dest.writeFloat(this.total_fee);
        // package_expend_time is written sixteenth, right after total_fee rather than in
        // declaration order. The constructor reads it in the same sixteenth slot, which keeps the
        // two methods in step.
        dest.writeInt(this.package_expend_time);
        dest.writeInt(this.chatroom_comment_id);
        dest.writeInt(this.chatroom_feedback_id);
        dest.writeString(this.created_at);
        dest.writeString(this.updated_at);
        // Passing flags on lets each nested object see the same write flags, such as
        // PARCELABLE_WRITE_RETURN_VALUE, that this call received.
        dest.writeParcelable(this.teacher, flags);
        dest.writeParcelable(this.student, flags);
        dest.writeParcelable(this.comment, flags);
        dest.writeParcelable(this.feedback, flags);
        dest.writeLong(this.left_time);
    }

    /**
     * Empty constructor for building a record field by field. Ints start at 0, the float at 0.0
     * and references at null.
     */
    public CourseRecordEntity() {
    }

    /**
     * Rebuilds a record from a Parcel produced by writeToParcel. Because it is protected, code
     * outside the package and outside subclasses reaches it through CREATOR.
     */
    protected CourseRecordEntity(Parcel in) {
        this.id = in.readInt();
        this.room_id = in.readString();
        this.student_id = in.readInt();
        this.teacher_id = in.readInt();
        this.price = in.readString();
        this.start_at = in.readString();
        this.end_at = in.readString();
        this.chat_time = in.readInt();
        this.student_chat_time = in.readInt();
        this.teacher_chat_time = in.readInt();
        this.server_chat_time = in.readInt();
        this.status = in.readInt();
        this.pay_flag = in.readInt();
        this.paid_at = in.readString();
        this.total_fee = in.readFloat();
        this.package_expend_time = in.readInt();
        this.chatroom_comment_id = in.readInt();
        this.chatroom_feedback_id = in.readInt();
        this.created_at = in.readString();
        this.updated_at = in.readString();
        // Each nested read passes the nested type's own class loader so the Parcel can find that
        // class's CREATOR. A null written for a missing object comes back as null.
        this.teacher = in.readParcelable(TeacherEntity.class.getClassLoader());
        this.student = in.readParcelable(StudentEntity.class.getClassLoader());
        this.comment = in.readParcelable(TeacherCommentEntity.class.getClassLoader());
        this.feedback = in.readParcelable(Feedback.class.getClassLoader());
        this.left_time = in.readLong();
    }

    /**
     * Android looks up CREATOR by name to unparcel this type. createFromParcel delegates to the
     * Parcel constructor, and newArray only allocates an array of nulls of the requested size.
     */
    public static final Creator<CourseRecordEntity> CREATOR = new Creator<CourseRecordEntity>() {
        @Override
        public CourseRecordEntity createFromParcel(Parcel source) {
            return new CourseRecordEntity(source);
        }

        @Override
        public CourseRecordEntity[] newArray(int size) {
            return new CourseRecordEntity[size];
        }
    };

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and nested objects print through their own
        // toString, so a missing teacher shows as teacher=null.
        return "CourseRecordEntity{" +
                "id=" + id +
                ", room_id='" + room_id + '\'' +
                ", student_id=" + student_id +
                ", teacher_id=" + teacher_id +
                ", price='" + price + '\'' +
                ", start_at='" + start_at + '\'' +
                ", end_at='" + end_at + '\'' +
                ", chat_time=" + chat_time +
                ", student_chat_time=" + student_chat_time +
                ", teacher_chat_time=" + teacher_chat_time +
                ", server_chat_time=" + server_chat_time +
                ", status=" + status +
                ", pay_flag=" + pay_flag +
                ", paid_at='" + paid_at + '\'' +
                ", total_fee=" + total_fee +
                ", chatroom_comment_id=" + chatroom_comment_id +
                ", chatroom_feedback_id=" + chatroom_feedback_id +
                ", created_at='" + created_at + '\'' +
                ", updated_at='" + updated_at + '\'' +
                ", teacher=" + teacher +
                ", student=" + student +
                ", comment=" + comment +
                ", feedback=" + feedback +
                ", left_time=" + left_time +
                '}';
    }
}
