/*
 * Binds CarTagFilterActivity's five view fields by id under a root view and clears them on unbind.
 * The lookups require that the layout has already been inflated, and unbind can run only once.
 */
package com.elvevex.tonghui.ui.activitys.testDrive;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class CarTagFilterActivity_ViewBinding implements Unbinder {
  private CarTagFilterActivity target;

  public CarTagFilterActivity_ViewBinding(CarTagFilterActivity target) {
    // The decor view serves as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CarTagFilterActivity_ViewBinding(CarTagFilterActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the layout lacks the id or the view has
    // another type.
    target.llSelectedCarTags = Utils.findRequiredViewAsType(source, R.id.ll_selected_car_tags, "field 'llSelectedCarTags'", LinearLayout.class);
    target.rcvSelectedCarTags = Utils.findRequiredViewAsType(source, R.id.rcv_selected_car_tags, "field 'rcvSelectedCarTags'", RecyclerView.class);
    target.rcvCarTags = Utils.findRequiredViewAsType(source, R.id.rcv_car_tags, "field 'rcvCarTags'", RecyclerView.class);
    target.btnReset = Utils.findRequiredViewAsType(source, R.id.btn_reset, "field 'btnReset'", TextView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    CarTagFilterActivity target = this.target;
    // this.target is nulled before the fields, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSelectedCarTags = null;
    target.rcvSelectedCarTags = null;
    target.rcvCarTags = null;
    target.btnReset = null;
    target.btnConfirm = null;
  }
}
