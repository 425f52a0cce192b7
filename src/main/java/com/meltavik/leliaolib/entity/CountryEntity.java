/*
 * Carries a country entry (id, local and English name, icon, sort value) as a Parcelable. The
 * Parcel constructor reads the five fields in the same order writeToParcel writes them, which here
 * is also declaration order. CREATOR lets Android rebuild single objects and arrays.
 */
package com.meltavik.leliaolib.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CountryEntity implements Parcelable {
    public int id;
    public String name;
    public String en_name;
    public String icon;
    public int sort_flag;

    public CountryEntity() {
    }

    /**
     * Must follow the order of writeToParcel; reading the two ints and three Strings in a
     * different order would put values in the wrong fields.
     */
    protected CountryEntity(Parcel in) {
        id = in.readInt();
        name = in.readString();
        en_name = in.readString();
        icon = in.readString();
        sort_flag = in.readInt();
    }

    public static final Creator<CountryEntity> CREATOR = new Creator<CountryEntity>() {
        @Override
        public CountryEntity createFromParcel(Parcel in) {
            return new CountryEntity(in);
        }

        @Override
        public CountryEntity[] newArray(int size) {
            return new CountryEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(en_name);
        dest.writeString(icon);
        dest.writeInt(sort_flag);
    }
}
