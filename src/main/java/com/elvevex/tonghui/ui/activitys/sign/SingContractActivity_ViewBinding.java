/*
 * Butter Knife binding that fills SingContractActivity's three view fields from the layout and
 * clears them again on unbind. The one-argument constructor uses the window's decor view as the
 * search root. findRequiredViewAsType fails if an id is missing or has the wrong view type.
 */
package com.elvevex.tonghui.ui.activitys.sign;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class SingContractActivity_ViewBinding implements Unbinder {
    private SingContractActivity target;
    public SingContractActivity_ViewBinding(SingContractActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SingContractActivity_ViewBinding(SingContractActivity target, View source) {
        this.target = target;
        target.imageTestBack = Utils.findRequiredViewAsType(source, R.id.image_test_back, "field 'imageTestBack'", ImageView.class);
        target.webSign = Utils.findRequiredViewAsType(source, R.id.web_sign, "field 'webSign'", WebView.class);
        target.textTestTitle = Utils.findRequiredViewAsType(source, R.id.text_test_title, "field 'textTestTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        SingContractActivity target = this.target;
        // The target is nulled before the fields are cleared, so a second unbind throws here
        // instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.imageTestBack = null;
        target.webSign = null;
        target.textTestTitle =null;
    }
}
