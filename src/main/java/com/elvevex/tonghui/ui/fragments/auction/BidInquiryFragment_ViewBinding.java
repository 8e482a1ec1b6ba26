/*
 * Looks up BidInquiryFragment's XRecyclerView and empty-state text by id in the inflated view and
 * assigns them to its bound fields; unbind nulls both and drops the target. findRequiredViewAsType
 * throws when a view with that id and type is absent, and a second unbind throws because the
 * target is already null.
 */
package com.elvevex.tonghui.ui.fragments.auction;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;

public class BidInquiryFragment_ViewBinding implements Unbinder {
  private BidInquiryFragment target;

  public BidInquiryFragment_ViewBinding(BidInquiryFragment target, View source) {
    this.target = target;

    target.xrcBidInquiry = Utils.findRequiredViewAsType(source, R.id.xrc_bid_inquiry, "field 'xrcBidInquiry'", XRecyclerView.class);
    target.tvBidNoOrder = Utils.findRequiredViewAsType(source, R.id.tv_bid_no_order, "field 'tvBidNoOrder'", TextView.class);
  }

  @Override
  public void unbind() {
    BidInquiryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xrcBidInquiry = null;
    target.tvBidNoOrder = null;
  }
}
