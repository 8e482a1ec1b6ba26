/*
 * Shows a paged list of the member's consumption credit transactions, with pull-to-refresh and
 * load-more. initView sets up the XRecyclerView over hislist and sends the first request. getData
 * posts the current paging fields through AppPresenter, whose reply comes back in onSuccess or
 * showMsg. Those two read the shared action field to decide whether to replace or append rows and
 * which spinner to stop, so action must be set before each getData. A code 5 error opens
 * LoginVerActivity and sets isReset, so onResume reloads page one.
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
import com.elvevex.tonghui.model.entity.TransConsInfo;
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

/**
 * 消费记录
 */

public class ConsFragment extends BaseFragment implements AppView, XRecyclerView.LoadingListener {

    @BindView(R.id.xrc_record)
    XRecyclerView xrcRecord;
    private AppPresenter presenter;
    private String period = "";
    /**
     * Page size sent as showrows; each request asks for at most 20 rows.
     */
    private String showrows = "20";
    /**
     * Empty asks for the first page; after load-more it holds the rowno of the last row already
     * shown and serves as the paging anchor.
     */
    private String prevrows = "";
    private String filtertype = "1"; //过滤消费1
    private TransConsInfo.DataBean data;
    private RecordAdapter adapter;
    private int action = 1; // 1获取数据，2下拉刷新，3上拉加载更多
    /**
     * Only ever changed in place with clear and addAll, never reassigned, because this object is
     * the one handed to RecordAdapter.
     */
    private List<TransConsInfo.DataBean.HislistBean> hislist = new ArrayList<>();
    /**
     * The empty-state view, made VISIBLE when hislist ends up with no rows after a reply and GONE
     * otherwise.
     */
    private View viewStub_null_data;
    @BindView(R.id.image_null_data)
    ImageView imageNullData;
    @BindView(R.id.tv_null_title)
    TextView tvNullTitle;
    private boolean isReset = false; //是否需要重新登录
    /**
     * Stays false until initView has created presenter, so setUserVisibleHint arriving earlier
     * does not call getData while presenter is still null.
     */
    private boolean isFirt = false; //是否首次获取数据

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cons;
    }

    @Override
    protected void initView(View view) {
        viewStub_null_data = view.findViewById(R.id.viewStub_null_data);
        tvNullTitle.setText(R.string.refund_cons_null_title);

        presenter = new AppPresenter(getActivity(), this);
        xrcRecord.setLayoutManager(new LinearLayoutManager(getContext()));
        xrcRecord.setHasFixedSize(true);
        xrcRecord.setLoadingMoreProgressStyle(25);
        xrcRecord.setRefreshProgressStyle(25);
        xrcRecord.setPullRefreshEnabled(true);
        xrcRecord.setLoadingMoreEnabled(true);
        xrcRecord.setLoadingListener(this);
        if (adapter == null) {
            // Consumption rows fill the first list slot, the return-list slot is null, and
            // filtertype "1" is passed along; the adapter is built once and reused if initView
            // runs again.
            adapter = new RecordAdapter(getContext(), hislist, null, filtertype);
        }
        xrcRecord.setAdapter(adapter);
        // Runs with action at its initial value 1, so the reply replaces the list without stopping
        // any refresh spinner.
        getData();
        isFirt = true;
    }

    private void getData() {
        Map<String, String> parmas = RequestParams.getRequestParams(getContext());
        parmas.put("period", period);
        parmas.put("showrows", showrows);
        parmas.put("prevrows", prevrows);
        parmas.put("filtertype", filtertype);
        // memberid comes from the "userInfo" preferences; if none was saved an empty string is
        // sent.
        parmas.put("memberid", SharedPreferencesUtils.getString(getContext(), "userInfo", "memberId", ""));
        presenter.doPost(parmas, "service/base/api/m.my.credit.trans.list.php");
    }

    @Override
    public void onRefresh() {
        action = 2;
        // Resetting the anchor makes the refresh fetch the first page again.
        prevrows = "";
        getData();
    }

    @Override
    public void onLoadMore() {
        action = 3;
        // With no rows there is no last rowno to page from, so the else branch only stops the
        // footer spinner.
        if (hislist.size() > 0) {
            // After one full page of 20 rows, prevrows becomes the rowno of row 20 and the next
            // request is anchored there.
            prevrows = hislist.get(hislist.size() - 1).getRowno();
            getData();
        } else {
            xrcRecord.loadMoreComplete();
        }
    }

    @Override
    public void onSuccess(BaseModel baseModel) {
        Gson gson = new Gson();
        // The reply body is turned into a JSON string by CommonUtil and parsed as TransConsInfo;
        // data is overwritten on every reply.
        data = gson.fromJson(new CommonUtil().getObjectStr(gson, baseModel), TransConsInfo.class).getData();
        switch (action) {
            case 1:
                // Case 1 (first load or reload) replaces all rows; unlike case 2 it has no pull
                // spinner to stop.
                hislist.clear();
                hislist.addAll(data.getHislist());
                adapter.notifyDataSetChanged();
                break;
            case 2:
                hislist.clear();
                hislist.addAll(data.getHislist());
                xrcRecord.refreshComplete();
                adapter.notifyDataSetChanged();
                break;
            case 3:
                // An empty page sets noMore so the footer stops offering more; a non-empty page
                // sets it back to false in case an earlier empty page had set it.
                if (data.getHislist().size() > 0) {
                    hislist.addAll(data.getHislist());
                    adapter.notifyDataSetChanged();
                    xrcRecord.setNoMore(false);
                } else {
                    xrcRecord.setNoMore(true);
                }
                xrcRecord.loadMoreComplete();
                break;
        }

        // Checked after every branch so the empty-state view always matches the list as it stands
        // after this reply.
        if (hislist.size() < 1) {
            viewStub_null_data.setVisibility(View.VISIBLE);
        } else {
            viewStub_null_data.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // isReset is set only by showMsg on code 5; on return from the login screen, page one is
        // reloaded once and the flag cleared.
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
        // Each time the fragment becomes visible after initView, the first page is reloaded,
        // replacing the list.
        if (isVisibleToUser && isFirt) {
            action = 1;
            prevrows = "";
            getData();
        }
    }

    @Override
    public void showMsg(int code, String msg) {
        // Action 1 and 2 both end with refreshComplete, action 3 with loadMoreComplete, so the
        // spinner started by the request is stopped on errors too.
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
            // Code 5 sends the user to log in and sets isReset, so the data is fetched again when
            // this fragment resumes.
            if (code == 5) {
                isReset = true;
                ActivityUtil.getInstance().onNext(getContext(), LoginVerActivity.class);
            } else {
                ToastUtil.showToast(msg);
            }
        } else {
            // With no message text, the numeric code itself is shown as the toast.
            ToastUtil.showToast(String.valueOf(code));
        }

    }

}
