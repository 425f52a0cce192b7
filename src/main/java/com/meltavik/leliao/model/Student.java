/*
 * Holds one student's profile, account balances, contact fields, tags and two nested statistics
 * objects as plain mutable fields, filled through setters and read back through getters; no method
 * validates, converts or derives any value. Because the class is Serializable, default Java
 * serialization writes every non-transient field, so the tag elements and both statistics objects
 * must themselves be serializable for a write to succeed. No serialVersionUID is declared, so the
 * runtime computes one from the class shape, and adding, removing or retyping a field makes
 * previously serialized instances unreadable.
 */
package com.meltavik.leliao.model;

import java.io.Serializable;
import java.util.List;

/**
 * No constructor is declared, so instances come from the implicit no-argument constructor. Ints
 * and floats start at 0, and every reference, including tags and both statistics objects, stays
 * null until a setter runs.
 */
public class Student extends BaseModel implements Serializable {
    /**
     * Stored and returned by reference: setTags keeps the caller's list and getTags hands the same
     * object back, so mutating the returned list changes this student's tags.
     */
    private List<Children> tags;
    private int id;
    /**
     * Kept as a String while id is an int; the class never relates the two.
     */
    private String user_id;
    private String realname;
    private String avatar;
    private String avatar_thumb;
    private int level_id;
    /**
     * Both balances are binary floats, so decimal amounts such as 0.1 are not stored exactly and
     * repeated additions can drift by small fractions.
     */
    private float balance;
    private float chat_balance;
    private int channel;
    private String enname;
    private int grade_id;
    private int sex;
    private String qq;
    private String mobile;
    private String skype;
    /**
     * Dates and timestamps are held as raw strings with no parsing or format check. Ordering or
     * comparing them depends on whatever text the setter received.
     */
    private String birthday;
    private String level_at;
    private String other_mobile;
    /**
     * Flag-like values are ints rather than booleans; an unset flag reads as 0.
     */
    private int is_vip;
    private int device_tested;
    private String created_at;
    private String updated_at;
    private Lechat_statistics lechat_statistics;
    private Statistics statistics;
    private String push_tags;
    private String tls_sign;
    /**
     * Stored independently of level_id; setting one never changes the other.
     */
    private int self_level_id;
    private String city_name;
    private int city_id;

    public Lechat_statistics getLechat_statistics() {
        return lechat_statistics;
    }

    public void setLechat_statistics(Lechat_statistics lechat_statistics) {
        this.lechat_statistics = lechat_statistics;
    }

    public List<Children> getTags() {
        return tags;
    }

    public void setTags(List<Children> tags) {
        this.tags = tags;
    }

    public int getSelf_level_id() {
        return self_level_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public void setSelf_level_id(int self_level_id) {
        this.self_level_id = self_level_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSkype() {
        return skype;
    }

    public void setSkype(String skype) {
        this.skype = skype;
    }

    public String getLevel_at() {
        return level_at;
    }

    public void setLevel_at(String level_at) {
        this.level_at = level_at;
    }

    public String getAvatar_thumb() {
        return avatar_thumb;
    }

    public void setAvatar_thumb(String avatar_thumb) {
        this.avatar_thumb = avatar_thumb;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setLevel_id(int level_id) {
        this.level_id = level_id;
    }

    public int getLevel_id() {
        return level_id;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }

    public float getBalance() {
        return balance;
    }

    public void setChat_balance(float chat_balance) {
        this.chat_balance = chat_balance;
    }

    public float getChat_balance() {
        return chat_balance;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getChannel() {
        return channel;
    }

    public void setEnname(String enname) {
        this.enname = enname;
    }

    public String getEnname() {
        return enname;
    }

    public void setGrade_id(int grade_id) {
        this.grade_id = grade_id;
    }

    public int getGrade_id() {
        return grade_id;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getSex() {
        return sex;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getQq() {
        return qq;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }

    public void setOther_mobile(String other_mobile) {
        this.other_mobile = other_mobile;
    }

    public String getOther_mobile() {
        return other_mobile;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setDevice_tested(int device_tested) {
        this.device_tested = device_tested;
    }

    public int getDevice_tested() {
        return device_tested;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setStatistics(Statistics statistics) {
        this.statistics = statistics;
    }

    public Statistics getStatistics() {
        return statistics;
    }

    public void setPush_tags(String push_tags) {
        this.push_tags = push_tags;
    }

    public String getPush_tags() {
        return push_tags;
    }

    public void setTls_sign(String tls_sign) {
        this.tls_sign = tls_sign;
    }

    public String getTls_sign() {
        return tls_sign;
    }

    @Override
    public String toString() {
        // Builds a debug string from only some of the fields. realname, avatar, avatar_thumb,
        // birthday, skype, level_at, tags, lechat_statistics, self_level_id and the city fields
        // are left out, and a field added to the class appears here only if it is appended by
        // hand. Contact fields and tls_sign are printed in full.
        return "Student{" +
                "id=" + id +
                ", user_id=" + user_id +
                ", level_id=" + level_id +
                ", balance='" + balance + '\'' +
                ", chat_balance='" + chat_balance + '\'' +
                ", channel=" + channel +
                ", enname='" + enname + '\'' +
                ", grade_id=" + grade_id +
                ", sex=" + sex +
                ", qq='" + qq + '\'' +
                ", mobile='" + mobile + '\'' +
                ", other_mobile='" + other_mobile + '\'' +
                ", is_vip=" + is_vip +
                ", device_tested=" + device_tested +
                ", created_at='" + created_at + '\'' +
                ", updated_at='" + updated_at + '\'' +
                ", statistics=" + statistics +
                ", push_tags='" + push_tags + '\'' +
                ", tls_sign='" + tls_sign + '\'' +
                '}';
    }
}
