/*
 * ButterKnife binder that fills five view fields of SelectBrandActivity, namely two RecyclerViews,
 * the search field, a layout and a back image, and sets them back to null on unbind.
 */
package com.elvevex.tonghui.ui.activitys.financeBuy;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class SelectBrandActivity_ViewBinding implements Unbinder {
  private SelectBrandActivity target;

  public SelectBrandActivity_ViewBinding(SelectBrandActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectBrandActivity_ViewBinding(SelectBrandActivity target, View source) {
    this.target = target;

    // Each lookup is a required one: ButterKnife throws if the id is not in the layout or the view
    // has a different type.
    target.xrcChar = Utils.findRequiredViewAsType(source, R.id.xrc_char, "field 'xrcChar'", RecyclerView.class);
    target.xrcSelectBrand = Utils.findRequiredViewAsType(source, R.id.xrc_select_brand, "field 'xrcSelectBrand'", RecyclerView.class);
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    target.lineComparativePrice = Utils.findRequiredViewAsType(source, R.id.line_comparative_price, "field 'lineComparativePrice'", LinearLayout.class);
    target.imageSelectBack = Utils.findRequiredViewAsType(source, R.id.image_select_back, "field 'imageSelectBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    SelectBrandActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so a repeated unbind fails at the null
    // check instead of clearing twice.
    this.target = null;

    target.xrcChar = null;
    target.xrcSelectBrand = null;
    target.editSearch = null;
    target.lineComparativePrice = null;
    target.imageSelectBack = null;
  }
}
