/*
 * Finds each view named by the activity's annotated fields in a root view and assigns it to those
 * fields, then clears the fields again on unbind. The one-argument constructor uses the activity's
 * window decor view as the root, and the two-argument one does the lookups.
 */
package com.elvevex.tonghui.ui.activitys.driver_info;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class DriverHouseActivity_ViewBinding implements Unbinder {
  private DriverHouseActivity target;

  /**
   * The decor view is the window's top view, so every view in the activity's layout can be found
   * from it.
   */
  public DriverHouseActivity_ViewBinding(DriverHouseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DriverHouseActivity_ViewBinding(DriverHouseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException when the id is missing or the view
    // has the wrong type, naming the field in the message. A layout without one of these ids
    // therefore fails at bind time.
    target.imageTestBack = Utils.findRequiredViewAsType(source, R.id.image_test_back, "field 'imageTestBack'", ImageView.class);
    target.lineDriverInfo = Utils.findRequiredViewAsType(source, R.id.line_driver_info, "field 'lineDriverInfo'", LinearLayout.class);
    target.editHouseAddressInput = Utils.findRequiredViewAsType(source, R.id.edit_house_address_input, "field 'editHouseAddressInput'", EditText.class);
    target.imageHouseAddress = Utils.findRequiredViewAsType(source, R.id.image_house_address, "field 'imageHouseAddress'", ImageView.class);
    target.textHouseStatus = Utils.findRequiredViewAsType(source, R.id.text_house_status, "field 'textHouseStatus'", TextView.class);
    target.driverHouseInfo = Utils.findRequiredViewAsType(source, R.id.driver_house_info, "field 'driverHouseInfo'", LinearLayout.class);
    target.btnIntoNext = Utils.findRequiredViewAsType(source, R.id.btn_into_next, "field 'btnIntoNext'", Button.class);
    target.textDriverInfoInputTitle = Utils.findRequiredViewAsType(source, R.id.text_driver_info_input_title, "field 'textDriverInfoInputTitle'", TextView.class);
    target.editHouseComInput = Utils.findRequiredViewAsType(source, R.id.edit_house_com_input, "field 'editHouseComInput'", EditText.class);
    target.imageComAddress = Utils.findRequiredViewAsType(source, R.id.image_com_address, "field 'imageComAddress'", ImageView.class);
    target.editRelaNameInput = Utils.findRequiredViewAsType(source, R.id.edit_rela_name_input, "field 'editRelaNameInput'", EditText.class);
    target.imageComRelaName = Utils.findRequiredViewAsType(source, R.id.image_com_rela_name, "field 'imageComRelaName'", ImageView.class);
    target.editRelaNameBy = Utils.findRequiredViewAsType(source, R.id.edit_rela_name_by, "field 'editRelaNameBy'", EditText.class);
    target.imageComRelaBy = Utils.findRequiredViewAsType(source, R.id.image_com_rela_by, "field 'imageComRelaBy'", ImageView.class);
  }

  @Override
  public void unbind() {
    DriverHouseActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the activity stop holding its views once it is unbound.
    target.imageTestBack = null;
    target.lineDriverInfo = null;
    target.editHouseAddressInput = null;
    target.imageHouseAddress = null;
    target.textHouseStatus = null;
    target.driverHouseInfo = null;
    target.btnIntoNext = null;
    target.textDriverInfoInputTitle = null;
    target.editHouseComInput = null;
    target.imageComAddress = null;
    target.editRelaNameInput = null;
    target.imageComRelaName = null;
    target.editRelaNameBy = null;
    target.imageComRelaBy = null;
  }
}
