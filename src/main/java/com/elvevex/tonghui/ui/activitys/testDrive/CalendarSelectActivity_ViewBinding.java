/*
 * Attaches the view fields of a CalendarSelectActivity to views in its inflated layout and
 * releases them again. The one-argument constructor takes the activity window's decor view as the
 * search root and hands off to the two-argument one. That constructor resolves fifteen ids in turn
 * and stores each result on the activity, and unbind sets every one of those fields back to null.
 * The binding is single-use: once unbind has run, a second call throws.
 */
package com.elvevex.tonghui.ui.activitys.testDrive;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class CalendarSelectActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; it stays set until unbind, and null afterwards marks the binding
     * as cleared.
     */
    private CalendarSelectActivity target;

    public CalendarSelectActivity_ViewBinding(CalendarSelectActivity target) {
        // The decor view is the window's root, so any id anywhere in the content layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public CalendarSelectActivity_ViewBinding(CalendarSelectActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view is not of the given
        // class, and the quoted string names the field in that error.
        target.imageDataRevBack = Utils.findRequiredViewAsType(source, R.id.image_data_rev_back, "field 'imageDataRevBack'", ImageView.class);
        target.textDataRevTitle = Utils.findRequiredViewAsType(source, R.id.text_data_rev_title, "field 'textDataRevTitle'", TextView.class);
        target.tvDataClean = Utils.findRequiredViewAsType(source, R.id.tv_data_clean, "field 'tvDataClean'", TextView.class);
        target.tvTakeCar = Utils.findRequiredViewAsType(source, R.id.tv_take_car, "field 'tvTakeCar'", TextView.class);
        target.planTimeTxtStart = Utils.findRequiredViewAsType(source, R.id.plan_time_txt_start, "field 'planTimeTxtStart'", TextView.class);
        // Found without a type, so this field is kept as a plain View.
        target.viewStartTime = Utils.findRequiredView(source, R.id.view_start_time, "field 'viewStartTime'");
        target.llTakeCar = Utils.findRequiredViewAsType(source, R.id.ll_take_car, "field 'llTakeCar'", LinearLayout.class);
        target.tvBackCar = Utils.findRequiredViewAsType(source, R.id.tv_back_car, "field 'tvBackCar'", TextView.class);
        target.planTimeTxtStop = Utils.findRequiredViewAsType(source, R.id.plan_time_txt_stop, "field 'planTimeTxtStop'", TextView.class);
        target.viewStopTime = Utils.findRequiredView(source, R.id.view_stop_time, "field 'viewStopTime'");
        target.llBackCar = Utils.findRequiredViewAsType(source, R.id.ll_back_car, "field 'llBackCar'", LinearLayout.class);
        target.planTimeCalender = Utils.findRequiredViewAsType(source, R.id.plan_time_calender, "field 'planTimeCalender'", RecyclerView.class);
        target.planTimeTxtMonth = Utils.findRequiredViewAsType(source, R.id.plan_time_txt_month, "field 'planTimeTxtMonth'", TextView.class);
        target.tvReserved = Utils.findRequiredViewAsType(source, R.id.tv_reserved, "field 'tvReserved'", TextView.class);
        // The field named llDataSure receives the TextView under text_data_sure.
        target.llDataSure = Utils.findRequiredViewAsType(source, R.id.text_data_sure, "field 'llDataSure'", TextView.class);
    }

    @Override
    public void unbind() {
        CalendarSelectActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing this.target before the fields makes any later unbind call hit the throw above
        // instead of nulling the fields twice.
        this.target = null;

        target.imageDataRevBack = null;
        target.textDataRevTitle = null;
        target.tvDataClean = null;
        target.tvTakeCar = null;
        target.planTimeTxtStart = null;
        target.viewStartTime = null;
        target.llTakeCar = null;
        target.tvBackCar = null;
        target.planTimeTxtStop = null;
        target.viewStopTime = null;
        target.llBackCar = null;
        target.planTimeCalender = null;
        target.planTimeTxtMonth = null;
        target.tvReserved = null;
        target.llDataSure = null;
    }
}
