/*
 * Shows the detail rows of one monthly bill. initView reads the "period" extra, sets the title,
 * prepares the list and posts a request for that period and the stored member id. The
 * AppPresenter, built with this activity as its view, answers through onSuccess or showMsg.
 * Pull-to-refresh sends the same request again. The action field tells both callbacks whether a
 * refresh indicator must be stopped.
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
import com.elvevex.tonghui.model.entity.BillDetialInfo;
import com.elvevex.tonghui.presenter.AppPresenter;
import com.elvevex.tonghui.ui.adapter.RefundDetailAdapter;
import com.elvevex.tonghui.ui.view.AppView;
import com.elvevex.tonghui.utils.ActivityManager;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.LogUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.utils.httpUtils.BaseModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Describe:账单详情页面
 */
public class BillDetailActivity extends BaseActivity implements AppView, XRecyclerView.LoadingListener {
    private AppPresenter presenter;
    /**
     * Month key taken from the intent extra "period" and sent unchanged as the "period" request
     * parameter.
     */
    private String period = "";
    /**
     * Backing list of the adapter; it is cleared and refilled in place so the same list instance
     * is always shown.
     */
    private List<BillDetialInfo.DataBean.DetaillistBean> detaillist = new ArrayList<>();
    /**
     * Data part of the last parsed reply; null when the reply JSON has no data object.
     */
    private BillDetialInfo.DataBean data = null;
    private RefundDetailAdapter adapter;
    /**
     * onRefresh sets this to 2 and nothing here sets it back, so every reply after the first
     * refresh also calls refreshComplete.
     */
    private int action = 1; //当前操作类型   1/初始化，2/刷新，3/加载更多

    @BindView(R.id.image_test_back)
    ImageView imageTestBack;
    @BindView(R.id.text_test_title)
    TextView textTestTitle;
    @BindView(R.id.xrc_history_bill_detail)
    XRecyclerView xrcHistoryBillDetail;

    @Override
    protected int getLayoutId() {
        // Registers the activity with ActivityManager; onDestroy undoes this with killActivity.
        ActivityManager.getInstance().addActivity(this);
        return R.layout.activity_bill_detail;
    }

    @Override
    protected void initView() {
        // The activity acts both as the context and as the AppView that receives the request
        // results.
        presenter = new AppPresenter(this, this);
        period = getIntent().getStringExtra("period");
        // period is "yyyy-MM" and must be non-null, otherwise substring throws; the title shows
        // the month without its leading zero ("2026-11" gives "11月账单").
        textTestTitle.setText(Integer.parseInt(period.substring(5, 7)) + "月账单");
        // The list and adapter must exist before the request, because onSuccess refreshes the
        // adapter.
        initXRC();
        getData();
        // The back arrow's click is routed to onClick below, which finishes the activity.
        imageTestBack.setOnClickListener(this);
    }

    private void initXRC() {
        xrcHistoryBillDetail.setLayoutManager(new LinearLayoutManager(this));
        xrcHistoryBillDetail.setHasFixedSize(true);
        xrcHistoryBillDetail.setLoadingMoreProgressStyle(25);
        xrcHistoryBillDetail.setRefreshProgressStyle(25);
        xrcHistoryBillDetail.setPullRefreshEnabled(true);
        // Only pull-to-refresh is offered here, which is why onLoadMore is left empty.
        xrcHistoryBillDetail.setLoadingMoreEnabled(false);
        xrcHistoryBillDetail.setLoadingListener(this);
        // The adapter is created once and bound to detaillist, so later changes only need
        // notifyDataSetChanged.
        if (adapter == null) {
            adapter = new RefundDetailAdapter(this, detaillist);
        }
        xrcHistoryBillDetail.setAdapter(adapter);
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
        // CommonUtil turns the BaseModel into a JSON string, Gson maps it to BillDetialInfo, and
        // only its data part is kept.
        data = gson.fromJson(new CommonUtil().getObjectStr(gson, baseModel), BillDetialInfo.class).getData();
        // The indicator is stopped before the list is checked, so it also stops when the reply
        // holds no rows.
        if (action == 2) {//刷新
            xrcHistoryBillDetail.refreshComplete();
        }
        try {
            // An empty list leaves the current rows on screen; a null data or list throws
            // NullPointerException, which is caught and ignored, so the screen is left unchanged.
            if (data.getDetaillist().size() > 0) {
                detaillist.clear();
                detaillist.addAll(data.getDetaillist());
                adapter.notifyDataSetChanged();
            }
        } catch (NullPointerException e) {
        }
    }

    @Override
    public void showMsg(int code, String msg) {
        // An error reply must also end a pending refresh, or the spinner would keep turning.
        if (action == 2) {//刷新
            xrcHistoryBillDetail.refreshComplete();
        }
        // Shows the server message, or the numeric code when the message is empty.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(msg);
        } else {
            ToastUtil.showToast(String.valueOf(code));
        }
    }

    @Override
    public void onRefresh() {
        action = 2;
        LogUtil.e("111111", action);
        getData();
    }

    @Override
    public void onLoadMore() {

    }

    private void getData() {
        // Builds the common parameters, then adds the period and the member id from the "userInfo"
        // preferences (empty string when none is stored).
        Map<String, String> params = RequestParams.getRequestParams(this);
        params.put("period", period);
        params.put("memberid", SharedPreferencesUtils.getString(this, "userInfo", "memberId", ""));
        presenter.doPost(params, "service/base/api/m.my.bill.detail.php");
    }


}
