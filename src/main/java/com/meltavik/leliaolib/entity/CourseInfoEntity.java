/*
 * Carries the full data for one course as a Parcelable: its counts and flags, a category object, a
 * detail object and a list of lessons. The Parcel constructor reads the scalar fields, then the
 * two nested Parcelables, then the typed list, which is exactly the order writeToParcel writes
 * them. Category, detail and the lesson list are parcelled by their own classes' code.
 */
package com.meltavik.leliaolib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CourseInfoEntity implements Parcelable {

    public int id;
    public String title;
    public String title_en;
    public int category_id;
    public String icon;
    public String cover;
    public int lessons;
    public int course_time;
    public int learns;
    /**
     * A String here, unlike the float ratings in CourseEntity, so it has to be parsed before it
     * can be used in maths.
     */
    public String ratings;
    public int comments;
    public int favorites;
    public int sort_flag;
    public int status;
    public String share_url;
    public int is_favorite;
    public CourseCategoryEntity category;
    public CourseDetailEntity detail;
    public List<LessonEntity> lesson_list;

    public CourseInfoEntity() {
    }

    /**
     * Order must match writeToParcel: sixteen plain fields, then category, detail and lesson_list;
     * a mismatch shifts every later value.
     */
    protected CourseInfoEntity(Parcel in) {
        id = in.readInt();
        title = in.readString();
        title_en = in.readString();
        category_id = in.readInt();
        icon = in.readString();
        cover = in.readString();
        lessons = in.readInt();
        course_time = in.readInt();
        learns = in.readInt();
        ratings = in.readString();
        comments = in.readInt();
        favorites = in.readInt();
        sort_flag = in.readInt();
        status = in.readInt();
        share_url = in.readString();
        is_favorite = in.readInt();
        category = in.readParcelable(CourseCategoryEntity.class.getClassLoader());
        detail = in.readParcelable(CourseDetailEntity.class.getClassLoader());
        // Rebuilds the list with LessonEntity.CREATOR, and returns null if writeTypedList was
        // given a null list.
        lesson_list = in.createTypedArrayList(LessonEntity.CREATOR);
    }

    public static final Creator<CourseInfoEntity> CREATOR = new Creator<CourseInfoEntity>() {
        @Override
        public CourseInfoEntity createFromParcel(Parcel in) {
            return new CourseInfoEntity(in);
        }

        @Override
        public CourseInfoEntity[] newArray(int size) {
            return new CourseInfoEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(title_en);
        dest.writeInt(category_id);
        dest.writeString(icon);
        dest.writeString(cover);
        dest.writeInt(lessons);
        dest.writeInt(course_time);
        dest.writeInt(learns);
        dest.writeString(ratings);
        dest.writeInt(comments);
        dest.writeInt(favorites);
        dest.writeInt(sort_flag);
        dest.writeInt(status);
        dest.writeString(share_url);
        dest.writeInt(is_favorite);
        dest.writeParcelable(category, flags);
        dest.writeParcelable(detail, flags);
        // Writes the lesson count followed by each element; createTypedArrayList in the
        // constructor reads it back in that form.
        dest.writeTypedList(lesson_list);
    }
}
