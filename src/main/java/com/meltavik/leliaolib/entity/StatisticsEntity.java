/*
 * Holds a student's learning counters as public fields: today's chat time, lessons, minutes and
 * ordered products.
 */
package com.meltavik.leliaolib.entity;

public class StatisticsEntity {
    public int chat_time_today;
    public int learned_lessons;
    public int learned_minutes;
    public int ordered_products;
    public String created_at;
    public String updated_at;
    public int student_id;
    public int id;
}
