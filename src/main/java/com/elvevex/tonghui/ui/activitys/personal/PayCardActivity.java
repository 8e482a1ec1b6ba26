/*
 * Lists recharge items fetched from the server and lets the user set a quantity for each with
 * minus and plus buttons, keeping paydetaillist in step with those taps and showing the running
 * total. getData posts the list request through the presenter, and the results come back in
 * onSuccess or showMsg, which tell the requests apart by their url. The buy button requires at
 * least one detail row and the selected license toggle, then createOrder posts the serialized
 * details and, on success, opens PayActivity with the returned order id. The action field tells an
 * initial load (1) from a pull-to-refresh (2), so that refreshComplete is called only for a
 * refresh. isReset, set when the server answers with code 5, makes onResume reload the list after
 * the user returns from the login screen.
 */
package com.elvevex.tonghui.ui.activitys.personal;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFullScreenActivity;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.db.DataCacheMaker;
import com.elvevex.tonghui.model.entity.BaseDateInfo;
import com.elvevex.tonghui.model.entity.MemberListInfo;
import com.elvevex.tonghui.model.entity.OrderDetailList;
import com.elvevex.tonghui.model.entity.PreOrderResultInfo;
import com.elvevex.tonghui.presenter.AppPresenter2;
import com.elvevex.tonghui.ui.activitys.WXWebActivity2;
import com.elvevex.tonghui.ui.activitys.login_register.LoginVerActivity;
import com.elvevex.tonghui.ui.activitys.nobleDrive.pay.PayActivity;
import com.elvevex.tonghui.ui.adapter.PreCardXRecyclerAdapter;
import com.elvevex.tonghui.ui.view.AppView2;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.StatusBarUtils;
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.widget.LinearLayoutManagerWrapperManager;
import com.elvevex.tonghui.widget.wheelUtil.DateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PayCardActivity extends BaseFullScreenActivity implements AppView2, XRecyclerView.LoadingListener {

    @BindView(R.id.rcv_pay_card)
    XRecyclerView rcvPayCard;
    @BindView(R.id.text_pay_count)
    TextView textPayCount;
    @BindView(R.id.btn_card_into_pay)
    Button btnCardIntoPay;
    @BindView(R.id.cb_license)
    ImageButton cbLicense;
    @BindView(R.id.txt_charge_license)
    TextView txtChargeLicense;

    private PreCardXRecyclerAdapter adapter;

    private AppPresenter2<PayCardActivity> presenter;
    private Gson gson;

    private boolean isReset = false;
    /**
     * 1 means first or post-login load and 2 means pull-to-refresh; onSuccess and showMsg read it
     * to decide whether to end the refresh animation.
     */
    private int action = 1;
    private int postMode = 1;
    /**
     * Selects the request in getData: 1 posts the member card list url, 2 posts the goods list url
     * with goodstype "1"; any other value sends no request.
     */
    private int type = 2;//1.预付卡 2.点数
    private String cityId = "3101";
    private String orderid = "";
    private String goodsnm = "储值卡充值";
    private String goodprice = "0.00";
    private String ordertype = "2";
    private String orderdetailliststr = "";

    /**
     * These are field initialisers, so the order carries the date and time at which the activity
     * was created, not the time of the buy tap.
     */
    private String orderdate = DateUtils.currentTimehalf();
    private String ordertime = DateUtils.currentTime();

    /**
     * Items shown by the adapter, indexed by the row position the adapter passes to onItemClick;
     * intoPay reads item details from here by that position.
     */
    private List<MemberListInfo.DataBean> arrayList = new ArrayList<>();
    /**
     * One detail row per selected item, keyed by seqid (the item's position as a string);
     * serialized into orderdetailliststr at buy time.
     */
    private List<OrderDetailList.OrderDetailListBean> paydetaillist = new ArrayList<>();

    @Override
    protected void setStatusBarMode() {
        StatusBarUtils.StatusBarLightMode(this);
    }

    @Override
    protected void initView() {
        setAppBarTitle(R.string.pay_card_tip);
        presenter = new AppPresenter2<>(this, this);
        gson = new Gson();
        btnCardIntoPay.setOnClickListener(CLICK_PROXY);
        cbLicense.setOnClickListener(CLICK_PROXY);

        // The city id saved under "cityInfo" replaces the field default; the same default is used
        // when nothing is saved.
        cityId = SharedPreferencesUtils.getString(this, "cityInfo", "cityId", "3101");
        textPayCount.setText(getResources().getString(R.string.format_string_yuan, "0.00"));
        rcvPayCard.setLayoutManager(new LinearLayoutManagerWrapperManager(this, 1, false));
        rcvPayCard.setHasFixedSize(true);
        rcvPayCard.setLoadingMoreProgressStyle(25);
        rcvPayCard.setRefreshProgressStyle(25);
        rcvPayCard.setPullRefreshEnabled(true);
        // Only pull-to-refresh is enabled, so onLoadMore is not expected to run for paging.
        rcvPayCard.setLoadingMoreEnabled(false);
        rcvPayCard.setLoadingListener(this);

        if (adapter == null) {
            adapter = new PreCardXRecyclerAdapter(this, arrayList);
        }
        action = 1;
        getData();
        rcvPayCard.setAdapter(adapter);
        adapter.setOnItemClickListener(new PreCardXRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, TextView editText, int postion, int flag) {
                int num = 0;
                switch (flag) {
                    // Minus: the count never goes below zero, so num is always at least 0 and
                    // deletePay always runs; e.g. text "2" gives 1 and updates the row's quantity,
                    // "1" or "0" gives 0 and removes the row if present.
                    case 1://-
                        num = StringUtil.toInt(editText.getText().toString());
                        if (num <= 0) {
                            num = 0;
                        } else {
                            num--;
                        }
                        if (num >= 0) {
                            deletePay(postion, num);
                        }
                        editText.setText(String.valueOf(num));
                        break;
                    case 2:  //+
                        // Plus: e.g. text "0" gives 1, and intoPay adds a new detail row because
                        // none has this seqid yet; text "3" gives 4 and updates the existing row.
                        num = StringUtil.toInt(editText.getText().toString()) + 1;
                        intoPay(postion, num);
                        editText.setText(String.valueOf(num));
                        break;
                }
                // The total is recomputed from all detail rows after every tap, not adjusted by
                // the one item that changed.
                getValues();
                if (TextUtils.isEmpty(goodprice)) {
                    textPayCount.setText(getResources().getString(R.string.format_string_yuan, "0.00"));
                } else {
                    textPayCount.setText(getResources().getString(R.string.format_string_yuan, goodprice));
                }

            }
        });

        String licenseText = getResources().getString(R.string.title_charge_license);
        String licenseName = getResources().getString(R.string.title_charge_license_name);
        SpannableString spannableString = new SpannableString(licenseText);
        // The split point is the length difference, so the license text must end with the license
        // name: e.g. with 20 and 6 characters, chars 0–14 are gray and 14–20 form the blue
        // clickable link.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gray_66)), 0, licenseText.length() - licenseName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        //设置可点击文字
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.blue_4a90e2));
                ds.clearShadowLayer();
            }

            @Override
            public void onClick(View widget) {
                // Any failure while reading base_data or the url is logged, and the tap then
                // does nothing.
                try {
                    String baseData = DataCacheMaker.get(PayCardActivity
                            .this, "base_data");
                    BaseDateInfo info = new Gson().fromJson(baseData, BaseDateInfo.class);
                    String url = info.getData().getConfig().getViprecharge_url();
                    ActivityUtil.getInstance().onNext(PayCardActivity.this, WXWebActivity2.class, "url", url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, licenseText.length() - licenseName.length(), licenseText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        txtChargeLicense.setText(spannableString);
        // LinkMovementMethod is what passes taps on the TextView to the ClickableSpan; without it
        // the link would not respond.
        txtChargeLicense.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isReset is set only by a code 5 reply in showMsg, so the list is fetched again when the
        // user comes back from login, and not on every resume.
        if (isReset) {
            isReset = false;
            action = 1;
            getData();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay_card;
    }

    @Override
    protected void initListening() {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_card_into_pay: //buy

                // Serialization runs before the checks, so the string reflects the rows as they
                // are at the moment of the tap.
                orderdetailliststr = new CommonUtil().getObjectStr(new Gson(), paydetaillist);
                if (paydetaillist.size() < 1) {
                    ToastUtil.showToast("请选择购买的预付卡");
                    return;
                }
                if (!cbLicense.isSelected()) {
                    ToastUtil.showToast("请同意《车要试充值条款》 ");
                    return;
                }
                createOrder();
                break;
            case R.id.cb_license:
                // The ImageButton's selected state is the only record of license acceptance that
                // the buy branch checks.
                cbLicense.setSelected(!cbLicense.isSelected());
                break;
        }
    }

    /**
     * Sums payamount over all rows and formats it with two decimals; e.g. rows "300.0" and "50.5"
     * give "350.50", and an empty list gives "0.00".
     */
    private void getValues() {
        double total = 0;
        for (int i = 0; i < paydetaillist.size(); i++) {
            total += StringUtil.toDouble(paydetaillist.get(i).getPayamount());
        }
        goodprice = String.format(Locale.CHINA, "%.2f", total);
    }

    /**
     * seqid is the adapter position; a row whose parsed seqid matches has its quantity, amount and
     * payamount reset to price × count, e.g. price "100" and count 3 give "300.0".
     */
    private void intoPay(int seqid, int count) {
        boolean isAdd = true;
        int listSize = paydetaillist.size();
        for (int i = 0; i < listSize; i++) {
            if (seqid == StringUtil.toInt(paydetaillist.get(i).getSeqid())) {
                OrderDetailList.OrderDetailListBean bean = paydetaillist.get(i);
                bean.setQuantity(String.valueOf(count));
                bean.setAmount(String.valueOf(StringUtil.toDouble(bean.getPrice()) * count));
                bean.setPayamount(String.valueOf(StringUtil.toDouble(bean.getPrice()) * count));
                isAdd = false;
            }
        }
        // When no row matched, a new row is built from the item at arrayList[seqid] and added at
        // the end, since listSize equals the current size; an empty list always reaches this
        // branch because the loop does not run.
        if (isAdd || paydetaillist.size() < 1) {
            OrderDetailList.OrderDetailListBean bean = new OrderDetailList.OrderDetailListBean();
            bean.setSeqid(String.valueOf(seqid));
            bean.setItemtype(arrayList.get(seqid).getGoodstype());
            bean.setItemcode(arrayList.get(seqid).getGoodsid());
            bean.setRefprice(arrayList.get(seqid).getPrice());
            bean.setRatio("1");
            bean.setPrice(arrayList.get(seqid).getPrice());
            bean.setQuantity(String.valueOf(count));
            bean.setPriceratio("1");
            bean.setAmount(String.valueOf(StringUtil.toDouble(arrayList.get(seqid).getPrice()) * count));
            bean.setPayamount(String.valueOf(StringUtil.toDouble(arrayList.get(seqid).getPrice()) * count));
            paydetaillist.add(listSize, bean);
        }
    }

    /**
     * Only the first row with this seqid is touched; the break right after remove keeps the loop
     * from reading past the shortened list.
     */
    private void deletePay(int seqid, int count) {
        int listSize = paydetaillist.size();
        for (int i = 0; i < listSize; i++) {
            if (seqid == StringUtil.toInt(paydetaillist.get(i).getSeqid())) {
                if (count == 0) {
                    paydetaillist.remove(i);
                } else {
                    OrderDetailList.OrderDetailListBean bean = paydetaillist.get(i);
                    bean.setQuantity(String.valueOf(count));
                    bean.setAmount(String.valueOf(StringUtil.toDouble(bean.getPrice()) * count));
                    bean.setPayamount(String.valueOf(StringUtil.toDouble(bean.getPrice()) * count));
                }
                break;
            }
        }

    }

    /**
     * 查询预付卡列表
     */
    private void getData() {
        // The member id comes from the "userInfo" preferences, with "" when none is saved.
        postMode = 1;
        String memberId = SharedPreferencesUtils.getString(this, "userInfo", "memberId", "");
        Map<String, String> map = RequestParams.getRequestParams(this);
        RequestParams requestParams = new RequestParams(this, gson);
        requestParams.addParam("memberid", memberId);
        // Both endpoints are parsed as MemberListInfo, so onSuccess handles them with the same
        // branch.
        if (type == 1) {
            // 预付卡充值
            requestParams.setRequestUrl("service/viplimo/api/m.member.card.list.php");
            presenter.doPost(requestParams, MemberListInfo.class);
        } else if (type == 2) {
            // 点数充值
            requestParams.setRequestUrl("service/viplimo/api/m.goods.list.php");
            requestParams.addParam("goodstype","1");
            presenter.doPost(requestParams, MemberListInfo.class);
        }
    }

    @Override
    public void onRefresh() {
        // Marks the load as a refresh so the matching onSuccess or showMsg ends the refresh
        // animation.
        action = 2;
        getData();
    }

    @Override
    public void onLoadMore() {
        // Fetches nothing; it only redraws the rows and ends the load-more state.
        adapter.notifyDataSetChanged();
        rcvPayCard.loadMoreComplete();
    }


    /**
     * 创建支付订单
     */
    private void createOrder() {
        String memberId = SharedPreferencesUtils.getString(this, "userInfo", "memberId", "");
        RequestParams requestParams = new RequestParams(this, gson);
        // The detail rows go as the single serialized string built on the buy tap; created and
        // updated user ids are both the current member id.
        requestParams.setRequestUrl("service/viplimo/api/m.order.normal.create.php");
        requestParams.addParam("ordertype", ordertype);//预订单类型
        requestParams.addParam("orderdate", orderdate);//预约用车日期
        requestParams.addParam("ordertime", ordertime); //预约用车时间
        requestParams.addParam("cityid", cityId); //城市
        requestParams.addParam("businesstype", "0"); //商务模式
        requestParams.addParam("orderdetaillist", orderdetailliststr);   //明细记录
        requestParams.addParam("memberid", memberId); //会员id
        requestParams.addParam("createuserid", memberId);//操作人
        requestParams.addParam("updateuserid", memberId); //操作人
        presenter.doPost(requestParams, PreOrderResultInfo.class);
    }

    @Override
    public void onSuccess(String url, Object info) {
        if ("service/viplimo/api/m.member.card.list.php".equals(url) || "service/viplimo/api/m.goods.list.php".equals(url)) {
            // The item list is replaced as a whole; paydetaillist is left as it is, and its rows
            // still refer to items by position.
            arrayList.clear();
            arrayList.addAll(((MemberListInfo) info).getData());
            adapter.notifyDataSetChanged();
            if (action == 2) {
                rcvPayCard.refreshComplete();
            }
        } else if ("service/viplimo/api/m.order.normal.create.php".equals(url)) {
            PreOrderResultInfo info1 = (PreOrderResultInfo) info;
            // The returned order id is stored and passed with the item name and type 2 to
            // PayActivity.
            orderid = info1.getData().getOrderid();

            Intent intent = new Intent(this, PayActivity.class);
            intent.putExtra("orderid", orderid);
            intent.putExtra("goodsnm", goodsnm);
            intent.putExtra("type", 2);
            ActivityUtil.getInstance().onNext(this, intent);
        }
    }

    @Override
    public void showMsg(String url, int code, String msg) {
        // The refresh animation is ended on a failed list request as well, so it does not keep
        // spinning.
        if (action == 2 && ("service/viplimo/api/m.member.card.list.php".equals(url) || "service/viplimo/api/m.goods.list.php".equals(url))) {
            rcvPayCard.refreshComplete();
        }
        if (!TextUtils.isEmpty(msg)) {
            // Code 5 with a message sends the user to login and arms the reload in onResume; any
            // other non-empty message is toasted, and an empty message toasts the numeric code
            // instead.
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

}
