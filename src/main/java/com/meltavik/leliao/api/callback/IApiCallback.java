/*
 * Callback that delivers a generic Result of type T once an API request completes.
 */
package com.meltavik.leliao.api.callback;

import com.meltavik.leliao.model.Result;

/**
 * 支持泛型的模型对象API回调
 */
public interface IApiCallback<T> {
    void onComplete(Result<T> result);
}
