/*
 * Lists consumption records for the stored member in an XRecyclerView with pull-to-refresh and
 * load-more, fetching 20 rows per request through AppPresenter. initView, onRefresh and onLoadMore
 * each set the action code and the prevrows cursor before calling getData. The presenter answers
 * through onSuccess or showMsg, which read action to decide whether to replace or append to the
 * data list and which loading indicator to stop. Each change to data is followed by
 * notifyDataSetChanged on the adapter built over that list.
 */
package com.elvevex.tonghui.ui.activitys.personal;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.LoadingMoreFooter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFullScreenActivity;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.entity.ConsListInfo;
import com.elvevex.tonghui.presenter.AppPresenter;
import com.elvevex.tonghui.ui.activitys.login_register.LoginVerActivity;
import com.elvevex.tonghui.ui.adapter.ConsXRecyclerAdapter;
import com.elvevex.tonghui.ui.view.AppView;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.StatusBarUtils;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.utils.httpUtils.BaseModel;
import com.elvevex.tonghui.widget.CustomXItemDecoration;
import com.elvevex.tonghui.widget.LinearLayoutManagerWrapperManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @describe 消费明细
 */

public class ConsDetailActivity extends BaseFullScreenActivity
        implements XRecyclerView.LoadingListener, AppView {

    @BindView(R.id.rxc_cons_detail)
    XRecyclerView rxcConsDetail;

    /**
     * Page size, sent as a string parameter with every request.
     */
    private static final String showrows = "20";
    /**
     * Paging cursor: "0" for the first page, otherwise the rowno of the last row already loaded.
     */
    private String prevrows = "0";
    /**
     * Outstanding request kind: 1 first load, 2 pull refresh, 3 load more; onSuccess and showMsg
     * branch on it.
     */
    private int action = 1;

    private ConsXRecyclerAdapter adapter;
    private AppPresenter<ConsDetailActivity> presenter;

    private List<ConsListInfo.DataBean> data=new ArrayList<>();


    @Override
    protected void setStatusBarMode() {
        StatusBarUtils.StatusBarLightMode(this);
    }

    @Override
    protected void initView() {

        presenter = new AppPresenter<>(this, this);

        setAppBarTitle("消费明细");

        initXRC();

        action=1;

        getData();
    }


    @Override
    protected void initListening() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cons_detail;
    }

    private void initXRC() {

        rxcConsDetail.setLayoutManager(new LinearLayoutManagerWrapperManager(this, LinearLayoutManager.VERTICAL, false));
        rxcConsDetail.setHasFixedSize(true);
        rxcConsDetail.setLoadingMoreProgressStyle(25);
        rxcConsDetail.setRefreshProgressStyle(25);
        rxcConsDetail.setPullRefreshEnabled(true);
        rxcConsDetail.setLoadingMoreEnabled(true);
        rxcConsDetail.setLoadingListener(this);
        // Only LoadingMoreFooter offers setNoMoreHint; blanking it means the end of the list shows
        // no text.
        if (rxcConsDetail.getFootView() instanceof LoadingMoreFooter) {
            ((LoadingMoreFooter) rxcConsDetail.getFootView()).setNoMoreHint("");
        }
        CustomXItemDecoration customXItemDecoration = new CustomXItemDecoration(this, LinearLayoutManager.VERTICAL);
        customXItemDecoration.setEdge(getResources().getDimensionPixelOffset(R.dimen.dp_10));
        customXItemDecoration.setInset(getResources().getDimensionPixelOffset(R.dimen.dp_10));

        rxcConsDetail.addItemDecoration(customXItemDecoration);

        // Built only when absent, so a repeated initXRC keeps the same adapter and its list.
        if (adapter == null) {
            adapter = new ConsXRecyclerAdapter(this, data);
        }

        rxcConsDetail.setAdapter(adapter);

    }

    /**
     * Sends the common request parameters plus the saved memberId (empty string when none is
     * stored), the page size and the cursor; the answer returns through the AppView callbacks.
     */
    private void getData() {
        Map<String, String> map = RequestParams.getRequestParams(this);
        map.put("memberid",SharedPreferencesUtils.getString(this, "userInfo", "memberId", ""));
        map.put("showrows",showrows);
        map.put("prevrows",prevrows);
        presenter.doPost(map, "service/viplimo/api/m.member.card.his.php");
    }

    @Override
    public void onRefresh() {
        // Resetting the cursor requests the first page again, and action 2 makes onSuccess replace
        // rather than append.
        prevrows="0";
        action=2;
        getData();
    }

    @Override
    public void onLoadMore() {
        action=3;
        // With an empty list the cursor keeps its last value, e.g. "0" after an empty first load,
        // so the first page is requested again.
        if (data.size()>0){
            prevrows=data.get(data.size()-1).getRowno();
        }
        getData();
    }

    @Override
    public void onSuccess(BaseModel result) {
        CommonUtil getStrTOJsonObj=new CommonUtil();
        Gson gson=new Gson();
        // The result is first turned into a JSON string by CommonUtil.getObjectStr and then parsed
        // into ConsListInfo.
        ConsListInfo consListInfo = gson.fromJson( getStrTOJsonObj.getObjectStr(gson, result), ConsListInfo.class);

        List<ConsListInfo.DataBean> tempData =  consListInfo.getData();

        switch (action){
            // First load: replace the list; no pull-to-refresh is running, so no indicator is
            // stopped.
            case 1:
                data.clear();
                data.addAll(tempData);
                adapter.notifyDataSetChanged();
                break;
            case 2:
                // Refresh: replace the list and stop the pull-to-refresh spinner.
                data.clear();
                data.addAll(tempData);
                rxcConsDetail.refreshComplete();
                adapter.notifyDataSetChanged();
                break;
            case 3:
                // Load more: a non-empty page is appended and clears the no-more state; an empty
                // page sets it, and with the blanked hint the footer shows nothing.
                rxcConsDetail.refreshComplete();
                if (tempData.size()>0) {
                    data.addAll(tempData);
                    adapter.notifyDataSetChanged();
                    rxcConsDetail.setNoMore(false);
                } else {
                    rxcConsDetail.setNoMore(true);
                }
                break;
        }



    }


    @Override
    public void showMsg(int type, String msg) {
        // Error path first stops the indicator the current action started, so a failed refresh or
        // load-more does not keep spinning.
        if (action == 2) {
            rxcConsDetail.refreshComplete();
        } else if (action == 3) {
            rxcConsDetail.loadMoreComplete();
        }
        if (!TextUtils.isEmpty(msg)) {
            // A non-empty msg with type 5 opens LoginVerActivity, and any other non-empty msg is
            // toasted; an empty msg toasts the numeric type instead.
            if (type == 5) {
                ActivityUtil.getInstance().onNext(this, LoginVerActivity.class);
            } else {
                ToastUtil.showToast(msg);
            }
        } else {
            ToastUtil.showToast(String.valueOf(type));
        }
    }



}
