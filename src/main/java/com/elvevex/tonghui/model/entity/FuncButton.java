/*
 * Carries one button's icon resource id, title and icon URL, set once by the constructor. Since
 * there are no setters, they stay fixed afterwards.
 */
package com.elvevex.tonghui.model.entity;

public class FuncButton {
    private int iconRes;
    private String title;
    private String iconUrl;

    public FuncButton(int iconRes, String title, String iconUrl) {
        this.iconRes = iconRes;
        this.title = title;
        this.iconUrl = iconUrl;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

}
