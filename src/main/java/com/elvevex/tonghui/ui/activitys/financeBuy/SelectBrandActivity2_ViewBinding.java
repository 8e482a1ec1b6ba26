/*
 * Binds the three views of SelectBrandActivity2 by id into its fields, and clears them again on
 * unbind. The one-argument constructor searches the activity's decor view. unbind nulls the fields
 * and throws IllegalStateException if it is called a second time.
 */
package com.elvevex.tonghui.ui.activitys.financeBuy;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.widget.CharSideBar;

public class SelectBrandActivity2_ViewBinding implements Unbinder {
    private SelectBrandActivity2 target;

    @UiThread
    public SelectBrandActivity2_ViewBinding(SelectBrandActivity2 target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectBrandActivity2_ViewBinding(SelectBrandActivity2 target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the view is missing or has another type.
        target.charSideBar = Utils.findRequiredViewAsType(source, R.id.char_side_bar, "field 'charSideBar'", CharSideBar.class);
        target.tvStickBar = Utils.findRequiredViewAsType(source, R.id.tv_stick_bar, "field 'tvStickBar'", TextView.class);
        target.xrcSelectBrand = Utils.findRequiredViewAsType(source, R.id.xrc_select_brand, "field 'xrcSelectBrand'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SelectBrandActivity2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a second unbind throw.
        this.target = null;

        target.charSideBar = null;
        target.tvStickBar = null;
        target.xrcSelectBrand = null;
    }
}
