/*
 * Binds the title, pickup-time and notice TextViews of FinanceCarPickupNoticeBlockView under
 * source and nulls them on unbind.
 */
package com.elvevex.tonghui.ui.view.finance;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class FinanceCarPickupNoticeBlockView_ViewBinding implements Unbinder {
  private FinanceCarPickupNoticeBlockView target;

  public FinanceCarPickupNoticeBlockView_ViewBinding(FinanceCarPickupNoticeBlockView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if an id is absent or is not a TextView,
    // so the layout must carry all three ids.
    target.txtBlockTitle = Utils.findRequiredViewAsType(source, R.id.txt_block_title, "field 'txtBlockTitle'", TextView.class);
    target.txtPickupTime = Utils.findRequiredViewAsType(source, R.id.txt_pickup_time, "field 'txtPickupTime'", TextView.class);
    target.txtPickupNotice = Utils.findRequiredViewAsType(source, R.id.txt_pickup_notice, "field 'txtPickupNotice'", TextView.class);
  }

  @Override
  public void unbind() {
    FinanceCarPickupNoticeBlockView target = this.target;
    // A second unbind throws, as the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtBlockTitle = null;
    target.txtPickupTime = null;
    target.txtPickupNotice = null;
  }
}
