/*
 * Connects each `@BindView` field of `DriverCardActivity` to the view with the matching id, and
 * clears those fields again on unbind.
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

public class DriverCardActivity_ViewBinding implements Unbinder {
  private DriverCardActivity target;

  /**
   * Uses the window's decor view as the root, so it must run after the activity's content view is
   * set, or the ids will not be found.
   */
  public DriverCardActivity_ViewBinding(DriverCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * `findRequiredViewAsType` fails when an id is missing from `source` or has another view type,
   * and the quoted field name appears in its error. Each of the twelve fields is looked up once
   * here.
   */
  public DriverCardActivity_ViewBinding(DriverCardActivity target, View source) {
    this.target = target;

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

  /**
   * Can run only once: the target reference is cleared first, so a second call hits the
   * `IllegalStateException` check.
   */
  @Override
  public void unbind() {
    DriverCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views, so they are not used after
    // unbinding.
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
