/*
 * Bundles the details of one call, a user, a chat room, the call type, recording flags and an
 * optional lesson, so they can pass between Android components as a Parcelable. Most fields have
 * getter and setter pairs, but total_time, record_audio and record_video are reached only as
 * public fields. The Parcel constructor and writeToParcel together define the wire format.
 */
package com.meltavik.leliaolib.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CallCustomInfo implements Parcelable {

    public static final Creator<CallCustomInfo> CREATOR = new Creator<CallCustomInfo>() {
        @Override
        public CallCustomInfo createFromParcel(Parcel in) {
            return new CallCustomInfo(in);
        }

        @Override
        public CallCustomInfo[] newArray(int size) {
            return new CallCustomInfo[size];
        }
    };
    public int user_id;
    public String enname;
    public String avatar;
    public int chatroom_id;
    public int total_time;
    public String extendMessage1;
    public String extendMessage2;
    public String extendMessage3;
    public int callType;
    /**
     * Optional nested lesson; it travels inside this object's Parcel rather than separately.
     */
    public LessonEntity lesson;
    public int record_audio;
    public int record_video;

    public CallCustomInfo() {
    }

    /**
     * Reads fields in the same order writeToParcel writes them; the lesson sits between callType
     * and the recording flags, so a field added on one side must be added at the same position on
     * the other.
     */
    protected CallCustomInfo(Parcel in) {
        user_id = in.readInt();
        enname = in.readString();
        avatar = in.readString();
        chatroom_id = in.readInt();
        total_time = in.readInt();
        extendMessage1 = in.readString();
        extendMessage2 = in.readString();
        extendMessage3 = in.readString();
        callType = in.readInt();
        // Uses LessonEntity's class loader so the nested object can be rebuilt; a null lesson
        // written by writeParcelable comes back as null.
        lesson = in.readParcelable(LessonEntity.class.getClassLoader());
        record_audio = in.readInt();
        record_video = in.readInt();
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getEnname() {
        return enname;
    }

    public void setEnname(String enname) {
        this.enname = enname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getChatroom_id() {
        return chatroom_id;
    }

    public void setChatroom_id(int chatroom_id) {
        this.chatroom_id = chatroom_id;
    }

    public String getExtendMessage1() {
        return extendMessage1;
    }

    public void setExtendMessage1(String extendMessage1) {
        this.extendMessage1 = extendMessage1;
    }

    public String getExtendMessage2() {
        return extendMessage2;
    }

    public void setExtendMessage2(String extendMessage2) {
        this.extendMessage2 = extendMessage2;
    }

    public String getExtendMessage3() {
        return extendMessage3;
    }

    public void setExtendMessage3(String extendMessage3) {
        this.extendMessage3 = extendMessage3;
    }


    public int getCallType() {
        return this.callType;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public LessonEntity getLesson() {
        return lesson;
    }

    public void setLesson(LessonEntity lesson) {
        this.lesson = lesson;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(user_id);
        dest.writeString(enname);
        dest.writeString(avatar);
        dest.writeInt(chatroom_id);
        dest.writeInt(total_time);
        dest.writeString(extendMessage1);
        dest.writeString(extendMessage2);
        dest.writeString(extendMessage3);
        dest.writeInt(callType);
        // The lesson is written with the flags passed in, so it follows the same write rules as
        // this object.
        dest.writeParcelable(lesson, flags);
        dest.writeInt(record_audio);
        dest.writeInt(record_video);
    }
}
