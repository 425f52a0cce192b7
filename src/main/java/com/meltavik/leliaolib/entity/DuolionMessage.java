/*
 * Holds one message's sender details, a timestamp and a body, plus two small holders: one for a
 * pair of picture URLs and one for an audio URL with a duration.
 */
package com.meltavik.leliaolib.entity;

public class DuolionMessage {
    public String typeid;
    public String avatar;
    public String is_teacher;
    public String realname;
    public long timestamp;
    /**
     * body is typed Object, so a reader must check its runtime type before casting.
     */
    public Object body;

    public static class DuolionMessagePic{
        public String origin_url;
        public String thumb_url;

        public DuolionMessagePic(String origin_url, String thumb_url) {
            this.origin_url = origin_url;
            this.thumb_url = thumb_url;
        }
    }

    public static class DuolionMessageAudio{
        public String origin_url;
        public long duration;

        public DuolionMessageAudio(String origin_url, long duration) {
            this.origin_url = origin_url;
            this.duration = duration;
        }
    }
}
