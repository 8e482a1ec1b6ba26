/*
 * Shows the repayment plan of the order named by the apporderid extra and opens a payment screen
 * for a tapped instalment. initView reads the extras, sets up the list, and requests the plan.
 * onSuccess gives the returned rows to the adapter, and showMsg toasts failures. A row tap sets
 * isReset before starting RefundPayActivity, so onResume fetches the plan again when the user
 * comes back.
 */
package com.elvevex.tonghui.ui.activitys.financeBuy;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFullScreenActivity;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.entity.RepayInfo;
import com.elvevex.tonghui.presenter.AppPresenter2;
import com.elvevex.tonghui.ui.activitys.testDrive.pay.RefundPayActivity;
import com.elvevex.tonghui.ui.adapter.RepayAdapter;
import com.elvevex.tonghui.ui.view.AppView2;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.StatusBarUtils;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.widget.CustomItemDecoration;

/*
 @Description : 还款方案
*/
public class RepaymentActivity extends BaseFullScreenActivity implements AppView2 {

    @BindView(R.id.xrc_repay)
    RecyclerView xrcRepay;
    @BindView(R.id.tv_repay_none)
    TextView tvRepayNone;

    private AppPresenter2<RepaymentActivity> presenter;
    private Gson gson;
    /**
     * True only between a row tap and the next onResume.
     */
    private boolean isReset = false;
    private String apporderid = "";
    private String caseid = "";
    private RepayAdapter adapter;

    @Override
    protected void setStatusBarMode() {
        StatusBarUtils.StatusBarLightMode(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repayment;
    }

    @Override
    protected void initView() {
        setAppBarTitle(R.string.repay);
        setAppBarStyle(AppBarStyle.GRAY_F7F7FB);
        presenter = new AppPresenter2<>(this, this);
        gson = new Gson();
        // getStringExtra returns null when an extra is absent, replacing the empty-string
        // defaults.
        apporderid = getIntent().getStringExtra("apporderid");
        caseid = getIntent().getStringExtra("caseid");
        initXRC();
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // reload the plan after returning from a payment
        if (isReset) {
            // Cleared before fetching so that later resumes, such as returning from the
            // background, do not reload again.
            isReset = false;
            getData();
        }
    }

    @Override
    protected void initListening() {

    }

    private void getData() {
        RequestParams params = new RequestParams(this, gson);
        params.setRequestUrl("service/nbs/api/m.apporder.payplan.php");
        params.addParam("apporderid", apporderid);
        // The response reaches onSuccess, or showMsg on failure.
        presenter.doPost(params, RepayInfo.class);
    }

    private void initXRC() {
        xrcRepay.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        xrcRepay.setHasFixedSize(true);
        CustomItemDecoration decoration = new CustomItemDecoration(this, LinearLayoutManager.VERTICAL);
        // The decoration's edge is set from the dp_10 dimension, converted to pixels.
        decoration.setEdge(getResources().getDimensionPixelOffset(R.dimen.dp_10));
        xrcRepay.addItemDecoration(decoration);
        adapter = new RepayAdapter();
        adapter.setOnItemClickListener((holder, v, bean) -> {
            isReset = true;
            Intent intent = new Intent(this, RefundPayActivity.class);
            intent.putExtra("caseid", caseid);
            // The payment screen gets this screen's caseid, fixed fundtype and stage values, the
            // tapped row's arid, and its rent passed as a string amount.
            intent.putExtra("fundtype", 6);
            intent.putExtra("stage", "2");
            intent.putExtra("arid", bean.getArid());
            intent.putExtra("payamount",String.valueOf(bean.getRent()));
            ActivityUtil.getInstance().onNext(this, intent);
        });
        xrcRepay.setAdapter(adapter);
    }

    @Override
    public void onSuccess(String requestTag, Object data) {
        RepayInfo info = (RepayInfo) data;
        // The returned rows replace what the adapter shows.
        adapter.setData(info.getData());
    }

    @Override
    public void showMsg(String requestTag, int code, String errorMsg) {
        // The server message is shown if present; otherwise the numeric code is shown.
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtil.showToast(errorMsg);
        } else {
            ToastUtil.showToast(String.valueOf(code));
        }
    }
}
