/*
 * Connects CarImageActivity's three bound fields to views found by id under a root view, and
 * clears them again on unbind.
 */
package com.elvevex.tonghui.ui.activitys.testDrive.order;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;

public class CarImageActivity_ViewBinding implements Unbinder {
  private CarImageActivity target;

  /**
   * Uses the activity window's decor view as the root in which the ids are looked up.
   */
  public CarImageActivity_ViewBinding(CarImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup finds the view by id and casts it to the field's type; the quoted field name is
   * used to describe the failure if a required view is missing.
   */
  public CarImageActivity_ViewBinding(CarImageActivity target, View source) {
    this.target = target;

    target.imageTestBack = Utils.findRequiredViewAsType(source, R.id.image_test_back, "field 'imageTestBack'", ImageView.class);
    target.imageTestRight = Utils.findRequiredViewAsType(source, R.id.image_test_right, "field 'imageTestRight'", ImageView.class);
    target.xrcCarImage = Utils.findRequiredViewAsType(source, R.id.xrc_car_image, "field 'xrcCarImage'", XRecyclerView.class);
  }

  /**
   * The target is cleared before the fields, so a second unbind call throws IllegalStateException
   * instead of running twice.
   */
  @Override
  public void unbind() {
    CarImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageTestBack = null;
    target.imageTestRight = null;
    target.xrcCarImage = null;
  }
}
