package com.meltavik.leliao.model;

/**
 * The upgrade record from /client/common/upgrade.
 */
public class ClientUpgrade {
    private int versioncode;
    private String versionname;
    private String descr;
    private String install_file;
    private int force_flag;

    public int getVersioncode() {
        return versioncode;
    }

    public String getVersionname() {
        return versionname;
    }

    public String getDescr() {
        return descr;
    }

    public String getInstall_file() {
        return install_file;
    }

    public int getForce_flag() {
        return force_flag;
    }
}
