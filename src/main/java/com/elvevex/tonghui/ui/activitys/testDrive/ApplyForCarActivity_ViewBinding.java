/*
 * Connects the nine view fields of the car-use application screen to their views by id and clears
 * them on unbind. The single-argument constructor uses the activity window's decor view as the
 * search root; the other takes any root. The quoted field names appear in the exception text when
 * a lookup fails.
 */
package com.elvevex.tonghui.ui.activitys.testDrive;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class ApplyForCarActivity_ViewBinding implements Unbinder {
    private ApplyForCarActivity target;

    public ApplyForCarActivity_ViewBinding(ApplyForCarActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ApplyForCarActivity_ViewBinding(ApplyForCarActivity target, View source) {
        this.target = target;

        // Lookups run in field order and stop at the first id that is missing or holds a view of
        // another class.
        target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
        target.imgSexFemaleCheck = Utils.findRequiredViewAsType(source, R.id.img_sex_female_check, "field 'imgSexFemaleCheck'", ImageView.class);
        target.imgSexMaleCheck = Utils.findRequiredViewAsType(source, R.id.img_sex_male_check, "field 'imgSexMaleCheck'", ImageView.class);
        target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
        target.editRemark = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'editRemark'", EditText.class);
        target.txtRemarkCount = Utils.findRequiredViewAsType(source, R.id.txt_remark_count, "field 'txtRemarkCount'", TextView.class);
        target.imgPolicyCheck = Utils.findRequiredViewAsType(source, R.id.img_policy_check, "field 'imgPolicyCheck'", ImageView.class);
        target.txtPolicyTitle = Utils.findRequiredViewAsType(source, R.id.txt_policy_title, "field 'txtPolicyTitle'", TextView.class);
        target.btnApply = Utils.findRequiredViewAsType(source, R.id.btn_apply, "field 'btnApply'", Button.class);
    }

    @Override
    public void unbind() {
        ApplyForCarActivity target = this.target;
        // target is cleared before the fields, so a repeated unbind throws here instead of
        // touching the activity twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views after unbinding.
        target.editName = null;
        target.imgSexFemaleCheck = null;
        target.imgSexMaleCheck = null;
        target.editPhone = null;
        target.editRemark = null;
        target.txtRemarkCount = null;
        target.imgPolicyCheck = null;
        target.txtPolicyTitle = null;
        target.btnApply = null;
    }
}
