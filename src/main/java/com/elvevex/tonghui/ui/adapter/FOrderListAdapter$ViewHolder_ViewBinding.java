/*
 * Binds the row views of FOrderListAdapter.ViewHolder by resource id, and releases them again. The
 * constructor fills every annotated field from the row's view, and unbind sets them back to null.
 * Utils.findRequiredViewAsType fails at once if an id is absent or the view has the wrong type.
 * Its description string names the holder field in that error. Note that tv_f_status is filled
 * from the id tv_fina_status, not from an id of its own name.
 */
package com.elvevex.tonghui.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class FOrderListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind. A null value marks the bindings as already released.
   */
  private FOrderListAdapter.ViewHolder target;

  public FOrderListAdapter$ViewHolder_ViewBinding(FOrderListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.im_fina_name = Utils.findRequiredViewAsType(source, R.id.im_fina_name, "field 'im_fina_name'", ImageView.class);
    target.im_f_car_image = Utils.findRequiredViewAsType(source, R.id.im_f_car_image, "field 'im_f_car_image'", ImageView.class);
    target.line_f_item = Utils.findRequiredViewAsType(source, R.id.line_f_item, "field 'line_f_item'", LinearLayout.class);
    target.tv_fina_pao = Utils.findRequiredViewAsType(source, R.id.tv_fina_pao, "field 'tv_fina_pao'", TextView.class);
    target.tv_f_car_name = Utils.findRequiredViewAsType(source, R.id.tv_f_car_name, "field 'tv_f_car_name'", TextView.class);
    target.tv_f_car_price = Utils.findRequiredViewAsType(source, R.id.tv_f_car_price, "field 'tv_f_car_price'", TextView.class);
    target.tv_f_car_first = Utils.findRequiredViewAsType(source, R.id.tv_f_car_first, "field 'tv_f_car_first'", TextView.class);
    target.tv_f_car_every = Utils.findRequiredViewAsType(source, R.id.tv_f_car_every, "field 'tv_f_car_every'", TextView.class);
    target.tv_f_car_period = Utils.findRequiredViewAsType(source, R.id.tv_f_car_period, "field 'tv_f_car_period'", TextView.class);
    // The field name and the resource id differ here, so renaming either one needs this line kept
    // in step with the @BindView annotation.
    target.tv_f_status = Utils.findRequiredViewAsType(source, R.id.tv_fina_status, "field 'tv_f_status'", TextView.class);
    target.tv_f_car_margain = Utils.findRequiredViewAsType(source, R.id.tv_f_car_margain, "field 'tv_f_car_margain'", TextView.class);
    target.tv_other_title = Utils.findRequiredViewAsType(source, R.id.tv_other_title, "field 'tv_other_title'", TextView.class);
  }

  @Override
  public void unbind() {
    FOrderListAdapter.ViewHolder target = this.target;
    // A second call to unbind throws rather than passing silently, because target was cleared on
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the holder is not kept reachable through this
    // binder after unbind.
    this.target = null;

    target.im_fina_name = null;
    target.im_f_car_image = null;
    target.line_f_item = null;
    target.tv_fina_pao = null;
    target.tv_f_car_name = null;
    target.tv_f_car_price = null;
    target.tv_f_car_first = null;
    target.tv_f_car_every = null;
    target.tv_f_car_period = null;
    target.tv_f_status = null;
    target.tv_f_car_margain = null;
    target.tv_other_title = null;
  }
}
