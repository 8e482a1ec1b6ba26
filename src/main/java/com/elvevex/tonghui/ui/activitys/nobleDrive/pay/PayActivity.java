/*
 * Runs the payment screen for an order: the customer picks WeChat Pay, Alipay, UnionPay or an
 * offline credit payment, can apply coupons and points, and then pays. The screen fetches a prepay
 * summary from the server through getData, and fetches it again whenever the coupon or points
 * choice changes; the response refreshes the totals and the coupon and points rows. Pressing pay
 * posts a request chosen by PAY_WAY and type. onSuccess then routes each response by its request
 * URL: it starts the WeChat SDK, runs an Alipay PayTask, or shows a result dialog. An Alipay
 * success waits five seconds and then asks the server for the order status; a WeChat result is
 * read in onResume from a flag stored in shared preferences.
 */
package com.elvevex.tonghui.ui.activitys.nobleDrive.pay;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFullScreenActivity;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.been.BaseBean;
import com.elvevex.tonghui.model.entity.AliPayInfo;
import com.elvevex.tonghui.model.entity.BonusListInfo;
import com.elvevex.tonghui.model.entity.Check_Pay_Info;
import com.elvevex.tonghui.model.entity.PayDetailListInfo;
import com.elvevex.tonghui.model.entity.WePayResultInfo;
import com.elvevex.tonghui.model.entity.ZunOrderPreInfo;
import com.elvevex.tonghui.presenter.AppPresenter2;
import com.elvevex.tonghui.ui.activitys.MainActivity;
import com.elvevex.tonghui.ui.activitys.login_register.LoginVerActivity;
import com.elvevex.tonghui.ui.activitys.nobleDrive.member.MemberActivateActivity;
import com.elvevex.tonghui.ui.activitys.personal.CouponActivity;
import com.elvevex.tonghui.ui.activitys.personal.DefineOrderActivity;
import com.elvevex.tonghui.ui.activitys.personal.PayCardActivity;
import com.elvevex.tonghui.ui.activitys.store.ShoppingCartActivity;
import com.elvevex.tonghui.ui.activitys.testDrive.LimitActivity;
import com.elvevex.tonghui.ui.activitys.testDrive.ReserveDetailActivity;
import com.elvevex.tonghui.ui.view.AppView2;
import com.elvevex.tonghui.utils.ActivityManager;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.ClickProxy;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.LogUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.utils.pay.PayResult;
import com.elvevex.tonghui.widget.CommomDialog;
import com.elvevex.tonghui.widget.LoadingDialog;
import com.elvevex.tonghui.widget.ToogleButton;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements AppView2 so the AppPresenter2 created in initView can call back into showMsg on
 * errors and into onSuccess with the request URL and the parsed response object.
 */
public class PayActivity extends BaseFullScreenActivity implements AppView2 {

    @BindView(R.id.tv_pay_head_detail)
    TextView tvPayHeadDetail;
    @BindView(R.id.tv_pay_head_count)
    TextView tvPayHeadCount;
    @BindView(R.id.WeChat_pay)
    ImageView WeChatPay;
    @BindView(R.id.Alipay_pay)
    ImageView AlipayPay;
    @BindView(R.id.Union_pay)
    ImageView UnionPay;
    @BindView(R.id.offline_pay)
    ImageView offlinePay;
    @BindView(R.id.rela_limit_pay)
    RelativeLayout relaLimitPay;
    @BindView(R.id.tv_card_pay_count)
    TextView tvCardPayCount;
    @BindView(R.id.btn_pay_way)
    Button btnPayWay;
    @BindView(R.id.image_pay_goods_name)
    TextView imagePayGoodsName;
    @BindView(R.id.text_pay_num)
    TextView textPayNum;

    @BindView(R.id.rela_red_packet)
    RelativeLayout relaRedPacket;
    @BindView(R.id.tv_red_packet_count)
    TextView tvRedPacketCount;
    @BindView(R.id.tv_integral_count)
    TextView tvIntegralCount;
    @BindView(R.id.image_into_tip)
    ImageView imageIntoTip;
    @BindView(R.id.tv_pay_price)
    TextView tv_pay_price;
    @BindView(R.id.rela_intre)
    RelativeLayout relaIntre;

    @BindView(R.id.toogleButton_integral)
    ToogleButton toogleButtonIntegral;

