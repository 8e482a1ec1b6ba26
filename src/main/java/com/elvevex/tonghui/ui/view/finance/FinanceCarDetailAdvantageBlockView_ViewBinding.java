/*
 * Links an advantage block to its title text and image by resource id, and unbind nulls both
 * fields. The binding holds the block only until unbind runs, and a second unbind throws because
 * the stored block is already null.
 */
package com.elvevex.tonghui.ui.view.finance;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class FinanceCarDetailAdvantageBlockView_ViewBinding implements Unbinder {
    private FinanceCarDetailAdvantageBlockView target;

    /**
     * Both lookups are required, so a layout without either id fails with an exception naming the
     * field.
     */
    public FinanceCarDetailAdvantageBlockView_ViewBinding(FinanceCarDetailAdvantageBlockView target, View source) {
        this.target = target;

        target.txtBlockTitle = Utils.findRequiredViewAsType(source, R.id.txt_block_title, "field 'txtBlockTitle'", TextView.class);
        target.imgAdvantage = Utils.findRequiredViewAsType(source, R.id.img_advantage, "field 'imgAdvantage'", ImageView.class);
    }

    @Override
    public void unbind() {
        FinanceCarDetailAdvantageBlockView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the reference first makes any later unbind call throw.
        this.target = null;

        target.txtBlockTitle = null;
        target.imgAdvantage = null;
    }
}
