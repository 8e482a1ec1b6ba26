/*
 * Assigns the nine bound view fields of PriceActivity from its layout and clears them again on
 * unbind. Each lookup goes through a typed helper that fails, naming the quoted field, when the id
 * is missing or the view has another type. The layout must therefore supply every id listed here.
 */
package com.elvevex.tonghui.ui.activitys.testDrive.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;

public class PriceActivity_ViewBinding implements Unbinder {
  private PriceActivity target;

  public PriceActivity_ViewBinding(PriceActivity target) {
    // Searches from the window's decor view, which holds the content view once the layout has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public PriceActivity_ViewBinding(PriceActivity target, View source) {
    this.target = target;

    target.imageTestBack = Utils.findRequiredViewAsType(source, R.id.image_test_back, "field 'imageTestBack'", ImageView.class);
    target.textPriceDetailTitle = Utils.findRequiredViewAsType(source, R.id.text_price_detail_title, "field 'textPriceDetailTitle'", TextView.class);
    target.textPriceDetailDay = Utils.findRequiredViewAsType(source, R.id.text_price_detail_day, "field 'textPriceDetailDay'", TextView.class);
    target.textPriceDetailTestCount = Utils.findRequiredViewAsType(source, R.id.text_price_detail_test_count, "field 'textPriceDetailTestCount'", TextView.class);
    target.textPriceDetailServiceCount = Utils.findRequiredViewAsType(source, R.id.text_price_detail_service_count, "field 'textPriceDetailServiceCount'", TextView.class);
    target.linePriceDetailService = Utils.findRequiredViewAsType(source, R.id.line_price_detail_service, "field 'linePriceDetailService'", LinearLayout.class);
    target.textPriceDetailTestCoupCount = Utils.findRequiredViewAsType(source, R.id.text_price_detail_test_coup_count, "field 'textPriceDetailTestCoupCount'", TextView.class);
    // The recycler is bound as an XRecyclerView, so the layout element must be that class or a
    // subclass of it.
    target.xrcCarPriceDetail = Utils.findRequiredViewAsType(source, R.id.xrc_car_price_detail, "field 'xrcCarPriceDetail'", XRecyclerView.class);
    target.textPriceDetailAll = Utils.findRequiredViewAsType(source, R.id.text_price_detail_all, "field 'textPriceDetailAll'", TextView.class);
  }

  @Override
  public void unbind() {
    PriceActivity target = this.target;
    // Unbinding twice throws IllegalStateException, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to these views, even if the
    // activity object stays reachable.
    target.imageTestBack = null;
    target.textPriceDetailTitle = null;
    target.textPriceDetailDay = null;
    target.textPriceDetailTestCount = null;
    target.textPriceDetailServiceCount = null;
    target.linePriceDetailService = null;
    target.textPriceDetailTestCoupCount = null;
    target.xrcCarPriceDetail = null;
    target.textPriceDetailAll = null;
  }
}
