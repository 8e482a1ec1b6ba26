/*
 * Finds the six views of a normal news cell (image, publisher logo and name, views icon and count,
 * title) inside a root view and assigns them to the holder's fields, and nulls them again on
 * unbind.
 */
package com.elvevex.tonghui.ui.view.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public final class HomeNewsItemView2$ItemNormalHolder_ViewBinding implements Unbinder {
  private HomeNewsItemView2.ItemNormalHolder target;

  public HomeNewsItemView2$ItemNormalHolder_ViewBinding(HomeNewsItemView2.ItemNormalHolder target,
      View source) {
    this.target = target;

    // Each call throws if the id is absent from the inflated cell or the view has a different
    // class, so a layout change that drops one of these ids fails on holder creation.
    target.imgNews = Utils.findRequiredViewAsType(source, R.id.img_news, "field 'imgNews'", ImageView.class);
    target.imgPublisher = Utils.findRequiredViewAsType(source, R.id.img_publisher, "field 'imgPublisher'", ImageView.class);
    target.txtPublisher = Utils.findRequiredViewAsType(source, R.id.txt_publisher, "field 'txtPublisher'", TextView.class);
    target.imgNewsViews = Utils.findRequiredViewAsType(source, R.id.img_news_views, "field 'imgNewsViews'", ImageView.class);
    target.txtNewsViews = Utils.findRequiredViewAsType(source, R.id.txt_news_views, "field 'txtNewsViews'", TextView.class);
    target.txtTitleNews = Utils.findRequiredViewAsType(source, R.id.txt_title_news, "field 'txtTitleNews'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeNewsItemView2.ItemNormalHolder target = this.target;
    // Guards against a double unbind; once target is cleared, any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgNews = null;
    target.imgPublisher = null;
    target.txtPublisher = null;
    target.imgNewsViews = null;
    target.txtNewsViews = null;
    target.txtTitleNews = null;
  }
}
