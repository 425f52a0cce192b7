/*
 * Carries one package with its courses and prices, and can pass through an Android Parcel.
 * writeToParcel and the Parcel constructor handle the same five scalar fields in the same order,
 * so reordering one side means reordering the other the same way.
 */
package com.meltavik.leliaolib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PackageEntity implements Parcelable {
    public static final Creator<PackageEntity> CREATOR = new Creator<PackageEntity>() {
        @Override
        public PackageEntity createFromParcel(Parcel source) {
            return new PackageEntity(source);
        }

        @Override
        public PackageEntity[] newArray(int size) {
            return new PackageEntity[size];
        }
    };
    public int id;
    public int category_id;
    public String name;
    public int daily_time;
    public String summary;
    /**
     * Courses and prices are not written to the Parcel, so an instance rebuilt from one has both
     * lists null.
     */
    public List<CourseEntity> courses;
    public List<PackagePriceEntity> prices;

    public PackageEntity() {
    }

    protected PackageEntity(Parcel in) {
        this.id = in.readInt();
        this.category_id = in.readInt();
        this.name = in.readString();
        this.daily_time = in.readInt();
        this.summary = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.category_id);
        dest.writeString(this.name);
        dest.writeInt(this.daily_time);
        dest.writeString(this.summary);
    }
}
