/*
 * Groups a list of LiveEntity items under a date string and a tip string and passes the group
 * through a Parcel; each LiveEntity is written by its own writeToParcel and rebuilt with
 * LiveEntity.CREATOR.
 */
package com.meltavik.leliaolib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LiveShowEntity implements Parcelable {
    public String date;
    public String show_tip;
    public List<LiveEntity> lives;

    public LiveShowEntity() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.date);
        dest.writeString(this.show_tip);
        // The list is written last, so its length prefix and items follow the two strings; a null
        // list comes back null, not empty.
        dest.writeTypedList(this.lives);
    }

    protected LiveShowEntity(Parcel in) {
        this.date = in.readString();
        this.show_tip = in.readString();
        this.lives = in.createTypedArrayList(LiveEntity.CREATOR);
    }

    public static final Parcelable.Creator<LiveShowEntity> CREATOR = new Parcelable
            .Creator<LiveShowEntity>() {
        @Override
        public LiveShowEntity createFromParcel(Parcel source) {
            return new LiveShowEntity(source);
        }

        @Override
        public LiveShowEntity[] newArray(int size) {
            return new LiveShowEntity[size];
        }
    };
}
