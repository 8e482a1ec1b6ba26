/*
 * Shows a member's bill so it can be repaid. It reads the "mode" extra (1 for the current bill, 2
 * for the pending bill), inflates a header view and posts to the matching endpoint through
 * AppPresenter. The presenter calls back into onSuccess, which refills the billlist and periodList
 * that RefundAdapter renders and switches between the header, the list and the empty-state stub.
 * Pull-to-refresh sets action to 2 and requests again. Coming back from the payment screen reloads
 * the bill once, using the isReset flag in onResume. Errors arrive through showMsg, where a
 * non-empty message with code 5 opens the login screen.
 */
package com.elvevex.tonghui.ui.activitys.bill;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.entity.RefundInfo;
import com.elvevex.tonghui.presenter.AppPresenter;
import com.elvevex.tonghui.ui.activitys.login_register.LoginVerActivity;
import com.elvevex.tonghui.ui.activitys.nobleDrive.pay.PayActivity;
import com.elvevex.tonghui.ui.adapter.RefundAdapter;
import com.elvevex.tonghui.ui.view.AppView;
import com.elvevex.tonghui.utils.ActivityManager;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.LogUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.StatusBarUtils;
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.utils.httpUtils.BaseModel;
import com.elvevex.tonghui.widget.wheelUtil.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 账单还款
 */
