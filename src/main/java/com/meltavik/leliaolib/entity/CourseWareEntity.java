/*
 * Holds one courseware record's fields (ids, a file path, preview and sort flags, timestamps) and
 * parcels them for passing between Android components. writeToParcel writes the eight fields in
 * declaration order, and the Parcel constructor, called from CREATOR, reads them back in that same
 * order. toString lists all eight fields for logging.
 */
package com.meltavik.leliaolib.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CourseWareEntity implements Parcelable {

    public int id;
    public int lesson_id;
    public int type_id;
    public String file_path;
    public int preview_flag;
    /**
     * sort_flag has no access modifier, so code outside this package reaches it only through
     * getSort_flag and setSort_flag, yet it is still written to and read from the Parcel.
     */
    int sort_flag;
    public String created_at;
    public String updated_at;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLesson_id() {
        return lesson_id;
    }

    public void setLesson_id(int lesson_id) {
        this.lesson_id = lesson_id;
    }

    public int getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public String getFile_path() {
        return file_path;
    }

    public void setFile_path(String file_path) {
        this.file_path = file_path;
    }

    public int getPreview_flag() {
        return preview_flag;
    }

    public void setPreview_flag(int preview_flag) {
        this.preview_flag = preview_flag;
    }

    public int getSort_flag() {
        return sort_flag;
    }

    public void setSort_flag(int sort_flag) {
        this.sort_flag = sort_flag;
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

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeString accepts null and readString hands it back as null, so an unset file_path or
     * timestamp survives the round trip unchanged.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.lesson_id);
        dest.writeInt(this.type_id);
        dest.writeString(this.file_path);
        dest.writeInt(this.preview_flag);
        dest.writeInt(this.sort_flag);
        dest.writeString(this.created_at);
        dest.writeString(this.updated_at);
    }

    public CourseWareEntity() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: int, int, int, String, int, int, String,
     * String. A change to one method must be mirrored in the other, or later values land in the
     * wrong fields.
     */
    protected CourseWareEntity(Parcel in) {
        this.id = in.readInt();
        this.lesson_id = in.readInt();
        this.type_id = in.readInt();
        this.file_path = in.readString();
        this.preview_flag = in.readInt();
        this.sort_flag = in.readInt();
        this.created_at = in.readString();
        this.updated_at = in.readString();
    }

    /**
     * Android uses this to rebuild instances: createFromParcel delegates to the Parcel
     * constructor, and newArray returns an array of nulls.
     */
    public static final Creator<CourseWareEntity> CREATOR = new Creator<CourseWareEntity>() {
        @Override
        public CourseWareEntity createFromParcel(Parcel source) {
            return new CourseWareEntity(source);
        }

        @Override
        public CourseWareEntity[] newArray(int size) {
            return new CourseWareEntity[size];
        }
    };

    @Override
    public String toString() {
        return "CourseWareEntity{" +
                "id=" + id +
                ", lesson_id=" + lesson_id +
                ", type_id=" + type_id +
                ", file_path='" + file_path + '\'' +
                ", preview_flag=" + preview_flag +
                ", sort_flag=" + sort_flag +
                ", created_at='" + created_at + '\'' +
                ", updated_at='" + updated_at + '\'' +
                '}';
    }
}
