/*
 * Plain Parcelable holder for one lesson together with its course info and courseware list, so the
 * whole tree crosses in one Parcel. writeToParcel and the Parcel constructor must list the fields
 * in the same order.
 */
package com.meltavik.leliaolib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class LessonEntity implements Parcelable {
	public int id;
	public int course_id;
	public int no;
	public String title;
	public String title_en;
	public int lesson_time;
	public int unlock_time;
	public int status;
	public int learned_time;
	public float progress;
	public String handout_url;

	public CourseInfoEntity course;
	public List<CourseWareEntity> files;

	public LessonEntity() {
	}

	@Override
	public String toString() {
		// Leaves out title_en and handout_url; course and files are rendered through their own
		// toString.
		return "LessonEntity{" +
				"id=" + id +
				", course_id=" + course_id +
				", no=" + no +
				", title='" + title + '\'' +
				", lesson_time=" + lesson_time +
				", unlock_time=" + unlock_time +
				", status=" + status +
				", learned_time=" + learned_time +
				", progress=" + progress +
				", course=" + course +
				", files=" + files +
				'}';
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.id);
		dest.writeInt(this.course_id);
		dest.writeInt(this.no);
		dest.writeString(this.title);
		dest.writeString(this.title_en);
		dest.writeInt(this.lesson_time);
		dest.writeInt(this.unlock_time);
		dest.writeInt(this.status);
		dest.writeInt(this.learned_time);
		dest.writeFloat(this.progress);
		dest.writeString(this.handout_url);
		dest.writeParcelable(this.course, flags);
		// Writes a length prefix and then each CourseWareEntity; a null list is written as length
		// -1 and createTypedArrayList reads it back as null, so files stays null rather than
		// becoming empty.
		dest.writeTypedList(this.files);
	}

	protected LessonEntity(Parcel in) {
		this.id = in.readInt();
		this.course_id = in.readInt();
		this.no = in.readInt();
		this.title = in.readString();
		this.title_en = in.readString();
		this.lesson_time = in.readInt();
		this.unlock_time = in.readInt();
		this.status = in.readInt();
		this.learned_time = in.readInt();
		this.progress = in.readFloat();
		this.handout_url = in.readString();
		// Null when null was written; otherwise rebuilt through the class found by this loader.
		this.course = in.readParcelable(CourseInfoEntity.class.getClassLoader());
		this.files = in.createTypedArrayList(CourseWareEntity.CREATOR);
	}

	public static final Parcelable.Creator<LessonEntity> CREATOR = new Parcelable.Creator<LessonEntity>() {
		@Override
		public LessonEntity createFromParcel(Parcel source) {
			return new LessonEntity(source);
		}

		@Override
		public LessonEntity[] newArray(int size) {
			return new LessonEntity[size];
		}
	};
}
