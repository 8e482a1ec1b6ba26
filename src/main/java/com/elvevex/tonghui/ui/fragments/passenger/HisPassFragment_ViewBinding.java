/*
 * Connects the two view fields of HisPassFragment to views in the inflated layout and clears them
 * again. The constructor finds each required view by id and expected type.
 */
package com.elvevex.tonghui.ui.fragments.passenger;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;

public class HisPassFragment_ViewBinding implements Unbinder {
  private HisPassFragment target;

  public HisPassFragment_ViewBinding(HisPassFragment target, View source) {
    this.target = target;

    target.textHisPassenger = Utils.findRequiredViewAsType(source, R.id.text_hie_passenger, "field 'textHisPassenger'", TextView.class);
    target.xrcPassenger = Utils.findRequiredViewAsType(source, R.id.xrc_passenger_his, "field 'xrcPassenger'", XRecyclerView.class);
  }

  /**
   * Can run only once. The first call clears target, so a second call throws
   * IllegalStateException.
   */
  @Override
  public void unbind() {
    HisPassFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textHisPassenger = null;
    target.xrcPassenger = null;
  }
}
