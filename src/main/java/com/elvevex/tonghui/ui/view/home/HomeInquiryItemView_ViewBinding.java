/*
 * Binds the inquiry block's RecyclerView after the base binding has set the base class's fields,
 * and clears it on unbind.
 */
package com.elvevex.tonghui.ui.view.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public final class HomeInquiryItemView_ViewBinding extends HomeBlockViewHolder_ViewBinding {

    private HomeInquiryItemView target;

    public HomeInquiryItemView_ViewBinding(HomeInquiryItemView target, View source) {
        super(target, source);

        this.target = target;
        target.rcvItems = Utils.findRequiredViewAsType(source, R.id.src_inquiry_content, "field 'rcvItems'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HomeInquiryItemView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.rcvItems = null;
        // Own field goes first, then the base binding clears its fields; once target is null, a
        // repeat call throws above.
        super.unbind();
    }
}
