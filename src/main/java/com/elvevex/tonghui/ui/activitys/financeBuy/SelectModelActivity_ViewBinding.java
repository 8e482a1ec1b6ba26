/*
 * Binds four views of the select-model layout to fields of SelectModelActivity by finding each
 * resource id under a source view, and clears those fields again on unbind. The one-argument
 * constructor uses the window's decor view as the source, so the layout must already be set on the
 * activity. Each lookup fails with a message naming the field if the id is missing or the view has
 * another type.
 */
package com.elvevex.tonghui.ui.activitys.financeBuy;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class SelectModelActivity_ViewBinding implements Unbinder {
  private SelectModelActivity target;

  @UiThread
  public SelectModelActivity_ViewBinding(SelectModelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectModelActivity_ViewBinding(SelectModelActivity target, View source) {
    this.target = target;

    target.llCarBrand = Utils.findRequiredViewAsType(source, R.id.ll_car_brand, "field 'llCarBrand'", LinearLayout.class);
    target.imgCarBrand = Utils.findRequiredViewAsType(source, R.id.img_car_brand, "field 'imgCarBrand'", ImageView.class);
    target.txtCarSeries = Utils.findRequiredViewAsType(source, R.id.txt_car_series, "field 'txtCarSeries'", TextView.class);
    target.rcvCarModels = Utils.findRequiredViewAsType(source, R.id.rcv_car_models, "field 'rcvCarModels'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectModelActivity target = this.target;
    // Unbind works only once: the stored target is nulled next, so a second call hits this check
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCarBrand = null;
    target.imgCarBrand = null;
    target.txtCarSeries = null;
    target.rcvCarModels = null;
  }
}
