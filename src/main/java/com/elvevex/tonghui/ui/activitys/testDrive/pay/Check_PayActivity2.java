/*
 * Runs the checkout screen for a test-drive order and takes payment through WeChat, Alipay,
 * UnionPay or the in-app channels (the credit limit or the pay card), with optional red packets
 * and points. Loading is a chain of requests: initView asks for the payment time limit, that
 * response requests the order summary, and the summary response requests the prepare data (red
 * packets, points, final total), with each reply handled by the URL branches in onSuccess. Tapping
 * an icon sets payTagIm, and the confirm button uses it to pick a path. One path posts a
 * unified-order request and hands the reply to a payment SDK; the other builds paydetaillist with
 * setpalist and posts it to the pay endpoint. Results reach the user through resultView, and an
 * Alipay success waits five seconds before the server is asked to check the order.
 */
package com.elvevex.tonghui.ui.activitys.testDrive.pay;

import android.annotation.SuppressLint;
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
import com.elvevex.tonghui.presenter.AppPresenter2;
import com.elvevex.tonghui.ui.activitys.login_register.LoginVerActivity;
import com.elvevex.tonghui.ui.activitys.personal.CouponActivity;
import com.elvevex.tonghui.ui.activitys.sign.SingContractActivity;
import com.elvevex.tonghui.ui.activitys.testDrive.LimitActivity;
import com.elvevex.tonghui.ui.activitys.testDrive.ReserveDetailActivity;
import com.elvevex.tonghui.ui.activitys.testDrive.ReserveDetailActivity_2;
import com.elvevex.tonghui.ui.activitys.testDrive.order.OrderDetailsActivity_2;
import com.elvevex.tonghui.ui.adapter.CheckPayAdapter;
import com.elvevex.tonghui.ui.view.AppView2;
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

public class Check_PayActivity2 extends AppCompatActivity implements AppView2, View.OnClickListener {
    @BindView(R.id.image_back)
    ImageView imageBack;
    @BindView(R.id.pay_countdownView)
    CountdownView payCountdownView;
    @BindView(R.id.rela_modify_time_info)
    LinearLayout relaModifyTimeInfo;
    @BindView(R.id.tv_pick_time)
    TextView tvPickTime;
    @BindView(R.id.tv_return_time)
    TextView tvReturnTime;
    @BindView(R.id.tv_select_time)
    TextView tvSelectTime;
    @BindView(R.id.line_check_bottom)
    RelativeLayout lineCheckBottom;
    @BindView(R.id.btn_check_pay_into)
    Button btnCheckPayInto;
    @BindView(R.id.tv_check_pay_price)
    TextView tvCheckPayPrice;

    @BindView(R.id.text_reserve_car_name)
    TextView textReserveCarName;
    @BindView(R.id.text_reserve_car_name_title)
    TextView textReserveCarNameTitle;
    @BindView(R.id.text_reserve_car_shop)
    TextView textReserveCarShop;
    @BindView(R.id.text_check_pay_all_price)
    TextView textCheckPayAllPrice;


    @BindView(R.id.image_1)
    ImageView image1;
    @BindView(R.id.image_2)
    ImageView image2;
    @BindView(R.id.image_3)
    ImageView image3;
    @BindView(R.id.image_4)
    ImageView image4;
    @BindView(R.id.image_5)
    ImageView image5;
    @BindView(R.id.xrc_check)
    XRecyclerView xrcCheck;
    @BindView(R.id.image_reserve_pho)
    ImageView imageReservePho;
    @BindView(R.id.image_weChat_select)
    ImageView imageWeChatSelect;
    @BindView(R.id.rela_wechat)
    RelativeLayout relaWechat;
    @BindView(R.id.image_Alipay_select)
    ImageView imageAlipaySelect;
    @BindView(R.id.image_Limit_select)
    ImageView imageLimitSelect;

    @BindView(R.id.image_Union_select)
    ImageView imageUnionSelect;

    @BindView(R.id.rela_un)
    RelativeLayout relaUn;
    @BindView(R.id.image_pay_card_select)
    ImageView imagePayCardSelect;
    @BindView(R.id.rela_pay_card)
    RelativeLayout relaPayCard;
    @BindView(R.id.rela_limit)
    RelativeLayout relaLimit;
    @BindView(R.id.tv_red_packet_count)
    TextView tvRedPacketCount;
    @BindView(R.id.rela_red_packet)
    RelativeLayout relaRedPacket;
    @BindView(R.id.toogleButton_integral)
    ToogleButton toogleButtonIntegral;
    @BindView(R.id.tv_integral_count)
    TextView tvIntegralCount;
    @BindView(R.id.image_into_tip)
    ImageView imageIntoTip;
    @BindView(R.id.rela_intre)
    RelativeLayout relaIntre;
    /**
     * Order display strings, filled from the order-summary response; nameCar, typeCar and carShop
     * are pushed to the views by setView.
     */
    private String nameCar = "";
    private String typeCar = "";
    private String carShop = "";
    private String carTime = "";
    /**
     * Read from the launching Intent in initView and sent with every request this screen makes.
     */
    private String orderid = "";
    protected Gson gson;
    /**
     * Sent as stage in every pay request and in each paydetaillist entry; nothing in this class
     * assigns it another value.
     */
    private String stage = "1";
    /**
     * JSON array built by setpalist and posted by requestPayPlatform, so setpalist must run before
     * each pay-endpoint request or stale entries are sent.
     */
    private String paydetaillist = "";
    /**
     * Every view click that uses this proxy ends up in onClick below.
     */
    private ClickProxy clickProxy;
    /**
     * Shows the success or failure result; clicking it leaves for the order details screen (see
     * initView).
     */
    private ResultView resultView;
    private AppPresenter2 presenter;
    private Dialog dialog;
    //支付宝标记
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Message code the wait thread in postResult sends once its delay is over, which triggers the
     * server-side check.
     */
    private static final int SDK_DELAY = 2;
    //微信支付相关
    private IWXAPI api;
    /**
     * Kept equal to "¥" + totalpayamount by setView; the confirm handler compares it with "¥0.00"
     * to allow paying a zero total without a payment method.
     */
    private String totalPrice = "";
    /**
     * Full car image URL: the image base URL from Constant plus the order's car link, loaded by
     * Glide in setView.
     */
    private String image = "";
    private String totaldiscount = "";
    private String totalbaseamount = "";
    /**
     * Created afresh by each postResult call and dismissed by the SDK_DELAY message, so it spans
     * the five-second wait before the check.
     */
    private LoadingDialog pd;
    //获取工具集合
    private CommonUtil commonUtil;
    private CheckPayAdapter adapter;
    /**
     * The same list instance is handed to CheckPayAdapter, so adding to it and calling
     * notifyDataSetChanged refreshes the fee rows.
     */
    private List<SimpleOrderInfo.DataBean.OrderfeelistBean> orderfeelist = new ArrayList<>();
    private SimpleOrderInfo.DataBean data;
    /**
     * Null until the first non-empty prepare response; the points toggle and the points entry in
     * setpalist read pointused and pointamount from it.
     */
    private ZunOrderPreInfo.DataBean dataBeanRed = null;


