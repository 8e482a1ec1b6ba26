/*
 * Shows an order's contract summary passed in by intent and, when the user taps the contract
 * button, runs two chained server requests before opening the signing screen. The first request
 * refreshes the member's signing certificate status; only when that reply reports status 5 does
 * onSuccess start the second request, which fetches a contract signing URL for the order. Both
 * requests report through the same onSuccess callback, so the postMode field, set just before each
 * doPost, decides how a reply is parsed. Errors from either request go to showMsg.
 */
package com.elvevex.tonghui.ui.activitys.sign;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseActivity;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.entity.ContractInfo;
import com.elvevex.tonghui.model.entity.SendVerInfo;
import com.elvevex.tonghui.presenter.AppPresenter;
import com.elvevex.tonghui.ui.activitys.login_register.LoginVerActivity;
import com.elvevex.tonghui.ui.view.AppView;
import com.elvevex.tonghui.utils.ActivityManager;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.LogUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.utils.httpUtils.BaseModel;

import java.util.Map;

public class ContractActivity extends BaseActivity implements AppView {


    @BindView(R.id.image_test_back)
    ImageView imageTestBack;
    @BindView(R.id.tv_contract_name)
    TextView tvContractName;
    @BindView(R.id.tv_contract_code)
    TextView tvContractCode;
    @BindView(R.id.tv_contract_car_name)
    TextView tvContractCarName;
    @BindView(R.id.tv_contract_time)
    TextView tvContractTime;
    @BindView(R.id.tv_contract_shop)
    TextView tvContractShop;
    @BindView(R.id.btn_contract)
    Button btnContract;
    private String nameCar = "";
    private String typeCar = "";
    private String carShop = "";
    private String carTime = "";
    private String carPrice = "";

    private String refdocno = "";
    private String orderid = "";
    private String stage = "1";
    private String orderno = "";
    private String paydetaillist = "";
    private String paydetaillistLit = "";
    private String couponPrice = "";
    private String image = "";
    private String dayPrice = "";
    private String totalPrice = "";
    private String refservicefee = "0";
    private String codeId = "";
    private String name = "";
    /**
     * Selects the reply parser in onSuccess: 1 for the certificate refresh and 2 for the contract
     * URL, set by each request method just before it posts.
     */
    private int postMode = 1;
    /**
     * Last certificate status read from the server; only the value 5 lets the flow go on to
     * contract creation.
     */
    private int bestsignstatus=4;
    private String contractsignurl="";
    private String contractstatus="";

    @Override
    protected void initView() {
        // The presenter hands replies back to this activity through the AppView callbacks
        // onSuccess and showMsg.
        presenter = new AppPresenter(this, this);
        orderid = getIntent().getStringExtra("orderid");
        paydetaillist = getIntent().getStringExtra("paydetaillist");
        paydetaillistLit = getIntent().getStringExtra("paydetaillistLit");
        totalPrice = getIntent().getStringExtra("totalPrice");
        carShop = getIntent().getStringExtra("carShop");
        nameCar = getIntent().getStringExtra("nameCar");
        typeCar = getIntent().getStringExtra("typeCar");
        carTime = getIntent().getStringExtra("carTime");
        codeId = getIntent().getStringExtra("codeId");
        name = getIntent().getStringExtra("name");
        tvContractName.setText(name);
        tvContractCode.setText(codeId);
        tvContractCarName.setText(nameCar + typeCar);
        // Requires the carShop extra to be present; the label prefix and every space are removed,
        // so "用车门店: 中心 店" becomes "中心店".
        tvContractShop.setText(carShop.replace("用车门店:", "").replace(" ", ""));
        tvContractTime.setText(carTime);
        btnContract.setOnClickListener(this);
        imageTestBack.setOnClickListener(this);
    }

    private AppPresenter presenter;

    @Override
    protected void initListening() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().killActivity(this);
    }

    @Override
    protected int getLayoutId() {
        // Registers the activity with ActivityManager when the layout is requested; onDestroy
        // removes it again.
        ActivityManager.getInstance().addActivity(this);
        return R.layout.activity_contract;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_contract:
                getStat();
                break;
            case R.id.image_test_back:
                finish();
                break;
        }
    }

    /**
     * 刷新签约证书状态
     */
    private void getStat() {
        Map<String, String> params = RequestParams.getRequestParams(this);
        // The member id comes from the userInfo preferences and falls back to an empty string when
        // it is absent.
        params.put("memberid", SharedPreferencesUtils.getString(this,"userInfo","memberId",""));
        // Set before doPost so that the reply is parsed as a certificate status.
        postMode = 1;
        presenter.doPost(params, "service/base/api/m.my.bs.cert.refresh.php");
    }
    /**
     * 获取合同链接
     */
    private void getStatUrl() {
        Map<String, String> params = RequestParams.getRequestParams(this);
        params.put("memberid", SharedPreferencesUtils.getString(this,"userInfo","memberId",""));
        // Set to 2 so that onSuccess parses the reply as contract info rather than as a
        // certificate status.
        postMode = 2;
        params.put("orderid",orderid );
        presenter.doPost(params, "service/deepdriving/api/m.order.contract.create.php");
    }

    @Override
    public void onSuccess(BaseModel baseModel) {
        LogUtil.e("111111114", baseModel);
        CommonUtil commonUtil = new CommonUtil();
        Gson gson = new Gson();
        switch (postMode) {
            case 1:
                SendVerInfo statInfo = gson.fromJson(commonUtil.getObjectStr(gson, baseModel),SendVerInfo.class);
                bestsignstatus = statInfo.getData().getBestsignstatus();
                // Any status other than 5 ends the flow with an in-progress toast, and the user
                // must tap the button again to re-check.
                if (bestsignstatus==5){
                    getStatUrl();
                }else {
                    ToastUtil.showToast("证书申请中");
                }
                break;
            case 2:
                ContractInfo contractInfo=gson.fromJson(commonUtil.getObjectStr(gson, baseModel),ContractInfo.class);
                contractsignurl = contractInfo.getData().getContractsignurl();
                // Forwards the order and payment extras received in initView, plus the new signing
                // URL, to SingContractActivity; this activity is not finished and stays on the
                // back stack.
                Intent intent = new Intent(this, SingContractActivity.class);
                intent.putExtra("orderid", orderid);
                intent.putExtra("totalPrice", totalPrice);
                intent.putExtra("paydetaillist", paydetaillist);
                intent.putExtra("paydetaillistLit", paydetaillistLit);
                intent.putExtra("url", contractsignurl);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void showMsg(int i, String s) {
        if (!TextUtils.isEmpty(s)) {
            // Code 5 with a message opens the verification login screen and shows no toast; an
            // empty message shows the numeric code instead.
            if (i == 5) {
                ActivityUtil.getInstance().onNext(this, LoginVerActivity.class);
                return;
            }
            ToastUtil.showToast(s);
        } else {
            ToastUtil.showToast(String.valueOf(i));
        }
    }
}
