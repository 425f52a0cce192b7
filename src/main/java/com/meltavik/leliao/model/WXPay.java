/*
 * Read-only holder of the seven string fields a WeChat Pay request is built from: app and partner
 * ids, prepay id, nonce, timestamp, signature and order number; with no setter or constructor,
 * none of them is set or checked here.
 */
package com.meltavik.leliao.model;

/**
 * The WeChat Pay request of a recharge order (pay_way 2).
 */
public class WXPay {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String sign;
    private String out_trade_no;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }
}
