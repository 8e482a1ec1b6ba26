/*
 * Looks up each view of a bid order detail screen by resource id under one root view and stores it
 * in the matching field of the given activity, then clears every one of those fields again in
 * unbind. Construction does all the binding at once, so the layout must already be inflated.
 * unbind is meant to run once afterwards and throws on a second call. The only state kept between
 * the two steps is the target reference, which unbind nulls to mark that the bindings are gone.
 */
package com.elvevex.tonghui.ui.activitys.auction;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.widget.PairView;

public class BidOrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind reads it to detect a repeated call, so
     * nothing else should reset it.
     */
    private BidOrderDetailActivity target;

    /**
     * Uses the window's decor view as the search root, so setContentView must have run before
     * this, or the required lookups below find nothing and throw.
     */
    public BidOrderDetailActivity_ViewBinding(BidOrderDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * The source may be any view whose subtree holds all the ids below. target is stored before
     * the lookups, so if one throws partway, the fields assigned before it stay set.
     */
    public BidOrderDetailActivity_ViewBinding(BidOrderDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is
        // not of the given class. The quoted field name is used only to build that message.
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.image_test_back, "field 'imgBack'", ImageView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.text_test_title, "field 'txtTitle'", TextView.class);
        // Field names need not match id names (swipe_root becomes swipeRefreshLayout,
        // image_test_back becomes imgBack). Renaming a field here therefore requires no layout
        // change, but the id itself must still exist in the inflated layout.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_root, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.txtOrderStatus = Utils.findRequiredViewAsType(source, R.id.txt_order_status, "field 'txtOrderStatus'", TextView.class);
        target.imgOrderStatus = Utils.findRequiredViewAsType(source, R.id.img_order_status, "field 'imgOrderStatus'", ImageView.class);
        target.imageCar = Utils.findRequiredViewAsType(source, R.id.img_car, "field 'imageCar'", ImageView.class);
        target.txtCarName = Utils.findRequiredViewAsType(source, R.id.txt_car_name, "field 'txtCarName'", TextView.class);
        // The id txt_car_info_price feeds txtCarRefPrice. Go by the id, not the field name, when
        // tracing which layout view this is.
        target.txtCarRefPrice = Utils.findRequiredViewAsType(source, R.id.txt_car_info_price, "field 'txtCarRefPrice'", TextView.class);
        target.txtMoreRequirements = Utils.findRequiredViewAsType(source, R.id.txt_more_requirements, "field 'txtMoreRequirements'", TextView.class);
        // The container and its three sub-blocks are bound separately. Block 1 has three text
        // views, block 2 only its txt2, and block 3 txt1 and txt2, so a view added to a block
        // needs its own line here and in unbind.
        target.llOrderProgressInfo = Utils.findRequiredViewAsType(source, R.id.order_progress_info, "field 'llOrderProgressInfo'", LinearLayout.class);
        target.llOrderProgressInfo1 = Utils.findRequiredViewAsType(source, R.id.order_progress_info1, "field 'llOrderProgressInfo1'", LinearLayout.class);
        target.txtOrderProgressInfo1Text1 = Utils.findRequiredViewAsType(source, R.id.order_progress_info1_txt1, "field 'txtOrderProgressInfo1Text1'", TextView.class);
        target.txtOrderProgressInfo1Text2 = Utils.findRequiredViewAsType(source, R.id.order_progress_info1_txt2, "field 'txtOrderProgressInfo1Text2'", TextView.class);
        target.txtOrderProgressInfo1Text3 = Utils.findRequiredViewAsType(source, R.id.order_progress_info1_txt3, "field 'txtOrderProgressInfo1Text3'", TextView.class);
        target.llOrderProgressInfo2 = Utils.findRequiredViewAsType(source, R.id.order_progress_info2, "field 'llOrderProgressInfo2'", LinearLayout.class);
        target.txtOrderProgressInfo2Text2 = Utils.findRequiredViewAsType(source, R.id.order_progress_info2_txt2, "field 'txtOrderProgressInfo2Text2'", TextView.class);
        target.llOrderProgressInfo3 = Utils.findRequiredViewAsType(source, R.id.order_progress_info3, "field 'llOrderProgressInfo3'", LinearLayout.class);
        target.txtOrderProgressInfo3Text1 = Utils.findRequiredViewAsType(source, R.id.order_progress_info3_txt1, "field 'txtOrderProgressInfo3Text1'", TextView.class);
        target.txtOrderProgressInfo3Text2 = Utils.findRequiredViewAsType(source, R.id.order_progress_info3_txt2, "field 'txtOrderProgressInfo3Text2'", TextView.class);
        // The container and each of the four text views are looked up independently. The activity
        // can hide the container while the four fields still point at live views.
        target.llCountdownInfo = Utils.findRequiredViewAsType(source, R.id.ll_countdown_info, "field 'llCountdownInfo'", LinearLayout.class);
        target.txtCountdownH1 = Utils.findRequiredViewAsType(source, R.id.txt_countdown_h1, "field 'txtCountdownH1'", TextView.class);
        target.txtCountdownH2 = Utils.findRequiredViewAsType(source, R.id.txt_countdown_h2, "field 'txtCountdownH2'", TextView.class);
        target.txtCountdownM1 = Utils.findRequiredViewAsType(source, R.id.txt_countdown_m1, "field 'txtCountdownM1'", TextView.class);
        target.txtCountdownM2 = Utils.findRequiredViewAsType(source, R.id.txt_countdown_m2, "field 'txtCountdownM2'", TextView.class);
        // Only the second text of each of the three cut-progress rows gets a field. Other views in
        // those rows stay reachable only through the layout itself.
        target.llCutProgressInfo = Utils.findRequiredViewAsType(source, R.id.ll_cut_progress_info, "field 'llCutProgressInfo'", LinearLayout.class);
        target.txtCutProgressInfo1Txt2 = Utils.findRequiredViewAsType(source, R.id.order_cut_progress_info1_txt2, "field 'txtCutProgressInfo1Txt2'", TextView.class);
        target.txtCutProgressInfo2Txt2 = Utils.findRequiredViewAsType(source, R.id.order_cut_progress_info2_txt2, "field 'txtCutProgressInfo2Txt2'", TextView.class);
        target.txtCutProgressInfo3Txt2 = Utils.findRequiredViewAsType(source, R.id.order_cut_progress_info3_txt2, "field 'txtCutProgressInfo3Txt2'", TextView.class);
        target.llCutDetail = Utils.findRequiredViewAsType(source, R.id.ll_cut_detail, "field 'llCutDetail'", LinearLayout.class);
        target.llQuoteList = Utils.findRequiredViewAsType(source, R.id.ll_quote_list, "field 'llQuoteList'", LinearLayout.class);
        // The class argument is XRecyclerView, so if the layout declares a plain RecyclerView
        // under list_quotes, this line throws instead of returning a mismatched view.
        target.lvQuotes = Utils.findRequiredViewAsType(source, R.id.list_quotes, "field 'lvQuotes'", XRecyclerView.class);
        target.llQuoteDetail = Utils.findRequiredViewAsType(source, R.id.ll_quote_detail, "field 'llQuoteDetail'", LinearLayout.class);
        // The PairView lookups from here through pvValidTo all sit under the quote detail
        // container and require the layout to declare that exact widget class. They are assigned
        // in the same order in which unbind clears them.
        target.pvCarPrice = Utils.findRequiredViewAsType(source, R.id.pv_quote_detail_car_price, "field 'pvCarPrice'", PairView.class);
        target.pvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.pv_quote_detail_discount_price, "field 'pvDiscountPrice'", PairView.class);
        target.pvGiftPrice = Utils.findRequiredViewAsType(source, R.id.pv_quote_detail_gift_price, "field 'pvGiftPrice'", PairView.class);
        target.pvLoanDiscountPrice = Utils.findRequiredViewAsType(source, R.id.pv_quote_detail_loan_discount_price, "field 'pvLoanDiscountPrice'", PairView.class);
        target.pvInvRemark = Utils.findRequiredViewAsType(source, R.id.pv_quote_detail_inv_remark, "field 'pvInvRemark'", PairView.class);
        target.pvPlateMode = Utils.findRequiredViewAsType(source, R.id.pv_quote_detail_plate_mode, "field 'pvPlateMode'", PairView.class);
        target.pvFitPrice = Utils.findRequiredViewAsType(source, R.id.pv_quote_detail_fit_price, "field 'pvFitPrice'", PairView.class);
        target.pvPlatePrice = Utils.findRequiredViewAsType(source, R.id.pv_quote_detail_plate_price, "field 'pvPlatePrice'", PairView.class);
        target.pvTaxFee = Utils.findRequiredViewAsType(source, R.id.pv_quote_detail_tax_fee, "field 'pvTaxFee'", PairView.class);
        target.pvInsFee = Utils.findRequiredViewAsType(source, R.id.pv_quote_detail_ins_fee, "field 'pvInsFee'", PairView.class);
        target.pvChargeFee = Utils.findRequiredViewAsType(source, R.id.pv_quote_detail_charge_fee, "field 'pvChargeFee'", PairView.class);
        target.pvRemark = Utils.findRequiredViewAsType(source, R.id.pv_quote_detail_remark, "field 'pvRemark'", PairView.class);
        target.pvValidTo = Utils.findRequiredViewAsType(source, R.id.pv_quote_detail_valid_to, "field 'pvValidTo'", PairView.class);
        // The contact block holds two PairView rows, each bound by its own id.
        target.llContactInfo = Utils.findRequiredViewAsType(source, R.id.ll_contact_info, "field 'llContactInfo'", LinearLayout.class);
        target.pvContactName = Utils.findRequiredViewAsType(source, R.id.pv_contact_name, "field 'pvContactName'", PairView.class);
        target.pvContactPhone = Utils.findRequiredViewAsType(source, R.id.pv_contact_phone, "field 'pvContactPhone'", PairView.class);
        // There are two operation bars, llOperation with one text and llOperation2 with two. Both
        // are always bound, whichever one the screen ends up showing.
        target.llOperation = Utils.findRequiredViewAsType(source, R.id.ll_operation, "field 'llOperation'", LinearLayout.class);
        target.txtOperation = Utils.findRequiredViewAsType(source, R.id.txt_operation, "field 'txtOperation'", TextView.class);
        target.llOperation2 = Utils.findRequiredViewAsType(source, R.id.ll_operation_2, "field 'llOperation2'", LinearLayout.class);
        target.txtOperation1 = Utils.findRequiredViewAsType(source, R.id.txt_operation_1, "field 'txtOperation1'", TextView.class);
        target.txtOperation2 = Utils.findRequiredViewAsType(source, R.id.txt_operation_2, "field 'txtOperation2'", TextView.class);
    }

    @Override
    public void unbind() {
        // The field is copied to a local and cleared before any view field is touched, so a second
        // call fails fast at the null check instead of clearing an already cleared activity.
        BidOrderDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is nulled here so the activity stops referencing
        // the view tree after teardown. Any field added above needs a matching line here, and
        // activity code that reads these fields after unbind sees null.
        target.imgBack = null;
        target.txtTitle = null;
        target.swipeRefreshLayout = null;
        target.txtOrderStatus = null;
        target.imgOrderStatus = null;
        target.imageCar = null;
        target.txtCarName = null;
        target.txtCarRefPrice = null;
        target.txtMoreRequirements = null;
        target.llOrderProgressInfo = null;
        target.llOrderProgressInfo1 = null;
        target.txtOrderProgressInfo1Text1 = null;
        target.txtOrderProgressInfo1Text2 = null;
        target.txtOrderProgressInfo1Text3 = null;
        target.llOrderProgressInfo2 = null;
        target.txtOrderProgressInfo2Text2 = null;
        target.llOrderProgressInfo3 = null;
        target.txtOrderProgressInfo3Text1 = null;
        target.txtOrderProgressInfo3Text2 = null;
        target.llCountdownInfo = null;
        target.txtCountdownH1 = null;
        target.txtCountdownH2 = null;
        target.txtCountdownM1 = null;
        target.txtCountdownM2 = null;
        target.llCutProgressInfo = null;
        target.txtCutProgressInfo1Txt2 = null;
        target.txtCutProgressInfo2Txt2 = null;
        target.txtCutProgressInfo3Txt2 = null;
        target.llCutDetail = null;
        target.llQuoteList = null;
        target.lvQuotes = null;
        target.llQuoteDetail = null;
        target.pvCarPrice = null;
        target.pvDiscountPrice = null;
        target.pvGiftPrice = null;
        target.pvLoanDiscountPrice = null;
        target.pvInvRemark = null;
        target.pvPlateMode = null;
        target.pvFitPrice = null;
        target.pvPlatePrice = null;
        target.pvTaxFee = null;
        target.pvInsFee = null;
        target.pvChargeFee = null;
        target.pvRemark = null;
        target.pvValidTo = null;
        target.llContactInfo = null;
        target.pvContactName = null;
        target.pvContactPhone = null;
        target.llOperation = null;
        target.txtOperation = null;
        target.llOperation2 = null;
        target.txtOperation1 = null;
        target.txtOperation2 = null;
    }
}
