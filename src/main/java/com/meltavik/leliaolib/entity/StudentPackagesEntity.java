/*
 * Holds a student's purchased package with its dates, status, remaining days and the nested
 * PackageEntity. Gson fills it from JSON, and it passes through Android Parcels. The Parcel
 * constructor reads the eight fields in the order writeToParcel writes them, so both must change
 * together.
 */
package com.meltavik.leliaolib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StudentPackagesEntity implements Parcelable {
    public static final Creator<StudentPackagesEntity> CREATOR = new Creator<StudentPackagesEntity>() {
        @Override
        public StudentPackagesEntity createFromParcel(Parcel source) {
            return new StudentPackagesEntity(source);
        }

        @Override
        public StudentPackagesEntity[] newArray(int size) {
            return new StudentPackagesEntity[size];
        }
    };
    private int id;
    private int student_id;
    private int package_id;
    private String start_at;
    private String expired_at;
    private int status;
    /**
     * Stored as delivered; nothing here derives it from start_at or expired_at.
     */
    private int remain_days;
    /**
     * The JSON key is package, a Java keyword, so the field is named packages and mapped to that
     * key here. Expose only matters when Gson is built to exclude fields without it, and in that
     * case this would be the only field filled.
     */
    @SerializedName(value = "package")
    @Expose
    private PackageEntity packages;

    public StudentPackagesEntity() {
    }

    protected StudentPackagesEntity(Parcel in) {
        this.id = in.readInt();
        this.student_id = in.readInt();
        this.package_id = in.readInt();
        this.start_at = in.readString();
        this.expired_at = in.readString();
        this.status = in.readInt();
        this.remain_days = in.readInt();
        // Rebuilds the nested package through PackageEntity's CREATOR, so its courses and prices
        // lists come back null.
        this.packages = in.readParcelable(PackageEntity.class.getClassLoader());
    }

    public String getExpired_at() {
        return expired_at;
    }

    public int getId() {
        return id;
    }

    public int getPackage_id() {
        return package_id;
    }

    public PackageEntity getPackages() {
        return packages;
    }

    public int getRemain_days() {
        return remain_days;
    }

    public String getStart_at() {
        return start_at;
    }

    public int getStatus() {
        return status;
    }

    public int getStudent_id() {
        return student_id;
    }

    public void setExpired_at(String expired_at) {
        this.expired_at = expired_at;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPackage_id(int package_id) {
        this.package_id = package_id;
    }

    public void setPackages(PackageEntity packages) {
        this.packages = packages;
    }

    public void setRemain_days(int remain_days) {
        this.remain_days = remain_days;
    }

    public void setStart_at(String start_at) {
        this.start_at = start_at;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStudent_id(int student_id) {
        this.student_id = student_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.student_id);
        dest.writeInt(this.package_id);
        dest.writeString(this.start_at);
        dest.writeString(this.expired_at);
        dest.writeInt(this.status);
        dest.writeInt(this.remain_days);
        // Passes 0 rather than the flags received; PackageEntity.writeToParcel ignores its flags,
        // so the output is the same either way.
        dest.writeParcelable(this.packages, 0);
    }
}
