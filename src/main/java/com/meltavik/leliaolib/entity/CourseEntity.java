/*
 * Course list item built on MultiItemEntity, adding public fields. Here lessons, comments and
 * favorites are Strings and ratings is a float, while CourseInfoEntity holds these as ints and a
 * String.
 */
package com.meltavik.leliaolib.entity;

public class CourseEntity extends MultiItemEntity {
    public int id;
    public String title;
    public String title_en;
    public int course_category_id;
    public String icon;
    public String cover;
    public String lessons;
    public int course_time;
    public int learns;
    public float ratings;
    public String comments;
    public String favorites;
    public String updated_at;
    public String created_at;
    public int customType;
}
