/*
 * Connects AddCarActivity's view fields to the views in its layout and releases them again,
 * following ButterKnife's Unbinder contract. Each lookup goes through
 * Utils.findRequiredViewAsType, which fails with the quoted field name when the id is missing or
 * the view has another type. unbind works once: it clears the stored target first and throws on
 * any later call.
 */
package com.elvevex.tonghui.ui.activitys.garage;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class AddCarActivity_ViewBinding implements Unbinder {
  private AddCarActivity target;

  public AddCarActivity_ViewBinding(AddCarActivity target) {
    // With no explicit root, the search covers the window's decor view, which is the whole
    // activity content.
    this(target, target.getWindow().getDecorView());
  }

  public AddCarActivity_ViewBinding(AddCarActivity target, View source) {
    this.target = target;

    target.imageTestBack = Utils.findRequiredViewAsType(source, R.id.image_test_back, "field 'imageTestBack'", ImageView.class);
    target.textTestTitle = Utils.findRequiredViewAsType(source, R.id.text_test_title, "field 'textTestTitle'", TextView.class);
    target.lineAddCarInfo = Utils.findRequiredViewAsType(source, R.id.line_add_car_info, "field 'lineAddCarInfo'", LinearLayout.class);
    target.tvAddCarName = Utils.findRequiredViewAsType(source, R.id.tv_add_car_name, "field 'tvAddCarName'", TextView.class);
    target.tvAddCarDetail = Utils.findRequiredViewAsType(source, R.id.tv_add_car_detail, "field 'tvAddCarDetail'", TextView.class);
    target.lineModifyCarInfo = Utils.findRequiredViewAsType(source, R.id.line_modify_car_info, "field 'lineModifyCarInfo'", LinearLayout.class);
    target.imAddCarPhoto = Utils.findRequiredViewAsType(source, R.id.im_add_car_photo, "field 'imAddCarPhoto'", ImageView.class);
    target.editAddCarPl = Utils.findRequiredViewAsType(source, R.id.edit_add_car_pl, "field 'editAddCarPl'", EditText.class);
    target.btnAddCar = Utils.findRequiredViewAsType(source, R.id.btn_add_car, "field 'btnAddCar'", Button.class);
  }

  @Override
  public void unbind() {
    AddCarActivity target = this.target;
    // A second unbind throws here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views so they are not held after
    // teardown.
    target.imageTestBack = null;
    target.textTestTitle = null;
    target.lineAddCarInfo = null;
    target.tvAddCarName = null;
    target.tvAddCarDetail = null;
    target.lineModifyCarInfo = null;
    target.imAddCarPhoto = null;
    target.editAddCarPl = null;
    target.btnAddCar = null;
  }
}
