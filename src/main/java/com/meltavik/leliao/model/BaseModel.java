/*
 * Lets every subclass serialize its own fields to JSON through Gson.
 */
package com.meltavik.leliao.model;

import com.google.gson.Gson;

public abstract class BaseModel {
    public String toJson() {
        return new Gson().toJson(this);
    }
}
