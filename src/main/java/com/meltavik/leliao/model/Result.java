/*
 * Generic envelope for an API reply: an error code and message, a payload of type T, and a server
 * time that toString leaves out.
 */
package com.meltavik.leliao.model;

import java.io.Serializable;

//接口返回的
public class Result<T> extends BaseModel implements Serializable {
    //错误码
    public String error_code = "";
    //错误信息
    public String error_msg = "";

    //成功的数据
    public T data;
    public long server_time;

    /**
     * Integer.parseInt accepts a sign and leading zeros, so "00" and "-0" both give 0 and mean
     * success, while "abc" or " 0" throws and is treated as an error.
     */
    public boolean isError() {
        try {
            int ret = Integer.parseInt(error_code);
            return ret != 0;
        } catch (Exception e) {
            return true;
        }
    }

    @Override
    public String toString() {
        return "Result [error_code=" + error_code + ", error_msg="
                + error_msg + ", data=" + data + "]";
    }
}
