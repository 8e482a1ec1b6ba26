package com.elvevex.tonghui.model.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One note of a finance rule (RuleDetail notelist): a text note, or an image note (type 2) whose
 * picture is at noteurl.
 */
public class Note {
    private String title;
    private String note;
    @SerializedName("notetype")
    private int noteType;
    @SerializedName("noteurl")
    private String noteUrl;

    public String getTitle() {
        return title;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public int getNoteType() {
        return noteType;
    }

    public String getNoteUrl() {
        return noteUrl;
    }
}
