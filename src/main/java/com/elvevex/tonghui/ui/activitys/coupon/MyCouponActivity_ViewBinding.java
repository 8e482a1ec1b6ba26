/*
 * Connects seven views of MyCouponActivity to their layout ids under a root view. These are two
 * RecyclerViews (xrc_coup_nav and recy_nav_pop), two ImageViews (im_coupon_sort and image_mask), a
 * RelativeLayout (rela_nav), a LinearLayout (line_nav_pop) and a LoadingMoreRecyclerView
 * (xrc_coupons). Every lookup is required and type-checked, so the layout must contain all seven
 * with matching types. The one-argument constructor searches from the window's decor view. Unbind
 * clears all seven fields and can run only once.
 */
package com.elvevex.tonghui.ui.activitys.coupon;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.widget.LoadingMoreRecyclerView;

public class MyCouponActivity_ViewBinding implements Unbinder {
  private MyCouponActivity target;

  public MyCouponActivity_ViewBinding(MyCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCouponActivity_ViewBinding(MyCouponActivity target, View source) {
    this.target = target;

    target.xrcCoupNav = Utils.findRequiredViewAsType(source, R.id.xrc_coup_nav, "field 'xrcCoupNav'", RecyclerView.class);
    target.imCouponSort = Utils.findRequiredViewAsType(source, R.id.im_coupon_sort, "field 'imCouponSort'", ImageView.class);
    target.relaNav = Utils.findRequiredViewAsType(source, R.id.rela_nav, "field 'relaNav'", RelativeLayout.class);
    target.recyNavPop = Utils.findRequiredViewAsType(source, R.id.recy_nav_pop, "field 'recyNavPop'", RecyclerView.class);
    target.imageMask = Utils.findRequiredViewAsType(source, R.id.image_mask, "field 'imageMask'", ImageView.class);
    target.lineNavPop = Utils.findRequiredViewAsType(source, R.id.line_nav_pop, "field 'lineNavPop'", LinearLayout.class);
    // Bound as the project's LoadingMoreRecyclerView rather than a plain RecyclerView, so the view
    // in the layout must be of that class.
    target.xrcCoupons = Utils.findRequiredViewAsType(source, R.id.xrc_coupons, "field 'xrcCoupons'", LoadingMoreRecyclerView.class);
  }

  @Override
  public void unbind() {
    MyCouponActivity target = this.target;
    // A second call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xrcCoupNav = null;
    target.imCouponSort = null;
    target.relaNav = null;
    target.recyNavPop = null;
    target.imageMask = null;
    target.lineNavPop = null;
    target.xrcCoupons = null;
  }
}
