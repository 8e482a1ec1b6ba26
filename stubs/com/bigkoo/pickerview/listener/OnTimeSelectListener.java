/*
 * Stand-in for com.bigkoo.pickerview.listener.OnTimeSelectListener (Android-PickerView 4.1.x, not
 * served by any registry here): told the date and time picked when the time picker is confirmed.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    /**
     * @param date the picked moment; fields whose columns are hidden keep the starting date's
     *             values
     * @param v    the confirm button
     */
    void onTimeSelect(Date date, View v);
}
