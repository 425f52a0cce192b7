package com.meltavik.leliao.model;

import java.util.List;

/**
 * One page of call records.
 */
public class CourseRecordList {
    public List<CourseRecord> data;
}
