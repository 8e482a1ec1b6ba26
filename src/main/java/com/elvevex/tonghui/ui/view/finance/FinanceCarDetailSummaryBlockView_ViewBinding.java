/*
 * Fills the nine view fields of FinanceCarDetailSummaryBlockView from its layout and clears them
 * again, as the ButterKnife Unbinder for that block. The constructor looks each id up under source
 * and casts it to the field's type; unbind sets the fields back to null.
 */
package com.elvevex.tonghui.ui.view.finance;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.widget.StarBar;

public class FinanceCarDetailSummaryBlockView_ViewBinding implements Unbinder {
  private FinanceCarDetailSummaryBlockView target;

  public FinanceCarDetailSummaryBlockView_ViewBinding(FinanceCarDetailSummaryBlockView target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife throws IllegalStateException when the id is missing
    // under source or the view has another type, and the quoted field name goes into that message.
    target.txtCarBrandSeries = Utils.findRequiredViewAsType(source, R.id.txt_car_brand_series, "field 'txtCarBrandSeries'", TextView.class);
    target.starBarEvaluate = Utils.findRequiredViewAsType(source, R.id.star_bar_evaluate, "field 'starBarEvaluate'", StarBar.class);
    target.txtStars = Utils.findRequiredViewAsType(source, R.id.txt_stars, "field 'txtStars'", TextView.class);
    target.txtCarType = Utils.findRequiredViewAsType(source, R.id.txt_car_type, "field 'txtCarType'", TextView.class);
    target.txtChangeCarType = Utils.findRequiredViewAsType(source, R.id.txt_change_car_type, "field 'txtChangeCarType'", TextView.class);
    target.txtCarRefPrice = Utils.findRequiredViewAsType(source, R.id.txt_car_ref_price, "field 'txtCarRefPrice'", TextView.class);
    target.txtCarSalesDesc = Utils.findRequiredViewAsType(source, R.id.txt_car_sales_desc, "field 'txtCarSalesDesc'", TextView.class);
    target.txtCarPayFirst = Utils.findRequiredViewAsType(source, R.id.txt_car_pay_first, "field 'txtCarPayFirst'", TextView.class);
    target.txtCarRent = Utils.findRequiredViewAsType(source, R.id.txt_car_rent, "field 'txtCarRent'", TextView.class);
  }

  @Override
  public void unbind() {
    FinanceCarDetailSummaryBlockView target = this.target;
    // The reference is read into a local and nulled first, so a second unbind fails here instead
    // of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCarBrandSeries = null;
    target.starBarEvaluate = null;
    target.txtStars = null;
    target.txtCarType = null;
    target.txtChangeCarType = null;
    target.txtCarRefPrice = null;
    target.txtCarSalesDesc = null;
    target.txtCarPayFirst = null;
    target.txtCarRent = null;
  }
}
