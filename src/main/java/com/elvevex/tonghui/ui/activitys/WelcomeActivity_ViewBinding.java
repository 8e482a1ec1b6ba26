/*
 * ButterKnife binder for WelcomeActivity. It assigns viewPager and pagerIndicator from their
 * layout ids when constructed and sets both back to null in unbind.
 */
package com.elvevex.tonghui.ui.activitys;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.widget.PagerIndicator;

public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    // The one-argument form searches the activity window's decor view for both views.
    this(target, target.getWindow().getDecorView());
  }

  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_wel, "field 'viewPager'", ViewPager.class);
    // Throws if the pager_indicator_wel view is missing or is not a PagerIndicator.
    target.pagerIndicator = Utils.findRequiredViewAsType(source, R.id.pager_indicator_wel, "field 'pagerIndicator'", PagerIndicator.class);
  }

  @Override
  public void unbind() {
    WelcomeActivity target = this.target;
    // unbind works only once; the target is nulled on the first call, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.pagerIndicator = null;
  }
}
