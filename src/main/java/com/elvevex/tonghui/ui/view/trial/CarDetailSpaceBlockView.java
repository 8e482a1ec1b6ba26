/*
 * Adds nothing to the base block holder: no bound views, no click handling and no data binding of
 * its own.
 */
package com.elvevex.tonghui.ui.view.trial;

import android.content.Context;
import android.view.View;

public class CarDetailSpaceBlockView extends CarDetailBlockViewHolder {
    public CarDetailSpaceBlockView(Context context, View view) {
        super(context, view);
    }
}
