/*
 * Describes one sort option with a full label, a short label and a from/to pair, all fixed at
 * construction. Only the selected flag required by SelectedData can change afterward, so callers
 * can mark which option is current.
 */
package com.elvevex.tonghui.model.entity;

import com.elvevex.tonghui.model.been.SelectedData;

public class CarOrderByKey implements SelectedData {
    private String title;
    private String shortTitle;
    private String from;
    private String to;
    private boolean selected;

    public CarOrderByKey(String title, String shortTitle, String from, String to) {
        this.title = title;
        this.shortTitle = shortTitle;
        this.from = from;
        this.to = to;
    }

    public String getTitle() {
        return title;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
