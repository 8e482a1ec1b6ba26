/*
 * Shows a paged list of the member's return credit transactions, the second list type of the
 * endpoint that ConsFragment also calls, with pull-to-refresh and load-more. initView builds the
 * XRecyclerView over repaylist and makes the first request. getData sends the paging fields
 * through AppPresenter, which answers in onSuccess or showMsg. Both read action to choose between
 * replacing rows, appending them and which spinner to end, so action is set before every getData.
 * A code 5 reply opens login and marks a reload for onResume.
 */
package com.elvevex.tonghui.ui.fragments.record;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFragment;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.entity.TransReturnInfo;
import com.elvevex.tonghui.presenter.AppPresenter;
import com.elvevex.tonghui.ui.activitys.login_register.LoginVerActivity;
import com.elvevex.tonghui.ui.adapter.RecordAdapter;
import com.elvevex.tonghui.ui.view.AppView;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.utils.httpUtils.BaseModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReturnFragment extends BaseFragment implements AppView, XRecyclerView.LoadingListener {

    @BindView(R.id.xrc_record)
    XRecyclerView xrcRecord;
    private AppPresenter presenter;
    private String period = "";
    private String showrows = "20";
    private String prevrows = "";
    /**
     * Sent as filtertype; "2" selects this list from the shared endpoint, while ConsFragment sends
     * "1".
     */
    private String filtertype = "2";
    private TransReturnInfo.DataBean data;
    private RecordAdapter adapter;
    private int action = 1; // 1获取数据，2下拉刷新，3上拉加载更多
    /**
     * Package-private and only changed in place with clear and addAll, since this same object is
     * given to RecordAdapter.
     */
    List<TransReturnInfo.DataBean.HislistBean> repaylist = new ArrayList<>();
    private View viewStub_null_data;
    @BindView(R.id.image_null_data)
    ImageView imageNullData;
    @BindView(R.id.tv_null_title)
    TextView tvNullTitle;
    private boolean isReset = false; //是否需要重新登录
    private boolean isFirt = false; //是否首次获取数据

    @Override
    protected int getLayoutId() {
        // Reuses the fragment_cons layout, so the ids bound above are the same ones ConsFragment
        // binds.
        return R.layout.fragment_cons;
    }

    @Override
    protected void initView(View view) {
        viewStub_null_data = view.findViewById(R.id.viewStub_null_data);
        // Same layout as ConsFragment, so only this title string tells the two empty states apart.
        tvNullTitle.setText(R.string.refund_record_null_title);

        presenter = new AppPresenter(getActivity(), this);
        xrcRecord.setLayoutManager(new LinearLayoutManager(getContext()));
        xrcRecord.setHasFixedSize(true);
        xrcRecord.setLoadingMoreProgressStyle(25);
        xrcRecord.setRefreshProgressStyle(25);
        xrcRecord.setPullRefreshEnabled(true);
        xrcRecord.setLoadingMoreEnabled(true);
        xrcRecord.setLoadingListener(this);
        if (adapter == null) {
            // Return rows go in the second list slot with the first left null, the reverse of
            // ConsFragment.
            adapter = new RecordAdapter(getContext(), null, repaylist, filtertype);
        }
        xrcRecord.setAdapter(adapter);
        getData();
        // Set after the first request so setUserVisibleHint, which may come before initView, never
        // calls getData with presenter still null.
        isFirt = true;
    }

    private void getData() {
        Map<String, String> parmas = RequestParams.getRequestParams(getContext());
        parmas.put("period", period);
        parmas.put("showrows", showrows);
        parmas.put("prevrows", prevrows);
        parmas.put("filtertype", filtertype);
        // The member id is read from "userInfo" preferences, falling back to an empty string.
        parmas.put("memberid", SharedPreferencesUtils.getString(getContext(), "userInfo", "memberId", ""));
        presenter.doPost(parmas, "service/base/api/m.my.credit.trans.list.php");
    }

    @Override
    public void onRefresh() {
        action = 2;
        // Clearing the anchor makes the refresh start again from the first page.
        prevrows = "";
        getData();
    }

    @Override
    public void onLoadMore() {
        action = 3;
        if (repaylist.size() > 0) {
            // The last loaded row's rowno becomes the anchor; after two full pages that is the
            // rowno of row 40.
            prevrows = repaylist.get(repaylist.size() - 1).getRowno();
            getData();
        } else {
            xrcRecord.loadMoreComplete();
        }
    }

    @Override
    public void onSuccess(BaseModel baseModel) {
        Gson gson = new Gson();
        // CommonUtil turns the reply into a JSON string that Gson parses as TransReturnInfo; data
        // is replaced on every reply.
        data = gson.fromJson(new CommonUtil().getObjectStr(gson, baseModel), TransReturnInfo.class).getData();
        switch (action) {
            case 1:
                repaylist.clear();
                repaylist.addAll(data.getHislist());
                adapter.notifyDataSetChanged();
                break;
            case 2:
                repaylist.clear();
                repaylist.addAll(data.getHislist());
                xrcRecord.refreshComplete();
                adapter.notifyDataSetChanged();
                break;
            case 3:
                // An empty page means the end, so noMore is set; a page with rows resets it to
                // false.
                if (data.getHislist().size() > 0) {
                    repaylist.addAll(data.getHislist());
                    adapter.notifyDataSetChanged();
                    xrcRecord.setNoMore(false);
                } else {
                    xrcRecord.setNoMore(true);
                }
                xrcRecord.loadMoreComplete();
                break;
        }

        // Evaluated after every branch so the empty-state view matches repaylist after this reply.
        if (repaylist.size() < 1) {
            viewStub_null_data.setVisibility(View.VISIBLE);
        } else {
            viewStub_null_data.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // isReset is set only in showMsg on code 5, so coming back from login reloads the first
        // page once.
        if (isReset) {
            isReset = false;
            action = 1;
            prevrows = "";
            getData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible after initView always reloads the first page, replacing repaylist.
        if (isVisibleToUser && isFirt) {
            action = 1;
            prevrows = "";
            getData();
        }
    }

    @Override
    public void showMsg(int code, String msg) {
        // Stops the spinner matching the failed request: refresh for action 1 or 2, footer for
        // action 3.
        switch (action) {
            case 1:
            case 2:
                xrcRecord.refreshComplete();
                break;
            case 3:
                xrcRecord.loadMoreComplete();
                break;
        }
        if (!TextUtils.isEmpty(msg)) {
            // Code 5 opens LoginVerActivity and marks a reload for onResume instead of showing the
            // message.
            if (code == 5) {
                isReset = true;
                ActivityUtil.getInstance().onNext(getContext(), LoginVerActivity.class);
            } else {
                ToastUtil.showToast(msg);
            }
        } else {
            // An empty message falls back to showing the numeric code.
            ToastUtil.showToast(String.valueOf(code));
        }
    }
}
