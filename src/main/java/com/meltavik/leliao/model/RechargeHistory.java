/*
 * Exposes only getters, so nothing here fills the fields; amounts and the creation time stay
 * strings, leaving any parsing to callers, and teacher is null unless set.
 */
package com.meltavik.leliao.model;

/**
 * A wallet ledger row: type 1 recharge, 2 consumption, 3 red packet.
 */
public class RechargeHistory {
    private int type;
    private String income;
    private String expend;
    private String created_at;
    private Teacher teacher;

    public int getType() {
        return type;
    }

    public String getIncome() {
        return income;
    }

    public String getExpend() {
        return expend;
    }

    public String getCreated_at() {
        return created_at;
    }

    public Teacher getTeacher() {
        return teacher;
    }
}
