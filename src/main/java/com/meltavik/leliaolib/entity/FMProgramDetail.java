/*
 * Holds a program's detail record (two ids, a content string, a status and timestamps) and parcels
 * it so it can travel nested inside FMProgram's Parcel. writeToParcel and the Parcel constructor
 * handle the six fields in the same order: two longs, a String, an int, then two Strings.
 */
package com.meltavik.leliaolib.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class FMProgramDetail implements Parcelable{

    private long id;
    private long radio_id;
    private String content;
    private int status;
    private String created_at;
    private String updated_at;


    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getRadio_id() {
        return radio_id;
    }

    public void setRadio_id(long radio_id) {
        this.radio_id = radio_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The reads in the Parcel constructor must match this sequence. Reading radio_id as an
        // int, for example, would take only four of its eight bytes and misalign content and every
        // value after it.
        dest.writeLong(this.id);
        dest.writeLong(this.radio_id);
        dest.writeString(this.content);
        dest.writeInt(this.status);
        dest.writeString(this.created_at);
        dest.writeString(this.updated_at);
    }

    public FMProgramDetail() {
    }

    protected FMProgramDetail(Parcel in) {
        this.id = in.readLong();
        this.radio_id = in.readLong();
        this.content = in.readString();
        this.status = in.readInt();
        this.created_at = in.readString();
        this.updated_at = in.readString();
    }

    /**
     * FMProgram's constructor reaches this CREATOR through readParcelable. createFromParcel
     * delegates to the Parcel constructor, and newArray allocates an array of nulls.
     */
    public static final Creator<FMProgramDetail> CREATOR = new Creator<FMProgramDetail>() {
        @Override
        public FMProgramDetail createFromParcel(Parcel source) {
            return new FMProgramDetail(source);
        }

        @Override
        public FMProgramDetail[] newArray(int size) {
            return new FMProgramDetail[size];
        }
    };
}
