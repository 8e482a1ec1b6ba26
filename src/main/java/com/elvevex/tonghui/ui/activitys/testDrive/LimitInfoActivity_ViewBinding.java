/*
 * Binds the twelve annotated view fields of LimitInfoActivity to views found by id, and clears
 * them again. Each constructor looks up every id under a root view and casts the result to the
 * field's declared type. unbind nulls every field and the stored target, so it can succeed only
 * once per binding.
 */
package com.elvevex.tonghui.ui.activitys.testDrive;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

public class LimitInfoActivity_ViewBinding implements Unbinder {
    /**
     * Kept so that unbind can reach the fields; it becomes null after the first unbind.
     */
    private LimitInfoActivity target;

    public LimitInfoActivity_ViewBinding(LimitInfoActivity target) {
        // The lookup root is the window's decor view, so this constructor only works once the
        // activity's content view has been set.
        this(target, target.getWindow().getDecorView());
    }

    public LimitInfoActivity_ViewBinding(LimitInfoActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails, naming the quoted field, if the id is missing from the
        // layout or its view is not of the given class, so layout ids and field types must match
        // these calls.
        target.imageTestBack = Utils.findRequiredViewAsType(source, R.id.image_test_back, "field 'imageTestBack'", ImageView.class);
        target.textTestTitle = Utils.findRequiredViewAsType(source, R.id.text_test_title, "field 'textTestTitle'", TextView.class);
        target.tvHouseCity = Utils.findRequiredViewAsType(source, R.id.tv_house_city, "field 'tvHouseCity'", TextView.class);
        target.tvHouseCityName = Utils.findRequiredViewAsType(source, R.id.tv_house_city_name, "field 'tvHouseCityName'", EditText.class);
        target.imageHouseCityIcon = Utils.findRequiredViewAsType(source, R.id.image_house_city_icon, "field 'imageHouseCityIcon'", ImageView.class);
        target.tvHouseAdd = Utils.findRequiredViewAsType(source, R.id.tv_house_add, "field 'tvHouseAdd'", TextView.class);
        target.tvHouseAddDetail = Utils.findRequiredViewAsType(source, R.id.tv_house_add_detail, "field 'tvHouseAddDetail'", EditText.class);
        target.tvHouseCount = Utils.findRequiredViewAsType(source, R.id.tv_house_count, "field 'tvHouseCount'", TextView.class);
        target.tvHouseCountDetail = Utils.findRequiredViewAsType(source, R.id.tv_house_count_detail, "field 'tvHouseCountDetail'", EditText.class);
        target.tvHouseHold = Utils.findRequiredViewAsType(source, R.id.tv_house_hold, "field 'tvHouseHold'", TextView.class);
        target.tvHouseHoldDetail = Utils.findRequiredViewAsType(source, R.id.tv_house_hold_detail, "field 'tvHouseHoldDetail'", EditText.class);
        target.imageLimitInfo = Utils.findRequiredViewAsType(source, R.id.image_limit_info, "field 'imageLimitInfo'", ImageView.class);
    }

    @Override
    public void unbind() {
        LimitInfoActivity target = this.target;
        // A second unbind throws here, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field releases the activity's references to the view hierarchy after
        // unbinding.
        target.imageTestBack = null;
        target.textTestTitle = null;
        target.tvHouseCity = null;
        target.tvHouseCityName = null;
        target.imageHouseCityIcon = null;
        target.tvHouseAdd = null;
        target.tvHouseAddDetail = null;
        target.tvHouseCount = null;
        target.tvHouseCountDetail = null;
        target.tvHouseHold = null;
        target.tvHouseHoldDetail = null;
        target.imageLimitInfo = null;
    }
}
