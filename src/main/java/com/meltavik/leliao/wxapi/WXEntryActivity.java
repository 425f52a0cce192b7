package com.meltavik.leliao.wxapi;

import com.meltavik.leliao.ui.activity.common.WXCallbackActivity;

/** The screen WeChat answers to, by its required name. */
public class WXEntryActivity extends WXCallbackActivity {
}
