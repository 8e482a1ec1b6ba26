package com.elvevex.tonghui.ui.activitys.testDrive;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseActivity;
import com.elvevex.tonghui.config.Constant;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.db.DataCacheMaker;
import com.elvevex.tonghui.model.entity.BaseDateInfo;
import com.elvevex.tonghui.model.entity.OrderNumInfo;
import com.elvevex.tonghui.model.entity.PriceInfo;
import com.elvevex.tonghui.model.entity.ServiceList;
import com.elvevex.tonghui.model.entity.UserInfo;
import com.elvevex.tonghui.presenter.AppPresenter2;
import com.elvevex.tonghui.ui.activitys.WXWebActivity2;
import com.elvevex.tonghui.ui.activitys.driver_info.DriverIdCardActivity;
import com.elvevex.tonghui.ui.activitys.driver_info.DriverInfoModifyActivity;
import com.elvevex.tonghui.ui.activitys.login_register.LoginVerActivity;
import com.elvevex.tonghui.ui.activitys.personal.CouponActivity;
import com.elvevex.tonghui.ui.activitys.testDrive.pay.Check_PayActivity;
import com.elvevex.tonghui.ui.activitys.testDrive.pay.PriceActivity;
import com.elvevex.tonghui.ui.view.AppView2;
import com.elvevex.tonghui.utils.ActivityManager;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.widget.wheelUtil.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Booking screen of the first car detail page (CarDetailsActivity). Like ReserveDetailActivity_2
 * it prices the chosen car and period with the calc request and lets the user change the time,
 * driver info, coupon and services. Ordering needs driver info and the two agreements (service
 * agreement and credit authorization); the created order goes straight to payment
 * (Check_PayActivity), which closes this screen when the payment is given up or times out.
 */
public class ReserveDetailActivity extends BaseActivity implements AppView2 {

    @BindView(R.id.image_test_back)
    ImageView imageTestBack;
    @BindView(R.id.text_reserve_car_name)
    TextView textReserveCarName;
    @BindView(R.id.text_reserve_car_name_title)
    TextView textReserveCarNameTitle;
    @BindView(R.id.text_reserve_car_shop)
    TextView textReserveCarShop;
    @BindView(R.id.text_reserve_car_time)
    TextView textReserveCarTime;
    @BindView(R.id.rela_modify_time_info)
    RelativeLayout relaModifyTimeInfo;
    @BindView(R.id.rela_modify_driver_info)
    RelativeLayout relaModifyDriverInfo;
    @BindView(R.id.rela_modify_driver_coupon)
    RelativeLayout relaModifyDriverCoupon;
    @BindView(R.id.rela_modify_service_info)
    RelativeLayout relaModifyServiceInfo;
    @BindView(R.id.rela_modify_clause)
    RelativeLayout relaModifyClause;
    @BindView(R.id.text_clause_content)
    TextView textClauseContent;
    @BindView(R.id.text_reserve_car_price)
    TextView textReserveCarPrice;
    @BindView(R.id.text_reserve_car_day)
    TextView textReserveCarDay;
    @BindView(R.id.btn_reserve_next)
    Button btnReserveNext;
    @BindView(R.id.text_driver_done)
    TextView textDriverDone;
    @BindView(R.id.text_driver_coup_price)
    TextView textDriverCoupPrice;
    @BindView(R.id.image_select_clause)
    ImageView imageSelectClause;
    @BindView(R.id.text_modify_service)
    TextView textModifyService;
    @BindView(R.id.line_reserve_into_price_detail)
    LinearLayout lineReserveIntoPriceDetail;
    @BindView(R.id.im_into_intr_detail)
    ImageView imIntoIntrDetail;
    @BindView(R.id.image_cash_select)
    ImageView imageCashSelect;
    @BindView(R.id.image_reserve_pho)
    ImageView imageReservePho;
    @BindView(R.id.text_check_pay_clause)
    TextView textCheckPayClause;
    @BindView(R.id.image_check_pay_clause)
    ImageView imageCheckPayClause;
    @BindView(R.id.text_no_cash_clause)
    TextView textNoCashClause;
    @BindView(R.id.image_select_clause_content)
    TextView imageSelectClauseContent;
    @BindView(R.id.image_select_clause_de)
    ImageView imageSelectClauseDe;
    @BindView(R.id.rela_check_pay_clause)
    RelativeLayout relaCheckPayClause;

