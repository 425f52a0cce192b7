package com.meltavik.leliao.model;

import java.util.List;

/**
 * One page of teachers.
 */
public class TeacherList {
    public List<Teacher> data;
}
