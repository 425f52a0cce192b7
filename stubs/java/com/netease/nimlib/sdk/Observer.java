// Stand-in for the NetEase NIM SDK chat room (see README): rooms and their messages live in this process.
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
    void onEvent(T event);
}
