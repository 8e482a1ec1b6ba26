/*
 * Binds the views of CarShowActivity's layout to that activity's fields, using the same pattern as
 * the other car show binding but with a different set of views, among them a back image, a sort
 * image and a header layout. The constructor stores each view found by id under a root view.
 * unbind() clears every field. It must be bound after inflation and released exactly once.
 */
package com.elvevex.tonghui.ui.activitys.testDrive;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;

public class CarShowActivity_ViewBinding implements Unbinder {
  private CarShowActivity target;

  /**
   * The decor view is the lookup root, so this constructor works only after setContentView has
   * run.
   */
  public CarShowActivity_ViewBinding(CarShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if its id is missing from the layout or the view is not of the requested
   * class. The quoted field name appears in that error.
   */
  public CarShowActivity_ViewBinding(CarShowActivity target, View source) {
    this.target = target;

    target.imageCarShowBack = Utils.findRequiredViewAsType(source, R.id.image_car_show_back, "field 'imageCarShowBack'", ImageView.class);
    target.textBrand = Utils.findRequiredViewAsType(source, R.id.text_brand, "field 'textBrand'", TextView.class);
    target.textDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'textDate'", TextView.class);
    target.textShop = Utils.findRequiredViewAsType(source, R.id.text_shop, "field 'textShop'", TextView.class);
    target.rcvCarShow = Utils.findRequiredViewAsType(source, R.id.rcv_car_show, "field 'rcvCarShow'", XRecyclerView.class);
    target.textCarShowTitle = Utils.findRequiredViewAsType(source, R.id.text_car_show_title, "field 'textCarShowTitle'", TextView.class);
    target.imageZ = Utils.findRequiredViewAsType(source, R.id.image_z, "field 'imageZ'", ImageView.class);
    target.scrollSelectType = Utils.findRequiredViewAsType(source, R.id.scroll_select_type, "field 'scrollSelectType'", HorizontalScrollView.class);
    target.lineTitle = Utils.findRequiredViewAsType(source, R.id.line_title, "field 'lineTitle'", LinearLayout.class);
    target.textCarFrom = Utils.findRequiredViewAsType(source, R.id.text_car_from, "field 'textCarFrom'", TextView.class);
    target.imageSort = Utils.findRequiredViewAsType(source, R.id.image_sort, "field 'imageSort'", ImageView.class);
    target.lineViewHead = Utils.findRequiredViewAsType(source, R.id.line_view_head, "field 'lineViewHead'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Clearing this.target before nulling the views means that any later unbind call fails at the
    // guard.
    CarShowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageCarShowBack = null;
    target.textBrand = null;
    target.textDate = null;
    target.textShop = null;
    target.rcvCarShow = null;
    target.textCarShowTitle = null;
    target.imageZ = null;
    target.scrollSelectType = null;
    target.lineTitle = null;
    target.textCarFrom = null;
    target.imageSort = null;
    target.lineViewHead = null;
  }
}
