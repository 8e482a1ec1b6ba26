/*
 * Binds the login screen's eleven views by id into LoginVerActivity's fields and clears them again
 * on unbind. The one-argument constructor looks the views up in the activity's decor view, and the
 * two-argument form takes any root view. Utils.findRequiredViewAsType throws when an id is missing
 * or has another type, so the layout must contain all eleven views. unbind nulls the same fields,
 * and it can run only once per binding.
 */
package com.elvevex.tonghui.ui.activitys.login_register;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class LoginVerActivity_ViewBinding implements Unbinder {
    private LoginVerActivity target;

    public LoginVerActivity_ViewBinding(LoginVerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginVerActivity_ViewBinding(LoginVerActivity target, View source) {
        this.target = target;

        target.imgBackground = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'imgBackground'", ImageView.class);
        target.editCellNumberInputLogin = Utils.findRequiredViewAsType(source, R.id.edit_cell_number_input_login, "field 'editCellNumberInputLogin'", EditText.class);
        target.imageNumClear = Utils.findRequiredViewAsType(source, R.id.image_num_clear, "field 'imageNumClear'", ImageView.class);
        target.editPasswordInputLogin = Utils.findRequiredViewAsType(source, R.id.edit_password_input_login, "field 'editPasswordInputLogin'", EditText.class);
        target.imagePassClear = Utils.findRequiredViewAsType(source, R.id.image_pass_clear, "field 'imagePassClear'", ImageView.class);
        target.textIntoRegister = Utils.findRequiredViewAsType(source, R.id.text_into_register, "field 'textIntoRegister'", TextView.class);
        target.textPasswordForget = Utils.findRequiredViewAsType(source, R.id.text_password_forget, "field 'textPasswordForget'", TextView.class);
        target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
        target.lineForgetPass = Utils.findRequiredViewAsType(source, R.id.line_forget_pass, "field 'lineForgetPass'", LinearLayout.class);
        target.tvGetVerLogin = Utils.findRequiredViewAsType(source, R.id.tv_get_ver_login, "field 'tvGetVerLogin'", TextView.class);
        target.tvIntoVerLogin = Utils.findRequiredViewAsType(source, R.id.tv_into_ver_login, "field 'tvIntoVerLogin'", TextView.class);
    }

    @Override
    public void unbind() {
        LoginVerActivity target = this.target;
        // A second unbind fails with IllegalStateException, because target is cleared on the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the view references so the activity holds none after unbinding; any later use of
        // these fields sees null.
        target.imgBackground = null;
        target.editCellNumberInputLogin = null;
        target.imageNumClear = null;
        target.editPasswordInputLogin = null;
        target.imagePassClear = null;
        target.textIntoRegister = null;
        target.textPasswordForget = null;
        target.btnLogin = null;
        target.lineForgetPass = null;
        target.tvGetVerLogin = null;
        target.tvIntoVerLogin = null;
    }
}
