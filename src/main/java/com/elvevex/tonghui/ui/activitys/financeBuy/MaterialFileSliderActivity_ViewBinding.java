/*
 * Fills the four header and pager fields of MaterialFileSliderActivity by looking up required
 * views by id under a root view, which is the window's decor view unless one is given. unbind
 * clears the same fields and may be called only once.
 */
package com.elvevex.tonghui.ui.activitys.financeBuy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class MaterialFileSliderActivity_ViewBinding implements Unbinder {

    private MaterialFileSliderActivity target;

    @UiThread
    public MaterialFileSliderActivity_ViewBinding(MaterialFileSliderActivity target) {
        // Uses the activity window's decor view as the root, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MaterialFileSliderActivity_ViewBinding(MaterialFileSliderActivity target, View source) {
        this.target = target;
        // Each lookup requires the view to exist and have the given type; the quoted field name
        // labels the error when it does not.
        target.imageTestBack = Utils.findRequiredViewAsType(source, R.id.image_test_back, "field 'imageTestBack'", ImageView.class);
        target.textTestTitle = Utils.findRequiredViewAsType(source, R.id.text_test_title, "field 'textTestTitle'", TextView.class);
        target.textTestRight = Utils.findRequiredViewAsType(source, R.id.text_test_right, "field 'textTestRight'", TextView.class);
        target.vpImage = Utils.findRequiredViewAsType(source, R.id.vp_image, "field 'vpImage'", ViewPager.class);
    }

    @Override
    public void unbind() {
        MaterialFileSliderActivity target = this.target;
        // target is nulled before the fields are cleared, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.imageTestBack = null;
        target.textTestTitle = null;
        target.textTestRight = null;
        target.vpImage = null;
    }
}
