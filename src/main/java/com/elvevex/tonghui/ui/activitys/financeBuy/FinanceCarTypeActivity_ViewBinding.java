/*
 * Connects the activity's annotated view fields to the views found by id under a root view, and
 * clears those fields again on unbind. The single-argument constructor uses the activity window's
 * decor view as the root. Each lookup goes through findRequiredViewAsType, which fails when the
 * view is missing or of another type; the quoted field name is used in that error. Unbind nulls
 * the stored activity first, so a second call throws.
 */
package com.elvevex.tonghui.ui.activitys.financeBuy;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;

public class FinanceCarTypeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null marks bindings that have already been cleared.
   */
  private FinanceCarTypeActivity target;

  /**
   * Takes the whole window's decor view as the root, so every id is looked up across the full
   * activity layout.
   */
  public FinanceCarTypeActivity_ViewBinding(FinanceCarTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assigns all seventeen fields before the activity's own code reads them; a failed lookup stops
   * binding at that field.
   */
  public FinanceCarTypeActivity_ViewBinding(FinanceCarTypeActivity target, View source) {
    this.target = target;

    target.rcvCarShowFina = Utils.findRequiredViewAsType(source, R.id.rcv_car_show_fina, "field 'rcvCarShowFina'", XRecyclerView.class);
    target.imageMask = Utils.findRequiredViewAsType(source, R.id.image_mask, "field 'imageMask'", ImageView.class);
    target.relaNav = Utils.findRequiredViewAsType(source, R.id.rela_nav, "field 'relaNav'", RelativeLayout.class);
    target.lineDefaultFina = Utils.findRequiredViewAsType(source, R.id.line_default_fina, "field 'lineDefaultFina'", LinearLayout.class);
    target.linePriceFina = Utils.findRequiredViewAsType(source, R.id.line_price_fina, "field 'linePriceFina'", LinearLayout.class);
    target.lineRentFina = Utils.findRequiredViewAsType(source, R.id.line_rent_fina, "field 'lineRentFina'", LinearLayout.class);
    target.xrcNavPop = Utils.findRequiredViewAsType(source, R.id.xrc_nav_pop, "field 'xrcNavPop'", XRecyclerView.class);
    target.lineNavPop = Utils.findRequiredViewAsType(source, R.id.line_nav_pop, "field 'lineNavPop'", LinearLayout.class);
    target.imDefaultFina = Utils.findRequiredViewAsType(source, R.id.im_default_fina, "field 'imDefaultFina'", ImageView.class);
    target.imPriceFina = Utils.findRequiredViewAsType(source, R.id.im_price_fina, "field 'imPriceFina'", ImageView.class);
    target.imRentFina = Utils.findRequiredViewAsType(source, R.id.im_rent_fina, "field 'imRentFina'", ImageView.class);
    target.tvDefaultFina = Utils.findRequiredViewAsType(source, R.id.tv_default_fina, "field 'tvDefaultFina'", TextView.class);
    target.tvPriceFina = Utils.findRequiredViewAsType(source, R.id.tv_price_fina, "field 'tvPriceFina'", TextView.class);
    target.tvRentFina = Utils.findRequiredViewAsType(source, R.id.tv_rent_fina, "field 'tvRentFina'", TextView.class);
    target.imgEmptyData = Utils.findRequiredViewAsType(source, R.id.img_empty_data, "field 'imgEmptyData'", ImageView.class);
    target.txtEmptyData = Utils.findRequiredViewAsType(source, R.id.txt_empty_data, "field 'txtEmptyData'", TextView.class);
    target.groupEmptyData = Utils.findRequiredViewAsType(source, R.id.group_empty_data, "field 'groupEmptyData'", Group.class);
  }

  /**
   * Nulls every bound field so the activity no longer holds its views after this call.
   */
  @Override
  public void unbind() {
    FinanceCarTypeActivity target = this.target;
    // Guards against a second unbind, since the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeat call hits the check above even though the activity
    // remains reachable through the local variable.
    this.target = null;

    target.rcvCarShowFina = null;
    target.imageMask = null;
    target.relaNav = null;
    target.lineDefaultFina = null;
    target.linePriceFina = null;
    target.lineRentFina = null;
    target.xrcNavPop = null;
    target.lineNavPop = null;
    target.imDefaultFina = null;
    target.imPriceFina = null;
    target.imRentFina = null;
    target.tvDefaultFina = null;
    target.tvPriceFina = null;
    target.tvRentFina = null;
    target.imgEmptyData = null;
    target.txtEmptyData = null;
    target.groupEmptyData = null;
  }
}
