package com.meltavik.leliaolib.entity;

/**
 * Plain data holder. created_at and updated_at stay strings; no date parsing happens here.
 */
public class BannerEntity {

    /**
     * id : 1
     * cover :
     * link_to : http://www.baidu.com
     * title : test
     * status : 1
     * sort_flag : 1
     * created_at :
     * updated_at :
     */

    public int id;
    public String cover;
    public String link_to;
    public String title;
    public int status;
    public int sort_flag;
    public String created_at;
    public String updated_at;
}
