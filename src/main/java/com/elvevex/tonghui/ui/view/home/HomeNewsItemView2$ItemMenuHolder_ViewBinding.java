/*
 * Looks up the seven views of the channel-menu cell inside a given root view and stores them in
 * the holder's fields, then clears those same fields on unbind so the holder stops referencing the
 * views.
 */
package com.elvevex.tonghui.ui.view.home;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public final class HomeNewsItemView2$ItemMenuHolder_ViewBinding implements Unbinder {
  private HomeNewsItemView2.ItemMenuHolder target;

  public HomeNewsItemView2$ItemMenuHolder_ViewBinding(HomeNewsItemView2.ItemMenuHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the requested class; the
    // quoted field name only appears in that error message.
    target.txtNewsMenuTitle = Utils.findRequiredViewAsType(source, R.id.txt_news_menu_title, "field 'txtNewsMenuTitle'", TextView.class);
    target.txtNewsMenuTitle1 = Utils.findRequiredViewAsType(source, R.id.txt_news_menu_title_1, "field 'txtNewsMenuTitle1'", TextView.class);
    target.txtNewsMenuTitle2 = Utils.findRequiredViewAsType(source, R.id.txt_news_menu_title_2, "field 'txtNewsMenuTitle2'", TextView.class);
    target.txtNewsMenuTitle3 = Utils.findRequiredViewAsType(source, R.id.txt_news_menu_title_3, "field 'txtNewsMenuTitle3'", TextView.class);
    target.groupTitle1 = Utils.findRequiredViewAsType(source, R.id.group_title_1, "field 'groupTitle1'", Group.class);
    target.groupTitle2 = Utils.findRequiredViewAsType(source, R.id.group_title_2, "field 'groupTitle2'", Group.class);
    target.groupTitle3 = Utils.findRequiredViewAsType(source, R.id.group_title_3, "field 'groupTitle3'", Group.class);
  }

  @Override
  public void unbind() {
    HomeNewsItemView2.ItemMenuHolder target = this.target;
    // A binding can be unbound once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is nulled before the fields are reset, so the binding itself no longer points at the
    // holder either.
    this.target = null;

    target.txtNewsMenuTitle = null;
    target.txtNewsMenuTitle1 = null;
    target.txtNewsMenuTitle2 = null;
    target.txtNewsMenuTitle3 = null;
    target.groupTitle1 = null;
    target.groupTitle2 = null;
    target.groupTitle3 = null;
  }
}
