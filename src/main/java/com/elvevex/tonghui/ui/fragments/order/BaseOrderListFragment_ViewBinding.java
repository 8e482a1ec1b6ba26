/*
 * Butter Knife binding for BaseOrderListFragment: the constructor looks up the required
 * LoadingMoreRecyclerView by id and assigns it to xrcOrderList. unbind clears that field and the
 * target reference.
 */
package com.elvevex.tonghui.ui.fragments.order;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.widget.LoadingMoreRecyclerView;

public class BaseOrderListFragment_ViewBinding implements Unbinder {
    private BaseOrderListFragment target;

    public BaseOrderListFragment_ViewBinding(BaseOrderListFragment target, View source) {
        this.target = target;

        target.xrcOrderList = Utils.findRequiredViewAsType(source, R.id.xrc_order_list, "field 'xrcOrderList'", LoadingMoreRecyclerView.class);
    }

    @Override
    public void unbind() {
        BaseOrderListFragment target = this.target;
        // A second call throws, because target is already null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.xrcOrderList = null;
    }
}
