/*
 * Connects each @BindView field of MyCarDetailActivity to its view in the layout, and clears the
 * fields again. The one-argument constructor searches from the window's decor view. The
 * two-argument constructor looks up every view by id, and the Utils calls throw if a view is
 * missing, naming the field in the message. unbind nulls every field once, and a second call
 * throws.
 */
package com.elvevex.tonghui.ui.activitys.garage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class MyCarDetailActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a repeated unbind is detected.
     */
    private MyCarDetailActivity target;

    public MyCarDetailActivity_ViewBinding(MyCarDetailActivity target) {
        // The decor view is the root of the whole window, so every id in the content layout can be
        // found from it.
        this(target, target.getWindow().getDecorView());
    }

    public MyCarDetailActivity_ViewBinding(MyCarDetailActivity target, View source) {
        this.target = target;

        target.fakeStatusBar = Utils.findRequiredView(source, R.id.fake_status_bar, "field 'fakeStatusBar'");
        // The typed lookup also checks that the found view has the field's class.
        target.imgTestBack = Utils.findRequiredViewAsType(source, R.id.image_test_back, "field 'imgTestBack'", ImageView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_root, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.imgCardBg = Utils.findRequiredViewAsType(source, R.id.img_card_bg, "field 'imgCardBg'", ImageView.class);
        target.imgCarBrand = Utils.findRequiredViewAsType(source, R.id.img_car_brand, "field 'imgCarBrand'", ImageView.class);
        target.txtCarBrandSeries = Utils.findRequiredViewAsType(source, R.id.txt_car_brand_series, "field 'txtCarBrandSeries'", TextView.class);
        target.txtIsDefault = Utils.findRequiredViewAsType(source, R.id.txt_is_default, "field 'txtIsDefault'", TextView.class);
        target.txtCarModel = Utils.findRequiredViewAsType(source, R.id.txt_car_model, "field 'txtCarModel'", TextView.class);
        target.txtCarPlate = Utils.findRequiredViewAsType(source, R.id.txt_car_plate, "field 'txtCarPlate'", TextView.class);
        target.txtCarModelDetail = Utils.findRequiredViewAsType(source, R.id.txt_car_model_detail, "field 'txtCarModelDetail'", TextView.class);
        target.txtCarMileage = Utils.findRequiredViewAsType(source, R.id.txt_car_mileage, "field 'txtCarMileage'", TextView.class);
        target.txtStartOfTime = Utils.findRequiredViewAsType(source, R.id.txt_start_of_time, "field 'txtStartOfTime'", TextView.class);
        target.txtCarReqTime = Utils.findRequiredViewAsType(source, R.id.txt_car_reg_time, "field 'txtCarReqTime'", TextView.class);
    }

    @Override
    public void unbind() {
        MyCarDetailActivity target = this.target;
        // Guards against a second unbind, which would otherwise null fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the references to the views so that they are not kept alive through the activity's
        // fields.
        target.fakeStatusBar = null;
        target.imgTestBack = null;
        target.swipeRefreshLayout = null;
        target.imgCardBg = null;
        target.imgCarBrand = null;
        target.txtCarBrandSeries = null;
        target.txtIsDefault = null;
        target.txtCarModel = null;
        target.txtCarPlate = null;
        target.txtCarModelDetail = null;
        target.txtCarMileage = null;
        target.txtStartOfTime = null;
        target.txtCarReqTime = null;
    }
}
