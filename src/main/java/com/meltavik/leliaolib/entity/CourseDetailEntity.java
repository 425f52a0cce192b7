/*
 * Carries a course's detail texts (audience, remark, goal, description, setting) and its course id
 * as a Parcelable. It has no Parcel constructor; instead CREATOR builds the object with the
 * implicit no-arg constructor and assigns each field in the order writeToParcel wrote it.
 * CourseInfoEntity parcels it as a nested object.
 */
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
     * Writes two ints and five Strings; createFromParcel below must read them back in this same
     * order.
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

    public static final Creator<CourseDetailEntity> CREATOR = new Creator<CourseDetailEntity>() {
        @Override
        public CourseDetailEntity createFromParcel(Parcel source) {
            // Uses the implicit default constructor, so any field not read below would stay at its
            // Java default.
            CourseDetailEntity entity = new CourseDetailEntity();
            entity.id = source.readInt();
            entity.crowd = source.readString();
            entity.remark = source.readString();
            entity.course_id = source.readInt();
            entity.goal = source.readString();
            entity.descr = source.readString();
            entity.setting = source.readString();
            return entity;
        }

        @Override
        public CourseDetailEntity[] newArray(int size) {
            return new CourseDetailEntity[size];
        }
    };
}
