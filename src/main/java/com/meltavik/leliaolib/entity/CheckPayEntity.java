/*
 * Holds the result of a payment check: the pay status flag and the order number.
 */
package com.meltavik.leliaolib.entity;

public class CheckPayEntity {
    /**
     * 0 未支付
     * 1 已支付
     */
    public int pay_status;
    public String order_sn;
}
