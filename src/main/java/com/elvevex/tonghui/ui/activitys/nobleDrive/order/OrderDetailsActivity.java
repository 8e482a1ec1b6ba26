/*
 * Shows one chauffeured-ride order, fetched by its id, and lets the rider act on it according to
 * its state. initView reads the order id from the launching intent and posts the detail request.
 * The presenter reports back through onSuccess or showMsg. A successful detail reply is kept whole
 * as JSON for the price screen and unpacked by updateOrderDetailShowInfo, which picks rows and
 * buttons from the business type and status strings. Cancel and rating requests reuse the stored
 * order id and update time, and any success other than the detail load starts a fresh load, so the
 * screen redraws from the server after each change.
 */
package com.elvevex.tonghui.ui.activitys.nobleDrive.order;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFullScreenActivity;
import com.elvevex.tonghui.config.Constant;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.m7kf.KfStartHelper;
import com.elvevex.tonghui.model.been.BaseBean;
import com.elvevex.tonghui.model.entity.NOrderDetailInfo;
import com.elvevex.tonghui.presenter.AppPresenter2;
import com.elvevex.tonghui.ui.activitys.carInfo.CarPriceActivity;
import com.elvevex.tonghui.ui.activitys.login_register.LoginVerActivity;
import com.elvevex.tonghui.ui.activitys.personal.PayCardActivity;
import com.elvevex.tonghui.ui.view.AppView2;
import com.elvevex.tonghui.utils.ActivityManager;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.StringFormat;
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.widget.CommomDialog;
import com.elvevex.tonghui.widget.StarBar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Implements AppView2 so the presenter built in initView can hand parsed replies to onSuccess and
 * failures to showMsg. Clicks on every control registered here go through the single onClick
 * switch.
 */
public class OrderDetailsActivity extends BaseFullScreenActivity implements AppView2 {
    /**
     * 订单详情
     */

    @BindView(R.id.image_order_de_from_add)
    ImageView imageOrderDeFromAdd;
    @BindView(R.id.text_order_de_status)
    TextView textOrderDeStatus;
    @BindView(R.id.text_order_de_driver_name)
    TextView textOrderDeDriverName;
    @BindView(R.id.text_order_de_driver_star)
    TextView textOrderDeDriverStar;
    @BindView(R.id.text_order_de_detail_car)
    TextView textOrderDeDetailCar;
    @BindView(R.id.image_driver)
    CircleImageView imageDriver;
    @BindView(R.id.line_order_de_mess)
    LinearLayout lineOrderDeMess;
    @BindView(R.id.line_order_de_cell)
    LinearLayout lineOrderDeCell;
    @BindView(R.id.line_order_de_seriver)
    LinearLayout lineOrderDeSeriver;
    @BindView(R.id.text_order_de_node)
    TextView textOrderDeNode;
    @BindView(R.id.text_order_de_node_count)
    TextView textOrderDeNodeCount;
    @BindView(R.id.text_order_de_from_add_count)
    TextView textOrderDeFromAddCount;
    @BindView(R.id.text_order_de_from_to_count)
    TextView textOrderDeFromToCount;
    @BindView(R.id.text_order_de_passenger)
    TextView textOrderDePassenger;
    @BindView(R.id.text_order_de_passenger_count)
    TextView textOrderDePassengerCount;
    @BindView(R.id.text_order_de_pay_kind_count)
    TextView textOrderDePayKindCount;
    @BindView(R.id.text_order_de_pre_price)
    TextView textOrderDePrePrice;
    @BindView(R.id.text_order_de_pre_price_count)
    TextView textOrderDePrePriceCount;
    @BindView(R.id.text_order_de_num_count)
    TextView textOrderDeNumCount;
    @BindView(R.id.text_order_de_time)
    TextView textOrderDeTime;
    @BindView(R.id.btn_order_detail_order)
    Button btnOrderDetailOrder;
    @BindView(R.id.image_order_de_from_time)
    ImageView imageOrderDeFromTime;
    @BindView(R.id.text_order_de_from_time_count)
    TextView textOrderDeFromTimeCount;
    @BindView(R.id.image_order_de_to_time)
    ImageView image_order_de_to_time;
    @BindView(R.id.text_order_de_to_time_count)
    TextView textOrderDeToTimeCount;
    @BindView(R.id.rela_order_de_node)
    LinearLayout relaOrderDeNode;

