/*
 * Fills the intro pop view's pager and page-index text from its inflated layout, and clears both
 * again in unbind. Each lookup throws if the layout lacks the id or holds another view type there.
 */
package com.elvevex.tonghui.ui.view.home;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class HomePopDialogIntro_ViewBinding implements Unbinder {
  private HomePopDialogIntro target;

  /**
   * The view is its own root, so its fields are looked up within itself.
   */
  public HomePopDialogIntro_ViewBinding(HomePopDialogIntro target) {
    this(target, target);
  }

  public HomePopDialogIntro_ViewBinding(HomePopDialogIntro target, View source) {
    this.target = target;

    target.vpIntro = Utils.findRequiredViewAsType(source, R.id.vp_intro, "field 'vpIntro'", ViewPager.class);
    target.txtIntroIndex = Utils.findRequiredViewAsType(source, R.id.txt_intro_index, "field 'txtIntroIndex'", TextView.class);
  }

  @Override
  public void unbind() {
    HomePopDialogIntro target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind hits the check above and throws.
    this.target = null;

    target.vpIntro = null;
    target.txtIntroIndex = null;
  }
}
