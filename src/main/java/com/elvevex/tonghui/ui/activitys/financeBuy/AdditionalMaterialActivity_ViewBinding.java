/*
 * Binds the activity's annotated view fields. The constructor looks up each id in the source view,
 * which defaults to the window's decor view, casts the result to its declared type and assigns the
 * field. unbind clears every field and the target reference. A second call to unbind throws,
 * because the target is already null by then.
 */
package com.elvevex.tonghui.ui.activitys.financeBuy;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.ui.view.finance.MaterialItemView;

public class AdditionalMaterialActivity_ViewBinding implements Unbinder {
    private AdditionalMaterialActivity target;

    public AdditionalMaterialActivity_ViewBinding(AdditionalMaterialActivity target) {
        // The decor view contains the whole window content, so all ids in the activity layout are
        // found from it.
        this(target, target.getWindow().getDecorView());
    }

    public AdditionalMaterialActivity_ViewBinding(AdditionalMaterialActivity target, View source) {
        this.target = target;

        // A required lookup: the description string names the field that is reported if the id is
        // missing or has the wrong type.
        target.llGuarantorInfo = Utils.findRequiredViewAsType(source, R.id.ll_guarantor_info, "field 'llGuarantorInfo'", LinearLayout.class);
        target.mivRelationship = Utils.findRequiredViewAsType(source, R.id.miv_relationship, "field 'mivRelationship'", MaterialItemView.class);
        target.mivName = Utils.findRequiredViewAsType(source, R.id.miv_name, "field 'mivName'", MaterialItemView.class);
        target.mivSex = Utils.findRequiredViewAsType(source, R.id.miv_sex, "field 'mivSex'", MaterialItemView.class);
        target.mivIdNo = Utils.findRequiredViewAsType(source, R.id.miv_id_no, "field 'mivIdNo'", MaterialItemView.class);
        target.mivTelPhone = Utils.findRequiredViewAsType(source, R.id.miv_tel_phone, "field 'mivTelPhone'", MaterialItemView.class);
        target.mivEmail = Utils.findRequiredViewAsType(source, R.id.miv_email, "field 'mivEmail'", MaterialItemView.class);
        target.mivContactPhone = Utils.findRequiredViewAsType(source, R.id.miv_contact_phone, "field 'mivContactPhone'", MaterialItemView.class);
        target.mivContactAddress = Utils.findRequiredViewAsType(source, R.id.miv_contact_address, "field 'mivContactAddress'", MaterialItemView.class);
        target.mivContactPostcode = Utils.findRequiredViewAsType(source, R.id.miv_contact_postcode, "field 'mivContactPostcode'", MaterialItemView.class);
        target.mivJob = Utils.findRequiredViewAsType(source, R.id.miv_job, "field 'mivJob'", MaterialItemView.class);
        target.mivHouseAccount = Utils.findRequiredViewAsType(source, R.id.miv_house_account, "field 'mivHouseAccount'", MaterialItemView.class);
        target.spaceCreditRating = Utils.findRequiredViewAsType(source, R.id.space_credit_rating, "field 'spaceCreditRating'", Space.class);
        target.llCreditRating = Utils.findRequiredViewAsType(source, R.id.ll_credit_rating, "field 'llCreditRating'", LinearLayout.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    }

    @Override
    public void unbind() {
        AdditionalMaterialActivity target = this.target;
        // The target is nulled on the first unbind, which makes a second call fail here instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are set to null so the activity no longer holds its views after unbinding.
        target.llGuarantorInfo = null;
        target.mivRelationship = null;
        target.mivName = null;
        target.mivSex = null;
        target.mivIdNo = null;
        target.mivTelPhone = null;
        target.mivEmail = null;
        target.mivContactPhone = null;
        target.mivContactAddress = null;
        target.mivContactPostcode = null;
        target.mivJob = null;
        target.mivHouseAccount = null;
        target.spaceCreditRating = null;
        target.llCreditRating = null;
        target.btnSubmit = null;
    }
}
