/*
 * Shows the contracts of one application order as a list loaded from the server. Tapping an
 * unsigned contract opens a face-verification signing web page, and tapping any other contract
 * opens it as a PDF. The app bar's right icon dials a sales phone number. initView reads the order
 * id from the intent, sets up the list and sends the request. onSuccess refills the list that was
 * handed to the adapter. Opening a signing page sets isReset, so onResume fetches the list once
 * more on return and shows the new sign status. Request errors go to showMsg, where code 5 opens
 * the login screen.
 */
package com.elvevex.tonghui.ui.activitys.financeBuy;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFullScreenActivity;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.entity.ContractListInfo;
import com.elvevex.tonghui.presenter.AppPresenter2;
import com.elvevex.tonghui.ui.activitys.FaceVerifyWebActivity;
import com.elvevex.tonghui.ui.activitys.login_register.LoginVerActivity;
import com.elvevex.tonghui.ui.activitys.sign.PDFActivity;
import com.elvevex.tonghui.ui.adapter.ContractAdapter;
import com.elvevex.tonghui.ui.view.AppView2;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.ClickProxy;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.widget.LinearLayoutManagerWrapperManager;

import java.util.ArrayList;
import java.util.List;

public class ContractListActivity extends BaseFullScreenActivity implements AppView2 {
    @BindView(R.id.xrc_contract)
    XRecyclerView xrcContract;
    @BindView(R.id.cl_root)
    ConstraintLayout clRoot;

    /**
     * Number that dialPhone calls until a successful response brings a non-empty sales phone.
     */
    private String phone = "400-000-0000";

    private ContractAdapter adapter;
    private ClickProxy clickProxy;
    private AppPresenter2<ContractListActivity> presenter;
    private Gson gson;
    /**
     * Order id taken from the launching intent and sent with every list request.
     */
    private String apporderid = "";
    private String url = "";
    /**
     * Set when a signing page is opened; onResume clears it and reloads once.
     */
    private boolean isReset = false;

    /**
     * The same list instance is given to the adapter, so it is always cleared and refilled in
     * place, never replaced.
     */
    private List<ContractListInfo.DataBean.ContractlistBean> contractlist = new ArrayList<>();

    @Override
    protected void initView() {
        setAppBarTitle("合同列表");
        setAppBarStyle(AppBarStyle.GRAY_34);
        setImgAppBarRightIconResource(R.drawable.cell_white_2);
        presenter = new AppPresenter2<>(this, this);
        gson = new Gson();
        clickProxy = new ClickProxy(ContractListActivity.this);
        apporderid = getIntent().getStringExtra("apporderid");
        initXRC();

        imgAppBarLeft.setOnClickListener(clickProxy);
        imgAppBarRight.setOnClickListener(clickProxy);
        // First load; later loads happen only in onResume after a signing page was opened.
        getData();
    }

    private void getData() {
        RequestParams requestParams = new RequestParams(this, gson);
        requestParams.setRequestUrl("service/nbs/api/m.apporder.contract.list.php");
        requestParams.addParam("apporderid", apporderid);
        requestParams.addParam("memberid",
                SharedPreferencesUtils.getString(this, "userInfo", "memberId", ""));
        presenter.doPost(requestParams, ContractListInfo.class);
    }

    private void initXRC() {
        xrcContract.setLayoutManager(new LinearLayoutManagerWrapperManager(this,
                LinearLayoutManager.VERTICAL, false));
        xrcContract.setHasFixedSize(true);
        xrcContract.setLoadingMoreProgressStyle(25);
        xrcContract.setRefreshProgressStyle(25);
        xrcContract.setPullRefreshEnabled(false);
        xrcContract.setLoadingMoreEnabled(false);
        // Keeps a single adapter bound to contractlist if the list setup runs again.
        if (adapter == null) {
            adapter = new ContractAdapter(this, contractlist);
        }
        xrcContract.setAdapter(adapter);
        adapter.setOnItemClickListener(new ContractAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Any sign status other than 0 takes the signed branch and opens the contract link
                // as a PDF.
                if (contractlist.get(position).getSignstatus() == 0) { // 未签
                    // Flag the return from signing so onResume fetches the updated sign status.
                    isReset = true;
                    url = contractlist.get(position).getSignurl();
                    ActivityUtil.getInstance().onNext(getApplicationContext(), FaceVerifyWebActivity.class,
                            "url", url);
                } else { // 已签
                    url = contractlist.get(position).getContractlinkurl();
                    ActivityUtil.getInstance().onNext(getApplicationContext(), PDFActivity.class, "url", url);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the flag before fetching limits this to one reload per return from a signing
        // page.
        if (isReset) {
            isReset = false;
            getData();
        }
    }

    @Override
    protected void initListening() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_contract_list;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the right icon is handled here; every other id is left to super.onClick.
        switch (v.getId()) {
            case R.id.img_app_bar_right:
                dialPhone();
                break;
        }
    }

    public void dialPhone() {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    @Override
    public void onSuccess(String url, Object object) {
        // Responses are told apart by request URL; only the contract list request is handled.
        if (TextUtils.equals(url, "service/nbs/api/m.apporder.contract.list.php")) {
            ContractListInfo contractListInfo = (ContractListInfo) object;
            if (contractListInfo != null && contractListInfo.getData() != null) {
                // An empty sales phone keeps the previous number.
                if (!TextUtils.isEmpty(contractListInfo.getData().getSalesphone())) {
                    phone = contractListInfo.getData().getSalesphone();
                }
                // Replace the rows instead of appending, so a reload after signing does not
                // duplicate contracts.
                contractlist.clear();
                contractlist.addAll(contractListInfo.getData().getContractlist());
                adapter.notifyDataSetChanged();
            } else {
                ToastUtil.showToast("暂无数据!");
            }
        }
    }

    @Override
    public void showMsg(String url, int code, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            // Code 5 opens the login screen with request code 101; any other code only shows the
            // message.
            if (code == 5) {
                startActivityForResult(new Intent(this, LoginVerActivity.class), 101);
            } else {
                ToastUtil.showToast(msg);
            }
        } else {
            ToastUtil.showToast(msg);
        }
    }
}
