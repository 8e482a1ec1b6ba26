/*
 * Binds the seven view fields of TabCharBusFragment from a root view by their ids, and clears them
 * again on unbind. Each lookup requires a view with that id and a matching type to exist.
 */
package com.elvevex.tonghui.ui.fragments.chartered_bus;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

/**
 * Holds the fragment it bound, so unbind can null the same fields exactly once.
 */
public class TabCharBusFragment_ViewBinding implements Unbinder {
    private TabCharBusFragment target;

    public TabCharBusFragment_ViewBinding(TabCharBusFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and the
        // quoted field description goes into the error message.
        target.textSwjsStartTime = Utils.findRequiredViewAsType(source, R.id.text_swjs_start_time, "field 'textSwjsStartTime'", TextView.class);
        target.appointTime = Utils.findRequiredViewAsType(source, R.id.appoint_time, "field 'appointTime'", LinearLayout.class);
        target.lineBaocheTime = Utils.findRequiredViewAsType(source, R.id.line_baoche_time, "field 'lineBaocheTime'", LinearLayout.class);
        target.textBaocheAdd = Utils.findRequiredViewAsType(source, R.id.text_baoche_add, "field 'textBaocheAdd'", TextView.class);
        target.imagePro = Utils.findRequiredViewAsType(source, R.id.image_pro, "field 'imagePro'", ImageView.class);
        target.textBaocheAddTip = Utils.findRequiredViewAsType(source, R.id.text_baoche_add_tip, "field 'textBaocheAddTip'", TextView.class);
        target.textBaocheTime = Utils.findRequiredViewAsType(source, R.id.text_baoche_time, "field 'textBaocheTime'", TextView.class);
    }

    @Override
    public void unbind() {
        TabCharBusFragment target = this.target;
        // A second call to unbind throws here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the references keeps the fragment from holding views after they are unbound.
        target.textSwjsStartTime = null;
        target.appointTime = null;
        target.lineBaocheTime = null;
        target.textBaocheAdd = null;
        target.imagePro = null;
        target.textBaocheAddTip = null;
        target.textBaocheTime = null;
    }
}
