/*
 * Carries one tag entry with its own id, its parent's id, names in two languages, a sort value,
 * status and a flag, and makes it Parcelable. The Parcel constructor and writeToParcel share one
 * field order, the one given in the comment on writeToParcel.
 */
package com.meltavik.leliaolib.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ChildrenEntity implements Parcelable {
    public int major_flag;
    public int id;
    public int parent_id;
    public String tag_name;
    public String tag_name_en;
    public int sort_flag;
    public int status;

    public ChildrenEntity() {
    }

    /**
     * Reads major_flag last even though it is the first field declared, matching where
     * writeToParcel puts it.
     */
    protected ChildrenEntity(Parcel in) {
        id = in.readInt();
        parent_id = in.readInt();
        tag_name = in.readString();
        tag_name_en = in.readString();
        sort_flag = in.readInt();
        status = in.readInt();
        major_flag = in.readInt();
    }

    /**
     * Lets Android rebuild single objects and arrays of this type from a Parcel; the name CREATOR
     * is required by the Parcelable contract.
     */
    public static final Creator<ChildrenEntity> CREATOR = new Creator<ChildrenEntity>() {
        @Override
        public ChildrenEntity createFromParcel(Parcel in) {
            return new ChildrenEntity(in);
        }

        @Override
        public ChildrenEntity[] newArray(int size) {
            return new ChildrenEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must match the Parcel constructor order: id, parent_id, tag_name, tag_name_en, sort_flag,
     * status, major_flag.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(parent_id);
        dest.writeString(tag_name);
        dest.writeString(tag_name_en);
        dest.writeInt(sort_flag);
        dest.writeInt(status);
        dest.writeInt(major_flag);
    }
}
