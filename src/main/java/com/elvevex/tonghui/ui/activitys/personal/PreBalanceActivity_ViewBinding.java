/*
 * Connects the ten @BindView fields of PreBalanceActivity to the views with matching ids inside a
 * root view, and clears them again on unbind. The constructor has to run after the layout is
 * inflated, because each lookup needs its view to be present already.
 */
package com.elvevex.tonghui.ui.activitys.personal;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class PreBalanceActivity_ViewBinding implements Unbinder {
  private PreBalanceActivity target;

  /**
   * Uses the window's decor view as the root, so the lookups search the whole screen.
   */
  @UiThread public PreBalanceActivity_ViewBinding(PreBalanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Stores the target so that unbind can clear the same activity later.
   */
  @UiThread public PreBalanceActivity_ViewBinding(PreBalanceActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws, naming the quoted field, when the id is missing
    // or the view has another type. A layout change therefore fails here and not later at use.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_root, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.btnIntoPayCard = Utils.findRequiredViewAsType(source, R.id.btn_into_pay_card, "field 'btnIntoPayCard'", Button.class);
    target.btnIntoPayCard2 = Utils.findRequiredViewAsType(source, R.id.btn_into_pay_card_2, "field 'btnIntoPayCard2'", Button.class);
    target.txtTotalBalance = Utils.findRequiredViewAsType(source, R.id.txt_total_balance, "field 'txtTotalBalance'", TextView.class);
    target.txtAvailableBalance = Utils.findRequiredViewAsType(source, R.id.txt_available_balance, "field 'txtAvailableBalance'", TextView.class);
    target.txtLockBalance = Utils.findRequiredViewAsType(source, R.id.txt_lock_balance, "field 'txtLockBalance'", TextView.class);
    target.llBalanceDetail = Utils.findRequiredViewAsType(source, R.id.ll_balance_detail, "field 'llBalanceDetail'", LinearLayout.class);
    target.rcvCard = Utils.findRequiredViewAsType(source, R.id.rcv_card, "field 'rcvCard'", RecyclerView.class);
    target.groupValidData = Utils.findRequiredViewAsType(source, R.id.group_valid_data, "field 'groupValidData'", Group.class);
    target.groupEmptyData = Utils.findRequiredViewAsType(source, R.id.group_empty_data, "field 'groupEmptyData'", Group.class);
  }

  /**
   * Throws if called twice, because the first call sets target to null.
   */
  @Override @CallSuper public void unbind() {
    PreBalanceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's view references. The activity must not touch these
    // views after unbind.
    target.swipeRefreshLayout = null;
    target.btnIntoPayCard = null;
    target.btnIntoPayCard2 = null;
    target.txtTotalBalance = null;
    target.txtAvailableBalance = null;
    target.txtLockBalance = null;
    target.llBalanceDetail = null;
    target.rcvCard = null;
    target.groupValidData = null;
    target.groupEmptyData = null;
  }
}
