/*
 * Connects the image and text views of one recommended-car card to its holder, so that
 * RecommendItemHolder.bindData in CarListAdapter can fill them. Construction fails if any id is
 * absent from source or belongs to another view type. unbind detaches the holder and nulls each
 * field, and a second call throws.
 */
package com.elvevex.tonghui.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public final class CarListAdapter$RecommendItemHolder_ViewBinding implements Unbinder {
  private CarListAdapter.RecommendItemHolder target;

  public CarListAdapter$RecommendItemHolder_ViewBinding(CarListAdapter.RecommendItemHolder target, View source) {
    this.target = target;

    // Field names do not match the ids exactly; for example txtGrade reads tv_rec_content_grad.
    // Renaming a layout id therefore means editing the matching lookup here as well.
    target.imgTop = Utils.findRequiredViewAsType(source, R.id.im_rec_content, "field 'imgTop'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.tv_rec_content_name, "field 'txtName'", TextView.class);
    target.txtType = Utils.findRequiredViewAsType(source, R.id.tv_rec_content_type, "field 'txtType'", TextView.class);
    target.txtGrade = Utils.findRequiredViewAsType(source, R.id.tv_rec_content_grad, "field 'txtGrade'", TextView.class);
    target.txtPrice = Utils.findRequiredViewAsType(source, R.id.tv_rec_content_price, "field 'txtPrice'", TextView.class);
    target.txtCount = Utils.findRequiredViewAsType(source, R.id.tv_rec_content_count, "field 'txtCount'", TextView.class);
  }

  @Override
  public void unbind() {
    CarListAdapter.RecommendItemHolder target = this.target;
    // Throws on a repeated unbind because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgTop = null;
    target.txtName = null;
    target.txtType = null;
    target.txtGrade = null;
    target.txtPrice = null;
    target.txtCount = null;
  }
}
