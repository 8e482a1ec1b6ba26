/*
 * Binds the seven view fields of TabBusinessTranFragment from the inflated layout by id, and nulls
 * them again on unbind so the fragment stops referencing those views.
 */
package com.elvevex.tonghui.ui.fragments.business_trans;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class TabBusinessTranFragment_ViewBinding implements Unbinder {
  private TabBusinessTranFragment target;

  /**
   * Each lookup is required: findRequiredViewAsType fails, naming the field in its message, when
   * an id is missing or its view has another type, so the layout must provide all seven ids.
   */
  public TabBusinessTranFragment_ViewBinding(TabBusinessTranFragment target, View source) {
    this.target = target;

    target.tvHhangchePlaceTip = Utils.findRequiredViewAsType(source, R.id.tv_shangche_place_tip, "field 'tvHhangchePlaceTip'", TextView.class);
    target.tvXiachePlaceTtip = Utils.findRequiredViewAsType(source, R.id.tv_xiache_place_tip, "field 'tvXiachePlaceTtip'", TextView.class);
    target.tvShangchePlace = Utils.findRequiredViewAsType(source, R.id.tv_shangche_place, "field 'tvShangchePlace'", TextView.class);
    target.imagePro = Utils.findRequiredViewAsType(source, R.id.image_pro, "field 'imagePro'", ImageView.class);
    target.tvXiachePlace = Utils.findRequiredViewAsType(source, R.id.tv_xiache_place, "field 'tvXiachePlace'", TextView.class);
    target.appoint_time = Utils.findRequiredViewAsType(source, R.id.appoint_time, "field 'appoint_time'", LinearLayout.class);
    target.textSwjsStartTime = Utils.findRequiredViewAsType(source, R.id.text_swjs_start_time, "field 'textSwjsStartTime'", TextView.class);
  }

  @Override
  public void unbind() {
    TabBusinessTranFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of silently clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHhangchePlaceTip = null;
    target.tvXiachePlaceTtip = null;
    target.tvShangchePlace = null;
    target.imagePro = null;
    target.tvXiachePlace = null;
    target.appoint_time = null;
    target.textSwjsStartTime = null;
  }
}