    /**
     * Order id taken from the intent's orderid extra. It is sent with the detail, cancel and
     * comment requests, so it must be read before getData runs.
     */
    private String orderid = "";
    private AppPresenter2<OrderDetailsActivity> presenter;
    private Gson gson;
    private String goodsnm = "";
    private String viplevel = "";
    private String goodprice = "";
    /**
     * Sent unchanged with every comment request; no code here changes carstars or stars from 5.
     */
    private String carstars = "5";
    private String stars = "5";
    /**
     * Holds the server's driver rating after each load, then the value picked in the rating
     * dialog. postMark sends it as text, so a pick of 4 goes out as 4.0.
     */
    private double driverstars = 5;
    /**
     * Update time from the last detail reply, echoed back with cancel and comment requests. Only a
     * new detail load refreshes it, and onSuccess starts one after each of those requests
     * succeeds.
     */
    private String oldupdatetime = "";
    private String phone = "400-000-0000";
    private LinearLayout line_want_car;
    private StarBar order_star_evaluate;
    private TextView text_dialog_title;
    /**
     * Current rating dialog or null. Confirm, cancel and any dismissal clear it, so show() builds
     * a fresh one each time.
     */
    private Dialog dialog;
    /**
     * Selects which branch of updateOrderDetailShowInfo lays out the addresses and times. Values
     * other than 1, 2, 3, 5 and 6 leave only the shared fields filled.
     */
    private String businesstype = "";
    private String remarks = "";
    private String realdays = "";
    private String realhours = "";
    private String plateno = "";
    private String color = "";
    private String brandnm = "";
    private String typenm = "";
    private String synm = "";
    private String drivershownm = "";
    /**
     * Empty until an order with a driver loads. The call and message rows check it and show a
     * toast instead of acting.
     */
    private String driverphone = "";
    /**
     * The rating button appears only when this is 0 and the status is 50.
     */
    private String commentflag = "";
    /**
     * Status after StringUtil.splitZero, always compared as a string except for the badge colour.
     * It decides both the layout branch and what the pay button does when tapped.
     */
    private String status = "";
    /**
     * Whole detail reply as JSON, handed to CarPriceActivity. It stays empty until a load succeeds
     * with data, which the price icon checks.
     */
    private String dataStr = "";
    private String settletype = "";
    /**
     * True when the total real amount, parsed as a number, is above zero. In status 40 this
     * appends the already-deducted note to the price.
     */
    private boolean ispayPrice = false;
    /**
     * Cleared and refilled on every successful load. The price icon needs at least one entry here
     * as well as a non-empty dataStr.
     */
    private List<NOrderDetailInfo.DataBean.OrderdetaillistBean> orderdetaillist = new ArrayList<>();
    /**
     * Bar holding both action buttons. The reset in updateOrderDetailShowInfo hides it, and every
     * branch that reveals a button reveals this bar with it.
     */
    @BindView(R.id.rela_n_order_btn)
    RelativeLayout rela_n_order_btn;
    @BindView(R.id.line_order_de_from_to_count)
    LinearLayout line_order_de_from_to_count;
    @BindView(R.id.rela_order_de_to_time)
    LinearLayout relaOrderDeToTime;
    @BindView(R.id.text_order_de_passenger_num)
    TextView text_order_de_passenger_num;
    @BindView(R.id.btn_order_detail_order_pay)
    Button btnOrderDetailOrderPay;
    @BindView(R.id.star_n_order)
    StarBar starNOrder;
    /**
     * Marks that the order must be reloaded when this screen resumes. It is set before leaving for
     * login or recharge, and onResume consumes it.
     */
    private boolean isReset = false;

    @Override
    protected void initListening() {
    }

    @Override
    protected void initView() {
        //接收数据
        orderid = getIntent().getStringExtra("orderid");
        // The presenter must exist before getData, which posts through it.
        presenter = new AppPresenter2<>(this, this);
        gson = new Gson();
        // The request goes out before the click listeners are attached; its result arrives later
        // through onSuccess or showMsg.
        getData();
        setAppBarTitle("订单详情");
        setAppBarStyle(AppBarStyle.GRAY_34);
        lineOrderDeMess.setOnClickListener(this);
        lineOrderDeCell.setOnClickListener(this);
        lineOrderDeSeriver.setOnClickListener(this);
        btnOrderDetailOrder.setOnClickListener(this);
        btnOrderDetailOrderPay.setOnClickListener(this);
        findViewById(R.id.image_into_price_order).setOnClickListener(this);
    }

    /**
     * Posts the detail request with the saved member id and the order id, and asks the presenter
     * to parse the reply as NOrderDetailInfo. onSuccess recognises this reply by the same URL
     * string, so the two literals must stay identical.
     */
    private void getData() {
        RequestParams params = new RequestParams(this);
        params.setRequestUrl("service/viplimo/api/m.order.get.php");
        params.addParam("memberid", SharedPreferencesUtils.getString(this, "userInfo", "memberId", ""));
        params.addParam("orderid", orderid);
        presenter.doPost(params, NOrderDetailInfo.class);
    }


    @Override
    protected int getLayoutId() {
        // The activity registers with ActivityManager when the base class asks for its layout, and
        // onDestroy removes it again, so the two calls form a pair.
        ActivityManager.getInstance().addActivity(this);
        return R.layout.activity_order_details2;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().killActivity(this);
    }

