/*
 * Binds the feedback text box and submit button into a CarIntroActivity and clears them on unbind,
 * which may run only once.
 */
package com.elvevex.tonghui.ui.activitys.personal_setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class CarIntroActivity_ViewBinding implements Unbinder {
    private CarIntroActivity target;

    public CarIntroActivity_ViewBinding(CarIntroActivity target) {
        // Without an explicit root, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public CarIntroActivity_ViewBinding(CarIntroActivity target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type throws at bind time, naming the field in the
        // message.
        target.editCarIntro = Utils.findRequiredViewAsType(source, R.id.edit_car_intro, "field 'editCarIntro'", EditText.class);
        target.btnIntroIntoNext = Utils.findRequiredViewAsType(source, R.id.btn_intro_into_next, "field 'btnIntroIntoNext'", Button.class);
    }

    @Override
    public void unbind() {
        CarIntroActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editCarIntro = null;
        target.btnIntroIntoNext = null;
    }
}
