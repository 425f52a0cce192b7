/*
 * Mutable data holder for one chat message with 22 fields and plain getters and setters. Unlike
 * the other entities here it is neither Parcelable nor linked to a DAO session. Every numeric
 * field is boxed, so any of them can be null until it is set.
 */
package com.meltavik.leliaolib.entity;

public class MessageInfo {

    /**
     * Boxed fields default to null; unboxing one that was never set, for example getDuration()
     * into an int, throws NullPointerException.
     */
    private Long id;
    private String user_id;
    private String message;
    /**
     * time is a Long object, so compare values with equals after a null check; == on two Long
     * objects compares references outside the small range of values the JVM caches.
     */
    private Long time;
    private String text_color_red;
    private Integer isPlayed;
    private String from_add;
    private String url;
    private String cover;
    private String title;
    private String to_add;
    private String img_origin_url;
    private String local_img_url;
    private String thumb_url;
    private String audio_origin_url;
    private String local_audio_url;
    private Integer duration;
    private Integer readStatus;
    private Integer sendStatus;
    private String teacher_id;
    private String teacher_user_id;
    private Integer type;

    /**
     * Leaves every field null.
     */
    public MessageInfo() {
    }

    /**
     * Sets only id; every other field, including the numeric ones, stays null.
     */
    public MessageInfo(Long id) {
        this.id = id;
    }

    /**
     * Assigns each argument to the field of the same name in declared order. The arguments are
     * positional and 15 of them are String, so swapping two string arguments, such as
     * img_origin_url and local_img_url, still compiles but stores each value in the other field.
     */
    public MessageInfo(Long id, String user_id, String message, Long time, String text_color_red, Integer isPlayed, String from_add, String url, String cover, String title, String to_add, String img_origin_url, String local_img_url, String thumb_url, String audio_origin_url, String local_audio_url, Integer duration, Integer readStatus, Integer sendStatus, String teacher_id, String teacher_user_id, Integer type) {
        this.id = id;
        this.user_id = user_id;
        this.message = message;
        this.time = time;
        this.text_color_red = text_color_red;
        this.isPlayed = isPlayed;
        this.from_add = from_add;
        this.url = url;
        this.cover = cover;
        this.title = title;
        this.to_add = to_add;
        this.img_origin_url = img_origin_url;
        this.local_img_url = local_img_url;
        this.thumb_url = thumb_url;
        this.audio_origin_url = audio_origin_url;
        this.local_audio_url = local_audio_url;
        this.duration = duration;
        this.readStatus = readStatus;
        this.sendStatus = sendStatus;
        this.teacher_id = teacher_id;
        this.teacher_user_id = teacher_user_id;
        this.type = type;
    }

    /**
     * Returns null for objects built by the no-argument constructor until setId is called.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public String getText_color_red() {
        return text_color_red;
    }

    public void setText_color_red(String text_color_red) {
        this.text_color_red = text_color_red;
    }

    /**
     * Returns the stored Integer unchanged, or null if never set; no default value is supplied.
     */
    public Integer getIsPlayed() {
        return isPlayed;
    }

    public void setIsPlayed(Integer isPlayed) {
        this.isPlayed = isPlayed;
    }

    public String getFrom_add() {
        return from_add;
    }

    public void setFrom_add(String from_add) {
        this.from_add = from_add;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTo_add() {
        return to_add;
    }

    public void setTo_add(String to_add) {
        this.to_add = to_add;
    }

    public String getImg_origin_url() {
        return img_origin_url;
    }

    public void setImg_origin_url(String img_origin_url) {
        this.img_origin_url = img_origin_url;
    }

    public String getLocal_img_url() {
        return local_img_url;
    }

    public void setLocal_img_url(String local_img_url) {
        this.local_img_url = local_img_url;
    }

    public String getThumb_url() {
        return thumb_url;
    }

    public void setThumb_url(String thumb_url) {
        this.thumb_url = thumb_url;
    }

    public String getAudio_origin_url() {
        return audio_origin_url;
    }

    public void setAudio_origin_url(String audio_origin_url) {
        this.audio_origin_url = audio_origin_url;
    }

    public String getLocal_audio_url() {
        return local_audio_url;
    }

    public void setLocal_audio_url(String local_audio_url) {
        this.local_audio_url = local_audio_url;
    }

    public Integer getDuration() {
        return duration;
    }

    /**
     * Stores the value as given with no range check, so negative numbers and null are accepted.
     */
    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public Integer getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(Integer readStatus) {
        this.readStatus = readStatus;
    }

    public Integer getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(Integer sendStatus) {
        this.sendStatus = sendStatus;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public String getTeacher_user_id() {
        return teacher_user_id;
    }

    public void setTeacher_user_id(String teacher_user_id) {
        this.teacher_user_id = teacher_user_id;
    }

    public Integer getType() {
        return type;
    }

    /**
     * Accepts any Integer including null; no mapping or validation of the value happens here.
     */
    public void setType(Integer type) {
        this.type = type;
    }

}
