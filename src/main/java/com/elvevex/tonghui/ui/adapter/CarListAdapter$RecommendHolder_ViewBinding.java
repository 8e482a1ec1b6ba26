/*
 * Binds the title text and the nested horizontal list of a recommendation row holder from its row
 * view. unbind clears both fields so the holder no longer keeps those views alive.
 */
package com.elvevex.tonghui.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class CarListAdapter$RecommendHolder_ViewBinding implements Unbinder {
  private CarListAdapter.RecommendHolder target;

  public CarListAdapter$RecommendHolder_ViewBinding(CarListAdapter.RecommendHolder target,
      View source) {
    this.target = target;

    target.txtRecommendTitle = Utils.findRequiredViewAsType(source, R.id.txt_recommend_title, "field 'txtRecommendTitle'", TextView.class);
    // CarListAdapter.RecommendHolder configures rcvRecommend right after its super constructor
    // returns, so this field must already be set by then.
    target.rcvRecommend = Utils.findRequiredViewAsType(source, R.id.rcv_recommend_content, "field 'rcvRecommend'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CarListAdapter.RecommendHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtRecommendTitle = null;
    target.rcvRecommend = null;
  }
}
