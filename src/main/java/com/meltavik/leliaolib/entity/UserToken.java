/*
 * Plain holder for the fields of an access token, with no behaviour of its own.
 */
package com.meltavik.leliaolib.entity;

public class UserToken {
    public String access_token;

    public String token_type;
    public String scope;
    public long expires_in;
    public long update_time; // 定义本地刷新token时间

}
