// Stand-in for the Tencent AV SDK device helper (not on Maven Central).
package com.tencent.av.utils;

import android.content.Context;

public class PhoneStatusTools {
    public static boolean isTablet(Context context) {
        return false;
    }
}