    private Gson gson;
    private CommonUtil commonUtil;
    /**
     * orderid and goodsnm come from the launching intent. goodprice is filled from the prepay
     * response's total amount, or, for type 5, from the intent's "amount" extra.
     */
    private String orderid = "", goodsnm = "", goodprice = "";
    //order type
    private int type = 1;
    //1-微信支付 2-支付宝支付 3-银联支付 4-线下支付
    private int PAY_WAY = 1;
    private LoadingDialog pd;
    /**
     * SDK_PAY_FLAG carries the Alipay result string back from the pay thread; SDK_DELAY signals
     * that postResult's five-second wait has ended.
     */
    private static final int SDK_PAY_FLAG = 10000;
    private static final int SDK_DELAY = 2;
    /**
     * A no-argument Handler binds to the Looper of the thread that creates the activity. The
     * Alipay thread and the delay thread both post here, so the dialogs and requests they lead to
     * run on the UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        postResult();
                    } else {
                        // "8000"代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(getApplicationContext(), "支付结果确认中",
                                    Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值判断为支付失败
                            showSignInSuccessDialog(false);
                        }
                    }
                    break;
                }
                // This case is only reached through postResult, which creates and shows pd, so pd
                // is never null here. The check response arrives in onSuccess, where its status
                // picks the success or failure dialog.
                case SDK_DELAY:
                    // 延迟结束后向服务端查询支付结果
                    pd.dismiss();
                    postMode = 4;
                    RequestParams params = new RequestParams(getApplicationContext());
                    params.addParam("orderid", orderid);
                    // Mall orders (types 11 and 12) need ordertype and a different check endpoint;
                    // every other type uses the viplimo endpoint.
                    if (type == 11 || type == 12) {
                        params.addParam("ordertype", ordertype);
                        params.setRequestUrl("service/mall/api/mm.order.pay.check.php");
                        presenter.doPost(params, Check_Pay_Info.class);
                    } else {
                        params.setRequestUrl("service/viplimo/api/m.order.pay.check.php");
                        presenter.doPost(params, Check_Pay_Info.class);
                    }
                    break;
                default:
                    break;
            }
        }

    };
    private AppPresenter2<PayActivity> presenter;

    /**
     * Called only after Alipay reports status 9000. It shows a loading dialog that cannot be
     * cancelled, then waits on a plain worker thread so the UI thread is never blocked. It then
     * posts SDK_DELAY to mHandler, which starts the server-side check.
     */
    private void postResult() {
        pd = new LoadingDialog.Builder(PayActivity.this)
                .setCancelable(false)
                .setMessage("正在加载...")
                .create();
        pd.show();
        new Thread() {
            @Override
            public void run() {
                longTimeMethod();

                Message message = new Message();
                message.what = SDK_DELAY;
                mHandler.sendMessage(message);

            }
        }.start();
    }

