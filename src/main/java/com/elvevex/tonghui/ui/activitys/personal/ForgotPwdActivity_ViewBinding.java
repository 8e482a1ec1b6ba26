/*
 * Binds the forgot-password screen's toolbar, title, get-code button, code field and reset row by
 * resource id into the activity, and clears them again on unbind. A missing id or a mismatched
 * view class throws during binding.
 */
package com.elvevex.tonghui.ui.activitys.personal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class ForgotPwdActivity_ViewBinding implements Unbinder {
    private ForgotPwdActivity target;

    public ForgotPwdActivity_ViewBinding(ForgotPwdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ForgotPwdActivity_ViewBinding(ForgotPwdActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.tvGetcode = Utils.findRequiredViewAsType(source, R.id.tv_forgot_password_getcode, "field 'tvGetcode'", TextView.class);
        // The code field is requested as TextView, so an EditText under this id also passes, since
        // EditText extends TextView.
        target.edCheckcode = Utils.findRequiredViewAsType(source, R.id.et_check_code, "field 'edCheckcode'", TextView.class);
        target.llResetPassword = Utils.findRequiredViewAsType(source, R.id.ll_reset_password, "field 'llResetPassword'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ForgotPwdActivity target = this.target;
        // A null target marks the bindings as already cleared, so calling unbind a second time
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.titleName = null;
        target.tvGetcode = null;
        target.edCheckcode = null;
        target.llResetPassword = null;
    }
}
