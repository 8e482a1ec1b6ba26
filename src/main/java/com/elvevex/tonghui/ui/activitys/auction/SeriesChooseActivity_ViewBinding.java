/*
 * Binds the series-choice screen's brand image, vendor label, brand name and series list fields to
 * their views by id, and clears them again on unbind. The target field marks whether binding is
 * active, so unbind throws once it is already null.
 */
package com.elvevex.tonghui.ui.activitys.auction;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;

public class SeriesChooseActivity_ViewBinding implements Unbinder {
  private SeriesChooseActivity target;

  public SeriesChooseActivity_ViewBinding(SeriesChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * If any of the four ids is missing under source, or its view is of another class, the lookup
   * throws with the quoted field name.
   */
  public SeriesChooseActivity_ViewBinding(SeriesChooseActivity target, View source) {
    this.target = target;

    target.imgCarBrand = Utils.findRequiredViewAsType(source, R.id.img_car_brand, "field 'imgCarBrand'", ImageView.class);
    target.textVendor = Utils.findRequiredViewAsType(source, R.id.txt_vendor, "field 'textVendor'", TextView.class);
    target.txtCarBrand = Utils.findRequiredViewAsType(source, R.id.txt_car_brand, "field 'txtCarBrand'", TextView.class);
    target.listCarSeries = Utils.findRequiredViewAsType(source, R.id.list_car_series, "field 'listCarSeries'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    // Nulls target before clearing the views, so a second call throws instead of running again.
    SeriesChooseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCarBrand = null;
    target.textVendor = null;
    target.txtCarBrand = null;
    target.listCarSeries = null;
  }
}
