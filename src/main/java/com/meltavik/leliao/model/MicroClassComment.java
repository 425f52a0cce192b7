/*
 * One comment on a micro class: the class it belongs to, a rating count, a long named sountTime,
 * the text, the commenter's avatar URL and name, and the time as a String. All seven values come
 * in through the one constructor and setters can change them. toJson comes from BaseModel, so
 * every field becomes a JSON key.
 */
package com.meltavik.leliao.model;

/**
 * 微课评论的实体类
 */
public class MicroClassComment extends BaseModel{
    /**
     * Package-private fields, so same-package code can read and write them directly without going
     * through the setters.
     */
    String classNo;
    int ratingCount;
    /**
     * The name is kept as spelled; getSountTime and setSountTime follow it, and Gson writes the
     * key as sountTime.
     */
    long sountTime;
    String content;
    String avatarUrl;
    String name;
    String commentTime;

    @Override
    public String toString() {
        return "MicroClassComment{" +
                "classNo='" + classNo + '\'' +
                ", ratingCount=" + ratingCount +
                ", sountTime=" + sountTime +
                ", content='" + content + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                ", name='" + name + '\'' +
                ", commentTime='" + commentTime + '\'' +
                '}';
    }

    /**
     * The class has no no-argument constructor, so every caller passes all seven values in this
     * order.
     */
    public MicroClassComment(String classNo, int ratingCount, long sountTime, String content, String avatarUrl, String name, String commentTime) {
        this.classNo = classNo;
        this.ratingCount = ratingCount;
        this.sountTime = sountTime;
        this.content = content;
        this.avatarUrl = avatarUrl;
        this.name = name;
        this.commentTime = commentTime;
    }

    public String getClassNo() {
        return classNo;
    }

    public void setClassNo(String classNo) {
        this.classNo = classNo;
    }

    public int getRatingCount() {
        return ratingCount;
    }

    public void setRatingCount(int ratingCount) {
        this.ratingCount = ratingCount;
    }

    public long getSountTime() {
        return sountTime;
    }

    public void setSountTime(long sountTime) {
        this.sountTime = sountTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }
}
