/*
 * Finds four views of a CreditLimitActivity (back image, title, house and company buttons) by id,
 * assigns them to its fields in the constructor, and nulls them again in unbind(), which may be
 * called only once.
 */
package com.elvevex.tonghui.ui.activitys.testDrive;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class CreditLimitActivity_ViewBinding implements Unbinder {
  private CreditLimitActivity target;

  public CreditLimitActivity_ViewBinding(CreditLimitActivity target) {
    // Uses the decor view as the search root, so the activity's layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public CreditLimitActivity_ViewBinding(CreditLimitActivity target, View source) {
    this.target = target;

    target.imageTestBack = Utils.findRequiredViewAsType(source, R.id.image_test_back, "field 'imageTestBack'", ImageView.class);
    target.textTestTitle = Utils.findRequiredViewAsType(source, R.id.text_test_title, "field 'textTestTitle'", TextView.class);
    target.btnHouseAth = Utils.findRequiredViewAsType(source, R.id.btn_house_ath, "field 'btnHouseAth'", Button.class);
    target.btnComAth = Utils.findRequiredViewAsType(source, R.id.btn_com_ath, "field 'btnComAth'", Button.class);
  }

  @Override
  public void unbind() {
    CreditLimitActivity target = this.target;
    // A null target means unbind() already ran, so a second call throws rather than clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageTestBack = null;
    target.textTestTitle = null;
    target.btnHouseAth = null;
    target.btnComAth = null;
  }
}
