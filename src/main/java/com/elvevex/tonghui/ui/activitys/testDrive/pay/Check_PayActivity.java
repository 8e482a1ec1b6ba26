/*
 * Runs the checkout screen for a test-drive order: it loads the payment deadline, the order
 * summary and the discount options from the server, lets the user pick WeChat, Alipay, UnionPay or
 * a credit limit plus coupons and points, then starts that payment and shows the outcome in a
 * ResultView. Every server call goes through AppPresenter.doPost, and the one success callback,
 * onSuccess, chooses how to parse the reply from the shared payTag field, so each sender sets
 * payTag just before posting. On start the calls chain: pay time limit (tag 5), then order summary
 * (tag 12), then payment preparation (tag 13), and coupon or point changes repeat step 13. Alipay
 * and UnionPay results come back through mHandler and onActivityResult, while the WeChat outcome
 * is read in onResume from a stored flag.
 */
package com.elvevex.tonghui.ui.activitys.testDrive.pay;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.config.Constant;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.entity.AliPayInfo;
import com.elvevex.tonghui.model.entity.BonusListInfo;
import com.elvevex.tonghui.model.entity.Check_Pay_Info;
import com.elvevex.tonghui.model.entity.PayDetailListInfo;
import com.elvevex.tonghui.model.entity.PayTimeInfo;
import com.elvevex.tonghui.model.entity.SimpleOrderInfo;
import com.elvevex.tonghui.model.entity.UnResult;
import com.elvevex.tonghui.model.entity.WePayResultInfo;
import com.elvevex.tonghui.model.entity.ZunOrderPreInfo;
import com.elvevex.tonghui.presenter.AppPresenter;
import com.elvevex.tonghui.ui.activitys.login_register.LoginVerActivity;
import com.elvevex.tonghui.ui.activitys.personal.CouponActivity;
import com.elvevex.tonghui.ui.activitys.sign.SingContractActivity;
import com.elvevex.tonghui.ui.activitys.testDrive.LimitActivity;
import com.elvevex.tonghui.ui.activitys.testDrive.ReserveDetailActivity;
import com.elvevex.tonghui.ui.activitys.testDrive.ReserveDetailActivity_2;
import com.elvevex.tonghui.ui.activitys.testDrive.order.OrderDetailsActivity_2;
import com.elvevex.tonghui.ui.adapter.CheckPayAdapter;
import com.elvevex.tonghui.ui.view.AppView;
import com.elvevex.tonghui.utils.ActivityManager;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.ClickProxy;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.GetWeekByDateStrUtil;
import com.elvevex.tonghui.utils.LogUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.SpanForTextViewUtil;
import com.elvevex.tonghui.utils.StatusBarUtils;
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.utils.httpUtils.BaseModel;
import com.elvevex.tonghui.utils.pay.PayResult;
import com.elvevex.tonghui.widget.CommomDialog;
import com.elvevex.tonghui.widget.LinearLayoutManagerWrapperManager;
import com.elvevex.tonghui.widget.LoadingDialog;
import com.elvevex.tonghui.widget.ResultView;
import com.elvevex.tonghui.widget.ToogleButton;
import com.elvevex.tonghui.widget.wheelUtil.DateUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 支付
 */

public class Check_PayActivity extends AppCompatActivity implements AppView, View.OnClickListener {
    @BindView(R.id.image_back)
    ImageView imageBack; //返回按钮

    @BindView(R.id.rela_modify_time_info)
    LinearLayout relaModifyTimeInfo;

    @BindView(R.id.tv_pick_time)
    TextView tvPickTime;//提车时间

    @BindView(R.id.tv_return_time)
    TextView tvReturnTime;//还车时间

    /**
     * Shows the rental length that the order summary reply (case 12) computes; that reply also
     * makes it visible.
     */
    @BindView(R.id.tv_select_time)
    TextView tvSelectTime;

    @BindView(R.id.text_reserve_car_shop)
    TextView textReserveCarShop;//提车地址

    @BindView(R.id.text_reserve_car_name)
    TextView textReserveCarName;

    @BindView(R.id.text_reserve_car_name_title)
    TextView textReserveCarNameTitle;//车辆信息

    @BindView(R.id.tv_red_packet_count)
    TextView tvRedPacketCount;//优惠券数量

    @BindView(R.id.tv_integral_count)
    TextView tvIntegralCount;//多少积分可用

    /**
     * Made clickable once the pay time limit reply arrives, and made unclickable by showMsg when
     * that same request fails.
     */
    @BindView(R.id.btn_check_pay_into)
    Button btnCheckPayInto; //支付

    /**
     * Car, shop and time texts are filled from the order summary reply and drawn by setView; they
     * stay empty until that reply arrives.
     */
    private String nameCar = "";
    private String typeCar = "";
    private String carShop = "";
    private String carTime = "";


    @BindView(R.id.image_reserve_pho)
    ImageView imageReservePho;

    /**
     * The four payment icons show the current payTagIm choice through setIamge; tapping one of
     * them changes the choice.
     */
    @BindView(R.id.image_Limit_select)
    ImageView imageLimitSelect;

    @BindView(R.id.image_weChat_select)
    ImageView imageWeChatSelect;

    @BindView(R.id.image_Alipay_select)
    ImageView imageAlipaySelect;

    @BindView(R.id.image_Union_select)
    ImageView imageUnionSelect;

    @BindView(R.id.image_into_tip)
    ImageView imageIntoTip;

    @BindView(R.id.image_1)
    ImageView image1;

    @BindView(R.id.image_2)
    ImageView image2;

    @BindView(R.id.image_3)
    ImageView image3;

    @BindView(R.id.image_4)
    ImageView image4;

    @BindView(R.id.text_check_pay_all_price)
    TextView textCheckPayAllPrice;//应支付总价格

    @BindView(R.id.tv_check_pay_price)
    TextView tvCheckPayPrice;//总价

    @BindView(R.id.line_check_bottom)
    RelativeLayout lineCheckBottom;

    /**
     * Registered as the click listener for most views here, so their clicks end up in this
     * activity's onClick.
     */
    private ClickProxy clickProxy;

    @BindView(R.id.rela_limit)
    RelativeLayout relaLimit;

    @BindView(R.id.rela_un)
    RelativeLayout relaUn;

    @BindView(R.id.rela_wechat)
    RelativeLayout relaWechat;

