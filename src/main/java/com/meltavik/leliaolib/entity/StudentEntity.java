/*
 * Represents a student both as a greenDAO-backed entity and as an Android Parcelable. Once
 * __setDaoSession attaches a session, update, refresh and delete go through that session's
 * StudentEntityDao. getLechat_statistics and getTags load related rows lazily and cache them on
 * the instance. Parcelling copies only the 28 scalar fields and replaces nulls with 0 or empty
 * strings. An unparcelled copy is therefore detached, and its relations must be loaded again after
 * a session is attached.
 */
package com.meltavik.leliaolib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltavik.leliaolib.db.DaoSession;
import com.meltavik.leliaolib.db.dao.StudentEntityDao;

import de.greenrobot.dao.DaoException;

import java.util.List;

public class StudentEntity implements Parcelable {
    /**
     * Android uses this to rebuild instances through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<StudentEntity> CREATOR = new Creator<StudentEntity>() {
        @Override
        public StudentEntity createFromParcel(Parcel source) {
            return new StudentEntity(source);
        }

        @Override
        public StudentEntity[] newArray(int size) {
            return new StudentEntity[size];
        }
    };
    /**
     * Database key; getTags queries the tag rows by this value.
     */
    private Long id;
    private Integer user_id;
    private Integer level_id;
    private Float balance;
    private Float chat_balance;
    private Integer channel;
    private String realname;
    private String enname;
    private String avatar;
    private String birthday;
    private Integer grade_id;
    private Integer sex;
    private String skype;
    private String qq;
    private String mobile;
    
    private String other_mobile;
    private Integer is_vip;
    private Integer device_tested;
    private String level_at;
    private String created_at;
    private String updated_at;
    private String push_tags;
    private String tls_sign;
    private String city_name;
    private Integer city_id;
    private String avatar_thumb;
    private Integer self_level_id;
    /**
     * Foreign key behind getLechat_statistics; it is compared with lechat_statistics__resolvedKey
     * to decide whether the cached object is stale.
     */
    private Long lechatStatisticsId;
    /**
     * Public, so assigning it directly skips the id and resolved-key bookkeeping of
     * setLechat_statistics. When non-null and never resolved it is returned by getLechat_statistics
     * whatever lechatStatisticsId holds.
     */
    public LechatStatisticsEntity lechat_statistics;
    /**
     * Public and only ever set from outside; it is not parcelled, not passed to any constructor
     * and not shown by toString.
     */
    public FreshPackage fresh_package;
    /**
     * Key that the cached lechat_statistics was loaded or set for; null means nothing has been
     * resolved yet.
     */
    private Long lechat_statistics__resolvedKey;
    /**
     * Not parcelled. It stays null until __setDaoSession supplies a session, and the lazy getters
     * throw DaoException when they must load while it is null.
     */
    private transient DaoSession daoSession;
    /**
     * Derived from daoSession in __setDaoSession; update, refresh and delete throw DaoException
     * while it is null.
     */
    private transient StudentEntityDao myDao;
    /**
     * Reached only through its getter and setter; it is not parcelled and not in toString.
     */
    private String netease_im_token;
    /**
     * Null means not loaded yet; getTags fills it once and resetTags clears it.
     */
    private List<AllTagsEntity> tags;

    public StudentEntity() {
    }

    /**
     * Reads the 28 values in exactly the order writeToParcel writes them. Each read auto-boxes, so
     * no field comes back null: a null city_id written as 0 is read back as Integer 0.
     */
    protected StudentEntity(Parcel in) {
        // Read as a long; a null id that was written as 0 comes back as key 0.
        id = in.readLong();
        user_id = in.readInt();
        level_id = in.readInt();
        // The float fields are read with readFloat to mirror writeFloat; any other read type would
        // shift every later value.
        balance = in.readFloat();
        chat_balance = in.readFloat();
        channel = in.readInt();
        realname = in.readString();
        enname = in.readString();
        avatar = in.readString();
        birthday = in.readString();
        grade_id = in.readInt();
        sex = in.readInt();
        skype = in.readString();
        qq = in.readString();
        mobile = in.readString();
        other_mobile = in.readString();
        is_vip = in.readInt();
        device_tested = in.readInt();
        level_at = in.readString();
        created_at = in.readString();
        updated_at = in.readString();
        push_tags = in.readString();
        tls_sign = in.readString();
        city_name = in.readString();
        city_id = in.readInt();
        avatar_thumb = in.readString();
        self_level_id = in.readInt();
        // A lechatStatisticsId that was null before parcelling comes back as 0L, and
        // getLechat_statistics would then hand 0 to the DAO as a key once a session is attached.
        lechatStatisticsId = in.readLong();
    }

