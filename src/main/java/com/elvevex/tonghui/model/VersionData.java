/*
 * Carries three Gson-exposed values, an int version and two strings, with no behavior.
 */
package com.elvevex.tonghui.model;

import com.google.gson.annotations.Expose;

/**
 * Unlike its sibling models this class does not implement Serializable, so ObjectOutputStream
 * throws NotSerializableException for it; only Gson can carry it.
 */
public class VersionData {
    @Expose
    private int version = 0;
    @Expose
    private String versiondisplay = "";
    @Expose
    private String updateinfo = "";

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getVersiondisplay() {
        return versiondisplay;
    }

    public void setVersiondisplay(String versiondisplay) {
        this.versiondisplay = versiondisplay;
    }

    public String getUpdateinfo() {
        return updateinfo;
    }

    public void setUpdateinfo(String updateinfo) {
        this.updateinfo = updateinfo;
    }
}
