/*
 * Binds RegisterPassActivity's @BindView fields to views in its layout and clears them again on
 * unbind, in the form ButterKnife's Unbinder expects. The one-argument constructor searches the
 * activity's decor view, and the two-argument one searches any given root. Each lookup is
 * required, so a missing id or a view of the wrong type fails during binding. unbind nulls every
 * field and can run only once.
 */
package com.elvevex.tonghui.ui.activitys.login_register;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class RegisterPassActivity_ViewBinding implements Unbinder {
    private RegisterPassActivity target;

    public RegisterPassActivity_ViewBinding(RegisterPassActivity target) {
        // Uses the window's decor view as the root, so any view in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public RegisterPassActivity_ViewBinding(RegisterPassActivity target, View source) {
        this.target = target;
        // The quoted field text only labels the error raised if the id is absent or the view is
        // not the named type.
        target.editRemmSetInput= Utils.findRequiredViewAsType(source, R.id.edit_remm_set_input, "field 'editRemmSetInput'", EditText.class);
        target.editPassSetInput= Utils.findRequiredViewAsType(source, R.id.edit_pass_set_input, "field 'editPassSetInput'", EditText.class);
        target.imageRegiPassSetClear = Utils.findRequiredViewAsType(source, R.id.image_regi_pass_set_clear, "field 'imageRegiPassSetClear'", ImageView.class);
        target.lineRegisterRemm = Utils.findRequiredViewAsType(source, R.id.line_register_remm, "field 'lineRegisterRemm'", LinearLayout.class);
        target.tv_regit_title = Utils.findRequiredViewAsType(source, R.id.tv_regit_title, "field 'tv_regit_title'", TextView.class);
        // This field is declared as a plain View, so no type cast or type check is needed.
        target.view_line_pass_reg = Utils.findRequiredView(source, R.id.view_line_pass_reg, "field 'view_line_pass_reg'");
        target.rela_pass = Utils.findRequiredViewAsType(source, R.id.rela_pass, "field 'rela_pass'", RelativeLayout.class);
        target.lineRegisterPass = Utils.findRequiredViewAsType(source, R.id.line_register_pass, "field 'lineRegisterPass'", LinearLayout.class);
        target.btnRegisterReset = Utils.findRequiredViewAsType(source, R.id.btn_register_reset, "field 'btnRegisterReset'", Button.class);
        target.image_register_cla = Utils.findRequiredViewAsType(source, R.id.image_register_cla, "field 'image_register_cla'", ImageView.class);
        target.textRegisterClause = Utils.findRequiredViewAsType(source, R.id.text_register_clause, "field 'textRegisterClause'", TextView.class);
        target.lineRegisterClause = Utils.findRequiredViewAsType(source, R.id.line_register_clause, "field 'lineRegisterClause'", LinearLayout.class);
        target.img_app_bar_left = Utils.findRequiredViewAsType(source, R.id.img_app_bar_left, "field 'img_app_bar_left'", ImageView.class);
    }

    @Override
    public void unbind() {
        RegisterPassActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields keeps the activity from holding on to its views after unbinding.
        target.editRemmSetInput = null;
        target.editPassSetInput = null;
        target.imageRegiPassSetClear = null;
        target.lineRegisterRemm = null;
        target.tv_regit_title = null;
        target.view_line_pass_reg = null;
        target.rela_pass = null;
        target.lineRegisterPass = null;
        target.btnRegisterReset = null;
        target.image_register_cla = null;
        target.textRegisterClause = null;
        target.lineRegisterClause = null;
        target.img_app_bar_left = null;
    }
}
