/*
 * Shows the details of a car reservation, gets a server price quote for it and submits it as an
 * order. initView reads the car, store and time choices from the intent and calls getPrice.
 * onSuccess routes each response by its request URL: a price quote fills the screen through
 * updateUI, which then loads the member profile; a created order runs createOrder, which then
 * fetches the order's status so updateSimpleInfo can open the next screen and finish this one. The
 * screens launched from onClick hand their choices back through the "userInfo" and "timeInfo"
 * SharedPreferences groups. onResume reads those back and asks for a new quote only while isReset
 * is set, and onDestroy clears the service keys it read.
 */
package com.elvevex.tonghui.ui.activitys.testDrive;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFullScreenActivity;
import com.elvevex.tonghui.config.Constant;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.db.DataCacheMaker;
import com.elvevex.tonghui.model.entity.BaseDateInfo;
import com.elvevex.tonghui.model.entity.OrderNumInfo;
import com.elvevex.tonghui.model.entity.PayDetailListInfo;
import com.elvevex.tonghui.model.entity.PriceInfo;
import com.elvevex.tonghui.model.entity.PriceStateBeen;
import com.elvevex.tonghui.model.entity.ServiceList;
import com.elvevex.tonghui.model.entity.SimpleOrderInfo;
import com.elvevex.tonghui.model.entity.UserInfo;
import com.elvevex.tonghui.presenter.AppPresenter2;
import com.elvevex.tonghui.ui.activitys.WXWebActivity2;
import com.elvevex.tonghui.ui.activitys.driver_info.DriverIdCardActivity;
import com.elvevex.tonghui.ui.activitys.driver_info.DriverInfoModifyActivity;
import com.elvevex.tonghui.ui.activitys.login_register.LoginVerActivity;
import com.elvevex.tonghui.ui.activitys.personal.CouponActivity;
import com.elvevex.tonghui.ui.activitys.sign.ContractActivity;
import com.elvevex.tonghui.ui.activitys.sign.SignVerActivity;
import com.elvevex.tonghui.ui.activitys.testDrive.order.OrderDetailsActivity_2;
import com.elvevex.tonghui.ui.activitys.testDrive.pay.PriceActivity;
import com.elvevex.tonghui.ui.view.AppView2;
import com.elvevex.tonghui.utils.ActivityManager;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.GetWeekByDateStrUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.widget.wheelUtil.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ReserveDetailActivity_2 extends BaseFullScreenActivity implements AppView2 {


    @BindView(R.id.line_modify_time_info)
    LinearLayout lineModifyTimeInfo;
    @BindView(R.id.rela_modify_driver_info)
    LinearLayout relaModifyDriverInfo;
    @BindView(R.id.btn_reserve_next)
    Button btnReserveNext;
    @BindView(R.id.image_select_clause_de)
    ImageView imageSelectClauseDe;
    @BindView(R.id.image_reserve_pho)
    ImageView imageReservePho;
    @BindView(R.id.text_reserve_car_name)
    TextView textReserveCarName;
    @BindView(R.id.text_reserve_car_name_title)
    TextView textReserveCarNameTitle;
    @BindView(R.id.text_reserve_car_shop)
    TextView textReserveCarShop;
    @BindView(R.id.text_reserve_car_price)
    TextView textReserveCarPrice;
    @BindView(R.id.text_driver_done)
    TextView textDriverDone;
    @BindView(R.id.text_driver_coup_price)
    TextView textDriverCoupPrice;
    @BindView(R.id.text_reserve_car_day)
    TextView textReserveCarDay;
    @BindView(R.id.rela_modify_driver_coupon)
    LinearLayout relaModifyDriverCoupon;
    @BindView(R.id.line_reserve_into_price_detail)
    LinearLayout lineReserveIntoPriceDetail;
    @BindView(R.id.rela_modify_service_info)
    LinearLayout relaModifyServiceInfo;
    @BindView(R.id.text_modify_service)
    TextView textModifyService;
    @BindView(R.id.image_select_clause_content)
    LinearLayout imageSelectClauseContent;
    @BindView(R.id.tv_free_deposit)
    TextView tvFreeDeposit;
    @BindView(R.id.tv_te_dr_date_start)
    TextView tv_te_dr_date_start;
    @BindView(R.id.tv_te_dr_date_end)
    TextView tv_te_dr_date_end;
    /**
     * Set only by updateUseInfo, from the member profile's idstatus. It gates order submission and
     * the coupon screen, and it picks which driver-info screen opens.
     */
    private boolean isAddDriverInfo = false;
    private boolean isCoupon = false;
    private boolean isSelectService = false;
    private boolean isSelectServiceReturn = false;//返还服务
    private boolean isAgree = false; //是否同意
    private boolean isAgree1 = false; //是否同意
    private AppPresenter2<ReserveDetailActivity_2> presenter;
    private Gson gson;
    /**
     * Stays null until the first quote response that carries data. The submit and
     * service-selection handlers stop with a toast while it is null, and postOrder takes most of
     * its fields from it.
     */
    private PriceInfo.DataBean priceData;
    private HashMap<String, PriceStateBeen> treeMap;

    private int price = 0;
    private String numCoupon = "";

    /**
     * These three values stay fixed in this class and are sent with every quote request;
     * settletype and businesstype also go into the order request.
     */
    private String ordertype = "1";
    private String storeid = "";//门店ID
    private String reservedays = "";
    /**
     * Computed once when the activity is created, so every quote and the coupon screen get the
     * same value however long the screen stays open.
     */
    private String orderdate = DateUtils.currentTimehalf();//预约时间
    private String ordertime = DateUtils.currentTime();//预约时间
    private String settletype = "1";//结算方式
    private String businesstype = "4";
    private String brandid = "";// 品牌ID
    private String typeid = "";//车型ID
    private String planpickuptime = "";//提车时间
    private String plantime = "";//提车时间
    private String planreturntime = "";//还车时间
    private String pickuptype = "1";//是否送车上门（2是、1否）
    private String sendtoname = ""; // 送车地址
    private String sendtoaddress = ""; // 送车地址详细地址
    private String sendtolat = ""; // 送车地址纬度
    private String sendtolng = ""; // 送车地址经度
    private String nameReturn = ""; // 接车地址
    private String map_address_Return = ""; //接车地址详细地址
    private String sendtolng_Return = ""; //接车经度
    private String sendtolat_Return = ""; //接车纬度
    private String pickupstoreid = ""; // 接车门店
    private String freebondterms = ""; // 免押条款
    private String returntype = "1";//是否上门接车（2是、1否）

    private String carid = "";//车辆ID

    private String returnstoreid = ""; //还车门店
    /**
     * Set to true just before a child screen opens whose result comes back through
     * SharedPreferences. onResume acts only while it is set and clears it first, so a later
     * return, for example from the price-detail screen, does not ask for a new quote.
     */
    private boolean isReset = false;
    /**
     * Only the time-picker branch sets this, so the "timeInfo" values are read back only after the
     * calendar screen.
     */
    private boolean isGet = false;

    /**
     * JSON array of the chosen services, read from preferences. It is sent as-is as "servicelist"
     * and parsed only for display in setSerive; an empty string means no services were chosen.
     */
    private String serviceListsStr = "";
    private String carInfo = "";

    private String bond1status = "1";
    private  String bond1 = ""; // 车辆押金
    private String remarks = "  ";//备注
    private String bond2status = "1";
    private String bond2 = "";
    private String verifycode = ""; //验证码

    private String servicefee = ""; //取车手续费
    private String couponno = ""; //优惠券

    private int status = 0;

    /**
     * JSON copies of the detail and coupon lists from the latest quote. postOrder sends them back
     * unchanged, so they always match the last quote.
     */
    private String orderdetaillist = ""; //金额详情
    private String ordercouponlist = ""; //优惠券详情
    private List<PriceInfo.DataBean.OrderdetaillistBean> orderdetaillistBean = new ArrayList<>();
    private List<PriceInfo.DataBean.OrdercouponlistBean> couponlist = new ArrayList<>();
    /**
     * Each request method sets a tag (1 quote, 2 create, 3 member, 5 simple order), but onSuccess
     * routes responses by URL and never reads this tag.
     */
    private int postTag = 1;
    /**
     * The whole last quote response serialized to JSON. It stays empty until a quote succeeds, and
     * the price-detail row refuses to open until then.
     */
    private String priceDetail = "";

    private String couponPrice = "0.00";

    private String refdocno = ""; //交易流水号
    private String orderid = ""; //订单ID
    private String orderno = ""; //订单编号
    /**
     * Both payment-detail JSON strings are built in createOrder and only passed on to the signing
     * and contract screens.
     */
    private String paydetaillist = ""; // 支付明细
    private String paydetaillistLit = ""; // 支付明细
    private SimpleOrderInfo.DataBean data;
    private String refservicefee = "";
    private UserInfo userInfo ;
    private String priceid = "";
    private String rentdesc = "";

    /**
     * Parsed from a string in updateSimpleInfo and compared against whole numbers to choose the
     * signing screen.
     */
    private double bestsignstatus = 0;//电子签状态
    private String basemiles = "";
    private String patchmiles = "";
    private String planpickupWeek = "";
    private String planreturnWeek = "";
    private String name = "";
    private String phone = "";
    private String codeId = "";
    private String pstorelongitude = "";

    @Override
    protected void initView() {
        btnReserveNext.setText(getString(R.string.post_order));
        setAppBarTitle("预定详情");
        setAppBarStyle(AppBarStyle.GRAY_34);
        presenter = new AppPresenter2<>(this, this);
        gson = new Gson();
        // Extras must be read before getPrice, because the quote request is built from storeid,
        // brandid, typeid, the two plan times and carid; an extra that is missing leaves its field
        // null.
        storeid = getIntent().getStringExtra("storeid");
        brandid = getIntent().getStringExtra("brandid");
        typeid = getIntent().getStringExtra("typeid");
        rentdesc = getIntent().getStringExtra("rentdesc");
        planpickuptime = getIntent().getStringExtra("planpickuptime");
        planreturntime = getIntent().getStringExtra("planreturntime");
        pickupstoreid = getIntent().getStringExtra("pickupstoreid");
        carInfo = getIntent().getStringExtra("carInfo");
        carid = getIntent().getStringExtra("carid");
        freebondterms = getIntent().getStringExtra("freebondterms");
        // Unchecked cast of the "dateprice" extra; a value of any other type would throw
        // ClassCastException here.
        treeMap = (HashMap<String, PriceStateBeen>) getIntent().getSerializableExtra("dateprice");
        // The first quote is requested before any listener is attached; its response fills the
        // car, price and date views.
        getPrice();

        // Every row and the button use this activity as listener, so all taps go through the one
        // onClick switch.
        lineModifyTimeInfo.setOnClickListener(this);
        relaModifyDriverInfo.setOnClickListener(this);
        relaModifyServiceInfo.setOnClickListener(this);
        btnReserveNext.setOnClickListener(this);
        lineReserveIntoPriceDetail.setOnClickListener(this);
        imageSelectClauseDe.setOnClickListener(this);
        relaModifyDriverCoupon.setOnClickListener(this);

        imageSelectClauseContent.setOnClickListener(this);
        // The deposit-exemption text comes straight from the "freebondterms" extra.
        tvFreeDeposit.setText(freebondterms);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables the rows that onClick disables while a child screen opens; without this, one
        // tap would leave them dead after returning.
        relaModifyDriverInfo.setEnabled(true);
        relaModifyDriverCoupon.setEnabled(true);
        // The flag is cleared before any work, so a second resume without a new child screen does
        // not repeat the reads or the quote.
        if(isReset) {
            isReset = false;
            isSelectService = SharedPreferencesUtils.getBoolean(this, "userInfo", "isSelectService", false);
            isSelectServiceReturn = SharedPreferencesUtils.getBoolean(this, "userInfo", "isSelectServiceReturn", false);
            // isAddDriverInfo still holds the last profile result here; the profile fetch that
            // follows the new quote may change it and the label again.
            if (isAddDriverInfo) {
                textDriverDone.setText(getString(R.string.reserve_car_driver_done));
            } else {
                textDriverDone.setText("未填写");
            }
            // When home delivery is chosen, pickuptype becomes "2" and the delivery address comes
            // from preferences; otherwise "1" is sent and the old address fields stay as they are.
            if (isSelectService) {
                pickuptype = "2";
                sendtoname = SharedPreferencesUtils.getString(this, "userInfo", "shopName", ""); // 送车地址
                sendtoaddress = SharedPreferencesUtils.getString(this, "userInfo", "shopAddress", ""); // 送车地址详细地址
                // Keys are read exactly as named: the delivery longitude comes from
                // "shopsendtolngReturn", and the return longitude below comes from
                // "shopsendtolng".
                sendtolng = SharedPreferencesUtils.getString(this, "userInfo", "shopsendtolngReturn", ""); // 送车地址经度
                sendtolat = SharedPreferencesUtils.getString(this, "userInfo", "shopsendtolat", ""); // 送车地址纬度
            } else {
                pickuptype = "1";
            }
            if (isSelectServiceReturn) {
                returntype = "2";
                nameReturn = SharedPreferencesUtils.getString(this, "userInfo", "shopNameReturn", ""); //接车地址
                map_address_Return = SharedPreferencesUtils.getString(this, "userInfo", "shopAddressReturn", ""); //接车地址详细地址
                sendtolng_Return = SharedPreferencesUtils.getString(this, "userInfo", "shopsendtolng", "");//接车经度
                sendtolat_Return = SharedPreferencesUtils.getString(this, "userInfo", "shopsendtolatReturn", ""); //接车纬度
            } else {
                returntype = "1";
            }
            // Read every time, so services removed on the selection screen also disappear from the
            // summary and from the next quote.
            serviceListsStr = SharedPreferencesUtils.getString(this, "userInfo", "serviceLists", "");
            setSerive();

            if (isGet) {
                isGet = false;
                String startTime = SharedPreferencesUtils.getString(getApplicationContext(), "timeInfo", "timeStart", "");
                String endTime = SharedPreferencesUtils.getString(getApplicationContext(), "timeInfo", "timeEnd", "");
                // Both stored times must be non-empty; otherwise the earlier plan times and their
                // labels are kept unchanged.
                if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                    planpickuptime = startTime;
                    planreturntime = endTime;
                    planpickupWeek = GetWeekByDateStrUtil.getWeekByDateStr(planpickuptime);
                    planreturnWeek = GetWeekByDateStrUtil.getWeekByDateStr(planreturntime);

                    // Each label parses the same string twice, once with the date-only pattern to
                    // get month and day and once with the full pattern to get hour and minute,
                    // then joins the two with a space.
                    tv_te_dr_date_start.setText(DateUtils.getTransformString(DateUtils.parseDate(planpickuptime, "yyyy-MM-dd"), "MM月dd日") + " " +
                            DateUtils.getTransformString(DateUtils.parseDate(planpickuptime, "yyyy-MM-dd HH:mm"), "HH:mm"));
                    tv_te_dr_date_end.setText(DateUtils.getTransformString(DateUtils.parseDate(planreturntime, "yyyy-MM-dd"), "MM月dd日") + " " +
                            DateUtils.getTransformString(DateUtils.parseDate(planreturntime, "yyyy-MM-dd HH:mm"), "HH:mm"));
                }
            }
            // A new quote follows any child screen that set isReset, whether or not anything
            // changed there.
            getPrice();
        }
    }



    /**
     * Builds a comma-separated summary of the chosen services for the service row. A quantity
     * above 1 is written after the name with an "x": items A (quantity 1) and B (quantity 3) give
     * "A,Bx3".
     */
    private void setSerive() {
        if (TextUtils.isEmpty(serviceListsStr)) {
            textModifyService.setText("可选择送车上门、额外里程包等服务");
        } else {
            // Gson parses into an ArrayList of service beans; a string that is not valid JSON
            // throws here, and nothing in this method catches it.
            List<ServiceList.ServiceBean> serviceList = gson.fromJson(serviceListsStr, new TypeToken<ArrayList<ServiceList.ServiceBean>>(){}.getType());
            // An empty JSON array shows the same placeholder prompt as an empty string.
            if (serviceList.size() < 1) {
                textModifyService.setText("可选择送车上门、额外里程包等服务");
                return;
            }
            String serviceLists = "";
            for (int i = 0; i < serviceList.size(); i++) {
                // A comma goes before every item except the first, so the result has no leading or
                // trailing separator.
                if (!serviceLists.isEmpty()) {
                    serviceLists = serviceLists+",";
                }
                // The quantity arrives as a string and is turned into a number by StringUtil.toInt
                // before it is compared.
                if (StringUtil.toInt(serviceList.get(i).getQuantity()) > 1) {
                    serviceLists = serviceLists+serviceList.get(i).getItemtypenm() + "x" + serviceList.get(i).getQuantity();
                } else {
                    serviceLists = serviceLists+serviceList.get(i).getItemtypenm();
                }
            }
            textModifyService.setText(serviceLists);
        }
    }

    /**
     * Sends the current reservation state for pricing; the reply lands in the quote branch of
     * onSuccess, which caches it and refreshes the screen.
     */
    private void getPrice() {
        postTag = 1;
        RequestParams requestParams = new RequestParams(this, gson);
        requestParams.setRequestUrl("service/deepdriving/api/m.order.calc.php");
        requestParams.addParam("ordertype", ordertype);
        requestParams.addParam("orderdate", orderdate);
        requestParams.addParam("storeid", storeid);
        requestParams.addParam("reservedays", reservedays);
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
        requestParams.addParam("returnfromaddress", map_address_Return);
        requestParams.addParam("returnfromlng", sendtolng_Return);
        requestParams.addParam("returnfromlat", sendtolat_Return);
        // Both the pickup and the return store are sent as storeid; the pickupstoreid and
        // returnstoreid fields are not used in this request.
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

    @Override
    protected void initListening() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reserve_detail_2;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    /**
     * Clears the service, address and coupon keys that this screen reads in onResume, so the next
     * reservation does not start with these choices. The "timeInfo" keys are cleared in
     * createOrder instead.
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
        isSelectServiceReturn = false;
        SharedPreferencesUtils.saveBoolean(this, "userInfo", "isSelectServiceReturn", false);
        SharedPreferencesUtils.saveString(this, "userInfo", "shopNameReturn", "");
        SharedPreferencesUtils.saveString(this, "userInfo", "shopAddressReturn", "");
        SharedPreferencesUtils.saveString(this, "userInfo", "shopsendtolng", "");
        SharedPreferencesUtils.saveString(this, "userInfo", "shopsendtolatReturn", "");
        SharedPreferencesUtils.saveString(this, "userInfo", "serviceLists", "");
        ActivityManager.getInstance().killActivity(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // Opens the calendar with the current times as "workdayf"/"workdayt". Both flags are
            // set so that onResume reads back the "timeInfo" times and asks for a new quote.
            case R.id.line_modify_time_info:
                isReset = true;
                isGet = true;
                Intent intentTime = new Intent(ReserveDetailActivity_2.this, CalendarSelectActivity2.class);
                intentTime.putExtra("carid", carid);
                intentTime.putExtra("storeid", storeid);
                intentTime.putExtra("rentdesc", rentdesc);
                intentTime.putExtra("brandid", brandid);
                intentTime.putExtra("typeid", typeid);
                intentTime.putExtra("carInfo", carInfo);
                intentTime.putExtra("pickupstoreid", pickupstoreid);
                intentTime.putExtra("workdayf", planpickuptime);
                intentTime.putExtra("workdayt", planreturntime);
                intentTime.putExtra("freebondterms", freebondterms);
                intentTime.putExtra("sourece",2);
                startActivity(intentTime);
                break;
            // The row is disabled until onResume so a quick second tap cannot open the screen
            // twice. Drivers who already passed the ID check go to the modify screen, the rest to
            // the ID-card screen.
            case R.id.rela_modify_driver_info:
                isReset = true;
                relaModifyDriverInfo.setEnabled(false);
                if (isAddDriverInfo) {
                    ActivityUtil.getInstance().onNext(ReserveDetailActivity_2.this, DriverInfoModifyActivity.class);
                } else {
                    ActivityUtil.getInstance().onNext(ReserveDetailActivity_2.this, DriverIdCardActivity.class);
                }
                break;
            // isReset is cleared because the price screen changes nothing, so coming back needs no
            // new quote. Delivery and return fees are added only when their type is "2".
            case R.id.line_reserve_into_price_detail:
                isReset = false;
                Intent intent = new Intent(ReserveDetailActivity_2.this, PriceActivity.class);
                if (TextUtils.isEmpty(priceDetail)) {
                    ToastUtil.showToast("价格信息不完整！");
                    return;
                }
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
            // Checks run in this order: quote present, driver info complete, authorization ticked.
            // The button stays disabled until showMsg or the create-order reply enables it again.
            case R.id.btn_reserve_next:
                if (priceData == null) {
                    ToastUtil.showToast("当前预约时间段已预约满，请选择其他时间段");
                    return;
                }
                isReset = false;
                if (!isAddDriverInfo) {
                    ToastUtil.showToast("请添加客户信息");
                    return;
                }
                if (!isAgree) {
                    ToastUtil.showToast("请勾选《征信查询授权书》");
                    return;
                }
                btnReserveNext.setEnabled(false);
                postOrder();
                break;
            // The tick only changes this flag and its icon; submission reads the flag.
            case R.id.image_select_clause_de:
                isAgree = !isAgree;
                if (isAgree) {
                    imageSelectClauseDe.setImageBitmap(BitmapFactory
                            .decodeResource(getResources(), R.drawable.checkture));
                } else {
                    imageSelectClauseDe.setImageBitmap(BitmapFactory
                            .decodeResource(getResources(), R.drawable.circle_no_select));
                }
                break;
            // Asks for a finished identity check first. The coupon numbers already in the quote
            // are joined with ";": coupons A and B give "A;B", and an empty list gives "".
            case R.id.rela_modify_driver_coupon:
                if (!isAddDriverInfo) {
                    ToastUtil.showToast("请完成身份认证");
                    return;
                }
                isReset = true;
                relaModifyDriverCoupon.setEnabled(false);
                Intent intentCoupon = new Intent(ReserveDetailActivity_2.this, CouponActivity.class);
                StringBuilder stringBuilder = new StringBuilder("");
                if (couponlist.size() > 0) {
                    for (int i = 0; i < couponlist.size(); i++) {
                        if (i == 0) {
                            stringBuilder.append(couponlist.get(i).getCouponno());
                        } else {
                            stringBuilder.append(";" + couponlist.get(i).getCouponno());
                        }
                    }
                }
                intentCoupon.putExtra("coupon", "2");
                intentCoupon.putExtra("tag", 6);
                intentCoupon.putExtra("couponNo", stringBuilder.toString());
                intentCoupon.putExtra("storeid", storeid);
                intentCoupon.putExtra("orderdate", orderdate);
                intentCoupon.putExtra("reservedays", priceData.getReservedays());
                intentCoupon.putExtra("carid", carid);

                startActivity(intentCoupon);
                break;

            // The store longitude comes from the copy saved in updateUI and the latitude straight
            // from priceData; the times and car type also come from the last quote.
            case R.id.rela_modify_service_info:
                if (priceData == null) {
                    ToastUtil.showToast("当前预约时间段已预约满，请选择其他时间段");
                    return;
                }
                isReset = true;
                Intent intentService = new Intent(ReserveDetailActivity_2.this, SelectServeActivity.class);
                intentService.putExtra("source","3");
                intentService.putExtra("storeLng",pstorelongitude);
                intentService.putExtra("storeLat",priceData.getPstorelatitude());

                intentService.putExtra("planpickuptime",priceData.getPlanpickuptime());
                intentService.putExtra("planreturntime",priceData.getPlanreturntime());
                intentService.putExtra("cartypeid",priceData.getTypeid());
                startActivity(intentService);
                break;
            // The authorization page URL is read from cached base data JSON. If anything fails
            // while reading or parsing it, the exception is caught and the tap does nothing, with
            // no message.
            case R.id.image_select_clause_content:
                try {
                    String ss = DataCacheMaker.get(ReserveDetailActivity_2.this, "base_data");
                    Gson gson = new Gson();
                    BaseDateInfo baseDateInfo = gson.fromJson(ss, BaseDateInfo.class);
                    String url = baseDateInfo.getData().getConfig().getCredit_url();

                    ActivityUtil.getInstance().onNext(ReserveDetailActivity_2.this, WXWebActivity2.class, "url", url);
                } catch (Exception e){

                }
                break;
            default:
                break;
        }
    }

    /**
     * Most order fields come from priceData, the values the server returned in the last quote,
     * rather than from local fields. This keeps the order in line with the price the user saw. The
     * reply is handled by createOrder.
     */
    private void postOrder() {
        postTag = 2;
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
        requestParams.addParam("pickuptype", pickuptype);//是否送车上门
        requestParams.addParam("sendtoname", sendtoname);
        requestParams.addParam("sendtoaddress", sendtoaddress);
        requestParams.addParam("sendtolng", sendtolng);
        requestParams.addParam("sendtolat", sendtolat);
        // priceid and the two mileage values are copied from the quote in updateUI and must be set
        // before this runs.
        requestParams.addParam("priceid", priceid);
        requestParams.addParam("basemiles", basemiles);
        requestParams.addParam("patchmiles", patchmiles);
        requestParams.addParam("returntype", returntype);//是否上门接车
        requestParams.addParam("returnfromname", nameReturn);
        requestParams.addParam("returnfromaddress", map_address_Return);
        requestParams.addParam("returnfromlng", sendtolng_Return);
        requestParams.addParam("returnfromlat", sendtolat_Return);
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

    /**
     * Applies the span over the characters from x up to but not including y. Without
     * LinkMovementMethod the ClickableSpan would show but taps on it would not fire.
     */
    private void setClickableSpanForTextView(TextView textView,ClickableSpan foregroundColorSpanText,String label,int x,int y){
        SpannableString spannableString = new SpannableString(label);
        spannableString.setSpan(foregroundColorSpanText, x, y,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
        textView.setLinkTextColor(getResources().getColor(R.color.red_bf00));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Uses the orderid that createOrder has just saved; its reply drives updateSimpleInfo's choice
     * of the next screen.
     */
    private void postSimple() {
        postTag = 5;
        RequestParams requestParams = new RequestParams(this, gson);
        requestParams.setRequestUrl("service/deepdriving/api/m.order.simple.get.php");
        requestParams.addParam("orderid", orderid);
        requestParams.addParam("memberid", SharedPreferencesUtils.getString(this, "userInfo", "memberId", ""));
        presenter.doPost(requestParams, SimpleOrderInfo.class);
    }

    /**
     * Called after each successful quote, so the driver-info state is refreshed every time the
     * price is.
     */
    private void getMemerInfo() {
        postTag = 3;
        RequestParams requestParams = new RequestParams(this, gson);
        requestParams.setRequestUrl("service/base/api/m.member.get.php");
        requestParams.addParam("memberid", SharedPreferencesUtils.getString(this, "userInfo", "memberId", ""));
        presenter.doPost(requestParams, UserInfo.class);
    }

    /**
     * Any error re-enables the submit button. Code 5 with a message opens the login screen and
     * sets isReset, so a new quote follows the return. With no message only the numeric code is
     * shown.
     */
    @Override
    public void showMsg(String message, int code, String method) {
        btnReserveNext.setEnabled(true);
        if (!TextUtils.isEmpty(method)) {
            if (code == 5) {
                isReset = true;
                ActivityUtil.getInstance().onNext(ReserveDetailActivity_2.this, LoginVerActivity.class);
            } else {
                ToastUtil.showToast(method);
            }
        } else {
            ToastUtil.showToast(String.valueOf(code));
        }
    }


    /**
     * Each branch casts the result to the class passed to doPost for that URL and stops with a
     * toast if the data part is null.
     */
    @Override
    public void onSuccess(String method, Object result) {
        if (method.equals("service/deepdriving/api/m.order.calc.php")) {
            PriceInfo priceInfo = (PriceInfo) result;
            if (priceInfo.getData() == null) {
                ToastUtil.showToast("数据错误");
                return;
            }
            priceData = priceInfo.getData();
            // The full response, not only its data part, is serialized for the price-detail
            // screen.
            priceDetail = CommonUtil.toJsonString(gson, priceInfo);
            updateUI();
        } else  if ("service/deepdriving/api/m.order.create.php".equals(method)){
            OrderNumInfo data = (OrderNumInfo)result;
            if(data.getData() == null){
                btnReserveNext.setEnabled(true);
                ToastUtil.showToast("数据错误");
                return;
            }
            createOrder(data);
        } else if( "service/base/api/m.member.get.php".equals(method)){
            UserInfo info = (UserInfo)result;
            if(info.getData() == null){
                ToastUtil.showToast("数据错误");
                return;
            }
            this.userInfo = info;
            // The whole member response is also stored as JSON under "serAllInfo" for other
            // screens.
            SharedPreferencesUtils.saveString(ReserveDetailActivity_2.this, "userInfo","serAllInfo", CommonUtil.toJsonString(gson, result));
            updateUseInfo();
        } else if("service/deepdriving/api/m.order.simple.get.php".equals(method)){
            SimpleOrderInfo info = (SimpleOrderInfo)result;
            if(info.getData() == null){
                ToastUtil.showToast("数据错误");
                return;
            }
            this.data = info.getData();
            updateSimpleInfo();
        }
    }

    /**
     * An order with status 21 goes to a signing screen: bestsignstatus 0 to 2 opens
     * SignVerActivity, 3 to 5 opens ContractActivity. With any other value this screen stays open.
     * Every other status opens the order details. Every branch that opens a screen also finishes
     * this one.
     */
    private void updateSimpleInfo() {
        bestsignstatus = StringUtil.toDouble(data.getBestsignstatus());
        status = data.getStatus();
        if(status == 21) {
            if (bestsignstatus ==0 ||bestsignstatus ==1 || bestsignstatus ==2) {
                Intent intent = new Intent(this, SignVerActivity.class);
                intent.putExtra("orderid", orderid);
                intent.putExtra("nameCar", priceData.getBrandnm() + priceData.getSeriesnm());
                intent.putExtra("typeCar", priceData.getTypenm());
                intent.putExtra("carShop", "用车门店: " + priceData.getStorename());
                intent.putExtra("carTime", plantime);
                intent.putExtra("totalPrice", "¥" + priceData.getTotalpayamount());
                intent.putExtra("paydetaillist", paydetaillist);
                intent.putExtra("paydetaillistLit", paydetaillistLit);
                intent.putExtra("name", name);
                intent.putExtra("phone", phone);
                intent.putExtra("codeId", codeId);
                startActivity(intent);
                finish();
            }else if(bestsignstatus ==3 || bestsignstatus ==4 ||bestsignstatus ==5){
                // Same extras as the branch above except the phone number, which the contract
                // screen is not given.
                Intent intent = new Intent(this, ContractActivity.class);
                intent.putExtra("orderid", orderid);
                intent.putExtra("nameCar", priceData.getBrandnm() + priceData.getSeriesnm());
                intent.putExtra("typeCar", priceData.getTypenm());
                intent.putExtra("carShop", "用车门店: " + priceData.getStorename());
                intent.putExtra("carTime", plantime);
                intent.putExtra("totalPrice", "¥" + priceData.getTotalpayamount());
                intent.putExtra("paydetaillist", paydetaillist);
                intent.putExtra("paydetaillistLit", paydetaillistLit);
                intent.putExtra("name", name);
                intent.putExtra("codeId", codeId);
                startActivity(intent);
                finish();
            }
        }else {
            Intent intent = new Intent(this, OrderDetailsActivity_2.class);
            intent.putExtra("orderid", orderid);
            startActivity(intent);
            finish();
        }

    }

    /**
     * Only idstatus 1 marks the driver info as complete. The profile fields are also copied into
     * "userInfo" preferences for other screens to read.
     */
    private void updateUseInfo() {
        userInfo.getData().getUpdatetime();
        if(userInfo.getData().getIdstatus() ==1) {
            isAddDriverInfo = true;
            textDriverDone.setText(getString(R.string.reserve_car_driver_done));
        }else{
            textDriverDone.setText("添加");
            isAddDriverInfo = false;
        }
        name = userInfo.getData().getMembername();
        phone = userInfo.getData().getPhone();
        codeId = userInfo.getData().getIdno();
        SharedPreferencesUtils.saveString(ReserveDetailActivity_2.this, "userInfo","userPhoto", userInfo.getData().getPhoto());
        SharedPreferencesUtils.saveString(ReserveDetailActivity_2.this, "userInfo","userphone", userInfo.getData().getPhone());
        SharedPreferencesUtils.saveString(ReserveDetailActivity_2.this, "userInfo","userVipno", userInfo.getData().getVipno());
        SharedPreferencesUtils.saveString(ReserveDetailActivity_2.this, "userInfo","useridno", userInfo.getData().getIdno());
        SharedPreferencesUtils.saveString(ReserveDetailActivity_2.this, "userInfo","useridfront", userInfo.getData().getIdfront());
        SharedPreferencesUtils.saveString(ReserveDetailActivity_2.this, "userInfo","useridback", userInfo.getData().getIdback());
        SharedPreferencesUtils.saveString(ReserveDetailActivity_2.this, "userInfo","useridvalidto", userInfo.getData().getIdvalidto());
        SharedPreferencesUtils.saveString(ReserveDetailActivity_2.this, "userInfo","userdriverlicenseno", userInfo.getData().getDriverlicenseno());
        SharedPreferencesUtils.saveString(ReserveDetailActivity_2.this, "userInfo","userdriverlicense1", userInfo.getData().getDriverlicense1());
        SharedPreferencesUtils.saveString(ReserveDetailActivity_2.this, "userInfo","userdriverlicense2", userInfo.getData().getDriverlicense2());
        SharedPreferencesUtils.saveString(ReserveDetailActivity_2.this, "userInfo","userlicensevalidto", userInfo.getData().getLicensevalidto());
        SharedPreferencesUtils.saveString(ReserveDetailActivity_2.this, "userInfo","userhomeaddress", userInfo.getData().getHomeaddress());
        SharedPreferencesUtils.saveString(ReserveDetailActivity_2.this, "userInfo","userestatetype", userInfo.getData().getEstatetype());

        SharedPreferencesUtils.saveInt(ReserveDetailActivity_2.this, "userInfo","useridstatus", userInfo.getData().getIdstatus());
        SharedPreferencesUtils.saveString(ReserveDetailActivity_2.this, "userInfo","userupdatetime", userInfo.getData().getUpdatetime());

    }

    /**
     * Builds two one-item payment lists. The first gets the total discount with paytype "8" only
     * when that discount is non-empty and not zero: "0.00" parses to 0, so the item keeps only
     * stage "1". The second carries the total pay amount with paytype "11", plus the seqid of the
     * first detail row, or "1" if there are no rows.
     */
    private void createOrder(OrderNumInfo data) {
        List<PayDetailListInfo.PaydetaillistBean > paydetaillistBeanList = new ArrayList<>();
        List<PayDetailListInfo.PaydetaillistBean > paydetaillistBeanList2 = new ArrayList<>();
        PayDetailListInfo.PaydetaillistBean paydetaillistBean = new PayDetailListInfo.PaydetaillistBean();
        PayDetailListInfo.PaydetaillistBean paydetaillistBean2 = new PayDetailListInfo.PaydetaillistBean();
        if (!TextUtils.isEmpty(priceData.getTotaldiscount()) && StringUtil.toDouble(priceData.getTotaldiscount()) != 0) {
            paydetaillistBean.setAmount(priceData.getTotaldiscount());
            paydetaillistBean.setPaytype("8");
        }
        if (orderdetaillistBean.size() > 0) {
            paydetaillistBean2.setSeqid(orderdetaillistBean.get(0).getSeqid());
        } else {
            paydetaillistBean2.setSeqid("1");
        }
        paydetaillistBean2.setAmount(priceData.getTotalpayamount());
        paydetaillistBean2.setPaytype("11");
        orderid = data.getData().getOrderid();
        // The chosen times are wiped here, once the order exists, so a later calendar visit starts
        // empty.
        SharedPreferencesUtils.saveString(getApplicationContext(), "timeInfo", "timeStart", "");
        SharedPreferencesUtils.saveString(getApplicationContext(), "timeInfo", "timeEnd", "");
        SharedPreferencesUtils.saveString(getApplicationContext(), "timeInfo", "timeEndt", "");
        SharedPreferencesUtils.saveString(getApplicationContext(), "timeInfo", "timeEndt", "");
        btnReserveNext.setEnabled(true);
        paydetaillistBean.setStage("1");
        paydetaillistBeanList.add(0,paydetaillistBean);
        paydetaillistBeanList2.add(0,paydetaillistBean2);
        paydetaillist = CommonUtil.toJsonString(gson, paydetaillistBeanList);
        paydetaillistLit = CommonUtil.toJsonString(gson, paydetaillistBeanList2);
        orderno = data.getData().getOrderno();
        // The order's status is fetched next; its reply decides which screen follows.
        postSimple();
    }

    /**
     * Copies the quote values that postOrder and the service screen need into fields, fills the
     * views, then chains the member profile request.
     */
    private void updateUI() {
        priceid = priceData.getPriceid();
        basemiles = priceData.getBasemiles();
        patchmiles = priceData.getPatchmiles();
        pstorelongitude = priceData.getPstorelongitude();
        // The image path is added to Constant.URL_IMAGE; a failed load shows the placeholder
        // drawable.
        Glide.with(this)
                .load(Constant.URL_IMAGE + priceData.getCarimageurl())
                .error(R.drawable.imageholder)
                .into(imageReservePho);
        refservicefee = priceData.getRefservicefee();
        textReserveCarName.setText(priceData.getBrandnm() + " " + priceData.getSeriesnm());
        textReserveCarNameTitle.setText(priceData.getTypenm());
        textReserveCarShop.setText(priceData.getStorename());
        textReserveCarPrice.setText("¥" + priceData.getTotalpayamount());
        // plantime uses the server's times and is only passed to the signing screens; the labels
        // below use the local times instead.
        plantime = DateUtils.getTransformString(DateUtils.parseDate(priceData.getPlanpickuptime(), "yyyy-MM-dd HH:mm"), "MM月dd日HH:mm") + " 至 " +
                DateUtils.getTransformString(DateUtils.parseDate(priceData.getPlanreturntime(), "yyyy-MM-dd HH:mm"), "MM月dd日HH:mm");
        planpickupWeek = GetWeekByDateStrUtil.getWeekByDateStr(priceData.getPlanpickuptime());
        planreturnWeek = GetWeekByDateStrUtil.getWeekByDateStr(priceData.getPlanreturntime());

        // The date labels and day count come from the local plan times, which were set from the
        // intent or the calendar, not from the quote.
        Date dateTimeStart = DateUtils.parseDate(planpickuptime, "yyyy-MM-dd HH:mm");
        Date dateTimeEnd = DateUtils.parseDate(planreturntime, "yyyy-MM-dd HH:mm");

        tv_te_dr_date_start.setText(DateUtils.getTransformString(dateTimeStart, "MM月dd日 HH:mm"));
        tv_te_dr_date_end.setText(DateUtils.getTransformString(dateTimeEnd, "MM月dd日 HH:mm"));

        // timeDifference takes the end first and the start second; StringUtil.getTimeDiff turns
        // the result into the day text.
        String days = StringUtil.getTimeDiff(DateUtils.timeDifference(dateTimeEnd, dateTimeStart));
        textReserveCarDay.setText("共" + days);
        // The coupon list is rebuilt from each quote. The first coupon's total discount is shown
        // as the saving; with no coupons, isCoupon is cleared and the row shows that none can be
        // used.
        couponlist.clear();
        bond1 = priceData.getBond1();
        bond2 = priceData.getBond2();
        servicefee = priceData.getServicefee();
            couponlist.addAll(priceData.getOrdercouponlist());
            if (couponlist.size() > 0) {
                couponPrice = couponlist.get(0).getTotaldiscount();
                textDriverCoupPrice.setText("-¥" + couponPrice);
            } else {
                isCoupon = false;
                couponPrice = "0.00";
                textDriverCoupPrice.setText("");
                textDriverCoupPrice.setText("无可用优惠券");
            }
            // The cached detail rows are replaced so that createOrder reads the seqid from this
            // quote.
            orderdetaillistBean.clear();
            orderdetaillistBean.addAll(priceData.getOrderdetaillist());
        orderdetaillist = CommonUtil.toJsonString(gson, priceData.getOrderdetaillist());
        ordercouponlist = CommonUtil.toJsonString(gson, priceData.getOrdercouponlist());
        // The profile is requested only after a quote has filled the screen, so the driver label
        // and the gating flag follow every new price.
        getMemerInfo();
    }



}
