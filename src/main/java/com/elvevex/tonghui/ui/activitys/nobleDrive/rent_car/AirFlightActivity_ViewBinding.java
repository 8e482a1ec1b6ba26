/*
 * Connects the activity's annotated view fields to views in its layout: the constructor looks up
 * six ids and assigns each match to its field, failing if a view is missing or of the wrong type.
 * unbind sets those fields back to null and can run only once per binding.
 */
package com.elvevex.tonghui.ui.activitys.nobleDrive.rent_car;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class AirFlightActivity_ViewBinding implements Unbinder {
    private AirFlightActivity target;

    public AirFlightActivity_ViewBinding(AirFlightActivity target) {
        // Uses the window's decor view as the root, so the ids are searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public AirFlightActivity_ViewBinding(AirFlightActivity target, View source) {
        this.target = target;

        target.imageTestBack = Utils.findRequiredViewAsType(source, R.id.im_ser_add_title, "field 'imageTestBack'", ImageView.class);
        target.textTestTitle = Utils.findRequiredViewAsType(source, R.id.tv_ser_addre_title, "field 'textTestTitle'", TextView.class);
        target.editFlightNumber = Utils.findRequiredViewAsType(source, R.id.edit_flight_number, "field 'editFlightNumber'", EditText.class);
        target.imageAirClear = Utils.findRequiredViewAsType(source, R.id.image_air_clear, "field 'imageAirClear'", ImageView.class);
        target.textSelectStartTime = Utils.findRequiredViewAsType(source, R.id.text_select_start_time, "field 'textSelectStartTime'", TextView.class);
        target.relaSelectAirTime = Utils.findRequiredViewAsType(source, R.id.rela_select_air_time, "field 'relaSelectAirTime'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        AirFlightActivity target = this.target;
        // A second unbind throws, because the first one has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields are reset, so any later unbind call hits the check
        // above.
        this.target = null;

        target.imageTestBack = null;
        target.textTestTitle = null;
        target.editFlightNumber = null;
        target.imageAirClear = null;
        target.textSelectStartTime = null;
        target.relaSelectAirTime = null;
    }
}
