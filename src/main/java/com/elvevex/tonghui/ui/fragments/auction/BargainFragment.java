/*
 * Lists the member's orders from m.cut.order.list.php with pull-to-refresh and load-more, and
 * shows the empty-state text instead of the list when a first load or refresh returns no rows.
 * Every request goes through setData, and action records which path sent it (1 initial load, 2
 * refresh, 3 load more), so onSuccess and showMsg pick the right branch and spinner. Pages are
 * chained by passing the last held row's rowno as prevrows. Leaving for the detail or login screen
 * sets isReset, and onResume then repeats the last request.
 */
package com.elvevex.tonghui.ui.fragments.auction;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.LoadingMoreFooter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFragment;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.entity.BidOrderListInfo;
import com.elvevex.tonghui.presenter.AppPresenter;
import com.elvevex.tonghui.ui.activitys.auction.BidOrderDetailActivity;
import com.elvevex.tonghui.ui.activitys.login_register.LoginVerActivity;
import com.elvevex.tonghui.ui.adapter.BidOrderListAdapter;
import com.elvevex.tonghui.ui.view.AppView;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.LogUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.utils.httpUtils.BaseModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 砍价订单
 */
public class BargainFragment extends BaseFragment implements AppView, XRecyclerView.LoadingListener {
    @BindView(R.id.xrc_bid_inquiry)
    XRecyclerView xrcBidInquiry;
    @BindView(R.id.tv_bid_no_order)
    TextView tvBidNoOrder;

    private AppPresenter<BargainFragment> presenter;

    /**
     * Handed to the adapter in initView, so it is only ever changed in place and followed by
     * notifyDataSetChanged, never replaced.
     */
    private List<BidOrderListInfo.DataBean.OrderlistBean> orderlist = new ArrayList<>();

    private BidOrderListAdapter bidOrderListAdapter;

    /**
     * Set by whichever path issues a request and left in place after the reply, so a repeat from
     * onResume takes the same branch in onSuccess.
     */
    private int action = 1;
    /**
     * Raised before leaving for the detail or login screen, and cleared by onResume when it
     * resends.
     */
    private boolean isReset = false;

    private String showrows = "20"; //分页显示数量
    private String prevrows = "";//  分页起始记录唯一编号
    private String filterstatus = "0"; //过滤信号量

    /**
     * True from a user load more until its reply is handled; a repeat from onResume leaves it
     * false, which makes case 3 replace the last page instead of appending.
     */
    private boolean isLoadMore = false;

