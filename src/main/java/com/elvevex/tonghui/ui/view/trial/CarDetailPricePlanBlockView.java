/*
 * Shows a car's short-term and long-term rental price plans as two tabs, and only one plan's
 * content group is visible at a time. init registers both tab labels and the order button with
 * clickProxy, and onClick tells them apart by view id. A tab click restyles both labels and
 * underlines and swaps which Group is shown, while the order button opens the long-rental
 * application screen. updateViewByData fills both plan descriptions from the car's price info,
 * then fills three fixed rent rows from the first three short-term prices.
 */
package com.elvevex.tonghui.ui.view.trial;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.entity.CarDetailsBeen;
import com.elvevex.tonghui.ui.activitys.testDrive.ApplyForCarActivity;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.StringUtil;

public class CarDetailPricePlanBlockView extends CarDetailBlockViewHolder {
    /**
     * Fields are package-private so the generated binding class in the same package can assign
     * them, and they are null again after unbind.
     */
    @BindView(R.id.txt_price_plan_short)
    TextView txtPricePlanShort;
    @BindView(R.id.v_price_plan_1_underline)
    View vPricePlan1Underline;
    @BindView(R.id.txt_price_plan_long)
    TextView txtPricePlanLong;
    @BindView(R.id.v_price_plan_2_underline)
    View vPricePlan2Underline;
    @BindView(R.id.txt_rent_price_1)
    TextView txtRentPrice1;
    @BindView(R.id.txt_rent_price_1_days)
    TextView txtRentDays1;
    @BindView(R.id.txt_rent_price_2)
    TextView txtRentPrice2;
    @BindView(R.id.txt_rent_price_2_days)
    TextView txtRentDays2;
    @BindView(R.id.txt_rent_price_3)
    TextView txtRentPrice3;
    @BindView(R.id.txt_rent_price_3_days)
    TextView txtRentDays3;
    @BindView(R.id.txt_price_plan_short_desc)
    TextView txtPricePlanShortDesc;
    @BindView(R.id.txt_price_plan_long_desc)
    TextView txtPricePlanLongDesc;
    @BindView(R.id.btn_long_plan_order)
    Button btnLongPlanOrder;
    @BindView(R.id.group_price_plan_short)
    Group groupPricePlanShort;
    @BindView(R.id.group_price_plan_long)
    Group groupPricePlanLong;

    public CarDetailPricePlanBlockView(Context context, View view) {
        super(context, view);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // The two tabs and the order button share the base holder's clickProxy, and onClick below
        // separates them by view id.
        txtPricePlanShort.setOnClickListener(clickProxy);
        txtPricePlanLong.setOnClickListener(clickProxy);
        btnLongPlanOrder.setOnClickListener(clickProxy);
    }

    @Override
    public void onClick(View v) {
        // The base handling runs first for every click, before this block's own branches.
        super.onClick(v);
        switch (v.getId()) {
            // Each tab branch sets the full state of both tabs and both groups, so the result does
            // not depend on which tab was active before, and repeated taps change nothing. The
            // inactive underline uses INVISIBLE, which keeps its layout space, while the inactive
            // group uses GONE, which removes it from layout.
            case R.id.txt_price_plan_short:
                txtPricePlanShort.setTextColor(context.getResources().getColor(R.color.yellow_ccba85));
                txtPricePlanShort.getPaint().setFakeBoldText(true);
                vPricePlan1Underline.setVisibility(View.VISIBLE);
                txtPricePlanLong.setTextColor(context.getResources().getColor(R.color.gray_9ca2a6));
                txtPricePlanLong.getPaint().setFakeBoldText(false);
                vPricePlan2Underline.setVisibility(View.INVISIBLE);
                groupPricePlanShort.setVisibility(View.VISIBLE);
                groupPricePlanLong.setVisibility(View.GONE);
                break;
            case R.id.txt_price_plan_long:
                txtPricePlanShort.setTextColor(context.getResources().getColor(R.color.gray_9ca2a6));
                txtPricePlanShort.getPaint().setFakeBoldText(false);
                vPricePlan1Underline.setVisibility(View.INVISIBLE);
                txtPricePlanLong.setTextColor(context.getResources().getColor(R.color.yellow_ccba85));
                txtPricePlanLong.getPaint().setFakeBoldText(true);
                vPricePlan2Underline.setVisibility(View.VISIBLE);
                groupPricePlanShort.setVisibility(View.GONE);
                groupPricePlanLong.setVisibility(View.VISIBLE);
                break;
            // Starts ApplyForCarActivity through ActivityUtil without passing any car data.
            case R.id.btn_long_plan_order://申请长租车辆
                ActivityUtil.getInstance().onNext(context, ApplyForCarActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    protected void updateViewByData() {
        super.updateViewByData();
        // Assumes data and its car info are already set; only a missing price info is guarded.
        CarDetailsBeen.PriceInfo priceInfo = data.getCarInfo().getPriceInfo();
        if (priceInfo == null) return;
        txtPricePlanShortDesc.setText(priceInfo.getShortRemarks());
        txtPricePlanLongDesc.setText(priceInfo.getLongRemarks());
        // With fewer than three short prices, the descriptions are still updated but the three
        // rent rows keep whatever text they had before. Entries past the third are never shown.
        if (priceInfo.getShortPrices() == null || priceInfo.getShortPrices().size() < 3) return;

        CarDetailsBeen.ShortPrice item = priceInfo.getShortPrices().get(0);
        // The price passes through a format string resource rather than plain concatenation.
        txtRentPrice1.setText(context.getResources().getString(R.string.format_double_to_string_keep_0, item.getPrice()));
        // The term gets the day suffix appended before join, so a term of 7 shows as "7天"; join
        // receives only that one already-built string.
        txtRentDays1.setText(StringUtil.join("", item.getTerms() + "天"));


        item = priceInfo.getShortPrices().get(1);
        txtRentPrice2.setText(context.getResources().getString(R.string.format_double_to_string_keep_0, item.getPrice()));
        txtRentDays2.setText(StringUtil.join("", item.getTerms() + "天"));

        item = priceInfo.getShortPrices().get(2);
        txtRentPrice3.setText(context.getResources().getString(R.string.format_double_to_string_keep_0, item.getPrice()));
        txtRentDays3.setText(StringUtil.join("", item.getTerms() + "天"));
    }
}
