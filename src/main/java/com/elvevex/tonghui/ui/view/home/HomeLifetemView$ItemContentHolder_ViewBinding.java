/*
 * Binds the four views of one life-item card into a HomeLifetemView.ItemContentHolder by resource
 * id, and clears them again on unbind; the price view is looked up as optional while the other
 * three are required.
 */
package com.elvevex.tonghui.ui.view.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public final class HomeLifetemView$ItemContentHolder_ViewBinding implements Unbinder {
  private HomeLifetemView.ItemContentHolder target;

  public HomeLifetemView$ItemContentHolder_ViewBinding(HomeLifetemView.ItemContentHolder target,
      View source) {
    this.target = target;

    target.im_rec_content = Utils.findRequiredViewAsType(source, R.id.im_rec_content, "field 'im_rec_content'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.tv_rec_content_name, "field 'txtName'", TextView.class);
    target.tv_rec_content_day_count = Utils.findRequiredViewAsType(source, R.id.tv_rec_content_day_count, "field 'tv_rec_content_day_count'", TextView.class);
    // The optional lookup leaves tv_rec_content_rent_price null when the layout has no such id,
    // instead of throwing the way the required lookups above do.
    target.tv_rec_content_rent_price = Utils.findOptionalViewAsType(source, R.id.tv_rec_content_rent_price, "field 'tv_rec_content_rent_price'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeLifetemView.ItemContentHolder target = this.target;
    // A second unbind call fails fast, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.im_rec_content = null;
    target.txtName = null;
    target.tv_rec_content_day_count = null;
    target.tv_rec_content_rent_price = null;
  }
}
