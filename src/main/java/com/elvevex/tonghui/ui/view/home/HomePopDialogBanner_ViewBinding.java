/*
 * Binds the banner view into HomePopDialogBanner's field, by default searching the view itself,
 * and clears the field on unbind.
 */
package com.elvevex.tonghui.ui.view.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;
import com.youth.banner.Banner;

public class HomePopDialogBanner_ViewBinding implements Unbinder {
  private HomePopDialogBanner target;

  public HomePopDialogBanner_ViewBinding(HomePopDialogBanner target) {
    // The view is passed as its own source, so the banner is looked up among its own children.
    this(target, target);
  }

  public HomePopDialogBanner_ViewBinding(HomePopDialogBanner target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  public void unbind() {
    HomePopDialogBanner target = this.target;
    // Unbinding a second time throws since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
  }
}
