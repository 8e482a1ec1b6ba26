/*
 * Wires the views of DriverInfoModifyActivity's layout into the activity's fields, and later
 * clears them again. A constructor looks up 24 views by resource id under a root view and assigns
 * each one to the matching field, cast to that field's widget type. unbind nulls those same fields
 * and detaches the target, so it must come after construction and can run only once.
 */
package com.elvevex.tonghui.ui.activitys.driver_info;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

/**
 * Holds one activity at a time. The target field is its only state, and null there means the
 * bindings have been cleared.
 */
public class DriverInfoModifyActivity_ViewBinding implements Unbinder {
  private DriverInfoModifyActivity target;

  /**
   * Binds against the activity's window decor view, which is the root of whatever it set as
   * content, so the layout must already be inflated when this runs.
   */
  public DriverInfoModifyActivity_ViewBinding(DriverInfoModifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root, so the lookups search only inside source. The target is kept so that
   * unbind can reach the same fields later.
   */
  public DriverInfoModifyActivity_ViewBinding(DriverInfoModifyActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the given class. If the view is absent or
    // of another type, it throws an exception that names the quoted field. No lookup depends on
    // another, so the order of these assignments does not matter.
    target.imageTestBack = Utils.findRequiredViewAsType(source, R.id.image_test_back, "field 'imageTestBack'", ImageView.class);
    target.textTestRight = Utils.findRequiredViewAsType(source, R.id.text_test_right, "field 'textTestRight'", TextView.class);
    target.driverInfoName = Utils.findRequiredViewAsType(source, R.id.driver_info_name, "field 'driverInfoName'", EditText.class);
    target.relaFriverInfoGender = Utils.findRequiredViewAsType(source, R.id.rela_driver_info_gender, "field 'relaFriverInfoGender'", RelativeLayout.class);
    target.driverInfoGender = Utils.findRequiredViewAsType(source, R.id.driver_info_gender, "field 'driverInfoGender'", TextView.class);
    target.driverInfoDate = Utils.findRequiredViewAsType(source, R.id.driver_info_date, "field 'driverInfoDate'", TextView.class);
    target.driverInfoIDCardNo = Utils.findRequiredViewAsType(source, R.id.driver_info_ID_card_No, "field 'driverInfoIDCardNo'", EditText.class);
    target.driverInfoValidityOfACertificate = Utils.findRequiredViewAsType(source, R.id.driver_info_validity_of_a_certificate, "field 'driverInfoValidityOfACertificate'", TextView.class);
    target.driverInfoIdFrontImage = Utils.findRequiredViewAsType(source, R.id.driver_info_id_front_image, "field 'driverInfoIdFrontImage'", ImageView.class);
    target.driverInfoIdReverseImage = Utils.findRequiredViewAsType(source, R.id.driver_info_id_reverse_image, "field 'driverInfoIdReverseImage'", ImageView.class);
    target.drivingLicenceInfoName = Utils.findRequiredViewAsType(source, R.id.driving_licence_info_name, "field 'drivingLicenceInfoName'", EditText.class);
    target.drivingLicenceInfoValidity = Utils.findRequiredViewAsType(source, R.id.driving_licence_info_validity, "field 'drivingLicenceInfoValidity'", TextView.class);
    target.driverLicenceFrontImage = Utils.findRequiredViewAsType(source, R.id.driver_licence_front_image, "field 'driverLicenceFrontImage'", ImageView.class);
    target.driverLicenceReverseImage = Utils.findRequiredViewAsType(source, R.id.driver_licence_reverse_image, "field 'driverLicenceReverseImage'", ImageView.class);
    target.driverAddressInfo = Utils.findRequiredViewAsType(source, R.id.driver_address_info, "field 'driverAddressInfo'", EditText.class);
    target.houseStatue = Utils.findRequiredViewAsType(source, R.id.house_statue, "field 'houseStatue'", TextView.class);
    // RelativeLayout containers get their own fields, separate from the text views inside them, as
    // with rela_driver_info_date and driver_info_date. This gives the activity a handle on both
    // the row and the inner widget.
    target.relaDriverInfoValidityOfCertificate = Utils.findRequiredViewAsType(source, R.id.rela_driver_info_validity_of_a_certificate, "field 'relaDriverInfoValidityOfCertificate'", RelativeLayout.class);
    target.relaDrivingLicenceInfoValidity = Utils.findRequiredViewAsType(source, R.id.rela_driving_licence_info_validity, "field 'relaDrivingLicenceInfoValidity'", RelativeLayout.class);
    target.relaSelectHouseStatus = Utils.findRequiredViewAsType(source, R.id.rela_select_house_status, "field 'relaSelectHouseStatus'", RelativeLayout.class);
    target.comStatue = Utils.findRequiredViewAsType(source, R.id.com_statue, "field 'comStatue'", EditText.class);
    target.relaDriverInfoDate = Utils.findRequiredViewAsType(source, R.id.rela_driver_info_date, "field 'relaDriverInfoDate'", RelativeLayout.class);
    target.relaSelectComStatus = Utils.findRequiredViewAsType(source, R.id.rela_select_com_status, "field 'relaSelectComStatus'", RelativeLayout.class);
    target.driverRelaInfoName = Utils.findRequiredViewAsType(source, R.id.driver_rela_info_name, "field 'driverRelaInfoName'", EditText.class);
    target.editInfoRelaPhone = Utils.findRequiredViewAsType(source, R.id.edit_info_rela_phone, "field 'editInfoRelaPhone'", EditText.class);
  }

  @Override
  public void unbind() {
    // Copies the target into a local before the field is cleared, so the nulling below still
    // reaches the activity.
    DriverInfoModifyActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the view tree. These fields
    // must not be used again until a new binding is made.
    target.imageTestBack = null;
    target.textTestRight = null;
    target.driverInfoName = null;
    target.relaFriverInfoGender = null;
    target.driverInfoGender = null;
    target.driverInfoDate = null;
    target.driverInfoIDCardNo = null;
    target.driverInfoValidityOfACertificate = null;
    target.driverInfoIdFrontImage = null;
    target.driverInfoIdReverseImage = null;
    target.drivingLicenceInfoName = null;
    target.drivingLicenceInfoValidity = null;
    target.driverLicenceFrontImage = null;
    target.driverLicenceReverseImage = null;
    target.driverAddressInfo = null;
    target.houseStatue = null;
    target.relaDriverInfoValidityOfCertificate = null;
    target.relaDrivingLicenceInfoValidity = null;
    target.relaSelectHouseStatus = null;
    target.comStatue = null;
    target.relaDriverInfoDate = null;
    target.relaSelectComStatus = null;
    target.driverRelaInfoName = null;
    target.editInfoRelaPhone = null;
  }
}
