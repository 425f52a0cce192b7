/*
 * Carries one program record, including a nested teacher, topic, detail and an older program of
 * the same type, and parcels it so Android can pass it between components. writeToParcel writes
 * the twenty fields in declaration order, and the Parcel constructor, reached through CREATOR,
 * reads them in that same order, so edits to one must be mirrored in the other. Because
 * older_radio is itself an FMProgram, both writing and reading recurse down the chain until they
 * reach a null link. toString recurses into nested objects the same way.
 */
package com.meltavik.leliaolib.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class FMProgram implements Parcelable{

    private long id;
    private long radio_topic_id;
    private String title;
    /**
     * teacher_id is a String here, while id and radio_topic_id are longs, so it is parceled with
     * writeString and readString.
     */
    private String teacher_id;
    private int views;
    private int likes;
    private int is_like;
    private int flag;
    private String cover;
    private String audio;
    private int audio_duration;
    private String publish_at;
    private int status;
    private String created_at;
    private String updated_at;
    private TeacherEntity teacher;
    private FM radio_topic;
    private FMProgramDetail radio_detail;
    /**
     * older_radio points to another FMProgram. A chain of them is parceled and printed link by
     * link, so the chain must end in null. A reference loop would make writeToParcel and toString
     * recurse without end.
     */
    private FMProgram older_radio;
    /**
     * share_url is written after all the nested objects, so it is the last value read. A nested
     * object that reads a different amount than it wrote would corrupt it.
     */
    private String share_url;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getRadio_topic_id() {
        return radio_topic_id;
    }

    public void setRadio_topic_id(long radio_topic_id) {
        this.radio_topic_id = radio_topic_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public int getAudio_duration() {
        return audio_duration;
    }

    public void setAudio_duration(int audio_duration) {
        this.audio_duration = audio_duration;
    }

    public String getPublish_at() {
        return publish_at;
    }

    public void setPublish_at(String publish_at) {
        this.publish_at = publish_at;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public TeacherEntity getTeacher() {
        return teacher;
    }

    public void setTeacher(TeacherEntity teacher) {
        this.teacher = teacher;
    }

    public FM getRadio_topic() {
        return radio_topic;
    }

    public void setRadio_topic(FM radio_topic) {
        this.radio_topic = radio_topic;
    }

    public FMProgramDetail getRadio_detail() {
        return radio_detail;
    }

    public void setRadio_detail(FMProgramDetail radio_detail) {
        this.radio_detail = radio_detail;
    }

    public FMProgram getOlder_radio() {
        return older_radio;
    }

    public void setOlder_radio(FMProgram older_radio) {
        this.older_radio = older_radio;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    /**
     * Returns 0 because no field carries a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The writes follow declaration order: two longs, two Strings, four ints, two Strings, an int,
     * a String, an int, two Strings, four Parcelables and a final String. The constructor depends
     * on this exact sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeLong(this.radio_topic_id);
        dest.writeString(this.title);
        dest.writeString(this.teacher_id);
        dest.writeInt(this.views);
        dest.writeInt(this.likes);
        dest.writeInt(this.is_like);
        dest.writeInt(this.flag);
        dest.writeString(this.cover);
        dest.writeString(this.audio);
        dest.writeInt(this.audio_duration);
        dest.writeString(this.publish_at);
        dest.writeInt(this.status);
        dest.writeString(this.created_at);
        dest.writeString(this.updated_at);
        dest.writeParcelable(this.teacher, flags);
        dest.writeParcelable(this.radio_topic, flags);
        dest.writeParcelable(this.radio_detail, flags);
        // Writing older_radio calls its own writeToParcel, which writes its own older_radio in
        // turn. A null link writes only a null marker and ends the recursion.
        dest.writeParcelable(this.older_radio, flags);
        dest.writeString(this.share_url);
    }

    public FMProgram() {
    }

    /**
     * Mirrors writeToParcel position by position. It is protected, so outside the package and
     * outside subclasses instances come from CREATOR.
     */
    protected FMProgram(Parcel in) {
        this.id = in.readLong();
        this.radio_topic_id = in.readLong();
        this.title = in.readString();
        this.teacher_id = in.readString();
        this.views = in.readInt();
        this.likes = in.readInt();
        this.is_like = in.readInt();
        this.flag = in.readInt();
        this.cover = in.readString();
        this.audio = in.readString();
        this.audio_duration = in.readInt();
        this.publish_at = in.readString();
        this.status = in.readInt();
        this.created_at = in.readString();
        this.updated_at = in.readString();
        this.teacher = in.readParcelable(TeacherEntity.class.getClassLoader());
        this.radio_topic = in.readParcelable(FM.class.getClassLoader());
        this.radio_detail = in.readParcelable(FMProgramDetail.class.getClassLoader());
        // FMProgram's own class loader finds this class's CREATOR, which calls this constructor
        // again for the nested program.
        this.older_radio = in.readParcelable(FMProgram.class.getClassLoader());
        this.share_url = in.readString();
    }

    /**
     * Android looks up CREATOR by name. createFromParcel delegates to the Parcel constructor, and
     * newArray allocates an array of nulls.
     */
    public static final Creator<FMProgram> CREATOR = new Creator<FMProgram>() {
        @Override
        public FMProgram createFromParcel(Parcel source) {
            return new FMProgram(source);
        }

        @Override
        public FMProgram[] newArray(int size) {
            return new FMProgram[size];
        }
    };

    @Override
    public String toString() {
        // radio_detail prints through FMProgramDetail's toString. That class defines none, so it
        // shows Object's class name and hash code rather than its fields.
        return "FMProgram{" +
                "id=" + id +
                ", radio_topic_id=" + radio_topic_id +
                ", title='" + title + '\'' +
                ", teacher_id='" + teacher_id + '\'' +
                ", views=" + views +
                ", likes=" + likes +
                ", is_like=" + is_like +
                ", flag=" + flag +
                ", cover='" + cover + '\'' +
                ", audio='" + audio + '\'' +
                ", audio_duration=" + audio_duration +
                ", publish_at='" + publish_at + '\'' +
                ", status=" + status +
                ", created_at='" + created_at + '\'' +
                ", updated_at='" + updated_at + '\'' +
                ", teacher=" + teacher +
                ", radio_topic=" + radio_topic +
                ", radio_detail=" + radio_detail +
                ", older_radio=" + older_radio +
                ", share_url='" + share_url + '\'' +
                '}';
    }
}
