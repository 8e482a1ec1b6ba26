/*
 * Binds the four views of one news row into a HomeNewsItemView.ItemHolder: the left image, title,
 * time and comments text. Unlike the block bindings, it implements Unbinder directly with no
 * parent binding, so unbind only nulls these four fields. A repeated unbind throws because target
 * is already null.
 */
package com.elvevex.tonghui.ui.view.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public final class HomeNewsItemView$ItemHolder_ViewBinding implements Unbinder {
  private HomeNewsItemView.ItemHolder target;

  public HomeNewsItemView$ItemHolder_ViewBinding(HomeNewsItemView.ItemHolder target, View source) {
    this.target = target;

    // Each id must exist in the row layout with the stated view class, or the lookup throws.
    target.imgLeft = Utils.findRequiredViewAsType(source, R.id.img_left_news, "field 'imgLeft'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title_news, "field 'txtTitle'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time_news, "field 'txtTime'", TextView.class);
    target.txtComments = Utils.findRequiredViewAsType(source, R.id.txt_comments_news, "field 'txtComments'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeNewsItemView.ItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgLeft = null;
    target.txtTitle = null;
    target.txtTime = null;
    target.txtComments = null;
  }
}
