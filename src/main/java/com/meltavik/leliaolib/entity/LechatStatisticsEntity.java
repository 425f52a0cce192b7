/*
 * Holds one row of per-user chat and check-in counters plus a lazily loaded link to a
 * StudentEntity, and can be passed between Android components as a Parcelable. __setDaoSession
 * attaches the greenDAO session and picks the entity's own DAO; getStudent, delete, update and
 * refresh need that step and throw DaoException without it. The student is cached against the
 * foreign key that was current when it was loaded, so changing student_id makes the cache stale.
 * Parceling copies data fields, the cached student and its resolved key, but not the session, so
 * an unparceled copy stays detached until a session is attached again.
 */
package com.meltavik.leliaolib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltavik.leliaolib.db.DaoSession;
import com.meltavik.leliaolib.db.dao.LechatStatisticsEntityDao;

import de.greenrobot.dao.DaoException;

public class LechatStatisticsEntity implements Parcelable {

    private Long id;
    private Integer user_id;
    private Integer chat_sessions;
    private Integer chat_time;
    private Integer checkin_days;
    private Integer checkin_rounds;
    private Integer unlock_subjects;
    private Integer medals;
    private String created_at;
    private String updated_at;
    private Integer chat_time_today;
    private Integer chatcards;
    private Integer total_checkin_days;
    /**
     * Foreign key for the student relation; setStudent_id changes it without touching the cached
     * student, so the next getStudent sees a different key and reloads.
     */
    private Long student_id;
    private StudentEntity student;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient LechatStatisticsEntityDao myDao;

    /**
     * Value of student_id when student was last loaded or set; null means nothing has been
     * resolved yet, which forces getStudent to query.
     */
    private Long student__resolvedKey;


    public LechatStatisticsEntity() {
    }

    public LechatStatisticsEntity(Long id) {
        this.id = id;
    }

