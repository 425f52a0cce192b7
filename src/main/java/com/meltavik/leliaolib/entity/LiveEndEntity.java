/*
 * Parcelable record of an id, six strings and a long. writeToParcel copies them in one fixed order
 * and the Parcel constructor reads them back in that same order.
 */
package com.meltavik.leliaolib.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveEndEntity implements Parcelable {
	public int id;
	public String rank_url;
	public String rank_share_url;
	public String title;
	public String summary;
	public String cover;
	public String descr;
	public long share_view_time;

	public LiveEndEntity() {
	}


	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.id);
		dest.writeString(this.rank_url);
		dest.writeString(this.rank_share_url);
		dest.writeString(this.title);
		dest.writeString(this.summary);
		dest.writeString(this.cover);
		dest.writeString(this.descr);
		// share_view_time is a primitive long sent with writeLong and readLong, so it cannot be
		// null and an unset value arrives as 0.
		dest.writeLong(this.share_view_time);
	}

	protected LiveEndEntity(Parcel in) {
		this.id = in.readInt();
		this.rank_url = in.readString();
		this.rank_share_url = in.readString();
		this.title = in.readString();
		this.summary = in.readString();
		this.cover = in.readString();
		this.descr = in.readString();
		this.share_view_time = in.readLong();
	}

	/**
	 * Creator that Parcel-based APIs call to rebuild instances; newArray returns an array whose
	 * slots are all null.
	 */
	public static final Parcelable.Creator<LiveEndEntity> CREATOR = new Parcelable
			.Creator<LiveEndEntity>() {
		@Override
		public LiveEndEntity createFromParcel(Parcel source) {
			return new LiveEndEntity(source);
		}

		@Override
		public LiveEndEntity[] newArray(int size) {
			return new LiveEndEntity[size];
		}
	};
}
