/*
 * Assigns the banner block's views to the fields of HomeBannerItemView and releases them, layered
 * on HomeBlockViewHolder_ViewBinding. It keeps its own reference typed as HomeBannerItemView,
 * since the base's target is private and typed as the base holder.
 */
package com.elvevex.tonghui.ui.view.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.elvevex.tonghui.R;
import com.rd.PageIndicatorView;
import com.youth.banner.Banner;

/**
 * Binds the banner block's views. All lookups are required, so view_home_block_banner must hold
 * every id below with these widget types.
 */
public class HomeBannerItemView_ViewBinding extends HomeBlockViewHolder_ViewBinding {
  private HomeBannerItemView target;

  public HomeBannerItemView_ViewBinding(HomeBannerItemView target, View source) {
    super(target, source);

    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.bannerIndicator = Utils.findRequiredViewAsType(source, R.id.banner_indicator, "field 'bannerIndicator'", PageIndicatorView.class);
    // Field and id names differ here (rlRentCarTime, rela_rent_car_time), so renaming either one
    // means changing this lookup.
    target.rlRentCarTime = Utils.findRequiredViewAsType(source, R.id.rela_rent_car_time, "field 'rlRentCarTime'", RelativeLayout.class);
    target.tvPickTime = Utils.findRequiredViewAsType(source, R.id.tv_pick_time, "field 'tvPickTime'", TextView.class);
    target.tvReturnTime = Utils.findRequiredViewAsType(source, R.id.tv_return_time, "field 'tvReturnTime'", TextView.class);
    target.btnIntoRentCar = Utils.findRequiredViewAsType(source, R.id.btn_into_rent_car, "field 'btnIntoRentCar'", Button.class);
    target.imageGif = Utils.findRequiredViewAsType(source, R.id.image_gif, "field 'imageGif'", ImageView.class);
    target.tvSelectTime = Utils.findRequiredViewAsType(source, R.id.tv_select_time, "field 'tvSelectTime'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeBannerItemView target = this.target;
    // The subclass check runs before the base's, so a repeated unbind throws here, with the fields
    // already null from the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.bannerIndicator = null;
    target.rlRentCarTime = null;
    target.tvPickTime = null;
    target.tvReturnTime = null;
    target.btnIntoRentCar = null;
    target.imageGif = null;
    target.tvSelectTime = null;

    // Runs after the fields are cleared; it drops the base's reference and would throw on its own
    // if that reference were already gone.
    super.unbind();
  }
}
