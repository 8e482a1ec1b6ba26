/*
 * Binds the back image, the price text and the XRecyclerView of a CheckCarListActivity by id, and
 * unbind() releases them. A missing view or a wrong view class throws when the binding is created.
 */
package com.elvevex.tonghui.ui.activitys.testDrive.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;

public class CheckCarListActivity_ViewBinding implements Unbinder {
    private CheckCarListActivity target;

    public CheckCarListActivity_ViewBinding(CheckCarListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The fields are filled here, so the activity's own code must not use them before this
     * constructor has run.
     */
    public CheckCarListActivity_ViewBinding(CheckCarListActivity target, View source) {
        this.target = target;

        target.imageTestBack = Utils.findRequiredViewAsType(source, R.id.image_test_back, "field 'imageTestBack'", ImageView.class);
        target.tvCheckCarJsPrice = Utils.findRequiredViewAsType(source, R.id.tv_check_car_js_price, "field 'tvCheckCarJsPrice'", TextView.class);
        target.xrcCheckDetail = Utils.findRequiredViewAsType(source, R.id.xrc_check_detail, "field 'xrcCheckDetail'", XRecyclerView.class);
    }

    @Override
    public void unbind() {
        CheckCarListActivity target = this.target;
        // A second unbind() finds null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageTestBack = null;
        target.tvCheckCarJsPrice = null;
        target.xrcCheckDetail = null;
    }
}
