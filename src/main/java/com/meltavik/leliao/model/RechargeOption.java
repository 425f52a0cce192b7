package com.meltavik.leliao.model;

/**
 * A recharge card: title, price and the gift added to the wallet (null for none).
 */
public class RechargeOption {
    private String title;
    private String price;
    private String wallet_gift;

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getWallet_gift() {
        return wallet_gift;
    }
}
