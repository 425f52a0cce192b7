package com.meltavik.leliaolib.db.dao;

import com.meltavik.leliaolib.entity.AllTagsEntity;

import java.util.List;

/** The tags table as the entities call it. */
public interface AllTagsEntityDao {
    List<AllTagsEntity> _queryStudentEntity_Tags(Long studentId);

    void delete(AllTagsEntity entity);

    void refresh(AllTagsEntity entity);

    void update(AllTagsEntity entity);
}
