/*
 * Order-detail screen for paying the sign amount on a finance order, either by personal payment
 * through a payment screen or by confirming a company bank transfer. initView posts the
 * order-detail request, and onSuccess fills the amount and shows one of the two payment sections
 * based on corpflag. The pay button checks the typed amount against the loaded sign amount before
 * opening RefundPayActivity. It also sets isReset so onResume reloads the detail when the user
 * returns. The company-transfer button posts a confirmation, and success closes the screen.
 */
package com.elvevex.tonghui.ui.activitys.financeBuy.pay;

import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFullScreenActivity;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.been.BaseBean;
import com.elvevex.tonghui.model.entity.FinanceOrderDetialInfo;
import com.elvevex.tonghui.presenter.AppPresenter2;
import com.elvevex.tonghui.ui.activitys.login_register.LoginVerActivity;
import com.elvevex.tonghui.ui.activitys.testDrive.pay.RefundPayActivity;
import com.elvevex.tonghui.ui.view.AppView2;
import com.elvevex.tonghui.utils.ClickProxy;
import com.elvevex.tonghui.utils.SpanForTextViewUtil;
import com.elvevex.tonghui.utils.ToastUtil;

public class DownpaymentActivity extends BaseFullScreenActivity implements AppView2 {


    @BindView(R.id.downpay_price)
    TextView downpayPrice;
    @BindView(R.id.tv_edit_price_count)
    EditText editPriceCount;
    @BindView(R.id.line_pay_car)
    LinearLayout linePayCar;
    @BindView(R.id.btn_finance_order)
    Button btnFinanceOrder;
    @BindView(R.id.line_per_downpay)
    LinearLayout linePerDownpay;
    private ClickProxy clickProxy;
    @BindView(R.id.scr)
    ScrollView scr;
    @BindView(R.id.cl_root)
    ConstraintLayout clRoot;
    private Intent intent;

    private AppPresenter2<DownpaymentActivity> presenter;
    private Gson gson;

    private String orderid;
    @BindView(R.id.tv_com_downpay_nm)
    TextView tvComDownpayNm;
    @BindView(R.id.tv_com_downpay_bank_code)
    TextView tvComDownpayBankCode;
    @BindView(R.id.tv_com_downpay_bank_nm)
    TextView tvComDownpayBankNm;
    @BindView(R.id.tv_com_down_tip)
    TextView tvComDownTip;
    @BindView(R.id.btn_com_dowmpay)
    Button btnComDowmpay;
    @BindView(R.id.line_com_downpay)
    LinearLayout lineComDownpay;
    private int fundtype = -1;
    private boolean isReset = false;
    /**
     * Upper bound for a payment, taken from the detail response; until it arrives it stays "0.00",
     * so any positive amount typed before then fails the greater-than check.
     */
    private String bond1 = "0.00";//签约打款金额
    private String caseid = "";
    /**
     * Overwritten with the user's typed text on each pay click, commas included, and forwarded as
     * payamount.
     */
    private String bond1unpaid = "0.00";//尾款金额
    private SpanForTextViewUtil spanForTextViewUtil;
    private String companybankname = "";//公司银行名称
    private String companyaccountno = "";//公司账号
    private String companyaccountnm = "";//公司账户户名
    /**
     * -1 until the detail loads; only 1 and 2 change which section is shown.
     */
    private int corpflag = -1;//是否对公打款

    @Override
    protected int getLayoutId() {
        return R.layout.activity_downpayment;
    }

    @Override
    protected void initListening() {

    }

    @Override
    protected void initView() {
        setAppBarStyle(AppBarStyle.GRAY_34);
        setAppBarTitle("订单详情");
        orderid = getIntent().getStringExtra("orderid");
        presenter=new AppPresenter2<>(this,this);
        gson=new Gson();
        // The request is sent before the click listeners are set up; its answer comes later
        // through onSuccess.
        getData();

        clickProxy = new ClickProxy(this);
        imgAppBarLeft.setOnClickListener(clickProxy);
        btnFinanceOrder.setOnClickListener(clickProxy);
        tvComDownTip.setOnClickListener(clickProxy);
        btnComDowmpay.setOnClickListener(clickProxy);
    }

