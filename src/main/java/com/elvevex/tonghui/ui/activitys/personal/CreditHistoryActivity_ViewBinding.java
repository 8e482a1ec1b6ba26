package com.elvevex.tonghui.ui.activitys.personal;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;

/**
 * Binds the credit history list into CreditHistoryActivity and clears it on unbind.
 */
public class CreditHistoryActivity_ViewBinding implements Unbinder {
    private CreditHistoryActivity target;

    public CreditHistoryActivity_ViewBinding(CreditHistoryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CreditHistoryActivity_ViewBinding(CreditHistoryActivity target, View source) {
        this.target = target;

        target.rcvCreditHistory = Utils.findRequiredViewAsType(source, R.id.rcv_credit_history, "field 'rcvCreditHistory'", XRecyclerView.class);
    }

    @Override
    public void unbind() {
        CreditHistoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // This is cleared first so that a repeated unbind throws instead of running twice.
        this.target = null;

        target.rcvCreditHistory = null;
    }
}
