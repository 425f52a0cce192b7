/*
 * Small Parcelable record of an id and two names, written and read in the order id, name, enname.
 */
package com.meltavik.leliaolib.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveCategoryEntity implements Parcelable {
	public int id;
	public String name;
	public String enname;

	public LiveCategoryEntity() {
	}


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.id);
		dest.writeString(this.name);
		dest.writeString(this.enname);
	}

	protected LiveCategoryEntity(Parcel in) {
		this.id = in.readInt();
		this.name = in.readString();
		this.enname = in.readString();
	}

	/**
	 * Parcel uses this creator to rebuild instances, including when LiveEntity reads its category
	 * through readParcelable.
	 */
	public static final Parcelable.Creator<LiveCategoryEntity> CREATOR = new Parcelable
			.Creator<LiveCategoryEntity>() {
		@Override
		public LiveCategoryEntity createFromParcel(Parcel source) {
			return new LiveCategoryEntity(source);
		}

		@Override
		public LiveCategoryEntity[] newArray(int size) {
			return new LiveCategoryEntity[size];
		}
	};
}