    /**
     * 阻塞当前线程5秒
     */
    private void longTimeMethod() {
        try {
            // Five thousand milliseconds give the server time to receive the payment notice before
            // the check request is sent. An interrupt ends the wait early and the check still
            // runs.
            Thread.sleep(5000);
        } catch (InterruptedException e) {
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }

    /**
     * Back is routed to the same confirmation dialog as the toolbar arrow, so the screen never
     * closes without the customer confirming.
     */
    @Override
    public void onBackPressed() {
        setBack();
    }

    /**
     * Only the confirm button acts. Type 11 goes back to the main screen through getInto; every
     * other type closes ReserveDetailActivity, if it is open, and then this screen.
     */
    private void setBack() {
        new CommomDialog(PayActivity.this, R.style.dialog, "还未支付，确定要取消吗?", "我再想想", "去意已决", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    dialog.dismiss();
                    if (type == 11) {
                        getInto();
                        return;
                    }
                    ActivityManager.getInstance().finishSingleActivityByClass(ReserveDetailActivity.class);
                    finish();
                }
            }
        }).setTitle("提示信息").show();
    }

    /**
     * Closes the order confirmation, shopping cart and main screens held by ActivityManager. It
     * then starts a fresh MainActivity with extra status=5 and finishes this screen.
     */
    private void getInto() {
        ActivityManager.getInstance().finishSingleActivityByClass(DefineOrderActivity.class);
        ActivityManager.getInstance().finishSingleActivityByClass(ShoppingCartActivity.class);
        ActivityManager.getInstance().finishSingleActivityByClass(MainActivity.class);
        ActivityUtil.getInstance().onNext(PayActivity.this, MainActivity.class, "status", 5);
        finish();
    }

    /**
     * Every click goes through CLICK_PROXY, registered in initView. Each of the four payment-icon
     * cases sets PAY_WAY and shows the checked image on its own icon and the unchecked image on
     * the other three.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_app_bar_left:
                setBack();
                break;
            case R.id.WeChat_pay:
                PAY_WAY = 1;
                WeChatPay.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.checkture));
                AlipayPay.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.pay_no_select_icon));
                UnionPay.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.pay_no_select_icon));
                offlinePay.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.pay_no_select_icon));
                break;
            case R.id.Alipay_pay:
                PAY_WAY = 2;
                AlipayPay.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.checkture));
                WeChatPay.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.pay_no_select_icon));
                UnionPay.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.pay_no_select_icon));
                offlinePay.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.pay_no_select_icon));
                break;
            case R.id.Union_pay:
                PAY_WAY = 3;
                AlipayPay.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.pay_no_select_icon));
                WeChatPay.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.pay_no_select_icon));
                UnionPay.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.checkture));
                offlinePay.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.pay_no_select_icon));
                break;
            case R.id.offline_pay:
                // Offline payment is selectable only when the stored creditStatus, after
                // StringUtil.splitZero, equals "3". Otherwise PAY_WAY is left unchanged and the
                // customer is offered LimitActivity.
                if (TextUtils.equals(StringUtil.splitZero(SharedPreferencesUtils.getString(PayActivity.this, "userInfo", "creditStatus", "")), "3")) {
                    PAY_WAY = 4;
                    AlipayPay.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.pay_no_select_icon));
                    WeChatPay.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.pay_no_select_icon));
                    UnionPay.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.pay_no_select_icon));
                    offlinePay.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.checkture));
                } else {
                    new CommomDialog(PayActivity.this, R.style.dialog, "您未开通授信，是否去开通授信？", "我再想想", "确定", new CommomDialog.OnCloseListener() {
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
            // The pay button branches on PAY_WAY. For type 5 (bill repayment), WeChat and Alipay
            // post to transfer endpoints with the amount and member id instead of the order's
            // unified-order endpoints.
            case R.id.btn_pay_way:
                // This params object is used only by the type 5 transfer branches; the other
                // payment methods build their own parameters.
                RequestParams params = new RequestParams(PayActivity.this);
                switch (PAY_WAY) {
                    case 3:
                        pay_UNpay();
                        break;
                    case 1:
                        if (type == 5) {
                            postMode = 1;
                            params.setRequestUrl("service/base/api/m.my.wx.transfer.php");
                            params.addParam("amount", totalpayamount);
                            params.addParam("memberid", SharedPreferencesUtils.getString(PayActivity.this, "userInfo", "memberId", ""));
                            LogUtil.e("11111", params);
                            presenter.doPost(params, WePayResultInfo.class);
                        } else {
                            pay_WeChat();
                        }

                        break;
                    case 2:
                        if (type == 5) {
                            postMode = 2;
                            params.setRequestUrl("service/base/api/m.my.ali.transfer.php");
                            params.addParam("amount", totalpayamount);
                            params.addParam("memberid", SharedPreferencesUtils.getString(PayActivity.this, "userInfo", "memberId", ""));
                            LogUtil.e("11111", params);
                            presenter.doPost(params, AliPayInfo.class);
                        } else {

                            pay_Alipay();
                        }

                        break;
                    // Offline payment asks once more for confirmation, then pay_U posts the
                    // payment breakdown.
                    case 4:
                        new CommomDialog(PayActivity.this, R.style.dialog, "确认是否支付~", "我再想想", "确定", new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    dialog.dismiss();
                                    pay_U();
                                }
                            }
                        }).setTitle("提示信息").show();

                        break;
                    default:
                        ToastUtil.showToast("请选择支付方式!");
                        break;
                }
                break;
            // The coupon list comes from the last prepay response, so before that response arrives
            // the count is zero and only a toast appears. The current selection and the raw prepay
            // JSON go to CouponActivity, whose answer returns under request code 901.
            case R.id.rela_red_packet:
                if (bonuslistInfo.size() < 1) {
                    ToastUtil.showToast("暂无可用红包!");
                    return;
                }
                Intent intent = new Intent(this, CouponActivity.class);
                intent.putExtra("tag", 5);
                intent.putExtra("redPacketSelect", redPacketSelect);
                intent.putExtra("payInfo", payInfo);
                intent.putExtra("requestCode", 901);
                startActivityForResult(intent, 901);

                break;
            // The rule text comes from the prepay response. An empty text is replaced by a
            // placeholder before the dialog opens, and the dialog's listener ignores both buttons.
            case R.id.image_into_tip:
                if (pointruledesc.isEmpty()) {
                    pointruledesc = "暂无规则";
                }
                new CommomDialog(PayActivity.this, R.style.dialog, pointruledesc, "1", "1", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                    }
                }).setTitle("提示信息").show();
                break;
        }

    }


    /**
     * Comma-separated one-based positions into bonuslistInfo, returned by CouponActivity as the
     * "postion" extra, for example "1,3".
     */
    private String redPacketSelect = "";
    private String pointruledesc = "";
    /**
     * The coupons the last prepay response offered; it is replaced entirely on each prepay
     * response.
     */
    private List<ZunOrderPreInfo.DataBean.BonuslistBean> bonuslistInfo = new ArrayList<>();
    /**
     * Sum of the selected coupons' values, shown as the coupon deduction.
     */
    private double redValue = 0.00;

    /**
     * When data is null (for example, the picker closed with no result), nothing changes. An empty
     * selection clears the chosen coupons and shows the available count again; otherwise
     * setBonusInfo rebuilds the selection. Either way getData re-prices the order with the new
     * coupon JSON.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }
        if (requestCode == 901 && resultCode == RESULT_OK) {
            redPacketSelect = data.getStringExtra("postion");
            if (TextUtils.isEmpty(redPacketSelect)) {
                bonuslist = "";
                bonuslistBeanList.clear();
                tvRedPacketCount.setText(bonuslistInfo.size() + "张可用");
                tvRedPacketCount.setTextColor(getResources().getColor(R.color.gray_99));

            } else {
                tvRedPacketCount.setTextColor(getResources().getColor(R.color.gray_33));

                setBonusInfo();
            }
            getData();
        }
    }

    /**
     * Rebuilds bonuslistBeanList, bonuslist and redValue from redPacketSelect. For "2,3" with
     * coupon values "5" and "10" at positions 2 and 3, it copies the entries at indexes 1 and 2,
     * bonuslist becomes their JSON, and the label reads "-¥15.0". An empty selection leaves
     * bonuslist as "" and redValue as 0.0.
     */
    private void setBonusInfo() {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(redPacketSelect)) {
            for (String s : redPacketSelect.split(",")) {
                list.add(s);
            }
        }
        bonuslist = "";
        redValue = 0.00;
        bonuslistBeanList.clear();

        for (int i = 0; i < list.size(); i++) {
            BonusListInfo.BonuslistBean model = new BonusListInfo.BonuslistBean();
            // Positions are one-based, so 1 is subtracted to index bonuslistInfo.
            model.setCouponno(bonuslistInfo.get(StringUtil.toInt(list.get(i)) - 1).getCouponno());
            model.setCouponvalue(bonuslistInfo.get(StringUtil.toInt(list.get(i)) - 1).getCouponvalue());
            bonuslistBeanList.add(i, model);

            // Serialized on every pass, so after the loop bonuslist holds the JSON of the full
            // selection.
            bonuslist = commonUtil.getObjectStr(gson, bonuslistBeanList);
            redValue += StringUtil.toDouble(bonuslistInfo.get(StringUtil.toInt(list.get(i)) - 1).getCouponvalue());
        }

        tvRedPacketCount.setText("-¥" + redValue);

    }


    /**
     * Posts the offline payment with a breakdown built by setpalist. A successful response goes
     * straight to the success dialog in onSuccess, without the delayed status check.
     */
    private void pay_U() {
        postMode = 10;
        setpalist();
        RequestParams params = new RequestParams(PayActivity.this);
        params.addParam("orderid", orderid);
        params.addParam("paydetaillist", paydetaillist);
        params.addParam("updateuserid", SharedPreferencesUtils.getString(PayActivity.this, "userInfo", "memberId", ""));
        if (type == 11 || type == 12) {
            params.addParam("ordertype", ordertype);
            params.setRequestUrl("service/mall/api/mm.order.pay.php");
            presenter.doPost(params, BaseBean.class);
        } else {
            params.setRequestUrl("service/viplimo/api/m.order.pay.php");
            presenter.doPost(params, BaseBean.class);
        }
    }

    /**
     * Builds one row per payment part: 1 + number of selected coupons + payKindCount. For example,
     * two coupons with points on give four rows, seqid 0 to 3: row 0 type "11" with the total,
     * rows 1 and 2 type "13" with the coupon numbers, and row 3 type "12". Coupon and points rows
     * carry amounts only for types 11 and 12.
     */
    private void setpalist() {
        List<PayDetailListInfo.PaydetaillistBean> listBeans = new ArrayList<>();
        for (int i = 0; i < 1 + bonuslistBeanList.size() + payKindCount; i++) {
            PayDetailListInfo.PaydetaillistBean model = new PayDetailListInfo.PaydetaillistBean();
            model.setSeqid(String.valueOf(i));
            if (i == 0) {
                model.setPaytype("11");
                if (type == 11 || type == 12) {
                    model.setAmount(totalpayamount.replace(",", ""));
                }
            } else if (i > 0 && i <= bonuslistBeanList.size()) {
                //红包
                model.setPaytype("13");
                model.setRefdocno(bonuslistBeanList.get(i - 1).getCouponno());
                if (type == 11 || type == 12) {
                    model.setAmount(bonuslistBeanList.get(i - 1).getCouponvalue());
                }

            } else {
                // The last row holds the points deduction amount, because payKindCount adds it
                // only when the points toggle is on.
                if (type == 11 || type == 12) {
                    model.setAmount(pointamount);
                }
                model.setPaytype("12");
            }
            // For any type other than 6, row 0 carries the order total, commas removed.
            if (i == 0 && type != 6) {
                model.setAmount(totalpayamount.replace(",", ""));
            }
            listBeans.add(i, model);
        }

        // Stored as a JSON string, which pay_U sends as the paydetaillist parameter.
        paydetaillist = new CommonUtil().getObjectStr(new Gson(), listBeans);

    }

    /**
     * Sends the same points and coupon fields as the WeChat and Alipay requests, but always to the
     * viplimo UnionPay endpoint and without ordertype, and parses the response as BaseBean.
     */
    private void pay_UNpay() {
        postMode = 3;
        RequestParams params = new RequestParams(PayActivity.this);
        params.addParam("orderid", orderid);
        params.addParam("pointflag", pointflag);
        params.addParam("pointused", pointused);
        params.addParam("pointamount", pointamount);
        params.addParam("bonuslist", bonuslist);

        params.setRequestUrl("service/viplimo/api/m.up.unifiedorder.php");
        params.addParam("updateuserid", SharedPreferencesUtils.getString(PayActivity.this, "userInfo", "memberId", ""));
        LogUtil.e("11111", params);
        presenter.doPost(params, BaseBean.class);
    }


    private String paydetaillist = "";
    /**
     * Created in WeChatPay each time a WeChat payment starts.
     */
    private IWXAPI api;
    /**
     * 1 while the points toggle is on, 0 while it is off; it decides whether setpalist adds the
     * points row.
     */
    private int payKindCount = 0;

    private String pointflag = "";//是否使用积分，1-是，0-否
    private String pointused = "";//使用积分
    private String pointamount = "";//积分抵扣金额
    private String bonuslist = "";//优惠券JSON
    private String pointdesc = "";

    /**
     * Sent only with mall requests (types 11 and 12) and never changed here.
     */
    private String ordertype = "1";
    /**
     * The coupons chosen in CouponActivity, holding number and value. bonuslist is their
     * serialized form.
     */
    List<BonusListInfo.BonuslistBean> bonuslistBeanList = new ArrayList<>();//多红包

    private int postMode = 0;

    /**
     * Reads the order data from the intent, requests the prepay summary unless type is 5 (whose
     * amount comes from the intent), draws the layout and checks the WeChat icon to match
     * PAY_WAY's starting value.
     */
    @Override
    protected void initView() {
        setAppBarStyle(AppBarStyle.GRAY_34);
        presenter = new AppPresenter2<>(PayActivity.this, this);
        type = getIntent().getIntExtra("type", 1);
        commonUtil = new CommonUtil();
        gson = new Gson();
        orderid = getIntent().getStringExtra("orderid");
        goodsnm = getIntent().getStringExtra("goodsnm");
        if (type != 5) {
            getData();
        }

        setView();
        WeChatPay.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.checkture));
        AlipayPay.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.pay_no_select_icon));
        WeChatPay.setOnClickListener(CLICK_PROXY);
        AlipayPay.setOnClickListener(CLICK_PROXY);
        UnionPay.setOnClickListener(CLICK_PROXY);
        offlinePay.setOnClickListener(CLICK_PROXY);
        btnPayWay.setOnClickListener(CLICK_PROXY);
        relaRedPacket.setOnClickListener(CLICK_PROXY);
        imageIntoTip.setOnClickListener(CLICK_PROXY);
        // Turning points on copies the points used and deduction amount from the latest prepay
        // data; turning them off sends flag "0". Both re-request the prepay summary so the totals
        // reflect the choice.
        toogleButtonIntegral.setOnCheckListener(new ToogleButton.OnCheckListener() {
            @Override
            public void onCheck(boolean on) {
                LogUtil.e("11111", on);
                if (on) {
                    pointflag = "1";
                    pointused = data.getPointused();
                    pointamount = data.getPointamount();
                    payKindCount = 1;
                } else {
                    pointflag = "0";
                    pointused = "";
                    payKindCount = 0;
                }
                getData();
            }
        });
    }

    /**
     * Sends the current points and coupon choices so the server can return recalculated totals. It
     * is called at start, on each points toggle and after each coupon choice, and the answer is
     * handled in onSuccess's prepay branch.
     */
    private void getData() {
        postMode = 12;
        RequestParams params = new RequestParams(PayActivity.this);
        params.addParam("orderid", orderid);
        params.addParam("pointflag", pointflag);
        params.addParam("pointamount", pointamount);
        params.addParam("bonuslist", bonuslist);
        if (type == 11 || type == 12) {
            params.addParam("ordertype", ordertype);
            params.setRequestUrl("service/mall/api/mm.order.prepay.php");
            presenter.doPost(params, ZunOrderPreInfo.class);
        } else {
            params.setRequestUrl("service/viplimo/api/m.order.pay.prepare.php");
            presenter.doPost(params, ZunOrderPreInfo.class);
        }
    }

    /**
     * Shows exactly one of the member, card or pay layouts for types 1, 2, 3, 5, 11 and 12; other
     * types leave the layout as inflated. It runs at start and again after each prepay response,
     * so the labels pick up new totals.
     */
    private void setView() {
        switch (type) {
            case 1:
                findViewById(R.id.member_layout).setVisibility(View.VISIBLE);
                findViewById(R.id.card_layout).setVisibility(View.GONE);
                findViewById(R.id.pay_layout).setVisibility(View.GONE);
                setAppBarTitle(R.string.memeber_list);
                imagePayGoodsName.setText("尊行会员");
                textPayNum.setText(goodsnm);
                break;
            case 3:
                findViewById(R.id.member_layout).setVisibility(View.GONE);
                findViewById(R.id.pay_layout).setVisibility(View.VISIBLE);
                findViewById(R.id.card_layout).setVisibility(View.GONE);
                setAppBarTitle(R.string.pay_order_tip);
                tvPayHeadDetail.setText(goodsnm + "车费");
                tvPayHeadCount.setText(goodprice);
                break;
            case 2:
                findViewById(R.id.member_layout).setVisibility(View.GONE);
                findViewById(R.id.pay_layout).setVisibility(View.GONE);
                findViewById(R.id.card_layout).setVisibility(View.VISIBLE);
                findViewById(R.id.pay_other_layout).setVisibility(View.GONE);
                setAppBarTitle(R.string.pay_items);
                tvCardPayCount.setText("¥" + goodprice);
                break;
            case 5:
                relaLimitPay.setVisibility(View.GONE);
                findViewById(R.id.member_layout).setVisibility(View.GONE);
                findViewById(R.id.pay_layout).setVisibility(View.VISIBLE);
                findViewById(R.id.card_layout).setVisibility(View.GONE);
                findViewById(R.id.pay_other_layout).setVisibility(View.GONE);
                setAppBarTitle("账单还款");
                tvPayHeadDetail.setText("账单总额");
                // Type 5 has no prepay request, so the amount from the intent also becomes
                // totalpayamount.
                goodprice = getIntent().getStringExtra("amount");
                totalpayamount = goodprice;
                tvPayHeadCount.setText(goodprice);
                break;
            case 11:
            case 12:
                findViewById(R.id.member_layout).setVisibility(View.GONE);
                findViewById(R.id.pay_layout).setVisibility(View.VISIBLE);
                findViewById(R.id.card_layout).setVisibility(View.GONE);
                setAppBarTitle(R.string.pay_order_tip);
                tvPayHeadDetail.setText(goodsnm);
                tvPayHeadCount.setText(goodprice);
                break;
        }
        // Before the first prepay response totalpayamount is empty, so the price label shows
        // "¥0.00".
        if (TextUtils.isEmpty(totalpayamount)) {
            tv_pay_price.setText("¥0.00");
        } else {
            tv_pay_price.setText("¥" + totalpayamount);
        }

    }

    /**
     * Requests an Alipay order string from the server; onSuccess passes it to pay, which opens the
     * Alipay SDK.
     */
    public void pay_Alipay() {
        postMode = 2;
        RequestParams params = new RequestParams(PayActivity.this);
        params.addParam("orderid", orderid);
        params.addParam("pointflag", pointflag);
        params.addParam("pointused", pointused);
        params.addParam("pointamount", pointamount);
        params.addParam("bonuslist", bonuslist);
        params.addParam("updateuserid", SharedPreferencesUtils.getString(PayActivity.this, "userInfo", "memberId", ""));

        if (type == 11 || type == 12) {
            params.addParam("ordertype", ordertype);
            params.setRequestUrl("service/mall/api/mm.ali.unifiedorder.php");
            presenter.doPost(params, AliPayInfo.class);
        } else {
            params.setRequestUrl("service/viplimo/api/m.ali.unifiedorder.php");
            presenter.doPost(params, AliPayInfo.class);
        }

    }

    private ZunOrderPreInfo.DataBean data = null;
    private String totalpayamount = "";
    private String payInfo = "";

    /**
     * Requests the WeChat Pay parameters from the server; onSuccess stores the order context in
     * shared preferences and hands the response to WeChatPay.
     */
    private void pay_WeChat() {
        postMode = 1;
        RequestParams params = new RequestParams(PayActivity.this);
        params.addParam("orderid", orderid);
        params.addParam("pointflag", pointflag);
        params.addParam("pointused", pointused);
        params.addParam("pointamount", pointamount);
        params.addParam("bonuslist", bonuslist);
        params.addParam("updateuserid", SharedPreferencesUtils.getString(PayActivity.this, "userInfo", "memberId", ""));
        if (type == 11 || type == 12) {

            params.addParam("ordertype", ordertype);
            params.setRequestUrl("service/mall/api/mm.wx.unifiedorder.php");
            presenter.doPost(params, WePayResultInfo.class);
        } else {
            params.setRequestUrl("service/viplimo/api/m.wx.unifiedorder.php");
            presenter.doPost(params, WePayResultInfo.class);
        }
        LogUtil.e("11111", params);
    }

    /**
     * If WeChat is not installed, it shows a toast and returns without setting isIntoWXPay, so
     * onResume shows no result dialog. Otherwise it sets the flag before sendReq, fills a PayReq
     * from the server data (the timestamp converted to a string) and sends it.
     */
    private void WeChatPay(WePayResultInfo wePayResultInfo) {
        api = WXAPIFactory.createWXAPI(PayActivity.this, null);
        if (!api.isWXAppInstalled()) {
            ToastUtil.showToast("未安装微信");
            return;
        }
        isIntoWXPay = true;
        PayReq req = new PayReq();
        req.appId = wePayResultInfo.getData().getAppid();
        req.partnerId = wePayResultInfo.getData().getPartnerid();
        req.prepayId = wePayResultInfo.getData().getPrepayid();
        req.nonceStr = wePayResultInfo.getData().getNoncestr();
        req.timeStamp = String.valueOf(wePayResultInfo.getData().getTimestamp());
        req.packageValue = wePayResultInfo.getData().getPackageX();
        req.sign = wePayResultInfo.getData().getSign();
        api.sendReq(req);
    }

    /**
     * PayTask.pay blocks until the Alipay flow ends, so it runs on its own thread; the second
     * argument asks the SDK to show its loading view. The raw result string is posted to mHandler
     * as SDK_PAY_FLAG.
     */
    private void pay(final String payurl) {
        final Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PayActivity.this);
                String result = alipay.pay(payurl, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Builds the result dialog: the failure text and icon when isSuccess is false, the success
     * text and icon otherwise. The dialog cannot be cancelled, so only its OK button closes it.
     */
    private void showSignInSuccessDialog(boolean isSuccess) {
        final Dialog dialog = new Dialog(this,
                R.style.AnimationPreview);
        final View view = LayoutInflater.from(this).inflate(
                R.layout.layout_pay_result_dialog, null);

        TextView tvStatus = view.findViewById(R.id.tv_pay_status);
        TextView tvDetail = view.findViewById(R.id.tv_pay_detail);
        ImageView imgStatus = view.findViewById(R.id.img_pay_status);

        if (!isSuccess) {
            tvStatus.setText("支付失败");
            tvDetail.setText("您的订单支付失败,请重新尝试。");
            imgStatus.setImageResource(R.drawable.pay_result_fail_icon);
        } else {
            tvStatus.setText("支付成功");
            tvDetail.setText("您的订单已支付成功,请关注订单状态。");
            imgStatus.setImageResource(R.drawable.pay_result_ss_icon);
        }

        View btnOk = view.findViewById(R.id.btn_pay);
        btnOk.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Type 11 runs getInto and then also enters the branch below, because its type is
                // not 2.
                if (type == 11) {
                    getInto();
                }
                // A successful card payment (type 2) closes PayCardActivity and this screen; a
                // failed one keeps the screen open so the customer can retry. Every other type
                // closes MemberActivateActivity and this screen.
                if (type == 2 && isSuccess) {
                    ActivityManager.getInstance().finishSingleActivityByClass(PayCardActivity.class);
                    finish();
                } else {
                    if (type != 2) {
                        ActivityManager.getInstance().finishSingleActivityByClass(MemberActivateActivity.class);
                        finish();
                    }
                }
            }
        }));

        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Point size = new Point();
        getWindowManager().getDefaultDisplay().getSize(size);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Four fifths of the display width, dividing first: 1080 px gives (1080/5)*4 = 864, and
        // 1079 px gives 215*4 = 860.
        lp.width = (size.x / 5) * 4;
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface paramDialogInterface) {
                paramDialogInterface.dismiss();
            }
        });

    }


    /**
     * True only between sending a WeChat PayReq and the next onResume.
     */
    private boolean isIntoWXPay = false;

    /**
     * Returning from WeChat resumes this screen. The stored boolean under "isFail" is passed on as
     * the success flag, so a missing value shows the failure dialog.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isIntoWXPay) {
            isIntoWXPay = false;
            boolean isSuccess = SharedPreferencesUtils.getBoolean(PayActivity.this, "userInfo", "isFail", false);
            showSignInSuccessDialog(isSuccess);
        }
    }

    @Override
    protected void initListening() {

    }

    /**
     * Error callback from the presenter. Code 5 opens the login screen; otherwise the message, or
     * the code if there is no message, is toasted. Type 5 skips the failure dialog.
     */
    @Override
    public void showMsg(String url, int code, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            if (code == 5) {
                ActivityUtil.getInstance().onNext(PayActivity.this, LoginVerActivity.class);
                return;
            }
            ToastUtil.showToast(msg);
            if (type == 5) {
                return;
            }
            showSignInSuccessDialog(false);
        } else {
            ToastUtil.showToast(String.valueOf(code));
            if (type == 5) {
                return;
            }
            showSignInSuccessDialog(false);

        }
    }

    /**
     * Routing depends on the URL strings matching exactly the ones set on the requests; a URL that
     * matches no branch is ignored.
     */
    @Override
    public void onSuccess(String url, Object response) {
        if (url.equals("service/base/api/m.my.wx.transfer.php")
                || url.equals("service/mall/api/mm.wx.unifiedorder.php")
                || url.equals("service/viplimo/api/m.wx.unifiedorder.php")) {
            WePayResultInfo wePayResultInfo = (WePayResultInfo) response;
            if (wePayResultInfo == null) {
                ToastUtil.showToast("数据错误");
                return;
            }
            // The order id and a pay-by value are saved before WeChat opens. Type 5 stores "3"
            // with the transfer id in place of the order id, types 11 and 12 store their own type,
            // and all others keep "2".
            SharedPreferencesUtils.saveString(PayActivity.this, "userInfo", "orderid", orderid);
            SharedPreferencesUtils.saveString(PayActivity.this, "userInfo", "payby", "2");
            if (type == 5) {
                SharedPreferencesUtils.saveString(PayActivity.this, "userInfo", "payby", "3");
                transferid = wePayResultInfo.getData().getTransferid();
                SharedPreferencesUtils.saveString(PayActivity.this, "userInfo", "orderid", transferid);
            } else if (type == 11 || type == 12) {
                SharedPreferencesUtils.saveString(PayActivity.this, "userInfo", "payby", String.valueOf(type));
            }
            WeChatPay(wePayResultInfo);
        } else if (url.equals("service/base/api/m.my.ali.transfer.php")
                || url.equals("service/mall/api/mm.ali.unifiedorder.php")
                || url.equals("service/viplimo/api/m.ali.unifiedorder.php")) {
            AliPayInfo aliPayInfo = (AliPayInfo) response;
            if (aliPayInfo == null) {
                ToastUtil.showToast("数据错误");
                return;
            }
            pay(aliPayInfo.getData().getOrderstring());
        } else if (url.equals("service/mall/api/mm.order.pay.check.php")
                || url.equals("service/viplimo/api/m.order.pay.check.php")) {
            Check_Pay_Info check_pay_info = (Check_Pay_Info) response;
            if (check_pay_info == null) {
                ToastUtil.showToast("数据错误");
                return;
            }
            // Mall orders count as paid when the status is 12 or more; other orders only when the
            // status is 50 or 42.
            int status = StringUtil.toInt(check_pay_info.getData().getStatus());
            if (type == 11 || type == 12) {
                if (status < 12) {
                    showSignInSuccessDialog(false);
                } else {
                    showSignInSuccessDialog(true);
                }
                return;
            }
            if (status == 50 || status == 42) {
                showSignInSuccessDialog(true);
            } else {
                showSignInSuccessDialog(false);
            }
        } else if (url.equals("service/mall/api/mm.order.pay.php")
                || url.equals("service/viplimo/api/m.order.pay.php")) {
            showSignInSuccessDialog(true);

        } else if (url.equals("service/mall/api/mm.order.prepay.php") || url.equals("service/viplimo/api/m.order.pay.prepare.php")) {

            ZunOrderPreInfo zunOrderPreInfo = (ZunOrderPreInfo) response;
            if (zunOrderPreInfo == null || null == zunOrderPreInfo.getData()) {
                ToastUtil.showToast("数据错误");
                return;
            }
            // The whole prepay response, serialized to JSON, is passed to CouponActivity as
            // "payInfo".
            payInfo = CommonUtil.toJsonString(gson, response);

            data = zunOrderPreInfo.getData();
            // If anything fails while filling the views, the extra payment options are hidden.
            try {
                if (type == 2) {
                    findViewById(R.id.pay_other_layout).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.pay_other_layout).setVisibility(View.VISIBLE);
                }

                bonuslistInfo.clear();
                bonuslistInfo.addAll(data.getBonuslist());
                pointuseable = data.getPointuseable();
                // No coupons show "0张可用"; coupons without a selection show the available count; a
                // selection shows the deduction from redValue.
                if (bonuslistInfo.size() < 1) {
                    tvRedPacketCount.setText("0张可用");
                } else {
                    if (TextUtils.isEmpty(bonuslist)) {
                        tvRedPacketCount.setText(bonuslistInfo.size() + "张可用");
                    } else {
                        tvRedPacketCount.setText("-¥" + redValue);
                    }
                }
                pointdesc = data.getPointdesc();
                tvIntegralCount.setText(pointdesc);
                totalpayamount = data.getTotalpayamount();
                goodprice = data.getTotalamount();
                pointruledesc = data.getPointruledesc();
                // setView runs again so the header and price labels show the new totalpayamount
                // and goodprice.
                setView();
                pointruleflg = data.getPointruleflg();
                pointuseable = data.getPointuseable();
                // A rule flag of 0 hides the whole points row. Otherwise the toggle appears only
                // when points are usable (1).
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


        }
    }

    /**
     * Copied from each prepay response; only the value 1 shows the points toggle.
     */
    private int pointuseable = 0;//积分可用标志  0-不开放 1-开放
    /**
     * Starts at 1 and is overwritten by each prepay response; 0 hides the points row.
     */
    private int pointruleflg = 1;//是否显示积分规则	0:不显示，1：显示

    /**
     * The transfer id from a type 5 WeChat response, also saved in shared preferences under
     * "orderid".
     */
    private String transferid = "";
}
