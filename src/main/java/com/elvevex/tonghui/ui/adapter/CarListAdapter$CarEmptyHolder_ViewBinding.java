/*
 * Looks up the apply button in an empty-state row view and stores it on the holder's btnApply
 * field; unbind later nulls that field so the holder stops referencing the view.
 */
package com.elvevex.tonghui.ui.adapter;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class CarListAdapter$CarEmptyHolder_ViewBinding implements Unbinder {
  private CarListAdapter.CarEmptyHolder target;

  public CarListAdapter$CarEmptyHolder_ViewBinding(CarListAdapter.CarEmptyHolder target,
      View source) {
    this.target = target;

    target.btnApply = Utils.findRequiredViewAsType(source, R.id.btn_into_apply, "field 'btnApply'", Button.class);
  }

  @Override
  public void unbind() {
    CarListAdapter.CarEmptyHolder target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnApply = null;
  }
}
