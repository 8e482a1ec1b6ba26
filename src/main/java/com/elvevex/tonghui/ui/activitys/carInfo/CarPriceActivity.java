/*
 * Shows a fee breakdown list built only from a JSON string passed in the launching Intent, with no
 * network request. initView reads the extras, and for tag 1 it also reads the selected car index
 * and business type name. It then calls iniXRC, which parses the JSON through getDataStr before it
 * builds the adapter, so the adapter gets lists that are already filled. Tag 1 parses a car filter
 * response and picks one car by index, while tag 2 parses an order detail response. Tapping any
 * row opens the pricing-rule page held in pricelinkurl, or shows a toast when the data had no
 * link.
 */
package com.elvevex.tonghui.ui.activitys.carInfo;

import android.text.TextUtils;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFullScreenActivity;
import com.elvevex.tonghui.model.entity.CarFilterInfo;
import com.elvevex.tonghui.model.entity.NOrderDetailInfo;
import com.elvevex.tonghui.ui.activitys.WXWebActivity2;
import com.elvevex.tonghui.ui.adapter.CarPriceAdapter;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.ClickUtil;
import com.elvevex.tonghui.utils.StatusBarUtils;
import com.elvevex.tonghui.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆费用明细
 */
public class CarPriceActivity extends BaseFullScreenActivity {

    @BindView(R.id.xrc_car_price)
    XRecyclerView xrcCarPrice;

    /**
     * Raw JSON from the Intent extra "dataStr". getDataStr parses it as CarFilterInfo or
     * NOrderDetailInfo, depending on tag.
     */
    private String dataStr = "";
    private int selectCarPosition = 0;//选择车辆为作用
    private int tag = 1;  //1为车辆车辆费用 2为订单车辆费用
    private CarFilterInfo carFilterInfo = null;
    private List<CarFilterInfo.DataBean.CartypelistBean> cartypelist = new ArrayList<>();
    private NOrderDetailInfo.DataBean cartypelistOrder = null;
    private String businesstypenm = "";
    private String pricelinkurl = "";//费用链接
    private CarPriceAdapter adapter;
    private List<CarFilterInfo.DataBean.CartypelistBean.OrderdetaillistBean> orderdetaillist = new ArrayList<>();
    private List<NOrderDetailInfo.DataBean.OrderdetaillistBean> orderdetaillistOrder = new ArrayList<>();

    @Override
    protected void setStatusBarMode() {
        StatusBarUtils.StatusBarLightMode(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_price;
    }

    @Override
    protected void initView() {
        setAppBarTitle("费用详情");
        setAppBarStyle(BaseFullScreenActivity.AppBarStyle.WHITE);
        dataStr = getIntent().getStringExtra("dataStr");
        // Defaults to 1 when the extra is absent. A value other than 1 or 2 parses nothing, so the
        // lists stay empty and cartypelistOrder stays null.
        tag = getIntent().getIntExtra("tag", 1);
        if (tag == 1) {
            // Read only for tag 1, because the index is applied to cartypelist, which only tag 1
            // fills.
            selectCarPosition = getIntent().getIntExtra("selectCarPosition", 0);
            businesstypenm = getIntent().getStringExtra("businesstypenm");
        }
        iniXRC();
    }

    /**
     * 车辆费用
     */
    private void iniXRC() {
        // Must run before the adapter is built. The adapter takes cartypelist and cartypelistOrder
        // in its constructor, and for tag 2 cartypelistOrder is only assigned here, so building
        // the adapter first would pass null.
        getDataStr();
        xrcCarPrice.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        xrcCarPrice.setHasFixedSize(true);
        xrcCarPrice.setItemAnimator(new DefaultItemAnimator());
        xrcCarPrice.setLoadingMoreProgressStyle(25);
        xrcCarPrice.setRefreshProgressStyle(25);
        // Refresh and load-more are both off because all the data came with the Intent and there
        // is nothing to fetch.
        xrcCarPrice.setPullRefreshEnabled(false);
        xrcCarPrice.setLoadingMoreEnabled(false);
        if (adapter == null) {
            adapter = new CarPriceAdapter(this, cartypelist, selectCarPosition, cartypelistOrder, tag, businesstypenm);
        }
        xrcCarPrice.setAdapter(adapter);
        adapter.setOnItemClickListener(new CarPriceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //跳转调整规则页面
                if (ClickUtil.isFastClick()) {
                    return;
                }
                if (TextUtils.isEmpty(pricelinkurl)) {
                    ToastUtil.showToast("暂无规则!");
                } else {
                    intoUrl();
                }

            }
        });
    }

    private void intoUrl() {
        // Passes the link under the key "url" to the web activity.
        ActivityUtil.getInstance().onNext(this, WXWebActivity2.class, "url", pricelinkurl);

    }

    private void getDataStr() {
        Gson gson = new Gson();
        if (tag == 1) {
            carFilterInfo = gson.fromJson(dataStr, CarFilterInfo.class);
            cartypelist.clear();
            // The list is cleared before it is filled, so a repeated parse replaces the cars
            // instead of appending duplicates.
            cartypelist.addAll(carFilterInfo.getData().getCartypelist());

            orderdetaillist.clear();
            // selectCarPosition must be a valid index. For example, index 2 with only two cars
            // throws IndexOutOfBoundsException here.
            orderdetaillist.addAll(cartypelist.get(selectCarPosition).getOrderdetaillist());
            pricelinkurl = cartypelist.get(selectCarPosition).getPricelinkurl();
        } else if (tag == 2) {
            NOrderDetailInfo nOrderDetailInfo = gson.fromJson(dataStr, NOrderDetailInfo.class);
            cartypelistOrder = nOrderDetailInfo.getData();
            // In the order case the rule link comes from the order data itself, not from a chosen
            // car.
            pricelinkurl = cartypelistOrder.getPricelinkurl();
            orderdetaillistOrder.clear();
            orderdetaillistOrder.addAll(cartypelistOrder.getOrderdetaillist());

        }

    }


    /**
     * Nothing to register here, because the row click listener is attached in iniXRC.
     */
    @Override
    protected void initListening() {

    }

}
