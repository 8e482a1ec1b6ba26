/*
 * Shows a price breakdown passed in as a JSON string. initView reads the priceDetail and mode
 * extras, and initData parses the JSON into one of two shapes, filling the shared lists, total and
 * title. initXRC then builds a static list whose header shows the title and whose adapter receives
 * those lists. initData must run before initXRC, because the header text and the adapter's
 * constructor arguments come from the fields it sets.
 */
package com.elvevex.tonghui.ui.activitys.testDrive.pay;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseActivity;
import com.elvevex.tonghui.model.entity.OrderDetailsBeen;
import com.elvevex.tonghui.model.entity.PriceInfo;
import com.elvevex.tonghui.ui.adapter.PriceDetailAdapter;
import com.elvevex.tonghui.utils.ActivityManager;
import com.elvevex.tonghui.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class PriceActivity extends BaseActivity {
    @BindView(R.id.image_test_back)
    ImageView imageTestBack;
    @BindView(R.id.text_price_detail_title)
    TextView textPriceDetailTitle;
    @BindView(R.id.text_price_detail_day)
    TextView textPriceDetailDay;
    @BindView(R.id.text_price_detail_test_count)
    TextView textPriceDetailTestCount;
    @BindView(R.id.text_price_detail_service_count)
    TextView textPriceDetailServiceCount;
    @BindView(R.id.line_price_detail_service)
    LinearLayout linePriceDetailService;
    @BindView(R.id.text_price_detail_test_coup_count)
    TextView textPriceDetailTestCoupCount;
    @BindView(R.id.xrc_car_price_detail)
    XRecyclerView xrcCarPriceDetail;
    @BindView(R.id.text_price_detail_all)
    TextView textPriceDetailAll;
    /**
     * This title view lives inside the inflated header, so it is found by hand rather than through
     * the activity's layout bindings.
     */
    TextView tvCarPriceTitle;
    private View viewHead;
    private PriceDetailAdapter adapter;
    private String title = "";
    private String priceDetail = "";
    private String total = "";
    /**
     * A value of 1 selects the PriceInfo JSON shape and 2 the OrderDetailsBeen shape. Other values
     * parse nothing and leave every list empty.
     */
    private int mode = 1;
    /**
     * All four lists go to the adapter, but only the pair matching mode is filled: mode 1 fills
     * this list and orderdetailcouponlist, mode 2 the two OrderDetailsBeen lists.
     */
    private List<PriceInfo.DataBean.OrderdetaillistBean> orderdetaillist = new ArrayList<>();
    private List<OrderDetailsBeen.Orderdetaillist> orderdetaillistOrder = new ArrayList<>();
    private List<OrderDetailsBeen.OrdercouponlistBean> ordercouponlist = new ArrayList<>();
    private List<PriceInfo.DataBean.OrdercouponlistBean> orderdetailcouponlist = new ArrayList<>();
    private PriceInfo.DataBean data;
    private String bond1 = "";
    private String bond2 = "";
    private OrderDetailsBeen.Data dataBean;

    @Override
    protected void initListening() {

    }

    @Override
    protected void initView() {
        priceDetail = getIntent().getStringExtra("priceDetail");
        // Defaults to 1 when the extra is missing.
        mode = getIntent().getIntExtra("mode", 1);
        LogUtil.e("11111132", priceDetail);
        initData();
        initXRC();
        imageTestBack.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_close_black));
        imageTestBack.setOnClickListener(this);
    }

    private void initXRC() {
        xrcCarPriceDetail.setLayoutManager(new LinearLayoutManager(this));
        xrcCarPriceDetail.setHasFixedSize(true);
        xrcCarPriceDetail.setLoadingMoreProgressStyle(25);
        xrcCarPriceDetail.setRefreshProgressStyle(25);
        // Pull-to-refresh and load-more are both turned off, so the list never starts refresh or
        // paging.
        xrcCarPriceDetail.setPullRefreshEnabled(false);
        xrcCarPriceDetail.setLoadingMoreEnabled(false);
        viewHead = View.inflate(this, R.layout.car_price_head, null);
        tvCarPriceTitle = viewHead.findViewById(R.id.tv_car_price_title);
        tvCarPriceTitle.setText(title);
        xrcCarPriceDetail.addHeaderView(viewHead);
        // The adapter is built once, taking the list references and the total string as they stand
        // at this point.
        if (adapter == null) {
            adapter = new PriceDetailAdapter(this, mode, orderdetaillist, total,
                    orderdetaillistOrder, ordercouponlist, orderdetailcouponlist);
        }
        xrcCarPriceDetail.setAdapter(adapter);
    }

    private void initData() {
        Gson gson = new Gson();
        // Clearing first keeps a repeated call from appending duplicate rows.
        orderdetaillist.clear();
        orderdetaillistOrder.clear();
        ordercouponlist.clear();
        orderdetailcouponlist.clear();
        if (mode == 1) {
            data = gson.fromJson(priceDetail, PriceInfo.class).getData();
            // A null data object leaves every field at its empty default.
            if (data != null) {
                orderdetaillist.addAll(data.getOrderdetaillist());
                total = data.getTotalpayamount();
                bond1 = data.getBond1();
                bond2 = data.getBond2();
                // The brand, series and type names are joined with no separator, so "A", "B", "C"
                // gives "ABC".
                title = data.getBrandnm() + data.getSeriesnm() + data.getTypenm();
                // This replaces the list reference instead of copying into it, so the adapter
                // receives the parsed list object itself. That works only because initXRC runs
                // after this.
                orderdetailcouponlist = data.getOrdercouponlist();
            }
        } else if (mode == 2) {
            dataBean = gson.fromJson(priceDetail, OrderDetailsBeen.class).getData();
            if (dataBean != null) {
                orderdetaillistOrder.addAll(dataBean.getOrderdetaillist());
                total = dataBean.getTotalpayamount();
                ordercouponlist.addAll(dataBean.getOrdercouponlist());
                title = dataBean.getBrandnm() + dataBean.getSeriesnm() + dataBean.getTypenm();
                bond1 = dataBean.getBond1();
                bond2 = dataBean.getBond2();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        ActivityManager.getInstance().addActivity(this);
        return R.layout.activity_price;
    }

    @Override
    protected void onDestroy() {
        // Unregisters from the ActivityManager before the framework teardown, matching the
        // addActivity call in getLayoutId.
        ActivityManager.getInstance().killActivity(this);
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_test_back:
                PriceActivity.this.finish();
                break;
        }
    }
}
