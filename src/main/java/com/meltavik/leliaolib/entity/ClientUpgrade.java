/*
 * Plain bean for an app upgrade record: ids, channel, version code and name, a description, test
 * and force flags, an install file and timestamps. Each private field has a getter and a setter
 * that read or store the value unchanged, with no checks. toString prints every field.
 */
package com.meltavik.leliaolib.entity;

public class ClientUpgrade {
    private int id;
    private String client_id;
    private int terminal_id;
    private String channel;
    /**
     * An int version number kept apart from versionname, which is free text.
     */
    private int versioncode;
    private String versionname;
    private String descr;
    /**
     * Stored as a plain int; the class attaches no meaning to its values.
     */
    private int test_flag;
    private String test_devices;
    private String install_file;
    private int force_flag;
    private int status;
    private String created_at;
    private String updated_at;

    /**
     * Leaves every int at 0 and every String at null until the setters assign them.
     */
    public ClientUpgrade() {
    }

    public String getChannel() {
        return channel;
    }

    public String getClient_id() {
        return client_id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getDescr() {
        return descr;
    }

    public int getForce_flag() {
        return force_flag;
    }

    public int getId() {
        return id;
    }

    public String getInstall_file() {
        return install_file;
    }

    public int getStatus() {
        return status;
    }

    public int getTerminal_id() {
        return terminal_id;
    }

    public String getTest_devices() {
        return test_devices;
    }

    public int getTest_flag() {
        return test_flag;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public int getVersioncode() {
        return versioncode;
    }

    public String getVersionname() {
        return versionname;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    /**
     * Stores any int, since the class does not restrict the flag to particular values.
     */
    public void setForce_flag(int force_flag) {
        this.force_flag = force_flag;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInstall_file(String install_file) {
        this.install_file = install_file;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTerminal_id(int terminal_id) {
        this.terminal_id = terminal_id;
    }

    public void setTest_devices(String test_devices) {
        this.test_devices = test_devices;
    }

    public void setTest_flag(int test_flag) {
        this.test_flag = test_flag;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setVersioncode(int versioncode) {
        this.versioncode = versioncode;
    }

    public void setVersionname(String versionname) {
        this.versionname = versionname;
    }

    /**
     * Lists all fourteen fields in declaration order and wraps strings in single quotes; a null
     * String is printed as the text null by Java string concatenation.
     */
    @Override
    public String toString() {
        return "ClientUpgrade{" +
                "id=" + id +
                ", client_id='" + client_id + '\'' +
                ", terminal_id=" + terminal_id +
                ", channel='" + channel + '\'' +
                ", versioncode=" + versioncode +
                ", versionname='" + versionname + '\'' +
                ", descr='" + descr + '\'' +
                ", test_flag=" + test_flag +
                ", test_devices='" + test_devices + '\'' +
                ", install_file='" + install_file + '\'' +
                ", force_flag=" + force_flag +
                ", status=" + status +
                ", created_at='" + created_at + '\'' +
                ", updated_at='" + updated_at + '\'' +
                '}';
    }
}
