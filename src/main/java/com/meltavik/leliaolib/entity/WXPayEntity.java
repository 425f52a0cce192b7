/*
 * Carries a payment order's string fields as public fields, with no methods or checks.
 */
package com.meltavik.leliaolib.entity;

public class WXPayEntity {

    public String appid;
    public String partnerid;
    public String prepayid;
    public String noncestr;
    public String timestamp;
    public String sign;
    public String out_trade_no;
}
