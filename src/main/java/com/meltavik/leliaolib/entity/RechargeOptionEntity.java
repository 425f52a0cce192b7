/*
 * Describes one recharge choice with its price, title, gift and sort key. The fields are public
 * and also have getters and setters over the same fields with no checks, so either route gives the
 * same value; price and wallet_gift stay strings and are never parsed here.
 */
package com.meltavik.leliaolib.entity;

public class RechargeOptionEntity {
    public int id;
    public String price;
    public int sort_flag;
    public String title;
    public String wallet_gift;

    public int getId() {
        return id;
    }

    public String getPrice() {
        return price;
    }

    public int getSort_flag() {
        return sort_flag;
    }

    public String getTitle() {
        return title;
    }

    public String getWallet_gift() {
        return wallet_gift;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSort_flag(int sort_flag) {
        this.sort_flag = sort_flag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWallet_gift(String wallet_gift) {
        this.wallet_gift = wallet_gift;
    }
}
