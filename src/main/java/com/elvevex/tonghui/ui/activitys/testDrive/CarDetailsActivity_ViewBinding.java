/*
 * Binds the views of the car details screen into the fields of a CarDetailsActivity and clears
 * them again later. A constructor looks up each view by resource id under a root view, checks its
 * type and writes it into the activity. unbind() later sets those same fields to null. The order
 * of calls matters: bind through a constructor once, then call unbind() once, because a second
 * unbind() throws.
 */
package com.elvevex.tonghui.ui.activitys.testDrive;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.widget.ObservableScrollView;
import com.elvevex.tonghui.widget.ScrollRecyclerView;
import com.elvevex.tonghui.widget.StarBar;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements ButterKnife's Unbinder, so whoever creates it can undo the bindings later through
 * unbind() alone.
 */
public class CarDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; it stays non-null from construction until unbind(), and unbind()
     * relies on null to mean the bindings are already cleared.
     */
    private CarDetailsActivity target;

    /**
     * Uses the window's decor view as the search root, so every id below must be somewhere in the
     * activity's whole view tree once its content is set.
     */
    public CarDetailsActivity_ViewBinding(CarDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Fills each field with Utils.findRequiredViewAsType, which throws if the id is not found
     * under source or the view has the wrong class. The quoted field text only appears in that
     * error message, so one missing view in the layout stops the whole bind.
     */
    public CarDetailsActivity_ViewBinding(CarDetailsActivity target, View source) {
        this.target = target;

        // The map is held as a plain ImageView here, whatever the layout draws into it.
        target.ivMapCarDetails = Utils.findRequiredViewAsType(source, R.id.map_car_details, "field 'ivMapCarDetails'", ImageView.class);
        target.tvShowConfig = Utils.findRequiredViewAsType(source, R.id.tv_show_config, "field 'tvShowConfig'", TextView.class);
        target.tvCarDescribe = Utils.findRequiredViewAsType(source, R.id.tv_car_describe, "field 'tvCarDescribe'", TextView.class);
        // Field and id names differ: ivBack comes from the left title icon and ivShare from the
        // right one, so renaming either id has to be matched here.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_car_title_lift, "field 'ivBack'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ObservableScrollView.class);
        target.lvBottom = Utils.findRequiredViewAsType(source, R.id.lv_bottom, "field 'lvBottom'", RelativeLayout.class);
        target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_car_title_right, "field 'ivShare'", ImageView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
        target.lvHeader = Utils.findRequiredViewAsType(source, R.id.lv_header, "field 'lvHeader'", LinearLayout.class);
        target.llDescribeMore = Utils.findRequiredViewAsType(source, R.id.ll_describe_more, "field 'llDescribeMore'", LinearLayout.class);
        target.tvCarDescribe2 = Utils.findRequiredViewAsType(source, R.id.tv_car_describe2, "field 'tvCarDescribe2'", TextView.class);
        target.tvCarDescribeMore = Utils.findRequiredViewAsType(source, R.id.tv_car_describe_more, "field 'tvCarDescribeMore'", TextView.class);
        target.textCarDetailIntoOrder = Utils.findRequiredViewAsType(source, R.id.text_car_detail_into_order, "field 'textCarDetailIntoOrder'", TextView.class);
        target.rvCarDetailData = Utils.findRequiredViewAsType(source, R.id.rv_cardetail_data, "field 'rvCarDetailData'", RecyclerView.class);
        target.tvBrandnm = Utils.findRequiredViewAsType(source, R.id.tv_brandnm, "field 'tvBrandnm'", TextView.class);
        target.tvSeriesnm = Utils.findRequiredViewAsType(source, R.id.tv_seriesnm, "field 'tvSeriesnm'", TextView.class);
        target.tvTypenm = Utils.findRequiredViewAsType(source, R.id.tv_typenm, "field 'tvTypenm'", TextView.class);
        target.tvLeaseamt = Utils.findRequiredViewAsType(source, R.id.tv_leaseamt, "field 'tvLeaseamt'", TextView.class);
        // The logo must be a CircleImageView in the layout, or the type check fails.
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", CircleImageView.class);
        target.tvStorename = Utils.findRequiredViewAsType(source, R.id.tv_storename, "field 'tvStorename'", TextView.class);
        target.tvServicetime = Utils.findRequiredViewAsType(source, R.id.tv_servicetime, "field 'tvServicetime'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvIntoCalendar = Utils.findRequiredViewAsType(source, R.id.tv_into_calendar, "field 'tvIntoCalendar'", TextView.class);
        // The image carousel field banner is read from the id banner_car_detail, not an id named
        // banner.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner_car_detail, "field 'banner'", Banner.class);
        target.tvCarTitleName = Utils.findRequiredViewAsType(source, R.id.tv_car_title_name, "field 'tvCarTitleName'", TextView.class);
        target.tvRefprice = Utils.findRequiredViewAsType(source, R.id.tv_refprice, "field 'tvRefprice'", TextView.class);
        target.tvStars = Utils.findRequiredViewAsType(source, R.id.tv_stars, "field 'tvStars'", TextView.class);
        target.tvCarRentdesc = Utils.findRequiredViewAsType(source, R.id.tv_car_rentdesc, "field 'tvCarRentdesc'", TextView.class);
        target.tvCarDetailIntoOrder = Utils.findRequiredViewAsType(source, R.id.tv_car_detail_into_order, "field 'tvCarDetailIntoOrder'", TextView.class);
        // Two separate StarBar widgets are bound, starbarEvaluate here and starBarCarDetail below,
        // with ids that differ only in case and underscore.
        target.starbarEvaluate = Utils.findRequiredViewAsType(source, R.id.starbar_evaluate, "field 'starbarEvaluate'", StarBar.class);
        target.textCarCashInstr = Utils.findRequiredViewAsType(source, R.id.text_car_cash_instr, "field 'textCarCashInstr'", TextView.class);
        target.textIntoNoCashService = Utils.findRequiredViewAsType(source, R.id.text_into_no_cash_service, "field 'textIntoNoCashService'", TextView.class);
        target.llCarDateReservation = Utils.findRequiredViewAsType(source, R.id.ll_car_date_reservation, "field 'llCarDateReservation'", LinearLayout.class);
        target.ivUseImage = Utils.findRequiredViewAsType(source, R.id.iv_use_image, "field 'ivUseImage'", CircleImageView.class);
        target.tvUseEname = Utils.findRequiredViewAsType(source, R.id.tv_use_ename, "field 'tvUseEname'", TextView.class);
        target.tvUseTime = Utils.findRequiredViewAsType(source, R.id.tv_use_time, "field 'tvUseTime'", TextView.class);
        target.tvEvaluateContent = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_content, "field 'tvEvaluateContent'", TextView.class);
        target.tvIntoMoreEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_into_more_evaluate, "field 'tvIntoMoreEvaluate'", TextView.class);
        // The comment list is the project's own ScrollRecyclerView, not a plain RecyclerView like
        // rvCarDetailData.
        target.xrcCarDetail = Utils.findRequiredViewAsType(source, R.id.xrc_car_detail, "field 'xrcCarDetail'", ScrollRecyclerView.class);
        target.lineCarComment = Utils.findRequiredViewAsType(source, R.id.line_car_comment, "field 'lineCarComment'", LinearLayout.class);
        target.starBarCarDetail = Utils.findRequiredViewAsType(source, R.id.starBar_car_detail, "field 'starBarCarDetail'", StarBar.class);
        target.lineRecommend = Utils.findRequiredViewAsType(source, R.id.line_recommend, "field 'lineRecommend'", LinearLayout.class);
        target.tvLookAllGuide = Utils.findRequiredViewAsType(source, R.id.tv_look_all_guide, "field 'tvLookAllGuide'", TextView.class);
    }

    /**
     * Undoes the constructor: every field it set is set back to null, so activity code that runs
     * after this sees null views.
     */
    @Override
    public void unbind() {
        CarDetailsActivity target = this.target;
        // A second call finds target already null and fails fast instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clears the reference before the fields, so this binding no longer holds the activity
        // even if a later step throws.
        this.target = null;

        target.ivMapCarDetails = null;
        target.tvShowConfig = null;
        target.tvCarDescribe = null;
        target.ivBack = null;
        target.toolbar = null;
        target.scrollView = null;
        target.lvBottom = null;
        target.ivShare = null;
        target.content = null;
        target.lvHeader = null;
        target.llDescribeMore = null;
        target.tvCarDescribe2 = null;
        target.tvCarDescribeMore = null;
        target.textCarDetailIntoOrder = null;
        target.rvCarDetailData = null;
        target.tvBrandnm = null;
        target.tvSeriesnm = null;
        target.tvTypenm = null;
        target.tvLeaseamt = null;
        target.ivLogo = null;
        target.tvStorename = null;
        target.tvServicetime = null;
        target.tvAddress = null;
        target.tvIntoCalendar = null;
        target.banner = null;
        target.tvCarTitleName = null;
        target.tvRefprice = null;
        target.tvStars = null;
        target.tvCarRentdesc = null;
        target.tvCarDetailIntoOrder = null;
        target.starbarEvaluate = null;
        target.textCarCashInstr = null;
        target.textIntoNoCashService = null;
        target.llCarDateReservation = null;
        target.ivUseImage = null;
        target.tvUseEname = null;
        target.tvUseTime = null;
        target.tvEvaluateContent = null;
        target.tvIntoMoreEvaluate = null;
        target.xrcCarDetail = null;
        target.lineCarComment = null;
        target.starBarCarDetail = null;
        target.lineRecommend = null;
        target.tvLookAllGuide = null;
    }
}
