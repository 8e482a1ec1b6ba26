/*
 * Shows one test-drive order's details and runs the actions its current state allows. initView
 * reads the order id from the intent and posts a detail request through AppPresenter2. onSuccess
 * then sorts each response by its request URL. The detail payload goes through handleData into
 * fields, and then through fillData into the views, banner, static map image and list of map apps.
 * onClick branches on the loaded status to open signing, payment, deposit, comment, price, service
 * or referrer screens, and most of these set isReset so onResume reloads the order on return.
 * Cancelling takes two requests: a simple-info fetch for the prompt text, then the cancel post
 * once the user confirms.
 */
package com.elvevex.tonghui.ui.activitys.testDrive.order;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFullScreenActivity;
import com.elvevex.tonghui.config.Constant;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.been.BaseBean;
import com.elvevex.tonghui.model.entity.OrderDetailsBeen;
import com.elvevex.tonghui.model.entity.PayDetailListInfo;
import com.elvevex.tonghui.model.entity.SimpleOrderInfo;
import com.elvevex.tonghui.presenter.AppPresenter2;
import com.elvevex.tonghui.ui.activitys.AddReferrerActivity;
import com.elvevex.tonghui.ui.activitys.driver_info.DriverInfoModifyActivity;
import com.elvevex.tonghui.ui.activitys.login_register.LoginVerActivity;
import com.elvevex.tonghui.ui.activitys.sign.ContractActivity;
import com.elvevex.tonghui.ui.activitys.sign.SignVerActivity;
import com.elvevex.tonghui.ui.activitys.testDrive.CommentActivity;
import com.elvevex.tonghui.ui.activitys.testDrive.PayDepositActivity;
import com.elvevex.tonghui.ui.activitys.testDrive.pay.Check_PayActivity2;
import com.elvevex.tonghui.ui.activitys.testDrive.pay.PriceActivity;
import com.elvevex.tonghui.ui.adapter.MapListAdapter;
import com.elvevex.tonghui.ui.view.AppView2;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.AppUtil;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.GPSUtil;
import com.elvevex.tonghui.utils.GetWeekByDateStrUtil;
import com.elvevex.tonghui.utils.LogUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.StringFormat;
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.widget.BottomSheetPop;
import com.elvevex.tonghui.widget.CommomDialog;
import com.elvevex.tonghui.widget.GlideImageLoader;
import com.elvevex.tonghui.widget.StarBar;
import com.elvevex.tonghui.widget.wheelUtil.DateUtils;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 描述 ：订单详情
 */

public class OrderDetailsActivity_2 extends BaseFullScreenActivity implements AppView2 {
    /**
     * Intent extra key under which callers pass the order id. The same key is used again when the
     * id is forwarded to CarSubsidiaryActivity.
     */
    public static final String ORDERID = "orderid";

    /**
     * Sends every request this screen makes. Results come back through the AppView2 callbacks
     * onSuccess and showMsg, which tell requests apart only by their URL string.
     */
    private AppPresenter2<OrderDetailsActivity_2> presenter;

