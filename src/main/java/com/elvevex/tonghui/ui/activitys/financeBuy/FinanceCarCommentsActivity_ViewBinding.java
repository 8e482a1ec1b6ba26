/*
 * Binds the comments list view to FinanceCarCommentsActivity and clears it again. The lookup
 * throws if the layout lacks lmr_comments, and unbind throws if it is called a second time.
 */
package com.elvevex.tonghui.ui.activitys.financeBuy;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.widget.LoadingMoreRecyclerView;

public class FinanceCarCommentsActivity_ViewBinding implements Unbinder {
  private FinanceCarCommentsActivity target;

  public FinanceCarCommentsActivity_ViewBinding(FinanceCarCommentsActivity target) {
    // Looks views up from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public FinanceCarCommentsActivity_ViewBinding(FinanceCarCommentsActivity target, View source) {
    this.target = target;

    target.lmrComments = Utils.findRequiredViewAsType(source, R.id.lmr_comments, "field 'lmrComments'", LoadingMoreRecyclerView.class);
  }

  @Override
  public void unbind() {
    FinanceCarCommentsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lmrComments = null;
  }
}
