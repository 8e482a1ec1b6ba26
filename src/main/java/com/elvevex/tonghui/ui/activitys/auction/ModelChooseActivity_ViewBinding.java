/*
 * Binds ModelChooseActivity's back arrow, title, brand logo, series label and model list to its
 * fields through required Butter Knife lookups, and unbind nulls them again. The one-argument
 * constructor searches the window's decor view, so the content view must already be set. A missing
 * id or a view of the wrong class throws while binding.
 */
package com.elvevex.tonghui.ui.activitys.auction;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;

public class ModelChooseActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind so that a repeated call can be detected.
   */
  private ModelChooseActivity target;

  @UiThread
  public ModelChooseActivity_ViewBinding(ModelChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModelChooseActivity_ViewBinding(ModelChooseActivity target, View source) {
    this.target = target;

    target.imgBack = Utils.findRequiredViewAsType(source, R.id.image_test_back, "field 'imgBack'", ImageView.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.text_test_title, "field 'txtTitle'", TextView.class);
    target.imgCarBrand = Utils.findRequiredViewAsType(source, R.id.img_car_brand, "field 'imgCarBrand'", ImageView.class);
    target.txtCarSeries = Utils.findRequiredViewAsType(source, R.id.txt_car_series, "field 'txtCarSeries'", TextView.class);
    // The list is cast to XRecyclerView, so the layout must use that widget under this id.
    target.listCarModels = Utils.findRequiredViewAsType(source, R.id.list_car_models, "field 'listCarModels'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModelChooseActivity target = this.target;
    // A second unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.txtTitle = null;
    target.imgCarBrand = null;
    target.txtCarSeries = null;
    target.listCarModels = null;
  }
}
