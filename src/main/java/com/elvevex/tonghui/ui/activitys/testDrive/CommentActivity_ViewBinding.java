/*
 * Looks up nine views of a CommentActivity by resource id and stores each in the matching field of
 * that activity, then sets all of them back to null on unbind(). Binding happens entirely in the
 * constructor. unbind() may run only once, because it clears the stored target first and a second
 * call finds it null and throws.
 */
package com.elvevex.tonghui.ui.activitys.testDrive;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.widget.StarBar;

public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set, or
   * the required lookups below find nothing and fail.
   */
  public CommentActivity_ViewBinding(CommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommentActivity_ViewBinding(CommentActivity target, View source) {
    this.target = target;

    // Each lookup carries the field name in its message, so a missing view or one of the wrong
    // class fails with an exception that names the field involved.
    target.imageTestBack = Utils.findRequiredViewAsType(source, R.id.image_test_back, "field 'imageTestBack'", ImageView.class);
    target.starEvaluateCarComm = Utils.findRequiredViewAsType(source, R.id.star_evaluate_car_comm, "field 'starEvaluateCarComm'", StarBar.class);
    target.starDriCarComm = Utils.findRequiredViewAsType(source, R.id.star_dri_car_comm, "field 'starDriCarComm'", StarBar.class);
    target.starSerCarComm = Utils.findRequiredViewAsType(source, R.id.star_ser_car_comm, "field 'starSerCarComm'", StarBar.class);
    target.btnPostComm = Utils.findRequiredViewAsType(source, R.id.btn_post_comm, "field 'btnPostComm'", Button.class);
    target.imageCarBuyComm = Utils.findRequiredViewAsType(source, R.id.image_car_buy_comm, "field 'imageCarBuyComm'", ImageView.class);
    target.imageCarBuyNoComm = Utils.findRequiredViewAsType(source, R.id.image_car_buy_no_comm, "field 'imageCarBuyNoComm'", ImageView.class);
    target.imageCarBuyNoKin = Utils.findRequiredViewAsType(source, R.id.image_car_buy_no_kin, "field 'imageCarBuyNoKin'", ImageView.class);
    target.editInoutComm = Utils.findRequiredViewAsType(source, R.id.edit_inout_comm, "field 'editInoutComm'", EditText.class);
  }

  @Override
  public void unbind() {
    CommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before nulling the fields is what makes a repeated unbind() throw
    // instead of silently running twice.
    this.target = null;

    target.imageTestBack = null;
    target.starEvaluateCarComm = null;
    target.starDriCarComm = null;
    target.starSerCarComm = null;
    target.btnPostComm = null;
    target.imageCarBuyComm = null;
    target.imageCarBuyNoComm = null;
    target.imageCarBuyNoKin = null;
    target.editInoutComm = null;
  }
}
