/*
 * Binds SearchActivity's nine view fields by id from the given root, or from the window's decor
 * view when only the activity is passed. Each lookup fails with the quoted field name if the view
 * is missing or of the wrong type. unbind clears the same nine fields and may run only once.
 */
package com.elvevex.tonghui.ui.activitys.testDrive;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;

public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    public SearchActivity_ViewBinding(SearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SearchActivity_ViewBinding(SearchActivity target, View source) {
        this.target = target;

        target.imageSearchBack = Utils.findRequiredViewAsType(source, R.id.image_search_back, "field 'imageSearchBack'", ImageView.class);
        target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
        target.textCancelSearch = Utils.findRequiredViewAsType(source, R.id.text_cancel_search, "field 'textCancelSearch'", TextView.class);
        // flow_tip_tag must be a ListView, since the history adapter and its item click listener
        // are set on it.
        target.flowTipTag = Utils.findRequiredViewAsType(source, R.id.flow_tip_tag, "field 'flowTipTag'", ListView.class);
        target.textHis = Utils.findRequiredViewAsType(source, R.id.text_his, "field 'textHis'", TextView.class);
        target.imageClear = Utils.findRequiredViewAsType(source, R.id.image_clear, "field 'imageClear'", ImageView.class);
        // rcv_search must be an XRecyclerView, since the activity uses its refresh and load-more
        // calls.
        target.rcvSearch = Utils.findRequiredViewAsType(source, R.id.rcv_search, "field 'rcvSearch'", XRecyclerView.class);
        target.lineSearch = Utils.findRequiredViewAsType(source, R.id.line_search, "field 'lineSearch'", LinearLayout.class);
        target.textNoHistory = Utils.findRequiredViewAsType(source, R.id.text_no_history, "field 'textNoHistory'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageSearchBack = null;
        target.editSearch = null;
        target.textCancelSearch = null;
        target.flowTipTag = null;
        target.textHis = null;
        target.imageClear = null;
        target.rcvSearch = null;
        target.lineSearch = null;
        target.textNoHistory = null;
    }
}
