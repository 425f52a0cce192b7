package com.meltavik.leliao.util;

import android.content.Context;

import com.meltavik.leliao.utils.SPUtil;

import javax.inject.Inject;

/** The signed-in user's session as the NEW screens read it, kept in the app's preferences. */
public class UserSession {
    private final Context context;

    @Inject
    public UserSession(Context context) {
        this.context = context;
    }

    /** The signed-in student, as the OLD screens keep it; null before the profile is loaded. */
    public com.meltavik.leliao.model.Student getCurrentUser() {
        return com.meltavik.leliao.Config.student;
    }

    /** Keeps a student the server sent (e.g. after paying) as the signed-in one. */
    public void setStudent(com.meltavik.leliaolib.entity.StudentEntity entity) {
        com.google.gson.Gson gson = new com.google.gson.Gson();
        com.meltavik.leliao.Config.student = gson.fromJson(gson.toJson(entity), com.meltavik.leliao.model.Student.class);
    }

    /** The signed-in student's chat account (user id); "" before the profile is loaded. */
    public String getAccount() {
        return com.meltavik.leliao.Config.student == null ? "" : String.valueOf(com.meltavik.leliao.Config.student.getUser_id());
    }

    public String getToken() {
        return SPUtil.get(context, "access_token", "");
    }

    /** The newest version code the update check has seen; 0 when there is none. */
    public int getLatestVersionCode() {
        return SPUtil.get(context, "latest_version_code", 0);
    }

    public void setLatestVersionCode(int versionCode) {
        SPUtil.put(context, "latest_version_code", versionCode);
    }

    /** Keeps the student's fresh profile where the OLD screens read it. */
    public void saveStudent(com.meltavik.leliaolib.entity.StudentEntity student) {
        com.google.gson.Gson gson = new com.google.gson.Gson();
        com.meltavik.leliao.Config.student = gson.fromJson(gson.toJson(student), com.meltavik.leliao.model.Student.class);
    }
}
