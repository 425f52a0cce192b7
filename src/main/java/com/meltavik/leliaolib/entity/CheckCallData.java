/*
 * Holds the data for one call or lesson session as a Parcelable, so it can be passed between
 * Android components: room and lesson ids, price, remaining times, the nested lesson and AV
 * settings, and the connection and network-choice values. The Parcel constructor and writeToParcel
 * must handle the same fields in the same order, because a Parcel has no field names and is read
 * back strictly in sequence. Nested objects are written by their own Parcelable code, and the enum
 * is stored as an int.
 */
package com.meltavik.leliaolib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltavik.leliaolib.util.ConversationType;

public class CheckCallData implements Parcelable {
    public long room_id;
    public String student_id;
    public String teacher_id;
    public float price; //课程价格
    public String start_at;
    public int status;
    public String updated_at;
    public String created_at;
    public int id;
    public int left_time; //本次课程剩余时间
    public int package_left_time; //课程包剩余课程时间
    public LessonEntity lesson;
    public AVSetting av_setting;

    //连接参数
    public ConversationType conversationType;
    public String account;
    public String sessionId;
    //网络应急方案选择的网络 "L""M""H"
    public String netWork = "";
    /**
     * Starts at 0 and is parcelled as a plain int.
     */
    public int historyPosition = 0;
    /**
     * 是否需要显示课件
     * 1 需要
     * 2 不需要
     */
    public int isNeedShowCourseWare = 2;
    // 0:自动选择 1:高清线路 2:普通线路
    public int netValue = 0;

    public CheckCallData() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, not in declaration order; for
     * example status is read before start_at. Changing one side only would shift every later value
     * into the wrong field.
     */
    protected CheckCallData(Parcel in) {
        room_id = in.readLong();
        student_id = in.readString();
        teacher_id = in.readString();
        price = in.readFloat();
        status = in.readInt();
        start_at = in.readString();
        updated_at = in.readString();
        created_at = in.readString();
        id = in.readInt();
        left_time = in.readInt();
        package_left_time = in.readInt();
        // The class loader lets the Parcel find LessonEntity's CREATOR when it rebuilds the nested
        // object; AVSetting on the next line works the same way.
        lesson = in.readParcelable(LessonEntity.class.getClassLoader());
        av_setting = in.readParcelable(AVSetting.class.getClassLoader());
        int tmpConversationType = in.readInt();
        // -1 marks a null enum, and any other value is an index into values(); for example 1 gives
        // the second declared constant. Reordering the enum constants between a write and a read
        // would therefore map to a different constant.
        conversationType = tmpConversationType == -1 ? null : ConversationType.values()[tmpConversationType];
        account = in.readString();
        sessionId = in.readString();
        netWork = in.readString();
        historyPosition = in.readInt();
        isNeedShowCourseWare = in.readInt();
        netValue = in.readInt();
    }

    public static final Creator<CheckCallData> CREATOR = new Creator<CheckCallData>() {
        @Override
        public CheckCallData createFromParcel(Parcel in) {
            return new CheckCallData(in);
        }

        @Override
        public CheckCallData[] newArray(int size) {
            return new CheckCallData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Leaves out package_left_time, conversationType, account, sessionId and netValue, so those
     * values do not show in logs built from this string.
     */
    @Override
    public String toString() {
        return "CheckCallData{" +
                "room_id=" + room_id +
                ", student_id='" + student_id + '\'' +
                ", teacher_id='" + teacher_id + '\'' +
                ", price=" + price +
                ", start_at='" + start_at + '\'' +
                ", status=" + status +
                ", updated_at='" + updated_at + '\'' +
                ", created_at='" + created_at + '\'' +
                ", id=" + id +
                ", left_time=" + left_time +
                ", lesson=" + lesson +
                ", av_setting=" + av_setting +
                ", netWork='" + netWork + '\'' +
                ", historyPosition=" + historyPosition +
                ", isNeedShowCourseWare=" + isNeedShowCourseWare +
                '}';
    }

    /**
     * Writes fields in the same sequence the Parcel constructor reads them; a new field must be
     * added at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(room_id);
        dest.writeString(student_id);
        dest.writeString(teacher_id);
        dest.writeFloat(price);
        dest.writeInt(status);
        dest.writeString(start_at);
        dest.writeString(updated_at);
        dest.writeString(created_at);
        dest.writeInt(id);
        dest.writeInt(left_time);
        dest.writeInt(package_left_time);
        dest.writeParcelable(lesson, flags);
        dest.writeParcelable(av_setting, flags);
        // Stores the enum by ordinal, with -1 standing for null, which the constructor decodes
        // back.
        dest.writeInt(conversationType == null ? -1 : conversationType.ordinal());
        dest.writeString(account);
        dest.writeString(sessionId);
        dest.writeString(netWork);
        dest.writeInt(historyPosition);
        dest.writeInt(isNeedShowCourseWare);
        dest.writeInt(netValue);
    }
}