    public LechatStatisticsEntity(Long id, Integer user_id, Integer chat_sessions, Integer chat_time, Integer checkin_days, Integer checkin_rounds, Integer unlock_subjects, Integer medals, String created_at, String updated_at, Integer chat_time_today, Integer chatcards, Integer total_checkin_days, Long student_id) {
        this.id = id;
        this.user_id = user_id;
        this.chat_sessions = chat_sessions;
        this.chat_time = chat_time;
        this.checkin_days = checkin_days;
        this.checkin_rounds = checkin_rounds;
        this.unlock_subjects = unlock_subjects;
        this.medals = medals;
        this.created_at = created_at;
        this.updated_at = updated_at;
        this.chat_time_today = chat_time_today;
        this.chatcards = chatcards;
        this.total_checkin_days = total_checkin_days;
        this.student_id = student_id;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, so the active operations below throw again.
        myDao = daoSession != null ? daoSession.getLechatStatisticsEntityDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getUser_id() {
        return user_id;
    }

    public void setUser_id(Integer user_id) {
        this.user_id = user_id;
    }

    public Integer getChat_sessions() {
        return chat_sessions;
    }

    public void setChat_sessions(Integer chat_sessions) {
        this.chat_sessions = chat_sessions;
    }

    public Integer getChat_time() {
        return chat_time;
    }

    public void setChat_time(Integer chat_time) {
        this.chat_time = chat_time;
    }

    public Integer getCheckin_days() {
        return checkin_days;
    }

    public void setCheckin_days(Integer checkin_days) {
        this.checkin_days = checkin_days;
    }

    public Integer getCheckin_rounds() {
        return checkin_rounds;
    }

    public void setCheckin_rounds(Integer checkin_rounds) {
        this.checkin_rounds = checkin_rounds;
    }

    public Integer getUnlock_subjects() {
        return unlock_subjects;
    }

    public void setUnlock_subjects(Integer unlock_subjects) {
        this.unlock_subjects = unlock_subjects;
    }

    public Integer getMedals() {
        return medals;
    }

    public void setMedals(Integer medals) {
        this.medals = medals;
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

    public Integer getChat_time_today() {
        return chat_time_today;
    }

    public void setChat_time_today(Integer chat_time_today) {
        this.chat_time_today = chat_time_today;
    }

    public Integer getChatcards() {
        return chatcards;
    }

    public void setChatcards(Integer chatcards) {
        this.chatcards = chatcards;
    }

    public Integer getTotal_checkin_days() {
        return total_checkin_days;
    }

    public void setTotal_checkin_days(Integer total_checkin_days) {
        this.total_checkin_days = total_checkin_days;
    }

    public Long getStudent_id() {
        return student_id;
    }

    public void setStudent_id(Long student_id) {
        this.student_id = student_id;
    }

    /** To-one relationship, resolved on first access. */
    public StudentEntity getStudent() {
        // The key is read once so the comparison, the load and the cache entry all use the same
        // value.
        Long __key = this.student_id;
        // Example: student_id 5 and resolved key null loads student 5 and records 5; a second call
        // returns the cached object with no query; after setStudent_id(7), 5 differs from 7, so it
        // reloads.
        if (student__resolvedKey == null || !student__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The load runs outside the lock; only the two assignments are synchronized so student
            // and its key are published as a pair.
            StudentEntity studentNew = daoSession.getStudentEntityDao().load(__key);
            synchronized (this) {
                student = studentNew;
            	student__resolvedKey = __key;
            }
        }
        return student;
    }

    public void setStudent(StudentEntity student) {
        synchronized (this) {
            this.student = student;
            // Passing null clears both keys, so a later getStudent finds a null resolved key and
            // goes to the session again.
            student_id = student == null ? null : student.getId();
            student__resolvedKey = student_id;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is set only by __setDaoSession, so entities built by a constructor or from a
        // Parcel throw here until attached.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.update(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }    
        myDao.refresh(this);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order that the Parcel constructor reads back identically;
        // a field added, removed or moved on one side only shifts every later read. writeValue
        // tags each boxed number with its type, so null values survive the round trip.
        dest.writeValue(this.id);
        dest.writeValue(this.user_id);
        dest.writeValue(this.chat_sessions);
        dest.writeValue(this.chat_time);
        dest.writeValue(this.checkin_days);
        dest.writeValue(this.checkin_rounds);
        dest.writeValue(this.unlock_subjects);
        dest.writeValue(this.medals);
        dest.writeString(this.created_at);
        dest.writeString(this.updated_at);
        dest.writeValue(this.chat_time_today);
        dest.writeValue(this.chatcards);
        dest.writeValue(this.total_checkin_days);
        dest.writeValue(this.student_id);
        // Because the cached student and its resolved key travel together, a receiving copy
        // returns this student from getStudent without a session as long as student_id is
        // unchanged.
        dest.writeParcelable(this.student, flags);
        dest.writeValue(this.student__resolvedKey);
    }

    protected LechatStatisticsEntity(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.user_id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.chat_sessions = (Integer) in.readValue(Integer.class.getClassLoader());
        this.chat_time = (Integer) in.readValue(Integer.class.getClassLoader());
        this.checkin_days = (Integer) in.readValue(Integer.class.getClassLoader());
        this.checkin_rounds = (Integer) in.readValue(Integer.class.getClassLoader());
        this.unlock_subjects = (Integer) in.readValue(Integer.class.getClassLoader());
        this.medals = (Integer) in.readValue(Integer.class.getClassLoader());
        this.created_at = in.readString();
        this.updated_at = in.readString();
        this.chat_time_today = (Integer) in.readValue(Integer.class.getClassLoader());
        this.chatcards = (Integer) in.readValue(Integer.class.getClassLoader());
        this.total_checkin_days = (Integer) in.readValue(Integer.class.getClassLoader());
        this.student_id = (Long) in.readValue(Long.class.getClassLoader());
        this.student = in.readParcelable(StudentEntity.class.getClassLoader());
        this.student__resolvedKey = (Long) in.readValue(Long.class.getClassLoader());
    }

    public static final Parcelable.Creator<LechatStatisticsEntity> CREATOR = new Parcelable.Creator<LechatStatisticsEntity>() {
        @Override
        public LechatStatisticsEntity createFromParcel(Parcel source) {
            return new LechatStatisticsEntity(source);
        }

        @Override
        public LechatStatisticsEntity[] newArray(int size) {
            return new LechatStatisticsEntity[size];
        }
    };
}
