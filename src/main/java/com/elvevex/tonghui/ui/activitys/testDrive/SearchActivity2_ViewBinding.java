/*
 * Binds SearchActivity2's three view fields by id, searching the given root or, with the
 * one-argument constructor, the window's decor view. unbind sets them back to null and may run
 * only once.
 */
package com.elvevex.tonghui.ui.activitys.testDrive;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class SearchActivity2_ViewBinding implements Unbinder {
    private SearchActivity2 target;

    public SearchActivity2_ViewBinding(SearchActivity2 target) {
        this(target, target.getWindow().getDecorView());
    }

    public SearchActivity2_ViewBinding(SearchActivity2 target, View source) {
        this.target = target;

        target.txtClear = Utils.findRequiredViewAsType(source, R.id.txt_app_bar_right, "field 'txtClear'", TextView.class);
        target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
        target.rcvSearch = Utils.findRequiredViewAsType(source, R.id.rcv_search, "field 'rcvSearch'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SearchActivity2 target = this.target;
        // target is nulled before the fields, so a second unbind finds it null and throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtClear = null;
        target.editSearch = null;
        target.rcvSearch = null;
    }
}
