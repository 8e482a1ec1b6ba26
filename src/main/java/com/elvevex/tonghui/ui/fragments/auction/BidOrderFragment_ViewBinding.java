/*
 * Looks up BidOrderFragment's two tab titles and its fragment container by id in the inflated view
 * and assigns them to the bound fields; unbind nulls all three and drops the target. A missing
 * view makes findRequiredViewAsType throw, and a second unbind throws IllegalStateException since
 * the target is already null.
 */
package com.elvevex.tonghui.ui.fragments.auction;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class BidOrderFragment_ViewBinding implements Unbinder {
  private BidOrderFragment target;

  public BidOrderFragment_ViewBinding(BidOrderFragment target, View source) {
    this.target = target;

    target.tvBidInquiry = Utils.findRequiredViewAsType(source, R.id.tv_bid_inquiry, "field 'tvBidInquiry'", TextView.class);
    target.tvBargain = Utils.findRequiredViewAsType(source, R.id.tv_bargain, "field 'tvBargain'", TextView.class);
    target.bidOrder = Utils.findRequiredViewAsType(source, R.id.bid_order, "field 'bidOrder'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    BidOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBidInquiry = null;
    target.tvBargain = null;
    target.bidOrder = null;
  }
}
