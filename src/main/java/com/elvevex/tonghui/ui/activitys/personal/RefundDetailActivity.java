/*
 * Refund-detail screen: sets its title text, creates an AppPresenter and a Gson, and finishes when
 * the back image is tapped. It registers itself with ActivityManager when its layout id is
 * requested and unregisters in onDestroy.
 */
package com.elvevex.tonghui.ui.activitys.personal;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseActivity;
import com.elvevex.tonghui.presenter.AppPresenter;
import com.elvevex.tonghui.ui.view.AppView;
import com.elvevex.tonghui.utils.ActivityManager;
import com.elvevex.tonghui.utils.ClickProxy;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.utils.httpUtils.BaseModel;
import com.elvevex.tonghui.widget.PairView;

/**
 * 退款单-详情
 */
public class RefundDetailActivity extends BaseActivity implements View.OnClickListener, AppView {

    @BindView(R.id.txt_amount) TextView txtAmount;
    @BindView(R.id.pv_refund_agency) PairView pvRefundAgency;
    @BindView(R.id.pv_refund_time) PairView pvRefundTime;
    private AppPresenter<RefundDetailActivity> presenter;
    private Gson gson;

    @Override protected void initView() {
        TextView textTitle = findViewById(R.id.text_test_title);
        textTitle.setText(R.string.title_refund_detail);
        presenter=new AppPresenter<RefundDetailActivity>(this,this);
        gson=new Gson();
    }

    @Override protected void initListening() {
        // The back image is the only clickable view, wrapped in ClickProxy, and clicks reach
        // onClick below.
        findViewById(R.id.image_test_back).setOnClickListener(new ClickProxy(this));
    }

    @Override protected int getLayoutId() {
        // Registration happens inside getLayoutId, so it takes place whenever the base class asks
        // for the layout; onDestroy removes the entry before the base teardown.
        ActivityManager.getInstance().addActivity(this);
        return R.layout.activity_refund_detail;
    }

    @Override protected void onDestroy() {
        ActivityManager.getInstance().killActivity(this);
        super.onDestroy();
    }

    @Override public void onClick(View view) {
        if (view.getId() == R.id.image_test_back) {
            finish();
        }
    }

    /**
     * A non-empty message is shown as a toast, and otherwise the numeric tag is shown.
     */
    @Override public void showMsg(int tag, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(msg);
        } else {
            ToastUtil.showToast(String.valueOf(tag));
        }
    }

    @Override public void onSuccess(BaseModel model) {

    }
}