    @Override
    public void onClick(View v) {
        // The base class sees the click first, then the switch handles this screen's ids.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.image_test_back:
                finish();
                break;
            case R.id.line_order_de_cell:
                // Call and message both need a driver phone from the last load. Without one they
                // stop at a toast.
                if (TextUtils.isEmpty(driverphone)) {
                    ToastUtil.showToast("暂无司机信息");
                    return;
                }
                diallPhone(driverphone);
                break;
            case R.id.line_order_de_mess:
                if (TextUtils.isEmpty(driverphone)) {
                    ToastUtil.showToast("暂无司机信息");
                    return;
                }
                sendSMS(driverphone);
                break;
            case R.id.line_order_de_seriver:
                //跳转到客服
                connectToKf();
                break;

            case R.id.image_into_price_order:
                // The price screen gets the full reply JSON with tag 2. Both checks must pass, so
                // a loaded order whose detail list is empty still shows the toast.
                if (TextUtils.isEmpty(dataStr)) {
                    ToastUtil.showToast("没有价格信息");
                    return;
                }
                if (orderdetaillist.size() < 1) {
                    ToastUtil.showToast("没有价格信息");
                    return;
                }
                ActivityUtil.getInstance().onNext(this, CarPriceActivity.class, "dataStr", dataStr, "tag", 2);

                break;
            case R.id.btn_order_detail_order:
                // Cancelling needs confirmation in a dialog. Only the confirm button dismisses it
                // and sends the cancel request, whose success reloads the order.
                new CommomDialog(this, R.style.dialog, "请三思而行~", "我再想想", "去意已决", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            dialog.dismiss();
                            cancelOrder();

                        }
                    }
                })
                        .setTitle("提示信息")
                        .show();

                break;
            case R.id.btn_order_detail_order_pay:
                // The action depends on the status from the last load, not on the button label. 40
                // goes to login or recharge, 50 opens the rating dialog, and 1, 2 or any other
                // value does nothing.
                switch (status) {
                    case "1":
                    case "2":
                        break;
                    case "40":
                        // Set before either branch, so the order reloads in onResume when the user
                        // comes back from login or from recharge.
                        isReset = true;
                        // Login state is read from the userInfo preferences; a logged-out user is
                        // sent to LoginVerActivity instead of the recharge screen.
                        if (!SharedPreferencesUtils.getBoolean(this, "userInfo", "isLogin", false)) {
                            ActivityUtil.getInstance().onNext(this, LoginVerActivity.class);
                            return;
                        } else {
                            //跳转到充值
                            ActivityUtil.getInstance().onNext(this, PayCardActivity.class);
                        }
                        break;
                    case "50":
                        //可以输入评价
                        show("轻点星星给本次订单评分");
                        break;
                }
                break;
        }
    }


    /**
     * Sends the rating with the order id, the update time from the last load and the member id as
     * the updater. With driverstars at 5.0 the driver value goes out as 5.0. A success reloads the
     * detail through onSuccess.
     */
    private void postMark() {
        RequestParams params = new RequestParams(this);
        params.setRequestUrl("service/viplimo/api/m.order.comment.php");
        params.addParam("orderid", orderid);
        params.addParam("oldupdatetime", oldupdatetime);
        params.addParam("carstars", carstars);
        params.addParam("stars", stars);
        params.addParam("driverstars", String.valueOf(driverstars));
        params.addParam("updateuserid", SharedPreferencesUtils.getString(this, "userInfo", "memberId", ""));
        presenter.doPost(params, BaseBean.class);
    }

    /**
     * Builds the rating dialog anew from layout_common_dialog_judge, hiding the want-car row and
     * showing the star bar preset to five. driverstars is reset to match, so confirming without
     * touching the stars posts 5.0.
     */
    private void show(String title) {
        if (dialog != null) {
            dialog = null;
        }
        dialog = new Dialog(this, R.style.AnimationPreview);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_common_dialog_judge, null);
        text_dialog_title = view.findViewById(R.id.text_dialog_title);
        line_want_car = view.findViewById(R.id.line_want_car);
        order_star_evaluate = view.findViewById(R.id.order_star_evaluate);
        line_want_car.setVisibility(View.GONE);
        order_star_evaluate.setVisibility(View.VISIBLE);
        order_star_evaluate.setIntegerMark(true);

        text_dialog_title.setText(title);
        order_star_evaluate.setStarMark(5.0f);
        driverstars = 5.0f;
        // Confirm closes the dialog first and then posts. The post reads only driverstars and the
        // stored order fields, not the dialog.
        view.findViewById(R.id.text_dialog_define_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //请求数据
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
                postMark();
            }
        });
        // Cancel closes without posting. Any picked value stays in driverstars until the next
        // successful load overwrites it.
        view.findViewById(R.id.text_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        });

        order_star_evaluate.setOnStarChangeListener(new StarBar.OnStarChangeListener() {
            @Override
            public void onStarChange(float mark) {
                // The only place the user's rating reaches driverstars. If the user never touches
                // the stars, the five shown when the dialog opens are what gets posted.
                driverstars = mark;
            }
        });
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        Point point = new Point();
        getWindowManager().getDefaultDisplay().getSize(point);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Width is four fifths of the screen, divided first in integer math. A 1082-pixel-wide
        // screen gives 1082 / 5 = 216, and 216 times 4 = 864.
        layoutParams.width = point.x / 5 * 4;
        // Tapping outside also dismisses the dialog, which runs the dismiss listener and sends
        // nothing.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // However the dialog closes, this listener clears the field, so the next show() starts
        // from null.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        });
    }

    /**
     * Posts a cancel for this order with the update time seen at the last load and the member id
     * as the updater. Success reloads the detail via onSuccess; a failure reaches showMsg.
     */
    private void cancelOrder() {
        RequestParams params = new RequestParams(this);
        params.setRequestUrl("service/viplimo/api/m.order.cancel.php");
        params.addParam("orderid", orderid);
        params.addParam("oldupdatetime", oldupdatetime);
        params.addParam("updateuserid", SharedPreferencesUtils.getString(this, "userInfo", "memberId", ""));
        presenter.doPost(params, BaseBean.class);
    }

    /**
     * 发送短信（跳转到短信界面）
     *
     * @param phoneNum 电话号码
     */
    public void sendSMS(String phoneNum) {
        //判断是否为有效号码
        if (PhoneNumberUtils.isGlobalPhoneNumber(phoneNum)) {
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNum));
            startActivity(intent);
        }
    }

    /**
     * 拨打电话（跳转到拨号界面，用户手动点击拨打）
     *
     * @param phoneNum 电话号码
     */
    public void diallPhone(String phoneNum) {
        // ACTION_DIAL only fills in the dialer and leaves placing the call to the user, so no call
        // permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Starts the customer-service chat with an id, a display name and a photo path, each read from
     * the userInfo preferences with fallbacks.
     */
    private void connectToKf() {
        String userId = SharedPreferencesUtils.getString(this, "userInfo", "memberId", "");
        // With no saved member id a random UUID is used, so a guest gets a different id on each
        // call.
        if ("".equals(userId)) {//获取游客用户id
            userId = UUID.randomUUID().toString();
        }
        String userName = SharedPreferencesUtils.getString(this, "userInfo", "usermembername", "");
        // The name falls back to the saved phone, and to 访客 when neither is stored.
        if ("".equals(userName)) {
            userName = SharedPreferencesUtils.getString(this, "userInfo", "userphone", "访客");
        }
        String userLogo = SharedPreferencesUtils.getString(this, "userInfo", "userPhoto", "");
        // The image base URL is prefixed only to a non-empty photo path, so a missing photo stays
        // an empty string.
        if (!"".equals(userLogo)) {
            userLogo = Constant.URL_IMAGE + userLogo;
        }
        KfStartHelper helper = new KfStartHelper(this);
        // The photo path is set statically on KfStartHelper before the chat starts.
        KfStartHelper.setUserPhotoPath(userLogo);
        helper.initSdkChat("YOUR_KF_ACCESS_ID",
                userName, userId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so a later resume loads again only if isReset is
        // set anew.
        if (isReset) {
            isReset = false;
            getData();
        }
    }

    @Override
    public void showMsg(String method, int errorCode, String msg) {
        // Error code 5 with a message sends the user to login and marks a reload for the return.
        // Other codes toast the message, and an empty message toasts the bare code number.
        if (!TextUtils.isEmpty(msg)) {
            if (errorCode ==5){
                isReset = true;
                ActivityUtil.getInstance().onNext(this,LoginVerActivity.class);
            }else {
                ToastUtil.showToast(msg);
            }
        } else {
            ToastUtil.showToast(String.valueOf(errorCode));
        }
    }

    @Override
    public void onSuccess(String method, Object t) {
        // Replies are told apart by method, which for the detail load equals the request URL.
        if (method.equals("service/viplimo/api/m.order.get.php")) {
            NOrderDetailInfo info = (NOrderDetailInfo) t;
            // A reply without data leaves the screen and every stored field as it was.
            if (info.getData() == null) {
                ToastUtil.showToast("数据错误");
                return;
            }
            // The JSON is stored before the views update, so the price icon works as soon as this
            // load is shown.
            dataStr = CommonUtil.toJsonString(gson, t);
            updateOrderDetailShowInfo(info.getData());
        } else {
            // Cancel and comment successes both land here and refresh the order, which picks up
            // the new status and update time.
            getData();
        }
    }

    /**
     * Copies the reply into fields, fills the views shared by all order kinds, and hides both
     * action buttons and their bar. The businesstype branch then shows only what the status
     * allows. Because of that reset, a reload after a status change does not keep a stale button.
     */
    private void updateOrderDetailShowInfo(NOrderDetailInfo.DataBean dataBean) {
        orderdetaillist.clear();
        orderdetaillist.addAll(dataBean.getOrderdetaillist());
        // Both type and status go through splitZero before the string comparisons below, which
        // match values such as 1 and 10.
        businesstype = StringUtil.splitZero(dataBean.getBusinesstype());
        status = StringUtil.splitZero(dataBean.getStatus());
        remarks = dataBean.getRemarks();
        plateno = dataBean.getPlateno();
        color = dataBean.getColor();
        brandnm = dataBean.getBrandnm();
        typenm = dataBean.getTypenm();
        synm = dataBean.getSeriesnm();
        drivershownm = dataBean.getDrivershownm();
        driverphone = dataBean.getDriverphone();
        driverstars = dataBean.getDriverstars();
        commentflag = dataBean.getCommentflag();
        oldupdatetime = dataBean.getUpdatetime();
        goodsnm = dataBean.getBusinesstypenm();
        viplevel = "-1";
        settletype = dataBean.getSettletype();
        // Settle type 2 shows 月结; any other value, including null, shows 现结.
        if (TextUtils.equals(settletype, "2")) {
            textOrderDePayKindCount.setText("月结");
        } else {
            textOrderDePayKindCount.setText("现结");
        }
        double shizhi = StringUtil.toDouble(dataBean.getTotalpayamount()) - StringUtil.toDouble(dataBean.getTotalrealamount());
        if (StringUtil.toDouble(dataBean.getTotalrealamount())>0){
            ispayPrice = true;
        }else {
            ispayPrice = false;
        }
        goodprice = (String.valueOf(shizhi));
        // The notes row shows only for non-empty remarks.
        if (TextUtils.isEmpty(remarks)) {
            relaOrderDeNode.setVisibility(View.GONE);
        } else {
            relaOrderDeNode.setVisibility(View.VISIBLE);
            textOrderDeNodeCount.setText(remarks);
        }
        textOrderDeStatus.setText(dataBean.getStatusnm());
        textOrderDeDriverName.setText(drivershownm + "·" + plateno);
        // The photo path is appended to the image base URL; the avatar drawable covers both
        // loading and a failed load.
        Glide.with(this)
                .load(Constant.URL_IMAGE + dataBean.getDriverphoto())
                .placeholder(R.drawable.avatar)
                .error(R.drawable.avatar)
                .into(imageDriver);
        textOrderDeDriverStar.setText(String.valueOf(driverstars));
        if (TextUtils.isEmpty(color)) {
            textOrderDeDetailCar.setText(brandnm + synm);
        } else {
            textOrderDeDetailCar.setText(brandnm + synm + "·" + color);
        }
        // The price label starts as the pre-price text. Only some status branches below switch it
        // to the paid text.
        textOrderDePrePrice.setText(R.string.pre_price_order_detail);

        textOrderDeNumCount.setText(dataBean.getOrderno());
        textOrderDeTime.setText(dataBean.getOrdertime());
        //默认都不显示 后面获取数据再进行判断
        btnOrderDetailOrder.setVisibility(View.GONE);
        btnOrderDetailOrderPay.setVisibility(View.GONE);
        rela_n_order_btn.setVisibility(View.GONE);
        // The price is shown plainly by default. Status 40 with ispayPrice replaces it with the
        // deducted amount appended.
        textOrderDePrePriceCount.setText(dataBean.getTotalpayamount() + "元");
        starNOrder.setStarMark((float) driverstars);

        // Default clock icon for the second time row; type 2 swaps in a different icon.
        image_order_de_to_time.setImageDrawable(getResources().getDrawable(R.drawable.icon_clock));
        // Only this check compares status as a number. 57 and 59 are at least 50 and get the gray
        // badge, while 40 or 41 get the red one.
        if (StringUtil.toDouble(status) >= 50) {
            //已经完成
            textOrderDeStatus.setBackground(getResources().getDrawable(R.drawable.order_status_bg_gray));
        } else {
            textOrderDeStatus.setBackground(getResources().getDrawable(R.drawable.order_status_bg_red));
        }

        // Each branch fills the address, passenger and time rows for its order kind. The cancel
        // and pay buttons appear only in the status cases named in that branch.
        switch (businesstype) {
            case "1":
                imageOrderDeFromAdd.setImageDrawable(getResources().getDrawable(R.drawable.round_green));
                textOrderDeFromAddCount.setText(dataBean.getFromlocation());
                line_order_de_from_to_count.setVisibility(View.VISIBLE);
                textOrderDeFromToCount.setText(dataBean.getTolocation());
                textOrderDePassengerCount.setText(dataBean.getPassengername());
                text_order_de_passenger_num.setText(dataBean.getPassengerphone());
                // Among the kinds handled here, only type 1 shows the cancel button at status 10;
                // at 11 it stays hidden.
                if (TextUtils.equals(status, "10") || TextUtils.equals(status, "11")) {
                    //待派单
                    textOrderDeFromTimeCount.setText(dataBean.getReservedate() + " " + dataBean.getReservetime() + "上车");
                    relaOrderDeToTime.setVisibility(View.GONE);
                    if (TextUtils.equals(status, "10")) {
                        btnOrderDetailOrder.setVisibility(View.VISIBLE);
                        rela_n_order_btn.setVisibility(View.VISIBLE);
                    }
                } else if (TextUtils.equals(status, "20") || TextUtils.equals(status, "21") || TextUtils.equals(status, "22") || TextUtils.equals(status, "23")) {
                    //已派单
                    textOrderDeFromTimeCount.setText(dataBean.getReservedate() + " " + dataBean.getReservetime() + "上车");
                    relaOrderDeToTime.setVisibility(View.GONE);
                    // Status 23 shares the dispatched layout but not the cancel button.
                    if (TextUtils.equals(status, "20") || TextUtils.equals(status, "21") || TextUtils.equals(status, "22")) {
                        btnOrderDetailOrder.setVisibility(View.VISIBLE);
                        rela_n_order_btn.setVisibility(View.VISIBLE);
                    }
                } else if (TextUtils.equals(status, "30") || TextUtils.equals(status, "31")) {
                    //服务中
                    textOrderDeFromTimeCount.setText(dataBean.getStarttime() + "上车");
                    relaOrderDeToTime.setVisibility(View.GONE);
                } else if (TextUtils.equals(status, "40") || TextUtils.equals(status, "41") || TextUtils.equals(status, "50")) {
                    //待结算 已结算
                    textOrderDeFromTimeCount.setText(dataBean.getStarttime() + "上车");
                    relaOrderDeToTime.setVisibility(View.VISIBLE);
                    // Status 40 turns the pay button into a recharge prompt with the owed amount.
                    // 41 and 50 instead show the end time and switch the label to the paid price.
                    if (TextUtils.equals(status, "40")) {
                        //待结算
                        btnOrderDetailOrderPay.setVisibility(View.VISIBLE);
                        rela_n_order_btn.setVisibility(View.VISIBLE);
                        if (ispayPrice) {
                            textOrderDePrePriceCount.setText(dataBean.getTotalpayamount() + "元(已扣除" + dataBean.getTotalrealamount() + ")");
                        }
                        btnOrderDetailOrderPay.setText("订单欠款" + StringFormat.fmtMicrometer(String.valueOf(shizhi)) + "元,请前去充值");
                    } else {
                        //已结算
                        textOrderDePrePriceCount.setText(dataBean.getTotalpayamount() + "元");
                        textOrderDeToTimeCount.setText(dataBean.getEndtime() + "下车");
                        textOrderDePrePrice.setText(R.string.pay_price_order_detail);
                    }
                    //是否可以评价
                    if (TextUtils.equals("50", status) && TextUtils.equals(commentflag, "0")) {
                        btnOrderDetailOrderPay.setVisibility(View.VISIBLE);
                        rela_n_order_btn.setVisibility(View.VISIBLE);
                        btnOrderDetailOrderPay.setText("评价订单");
                    }
                } else if (TextUtils.equals(status, "57") || TextUtils.equals(status, "59")) {
                    //已取消 已关闭
                    textOrderDeFromTimeCount.setText(dataBean.getReservedate() + " " + dataBean.getReservetime() + "上车");
                    relaOrderDeToTime.setVisibility(View.GONE);
                    btnOrderDetailOrder.setVisibility(View.GONE);
                }

                break;
            case "2":
                imageOrderDeFromAdd.setImageDrawable(getResources().getDrawable(R.drawable.round_green));
                // Type 2 has no destination. The second time row shows a duration derived from
                // reservedays, with the time icon.
                relaOrderDeToTime.setVisibility(View.VISIBLE);
                image_order_de_to_time.setImageDrawable(getResources().getDrawable(R.drawable.time_icon));
                textOrderDeFromAddCount.setText(dataBean.getFromlocation());
                realdays = dataBean.getReservedays();
                realhours = dataBean.getRealhours();

                // Exactly 0.5 reserved days shows 4小时; any other value, such as 1 or 2, shows 一天.
                if (StringUtil.toDouble(realdays) == 0.5) {
                    textOrderDeToTimeCount.setText("4小时");
                } else {
                    textOrderDeToTimeCount.setText("一天");
                }
                textOrderDePassengerCount.setText(dataBean.getPassengername());
                text_order_de_passenger_num.setText(dataBean.getPassengerphone());
                //隐藏目的地
                line_order_de_from_to_count.setVisibility(View.GONE);

                // At status 10 this kind shows no cancel button.
                if (TextUtils.equals(status, "10")) {
                    textOrderDeFromTimeCount.setText(dataBean.getReservedate() + " " + dataBean.getReservetime() + "上车");
                } else if (TextUtils.equals(status, "20") || TextUtils.equals(status, "21") || TextUtils.equals(status, "22") || TextUtils.equals(status, "23")) {
                    textOrderDeFromTimeCount.setText(dataBean.getReservedate() + " " + dataBean.getReservetime() + "上车");
                    //判断是否显示按钮
                    if (TextUtils.equals(status, "20") || TextUtils.equals(status, "21") || TextUtils.equals(status, "22")) {
                        btnOrderDetailOrder.setVisibility(View.VISIBLE);
                        rela_n_order_btn.setVisibility(View.VISIBLE);
                    }
                } else if (TextUtils.equals(status, "30") || TextUtils.equals(status, "31")) {
                    //服务中
                    textOrderDeFromTimeCount.setText(dataBean.getStarttime() + "上车");
                } else if (TextUtils.equals(status, "40") || TextUtils.equals(status, "41") || TextUtils.equals(status, "50")) {
                    //待结算 已结算
                    if (TextUtils.equals(status, "40")) {
                        //待结算
                        textOrderDeFromTimeCount.setText(dataBean.getStarttime() + "上车");
                        btnOrderDetailOrderPay.setVisibility(View.VISIBLE);
                        rela_n_order_btn.setVisibility(View.VISIBLE);
                        if (ispayPrice) {
                            textOrderDePrePriceCount.setText(dataBean.getTotalpayamount() + "元(已扣除" + dataBean.getTotalrealamount() + ")");
                        }
                        btnOrderDetailOrderPay.setText("订单欠款" + StringFormat.fmtMicrometer(String.valueOf(shizhi)) + "元,请前去充值");
                    } else {
                        //已结算
                        textOrderDeFromTimeCount.setText(dataBean.getStarttime() + "上车");
                        textOrderDePrePrice.setText(R.string.pay_price_order_detail);
                    }
                    //是否可以评价
                    if (TextUtils.equals("50", status) && TextUtils.equals(commentflag, "0")) {
                        btnOrderDetailOrderPay.setVisibility(View.VISIBLE);
                        rela_n_order_btn.setVisibility(View.VISIBLE);
                        btnOrderDetailOrderPay.setText("评价订单");
                    }
                } else if (TextUtils.equals(status, "57") || TextUtils.equals(status, "59")) {
                    //已取消 已关闭
                    textOrderDeFromTimeCount.setText(dataBean.getReservedate() + " " + dataBean.getReservetime());
                    btnOrderDetailOrder.setVisibility(View.GONE);
                }

                break;
            case "3":
                // Type 3 fills pickup and return places and relabels the passenger row. It touches
                // no status-specific row, so both buttons stay as the reset left them.
                relaOrderDeToTime.setVisibility(View.VISIBLE);
                textOrderDeFromAddCount.setText(dataBean.getPickuplocation());
                line_order_de_from_to_count.setVisibility(View.VISIBLE);
                textOrderDeFromToCount.setText(dataBean.getReturnlocation());
                textOrderDePassenger.setText(R.string.user_per_order_detail);
                textOrderDePassengerCount.setText(dataBean.getPassengername());
                text_order_de_passenger_num.setText(dataBean.getPassengerphone());

                break;
            case "5":
                imageOrderDeFromAdd.setImageDrawable(getResources().getDrawable(R.drawable.round_green));
                // The pickup text is the airport and terminal number joined with no separator.
                textOrderDeFromAddCount.setText(dataBean.getAirport() + dataBean.getTerminalno());
                line_order_de_from_to_count.setVisibility(View.VISIBLE);
                textOrderDeFromToCount.setText(dataBean.getTolocation());
                textOrderDePassengerCount.setText(dataBean.getPassengername());
                text_order_de_passenger_num.setText(dataBean.getPassengerphone());
                // When longer than five characters, flight time is shown from its sixth character
                // on, so a 16-character value keeps its last 11; shorter values are shown whole.
                String flights = dataBean.getFlighttime();
                if (flights.length() > 5) {
                    flights = flights.substring(5, flights.length());
                }

                // While waiting or dispatched, the boarding line is built from the flight number,
                // the trimmed flight time and the wait minutes instead of a reserved date.
                if (TextUtils.equals(status, "10")) {
                    //待派单
                    textOrderDeFromTimeCount.setText(dataBean.getFlightno() + "航班" + flights + "到达后" + dataBean.getWaittime() + "分钟 上车");
                    relaOrderDeToTime.setVisibility(View.GONE);
                } else if (TextUtils.equals(status, "20") || TextUtils.equals(status, "21") || TextUtils.equals(status, "22") || TextUtils.equals(status, "23")) {
                    //已派单
                    textOrderDeFromTimeCount.setText(dataBean.getFlightno() + "航班" + flights + "到达后" + dataBean.getWaittime() + "分钟 上车");
                    relaOrderDeToTime.setVisibility(View.GONE);
                    if (TextUtils.equals(status, "20") || TextUtils.equals(status, "21") || TextUtils.equals(status, "22")) {
                        btnOrderDetailOrder.setVisibility(View.VISIBLE);
                        rela_n_order_btn.setVisibility(View.VISIBLE);
                    }
                } else if (TextUtils.equals(status, "30") || TextUtils.equals(status, "31")) {
                    //服务中
                    textOrderDeFromTimeCount.setText(dataBean.getStarttime() + "上车");
                    relaOrderDeToTime.setVisibility(View.GONE);
                } else if (TextUtils.equals(status, "40") || TextUtils.equals(status, "41") || TextUtils.equals(status, "50")) {
                    //待结算 已结算
                    textOrderDeFromTimeCount.setText(dataBean.getStarttime() + "上车");
                    relaOrderDeToTime.setVisibility(View.VISIBLE);
                    if (TextUtils.equals(status, "40")) {
                        //待结算
                        btnOrderDetailOrderPay.setVisibility(View.VISIBLE);
                        rela_n_order_btn.setVisibility(View.VISIBLE);
                        if (ispayPrice) {
                            textOrderDePrePriceCount.setText(dataBean.getTotalpayamount() + "元(已扣除" + dataBean.getTotalrealamount() + ")");
                        }
                        btnOrderDetailOrderPay.setText("订单欠款" + StringFormat.fmtMicrometer(String.valueOf(shizhi)) + "元,请前去充值");
                    } else {
                        //已结算
                        textOrderDeToTimeCount.setText(dataBean.getEndtime() + "下车");
                        textOrderDePrePrice.setText(R.string.pay_price_order_detail);
                    }
                    //是否可以评价
                    if (TextUtils.equals("50", status) && TextUtils.equals(commentflag, "0")) {
                        btnOrderDetailOrderPay.setVisibility(View.VISIBLE);
                        rela_n_order_btn.setVisibility(View.VISIBLE);
                        btnOrderDetailOrderPay.setText("评价订单");
                    }
                } else if (TextUtils.equals(status, "57") || TextUtils.equals(status, "59")) {
                    //已取消 已关闭
                    textOrderDeFromTimeCount.setText(dataBean.getFlightno() + "航班" + flights + "到达后" + dataBean.getWaittime() + "分钟 上车");
                    relaOrderDeToTime.setVisibility(View.GONE);
                    btnOrderDetailOrder.setVisibility(View.GONE);
                }

                break;
            case "6":
                imageOrderDeFromAdd.setImageDrawable(getResources().getDrawable(R.drawable.round_green));
                textOrderDeFromAddCount.setText(dataBean.getFromlocation());
                line_order_de_from_to_count.setVisibility(View.VISIBLE);
                textOrderDeFromToCount.setText(dataBean.getTolocation());
                textOrderDePassengerCount.setText(dataBean.getPassengername());
                text_order_de_passenger_num.setText(dataBean.getPassengerphone());

                // At status 10 this kind shows no cancel button.
                if (TextUtils.equals(status, "10")) {
                    //待派单
                    textOrderDeFromTimeCount.setText(dataBean.getReservedate() + " " + dataBean.getReservetime() + "上车");
                    relaOrderDeToTime.setVisibility(View.GONE);
                } else if (TextUtils.equals(status, "20") || TextUtils.equals(status, "21") || TextUtils.equals(status, "22") || TextUtils.equals(status, "23")) {
                    //已派单 司机已接单
                    textOrderDeFromTimeCount.setText(dataBean.getReservedate() + " " + dataBean.getReservetime() + "上车");
                    relaOrderDeToTime.setVisibility(View.GONE);
                    if (TextUtils.equals(status, "20") || TextUtils.equals(status, "21") || TextUtils.equals(status, "22")) {
                        btnOrderDetailOrder.setVisibility(View.VISIBLE);
                        rela_n_order_btn.setVisibility(View.VISIBLE);
                    }
                } else if (TextUtils.equals(status, "30") || TextUtils.equals(status, "31")) {
                    //服务中
                    textOrderDeFromTimeCount.setText(dataBean.getStarttime() + "上车");
                    relaOrderDeToTime.setVisibility(View.GONE);
                    // Of all the kinds, only type 6 switches to the paid-price label while in
                    // service.
                    textOrderDePrePrice.setText(R.string.pay_price_order_detail);
                } else if (TextUtils.equals(status, "40") || TextUtils.equals(status, "41") || TextUtils.equals(status, "50")) {
                    //待结算 已结算
                    textOrderDeFromTimeCount.setText(dataBean.getStarttime() + "上车");
                    relaOrderDeToTime.setVisibility(View.VISIBLE);
                    if (TextUtils.equals(status, "40")) {
                        btnOrderDetailOrderPay.setVisibility(View.VISIBLE);
                        rela_n_order_btn.setVisibility(View.VISIBLE);
                        if (ispayPrice) {
                            textOrderDePrePriceCount.setText(dataBean.getTotalpayamount() + "元(已扣除" + dataBean.getTotalrealamount() + ")");
                        }
                        btnOrderDetailOrderPay.setText("订单欠款" + StringFormat.fmtMicrometer(String.valueOf(shizhi)) + "元,请前去充值");
                    } else {
                        textOrderDePrePrice.setText(R.string.pay_price_order_detail);
                        textOrderDeToTimeCount.setText(dataBean.getEndtime() + "下车");
                    }
                    //是否可以评价
                    if (TextUtils.equals("50", status) && TextUtils.equals(commentflag, "0")) {
                        btnOrderDetailOrderPay.setVisibility(View.VISIBLE);
                        rela_n_order_btn.setVisibility(View.VISIBLE);
                        btnOrderDetailOrderPay.setText("评价订单");
                    }

                } else if (TextUtils.equals(status, "57") || TextUtils.equals(status, "59")) {
                    //已取消 已关闭
                    textOrderDeFromTimeCount.setText(dataBean.getReservedate() + " " + dataBean.getReservetime() + "上车");
                    relaOrderDeToTime.setVisibility(View.GONE);
                    btnOrderDetailOrder.setVisibility(View.GONE);
                }

                break;
            // Unknown types keep only the shared fields and the reset, hidden buttons.
            default:
                break;
        }
    }
}
