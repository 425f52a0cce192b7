package com.meltavik.leliao.ui.activity.common.model;

import android.os.Parcel;
import android.os.Parcelable;

/** What a share carries: app name, title, text, picture URL and link. */
public class SocialShareScene implements Parcelable {
    public String appName;
    public String title;
    public String desc;
    public String thumbnail;
    public String url;

    public SocialShareScene(String appName, String title, String desc, String thumbnail, String url) {
        this.appName = appName;
        this.title = title;
        this.desc = desc;
        this.thumbnail = thumbnail;
        this.url = url;
    }

    protected SocialShareScene(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
    }

    /** The share title of a live class. */
    public static String buildTitle(com.meltavik.leliaolib.entity.LiveEntity live) {
        return live.title;
    }

    /** The share title of a live class as the detail screen words it: its title and its day. */
    public static String buildDescription(com.meltavik.leliaolib.entity.LiveEntity live) {
        return live.title + " " + (live.start_at == null ? "" : live.start_at);
    }

    public static String buildContent(com.meltavik.leliaolib.entity.LiveEntity live) {
        return live.summary;
    }

    public static final Creator<SocialShareScene> CREATOR = new Creator<SocialShareScene>() {
        @Override
        public SocialShareScene createFromParcel(Parcel in) {
            return new SocialShareScene(in);
        }

        @Override
        public SocialShareScene[] newArray(int size) {
            return new SocialShareScene[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appName);
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeString(thumbnail);
        dest.writeString(url);
    }
}
