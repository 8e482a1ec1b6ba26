/*
 * Click handler for the clear action of the series dialog. It stores the fragment together with
 * the dialog's text view, list and the two brand adapters. On a click it passes all of them, plus
 * the clicked view, to the fragment's onSeriesDialogClearClick, so all of the handling lives in
 * the fragment.
 */
package com.elvevex.tonghui.ui.fragments.rental;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elvevex.tonghui.ui.adapter.BrandAdapter3;
import com.elvevex.tonghui.ui.adapter.BrandDetailAdapter3;

public final class RentalSeriesClickListener implements View.OnClickListener {
    public final RentalFragment fragment;
    public final TextView textView;
    public final ListView listView;
    public final BrandAdapter3 brandAdapter;
    public final BrandDetailAdapter3 brandDetailAdapter;

    public RentalSeriesClickListener(RentalFragment fragment, TextView textView, ListView listView, BrandAdapter3 brandAdapter, BrandDetailAdapter3 brandDetailAdapter) {
        this.fragment = fragment;
        this.textView = textView;
        this.listView = listView;
        this.brandAdapter = brandAdapter;
        this.brandDetailAdapter = brandDetailAdapter;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is passed last, after the captured widgets.
        fragment.onSeriesDialogClearClick(textView, listView, brandAdapter, brandDetailAdapter, view);
    }
}
