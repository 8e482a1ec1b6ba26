/*
 * ButterKnife binding for PrivacyPolicyView. The constructor finds the content text and both
 * buttons in the source view and assigns them to the target's fields; unbind clears those fields
 * again.
 */
package com.elvevex.tonghui.ui.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class PrivacyPolicyView_ViewBinding implements Unbinder {
    private PrivacyPolicyView target;

    public PrivacyPolicyView_ViewBinding(PrivacyPolicyView target) {
        this(target, target);
    }

    public PrivacyPolicyView_ViewBinding(PrivacyPolicyView target, View source) {
        this.target = target;

        // Each lookup throws with the field name if the id is missing or holds another view type,
        // so the layout must contain all three views.
        target.txtPolicyContent = Utils.findRequiredViewAsType(source,
                R.id.txt_policy_content, "field 'txtPolicyContent'", TextView.class);
        target.btnCancel = Utils.findRequiredViewAsType(source,
                R.id.btn_cancel, "field 'btnCancel'", Button.class);
        target.btnConfirm = Utils.findRequiredViewAsType(source,
                R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    }

    @Override
    public void unbind() {
        PrivacyPolicyView target = this.target;
        // A second unbind throws, because the first one drops the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtPolicyContent = null;
        target.btnCancel = null;
        target.btnConfirm = null;
    }
}