    private AppPresenter2<ReserveDetailActivity> presenter;
    private Gson gson;

    /**
     * Null until a calc returns data. Ordering, services and the price detail read it.
     */
    private PriceInfo.DataBean priceData;
    private String priceDetail = "";

    /**
     * Set only from the member response. Ordering and coupons require it.
     */
    private boolean isAddDriverInfo = false;
    private boolean isAgreeService = false; // 用车服务协议
    private boolean isAgreeCredit = false; // 征信查询授权书

    /**
     * Set before opening a screen whose return should re-price in onResume.
     */
    private boolean isReset = false;
    /**
     * Set only when the time picker is opened; tells onResume to read the new times.
     */
    private boolean isGet = false;

    private String ordertype = "1";
    private String storeid = "";
    private String orderdate = DateUtils.currentTimehalf();
    private String ordertime = DateUtils.currentTime();
    private String settletype = "1";
    private String businesstype = "4";
    private String brandid = "";
    private String typeid = "";
    private String carid = "";
    private String carinfoStr = "";
    private String pickupstoreid = "";
    private String planpickuptime = "";
    private String planreturntime = "";
    private String pickuptype = "1"; // 是否送车上门（2是、1否）
    private String sendtoname = "";
    private String sendtoaddress = "";
    private String sendtolat = "";
    private String sendtolng = "";
    private String returntype = "1"; // 是否上门接车（2是、1否）
    private String nameReturn = "";
    private String mapAddressReturn = "";
    private String sendtolngReturn = "";
    private String sendtolatReturn = "";
    private String serviceListsStr = "";
    private String couponno = "";
    private String verifycode = "";

