/*
 * Runs the step where a company confirms the small random amount the platform paid into its
 * corporate account. initView reads the account and signer data from Intent extras and shows it.
 * The button posts the typed amount for verification. A returned payauth of 2 shows a success
 * result and at once posts an enterprise registration. The app-bar right button asks for
 * confirmation, posts a reset, then reopens CompanyBankSignVerActivity with the same data. The
 * action field records which request is in flight so showMsg can pick its failure handling, while
 * onSuccess dispatches on the request URL.
 */
package com.elvevex.tonghui.ui.activitys.sign_verify;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFullScreenActivity;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.been.BaseBean;
import com.elvevex.tonghui.model.entity.ComPayVerInfo;
import com.elvevex.tonghui.presenter.AppPresenter2;
import com.elvevex.tonghui.ui.activitys.login_register.LoginVerActivity;
import com.elvevex.tonghui.ui.view.AppView2;
import com.elvevex.tonghui.utils.ActivityManager;
import com.elvevex.tonghui.utils.ClickProxy;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.SpanForTextViewUtil;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.widget.CommomDialog;
import com.elvevex.tonghui.widget.ResultView;
import com.elvevex.tonghui.widget.wheelUtil.DateUtils;

public class CompanyPayVerActivity extends BaseFullScreenActivity implements AppView2 {

    @BindView(R.id.view_line_gold_all)
    View viewLineGoldAll;
    @BindView(R.id.view_line_gray_helf)
    LinearLayout viewLineGrayHelf;
    @BindView(R.id.view_line_gray_all)
    View viewLineGrayAll;
    @BindView(R.id.tv_com_bank_tip)
    TextView tv_com_bank_tip;
    @BindView(R.id.tv_company_ver_2)
    TextView tvCompanyVer2;
    @BindView(R.id.tv_company_ver_3)
    TextView tvCompanyVer3;
    @BindView(R.id.btn_post_per_ver)
    Button btnPostPerVer;
    @BindView(R.id.tv_com_bank_pay_tip)
    TextView tvComBankPayTip;
    @BindView(R.id.tv_com_pay_ver_tip)
    TextView tvComPayVerTip;
    @BindView(R.id.tv_sign_ver_com_bank_nm)
    TextView tvSignVerComBankNm;
    @BindView(R.id.tv_sign_ver_com_bank_code)
    TextView tvSignVerComBankCode;
    @BindView(R.id.tv_ver_com_pay_name)
    TextView tvVerComPayName;
    @BindView(R.id.edit_sign_ver_company_pay)
    EditText editSignVerCompanyPay;
    @BindView(R.id.tv_into_bankcard)
    TextView tvIntoBankcard;
    /**
     * Each of these defaults is overwritten in initView by getStringExtra, which yields null for a
     * missing extra, so the empty strings do not survive a missing key.
     */
    private String apporderid="";//业务订单号
    private String bankcardno="";//银行账号(对公账户)
    private String cardholdernm="";//持卡人姓名(对公账户)
    private String bankbranchnm="";//支行名称(对公账户)
    private String bankareacode="";//银行地区编码(对公账户)
    private String entname="";//公司名称
    private String bankname="";//银行名称(对公账户)
    private String payauthtime="";//打款时间
    /**
     * Stays -1 until a verify response arrives. It then holds the response's payauth, and is reset
     * to -1 when verification fails. The ResultView click only finishes this screen when it is 2.
     */
    private int payauth=-1;
    /**
     * Set from the input box on each button press and sent as typed.
     */
    private String amount="";//打款金额
    /**
     * Never read from the Intent; this fixed value is sent with every registration request.
     */
    private String legalidtype="0";//证件类型
    private String contactmobile="";//联系手机号
    private String corpbankareaname="";//银行地区编码名称(对公账户)
    private String legalidno="";//法人身份证号码
    private String legalperson="";//法人姓名
    private String regcode="";//营业执照编码
    private AppPresenter2<CompanyPayVerActivity> presenter;

