/*
 * Binds the flow block's title text and picture, throwing if either id is missing or mistyped, and
 * nulls both on unbind.
 */
package com.elvevex.tonghui.ui.view.trial;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

/**
 * Also binds FinanceCarDetailFlowBlockView, which has no binding of its own.
 */
public class CarDetailFlowBlockView_ViewBinding implements Unbinder {
  private CarDetailFlowBlockView target;

  public CarDetailFlowBlockView_ViewBinding(CarDetailFlowBlockView target, View source) {
    this.target = target;

    target.txtBlockTitle = Utils.findRequiredViewAsType(source, R.id.txt_block_title, "field 'txtBlockTitle'", TextView.class);
    // showFlow loads into or empties this image on every data update, so it must stay bound while
    // the block shows data.
    target.imgFlow = Utils.findRequiredViewAsType(source, R.id.img_flow, "field 'imgFlow'", ImageView.class);
  }

  @Override
  public void unbind() {
    CarDetailFlowBlockView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind throws.
    this.target = null;

    target.txtBlockTitle = null;
    target.imgFlow = null;
  }
}
