/*
 * Binds the view fields of DriverIdCardActivity for ButterKnife: each field gets the view with its
 * id from a source view, checked and cast to the field's type, and unbind sets them all back to
 * null. The one-argument constructor uses the activity window's decor view as the source.
 */
package com.elvevex.tonghui.ui.activitys.driver_info;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class DriverIdCardActivity_ViewBinding implements Unbinder {
  private DriverIdCardActivity target;

  public DriverIdCardActivity_ViewBinding(DriverIdCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DriverIdCardActivity_ViewBinding(DriverIdCardActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is absent or the view has
    // another type, so binding fails at once rather than leaving a null field.
    target.imageTestBack = Utils.findRequiredViewAsType(source, R.id.image_test_back, "field 'imageTestBack'", ImageView.class);
    target.textDriverInfoInputTitle = Utils.findRequiredViewAsType(source, R.id.text_driver_info_input_title, "field 'textDriverInfoInputTitle'", TextView.class);
    target.textDriverInfoInputTip = Utils.findRequiredViewAsType(source, R.id.text_driver_info_input_tip, "field 'textDriverInfoInputTip'", TextView.class);
    target.imageFront = Utils.findRequiredViewAsType(source, R.id.image_front, "field 'imageFront'", ImageView.class);
    target.imageTakeFront = Utils.findRequiredViewAsType(source, R.id.image_take_front, "field 'imageTakeFront'", ImageView.class);
    target.lineTakeFront = Utils.findRequiredViewAsType(source, R.id.line_take_front, "field 'lineTakeFront'", LinearLayout.class);
    target.imageReverse = Utils.findRequiredViewAsType(source, R.id.image_reverse, "field 'imageReverse'", ImageView.class);
    target.imageTakeReverse = Utils.findRequiredViewAsType(source, R.id.image_take_reverse, "field 'imageTakeReverse'", ImageView.class);
    target.lineTakeReverse = Utils.findRequiredViewAsType(source, R.id.line_take_reverse, "field 'lineTakeReverse'", LinearLayout.class);
    target.btnIntoNext = Utils.findRequiredViewAsType(source, R.id.btn_into_next, "field 'btnIntoNext'", Button.class);
    target.textTakeFront = Utils.findRequiredViewAsType(source, R.id.text_take_front, "field 'textTakeFront'", TextView.class);
    target.textTakeReverse = Utils.findRequiredViewAsType(source, R.id.text_take_reverse, "field 'textTakeReverse'", TextView.class);
  }

  @Override
  public void unbind() {
    DriverIdCardActivity target = this.target;
    // Target is cleared on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageTestBack = null;
    target.textDriverInfoInputTitle = null;
    target.textDriverInfoInputTip = null;
    target.imageFront = null;
    target.imageTakeFront = null;
    target.lineTakeFront = null;
    target.imageReverse = null;
    target.imageTakeReverse = null;
    target.lineTakeReverse = null;
    target.btnIntoNext = null;
    target.textTakeFront = null;
    target.textTakeReverse = null;
  }
}
