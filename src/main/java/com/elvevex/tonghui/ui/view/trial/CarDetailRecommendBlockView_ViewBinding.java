/*
 * Generated ButterKnife binder for the recommend block. It finds the block's RecyclerView by id
 * and fails at once if that view is missing or of another type. unbind clears the field, and a
 * second call throws.
 */
package com.elvevex.tonghui.ui.view.trial;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class CarDetailRecommendBlockView_ViewBinding implements Unbinder {
  private CarDetailRecommendBlockView target;

  public CarDetailRecommendBlockView_ViewBinding(CarDetailRecommendBlockView target, View source) {
    this.target = target;

    target.rcvRecommend = Utils.findRequiredViewAsType(source, R.id.rcv_recommend_content, "field 'rcvRecommend'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CarDetailRecommendBlockView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcvRecommend = null;
  }
}
