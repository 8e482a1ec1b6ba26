/*
 * Connects each view field of HouseInfoActivity to its view in the layout and clears those fields
 * again. The constructor looks up every view by id with Butter Knife's
 * Utils.findRequiredViewAsType and casts it to the field's type. unbind sets every field back to
 * null and may be called only once per binding.
 */
package com.elvevex.tonghui.ui.activitys.personal;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class HouseInfoActivity_ViewBinding implements Unbinder {
  private HouseInfoActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * before this is called.
   */
  public HouseInfoActivity_ViewBinding(HouseInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing from source or the view has another type, naming the
   * field in its message.
   */
  public HouseInfoActivity_ViewBinding(HouseInfoActivity target, View source) {
    this.target = target;

    target.imageTestBack = Utils.findRequiredViewAsType(source, R.id.image_test_back, "field 'imageTestBack'", ImageView.class);
    target.textTestTitle = Utils.findRequiredViewAsType(source, R.id.text_test_title, "field 'textTestTitle'", TextView.class);
    target.imageHouseRe = Utils.findRequiredViewAsType(source, R.id.image_house_re, "field 'imageHouseRe'", ImageView.class);
    target.tvHouseCity = Utils.findRequiredViewAsType(source, R.id.tv_house_city, "field 'tvHouseCity'", TextView.class);
    target.tvHouseCityName = Utils.findRequiredViewAsType(source, R.id.tv_house_city_name, "field 'tvHouseCityName'", EditText.class);
    target.imageHouseCityIcon = Utils.findRequiredViewAsType(source, R.id.image_house_city_icon, "field 'imageHouseCityIcon'", ImageView.class);
    target.relaHouseCityIcon = Utils.findRequiredViewAsType(source, R.id.rela_house_city_icon, "field 'relaHouseCityIcon'", RelativeLayout.class);
    target.tvHouseAdd = Utils.findRequiredViewAsType(source, R.id.tv_house_add, "field 'tvHouseAdd'", TextView.class);
    target.tvHouseAddDetail = Utils.findRequiredViewAsType(source, R.id.tv_house_add_detail, "field 'tvHouseAddDetail'", EditText.class);
    target.tvHouseCount = Utils.findRequiredViewAsType(source, R.id.tv_house_count, "field 'tvHouseCount'", TextView.class);
    target.tvHouseCountDetail = Utils.findRequiredViewAsType(source, R.id.tv_house_count_detail, "field 'tvHouseCountDetail'", EditText.class);
    target.tvHouseHold = Utils.findRequiredViewAsType(source, R.id.tv_house_hold, "field 'tvHouseHold'", TextView.class);
    target.tvHouseHoldDetail = Utils.findRequiredViewAsType(source, R.id.tv_house_hold_detail, "field 'tvHouseHoldDetail'", EditText.class);
    target.btnLimitRePost = Utils.findRequiredViewAsType(source, R.id.btn_limit_re_post, "field 'btnLimitRePost'", Button.class);
    target.tvHouseTitleTip = Utils.findRequiredViewAsType(source, R.id.tv_house_title_tip, "field 'tvHouseTitleTip'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying target and clearing it first lets a second unbind call fail fast with
    // IllegalStateException instead of nulling the fields again.
    HouseInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views; any use of them after
    // unbind sees null.
    target.imageTestBack = null;
    target.textTestTitle = null;
    target.imageHouseRe = null;
    target.tvHouseCity = null;
    target.tvHouseCityName = null;
    target.imageHouseCityIcon = null;
    target.relaHouseCityIcon = null;
    target.tvHouseAdd = null;
    target.tvHouseAddDetail = null;
    target.tvHouseCount = null;
    target.tvHouseCountDetail = null;
    target.tvHouseHold = null;
    target.tvHouseHoldDetail = null;
    target.btnLimitRePost = null;
    target.tvHouseTitleTip = null;
  }
}
