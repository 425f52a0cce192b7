/*
 * Carries a course category (id, name, icon, cover image, status) as a Parcelable. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them. CourseInfoEntity
 * parcels it as a nested object.
 */
package com.meltavik.leliaolib.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CourseCategoryEntity implements Parcelable {
    public int id;
    public String name;
    public String icon;
    public String cover;
    public int status;

    public CourseCategoryEntity() {
    }

    /**
     * Reads the ints and Strings in the same sequence writeToParcel uses; both methods must change
     * together.
     */
    protected CourseCategoryEntity(Parcel in) {
        id = in.readInt();
        name = in.readString();
        icon = in.readString();
        cover = in.readString();
        status = in.readInt();
    }

    public static final Creator<CourseCategoryEntity> CREATOR = new Creator<CourseCategoryEntity>() {
        @Override
        public CourseCategoryEntity createFromParcel(Parcel in) {
            return new CourseCategoryEntity(in);
        }

        @Override
        public CourseCategoryEntity[] newArray(int size) {
            return new CourseCategoryEntity[size];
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
        dest.writeString(icon);
        dest.writeString(cover);
        dest.writeInt(status);
    }
}
