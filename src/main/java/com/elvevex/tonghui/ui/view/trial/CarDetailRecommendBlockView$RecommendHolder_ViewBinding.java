/*
 * Generated ButterKnife binder for a recommended-car item holder. The constructor finds the seven
 * item views by id in the item view and stores them in the holder's fields, failing at once if any
 * is missing or has the wrong type, and unbind clears them again.
 */
package com.elvevex.tonghui.ui.view.trial;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public final class CarDetailRecommendBlockView$RecommendHolder_ViewBinding implements Unbinder {
  private CarDetailRecommendBlockView.RecommendHolder target;

  /**
   * Receives the holder itself as target and the inflated item view as the source that is searched
   * for ids.
   */
  public CarDetailRecommendBlockView$RecommendHolder_ViewBinding(
      CarDetailRecommendBlockView.RecommendHolder target, View source) {
    this.target = target;

    target.imgTop = Utils.findRequiredViewAsType(source, R.id.im_rec_content, "field 'imgTop'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.tv_rec_content_name, "field 'txtName'", TextView.class);
    target.txtType = Utils.findRequiredViewAsType(source, R.id.tv_rec_content_type, "field 'txtType'", TextView.class);
    target.txtGrade = Utils.findRequiredViewAsType(source, R.id.tv_rec_content_grad, "field 'txtGrade'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.tv_rec_content_price, "field 'txtPrice'", TextView.class);
    target.txtPriceUnit = Utils.findRequiredViewAsType(source, R.id.tv_rec_content_price_unit, "field 'txtPriceUnit'", TextView.class);
    target.txtCount = Utils.findRequiredViewAsType(source, R.id.tv_rec_content_count, "field 'txtCount'", TextView.class);
  }

  @Override
  public void unbind() {
    CarDetailRecommendBlockView.RecommendHolder target = this.target;
    // Calling unbind a second time throws because the target was already cleared by the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTop = null;
    target.txtName = null;
    target.txtType = null;
    target.txtGrade = null;
    target.txtPrice = null;
    target.txtPriceUnit = null;
    target.txtCount = null;
  }
}
