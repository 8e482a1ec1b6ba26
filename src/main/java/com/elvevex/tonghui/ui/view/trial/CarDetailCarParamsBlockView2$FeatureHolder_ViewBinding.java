/*
 * Binds FeatureHolder's image view and title view. The constructor looks up both required views by
 * id in the item view and stores them on the holder, and unbind sets them to null, refusing a
 * second call.
 */
package com.elvevex.tonghui.ui.view.trial;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class CarDetailCarParamsBlockView2$FeatureHolder_ViewBinding implements Unbinder {
    private CarDetailCarParamsBlockView2.FeatureHolder target;

    public CarDetailCarParamsBlockView2$FeatureHolder_ViewBinding(CarDetailCarParamsBlockView2.FeatureHolder target, View source) {
        this.target = target;

        // The lookup throws an exception that names the field if the feature layout lacks this id
        // or the view is not an ImageView.
        target.imgFeature = Utils.findRequiredViewAsType(source, R.id.img_car_param_feature_image, "field 'imgFeature'", ImageView.class);
        target.txtFeature = Utils.findRequiredViewAsType(source, R.id.txt_car_param_feature_title, "field 'txtFeature'", TextView.class);
    }

    @Override
    public void unbind() {
        CarDetailCarParamsBlockView2.FeatureHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so any later unbind fails at the null check
        // above.
        this.target = null;

        target.imgFeature = null;
        target.txtFeature = null;
    }
}
