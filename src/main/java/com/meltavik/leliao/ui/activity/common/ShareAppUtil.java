/*
 * Reports whether the QQ or WeChat app is present by looking up its package name.
 */
package com.meltavik.leliao.ui.activity.common;

import android.content.Context;
import android.content.pm.PackageManager;

/** Whether the QQ and WeChat apps are installed. */
public class ShareAppUtil {

    public static boolean isQQInstalled(Context context) {
        return isInstalled(context, "com.tencent.mobileqq");
    }

    public static boolean isWeixinInstalled(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for an absent package, which the catch
            // turns into false; flags 0 asks for no extra details.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
