package com.elvevex.tonghui.ui.activitys.testDrive;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.db.DataCacheMaker;
import com.elvevex.tonghui.model.entity.BaseDateInfo;
import com.elvevex.tonghui.model.entity.OrderNumInfo;
import com.elvevex.tonghui.model.entity.PriceInfo;
import com.elvevex.tonghui.ui.activitys.WXWebActivity2;
import com.elvevex.tonghui.ui.activitys.testDrive.pay.Check_PayActivity;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.StatusBarUtils;
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.widget.wheelUtil.DateUtils;

/**
 * Booking screen of the first car detail page (CarDetailsActivity): ReserveDetailActivity_2 on this
 * screen's own layout and binding. It shows the period as one line and the deposits, asks for the
 * service agreement as well as the credit authorization, and sends the created order straight to
 * payment (Check_PayActivity), which closes this screen when the payment is given up or times out.
 */
public class ReserveDetailActivity extends ReserveDetailActivity_2 {

    // Rows this layout has as other view types than ReserveDetailActivity_2's fields of the same name.
    @BindView(R.id.rela_modify_driver_info)
    RelativeLayout relaModifyDriverInfo;
    @BindView(R.id.rela_modify_driver_coupon)
    RelativeLayout relaModifyDriverCoupon;
    @BindView(R.id.rela_modify_service_info)
    RelativeLayout relaModifyServiceInfo;
    @BindView(R.id.image_select_clause_content)
    TextView imageSelectClauseContent;

    @BindView(R.id.image_test_back)
    ImageView imageTestBack;
    @BindView(R.id.text_reserve_car_time)
    TextView textReserveCarTime;
    @BindView(R.id.rela_modify_time_info)
    RelativeLayout relaModifyTimeInfo;
    @BindView(R.id.rela_modify_clause)
    RelativeLayout relaModifyClause;
    @BindView(R.id.text_clause_content)
    TextView textClauseContent;
    @BindView(R.id.image_select_clause)
    ImageView imageSelectClause;
    @BindView(R.id.im_into_intr_detail)
    ImageView imIntoIntrDetail;
    @BindView(R.id.image_cash_select)
    ImageView imageCashSelect;
    @BindView(R.id.text_no_cash_clause)
    TextView textNoCashClause;
    @BindView(R.id.rela_check_pay_clause)
    RelativeLayout relaCheckPayClause;
    @BindView(R.id.text_check_pay_clause)
    TextView textCheckPayClause;
    @BindView(R.id.image_check_pay_clause)
    ImageView imageCheckPayClause;

