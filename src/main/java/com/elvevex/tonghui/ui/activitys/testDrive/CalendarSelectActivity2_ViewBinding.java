/*
 * Connects thirteen view fields of CalendarSelectActivity2 to views by id: the take-car and
 * return-car rows with their text views, a month label, the calendar RecyclerView, the reserved
 * price, description, time and date texts, and a confirm button. Construction binds them all at
 * once; unbind reverses it and may only run once.
 */
package com.elvevex.tonghui.ui.activitys.testDrive;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class CalendarSelectActivity2_ViewBinding implements Unbinder {
    /**
     * Set from construction until unbind; null afterwards marks the bindings as cleared.
     */
    private CalendarSelectActivity2 target;

    public CalendarSelectActivity2_ViewBinding(CalendarSelectActivity2 target) {
        // Searches the activity's window decor view, so the layout must already be set or every
        // lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    public CalendarSelectActivity2_ViewBinding(CalendarSelectActivity2 target, View source) {
        this.target = target;

        // Each call throws if its id is absent under source or the view is not the stated class;
        // the quoted field name goes into that message.
        target.tvTakeCar = Utils.findRequiredViewAsType(source, R.id.tv_take_car, "field 'tvTakeCar'", TextView.class);
        target.planTimeTxtStart = Utils.findRequiredViewAsType(source, R.id.plan_time_txt_start, "field 'planTimeTxtStart'", TextView.class);
        target.llTakeCar = Utils.findRequiredViewAsType(source, R.id.ll_take_car, "field 'llTakeCar'", LinearLayout.class);
        target.tvBackCar = Utils.findRequiredViewAsType(source, R.id.tv_back_car, "field 'tvBackCar'", TextView.class);
        target.planTimeTxtStop = Utils.findRequiredViewAsType(source, R.id.plan_time_txt_stop, "field 'planTimeTxtStop'", TextView.class);
        target.llBackCar = Utils.findRequiredViewAsType(source, R.id.ll_back_car, "field 'llBackCar'", LinearLayout.class);
        target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
        // Only the view reference is set here; nothing in this binding configures the list.
        target.planTimeCalender = Utils.findRequiredViewAsType(source, R.id.plan_time_calender, "field 'planTimeCalender'", RecyclerView.class);
        target.tvReservedPrice = Utils.findRequiredViewAsType(source, R.id.tv_reserved_price, "field 'tvReservedPrice'", TextView.class);
        target.tvReservedDes = Utils.findRequiredViewAsType(source, R.id.tv_reserved_des, "field 'tvReservedDes'", TextView.class);
        target.tvSelectTime = Utils.findRequiredViewAsType(source, R.id.tv_select_time, "field 'tvSelectTime'", TextView.class);
        target.tvReservedDate = Utils.findRequiredViewAsType(source, R.id.tv_reserved_date, "field 'tvReservedDate'", TextView.class);
        target.btnDataSure = Utils.findRequiredViewAsType(source, R.id.btn_data_sure, "field 'btnDataSure'", Button.class);
    }

    @Override
    public void unbind() {
        CalendarSelectActivity2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a second unbind fail at the check above.
        this.target = null;

        // Every field set in the constructor is nulled here, so the activity stops holding view
        // references.
        target.tvTakeCar = null;
        target.planTimeTxtStart = null;
        target.llTakeCar = null;
        target.tvBackCar = null;
        target.planTimeTxtStop = null;
        target.llBackCar = null;
        target.tvMonth = null;
        target.planTimeCalender = null;
        target.tvReservedPrice = null;
        target.tvReservedDes = null;
        target.tvSelectTime = null;
        target.tvReservedDate = null;
        target.btnDataSure = null;
    }
}
