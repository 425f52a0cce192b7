/*
 * Holds one comment record in public fields and lets Android move it between components through a
 * Parcel. writeToParcel writes the ints and strings in a fixed order, ending with the nested
 * chatroom. The Parcel constructor reads them back in that same order. CREATOR is what the
 * framework calls to rebuild single instances and arrays.
 */
package com.meltavik.leliaolib.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class TeacherCommentEntity implements Parcelable {

    public int id;
    public int chatroom_id;
    public int student_id;
    public int teacher_id;
    public int network_rating;
    public int learn_rating;
    public String content;
    public int status;
    public String created_at;
    public String updated_at;
    public ChatroomEntity chatroom;

    public TeacherCommentEntity() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; adding, moving or removing a
     * read without the matching write shifts every later value into the wrong field.
     */
    protected TeacherCommentEntity(Parcel in) {
        this.id = in.readInt();
        this.chatroom_id = in.readInt();
        this.student_id = in.readInt();
        this.teacher_id = in.readInt();
        this.network_rating = in.readInt();
        this.learn_rating = in.readInt();
        this.content = in.readString();
        this.status = in.readInt();
        this.created_at = in.readString();
        this.updated_at = in.readString();
        // ChatroomEntity's class loader lets the nested object be instantiated, and a chatroom
        // written as null by writeParcelable comes back as null.
        this.chatroom = in.readParcelable(ChatroomEntity.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.chatroom_id);
        dest.writeInt(this.student_id);
        dest.writeInt(this.teacher_id);
        dest.writeInt(this.network_rating);
        dest.writeInt(this.learn_rating);
        dest.writeString(this.content);
        dest.writeInt(this.status);
        dest.writeString(this.created_at);
        dest.writeString(this.updated_at);
        dest.writeParcelable(this.chatroom, flags);
    }

    public static final Creator<TeacherCommentEntity> CREATOR = new Creator<TeacherCommentEntity>() {
        @Override
        public TeacherCommentEntity createFromParcel(Parcel source) {
            return new TeacherCommentEntity(source);
        }

        @Override
        public TeacherCommentEntity[] newArray(int size) {
            return new TeacherCommentEntity[size];
        }
    };
}
