/*
 * Holds a single Gson-exposed string, stat, defaulting to empty, as a Java-serializable model with
 * no logic.
 */
package com.elvevex.tonghui.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class RetData implements Serializable {
    private static final long serialVersionUID = -627295841022294182L;
    @Expose
    private String stat = "";

    public String getStat() {
        return stat;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }
}
