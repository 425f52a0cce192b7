// Stand-in for the Tencent TIM SDK value callback (not on Maven Central): the members the app calls.
package com.tencent;

public interface TIMValueCallBack<T> {
    void onError(int code, String desc);

    void onSuccess(T result);
}
