/*
 * Links the five view fields of a CarConfigActivity to views in its layout and clears them on
 * unbind. The one-argument constructor searches the window's decor view. Each id lookup throws if
 * the view is missing or of another type, and a second unbind throws because the stored target is
 * already null.
 */
package com.elvevex.tonghui.ui.activitys.testDrive;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;

public class CarConfigActivity_ViewBinding implements Unbinder {
    private CarConfigActivity target;

    public CarConfigActivity_ViewBinding(CarConfigActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CarConfigActivity_ViewBinding(CarConfigActivity target, View source) {
        this.target = target;

        target.imageTestBack = Utils.findRequiredViewAsType(source, R.id.image_test_back, "field 'imageTestBack'", ImageView.class);
        target.textTestTitle = Utils.findRequiredViewAsType(source, R.id.text_test_title, "field 'textTestTitle'", TextView.class);
        target.textTestRight = Utils.findRequiredViewAsType(source, R.id.text_test_right, "field 'textTestRight'", TextView.class);
        target.imageTestRight = Utils.findRequiredViewAsType(source, R.id.image_test_right, "field 'imageTestRight'", ImageView.class);
        // xrcConfig is cast to XRecyclerView, so the layout's xrc_config view must be of that
        // class or the lookup throws.
        target.xrcConfig = Utils.findRequiredViewAsType(source, R.id.xrc_config, "field 'xrcConfig'", XRecyclerView.class);
    }

    @Override
    public void unbind() {
        CarConfigActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the fields so the check above rejects any repeat call.
        this.target = null;

        target.imageTestBack = null;
        target.textTestTitle = null;
        target.textTestRight = null;
        target.imageTestRight = null;
        target.xrcConfig = null;
    }
}
