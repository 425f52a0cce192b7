/*
 * Generic envelope that pairs a status code, a message and the server time with a payload of type
 * T. toString embeds data through its own toString, so a null payload prints as "null".
 */
package com.meltavik.leliaolib.entity.base;

public class Result<T> {

    // 请求状态码
    public int error_code;
    // 状态消息 开发和客服人员使用
    public String error_msg;
    // 服务器时间
    public long server_time;
    // 主要数据
    public T data;

    @Override
    public String toString() {
        return "Result{" +
                "error_code=" + error_code +
                ", error_msg='" + error_msg + '\'' +
                ", server_time=" + server_time +
                ", data=" + data +
                '}';
    }
}
