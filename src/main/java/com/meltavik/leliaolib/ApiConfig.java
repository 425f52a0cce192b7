package com.meltavik.leliaolib;

/** Server base of the NEW code's web pages; Config.setHost points it at the API host. */
public class ApiConfig {
    public static String BASE_URL;
}