    private boolean isAgreeService = false; // 用车服务协议

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reserve_detail;
    }

    /**
     * Dark status bar icons over this layout's light background, which fits below the bar.
     */
    @Override
    protected void setStatusBarMode() {
        StatusBarUtils.StatusBarLightMode(this);
    }

    @Override
    protected void initView() {
        // ReserveDetailActivity_2's views that this layout lacks (or has as other types) are
        // views of their own that are never shown, so its code runs here unchanged. This layout's
        // rows reach its click handling by id in onClick.
        lineModifyTimeInfo = new LinearLayout(this);
        lineModifyTimeInfo.setId(R.id.line_modify_time_info);
        super.relaModifyDriverInfo = new LinearLayout(this);
        super.relaModifyDriverCoupon = new LinearLayout(this);
        super.relaModifyServiceInfo = new LinearLayout(this);
        super.imageSelectClauseContent = new LinearLayout(this);
        tvFreeDeposit = new TextView(this);
        tv_te_dr_date_start = new TextView(this);
        tv_te_dr_date_end = new TextView(this);
        // The car detail page hands the car over as carinfoStr; the time picker gets it as carInfo.
        getIntent().putExtra("carInfo", getIntent().getStringExtra("carinfoStr"));
        super.initView();

        btnReserveNext.setText("下一步");
        imageTestBack.setImageResource(R.drawable.ic_left_arrow_dark);
        // The check-pay clause row belongs to the payment screen; this screen has no use for it.
        relaCheckPayClause.setVisibility(View.GONE);
        imageCashSelect.setVisibility(View.GONE);
        textClauseContent.setText("我已阅读并同意《用车服务协议》");
        imageSelectClauseContent.setText("我已阅读并同意《征信查询授权书》");
        imageSelectClause.setImageResource(R.drawable.circle_no_select);
        imageSelectClauseDe.setImageResource(R.drawable.circle_no_select);
    }

    @Override
    protected void initListening() {
        imageTestBack.setOnClickListener(this);
        relaModifyTimeInfo.setOnClickListener(this);
        relaModifyDriverInfo.setOnClickListener(this);
        relaModifyDriverCoupon.setOnClickListener(this);
        relaModifyServiceInfo.setOnClickListener(this);
        imIntoIntrDetail.setOnClickListener(this);
        textClauseContent.setOnClickListener(this);
        imageSelectClause.setOnClickListener(this);
        imageSelectClauseContent.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        relaModifyDriverInfo.setEnabled(true);
        relaModifyDriverCoupon.setEnabled(true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_test_back:
                finish();
                break;
            // The time row and the price arrow do what ReserveDetailActivity_2's time and price rows do.
            case R.id.rela_modify_time_info:
                super.onClick(lineModifyTimeInfo);
                break;
            case R.id.im_into_intr_detail:
                super.onClick(lineReserveIntoPriceDetail);
                break;
            case R.id.rela_modify_driver_info:
            case R.id.rela_modify_driver_coupon:
                super.onClick(view);
                // The rows are disabled against a double tap as ReserveDetailActivity_2 disables
                // its own once it opens the next screen; onResume enables them again.
                relaModifyDriverInfo.setEnabled(super.relaModifyDriverInfo.isEnabled());
                relaModifyDriverCoupon.setEnabled(super.relaModifyDriverCoupon.isEnabled());
                break;
            case R.id.text_clause_content:
                // Without cached base data the tap only shows a short message.
                try {
                    BaseDateInfo baseDateInfo = new Gson().fromJson(DataCacheMaker.get(this, "base_data"), BaseDateInfo.class);
                    ActivityUtil.getInstance().onNext(this, WXWebActivity2.class, "url", baseDateInfo.getData().getConfig().getService_url());
                } catch (Exception e) {
                    ToastUtil.showToast("暂时无法打开协议页面");
                }
                break;
            case R.id.image_select_clause:
                isAgreeService = !isAgreeService;
                imageSelectClause.setImageResource(isAgreeService ? R.drawable.checkture : R.drawable.circle_no_select);
                break;
            case R.id.btn_reserve_next:
                if (!isAgreeService) {
                    ToastUtil.showToast("请勾选《用车服务协议》");
                    return;
                }
                super.onClick(view);
                break;
            default:
                super.onClick(view);
                break;
        }
    }

    @Override
    public void onSuccess(String url, Object result) {
        if ("service/deepdriving/api/m.order.create.php".equals(url) && ((OrderNumInfo) result).getData() != null) {
            // The chosen times are cleared so a later booking does not pick them up.
            SharedPreferencesUtils.saveString(getApplicationContext(), "timeInfo", "timeStart", "");
            SharedPreferencesUtils.saveString(getApplicationContext(), "timeInfo", "timeEnd", "");
            btnReserveNext.setEnabled(true);
            // This screen stays below the payment, which closes it when the payment is given up.
            ActivityUtil.getInstance().onNext(this, Check_PayActivity.class, "orderid", ((OrderNumInfo) result).getData().getOrderid());
            return;
        }
        super.onSuccess(url, result);
        if ("service/deepdriving/api/m.order.calc.php".equals(url) && ((PriceInfo) result).getData() != null) {
            PriceInfo.DataBean priceData = ((PriceInfo) result).getData();
            // e.g. "2024-05-01 09:00" to "2024-05-03 18:00" shows "05月01日09:00 至 05月03日18:00".
            textReserveCarTime.setText(DateUtils.getTransformString(DateUtils.parseDate(priceData.getPlanpickuptime(), "yyyy-MM-dd HH:mm"), "MM月dd日HH:mm")
                    + " 至 " + DateUtils.getTransformString(DateUtils.parseDate(priceData.getPlanreturntime(), "yyyy-MM-dd HH:mm"), "MM月dd日HH:mm"));
            // The deposits are paid with the order.
            textNoCashClause.setText("车辆押金¥" + StringUtil.nullToZero(priceData.getBond1()) + "，违章押金¥" + StringUtil.nullToZero(priceData.getBond2()));
        }
    }
}
