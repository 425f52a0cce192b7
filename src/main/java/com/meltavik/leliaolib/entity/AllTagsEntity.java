/*
 * Represents a tag that can be stored through greenDAO, sent through a Parcel, and nested as a
 * tree of child tags. Database columns map to AllTagsEntityDao, and the session injected by
 * __setDaoSession lets the entity load its linked StudentEntity lazily and delete, refresh or
 * update itself. The Parcel form carries only the scalar columns, so children and the cached
 * student are dropped in transit. Equality depends on tag_name alone, so lists and sets match tags
 * by name regardless of id.
 */
package com.meltavik.leliaolib.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.meltavik.leliaolib.db.DaoSession;
import com.meltavik.leliaolib.db.dao.AllTagsEntityDao;

import de.greenrobot.dao.DaoException;

import java.util.ArrayList;
import java.util.List;

public class AllTagsEntity implements Parcelable {


    /**
     * id : 1
     * parent_id : 1
     * tag_name : 学生性别
     * tag_name_en : sudent_sex
     * sort_flag : 1
     * status : 1
     * childs : [{}]
     */

    public static final Creator<AllTagsEntity> CREATOR = new Creator<AllTagsEntity>() {
        @Override
        public AllTagsEntity createFromParcel(Parcel in) {
            return new AllTagsEntity(in);
        }

        @Override
        public AllTagsEntity[] newArray(int size) {
            return new AllTagsEntity[size];
        }
    };
    /**
     * {
     * parent_id : 1
     * tag_name : 老师口音
     * tag_name_en : teacher_accent
     * status : 1
     * sort_flag : 1
     * childs
     * }
     */
    private Long id;
    private Integer parent_id;
    private String tag_name;
    private StudentEntity studentEntity;
    private String tag_name_en;
    private Integer sort_flag;
    private Integer status;
    private List<AllTagsEntity> children;
    /**
     * Foreign key for the to-one student link; getStudentEntity loads by this value and
     * setStudentEntity keeps it in step with the linked object.
     */
    private Long studentId;
    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * Used for active entity operations.
     */
    private transient AllTagsEntityDao myDao;

    /**
     * Key that studentEntity was last loaded for; a mismatch with studentId makes getStudentEntity
     * reload.
     */
    private Long studentEntity__resolvedKey;

    public AllTagsEntity() {
    }

    /**
     * Reads in writeToParcel's order. Nulls that were written as 0 or an empty string come back as
     * those values, so a null id becomes 0L after a round trip.
     */
    public AllTagsEntity(Parcel in) {
        this.id = in.readLong();
        this.parent_id = in.readInt();
        this.tag_name = in.readString();
        this.tag_name_en = in.readString();
        this.sort_flag = in.readInt();
        this.status = in.readInt();
        this.studentId = in.readLong();
    }

    public AllTagsEntity(Long id) {
        this.id = id;
    }

    /**
     * Used by the preset builders below to make option tags; the long id is boxed into the Long
     * field.
     */
    public AllTagsEntity(String tag_name, long id) {
        this.tag_name = tag_name;
        this.id = id;
    }

    public AllTagsEntity(String tag_name) {
        this.tag_name = tag_name;
    }

    public AllTagsEntity(Long id, Integer parent_id, String tag_name, String tag_name_en, Integer sort_flag,
                         Integer status, Long studentId) {
        this.id = id;
        this.parent_id = parent_id;
        this.tag_name = tag_name;
        this.tag_name_en = tag_name_en;
        this.sort_flag = sort_flag;
        this.status = status;
        this.studentId = studentId;
    }

    /**
     * Builds an unsaved accent tag with no id whose two children carry ids 1 and 2; a new tree is
     * made on every call.
     */
    public static AllTagsEntity getTeacherAccent() {
        AllTagsEntity age1 = new AllTagsEntity("口音");
        List<AllTagsEntity> entities = new ArrayList<>();
        entities.add(new AllTagsEntity("英式", 1));
        entities.add(new AllTagsEntity("美式", 2));
        age1.setChildren(entities);
        return age1;
    }

    /**
     * Same shape as getTeacherAccent: a parent tag without an id and two children with ids 1 and
     * 2.
     */
    public static AllTagsEntity getTeacherSex() {
        AllTagsEntity age1 = new AllTagsEntity("老师性别");
        List<AllTagsEntity> entities = new ArrayList<>();
        entities.add(new AllTagsEntity("男", 1));
        entities.add(new AllTagsEntity("女", 2));
        age1.setChildren(entities);
        return age1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each nullable field is written as 0 or an empty string when null, because writeLong and
        // writeInt take primitives and unboxing null would throw.
        dest.writeLong(null == id ? 0 : id);
        dest.writeInt(null == parent_id ? 0 : parent_id);
        dest.writeString(null == tag_name ? "" : tag_name);
        dest.writeString(null == tag_name_en ? "" : tag_name_en);
        dest.writeInt(null == sort_flag ? 0 : sort_flag);
        dest.writeInt(null == status ? 0 : status);
        dest.writeLong(null == studentId ? 0 : studentId);
    }

    public List<AllTagsEntity> getChildren() {
        return children;
    }

    public void setChildren(List<AllTagsEntity> children) {
        this.children = children;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getParent_id() {
        return this.parent_id;
    }

    public void setParent_id(Integer parent_id) {
        this.parent_id = parent_id;
    }

    public String getTag_name() {
        return this.tag_name;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    public String getTag_name_en() {
        return this.tag_name_en;
    }

    public void setTag_name_en(String tag_name_en) {
        this.tag_name_en = tag_name_en;
    }

    public Integer getSort_flag() {
        return this.sort_flag;
    }

    public void setSort_flag(Integer sort_flag) {
        this.sort_flag = sort_flag;
    }

    public Integer getStatus() {
        return this.status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getStudentId() {
        return this.studentId;
    }

    public void setStudentId(Long studentId) {
        this.studentId = studentId;
    }

    /**
     * To-one relationship, resolved on first access.
     */
    public StudentEntity getStudentEntity() {
        // Reloads only when no key is cached or studentId has changed since the last load; a null
        // studentId leaves the cached key null, so every such call goes back to the session.
        Long __key = this.studentId;
        if (studentEntity__resolvedKey == null || !studentEntity__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            StudentEntity studentEntityNew = daoSession.getStudentEntityDao().load(__key);
            // Assigns the object and its key together under the same lock that setStudentEntity
            // uses.
            synchronized (this) {
                studentEntity = studentEntityNew;
                studentEntity__resolvedKey = __key;
            }
        }
        return studentEntity;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void setStudentEntity(StudentEntity studentEntity) {
        synchronized (this) {
            this.studentEntity = studentEntity;
            // studentId follows the passed object, and marking it resolved stops the next
            // getStudentEntity from reloading what was just set.
            studentId = studentEntity == null ? null : studentEntity.getId();
            studentEntity__resolvedKey = studentId;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AllTagsEntity that = (AllTagsEntity) o;

        // Only tag_name is compared, so two tags with different ids but the same name are equal;
        // hashCode uses the same field to stay consistent with this.
        return tag_name != null ? tag_name.equals(that.tag_name) : that.tag_name == null;
    }

    @Override
    public int hashCode() {
        return tag_name != null ? tag_name.hashCode() : 0;
    }

    /**
     * called by internal mechanisms, do not call yourself.
     */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null clears myDao too, after which delete, refresh and update throw
        // DaoException.
        myDao = daoSession != null ? daoSession.getAllTagsEntityDao() : null;
    }

    /**
     * Convenient call for {@link AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }
}
