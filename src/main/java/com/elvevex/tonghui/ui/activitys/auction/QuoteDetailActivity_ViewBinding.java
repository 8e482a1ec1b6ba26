/*
 * Binds the quote-detail screen's views to the activity's fields. A constructor looks up each view
 * by id under a root view and assigns it, and unbind later sets the same fields back to null. The
 * one-argument constructor uses the window's decor view as that root, so the activity's content
 * must already be set when it runs. The target reference doubles as the bound state, which makes a
 * second unbind fail.
 */
package com.elvevex.tonghui.ui.activitys.auction;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.widget.PairView;

public class QuoteDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null means the bindings were already cleared.
   */
  private QuoteDetailActivity target;

  public QuoteDetailActivity_ViewBinding(QuoteDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup goes through findRequiredViewAsType. It throws an exception naming the quoted
   * field when the id is absent under source or the view found is not of the given class, so all
   * fifteen views below must exist in the layout.
   */
  public QuoteDetailActivity_ViewBinding(QuoteDetailActivity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.image_test_back, "field 'imgBack'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.text_test_title, "field 'txtTitle'", TextView.class);
    target.pvCarPrice = Utils.findRequiredViewAsType(source, R.id.pv_quote_detail_car_price, "field 'pvCarPrice'", PairView.class);
    target.pvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.pv_quote_detail_discount_price, "field 'pvDiscountPrice'", PairView.class);
    target.pvGiftPrice = Utils.findRequiredViewAsType(source, R.id.pv_quote_detail_gift_price, "field 'pvGiftPrice'", PairView.class);
    target.pvLoanDiscountPrice = Utils.findRequiredViewAsType(source, R.id.pv_quote_detail_loan_discount_price, "field 'pvLoanDiscountPrice'", PairView.class);
    target.pvInvRemark = Utils.findRequiredViewAsType(source, R.id.pv_quote_detail_inv_remark, "field 'pvInvRemark'", PairView.class);
    target.pvPlateMode = Utils.findRequiredViewAsType(source, R.id.pv_quote_detail_plate_mode, "field 'pvPlateMode'", PairView.class);
    target.pvFitPrice = Utils.findRequiredViewAsType(source, R.id.pv_quote_detail_fit_price, "field 'pvFitPrice'", PairView.class);
    target.pvPlatePrice = Utils.findRequiredViewAsType(source, R.id.pv_quote_detail_plate_price, "field 'pvPlatePrice'", PairView.class);
    target.pvTaxFee = Utils.findRequiredViewAsType(source, R.id.pv_quote_detail_tax_fee, "field 'pvTaxFee'", PairView.class);
    target.pvInsFee = Utils.findRequiredViewAsType(source, R.id.pv_quote_detail_ins_fee, "field 'pvInsFee'", PairView.class);
    target.pvChargeFee = Utils.findRequiredViewAsType(source, R.id.pv_quote_detail_charge_fee, "field 'pvChargeFee'", PairView.class);
    target.pvRemark = Utils.findRequiredViewAsType(source, R.id.pv_quote_detail_remark, "field 'pvRemark'", PairView.class);
    target.pvValidTo = Utils.findRequiredViewAsType(source, R.id.pv_quote_detail_valid_to, "field 'pvValidTo'", PairView.class);
  }

  @Override
  public void unbind() {
    // Reads target into a local and nulls the field before clearing views, so a repeated call hits
    // the null check and throws instead of running again.
    QuoteDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference so the activity holds no views after unbind; code that runs later
    // must expect these fields to be null.
    target.imgBack = null;
    target.txtTitle = null;
    target.pvCarPrice = null;
    target.pvDiscountPrice = null;
    target.pvGiftPrice = null;
    target.pvLoanDiscountPrice = null;
    target.pvInvRemark = null;
    target.pvPlateMode = null;
    target.pvFitPrice = null;
    target.pvPlatePrice = null;
    target.pvTaxFee = null;
    target.pvInsFee = null;
    target.pvChargeFee = null;
    target.pvRemark = null;
    target.pvValidTo = null;
  }
}
