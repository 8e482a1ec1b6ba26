/*
 * Connects the two view fields of CarDetailAdvantageBlockView to the layout. The constructor looks
 * up each required view by id in the source view and stores it on the target, and unbind later
 * sets those fields to null so the holder no longer refers to them.
 */
package com.elvevex.tonghui.ui.view.trial;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class CarDetailAdvantageBlockView_ViewBinding implements Unbinder {
    private CarDetailAdvantageBlockView target;

    public CarDetailAdvantageBlockView_ViewBinding(CarDetailAdvantageBlockView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is missing from the layout or
        // the view has a different type.
        target.txtBlockTitle = Utils.findRequiredViewAsType(source, R.id.txt_block_title, "field 'txtBlockTitle'", TextView.class);
        target.imgAdvantage = Utils.findRequiredViewAsType(source, R.id.img_advantage, "field 'imgAdvantage'", ImageView.class);
    }

    @Override
    public void unbind() {
        CarDetailAdvantageBlockView target = this.target;
        // A second unbind call throws, because the first call already cleared the target
        // reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtBlockTitle = null;
        target.imgAdvantage = null;
    }
}
