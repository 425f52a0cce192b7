/*
 * Plain holder for one chat message, with a getter and setter per field; XMPPService.onMessage
 * fills one for each received message and takes its id from the database insert.
 */
package com.meltavik.leliao.xmpp;

import java.io.Serializable;

/**
 * One chat message, a row of the msg_info table. Serializable because it is passed in a broadcast
 * Intent.
 */
public class ChatItem implements Serializable {
    /**
     * Row id returned by DBHelper.insertMsgInfo; 0 until the item has been inserted.
     */
    private int id;
    /**
     * The signed-in user's own id, not the other party's.
     */
    private String userId;
    private String message;
    /**
     * Epoch milliseconds: the payload's timestamp when present, otherwise the receiving device's
     * clock.
     */
    private long time;
    /**
     * Received messages are stored with 1; read through getPlayed and written through setIsPlayed.
     */
    private int isPlayed;
    /**
     * Full XMPP addresses of sender and recipient; the sender's id part is kept separately in
     * teacher_user_id.
     */
    private String from_add;
    private String to_add;
    private String img_origin_url;
    private String local_img_url;
    private String thumb_url;
    private String audio_origin_url;
    private String local_audio_url;
    /**
     * Voice length as given in the payload's body; only set for voice messages.
     */
    private int duration;
    /**
     * onMessage stores 0 when the chat with this sender is open in front and 1 otherwise.
     */
    private int readStatus;
    /**
     * Received messages are stored with XMPPUtils.SENT.
     */
    private int sendStatus;
    private String teacher_id;
    /**
     * The other party's id, taken from the sender address; also the key of its conversation.
     */
    private String teacher_user_id;
    /**
     * One of the XMPPUtils message kinds, such as TXT_RECEIVER, PICTURE_RECEIVER or VOICE_RECEIVER
     * for received text, pictures and voice.
     */
    private int type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getPlayed() {
        return isPlayed;
    }

    public void setIsPlayed(int isPlayed) {
        this.isPlayed = isPlayed;
    }

    public String getFrom_add() {
        return from_add;
    }

    public void setFrom_add(String from_add) {
        this.from_add = from_add;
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

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public int getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(int sendStatus) {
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
