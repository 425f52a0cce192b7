/*
 * Describes a card product with price, amount, validity and status, and makes it Parcelable so it
 * can be passed between Android components; the Parcel constructor and writeToParcel must stay
 * field for field in the same order.
 */
package com.meltavik.leliaolib.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Chatcard implements Parcelable {

    public static final Creator<Chatcard> CREATOR = new Creator<Chatcard>() {
        @Override
        public Chatcard createFromParcel(Parcel in) {
            return new Chatcard(in);
        }

        @Override
        public Chatcard[] newArray(int size) {
            return new Chatcard[size];
        }
    };
    /**
     * id : 1
     * type_id : 1
     * title : 会话卡五元
     * descr : 无法使用存款
     * cover :
     * amount : 5
     * price : 6
     * status : 1
     * valid_days : 1
     */

    public int id;
    public int type_id;
    public String title;
    public String descr;
    public String cover;
    /**
     * Kept as float, so sums of several amounts can pick up rounding error.
     */
    public float amount;
    public float price;
    public int valid_days;
    public int status;

    public Chatcard() {
    }

    /**
     * Order mirrors writeToParcel exactly: two ints, three strings, two floats, then valid_days
     * before status; swapping valid_days and status on one side alone would silently exchange
     * their values.
     */
    protected Chatcard(Parcel in) {
        id = in.readInt();
        type_id = in.readInt();
        title = in.readString();
        descr = in.readString();
        cover = in.readString();
        amount = in.readFloat();
        price = in.readFloat();
        valid_days = in.readInt();
        status = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(type_id);
        dest.writeString(title);
        dest.writeString(descr);
        dest.writeString(cover);
        dest.writeFloat(amount);
        dest.writeFloat(price);
        dest.writeInt(valid_days);
        dest.writeInt(status);
    }
}
