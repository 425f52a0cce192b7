/*
 * Describes one teacher in public fields, including nested tag, comment and country objects, and
 * makes it transferable between Android components through a Parcel. writeToParcel emits ints,
 * floats, strings, a boolean byte, two typed lists and a parcelable in one fixed sequence, and the
 * Parcel constructor consumes that sequence in lockstep. Comment entries are rebuilt through
 * TeacherCommentEntity.CREATOR, so a teacher parcel embeds whole comment records, each with its
 * own chatroom.
 */
package com.meltavik.leliaolib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TeacherEntity extends MultiItemEntity implements Parcelable {

    public String id;
    public String user_id;
    public String realname;
    public String enname;
    public String avatar;
    public int sex;
    public String intro;
    public int level_id;
    public String intro_audio;
    public int intro_audio_duration;
    public String intro_video;
    public float score;
    public float price;
    public int chat_time;
    public int fans;
    public int courses;
    public int comments;
    public int status;
    public String created_at;
    public String avatar_thumb;
    public int online_flag;
    public boolean is_favorited;
    public List<ChildrenEntity> tags;
    public int accent;
    public List<TeacherCommentEntity> commentList;
    public CountryEntity country;

    public TeacherEntity() {

    }

    /**
     * Builds a debug string by plain concatenation, so null fields print as "null", and tags,
     * commentList and country are rendered through their own toString methods.
     */
    @Override
    public String toString() {
        return "TeacherEntity{" +
                "id='" + id + '\'' +
                ", user_id='" + user_id + '\'' +
                ", realname='" + realname + '\'' +
                ", enname='" + enname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", sex=" + sex +
                ", intro='" + intro + '\'' +
                ", intro_audio='" + intro_audio + '\'' +
                ", intro_audio_duration=" + intro_audio_duration +
                ", intro_video='" + intro_video + '\'' +
                ", score=" + score +
                ", price=" + price +
                ", chat_time=" + chat_time +
                ", fans=" + fans +
                ", courses=" + courses +
                ", comments=" + comments +
                ", status=" + status +
                ", created_at='" + created_at + '\'' +
                ", avatar_thumb='" + avatar_thumb + '\'' +
                ", online_flag=" + online_flag +
                ", is_favorited=" + is_favorited +
                ", tags=" + tags +
                ", accent=" + accent +
                ", commentList=" + commentList +
                ", country=" + country +
                '}';
    }

    /**
     * Must read in exactly the sequence writeToParcel writes. level_id comes fourth, right after
     * realname rather than where it is declared, so any new field must be inserted at the same
     * position in both methods.
     */
    protected TeacherEntity(Parcel in) {
        this.id = in.readString();
        this.user_id = in.readString();
        this.realname = in.readString();
        this.level_id = in.readInt();
        this.enname = in.readString();
        this.avatar = in.readString();
        this.sex = in.readInt();
        this.intro = in.readString();
        this.intro_audio = in.readString();
        this.intro_audio_duration = in.readInt();
        this.intro_video = in.readString();
        this.score = in.readFloat();
        this.price = in.readFloat();
        this.chat_time = in.readInt();
        this.fans = in.readInt();
        this.courses = in.readInt();
        this.comments = in.readInt();
        this.status = in.readInt();
        this.created_at = in.readString();
        this.avatar_thumb = in.readString();
        this.online_flag = in.readInt();
        // The flag travels as a single byte, and any nonzero byte reads as true; the writer only
        // ever emits 1 or 0.
        this.is_favorited = in.readByte() != 0;
        // Each element is rebuilt with ChildrenEntity.CREATOR. If writeTypedList was given a null
        // list, it wrote a negative count, and this call then returns null rather than an empty
        // list, so callers must null-check tags.
        this.tags = in.createTypedArrayList(ChildrenEntity.CREATOR);
        this.accent = in.readInt();
        // Follows the same rule as tags: each comment goes through TeacherCommentEntity's Parcel
        // constructor, and a null list stays null.
        this.commentList = in.createTypedArrayList(TeacherCommentEntity.CREATOR);
        // A country written as null round-trips as null.
        this.country = in.readParcelable(CountryEntity.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.user_id);
        dest.writeString(this.realname);
        dest.writeInt(this.level_id);
        dest.writeString(this.enname);
        dest.writeString(this.avatar);
        dest.writeInt(this.sex);
        dest.writeString(this.intro);
        dest.writeString(this.intro_audio);
        dest.writeInt(this.intro_audio_duration);
        dest.writeString(this.intro_video);
        dest.writeFloat(this.score);
        dest.writeFloat(this.price);
        dest.writeInt(this.chat_time);
        dest.writeInt(this.fans);
        dest.writeInt(this.courses);
        dest.writeInt(this.comments);
        dest.writeInt(this.status);
        dest.writeString(this.created_at);
        dest.writeString(this.avatar_thumb);
        dest.writeInt(this.online_flag);
        // Encodes the boolean as byte 1 or 0 to match the readByte in the constructor.
        dest.writeByte(this.is_favorited ? (byte) 1 : (byte) 0);
        // Writes a count followed by each element's own parcel form; a null list is written as a
        // negative count.
        dest.writeTypedList(this.tags);
        dest.writeInt(this.accent);
        dest.writeTypedList(this.commentList);
        dest.writeParcelable(this.country, flags);
    }

    /**
     * The framework calls this to rebuild a TeacherEntity from a Parcel; newArray returns an array
     * of nulls for the framework to fill.
     */
    public static final Creator<TeacherEntity> CREATOR = new Creator<TeacherEntity>() {
        @Override
        public TeacherEntity createFromParcel(Parcel source) {
            return new TeacherEntity(source);
        }

        @Override
        public TeacherEntity[] newArray(int size) {
            return new TeacherEntity[size];
        }
    };
}
