/*
 * Three int codes, 0 to 2, that tell apart which kind of teacher set is meant.
 */
package com.meltavik.leliaolib.entity;

public class TeacherType {

    public static final int MY_COLLECT = 0;  //收藏的老师

    public static final int ALL_TEACHER = 1;  //所有老师

    public static final int SEARCH_TEACHER = 2;  //搜索老师
}
