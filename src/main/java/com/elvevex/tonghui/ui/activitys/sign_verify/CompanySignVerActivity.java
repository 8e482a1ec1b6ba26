/*
 * Runs the first company verification step: it shows the enterprise name, registration code, legal
 * person and ID number passed in as Intent extras. The button posts those four values for
 * verification. Any success then starts CompanyBankSignVerActivity with every field it received,
 * including the bank and signer data that this screen only carries through. Failures show the
 * server message as a toast, open LoginVerActivity for state 5, or toast the bare state number
 * when no message is given.
 */
package com.elvevex.tonghui.ui.activitys.sign_verify;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFullScreenActivity;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.been.BaseBean;
import com.elvevex.tonghui.presenter.AppPresenter2;
import com.elvevex.tonghui.ui.activitys.login_register.LoginVerActivity;
import com.elvevex.tonghui.ui.view.AppView2;
import com.elvevex.tonghui.utils.ClickProxy;
import com.elvevex.tonghui.utils.ToastUtil;

public class CompanySignVerActivity extends BaseFullScreenActivity implements AppView2 {
    @BindView(R.id.tv_sign_ver_com_nm)
    TextView tvSignVerComNm;
    @BindView(R.id.tv_sign_ver_com_code)
    TextView tvSignVerComCode;
    @BindView(R.id.tv_sign_ver_com_per_nm)
    TextView tvSignVerComPerNm;
    @BindView(R.id.tv_sign_ver_com_per_id)
    TextView tvSignVerComPerId;
    @BindView(R.id.tv_company_ver_2)
    TextView tvCompanyVer2;
    @BindView(R.id.tv_company_ver_3)
    TextView tvCompanyVer3;
    @BindView(R.id.btn_post_per_ver)
    Button btnPostPerVer;
    @BindView(R.id.view_line_gold_all)
    View viewLineGoldAll;
    @BindView(R.id.view_line_gray_helf)
    LinearLayout viewLineGrayHelf;
    @BindView(R.id.view_line_gray_all)
    View viewLineGrayAll;


    /**
     * All of these are overwritten from Intent extras in initView and become null for a missing
     * key. Only the first four are sent in the request; the rest are forwarded to the bank step.
     */
    private String entname = "";
    private String entidno = ""; //统一社会信用代码，营业执照号
    private String legalperson = "";//法人姓名
    private String legalidno = "";//法人身份证号码
    private String apporderid = "";//业务订单号
    private String bankcardno = "";//银行账号(对公账户)
    private String cardholdernm = "";//持卡人姓名(对公账户)
    private String bankname = "";//银行名称(对公账户)
    private String bankareacode = "";//银行地区编码(对公账户)
    private String bankbranchnm = "";//支行名称(对公账户)
    private String corpbankareaname = "";//企业法人银行账号所在开户地区名称(对公账户)
    private String corpsigner = "";//企业法人银行账号所预留法人姓名(对公账户)
    private String corpsigneridno = "";//企业法人银行账号所预留法人证件号码(对公账户)
    private String corpsignerphone = "";//企业法人银行账号所预留法人手机号码(对公账户)

    private AppPresenter2<CompanySignVerActivity> presenter;
    private Gson gson;
    private ClickProxy clickProxy;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_sign_ver;
    }

    @Override
    protected void initView() {
        clickProxy = new ClickProxy(this);


        presenter = new AppPresenter2<>(this, this);
        gson = new Gson();
        // Styles the step indicator for an earlier step: the gold full line is hidden and the gray
        // lines are shown. CompanyPayVerActivity turns them gold.
        viewLineGoldAll.setVisibility(View.GONE);
        viewLineGrayHelf.setVisibility(View.VISIBLE);
        viewLineGrayAll.setVisibility(View.VISIBLE);
        // The legal person fields ("legalperson", "legalidno") and the account signer fields
        // ("corpsigner", "corpsigneridno", "corpsignerphone") are read from separate keys and kept
        // apart.
        corpsignerphone = getIntent().getStringExtra("corpsignerphone");
        corpsigneridno = getIntent().getStringExtra("corpsigneridno");
        corpsigner = getIntent().getStringExtra("corpsigner");
        entname = getIntent().getStringExtra("entname");
        entidno = getIntent().getStringExtra("entidno");
        legalperson = getIntent().getStringExtra("legalperson");
        legalidno = getIntent().getStringExtra("legalidno");
        apporderid = getIntent().getStringExtra("apporderid");
        bankcardno = getIntent().getStringExtra("bankcardno");
        cardholdernm = getIntent().getStringExtra("cardholdernm");
        bankname = getIntent().getStringExtra("bankname");
        bankbranchnm = getIntent().getStringExtra("bankbranchnm");
        bankareacode = getIntent().getStringExtra("bankareacode");
        corpbankareaname = getIntent().getStringExtra("corpbankareaname");

        tvSignVerComNm.setText(entname);
        tvSignVerComCode.setText(entidno);
        tvSignVerComPerNm.setText(legalperson);
        tvSignVerComPerId.setText(legalidno);
        imgAppBarLeft.setOnClickListener(clickProxy);
        btnPostPerVer.setOnClickListener(clickProxy);

    }

    @Override
    protected void initListening() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_post_per_ver:
                // No local check is made, so empty or null values are posted as they are and
                // judged by the server.
                postVer();
                break;
            case R.id.img_app_bar_left:
                finish();
                break;
        }
    }

    /**
     * 企业四要素认证
     */
    private void postVer() {
        RequestParams params = new RequestParams(this, gson);
        params.setRequestUrl("service/base/api/m.ent.bs.id4.verify.php");
        params.addParam("entname", entname);//公司名称
        params.addParam("entidno", entidno);//统一社会信用代码或营业执照编号
        params.addParam("legalperson", legalperson);//法定代表人姓名
        params.addParam("legalidno", legalidno);//法定代表人身份证号
        presenter.doPost(params, BaseBean.class);
    }

    @Override
    public void onSuccess(String action, Object info) {
        // The action argument is ignored: any success from this screen opens the bank step. This
        // screen is not finished here; CompanyPayVerActivity closes it later through
        // ActivityManager.
        Intent intent = new Intent(this, CompanyBankSignVerActivity.class);
        intent.putExtra("apporderid", apporderid);
        intent.putExtra("bankcardno", bankcardno);
        intent.putExtra("legalidno", legalidno);
        intent.putExtra("legalperson", legalperson);
        intent.putExtra("cardholdernm", cardholdernm);
        intent.putExtra("bankname", bankname);
        intent.putExtra("bankbranchnm", bankbranchnm);
        intent.putExtra("bankareacode", bankareacode);
        intent.putExtra("entname", entname);
        intent.putExtra("entidno", entidno);
        // Both the legal person and the signer extras are forwarded, so the later steps receive
        // either set under its own key.
        intent.putExtra("corpsignerphone", corpsignerphone);
        intent.putExtra("corpsigner", corpsigner);
        intent.putExtra("corpsigneridno", corpsigneridno);
        intent.putExtra("corpbankareaname", corpbankareaname);
        startActivity(intent);
    }

    @Override
    public void showMsg(String action, int state, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            // State 5 with a message opens LoginVerActivity with request code 101 and shows no
            // toast.
            if (state == 5) {
                startActivityForResult(new Intent(CompanySignVerActivity.this, LoginVerActivity.class), 101);
                return;
            }
            ToastUtil.showToast(msg);
        } else {
            // With no message, the numeric state is shown instead.
            ToastUtil.showToast(String.valueOf(state));
        }
    }
}