    @BindView(R.id.rela_red_packet)
    RelativeLayout relaRedPacket;

    @BindView(R.id.rela_intre)
    RelativeLayout relaIntre;

    /**
     * Lists the fee rows held in orderfeelist; pull-to-refresh and load-more are both switched off
     * in initXRC.
     */
    @BindView(R.id.xrc_check)
    XRecyclerView xrcCheck;

    private CheckPayAdapter adapter;

    /**
     * Holds the last order summary parsed in case 12.
     */
    private SimpleOrderInfo.DataBean data;

    private Gson gson;

    private CommonUtil commonUtil;

    private AppPresenter presenter;
    /**
     * Read from the launching intent's "orderid" extra in initView and sent with every request
     * this screen makes.
     */
    private String orderid = "";
    /**
     * Sent as "stage" with every unified-order and pay request, and stamped on each row built by
     * setpalist.
     */
    private String stage = "1";
    /**
     * JSON array of payment rows built by setpalist; only the credit-limit path and the
     * default-branch path send it.
     */
    private String paydetaillist = "";
    private String image = "";
    private String totalPrice = "";
    private String totaldiscount = "";
    private String totalbaseamount = "";
    private String paydetaillistLit = "";

    /**
     * Started with the remaining pay time in case 5; when it ends, the end listener closes this
     * screen.
     */
    @BindView(R.id.pay_countdownView)
    CountdownView payCountdownView; //倒计时

    /**
     * Message codes for mHandler: SDK_PAY_FLAG carries the Alipay result string, and SDK_DELAY
     * starts the server-side payment check.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_DELAY = 2;

    /**
     * Built while the activity is constructed on the main thread, so handleMessage runs on the
     * main thread and may touch views even when the message was posted from a worker thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResult();
                    // Only the success code leads to a server check through postResult; the
                    // pending code only shows a toast and leaves the screen as it is; any other
                    // code, null included, shows the failure result at once.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 延时后向服务端查询支付结果
                        postResult();
                    } else {
                        // “8000”代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(getApplicationContext(),
                                    "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值判断为支付失败
                            resultView.setData("支付失败", "您的订单支付失败,请重新尝试。", 0, 0, 0,
                                    R.drawable.pay_result_fail_icon);
                        }
                    }
                    break;
                }
                // Reached five seconds after postResult. payTag is set to 4 before posting so
                // onSuccess parses the reply as a Check_Pay_Info, and paytype tells the server
                // which channel was used.
                case SDK_DELAY:
                    pd.dismiss();
                    payTag = 4;
                    Map<String, String> checkStr = RequestParams.getRequestParams(getApplicationContext());
                    checkStr.put("orderid", orderid);
                    checkStr.put("paytype", paytype);
                    presenter.doPost(checkStr, "service/deepdriving/api/m.order.pay.check.php");
                    break;
            }
        }
    };

    /**
     * Channel code sent with the payment check: "1" after WeChat, "2" after Alipay, "10" after
     * UnionPay, each set in the pay-button branches.
     */
    private String paytype = "1";

    private LoadingDialog pd;

    /**
     * Created fresh in WeChatPay on every WeChat attempt.
     */
    private IWXAPI api;


    /**
     * Shows a loading dialog that the back key cannot close, waits five seconds on a worker
     * thread, then posts SDK_DELAY so the order check runs on the main thread while the dialog
     * blocks input.
     */
    private void postResult() {
        pd = new LoadingDialog.Builder(Check_PayActivity.this)
                .setCancelable(false)
                .setMessage("正在加载...")
                .create();
        pd.show();

        // A new thread is started on every call and no reference to it is kept.
        new Thread() {//线程
            public void run() {
                //耗时代码
                longTimeMethod();
                //标识耗时完成，发送标识数据给主线程
                Message msg = new Message();
                msg.what = SDK_DELAY;
                mHandler.sendMessage(msg);
            }
        }.start();
    }

    /**
     * Blocks the calling worker thread for 5000 ms; an interrupt ends the wait early with no
     * error, and SDK_DELAY is still sent afterwards.
     */
    private void longTimeMethod() {
        try {
            Thread.sleep(5000);
        } catch (InterruptedException e) {
        }
    }

    /**
     * Raw JSON of the last payment preparation reply (case 13), passed to CouponActivity so it can
     * list the same coupons.
     */
    private String payInfo = "";

    /**
     * Sum of the chosen coupon values as a double, so coupons of 10 and 5 give 15.0 and the label
     * reads "-¥15.0".
     */
    private double redValue = 0;//红包减额

    /**
     * Comma-separated 1-based positions into bonuslistInfo returned by CouponActivity, such as
     * "1,3"; empty means no coupon is chosen.
     */
    private String redPacketSelect = "";//选择的红包传入

    /**
     * Handles two kinds of results: the coupon picker (request code 902) and the UnionPay control.
     * A result with no intent returns at once and changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // A coupon result always returns here; only RESULT_OK updates the selection, so a
        // cancelled pick keeps the previous coupons.
        if (requestCode == 902) {
            if (resultCode == RESULT_OK) {
                redPacketSelect = data.getStringExtra("postion");//选择的优惠券返回信息

                // An empty pick clears both the JSON and the bean list, so the next getData and
                // setpalist send no coupon rows.
                if (TextUtils.isEmpty(redPacketSelect)) {//如果返回为空
                    bonuslist = "";
                    bonuslistBeanList.clear();
                    tvRedPacketCount.setText(bonuslistInfo.size() + "张可用");
                    tvRedPacketCount.setTextColor(getResources().getColor(R.color.gold_ccba));
                } else {
                    tvRedPacketCount.setTextColor(getResources().getColor(R.color.gray_2d));
                    // setBonusInfo rebuilds bonuslist before getData runs, so the preparation
                    // request already carries the new coupon set.
                    setBonusInfo();

                }
                // Asks the server again for totals that match the changed coupon selection.
                getData();


            }
            return;
        }

        /*
         * 支付控件返回字符串:success、fail、cancel 分别代表支付成功，支付失败，支付取消
         */
        String str = data.getExtras().getString("pay_result");

