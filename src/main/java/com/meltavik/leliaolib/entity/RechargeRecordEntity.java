/*
 * Holds one wallet record as public fields, with nested LiveEntity and TeacherEntity objects;
 * expend and income are kept as strings.
 */
package com.meltavik.leliaolib.entity;

public class RechargeRecordEntity {
    public int id;
    public String created_at;
    public String note;
    public int student_id;
    public int relate_id;
    public int type;
    public int status;
    public String expend;
    public String income;
    public int teacher_id;
    public String updated_at;
    public LiveEntity live;
    public TeacherEntity teacher;
}
