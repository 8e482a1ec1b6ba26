/*
 * Shows the detail of one finance order: car or other-goods info, down payment, rent, periods,
 * margin and a pie chart of fees. It also shows a main button whose label and action depend on the
 * order status. initView sets up the chart, wires the clicks and posts the detail request.
 * onSuccess saves the response, status, corpflag and caseid, which onClick and setView later read,
 * fills the views and the chart, then calls setView to show or hide the actions. Actions that may
 * change the order set isReset, so onResume fetches the detail again once on return. The screen
 * registers with ActivityManager in getLayoutId and removes itself in onDestroy.
 */
package com.elvevex.tonghui.ui.activitys.financeBuy;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.MPPointF;
import com.google.gson.Gson;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFullScreenActivity;
import com.elvevex.tonghui.config.Constant;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.entity.FinanceOrderDetialInfo;
import com.elvevex.tonghui.presenter.AppPresenter2;
import com.elvevex.tonghui.ui.activitys.WXWebActivity2;
import com.elvevex.tonghui.ui.activitys.sign.SingContractActivity;
import com.elvevex.tonghui.ui.activitys.testDrive.PayDepositActivity;
import com.elvevex.tonghui.ui.view.AppView2;
import com.elvevex.tonghui.utils.ActivityManager;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.utils.ToastUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FOrderActivity extends BaseFullScreenActivity implements AppView2 {
    @BindView(R.id.im_f_car)
    ImageView imFCar;
    @BindView(R.id.tv_f_car_brand)
    TextView tvFCarBrand;
    @BindView(R.id.tv_f_car_pur_price)
    TextView tvFCarPurPrice;
    @BindView(R.id.txt_car_down_payment_title)
    TextView txtCarDownPaymentTitle;
    @BindView(R.id.txt_car_down_payment)
    TextView txtCarDownPayment;
    @BindView(R.id.txt_car_rent)
    TextView txtCarRent;
    @BindView(R.id.txt_car_loans_period)
    TextView txtCarLoansPeriod;
    @BindView(R.id.txt_car_margin)
    TextView txtCarMargin;
    @BindView(R.id.rela_look_check_info)
    RelativeLayout relaLookCheckInfo;
    @BindView(R.id.rela_look_refund)
    RelativeLayout relaLookRefund;
    @BindView(R.id.btn_sign_online)
    Button btnSignOnline;
    @BindView(R.id.tv_f_order_status)
    TextView tvFOrderStatus;
    @BindView(R.id.rela_look_contr)
    RelativeLayout rela_look_contr;
    @BindView(R.id.chart_finance_plan)
    PieChart chartFinancePlan;
    @BindView(R.id.line_other_car)
    LinearLayout lineOtherCar;
    @BindView(R.id.tv_other_title_car)
    TextView tvOtherTitleCar;
    @BindView(R.id.tv_other_price_car)
    TextView tvOtherPriceCar;
    @BindView(R.id.v_car_margin_bar)
    View vCarMarginBar;
    @BindView(R.id.ll_car_margin)
    LinearLayout llCarMargin;
    @BindView(R.id.ll_plan_cost)
    LinearLayout llPlanCost;
    @BindView(R.id.rl_plan_price_info)
    LinearLayout rlPlanPriceInfo;

    /**
     * Order id from the launching intent; sent with the detail request and passed to every screen
     * opened from here.
     */
    private String apporderid = "";
    /**
     * Case id from the last response; passed to the repayment screen and empty before the first
     * response.
     */
    private String caseid = "";
    private Gson gson;
    private AppPresenter2<FOrderActivity> presenter;
    /**
     * Order status from the server, 1 until the first response. setView and onClick branch on the
     * values 1 to 7.
     */
    private int status = 1;
    /**
     * Set by actions that may change the order; onResume clears it and reloads once.
     */
    private boolean isReset = false;
    private String carlink = "";
    private String signurl = "";
    /**
     * Only the value 2 is checked: together with status 5 it shows and enables the first-payment
     * action.
     */
    private int corpflag = 1;

    /**
     * Last response body, kept so click handlers can read the sign URL.
     */
    private FinanceOrderDetialInfo.DataBean data;
    private List<FinanceOrderDetialInfo.DataBean.ResultlistBean> resultlist = new ArrayList<>();
    /**
     * Fee slices from the last response, cleared and refilled on each response.
     */
    private List<FinanceOrderDetialInfo.DataBean.PiedataBean> piedata = new ArrayList<>();

    @Override
    protected void initView() {
        setAppBarTitle("订单详情");
        setAppBarStyle(AppBarStyle.GRAY_34);
        presenter = new AppPresenter2<>(this, this);
        gson = new Gson();
        apporderid = getIntent().getStringExtra("apporderid");
        // The chart style is set once here; each response only replaces the chart data.
        initChartView();
        imgAppBarLeft.setOnClickListener(this);
        relaLookCheckInfo.setOnClickListener(this);
        relaLookRefund.setOnClickListener(this);
        btnSignOnline.setOnClickListener(this);
        btnSignOnline.setOnClickListener(this);
        rela_look_contr.setOnClickListener(this);
        getData();
    }

    private void initChartView() {
        chartFinancePlan.setTouchEnabled(false);  // 不能点击
        // 使用百分比化表
        chartFinancePlan.setUsePercentValues(false);
        //表图描述
        Description description = chartFinancePlan.getDescription();
        // Turn off the description label so no caption is drawn on the chart.
        description.setEnabled(false);
        // 隐藏图部文字
        chartFinancePlan.setDrawEntryLabels(false);
        // 是否开启圆环中心显示
        chartFinancePlan.setDrawHoleEnabled(true);
        chartFinancePlan.setHoleColor(Color.WHITE);
        // 透明圆环大小
        chartFinancePlan.setTransparentCircleColor(Color.WHITE);
        chartFinancePlan.setTransparentCircleAlpha(110);
        // Hole and translucent circle radii are percentages of the pie radius, both set to 61.
        chartFinancePlan.setHoleRadius(61f);
        chartFinancePlan.setTransparentCircleRadius(61f);
        // No text is drawn in the hole; slice details appear only in the legend.
        chartFinancePlan.setDrawCenterText(false);
        // 设置初始开始的角度
        chartFinancePlan.setRotationAngle(0);
        // 没有数据时显示
        chartFinancePlan.setNoDataText(getResources().getString(R.string.title_chart_no_data_text));
        // Color of the text shown until setData supplies entries.
        chartFinancePlan.setNoDataTextColor(getResources().getColor(R.color.red_bf00));
        // 数据刷新动画
        chartFinancePlan.animateY(1400, Easing.EaseInOutQuad);
        // 配置图表 注：包含标题指示图
        Legend legend = chartFinancePlan.getLegend();
        // 图例位置
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.CENTER);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(Legend.LegendOrientation.VERTICAL);
        // Keep the legend outside the pie area, to the right and centered vertically.
        legend.setDrawInside(false);
        legend.setXEntrySpace(0f);            // 水平间隔
        legend.setYEntrySpace(0f);            // 竖直间隔
        // Moves the legend up 30 units from its centered position.
        legend.setYOffset(-30f);              // 向上垂直偏移
        // 标签
        legend.setForm(Legend.LegendForm.CIRCLE); // 正方形，圆形或线
        legend.setFormSize(8f);           // 大小
        legend.setFormToTextSpace(14f);   // 文体到标签间距离
        legend.setTextSize(14f);          // 文字
    }

    private void setChartData(List<FinanceOrderDetialInfo.DataBean.PiedataBean> pieData) {
        ArrayList<PieEntry> entries = new ArrayList<>();
        // Groups thousands and keeps at most two decimals, e.g. 123456.7 becomes 123,456.7 and
        // 5000 becomes 5,000 where the locale groups with commas.
        DecimalFormat decimalFormat = new DecimalFormat("###,###,##0.##");
        for (FinanceOrderDetialInfo.DataBean.PiedataBean item : pieData) {
            // The slice size is the fee amount as a float. The label joins the fee name and the
            // formatted amount through a string resource, and the legend shows these labels.
            entries.add(new PieEntry((float) item.getFeeamount(),
                    getResources().getString(R.string.format_pie_data_entry, item.getFeename(), decimalFormat.format(item.getFeeamount()))));
        }

        // The data set has no label of its own; the legend lists only the entry labels.
        PieDataSet pieDataSet = new PieDataSet(entries, null);
        // Slice values are not drawn on the slices.
        pieDataSet.setDrawValues(false);
        pieDataSet.setDrawIcons(false);
        pieDataSet.setSliceSpace(0f);  //设置个饼状图之间的距离
        pieDataSet.setIconsOffset(new MPPointF(0, 40));

        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(getResources().getColor(R.color.pie_chart_color1));
        colors.add(getResources().getColor(R.color.pie_chart_color2));
        colors.add(getResources().getColor(R.color.pie_chart_color3));
        colors.add(getResources().getColor(R.color.pie_chart_color4));
        colors.add(getResources().getColor(R.color.pie_chart_color5));
        colors.add(getResources().getColor(R.color.pie_chart_color6));
        // Colors repeat when there are more than six fees, e.g. the seventh slice uses
        // pie_chart_color1 again.
        pieDataSet.setColors(colors);

        PieData data = new PieData(pieDataSet);
        // 将%数据格式化
        data.setValueFormatter(new PercentFormatter(chartFinancePlan));
        // 文字色值
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        chartFinancePlan.setData(data);
        // undo all highlights
        chartFinancePlan.highlightValues(null);
        chartFinancePlan.invalidate();
    }

    @Override
    protected void initListening() {

    }

    private void getData() {
        RequestParams requestParams = new RequestParams(this, gson);
        requestParams.setRequestUrl("service/nbs/api/m.apporder.get.php");
        requestParams.addParam("apporderid", apporderid);
        presenter.doPost(requestParams, FinanceOrderDetialInfo.class);
    }

    @Override
    protected int getLayoutId() {
        // Registers this screen in ActivityManager's collection; onDestroy removes it.
        ActivityManager.getInstance().addActivity(this);    // 添加到集合
        return R.layout.activity_forder;
    }

    @Override
    protected void onDestroy() {
        ActivityManager.getInstance().killActivity(this);   // 从集合中移除
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_app_bar_left:
                finish();
                break;
            case R.id.btn_sign_online:
                // Status 3 opens online signing with type 1. Status 5 with corpflag 2 opens
                // deposit payment with type 2. Every other status opens the supplement form
                // and sets the reload flag.
                if (status == 3) {   // 线上签约
                    // Reload on return so the status after signing is shown.
                    isReset = true;
                    signurl = data.getSignurl();
                    Intent intent = new Intent(this, SingContractActivity.class);
                    intent.putExtra("url", signurl);
                    intent.putExtra("type", 1);
                    startActivity(intent);

                } else if (status == 5 && corpflag == 2) {
                    isReset = true;
                    Intent intent = new Intent(this, PayDepositActivity.class);
                    intent.putExtra("orderid", apporderid);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                } else {
                    isReset = true;
                    Intent intent = new Intent(this, SuppleConditeActivity.class);
                    intent.putExtra("apporderid", apporderid);
                    // The supplement form is editable only in status 1 or 4 and read-only
                    // otherwise.
                    intent.putExtra("editable", status == 1 || status == 4);
                    ActivityUtil.getInstance().onNext(FOrderActivity.this, intent);
                }
                break;
            case R.id.rela_look_refund:
                // Opens repayments with the order id and the case id from the last response.
                ActivityUtil.getInstance().onNext(this, RepaymentActivity.class
                        , "apporderid", apporderid
                        , "caseid", caseid);
                break;
            // Viewing the check info leaves isReset unchanged, so returning does not reload.
            case R.id.rela_look_check_info: {
                Intent intent = new Intent(this, SuppleConditeActivity.class);
                intent.putExtra("apporderid", apporderid);
                intent.putExtra("editable", status == 1 || status == 4);
                ActivityUtil.getInstance().onNext(FOrderActivity.this, intent);
                break;
            }
            case R.id.btn_add_check_info: {
                isReset = true;
                Intent intent = new Intent(this, SuppleConditeActivity.class);
                intent.putExtra("apporderid", apporderid);
                intent.putExtra("editable", status == 1 || status == 4);
                ActivityUtil.getInstance().onNext(FOrderActivity.this, intent);
                break;
            }
            case R.id.rela_look_contr: {
                // Opens the sign URL from the last response in a web page; nothing reloads on
                // return.
                signurl = data.getSignurl();
                Intent intent = new Intent(this, WXWebActivity2.class);
                intent.putExtra("url", signurl);
                startActivity(intent);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onSuccess(String url, Object object) {
        // Same grouping pattern as the chart labels, used for every amount on this screen.
        DecimalFormat df = new DecimalFormat("###,###,##0.##");
        FinanceOrderDetialInfo orderSubmitInfo = (FinanceOrderDetialInfo) object;
        data = orderSubmitInfo.getData();
        // status, carlink, corpflag and caseid are stored before setView and the click handlers
        // read them.
        status = data.getStatus();
        carlink = data.getCarlink();
        corpflag = data.getCorpflag();
        caseid = data.getCaseid();

        // A car image path means a car order: show the car card and hide the other-goods row.
        // Otherwise show the other-goods row with the full total.
        if (!TextUtils.isEmpty(carlink)) {
            findViewById(R.id.view_f_car_info).setVisibility(View.VISIBLE);
            lineOtherCar.setVisibility(View.GONE);
            // The server sends a path relative to Constant.URL_IMAGE.
            carlink = Constant.URL_IMAGE + carlink;
            Glide.with(this)
                    .load(carlink)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.ic_launcher_ycwy_2)
                    .error(R.drawable.ic_launcher_ycwy_2)
                    .into(imFCar);
            // Brand, series and type joined with single spaces.
            tvFCarBrand.setText(data.getBrandnm() + " " + data.getSeriesnm() + " " + data.getTypenm());
            tvFCarPurPrice.setText(data.getRefprice());
        } else {
            findViewById(R.id.view_f_car_info).setVisibility(View.GONE);
            lineOtherCar.setVisibility(View.VISIBLE);
            tvOtherPriceCar.setText(df.format(data.getTotalfull()));
        }

        // The ratio is cut to an int for the title, e.g. payratio 30.5 shows as "(30%)".
        txtCarDownPaymentTitle.setText(StringUtil.join("", getResources().getString(R.string.title_car_down_payment),
                "(", String.valueOf((int) data.getPayratio()), "%)"));
        txtCarDownPayment.setText(df.format(data.getPayamount()));
        // Rent arrives as a string and goes through CommonUtil.stringToDouble with 0.00 as the
        // second argument before formatting.
        txtCarRent.setText(df.format(CommonUtil.stringToDouble(data.getRent(), 0.00)));
        txtCarLoansPeriod.setText(getResources().getString(R.string.format_car_loans_period2, data.getPeriods()));
        // The margin row is shown only for a positive margin.
        if (data.getMargin() > 0.) {
            llCarMargin.setVisibility(View.VISIBLE);
            txtCarMargin.setText(df.format(data.getMargin()));
        } else {
            llCarMargin.setVisibility(View.GONE);
        }
        tvFOrderStatus.setText("订单状态:  " + data.getStatusnm());

        // The chart is updated only when the new list has entries; an empty list leaves the chart
        // as it was.
        piedata.clear();
        piedata.addAll(data.getPiedata());
        if (piedata.size() > 0) {
            setChartData(piedata);
        }
        // Runs last, after status and corpflag were saved from this response.
        setView();
    }

    private void setView() {
        // Statuses 1 and 4 show only the supplement button and hide all three info rows.
        if (status == 1 || status == 4) { // 补充资料
            btnSignOnline.setVisibility(View.VISIBLE);
            btnSignOnline.setText(R.string.supple_order_add_btn);
            relaLookCheckInfo.setVisibility(View.GONE);
            relaLookRefund.setVisibility(View.GONE);
            rela_look_contr.setVisibility(View.GONE);
        } else if (status == 2 || status == 7 || status == 6) {
            btnSignOnline.setVisibility(View.GONE);
            rela_look_contr.setVisibility(View.GONE);
            relaLookCheckInfo.setVisibility(View.VISIBLE);
            relaLookRefund.setVisibility(View.VISIBLE);
        } else if (status == 3) { // 线上签约
            btnSignOnline.setVisibility(View.VISIBLE);
            relaLookCheckInfo.setVisibility(View.VISIBLE);
            relaLookRefund.setVisibility(View.VISIBLE);
            rela_look_contr.setVisibility(View.GONE);
            btnSignOnline.setText(R.string.supple_order_sign_online);
        } else if (status == 5) {
            if (corpflag == 2) {
                btnSignOnline.setVisibility(View.VISIBLE);
                btnSignOnline.setText(R.string.supple_order_first_pay);
            } else {
                btnSignOnline.setVisibility(View.GONE);
            }
            relaLookCheckInfo.setVisibility(View.VISIBLE);
            relaLookRefund.setVisibility(View.VISIBLE);
            rela_look_contr.setVisibility(View.VISIBLE);
        } else {
            btnSignOnline.setVisibility(View.GONE);
            relaLookCheckInfo.setVisibility(View.GONE);
            relaLookRefund.setVisibility(View.GONE);
            rela_look_contr.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clear the flag before fetching so each return from an action reloads once.
        if (isReset) {
            isReset = false;
            getData();
        }
    }

    @Override
    public void showMsg(String url, int code, String msg) {
        // An empty message shows the numeric code as the toast text.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(msg);
        } else {
            ToastUtil.showToast(String.valueOf(code));
        }
    }
}
