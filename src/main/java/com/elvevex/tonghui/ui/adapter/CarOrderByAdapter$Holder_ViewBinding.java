/*
 * Binds the sort key's title TextView and its selected-mark ImageView from a row view into a
 * CarOrderByAdapter holder, for ButterKnife. Both views are required, and unbind clears them.
 */
package com.elvevex.tonghui.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class CarOrderByAdapter$Holder_ViewBinding implements Unbinder {
  private CarOrderByAdapter.Holder target;

  public CarOrderByAdapter$Holder_ViewBinding(CarOrderByAdapter.Holder target, View source) {
    this.target = target;

    target.txtKeyName = Utils.findRequiredViewAsType(source, R.id.txt_key_name, "field 'txtKeyName'", TextView.class);
    target.imgKeySelected = Utils.findRequiredViewAsType(source, R.id.img_key_selected, "field 'imgKeySelected'", ImageView.class);
  }

  @Override
  public void unbind() {
    CarOrderByAdapter.Holder target = this.target;
    // A second unbind call throws, because the first call has already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtKeyName = null;
    target.imgKeySelected = null;
  }
}
