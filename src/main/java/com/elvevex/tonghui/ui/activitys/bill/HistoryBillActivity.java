/*
 * Lists the member's past bills in pages of up to 20 rows and opens a bill's detail when its row
 * is tapped. Each request sends prevrows as a cursor: it is empty for the first page, and for the
 * next page it is the rowno of the last row loaded. The action field records whether the first
 * load, a refresh or a load-more started the request. onSuccess uses it to choose between
 * replacing and appending rows and to pick which indicator to stop. The presenter reports back
 * through onSuccess or showMsg.
 */
package com.elvevex.tonghui.ui.activitys.bill;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseActivity;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.entity.HistoryBillInfo;
import com.elvevex.tonghui.presenter.AppPresenter;
import com.elvevex.tonghui.ui.adapter.HistoryBillAdapter;
import com.elvevex.tonghui.ui.view.AppView;
import com.elvevex.tonghui.utils.ActivityManager;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.ClickUtil;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.utils.httpUtils.BaseModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Describe:历史账单页面
 */
public class HistoryBillActivity extends BaseActivity implements AppView, XRecyclerView.LoadingListener {
    private AppPresenter presenter;
    private HistoryBillAdapter adapter;
    /**
     * Period of the last tapped row, passed on to BillDetailActivity as its "period" extra.
     */
    private String period = "";
    /**
     * Backing list of the adapter; onSuccess replaces or extends it in place, and onLoadMore reads
     * its last row.
     */
    private List<HistoryBillInfo.DataBean.billListBean> billlist = new ArrayList<>();
    private HistoryBillInfo.DataBean data;

    private int action = 1; //当前操作类型   1/初始化，2/刷新，3/加载更多
    /**
     * Paging cursor: onRefresh clears it and onLoadMore sets it to the last row's rowno.
     */
    private String prevrows = "";//初始登录 传空
    /**
     * Page size, kept as a string because every request parameter is a string.
     */
    private String showrows = "20";
    @BindView(R.id.image_test_back)
    ImageView imageTestBack;
    @BindView(R.id.text_test_title)
    TextView textTestTitle;
    @BindView(R.id.xrc_history_bill)
    XRecyclerView xrcHistoryBill;
    @BindView(R.id.tv_null)
    TextView tvNull;

    @Override
    protected int getLayoutId() {
        ActivityManager.getInstance().addActivity(this);
        return R.layout.activity_history_bill;
    }

    @Override
    protected void initView() {
        presenter = new AppPresenter(this, this);
        textTestTitle.setText("历史账单");
        initXRC();
        getData();
        imageTestBack.setOnClickListener(this);
        // The empty-state text stays hidden until a reply shows there are no rows at all.
        tvNull.setVisibility(View.GONE);
    }

    /**
     * Sends the member id from the "userInfo" preferences together with the paging cursor and page
     * size to the bill list endpoint.
     */
    private void getData() {
        Map<String, String> params = RequestParams.getRequestParams(this);
        params.put("memberid", SharedPreferencesUtils.getString(this, "userInfo", "memberId", ""));
        params.put("prevrows", prevrows);
        params.put("showrows", showrows);
        presenter.doPost(params, "service/base/api/m.my.bill.list.php");
    }

