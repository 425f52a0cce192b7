package com.meltavik.leliao.model;

import java.io.Serializable;

/**
 * A city or province from /client/common/cities; handed to the city picker as a Serializable list.
 */
public class City implements Serializable {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
