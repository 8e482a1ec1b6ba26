/*
 * Connects PassengerActivity's annotated view fields to the views of its layout and clears them
 * again. The constructor looks up each id in the source view, by default the window's decor view,
 * and assigns the cast result to the matching field; Butter Knife's findRequiredViewAsType throws
 * if a view is missing or has another type, naming the field in the message. unbind nulls every
 * field and can run only once per binding.
 */
package com.elvevex.tonghui.ui.activitys.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.widget.NoScrollViewPager;

public class PassengerActivity_ViewBinding implements Unbinder {
  private PassengerActivity target;

  public PassengerActivity_ViewBinding(PassengerActivity target) {
    // Using the decor view as the source means setContentView must already have run, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public PassengerActivity_ViewBinding(PassengerActivity target, View source) {
    this.target = target;

    target.imSerAddTitle = Utils.findRequiredViewAsType(source, R.id.im_ser_add_title, "field 'imSerAddTitle'", ImageView.class);
    target.tvSerAddreTitle = Utils.findRequiredViewAsType(source, R.id.tv_ser_addre_title, "field 'tvSerAddreTitle'", TextView.class);
    target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
    target.lineNewPassenger = Utils.findRequiredViewAsType(source, R.id.line_new_passenger, "field 'lineNewPassenger'", RelativeLayout.class);
    target.lineOldPassenger = Utils.findRequiredViewAsType(source, R.id.line_old_passenger, "field 'lineOldPassenger'", RelativeLayout.class);
    target.viewpagerPassenger = Utils.findRequiredViewAsType(source, R.id.viewpager_passenger, "field 'viewpagerPassenger'", NoScrollViewPager.class);
    target.tvNewTitle = Utils.findRequiredViewAsType(source, R.id.tv_new_title, "field 'tvNewTitle'", TextView.class);
    target.tvHisTitle = Utils.findRequiredViewAsType(source, R.id.tv_his_title, "field 'tvHisTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    PassengerActivity target = this.target;
    // The target reference is cleared first, so a second unbind call finds null and throws instead
    // of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imSerAddTitle = null;
    target.tvSerAddreTitle = null;
    target.tvTitleRight = null;
    target.lineNewPassenger = null;
    target.lineOldPassenger = null;
    target.viewpagerPassenger = null;
    target.tvNewTitle = null;
    target.tvHisTitle = null;
  }
}
