package com.meltavik.leliao.util.event;

/** A recharge or a package was paid for. */
public class RechargeSuccessEvent {
}
