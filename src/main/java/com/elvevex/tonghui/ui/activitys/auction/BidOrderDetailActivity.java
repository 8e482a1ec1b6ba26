/*
 * Shows one auction order's detail screen, for either a quote order or a cut order chosen by the
 * type extra, and lets the user act on it. initView reads the order id and type from the launching
 * intent and posts a fetch. onSuccess then routes each JSON reply by the shared requestCode field,
 * which every request method sets just before posting, to updateViewWithData or
 * updateViewWithCutOrder. Those two methods rebuild visibility and click handlers from the order's
 * status, wiring buttons that choose a quote, submit an expected price, dial a contact, pay a
 * service fee or rate the service. Choosing, submitting and rating set actionPending, which blocks
 * pull-to-refresh until a reply or an error clears it, and a minute-tick receiver keeps an ongoing
 * cut order's countdown current.
 */
package com.elvevex.tonghui.ui.activitys.auction;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseActivity;
import com.elvevex.tonghui.config.Constant;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.entity.BidOrderGet;
import com.elvevex.tonghui.model.entity.CutOrderGet;
import com.elvevex.tonghui.model.entity.CutOrderSubmit;
import com.elvevex.tonghui.presenter.AppPresenter;
import com.elvevex.tonghui.ui.activitys.testDrive.pay.RefundPayActivity;
import com.elvevex.tonghui.ui.adapter.BidDetailAdapter;
import com.elvevex.tonghui.ui.view.AppView;
import com.elvevex.tonghui.utils.ActivityManager;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.ClickProxy;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.utils.httpUtils.BaseModel;
import com.elvevex.tonghui.widget.CommomDialog;
import com.elvevex.tonghui.widget.PairView;
import com.elvevex.tonghui.widget.StarBar;
import com.elvevex.tonghui.widget.wheelUtil.DateUtils;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Serves as the click handler for the back arrow and the more-requirements text, and as the
 * AppView that AppPresenter reports back to through onSuccess and showMsg.
 */
public class BidOrderDetailActivity extends BaseActivity implements View.OnClickListener, AppView {
    /**
     * Intent extra keys read in initData: callers put the order id as a String and the type as an
     * int, either ORDER_TYPE_QUOTE or ORDER_TYPE_CUT.
     */
    public static final String EXTRA_ORDER_ID = "orderId";
    public static final String EXTRA_ORDER_TYPE = "type";

    /**
     * Tags for the request in flight; onSuccess compares requestCode against them to decide how to
     * parse and handle the reply.
     */
    private static final int REQUEST_CODE_BID_ORDER_GET = 1; // 中拍订单
    private static final int REQUEST_CODE_CUT_ORDER_GET = 2; // 顺拍订单
    private static final int REQUEST_CODE_BID_ORDER_BUY = 3; // 选定报价
    private static final int REQUEST_CODE_CUT_ORDER_SUBMIT = 4; // 提交顺拍订单
    private static final int REQUEST_CODE_BID_ORDER_COMMENT = 5; // 提交评论
    /**
     * Holds the tag of the most recently posted request. Since there is a single field, a reply is
     * handled according to whichever request was started last.
     */
    private int requestCode;
    /**
     * True while a choose-quote, submit or comment request is awaiting its response.
     */
    private boolean actionPending;

    /**
     * Values for the type extra. initData falls back to ORDER_TYPE_QUOTE when no type is given,
     * and requestData treats every value other than ORDER_TYPE_QUOTE as a cut order.
     */
    public static final int ORDER_TYPE_QUOTE = 1001; // 中拍报价订单
    public static final int ORDER_TYPE_CUT = 1002; // 顺拍订单