    private void initXRC() {
        xrcHistoryBill.setLayoutManager(new LinearLayoutManager(this));
        xrcHistoryBill.setHasFixedSize(true);
        xrcHistoryBill.setLoadingMoreProgressStyle(25);
        xrcHistoryBill.setRefreshProgressStyle(25);
        xrcHistoryBill.setPullRefreshEnabled(true);
        // Load-more is enabled here, unlike on the detail screen, so onLoadMore drives the paging.
        xrcHistoryBill.setLoadingMoreEnabled(true);
        xrcHistoryBill.setLoadingListener(this);
        if (adapter == null) {
            adapter = new HistoryBillAdapter(this, billlist);
        }
        xrcHistoryBill.setAdapter(adapter);
        adapter.setOnItemClickListener(new HistoryBillAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tap is ignored when ClickUtil.isFastClick returns true.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                period=billlist.get(position).getPeriod();
                // The extra key "period" must match the one BillDetailActivity reads in initView.
                ActivityUtil.getInstance().onNext(getApplicationContext(), BillDetailActivity.class, "period", period);
            }
        });
    }

    @Override
    protected void initListening() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().killActivity(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_test_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(BaseModel baseModel) {
        Gson gson = new Gson();
        data = gson.fromJson(new CommonUtil().getObjectStr(gson, baseModel), HistoryBillInfo.class).getData();
        try {
            // Only a non-empty list changes the rows; an empty one keeps the current rows, stops
            // any pending indicator and shows the empty-state text only when no rows remain.
            if (data.getBilllist().size() > 0) {
                // Cases 1 and 2 replace the rows and case 3 appends them; for example, a first
                // page of 20 followed by a load-more page of 20 leaves 40 rows.
                switch (action) {
                    case 1:
                        billlist.clear();
                        billlist.addAll(data.getBilllist());
                        adapter.notifyDataSetChanged();
                        break;
                    case 2://刷新
                        billlist.clear();
                        billlist.addAll(data.getBilllist());
                        xrcHistoryBill.refreshComplete();
                        adapter.notifyDataSetChanged();
                        break;
                    case 3://加载更多
                        // The load-more indicator is stopped before the rows are added.
                        xrcHistoryBill.loadMoreComplete();
                        if (data.getBilllist().size() > 0) {
                            billlist.addAll(data.getBilllist());
                            adapter.notifyDataSetChanged();
                            // After a non-empty page, load-more stays available for the next page.
                            xrcHistoryBill.setNoMore(false);
                        } else {
                            xrcHistoryBill.setNoMore(true);
                        }
                        break;
                    default:
                        break;
                }
                // A non-empty page always hides the empty-state text.
                tvNull.setVisibility(View.GONE);
            } else {
                switch (action) {
                    case 2://刷新
                        xrcHistoryBill.refreshComplete();
                        break;
                    case 3://加载更多
                        xrcHistoryBill.loadMoreComplete();
                        // An empty load-more page marks the end of the list, so load-more is no
                        // longer offered.
                        xrcHistoryBill.setNoMore(true);
                        break;
                    default:
                        break;
                }
                adapter.notifyDataSetChanged();
                // An empty first load shows the text; an empty page after 20 loaded rows keeps it
                // hidden.
                tvNull.setVisibility(billlist.isEmpty() ? View.VISIBLE : View.GONE);
            }
        } catch (NullPointerException e) {
            // A null data or list stops the indicator and keeps the current rows, with the
            // empty-state text hidden.
            stopLoading();
            adapter.notifyDataSetChanged();
            tvNull.setVisibility(View.GONE);
        }
    }

    /** Stops the pending pull-to-refresh or load-more indicator. */
    private void stopLoading() {
        switch (action) {
            case 2:
                xrcHistoryBill.refreshComplete();
                break;
            case 3:
                xrcHistoryBill.loadMoreComplete();
                break;
            default:
                break;
        }
    }

    @Override
    public void showMsg(int code, String msg) {
        // An error reply ends whichever indicator the current action started, then shows the
        // message or the code.
        stopLoading();
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(msg);
        } else {
            ToastUtil.showToast(String.valueOf(code));
        }
    }

    @Override
    public void onRefresh() {
        action = 2;
        // Clearing the cursor makes the server return the first page again, and action 2 makes
        // onSuccess replace the rows.
        prevrows = "";
        getData();
    }

    @Override
    public void onLoadMore() {
        action = 3;
        // With no rows there is no cursor to send, so the indicator is closed and a toast is shown
        // instead of a request.
        if (billlist.size() > 0) {
            // For example, with 20 rows loaded, the cursor becomes the rowno of the twentieth row.
            prevrows = billlist.get(billlist.size() - 1).getRowno();
            getData();
        } else {
            xrcHistoryBill.loadMoreComplete();
            ToastUtil.showToast("暂无更多数据!");
        }
    }
}
