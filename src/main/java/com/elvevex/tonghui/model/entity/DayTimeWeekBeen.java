/*
 * Holds day, week and price text for one entry, all as Strings with getters and setters.
 */
package com.elvevex.tonghui.model.entity;

public class DayTimeWeekBeen {
    private String dayssub;
    private String weeksub;
    private String price;

    public DayTimeWeekBeen(String dayssub, String weeksub, String price) {
        this.dayssub = dayssub;
        this.weeksub = weeksub;
        this.price = price;
    }
    /**
     * Sets only price, leaving dayssub and weeksub null until their setters run, so readers of
     * this object should null-check them.
     */
    public DayTimeWeekBeen(String price) {
        this.price = price;
    }



    public String getDayssub() {
        return dayssub;
    }

    public void setDayssub(String dayssub) {
        this.dayssub = dayssub;
    }

    public String getWeeksub() {
        return weeksub;
    }

    public void setWeeksub(String weeksub) {
        this.weeksub = weeksub;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }



}
