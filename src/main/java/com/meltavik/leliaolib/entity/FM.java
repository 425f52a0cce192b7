/*
 * Carries a radio station's id, texts, teacher and latest programme between Android components as
 * a Parcelable. writeToParcel and the Parcel constructor must write and read the same fields in
 * the same order, and CREATOR is what rebuilds an FM from a parcel.
 */
package com.meltavik.leliaolib.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A radio station (topic) with its teacher and latest programme.
 */
public class FM implements Parcelable {
    private long id;
    private String title;
    private String cover;
    private String channel;
    private String description;
    private TeacherEntity teacher;
    private FMProgram last_radio;

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getChannel() {
        return channel;
    }

    public String getDescription() {
        return description;
    }

    public TeacherEntity getTeacher() {
        return teacher;
    }

    public FMProgram getLast_radio() {
        return last_radio;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the parcel layout: the constructor below reads in exactly
        // this order, so a new field must go at the same position in both or every later field is
        // read wrong.
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(cover);
        dest.writeString(channel);
        dest.writeString(description);
        dest.writeParcelable(teacher, flags);
        dest.writeParcelable(last_radio, flags);
    }

    protected FM(Parcel in) {
        id = in.readLong();
        title = in.readString();
        cover = in.readString();
        channel = in.readString();
        description = in.readString();
        // Each nested parcelable is read with its own class's loader so it can be found. A null
        // teacher or programme is written as null and comes back as null.
        teacher = in.readParcelable(TeacherEntity.class.getClassLoader());
        last_radio = in.readParcelable(FMProgram.class.getClassLoader());
    }

    public static final Creator<FM> CREATOR = new Creator<FM>() {
        @Override
        public FM createFromParcel(Parcel in) {
            return new FM(in);
        }

        @Override
        public FM[] newArray(int size) {
            return new FM[size];
        }
    };
}
