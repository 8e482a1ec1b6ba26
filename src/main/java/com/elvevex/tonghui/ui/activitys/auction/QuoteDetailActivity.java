/*
 * Shows one quote's details taken from the launching Intent. initView sets the title and passes
 * the Intent to updateViewWithData, which copies thirteen string extras into the right-hand text
 * of the matching PairView rows. The back image finishes the activity. Nothing is fetched or
 * edited here, so the screen shows only what the sender put into the extras.
 */
package com.elvevex.tonghui.ui.activitys.auction;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseActivity;
import com.elvevex.tonghui.utils.ActivityManager;
import com.elvevex.tonghui.utils.ClickProxy;
import com.elvevex.tonghui.widget.PairView;

public class QuoteDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.text_test_title)
    TextView txtTitle;
    @BindView(R.id.image_test_back)
    ImageView imgBack;

    @BindView(R.id.pv_quote_detail_car_price)
    PairView pvCarPrice;
    @BindView(R.id.pv_quote_detail_discount_price)
    PairView pvDiscountPrice;
    @BindView(R.id.pv_quote_detail_gift_price)
    PairView pvGiftPrice;
    @BindView(R.id.pv_quote_detail_loan_discount_price)
    PairView pvLoanDiscountPrice;
    @BindView(R.id.pv_quote_detail_inv_remark)
    PairView pvInvRemark;
    @BindView(R.id.pv_quote_detail_plate_mode)
    PairView pvPlateMode;
    @BindView(R.id.pv_quote_detail_fit_price)
    PairView pvFitPrice;
    @BindView(R.id.pv_quote_detail_plate_price)
    PairView pvPlatePrice;
    @BindView(R.id.pv_quote_detail_tax_fee)
    PairView pvTaxFee;
    @BindView(R.id.pv_quote_detail_ins_fee)
    PairView pvInsFee;
    @BindView(R.id.pv_quote_detail_charge_fee)
    PairView pvChargeFee;
    @BindView(R.id.pv_quote_detail_remark)
    PairView pvRemark;
    @BindView(R.id.pv_quote_detail_valid_to)
    PairView pvValidTo;

    @Override
    protected void initView() {
        txtTitle.setText(R.string.title_quote_detail);
        Intent intent = getIntent();
        updateViewWithData(intent);
    }

    @Override
    protected void initListening() {
        // Here the click proxy is wired in initListening rather than initView; only the back image
        // gets it, and onClick finishes on that id.
        ClickProxy CLICK_PROXY = new ClickProxy(this);
        imgBack.setOnClickListener(CLICK_PROXY);
    }

    @Override
    protected int getLayoutId() {
        // Registered with ActivityManager when the layout is requested and removed in onDestroy,
        // keeping the two calls paired.
        ActivityManager.getInstance().addActivity(this);
        return R.layout.activity_quote_detail;
    }

    @Override
    protected void onDestroy() {
        ActivityManager.getInstance().killActivity(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_test_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void initData(Intent intent) {

    }

    private void updateViewWithData(Intent intent) {
        // With no Intent the title stays set but the rows are left untouched.
        if (null == intent) {
            return;
        }

        // Keys must match the extra names used by the launching screen; a missing key yields null,
        // which is passed to setRightText as is.
        String carPrice = intent.getStringExtra("carPrice");      // 车价
        String discountPrice = intent.getStringExtra("discountPrice");     // 优惠价
        String giftPrice = intent.getStringExtra("giftPrice");       // 赠送金额
        String loanDiscountPrice = intent.getStringExtra("loanDiscountPrice");  // 贷款金额获取的优惠
        String invRemark = intent.getStringExtra("invRemark");        // 车辆库存详細地點
        String plateMode = intent.getStringExtra("plateMode");        // 车牌模式
        String fitPrice = intent.getStringExtra("fitPrice");        // 加裝
        String platePrice = intent.getStringExtra("platePrice");     // 车牌费用
        String taxFee = intent.getStringExtra("taxFee");        // 车船费
        String insFee = intent.getStringExtra("insFee");        // 保险费
        String chargeFee = intent.getStringExtra("chargeFee");     // 代办费
        String remark = intent.getStringExtra("remark");        // 备注
        String validTo = intent.getStringExtra("validTo");        // 报价时限

        // Each row shows the raw string as received; no formatting, units or calculation happen
        // here.
        pvCarPrice.setRightText(carPrice);
        pvDiscountPrice.setRightText(discountPrice);
        pvGiftPrice.setRightText(giftPrice);
        pvLoanDiscountPrice.setRightText(loanDiscountPrice);
        pvInvRemark.setRightText(invRemark);
        pvPlateMode.setRightText(plateMode);
        pvFitPrice.setRightText(fitPrice);
        pvPlatePrice.setRightText(platePrice);
        pvTaxFee.setRightText(taxFee);
        pvInsFee.setRightText(insFee);
        pvChargeFee.setRightText(chargeFee);
        pvRemark.setRightText(remark);
        pvValidTo.setRightText(validTo);
    }
}
