/*
 * Holds only a stat string and an error string with getters and setters; both stay null until set.
 */
package com.elvevex.tonghui.model.entity;

public class DataStateBeen {
    private String error;
    private String stat;
    public DataStateBeen(){

    }
    public void setError(String error) {
        this.error = error;
    }
    public String getError() {
        return error;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }
    public String getStat() {
        return stat;
    }

}
