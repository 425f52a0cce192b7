package com.meltavik.leliaolib.db.dao;

import com.meltavik.leliaolib.entity.StudentEntity;

/** The student table as the entities call it. */
public interface StudentEntityDao {
    StudentEntity load(Long key);

    void delete(StudentEntity entity);

    void refresh(StudentEntity entity);

    void update(StudentEntity entity);
}
