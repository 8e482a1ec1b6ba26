/*
 * Lists the member's credit applications of one type, chosen by the "status" extra: 1 sends
 * applytype 3 and 2 sends applytype 5. initView sets up the list and sends the request. onSuccess
 * keeps the raw JSON, swaps the list contents and notifies the adapter. Pull to refresh repeats
 * the same request with action set to 2, so the response can stop the refresh spinner. Tapping an
 * item opens InfoPostActivity to capture a new document, or LimitInfoActivity with the item
 * position and the full JSON.
 */
package com.elvevex.tonghui.ui.activitys.personal;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseActivity;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.entity.ApplyListInfo;
import com.elvevex.tonghui.presenter.AppPresenter;
import com.elvevex.tonghui.ui.activitys.testDrive.LimitInfoActivity;
import com.elvevex.tonghui.ui.adapter.InfoPostAdapter;
import com.elvevex.tonghui.ui.view.AppView;
import com.elvevex.tonghui.utils.ActivityManager;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.ClickUtil;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.LogUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.utils.httpUtils.BaseModel;
import com.elvevex.tonghui.widget.LinearLayoutManagerWrapperManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InfoPostListActivity extends BaseActivity implements AppView, XRecyclerView.LoadingListener {

    @BindView(R.id.image_test_back)
    ImageView imageTestBack;
    @BindView(R.id.text_test_title)
    TextView textTestTitle;
    @BindView(R.id.xrc_info_post)
    XRecyclerView xrcInfoPost;
    private AppPresenter presenter;
    private InfoPostAdapter adapter;
    private int status = 1;
    /**
     * Stays empty if status is neither 1 nor 2, and the request is still sent.
     */
    private String applytype = "";
    /**
     * Never assigned here, so every request sends an empty status filter.
     */
    private String applystatus = "";
    /**
     * The adapter holds this same list instance, so it is refilled in place and never reassigned.
     */
    private List<ApplyListInfo.DataBean.ApplylistBean> applylist = new ArrayList<>();
    /**
     * 1 until the first pull to refresh sets it to 2, and it is never set back.
     */
    private int action = 1;
    /**
     * Raw response JSON, passed whole to LimitInfoActivity, which receives only a position to pick
     * an item.
     */
    private String applyInfoStr = "";

    @Override
    protected int getLayoutId() {
        ActivityManager.getInstance().addActivity(this);
        return R.layout.activity_info_post_list;
    }

    @Override
    protected void initListening() {

    }

    @Override
    protected void initView() {
        status = getIntent().getIntExtra("status", 1);
        presenter = new AppPresenter(this, this);
        imageTestBack.setOnClickListener(this);
        // The list and adapter are set up before getData, so the adapter exists when onSuccess
        // runs.
        initXRC();
        switch (status) {
            case 1:
                textTestTitle.setText("房产认证");
                applytype = "3";
                break;
            case 2:
                textTestTitle.setText("企业信息");
                applytype = "5";
                break;
        }
        getData();
    }

    private void getData() {
        Map<String, String> map = RequestParams.getRequestParams(this);
        map.put("memberid", SharedPreferencesUtils.getString(this, "userInfo", "memberId", ""));
        map.put("applytype", applytype);
        map.put("applystatus", applystatus);
        LogUtil.e("111111", map);
        presenter.doPost(map, "service/base/api/m.my.credit.apply.list.php");
    }

    private void initXRC() {
        // vertical orientation
        xrcInfoPost.setLayoutManager(new LinearLayoutManagerWrapperManager(this, 1, false));
        xrcInfoPost.setHasFixedSize(true);
        // Progress style value passed straight to XRecyclerView.
        xrcInfoPost.setLoadingMoreProgressStyle(25);
        xrcInfoPost.setRefreshProgressStyle(25);
        xrcInfoPost.setPullRefreshEnabled(true);
        // Load-more is off, which is why onLoadMore is empty; each request returns the whole list.
        xrcInfoPost.setLoadingMoreEnabled(false);
        xrcInfoPost.setLoadingListener(this);
        if (adapter == null) {
            adapter = new InfoPostAdapter(this, applylist);
        }
        xrcInfoPost.setAdapter(adapter);
        // The first listener starts a new capture for the same status. The second opens the detail
        // screen with the position under the key "positon". Both ignore taps that ClickUtil
        // reports as too fast.
        adapter.setOnItemClickListener(new InfoPostAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                ActivityUtil.getInstance().onNext(getApplicationContext(), InfoPostActivity.class, "status", status);
            }
        }, new InfoPostAdapter.OnItemClickListenerItem() {
            @Override
            public void onItemClick(int position) {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                Intent intent = new Intent(getApplicationContext(), LimitInfoActivity.class);
                intent.putExtra("status", status);
                intent.putExtra("positon", position);
                intent.putExtra("applyInfoStr", applyInfoStr);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        ActivityManager.getInstance().killActivity(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_test_back:
                finish();
                break;
        }
    }

    /**
     * Replaces rather than appends, so a refresh shows exactly what the latest response contains.
     */
    @Override
    public void onSuccess(BaseModel o) {
        Gson gson = new Gson();
        applyInfoStr = new CommonUtil().getObjectStr(gson, o);
        applylist.clear();
        applylist.addAll(gson.fromJson(applyInfoStr, ApplyListInfo.class).getData().getApplylist());
        // Only a pull to refresh started the spinner, so only then is it stopped.
        if (action == 2) {
            xrcInfoPost.refreshComplete();
        }
        adapter.notifyDataSetChanged();


    }

    @Override
    public void showMsg(int code, String msg) {
        // Error responses stop the refresh spinner as well, so it cannot keep spinning after a
        // failed refresh.
        if (action == 2) {
            xrcInfoPost.refreshComplete();
        }
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(msg);
        } else {
            ToastUtil.showToast(String.valueOf(code));
        }
    }

    /**
     * Marks the request as a refresh and repeats it with the same parameters.
     */
    @Override
    public void onRefresh() {
        action = 2;
        getData();
    }

    @Override
    public void onLoadMore() {

    }
}