    private void getData() {
        RequestParams params = new RequestParams(this, gson);
        params.setRequestUrl("service/nbs/api/m.apporder.get.php");
        params.addParam("apporderid", orderid);

        presenter.doPost(params, FinanceOrderDetialInfo.class);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_app_bar_left:
                finish();
                break;
            case R.id.btn_finance_order:
                Intent btn_intent = new Intent(this, RefundPayActivity.class);
                // Trimmed text from the editable field, prefilled by onSuccess with the full sign
                // amount.
                bond1unpaid = editPriceCount.getText().toString().trim();
                if (TextUtils.isEmpty(bond1unpaid)) {
                    ToastUtil.showToast("支付金额不能为空");
                    return;
                }
                try {
                    // Only a format check; the value is parsed again below with the same comma
                    // stripping.
                    Double.parseDouble(bond1unpaid.replace(",", ""));
                } catch (NumberFormatException e) {
                    ToastUtil.showToast("支付金额格式不正确");
                    return;
                }
                if (Double.parseDouble(bond1unpaid.replace(",", "")) <= 0) {
                    ToastUtil.showToast("支付金额不能小于0");
                    return;
                }
                // Example: bond1 "10,000.00" becomes 10000.0; typing "12,000" is rejected, while
                // "5,000" passes and is sent as "5,000" because the stored text keeps its commas.
                if (Double.parseDouble(bond1unpaid.replace(",", "")) > Double.parseDouble(bond1.replace(",", ""))) {
                    ToastUtil.showToast("支付金额不能大于未支付金额");
                    return;
                }
                // Fixed values forwarded to RefundPayActivity; isReset makes onResume reload the
                // order so the amounts show the payment.
                fundtype = 5;
                isReset = true;
                btn_intent.putExtra("fundtype", fundtype);
                btn_intent.putExtra("caseid", caseid);
                btn_intent.putExtra("stage", "1");
                btn_intent.putExtra("payamount", bond1unpaid);
                startActivity(btn_intent);
                break;
            // ACTION_DIAL only opens the dialer with the service number filled in; it places no
            // call.
            case R.id.tv_com_down_tip:
                Intent telIntent = new Intent(Intent.ACTION_DIAL);
                telIntent.setData(Uri.parse("tel:" + getString(R.string.service_tel)));
                startActivity(telIntent);
                break;
            case R.id.btn_com_dowmpay:
                comanyPay();
                break;
        }
    }

    /**
     * 对公打款确认
     */
    private void comanyPay() {
        // Uses caseid from the last detail response, which is "" if that response has not arrived;
        // onSuccess finishes the screen on success.
        RequestParams params = new RequestParams(this, gson);
        params.setRequestUrl("service/nbs/api/m.apporder.corp.pay.ok.php");
        params.addParam("apporderid", orderid);
        params.addParam("caseid", caseid);

        presenter.doPost(params, BaseBean.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isReset) {
            isReset = false;
            getData();
        }
    }


    @Override
    public void onSuccess(String url, Object data) {
        // Responses are told apart only by the url string, which must match the ones posted in
        // getData and comanyPay exactly.
        if (TextUtils.equals(url, "service/nbs/api/m.apporder.get.php")) {
            FinanceOrderDetialInfo detialInfo = (FinanceOrderDetialInfo) data;
            FinanceOrderDetialInfo.DataBean detialBean = detialInfo.getData();
            bond1 = detialBean.getSignpayamount();
            caseid = detialBean.getCaseid();
            downpayPrice.setText(bond1);
            corpflag = detialBean.getCorpflag();//是否对公打款 1对公打款 2个人打款
            // Prefilling with the full amount means an unedited submit pays it all; an equal
            // amount passes the greater-than check.
            editPriceCount.setText(bond1);
            // For any corpflag other than 1 or 2, both sections keep the visibility the layout
            // gave them.
            if (corpflag == 1) {//是个对公打款
                companyaccountnm = detialBean.getCompanyaccountnm();
                companyaccountno = detialBean.getCompanyaccountno();
                companybankname = detialBean.getCompanybankname();
                linePerDownpay.setVisibility(View.GONE);
                lineComDownpay.setVisibility(View.VISIBLE);
                tvComDownpayNm.setText(companyaccountnm);
                tvComDownpayBankCode.setText(companyaccountno);
                tvComDownpayBankNm.setText(companybankname);
                spanForTextViewUtil = new SpanForTextViewUtil(this, tvComDownTip);
                // The span runs from the end of the prompt text to the end of the joined string,
                // so only the phone number is coloured; with a 10-character prompt and an 11-digit
                // number it covers 10 to 21.
                spanForTextViewUtil.setSpanForTextView(getString(R.string.sign_ver_company_pay_ver_1)
                        + getString(R.string.service_tel),
                        getString(R.string.sign_ver_company_pay_ver_1).length(), (getString(R.string.sign_ver_company_pay_ver_1) + getString(R.string.service_tel)).length(),
                        getResources().getColor(R.color.blue_4a90e2), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else if (corpflag == 2) {//个人打款
                linePerDownpay.setVisibility(View.VISIBLE);
                lineComDownpay.setVisibility(View.GONE);
            }
        } else if (TextUtils.equals(url, "service/nbs/api/m.apporder.corp.pay.ok.php")) {
            // A successful company-transfer confirmation closes the screen.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (spanForTextViewUtil!=null) {
            spanForTextViewUtil=null;
        }
    }

    @Override
    public void showMsg(String url, int errCode, String errMsg) {
        if (!TextUtils.isEmpty(errMsg)) {
            // Error code 5 with a message opens login verification for a result, with request code
            // 101.
            if (errCode == 5) {
                startActivityForResult(new Intent(this, LoginVerActivity.class), 101);
            } else {
                ToastUtil.showToast(errMsg);
            }
        } else {
            ToastUtil.showToast(errMsg);
        }
    }
}
