package com.elvevex.tonghui.ui.view.home;

import android.view.View;

import butterknife.Unbinder;

/**
 * Base binding of the home blocks. HomeBlockViewHolder binds no views itself; the block bindings
 * extend this class and call it first when binding and last when unbinding.
 */
public class HomeBlockViewHolder_ViewBinding implements Unbinder {
  private HomeBlockViewHolder target;

  public HomeBlockViewHolder_ViewBinding(HomeBlockViewHolder target, View source) {
    this.target = target;
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
