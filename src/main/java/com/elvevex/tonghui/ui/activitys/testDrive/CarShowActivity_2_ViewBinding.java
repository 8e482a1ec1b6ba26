/*
 * Binds the views of CarShowActivity_2's layout to that activity's fields and releases them again.
 * The constructor finds each view by its resource id under a root view and stores it, cast to the
 * field's type, in the matching field. unbind() sets every one of those fields back to null. The
 * binding must be made after the layout is inflated, and it can be released only once.
 */
package com.elvevex.tonghui.ui.activitys.testDrive;

import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.widget.ScrollRecyclerView;

public class CarShowActivity_2_ViewBinding implements Unbinder {
  private CarShowActivity_2 target;

  /**
   * Uses the window's decor view as the root for the lookups, so the activity's content view must
   * already be set before this runs.
   */
  public CarShowActivity_2_ViewBinding(CarShowActivity_2 target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup goes through ButterKnife's findRequiredViewAsType, which fails when the id is
   * absent or the view has another type. The quoted string names the field in that error message,
   * so a layout change that drops or retypes a view breaks here, at bind time.
   */
  public CarShowActivity_2_ViewBinding(CarShowActivity_2 target, View source) {
    this.target = target;

    target.textCarShowTitle = Utils.findRequiredViewAsType(source, R.id.text_car_show_title, "field 'textCarShowTitle'", TextView.class);
    target.lineTitle = Utils.findRequiredViewAsType(source, R.id.line_title, "field 'lineTitle'", LinearLayout.class);
    target.textBrand = Utils.findRequiredViewAsType(source, R.id.text_brand, "field 'textBrand'", TextView.class);
    target.textDate = Utils.findRequiredViewAsType(source, R.id.text_date, "field 'textDate'", TextView.class);
    target.textCityName = Utils.findRequiredViewAsType(source, R.id.text_city_name, "field 'textCityName'", TextView.class);
    target.textShop = Utils.findRequiredViewAsType(source, R.id.text_shop, "field 'textShop'", TextView.class);
    target.scrollSelectType = Utils.findRequiredViewAsType(source, R.id.scroll_select_type, "field 'scrollSelectType'", HorizontalScrollView.class);
    target.xrcCarRecommend = Utils.findRequiredViewAsType(source, R.id.xrc_car_recommend, "field 'xrcCarRecommend'", ScrollRecyclerView.class);
    target.rcvCarShow = Utils.findRequiredViewAsType(source, R.id.rcv_car_show, "field 'rcvCarShow'", XRecyclerView.class);
    target.imageZ = Utils.findRequiredViewAsType(source, R.id.image_z, "field 'imageZ'", ImageView.class);
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
    target.imgEmptyData = Utils.findRequiredViewAsType(source, R.id.img_empty_data, "field 'imgEmptyData'", ImageView.class);
    target.txtEmptyData = Utils.findRequiredViewAsType(source, R.id.txt_empty_data, "field 'txtEmptyData'", TextView.class);
    target.btnIntoApply = Utils.findRequiredViewAsType(source, R.id.btn_into_apply, "field 'btnIntoApply'", Button.class);
    target.groupEmptyData = Utils.findRequiredViewAsType(source, R.id.group_empty_data, "field 'groupEmptyData'", Group.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is cleared before the views are released, so a
    // second call to unbind reaches the guard below.
    CarShowActivity_2 target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textCarShowTitle = null;
    target.lineTitle = null;
    target.textBrand = null;
    target.textDate = null;
    target.textCityName = null;
    target.textShop = null;
    target.scrollSelectType = null;
    target.xrcCarRecommend = null;
    target.rcvCarShow = null;
    target.imageZ = null;
    target.tvRecommend = null;
    target.imgEmptyData = null;
    target.txtEmptyData = null;
    target.btnIntoApply = null;
    target.groupEmptyData = null;
  }
}
