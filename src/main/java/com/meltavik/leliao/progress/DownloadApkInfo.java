/*
 * Holds an APK's name, download URL and installed flag so it can be passed through an Android
 * Parcel. writeToParcel writes the three fields in a fixed order. CREATOR hands the Parcel to the
 * protected constructor, which reads them back in that same order.
 */
package com.meltavik.leliao.progress;

import android.os.Parcel;
import android.os.Parcelable;

public class DownloadApkInfo implements Parcelable {
    private String apkName;
    private String apkUrl;
    private boolean installed;

    public DownloadApkInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, so adding or reordering a field means
     * changing both places.
     */
    protected DownloadApkInfo(Parcel in) {
        apkName = in.readString();
        apkUrl = in.readString();
        installed = in.readByte() != 0;
    }

    public String getApkName() {
        return apkName;
    }

    public void setApkName(String apkName) {
        this.apkName = apkName;
    }

    public void setInstalled(boolean installed) {
        this.installed = installed;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public boolean getInstalled() {
        return installed;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(apkName);
        dest.writeString(apkUrl);
        // The flag is stored as a single byte, 1 or 0, and the constructor treats any nonzero byte
        // as true.
        dest.writeByte((byte) (installed ? 1 : 0));
    }

    /**
     * Android looks up this static field by the name CREATOR when it rebuilds the object from a
     * Parcel.
     */
    public static final Creator<DownloadApkInfo> CREATOR = new Creator<DownloadApkInfo>() {
        @Override
        public DownloadApkInfo createFromParcel(Parcel in) {
            return new DownloadApkInfo(in);
        }

        @Override
        public DownloadApkInfo[] newArray(int size) {
            return new DownloadApkInfo[size];
        }
    };
}
