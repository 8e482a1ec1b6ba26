/*
 * Binds the nine view fields of NOrderListAdapter's row holder to the views in a row layout, and
 * clears them again. The constructor looks up each id under the source view and casts the result
 * to the expected widget type. unbind nulls every field and drops the holder reference, so it can
 * run only once for each binding.
 */
package com.elvevex.tonghui.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class NOrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder being filled; it is null once unbind has run, and unbind uses that to detect
   * a second call.
   */
  private NOrderListAdapter.ViewHolder target;

  public NOrderListAdapter$ViewHolder_ViewBinding(NOrderListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType fails if the id is missing from the layout or has
    // another widget type. The quoted field name is used in that error message.
    target.ll_n_odder_list = Utils.findRequiredViewAsType(source, R.id.ll_n_odder_list, "field 'll_n_odder_list'", LinearLayout.class);
    target.tv_order_type = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tv_order_type'", TextView.class);
    target.text_n_order_time = Utils.findRequiredViewAsType(source, R.id.text_n_order_time, "field 'text_n_order_time'", TextView.class);
    target.text_n_order_status = Utils.findRequiredViewAsType(source, R.id.text_n_order_status, "field 'text_n_order_status'", TextView.class);
    target.text_n_order_add_from = Utils.findRequiredViewAsType(source, R.id.text_n_order_add_from, "field 'text_n_order_add_from'", TextView.class);
    target.text_n_order_add_to = Utils.findRequiredViewAsType(source, R.id.text_n_order_add_to, "field 'text_n_order_add_to'", TextView.class);
    target.image_order_type = Utils.findRequiredViewAsType(source, R.id.image_order_type, "field 'image_order_type'", ImageView.class);
    target.image_order_2 = Utils.findRequiredViewAsType(source, R.id.image_order_2, "field 'image_order_2'", ImageView.class);
    target.image_order_3 = Utils.findRequiredViewAsType(source, R.id.image_order_3, "field 'image_order_3'", ImageView.class);
  }

  @Override
  public void unbind() {
    NOrderListAdapter.ViewHolder target = this.target;
    // A second unbind finds target already nulled and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_n_odder_list = null;
    target.tv_order_type = null;
    target.text_n_order_time = null;
    target.text_n_order_status = null;
    target.text_n_order_add_from = null;
    target.text_n_order_add_to = null;
    target.image_order_type = null;
    target.image_order_2 = null;
    target.image_order_3 = null;
  }
}
