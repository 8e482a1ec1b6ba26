/*
 * Butter Knife binding for TrialCardHolder: the constructor finds the holder's seven card views in
 * source by id and writes them into its fields, and unbind nulls them again. The fields are
 * protected and this class is in the same package, so it can assign them directly.
 */
package com.elvevex.tonghui.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class TrialCardHolder_ViewBinding implements Unbinder {
  private TrialCardHolder<?> target;

  public TrialCardHolder_ViewBinding(TrialCardHolder<?> target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted field name goes into that error.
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
    TrialCardHolder<?> target = this.target;
    // A second unbind throws instead of passing silently.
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
