/*
 * Parcelable holder for three strings, written and read in the order push_url, pull_url, room_id;
 * LiveEntity nests one and writes it with writeParcelable.
 */
package com.meltavik.leliaolib.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveSettingEntity implements Parcelable {
	public String push_url;
	public String pull_url;
	public String room_id;




	public LiveSettingEntity() {
	}


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// All three fields are strings, so each may be null and still round-trip through
		// writeString and readString.
		dest.writeString(this.push_url);
		dest.writeString(this.pull_url);
		dest.writeString(this.room_id);
	}

	protected LiveSettingEntity(Parcel in) {
		this.push_url = in.readString();
		this.pull_url = in.readString();
		this.room_id = in.readString();
	}

	public static final Parcelable.Creator<LiveSettingEntity> CREATOR = new Parcelable
			.Creator<LiveSettingEntity>() {
		@Override
		public LiveSettingEntity createFromParcel(Parcel source) {
			return new LiveSettingEntity(source);
		}

		@Override
		public LiveSettingEntity[] newArray(int size) {
			return new LiveSettingEntity[size];
		}
	};
}
