/*
 * Binds each annotated view field of the summary block to the view with its id under the given
 * root, and clears them again on unbind. The constructor looks up all seven views at once.
 * findRequiredViewAsType fails with a message naming the field if a view is absent or of the wrong
 * type. unbind may run only once; a second call throws because the target reference is already
 * gone.
 */
package com.elvevex.tonghui.ui.view.trial;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.widget.StarBar;

public class CarDetailSummaryBlockView_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null marks the bindings as cleared.
   */
  private CarDetailSummaryBlockView target;

  public CarDetailSummaryBlockView_ViewBinding(CarDetailSummaryBlockView target, View source) {
    this.target = target;

    target.txtCarBrandSeries = Utils.findRequiredViewAsType(source, R.id.txt_car_brand_series, "field 'txtCarBrandSeries'", TextView.class);
    target.starBarEvaluate = Utils.findRequiredViewAsType(source, R.id.star_bar_evaluate, "field 'starBarEvaluate'", StarBar.class);
    target.txtStars = Utils.findRequiredViewAsType(source, R.id.txt_stars, "field 'txtStars'", TextView.class);
    target.txtCarType = Utils.findRequiredViewAsType(source, R.id.txt_car_type, "field 'txtCarType'", TextView.class);
    target.txtCarRefPrice = Utils.findRequiredViewAsType(source, R.id.txt_car_ref_price, "field 'txtCarRefPrice'", TextView.class);
    target.txtCarSalesDesc = Utils.findRequiredViewAsType(source, R.id.txt_car_sales_desc, "field 'txtCarSalesDesc'", TextView.class);
    target.txtCarDesc = Utils.findRequiredViewAsType(source, R.id.txt_car_desc, "field 'txtCarDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    CarDetailSummaryBlockView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are nulled, so a repeated unbind fails at the check above.
    this.target = null;

    target.txtCarBrandSeries = null;
    target.starBarEvaluate = null;
    target.txtStars = null;
    target.txtCarType = null;
    target.txtCarRefPrice = null;
    target.txtCarSalesDesc = null;
    target.txtCarDesc = null;
  }
}
