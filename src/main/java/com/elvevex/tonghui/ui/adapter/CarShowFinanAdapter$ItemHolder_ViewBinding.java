/*
 * Looks up the nine views of a finance car row in the source view and assigns them to the fields
 * of a CarShowFinanAdapter.ItemHolder, then nulls them on unbind under ButterKnife's Unbinder
 * contract. Every lookup is required, so the layout must contain each id with the expected view
 * type. Otherwise construction throws, with the field name in the message.
 */
package com.elvevex.tonghui.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.widget.StarBar;

public class CarShowFinanAdapter$ItemHolder_ViewBinding implements Unbinder {
  /**
   * Bound holder; it is null after unbind, which is how a repeated unbind is detected.
   */
  private CarShowFinanAdapter.ItemHolder target;

  public CarShowFinanAdapter$ItemHolder_ViewBinding(CarShowFinanAdapter.ItemHolder target,
                                                    View source) {
    this.target = target;

    // Field names are camel-case forms of the layout ids, e.g. img_special_logo binds into
    // imgSpecialLogo.
    target.imgSpecialLogo = Utils
            .findRequiredViewAsType(source, R.id.img_special_logo, "field 'imgSpecialLogo'", ImageView.class);
    target.imageCarShow = Utils.findRequiredViewAsType(source, R.id.image_car_show, "field 'imageCarShow'", ImageView.class);
    target.textCarShowItemTitle = Utils.findRequiredViewAsType(source, R.id.text_car_show_item_title, "field 'textCarShowItemTitle'", TextView.class);
    target.textCarShowName = Utils.findRequiredViewAsType(source, R.id.text_car_show_name, "field 'textCarShowName'", TextView.class);
    target.tvCarReprice = Utils.findRequiredViewAsType(source, R.id.tv_car_reprice, "field 'tvCarReprice'", TextView.class);
    target.tvCarRent = Utils.findRequiredViewAsType(source, R.id.tv_car_rent, "field 'tvCarRent'", TextView.class);
    target.starEvaluate = Utils.findRequiredViewAsType(source, R.id.star_evaluate, "field 'starEvaluate'", StarBar.class);
    target.tvFirstPrice = Utils.findRequiredViewAsType(source, R.id.tv_first_price, "field 'tvFirstPrice'", TextView.class);
    target.textQuailty = Utils.findRequiredViewAsType(source, R.id.text_quailty, "field 'textQuailty'", TextView.class);
  }

  @Override
  public void unbind() {
    CarShowFinanAdapter.ItemHolder target = this.target;
    // Unbinding twice throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding keeps no hold on the
    // holder afterwards.
    this.target = null;

    target.imgSpecialLogo = null;
    target.imageCarShow = null;
    target.textCarShowItemTitle = null;
    target.textCarShowName = null;
    target.tvCarReprice = null;
    target.tvCarRent = null;
    target.starEvaluate = null;
    target.tvFirstPrice = null;
    target.textQuailty = null;
  }
}
