/*
 * Binds CarRequirementsActivity's back arrow, title and six PairView rows to its fields through
 * Butter Knife lookups, and unbind nulls all eight again. The one-argument constructor searches
 * the window's decor view. Every lookup is required, so a missing id or a view of the wrong class
 * throws while binding.
 */
package com.elvevex.tonghui.ui.activitys.auction;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.widget.PairView;

public class CarRequirementsActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so a second unbind can be detected and rejected.
   */
  private CarRequirementsActivity target;

  @UiThread
  public CarRequirementsActivity_ViewBinding(CarRequirementsActivity target) {
    // Needs the content view already set, because the decor view is the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarRequirementsActivity_ViewBinding(CarRequirementsActivity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.image_test_back, "field 'imgBack'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.text_test_title, "field 'txtTitle'", TextView.class);
    // These rows are cast to the custom PairView class, so the layout must declare that widget
    // under each of these ids.
    target.pvCarColor = Utils.findRequiredViewAsType(source, R.id.pv_car_color, "field 'pvCarColor'", PairView.class);
    target.pvCarPlate = Utils.findRequiredViewAsType(source, R.id.pv_car_plate, "field 'pvCarPlate'", PairView.class);
    target.pvCarPayWay = Utils.findRequiredViewAsType(source, R.id.pv_car_pay_way, "field 'pvCarPayWay'", PairView.class);
    target.pvCarPayTime = Utils.findRequiredViewAsType(source, R.id.pv_car_pay_time, "field 'pvCarPayTime'", PairView.class);
    target.pvCarPayCity = Utils.findRequiredViewAsType(source, R.id.pv_car_pay_city, "field 'pvCarPayCity'", PairView.class);
    target.pvCarPayRemark = Utils.findRequiredViewAsType(source, R.id.pv_car_pay_remark, "field 'pvCarPayRemark'", PairView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarRequirementsActivity target = this.target;
    // Throws on a repeated unbind instead of nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be collected with the activity.
    target.imgBack = null;
    target.txtTitle = null;
    target.pvCarColor = null;
    target.pvCarPlate = null;
    target.pvCarPayWay = null;
    target.pvCarPayTime = null;
    target.pvCarPayCity = null;
    target.pvCarPayRemark = null;
  }
}
