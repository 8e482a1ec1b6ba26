/*
 * Binds CarDescribeMoreActivity's close image and description text to views from its layout,
 * searching the window's decor view when no source is given, and unbind sets both fields to null.
 * Each lookup throws if its id is missing or its view has the wrong type.
 */
package com.elvevex.tonghui.ui.activitys.testDrive;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class CarDescribeMoreActivity_ViewBinding implements Unbinder {
    private CarDescribeMoreActivity target;

    public CarDescribeMoreActivity_ViewBinding(CarDescribeMoreActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CarDescribeMoreActivity_ViewBinding(CarDescribeMoreActivity target, View source) {
        this.target = target;

        target.imageTestBack = Utils.findRequiredViewAsType(source, R.id.image_test_back, "field 'imageTestBack'", ImageView.class);
        target.tvCarDes = Utils.findRequiredViewAsType(source, R.id.tv_car_des, "field 'tvCarDes'", TextView.class);
    }

    @Override
    public void unbind() {
        CarDescribeMoreActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a second unbind call throws instead of running again.
        this.target = null;

        target.imageTestBack = null;
        target.tvCarDes = null;
    }
}
