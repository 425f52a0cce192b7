/*
 * Parcelable record for a live item that nests a category, a list of pictures and a settings
 * object, so one item crosses in a single Parcel. writeToParcel and the Parcel constructor walk
 * the fields in identical order, and each nested type is written by its own writeToParcel and
 * rebuilt by its own creator.
 */
package com.meltavik.leliaolib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LiveEntity implements Parcelable {
    public int id;
    public String summary;
    public int type_id;
    public int level_id;
    public String title;
    public String descr;
    public String start_at;
    public String end_at;
    public String cover;
    public float price;
    public int free_flag;
    public int likes;
    public int views;
    public int is_signup;
    public String share_url;
    public LiveCategoryEntity category;
    public List<LivePaintEntity> pics;
    public LiveSettingEntity setting;
    public int pic_index;
    public long server_time;

    public LiveEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is the declared ints and strings, then category, pics and setting, and last
        // pic_index and server_time; moving one line without the matching read shifts every value
        // after it.
        dest.writeInt(this.id);
        dest.writeString(this.summary);
        dest.writeInt(this.type_id);
        dest.writeInt(this.level_id);
        dest.writeString(this.title);
        dest.writeString(this.descr);
        dest.writeString(this.start_at);
        dest.writeString(this.end_at);
        dest.writeString(this.cover);
        dest.writeFloat(this.price);
        dest.writeInt(this.free_flag);
        dest.writeInt(this.likes);
        dest.writeInt(this.views);
        dest.writeInt(this.is_signup);
        dest.writeString(this.share_url);
        // writeParcelable stores the class name before the data, which is why the read side passes
        // a class loader able to find LiveCategoryEntity.
        dest.writeParcelable(this.category, flags);
        // A null pics list is written as length -1 and read back as null; an empty list comes back
        // empty.
        dest.writeTypedList(this.pics);
        dest.writeParcelable(this.setting, flags);
        dest.writeInt(this.pic_index);
        dest.writeLong(this.server_time);
    }

    protected LiveEntity(Parcel in) {
        this.id = in.readInt();
        this.summary = in.readString();
        this.type_id = in.readInt();
        this.level_id = in.readInt();
        this.title = in.readString();
        this.descr = in.readString();
        this.start_at = in.readString();
        this.end_at = in.readString();
        this.cover = in.readString();
        this.price = in.readFloat();
        this.free_flag = in.readInt();
        this.likes = in.readInt();
        this.views = in.readInt();
        this.is_signup = in.readInt();
        this.share_url = in.readString();
        // category and setting come back null when null was written.
        this.category = in.readParcelable(LiveCategoryEntity.class.getClassLoader());
        this.pics = in.createTypedArrayList(LivePaintEntity.CREATOR);
        this.setting = in.readParcelable(LiveSettingEntity.class.getClassLoader());
        this.pic_index = in.readInt();
        this.server_time = in.readLong();
    }

    public static final Parcelable.Creator<LiveEntity> CREATOR = new Parcelable
            .Creator<LiveEntity>() {
        @Override
        public LiveEntity createFromParcel(Parcel source) {
            return new LiveEntity(source);
        }

        @Override
        public LiveEntity[] newArray(int size) {
            return new LiveEntity[size];
        }
    };
}
