/*
 * ButterKnife binder that looks up the side bar, sticky header and brand list views of
 * SelectBrandActivity3 by id and stores them in its fields; unbind clears them again.
 */
package com.elvevex.tonghui.ui.activitys.financeBuy;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.widget.CharSideBar;

public class SelectBrandActivity3_ViewBinding implements Unbinder {
  private SelectBrandActivity3 target;

  public SelectBrandActivity3_ViewBinding(SelectBrandActivity3 target) {
    // With only the activity given, views are looked up from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SelectBrandActivity3_ViewBinding(SelectBrandActivity3 target, View source) {
    this.target = target;

    target.charSideBar = Utils.findRequiredViewAsType(source, R.id.char_side_bar, "field 'charSideBar'", CharSideBar.class);
    target.tvStickBar = Utils.findRequiredViewAsType(source, R.id.tv_stick_bar, "field 'tvStickBar'", TextView.class);
    target.xrcSelectBrand = Utils.findRequiredViewAsType(source, R.id.xrc_select_brand, "field 'xrcSelectBrand'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectBrandActivity3 target = this.target;
    // A second unbind throws, since the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.charSideBar = null;
    target.tvStickBar = null;
    target.xrcSelectBrand = null;
  }
}
