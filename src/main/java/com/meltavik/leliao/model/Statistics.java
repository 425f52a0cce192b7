package com.meltavik.leliao.model;

import java.io.Serializable;

/**
 * Student statistics nested in Student; no member is read.
 */
public class Statistics implements Serializable {
}