    private Gson gson;
    private SpanForTextViewUtil spanForTextViewUtil;
    private ResultView resultView;
    private ClickProxy clickProxy;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_company_pay_ver;
    }

    @Override
    protected void initView() {
        // Closes any open instance of the two earlier company steps, so this screen replaces them
        // in the back stack.
        ActivityManager.getInstance().finishSingleActivityByClass(CompanyBankSignVerActivity.class);
        ActivityManager.getInstance().finishSingleActivityByClass(CompanySignVerActivity.class);
        setAppBarRightTitle(getResources().getString(R.string.sign_ver_company_reset));
        txtAppBarRight.setTextColor(getResources().getColor(R.color.gold_ccba));
        clickProxy=new ClickProxy(this);
        presenter=new AppPresenter2<>(this,this);
        gson=new Gson();
        // Styles the step indicator: the gold full line is shown, the gray half line is hidden,
        // the gray full line gets a gold background, and both later step circles turn gold.
        // CompanySignVerActivity instead shows the gray lines.
        viewLineGoldAll.setVisibility(View.VISIBLE);
        viewLineGrayHelf.setVisibility(View.GONE);
        viewLineGrayAll.setBackground(getResources().getDrawable(R.drawable.shapa_line_2_gold_all));
        viewLineGrayAll.setVisibility(View.VISIBLE);
        tvCompanyVer2.setBackground(getResources().getDrawable(R.drawable.shape_circle_gold));
        tvCompanyVer3.setBackground(getResources().getDrawable(R.drawable.shape_circle_gold));
        tvCompanyVer2.setTextColor(getResources().getColor(R.color.gray_393d3f));
        tvCompanyVer3.setTextColor(getResources().getColor(R.color.gray_393d3f));
        tv_com_bank_tip.setTextColor(getResources().getColor(R.color.gray_393d3f));
        tvComBankPayTip.setTextColor(getResources().getColor(R.color.gray_393d3f));

        apporderid=getIntent().getStringExtra("apporderid");
        bankcardno=getIntent().getStringExtra("bankcardno");
        entname=getIntent().getStringExtra("entname");
        payauthtime=getIntent().getStringExtra("payauthtime");
        bankname=getIntent().getStringExtra("bankname");
        cardholdernm=getIntent().getStringExtra("cardholdernm");
        bankbranchnm=getIntent().getStringExtra("bankbranchnm");
        bankareacode=getIntent().getStringExtra("bankareacode");
        // The registration fields come from the account's signer extras ("entidno", "corpsigner",
        // "corpsigneridno", "corpsignerphone"), not from "legalperson" or "legalidno". intoComBank
        // writes them back under the same keys.
        regcode=getIntent().getStringExtra("entidno");
        legalperson=getIntent().getStringExtra("corpsigner");
        legalidno=getIntent().getStringExtra("corpsigneridno");
        contactmobile=getIntent().getStringExtra("corpsignerphone");
        corpbankareaname=getIntent().getStringExtra("corpbankareaname");
        tvSignVerComBankNm.setText(bankname);
        tvSignVerComBankCode.setText(bankcardno);
        tvVerComPayName.setText(entname);
        // payauthtime is parsed by DateUtils.parseDate with an empty pattern and reformatted as
        // year-month-day hour:minute:second. The text says the platform sent an amount under 1
        // yuan that arrives in one to two working days.
        tvComPayVerTip.setText("平台已于"+DateUtils.getTransformString(DateUtils.parseDate(payauthtime,""),"yyyy年MM月dd日 HH:mm:ss")+"向贵司企业对公账户转账一笔小于1元的随机金额，到账时间1-2个工作日。请到账后输入打款金额进行校验。");

        spanForTextViewUtil=new SpanForTextViewUtil(this,tvIntoBankcard);
        // The blue span starts at the prefix length and ends at the combined length, so only the
        // appended service phone number is colored. For example, a 10-character prefix and a
        // 12-character number color characters 10 to 22.
        spanForTextViewUtil.setSpanForTextView(getString(R.string.sign_ver_company_pay_ver_1)+getString(R.string.service_tel),getString(R.string.sign_ver_company_pay_ver_1).length(),(getString(R.string.sign_ver_company_pay_ver_1)+getString(R.string.service_tel)).length(),getResources().getColor(R.color.blue_4a90e2),33);

        resultView=new ResultView(this);
        resultView.setOnClickListener(new ResultView.OnClickListener() {
            // Clicking the result only acts after a successful check: it closes any
            // CompanyBankSignVerActivity again and finishes this screen. After a failure the click
            // does nothing here.
            @Override
            public void onItemClick() {
                if(payauth==2){
                    ActivityManager.getInstance().finishSingleActivityByClass(CompanyBankSignVerActivity.class);


                    finish();
                }
            }
        });

        // Back, submit, the phone link and the reset title all go through the one ClickProxy
        // instance.
        imgAppBarLeft.setOnClickListener(clickProxy);
        btnPostPerVer.setOnClickListener(clickProxy);
        tvIntoBankcard.setOnClickListener(clickProxy);

        txtAppBarRight.setOnClickListener(clickProxy);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(spanForTextViewUtil!=null){
            spanForTextViewUtil=null;
        }

    }

    @Override
    protected void initListening() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.txt_app_bar_right:
                // Only a confirm dismisses the dialog and posts the reset.
                new CommomDialog(CompanyPayVerActivity.this, R.style.dialog,"是否重新认证？重新认证需要重新填写银行账户信息。" , "取消", "确定", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            dialog.dismiss();
                            postReset();
                        }
                    }
                }).setTitle("重新认证").show();
                break;
            case R.id.btn_post_per_ver:
                // Only an empty entry is rejected locally. Any other text, including non-numeric
                // input, goes to the server unchanged.
                amount=editSignVerCompanyPay.getText().toString();
                if(TextUtils.isEmpty(amount)){
                    ToastUtil.showToast("请输入打款金额！");
                    return;
                }
                postVer();
                break;
            case R.id.img_app_bar_left:
                finish();
                break;
            case R.id.tv_into_bankcard:
                // ACTION_DIAL only opens the dialer with the service number filled in; the user
                // still places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + getString(R.string.service_tel));
                intent.setData(data);
                startActivity(intent);
                break;
        }
    }
    //重置认证
    private void postReset() {
        // Set before posting so showMsg can tell a failed reset from a failed verify. onSuccess
        // matches on the URL instead.
        action=2;
        RequestParams params=new RequestParams(this,gson);
        params.setRequestUrl("service/base/api/m.ent.bs.auth.reset.php");
        params.addParam("apporderid",apporderid);
        // The member id comes from the "userInfo" preferences, and an empty string is sent when it
        // was never stored.
        params.addParam("memberid", SharedPreferencesUtils.getString(this,"userInfo","memberId",""));
        presenter.doPost(params,BaseBean.class);
    }

    private void intoComBank() {
        // Closes any existing bank step first, so only one instance is left after the new one
        // starts. The stored signer fields go out under the "corp" keys, and no "legalperson" or
        // "legalidno" extras are sent.
        ActivityManager.getInstance().finishSingleActivityByClass(CompanyBankSignVerActivity.class);
        Intent intent=new Intent(getApplicationContext(), CompanyBankSignVerActivity.class);
        intent.putExtra("apporderid",apporderid);
        intent.putExtra("bankcardno",bankcardno);
        intent.putExtra("cardholdernm",cardholdernm);
        intent.putExtra("bankname",bankname);
        intent.putExtra("bankbranchnm",bankbranchnm);
        intent.putExtra("corpbankareaname",corpbankareaname);
        intent.putExtra("bankareacode",bankareacode);
        intent.putExtra("entname",entname);
        intent.putExtra("entidno",regcode);
        intent.putExtra("corpsignerphone",contactmobile);
        intent.putExtra("corpsigner",legalperson);
        intent.putExtra("corpsigneridno",legalidno);
        startActivity(intent);
    }

    private void postVer() {
        action=1;
        RequestParams params=new RequestParams(this,gson);
        params.setRequestUrl("service/base/api/m.ent.bs.authpay.verify.php");
        params.addParam("apporderid",apporderid);
        params.addParam("bankcardno",bankcardno);
        params.addParam("amount",amount);
        // Sends back the original payauthtime from the Intent along with the card number and typed
        // amount. The response is parsed as ComPayVerInfo so that payauth can be read.
        params.addParam("payauthtime",payauthtime);
        params.addParam("memberid",SharedPreferencesUtils.getString(this,"userInfo","memberId",""));
        presenter.doPost(params,ComPayVerInfo.class);
    }
    /**
     * 签约注册
     */
    private void postRegister() {
        action=3;
        RequestParams params=new RequestParams(this,gson);
        params.setRequestUrl("service/base/api/m.ent.bs.register.php");
        // The contact mobile is sent both as the account and as the contact phone.
        params.addParam("account",contactmobile);//手机号
        params.addParam("entname",entname);//企业名称
        params.addParam("regcode",regcode);//营业执照注册号
        params.addParam("legalperson",legalperson);//法定代表人
        params.addParam("legalidno",legalidno);//身份证号
        params.addParam("legalidtype",legalidtype);//证件类型
        params.addParam("contactmobile",contactmobile);//联系电话
        params.addParam("memberid", SharedPreferencesUtils.getString(this,"userInfo","memberId",""));
        presenter.doPost(params,BaseBean.class);
    }
    /**
     * -1,无请求；1，对公打款校验；2，重置认证；3，签约注册
     */
    private int action=-1;
    @Override
    public void onSuccess(String action, Object info) {
        // Cleared before dispatch. On a successful verify, postRegister sets it to 3 again for the
        // registration request.
        this.action=-1;

        // The action parameter is the request URL given to setRequestUrl, not the numeric field,
        // so these strings must match the posted URLs exactly.
        if(TextUtils.equals("service/base/api/m.ent.bs.authpay.verify.php",action)){
            //对公打款校验
            ComPayVerInfo comPayVerInfo1=(ComPayVerInfo)info;
            payauth=comPayVerInfo1.getData().getPayauth();
            // Any other payauth is stored, but no result is shown and no registration is posted.
            if(payauth==2){//校验成功
                resultView.setData("认证成功","恭喜您企业认证成功！请前往订单详情页完成签约。",getResources().getColor(R.color.gray_2d),getResources().getColor(R.color.gray_2d),R.drawable.shape_gray_34_corn_6,R.drawable.sign_verify_suss_icon);
                // Posted right after the success result is set. If it fails, showMsg sees action
                // 3, which matches neither branch, so the field is only cleared.
                postRegister();
            }
        }else if(TextUtils.equals("service/base/api/m.ent.bs.register.php",action)){
            //签约注册成功后不做处理
        }else if(TextUtils.equals("service/base/api/m.ent.bs.auth.reset.php",action)){
            //重置认证
            intoComBank();
        }
    }

    @Override
    public void showMsg(String action, int state, String msg) {
        if(!TextUtils.isEmpty(msg)){
            // State 5 opens LoginVerActivity with request code 101 and stops, but only when a
            // message is present. With an empty message, state 5 falls through to the checks
            // below.
            if( state== 5){
                startActivityForResult(new Intent(CompanyPayVerActivity.this, LoginVerActivity.class),101);
                return;
            }
        }
        // After a failed verify, payauth is reset so the result click will not finish the screen,
        // and the server message is shown in the result view. Action 3 or -1 shows nothing.
        if(this.action==1){
            payauth=-1;
            resultView.setData("认证失败",msg,getResources().getColor(R.color.gray_2d),getResources().getColor(R.color.gray_2d),R.drawable.shape_gray_34_corn_6,R.drawable.sign_verify_fail_icon);
        }else if(this.action==2){
            //重置认证
            ToastUtil.showToast(msg);
        }
        // Cleared so the next callback is not handled under a stale request type.
        this.action=-1;
    }
}
