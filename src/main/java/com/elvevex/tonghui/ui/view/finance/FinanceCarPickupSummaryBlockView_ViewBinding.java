/*
 * Looks up the summary block's car image and four text views in the given view tree and stores
 * them in the target's fields, then nulls them in unbind. Each lookup is required, so a layout
 * lacking any of the ids fails at construction.
 */
package com.elvevex.tonghui.ui.view.finance;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class FinanceCarPickupSummaryBlockView_ViewBinding implements Unbinder {
  private FinanceCarPickupSummaryBlockView target;

  public FinanceCarPickupSummaryBlockView_ViewBinding(
      FinanceCarPickupSummaryBlockView target, View source) {
    this.target = target;

    target.imgCar = Utils.findRequiredViewAsType(source, R.id.img_car, "field 'imgCar'", ImageView.class);
    target.txtCarBrandSeries = Utils.findRequiredViewAsType(source, R.id.txt_car_brand_series, "field 'txtCarBrandSeries'", TextView.class);
    target.txtCarType = Utils.findRequiredViewAsType(source, R.id.txt_car_type, "field 'txtCarType'", TextView.class);
    target.txtCarRefPrice = Utils.findRequiredViewAsType(source, R.id.txt_car_ref_price, "field 'txtCarRefPrice'", TextView.class);
    target.txtCarColor = Utils.findRequiredViewAsType(source, R.id.txt_car_color, "field 'txtCarColor'", TextView.class);
  }

  @Override
  public void unbind() {
    FinanceCarPickupSummaryBlockView target = this.target;
    // The target is cleared before the fields, so a second unbind finds null and throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCar = null;
    target.txtCarBrandSeries = null;
    target.txtCarType = null;
    target.txtCarRefPrice = null;
    target.txtCarColor = null;
  }
}
