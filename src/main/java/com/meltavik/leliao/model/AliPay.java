/*
 * Holds the fields of one payment order as plain mutable properties with no checks: strings start
 * null and the two ints start at 0. Field names keep their underscore spelling, so a
 * reflection-based mapper with default naming, Gson included, reads and writes keys spelled
 * exactly that way, and renaming a field changes its key.
 */
package com.meltavik.leliao.model;

public class AliPay {
    private String partner;
    private String notify_url;
    private String out_trade_no;
    private String subject;
    /**
     * Primitive int, so an unset value reads as 0 rather than null.
     */
    private int payment_type;
    private String seller_id;
    /**
     * The amount is kept as a String, so its text passes through unchanged and nothing here parses
     * or rounds it.
     */
    private String total_fee;
    private String body;
    private int goods_type;
    private String it_b_pay;

    public String getIt_b_pay() {
        return it_b_pay;
    }

    public void setIt_b_pay(String it_b_pay) {
        this.it_b_pay = it_b_pay;
    }

    public void setPartner(String partner) {
        this.partner = partner;
    }

    public String getPartner() {
        return partner;
    }

    public void setNotify_url(String notify_url) {
        this.notify_url = notify_url;
    }

    public String getNotify_url() {
        return notify_url;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getSubject() {
        return subject;
    }

    public void setPayment_type(int payment_type) {
        this.payment_type = payment_type;
    }

    public int getPayment_type() {
        return payment_type;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }

    public void setGoods_type(int goods_type) {
        this.goods_type = goods_type;
    }

    public int getGoods_type() {
        return goods_type;
    }
}
