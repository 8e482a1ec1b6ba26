/*
 * Binds ParamHolder's title and content text views by id when the holder is built. unbind drops
 * both references and throws IllegalStateException if it runs again after the bindings were
 * cleared.
 */
package com.elvevex.tonghui.ui.view.trial;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class CarDetailCarParamsBlockView2$ParamHolder_ViewBinding implements Unbinder {
    private CarDetailCarParamsBlockView2.ParamHolder target;

    public CarDetailCarParamsBlockView2$ParamHolder_ViewBinding(CarDetailCarParamsBlockView2.ParamHolder target, View source) {
        this.target = target;

        // The field name txtTiTle is used exactly as the holder declares it, because this binding
        // writes that field directly.
        target.txtTiTle = Utils.findRequiredViewAsType(source, R.id.txt_car_param_title, "field 'txtTiTle'", TextView.class);
        target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_car_param_content, "field 'txtContent'", TextView.class);
    }

    @Override
    public void unbind() {
        CarDetailCarParamsBlockView2.ParamHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtTiTle = null;
        target.txtContent = null;
    }
}
