/*
 * Carries the data of one chat room session, its ids, times, payment state and the nested student
 * and teacher objects, and moves it between Android components as a Parcelable. The Parcel
 * constructor and writeToParcel share one field order that includes the two nested Parcelables,
 * and toString gives a readable text dump of most fields.
 */
package com.meltavik.leliaolib.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ChatroomEntity implements Parcelable {

    public static final Creator<ChatroomEntity> CREATOR = new Creator<ChatroomEntity>() {
        @Override
        public ChatroomEntity createFromParcel(Parcel in) {
            return new ChatroomEntity(in);
        }

        @Override
        public ChatroomEntity[] newArray(int size) {
            return new ChatroomEntity[size];
        }
    };
    /**
     * id : 1
     * room_id : yylm5b77a7cd74c8b
     * student_id : 1
     * teacher_id : 1
     * price : {}
     * left_time : 1471769032
     * start_at : 0000-00-00 00:00:00
     * end_at : 0000-00-00 00:00:00
     * status : 1
     * pay_flag : 1
     * paid_at : 0000-00-00 00:00:00
     * total_fee : 2.00
     * pay_method : 微信
     * chatroom_comment_id : 1
     * created_at :
     * updated_at :
     * package_left_time : 1
     * student : {}
     * teacher : {}
     * chat_time : 1
     */

    public int id;
    public String room_id;
    public int student_id;
    public int teacher_id;
    /**
     * Price is kept as a String, unlike total_fee, which is a float.
     */
    public String price;
    public int left_time;
    public int package_left_time;
    public String start_at;
    public String end_at;
    public int status;
    public int pay_flag;
    public String paid_at;
    public float total_fee;
    public int chatroom_comment_id;
    public String created_at;
    public String updated_at;
    public StudentEntity student;
    /**
     * chat_time is declared between student and teacher, matching where it sits in the Parcel.
     */
    public int chat_time;
    public TeacherEntity teacher;

    public ChatroomEntity() {
    }

    /**
     * Must read in the exact order writeToParcel writes: chat_time sits between student and
     * teacher on both sides, so reordering one side shifts teacher onto the wrong data.
     */
    protected ChatroomEntity(Parcel in) {
        id = in.readInt();
        room_id = in.readString();
        student_id = in.readInt();
        teacher_id = in.readInt();
        price = in.readString();
        left_time = in.readInt();
        package_left_time = in.readInt();
        start_at = in.readString();
        end_at = in.readString();
        status = in.readInt();
        pay_flag = in.readInt();
        paid_at = in.readString();
        total_fee = in.readFloat();
        chatroom_comment_id = in.readInt();
        created_at = in.readString();
        updated_at = in.readString();
        // Each nested object uses its own class's loader; a null written by writeParcelable is
        // read back as null.
        student = in.readParcelable(StudentEntity.class.getClassLoader());
        chat_time = in.readInt();
        teacher = in.readParcelable(TeacherEntity.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Includes every field except package_left_time and chat_time, and puts total_fee in
        // quotes although it is a float.
        return "ChatroomEntity{" +
                "id=" + id +
                ", room_id='" + room_id + '\'' +
                ", student_id=" + student_id +
                ", teacher_id=" + teacher_id +
                ", price='" + price + '\'' +
                ", left_time=" + left_time +
                ", start_at='" + start_at + '\'' +
                ", end_at='" + end_at + '\'' +
                ", status=" + status +
                ", pay_flag=" + pay_flag +
                ", paid_at='" + paid_at + '\'' +
                ", total_fee='" + total_fee + '\'' +
                ", chatroom_comment_id=" + chatroom_comment_id +
                ", created_at='" + created_at + '\'' +
                ", updated_at='" + updated_at + '\'' +
                ", student=" + student +
                ", teacher=" + teacher +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(room_id);
        dest.writeInt(student_id);
        dest.writeInt(teacher_id);
        dest.writeString(price);
        dest.writeInt(left_time);
        dest.writeInt(package_left_time);
        dest.writeString(start_at);
        dest.writeString(end_at);
        dest.writeInt(status);
        dest.writeInt(pay_flag);
        dest.writeString(paid_at);
        dest.writeFloat(total_fee);
        dest.writeInt(chatroom_comment_id);
        dest.writeString(created_at);
        dest.writeString(updated_at);
        // Nested objects are written with the caller's flags, so they follow the same write rules
        // as this object.
        dest.writeParcelable(student, flags);
        dest.writeInt(chat_time);
        dest.writeParcelable(teacher, flags);
    }
}
