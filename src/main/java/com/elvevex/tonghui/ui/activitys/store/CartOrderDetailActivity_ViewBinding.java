/*
 * Connects CartOrderDetailActivity to its layout. The constructor looks up sixteen views by ID
 * under a root view and stores each in a field of the activity, and unbind sets every one of those
 * fields back to null. The activity's code reaches its texts, lists, buttons, rows and divider
 * only through these fields. So the constructor has to run before any of them is touched, and
 * unbind must come after the last use.
 */
package com.elvevex.tonghui.ui.activitys.store;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class CartOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind, and null afterwards, which is how a repeated unbind
   * is detected.
   */
  private CartOrderDetailActivity target;

  public CartOrderDetailActivity_ViewBinding(CartOrderDetailActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set or the
    // lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public CartOrderDetailActivity_ViewBinding(CartOrderDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the ID is absent under source or the view is not
    // of the given class, and the quoted field name goes into that message.
    target.tvCartDetailStatus = Utils.findRequiredViewAsType(source, R.id.tv_cart_detail_status, "field 'tvCartDetailStatus'", TextView.class);
    target.tvCartDetailNm = Utils.findRequiredViewAsType(source, R.id.tv_cart_detail_nm, "field 'tvCartDetailNm'", TextView.class);
    target.xrc_detail_cart_dis_pa = Utils.findRequiredViewAsType(source, R.id.xrc_detail_cart_dis_pa, "field 'xrc_detail_cart_dis_pa'", RecyclerView.class);
    target.xrcDetailCartContent = Utils.findRequiredViewAsType(source, R.id.xrc_detail_cart_content, "field 'xrcDetailCartContent'", RecyclerView.class);
    target.xrcDetailCartDis = Utils.findRequiredViewAsType(source, R.id.xrc_detail_cart_dis, "field 'xrcDetailCartDis'", RecyclerView.class);
    target.tvCartDetailNu = Utils.findRequiredViewAsType(source, R.id.tv_cart_detail_nu, "field 'tvCartDetailNu'", TextView.class);
    target.tvCartDetailTm = Utils.findRequiredViewAsType(source, R.id.tv_cart_detail_tm, "field 'tvCartDetailTm'", TextView.class);
    target.tvCartDetailTrPrice = Utils.findRequiredViewAsType(source, R.id.tv_cart_detail_tr_price, "field 'tvCartDetailTrPrice'", TextView.class);
    target.tvCartDetailDisQllPrice = Utils.findRequiredViewAsType(source, R.id.tv_cart_detail_dis_all_price, "field 'tvCartDetailDisQllPrice'", TextView.class);
    target.tvCartDetailBy = Utils.findRequiredViewAsType(source, R.id.tv_cart_detail_by, "field 'tvCartDetailBy'", TextView.class);
    target.btnCartDetailDelect = Utils.findRequiredViewAsType(source, R.id.btn_cart_detail_delect, "field 'btnCartDetailDelect'", Button.class);
    target.relaPayBy = Utils.findRequiredViewAsType(source, R.id.rela_pay_by, "field 'relaPayBy'", RelativeLayout.class);
    target.relaRealPrice = Utils.findRequiredViewAsType(source, R.id.rela_real_price, "field 'relaRealPrice'", RelativeLayout.class);
    // Kept as a plain View, so no class check is made for this one.
    target.viewLineShow = Utils.findRequiredView(source, R.id.view_line_show, "field 'viewLineShow'");
    target.relat_btn = Utils.findRequiredViewAsType(source, R.id.relat_btn, "field 'relat_btn'", RelativeLayout.class);
    target.btnCartDetailPay = Utils.findRequiredViewAsType(source, R.id.btn_cart_detail_pay, "field 'btnCartDetailPay'", Button.class);
  }

  @Override
  public void unbind() {
    CartOrderDetailActivity target = this.target;
    // A second unbind reaches this throw, because the first call clears target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views, so they are not held after
    // unbind.
    target.tvCartDetailStatus = null;
    target.tvCartDetailNm = null;
    target.xrc_detail_cart_dis_pa = null;
    target.xrcDetailCartContent = null;
    target.xrcDetailCartDis = null;
    target.tvCartDetailNu = null;
    target.tvCartDetailTm = null;
    target.tvCartDetailTrPrice = null;
    target.tvCartDetailDisQllPrice = null;
    target.tvCartDetailBy = null;
    target.btnCartDetailDelect = null;
    target.relaPayBy = null;
    target.relaRealPrice = null;
    target.viewLineShow = null;
    target.relat_btn = null;
    target.btnCartDetailPay = null;
  }
}