    /**
     * Asks the server for the order's payment status after an Alipay success; the reply goes to
     * the same onSuccess branch as the pay endpoint, where statuses 40 to 42 count as paid.
     */
    private void getCheckPay() {
        RequestParams params = new RequestParams(this, gson);
        params.addParam("orderid", orderid);
        params.addParam("paytype", paytype);
        params.setRequestUrl("service/deepdriving/api/m.order.pay.check.php");
        presenter.doPost(params, Check_Pay_Info.class);
    }
    //获取结果
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // msg.obj is the raw result string returned by PayTask.pay in pay().
                    PayResult payResult = new PayResult((String) msg.obj);

                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Only the server's answer is trusted, so a reported success starts the
                        // delayed check instead of showing success at once.
                        postResult();
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        // "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(getApplicationContext(), "支付结果确认中", Toast.LENGTH_SHORT).show();
                        } else {
                            // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                            resultView.setData("支付失败", "您的订单支付失败,请重新尝试。", 0, 0
                                    , 0, R.drawable.pay_result_fail_icon);
                        }
                    }
                    break;
                case SDK_DELAY:
                    // Closes the loading dialog from postResult before the check request goes out.
                    pd.dismiss();
                    getCheckPay();
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Shows a loading dialog that cannot be cancelled, then runs a thread that sleeps five seconds
     * and sends SDK_DELAY; the handler then closes the dialog and calls getCheckPay.
     */
    private void postResult() {
        pd = new LoadingDialog.Builder(this)
                .setCancelable(false)
                .setMessage("正在加载...")
                .create();
        pd.show();
        new Thread() {
            public void run() {
                //等待服务端确认支付结果
                longTimeMethod();
                //返回主线程查询支付结果
                Message msg = new Message();
                msg.what = SDK_DELAY;
                mHandler.sendMessage(msg);
            }
        }.start();
    }

    private void longTimeMethod() {
        try {
            // An interrupt only ends the wait early; the SDK_DELAY message is still sent and the
            // check still runs.
            Thread.sleep(5000);
        } catch (InterruptedException e) {
        }
    }


    //选择红包或银联支付返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null Intent ends handling for every request code, so a picker closed without a result
        // leaves the red-packet choice unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        // 902 is the request code used when opening the red-packet picker; the result is applied
        // only on RESULT_OK.
        if (requestCode == 902) {
            if (resultCode == RESULT_OK) {
                // A comma-separated list of 1-based positions into bonuslistInfo; setBonusInfo
                // turns each position into a coupon.
                redPacketSelect = data.getStringExtra("postion");
                // An empty selection clears both the JSON and the list of chosen packets and shows
                // the available count again in the gold colour.
                if (TextUtils.isEmpty(redPacketSelect)) {
                    bonuslist = "";
                    bonuslistBeanList.clear();
                    tvRedPacketCount.setText(bonuslistInfo.size() + "张可用");
                    tvRedPacketCount.setTextColor(getResources().getColor(R.color.gold_ccba));
                } else {
                    tvRedPacketCount.setTextColor(getResources().getColor(R.color.gray_2d));
                    setBonusInfo();
                }
                // Asks for the prepare data again with the new bonuslist so that the total and
                // labels match the choice.
                getData();
            }
        } else {
            // Any other request code is read as the UnionPay result started by uPPay; result
            // strings other than the three checked below leave the screen unchanged.
            String result = data.getExtras().getString("pay_result");//结果返回码
            if (result.equalsIgnoreCase("success")) {
                resultView.setData("支付成功", "您的订单已支付成功,请关注订单状态。", 0, 0, 0, R.drawable.pay_result_ss_icon);

            } else if (result.equalsIgnoreCase("fail")) {
                resultView.setData("支付失败", "您的订单支付失败,请重新尝试。", 0, 0
                        , 0, R.drawable.pay_result_fail_icon);
            } else if (result.equalsIgnoreCase("cancel")) {
                Toast.makeText(this, "取消支付", Toast.LENGTH_LONG).show();
                resultView.setData("支付失败", "您的订单支付失败,请重新尝试。", 0, 0
                        , 0, R.drawable.pay_result_fail_icon);
            }
        }

    }

    /**
     * Mode string handed to UPPayAssistEx.startPay with every UnionPay request.
     */
    private final String mMode = "00";

    /*
     * ****************************
     * 银联支付
     * ****************************
     */
    private void uPPay(String tn) {
        // tn is the order string from the UnionPay unified-order response; the result comes back
        // through onActivityResult.
        UPPayAssistEx.startPay(Check_PayActivity2.this, null, null, tn, mMode);
    }

    /**
     * 1 while the points toggle is on, 0 otherwise; it adds one trailing points entry to the list
     * that setpalist builds.
     */
    private int payKindCount = 0;

    /**
     * Helpers and the presenter are created before any request is made, orderid is read before
     * getPayTime uses it, and initXRC runs first so the adapter exists when the order response
     * calls notifyDataSetChanged.
     */
    private void initView() {
        commonUtil = new CommonUtil();
        gson = new Gson();
        clickProxy = new ClickProxy(this);
        //显示结果
        resultView = new ResultView(this);
        //请求网络
        presenter = new AppPresenter2<>(this, this);
        gson = new Gson();
        //获取传来的参数
        orderid = getIntent().getStringExtra("orderid");

        // The pay-card option is always shown on this screen.
        relaPayCard.setVisibility(View.VISIBLE);

        //初始化
        initXRC();
        //设置选择支付图标
        setIamge();
        //获取支付时间
        getPayTime();
        //计时完毕事件
        payCountdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                // When the countdown reaches zero the reservation detail screen is closed as well,
                // so the user returns to the screen before it.
                ToastUtil.showToast("订单支付超时，请重新下单");
                ActivityManager.getInstance().finishSingleActivityByClass(ReserveDetailActivity.class);
                finish();
            }
        });
        //返回点击事件
        imageBack.setOnClickListener(clickProxy);
        //支付确认按钮监听
        btnCheckPayInto.setOnClickListener(clickProxy);
        //resultView.这是弹起退出方法，点击去订单详情
        resultView.setOnClickListener(new ResultView.OnClickListener() {
            @Override
            public void onItemClick() {
                // Closes these screens if they are open, then opens a new order details screen for
                // this orderid, so only one copy of the details stays on the stack.
                ActivityManager.getInstance().finishSingleActivityByClass(ReserveDetailActivity_2.class);
                ActivityManager.getInstance().finishSingleActivityByClass(OrderDetailsActivity_2.class);
                ActivityManager.getInstance().finishSingleActivityByClass(SingContractActivity.class);
                ActivityUtil.getInstance().onNext(getApplicationContext(), OrderDetailsActivity_2.class, "orderid", orderid);
                finish();
            }
        });
    }

    /**
     * Uses totalpayamount, which the order response sets first and the prepare response replaces;
     * for "120.00" it shows "小计：¥120.00" and "¥120.00" and stores "¥120.00" in totalPrice.
     */
    private void setView() {
        //设置界面数据
        textCheckPayAllPrice.setText("小计：¥" + totalpayamount);
        tvCheckPayPrice.setText("¥" + totalpayamount);
        totalPrice = "¥" + totalpayamount;
        textReserveCarName.setText(nameCar);
        textReserveCarNameTitle.setText(typeCar);
        textReserveCarShop.setText(carShop);
        //设置加载logo
        Glide.with(this).load(image).error(R.drawable.thlogoimg).into(imageReservePho);
    }

    private void initXRC() {
        xrcCheck.setLayoutManager(new LinearLayoutManagerWrapperManager(this, 1, false));
        xrcCheck.setHasFixedSize(true);
        xrcCheck.setLoadingMoreProgressStyle(25);
        xrcCheck.setRefreshProgressStyle(25);
        // Pull-to-refresh and load-more are off because the fee list arrives in one response.
        xrcCheck.setPullRefreshEnabled(false);
        xrcCheck.setLoadingMoreEnabled(false);

        //支付方式点击事件
        imageWeChatSelect.setOnClickListener(clickProxy);
        imageAlipaySelect.setOnClickListener(clickProxy);
        imageLimitSelect.setOnClickListener(clickProxy);
        imageUnionSelect.setOnClickListener(clickProxy);
        imagePayCardSelect.setOnClickListener(clickProxy);
        relaRedPacket.setOnClickListener(clickProxy);
        //积分说明
        relaIntre.setOnClickListener(clickProxy);
        imageIntoTip.setOnClickListener(clickProxy);

        // The adapter is created once over orderfeelist; later changes reach it through that
        // shared list.
        if (adapter == null) {
            adapter = new CheckPayAdapter(this, orderfeelist);
        }
        xrcCheck.setAdapter(adapter);
        //应用积分
        toogleButtonIntegral.setOnCheckListener(new ToogleButton.OnCheckListener() {
            @Override
            public void onCheck(boolean check) {
                LogUtil.e("11111", check);
                if (check) {
                    pointflag = "1";
                    // dataBeanRed must already hold a prepare response; the toggle is only made
                    // visible in that response's branch.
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
     * Loads the order summary for this member; it is called from the time-limit response, and its
     * own response calls getData.
     */
    private void getRefsh() {
        RequestParams params = new RequestParams(this, gson);
        params.setRequestUrl("service/deepdriving/api/m.order.simple.get.php");
        params.addParam("orderid", orderid);
        params.addParam("memberid", SharedPreferencesUtils.getString(this, "userInfo", "memberId", ""));
        presenter.doPost(params, SimpleOrderInfo.class);
    }

    /**
     * Sent only by getCheckPay; the confirm handler sets it to "1" for WeChat or "2" for Alipay.
     */
    private String paytype = "1";

    /**
     * First request of the loading chain; its response resets the chosen method, starts the
     * countdown and loads the order.
     */
    private void getPayTime() {
        RequestParams params = new RequestParams(this, gson);
        params.addParam("orderid", orderid);
        params.setRequestUrl("service/deepdriving/api/m.order.pay.timelimit.php");
        presenter.doPost(params, PayTimeInfo.class);
    }

    //初始支付方式选择
    private void setIamge() {
        LogUtil.e("1111111", payTagIm);
        switch (payTagIm) {
            case 1:
                imageAlipaySelect.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.circle_no_select));
                imageWeChatSelect.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.checkture));
                imageUnionSelect.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.circle_no_select));
                imageLimitSelect.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.circle_no_select));
                imagePayCardSelect.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.circle_no_select));

                break;
            case 2:
                imageUnionSelect.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.circle_no_select));
                imageLimitSelect.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.circle_no_select));
                imageAlipaySelect.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.checkture));
                imageWeChatSelect.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.circle_no_select));
                imagePayCardSelect.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.circle_no_select));


                break;
            case 11:
                imageUnionSelect.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.circle_no_select));
                imageLimitSelect.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.checkture));
                imagePayCardSelect.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.circle_no_select));
                imageAlipaySelect.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.circle_no_select));
                imageWeChatSelect.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.circle_no_select));
                break;
            case 3:
                imageAlipaySelect.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.circle_no_select));
                imageWeChatSelect.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.circle_no_select));
                imageLimitSelect.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.circle_no_select));
                imageUnionSelect.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.circle_no_select));
                imagePayCardSelect.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.circle_no_select));
                break;
            case 9:
                imageUnionSelect.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.circle_no_select));
                imagePayCardSelect.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.checkture));
                imageAlipaySelect.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.circle_no_select));
                imageWeChatSelect.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.circle_no_select));
                imageLimitSelect.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.circle_no_select));
                break;
            case 8:
                imageUnionSelect.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.checkture));
                imageLimitSelect.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.circle_no_select));

                imageAlipaySelect.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.circle_no_select));
                imageWeChatSelect.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.circle_no_select));

                imagePayCardSelect.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.circle_no_select));

                break;
            case -1:
                imageUnionSelect.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.circle_no_select));
                imageLimitSelect.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.circle_no_select));
                imageAlipaySelect.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.circle_no_select));
                imageWeChatSelect.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.circle_no_select));
                imagePayCardSelect.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.circle_no_select));
                break;
        }
    }


    /**
     * Selected payment method code. It starts at 1, is set by the icon clicks, and is reset to 1
     * by each time-limit response. It chooses the confirm branch, the unified-order URL and the
     * type of the first setpalist entry.
     */
    private int payTagIm = 1;

    @Override
    protected void onDestroy() {
        // Closes the result dialog and removes this activity from the ActivityManager it joined in
        // onCreate.
        super.onDestroy();
        //销毁保存界面数据Dialog
        resultView.dismissDialog();
        if (spanForTextViewUtil != null) {
            spanForTextViewUtil = null;
        }
        ActivityManager.getInstance().killActivity(this);
    }

    private SpanForTextViewUtil spanForTextViewUtil;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回按钮
            case R.id.image_back:
                setBack();
                break;
            //确认支付
            case R.id.btn_check_pay_into:
                // pay becomes false when the time-limit response says the order can no longer be
                // paid, and every method is then refused.
                if (pay == true) {
                    LogUtil.e("11111113", payTagIm);
                    switch (payTagIm) {
                        case 1:
                            requestPay_Ali_Wechat();
                            // paytype is read only later by getCheckPay, so setting it after the
                            // request still applies to that check.
                            paytype = "1";
                            break;
                        case 2:
                            requestPay_Ali_Wechat();
                            paytype = "2";
                            break;
                        // UnionPay leaves paytype unchanged.
                        case 8:
                            requestPay_Ali_Wechat();
                            break;
                        case 11:
                            // The payment list is built before the dialog opens, so it reflects
                            // the red packets and points chosen at the moment of the tap.
                            setpalist();
                            new CommomDialog(this, R.style.dialog, "确认是否支付~", "我再想想", "确定", new CommomDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    if (confirm) {
                                        dialog.dismiss();
                                        requestPayPlatform();
                                    }
                                }
                            }).setTitle("提示信息").show();
                            break;
                        case 9:
                            setpalist();
                            new CommomDialog(this, R.style.dialog, "确认是否支付~", "我再想想", "确定", new CommomDialog.OnCloseListener() {
                                @Override
                                public void onClick(Dialog dialog, boolean confirm) {
                                    if (confirm) {
                                        dialog.dismiss();
                                        requestPayPlatform();
                                    }
                                }
                            }).setTitle("提示信息").show();
                            break;
                        default:
                            // A total string of exactly "¥0.00" (from totalpayamount "0.00") may
                            // go to the pay endpoint without a method; in that case the first
                            // entry gets type "11", because payTagIm is not 9. A string such as
                            // "¥0" does not match and shows the toast instead.
                            if (TextUtils.equals(totalPrice, "¥0.00")) {
                                new CommomDialog(this, R.style.dialog, "确认是否支付~", "我再想想", "确定", new CommomDialog.OnCloseListener() {
                                    @Override
                                    public void onClick(Dialog dialog, boolean confirm) {
                                        if (confirm) {
                                            dialog.dismiss();
                                            setpalist();
                                            requestPayPlatform();
                                        }
                                    }
                                }).setTitle("提示信息").show();
                            } else {
                                ToastUtil.showToast("请选择支付方式!");
                            }
                            break;
                    }
                } else {
                    ToastUtil.showToast("订单已超时，请重新下单！");
                }
                break;
            case R.id.text_dialog_define_go:
                // Closes the reservation detail screen and this one, then the dialog held in the
                // field.
                ActivityManager.getInstance().finishSingleActivityByClass(ReserveDetailActivity.class);
                //关闭页面
                finish();
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
                break;
            case R.id.text_dialog_cancel:
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
                break;
            case R.id.image_weChat_select:
                payTagIm = 1;
                setIamge();
                break;
            case R.id.image_Alipay_select:
                payTagIm = 2;
                setIamge();
                break;
            case R.id.image_Limit_select:
                // The credit-limit method can be chosen only when the stored creditStatus, after
                // StringUtil.splitZero, equals "3"; otherwise payTagIm is left unchanged and the
                // user is offered LimitActivity.
                if (TextUtils.equals(StringUtil.splitZero(SharedPreferencesUtils.getString(this, "userInfo", "creditStatus", "")), "3")) {
                    payTagIm = 11;
                    setIamge();
                } else {
                    new CommomDialog(this, R.style.dialog, "您未开通授信，是否去开通授信？", "我再想想", "确定", new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                dialog.dismiss();
                                ActivityUtil.getInstance().onNext(getApplicationContext(), LimitActivity.class);
                            }
                        }
                    }).setTitle("提示信息").show();
                }

                break;
            case R.id.image_pay_card_select:
                payTagIm = 9;
                setIamge();
                break;
            case R.id.image_Union_select:
                payTagIm = 8;
                setIamge();
                break;
            case R.id.rela_red_packet:
                // The picker opens only when the last prepare response listed at least one packet.
                // It receives the current selection and the whole prepare response as JSON, and
                // replies under request code 902.
                if (bonuslistInfo.size() < 1) {
                    ToastUtil.showToast("暂无可用红包!");
                } else {
                    Intent intent = new Intent(this, CouponActivity.class);
                    intent.putExtra("tag", 5);
                    intent.putExtra("redPacketSelect", redPacketSelect);
                    intent.putExtra("payInfo", payInfo);
                    intent.putExtra("requestCode", 901);
                    startActivityForResult(intent, 902);
                }
                break;
            case R.id.image_into_tip:
                //显示积分说明
                if (pointruledesc.isEmpty()) {
                    pointruledesc = "暂无规则";
                }
                new CommomDialog(this, R.style.dialog, pointruledesc, "1", "1", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {

                    }
                }).setTitle("提示信息").show();
                break;
            default:
                break;
        }
    }

    /**
     * Posts the payment list built by setpalist for the credit-limit, pay-card and zero-total
     * paths. Failures of this URL show a toast only, because showMsg skips the failure view for
     * it.
     */
    private void requestPayPlatform() {
        RequestParams params = new RequestParams(this, gson);
        params.addParam("orderid", orderid);
        params.addParam("stage", stage);
        params.addParam("paydetaillist", paydetaillist);
        params.addParam("updateuserid", SharedPreferencesUtils.getString(getApplicationContext(), "userInfo", "memberId", ""));
        params.setRequestUrl("service/deepdriving/api/m.order.pay.php");
        presenter.doPost(params, Check_Pay_Info.class);
    }

    /**
     * Only payTagIm 1, 2 and 8 send anything. Any other value builds the params and posts nothing.
     */
    private void requestPay_Ali_Wechat() {
        //请求接口
        RequestParams params = new RequestParams(this, gson);
        params.addParam("orderid", orderid);
        params.addParam("stage", stage);
        params.addParam("pointflag", pointflag);
        params.addParam("pointused", pointused);
        params.addParam("pointamount", pointamount);
        params.addParam("bonuslist", bonuslist);
        params.addParam("updateuserid", SharedPreferencesUtils.getString(this, "userInfo", "memberId", ""));
        if (payTagIm == 1) {
            params.setRequestUrl("service/deepdriving/api/m.wx.unifiedorder.php");
            presenter.doPost(params, WePayResultInfo.class);
        } else if (payTagIm == 2) {
            params.setRequestUrl("service/deepdriving/api/m.ali.unifiedorder.php");
            presenter.doPost(params, AliPayInfo.class);
        } else if (payTagIm == 8) {
            params.setRequestUrl("service/deepdriving/api/m.up.unifiedorder.php");
            presenter.doPost(params, UnResult.class);
        }
    }

    /**
     * "1" or "0" once the points toggle has been used, "" before that; sent to the prepare and
     * unified-order requests.
     */
    private String pointflag = "";
    private String pointused = "";
    private String pointamount = "";
    /**
     * JSON array of the chosen red packets rebuilt by setBonusInfo, or "" when none is chosen.
     */
    private String bonuslist = "";
    /**
     * Chosen red packets in picker order; setpalist adds one entry of type "13" for each.
     */
    List<BonusListInfo.BonuslistBean> bonuslistBeanList = new ArrayList<>();

    //上送赋值
    private void setpalist() {
        List<PayDetailListInfo.PaydetaillistBean> paydetaillistBeanList = new ArrayList<>();
        LogUtil.e("1111111142", bonuslistBeanList.size() + 1 + payKindCount);
        for (int i = 0; i < bonuslistBeanList.size() + 1 + payKindCount; i++) {
            PayDetailListInfo.PaydetaillistBean paydetaillistBean = new PayDetailListInfo.PaydetaillistBean();
            //序号赋值
            paydetaillistBean.setSeqid(String.valueOf(i));
            //stage
            paydetaillistBean.setStage(stage);
            //paytype
            if (i == 0) {
                //支付一
                if (payTagIm == 9) {
                    paydetaillistBean.setPaytype("9");
                } else {
                    paydetaillistBean.setPaytype("11");
                }
                paydetaillistBean.setAmount(totalpayamount.replace(",", ""));
            } else {
                // Positions 1 to size map to bonuslistBeanList index i - 1; a position past them
                // can only be the points entry, which exists only when payKindCount is 1.
                if (i > 0 && i <= bonuslistBeanList.size()) {
                    //红包
                    paydetaillistBean.setPaytype("13");
                    paydetaillistBean.setRefdocno(bonuslistBeanList.get(i - 1).getCouponno());
                    paydetaillistBean.setAmount(bonuslistBeanList.get(i - 1).getCouponvalue());

                } else {
                    //积分
                    paydetaillistBean.setAmount(pointamount);
                    paydetaillistBean.setPointused(dataBeanRed.getPointused());
                    paydetaillistBean.setPaytype("12");
                }
            }
            LogUtil.e("11111142", paydetaillistBean);
            // i always equals the current size here, so this add appends.
            paydetaillistBeanList.add(i, paydetaillistBean);
            LogUtil.e("1111114255", paydetaillistBeanList);
        }
        String status = new CommonUtil().getObjectStr(new Gson(), paydetaillistBeanList);
        LogUtil.e("11111142556", status);
        // The serialized list replaces the previous value on every call.
        paydetaillist = status;
    }

    /**
     * Asks before leaving; on confirm the reservation detail screen closes too, so the user goes
     * back past it.
     */
    private void setBack() {
        new CommomDialog(this, R.style.dialog, "订单还未支付，确定要取消吗?", "我再想想", "去意已决", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    dialog.dismiss();
                    ActivityManager.getInstance().finishSingleActivityByClass(ReserveDetailActivity.class);
                    finish();

                }
            }
        }).setTitle("提示信息").show();
    }

    /**
     * Set just before the WeChat request is sent and cleared in onResume, so the WeChat result is
     * read only once, when the user comes back from WeChat.
     */
    private boolean isIntoWXPay = false;

    /**
     * Copies the signed fields of the unified-order response into a PayReq and sends it. When
     * WeChat is not installed it returns before setting isIntoWXPay, so onResume shows no result.
     */
    private void WeChatPay(WePayResultInfo wePayInfo) {
        //微信支付
        api = WXAPIFactory.createWXAPI(this, null);
        //判断是否安装微信
        if (!api.isWXAppInstalled()) {
            ToastUtil.showToast("未安装微信");
            return;
        }
        isIntoWXPay = true;
        PayReq req = new PayReq();
        req.appId = wePayInfo.getData().getAppid();
        req.partnerId = wePayInfo.getData().getPartnerid();
        req.prepayId = wePayInfo.getData().getPrepayid();
        req.nonceStr = wePayInfo.getData().getNoncestr();
        // PayReq.timeStamp is a String, so the timestamp from the response is converted.
        req.timeStamp = String.valueOf(wePayInfo.getData().getTimestamp());
        req.packageValue = wePayInfo.getData().getPackageX();
        req.sign = wePayInfo.getData().getSign();
        api.sendReq(req);
    }

    /**
     * PayTask.pay blocks until the Alipay flow ends, so it runs on its own thread and passes the
     * raw result to mHandler as SDK_PAY_FLAG.
     */
    private void pay(String payurl) {
        final String orderInfo = payurl;   // 订单信息
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                //构造PayTask 对象
                PayTask alipay = new PayTask(Check_PayActivity2.this);
                //调用支付接口，获取支付结果
                String result = alipay.pay(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void onBackPressed() {
        // The system back key goes through the same confirmation, so the screen never closes
        // without it.
        setBack();
    }

    /**
     * Asks the server to price the order with the current points flag, point amount and red
     * packets. It runs after the order loads, after each points toggle and after each red-packet
     * pick, and its response updates the total and the offers.
     */
    private void getData() {
        RequestParams params = new RequestParams(this, gson);
        params.addParam("orderid", orderid);
        params.addParam("pointflag", pointflag);
        params.addParam("pointamount", pointamount);
        params.addParam("bonuslist", bonuslist);
        params.setRequestUrl("service/deepdriving/api/m.order.pay.prepare.php");
        presenter.doPost(params, ZunOrderPreInfo.class);
    }

    /**
     * Available red packets from the latest prepare response; the 1-based positions sent back by
     * the picker index into this list.
     */
    private List<ZunOrderPreInfo.DataBean.BonuslistBean> bonuslistInfo = new ArrayList<>();
    /**
     * The whole prepare response as JSON, handed to the red-packet picker.
     */
    private String payInfo = "";
    /**
     * Comma-separated 1-based positions returned by the picker, such as "1,3"; empty when no
     * packet is chosen.
     */
    private String redPacketSelect = "";

    /**
     * For "1,3" it takes bonuslistInfo[0] and bonuslistInfo[2], copies their numbers and values
     * into bonuslistBeanList, and sums their values. Values 10 and 5 give redValue 15.0, shown as
     * "-¥15.0". The position - 1 step assumes the picker sends positions starting at 1.
     */
    private void setBonusInfo() {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(redPacketSelect)) {
            String[] split = redPacketSelect.split(",");
            for (String s : split) {
                list.add(s);
            }
        }

        LogUtil.e("1111111", list);
        bonuslist = "";
        redValue = 0.0;
        bonuslistBeanList.clear();
        for (int i = 0; i < list.size(); i++) {
            BonusListInfo.BonuslistBean bonuslistBean = new BonusListInfo.BonuslistBean();
            bonuslistBean.setCouponno(bonuslistInfo.get(StringUtil.toInt(list.get(i)) - 1).getCouponno());
            bonuslistBean.setCouponvalue(bonuslistInfo.get(StringUtil.toInt(list.get(i)) - 1).getCouponvalue());
            bonuslistBeanList.add(i, bonuslistBean);
            // Serialized again after every addition, so after the loop it holds the full list.
            bonuslist = commonUtil.getObjectStr(gson, bonuslistBeanList);
            redValue += StringUtil.toDouble(bonuslistInfo.get(StringUtil.toInt(list.get(i)) - 1).getCouponvalue());
        }
        tvRedPacketCount.setText("-¥" + redValue);
    }

    /**
     * Total value of the chosen packets; the prepare response shows it again while bonuslist is
     * non-empty.
     */
    private double redValue = 0;
    private String pointruledesc = "";
    /**
     * Cleared when the time-limit response says the order can no longer be paid, which blocks
     * confirmation.
     */
    private boolean pay = true;

    @Override
    protected void onResume() {
        super.onResume();
        if (isIntoWXPay) {
            isIntoWXPay = false;
            // The stored flag is read with default false, and the success view is shown only when
            // it is true.
            boolean isFail = SharedPreferencesUtils.getBoolean(this, "userInfo", "isFail", false);
            if (isFail) {
                resultView.setData("支付成功", "您的订单已支付成功,请关注订单状态。", 0, 0, 0, R.drawable.pay_result_ss_icon);
            } else {
                resultView.setData("支付失败", "您的订单支付失败,请重新尝试。", 0, 0
                        , 0, R.drawable.pay_result_fail_icon);
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置透明状态栏
        StatusBarUtils.transparencyBar(this);
        //白色封面
        View decor = this.getWindow().getDecorView();
        // Content is laid out under the transparent status bar, and its icons are drawn dark.
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Registers this screen so that onDestroy and other screens can find and close it through
        // ActivityManager.
        ActivityManager.getInstance().addActivity(this);
        setContentView(R.layout.activity_check_pay_2);
        // Views must be bound before initView, which uses them right away.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Total to pay as a display string that may contain commas. The order response sets it first,
     * and each prepare response replaces it.
     */
    private String totalpayamount = "";
    private String planpickupWeek = "";
    private String planreturnWeek = "";
    private String goodprice = "";
    /**
     * 1 lets the points toggle show when pointruleflg is not 0; set by each prepare response.
     */
    private int pointuseable = 0;
    /**
     * 0 hides the whole points row; set by each prepare response.
     */
    private int pointruleflg = 1;
    private String pointdesc = "";

    //STATE 回调
    @Override
    public void onSuccess(String urlName, Object data) {
        if (TextUtils.equals("service/deepdriving/api/m.wx.unifiedorder.php", urlName)) {
            WePayResultInfo wePayInfo = (WePayResultInfo) data;
            if (wePayInfo == null) {
                resultView.setData("支付失败", "您的订单支付失败,请重新尝试。", 0, 0
                        , 0, R.drawable.pay_result_fail_icon);
            } else {
                //保存orderid 微信成功后获取 判定支付结果
                SharedPreferencesUtils.saveString(this, "userInfo", "orderid", orderid);
                WeChatPay(wePayInfo);
            }
        } else if (TextUtils.equals("service/deepdriving/api/m.ali.unifiedorder.php", urlName)) {
            AliPayInfo aliPayInfo = (AliPayInfo) data;
            if (aliPayInfo == null) {
                resultView.setData("支付失败", "您的订单支付失败,请重新尝试。", 0, 0
                        , 0, R.drawable.pay_result_fail_icon);
            } else {
                //保存orderid
                SharedPreferencesUtils.saveString(this, "userInfo", "orderid", orderid);
                pay(aliPayInfo.getData().getOrderstring());
            }
        } else if (TextUtils.equals("service/deepdriving/api/m.up.unifiedorder.php", urlName)) {
            UnResult unResult = (UnResult) data;
            // Unlike the WeChat and Alipay branches, this one reads getData() without first
            // checking the response for null.
            if (unResult.getData() == null) {
                resultView.setData("支付失败", "您的订单支付失败,请重新尝试。", 0, 0
                        , 0, R.drawable.pay_result_fail_icon);
            } else {
                uPPay(unResult.getData().getOrderstring());
            }
        } else if (TextUtils.equals("service/deepdriving/api/m.order.pay.timelimit.php", urlName)) {
            //重置
            payTagIm = 1;
            setIamge();
            btnCheckPayInto.setClickable(true);
            getRefsh();
            PayTimeInfo payTimeInfo = (PayTimeInfo) data;
            if (payTimeInfo.getData().getPaystatus() == 1) {
                // remaintime is in seconds; multiplying by 1000L gives milliseconds as a long, so
                // 900 becomes 900000 ms, a 15-minute countdown.
                payCountdownView.start(payTimeInfo.getData().getRemaintime() * 1000L);
                pay = true;
            } else {
                ToastUtil.showToast("订单支付超时，请重新下单");
                pay = false;
            }
        } else if (TextUtils.equals("service/deepdriving/api/m.order.pay.php", urlName) || TextUtils.equals("service/deepdriving/api/m.order.pay.check.php", urlName)) {
            Check_Pay_Info checkPayInfo = (Check_Pay_Info) data;
            if (checkPayInfo.getData() == null) {
                resultView.setData("支付失败", "您的订单支付失败,请重新尝试。", 0, 0
                        , 0, R.drawable.pay_result_fail_icon);
            } else {
                // Statuses 40, 41 and 42 count as paid; any other value, or one StringUtil.toInt
                // cannot read, shows the failure view.
                int status = StringUtil.toInt(checkPayInfo.getData().getStatus());
                if (status == 40 || status == 41 || status == 42) {
                    resultView.setData("支付成功", "您的订单已支付成功,请关注订单状态。", 0, 0, 0, R.drawable.pay_result_ss_icon);
                } else {
                    resultView.setData("支付失败", "您的订单支付失败,请重新尝试。", 0, 0
                            , 0, R.drawable.pay_result_fail_icon);
                }
            }
        } else if (TextUtils.equals("service/deepdriving/api/m.order.simple.get.php", urlName)) {
            //获取订单详情
            getData();
            SimpleOrderInfo info = (SimpleOrderInfo) data;
            if (info == null || info.getData() == null) {
                ToastUtil.showToast("数据请求失败,请重新进入");
                return;
            }
            this.data = info.getData();
            // New fees are appended to the list the adapter shows.
            orderfeelist.addAll(info.getData().getOrderfeelist());
            nameCar = this.data.getBrandnm() + this.data.getSeriesnm();
            typeCar = this.data.getTypenm();
            carShop = "用车门店: " + this.data.getStorename();
            carTime = DateUtils.getTransformString(DateUtils.parseDate(this.data.getPlanpickuptime(), ""), "MM月dd日HH:mm")
                    + " 至 " + DateUtils.getTransformString(DateUtils.parseDate(this.data.getPlanreturntime(), ""), "MM月dd日HH:mm");
            planpickupWeek = GetWeekByDateStrUtil.getWeekByDateStr(this.data.getPlanpickuptime());
            planreturnWeek = GetWeekByDateStrUtil.getWeekByDateStr(this.data.getPlanreturntime());
            Date parseDate1 = DateUtils.parseDate(this.data.getPlanpickuptime(), "yyyy-MM-dd HH:mm");
            Date parseDate2 = DateUtils.parseDate(this.data.getPlanreturntime(), "yyyy-MM-dd HH:mm");
            tvPickTime.setText(DateUtils.getTransformString(parseDate1, "MM月dd日 HH:mm"));
            tvReturnTime.setText(DateUtils.getTransformString(parseDate2, "MM月dd日 HH:mm"));
            // The pick-up to return duration as formatted by StringUtil.getTimeDiff, shown beside
            // the two times.
            String timeDiff = StringUtil.getTimeDiff(DateUtils.timeDifference(parseDate2, parseDate1));
            tvSelectTime.setVisibility(View.VISIBLE);
            tvSelectTime.setText(timeDiff);
            totalpayamount = this.data.getTotalpayamount();
            image = Constant.URL_IMAGE + this.data.getCarlinkurl();
            totaldiscount = this.data.getTotaldiscount();
            totalbaseamount = this.data.getTotalbaseamount();
            adapter.notifyDataSetChanged();
            setView();
        } else if (TextUtils.equals("service/deepdriving/api/m.order.pay.prepare.php", urlName)) {
            ZunOrderPreInfo info = (ZunOrderPreInfo) data;
            if (info == null || info.getData() == null) {
                // With no prepare data the red-packet and points area is hidden, and dataBeanRed
                // keeps its last value.
                findViewById(R.id.pay_other_layout).setVisibility(View.GONE);
            } else {
                payInfo = commonUtil.getObjectStr(gson, data);
                dataBeanRed = info.getData();
                findViewById(R.id.pay_other_layout).setVisibility(View.VISIBLE);
                bonuslistInfo.clear();
                bonuslistInfo.addAll(info.getData().getBonuslist());
                pointuseable = info.getData().getPointuseable();
                // The label shows "0张可用" when no packet is offered, the count of available packets
                // when none is chosen, and otherwise the chosen total such as "-¥15.0".
                if (bonuslistInfo.size() < 1) {
                    tvRedPacketCount.setText("0张可用");
                } else if (TextUtils.isEmpty(bonuslist)) {
                    tvRedPacketCount.setText(bonuslistInfo.size() + "张可用");
                } else {
                    tvRedPacketCount.setText("-¥" + redValue);
                }
                pointdesc = dataBeanRed.getPointdesc();
                tvIntegralCount.setText(pointdesc);
                // Replaces the order total with the total after packets and points, so setView
                // shows the discounted amount.
                totalpayamount = info.getData().getTotalpayamount();
                pointruledesc = info.getData().getPointruledesc();
                tvIntegralCount.setText(pointdesc);
                setView();
                pointruleflg = info.getData().getPointruleflg();
                pointuseable = info.getData().getPointuseable();
                // pointruleflg 0 hides the points row; otherwise the row shows and the toggle
                // appears only when pointuseable is 1.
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
            }
        }
    }

    //失败回调
    @Override
    public void showMsg(String urlName, int code, String msg) {
        // The button is disabled only for a failed time-limit request, so the order cannot be paid
        // without a known deadline.
        if (TextUtils.equals("service/deepdriving/api/m.order.pay.timelimit.php", urlName)) {
            //获取超时时间失败则不能支付
            btnCheckPayInto.setClickable(false);
        }
        if (!TextUtils.isEmpty(msg)) {
            // Code 5 with a non-empty message opens the login screen and shows no toast and no
            // result view.
            if (code == 5) {
                ActivityUtil.getInstance().onNext(this, LoginVerActivity.class);
            } else {
                ToastUtil.showToast(msg);
                // Every failed request other than the pay endpoint shows the failure view,
                // including the order-summary and prepare requests.
                if (!TextUtils.equals("service/deepdriving/api/m.order.pay.php", urlName)) {
                    resultView.setData("支付失败", "您的订单支付失败,请重新尝试。", 0, 0,
                            0, R.drawable.pay_result_fail_icon);
                }
            }
        } else {
            // An empty message skips the login check; the toast and failure view follow the same
            // rule as above.
            ToastUtil.showToast(msg);
            if (!TextUtils.equals("service/deepdriving/api/m.order.pay.php", urlName)) {
                resultView.setData("支付失败", "您的订单支付失败,请重新尝试。", 0, 0,
                        0, R.drawable.pay_result_fail_icon);
            }
        }
    }

}
