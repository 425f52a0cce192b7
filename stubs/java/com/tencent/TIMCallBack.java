// Stand-in for the Tencent TIM SDK callback (not on Maven Central): the members the app calls.
package com.tencent;

public interface TIMCallBack {
    void onError(int code, String desc);

    void onSuccess();
}
