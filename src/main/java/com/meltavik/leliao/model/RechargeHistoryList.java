package com.meltavik.leliao.model;

import java.util.List;

/**
 * One page of wallet ledger rows.
 */
public class RechargeHistoryList {
    public List<RechargeHistory> data;
}