    /**
     * Pull-to-refresh container. Its spinner is stopped by both fetch replies in onSuccess and by
     * showMsg on any error.
     */
    @BindView(R.id.swipe_root)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.image_test_back)
    ImageView imgBack;
    @BindView(R.id.text_test_title)
    TextView txtTitle;
    @BindView(R.id.txt_order_status)
    TextView txtOrderStatus;//订单状态
    @BindView(R.id.img_order_status)
    ImageView imgOrderStatus;

    @BindView(R.id.img_car)
    ImageView imageCar;
    @BindView(R.id.txt_car_name)
    TextView txtCarName;
    @BindView(R.id.txt_car_info_price)
    TextView txtCarRefPrice;//车款参考价
    @BindView(R.id.txt_more_requirements)
    TextView txtMoreRequirements;//更多要求

    /**
     * Shown only for quote orders in the quoting states, and only when the reply has at least one
     * bid.
     */
    @BindView(R.id.ll_quote_list)
    LinearLayout llQuoteList;//中拍报价列表
    @BindView(R.id.list_quotes)
    XRecyclerView lvQuotes;//报价列表

    /**
     * Four single-digit fields laid out as HH:MM, filled by updateCountdownInfo.
     */
    @BindView(R.id.ll_countdown_info)
    LinearLayout llCountdownInfo;
    @BindView(R.id.txt_countdown_h1)
    TextView txtCountdownH1;
    @BindView(R.id.txt_countdown_h2)
    TextView txtCountdownH2;
    @BindView(R.id.txt_countdown_m1)
    TextView txtCountdownM1;
    @BindView(R.id.txt_countdown_m2)
    TextView txtCountdownM2;

    @BindView(R.id.order_progress_info)
    LinearLayout llOrderProgressInfo;
    @BindView(R.id.order_progress_info1)
    LinearLayout llOrderProgressInfo1;
    @BindView(R.id.order_progress_info1_txt1)
    TextView txtOrderProgressInfo1Text1;
    @BindView(R.id.order_progress_info1_txt2)
    TextView txtOrderProgressInfo1Text2;
    @BindView(R.id.order_progress_info1_txt3)
    TextView txtOrderProgressInfo1Text3;
    @BindView(R.id.order_progress_info2)
    LinearLayout llOrderProgressInfo2;
    @BindView(R.id.order_progress_info2_txt2)
    TextView txtOrderProgressInfo2Text2;
    @BindView(R.id.order_progress_info3)
    LinearLayout llOrderProgressInfo3;
    @BindView(R.id.order_progress_info3_txt1)
    TextView txtOrderProgressInfo3Text1;
    @BindView(R.id.order_progress_info3_txt2)
    TextView txtOrderProgressInfo3Text2;

    // 中拍订单的报价详情
    @BindView(R.id.ll_quote_detail)
    LinearLayout llQuoteDetail; //报价详情
    @BindView(R.id.pv_quote_detail_car_price)
    PairView pvCarPrice;//车款价格
    @BindView(R.id.pv_quote_detail_discount_price)
    PairView pvDiscountPrice;
    @BindView(R.id.pv_quote_detail_gift_price)
    PairView pvGiftPrice;//赠送价格
    @BindView(R.id.pv_quote_detail_loan_discount_price)
    PairView pvLoanDiscountPrice;
    @BindView(R.id.pv_quote_detail_inv_remark)
    PairView pvInvRemark;

    @BindView(R.id.pv_quote_detail_plate_mode)
    PairView pvPlateMode;//车牌类别
    @BindView(R.id.pv_quote_detail_fit_price)
    PairView pvFitPrice;//装潢费用
    @BindView(R.id.pv_quote_detail_plate_price)
    PairView pvPlatePrice;
    @BindView(R.id.pv_quote_detail_tax_fee)
    PairView pvTaxFee;
    @BindView(R.id.pv_quote_detail_ins_fee)
    PairView pvInsFee;

    @BindView(R.id.pv_quote_detail_charge_fee)
    PairView pvChargeFee;
    @BindView(R.id.pv_quote_detail_remark)
    PairView pvRemark;
    @BindView(R.id.pv_quote_detail_valid_to)
    PairView pvValidTo;

    @BindView(R.id.ll_contact_info)
    LinearLayout llContactInfo; //联系方式
    @BindView(R.id.pv_contact_name)
    PairView pvContactName; //联系人
    @BindView(R.id.pv_contact_phone)
    PairView pvContactPhone; //联系电话

    // 顺拍订单的报价详情
    @BindView(R.id.ll_cut_detail)
    LinearLayout llCutDetail;
    @BindView(R.id.order_cut_progress_info1_txt2)
    TextView txtCutProgressInfo1Txt2;//参拍卖家数量
    @BindView(R.id.order_cut_progress_info2_txt2)
    TextView txtCutProgressInfo2Txt2;//优惠百分比
    @BindView(R.id.order_cut_progress_info3_txt2)
    TextView txtCutProgressInfo3Txt2;//成交价格
    @BindView(R.id.ll_cut_progress_info)
    LinearLayout llCutProgressInfo;

    /**
     * Bottom action area: llOperation holds one button whose text and listener change per status,
     * and llOperation2 holds two buttons used only while a quote order is quoting and has bids.
     */
    @BindView(R.id.ll_operation)
    LinearLayout llOperation;
    @BindView(R.id.txt_operation)
    TextView txtOperation;
    @BindView(R.id.ll_operation_2)
    LinearLayout llOperation2;
    @BindView(R.id.txt_operation_1)
    TextView txtOperation1;
    @BindView(R.id.txt_operation_2)
    TextView txtOperation2;

    /**
     * Posts every request and calls back onSuccess or showMsg on this activity.
     */
    private AppPresenter<BidOrderDetailActivity> presenter;
    private Gson gson;
    private String orderId;
    private int type;

    private BidDetailAdapter bidDetailAdapter;

    // 倒计时
    private Date countdownEndDate;
    /**
     * Set only when a cut order in status 1 is drawn. It is replaced on each such refresh and
     * unregistered in onDestroy.
     */
    private TickBroadcastReceiver tickBroadcastReceiver;

    // 中拍订单信息
    private BidOrderGet.BidOrder mBidOrder;
    // 顺拍订单信息
    private CutOrderGet.CutOrder mCutOrder;
    // 顺拍期望车价
    private String expectedPrice = "";

    /**
     * Unpaid cut service fee with two decimals, set in updateViewWithCutOrder and passed to the
     * payment page.
     */
    private String payamount = "";
    private String paydetaillistLit = "";

    /**
     * Builds the presenter before anything can post and sets up the quote list as a plain list
     * inside the page. initData must run before the first requestData, because the fetch needs
     * orderId and type.
     */
    @Override
    protected void initView() {
        gson = new Gson();
        presenter = new AppPresenter<>(this, this);
        txtTitle.setText(R.string.title_order_detail);

        bidDetailAdapter = new BidDetailAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        lvQuotes.setLayoutManager(layoutManager);
        // The list sits inside the refreshable page, so it scrolls with the page rather than on
        // its own.
        lvQuotes.setNestedScrollingEnabled(false); // 禁用嵌套滚动
        lvQuotes.setHasFixedSize(true);
        lvQuotes.setLoadingMoreProgressStyle(25);
        lvQuotes.setRefreshProgressStyle(25);
        lvQuotes.setPullRefreshEnabled(false); // 禁用下拉刷新
        lvQuotes.setLoadingMoreEnabled(false); // 禁用加载更多
        lvQuotes.addItemDecoration(new CustomItemDecoration());
        lvQuotes.setAdapter(bidDetailAdapter);

        initData(getIntent());

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 下拉后由 swipeRefreshLayout 显示刷新动画
                if (actionPending) {
                    swipeRefreshLayout.setRefreshing(false);
                    return;
                }
                requestData();
            }
        });

        // 开启第一次加载
        requestData();
    }

    /**
     * Only the back arrow and the more-requirements text go through onClick; the status-dependent
     * buttons get their own listeners in the update methods.
     */
    @Override
    protected void initListening() {
        ClickProxy clickProxy = new ClickProxy(this);
        imgBack.setOnClickListener(clickProxy);
        txtMoreRequirements.setOnClickListener(clickProxy);
    }

    /**
     * Besides returning the layout, registers this activity with ActivityManager; onDestroy pairs
     * this with killActivity.
     */
    @Override
    protected int getLayoutId() {
        ActivityManager.getInstance().addActivity(this);
        return R.layout.activity_bid_order_detail;
    }

    /**
     * A fresh callback is installed on every resume because the callback removes itself after its
     * first selection; without this, the list would stop opening quote details after one tap.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 弱引用回调，防止内存泄漏
        bidDetailAdapter.setBidDetailItemViewCallback(new BidDetailItemViewCallbackImpl(BidOrderDetailActivity.this));
        // isReset is set when the payment page is opened, so returning from it triggers one
        // re-fetch and the paid status is drawn.
        if (isReset) {
            isReset = false;
            requestData();
        }
    }

    @Override
    protected void onDestroy() {
        ActivityManager.getInstance().killActivity(this);
        // 注销广播
        if (tickBroadcastReceiver != null) {
            unregisterReceiver(tickBroadcastReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.image_test_back) {
            finish();
        } else if (view.getId() == R.id.txt_more_requirements) {
            gotoCarRequirementsActivity();
        }
    }

    /**
     * Extracts the reply as JSON text, clears actionPending for every reply and branches on
     * requestCode. A choose-quote reply is not parsed: the quote order is fetched again, so the
     * chosen bid's detail and contacts appear.
     */
    @Override
    public void onSuccess(BaseModel model) {
        CommonUtil commonUtil = new CommonUtil();
        String data = commonUtil.getObjectStr(gson, model);
        actionPending = false;

        if (requestCode == REQUEST_CODE_BID_ORDER_GET) {
            swipeRefreshLayout.setRefreshing(false);

            // A fetch reply replaces the cached order and redraws the whole screen from it.
            mBidOrder = gson.fromJson(data, BidOrderGet.class).getData();
            updateViewWithData(mBidOrder);
        } else if (requestCode == REQUEST_CODE_CUT_ORDER_GET) {
            swipeRefreshLayout.setRefreshing(false);

            mCutOrder = gson.fromJson(data, CutOrderGet.class).getData();
            updateViewWithCutOrder(mCutOrder);
        } else if (requestCode == REQUEST_CODE_BID_ORDER_BUY) {
            // 选定报价后，重新请求数据
            requestBidOrderGet();
        } else if (requestCode == REQUEST_CODE_CUT_ORDER_SUBMIT) {
            //提交顺拍车价
            CutOrderSubmit cutOrderSubmit = gson.fromJson(data, CutOrderSubmit.class);
            // The submit reply carries the id of the newly created cut order.
            CutOrderSubmit.Data cutOrderSubmitData = cutOrderSubmit.getData();
            String orderId = cutOrderSubmitData.getOrderId();

            // The new order opens in another instance of this screen with the cut type, so that
            // instance fetches it through requestCutOrderGet.
            Intent intent = new Intent(this, BidOrderDetailActivity.class);
            intent.putExtra(EXTRA_ORDER_ID, orderId);
            intent.putExtra(EXTRA_ORDER_TYPE, ORDER_TYPE_CUT);
            ActivityUtil.getInstance().onNext(this, intent);
        } else if (requestCode == REQUEST_CODE_BID_ORDER_COMMENT) {
            // After a rating is stored, the order is fetched again, so the button switches to the
            // read-only review.
            requestData();
        }
    }

    @Override
    public void showMsg(int code, String msg) {
        swipeRefreshLayout.setRefreshing(false);
        actionPending = false;
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(msg);
        } else {
            ToastUtil.showToast(String.valueOf(code));
        }
    }

    // 初始化数据
    private void initData(Intent intent) {
        // Without an intent, orderId stays null and type stays 0, and requestData sends a type of
        // 0 down the cut-order path.
        if (intent == null) {
            return;
        }

        orderId = intent.getStringExtra(EXTRA_ORDER_ID);
        // A missing type extra defaults to the quote order.
        type = intent.getIntExtra(EXTRA_ORDER_TYPE, ORDER_TYPE_QUOTE);
    }

    // 请求数据
    private void requestData() {
        if (type == ORDER_TYPE_QUOTE) { // 中拍报价订单
            requestBidOrderGet();
        } else { // 顺拍订单
            requestCutOrderGet();
        }
    }

    // 中拍订单
    private void requestBidOrderGet() {
        // requestCode is set before posting so that onSuccess can tell this reply apart from the
        // others.
        requestCode = REQUEST_CODE_BID_ORDER_GET;

        String memberId = SharedPreferencesUtils.getString(this, "userInfo", "memberId", "");

        RequestParams requestParams = new RequestParams(this, gson);
        requestParams.addParam("memberid", memberId);
        requestParams.addParam("orderid", orderId);
        presenter.doPost(requestParams.getParams(), "service/nbs/api/m.bid.order.get.php");
    }

    // 顺拍订单
    private void requestCutOrderGet() {
        requestCode = REQUEST_CODE_CUT_ORDER_GET;

        String memberId = SharedPreferencesUtils.getString(this, "userInfo", "memberId", "");

        RequestParams requestParams = new RequestParams(this, gson);
        requestParams.addParam("memberid", memberId);
        requestParams.addParam("orderid", orderId);
        presenter.doPost(requestParams.getParams(), "service/nbs/api/m.cut.order.get.php");
    }

    // 选定报价
    private void prepareBidOrderBuy(final String bidId) {
        // Asks for confirmation before committing to a bid. Only the confirm button posts, and
        // bidId is the selected bid's id as text.
        CommomDialog dialog = new CommomDialog(this, R.style.dialog,
                "请确认您选定的报价，点击确认按钮后将为您展示详细供应商信息。",
                "我再想想", "确认",
                new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }

                        if (confirm) {
                            requestBidOrderBuy(bidId);
                        }
                    }
                });
        dialog.setTitle("提示信息").show();
    }

    private void requestBidOrderBuy(String bidId) {
        requestCode = REQUEST_CODE_BID_ORDER_BUY;
        // Marks an action as pending, so that pull-to-refresh cannot replace requestCode before
        // the reply arrives.
        actionPending = true;

        String memberId = SharedPreferencesUtils.getString(this, "userInfo", "memberId", "");

        RequestParams requestParams = new RequestParams(this, gson);
        requestParams.addParam("memberid", memberId);
        requestParams.addParam("orderid", orderId);
        requestParams.addParam("bidid", bidId);
        presenter.doPost(requestParams.getParams(), "service/nbs/api/m.bid.order.tobuy.php");
    }

    // 提交期望车价
    private void prepareTryCutOrder() {
        // The dialog's EditText listener copies each entry into expectedPrice, and the confirm
        // handler validates that stored value.
        CommomDialog dialog = new CommomDialog(this, R.style.dialog,
                "",
                "我再想想", "确定",
                new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }

                        if (confirm) {
                            // Rejects an empty entry first, then anything that parses to zero or
                            // less. For example, abc fails to parse, yields 0 and is refused,
                            // while 12.5 is submitted.
                            if (TextUtils.isEmpty(BidOrderDetailActivity.this.expectedPrice)) {
                                ToastUtil.showToast("请填写期望车价!");
                            } else if (parseExpectedPrice() <= 0) {
                                ToastUtil.showToast("期望车价不能为0!");
                            } else {
                                requestCutOrderSubmit();
                            }
                        }
                    }
                }).setOnItemClickListener(new CommomDialog.Listener() {
            @Override
            public void onListener(EditText editText) {
                BidOrderDetailActivity.this.expectedPrice = editText.getText().toString();
            }
        });
        dialog.setTitle("请填写期望车价").show();
    }

    /**
     * Parses expectedPrice as a double and returns 0 for text that is not a number, so that the
     * caller's not-positive check rejects it.
     */
    private double parseExpectedPrice() {
        try {
            return Double.parseDouble(expectedPrice);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Builds a new cut order from the current quote order's car, city, plate and purchase fields
     * plus the typed expected price, so it relies on mBidOrder. It is reached only from the quote
     * order's two-button bar, which is drawn after mBidOrder is set.
     */
    private void requestCutOrderSubmit() {
        requestCode = REQUEST_CODE_CUT_ORDER_SUBMIT;
        actionPending = true;

        String memberId = SharedPreferencesUtils.getString(this, "userInfo", "memberId", "");

        RequestParams requestParams = new RequestParams(this, gson);
        requestParams.addParam("memberid", memberId);
        requestParams.addParam("cityid", mBidOrder.getBuyCityId());
        requestParams.addParam("brandid", mBidOrder.getBrandId());
        requestParams.addParam("seriesid", mBidOrder.getSeriesId());
        requestParams.addParam("typeid", mBidOrder.getTypeId());
        requestParams.addParam("color", mBidOrder.getColor());
        requestParams.addParam("expectedprice", expectedPrice);
        requestParams.addParam("platetype", mBidOrder.getPlateType());
        requestParams.addParam("buytype", mBidOrder.getBuyType());
        requestParams.addParam("buytime", mBidOrder.getBuyTime());
        presenter.doPost(requestParams.getParams(), "service/nbs/api/m.cut.order.submit.php");
    }

    // 提交评论
    private void requestBidOrderRate(String starMark) {
        // Sends the star count for this order. ordertype is 1 for a quote order and 2 for any
        // other type, and updateuserid carries the member id.
        requestCode = REQUEST_CODE_BID_ORDER_COMMENT;
        actionPending = true;

        String memberId = SharedPreferencesUtils.getString(this, "userInfo", "memberId", "");

        RequestParams requestParams = new RequestParams(this, gson);
        requestParams.addParam("orderid", orderId);
        requestParams.addParam("ordertype", type == ORDER_TYPE_QUOTE ? "1" : "2");
        requestParams.addParam("stars", starMark);
        requestParams.addParam("updateuserid", memberId);
        presenter.doPost(requestParams.getParams(), "service/nbs/api/m.order.comment.php");
    }

    /**
     * Redraws the quote order screen: header and car info first, then the quote list and detail
     * sections, then a status block that picks the icon, progress rows and action buttons.
     * Statuses 1 and 10 count as quoting, 20 as awaiting the deal and 35 as dealt. Any other
     * status leaves the status block's views as they were.
     */
    private void updateViewWithData(BidOrderGet.BidOrder bidOrder) {
        txtOrderStatus.setText(bidOrder.getStatusName());

        // The car image loads only when a link exists, as a path appended to Constant.URL_IMAGE;
        // Glide shows the placeholder if loading fails.
        if (!TextUtils.isEmpty(bidOrder.getCarLink())) {
            String carImageUrl = Constant.URL_IMAGE + bidOrder.getCarLink();
            Glide.with(this)
                    .load(carImageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.image_holder_100)
                    .into(imageCar);
        }

        // Brand, series and model names joined with spaces.
        txtCarName.setText(StringUtil.join(" ", new String[]{
                bidOrder.getBrandName(), bidOrder.getSeriesName(), bidOrder.getTypeName()}));
        // The reference price is shown in units of ten thousand through the format string.
        txtCarRefPrice.setText(getResources().getString(R.string.format_price_ten_thousands_unit_no_yuan,
                CommonUtil.convertToTenThousands(bidOrder.getRefPrice())));

        // 订单状态
        int orderStatus = bidOrder.getStatus();

        // 报价列表
        if (orderStatus == 1 || orderStatus == 10) {
            List<BidOrderGet.BidDetail> bidDetailList = bidOrder.getBidsList();
            if (bidDetailList != null && !bidDetailList.isEmpty()) {
                llQuoteList.setVisibility(View.VISIBLE);
                bidDetailAdapter.setData(bidDetailList);
            } else {
                llQuoteList.setVisibility(View.GONE);
            }
        } else {
            llQuoteList.setVisibility(View.GONE);
        }

        // 报价详情
        BidOrderGet.BidDetail bidDetail = bidOrder.getBidDetail();
        // A chosen bid's detail comes with its contact, so both sections show or hide together.
        if (bidDetail != null) {
            llQuoteDetail.setVisibility(View.VISIBLE);
            pvCarPrice.setRightText(getResources().getString(
                    R.string.format_price_ten_thousands_unit_no_yuan,
                    CommonUtil.convertToTenThousands(bidDetail.getCarPrice())));
            // formatDetailNumber turns zero or negative amounts into the empty placeholder text.
            pvDiscountPrice.setRightText(formatDetailNumber(bidDetail.getDiscount()));
            pvGiftPrice.setRightText(formatDetailNumber(bidDetail.getGiftPrice()));
            pvLoanDiscountPrice.setRightText(formatDetailNumber(bidDetail.getLoanDiscount()));
            pvInvRemark.setRightText(bidDetail.getInventStatusName());

            pvPlateMode.setRightText(bidDetail.getPlateModeName());
            pvFitPrice.setRightText(formatDetailNumber(bidDetail.getCarFitFee()));
            pvPlatePrice.setRightText(formatDetailNumber(bidDetail.getPlateFee()));
            pvTaxFee.setRightText(formatDetailNumber(bidDetail.getCarTax()));
            pvInsFee.setRightText(formatDetailNumber(bidDetail.getCarInsFee()));

            pvChargeFee.setRightText(formatDetailNumber(bidDetail.getChargeFee()));
            pvRemark.setRightText(bidDetail.getRemarks());
            pvValidTo.setRightText(bidDetail.getValidTo());

            llContactInfo.setVisibility(View.VISIBLE);
            pvContactName.setRightText(bidDetail.getContactName());
            pvContactPhone.setRightText(bidDetail.getContactPhone());
        } else {
            llQuoteDetail.setVisibility(View.GONE);
            llContactInfo.setVisibility(View.GONE);
        }

        if (bidOrder.getStatus() == 1 || bidOrder.getStatus() == 10) { // 报价中
            Glide.with(this).load(R.drawable.icon_bid_order_under_quote).into(imgOrderStatus);

            llOrderProgressInfo.setVisibility(View.VISIBLE);
            llOrderProgressInfo1.setVisibility(View.VISIBLE);
            llOrderProgressInfo1.setGravity(Gravity.CENTER_HORIZONTAL);
            txtOrderProgressInfo1Text1.setText(getResources().getString(R.string.title_already_sent));
            // Quoting shows the server's bid count, while statuses 20 and 35 count the entries in
            // the bid list.
            txtOrderProgressInfo1Text2.setText(String.valueOf(bidOrder.getBidsCount()));
            txtOrderProgressInfo1Text3.setText(getResources().getString(R.string.title_participating_quote_agency));

            List<BidOrderGet.BidDetail> bidDetailList = bidOrder.getBidsList();
            if (bidDetailList != null && !bidDetailList.isEmpty()) {
                llOperation.setVisibility(View.GONE);

                llOperation2.setVisibility(View.VISIBLE);
                // 提交期望车价
                txtOperation1.setOnClickListener(new ClickProxy(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        prepareTryCutOrder();
                    }
                }));

                // 选定报价
                txtOperation2.setOnClickListener(new ClickProxy(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int position = bidDetailAdapter.getSelectedPosition();
                        // The adapter's selected position is checked against the list from this
                        // reply, the same list given to the adapter above. A position outside it
                        // ends the click without a request.
                        if (position < 0 || position >= bidDetailList.size()) {
                            return;
                        }

                        BidOrderGet.BidDetail detail = bidDetailList.get(position);
                        if (detail == null) {
                            return;
                        }

                        prepareBidOrderBuy(String.valueOf(detail.getBidId()));
                    }
                }));
            } else {
                llOperation.setVisibility(View.GONE);
                llOperation2.setVisibility(View.GONE);
            }
        } else if (bidOrder.getStatus() == 20) {
            // 待成交
            Glide.with(this).load(R.drawable.icon_bid_order_before_deal).into(imgOrderStatus);
            llOrderProgressInfo1.setVisibility(View.VISIBLE);
            llOrderProgressInfo1.setGravity(Gravity.LEFT);
            txtOrderProgressInfo1Text1.setText(getResources().getString(R.string.title_already_have));
            txtOrderProgressInfo1Text2.setText(String.valueOf(bidOrder.getBidsList() == null ? 0 : bidOrder.getBidsList().size()));
            txtOrderProgressInfo1Text3.setText(getResources().getString(R.string.title_participate_quote_agency));

            // 显示成交价格
            llOrderProgressInfo3.setVisibility(View.VISIBLE);
            txtOrderProgressInfo3Text2.setText(CommonUtil.convertToTenThousands(bidOrder.getDealPrice()));

            // The contact button appears only when the chosen bid has a phone number; otherwise
            // both action bars are hidden.
            if (bidDetail != null && !TextUtils.isEmpty(bidDetail.getContactPhone())) {
                llOperation.setVisibility(View.VISIBLE);
                llOperation2.setVisibility(View.GONE);

                txtOperation.setText(R.string.title_contact_agency);
                final String phone = bidDetail.getContactPhone();
                txtOperation.setOnClickListener(new ClickProxy(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialPhone(phone);
                    }
                }));
            } else {
                llOperation.setVisibility(View.GONE);
                llOperation2.setVisibility(View.GONE);
            }
        } else if (bidOrder.getStatus() == 35) {
            // 已成交
            Glide.with(this).load(R.drawable.icon_bid_order_finish_deal).into(imgOrderStatus);
            llOrderProgressInfo1.setVisibility(View.VISIBLE);
            llOrderProgressInfo1.setGravity(Gravity.LEFT);
            txtOrderProgressInfo1Text1.setText(getResources().getString(R.string.title_already_have));
            txtOrderProgressInfo1Text2.setText(String.valueOf(bidOrder.getBidsList() == null ? 0 : bidOrder.getBidsList().size()));
            txtOrderProgressInfo1Text3.setText(getResources().getString(R.string.title_participate_quote_agency));

            // 显示成交价格
            llOrderProgressInfo3.setVisibility(View.VISIBLE);
            txtOrderProgressInfo3Text2.setText(CommonUtil.convertToTenThousands(bidOrder.getDealPrice()));

            llOperation.setVisibility(View.VISIBLE);
            llOperation2.setVisibility(View.GONE);

            // A commentFlag of 1 means the order is already rated. The same button then opens the
            // dialog read-only with the stored stars.
            final boolean commented = bidOrder.getCommentFlag() == 1;
            final int stars = bidOrder.getStars();
            txtOperation.setText(commented ? R.string.title_review_rank : R.string.title_rank_service);
            txtOperation.setOnClickListener(new ClickProxy(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showRatingDialog(commented, stars);
                }
            }));
        }
    }

    /**
     * Redraws the cut order screen. Unlike the quote path, it first hides the action bar,
     * countdown, progress block, cut summary and quote list, so each status branch turns on only
     * what it needs. Status 1 is an ongoing cut with a countdown, 10 a finished cut awaiting the
     * service fee, 20 awaiting the deal and 35 dealt.
     */
    private void updateViewWithCutOrder(CutOrderGet.CutOrder cutOrder) {
        txtOrderStatus.setText(cutOrder.getStatusName());

        if (!TextUtils.isEmpty(cutOrder.getCarLink())) {
            String carImageUrl = Constant.URL_IMAGE + cutOrder.getCarLink();
            Glide.with(this)
                    .load(carImageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .error(R.drawable.image_holder_100)
                    .into(imageCar);
        }

        txtCarName.setText(StringUtil.join(" ", new String[]{
                cutOrder.getBrandName(), cutOrder.getSeriesName(), cutOrder.getTypeName()}));
        txtCarRefPrice.setText(getResources().getString(R.string.format_price_ten_thousands_unit_no_yuan,
                CommonUtil.convertToTenThousands(cutOrder.getRefPrice())));

        llOperation.setVisibility(View.GONE);
        llCountdownInfo.setVisibility(View.GONE);
        llOrderProgressInfo.setVisibility(View.GONE);
        llCutProgressInfo.setVisibility(View.GONE);
        llQuoteList.setVisibility(View.GONE);

        // 订单状态
        int orderStatus = cutOrder.getStatus();

        // 报价详情
        final CutOrderGet.BidDetail bidDetail = cutOrder.getBidsDetail();
        // The quote detail and contacts appear only for statuses 20 and 35, and only when the
        // reply includes a bid detail.
        if (orderStatus == 20 || orderStatus == 35) {
            if (bidDetail == null) {
                llQuoteDetail.setVisibility(View.GONE);
                llContactInfo.setVisibility(View.GONE);
            } else {
                llQuoteDetail.setVisibility(View.VISIBLE);
                pvCarPrice.setRightText(getResources().getString(
                        R.string.format_price_ten_thousands_unit_no_yuan,
                        CommonUtil.convertToTenThousands(bidDetail.getCarPrice())));
                pvDiscountPrice.setRightText(formatDetailNumber(bidDetail.getDiscount()));
                pvGiftPrice.setRightText(formatDetailNumber(bidDetail.getGiftPrice()));
                pvLoanDiscountPrice.setRightText(formatDetailNumber(bidDetail.getLoanDiscount()));
                pvInvRemark.setRightText(bidDetail.getInventRemarks());

                pvPlateMode.setRightText(bidDetail.getPlateModeName());
                pvFitPrice.setRightText(formatDetailNumber(bidDetail.getCarFitFee()));
                pvPlatePrice.setRightText(formatDetailNumber(bidDetail.getPlateFee()));
                pvTaxFee.setRightText(formatDetailNumber(bidDetail.getCarTax()));
                pvInsFee.setRightText(formatDetailNumber(bidDetail.getCarInsFee()));

                pvChargeFee.setRightText(formatDetailNumber(bidDetail.getChargeFee()));
                pvRemark.setRightText(bidDetail.getRemarks());
                pvValidTo.setRightText(bidDetail.getValidTo());

                llContactInfo.setVisibility(View.VISIBLE);
                pvContactName.setRightText(bidDetail.getContactName());
                pvContactPhone.setRightText(bidDetail.getContactPhone());
            }
        } else {
            llQuoteDetail.setVisibility(View.GONE);
            llContactInfo.setVisibility(View.GONE);
        }

        if (orderStatus == 1) { // 顺拍中
            Glide.with(this).load(R.drawable.icon_cut_order_under_cut).into(imgOrderStatus);

            llOrderProgressInfo.setVisibility(View.VISIBLE);
            llOrderProgressInfo1.setVisibility(View.VISIBLE);
            llOrderProgressInfo1.setGravity(Gravity.LEFT);
            txtOrderProgressInfo1Text1.setText(getResources().getString(R.string.title_already_have));
            txtOrderProgressInfo1Text2.setText(String.valueOf(cutOrder.getBidsCount()));
            txtOrderProgressInfo1Text3.setText(getResources().getString(R.string.title_participating_cut_seller));

            // 显示期望车价
            llOrderProgressInfo3.setVisibility(View.VISIBLE);
            txtOrderProgressInfo3Text1.setText(R.string.title_expect_price);
            txtOrderProgressInfo3Text2.setText(CommonUtil.convertToTenThousands(cutOrder.getExpectedPrice()));

            llCountdownInfo.setVisibility(View.VISIBLE);
            // The end time text is parsed with the pattern yyyy-MM-dd HH:mm:ss.
            countdownEndDate = DateUtils.parseDate(cutOrder.getEndTime(), "yyyy-MM-dd HH:mm:ss");
            IntentFilter timeTick = new IntentFilter(Intent.ACTION_TIME_TICK); // 每分钟触发一次
            // 刷新时先注销旧的广播，避免重复注册
            if (tickBroadcastReceiver != null) {
                unregisterReceiver(tickBroadcastReceiver);
            }
            // Each refresh creates a new receiver that holds the activity only weakly.
            // updateCountdownInfo runs at once, so the digits are filled before the first tick,
            // which can be up to a minute away.
            tickBroadcastReceiver = new TickBroadcastReceiver(this);
            registerReceiver(tickBroadcastReceiver, timeTick);
            updateCountdownInfo();
        } else if (orderStatus == 10) {// 顺拍完成
            Glide.with(this).load(R.drawable.icon_cut_order_finish_cut).into(imgOrderStatus);

            llOrderProgressInfo.setVisibility(View.VISIBLE);
            llOrderProgressInfo1.setVisibility(View.GONE);

            // 显示期望车价
            llOrderProgressInfo3.setVisibility(View.VISIBLE);
            txtOrderProgressInfo3Text1.setText(R.string.title_expect_price);
            txtOrderProgressInfo3Text2.setText(CommonUtil.convertToTenThousands(cutOrder.getExpectedPrice()));

            llCutProgressInfo.setVisibility(View.VISIBLE);
            txtCutProgressInfo1Txt2.setText(String.valueOf(cutOrder.getBidsCount())); // 交易车商数量
            // Deal discount with two decimals; for example, 3.456 is shown as 3.46.
            txtCutProgressInfo2Txt2.setText(String.format(Locale.CHINA, "%.2f", cutOrder.getDealDiscount()));
            txtCutProgressInfo3Txt2.setText(CommonUtil.convertToTenThousands(cutOrder.getDealPrice()));
            // The summary opens the detail page. It reads the bid detail from this reply at click
            // time and does nothing if the detail is absent.
            llCutDetail.setOnClickListener(new ClickProxy(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CutOrderGet.BidDetail detail = cutOrder.getBidsDetail();
                    if (detail == null) {
                        return;
                    }
                    gotoQuoteDetailActivity(detail);
                }
            }));

            // 未支付金额，保留两位小数
            payamount = String.format(Locale.CHINA, "%.2f", cutOrder.getTotalFee() - cutOrder.getTotalFeePaid());
            llOperation.setVisibility(View.VISIBLE);
            txtOperation.setText(getResources().getString(R.string.format_title_pay_cut_service_charge, payamount));

            // 支付顺拍服务费
            txtOperation.setOnClickListener(new ClickProxy(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Makes onResume fetch the order again when the user returns from payment, so
                    // the new status is drawn.
                    isReset = true;
                    Intent in = new Intent(getApplicationContext(), RefundPayActivity.class);
                    in.putExtra("orderid", orderId);
                    in.putExtra("payamount", payamount);
                    in.putExtra("fundtype", 7);
                    in.putExtra("paydetaillistLit", paydetaillistLit);
                    startActivity(in);
                }
            }));
        } else if (orderStatus == 20) {//待成交
            Glide.with(this).load(R.drawable.icon_cut_order_pay).into(imgOrderStatus);
            llOrderProgressInfo.setVisibility(View.VISIBLE);
            llOrderProgressInfo1.setVisibility(View.VISIBLE);
            txtOrderProgressInfo1Text1.setText(getResources().getString(R.string.title_already_have));
            txtOrderProgressInfo1Text2.setText(String.valueOf(cutOrder.getBidsCount()));
            txtOrderProgressInfo1Text3.setText(getResources().getString(R.string.title_participate_cut_seller));

            // 显示期望车价
            llOrderProgressInfo2.setVisibility(View.VISIBLE);
            txtOrderProgressInfo2Text2.setText(CommonUtil.convertToTenThousands(cutOrder.getExpectedPrice()));

            // 显示成交价格
            llOrderProgressInfo3.setVisibility(View.VISIBLE);
            txtOrderProgressInfo3Text2.setText(CommonUtil.convertToTenThousands(cutOrder.getDealPrice()));

            // The counselor button appears only when the bid detail has a phone number.
            if (bidDetail != null && !TextUtils.isEmpty(bidDetail.getContactPhone())) {
                llOperation.setVisibility(View.VISIBLE);
                txtOperation.setText(R.string.title_contact_counselor);
                final String phone = bidDetail.getContactPhone();
                txtOperation.setOnClickListener(new ClickProxy(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialPhone(phone);
                    }
                }));
            } else {
                llOperation.setVisibility(View.GONE);
            }
        } else if (orderStatus == 35) {
            Glide.with(this).load(R.drawable.icon_bid_order_finish_deal).into(imgOrderStatus);
            llOrderProgressInfo.setVisibility(View.VISIBLE);
            llOrderProgressInfo1.setVisibility(View.VISIBLE);
            txtOrderProgressInfo1Text1.setText(getResources().getString(R.string.title_already_have));
            txtOrderProgressInfo1Text2.setText(String.valueOf(cutOrder.getBidsCount()));
            txtOrderProgressInfo1Text3.setText(getResources().getString(R.string.title_participate_cut_seller));

            // 显示期望车价
            llOrderProgressInfo2.setVisibility(View.VISIBLE);
            txtOrderProgressInfo2Text2.setText(CommonUtil.convertToTenThousands(cutOrder.getExpectedPrice()));

            // 显示成交价格
            llOrderProgressInfo3.setVisibility(View.VISIBLE);
            txtOrderProgressInfo3Text2.setText(CommonUtil.convertToTenThousands(cutOrder.getDealPrice()));

            llOperation.setVisibility(View.VISIBLE);
            llOperation2.setVisibility(View.GONE);

            // As for quote orders, a commentFlag of 1 opens the rating dialog read-only with the
            // stored stars.
            final boolean commented = cutOrder.getCommentFlag() == 1;
            final int stars = cutOrder.getStars();
            txtOperation.setText(commented ? R.string.title_review_rank : R.string.title_rank_service);
            txtOperation.setOnClickListener(new ClickProxy(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showRatingDialog(commented, stars);
                }
            }));
        }
    }

    // 格式化价格保留两位小数
    private String formatDetailNumber(double value) {
        // Returns the empty-placeholder string for zero or negative input and otherwise two
        // decimals; for example, 0 gives the placeholder and 1234.5 gives 1234.50.
        if (value <= 0) {
            return getResources().getString(R.string.title_text_empty);
        } else {
            return String.format(Locale.CHINA, "%.2f", value);
        }
    }

    // 更新倒计时
    private void updateCountdownInfo() {
        // Fills the HH:MM digits from the time left until countdownEndDate, rounding seconds down,
        // and hides the countdown when the end date is missing or past. For example, 5430 seconds
        // left gives 1 hour with 1830 seconds remaining, hence 30 minutes, so the fields read 0,
        // 1, 3, 0.
        if (countdownEndDate == null) {
            llCountdownInfo.setVisibility(View.GONE);
            return;
        }
        long currentMillis = System.currentTimeMillis();
        long endMillis = countdownEndDate.getTime();

        // Exactly at the end time the countdown still shows 00:00; only after that time is it
        // hidden.
        if (currentMillis > endMillis) {
            llCountdownInfo.setVisibility(View.GONE);
            return;
        }

        int remainingSeconds = (int) ((endMillis - currentMillis) / 1000);

        int hours = remainingSeconds / 3600;
        remainingSeconds = remainingSeconds - hours * 3600;
        int minutes = remainingSeconds / 60;

        // The first hour field takes hours divided by ten, so 100 or more hours puts several
        // digits there: 123 hours shows 12 and 3.
        int h1 = hours / 10;
        txtCountdownH1.setText(h1 == 0 ? "0" : String.valueOf(h1));

        int h2 = hours % 10;
        txtCountdownH2.setText(String.valueOf(h2));

        int m1 = minutes / 10;
        txtCountdownM1.setText(m1 == 0 ? "0" : String.valueOf(m1));

        int m2 = minutes % 10;
        txtCountdownM2.setText(String.valueOf(m2));
    }

    public void dialPhone(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to
        // the user.
        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
        dialIntent.setData(Uri.parse("tel:" + phone));
        startActivity(dialIntent);
    }

    // 中拍订单的报价详情
    private void gotoQuoteDetailActivity(BidOrderGet.BidDetail bidDetail) {
        // Passes the detail fields to QuoteDetailActivity as strings, formatted as in the
        // on-screen detail section. The quote list's item callback calls this version.
        Intent intent = new Intent(this, QuoteDetailActivity.class);
        intent.putExtra("carPrice", getResources().getString(
                R.string.format_price_ten_thousands_unit_no_yuan,
                CommonUtil.convertToTenThousands(bidDetail.getCarPrice())));
        intent.putExtra("discountPrice", formatDetailNumber(bidDetail.getDiscount()));
        intent.putExtra("giftPrice", formatDetailNumber(bidDetail.getGiftPrice()));
        intent.putExtra("loanDiscountPrice", formatDetailNumber(bidDetail.getLoanDiscount()));
        intent.putExtra("invRemark", bidDetail.getInventStatusName());

        intent.putExtra("plateMode", bidDetail.getPlateModeName());
        intent.putExtra("fitPrice", formatDetailNumber(bidDetail.getCarFitFee()));
        intent.putExtra("platePrice", formatDetailNumber(bidDetail.getPlateFee()));
        intent.putExtra("taxFee", formatDetailNumber(bidDetail.getCarTax()));
        intent.putExtra("insFee", formatDetailNumber(bidDetail.getCarInsFee()));

        intent.putExtra("chargeFee", formatDetailNumber(bidDetail.getChargeFee()));
        intent.putExtra("remark", bidDetail.getRemarks());
        intent.putExtra("validTo", bidDetail.getValidTo());
        ActivityUtil.getInstance().onNext(this, intent);
    }

    // 顺拍订单报价详情
    private void gotoQuoteDetailActivity(CutOrderGet.BidDetail bidDetail) {
        // Builds the same extras from a cut order's bid detail. The cut summary click in status 10
        // calls this version.
        Intent intent = new Intent(this, QuoteDetailActivity.class);
        intent.putExtra("carPrice", getResources().getString(
                R.string.format_price_ten_thousands_unit_no_yuan,
                CommonUtil.convertToTenThousands(bidDetail.getCarPrice())));
        intent.putExtra("discountPrice", formatDetailNumber(bidDetail.getDiscount()));
        intent.putExtra("giftPrice", formatDetailNumber(bidDetail.getGiftPrice()));
        intent.putExtra("loanDiscountPrice", formatDetailNumber(bidDetail.getLoanDiscount()));
        intent.putExtra("invRemark", bidDetail.getInventStatusName());

        intent.putExtra("plateMode", bidDetail.getPlateModeName());
        intent.putExtra("fitPrice", formatDetailNumber(bidDetail.getCarFitFee()));
        intent.putExtra("platePrice", formatDetailNumber(bidDetail.getPlateFee()));
        intent.putExtra("taxFee", formatDetailNumber(bidDetail.getCarTax()));
        intent.putExtra("insFee", formatDetailNumber(bidDetail.getCarInsFee()));

        intent.putExtra("chargeFee", formatDetailNumber(bidDetail.getChargeFee()));
        intent.putExtra("remark", bidDetail.getRemarks());
        intent.putExtra("validTo", bidDetail.getValidTo());
        ActivityUtil.getInstance().onNext(this, intent);
    }

    // 更多要求
    private void gotoCarRequirementsActivity() {
        // Opens the requirements page from whichever cached order matches type. Before the first
        // fetch succeeds, that order is null and the tap is ignored.
        if (type == ORDER_TYPE_QUOTE) {
            if (mBidOrder == null) {
                return;
            }

            Intent intent = new Intent(this, CarRequirementsActivity.class);
            intent.putExtra("carColor", mBidOrder.getColor());
            intent.putExtra("carPlate", mBidOrder.getPlateTypeName());
            intent.putExtra("carPayWay", mBidOrder.getBuyTypeName());
            intent.putExtra("carPayTime", mBidOrder.getBuyTimeName());
            intent.putExtra("carPayCity", mBidOrder.getBuyCityName());
            intent.putExtra("carPayRemark", mBidOrder.getRemarks());
            ActivityUtil.getInstance().onNext(this, intent);
        } else if (type == ORDER_TYPE_CUT) {
            if (mCutOrder == null) {
                return;
            }

            Intent intent = new Intent(this, CarRequirementsActivity.class);
            intent.putExtra("carColor", mCutOrder.getColor());
            intent.putExtra("carPlate", mCutOrder.getPlateTypeName());
            intent.putExtra("carPayWay", mCutOrder.getBuyTypeName());
            intent.putExtra("carPayTime", mCutOrder.getBuyTimeName());
            intent.putExtra("carPayCity", mCutOrder.getBuyCityName());
            intent.putExtra("carPayRemark", mCutOrder.getRemarks());
            ActivityUtil.getInstance().onNext(this, intent);
        }
    }

    // 评论
    private void showRatingDialog(final boolean commented, int stars) {
        // Builds a centered dialog with a star bar that can be changed only when the order has not
        // been rated. Confirm on an unrated order dismisses the dialog and posts the star mark; on
        // a rated order it only dismisses. The stars argument is used only for the read-only
        // display.
        final Dialog dialog = new Dialog(this, R.style.AnimationPreview);
        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_bid_order_rating_dialog, null);

        final StarBar starBar = (StarBar) inflate.findViewById(R.id.star_rating);
        starBar.setClick(!commented);
        starBar.setIntegerMark(true);

        ClickProxy clickProxy = new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.img_close) {
                    dialog.dismiss();
                } else if (view.getId() == R.id.btn_confirm) {
                    dialog.dismiss();

                    if (!commented) {
                        // %.0f turns a mark such as 4.0 into the text 4.
                        requestBidOrderRate(String.format(Locale.CHINA, "%.0f", starBar.getStarMark()));
                    }
                }
            }
        });
        inflate.findViewById(R.id.img_close).setOnClickListener(clickProxy);
        inflate.findViewById(R.id.btn_confirm).setOnClickListener(clickProxy);

        if (!commented) {
            starBar.setClick(true);
            // A new rating starts at five stars.
            starBar.setStarMark(5);
            ((TextView) inflate.findViewById(R.id.txt_rating_title)).setText(R.string.title_bid_order_rank_please);
            inflate.findViewById(R.id.txt_rating_hint).setVisibility(View.VISIBLE);
            ((Button) inflate.findViewById(R.id.btn_confirm)).setText(R.string.submit_imm);
        } else {
            starBar.setClick(false);
            starBar.setStarMark(stars);
            ((TextView) inflate.findViewById(R.id.txt_rating_title)).setText(R.string.title_bid_order_rank_already);
            inflate.findViewById(R.id.txt_rating_hint).setVisibility(View.INVISIBLE);
            ((Button) inflate.findViewById(R.id.btn_confirm)).setText(R.string.title_i_know);
        }

        dialog.setContentView(inflate);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Display d = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        d.getSize(size);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The width is four fifths of the screen width, dividing first: a 1080-pixel-wide screen
        // gives 216 times 4, which is 864.
        lp.width = (size.x / 5) * 4;
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                dialogInterface.dismiss();
            }
        });
    }

    /**
     * Opens the tapped quote's detail page and holds the activity only weakly, so the adapter does
     * not keep a finished activity alive. It detaches itself from the adapter before navigating,
     * so further taps do nothing until onResume installs a new instance.
     */
    private static class BidDetailItemViewCallbackImpl implements BidDetailAdapter.BidDetailItemViewCallback {
        private final WeakReference<BidOrderDetailActivity> weakActivity;

        private BidDetailItemViewCallbackImpl(BidOrderDetailActivity activity) {
            weakActivity = new WeakReference<>(activity);
        }

        @Override
        public void onBidDetailItemViewSelected(BidOrderGet.BidDetail bidDetail) {
            BidOrderDetailActivity activity = weakActivity.get();
            if (activity == null) {
                return;
            }

            activity.bidDetailAdapter.setBidDetailItemViewCallback(null);

            activity.gotoQuoteDetailActivity(bidDetail);
        }
    }

    /**
     * Receives the system's minute tick and refreshes the countdown. Any other action is ignored,
     * and the weak reference lets the activity be collected.
     */
    private static class TickBroadcastReceiver extends BroadcastReceiver {
        private final WeakReference<BidOrderDetailActivity> weakActivity;

        private TickBroadcastReceiver(BidOrderDetailActivity activity) {
            weakActivity = new WeakReference<>(activity);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
                return;
            }

            BidOrderDetailActivity activity = weakActivity.get();
            if (activity != null) {
                activity.updateCountdownInfo();
            }
        }
    }

    // 自定义分割线
    private static class CustomItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.set(0, 0, 0, 1);
        }
    }

    /**
     * Set when the payment page is opened and consumed by onResume, which clears it and fetches
     * the order once more.
     */
    private boolean isReset = false;
}
