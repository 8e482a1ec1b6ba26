/*
 * Binds the order confirmation screen's eleven views by resource id into the activity's fields,
 * and clears them again on unbind. Lookups run against the decor view unless another root is
 * given. A missing id or a view of the wrong type throws while the binding is being built, so the
 * layout must keep every listed id with a matching view class. Once unbound, the activity's view
 * fields are null, and any code that touches them afterwards fails.
 */
package com.elvevex.tonghui.ui.activitys.personal;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class DefineOrderActivity_ViewBinding implements Unbinder {
    private DefineOrderActivity target;

    public DefineOrderActivity_ViewBinding(DefineOrderActivity target) {
        // The decor view holds the full window content, so this constructor needs the layout to be
        // set already.
        this(target, target.getWindow().getDecorView());
    }

    public DefineOrderActivity_ViewBinding(DefineOrderActivity target, View source) {
        this.target = target;

        // The order of these lookups does not matter; each is independent and throws on its own
        // failure.
        target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", ImageView.class);
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.textNameDefine = Utils.findRequiredViewAsType(source, R.id.text_name_define, "field 'textNameDefine'", TextView.class);
        target.textNumDefine = Utils.findRequiredViewAsType(source, R.id.text_num_define, "field 'textNumDefine'", TextView.class);
        target.imagePhoDefine = Utils.findRequiredViewAsType(source, R.id.image_pho_define, "field 'imagePhoDefine'", ImageView.class);
        target.textCardName = Utils.findRequiredViewAsType(source, R.id.text_card_name, "field 'textCardName'", TextView.class);
        target.textTotalDefine = Utils.findRequiredViewAsType(source, R.id.text_total_define, "field 'textTotalDefine'", TextView.class);
        target.textCountDefine = Utils.findRequiredViewAsType(source, R.id.text_count_define, "field 'textCountDefine'", TextView.class);
        // The remark box is requested as EditText, so a plain TextView under this id fails the
        // type check.
        target.editBbs = Utils.findRequiredViewAsType(source, R.id.edit_bbs, "field 'editBbs'", EditText.class);
        target.textPayCount = Utils.findRequiredViewAsType(source, R.id.text_pay_count, "field 'textPayCount'", TextView.class);
        target.btnSubmitOrder = Utils.findRequiredViewAsType(source, R.id.btn_submit_order, "field 'btnSubmitOrder'", Button.class);
    }

    @Override
    public void unbind() {
        DefineOrderActivity target = this.target;
        // A null target means the bindings were already cleared, so a repeated unbind throws
        // instead of passing unnoticed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBack = null;
        target.titleName = null;
        target.textNameDefine = null;
        target.textNumDefine = null;
        target.imagePhoDefine = null;
        target.textCardName = null;
        target.textTotalDefine = null;
        target.textCountDefine = null;
        target.editBbs = null;
        target.textPayCount = null;
        target.btnSubmitOrder = null;
    }
}
