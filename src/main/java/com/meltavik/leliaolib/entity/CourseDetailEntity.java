package com.meltavik.leliaolib.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CourseDetailEntity implements Parcelable {
    public int id;
    public String crowd;
    public String remark;
    public int course_id;
    public String goal;
    public String descr;
    public String setting;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Fields go out as id, crowd, remark, course_id, goal, descr, setting. Any reader must consume
     * them in that order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(crowd);
        dest.writeString(remark);
        dest.writeInt(course_id);
        dest.writeString(goal);
        dest.writeString(descr);
        dest.writeString(setting);
    }
}
