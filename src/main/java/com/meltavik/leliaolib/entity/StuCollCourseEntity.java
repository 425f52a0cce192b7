/*
 * Links a student to a course, with float progress, learned time and the nested course.
 */
package com.meltavik.leliaolib.entity;

/**
 * 学生课程中心列表
 */
public class StuCollCourseEntity extends MultiItemEntity {
    public int student_id;
    public int course_id;
    public float progress;
    public int learned_time;
    public CourseEntity course;
}