        // The match ignores case; any other string leaves the screen unchanged, and "cancel" shows
        // a toast as well as the failure result.
        if (str.equalsIgnoreCase("success")) {
            resultView.setData("支付成功", "您的订单已支付成功,请关注订单状态。", 0, 0, 0,
                    R.drawable.pay_result_ss_icon);

        } else if (str.equalsIgnoreCase("fail")) {
            resultView.setData("支付失败", "您的订单支付失败,请重新尝试。", 0, 0, 0,
                    R.drawable.pay_result_fail_icon);
        } else if (str.equalsIgnoreCase("cancel")) {
            Toast.makeText(this, "取消支付", Toast.LENGTH_LONG).show();
            resultView.setData("支付失败", "您的订单支付失败,请重新尝试。", 0, 0, 0,
                    R.drawable.pay_result_fail_icon);
        }

    }

    /**
     * 银联支付，参数tn为后台返回的订单信息
     */
    private void uPPay(String tn) {
        // Starts the UnionPay control with the order string from the case 8 reply; its outcome
        // returns through onActivityResult under the "pay_result" key.
        UPPayAssistEx.startPay(this, null, null, tn, "00");
    }

    /**
     * The same list instance is handed to CheckPayAdapter, so addAll followed by
     * notifyDataSetChanged in case 12 is enough to redraw the rows.
     */
    private List<SimpleOrderInfo.DataBean.OrderfeelistBean> orderfeelist = new ArrayList<>();

    /**
     * Set to 1 while the points toggle is on, which adds one points row at the end of setpalist's
     * output; 0 adds none.
     */
    private int payKindCount = 0; //支付方式个数

    /**
     * Amount text from the server, possibly with thousands commas; case 12 sets it first and case
     * 13 overwrites it with the discounted total.
     */
    private String totalpayamount = "";

    /**
     * The helper objects must exist before initXRC registers clickProxy and before any request,
     * and orderid must be read before getPayTime sends it.
     */
    private void initView() {
        commonUtil = new CommonUtil();
        gson = new Gson();
        clickProxy = new ClickProxy(this);
        resultView = new ResultView(this);
        presenter = new AppPresenter<>(this, this);
        orderid = getIntent().getStringExtra("orderid");

        initXRC();

        // payTagIm starts at 1, so the first draw ticks WeChat.
        setIamge();

        getPayTime();

        // On expiry the reservation detail screen and this one are closed; nothing is paid.
        payCountdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {//时间结束
                ToastUtil.showToast("订单支付超时，请重新下单");
                ActivityManager.getInstance().finishSingleActivityByClass(ReserveDetailActivity.class);
                finish();
            }
        });
        imageBack.setOnClickListener(clickProxy);
        btnCheckPayInto.setOnClickListener(clickProxy);
        // Tapping the result view closes the reservation, order detail and contract screens, then
        // opens a fresh order detail screen for this orderid, whether the payment succeeded or
        // failed.
        resultView.setOnClickListener(new ResultView.OnClickListener() {
            @Override
            public void onItemClick() {
                ActivityManager.getInstance().finishSingleActivityByClass(ReserveDetailActivity_2.class);
                ActivityManager.getInstance().finishSingleActivityByClass(OrderDetailsActivity_2.class);
                ActivityManager.getInstance().finishSingleActivityByClass(SingContractActivity.class);
                ActivityUtil.getInstance().onNext(getApplicationContext(), OrderDetailsActivity_2.class, "orderid", orderid);
                finish();
            }
        });


    }

    /**
     * Redraws the price, car and shop texts from the fields; called after both the order summary
     * and the preparation replies. Glide shows the app logo if the image fails to load.
     */
    private void setView() {
        textCheckPayAllPrice.setText("小计：¥" + totalpayamount);
        tvCheckPayPrice.setText("¥" + totalpayamount);
        textReserveCarName.setText(nameCar);
        textReserveCarNameTitle.setText(typeCar);
        textReserveCarShop.setText(carShop);

        Glide.with(this)
                .load(image)
                .error(R.drawable.thlogoimg)
                .into(imageReservePho);

    }

    @BindView(R.id.toogleButton_integral)
    ToogleButton toogleButtonIntegral;

    //初始化XRC
    private void initXRC() {
        // Uses the project's LinearLayoutManager wrapper in vertical orientation, not reversed.
        xrcCheck.setLayoutManager(new LinearLayoutManagerWrapperManager(this, LinearLayoutManager.VERTICAL, false));
        xrcCheck.setHasFixedSize(true);
        xrcCheck.setLoadingMoreProgressStyle(25);
        xrcCheck.setRefreshProgressStyle(25);
        xrcCheck.setPullRefreshEnabled(false);//禁用下拉刷新
        xrcCheck.setLoadingMoreEnabled(false);//禁用加载更多

        imageWeChatSelect.setOnClickListener(clickProxy);
        imageAlipaySelect.setOnClickListener(clickProxy);
        imageLimitSelect.setOnClickListener(clickProxy);
        imageUnionSelect.setOnClickListener(clickProxy);
        relaRedPacket.setOnClickListener(clickProxy);//优惠券
        relaIntre.setOnClickListener(clickProxy);//积分


        imageIntoTip.setOnClickListener(clickProxy);
        // The adapter is created once and reused if initXRC runs again.
        if (adapter == null) {
            adapter = new CheckPayAdapter(this, orderfeelist);
        }
        xrcCheck.setAdapter(adapter);
        // Switching points on copies the used points and the amount from the last preparation
        // reply. The toggle only becomes visible after case 13 has set dataBeanRed, so that object
        // is present by then. Either way getData then asks for new totals.
        toogleButtonIntegral.setOnCheckListener(new ToogleButton.OnCheckListener() {
            @Override
            public void onCheck(boolean on) {
                LogUtil.e("11111", on);
                if (on) {
                    pointflag = "1";
                    pointused = dataBeanRed.getPointused();
                    pointamount = dataBeanRed.getPointamount();

                    payKindCount = 1;
                } else {
                    pointflag = "0";
                    pointused = "";
                    pointamount = "";
                    payKindCount = 0;
                }
                getData();

            }
        });
    }

    /**
     * Requests the order summary with payTag 12; the member id comes from the "userInfo"
     * preferences, with an empty default.
     */
    private void getRefsh() {
        payTag = 12;
        Map<String, String> parameter = RequestParams.getRequestParams(this);
        parameter.put("orderid", orderid);
        parameter.put("memberid", SharedPreferencesUtils.getString(this, "userInfo", "memberId", ""));
        presenter.doPost(parameter, "service/deepdriving/api/m.order.simple.get.php");
    }

    //获取支付剩余时间
    private void getPayTime() {
        // The first request of the screen; its reply (case 5) starts the countdown and chains into
        // getRefsh.
        payTag = 5;
        Map<String, String> requestParams = RequestParams.getRequestParams(this);
        requestParams.put("orderid", orderid);
        presenter.doPost(requestParams, "service/deepdriving/api/m.order.pay.timelimit.php");
    }

    private TextView text_dialog_title;

    /**
     * Ticks exactly one icon for 1, 2, 8 and 9 and clears all four for 3 and -1; any other value
     * leaves the icons as they were.
     */
    private void setIamge() {
        LogUtil.e("1111111", payTagIm);
        switch (payTagIm) {
            case 1:
                imageAlipaySelect.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.circle_no_select));
                imageWeChatSelect.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.checkture));
                imageUnionSelect.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.circle_no_select));
                imageLimitSelect.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.circle_no_select));
                break;
            case 2:
                imageUnionSelect.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.circle_no_select));
                imageLimitSelect.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.circle_no_select));
                imageAlipaySelect.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.checkture));
                imageWeChatSelect.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.circle_no_select));
                break;
            case 8:
                imageUnionSelect.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.checkture));
                imageLimitSelect.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.circle_no_select));
                imageAlipaySelect.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.circle_no_select));
                imageWeChatSelect.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.circle_no_select));
                break;
            case 9:
                imageUnionSelect.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.circle_no_select));
                imageLimitSelect.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.checkture));
                imageAlipaySelect.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.circle_no_select));
                imageWeChatSelect.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.circle_no_select));
                break;
            case 3:
            case -1:
                imageUnionSelect.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.circle_no_select));
                imageLimitSelect.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.circle_no_select));
                imageAlipaySelect.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.circle_no_select));
                imageWeChatSelect.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.circle_no_select));
                break;
        }
    }


    /**
     * Closes any open result dialog and removes this activity from ActivityManager's list.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        resultView.dismissDialog();
        if (spanForTextViewUtil != null) {
            spanForTextViewUtil = null;
        }
        ActivityManager.getInstance().killActivity(this);

    }

    /**
     * All clicks on views that use clickProxy, and on the dialog buttons, are routed here by view
     * id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_dialog_cancel://取消
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
                break;
            case R.id.text_dialog_define_go:
                ActivityManager.getInstance().
                        finishSingleActivityByClass(ReserveDetailActivity.class);
                finish();

                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }

                break;
            case R.id.image_weChat_select://微信
                payTagIm = 1;
                setIamge();
                break;
            case R.id.image_Alipay_select://支付宝
                payTagIm = 2;
                setIamge();

                break;
            case R.id.image_back://返回
                setBack();

                break;
            case R.id.image_Limit_select://信用额度
                // The credit-limit option can only be chosen when the stored creditStatus, passed
                // through StringUtil.splitZero, equals "3"; otherwise a dialog offers to open
                // LimitActivity and the choice is left unchanged.
                if (TextUtils.equals(
                        StringUtil.splitZero(SharedPreferencesUtils.getString(Check_PayActivity.this, "userInfo", "creditStatus", "")), "3")) {
                    payTagIm = 9;
                    setIamge();

                } else {
                    new CommomDialog(Check_PayActivity.this, R.style.dialog, "您未开通授信，是否去开通授信？", "我再想想", "确定", new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                dialog.dismiss();
                                ActivityUtil.getInstance().onNext(Check_PayActivity.this.getApplicationContext(),
                                        LimitActivity.class);

                            }
                        }
                    }).setTitle("提示信息").show();
                }
                break;
            case R.id.image_Union_select://银联
                payTagIm = 8;
                setIamge();
                break;
            case R.id.image_into_tip://积分规则

                // An empty rule text is replaced and kept in the field, so later taps show the
                // same placeholder.
                if (pointruledesc.isEmpty()) {
                    pointruledesc = "暂无规则";
                }
                new CommomDialog(Check_PayActivity.this, R.style.dialog, pointruledesc, "1", "1", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {

                    }
                }).setTitle("提示信息").show();


                break;
            case R.id.btn_check_pay_into: //支付按钮

                // pay is false once the pay time limit reply reports the order as expired; then no
                // branch runs and only a toast is shown.
                if (pay) {
                    LogUtil.e("11111113", payTagIm);

                    switch (payTagIm) {
                        case 1: //微信支付
                            Map<String, String> parameter = RequestParams.getRequestParams(this);//总参数
                            parameter.put("orderid", orderid);//订单ID

                            parameter.put("stage", stage);//当前阶段

                            parameter.put("pointflag", pointflag);//积分使用标志：1：使用积分 0：不使用积分
                            parameter.put("pointused", pointused);//在"是否使用积分"处选择：使用积分时，传对应积分数；不使用积分时，填空
                            parameter.put("pointamount", pointamount);//在“是否使用积分”处选择：使用积分时，传对应抵扣金额；不使用积分时，填空
                            parameter.put("bonuslist", bonuslist);//电子优惠券信息
                            parameter.put("updateuserid", SharedPreferencesUtils.getString(this, "userInfo", "memberId", ""));//创建会员ID

                            LogUtil.e("11111", parameter);
                            // payTag is set before doPost so the reply is parsed as a WeChat
                            // prepay result in case 1.
                            payTag = 1;
                            presenter.doPost(parameter, "service/deepdriving/api/m.wx.unifiedorder.php");
                            // paytype is recorded for the later payment check, which uses it as
                            // the channel code.
                            paytype = "1";
                            break;
                        case 2://支付宝支付
                            Map<String, String> parameterALi = RequestParams.getRequestParams(this);//总参数
                            parameterALi.put("orderid", orderid);//订单ID
                            parameterALi.put("stage", stage);//当前阶段
                            payTag = 2;
                            parameterALi.put("pointflag", pointflag);//积分使用标志：1：使用积分 0：不使用积分
                            parameterALi.put("pointused", pointused);//在"是否使用积分"处选择：使用积分时，传对应积分数；不使用积分时，填空
                            parameterALi.put("pointamount", pointamount);//在“是否使用积分”处选择：使用积分时，传对应抵扣金额；不使用积分时，填空

                            parameterALi.put("bonuslist", bonuslist);//电子优惠券信息
                            parameterALi.put("updateuserid", SharedPreferencesUtils.getString(this, "userInfo", "memberId", ""));//创建会员ID

                            LogUtil.e("11111", parameterALi);
                            presenter.doPost(parameterALi, "service/deepdriving/api/m.ali.unifiedorder.php");
                            paytype = "2";
                            break;
                        // This branch only sets payTag and sends no request.
                        case 3:
                            payTag = 2;
                            break;
                        case 8://银联支付
                            // payTag 8 makes onSuccess read the reply as a UnionPay order string.
                            payTag = 8;//区别何种支付

                            Map<String, String> parameter1 = RequestParams.getRequestParams(this);//总参数
                            parameter1.put("orderid", orderid);//订单ID
                            parameter1.put("stage", stage);//当前阶段
                            parameter1.put("updateuserid", SharedPreferencesUtils.getString(this, "userInfo", "memberId", ""));//创建会员ID

                            presenter.doPost(parameter1, "service/deepdriving/api/m.up.unifiedorder.php"); //银联支付接口
                            paytype = "10";
                            break;
                        case 9: //信用额度支付
                            // The payment rows are built before the confirm dialog opens, so they
                            // reflect the coupons and points chosen at the time of the tap.
                            payTag = 9;
                            //设置支付方式列表
                            setpalist();
                            //信用支付
                            new CommomDialog(Check_PayActivity.this, R.style.dialog, "确认是否支付~", "我再想想", "确定", new CommomDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    if (confirm) {
                                        dialog.dismiss();
                                        Map<String, String> parameter = RequestParams.getRequestParams(getApplicationContext());//总参数
                                        parameter.put("orderid", orderid);//订单ID
                                        parameter.put("stage", stage);//当前阶段
                                        parameter.put("paydetaillist", paydetaillist);//支付信息列表
                                        parameter.put("updateuserid", SharedPreferencesUtils.getString(getApplicationContext(), "userInfo", "memberId", ""));//创建会员ID
                                        LogUtil.e("1111133", parameter);
                                        presenter.doPost(parameter, "service/deepdriving/api/m.order.pay.php"); //信用支付
                                    }
                                }
                            }).setTitle("提示信息").show();
                            break;
                        // Any payTagIm without its own branch lands here, -1 included. A request
                        // is sent only when totalPrice equals "¥0.00", after the user confirms.
                        default://零元订单支付
                            if (TextUtils.equals(totalPrice, "¥0.00")) {
                                new CommomDialog(Check_PayActivity.this, R.style.dialog, "确认是否支付~", "我再想想", "确定", new CommomDialog.OnCloseListener() {
                                    @Override
                                    public void onClick(Dialog dialog, boolean confirm) {
                                        if (confirm) {
                                            dialog.dismiss();
                                            payTag = 11;

                                            //设置支付方式列表
                                            setpalist();
                                            Map<String, String> parameter = RequestParams.getRequestParams(getApplicationContext());//总参数
                                            parameter.put("orderid", orderid);//订单ID
                                            parameter.put("stage", stage);//当前阶段
                                            parameter.put("paydetaillist", paydetaillist);//支付信息列表
                                            parameter.put("updateuserid", SharedPreferencesUtils.getString(getApplicationContext(), "userInfo", "memberId", ""));//创建会员ID
                                            presenter.doPost(parameter, "service/deepdriving/api/m.order.pay.php");

                                        }
                                    }
                                }).setTitle("提示信息").show();


                            } else {
                                ToastUtil.showToast("请选择支付方式!");
                            }
                            break;
                    }
                } else {
                    //提示
                    ToastUtil.showToast("订单已超时，请重新下单！");
                }


                break;
            case R.id.rela_red_packet://优惠券
                // At least one coupon from the last preparation reply is needed; with none, the
                // picker is not opened.
                if (bonuslistInfo.size() < 1) {
                    ToastUtil.showToast("暂无可用红包!");
                    return;
                }
                Intent intent = new Intent(Check_PayActivity.this, CouponActivity.class);
                intent.putExtra("tag", 5);
                intent.putExtra("redPacketSelect", redPacketSelect);
                intent.putExtra("payInfo", payInfo);
                // The intent carries 901 as an extra, while the activity is started with request
                // code 902, which is the code onActivityResult checks.
                intent.putExtra("requestCode", 901);
                startActivityForResult(intent, 902);
                break;
        }

    }

    /**
     * The last payment preparation reply; it stays null until case 13 succeeds.
     */
    private ZunOrderPreInfo.DataBean dataBeanRed = null;

    /**
     * Builds one row per payment part: row 0 is the cash amount (type "11"), rows 1..n are the
     * chosen coupons (type "13"), and one more row (type "12") carries points when payKindCount is
     * 1. For two coupons with points on, the loop runs 2 + 1 + 1 = 4 times, giving seqids 0 to 3.
     */
    private void setpalist() {
        List<PayDetailListInfo.PaydetaillistBean> paydetaillistBeanList = new ArrayList<>();


        LogUtil.e("1111111142", bonuslistBeanList.size() + 1 + payKindCount);
        for (int i = 0; i < bonuslistBeanList.size() + 1 + payKindCount; i++) {

            PayDetailListInfo.PaydetaillistBean paydetaillist = new PayDetailListInfo.PaydetaillistBean();
            paydetaillist.setSeqid(String.valueOf(i));
            paydetaillist.setStage(stage);
            if (i == 0) {

                paydetaillist.setPaytype("11");
                // Commas are stripped from the amount, so "1,280.00" is sent as "1280.00".
                paydetaillist.setAmount(totalpayamount.replace(",",""));
            } else if (i > 0 && i <= bonuslistBeanList.size()) {
                paydetaillist.setPaytype("13");
                paydetaillist.setRefdocno(bonuslistBeanList.get(i - 1).getCouponno());
                paydetaillist.setAmount(bonuslistBeanList.get(i - 1).getCouponvalue());
            } else {
                // Only reached when payKindCount is 1; the amount comes from the pointamount field
                // and the points from dataBeanRed.
                paydetaillist.setAmount(pointamount);

                paydetaillist.setPointused(dataBeanRed.getPointused());
                paydetaillist.setPaytype("12");
            }
            LogUtil.e("11111142", paydetaillist);

            paydetaillistBeanList.add(i, paydetaillist);

            LogUtil.e("1111114255", paydetaillistBeanList);

        }
        // Replaces the paydetaillist field with the JSON of all rows; the loop variable of the
        // same name only shadows it inside the loop.
        paydetaillist = new CommonUtil().getObjectStr(new Gson(), paydetaillistBeanList);

        LogUtil.e("11111142556", paydetaillist);
    }

    private Dialog dialog;

    /**
     * Cancelling is confirmed first; on confirm the reservation detail screen and this one are
     * closed.
     */
    private void setBack() {
        new CommomDialog(Check_PayActivity.this, R.style.dialog, "订单还未支付，确定要取消吗?", "我再想想", "去意已决", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    dialog.dismiss();
                    ActivityManager.getInstance().
                            finishSingleActivityByClass(ReserveDetailActivity.class);
                    finish();
                }
            }
        }).setTitle("提示信息").show();
    }

    /*
        微信支付
     */
    private void WeChatPay(WePayResultInfo weixinPayResultInfo) {
        //微信支付
        api = WXAPIFactory.createWXAPI(this, null);
        // If WeChat is not installed, nothing is sent and isIntoWXPay stays false, so onResume
        // shows no result.
        if (!api.isWXAppInstalled()) {
            ToastUtil.showToast("未安装微信");
            return;
        }
        // Set before sendReq so that the next onResume knows it is returning from WeChat and shows
        // a result.
        isIntoWXPay = true;
        PayReq request = new PayReq();
        request.appId = weixinPayResultInfo.getData().getAppid();
        request.partnerId = weixinPayResultInfo.getData().getPartnerid();
        request.prepayId = weixinPayResultInfo.getData().getPrepayid();
        request.nonceStr = weixinPayResultInfo.getData().getNoncestr();
        // The timestamp from the reply is turned into a string because the request field takes
        // text.
        request.timeStamp = String.valueOf(weixinPayResultInfo.getData().getTimestamp());
        request.packageValue = weixinPayResultInfo.getData().getPackageX();
        request.sign = weixinPayResultInfo.getData().getSign();
        api.sendReq(request);
    }

    //支付宝支付
    private void pay(final String payinfo) {
        // 订单信息
        final String orderInfo = payinfo;   // 订单信息

        // PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread, and the
        // result is handed to mHandler on the main thread; true asks PayTask to show its loading
        // view.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(Check_PayActivity.this);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void onBackPressed() {
        // The system back key goes through the same cancel confirmation as the back icon.
        setBack();
    }

    private void getData() {
        // Requests payment preparation with payTag 13, sending the current points and coupon
        // choice so the server returns totals with those discounts applied.
        payTag = 13;
        Map<String, String> parameter = RequestParams.getRequestParams(this);
        parameter.put("orderid", orderid);
        parameter.put("pointflag", pointflag);
        parameter.put("pointamount", pointamount);
        parameter.put("bonuslist", bonuslist);
        presenter.doPost(parameter, "service/deepdriving/api/m.order.pay.prepare.php");
    }

    private String planpickupWeek = "";
    private String planreturnWeek = "";

    /**
     * Available coupons from the last preparation reply; the positions in redPacketSelect index
     * into it starting at 1.
     */
    private List<ZunOrderPreInfo.DataBean.BonuslistBean> bonuslistInfo = new ArrayList<>();
    private String goodprice = "";
    private int pointuseable = 0;//积分可用
    /**
     * Taken from the preparation reply: 0 hides the whole points row in case 13.
     */
    private int pointruleflg = 1;//0：无积分信息 1：有积分信息
    private String pointdesc = "";//积分说明

    /**
     * The chosen coupons; its size sets how many coupon rows setpalist writes.
     */
    List<BonusListInfo.BonuslistBean> bonuslistBeanList = new ArrayList<>();
    private String bonuslist = "";//优惠券集合

    /**
     * Turns the picked positions into coupon beans and a total. For "1,3" it reads bonuslistInfo
     * entries 0 and 2, adds both numbers and values, and sums their values into redValue.
     */
    private void setBonusInfo() {

        List<String> bonuslistinfo1 = new ArrayList<>();
        String[] split;
        if (!TextUtils.isEmpty(redPacketSelect)) {
            split = redPacketSelect.split(",");
            for (String value : split) {
                bonuslistinfo1.add(value);
            }
        }
        LogUtil.e("1111111", bonuslistinfo1);
        // Coupon JSON, total and list are reset first so a smaller new pick does not keep earlier
        // coupons.
        bonuslist = "";

        redValue = 0;

        bonuslistBeanList.clear();
        for (int i = 0; i < bonuslistinfo1.size(); i++) {
            BonusListInfo.BonuslistBean bean = new BonusListInfo.BonuslistBean();
            bean.setCouponno(bonuslistInfo.get(StringUtil.toInt(bonuslistinfo1.get(i)) - 1).getCouponno());
            bean.setCouponvalue(bonuslistInfo.get(StringUtil.toInt(bonuslistinfo1.get(i)) - 1).getCouponvalue());

            bonuslistBeanList.add(i, bean);
            // The JSON is rebuilt on each pass, so after the loop it holds every picked coupon;
            // with no picks it stays empty.
            bonuslist = commonUtil.getObjectStr(gson, bonuslistBeanList);
            redValue += StringUtil.toDouble(bonuslistInfo.get(StringUtil.toInt(bonuslistinfo1.get(i)) - 1).getCouponvalue());
        }

        tvRedPacketCount.setText("-¥" + redValue);


    }

    @Override
    public void onSuccess(BaseModel baseModel) {
        LogUtil.e("1111111132", payTag);
        switch (payTag) {
            case 1: //微信支付
                try {
                    WePayResultInfo wePayResultInfo = gson.fromJson(commonUtil.getObjectStr(gson, baseModel),
                            WePayResultInfo.class);
                    // Stores the order id under "orderid" in the "userInfo" preferences before the
                    // WeChat app takes over.
                    SharedPreferencesUtils.saveString(this, "userInfo", "orderid", orderid);
                    WeChatPay(wePayResultInfo);
                } catch (Exception e) {
                    resultView.setData("支付失败", "您的订单支付失败,请重新尝试。", 0, 0, 0,
                            R.drawable.pay_result_fail_icon);
                }


                break;
            case 2: //支付宝支付
                try {
                    AliPayInfo aliPayInfo = gson.fromJson(commonUtil.getObjectStr(gson, baseModel), AliPayInfo.class);
                    SharedPreferencesUtils.saveString(this, "userInfo", "orderid", orderid);
                    pay(aliPayInfo.getData().getOrderstring());
                } catch (Exception e) {
                    resultView.setData("支付失败", "您的订单支付失败,请重新尝试。", 0, 0, 0,
                            R.drawable.pay_result_fail_icon);
                }
                break;
            case 3:
                resultView.setData("支付成功", "您的订单已支付成功,请关注订单状态。", 0, 0, 0,
                        R.drawable.pay_result_ss_icon);
                break;
            case 4://检查结果
                try {
                    Check_Pay_Info checkPayInfo = gson.fromJson(commonUtil.getObjectStr(gson, baseModel), Check_Pay_Info.class);

                    Check_Pay_Info.DataBean data = checkPayInfo.getData();

                    // Order statuses 40, 41 and 42 count as paid; any other status, or a parse
                    // error, shows the failure result.
                    switch (StringUtil.toInt(data.getStatus())) {
                        case 40:
                        case 41:
                        case 42:
                            resultView.setData("支付成功", "您的订单已支付成功,请关注订单状态。", 0, 0, 0,
                                    R.drawable.pay_result_ss_icon);
                            break;
                        default:
                            resultView.setData("支付失败", "您的订单支付失败,请重新尝试。", 0, 0, 0,
                                    R.drawable.pay_result_fail_icon);
                            break;
                    }

                } catch (Exception e) {
                    resultView.setData("支付失败", "您的订单支付失败,请重新尝试。", 0, 0, 0,
                            R.drawable.pay_result_fail_icon);
                }

                break;
            case 5://获取倒计时
                // The pay time reply resets the choice to WeChat, enables the pay button, and
                // starts the order summary request before its own data is parsed.
                payTagIm = 1;
                setIamge();
                btnCheckPayInto.setClickable(true);
                getRefsh();

                PayTimeInfo timeInfo = gson.fromJson(commonUtil.getObjectStr(gson, baseModel), PayTimeInfo.class);
                if (timeInfo.getData().getPaystatus() == 1) {
                    // The remaining time arrives in seconds and the view takes milliseconds, so
                    // 900 becomes 900000, a 15-minute countdown.
                    payCountdownView.start(timeInfo.getData().getRemaintime() * 1000L); // 开始
                    pay = true;
                } else {
                    ToastUtil.showToast("订单支付超时，请重新下单");
                    pay = false;

                }
                break;
            case 8://银联支付
                try {
                    UnResult unResult = gson.fromJson(commonUtil.getObjectStr(gson, baseModel), UnResult.class);
                    uPPay(unResult.getData().getOrderstring());
                } catch (Exception e) {
                    resultView.setData("支付失败", "您的订单支付失败,请重新尝试。", 0, 0, 0,
                            R.drawable.pay_result_fail_icon);
                }
                break;
            case 9: //授信
                try {
                    Check_Pay_Info checkPayInfo1 = gson.fromJson(commonUtil.getObjectStr(gson, baseModel), Check_Pay_Info.class);

                    Check_Pay_Info.DataBean data1 = checkPayInfo1.getData();

                    switch (StringUtil.toInt(data1.getStatus())) {
                        case 40:
                        case 41:
                        case 42:
                            resultView.setData("支付成功", "您的订单已支付成功,请关注订单状态。", 0, 0, 0,
                                    R.drawable.pay_result_ss_icon);
                            break;
                        default:
                            resultView.setData("支付失败", "您的订单支付失败,请重新尝试。", 0, 0, 0,
                                    R.drawable.pay_result_fail_icon);
                            break;
                    }


                } catch (Exception e) {
                    resultView.setData("支付失败", "您的订单支付失败,请重新尝试。", 0, 0, 0,
                            R.drawable.pay_result_fail_icon);
                }
                break;
            case 11://零元订单支付
                try {
                    Check_Pay_Info checkPayInfo1 = gson.fromJson(commonUtil.getObjectStr(gson, baseModel), Check_Pay_Info.class);

                    Check_Pay_Info.DataBean data1 = checkPayInfo1.getData();

                    switch (StringUtil.toInt(data1.getStatus())) {
                        case 40:
                        case 41:
                        case 42:
                            resultView.setData("支付成功", "您的订单已支付成功,请关注订单状态。", 0, 0, 0,
                                    R.drawable.pay_result_ss_icon);
                            break;
                        default:
                            resultView.setData("支付失败", "您的订单支付失败,请重新尝试。", 0, 0, 0,
                                    R.drawable.pay_result_fail_icon);
                            break;
                    }


                } catch (Exception e) {
                    resultView.setData("支付失败", "您的订单支付失败,请重新尝试。", 0, 0, 0,
                            R.drawable.pay_result_fail_icon);
                }
                break;
            case 12://获取订单详情-重新支付
                try {
                    // getData runs before parsing, so payTag is already 13 and the preparation
                    // request goes out even if this reply fails to parse.
                    getData();
                    SimpleOrderInfo simpleOrderInfo = gson.fromJson(commonUtil.getObjectStr(gson, baseModel), SimpleOrderInfo.class);
                    data = simpleOrderInfo.getData();

                    // Fee rows are appended to the list shared with the adapter.
                    orderfeelist.addAll(data.getOrderfeelist());
                    nameCar = data.getBrandnm() + data.getSeriesnm();
                    typeCar = data.getTypenm();
                    carShop = "用车门店: " + data.getStorename();


                    // Formats the pickup and return times as month-day-hour ranges.
                    carTime = DateUtils.getTransformString(DateUtils.parseDate(data.getPlanpickuptime(), ""), "MM月dd日HH:mm") + " 至 " +
                            DateUtils.getTransformString(DateUtils.parseDate(data.getPlanreturntime(), ""), "MM月dd日HH:mm");

                    planpickupWeek = GetWeekByDateStrUtil.getWeekByDateStr(data.getPlanpickuptime());
                    planreturnWeek = GetWeekByDateStrUtil.getWeekByDateStr(data.getPlanreturntime());

                    Date date1 = DateUtils.parseDate(data.getPlanpickuptime(), "yyyy-MM-dd HH:mm");
                    Date date2 = DateUtils.parseDate(data.getPlanreturntime(), "yyyy-MM-dd HH:mm");

                    tvPickTime.setText(DateUtils.getTransformString(date1, "MM月dd日 HH:mm"));
                    tvReturnTime.setText(DateUtils.getTransformString(date2, "MM月dd日 HH:mm"));

                    // The return-minus-pickup difference is turned into a readable duration for
                    // tvSelectTime.
                    String time = StringUtil.getTimeDiff(DateUtils.timeDifference(date2, date1));
                    tvSelectTime.setVisibility(View.VISIBLE);
                    tvSelectTime.setText(time);

                    totalpayamount = data.getTotalpayamount();
                    image = Constant.URL_IMAGE + data.getCarlinkurl();
                    totaldiscount = data.getTotaldiscount();
                    totalbaseamount = data.getTotalbaseamount();
                    adapter.notifyDataSetChanged();
                    setView();
                } catch (Exception e) {
                    ToastUtil.showToast("数据请求失败,请重新进入");
                }
                break;
            case 13:
                try {
                    // Kept as raw JSON because CouponActivity receives the same text later.
                    payInfo = commonUtil.getObjectStr(gson, baseModel);


                    ZunOrderPreInfo zunOrderPreInfo = gson.fromJson(payInfo, ZunOrderPreInfo.class);
                    dataBeanRed = zunOrderPreInfo.getData();
                    // The discount block is shown only when this reply parses; any exception hides
                    // it again.
                    findViewById(R.id.pay_other_layout).setVisibility(View.VISIBLE);
                    bonuslistInfo.clear();

                    bonuslistInfo.addAll(dataBeanRed.getBonuslist());

                    pointuseable = dataBeanRed.getPointuseable();

                    if (bonuslistInfo.size() < 1) {
                        tvRedPacketCount.setText("0张可用");
                    } else {
                        // With coupons chosen the label shows the deducted total, otherwise how
                        // many coupons are available.
                        if (TextUtils.isEmpty(bonuslist)) {
                            tvRedPacketCount.setText(bonuslistInfo.size() + "张可用");
                        } else {
                            tvRedPacketCount.setText("-¥" + redValue);
                        }


                    }


                    pointdesc = dataBeanRed.getPointdesc();
                    tvIntegralCount.setText(pointdesc);
                    totalpayamount = dataBeanRed.getTotalpayamount();
                    pointruledesc = dataBeanRed.getPointruledesc();
                    tvIntegralCount.setText(pointdesc);


                    setView();

                    pointruleflg = dataBeanRed.getPointruleflg();
                    pointuseable = dataBeanRed.getPointuseable();

                    // pointruleflg 0 hides the points row; otherwise the toggle is shown only when
                    // pointuseable is 1.
                    if (pointruleflg == 0) {
                        relaIntre.setVisibility(View.GONE);
                    } else {
                        relaIntre.setVisibility(View.VISIBLE);
                        if (pointuseable == 1) {
                            toogleButtonIntegral.setVisibility(View.VISIBLE);

                        } else {
                            toogleButtonIntegral.setVisibility(View.GONE);
                        }

                    }


                } catch (Exception e) {
                    findViewById(R.id.pay_other_layout).setVisibility(View.GONE);
                }

                break;


        }
    }

    /**
     * True only between sending a WeChat request and the next onResume.
     */
    private boolean isIntoWXPay = false;

    /**
     * Starts true; only the pay time reply sets it, to true when the order can still be paid and
     * to false when it has expired.
     */
    private boolean pay = true;

    private String pointflag = ""; //0不使用 1使用
    private String pointused = ""; //使用的积分值
    private String pointamount = ""; //积分抵扣的金额
    private String pointruledesc = "";//积分规则描述

    /**
     * Code of the last request sent, read by onSuccess and showMsg: 1 WeChat, 2 Alipay, 4 payment
     * check, 5 pay time, 8 UnionPay, 9 credit, 11 zero price, 12 order summary, 13 preparation.
     */
    private int payTag = 1;

    /**
     * Selected payment method: 1 WeChat, 2 Alipay, 8 UnionPay, 9 credit limit; 3 and -1 mean
     * nothing is ticked.
     */
    private int payTagIm = 1;


    /**
     * After returning from WeChat, a true "isFail" value in the "userInfo" preferences shows the
     * success result, and false, or a missing value, shows the failure result.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (isIntoWXPay) {
            isIntoWXPay = false;
            if (SharedPreferencesUtils.getBoolean(this, "userInfo", "isFail", false)) {
                resultView.setData("支付成功", "您的订单已支付成功,请关注订单状态。", 0, 0, 0,
                        R.drawable.pay_result_ss_icon);
            } else {
                resultView.setData("支付失败", "您的订单支付失败,请重新尝试。", 0, 0, 0,
                        R.drawable.pay_result_fail_icon);
            }
        }
    }

    @Override
    public void showMsg(int code, String msg) {
        if (payTag == 5) {
            btnCheckPayInto.setClickable(false);
        }
        if (!TextUtils.isEmpty(msg)) {
            if (code == 5) {//登陆信息失效
                ActivityUtil.getInstance().onNext(this, LoginVerActivity.class);
            } else {
                ToastUtil.showToast(msg);
                if (payTag != 9) {
                    resultView.setData("支付失败", "您的订单支付失败,请重新尝试。", 0, 0, 0,
                            R.drawable.pay_result_fail_icon);
                }
            }

        } else {

            ToastUtil.showToast(msg);
            if (payTag != 9) {
                resultView.setData("支付失败", "您的订单支付失败,请重新尝试。", 0, 0, 0,
                        R.drawable.pay_result_fail_icon);
            }
        }

    }

    /**
     * Created in initView and used by every outcome path; its click handler is set there as well.
     */
    private ResultView resultView;

    private SpanForTextViewUtil spanForTextViewUtil;
    private final String mMode = "00";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.transparencyBar(this);
        View decorView = getWindow().getDecorView();

        // Lays the content out under the status bar and asks for dark status bar icons.
        decorView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // Registering here lets other screens close this one through ActivityManager.
        ActivityManager.getInstance().addActivity(this);

        setContentView(R.layout.activity_check_pay_2);
        // Views must be bound before initView, since initView attaches listeners to them at once.
        ButterKnife.bind(this);
        initView();
    }


}
