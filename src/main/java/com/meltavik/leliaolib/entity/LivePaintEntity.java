/*
 * Parcelable pair of a picture path and an int flag, written and read in that order; LiveEntity
 * keeps a list of these and rebuilds it with this CREATOR.
 */
package com.meltavik.leliaolib.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class LivePaintEntity implements Parcelable {
	public String pic_path;
	public int preview_flag;



	public LivePaintEntity() {
	}


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.pic_path);
		dest.writeInt(this.preview_flag);
	}

	protected LivePaintEntity(Parcel in) {
		this.pic_path = in.readString();
		this.preview_flag = in.readInt();
	}

	/**
	 * createTypedArrayList in LiveEntity calls createFromParcel once for each list element.
	 */
	public static final Parcelable.Creator<LivePaintEntity> CREATOR = new Parcelable
			.Creator<LivePaintEntity>() {
		@Override
		public LivePaintEntity createFromParcel(Parcel source) {
			return new LivePaintEntity(source);
		}

		@Override
		public LivePaintEntity[] newArray(int size) {
			return new LivePaintEntity[size];
		}
	};
}
