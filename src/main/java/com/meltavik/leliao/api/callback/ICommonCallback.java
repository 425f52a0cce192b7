/*
 * Holds nested callback interfaces; the one here reports a refreshed phone state as an int.
 */
package com.meltavik.leliao.api.callback;

public class ICommonCallback {
    public interface IPhoneStateCallback {
        void onRefresh(int phoneState);
    }
}