public class RefundActivity extends AppCompatActivity implements AppView,
        XRecyclerView.LoadingListener, View.OnClickListener {
    @BindView(R.id.image_red_back)
    ImageView imageRedBack;
    @BindView(R.id.tv_red_title)
    TextView tvRedTitle;
    @BindView(R.id.tv_red_right)
    TextView tvRedRight;
    @BindView(R.id.rela_red_bar)
    RelativeLayout relaRedBar;
    @BindView(R.id.tv_null_title)
    TextView tvNullTitle;
    @BindView(R.id.xrc_refund)
    XRecyclerView xrcRefund;

    private TextView tvRefundCount;
    private AppPresenter presenter;
    private Button btnRefund;
    private TextView tvRefundTitle;
    private TextView tv_refund_title_time;
    private LinearLayout line_refund_clear;
    private LinearLayout line_refund_content;
    /**
     * Header inflated from refund_top. It holds the amount, the titles, the pay button and the
     * content/cleared panels, and is attached to the list at most once, tracked by isHead.
     */
    private View viewHead;
    private int mode = 1;//账单类型，1为本期账单，2为未出账单
    private RefundAdapter adapter;
    /**
     * 1 on the first load and 2 after a pull-to-refresh; onSuccess calls refreshComplete on the
     * list only in case 2.
     */
    private int action = 1;
    /**
     * Guards addHeaderView and removeHeaderView so the header is never added twice or removed
     * while absent.
     */
    private boolean isHead = false;
    private String period = "";//账期
    private String ispending = "";//是否未出账单
    private String showrows = "20";
    private String prevrows = "";
    /**
     * Set when the pay button opens PayActivity, so that onResume reloads the bill once on return.
     */
    private boolean isReset = false;//activity是否重置

    private RefundInfo.DataBean data = null;
    private String totaldebt = ""; //本期账单或剩余未出账单的总金额
    private String dueday = ""; //本期账单最大还款日
    /**
     * The same list instances are passed to the adapter in initXRC and are cleared and refilled in
     * place, so these fields must not be reassigned.
     */
    private List<RefundInfo.DataBean.DetaillistBean> billlist = new ArrayList<>();
    private List<Map<String, String>> periodList = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置透明状态栏,
        StatusBarUtils.transparencyBar(this);
        //全屏布局并修改状态栏字体颜色
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_refund);
        ButterKnife.bind(this);
        ActivityManager.getInstance().addActivity(this);
        initView();
    }

    private void initView() {
        relaRedBar.setBackground(getResources().getDrawable(R.drawable.limit_bg));
        // Defaults to 1 when the extra is absent; getData sends any mode other than 1 to the
        // pending endpoint.
        mode = getIntent().getIntExtra("mode", 1);
        presenter = new AppPresenter(this, this);
        // Inflated with no parent, so its children are found through viewHead and not through the
        // activity's findViewById.
        viewHead = View.inflate(this, R.layout.refund_top, null);
        tvNullTitle.setText(R.string.refund_null_title);
        tvRefundCount = viewHead.findViewById(R.id.tv_refund_count);
        tvRefundTitle = viewHead.findViewById(R.id.tv_refund_title_top);
        tv_refund_title_time = viewHead.findViewById(R.id.tv_refund_title_time);
        btnRefund = viewHead.findViewById(R.id.btn_refund);
        line_refund_clear = viewHead.findViewById(R.id.line_refund_clear);
        line_refund_content = viewHead.findViewById(R.id.line_refund_content);
        if (mode == 1) {
            //本期账单
            tvRedTitle.setText("本期账单");
            ispending = "1";
            btnRefund.setVisibility(View.VISIBLE);
        } else if (mode == 2) {
            //未出账单
            tvRedTitle.setText("未出账单");
            tvRedRight.setText("历史账单");
            tvRefundTitle.setText("剩余还款(元)");
            btnRefund.setVisibility(View.GONE);
            tvRedRight.setOnClickListener(this);
        }
        // Runs before getData so the adapter exists when the response arrives.
        initXRC();
        getData();
        imageRedBack.setOnClickListener(this);
        btnRefund.setOnClickListener(this);
    }

    private void getData() {
        // Base request parameters plus memberid read from the "userInfo" preferences, or an empty
        // string if none is stored.
        Map map = RequestParams.getRequestParams(this);
        map.put("memberid", SharedPreferencesUtils.getString(RefundActivity.this, "userInfo", "memberId", ""));
        if (mode == 1) {
            LogUtil.e("11111", map);
            presenter.doPost(map, "service/base/api/m.my.bill.current.php");
        } else {
            presenter.doPost(map, "service/base/api/m.my.bill.pending.php");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isReset) {
            // Cleared before reloading so each return from the payment screen triggers only one
            // request.
            isReset = false;
            getData();
        }
    }

    private void initXRC() {
        xrcRefund.setLayoutManager(new LinearLayoutManager(this));
        xrcRefund.setHasFixedSize(true);
        xrcRefund.setLoadingMoreProgressStyle(25);
        xrcRefund.setRefreshProgressStyle(25);
        //设置是否允许下啦刷新功能
        xrcRefund.setPullRefreshEnabled(true);
        //设置是否允许上拉加载功能
        xrcRefund.setLoadingMoreEnabled(false);
        xrcRefund.setLoadingListener(this);
        adapter = new RefundAdapter(this, billlist, periodList);
        xrcRefund.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the activity from the ActivityManager list it joined in onCreate.
        ActivityManager.getInstance().killActivity(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_red_back:
                finish();
                break;
            case R.id.tv_red_right:
                ActivityUtil.getInstance().onNext(this, HistoryBillActivity.class);
                break;
            case R.id.btn_refund:
                isReset = true;
                // Sends totaldebt from the last successful response as "amount", with type 5;
                // before any response it is still an empty string.
                ActivityUtil.getInstance().onNext(this, PayActivity.class, "amount", totaldebt, "type", 5);
                break;
        }
    }

    @Override
    public void onSuccess(BaseModel model) {
        LogUtil.e("11111111142", model);
        Gson gson = new Gson();
        // The model is turned back into a JSON string by CommonUtil and then parsed into
        // RefundInfo.
        RefundInfo refundInfo = gson.fromJson(new CommonUtil().getObjectStr(gson, model), RefundInfo.class);
        data = refundInfo.getData();
        // A null data or detaillist throws NullPointerException, and the catch shows the same
        // empty state as an empty list.
        try {
            if (data.getDetaillist().size() > 0) {
                periodList.clear();
                totaldebt = data.getTotaldebt();
                // If the due day is empty, dueday keeps its previous value; otherwise a yyyy-MM-dd
                // value is rewritten in MM月dd日 form.
                if (!TextUtils.isEmpty(data.getDueday())) {
                    dueday = DateUtils.getTransformString(DateUtils.parseDate(data.getDueday(), "yyyy-MM-dd"),
                            "MM月dd日");
                }
                if (mode == 1) {
                    //处理本期账单
                    Map<String, String> mapNow = new HashMap<>();
                    mapNow.put("period", data.getPeriod());
                    mapNow.put("closebal", data.getClosebal());
                    // periodList was cleared above, so in mode 1 it holds exactly one entry with
                    // the period and closing balance; in mode 2 it stays empty.
                    periodList.add(0, mapNow);
                    // A positive debt shows the due date and the pay panel; for example "0.00"
                    // parses to 0 and shows the cleared panel instead.
                    if (StringUtil.toDouble(totaldebt) > 0) {
                        tvRefundTitle.setText("最后还款日" + dueday);
                        line_refund_content.setVisibility(View.VISIBLE);
                        line_refund_clear.setVisibility(View.GONE);
                    } else {
                        line_refund_content.setVisibility(View.GONE);
                        line_refund_clear.setVisibility(View.VISIBLE);
                    }
                    tv_refund_title_time.setVisibility(View.GONE);
                } else {
                    tv_refund_title_time.setVisibility(View.VISIBLE);
                    line_refund_content.setVisibility(View.VISIBLE);
                    line_refund_clear.setVisibility(View.GONE);
                    //处理未出账单
                    tvRefundTitle.setText("未出账单金额");
                    tv_refund_title_time.setText("最后还款日" + dueday);

                }
                tvRefundCount.setText(totaldebt);
                //处理账单列表
                switch (action) {
                    case 1:
                        xrcRefund.setVisibility(View.VISIBLE);
                        findViewById(R.id.viewStub_refund_null).setVisibility(View.GONE);
                        billlist.clear();
                        billlist.addAll(data.getDetaillist());
                        adapter.notifyDataSetChanged();
                        // The header is attached only once the list has rows, and it is removed
                        // again when a later response is empty.
                        if (!isHead) {
                            xrcRefund.addHeaderView(viewHead);
                            isHead = true;
                        }
                        break;
                    case 2:
                        xrcRefund.setVisibility(View.VISIBLE);
                        findViewById(R.id.viewStub_refund_null).setVisibility(View.GONE);
                        billlist.clear();
                        billlist.addAll(data.getDetaillist());
                        xrcRefund.refreshComplete();
                        adapter.notifyDataSetChanged();
                        if (!isHead) {
                            xrcRefund.addHeaderView(viewHead);
                            isHead = true;
                        }
                        break;
                }
            } else {
                // No bill rows: hide the list, show the empty stub, stop any refresh and detach
                // the header.
                line_refund_content.setVisibility(View.VISIBLE);
                line_refund_clear.setVisibility(View.GONE);
                xrcRefund.setVisibility(View.GONE);
                findViewById(R.id.viewStub_refund_null).setVisibility(View.VISIBLE);
                xrcRefund.refreshComplete();
                if (isHead) {
                    xrcRefund.removeHeaderView(viewHead);
                    isHead = false;
                }
            }
        } catch (NullPointerException e) {
            line_refund_content.setVisibility(View.VISIBLE);
            line_refund_clear.setVisibility(View.GONE);
            xrcRefund.setVisibility(View.GONE);
            findViewById(R.id.viewStub_refund_null).setVisibility(View.VISIBLE);
            xrcRefund.refreshComplete();
            if (isHead) {
                xrcRefund.removeHeaderView(viewHead);
                isHead = false;
            }
        }
    }

    @Override
    public void showMsg(int code, String msg) {
        // Stops the refresh spinner on every error, so a failed pull does not leave it running.
        xrcRefund.refreshComplete();
        if (!TextUtils.isEmpty(msg)) {
            if (code == 5) {
                ActivityUtil.getInstance().onNext(this, LoginVerActivity.class);
            } else {
                ToastUtil.showToast(msg);
            }
        } else {
            // When there is no message, the numeric code itself is shown as the toast text.
            ToastUtil.showToast(String.valueOf(code));
        }
    }

    @Override
    public void onRefresh() {
        // Marks the next onSuccess as a refresh so it calls refreshComplete.
        action = 2;
        prevrows = "";
        getData();
    }

    @Override
    public void onLoadMore() {

    }
}
