/*
 * Connects CarPriceActivity's list field to the view with id xrc_car_price under a root view, and
 * sets the field back to null on unbind. The one-argument constructor uses the window's decor view
 * as that root.
 */
package com.elvevex.tonghui.ui.activitys.carInfo;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;

public class CarPriceActivity_ViewBinding implements Unbinder {
  private CarPriceActivity target;

  public CarPriceActivity_ViewBinding(CarPriceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CarPriceActivity_ViewBinding(CarPriceActivity target, View source) {
    this.target = target;

    target.xrcCarPrice = Utils.findRequiredViewAsType(source, R.id.xrc_car_price, "field 'xrcCarPrice'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    CarPriceActivity target = this.target;
    // Unbinding works only once; a second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xrcCarPrice = null;
  }
}
