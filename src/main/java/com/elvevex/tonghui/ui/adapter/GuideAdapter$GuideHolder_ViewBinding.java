/*
 * Links GuideAdapter.GuideHolder's two TextView fields to the views in its row by id, and releases
 * those links again on unbind.
 */
package com.elvevex.tonghui.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class GuideAdapter$GuideHolder_ViewBinding implements Unbinder {
  private GuideAdapter.GuideHolder target;

  public GuideAdapter$GuideHolder_ViewBinding(GuideAdapter.GuideHolder target, View source) {
    this.target = target;

    // If the view is missing or has another type, an exception is thrown, and the quoted string
    // names the field in its message.
    target.tv_guide_title = Utils.findRequiredViewAsType(source, R.id.tv_guide_title, "field 'tv_guide_title'", TextView.class);
    target.tv_guide_content = Utils.findRequiredViewAsType(source, R.id.tv_guide_content, "field 'tv_guide_content'", TextView.class);
  }

  @Override
  public void unbind() {
    GuideAdapter.GuideHolder target = this.target;
    // A second unbind on the same binding throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_guide_title = null;
    target.tv_guide_content = null;
  }
}
