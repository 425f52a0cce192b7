/*
 * Holds the figures returned after a comment is posted.
 */
package com.meltavik.leliaolib.entity;

public class CommentSuccessEntity {

    public int total_time;
    public int today_time;
    public String percent;
    public String share_url;
}
