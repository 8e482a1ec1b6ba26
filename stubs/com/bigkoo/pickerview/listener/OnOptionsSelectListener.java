/*
 * Stand-in for com.bigkoo.pickerview.listener.OnOptionsSelectListener (Android-PickerView 4.1.x,
 * not served by any registry here): told the row picked in each column when the options picker
 * is confirmed.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    /**
     * @param options1 row index in the first column
     * @param options2 row index in the second column (0 when there is none)
     * @param options3 row index in a third column; the stand-in has none, so always 0
     * @param v        the confirm button
     */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
