/*
 * Confirms a cart checkout and creates the order. initView reads the picked items from the Intent
 * and posts them to the settle endpoint, and onSuccess fills the list, the totals and orderdata
 * from that reply. The pay button then posts orderdata to the order-create endpoint, and the
 * second reply's top order ID goes to PayActivity. Both requests share one presenter and one
 * onSuccess, so postMode, set just before each post, decides how a reply is read.
 */
package com.elvevex.tonghui.ui.activitys.store;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFullScreenActivity;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.entity.CartOrderCreatInfo;
import com.elvevex.tonghui.model.entity.CartSettleInfo;
import com.elvevex.tonghui.presenter.AppPresenter;
import com.elvevex.tonghui.ui.activitys.nobleDrive.pay.PayActivity;
import com.elvevex.tonghui.ui.adapter.DefineCartAdapter;
import com.elvevex.tonghui.ui.view.AppView;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.StatusBarUtils;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.utils.httpUtils.BaseModel;
import com.elvevex.tonghui.widget.LinearLayoutManagerWrapperManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DefineOrderCartActivity extends BaseFullScreenActivity implements AppView, XRecyclerView.LoadingListener {
    @BindView(R.id.rcv_define_cart)
    XRecyclerView rcvDefineCart;
    @BindView(R.id.tv_define_cart_count)
    TextView tvDefineCartCount;
    @BindView(R.id.tv_define_cart_price)
    TextView tvDefineCartPrice;
    @BindView(R.id.btn_define_cart_into_pay)
    Button btnDefineCartIntoPay;

    private DefineCartAdapter adapter;
    /**
     * 1 means the last post was settle, 2 means order create; onSuccess reads whichever value was
     * set most recently.
     */
    private int postMode = 1;
    private Gson gson;
    private AppPresenter<DefineOrderCartActivity> presenter;
    private String pickedlist = "";
    private String goodsnm = "电子卡券";
    /**
     * Settle reply payload, kept so its fields fill the totals and it can be serialized into
     * orderdata.
     */
    private CartSettleInfo.DataBean data;
    /**
     * Filled only by the settle reply. Until then no order request is sent.
     */
    private String orderdata = "";
    private String orderid;
    /**
     * Never reassigned; onSuccess clears and refills it in place, so the adapter that was given
     * this list sees the new rows.
     */
    private List<CartSettleInfo.DataBean.CartdataBean> cartdata = new ArrayList<>();


    @Override
    protected void setStatusBarMode() {
        StatusBarUtils.StatusBarLightMode(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_define_order_cart;
    }

    @Override
    protected void initView() {
        gson = new Gson();
        presenter = new AppPresenter<>(this, this);
        // Passed unchanged as the pickedlist request parameter.
        pickedlist = getIntent().getStringExtra("pickedlist");
        //初始化APPbar
        setAppBarTitle("确认订单");
        setAppBarStyle(AppBarStyle.WHITE);
        //初始化XRecyclerView
        rcvDefineCart.setLayoutManager(new LinearLayoutManagerWrapperManager(this, RecyclerView.VERTICAL, false));
        rcvDefineCart.setHasFixedSize(true);
        rcvDefineCart.setLoadingMoreProgressStyle(25);
        rcvDefineCart.setRefreshProgressStyle(25);
        rcvDefineCart.setPullRefreshEnabled(false);
        rcvDefineCart.setLoadingMoreEnabled(false);
        rcvDefineCart.setLoadingListener(this);
        getData();
        if (adapter == null)
            adapter = new DefineCartAdapter(this, cartdata);
        rcvDefineCart.setAdapter(adapter);
    }

    private void getData() {
        postMode = 1;
        // Falls back to an empty string when no member ID is saved, and is sent as is.
        String memberId = SharedPreferencesUtils.getString(this, "userInfo", "memberId", "");
        Map<String, String> map = RequestParams.getRequestParams(this);
        map.put("memberid", memberId);
        map.put("pickedlist", pickedlist);
        presenter.doPost(map, "service/mall/api/mm.mycart.settle.php");
    }

    @Override
    protected void initListening() {
        btnDefineCartIntoPay.setOnClickListener(CLICK_PROXY);
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the pay button is handled here; initListening registered it with CLICK_PROXY.
        if (v.getId() == R.id.btn_define_cart_into_pay) {
            postOrder();
        }
    }

    private void postOrder() {
        if (TextUtils.isEmpty(orderdata))
            return;
        postMode = 2;
        String memberId = SharedPreferencesUtils.getString(this, "userInfo", "memberId", "");
        RequestParams httpParam = new RequestParams(this, gson);
        httpParam.addParam("memberid", memberId);
        httpParam.addParam("orderdata", orderdata);
        // The saved city ID is sent, with "3101" as the fallback when none is stored.
        httpParam.addParam("cityid",SharedPreferencesUtils.getString(this, "cityInfo", "cityId", "3101"));
        presenter.doPost(httpParam.getParams(), "service/mall/api/mm.order.create.php");
    }

    @Override
    public void onSuccess(BaseModel request) {
        CommonUtil commonUtil = new CommonUtil();
        Gson gson = new Gson();
        // Mode 1 handles the settle reply and mode 2 the order-create reply; any other value does
        // nothing.
        switch (postMode) {
            case 1:
                cartdata.clear();
                // The reply is turned back into a string and parsed again as CartSettleInfo, and
                // only its data part is kept.
                data = gson.fromJson(commonUtil.getObjectStr(gson, request), CartSettleInfo.class).getData();
                cartdata.addAll(data.getCartdata());
                // Only the first cart entry gets the platform discount description, title and logo
                // copied from the settle data; an empty cart is left unchanged.
                for (int i = 0; i < cartdata.size(); i++) {
                    if (i == 0) {
                        CartSettleInfo.DataBean.CartdataBean cartdataBean = cartdata.get(i);
                        cartdataBean.setPlatdisdesc(data.getPlatdisdesc());
                        cartdataBean.setPlatdistitle(data.getPlatdistitle());
                        cartdataBean.setPlatdislogo(data.getPlatdislogo());
                    }
                }
                // From here on the pay button can send an order, because orderdata is no longer
                // empty.
                orderdata = commonUtil.getObjectStr(gson, data);
                adapter.notifyDataSetChanged();
                // For example, totalcount 3 and totalpayamount 59.9 show as "总计3件" and "¥59.9".
                tvDefineCartCount.setText("总计" + data.getTotalcount() + "件");
                tvDefineCartPrice.setText("¥" + data.getTotalpayamount());
                break;
            case 2:
                CartOrderCreatInfo cartOrderCreatInfo = gson.fromJson(commonUtil.getObjectStr(gson, request), CartOrderCreatInfo.class);
                // This top order ID is what PayActivity receives as "orderid", with type 11 and
                // the fixed goods name alongside.
                orderid = cartOrderCreatInfo.getData().getToporderid();
                Intent intent = new Intent(this, PayActivity.class);
                intent.putExtra("orderid", orderid);
                intent.putExtra("type", 11);
                intent.putExtra("goodsnm", goodsnm);
                startActivity(intent);
                break;
        }

    }

    @Override
    public void showMsg(int paramInt, String msg) {
        // An empty message falls back to the numeric code, so paramInt 1 with no text shows "1".
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(msg);
        } else
            ToastUtil.showToast(String.valueOf(paramInt));
    }
}