    /**
     * Index in orderlist where the last load-more page begins.
     */
    private int lastPageStart = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bid_inquiry;
    }

    @Override
    protected void initView(View view) {
        presenter = new AppPresenter<>(getActivity(), this);

        xrcBidInquiry.setLayoutManager(new LinearLayoutManager(getContext()));
        xrcBidInquiry.setHasFixedSize(true);
        xrcBidInquiry.setLoadingMoreProgressStyle(25);
        xrcBidInquiry.setRefreshProgressStyle(25);
        xrcBidInquiry.setPullRefreshEnabled(true); // 是否开启下拉刷新
        xrcBidInquiry.setLoadingMoreEnabled(true); // 是否开启上拉加载
        xrcBidInquiry.setLoadingListener(this);  // 下拉刷新监听
        if (xrcBidInquiry.getFootView() instanceof LoadingMoreFooter) {
            ((LoadingMoreFooter) xrcBidInquiry.getFootView()).setNoMoreHint("");
        }

        // Built only once per fragment instance, so a re-created view gets the same adapter, still
        // backed by orderlist.
        if (bidOrderListAdapter == null) {
            bidOrderListAdapter = new BidOrderListAdapter(orderlist, 2);
        }
        xrcBidInquiry.setAdapter(bidOrderListAdapter);
        prevrows = "0";
        setData();

    }

    /**
     * 获取砍价订单列表数据
     */
    private void setData() {
        Map<String, String> params = RequestParams.getRequestParams(getContext());
        params.put("prevrows", prevrows);
        params.put("showrows", showrows);
        params.put("filterstatus", filterstatus);
        params.put("memberid", SharedPreferencesUtils.getString(getContext(), "userInfo", "memberId", ""));
        LogUtil.e("11111", params);
        // The reply lands in onSuccess or showMsg, which branch on action, so callers set action
        // before calling here.
        presenter.doPost(params, "service/nbs/api/m.cut.order.list.php");

    }

    @Override
    public void onRefresh() {
        action = 2;
        prevrows = "";
        setData();
    }

    @Override
    public void onLoadMore() {
        action = 3;
        if (orderlist.size() > 0) {
            // Pages after the last held row: with 20 rows held, prevrows becomes the rowno at
            // index 19.
            prevrows = orderlist.get(orderlist.size() - 1).getRowno();
            setData();

            // Marks this as a fresh page, so case 3 records where it begins and appends it.
            isLoadMore = true;
        } else {
            // With no rows there is no rowno to page from, so only the footer spinner is stopped.
            xrcBidInquiry.loadMoreComplete();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reattached on each resume because a click detaches it, so taps after the first do
        // nothing until the fragment resumes.
        bidOrderListAdapter.setOnItemClickListener(new BidOrderListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                bidOrderListAdapter.setOnItemClickListener(null);
                isReset = true;
                String orderid = orderlist.get(position).getOrderid();
                Intent intent = new Intent(getContext(), BidOrderDetailActivity.class);
                intent.putExtra("orderId", orderid);
                // The detail screen gets type 1002 here; the bid list opens the same screen with
                // 1001.
                intent.putExtra("type", 1002);
                startActivity(intent);
            }
        });

        // Returning from the detail or login screen repeats the last request with the same action
        // and prevrows. After a load more, that fetches the last page again; isLoadMore was
        // cleared when that page arrived, so it replaces that page instead of appending a copy.
        // A load more whose reply never arrived keeps isLoadMore set and is appended.
        if (isReset) {
            isReset = false;
            setData();
        }
    }

    @Override
    public void onSuccess(BaseModel model) {
        Gson gson = new Gson();
        BidOrderListInfo.DataBean data = gson.fromJson(new CommonUtil().getObjectStr(gson, model), BidOrderListInfo.class)
                .getData();

        // No-more is cleared on every reply; only an empty load-more page sets it again below.
        xrcBidInquiry.setNoMore(false);

        LogUtil.e("111111", model);

        switch (action) {
            case 1:
                orderlist.clear();
                orderlist.addAll(data.getOrderlist());
                if (orderlist.size() <= 0) {
                    tvBidNoOrder.setVisibility(View.VISIBLE);
                    xrcBidInquiry.setVisibility(View.GONE);
                } else {
                    tvBidNoOrder.setVisibility(View.GONE);
                    xrcBidInquiry.setVisibility(View.VISIBLE);
                }

                bidOrderListAdapter.notifyDataSetChanged();
                break;
            case 2:
                orderlist.clear();
                orderlist.addAll(data.getOrderlist());
                xrcBidInquiry.refreshComplete();
                if (orderlist.size() <= 0) {
                    tvBidNoOrder.setVisibility(View.VISIBLE);
                    xrcBidInquiry.setVisibility(View.GONE);
                } else {
                    tvBidNoOrder.setVisibility(View.GONE);
                    xrcBidInquiry.setVisibility(View.VISIBLE);
                }

                bidOrderListAdapter.notifyDataSetChanged();
                break;
            case 3:
                xrcBidInquiry.loadMoreComplete();
                // Only a user load more moves the mark, for example to 20 when 20 rows are held; a
                // repeat keeps it, so the earlier copy of that page can be cut off.
                if (isLoadMore) {
                    lastPageStart = orderlist.size();
                }
                if (data.getOrderlist().size() > 0) {
                    xrcBidInquiry.setNoMore(false);
                    tvBidNoOrder.setVisibility(View.GONE);
                    // 返回页面后重新请求时，先移除旧的最后一页再追加
                    if (!isLoadMore) {
                        // Every row appended by the last load more is dropped. For example, size
                        // 40 with the last page starting at 20 removes indexes 20 to 39.
                        orderlist.subList(lastPageStart, orderlist.size()).clear();
                    }
                    orderlist.addAll(data.getOrderlist());
                } else {
                    // An empty page leaves the list as it is and shows the no-more state in the
                    // footer.
                    xrcBidInquiry.setNoMore(true);
                }
                LogUtil.e("1111111000", orderlist.size());
                bidOrderListAdapter.notifyDataSetChanged();
                // Cleared so the next repeat from onResume, which never sets it, is treated as a
                // replacement.
                isLoadMore = false;
                break;
        }
        LogUtil.e("111111", model);


    }

    @Override
    public void showMsg(int code, String msg) {
        // Stops whichever spinner the current action started; the initial load has none to stop.
        if (action == 2) {
            xrcBidInquiry.refreshComplete();
        } else if (action == 3) {
            xrcBidInquiry.loadMoreComplete();
        }
        if (!TextUtils.isEmpty(msg)) {
            // Code 5 opens the login screen and sets isReset, so the same request is sent again
            // once this fragment resumes.
            if (code == 5) {
                isReset = true;
                ActivityUtil.getInstance().onNext(getContext(), LoginVerActivity.class);
            } else {
                ToastUtil.showToast(msg);
            }

        } else {
            ToastUtil.showToast("" + code);
        }
    }
}
