/*
 * Binds the four views of one trip card (picture, name, length and price), and nulls them on
 * unbind; a missing or mistyped view throws at lookup.
 */
package com.elvevex.tonghui.ui.view.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public final class HomeTripItemView$ItemHolder_ViewBinding implements Unbinder {
  private HomeTripItemView.ItemHolder target;

  public HomeTripItemView$ItemHolder_ViewBinding(HomeTripItemView.ItemHolder target, View source) {
    this.target = target;

    // These are the ids of the shared life-card layout, since HomeTripItemView inflates
    // item_home_life for each trip.
    target.imgTrip = Utils.findRequiredViewAsType(source, R.id.im_rec_content, "field 'imgTrip'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.tv_rec_content_name, "field 'txtName'", TextView.class);
    target.txtDayCount = Utils.findRequiredViewAsType(source, R.id.tv_rec_content_day_count, "field 'txtDayCount'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.tv_rec_content_rent_price, "field 'txtPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeTripItemView.ItemHolder target = this.target;
    // Throws on a second unbind, since the next line has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTrip = null;
    target.txtName = null;
    target.txtDayCount = null;
    target.txtPrice = null;
  }
}