    /**
     * Sets only the key; every other field, lechatStatisticsId included, stays null.
     */
    public StudentEntity(Long id) {
        this.id = id;
    }

    /**
     * Takes the same 28 values in the same order as the parcel layout; the session, cached
     * relations, tags, netease_im_token and fresh_package are left untouched.
     */
    public StudentEntity(Long id, Integer user_id, Integer level_id, Float balance, Float chat_balance, Integer channel, String realname, String enname, String avatar, String birthday, Integer grade_id, Integer sex, String skype, String qq, String mobile,
            String other_mobile, Integer is_vip, Integer device_tested, String level_at, String created_at, String updated_at, String push_tags, String tls_sign, String city_name, Integer city_id, String avatar_thumb, Integer self_level_id,
            Long lechatStatisticsId) {
        this.id = id;
        this.user_id = user_id;
        this.level_id = level_id;
        this.balance = balance;
        this.chat_balance = chat_balance;
        this.channel = channel;
        this.realname = realname;
        this.enname = enname;
        this.avatar = avatar;
        this.birthday = birthday;
        this.grade_id = grade_id;
        this.sex = sex;
        this.skype = skype;
        this.qq = qq;
        this.mobile = mobile;
        this.other_mobile = other_mobile;
        this.is_vip = is_vip;
        this.device_tested = device_tested;
        this.level_at = level_at;
        this.created_at = created_at;
        this.updated_at = updated_at;
        this.push_tags = push_tags;
        this.tls_sign = tls_sign;
        this.city_name = city_name;
        this.city_id = city_id;
        this.avatar_thumb = avatar_thumb;
        this.self_level_id = self_level_id;
        this.lechatStatisticsId = lechatStatisticsId;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity: myDao also becomes null, so update, refresh and delete
        // start throwing.
        myDao = daoSession != null ? daoSession.getStudentEntityDao() : null;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        // Checked before the call so that a detached entity fails with a DaoException rather than
        // a NullPointerException.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Passes this instance itself to the DAO, which deletes the row for its key.
        myDao.delete(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAvatar_thumb() {
        return avatar_thumb;
    }

    public Float getBalance() {
        return balance;
    }

    public String getBirthday() {
        return birthday;
    }

    public Integer getChannel() {
        return channel;
    }

    public Float getChat_balance() {
        return chat_balance;
    }

    public Integer getCity_id() {
        return city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getCreated_at() {
        return created_at;
    }

    public Integer getDevice_tested() {
        return device_tested;
    }

    public String getEnname() {
        return enname;
    }

    public Integer getGrade_id() {
        return grade_id;
    }

    public Long getId() {
        return id;
    }

    public Integer getIs_vip() {
        return is_vip;
    }

    public Long getLechatStatisticsId() {
        return lechatStatisticsId;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public LechatStatisticsEntity getLechat_statistics() {
        // A value assigned directly and never resolved is returned as is, even if
        // lechatStatisticsId has changed since.
        if (lechat_statistics != null && lechat_statistics__resolvedKey == null) {
            return lechat_statistics;
        }
        // Takes a snapshot of the key so that the load and the stored resolved key use the same
        // value, even if setLechatStatisticsId runs meanwhile.
        Long __key = this.lechatStatisticsId;
        // Loads when nothing has been resolved yet or the id has moved. With resolvedKey 5 and
        // lechatStatisticsId changed to 7, equals fails and the row with key 7 is loaded; with
        // both at 5, the cached object is returned.
        if (lechat_statistics__resolvedKey == null || !lechat_statistics__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The DAO load runs outside the lock, so two threads may both load; the later
            // assignment wins.
            LechatStatisticsEntity lechat_statisticsNew = daoSession.getLechatStatisticsEntityDao().load(__key);
            // Value and key are assigned together under the lock, so they change as a pair
            // relative to setLechat_statistics, which holds the same monitor.
            synchronized (this) {
                lechat_statistics = lechat_statisticsNew;
                lechat_statistics__resolvedKey = __key;
            }
        }
        return lechat_statistics;
    }

    public String getLevel_at() {
        return level_at;
    }

    public Integer getLevel_id() {
        return level_id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNetease_im_token() {
        return netease_im_token;
    }

    public String getOther_mobile() {
        return other_mobile;
    }

    public String getPush_tags() {
        return push_tags;
    }

    public String getQq() {
        return qq;
    }

    public String getRealname() {
        return realname;
    }

    public Integer getSelf_level_id() {
        return self_level_id;
    }

    public Integer getSex() {
        return sex;
    }

    public String getSkype() {
        return skype;
    }

    /**
     * To-many relationship, resolved on first access (and after reset).
     * Changes to to-many relations are not persisted, make changes to the target entity.
     */
    public List<AllTagsEntity> getTags() {
        // An unsynchronized check comes first so that later calls return the cached list without
        // taking the lock.
        if (tags == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // Queried by this entity's id through AllTagsEntityDao; a null id is passed as is.
            List<AllTagsEntity> tagsNew = daoSession.getAllTagsEntityDao()._queryStudentEntity_Tags(id);
            synchronized (this) {
                // Checked again inside the lock: if another thread stored a list while this one
                // was querying, that list is kept and this result is dropped.
                if (tags == null) {
                    tags = tagsNew;
                }
            }
        }
        // Returns the cached list object itself, so every caller sees the same instance until
        // resetTags.
        return tags;
    }

    public String getTls_sign() {
        return tls_sign;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public Integer getUser_id() {
        return user_id;
    }

    /**
     * Resets a to-many relationship, making the next get call to query for a fresh result.
     */
    public synchronized void resetTags() {
        // Synchronized on the same monitor as getTags, so the clear cannot interleave with its
        // locked check-and-store.
        tags = null;
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        // Same attachment check as update and delete.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        // Reloads this instance's fields from the database through the DAO.
        myDao.refresh(this);
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAvatar_thumb(String avatar_thumb) {
        this.avatar_thumb = avatar_thumb;
    }

    public void setBalance(Float balance) {
        this.balance = balance;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setChannel(Integer channel) {
        this.channel = channel;
    }

    public void setChat_balance(Float chat_balance) {
        this.chat_balance = chat_balance;
    }

    public void setCity_id(Integer city_id) {
        this.city_id = city_id;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDevice_tested(Integer device_tested) {
        this.device_tested = device_tested;
    }

    public void setEnname(String enname) {
        this.enname = enname;
    }

    public void setGrade_id(Integer grade_id) {
        this.grade_id = grade_id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIs_vip(Integer is_vip) {
        this.is_vip = is_vip;
    }

    /**
     * Setting the object also sets the key and the resolved key to its id, so the next
     * getLechat_statistics returns it without a load; passing null clears all three.
     */
    public void setLechat_statistics(LechatStatisticsEntity lechat_statistics) {
        synchronized (this) {
            this.lechat_statistics = lechat_statistics;
            // If the given object's getId() is null, both keys become null, and the getter's
            // early-return branch then hands back this object unchanged.
            lechatStatisticsId = lechat_statistics == null ? null : lechat_statistics.getId();
            lechat_statistics__resolvedKey = lechatStatisticsId;
        }
    }

    public void setLechatStatisticsId(Long lechatStatisticsId) {
        // Changes only the id. getLechat_statistics loads again when the id differs from the
        // resolved key.
        this.lechatStatisticsId = lechatStatisticsId;
    }

    public void setLevel_at(String level_at) {
        this.level_at = level_at;
    }

    public void setLevel_id(Integer level_id) {
        this.level_id = level_id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNetease_im_token(String netease_im_token) {
        this.netease_im_token = netease_im_token;
    }

    public void setOther_mobile(String other_mobile) {
        this.other_mobile = other_mobile;
    }

    public void setPush_tags(String push_tags) {
        this.push_tags = push_tags;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setSelf_level_id(Integer self_level_id) {
        this.self_level_id = self_level_id;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public void setSkype(String skype) {
        this.skype = skype;
    }

    public void setTls_sign(String tls_sign) {
        this.tls_sign = tls_sign;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setUser_id(Integer user_id) {
        this.user_id = user_id;
    }

    @Override public String toString() {
        // Reads the fields directly, so it never triggers a lazy load or throws for a detached
        // entity; tags and lechat_statistics show as null until they are loaded.
        return "StudentEntity{" +
                ", id=" + id +
                ", user_id=" + user_id +
                ", level_id=" + level_id +
                ", balance=" + balance +
                ", chat_balance=" + chat_balance +
                ", channel=" + channel +
                ", realname='" + realname + '\'' +
                ", enname='" + enname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", birthday='" + birthday + '\'' +
                ", grade_id=" + grade_id +
                ", sex=" + sex +
                ", skype='" + skype + '\'' +
                ", qq='" + qq + '\'' +
                ", mobile='" + mobile + '\'' +
                ", other_mobile='" + other_mobile + '\'' +
                ", is_vip=" + is_vip +
                ", device_tested=" + device_tested +
                ", level_at='" + level_at + '\'' +
                ", created_at='" + created_at + '\'' +
                ", updated_at='" + updated_at + '\'' +
                ", push_tags='" + push_tags + '\'' +
                ", tls_sign='" + tls_sign + '\'' +
                ", city_name='" + city_name + '\'' +
                ", city_id=" + city_id +
                ", avatar_thumb='" + avatar_thumb + '\'' +
                ", self_level_id=" + self_level_id +
                ", lechatStatisticsId=" + lechatStatisticsId +
                ", daoSession=" + daoSession +
                ", myDao=" + myDao +
                ", lechat_statistics=" + lechat_statistics +
                ", lechat_statistics__resolvedKey=" + lechat_statistics__resolvedKey +
                ", tags=" + tags +
                '}';
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        // Writes this entity's current field values through the DAO; it fails when no session is
        // attached.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each null number is replaced by 0 because unboxing a null for the primitive write would
        // throw; for example, a null balance is written as 0.0f. The order here must match the
        // Parcel constructor.
        dest.writeLong(this.id == null ? 0 : id);
        dest.writeInt(this.user_id == null ? 0 : user_id);
        dest.writeInt(this.level_id == null ? 0 : level_id);
        dest.writeFloat(this.balance == null ? 0 : balance);
        dest.writeFloat(this.chat_balance == null ? 0 : chat_balance);
        dest.writeInt(this.channel == null ? 0 : channel);
        // Null strings are written as empty strings, so after a round trip realname and the other
        // text fields are empty rather than null.
        dest.writeString(this.realname == null ? "" : realname);
        dest.writeString(this.enname == null ? "" : enname);
        dest.writeString(this.avatar == null ? "" : avatar);
        dest.writeString(this.birthday == null ? "" : birthday);
        dest.writeInt(this.grade_id == null ? 0 : grade_id);
        dest.writeInt(this.sex == null ? 0 : sex);
        dest.writeString(this.skype == null ? "" : skype);
        dest.writeString(this.qq == null ? "" : qq);
        dest.writeString(this.mobile == null ? "" : mobile);
        dest.writeString(this.other_mobile == null ? "" : other_mobile);
        dest.writeInt(this.is_vip == null ? 0 : is_vip);
        dest.writeInt(this.device_tested == null ? 0 : device_tested);
        dest.writeString(this.level_at == null ? "" : level_at);
        dest.writeString(this.created_at == null ? "" : created_at);
        dest.writeString(this.updated_at == null ? "" : updated_at);
        dest.writeString(this.push_tags == null ? "" : push_tags);
        dest.writeString(this.tls_sign == null ? "" : tls_sign);
        dest.writeString(this.city_name == null ? "" : city_name);
        dest.writeInt(this.city_id == null ? 0 : city_id);
        dest.writeString(this.avatar_thumb == null ? "" : avatar_thumb);
        dest.writeInt(this.self_level_id == null ? 0 : self_level_id);
        // This is the last value written; nothing after the scalar fields is parcelled, so the
        // session, cached relations, tags, token and fresh_package are all dropped.
        dest.writeLong(this.lechatStatisticsId == null ? 0 : lechatStatisticsId);
    }
}
