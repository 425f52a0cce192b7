/*
 * Plain data holder for the parameters of one payment order, with public fields and no behavior;
 * total_fee and it_b_pay are strings, while payment_type and goods_type are ints.
 */
package com.meltavik.leliaolib.entity;

public  class AliPayEntity {

    /**
     * total_fee : 0
     * it_b_pay : 0
     * out_trade_no :
     * notify_url :
     * body :
     * subject :
     * partner :
     * seller_id :
     * payment_type : 0
     * goods_type : 1
     */

    public String total_fee;
    public String it_b_pay;
    public String out_trade_no;
    public String notify_url;
    public String body;
    public String subject;
    public String partner;
    public String seller_id;
    public int payment_type;
    public int goods_type;
}
