/*
 * Fills ConsDetailActivity's rxcConsDetail field with the XRecyclerView found under
 * rxc_cons_detail, then clears it on unbind. The one-argument constructor searches the window's
 * decor view. unbind drops the target reference, so calling it twice throws IllegalStateException.
 */
package com.elvevex.tonghui.ui.activitys.personal;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;

public class ConsDetailActivity_ViewBinding implements Unbinder {
    private ConsDetailActivity target;

    @UiThread
    public ConsDetailActivity_ViewBinding(ConsDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConsDetailActivity_ViewBinding(ConsDetailActivity target, View source) {
        this.target = target;

        // Throws if the hierarchy lacks an rxc_cons_detail view of XRecyclerView type.
        target.rxcConsDetail = Utils.findRequiredViewAsType(source, R.id.rxc_cons_detail, "field 'rxcConsDetail'", XRecyclerView.class);
    }

    @Override
    public void unbind() {
        ConsDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rxcConsDetail = null;
    }
}
