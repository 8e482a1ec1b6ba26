/*
 * Fills RegisterVerActivity's @BindView fields by looking up each id under a source view and
 * checking its type, then clears them again on unbind. The one-argument constructor uses the
 * activity window's decor view as the source. A binding can be unbound only once, because unbind
 * clears the stored target first and a second call then throws.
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

public class RegisterVerActivity_ViewBinding implements Unbinder {
    private RegisterVerActivity target;

    public RegisterVerActivity_ViewBinding(RegisterVerActivity target) {
        // Starting at the decor view lets the lookup reach every view in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    public RegisterVerActivity_ViewBinding(RegisterVerActivity target, View source) {
        this.target = target;

        // The description string names the field for the error that findRequiredViewAsType raises
        // when an id is missing or the view has another type.
        target.textNumShow = Utils.findRequiredViewAsType(source, R.id.text_num_show, "field 'textNumShow'", TextView.class);
        target.textRegisterVerGet = Utils.findRequiredViewAsType(source, R.id.text_register_ver_get, "field 'textRegisterVerGet'", TextView.class);
        target.editRegiVer1 = Utils.findRequiredViewAsType(source, R.id.edit_regi_ver_1, "field 'editRegiVer1'", EditText.class);
        target.editRegiVer2 = Utils.findRequiredViewAsType(source, R.id.edit_regi_ver_2, "field 'editRegiVer2'", EditText.class);
        target.editRegiVer3 = Utils.findRequiredViewAsType(source, R.id.edit_regi_ver_3, "field 'editRegiVer3'", EditText.class);
        target.editRegiVer4 = Utils.findRequiredViewAsType(source, R.id.edit_regi_ver_4, "field 'editRegiVer4'", EditText.class);
        target.tv_regit_title = Utils.findRequiredViewAsType(source, R.id.tv_regit_title, "field 'tv_regit_title'", TextView.class);
        target.lineRegisterVer = Utils.findRequiredViewAsType(source, R.id.line_register_ver, "field 'lineRegisterVer'", LinearLayout.class);
        target.btnRegisterReset = Utils.findRequiredViewAsType(source, R.id.btn_register_reset, "field 'btnRegisterReset'", Button.class);
        target.img_app_bar_left = Utils.findRequiredViewAsType(source, R.id.img_app_bar_left, "field 'img_app_bar_left'", ImageView.class);
    }

    @Override
    public void unbind() {
        RegisterVerActivity target = this.target;
        // Keeps the binding single-use, since the target is read and then cleared before its
        // fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the same ten fields the constructor assigned, so the activity no longer refers to
        // these views.
        target.textNumShow = null;
        target.textRegisterVerGet = null;
        target.editRegiVer1 = null;
        target.editRegiVer2 = null;
        target.editRegiVer3 = null;
        target.editRegiVer4 = null;
        target.tv_regit_title = null;
        target.lineRegisterVer = null;
        target.btnRegisterReset = null;
        target.img_app_bar_left = null;
    }
}
