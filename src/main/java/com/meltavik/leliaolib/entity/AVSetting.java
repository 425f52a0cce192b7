/*
 * Holds call recording flags and the chat type, carries them across Android components through a
 * Parcel, and turns the raw fields into booleans and a numeric call type.
 */
package com.meltavik.leliaolib.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AVSetting implements Parcelable {


    /**
     * record_audio : 0
     * record_video : 0
     * chat_type : audio
     */

    public int record_audio;
    public int record_video;
    public String chat_type;

    public AVSetting() {
    }

    /**
     * Reads fields in the exact order writeToParcel writes them; changing either side alone shifts
     * every later value.
     */
    protected AVSetting(Parcel in) {
        record_audio = in.readInt();
        record_video = in.readInt();
        chat_type = in.readString();
    }

    public static final Creator<AVSetting> CREATOR = new Creator<AVSetting>() {
        @Override
        public AVSetting createFromParcel(Parcel in) {
            return new AVSetting(in);
        }

        @Override
        public AVSetting[] newArray(int size) {
            return new AVSetting[size];
        }
    };

    /**
     * Only 1 gives true; 0 and any other stored value give false.
     */
    public boolean getRecordVideo() {
        boolean re = false;
        switch (record_video) {
            case 0:
                re = false;
                break;
            case 1:
                re = true;
                break;
        }
        return re;
    }

    /**
     * Same mapping as getRecordVideo, applied to record_audio.
     */
    public boolean getRecordAudio() {
        boolean re = false;
        switch (record_audio) {
            case 0:
                re = false;
                break;
            case 1:
                re = true;
                break;
        }
        return re;
    }

    /**
     * Maps "video" to 2, and "audio" or any other text to 1; chat_type must not be null here,
     * since a switch on a null String throws NullPointerException.
     */
    public int getCallType() {
        int type = 1;
        switch (chat_type) {
            case "audio":
                type = 1;
                break;
            case "video":
                type = 2;
                break;
        }
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(record_audio);
        dest.writeInt(record_video);
        dest.writeString(chat_type);
    }
}
