/*
 * Binds the model name TextView and the special-logo ImageView from a row view into a
 * CarModelAdapter2 holder, for ButterKnife. Both views are required, and unbind clears both fields
 * and the target.
 */
package com.elvevex.tonghui.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class CarModelAdapter2$CarSeriesItemView_ViewBinding implements Unbinder {
  private CarModelAdapter2.CarSeriesItemView target;

  public CarModelAdapter2$CarSeriesItemView_ViewBinding(CarModelAdapter2.CarSeriesItemView target,
      View source) {
    this.target = target;

    target.txtCarModel = Utils.findRequiredViewAsType(source, R.id.txt_car_model, "field 'txtCarModel'", TextView.class);
    target.imgSpecialLogo = Utils.findRequiredViewAsType(source, R.id.img_special_logo, "field 'imgSpecialLogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    CarModelAdapter2.CarSeriesItemView target = this.target;
    // A second unbind call throws, because the target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCarModel = null;
    target.imgSpecialLogo = null;
  }
}
