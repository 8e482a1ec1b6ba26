/*
 * Shows the member's message list in a recycler with pull-to-refresh and load-more switched on. On
 * start it creates the presenter and posts one request to the message-list URL with the stored
 * member id, lastseqid and pagesize. The reply arrives in onSuccess, and errors arrive in showMsg
 * as toasts. The activity registers with ActivityManager when its layout id is requested and
 * unregisters in onDestroy.
 */
package com.elvevex.tonghui.ui.activitys.personal;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseActivity;
import com.elvevex.tonghui.presenter.AppPresenter;
import com.elvevex.tonghui.ui.adapter.MessageXRecyclerAdapter;
import com.elvevex.tonghui.ui.view.AppView;
import com.elvevex.tonghui.utils.ActivityManager;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.LogUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.utils.httpUtils.BaseModel;
import com.elvevex.tonghui.widget.ItemRemoveXRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 描述: 消息
 */
public class MessageActivity extends BaseActivity implements XRecyclerView.LoadingListener,AppView {
    @BindView(R.id.xrc_message)
    ItemRemoveXRecyclerView xrcMessage;
    private MessageXRecyclerAdapter adapter;

    private ArrayList<Map<String, String>> arrayList = new ArrayList<>();

    /**
     * Kept as strings because the request map holds only String values.
     */
    private String pagesize = "10";
    private String lastseqid = "0";
    private AppPresenter presenter;

    @Override
    protected int getLayoutId() {
        // Registration happens here, paired with killActivity in onDestroy.
        ActivityManager.getInstance().addActivity(this);
        return R.layout.activity_message;
    }

    @Override
    protected void initView() {
        // setDate also creates the presenter, so nothing may use the presenter before this call.
        setDate();//获取数据
        xrcMessage.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        xrcMessage.setHasFixedSize(true);
        // Both the refresh and load-more indicators use progress style 25 of the XRecyclerView
        // library.
        xrcMessage.setLoadingMoreProgressStyle(25);
        xrcMessage.setRefreshProgressStyle(25);
        xrcMessage.setPullRefreshEnabled(true);  //下拉刷新是否可用
        xrcMessage.setLoadingMoreEnabled(true);//加载更多是否可用
        // The activity itself receives the refresh and load-more callbacks through the
        // LoadingListener interface.
        xrcMessage.setLoadingListener(this);
    }

    private void setDate() {
        presenter = new AppPresenter(this, this);

        Map<String, String> map = new HashMap<>();
        map.put("userid", SharedPreferencesUtils.getString(this, "userInfo", "memberId", null));
        map.put("lastseqid", lastseqid);
        map.put("pagesize", pagesize);
        presenter.doPost(map, "service/base/api/m.member.message.list.php");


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
    public void onClick(View view) {
        int i = view.getId();
        // The title bar's back view closes the screen.
        if (i == R.id.title_back) {
            finish();

        }
    }

    @Override
    public void onSuccess(BaseModel baseModel) {
        Gson gson = new Gson();
        CommonUtil mCommonUtil = new CommonUtil();
        LogUtil.e("11111", baseModel);
    }

    @Override
    public void showMsg(int errorCode, String errorMsg) {
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtil.showToast(errorMsg);

        } else {
            // With an empty message, the numeric error code is shown instead.
            ToastUtil.showToast(String.valueOf(errorCode));
        }
    }


    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

}
