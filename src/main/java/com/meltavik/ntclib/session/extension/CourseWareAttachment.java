/*
 * A chat-message attachment telling receivers the courseware page. toJson builds its JSON by hand,
 * with type courseware and the page number.
 */
package com.meltavik.ntclib.session.extension;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/** The teacher turned the courseware to a page. */
public class CourseWareAttachment implements MsgAttachment {
    public int currentPage;

    public CourseWareAttachment(int currentPage) {
        this.currentPage = currentPage;
    }

    @Override
    public String toJson(boolean send) {
        return "{\"type\":\"courseware\",\"currentPage\":" + currentPage + "}";
    }
}
