package com.elvevex.tonghui.ui.view.finance;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class FinanceCarDetailRecommendBlockView_ViewBinding implements Unbinder {
  private FinanceCarDetailRecommendBlockView target;

  public FinanceCarDetailRecommendBlockView_ViewBinding(FinanceCarDetailRecommendBlockView target, View source) {
    this.target = target;

    target.rcvRecommend = Utils.findRequiredViewAsType(source, R.id.rcv_recommend_content, "field 'rcvRecommend'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FinanceCarDetailRecommendBlockView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvRecommend = null;
  }
}
