/*
 * Connects ModelSearchActivity's six bound view fields to their views and later clears them. The
 * two-argument constructor looks each id up under source and assigns it to the matching target
 * field; the one-argument form uses the activity window's decor view as source. unbind nulls the
 * same fields and forgets the target, so a second unbind throws IllegalStateException.
 */
package com.elvevex.tonghui.ui.activitys.auction;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;

public class ModelSearchActivity_ViewBinding implements Unbinder {
    private ModelSearchActivity target;

    public ModelSearchActivity_ViewBinding(ModelSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ModelSearchActivity_ViewBinding(ModelSearchActivity target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType fails when no view has the id or it has the wrong
        // type; the quoted field name goes into that error message.
        target.txtCancel = Utils.findRequiredViewAsType(source, R.id.txt_cancel, "field 'txtCancel'", TextView.class);
        target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
        target.txtClearHistory = Utils.findRequiredViewAsType(source, R.id.txt_clear_history, "field 'txtClearHistory'", TextView.class);
        target.listResult = Utils.findRequiredViewAsType(source, R.id.list_result, "field 'listResult'", XRecyclerView.class);
        target.listHisSearch = Utils.findRequiredViewAsType(source, R.id.list_his_search, "field 'listHisSearch'", ListView.class);
        target.textNoHistory = Utils.findRequiredViewAsType(source, R.id.text_no_history, "field 'textNoHistory'", TextView.class);
    }

    @Override
    public void unbind() {
        ModelSearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtCancel = null;
        target.editSearch = null;
        target.txtClearHistory = null;
        target.listResult = null;
        target.listHisSearch = null;
        target.textNoHistory = null;
    }
}
