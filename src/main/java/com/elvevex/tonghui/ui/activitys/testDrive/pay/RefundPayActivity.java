/*
 * Runs one payment screen whose mode comes from the "fundtype" intent extra: -1 pays a plain
 * amount, 5 and 6 pay a case stage (6 also sends arid), 7 pays an order, and any other value
 * freezes funds on an order. Tapping a channel image sets payTag, and the confirm button posts a
 * request built for that mode and channel through AppPresenter. onSuccess reads the same payTag to
 * start the WeChat or Alipay SDK or to show a result, while Alipay results and the delayed status
 * check come back through mHandler on the main thread. payTag, fundtype, transferid, paytype and
 * isIntoWXPay carry state from request to response to resume, so payTag has to stay unchanged
 * between a post and its onSuccess.
 */
package com.elvevex.tonghui.ui.activitys.testDrive.pay;

import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseActivity;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.entity.AliPayInfo;
import com.elvevex.tonghui.model.entity.Check_Pay_Info;
import com.elvevex.tonghui.model.entity.PayDetailListInfo;
import com.elvevex.tonghui.model.entity.WePayResultInfo;
import com.elvevex.tonghui.presenter.AppPresenter;
import com.elvevex.tonghui.ui.activitys.login_register.LoginVerActivity;
import com.elvevex.tonghui.ui.activitys.testDrive.LimitActivity;
import com.elvevex.tonghui.ui.activitys.testDrive.PayDepositActivity;
import com.elvevex.tonghui.ui.activitys.testDrive.ReserveDetailActivity;
import com.elvevex.tonghui.ui.view.AppView;
import com.elvevex.tonghui.utils.ActivityManager;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.LogUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.utils.httpUtils.BaseModel;
import com.elvevex.tonghui.utils.pay.PayResult;
import com.elvevex.tonghui.widget.CommomDialog;
import com.elvevex.tonghui.widget.LoadingDialog;
import com.elvevex.tonghui.widget.ResultView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RefundPayActivity extends BaseActivity implements AppView {

    @BindView(R.id.tv_refund_title)
    TextView tvRefundTitle;
    /**
     * Read from the intent only in mode -1, where it is also copied into payamount; the transfer
     * endpoints send it as "amount".
     */
    private String amount = "";
    /**
     * Stays -1 when the extra is absent; every mode branch in initView, onClick, onSuccess,
     * mHandler and showMsg tests this value.
     */
    private int fundtype = -1;
    /**
     * Sent only in postPayOther's freeze request: "1" after the credit-limit image is chosen, "2"
     * for quick pay and by default.
     */
    private String freezetype = "2";
    /**
     * Filled only in the freeze mode (any fundtype other than -1, 5, 6 and 7), where it also
     * becomes payamount.
     */
    private String fundamount = "";
    /**
     * Set from the intent for mode 7 and the freeze mode; postPayOther sends it and the WeChat
     * branch of onSuccess saves it to preferences.
     */
    private String orderid = "";
    private String caseid = "";
    /**
     * Set only in modes 5 and 6 and sent next to caseid in the case requests.
     */
    private String stage = "";
    private String payamount = "";
    /**
     * Read only when fundtype is 6 and added to the case requests only in that mode.
     */
    private String arid = "";


    @BindView(R.id.rela_limit)
    RelativeLayout relaLimit;
    /**
     * Clicks never set 4; mHandler sets it just before the status check so that onSuccess parses
     * the check reply.
     */
    private int payTag = 1;// 1：微信 2:支付宝  3:银联  4.查询支付返回状态 5.快捷支付 6.额度支付
    private AppPresenter presenter;
    @BindView(R.id.image_test_back)
    ImageView imageTestBack;
    @BindView(R.id.image_test_right)
    ImageView imageTestRight;
    /**
     * Rebuilt by setPayList with exactly one entry before each credit payment of an order.
     */
    List<PayDetailListInfo.PaydetaillistBean> paydetaillistL = new ArrayList<>();
    private CommonUtil commonUtil;
    private Gson gson;
    /**
     * JSON text of paydetaillistL, sent as "paydetaillist" to the order pay endpoint.
     */
    private String paydetaillistLit = "";
    /**
     * Saved as "payby" in preferences before WeChat opens in mode -1 and the freeze mode; modes
     * 5/6 and 7 save "5" and "7" instead.
     */
    private String payby = "3";

    @BindView(R.id.tv_refund_pay_count)
    TextView tvRefundPayCount;
    @BindView(R.id.image_1)
    ImageView image1;
    @BindView(R.id.image_2)
    ImageView image2;
    @BindView(R.id.image_3)
    ImageView image3;
    @BindView(R.id.image_4)
    ImageView image4;
    @BindView(R.id.image_weChat_select)
    ImageView imageWeChatSelect;
    @BindView(R.id.image_Alipay_select)
    ImageView imageAlipaySelect;
    @BindView(R.id.image_Union_select)
    ImageView imageUnionSelect;
    @BindView(R.id.image_Limit_select)
    ImageView imageLimitSelect;
    @BindView(R.id.view_weiChat_line)
    View view_weiChat_line;
    @BindView(R.id.btn_refund_pay_into)
    Button btnRefundPayInto;
    @BindView(R.id.rela_wechat)
    RelativeLayout relaWechat;
    @BindView(R.id.rela_un)
    RelativeLayout relaUn;

    /**
     * Picks the mode from fundtype, fills the amount fields and labels, and shows or hides channel
     * rows. Each branch leaves the amount to validate and send in payamount. Mode -1 keeps the
     * default payTag of 1, so WeChat is preselected; the freeze mode switches to payTag 5.
     * setIamge runs last so the images match that first choice.
     */
    @Override
    protected void initView() {
        presenter = new AppPresenter<>(this, this);
        fundtype = getIntent().getIntExtra("fundtype", -1);

        // Mode -1 hides the limit and UnionPay rows and shows the WeChat row; the Alipay row keeps
        // its layout visibility.
        if (fundtype==-1){//保证金支付
            amount = getIntent().getStringExtra("amount");
            tvRefundPayCount.setText("¥" + amount);
            btnRefundPayInto.setText(getString(R.string.confirm_order)+"¥"+amount);
            payamount = amount;

            relaLimit.setVisibility(View.GONE);
            relaUn.setVisibility(View.GONE);
            relaWechat.setVisibility(View.VISIBLE);

            tvRefundTitle.setText(R.string.return_order);
        } else if(fundtype==5 ||fundtype==6){
            //硬件金融- 退订金支付(微信/支付宝)
            tvRefundTitle.setText(R.string.return_deposit_finace);

            relaLimit.setVisibility(View.GONE);
            relaUn.setVisibility(View.GONE);

            // Modes 5 and 6 take the amount from "payamount" and identify the payment by caseid
            // and stage.
            payamount = getIntent().getStringExtra("payamount");
            caseid = getIntent().getStringExtra("caseid");
            stage = getIntent().getStringExtra("stage");
            // Mode 6 sets the same title again and also needs arid, which the WeChat and Alipay
            // case requests add only in this mode.
            if (fundtype==6){
                tvRefundTitle.setText(R.string.return_deposit_finace);
                arid = getIntent().getStringExtra("arid");
            }

            tvRefundPayCount.setText("¥" + payamount);
            btnRefundPayInto.setText(getString(R.string.confirm_order)+"¥"+payamount);
        }else if (fundtype==7){//订单支付
            // Mode 7 hides only the UnionPay row, so the WeChat, Alipay and limit rows keep the
            // visibility the layout gives them.
            tvRefundTitle.setText(R.string.return_bid_cut);
            relaUn.setVisibility(View.GONE);

            orderid = getIntent().getStringExtra("orderid");
            payamount = getIntent().getStringExtra("payamount");

            tvRefundPayCount.setText("¥" + payamount);
            btnRefundPayInto.setText(getString(R.string.confirm_order)+"¥"+payamount);
        } else {
            //退订金支付(微信/支付宝)
            tvRefundTitle.setText(R.string.return_deposit);
            // In the freeze mode fundamount is both the shown sum and payamount. With payTag 5, a
            // confirm goes through the confirmation dialog to postPayOther.
            fundamount = getIntent().getStringExtra("fundamount");
            orderid = getIntent().getStringExtra("orderid");
            payamount = fundamount;
            payTag = 5;

            tvRefundPayCount.setText("¥" + fundamount);
            btnRefundPayInto.setText(getString(R.string.confirm_order)+"¥"+fundamount);

            // Only the limit row and the Alipay row remain; the WeChat row and its divider line
            // are hidden.
            relaLimit.setVisibility(View.VISIBLE);
            relaUn.setVisibility(View.GONE);
            relaWechat.setVisibility(View.GONE);
            view_weiChat_line.setVisibility(View.GONE);
        }

        commonUtil = new CommonUtil();
        gson = new Gson();
        // Closing the result panel ends this screen, so every path that shows a result finishes
        // here once the user dismisses it.
        resultView = new ResultView(this);
        resultView.setOnClickListener(new ResultView.OnClickListener() {
            @Override
            public void onItemClick() {
                finish();
            }
        });

        // All these views share this activity's onClick, which branches on the view id.
        imageTestBack.setOnClickListener(this);
        btnRefundPayInto.setOnClickListener(this);
        imageWeChatSelect.setOnClickListener(this);
        imageAlipaySelect.setOnClickListener(this);
        imageUnionSelect.setOnClickListener(this);
        imageLimitSelect.setOnClickListener(this);

        setIamge();
    }

    @Override
    protected int getLayoutId() {
        // Registers this screen with ActivityManager while supplying the layout; onDestroy
        // unregisters it with killActivity.
        ActivityManager.getInstance().addActivity(this);
        return R.layout.activity_refund_pay;
    }


    /**
     * Asks before leaving an unpaid screen; on confirm it also closes any open
     * ReserveDetailActivity and then this one, and cancel does nothing in this listener.
     */
    private void setBack() {
        new CommomDialog(this, R.style.dialog, "还未支付，确定要取消吗?", "我再想想", "去意已决", new CommomDialog.OnCloseListener() {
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the result panel's dialog before the activity is unregistered.
        resultView.dismissDialog();
        ActivityManager.getInstance().killActivity(this);
    }

    @Override
    public void onBackPressed() {
        // The back key opens the same confirmation as the back image instead of finishing at once.
        setBack();
    }

    @Override
    protected void initListening() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_test_back:
                setBack();
                break;
            case R.id.image_weChat_select://微信支付
                // paytype "1" is sent later by the status check in mHandler.
                payTag = 1;
                paytype = "1";
                setIamge();
                break;
            case R.id.image_Alipay_select://支付宝
            // In modes -1, 5, 6 and 7 this image means direct Alipay (payTag 2, paytype "2"). In
            // the freeze mode the same image means quick pay (payTag 5) with freezetype "2", and
            // paytype is left as it was.
            if (fundtype==-1 || fundtype==5 || fundtype==6 || fundtype==7){//退定单服务费
                payTag = 2;//支付宝
                paytype = "2";
            }else {//定金/活动金
                payTag = 5;
                freezetype = "2";
            }

                setIamge();
                break;
            case R.id.image_Union_select://银联
                // paytype "10" is the channel value that the status check sends for this choice.
                payTag = 3;
                paytype = "10";
                setIamge();
                break;
            case R.id.image_Limit_select://额度
                // Credit limit can be chosen only when the stored creditStatus, after
                // StringUtil.splitZero, equals "3". Otherwise payTag stays unchanged and a dialog
                // offers to open LimitActivity.
                if (TextUtils.equals(StringUtil.splitZero(SharedPreferencesUtils.getString(this, "userInfo", "creditStatus", "")), "3")) {
                    payTag = 6;
                    freezetype = "1";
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
            case R.id.btn_refund_pay_into://确认支付
                // map1 starts with the common request parameters; each branch below adds its own
                // fields and endpoint.
                Map<String, String> map1 = RequestParams.getRequestParams(this);
                switch (payTag) {
                    case 1://微信
                        // The case and order branches require payamount to be a non-empty decimal
                        // string above zero. For example "0" or "-5" shows a toast and returns
                        // without posting.
                        if (fundtype==5 || fundtype==6){
                            //硬件金融- 退订金支付(微信/支付宝)
                            if (TextUtils.isEmpty(payamount)) {
                                ToastUtil.showToast("支付金额不能为空!");
                                return;
                            } else if (Double.parseDouble(payamount) <= 0) {
                                ToastUtil.showToast("支付金额不能为小于0!");
                                return;
                            }
                            map1.put("caseid", caseid);
                            map1.put("stage", stage);
                            map1.put("payamount", payamount);
                            if (fundtype==6){
                                //硬件金融- 活动保证金支付(微信/支付宝)
                                map1.put("arid",arid);
                            }
                            // updateuserid is the memberId stored under "userInfo", or "" if none
                            // was saved.
                            map1.put("updateuserid", SharedPreferencesUtils.getString(this, "userInfo", "memberId", ""));

                            LogUtil.e("11111",map1);
                            // The reply comes to onSuccess case 1, which reads the WeChat prepay
                            // fields from it.
                            presenter.doPost(map1, "service/nbs/api/m.case.wx.unifiedorder.php");
                        } else if(fundtype==7){
                            //订单支付
                            if (TextUtils.isEmpty(payamount)) {
                                ToastUtil.showToast("支付金额不能为空!");
                                return;
                            } else if (Double.parseDouble(payamount) <= 0) {
                                ToastUtil.showToast("支付金额不能为小于0!");
                                return;
                            }
                            map1.put("orderid", orderid);
                            map1.put("payamount",payamount);
                            map1.put("updateuserid", SharedPreferencesUtils.getString(this, "userInfo", "memberId", ""));

                            // The order unified-order reply is also handled by onSuccess case 1.
                            presenter.doPost(map1, "service/nbs/api/m.bid.wx.unifiedorder.php");

                            LogUtil.e("111115556",map1);
                            LogUtil.e("111115557", "http://www.host.example/dev/service/nbs/api/m.bid.wx.unifiedorder.php");

                        } else {
                            //硬件业务-退订金支付(微信/支付宝)
                            map1.put("amount", amount);
                            // Mode -1 and the freeze mode use the transfer endpoint, which takes
                            // "amount" and "memberid" instead of payamount and updateuserid.
                            map1.put("memberid", SharedPreferencesUtils.getString(this, "userInfo", "memberId", ""));
                            LogUtil.e("11111",map1);
                            presenter.doPost(map1, "service/base/api/m.my.wx.transfer.php");
                        }
                        break;
                    case 2://支付宝
                        if (fundtype==5 || fundtype==6){
                            //硬件金融- 退订金支付(微信/支付宝)
                            if (TextUtils.isEmpty(payamount)) {
                                ToastUtil.showToast("支付金额不能为空!");
                                return;
                            } else if (Double.parseDouble(payamount) <= 0) {
                                ToastUtil.showToast("支付金额不能为小于0!");
                                return;
                            }
                            map1.put("caseid", caseid);
                            map1.put("stage", stage);
                            map1.put("payamount", payamount);
                            if (fundtype==6){
                                //硬件金融- 活动保证金支付(微信/支付宝)
                                map1.put("arid",arid);
                            }
                            map1.put("updateuserid", SharedPreferencesUtils.getString(this, "userInfo", "memberId", ""));
                            LogUtil.e("11111",map1);
                            // The reply comes to onSuccess case 2, which takes transferid and the
                            // Alipay order string from it.
                            presenter.doPost(map1, "service/nbs/api/m.case.ali.unifiedorder.php");
                        } else if(fundtype==7){
                            //订单支付
                            if (TextUtils.isEmpty(payamount)) {
                                ToastUtil.showToast("支付金额不能为空!");
                                return;
                            } else if (Double.parseDouble(payamount) <= 0) {
                                ToastUtil.showToast("支付金额不能为小于0!");
                                return;
                            }
                            map1.put("orderid", orderid);
                            map1.put("payamount",payamount);
                            map1.put("updateuserid", SharedPreferencesUtils.getString(this, "userInfo", "memberId", ""));

                            presenter.doPost(map1, "service/nbs/api/m.bid.ali.unifiedorder.php");

                            LogUtil.e("11111555",map1);
                            LogUtil.e("111115558", "http://www.host.example/dev/service/nbs/api/m.bid.ali.unifiedorder.php");

                        } else {
                            //硬件业务-退订金支付(微信/支付宝)
                            map1.put("amount", amount);
                            map1.put("memberid", SharedPreferencesUtils.getString(this, "userInfo", "memberId", ""));
                            LogUtil.e("11111",map1);
                            // Mode -1 and the freeze mode post the Alipay transfer request; its
                            // transferid is later used by the status check.
                            presenter.doPost(map1, "service/base/api/m.my.ali.transfer.php");
                        }
                        break;
                    case 3://银联
                        map1.put("amount", amount);
                        map1.put("memberid", SharedPreferencesUtils.getString(this, "userInfo", "memberId", ""));
                        LogUtil.e("11111",map1);
                        presenter.doPost(map1, "service/base/api/m.my.up.transfer.php");//银联支付
                        break;
                    // Quick pay and credit share one check and a confirmation dialog. map1 is
                    // captured by the listener and completed in postPayOther only after the user
                    // confirms.
                    case 5:
                    case 6://信用额度
                        if (TextUtils.isEmpty(payamount)) {
                            ToastUtil.showToast("支付金额不能为空!");
                            return;
                        } else if (Double.parseDouble(payamount) <= 0) {
                            ToastUtil.showToast("支付金额不能为小于0!");
                            return;
                        }
                        new CommomDialog(this, R.style.dialog, "确认是否支付~", "我再想想", "确定", new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    dialog.dismiss();
                                    postPayOther(map1);
                                }
                            }
                        }).setTitle("提示信息").show();
                        break;
                }

                break;
        }
    }

    /**
     * Credit payment of an order (payTag 6 with mode 7) goes to the order pay endpoint with a
     * one-entry detail list. Every other case goes to the freeze endpoint, which gets orderid,
     * freezetype, fundtype as text and fundamount.
     */
    private void postPayOther(final Map<String, String> map1) {
        if (payTag == 6 && fundtype==7){//额度支付订单
            // payamount was already checked in onClick before the dialog, so the checks inside
            // setPayList pass here and the list is always rebuilt.
            setPayList();
            map1.put("orderid",orderid);
            map1.put("paydetaillist",paydetaillistLit);
            map1.put("updateuserid", SharedPreferencesUtils.getString(this, "userInfo", "memberId", ""));
            LogUtil.e("11111",map1);
            presenter.doPost(map1,"service/nbs/api/m.bid.order.pay.php");
        } else {
            map1.put("orderid", orderid);
            map1.put("freezetype", freezetype);
            // fundtype is sent as its decimal text, so the freeze mode passes whatever number the
            // caller put in the intent.
            map1.put("fundtype", String.valueOf(fundtype));
            map1.put("fundamount", fundamount);
            map1.put("updateuserid", SharedPreferencesUtils.getString(this, "userInfo", "memberId", ""));
            LogUtil.e("11111",map1);
            presenter.doPost(map1, "service/deepdriving/api/m.order.fund.freeze.php");
        }
    }


    /**
     * Builds a single entry: seqid "1", the full payamount, and paytype "11". The list is cleared
     * first so repeated confirms never add entries. For example, payamount "200.00" gives a
     * one-item list with amount "200.00", which is then turned into JSON through CommonUtil and
     * gson.
     */
    private void setPayList() {
        if (TextUtils.isEmpty(payamount)) {
            ToastUtil.showToast("支付金额不能为空!");
            return;
        } else if (Double.parseDouble(payamount) <= 0) {
            ToastUtil.showToast("支付金额不能为小于0!");
            return;
        }
        PayDetailListInfo.PaydetaillistBean detailListBean = new PayDetailListInfo.PaydetaillistBean();
        detailListBean.setSeqid("1");
        detailListBean.setAmount(payamount);//应该是总金额
        detailListBean.setPaytype("11");//额度支付
        paydetaillistL.clear();
        paydetaillistL.add(0, detailListBean);

        paydetaillistLit = commonUtil.getObjectStr(gson, paydetaillistL);
    }

    /**
     * Marks the image for the current payTag with checkture and resets the other images handled in
     * that case to circle_no_select. payTag 4 matches no case and leaves the images unchanged.
     */
    private void setIamge() {
        switch (payTag) {
            case 1://微信
                imageAlipaySelect.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.circle_no_select));
                imageWeChatSelect.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.checkture));
                imageLimitSelect.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.circle_no_select));
                break;
            case 2://支付宝
                imageLimitSelect.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.circle_no_select));
                imageAlipaySelect.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.checkture));
                imageWeChatSelect.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.circle_no_select));
                break;
            case 3://银联
                imageUnionSelect.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.checkture));
                imageAlipaySelect.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.circle_no_select));
                imageWeChatSelect.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.circle_no_select));
                break;
            // Quick pay reuses the Alipay image as its checked mark.
            case 5://快捷支付
                imageAlipaySelect.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.checkture));
                imageLimitSelect.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.circle_no_select));
                break;
            case 6://信用额度
                imageAlipaySelect.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.circle_no_select));
                imageWeChatSelect.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.circle_no_select));
                imageLimitSelect.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.checkture));
                break;
        }
    }

    /**
     * Created again for each WeChat payment in WeChatPay.
     */
    private IWXAPI api;
    private ResultView resultView;
    /**
     * Taken from the WeChat reply in mode -1 and the freeze mode, or from the Alipay reply; the
     * status check sends it as "transferid".
     */
    private String transferid = "";
    /**
     * Starts at "1" and changes only with a WeChat, Alipay or UnionPay choice; the status check
     * sends it.
     */
    private String paytype = "1";
    /**
     * Created in postResult and dismissed by the SDK_DELAY branch of mHandler.
     */
    private LoadingDialog pd;

    /**
     * Success callback from AppPresenter. The reply is turned back into JSON with CommonUtil and
     * reparsed with gson into the class that the current payTag expects.
     */
    @Override
    public void onSuccess(BaseModel result) {
        LogUtil.e("1111142",result);
        switch (payTag) {
            case 1://微信
                WePayResultInfo wePayResultInfo = gson.fromJson(commonUtil.getObjectStr(gson, result), WePayResultInfo.class);
                // Before WeChat opens, payby and an id are saved under "userInfo". Modes 5/6 save
                // "5" and orderid, mode 7 saves "7" and orderid, and the others save payby and the
                // returned transferid.
                if (fundtype==5 || fundtype==6){
                    //硬件金融- 退订金支付(微信/支付宝)
                    SharedPreferencesUtils.saveString(this,"userInfo","payby","5");
                    SharedPreferencesUtils.saveString(this,"userInfo","orderid",orderid);
                } else if (fundtype==7){
                    //订单支付
                    SharedPreferencesUtils.saveString(this,"userInfo","payby","7");
                    SharedPreferencesUtils.saveString(this,"userInfo","orderid",orderid);
                } else {
                    SharedPreferencesUtils.saveString(this,"userInfo","payby",payby);
                    transferid = wePayResultInfo.getData().getTransferid();
                    SharedPreferencesUtils.saveString(this,"userInfo","orderid",transferid);
                }
                // Starts the WeChat payment; its outcome is read in onResume, not through this
                // callback.
                WeChatPay(wePayResultInfo);
                break;
            case 2:
                AliPayInfo aliPayInfo = gson.fromJson(commonUtil.getObjectStr(gson, result), AliPayInfo.class);
                // transferid is kept for a possible status check, and the order string is handed
                // to the Alipay SDK.
                transferid = aliPayInfo.getData().getTransferid();
                pay(aliPayInfo.getData().getOrderstring());
                break;
            case 4:
                Check_Pay_Info check_pay_info = gson.fromJson(commonUtil.getObjectStr(gson, result), Check_Pay_Info.class);
                // The check reply's status is parsed as an integer; 3 shows the success panel, and
                // any other value shows failure.
                if (Integer.valueOf(check_pay_info.getData().getStatus()) == 3) {
                    resultView.setData("支付成功", "您的订单已支付成功,请关注订单状态。",
                            0, 0, 0, R.drawable.pay_result_ss_icon);
                } else {
                    resultView.setData("支付失败", "您的订单支付失败,请重新尝试。",
                            0, 0, 0, R.drawable.pay_result_fail_icon);
                }
                break;
            case 5://快捷支付
                // Quick pay replies share AliPayInfo's layout, but only the order string is used;
                // no transferid is kept.
                AliPayInfo quickPayInfo = gson.fromJson(commonUtil.getObjectStr(gson, result), AliPayInfo.class);
                pay(quickPayInfo.getData().getOrderstring());
                break;
            case 6://信用额度
                // Credit payment of an order shows success directly. In the freeze mode any open
                // PayDepositActivity is closed and reopened with orderid, and this screen
                // finishes.
                if (fundtype==7){
                    //订单支付
                    resultView.setData("支付成功", "您的订单已支付成功,请关注订单状态。",
                            0, 0, 0, R.drawable.pay_result_ss_icon);
                } else {
                    ActivityManager.getInstance().finishSingleActivityByClass(PayDepositActivity.class);
                    ActivityUtil.getInstance().onNext(getApplicationContext(), PayDepositActivity.class, "orderid", orderid);
                    finish();
                }
                break;
        }
    }

    /**
     * Set only after a WeChat request is sent, so onResume reacts only to the return from WeChat.
     */
    private boolean isIntoWXPay = false;

    @Override
    protected void onResume() {
        super.onResume();
        if (isIntoWXPay) {
            // Cleared before reading the result so later resumes do not show the panel again.
            isIntoWXPay = false;
            // Reads the "isFail" flag saved under "userInfo", which is false when missing. true
            // shows the success panel, and false shows the failure panel.
            boolean isFail = SharedPreferencesUtils.getBoolean(this,"userInfo","isFail",false);
            if (isFail){
                resultView.setData("支付成功", "您的订单已支付成功,请关注订单状态。",
                        0, 0, 0, R.drawable.pay_result_ss_icon);
            } else {
                resultView.setData("支付失败", "您的订单支付失败,请重新尝试。",
                        0, 0, 0, R.drawable.pay_result_fail_icon);
            }
        }
    }


    /**
     * Builds a PayReq from the seven fields in the server reply and sends it through a new IWXAPI.
     * If WeChat is not installed it only shows a toast and leaves isIntoWXPay false, so onResume
     * shows nothing.
     */
    private void WeChatPay(WePayResultInfo wePayResultInfo) {
        api = WXAPIFactory.createWXAPI(this, null);
        if (!api.isWXAppInstalled()) {
            ToastUtil.showToast("未安装微信");
            return;
        }
        isIntoWXPay = true;
        PayReq payReq = new PayReq();
        payReq.appId = wePayResultInfo.getData().getAppid();
        payReq.partnerId = wePayResultInfo.getData().getPartnerid();
        payReq.prepayId = wePayResultInfo.getData().getPrepayid();
        payReq.nonceStr = wePayResultInfo.getData().getNoncestr();
        // The timestamp is converted to text because PayReq takes it as a string.
        payReq.timeStamp = String.valueOf(wePayResultInfo.getData().getTimestamp());
        payReq.packageValue = wePayResultInfo.getData().getPackageX();
        payReq.sign = wePayResultInfo.getData().getSign();
        api.sendReq(payReq);
    }


    /**
     * what-code for the Alipay result posted by pay(); SDK_DELAY marks the end of the wait started
     * in postResult.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_DELAY = 2;
    /**
     * A Handler built without a Looper uses the looper of the thread that creates it, which is the
     * activity's main thread here. The SDK result and the delayed check therefore touch views on
     * the UI thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // PayResult splits the raw string returned by PayTask.pay into its parts; only
                    // the status is used to choose a branch.
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();

                    // For this status, mode -1 does not show success at once; postResult waits and
                    // then asks the server through the status check. In every status branch, the
                    // freeze mode reopens PayDepositActivity with orderid and finishes this
                    // screen.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if (fundtype==-1){
                            postResult();
                        } else if (fundtype==5 || fundtype==6){
                            //硬件金融- 退订金支付(微信/支付宝)
                            resultView.setData("支付成功", "您的订单已支付成功,请关注订单状态。",
                                    0, 0, 0, R.drawable.pay_result_ss_icon);
                        } else if (fundtype==7){
                            //订单支付
                            resultView.setData("支付成功", "您的订单已支付成功,请关注订单状态。",
                                    0, 0, 0, R.drawable.pay_result_ss_icon);
                        } else {
                            ActivityManager.getInstance().finishSingleActivityByClass(PayDepositActivity.class);
                            ActivityUtil.getInstance().onNext(getApplicationContext(), PayDepositActivity.class, "orderid", orderid);
                            finish();
                        }
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // For this status, mode -1 shows only a toast and keeps the screen open,
                        // while modes 5, 6 and 7 show the failure panel.
                        if (fundtype==-1){
                            Toast.makeText(getApplicationContext(), "支付结果确认中", Toast.LENGTH_SHORT).show();
                        } else if (fundtype==5 || fundtype==6){
                            //硬件金融- 退订金支付(微信/支付宝)
                            resultView.setData("支付失败", "您的订单支付失败,请重新尝试。",
                                    0, 0, 0, R.drawable.pay_result_fail_icon);
                        } else if (fundtype==7){
                            //订单支付
                            resultView.setData("支付失败", "您的订单支付失败,请重新尝试。",
                                    0, 0, 0, R.drawable.pay_result_fail_icon);
                        } else {
                            ActivityManager.getInstance().finishSingleActivityByClass(PayDepositActivity.class);
                            ActivityUtil.getInstance().onNext(getApplicationContext(), PayDepositActivity.class, "orderid", orderid);
                            finish();
                        }
                    } else {
                        // Any other status shows the failure panel in modes -1, 5, 6 and 7.
                        if (fundtype==-1){
                            resultView.setData("支付失败", "您的订单支付失败,请重新尝试。",
                                    0, 0, 0, R.drawable.pay_result_fail_icon);
                        } else if (fundtype==5 || fundtype==6){
                            //硬件金融- 退订金支付(微信/支付宝)
                            resultView.setData("支付失败", "您的订单支付失败,请重新尝试。",
                                    0, 0, 0, R.drawable.pay_result_fail_icon);
                        } else if (fundtype==7){
                            //订单支付
                            resultView.setData("支付失败", "您的订单支付失败,请重新尝试。",
                                    0, 0, 0, R.drawable.pay_result_fail_icon);
                        } else {
                            ActivityManager.getInstance().finishSingleActivityByClass(PayDepositActivity.class);
                            ActivityUtil.getInstance().onNext(getApplicationContext(), PayDepositActivity.class, "orderid", orderid);
                            finish();
                        }
                    }
                    break;
                case SDK_DELAY:
                    // Dismisses the dialog from postResult and switches payTag to 4 so onSuccess
                    // reads the reply as a Check_Pay_Info. transferid and paytype come from the
                    // earlier Alipay request.
                    pd.dismiss();
                    payTag = 4;
                    Map<String, String> map = RequestParams.getRequestParams(getApplicationContext());
                    map.put("transferid", transferid);
                    map.put("paytype", paytype);
                    presenter.doPost(map, "service/base/api/m.my.transfer.pay.check.php");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread. Its raw result
     * string is posted to mHandler as SDK_PAY_FLAG.
     */
    private void pay(final String payurl) {
        final String orderInfo = payurl;
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(RefundPayActivity.this);
                // The true argument asks the SDK to show its own loading view.
                String result = alipay.pay(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    /**
     * Used only after a successful Alipay payment in mode -1. It shows a non-cancelable loading
     * dialog, waits about five seconds on a background thread, then posts SDK_DELAY to run the
     * status check.
     */
    private void postResult() {
        pd = new LoadingDialog.Builder(this)
                .setCancelable(false)
                .setMessage("正在加载...")
                .create();
        pd.show();
        new Thread() {
            public void run() {
                longTimeMethod();
                Message msg = new Message();
                msg.what = SDK_DELAY;
                mHandler.sendMessage(msg);
            }
        }.start();
    }

    private void longTimeMethod() {
        try {
            // An interruption only cuts the wait short; SDK_DELAY is still posted afterward.
            Thread.sleep(5000);
        } catch (InterruptedException e) {

        }
    }


    /**
     * Error callback from AppPresenter. With a message, mode -1 opens LoginVerActivity and returns
     * without a toast when globalexception is 5; otherwise the mode's failure handling runs and
     * the message is shown as a toast. With no message, mode -1 shows the numeric code as a toast.
     */
    @Override
    public void showMsg(int globalexception, String result) {
        if (!TextUtils.isEmpty(result)) {
            if (fundtype==-1){
                if (globalexception == 5) {
                    ActivityUtil.getInstance().onNext(this, LoginVerActivity.class);
                    return;
                }
            } else if (fundtype==5 || fundtype==6){
                //硬件金融- 退订金支付(微信/支付宝)
                resultView.setData("支付失败", "您的订单支付失败,请重新尝试。",
                        0, 0, 0, R.drawable.pay_result_fail_icon);
            } else if (fundtype==7){
                //订单支付
                resultView.setData("支付失败", "您的订单支付失败,请重新尝试。",
                        0, 0, 0, R.drawable.pay_result_fail_icon);
            } else {
                ActivityManager.getInstance().finishSingleActivityByClass(PayDepositActivity.class);
                ActivityUtil.getInstance().onNext(getApplicationContext(), PayDepositActivity.class, "orderid", orderid);
                finish();
            }
            // Runs after every non-empty branch except the mode -1 login redirect, which has
            // already returned.
            ToastUtil.showToast(result);
        } else {
            if (fundtype==-1){
                ToastUtil.showToast(String.valueOf(globalexception));
            } else if (fundtype==5 || fundtype==6){
                //硬件金融- 退订金支付(微信/支付宝)
                resultView.setData("支付失败", "您的订单支付失败,请重新尝试。",
                        0, 0, 0, R.drawable.pay_result_fail_icon);
            } else if(fundtype==7){
                //订单支付
                resultView.setData("支付失败", "您的订单支付失败,请重新尝试。",
                        0, 0, 0, R.drawable.pay_result_fail_icon);
            } else {
                ActivityManager.getInstance().finishSingleActivityByClass(PayDepositActivity.class);
                ActivityUtil.getInstance().onNext(getApplicationContext(), PayDepositActivity.class, "orderid", orderid);
                finish();
            }
        }
    }
}
