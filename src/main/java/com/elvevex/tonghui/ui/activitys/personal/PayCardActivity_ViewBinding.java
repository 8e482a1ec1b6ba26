/*
 * Connects PayCardActivity's five annotated view fields to its layout and clears them again. The
 * constructor looks up each id in the source view, by default the window's decor view, and Butter
 * Knife's findRequiredViewAsType throws if a view is missing or has another type. unbind nulls the
 * fields and can run only once.
 */
package com.elvevex.tonghui.ui.activitys.personal;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;

public class PayCardActivity_ViewBinding implements Unbinder {
  private PayCardActivity target;

  public PayCardActivity_ViewBinding(PayCardActivity target) {
    // The decor view holds the content only after the layout has been set, which the required
    // lookups depend on.
    this(target, target.getWindow().getDecorView());
  }

  public PayCardActivity_ViewBinding(PayCardActivity target, View source) {
    this.target = target;

    target.rcvPayCard = Utils.findRequiredViewAsType(source, R.id.rcv_pay_card, "field 'rcvPayCard'", XRecyclerView.class);
    target.textPayCount = Utils.findRequiredViewAsType(source, R.id.text_pay_count, "field 'textPayCount'", TextView.class);
    target.btnCardIntoPay = Utils.findRequiredViewAsType(source, R.id.btn_card_into_pay, "field 'btnCardIntoPay'", Button.class);
    target.cbLicense = Utils.findRequiredViewAsType(source, R.id.cb_license, "field 'cbLicense'", ImageButton.class);
    target.txtChargeLicense = Utils.findRequiredViewAsType(source, R.id.txt_charge_license, "field 'txtChargeLicense'", TextView.class);
  }

  @Override
  public void unbind() {
    PayCardActivity target = this.target;
    // The target is cleared before the fields are nulled, so a repeated unbind throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvPayCard = null;
    target.textPayCount = null;
    target.btnCardIntoPay = null;
    target.cbLicense = null;
    target.txtChargeLicense = null;
  }
}
