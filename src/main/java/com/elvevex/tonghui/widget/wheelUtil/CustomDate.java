package com.elvevex.tonghui.widget.wheelUtil;

import java.io.Serializable;

/**
 * A calendar day. month is one-based (1 = January), as DateUtils produces and compares it.
 */
public class CustomDate implements Serializable {
    public int year;
    public int month;
    public int day;

    public CustomDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }
}
