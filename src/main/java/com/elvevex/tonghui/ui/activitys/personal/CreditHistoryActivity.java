/*
 * Shows the signed-in member's points history as a list that supports pull-to-refresh and
 * load-more, fetched page by page from the server. initView sets up the list and sends the first
 * request, onRefresh restarts from the top and onLoadMore continues from the last row. All three
 * go through requestCreditHistory, which posts the member id, the page size and the row number of
 * the last item already shown. The presenter answers through onSuccess, which appends rows and
 * decides whether more pages exist, or through showMsg, which stops the spinner and may send the
 * user to login. previousRows is the paging cursor these paths share.
 */
package com.elvevex.tonghui.ui.activitys.personal;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.LoadingMoreFooter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFullScreenActivity;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.entity.MyPointHistory;
import com.elvevex.tonghui.presenter.AppPresenter2;
import com.elvevex.tonghui.ui.activitys.login_register.LoginVerActivity;
import com.elvevex.tonghui.ui.adapter.CreditHistoryAdapter;
import com.elvevex.tonghui.ui.view.AppView2;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.StatusBarUtils;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.widget.CustomXItemDecoration;

import java.util.List;

/**
 * 积分明细页面：用于查看积分历史明细
 */
public class CreditHistoryActivity extends BaseFullScreenActivity implements View.OnClickListener, AppView2,
        XRecyclerView.LoadingListener {
    @BindView(R.id.rcv_credit_history)
    XRecyclerView rcvCreditHistory;
    private AppPresenter2<CreditHistoryActivity> presenter;
    private CreditHistoryAdapter adapter;
    private Gson gson;
    /**
     * Set when an error with code 5 opens the login screen, so that onResume reloads the list from
     * the start on return.
     */
    private boolean isReset;
    /**
     * Row number of the last item received, sent as prevrows so the server returns the rows after
     * it; 0 means start from the first row.
     */
    private int previousRows;
    private int requestCode;
    private static final int REQUEST_CODE_CREDIT_HISTORY = 1;
    /**
     * Page size sent as showrows; a page shorter than this marks the end of the list.
     */
    private static final int SHOW_ROWS = 20;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_credit_history;
    }

    @Override
    protected void initView() {
        presenter = new AppPresenter2<>(this, this);
        gson = new Gson();
        setAppBarTitle(R.string.title_credit_history);
        rcvCreditHistory.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rcvCreditHistory.setHasFixedSize(true);
        rcvCreditHistory.setLoadingMoreProgressStyle(25);
        rcvCreditHistory.setRefreshProgressStyle(25);
        rcvCreditHistory.setPullRefreshEnabled(true);
        rcvCreditHistory.setLoadingMoreEnabled(true);
        rcvCreditHistory.setLoadingListener(this);
        //设置到达底部的默认文字
        if (rcvCreditHistory.getFootView() instanceof LoadingMoreFooter) {
            ((LoadingMoreFooter) rcvCreditHistory.getFootView()).setNoMoreHint("");
        }
        //设置item间间距
        CustomXItemDecoration itemDecoration = new CustomXItemDecoration(this, RecyclerView.VERTICAL);
        itemDecoration.setEdge(getResources().getDimensionPixelOffset(R.dimen.dp_10));
        itemDecoration.setInset(getResources().getDimensionPixelOffset(R.dimen.dp_10));
        rcvCreditHistory.addItemDecoration(itemDecoration);
        adapter = new CreditHistoryAdapter(this);
        rcvCreditHistory.setAdapter(adapter);

        previousRows = 0;
        //获取积分历史明细数据
        requestCreditHistory();
    }

    @Override
    protected void initListening() {

    }

    @Override
    protected void setStatusBarMode() {
        StatusBarUtils.StatusBarLightMode(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared first, so only the first resume after a login redirect refetches the
        // list.
        if (isReset) {
            isReset = false;
            previousRows = 0;
            adapter.clearData();
            requestCreditHistory();
        }
    }

    @Override
    public void onSuccess(String url, Object data) {
        if ("service/base/api/m.my.point.history.php".equals(url)) {
            // Stops the refresh or load-more indicator, since both kinds of request use this same
            // URL.
            rcvCreditHistory.refreshComplete();
            //解析返回数据，判断数据是否到底
            MyPointHistory myPointHistory = (MyPointHistory) data;
            MyPointHistory.MyPointHistoryData myPointHistoryData = myPointHistory.getData();
            List<MyPointHistory.PointHistory> historyList = myPointHistoryData.getHistoryList();
            // A null list disables loading more and leaves the adapter unchanged.
            if (historyList == null) {
                rcvCreditHistory.setNoMore(true);
            } else {
                int pointCount = historyList.size();
                if (pointCount == 0) {
                    rcvCreditHistory.setNoMore(true);
                } else if (pointCount < SHOW_ROWS) {
                    rcvCreditHistory.setNoMore(true);
                    previousRows = historyList.get(pointCount - 1).getRowNo();
                } else {
                    rcvCreditHistory.setNoMore(false);
                    previousRows = historyList.get(pointCount - 1).getRowNo();
                }
                // Rows are always appended; refresh and the post-login reload clear the adapter
                // before requesting, so a new first page does not pile onto old rows.
                adapter.appendData(historyList);
            }
        }
    }

    @Override
    public void showMsg(String url, int code, String msg) {
        if ("service/base/api/m.my.point.history.php".equals(url)) {
            rcvCreditHistory.refreshComplete();
        }
        // Code 5 with a message redirects to login and marks the list for reload; other codes
        // toast the message, and an empty message toasts the bare code number.
        if (!TextUtils.isEmpty(msg)) {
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

    /**
     * XRecyclerView下拉刷新
     */
    @Override
    public void onRefresh() {
        // Clearing before the request makes the refreshed first page replace the old rows instead
        // of being appended after them.
        previousRows = 0;
        adapter.clearData();
        //获取积分历史明细数据
        requestCreditHistory();
    }

    /**
     * XRecyclerView上拉加载更多
     */
    @Override
    public void onLoadMore() {
        //获取积分历史明细数据
        requestCreditHistory();
    }

    /**
     * 获取积分历史明细数据
     */
    private void requestCreditHistory() {
        requestCode = REQUEST_CODE_CREDIT_HISTORY;
        // The member id comes from the stored user info, defaulting to an empty string when none
        // is saved.
        String userId = SharedPreferencesUtils.getString(this, "userInfo", "memberId", "");
        RequestParams params = new RequestParams(this, gson);
        params.setRequestUrl("service/base/api/m.my.point.history.php");
        params.addParam("memberid", userId);
        params.addParam("showrows", SHOW_ROWS);
        params.addParam("prevrows", previousRows);
        presenter.doPost(params, MyPointHistory.class);
    }
}