    private String priceid = "";
    private String basemiles = "";
    private String patchmiles = "";
    private String servicefee = "";
    private String refservicefee = "";
    private String bond1status = "1";
    private String bond1 = "";
    private String bond2status = "1";
    private String bond2 = "";
    private String remarks = "  ";
    private String orderdetaillist = "";
    private String ordercouponlist = "";
    private String pstorelongitude = "";
    private final List<PriceInfo.DataBean.OrdercouponlistBean> couponlist = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reserve_detail;
    }

    @Override
    protected void initView() {
        // Registered so that login, payment and the pay timeout can close this screen by class.
        ActivityManager.getInstance().addActivity(this);
        presenter = new AppPresenter2<>(this, this);
        gson = new Gson();
        storeid = getIntent().getStringExtra("storeid");
        brandid = getIntent().getStringExtra("brandid");
        typeid = getIntent().getStringExtra("typeid");
        planpickuptime = getIntent().getStringExtra("planpickuptime");
        planreturntime = getIntent().getStringExtra("planreturntime");
        carinfoStr = getIntent().getStringExtra("carinfoStr");
        pickupstoreid = getIntent().getStringExtra("pickupstoreid");
        carid = getIntent().getStringExtra("carid");

        imageTestBack.setImageResource(R.drawable.ic_left_arrow_dark);
        // The check-pay clause row belongs to the payment screen; this screen has no use for it.
        relaCheckPayClause.setVisibility(View.GONE);
        imageCashSelect.setVisibility(View.GONE);
        textClauseContent.setText("我已阅读并同意《用车服务协议》");
        imageSelectClauseContent.setText("我已阅读并同意《征信查询授权书》");
        showAgreement(imageSelectClause, false);
        showAgreement(imageSelectClauseDe, false);

        // First calc. Its response fills the screen and then triggers the member fetch.
        getPrice();
    }

    @Override
    protected void initListening() {
        imageTestBack.setOnClickListener(this);
        relaModifyTimeInfo.setOnClickListener(this);
        relaModifyDriverInfo.setOnClickListener(this);
        relaModifyDriverCoupon.setOnClickListener(this);
        relaModifyServiceInfo.setOnClickListener(this);
        lineReserveIntoPriceDetail.setOnClickListener(this);
        imIntoIntrDetail.setOnClickListener(this);
        textClauseContent.setOnClickListener(this);
        imageSelectClause.setOnClickListener(this);
        imageSelectClauseContent.setOnClickListener(this);
        imageSelectClauseDe.setOnClickListener(this);
        btnReserveNext.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        relaModifyDriverInfo.setEnabled(true);
        relaModifyDriverCoupon.setEnabled(true);
        // Only returns from screens that set isReset re-read the shared selections and re-price.
        if (isReset) {
            isReset = false;
            boolean isSelectService = SharedPreferencesUtils.getBoolean(this, "userInfo", "isSelectService", false);
            boolean isSelectServiceReturn = SharedPreferencesUtils.getBoolean(this, "userInfo", "isSelectServiceReturn", false);
            if (isSelectService) {
                pickuptype = "2";
                sendtoname = SharedPreferencesUtils.getString(this, "userInfo", "shopName", "");
                sendtoaddress = SharedPreferencesUtils.getString(this, "userInfo", "shopAddress", "");
                sendtolng = SharedPreferencesUtils.getString(this, "userInfo", "shopsendtolngReturn", "");
                sendtolat = SharedPreferencesUtils.getString(this, "userInfo", "shopsendtolat", "");
            } else {
                pickuptype = "1";
            }
            if (isSelectServiceReturn) {
                returntype = "2";
                nameReturn = SharedPreferencesUtils.getString(this, "userInfo", "shopNameReturn", "");
                mapAddressReturn = SharedPreferencesUtils.getString(this, "userInfo", "shopAddressReturn", "");
                sendtolngReturn = SharedPreferencesUtils.getString(this, "userInfo", "shopsendtolng", "");
                sendtolatReturn = SharedPreferencesUtils.getString(this, "userInfo", "shopsendtolatReturn", "");
            } else {
                returntype = "1";
            }
            serviceListsStr = SharedPreferencesUtils.getString(this, "userInfo", "serviceLists", "");
            showServices();

            // The time picker hands its choice back through the "timeInfo" preferences.
            if (isGet) {
                isGet = false;
                String startTime = SharedPreferencesUtils.getString(getApplicationContext(), "timeInfo", "timeStart", "");
                String endTime = SharedPreferencesUtils.getString(getApplicationContext(), "timeInfo", "timeEnd", "");
                if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                    planpickuptime = startTime;
                    planreturntime = endTime;
                }
            }
            getPrice();
        }
    }

    /**
     * Resets the shared service and address selections so the next booking starts from the
     * defaults; onResume reads these same keys.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        SharedPreferencesUtils.saveBoolean(this, "userInfo", "isCoupon", false);
        SharedPreferencesUtils.saveBoolean(this, "userInfo", "isSelectService", false);
        SharedPreferencesUtils.saveString(this, "userInfo", "numCoupon", "");
        SharedPreferencesUtils.saveString(this, "userInfo", "shopName", "");
        SharedPreferencesUtils.saveString(this, "userInfo", "shopAddress", "");
        SharedPreferencesUtils.saveString(this, "userInfo", "shopsendtolngReturn", "");
        SharedPreferencesUtils.saveString(this, "userInfo", "shopsendtolat", "");
        SharedPreferencesUtils.saveBoolean(this, "userInfo", "isSelectServiceReturn", false);
        SharedPreferencesUtils.saveString(this, "userInfo", "shopNameReturn", "");
        SharedPreferencesUtils.saveString(this, "userInfo", "shopAddressReturn", "");
        SharedPreferencesUtils.saveString(this, "userInfo", "shopsendtolng", "");
        SharedPreferencesUtils.saveString(this, "userInfo", "shopsendtolatReturn", "");
        SharedPreferencesUtils.saveString(this, "userInfo", "serviceLists", "");
        ActivityManager.getInstance().killActivity(this);
    }

    private void showServices() {
        // An empty string or an empty list shows the hint; items join as "A,Bx3".
        if (TextUtils.isEmpty(serviceListsStr)) {
            textModifyService.setText("可选择送车上门、额外里程包等服务");
            return;
        }
        List<ServiceList.ServiceBean> serviceList = gson.fromJson(serviceListsStr, new TypeToken<ArrayList<ServiceList.ServiceBean>>() {
        }.getType());
        if (serviceList.size() < 1) {
            textModifyService.setText("可选择送车上门、额外里程包等服务");
            return;
        }
        StringBuilder services = new StringBuilder();
        for (ServiceList.ServiceBean service : serviceList) {
            if (services.length() > 0) {
                services.append(",");
            }
            services.append(service.getItemtypenm());
            if (StringUtil.toInt(service.getQuantity()) > 1) {
                services.append("x").append(service.getQuantity());
            }
        }
        textModifyService.setText(services.toString());
    }

    private void showAgreement(ImageView imageView, boolean agreed) {
        imageView.setImageResource(agreed ? R.drawable.checkture : R.drawable.circle_no_select);
    }

    /**
     * Opens one of the documents named in the cached base data; without it the tap does nothing.
     */
    private void openConfigUrl(boolean credit) {
        try {
            BaseDateInfo baseDateInfo = gson.fromJson(DataCacheMaker.get(this, "base_data"), BaseDateInfo.class);
            BaseDateInfo.DataBean.ConfigBean config = baseDateInfo.getData().getConfig();
            String url = credit ? config.getCredit_url() : config.getService_url();
            ActivityUtil.getInstance().onNext(this, WXWebActivity2.class, "url", url);
        } catch (Exception e) {
            // No cached base data yet.
        }
    }

    private void getPrice() {
        RequestParams requestParams = new RequestParams(this, gson);
        requestParams.setRequestUrl("service/deepdriving/api/m.order.calc.php");
        requestParams.addParam("ordertype", ordertype);
        requestParams.addParam("orderdate", orderdate);
        requestParams.addParam("storeid", storeid);
        requestParams.addParam("reservedays", "");
        requestParams.addParam("memberid", SharedPreferencesUtils.getString(this, "userInfo", "memberId", ""));
        requestParams.addParam("settletype", settletype);
        requestParams.addParam("businesstype", businesstype);
        requestParams.addParam("brandid", brandid);
        requestParams.addParam("typeid", typeid);
        requestParams.addParam("planpickuptime", planpickuptime);
        requestParams.addParam("planreturntime", planreturntime);
        requestParams.addParam("pickuptype", pickuptype);
        requestParams.addParam("sendtoname", sendtoname);
        requestParams.addParam("sendtoaddress", sendtoaddress);
        requestParams.addParam("sendtolng", sendtolng);
        requestParams.addParam("sendtolat", sendtolat);
        requestParams.addParam("returnfromname", nameReturn);
        requestParams.addParam("returnfromaddress", mapAddressReturn);
        requestParams.addParam("returnfromlng", sendtolngReturn);
        requestParams.addParam("returnfromlat", sendtolatReturn);
        requestParams.addParam("pickupstoreid", storeid);
        requestParams.addParam("returnstoreid", storeid);
        requestParams.addParam("returntype", returntype);
        requestParams.addParam("couponno", couponno);
        requestParams.addParam("verifycode", verifycode);
        requestParams.addParam("servicelist", serviceListsStr);
        requestParams.addParam("carid", carid);
        requestParams.addParam("updateuserid", SharedPreferencesUtils.getString(this, "userInfo", "memberId", ""));
        presenter.doPost(requestParams, PriceInfo.class);
    }

    private void getMemberInfo() {
        RequestParams requestParams = new RequestParams(this, gson);
        requestParams.setRequestUrl("service/base/api/m.member.get.php");
        requestParams.addParam("memberid", SharedPreferencesUtils.getString(this, "userInfo", "memberId", ""));
        presenter.doPost(requestParams, UserInfo.class);
    }

    /**
     * Order fields come from priceData, so the order matches the last successful calc.
     */
    private void postOrder() {
        RequestParams requestParams = new RequestParams(this, gson);
        requestParams.setRequestUrl("service/deepdriving/api/m.order.create.php");
        requestParams.addParam("ordertype", priceData.getOrdertype());
        requestParams.addParam("orderdate", priceData.getOrderdate());
        requestParams.addParam("ordertime", ordertime);
        requestParams.addParam("storeid", priceData.getStoreid());
        requestParams.addParam("memberid", SharedPreferencesUtils.getString(this, "userInfo", "memberId", ""));
        requestParams.addParam("businesstype", businesstype);
        requestParams.addParam("reservedays", priceData.getReservedays());
        requestParams.addParam("planpickuptime", priceData.getPlanpickuptime());
        requestParams.addParam("planreturntime", priceData.getPlanreturntime());
        requestParams.addParam("pickuptype", pickuptype);
        requestParams.addParam("sendtoname", sendtoname);
        requestParams.addParam("sendtoaddress", sendtoaddress);
        requestParams.addParam("sendtolng", sendtolng);
        requestParams.addParam("sendtolat", sendtolat);
        requestParams.addParam("priceid", priceid);
        requestParams.addParam("basemiles", basemiles);
        requestParams.addParam("patchmiles", patchmiles);
        requestParams.addParam("returntype", returntype);
        requestParams.addParam("returnfromname", nameReturn);
        requestParams.addParam("returnfromaddress", mapAddressReturn);
        requestParams.addParam("returnfromlng", sendtolngReturn);
        requestParams.addParam("returnfromlat", sendtolatReturn);
        requestParams.addParam("pickupstoreid", priceData.getStoreid());
        requestParams.addParam("returnstoreid", priceData.getStoreid());
        requestParams.addParam("carid", priceData.getCarid());
        requestParams.addParam("settletype", settletype);
        requestParams.addParam("bond1status", bond1status);
        requestParams.addParam("bond1", bond1);
        requestParams.addParam("bond2status", bond2status);
        requestParams.addParam("bond2", bond2);
        requestParams.addParam("servicefee", servicefee);
        requestParams.addParam("orderdetaillist", orderdetaillist);
        requestParams.addParam("ordercouponlist", ordercouponlist);
        requestParams.addParam("remarks", remarks);
        presenter.doPost(requestParams, OrderNumInfo.class);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_test_back:
                finish();
                break;
            case R.id.rela_modify_time_info:
                isReset = true;
                isGet = true;
                Intent intentTime = new Intent(this, CalendarSelectActivity2.class);
                intentTime.putExtra("carid", carid);
                intentTime.putExtra("storeid", storeid);
                intentTime.putExtra("brandid", brandid);
                intentTime.putExtra("typeid", typeid);
                intentTime.putExtra("carInfo", carinfoStr);
                intentTime.putExtra("pickupstoreid", pickupstoreid);
                intentTime.putExtra("workdayf", planpickuptime);
                intentTime.putExtra("workdayt", planreturntime);
                intentTime.putExtra("sourece", 2);
                startActivity(intentTime);
                break;
            case R.id.rela_modify_driver_info:
                isReset = true;
                // Disabled against a double tap; onResume enables it again.
                relaModifyDriverInfo.setEnabled(false);
                if (isAddDriverInfo) {
                    ActivityUtil.getInstance().onNext(this, DriverInfoModifyActivity.class);
                } else {
                    ActivityUtil.getInstance().onNext(this, DriverIdCardActivity.class);
                }
                break;
            case R.id.rela_modify_driver_coupon:
                if (!isAddDriverInfo) {
                    ToastUtil.showToast("请完成身份认证");
                    return;
                }
                if (priceData == null) {
                    ToastUtil.showToast("当前预约时间段已预约满，请选择其他时间段");
                    return;
                }
                isReset = true;
                relaModifyDriverCoupon.setEnabled(false);
                // Coupon numbers joined with ";", e.g. "c1;c2".
                StringBuilder coupons = new StringBuilder();
                for (PriceInfo.DataBean.OrdercouponlistBean coupon : couponlist) {
                    if (coupons.length() > 0) {
                        coupons.append(";");
                    }
                    coupons.append(coupon.getCouponno());
                }
                Intent intentCoupon = new Intent(this, CouponActivity.class);
                intentCoupon.putExtra("coupon", "2");
                intentCoupon.putExtra("tag", 6);
                intentCoupon.putExtra("couponNo", coupons.toString());
                intentCoupon.putExtra("storeid", storeid);
                intentCoupon.putExtra("orderdate", orderdate);
                intentCoupon.putExtra("reservedays", priceData.getReservedays());
                intentCoupon.putExtra("carid", carid);
                startActivity(intentCoupon);
                break;
            case R.id.rela_modify_service_info:
                if (priceData == null) {
                    ToastUtil.showToast("当前预约时间段已预约满，请选择其他时间段");
                    return;
                }
                isReset = true;
                Intent intentService = new Intent(this, SelectServeActivity.class);
                intentService.putExtra("source", "3");
                intentService.putExtra("storeLng", pstorelongitude);
                intentService.putExtra("storeLat", priceData.getPstorelatitude());
                intentService.putExtra("planpickuptime", priceData.getPlanpickuptime());
                intentService.putExtra("planreturntime", priceData.getPlanreturntime());
                intentService.putExtra("cartypeid", priceData.getTypeid());
                startActivity(intentService);
                break;
            case R.id.line_reserve_into_price_detail:
            case R.id.im_into_intr_detail:
                // priceDetail is the whole calc response as JSON, empty until the first calc.
                if (TextUtils.isEmpty(priceDetail)) {
                    ToastUtil.showToast("价格信息不完整！");
                    return;
                }
                Intent intent = new Intent(this, PriceActivity.class);
                intent.putExtra("priceDetail", priceDetail);
                intent.putExtra("mode", 1);
                if (TextUtils.equals(pickuptype, "2")) {
                    intent.putExtra("servicefee", servicefee);
                }
                if (TextUtils.equals(returntype, "2")) {
                    intent.putExtra("refservicefee", refservicefee);
                }
                intent.putExtra("pickuptype", pickuptype);
                intent.putExtra("returntype", returntype);
                startActivity(intent);
                break;
            case R.id.text_clause_content:
                openConfigUrl(false);
                break;
            case R.id.image_select_clause:
                isAgreeService = !isAgreeService;
                showAgreement(imageSelectClause, isAgreeService);
                break;
            case R.id.image_select_clause_content:
                openConfigUrl(true);
                break;
            case R.id.image_select_clause_de:
                isAgreeCredit = !isAgreeCredit;
                showAgreement(imageSelectClauseDe, isAgreeCredit);
                break;
            case R.id.btn_reserve_next:
                // priceData stays null until a calc with data arrives, which also blocks ordering
                // while the first calc is pending or after it failed.
                if (priceData == null) {
                    ToastUtil.showToast("当前预约时间段已预约满，请选择其他时间段");
                    return;
                }
                if (!isAddDriverInfo) {
                    ToastUtil.showToast("请添加客户信息");
                    return;
                }
                if (!isAgreeService) {
                    ToastUtil.showToast("请勾选《用车服务协议》");
                    return;
                }
                if (!isAgreeCredit) {
                    ToastUtil.showToast("请勾选《征信查询授权书》");
                    return;
                }
                // Disabled against a second create; showMsg and the create reply enable it again.
                btnReserveNext.setEnabled(false);
                postOrder();
                break;
            default:
                break;
        }
    }

    @Override
    public void showMsg(String url, int code, String msg) {
        btnReserveNext.setEnabled(true);
        if (!TextUtils.isEmpty(msg)) {
            // Code 5 means the login expired; the price is recalculated after logging in again.
            if (code == 5) {
                isReset = true;
                ActivityUtil.getInstance().onNext(this, LoginVerActivity.class);
            } else {
                ToastUtil.showToast(msg);
            }
        } else {
            ToastUtil.showToast(String.valueOf(code));
        }
    }

    @Override
    public void onSuccess(String url, Object result) {
        if ("service/deepdriving/api/m.order.calc.php".equals(url)) {
            PriceInfo priceInfo = (PriceInfo) result;
            if (priceInfo.getData() == null) {
                ToastUtil.showToast("数据错误");
                return;
            }
            priceData = priceInfo.getData();
            priceDetail = CommonUtil.toJsonString(gson, priceInfo);
            updateUI();
        } else if ("service/deepdriving/api/m.order.create.php".equals(url)) {
            OrderNumInfo order = (OrderNumInfo) result;
            btnReserveNext.setEnabled(true);
            if (order.getData() == null) {
                ToastUtil.showToast("数据错误");
                return;
            }
            // The chosen times are cleared so a later booking does not pick them up.
            SharedPreferencesUtils.saveString(getApplicationContext(), "timeInfo", "timeStart", "");
            SharedPreferencesUtils.saveString(getApplicationContext(), "timeInfo", "timeEnd", "");
            // This screen stays below the payment, which closes it when the payment is given up.
            ActivityUtil.getInstance().onNext(this, Check_PayActivity.class, "orderid", order.getData().getOrderid());
        } else if ("service/base/api/m.member.get.php".equals(url)) {
            UserInfo info = (UserInfo) result;
            if (info.getData() == null) {
                ToastUtil.showToast("数据错误");
                return;
            }
            // idstatus 1 is the only value that counts as having driver info.
            isAddDriverInfo = info.getData().getIdstatus() == 1;
            textDriverDone.setText(isAddDriverInfo ? getString(R.string.reserve_car_driver_done) : "添加");
            SharedPreferencesUtils.saveString(this, "userInfo", "serAllInfo", CommonUtil.toJsonString(gson, result));
        }
    }

    private void updateUI() {
        priceid = priceData.getPriceid();
        basemiles = priceData.getBasemiles();
        patchmiles = priceData.getPatchmiles();
        pstorelongitude = priceData.getPstorelongitude();
        servicefee = priceData.getServicefee();
        refservicefee = priceData.getRefservicefee();
        bond1 = priceData.getBond1();
        bond2 = priceData.getBond2();

        Glide.with(this)
                .load(Constant.URL_IMAGE + priceData.getCarimageurl())
                .error(R.drawable.imageholder)
                .into(imageReservePho);
        textReserveCarName.setText(priceData.getBrandnm() + " " + priceData.getSeriesnm());
        textReserveCarNameTitle.setText(priceData.getTypenm());
        textReserveCarShop.setText(priceData.getStorename());
        textReserveCarPrice.setText("¥" + priceData.getTotalpayamount());

        // e.g. "2024-05-01 09:00" to "2024-05-03 18:00" shows "05月01日09:00 至 05月03日18:00".
        Date start = DateUtils.parseDate(priceData.getPlanpickuptime(), "yyyy-MM-dd HH:mm");
        Date end = DateUtils.parseDate(priceData.getPlanreturntime(), "yyyy-MM-dd HH:mm");
        textReserveCarTime.setText(DateUtils.getTransformString(start, "MM月dd日HH:mm") + " 至 "
                + DateUtils.getTransformString(end, "MM月dd日HH:mm"));
        textReserveCarDay.setText("共" + StringUtil.getTimeDiff(DateUtils.timeDifference(end, start)));
        // The deposits are paid with the order.
        textNoCashClause.setText("车辆押金¥" + StringUtil.nullToZero(bond1) + "，违章押金¥" + StringUtil.nullToZero(bond2));

        couponlist.clear();
        if (priceData.getOrdercouponlist() != null) {
            couponlist.addAll(priceData.getOrdercouponlist());
        }
        // Only the first coupon's discount is shown.
        if (couponlist.size() > 0) {
            textDriverCoupPrice.setText("-¥" + couponlist.get(0).getTotaldiscount());
        } else {
            textDriverCoupPrice.setText("无可用优惠券");
        }
        orderdetaillist = CommonUtil.toJsonString(gson, priceData.getOrderdetaillist());
        ordercouponlist = CommonUtil.toJsonString(gson, priceData.getOrdercouponlist());
        // Member info is refreshed after every calc, so the driver state follows the server.
        getMemberInfo();
    }
}
