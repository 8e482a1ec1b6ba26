/*
 * Binds the views of the CarShowActivity3 screen into its fields and clears them again. A
 * constructor finds each view by id under a root view, checks its class and assigns it to the
 * activity. unbind() nulls the same nine fields and drops the activity reference. Calls must come
 * in order: one bind, then one unbind.
 */
package com.elvevex.tonghui.ui.activitys.testDrive;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;

public class CarShowActivity3_ViewBinding implements Unbinder {
    private CarShowActivity3 target;

    /**
     * Uses the decor view as the root, so the ids are looked up across the whole window.
     */
    public CarShowActivity3_ViewBinding(CarShowActivity3 target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Utils.findRequiredViewAsType throws when an id is not found or the view has the wrong class,
     * so the layout must supply all nine views.
     */
    public CarShowActivity3_ViewBinding(CarShowActivity3 target, View source) {
        this.target = target;

        target.textCarShowTitle = Utils.findRequiredViewAsType(source, R.id.text_car_show_title, "field 'textCarShowTitle'", TextView.class);
        target.lineTitle = Utils.findRequiredViewAsType(source, R.id.line_title, "field 'lineTitle'", LinearLayout.class);
        target.textBrand = Utils.findRequiredViewAsType(source, R.id.text_brand, "field 'textBrand'", TextView.class);
        target.textDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'textDate'", TextView.class);
        target.textCityName = Utils.findRequiredViewAsType(source, R.id.text_city_name, "field 'textCityName'", TextView.class);
        target.textShop = Utils.findRequiredViewAsType(source, R.id.text_shop, "field 'textShop'", TextView.class);
        // The type selector must be a HorizontalScrollView and the car list an XRecyclerView, or
        // binding fails.
        target.scrollSelectType = Utils.findRequiredViewAsType(source, R.id.scroll_select_type, "field 'scrollSelectType'", HorizontalScrollView.class);
        target.rcvCarShow = Utils.findRequiredViewAsType(source, R.id.rcv_car_show, "field 'rcvCarShow'", XRecyclerView.class);
        target.imageZ = Utils.findRequiredViewAsType(source, R.id.image_z, "field 'imageZ'", ImageView.class);
    }

    /**
     * Puts every field back to null, so activity code running after this sees no views.
     */
    @Override
    public void unbind() {
        CarShowActivity3 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means that a second unbind() hits the null check above and throws.
        this.target = null;

        target.textCarShowTitle = null;
        target.lineTitle = null;
        target.textBrand = null;
        target.textDate = null;
        target.textCityName = null;
        target.textShop = null;
        target.scrollSelectType = null;
        target.rcvCarShow = null;
        target.imageZ = null;
    }
}