    @BindView(R.id.cl_order_state)
    ConstraintLayout clOrderState;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.bt_order_detail_car_state)
    TextView btOrderDetailCarState;
    @BindView(R.id.bt_order_detail_car_state_detail)
    TextView tvOrderDetailCarStateDetail;
    @BindView(R.id.tv_order_detail_brandnm_seriesnm)
    TextView tvOrderDetailBrandnmSeriesnm;
    @BindView(R.id.tv_order_detail_style)
    TextView tvOrderDetailStyle;
    @BindView(R.id.tv_servicetime)
    TextView tvOrderDetailBusinessTime;
    @BindView(R.id.iv_logo)
    CircleImageView ivOrderDetailStorelogo;
    @BindView(R.id.tv_storename)
    TextView tvOrderDetailStorenm;
    @BindView(R.id.tv_address)
    TextView tvOrderDetailStoreaddress;
    @BindView(R.id.tv_order_detail_orderstate)
    TextView tvOrderDetailOrderstate;
    @BindView(R.id.tv_order_detail_orderno)
    TextView tvOrderDetailOrderno;
    @BindView(R.id.tv_order_detail_testdrivecost)
    TextView tvOrderDetailTestdrivecost;
    @BindView(R.id.tv_order_detail_extra_service)
    TextView tvOrderDetailExtraService;

    /**
     * Deposit row. Clicking it opens BailStateActivity with both bond amounts and their status
     * names from the last load.
     */
    @BindView(R.id.ll_order_detail_bailstate)
    RelativeLayout llOrderDetailBailstate;
    /**
     * Extra-service row. Its label shows how many detail items have itemtype 66, and clicking it
     * opens AddedServiceActivity.
     */
    @BindView(R.id.ll_order_detail_extra_service)
    RelativeLayout llOrderDetailExtraService;
    @BindView(R.id.map_car_details)
    ImageView ivMapCarDetails;
    /**
     * Cancel button. It starts hidden for every status and is shown by handleData only for
     * cancellable states, meaning every listed state except 80, 81 and 89.
     */
    @BindView(R.id.bt_order_cancellat)
    Button btOrderCancellat;
    @BindView(R.id.ll_sjfy)
    RelativeLayout llSjfy;
    @BindView(R.id.ll_check_car_list)
    RelativeLayout llCheckCarList;
    /**
     * One button serves several actions. handleData sets its text and visibility from status, and
     * onClick picks its target screen from the same status, so the two status lists must stay in
     * step.
     */
    @BindView(R.id.btn_reset_pay_order)
    Button btnResetPayOrder;
    @BindView(R.id.tv_pick_time)
    TextView tvPickTime;
    @BindView(R.id.tv_return_time)
    TextView tvReturnTime;
    @BindView(R.id.tv_select_time)
    TextView tvSelectTime;
    /**
     * Referrer row. It is enabled, with an add icon, only when the order has neither a referrer
     * name nor a phone.
     */
    @BindView(R.id.ll_re_add)
    RelativeLayout ll_re_add;
    @BindView(R.id.im_re_add)
    ImageView imReAdd;
    @BindView(R.id.text_re_add)
    TextView textReAdd;
    private String tripstatus = "";
    /**
     * Stays -1 until the first detail response. That value matches none of the status codes
     * handled in handleData or onClick, so before loading the action button does nothing
     * status-specific.
     */
    private int status = -1;  //状态
    private String statusnm = "";
    private String typenm = ""; //名称
    private String storename = ""; //门店名称
    private String pstorelogo = "";//头像地址
    private String planpickuptime = ""; //开始时间
    private String planreturntime = ""; //结束时间
    /**
     * Store longitude as text. Together with pstorelatitude it centres the static map, sets its
     * marker and feeds the navigation intents. An empty latitude makes onClick refuse to open the
     * map dialog.
     */
    private String Spstorelongitude = "";  //经度
    private String pstorelatitude = ""; //纬度
    private String orderno = ""; //订单号
    private String pservicetimefrom = ""; //上午时间
    private String pservicetimeto = "";  //下午时间
    private String dayprice = ""; //天数价格
    private String returntypenm = "";
    private String rstorelogo = "";
    private String pickupcode = "";  //取车码
    /**
     * Read as Serializable from the intent but cast to String at every use, so a non-String extra
     * throws ClassCastException on the first request.
     */
    private Serializable orderid = null; //订单id
    /**
     * Update time as of the last load. It is forwarded as oldupdatetime to CommentActivity when
     * the order has not yet been commented.
     */
    private String oldupdatetime = "";
    private String planpickupWeek = ""; //星期
    private String planreturnWeek = ""; //星期
    private String talpayamount = "";  //支付金额
    private String totalbaseamount = "";//试驾费
    private String bond1 = ""; //押金
    private String bond2 = "";
    private String bond2statusnm = "";
    private String bond1statusnm = "";
    private String amount = "";
    private String sendtoaddress = "";
    private String returnfromaddress = "";
    private String returnfromlng = "";
    private String returnfromlat = "";
    private String sendtolng = "";
    private String sendtolat = "";
    private String bond1paymethodnm = "";
    private int btstatus = -1;
    private String reservedays = "";  //预计试驾时长
    /**
     * Both servicefee and refservicefee are filled from the same servicefee field in handleData.
     * PriceActivity gets servicefee only when pickuptype is "2", and refservicefee only when
     * returntype is "2".
     */
    private String servicefee = "";  //接车费用
    private String refservicefee = "";
    private String totaldiscount = ""; // 优惠金额
    private String pickuptype = "";
    private String returntype = "";
    private String itemtype = "";
    private String itemname = "";
    private String pickuptypenm = "";
    private String returncarstatus = "";
    private String linkurl1 = "";
    private String carcode = "";  //车辆code
    private String photo = "";  //颜色后的图片地址
    /**
     * Sent as oldupdatetime in the cancel request, so it always reflects the most recent detail
     * load.
     */
    private String updatetime = "";
    private String returnbaseamount = "";
    private String userid = "";
    private String coupondiscount = "";
    private LinearLayout line_want_car;
    private String pickuplocation = "";//用车城市
    /**
     * Set just before launching a screen that may change the order. onResume checks it to reload
     * the details exactly once on return.
     */
    private boolean isReset = false;
    /**
     * Last detail payload, null until the first response. fillData, the action-button branches,
     * show and postMark dereference it directly, so they depend on a detail response having
     * arrived.
     */
    private OrderDetailsBeen.Data data = null;
    /**
     * Used with status 21 to choose the signing path. Values 3 to 5 open ContractActivity and
     * values 0 to 2 open SignVerActivity.
     */
    private int bestsignstatus = 0;
    /**
     * String form of the whole detail response, built by CommonUtil.getObjectStr. It is forwarded
     * to CarSubsidiaryActivity, PriceActivity and DriverInfoModifyActivity, and stays empty until
     * loaded, which keeps the driver-info screen from opening.
     */
    private String dataBean = "";
    /**
     * commentflag picks between viewing and writing a comment after "0" handling by
     * StringUtil.splitZero. canceltips holds the prompt shown before cancelling.
     */
    private String commentflag = "", canceltips;
    /**
     * Order line items, cleared and refilled on each load. fillData counts the ones with itemtype
     * 66 as extra services.
     */
    private List<OrderDetailsBeen.Orderdetaillist> orderdetaillist = new ArrayList<>();
    private String refereephone = ""; //被推荐人Tel
    private String refereename = "";
    private String couponno = "";

    @Override
    protected void onResume() {
        super.onResume();

        // The flag is cleared before reloading so that each return from a child screen triggers
        // only one detail request. On first start it is false, because initView already loaded the
        // data.
        if (isReset) {
            isReset = false;
            initData();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_details_ts_dr;
    }


    @Override
    protected void initView() {
        // The presenter must exist before initData runs, because initData posts through it. The
        // order id must also be read first, since the request includes it.
        setAppBarStyle(AppBarStyle.GRAY_34);
        setImgAppBarRightIconResource(R.drawable.cell_white_2);
        presenter = new AppPresenter2<OrderDetailsActivity_2>(this, this);
        orderid = getIntent().getSerializableExtra(ORDERID);
        initData();

    }


    @Override
    protected void initListening() {
        // Each listed view goes through the base class's CLICK_PROXY, and onClick handles all of
        // their ids.
        ivMapCarDetails.setOnClickListener(CLICK_PROXY);
        btnResetPayOrder.setOnClickListener(CLICK_PROXY);
        btOrderCancellat.setOnClickListener(CLICK_PROXY);
        llSjfy.setOnClickListener(CLICK_PROXY);
        llOrderDetailExtraService.setOnClickListener(CLICK_PROXY);
        llOrderDetailBailstate.setOnClickListener(CLICK_PROXY);
        llCheckCarList.setOnClickListener(CLICK_PROXY);
        ll_re_add.setOnClickListener(CLICK_PROXY);
        imgAppBarRight.setOnClickListener(CLICK_PROXY);
    }

    private void initData() {
        // The member id comes from the "userInfo" preferences under "memberId" and is empty when
        // no user is stored. The same lookup is repeated for the request parameter below.
        userid = SharedPreferencesUtils.getString(this, "userInfo", "memberId", "");
        RequestParams params = new RequestParams(this);
        // onSuccess compares against this exact path string, so changing it here requires the same
        // change there.
        params.setRequestUrl("service/deepdriving/api/m.order.get.php");
        params.addParam("memberid", SharedPreferencesUtils.getString(this, "userInfo", "memberId", ""));
        params.addParam("orderid", (String) orderid);
        // The response is parsed as OrderDetailsBeen and reaches onSuccess, which passes its data
        // to handleData.
        presenter.doPost(params, OrderDetailsBeen.class);

    }

    /**
     * First step of cancelling. It fetches the short order info only to get the cancel prompt
     * text, and onSuccess then shows the confirmation dialog.
     */
    private void postSimple() {
        RequestParams params = new RequestParams(this);
        params.setRequestUrl("service/deepdriving/api/m.order.simple.get.php");
        params.addParam("orderid", (String) orderid);
        params.addParam("memberid", SharedPreferencesUtils.getString(this, "userInfo", "memberId", ""));
        presenter.doPost(params, SimpleOrderInfo.class);
    }

    /**
     * Copies the detail payload into fields, sets which state panel, buttons and labels show, and
     * finally calls fillData. data must be non-null; a null material or detail list would throw at
     * the addAll calls.
     */
    private void handleData(OrderDetailsBeen.Data data) {
        status = data.getStatus();
        bestsignstatus = data.getBestsignstatus();
        // Clearing before each addAll keeps repeated reloads from duplicating banner images and
        // service items.
        materiallist.clear();
        materiallist.addAll(data.getMateriallist());
        oldupdatetime = data.getUpdatetime();
        orderdetaillist.clear();
        orderdetaillist.addAll(data.getOrderdetaillist());
        brandnm = data.getBrandnm();
        seriesnm = data.getSeriesnm();
        typenm = data.getTypenm();
        storename = data.getStorename();
        pservicetimefrom = data.getPservicetimefrom();
        pservicetimeto = data.getPservicetimeto();
        pstorelogo = data.getPstorelogo();
        planpickuptime = data.getPlanpickuptime();
        planpickuptime.replace(" ", "");
        planpickupWeek = GetWeekByDateStrUtil.getWeekByDateStr(planpickuptime);
        planreturntime = data.getPlanreturntime();
        planreturntime.replace(" ", "");
        planreturnWeek = GetWeekByDateStrUtil.getWeekByDateStr(planreturntime);
        pickuplocation = data.getPickuplocation();
        sendtoaddress = data.getSendtoaddress();
        sendtolng = data.getSendtolng();
        returnfromaddress = data.getReturnfromaddress();
        returnfromlat = data.getReturnfromlat();
        returnfromlng = data.getReturnfromlng();
        sendtolat = data.getSendtolat();
        pstorelatitude = data.getPstorelatitude();
        Spstorelongitude = data.getPstorelongitude();
        name = data.getMembername();
        phoneMem = data.getPhone();
        codeId = data.getVipidno();

        statusnm = data.getStatusnm();
        orderno = data.getOrderno();

        rstorelogo = data.getRstorelogo();

        // Money values are passed through StringFormat.fmtMicrometer before being shown or
        // forwarded. dayprice and coupondiscount are numeric and are turned into strings with
        // String.valueOf first.
        dayprice = StringFormat.fmtMicrometer(String.valueOf(data.getDayprice()));
        returntypenm = data.getReturntypenm();
        pickupcode = data.getPickupcode();
        talpayamount = StringFormat.fmtMicrometer(data.getTotalpayamount());
        totalbaseamount = StringFormat.fmtMicrometer(data.getTotalbaseamount());
        bond1 = StringFormat.fmtMicrometer(data.getBond1());
        bond2statusnm = data.getBond2statusnm();
        bond1statusnm = data.getBond1statusnm();
        bond2 = StringFormat.fmtMicrometer(data.getBond2());
        bond1paymethodnm = data.getBond1paymethodnm();
        reservedays = String.valueOf(data.getReservedays());
        servicefee = data.getServicefee();
        refservicefee = data.getServicefee();
        totaldiscount = StringFormat.fmtMicrometer(data.getTotaldiscount());
        pickuptype = data.getPickuptype();
        returntype = data.getReturntype();
        pickuptypenm = data.getPickuptypenm();
        updatetime = data.getUpdatetime();
        returnbaseamount = data.getReturnbaseamount();
        coupondiscount = StringFormat.fmtMicrometer(String.valueOf(data.getCoupondiscount()));
        refereename = data.getRefereename();
        refereephone = data.getRefereephone();
        commentflag = data.getCommentflag();
        refereename = data.getRefereename();
        refereephone = data.getRefereephone();
        // Only the first comment entry is kept. Its stars, text and buy flag prefill
        // CommentActivity when the order has already been commented.
        if (data.getCommentlist() != null && data.getCommentlist().size() > 0) {
            carstars = data.getCommentlist().get(0).getCarstars();
            drivestars = data.getCommentlist().get(0).getDrivestars();
            servicestars = data.getCommentlist().get(0).getServicestars();
            contentCommtent = data.getCommentlist().get(0).getContent();
            buyflg = data.getCommentlist().get(0).getBuyflg();
        }
        // For these statuses the state panel shows. Both action buttons are hidden first, then
        // each rule below switches on what applies, so a reload never leaves a stale button from
        // the previous status.
        if (status == 10 || status == 20 || status == 21 || status == 30 || status == 31 || status == 40 || status == 41 || status == 42 || status == 50 || status == 51 || status == 52 || status == 53 || status == 80 || status == 81 || status == 89) {
            clOrderState.setVisibility(View.VISIBLE);
            btOrderCancellat.setVisibility(View.GONE);
            btnResetPayOrder.setVisibility(View.GONE);
            // Status 21 shows the button as online signing. Status 30 shows it as rent payment,
            // and status 41 as deposit payment.
            if (status == 21 && status != 41) {
                btnResetPayOrder.setVisibility(View.VISIBLE);
                btnResetPayOrder.setText("在线签约");
            }
            if (status == 30) {
                btnResetPayOrder.setVisibility(View.VISIBLE);
                btnResetPayOrder.setText("支付租金");
            }
            if (status == 41) {
                btnResetPayOrder.setText("支付押金");
                btnResetPayOrder.setVisibility(View.VISIBLE);
            }
            // For completed statuses, the button reads view review when commentflag resolves to
            // "1" and write review otherwise. onClick uses the same test to decide what to send.
            if (status == 80 || status == 81 || status == 89) {
                btnResetPayOrder.setVisibility(View.VISIBLE);
                if (TextUtils.equals(StringUtil.splitZero(commentflag), "1")) {
                    btnResetPayOrder.setText("查看评价");
                } else {
                    btnResetPayOrder.setText("评价本单");
                }
            }

            // Cancelling is offered for every listed status except the completed ones, 80, 81 and
            // 89.
            if (status == 10 || status == 20 || status == 21 || status == 30 || status == 31 || status == 40 || status == 41 || status == 42 || status == 50 || status == 51 || status == 52 || status == 53) {
                btOrderCancellat.setVisibility(View.VISIBLE);
            }


        } else {
            // Any status outside the list, including the initial -1, hides the whole state panel
            // with its buttons.
            clOrderState.setVisibility(View.GONE);
        }
        // Must run after the fields above are set, because fillData reads them rather than the
        // payload.
        fillData();

    }

    @Override
    public void onSuccess(String urlString, Object response) {
        Gson gson = new Gson();
        if ("service/deepdriving/api/m.order.get.php".equals(urlString)) {
            // The string form is stored before data is assigned and handled, so screens opened
            // later from onClick get the same payload that handleData processed.
            String dataBeanDetails = new CommonUtil().getObjectStr(gson, response);
            dataBean = dataBeanDetails;

            // Assigns the data field and handles it in one step. Later clicks and the rating flow
            // read this field.
            handleData(data = ((OrderDetailsBeen) response).getData());
        } else if ("service/deepdriving/api/m.order.comment.php".equals(urlString)) {

            // After a rating is posted, the order is reloaded so the status and comment flag
            // update.
            initData();
        } else if ("service/deepdriving/api/m.order.cancel.php".equals(urlString)) {
            // The stat text is converted to int, and only 0 counts as success. On success a toast
            // is shown and the order is reloaded so buttons reflect the cancelled state.
            if (StringUtil.toInt(((BaseBean) response).getStat()) == 0) {
                Toast.makeText(this, "取消成功", Toast.LENGTH_SHORT).show();
                initData();
            } else {
                Toast.makeText(this, "取消失败", Toast.LENGTH_SHORT).show();
            }
        } else if ("service/deepdriving/api/m.order.simple.get.php".equals(urlString)) {
            SimpleOrderInfo info = (SimpleOrderInfo) response;
            // Missing data or a missing prompt shows a data-error toast and stops, so no dialog or
            // cancel request follows.
            if (info.getData() == null) {
                ToastUtil.showToast("数据错误");
                return;
            }
            if (info.getData().getCanceltips() == null) {
                ToastUtil.showToast("数据错误");
                return;
            }
            canceltips = info.getData().getCanceltips();
            // An empty prompt falls back to a fixed question asking whether to cancel the order.
            if (canceltips.isEmpty()) {
                canceltips = "是否取消订单？";
            }
            // Only a confirming click dismisses the dialog and calls cancellatOrder. Any other
            // outcome is left to CommomDialog and sends nothing.
            new CommomDialog(this, R.style.dialog, canceltips, "取消", "确定", new CommomDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        dialog.dismiss();
                        cancellatOrder();
                    }
                }
            }).setTitle("温馨提示").show();
        }
    }

    private void fillData() {

        // The banner loader crops images to fill their slot. The URL list is rebuilt from
        // materiallist on each load, so an empty list gives an empty banner.
        GlideImageLoader glideImageLoader = new GlideImageLoader();
        glideImageLoader.setContentScaleType(ImageView.ScaleType.CENTER_CROP);
        banner.setImages(getBannerImg()).setImageLoader(glideImageLoader).start();

        btOrderDetailCarState.setText(statusnm);
        // The status remark is read straight from data, unlike the other labels, which come from
        // fields copied in handleData.
        tvOrderDetailCarStateDetail.setText(data.getStatusremarks());
        tvOrderDetailBrandnmSeriesnm.setText(brandnm + seriesnm);
        tvOrderDetailStyle.setText(typenm);
        tvOrderDetailStorenm.setText(storename);
        tvOrderDetailBusinessTime.setText("营业时间：" + pservicetimefrom + " - " + pservicetimeto);
        // Both times are parsed with the pattern yyyy-MM-dd HH:mm and shown as month, day and
        // time. The duration label comes from StringUtil.getTimeDiff applied to
        // DateUtils.timeDifference, with the return time passed first.
        Date pickTime = DateUtils.parseDate(planpickuptime, "yyyy-MM-dd HH:mm");
        Date returnTime = DateUtils.parseDate(planreturntime, "yyyy-MM-dd HH:mm");
        tvPickTime.setText(DateUtils.getTransformString(pickTime, "MM月dd日 HH:mm"));
        tvReturnTime.setText(DateUtils.getTransformString(returnTime, "MM月dd日 HH:mm"));
        String ails = StringUtil.getTimeDiff(DateUtils.timeDifference(returnTime, pickTime));
        tvSelectTime.setVisibility(View.VISIBLE);
        tvSelectTime.setText(ails);
        tvOrderDetailStoreaddress.setText(pickuplocation);
        tvOrderDetailOrderno.setText(orderno);
        tvOrderDetailTestdrivecost.setText("￥" + talpayamount);
        // With no referrer name and no phone, the row can be tapped to add one. Otherwise it shows
        // the name, a space and the phone, and stays disabled.
        if (TextUtils.isEmpty(refereename) && TextUtils.isEmpty(refereephone)) {
            ll_re_add.setEnabled(true);
            imReAdd.setVisibility(View.VISIBLE);
            textReAdd.setText("");
        } else {
            imReAdd.setVisibility(View.GONE);
            ll_re_add.setEnabled(false);
            textReAdd.setText(refereename + " " + refereephone);
        }
        // Counts line items whose itemtype parses to 66. For example, three items with types 66,
        // 10 and 66 give i = 2 and the label "2项", while zero matches show the none text.
        int i = 0;
        for (int i1 = 0; i1 < orderdetaillist.size(); i1++) {
            if (StringUtil.toInt(orderdetaillist.get(i1).getItemtype()) == 66) {
                i++;
            }
        }
        if (i == 0) {
            tvOrderDetailExtraService.setText("暂无");
        } else {
            tvOrderDetailExtraService.setText(i + "项");
        }
        //计算图片大小
        setImg();
        // setViewMap must come before setMapData. setMapData calls notifyDataSetChanged on
        // mapListAdapter, which intXRC creates during the first setViewMap.
        setViewMap();
        setMapData();


    }

    /**
     * Loads two images: a static map of the store from the Baidu static image service, and the
     * store logo.
     */
    private void setImg() {

        // Usable width is the screen width minus two dp_10 and two dp_15 margins, capped at 1024
        // pixels. For example, a 1080 px screen with margins of 30 and 45 px gives 1080 - 60 - 90
        // = 930.
        int width = CommonUtil.getScreenWidth(this) - getResources().getDimensionPixelOffset(R.dimen.dp_10) * 2 - getResources().getDimensionPixelOffset(R.dimen.dp_15) * 2;
        if (width > 1024) {
            width = 1024;
        }
        // Height keeps a 65:29 ratio with integer division. 930 gives 26970 / 65 = 414, and the
        // 1024 cap gives 456. The map is centred on the store longitude and latitude, in that
        // order, with one marker at the same point.
        String mapWidthAndHei = "http://api.map.baidu.com/staticimage?width=" + width + "&height=" + ((width * 29) / 65)
                + "&center=" + Spstorelongitude + "," + pstorelatitude + "&zoom=13&markers=" + Spstorelongitude + "," + pstorelatitude + "&markerStyles=0xBF0021";
        // The map load is tied to the application context, so it is not cancelled with this
        // activity. The placeholder also serves as the error image.
        Glide.with(getApplicationContext()).load(mapWidthAndHei)
                .placeholder(R.drawable.thlogoimg).error(R.drawable.thlogoimg)
                .into(ivMapCarDetails);
        // The logo path from the server is relative and is prefixed with Constant.URL_IMAGE. A
        // placeholder shows until the load finishes.
        String storeLogoWidthHei = Constant.URL_IMAGE + pstorelogo;
        Glide.with(this).load(storeLogoWidthHei).dontAnimate().placeholder(R.drawable.store_logo).into(ivOrderDetailStorelogo);
    }

    private RecyclerView xrc_map;
    private View viewMap, mapSheetView, mGaodeBtn, mBaiduBtn, mTencentBtn, mCancel2Btn;
    private MapListAdapter mapListAdapter;
    private Dialog dialog;
    private Dialog dialogMap;//选择地图
    private TextView text_dialog_title;
    private ImageView image_photo_show, image_car_buy, image_car_buy_no;
    private StarBar order_star_evaluate;
    private BottomSheetPop mBottomSheetPop;

    /**
     * Each load inflates a fresh map-choice sheet. dialogMap is nulled whenever it is dismissed,
     * so the next showMap builds its dialog around this latest view.
     */
    private void setViewMap() {
        viewMap = LayoutInflater.from(this).inflate(R.layout.map_navagation_sheet, null);
        xrc_map = (RecyclerView) viewMap.findViewById(R.id.xrc_map);
        intXRC();
    }

    private List<OrderDetailsBeen.Materiallist> materiallist = new ArrayList<>();
    private String brandnm = "";
    private String seriesnm = "";

    /**
     * Builds full banner image URLs by prefixing Constant.URL_IMAGE to each material link, keeping
     * server order.
     */
    public List<String> getBannerImg() {
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < materiallist.size(); i++) {
            OrderDetailsBeen.Materiallist materiallist1 = materiallist.get(i);
            String img = Constant.URL_IMAGE + materiallist1.getLinkurl();
            urls.add(img);
        }
        return urls;
    }

    @Override
    public void showMsg(String msg, int stat, String errorCode) {
        // A non-empty errorCode with stat 5 opens the login screen. Other stats with an error code
        // show an order-not-found toast. With no error code, the stat number itself is shown.
        if (!TextUtils.isEmpty(errorCode)) {
            if (stat == 5) {
                ActivityUtil.getInstance().onNext(this, LoginVerActivity.class);
            } else {
                ToastUtil.showToast("订单不存在!");
            }
        } else {
            ToastUtil.showToast(String.valueOf(stat));
        }
    }

    /**
     * Lays out the map-app choices horizontally and binds the click handler. The listener is set
     * again on each call because the RecyclerView is new after each inflate.
     */
    private void intXRC() {
        xrc_map.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        if (mapListAdapter == null) {
            // The adapter is created once and reused across reloads. It keeps the mapList
            // instance, which setMapData refills in place, so mapList must never be replaced with
            // a new list.
            mapListAdapter = new MapListAdapter(this, mapList);
        }
        xrc_map.setAdapter(mapListAdapter);
        mapListAdapter.setOnItemClickListener(new MapListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent();

                // The store coordinates are converted with GPSUtil.bd09_To_Gcj02 from latitude and
                // longitude, and the two results are used as latitude and longitude for the Amap,
                // Google and Tencent intents.
                double[] location02 = GPSUtil.bd09_To_Gcj02(StringUtil.toDouble(pstorelatitude), StringUtil.toDouble(Spstorelongitude));
                switch (StringUtil.toInt(mapList.get(position))) {
                    case 1://1高德应用
                        intent.setAction("android.intent.action.VIEW");
                        intent.addCategory("android.intent.category.DEFAULT");
                        // Opens the Amap viewer on the converted point, labelled with the store
                        // name.
                        intent.setData(Uri.parse("androidamap://viewMap?sourceApplication=appname" + "&poiname=" + storename +
                                "&lat=" + String.valueOf(location02[0]) + "&lon=" + String.valueOf(location02[1]) + "&dev=0"));
                        startActivity(intent);
                        break;
                    case 2://2谷歌应用
                        // Starts Google Maps navigation to the converted point. The intent is
                        // limited to that package, and setMapData lists this entry only when the
                        // package is available.
                        Uri uri = Uri.parse("google.navigation:q=" + String.valueOf(location02[0]) + "," + String.valueOf(location02[1]));
                        Intent intent_1 = new Intent(Intent.ACTION_VIEW, uri);
                        intent_1.setPackage("com.google.android.apps.maps");
                        startActivity(intent_1);

                        break;
                    case 3://3百度应用
                        // The Baidu marker uses the raw store latitude and longitude, not the
                        // converted pair, with the store name as both title and content.
                        intent.setData(Uri.parse("baidumap://map/marker?" + "location=" + pstorelatitude + "," + Spstorelongitude +
                                "&title=" + storename + "&content=" + storename + "&traffic=on"));
                        startActivity(intent);
                        break;
                    case 4://4tencent
                        intent.setAction("android.intent.action.VIEW");
                        intent.addCategory("android.intent.category.DEFAULT");
                        // Tencent Map plans a driving route to the store name at the converted
                        // coordinates.
                        intent.setData(Uri.parse("qqmap://map/routeplan?type=drive" + "&to=" + storename +
                                "&tocoord=" + String.valueOf(location02[0]) + "," + String.valueOf(location02[1])));
                        startActivity(intent);

                        break;
                    // Entry 5 appears only when none of the four map apps is found. Clicking it
                    // does nothing and leaves the dialog open, because the dismissal below skips
                    // 5.
                    case 5://5没有安装地图的网页

                        break;
                    default:
                        break;
                }
                // After launching an app, the dialog is dismissed and dropped so the next showMap
                // builds a new one.
                if (dialogMap != null) {
                    if (StringUtil.toDouble(mapList.get(position)) != 5) {
                        dialogMap.dismiss();
                        dialogMap = null;
                    }
                }
            }
        });
    }

    /**
     * Builds the map-choice dialog lazily and shows it if it is not already showing. Every close
     * path nulls dialogMap, so a later call starts from the newest sheet view.
     */
    private void showMap() {
        if (dialogMap == null) {
            dialogMap = new Dialog(this, R.style.AnimationPreview);
            Window window = dialogMap.getWindow();
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = window.getAttributes();
            Point point = new Point();
            getWindowManager().getDefaultDisplay().getSize(point);
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // The dialog takes five sixths of the screen width, computed with integer division
            // first. A 1080 px width gives 1080 / 6 * 5 = 900.
            lp.width = point.x / 6 * 5;
            dialogMap.setCanceledOnTouchOutside(true);
            if (viewMap != null) {
                // A view can have only one parent. If the sheet is still attached to an older
                // dialog's content, it is detached first so setContentView does not throw.
                if (viewMap.getParent() != null) {
                    ((ViewGroup) viewMap.getParent()).removeView(viewMap);// 把布局从整个布局结构中移除
                }
            }
            dialogMap.setContentView(viewMap);
            View cancel_btn = viewMap.findViewById(R.id.cancel_btn_map);
            cancel_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialogMap != null) {
                        dialogMap.dismiss();
                        dialogMap = null;
                    }
                }
            });
            // Any dismissal, including a tap outside, clears dialogMap so the dialog is rebuilt on
            // the next request.
            dialogMap.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (dialogMap != null) {
                        dialogMap.dismiss();
                        dialogMap = null;
                    }
                }
            });
        }

        if (!dialogMap.isShowing()) {
            dialogMap.show();
        }

    }

    /**
     * Map-app codes in display order: "1" Amap, "2" Google Maps, "3" Baidu Map, "4" Tencent Map,
     * and "5" when none is installed. intXRC's switch and dismissal rule depend on these values.
     */
    private List<String> mapList = new ArrayList<>();
    private String phoneMem = "";

    /**
     * Rebuilds the list of installed map apps and refreshes the adapter. mapListAdapter must
     * already exist.
     */
    private void setMapData() {
        mapList.clear();
        boolean iGaode = false;
        boolean iBaiDu = false;
        boolean iGoole = false;
        boolean iTencent = false;
        // Each pass appends the first app in the fixed order Amap, Google, Baidu, Tencent that is
        // installed and not yet added. With only Google and Tencent present, the passes add "2",
        // then "4", then nothing twice, giving ["2", "4"]. Four passes are enough for all four
        // apps.
        for (int i = 0; i < 4; i++) {
            int i1 = mapList.size();
            if (AppUtil.isAvailable(this, "com.autonavi.minimap") && !iGaode) {
                iGaode = true;
                mapList.add(i1, "1");
            } else if (AppUtil.isAvailable(this, "com.google.android.apps.maps") && !iGoole) {
                iGoole = true;
                mapList.add(i1, "2");
            } else if (AppUtil.isAvailable(this, "com.baidu.BaiduMap") && !iBaiDu) {
                iBaiDu = true;
                mapList.add(i1, "3");
            } else if (AppUtil.isAvailable(this, "com.tencent.map") && !iTencent) {
                iTencent = true;
                mapList.add(i1, "4");
            }
        }

        // An empty result gets the single fallback entry "5".
        if (mapList.size() < 1) {
            int i1 = mapList.size();
            mapList.add(i1, "5");
        }
        mapListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.map_car_details:
                // Without a store latitude no map is offered, and a toast reports incomplete
                // vehicle information.
                if (TextUtils.isEmpty(pstorelatitude)) {
                    ToastUtil.showToast("车辆信息不完整");
                    return;
                }
                showMap();
                break;
            case R.id.image_back:
                finish();
                break;
            case R.id.btn_reset_pay_order:
                // Every branch of the action button marks the order for reload, because each
                // target screen can change its status.
                isReset = true;
                //继续支付
                LogUtil.e("11111", status);
                LogUtil.e("111112", bestsignstatus);
                // Status 21 with sign status 3 to 5 opens ContractActivity. The rent line takes
                // the total pay amount, its seqid comes from the first order item or falls back to
                // "1", and its pay type is "11".
                if (status == 21 && (bestsignstatus == 3 || bestsignstatus == 4 || bestsignstatus == 5)) {

                    PayDetailListInfo.PaydetaillistBean paydetaillistBean = new PayDetailListInfo.PaydetaillistBean();
                    List<PayDetailListInfo.PaydetaillistBean> paydetaillist = new ArrayList<>();
                    List<PayDetailListInfo.PaydetaillistBean> paydetaillistLit = new ArrayList<>();
                    if (data.getOrderdetaillist().size() > 0) {
                        paydetaillistBean.setSeqid(data.getOrderdetaillist().get(0).getSeqid());
                    } else {
                        paydetaillistBean.setSeqid("1");
                    }
                    paydetaillistBean.setAmount(data.getTotalpayamount());
                    paydetaillistBean.setPaytype("11");
                    CommonUtil commonUtil = new CommonUtil();
                    Gson gson = new Gson();
                    PayDetailListInfo.PaydetaillistBean paydetaillistLitBean2 = new PayDetailListInfo.PaydetaillistBean();
                    // The discount line always has seqid "1" and stage "1". Its amount and pay
                    // type "8" are set only when the total discount parses to more than zero, so
                    // with no discount it carries no amount.
                    if (StringUtil.toDouble(data.getTotaldiscount()) <= 0) {
                        paydetaillistLitBean2.setSeqid("1");
                    } else {
                        paydetaillistLitBean2.setSeqid("1");
                        paydetaillistLitBean2.setAmount(data.getTotaldiscount());
                        paydetaillistLitBean2.setPaytype("8");
                    }
                    paydetaillistLitBean2.setStage("1");
                    paydetaillistLit.add(0, paydetaillistLitBean2);
                    //优惠
                    String pd = commonUtil.getObjectStr(gson, paydetaillistLit);
                    paydetaillist.add(0, paydetaillistBean);
                    //租金
                    String paydetaillist2 = commonUtil.getObjectStr(gson, paydetaillist);
                    // Period text made of both planned times in month, day and time form, joined
                    // by the Chinese word for "to". name and codeId, set in handleData, go along
                    // with it.
                    plantime = DateUtils.getTransformString(DateUtils.parseDate(data.getPlanpickuptime(), "yyyy-MM-dd HH:mm"), "MM月dd日HH:mm") + " 至 " + DateUtils.getTransformString(DateUtils.parseDate(data.getPlanreturntime(), "yyyy-MM-dd HH:mm"), "MM月dd日HH:mm");

                    Intent intent_sing = new Intent(this, ContractActivity.class);
                    intent_sing.putExtra("orderid", orderid);
                    intent_sing.putExtra("nameCar", data.getBrandnm() + data.getSeriesnm());
                    intent_sing.putExtra("typeCar", data.getTypenm());
                    intent_sing.putExtra("carShop", "用车门店: " + data.getStorename());
                    intent_sing.putExtra("carTime", plantime);
                    // The total is parsed as double and formatted with two decimals, so "1234.5"
                    // becomes "¥1234.50".
                    intent_sing.putExtra("totalPrice", "¥" + (new DecimalFormat("0.00")).format(StringUtil.toDouble(data.getTotalpayamount())));
                    // The extra named paydetaillist carries the discount-line JSON, and
                    // paydetaillistLit carries the rent-line JSON. Receiving screens read them
                    // under these keys.
                    intent_sing.putExtra("paydetaillist", pd);
                    intent_sing.putExtra("paydetaillistLit", paydetaillist2);
                    intent_sing.putExtra("name", name);
                    intent_sing.putExtra("codeId", codeId);
                    isReset = true;
                    startActivity(intent_sing);
                } else if (status == 21 && (bestsignstatus == 0 || bestsignstatus == 1 || bestsignstatus == 2)) {
                    PayDetailListInfo.PaydetaillistBean paydetaillistBean = new PayDetailListInfo.PaydetaillistBean();
                    List<PayDetailListInfo.PaydetaillistBean> paydetaillist = new ArrayList<>();
                    if (data.getOrderdetaillist().size() > 0) {
                        paydetaillistBean.setSeqid(data.getOrderdetaillist().get(0).getSeqid());
                    } else {
                        paydetaillistBean.setSeqid("1");
                    }
                    paydetaillistBean.setAmount(data.getTotalbaseamount());
                    paydetaillistBean.setPaytype("11");
                    CommonUtil commonUtil = new CommonUtil();
                    Gson gson = new Gson();
                    List<PayDetailListInfo.PaydetaillistBean> paydetaillistLit = new ArrayList<>();

                    PayDetailListInfo.PaydetaillistBean paydetaillistLitBean2 = new PayDetailListInfo.PaydetaillistBean();
                    if (StringUtil.toDouble(data.getTotaldiscount()) <= 0) {
                        paydetaillistLitBean2.setSeqid("1");
                    } else {
                        paydetaillistLitBean2.setSeqid("1");
                        paydetaillistLitBean2.setAmount(data.getTotaldiscount());
                        paydetaillistLitBean2.setPaytype("8");
                    }
                    paydetaillistLitBean2.setStage("1");
                    paydetaillistLit.add(0, paydetaillistLitBean2);
                    String pd = commonUtil.getObjectStr(gson, paydetaillistLit);
                    paydetaillist.add(0, paydetaillistBean);
                    String paydetaillist2 = commonUtil.getObjectStr(gson, paydetaillist);
                    plantime = DateUtils.getTransformString(DateUtils.parseDate(data.getPlanpickuptime(), "yyyy-MM-dd HH:mm"), "MM月dd日HH:mm") + " 至 " + DateUtils.getTransformString(DateUtils.parseDate(data.getPlanreturntime(), "yyyy-MM-dd HH:mm"), "MM月dd日HH:mm");

                    Intent intent_sing = new Intent(this, SignVerActivity.class);
                    intent_sing.putExtra("nameCar", data.getBrandnm() + data.getSeriesnm());
                    intent_sing.putExtra("typeCar", data.getTypenm());
                    intent_sing.putExtra("carShop", "用车门店: " + data.getStorename());
                    intent_sing.putExtra("carTime", plantime);
                    intent_sing.putExtra("orderid", orderid);
                    intent_sing.putExtra("totalPrice", "¥" + (new DecimalFormat("0.00")).format(StringUtil.toDouble(data.getTotalpayamount())));
                    intent_sing.putExtra("paydetaillist", pd);
                    intent_sing.putExtra("paydetaillistLit", paydetaillist2);
                    intent_sing.putExtra("name", name);
                    intent_sing.putExtra("phone", phoneMem);
                    intent_sing.putExtra("codeId", codeId);
                    isReset = true;
                    startActivity(intent_sing);
                } else if (status == 30) {
                    if (data != null) {
                        PayDetailListInfo.PaydetaillistBean paydetaillistBean = new PayDetailListInfo.PaydetaillistBean();
                        List<PayDetailListInfo.PaydetaillistBean> paydetaillist = new ArrayList<>();

                        if (data.getOrderdetaillist().size() > 0) {
                            paydetaillistBean.setSeqid(data.getOrderdetaillist().get(0).getSeqid());
                        } else {
                            paydetaillistBean.setSeqid("1");
                        }
                        paydetaillistBean.setAmount(data.getTotalpayamount());
                        paydetaillistBean.setPaytype("11");
                        CommonUtil commonUtil = new CommonUtil();
                        Gson gson = new Gson();
                        List<PayDetailListInfo.PaydetaillistBean> paydetaillistLit = new ArrayList<>();
                        PayDetailListInfo.PaydetaillistBean paydetaillistLitBean2 = new PayDetailListInfo.PaydetaillistBean();
                        if (StringUtil.toDouble(data.getTotaldiscount()) <= 0) {
                            paydetaillistLitBean2.setSeqid("1");
                        } else {
                            paydetaillistLitBean2.setSeqid("1");
                            paydetaillistLitBean2.setAmount(data.getTotaldiscount());
                            paydetaillistLitBean2.setPaytype("8");
                        }
                        paydetaillistLitBean2.setStage("1");
                        paydetaillistLit.add(0, paydetaillistLitBean2);
                        String pd = commonUtil.getObjectStr(gson, paydetaillistLit);

                        paydetaillist.add(0, paydetaillistBean);
                        String paydetaillist2 = commonUtil.getObjectStr(gson, paydetaillist);
                        plantime = DateUtils.getTransformString(DateUtils.parseDate(data.getPlanpickuptime(), "yyyy-MM-dd HH:mm"), "MM月dd日HH:mm") + " 至 "
                                + DateUtils.getTransformString(DateUtils.parseDate(data.getPlanreturntime(), "yyyy-MM-dd HH:mm"), "MM月dd日HH:mm");
                        Intent intent_sing = new Intent(this, Check_PayActivity2.class);
                        intent_sing.putExtra("orderid", orderid);
                        isReset = true;
                        startActivity(intent_sing);
                    }
                } else if (status == 41) {
                    Intent intent1 = new Intent(this, PayDepositActivity.class);
                    intent1.putExtra("orderid", orderid);
                    startActivity(intent1);
                } else if (status == 80 || status == 81 || status == 89) {
                    Intent intent1 = new Intent(this, CommentActivity.class);
                    intent1.putExtra("commentflag", commentflag);
                    if (TextUtils.equals(StringUtil.splitZero(commentflag), "1")) {
                        intent1.putExtra("carstars", carstars);
                        intent1.putExtra("drivestars", drivestars);
                        intent1.putExtra("servicestars", servicestars);
                        intent1.putExtra("content", contentCommtent);
                        intent1.putExtra("buyflg", buyflg);

                    } else {
                        intent1.putExtra("orderid", orderid);
                        intent1.putExtra("oldupdatetime", oldupdatetime);
                    }
                    startActivity(intent1);

                }
                break;
            case R.id.ll_check_car_list:
                // Forwards the order id and the serialized detail response to the vehicle-item
                // screen.
                ActivityUtil.getInstance().onNext(this, CarSubsidiaryActivity.class, ORDERID, (String) orderid, "orderdetaillist", dataBean);
                break;
            case R.id.bt_order_cancellat:
                // Cancelling starts by fetching the prompt text. The actual cancel request is sent
                // only from the confirmation dialog built in onSuccess.
                postSimple();
                break;

            case R.id.tv_order_detail_user_info:
                Intent intent = new Intent(this, DriverInfoModifyActivity.class);
                // The driver-info screen opens only after a detail response has filled dataBean.
                if (!TextUtils.isEmpty(dataBean)) {
                    intent.putExtra("dataBean", dataBean);
                    startActivity(intent);
                }
                break;
            case R.id.ll_order_detail_bailstate:
                Intent intent2 = new Intent(this, BailStateActivity.class);
                intent2.putExtra("bond1", bond1);
                intent2.putExtra("bond2", bond2);
                intent2.putExtra("bond2statusnm", bond2statusnm);
                intent2.putExtra("bond1statusnm", bond1statusnm);
                startActivity(intent2);
                break;
            case R.id.ll_order_detail_extra_service:

                isReset = true;
                // The extras keep keys named pickuplocation, Spstorelongitude and pstorelatitude,
                // but carry the send-to address and coordinates, plus the return-from point,
                // types, times and status.
                Intent intent_extra = new Intent(this, AddedServiceActivity.class);
                intent_extra.putExtra("pickuplocation", sendtoaddress);
                intent_extra.putExtra("Spstorelongitude", sendtolng);
                intent_extra.putExtra("pstorelatitude", sendtolat);

                intent_extra.putExtra("servicefee", servicefee);
                intent_extra.putExtra("returnfromlat", returnfromlat);
                intent_extra.putExtra("returnfromlng", returnfromlng);

                intent_extra.putExtra("pickuptype", pickuptype);
                intent_extra.putExtra("returntype", returntype);
                intent_extra.putExtra("status", status);
                intent_extra.putExtra("planreturntime", planreturntime);
                intent_extra.putExtra("planpickuptime", planpickuptime);
                intent_extra.putExtra("returnfromaddress", returnfromaddress);
                intent_extra.putExtra("orderid", (String) orderid);
                LogUtil.e("1111111", sendtoaddress);
                startActivity(intent_extra);
                break;
            case R.id.ll_re_add:
                isReset = true;
                // The row is disabled once a referrer exists, so this runs only when adding a
                // first referrer. The order reloads on return.
                ActivityUtil.getInstance().onNext(this, AddReferrerActivity.class, "orderid", (String) orderid);
                break;
            case R.id.ll_sjfy:

                // Opens the price breakdown in mode 2 with the serialized order. The fees are
                // added only for pickup or return types equal to "2".
                Intent intent_price = new Intent(this, PriceActivity.class);
                intent_price.putExtra("priceDetail", dataBean);
                intent_price.putExtra("mode", 2);
                if (TextUtils.equals(pickuptype, "2")) {
                    intent_price.putExtra("servicefee", servicefee);
                }
                if (TextUtils.equals(returntype, "2")) {
                    intent_price.putExtra("refservicefee", refservicefee);
                }
                intent_price.putExtra("pickuptype", pickuptype);
                intent_price.putExtra("returntype", returntype);
                startActivity(intent_price);
                break;
            case R.id.img_app_bar_right:
                // Opens the dialer with the fixed service number held in phone.
                diallPhone(phone);
                break;
            case R.id.image_car_buy:
                // Clicks from the rating dialog's yes and no icons arrive here because show
                // registers this activity as their listener. Yes sets buyflg to "1" and no sets it
                // to "2", and each swaps the check icon between the two.
                isAgree = true;
                if (isAgree) {
                    buyflg = "1";
                    image_car_buy.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.checkture));
                    image_car_buy_no.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.circle_no_select));
                }
                break;
            case R.id.image_car_buy_no:
                isAgree = false;
                if (!isAgree) {
                    buyflg = "2";
                    image_car_buy.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.circle_no_select));
                    image_car_buy_no.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.checkture));
                }
                break;
            default:
                break;
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in. No call is placed, so no call
     * permission is needed.
     */
    public void diallPhone(String numberPhone) {
        Intent phoneIntent = new Intent("android.intent.action.DIAL");
        phoneIntent.setData(Uri.parse("tel:" + numberPhone));
        startActivity(phoneIntent);
    }

    private int statusBarHeight1;


    /**
     * Builds and shows a rating dialog with a star bar, a buy-intent choice and the first order
     * image, then posts the rating through postMark on confirm.
     */
    private void show(String title) {
        // Each opening starts with buy intent "2" (no) and the star bar at 5. carstars is not
        // reset, so it changes only when the star bar reports a change.
        buyflg = "2";
        isAgree = false;
        if (dialog != null) {
            dialog = null;
        }
        dialog = new Dialog(this, R.style.AnimationPreview);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_common_dialog_judge, null);
        text_dialog_title = (TextView) view.findViewById(R.id.text_dialog_title);
        image_photo_show = (ImageView) view.findViewById(R.id.image_photo_show);
        image_car_buy = (ImageView) view.findViewById(R.id.image_car_buy);
        image_car_buy_no = (ImageView) view.findViewById(R.id.image_car_buy_no);
        line_want_car = (LinearLayout) view.findViewById(R.id.line_want_car);
        order_star_evaluate = (StarBar) view.findViewById(R.id.order_star_evaluate);
        line_want_car.setVisibility(View.VISIBLE);
        order_star_evaluate.setVisibility(View.VISIBLE);
        order_star_evaluate.setIntegerMark(true);
        image_car_buy.setOnClickListener(this);
        image_car_buy_no.setOnClickListener(this);

        text_dialog_title.setText(title);
        order_star_evaluate.setStarMark(5);


        // The confirm click toasts and keeps the dialog open when buyflg is empty. Otherwise it
        // dismisses and drops the dialog before posting the rating.
        view.findViewById(R.id.text_dialog_define_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(buyflg)) {
                    ToastUtil.showToast("请选择是否有购买车辆意向");
                    return;
                }
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
                postMark();
                isAgree = false;
            }
        });
        // Cancel closes the dialog and resets the buy choice to "2" without sending anything.
        view.findViewById(R.id.text_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
                isAgree = false;
                buyflg = "2";
            }
        });

        // Star changes are kept in carstars, which postMark sends under two parameter names.
        order_star_evaluate.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                carstars = String.valueOf(mark);
            }
        });
        dialog.setContentView(view);
        Window dialogWin1 = dialog.getWindow();
        dialogWin1.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp1 = dialogWin1.getAttributes();
        Point point1 = new Point();
        getWindowManager().getDefaultDisplay().getSize(point1);
        lp1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The dialog takes four fifths of the screen width, computed with integer division first.
        // A 1080 px width gives 1080 / 5 * 4 = 864.
        lp1.width = point1.x / 5 * 4;
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // Any dismissal clears the dialog field, so the next show builds a fresh one.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog1) {
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        });

        // The first material image, when there is one, is shown above the stars. Otherwise the
        // image view is hidden.
        if (data.getMateriallist().size() > 0) {
            image_photo_show.setVisibility(View.VISIBLE);
            Glide.with(this).load(Constant.URL_IMAGE +
                    data.getMateriallist().get(0).getLinkurl()).into(image_photo_show);
        } else {
            image_photo_show.setVisibility(View.GONE);
        }
    }

    /**
     * State of the rating dialog. servicestars, drivestars, contentCommtent and buyflg are also
     * filled from the first stored comment in handleData and forwarded to CommentActivity.
     */
    private boolean isAgree = false;
    private String servicestars = "", carstars = "", drivestars = "", contentCommtent = "",
            buyflg = "";

    /**
     * Posts the rating with the update time of the last loaded data. A success in onSuccess
     * reloads the order.
     */
    private void postMark() {
        RequestParams params = new RequestParams(this);
        params.setRequestUrl("service/deepdriving/api/m.order.comment.php");
        params.addParam("orderid", (String) orderid);
        params.addParam("oldupdatetime", data.getUpdatetime());
        params.addParam("carstars", carstars);
        // The same star value is sent both as carstars and as stars.
        params.addParam("stars", carstars);
        params.addParam("buyflg", buyflg);
        params.addParam("updateuserid", SharedPreferencesUtils.getString(this, "userInfo", "memberId", ""));
        presenter.doPost(params, BaseBean.class);
    }

    /**
     * phone is the number the app-bar button dials. codeId and name come from the member fields of
     * each load, and plantime is rebuilt on each signing click.
     */
    private String phone = "400-000-0000", codeId = "", plantime = "", name = "";

    /**
     * Fixed cancel type sent with every cancel request.
     */
    private String canceltype = "1";

    /**
     * Sends the cancel request with the update time and return base amount from the last load, and
     * a fixed reason. The result is checked in onSuccess.
     */
    private void cancellatOrder() {
        RequestParams params = new RequestParams(this);
        params.setRequestUrl("service/deepdriving/api/m.order.cancel.php");
        params.addParam("orderid", (String) orderid);
        params.addParam("oldupdatetime", updatetime);
        params.addParam("canceltype", canceltype);
        params.addParam("reason", "无");
        params.addParam("returnbaseamount", returnbaseamount);
        presenter.doPost(params, BaseBean.class);
    }
}
