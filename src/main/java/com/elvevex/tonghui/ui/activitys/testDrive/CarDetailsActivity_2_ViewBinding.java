/*
 * Resolves forty-one view ids in the CarDetailsActivity_2 layout and stores each one on a field of
 * the activity. The views include plain TextViews and layouts, circular images, a Banner, StarBar
 * rating widgets and a ScrollRecyclerView. The one-argument constructor uses the window's decor
 * view as the search root and delegates to the two-argument form, and unbind releases the same
 * forty-one fields in the same order. Construction must come before unbind, and unbind works only
 * once because it clears the stored target before the fields.
 */
package com.elvevex.tonghui.ui.activitys.testDrive;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.widget.ScrollRecyclerView;
import com.elvevex.tonghui.widget.StarBar;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

public class CarDetailsActivity_2_ViewBinding implements Unbinder {
    /**
     * Kept only between construction and unbind; null marks the bindings as released.
     */
    private CarDetailsActivity_2 target;

    public CarDetailsActivity_2_ViewBinding(CarDetailsActivity_2 target) {
        // Passing the decor view lets the lookups reach any view in the window's content.
        this(target, target.getWindow().getDecorView());
    }

    public CarDetailsActivity_2_ViewBinding(CarDetailsActivity_2 target, View source) {
        this.target = target;

        // ivMapCarDetails is read from id map_car_details; field and id names do not always match,
        // and the id argument is the one that decides which view is used.
        target.ivMapCarDetails = Utils.findRequiredViewAsType(source, R.id.map_car_details, "field 'ivMapCarDetails'", ImageView.class);
        target.tvCarDescribe = Utils.findRequiredViewAsType(source, R.id.tv_car_describe, "field 'tvCarDescribe'", TextView.class);
        target.textCarDetailIntoOrder = Utils.findRequiredViewAsType(source, R.id.text_car_detail_into_order, "field 'textCarDetailIntoOrder'", TextView.class);
        target.tvBrandnm = Utils.findRequiredViewAsType(source, R.id.tv_brandnm, "field 'tvBrandnm'", TextView.class);
        target.tvSeriesnm = Utils.findRequiredViewAsType(source, R.id.tv_seriesnm, "field 'tvSeriesnm'", TextView.class);
        target.tvTypenm = Utils.findRequiredViewAsType(source, R.id.tv_typenm, "field 'tvTypenm'", TextView.class);
        target.tvLeaseamt = Utils.findRequiredViewAsType(source, R.id.tv_leaseamt, "field 'tvLeaseamt'", TextView.class);
        // CircleImageView comes from the imported circleimageview library, and the view at iv_logo
        // must be of that class or the cast throws.
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", CircleImageView.class);
        target.tvStorename = Utils.findRequiredViewAsType(source, R.id.tv_storename, "field 'tvStorename'", TextView.class);
        target.tvServicetime = Utils.findRequiredViewAsType(source, R.id.tv_servicetime, "field 'tvServicetime'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        // Although named like a text field, tvIntoCalendar is typed and cast as a RelativeLayout.
        target.tvIntoCalendar = Utils.findRequiredViewAsType(source, R.id.tv_into_calendar, "field 'tvIntoCalendar'", RelativeLayout.class);
        // The field banner takes the Banner widget found under banner_car_detail.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner_car_detail, "field 'banner'", Banner.class);
        target.tvRefprice = Utils.findRequiredViewAsType(source, R.id.tv_refprice, "field 'tvRefprice'", TextView.class);
        target.tvStars = Utils.findRequiredViewAsType(source, R.id.tv_stars, "field 'tvStars'", TextView.class);
        target.tvCarRentdesc = Utils.findRequiredViewAsType(source, R.id.tv_car_rentdesc, "field 'tvCarRentdesc'", TextView.class);
        target.tvCarDetailIntoOrder = Utils.findRequiredViewAsType(source, R.id.tv_car_detail_into_order, "field 'tvCarDetailIntoOrder'", TextView.class);
        // StarBar is the project's own widget; this is one of two StarBar fields, the other being
        // starBarCarDetail under starBar_car_detail.
        target.starbarEvaluate = Utils.findRequiredViewAsType(source, R.id.starbar_evaluate, "field 'starbarEvaluate'", StarBar.class);
        target.tvLookAllGuideFirst = Utils.findRequiredViewAsType(source, R.id.tv_look_all_guide_first, "field 'tvLookAllGuideFirst'", TextView.class);
        target.tvLookAllGuideFirstName = Utils.findRequiredViewAsType(source, R.id.tv_look_all_guide_first_name, "field 'tvLookAllGuideFirstName'", TextView.class);
        target.textCarCashInstr = Utils.findRequiredViewAsType(source, R.id.text_car_cash_instr, "field 'textCarCashInstr'", TextView.class);
        // textIntoNoCashService is likewise a RelativeLayout, not a TextView.
        target.textIntoNoCashService = Utils.findRequiredViewAsType(source, R.id.text_into_no_cash_service, "field 'textIntoNoCashService'", RelativeLayout.class);
        // ivUseImage is a second CircleImageView, separate from ivLogo.
        target.ivUseImage = Utils.findRequiredViewAsType(source, R.id.iv_use_image, "field 'ivUseImage'", CircleImageView.class);
        target.tvUseEname = Utils.findRequiredViewAsType(source, R.id.tv_use_ename, "field 'tvUseEname'", TextView.class);
        target.tvUseTime = Utils.findRequiredViewAsType(source, R.id.tv_use_time, "field 'tvUseTime'", TextView.class);
        target.tvEvaluateContent = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_content, "field 'tvEvaluateContent'", TextView.class);
        target.tvIntoMoreEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_into_more_evaluate, "field 'tvIntoMoreEvaluate'", TextView.class);
        // The list is cast to the project's ScrollRecyclerView rather than a plain RecyclerView,
        // so the layout must declare that subclass.
        target.xrcCarDetail = Utils.findRequiredViewAsType(source, R.id.xrc_car_detail, "field 'xrcCarDetail'", ScrollRecyclerView.class);
        target.lineCarComment = Utils.findRequiredViewAsType(source, R.id.line_car_comment, "field 'lineCarComment'", LinearLayout.class);
        target.starBarCarDetail = Utils.findRequiredViewAsType(source, R.id.starBar_car_detail, "field 'starBarCarDetail'", StarBar.class);
        target.lineRecommend = Utils.findRequiredViewAsType(source, R.id.line_recommend, "field 'lineRecommend'", LinearLayout.class);
        target.tvLookAllGuide = Utils.findRequiredViewAsType(source, R.id.tv_look_all_guide, "field 'tvLookAllGuide'", TextView.class);
        // Four name and detail TextView pairs follow, with ids congig_name, congig_name_2,
        // congig_name_3 and congig_name_4 and the matching congig_detail ids.
        target.congigName = Utils.findRequiredViewAsType(source, R.id.congig_name, "field 'congigName'", TextView.class);
        target.congigDetail = Utils.findRequiredViewAsType(source, R.id.congig_detail, "field 'congigDetail'", TextView.class);
        target.congigName2 = Utils.findRequiredViewAsType(source, R.id.congig_name_2, "field 'congigName2'", TextView.class);
        target.congigDetail2 = Utils.findRequiredViewAsType(source, R.id.congig_detail_2, "field 'congigDetail2'", TextView.class);
        target.congigName3 = Utils.findRequiredViewAsType(source, R.id.congig_name_3, "field 'congigName3'", TextView.class);
        target.congigDetail3 = Utils.findRequiredViewAsType(source, R.id.congig_detail_3, "field 'congigDetail3'", TextView.class);
        target.congigName4 = Utils.findRequiredViewAsType(source, R.id.congig_name_4, "field 'congigName4'", TextView.class);
        target.congigDetail4 = Utils.findRequiredViewAsType(source, R.id.congig_detail_4, "field 'congigDetail4'", TextView.class);
        // If a lookup throws, the fields assigned before it keep their views, the rest stay unset,
        // and the exception propagates out of the constructor.
        target.line1 = Utils.findRequiredViewAsType(source, R.id.line_1, "field 'line1'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CarDetailsActivity_2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that a repeated unbind stops at the null check above.
        this.target = null;

        // Nulling each field drops the activity's hold on the views; after this, any activity code
        // that reads them gets null.
        target.ivMapCarDetails = null;
        target.tvCarDescribe = null;
        target.textCarDetailIntoOrder = null;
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
        target.tvRefprice = null;
        target.tvStars = null;
        target.tvCarRentdesc = null;
        target.tvCarDetailIntoOrder = null;
        target.starbarEvaluate = null;
        target.tvLookAllGuideFirst = null;
        target.tvLookAllGuideFirstName = null;
        target.textCarCashInstr = null;
        target.textIntoNoCashService = null;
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
        target.congigName = null;
        target.congigDetail = null;
        target.congigName2 = null;
        target.congigDetail2 = null;
        target.congigName3 = null;
        target.congigDetail3 = null;
        target.congigName4 = null;
        target.congigDetail4 = null;
        target.line1 = null;
    }
}
