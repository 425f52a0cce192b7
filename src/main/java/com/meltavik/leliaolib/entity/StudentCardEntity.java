/*
 * Holds a student's card record with its nested Chatcard and passes it through an Android Parcel.
 * writeToParcel writes all ten fields and the Parcel constructor reads them back in the same
 * order, so both sides must change together.
 */
package com.meltavik.leliaolib.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 学生课程卡列表
 */
public class StudentCardEntity implements Parcelable {
    public static final Creator<StudentCardEntity> CREATOR = new Creator<StudentCardEntity>() {
        @Override
        public StudentCardEntity createFromParcel(Parcel source) {
            return new StudentCardEntity(source);
        }

        @Override
        public StudentCardEntity[] newArray(int size) {
            return new StudentCardEntity[size];
        }
    };
    public int id;
    public int student_id;
    public int chatcard_id;
    public float balance;
    public int status;
    public String start_at;
    public String end_at;
    public String created_at;
    public String updated_at;
    public Chatcard chatcard;

    public StudentCardEntity() {
    }

    protected StudentCardEntity(Parcel in) {
        this.id = in.readInt();
        this.student_id = in.readInt();
        this.chatcard_id = in.readInt();
        // Read as a float to match writeFloat in writeToParcel; a different read type would shift
        // every later field.
        this.balance = in.readFloat();
        this.status = in.readInt();
        this.start_at = in.readString();
        this.end_at = in.readString();
        this.created_at = in.readString();
        this.updated_at = in.readString();
        // The Chatcard class loader is needed to rebuild the nested object; a null chatcard
        // written by writeParcelable comes back as null.
        this.chatcard = in.readParcelable(Chatcard.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.student_id);
        dest.writeInt(this.chatcard_id);
        dest.writeFloat(this.balance);
        dest.writeInt(this.status);
        dest.writeString(this.start_at);
        dest.writeString(this.end_at);
        dest.writeString(this.created_at);
        dest.writeString(this.updated_at);
        // The flags this method receives are passed on to the nested Chatcard.
        dest.writeParcelable(this.chatcard, flags);
    }
}
