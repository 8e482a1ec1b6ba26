/*
 * Connects eleven fields of Add_TD_CouponActivity to views in a layout, and later clears them. A
 * constructor looks up each view by its resource id under a root view. It casts the view to the
 * field's widget type and assigns it straight into the activity's field. unbind sets those same
 * fields back to null. The activity's fields therefore can't be private, and the layout must
 * contain every id, because each lookup is a required one.
 */
package com.elvevex.tonghui.ui.activitys.testDrive.test_drive_coupon;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;

@UiThread
public class Add_TD_CouponActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It becomes null after unbind, which is how a repeat unbind is
   * detected.
   */
  private Add_TD_CouponActivity target;

  @UiThread
  public Add_TD_CouponActivity_ViewBinding(Add_TD_CouponActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Add_TD_CouponActivity_ViewBinding(Add_TD_CouponActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent under source or
    // the view is not of the given class. The quoted string names the field in that message.
    target.imageTestBack = Utils.findRequiredViewAsType(source, R.id.image_test_back, "field 'imageTestBack'", ImageView.class);
    target.textTestRight = Utils.findRequiredViewAsType(source, R.id.text_test_right, "field 'textTestRight'", TextView.class);
    target.editTestCouponNum = Utils.findRequiredViewAsType(source, R.id.edit_test_coupon_num, "field 'editTestCouponNum'", EditText.class);
    target.imageTestCouponNumClear = Utils.findRequiredViewAsType(source, R.id.image_test_coupon_num_clear, "field 'imageTestCouponNumClear'", ImageView.class);
    target.editTestCouponCode = Utils.findRequiredViewAsType(source, R.id.edit_test_coupon_code, "field 'editTestCouponCode'", EditText.class);
    target.imageTestCouponCodeClear = Utils.findRequiredViewAsType(source, R.id.image_test_coupon_code_clear, "field 'imageTestCouponCodeClear'", ImageView.class);
    target.btnSerSave = Utils.findRequiredViewAsType(source, R.id.btn_ser_save, "field 'btnSerSave'", Button.class);
    target.btnVerify = Utils.findRequiredViewAsType(source, R.id.btn_verify, "field 'btnVerify'", Button.class);
    target.rxcTestCoupon = Utils.findRequiredViewAsType(source, R.id.rxc_test_coupon, "field 'rxcTestCoupon'", XRecyclerView.class);
    target.textTdBigTitle = Utils.findRequiredViewAsType(source, R.id.text_td_big_title, "field 'textTdBigTitle'", TextView.class);
    target.rxcServiceList = Utils.findRequiredViewAsType(source, R.id.rxc_service_list, "field 'rxcServiceList'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Add_TD_CouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind call fails at the check above instead of
    // running again.
    this.target = null;

    // Releases the activity's references to the views; any use of these fields after this point
    // sees null.
    target.imageTestBack = null;
    target.textTestRight = null;
    target.editTestCouponNum = null;
    target.imageTestCouponNumClear = null;
    target.editTestCouponCode = null;
    target.imageTestCouponCodeClear = null;
    target.btnSerSave = null;
    target.btnVerify = null;
    target.rxcTestCoupon = null;
    target.textTdBigTitle = null;
    target.rxcServiceList = null;
  }
}
