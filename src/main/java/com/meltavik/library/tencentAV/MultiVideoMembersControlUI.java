package com.meltavik.library.tencentAV;

/** The AV member list of a call; holds the signed-in user's id. */
public class MultiVideoMembersControlUI {
    public static String user_id;
}
