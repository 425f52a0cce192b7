package com.meltavik.leliao.ui.activity.call.manager;

import com.meltavik.leliaolib.entity.ChatroomEntity;
import com.meltavik.leliaolib.entity.CourseWareEntity;

import java.util.ArrayList;
import java.util.List;

/** What the course screens use of the call manager: the picture URLs of a lesson's courseware. */
public class CallManager {
    private static final CallManager INSTANCE = new CallManager();

    public static CallManager getInstance() {
        return INSTANCE;
    }

    /** A video call is on (the OLD call screen keeps it in Config). */
    public boolean isCalling() {
        return com.meltavik.leliao.Config.isCalling;
    }

    public List<String> getImageUrls(List<CourseWareEntity> files) {
        List<String> urls = new ArrayList<>();
        if (files != null) {
            for (CourseWareEntity file : files) urls.add(file.file_path);
        }
        return urls;
    }

    /** Only the NEW call chain, which is not built, would hold a call here: none is ever in progress. */
    public boolean isInCall() {
        return false;
    }

    public ChatroomEntity getCurrentCall() {
        return null;
    }
}
