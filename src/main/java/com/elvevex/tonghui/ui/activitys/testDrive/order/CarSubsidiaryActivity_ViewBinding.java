/*
 * Connects the fields of a CarSubsidiaryActivity to the views in its layout and later clears them.
 * One of the two constructors looks up every view by id and stores it in the activity's field.
 * unbind() sets those same fields back to null. The lookups go through the ButterKnife Utils
 * helpers, so a missing view, or a view of the wrong class, fails at bind time rather than later
 * as a null field.
 */
package com.elvevex.tonghui.ui.activitys.testDrive.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;

/**
 * Holds the activity only between binding and unbind(). The null value of target marks that the
 * bindings have already been cleared.
 */
public class CarSubsidiaryActivity_ViewBinding implements Unbinder {
    private CarSubsidiaryActivity target;

    /**
     * Uses the window's decor view as the search root, so any view in the activity's whole
     * hierarchy can be found.
     */
    public CarSubsidiaryActivity_ViewBinding(CarSubsidiaryActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Assigns each field in turn. The quoted field name is only used in the error text when a
     * required view is not found, which makes a layout and field mismatch easy to trace. The
     * lookups must run after the layout has been inflated, or the first one throws.
     */
    public CarSubsidiaryActivity_ViewBinding(CarSubsidiaryActivity target, View source) {
        this.target = target;

        target.imageTestBack = Utils.findRequiredViewAsType(source, R.id.image_test_back, "field 'imageTestBack'", ImageView.class);
        // The ring and line views are bound as plain View, so the activity can only use View
        // methods on them, such as visibility and background, without casting.
        target.viewSubsidPayRing = Utils.findRequiredView(source, R.id.view_subsid_pay_ring, "field 'viewSubsidPayRing'");
        target.viewSubsidPayLine = Utils.findRequiredView(source, R.id.view_subsid_pay_line, "field 'viewSubsidPayLine'");
        target.viewSubsidDefineRing = Utils.findRequiredView(source, R.id.view_subsid_define_ring, "field 'viewSubsidDefineRing'");
        target.viewSubsidDefineLine = Utils.findRequiredView(source, R.id.view_subsid_define_line, "field 'viewSubsidDefineLine'");
        target.viewSubsidPickRing = Utils.findRequiredView(source, R.id.view_subsid_pick_ring, "field 'viewSubsidPickRing'");
        target.viewSubsidPickLine = Utils.findRequiredView(source, R.id.view_subsid_pick_line, "field 'viewSubsidPickLine'");
        target.viewSubsidReturnRing = Utils.findRequiredView(source, R.id.view_subsid_return_ring, "field 'viewSubsidReturnRing'");
        target.viewSubsidReturnLine = Utils.findRequiredView(source, R.id.view_subsid_return_line, "field 'viewSubsidReturnLine'");
        // These four views are also bound as plain View and follow the same pay, define, pick and
        // return order as the rings and lines above.
        target.viewSubsidPayLineHo = Utils.findRequiredView(source, R.id.view_subsid_pay_line_ho, "field 'viewSubsidPayLineHo'");
        target.viewSubsidDefineLineHo = Utils.findRequiredView(source, R.id.view_subsid_define_line_ho, "field 'viewSubsidDefineLineHo'");
        target.viewSubsidPickLineHo = Utils.findRequiredView(source, R.id.view_subsid_pick_line_ho, "field 'viewSubsidPickLineHo'");
        target.viewSubsidReturnLineHo = Utils.findRequiredView(source, R.id.view_subsid_return_line_ho, "field 'viewSubsidReturnLineHo'");
        // From here the fields are typed as TextView. findRequiredViewAsType checks the view's
        // class, so changing the widget type in the layout needs a matching change here.
        target.textSubsidPay = Utils.findRequiredViewAsType(source, R.id.text_subsid_pay, "field 'textSubsidPay'", TextView.class);
        target.textSubsidDefine = Utils.findRequiredViewAsType(source, R.id.text_subsid_define, "field 'textSubsidDefine'", TextView.class);
        target.textSubsidPick = Utils.findRequiredViewAsType(source, R.id.text_subsid_pick, "field 'textSubsidPick'", TextView.class);
        target.textSubsidPickImage = Utils.findRequiredViewAsType(source, R.id.text_subsid_pick_image, "field 'textSubsidPickImage'", TextView.class);
        target.textSubsidReturn = Utils.findRequiredViewAsType(source, R.id.text_subsid_return, "field 'textSubsidReturn'", TextView.class);
        target.textContract = Utils.findRequiredViewAsType(source, R.id.text_contract, "field 'textContract'", TextView.class);
        target.textSubsidReturnImage = Utils.findRequiredViewAsType(source, R.id.text_subsid_return_image, "field 'textSubsidReturnImage'", TextView.class);
        target.textSubsidReturnList = Utils.findRequiredViewAsType(source, R.id.text_subsid_return_list, "field 'textSubsidReturnList'", TextView.class);
        target.tvTimeline1 = Utils.findRequiredViewAsType(source, R.id.tv_timeline_1, "field 'tvTimeline1'", TextView.class);
        target.tvTimeline2 = Utils.findRequiredViewAsType(source, R.id.tv_timeline_2, "field 'tvTimeline2'", TextView.class);
        target.tvTimeline3 = Utils.findRequiredViewAsType(source, R.id.tv_timeline_3, "field 'tvTimeline3'", TextView.class);
        target.tvTimeline4 = Utils.findRequiredViewAsType(source, R.id.tv_timeline_4, "field 'tvTimeline4'", TextView.class);
    }

    @Override
    public void unbind() {
        // Reads target into a local first so the fields can still be cleared after the member has
        // been reset.
        CarSubsidiaryActivity target = this.target;
        // A second call to unbind() reaches this line with null and throws instead of failing
        // silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the views are released, so the binding no longer holds the activity.
        this.target = null;

        // Setting each field to null lets the views be garbage-collected with the window, even if
        // the activity object lives longer.
        target.imageTestBack = null;
        target.viewSubsidPayRing = null;
        target.viewSubsidPayLine = null;
        target.viewSubsidDefineRing = null;
        target.viewSubsidDefineLine = null;
        target.viewSubsidPickRing = null;
        target.viewSubsidPickLine = null;
        target.viewSubsidReturnRing = null;
        target.viewSubsidReturnLine = null;
        target.viewSubsidPayLineHo = null;
        target.viewSubsidDefineLineHo = null;
        target.viewSubsidPickLineHo = null;
        target.viewSubsidReturnLineHo = null;
        target.textSubsidPay = null;
        target.textSubsidDefine = null;
        target.textSubsidPick = null;
        target.textSubsidPickImage = null;
        target.textSubsidReturn = null;
        target.textContract = null;
        target.textSubsidReturnImage = null;
        target.textSubsidReturnList = null;
        target.tvTimeline1 = null;
        target.tvTimeline2 = null;
        target.tvTimeline3 = null;
        target.tvTimeline4 = null;
    }
}
