/*
 * Shows one finance order, loaded by the order id passed in the launching intent, and sends the
 * user to the next step allowed by the status the server returns. initView wires every clickable
 * view and calls getData, which posts through the presenter. onSuccess dispatches on the request
 * URL: setData copies the order into the views and into plain fields, and setStatusView then picks
 * which rows and which action button label to show. onClick reads those same fields (status,
 * bestsignstatus, agreeflag, corpflag, payauth), so every click acts on the last order loaded.
 * Leaving for a step sets isReset so onResume reloads the order on return, and a response with
 * code 5 opens login and reloads once login succeeds.
 */
package com.elvevex.tonghui.ui.activitys.financeBuy;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFullScreenActivity;
import com.elvevex.tonghui.config.Constant;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.entity.AgreeSignInfo;
import com.elvevex.tonghui.model.entity.FinanceOrderDetialInfo;
import com.elvevex.tonghui.presenter.AppPresenter2;
import com.elvevex.tonghui.ui.activitys.FaceVerifyWebActivity;
import com.elvevex.tonghui.ui.activitys.financeBuy.pay.DownpaymentActivity;
import com.elvevex.tonghui.ui.activitys.login_register.LoginVerActivity;
import com.elvevex.tonghui.ui.activitys.sign_verify.CompanyPayVerActivity;
import com.elvevex.tonghui.ui.activitys.sign_verify.CompanySignVerActivity;
import com.elvevex.tonghui.ui.activitys.sign_verify.PersonSignVerActivity;
import com.elvevex.tonghui.ui.view.AppView2;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.utils.ToastUtil;

/**
 * Implements AppView2 so the presenter can hand responses back through onSuccess and showMsg.
 */
public class FinanceOrderDetailActivity extends BaseFullScreenActivity implements AppView2 {

    /**
     * Intent extra key for the order id; initView reads it once, and every request and every
     * screen opened from here reuses that id.
     */
    public static final String EXTRA_APP_ORDER_ID = "apporderid";

    @BindView(R.id.tv_finance_order_name)
    TextView tvFinanceOrderName;
    @BindView(R.id.im_finance_car)
    ImageView imFinanceCar;
    @BindView(R.id.tv_finance_car_name)
    TextView tvFinanceCarName;
    @BindView(R.id.tv_finance_car_type)
    TextView tvFinanceCarType;
    @BindView(R.id.tv_finance_car_color)
    TextView tvFinanceCarColor;
    @BindView(R.id.tv_finance_car_reprice)
    TextView tvFinanceCarReprice;
    @BindView(R.id.txt_car_down_payment_title)
    TextView txtCarDownPaymentTitle;
    @BindView(R.id.txt_car_down_payment)
    TextView txtCarDownPayment;
    @BindView(R.id.tv_margin)
    TextView tvMargin;
    @BindView(R.id.tv_margin_rat)
    TextView tvMarginRat;
    @BindView(R.id.v_car_margin_bar)
    View vCarMarginBar;
    @BindView(R.id.txt_car_rent)
    TextView txtCarRent;
    @BindView(R.id.txt_car_loans_period)
    TextView txtCarLoansPeriod;
    @BindView(R.id.txt_car_fee_title)
    TextView txtCarFeeTitle;
    @BindView(R.id.txt_car_fee)
    TextView txtCarFee;
    @BindView(R.id.tv_rent_total)
    TextView tvRentTotal;
    @BindView(R.id.line_finance_info_show)
    LinearLayout lineFinanceInfoShow;
    @BindView(R.id.im_pro_type)
    ImageView imProType;
    @BindView(R.id.tv_pro_type_name)
    TextView tvProTypeName;
    @BindView(R.id.tv_remain)
    TextView tvRemain;
    @BindView(R.id.tv_pro_modify)
    TextView tvProModify;
    @BindView(R.id.rl_plan_price_info)
    LinearLayout rlPlanPriceInfo;
    @BindView(R.id.rela_pick_car_infot_show)
    RelativeLayout relaPickCarInfotShow;
    @BindView(R.id.rela_order_contract_show)
    RelativeLayout relaOrderContractShow;
    @BindView(R.id.rela_order_repay_show)
    RelativeLayout relaOrderRepayShow;
    @BindView(R.id.btn_finance_order)
    Button btnFinanceOrder;
    @BindView(R.id.tv_finance_order_des)
    TextView tvFinanceOrderDes;
    @BindView(R.id.tv_contract_new)
    TextView tv_contract_new;
    @BindView(R.id.tv_contract_new_tip)
    View tv_contract_new_tip;
    @BindView(R.id.rela_material_show)
    RelativeLayout relaMaterialShow;
    @BindView(R.id.rela_material_supplement_show)
    RelativeLayout relaMaterialSupplementShow;

    /**
     * Latest order payload; replaced only when a fetch returns non-null data, and read only inside
     * setData.
     */
    private FinanceOrderDetialInfo.DataBean data;
    private AppPresenter2<FinanceOrderDetailActivity> presenter;
    private Gson gson;
    private String apporderid = "";
    /**
     * Filled from the order in setData; until the first response arrives it stays empty, so
     * anything sent before then carries an empty case id.
     */
    private String caseid = "";
    /**
     * Set true whenever this screen hands off to a step that may change the order; onResume
     * consumes it and refetches.
     */
    private boolean isReset = false;

    /**
     * Number opened by the app bar icon; setData replaces it with the order's sales phone only
     * when that phone is non-empty.
     */
    private String phone = "400-000-0000";
    private String membername = "";
    private String memberphone = "";
    private String memberbankcardno = "";
    private String idno = ""; //身份证号号码
    private String entname = ""; //企业名称
    private String entidno = ""; //企业注册号/统一社会信用代码
    private String legalperson = ""; //法定代表人
    private String legalidno = ""; //法定代表人身份证号
    private String corpsigner = ""; //企业签署人
    private String corpsigneridno = ""; //企业签署人身份证号
    private String corpsignerphone = ""; //企业签署人手机号
    private String bankcardno = ""; //银行卡号
    private String cardholdernm = ""; //持卡人
    private String bankname = ""; //银行名称
    private String bankareacode = ""; //银行地区代码
    private String bankbranchnm = ""; //银行支行名称
    private String corpbankareaname = ""; //公司对公账户地区
    private String payauthtime = ""; //授权时间
    private String signurl = ""; //签名地址
    private String agreesignurl = ""; //协议地址
    /**
     * The -1 defaults match no status case, so before the first load the action button click falls
     * through every branch and does nothing.
     */
    private int agreeflag = -1; //协议签署状态
    private int bestsignstatus = -1; //签署认证状态
    private int corpflag = -1; //企业客户标识
    private int status = -1;
    private int payauth = -1;
    /**
     * A value of 1 or 2 makes setStatusView show the supplementary material row in statuses 3, 4,
     * 5, 6 and 7.
     */
    private int materialstatus = 0;
    /**
     * When greater than zero, the new contract label and tip are shown in statuses 5, 6 and 7.
     */
    private int newcontractcount = 0; //新合同数

    @Override
    protected int getLayoutId() {
        return R.layout.activity_finance_order_detail;
    }

    @Override
    protected void initView() {
        setAppBarStyle(AppBarStyle.GRAY_34);
        setAppBarTitle("订单详情");
        setImgAppBarRightIconResource(R.drawable.cell_white_2);

        // The presenter must exist before getData runs at the end of this method, because getData
        // posts through it.
        presenter = new AppPresenter2<>(this, this);
        gson = new Gson();
        apporderid = getIntent().getStringExtra(EXTRA_APP_ORDER_ID);

        // All of these views share CLICK_PROXY; onClick below tells them apart by view id.
        imgAppBarRight.setOnClickListener(CLICK_PROXY);
        relaPickCarInfotShow.setOnClickListener(CLICK_PROXY);
        relaOrderContractShow.setOnClickListener(CLICK_PROXY);
        relaMaterialSupplementShow.setOnClickListener(CLICK_PROXY);
        relaMaterialShow.setOnClickListener(CLICK_PROXY);
        relaOrderRepayShow.setOnClickListener(CLICK_PROXY);
        btnFinanceOrder.setOnClickListener(CLICK_PROXY);

        // Only the visibility is set here; the text is filled in by setData once the order
        // arrives.
        tvFinanceCarColor.setVisibility(View.VISIBLE);
        // First load; later loads come from onResume after a hand-off and from onActivityResult
        // after login.
        getData();
    }

    @Override
    protected void initListening() {
    }

    /**
     * Posts the order id to the order endpoint. The URL string must stay identical to the one
     * compared in onSuccess, because responses are routed by that string.
     */
    private void getData() {
        RequestParams params = new RequestParams(this, this.gson);
        params.setRequestUrl("service/nbs/api/m.apporder.get.php");
        params.addParam("apporderid", this.apporderid);
        this.presenter.doPost(params, FinanceOrderDetialInfo.class);
    }

    /**
     * Each branch relies on fields copied in setData, so decisions reflect the last successful
     * load, not the live server state.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.img_app_bar_right://拨打电话
                diallPhone(phone);
                break;
            case R.id.rela_pick_car_infot_show://提车信息
                ActivityUtil.getInstance().onNext(this, FinanceCarPickupActivity.class, "appOrderId", apporderid);
                break;
            case R.id.rela_order_contract_show://合同列表
                ActivityUtil.getInstance().onNext(this, ContractListActivity.class, "apporderid", apporderid);
                break;
            case R.id.rela_order_repay_show://还款计划
                ActivityUtil.getInstance().onNext(this, RepaymentActivity.class, "apporderid", apporderid, "caseid", caseid);
                break;
            case R.id.rela_material_show://信审资料
                // Statuses 3 to 7 open the credit material read-only; any other status, including
                // the -1 default, opens it editable.
                if (status == 3 || status == 4 || status == 5 || status == 6 || status == 7) {
                    gotoSuppleCandidateActivity(false);
                } else {
                    gotoSuppleCandidateActivity(true);
                }
                break;
            case R.id.rela_material_supplement_show://补件资料
                // Same rule as the credit material row, except that status 21 is also read-only
                // here.
                if (status == 21 || status == 3 || status == 4 || status == 5 || status == 6 || status == 7) {
                    gotoAdditionalMaterialActivity(false);
                } else {
                    gotoAdditionalMaterialActivity(true);
                }
                break;
            case R.id.btn_finance_order:
                // Set before any branch, so coming back from any step reloads the order, even when
                // no branch below matched.
                isReset = true;
                if (status == 20) {//资料补充
                    gotoAdditionalMaterialActivity(true);
                } else if (status == 1) {
                    // With bestsignstatus 5, agreeflag 2 leads to editable credit materials; any
                    // other agreeflag first fetches the agreement URL, and onSuccess then opens
                    // it. Every other bestsignstatus opens personal sign verification, though
                    // setStatusView disables the button for 3 and 4.
                    if (bestsignstatus == 5) {
                        if (agreeflag == 2) {
                            gotoSuppleCandidateActivity(true);
                        } else {
                            getAgreesignurl();
                        }
                    } else {
                        isReset = true;
                        Intent intent = new Intent(FinanceOrderDetailActivity.this, PersonSignVerActivity.class);
                        intent.putExtra("membername", membername);
                        intent.putExtra("idno", idno);
                        intent.putExtra("memberphone", memberphone);
                        intent.putExtra("apporderid", apporderid);
                        intent.putExtra("memberbankcardno", memberbankcardno);
                        startActivity(intent);
                    }
                } else if (status == 3) {//签署合同
                    // Corporate flag 2 or payauth 2 goes to the contract list. Flag 1 with payauth
                    // 0 opens company sign verification, and flag 1 with payauth 1 or 3 opens
                    // company payment verification. Any other pair, for example flag 1 with
                    // payauth 4, starts nothing.
                    if (corpflag == 2 || payauth == 2) {
                        isReset = true;
                        ActivityUtil.getInstance().onNext(this, ContractListActivity.class, "apporderid", apporderid);
                    } else if (corpflag == 1 && payauth == 0) {
                        isReset = true;
                        // Company sign verification gets the enterprise, legal person, bank and
                        // signer fields, all copied from the order in setData.
                        Intent intent = new Intent(FinanceOrderDetailActivity.this, CompanySignVerActivity.class);
                        intent.putExtra("entname", entname);
                        intent.putExtra("entidno", entidno);
                        intent.putExtra("legalidno", legalidno);
                        intent.putExtra("legalperson", legalperson);
                        intent.putExtra("apporderid", apporderid);
                        intent.putExtra("bankcardno", bankcardno);
                        intent.putExtra("cardholdernm", cardholdernm);
                        intent.putExtra("bankname", bankname);
                        intent.putExtra("bankbranchnm", bankbranchnm);
                        intent.putExtra("bankareacode", bankareacode);
                        intent.putExtra("corpbankareaname", corpbankareaname);
                        intent.putExtra("corpsignerphone", corpsignerphone);
                        intent.putExtra("corpsigner", corpsigner);
                        intent.putExtra("corpsigneridno", corpsigneridno);
                        startActivity(intent);
                    } else if (corpflag == 1 && (payauth == 1 || payauth == 3)) {
                        isReset = true;
                        // Payment verification gets the enterprise, bank and signer fields plus
                        // payauthtime, but not the legal person fields.
                        Intent intent = new Intent(FinanceOrderDetailActivity.this, CompanyPayVerActivity.class);
                        intent.putExtra("entname", entname);
                        intent.putExtra("entidno", entidno);
                        intent.putExtra("apporderid", apporderid);
                        intent.putExtra("bankcardno", bankcardno);
                        intent.putExtra("bankname", bankname);
                        intent.putExtra("bankbranchnm", bankbranchnm);
                        intent.putExtra("bankareacode", bankareacode);
                        intent.putExtra("cardholdernm", cardholdernm);
                        intent.putExtra("bankbranchnm", bankbranchnm);
                        intent.putExtra("corpbankareaname", corpbankareaname);
                        intent.putExtra("payauthtime", payauthtime);
                        intent.putExtra("corpsignerphone", corpsignerphone);
                        intent.putExtra("corpsigner", corpsigner);
                        intent.putExtra("corpsigneridno", corpsigneridno);
                        startActivity(intent);
                    }
                } else if (status == 5) {//首付款
                    isReset = true;
                    Intent intent = new Intent(FinanceOrderDetailActivity.this, DownpaymentActivity.class);
                    intent.putExtra("orderid", apporderid);
                    startActivity(intent);

                }
                break;
            default:
                break;
        }
    }

    //获取签署地址
    private void getAgreesignurl() {
        // Needs caseid from a loaded order, which holds here because this is reached only from the
        // action button. The URL must match the branch in onSuccess that opens the returned
        // address.
        RequestParams params = new RequestParams(this, this.gson);
        params.setRequestUrl("service/nbs/api/m.apporder.agree.sign.php");
        params.addParam("apporderid", this.apporderid);
        params.addParam("caseid", this.caseid);
        this.presenter.doPost(params, AgreeSignInfo.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isReset) {
            // Cleared before fetching, so one return from a step triggers exactly one reload.
            isReset = false;
            getData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 101 matches the login screen started from showMsg, so a successful login
        // reloads the order.
        if (requestCode == 101 && resultCode == RESULT_OK) {//登录后重新获取订单
            getData();
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number prefilled; it places no call itself.
     */
    public void diallPhone(String numberAddr) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + numberAddr);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * The editable flag sets both the app bar title and the editable extra; stage is always "1".
     */
    private void gotoSuppleCandidateActivity(boolean editable) {
        Intent intent = new Intent(FinanceOrderDetailActivity.this, SuppleConditeActivity.class);
        if (editable) {
            intent.putExtra("appBarTitle", "补充信审材料");
        } else {
            intent.putExtra("appBarTitle", "信审材料");
        }
        intent.putExtra("apporderid", apporderid);
        intent.putExtra("stage", "1");
        intent.putExtra("editable", editable);
        ActivityUtil.getInstance().onNext(this, intent);
    }

    /**
     * The case id goes out under the key "caseId", while the order id keeps "apporderid".
     */
    private void gotoAdditionalMaterialActivity(boolean editable) {
        Intent intent = new Intent(FinanceOrderDetailActivity.this, AdditionalMaterialActivity.class);
        intent.putExtra("apporderid", apporderid);
        intent.putExtra("caseId", caseid);
        intent.putExtra("editable", editable);
        ActivityUtil.getInstance().onNext(this, intent);
    }

    @Override
    public void onSuccess(String requestUrl, Object data) {
        if (TextUtils.equals("service/nbs/api/m.apporder.get.php", requestUrl)) {
            FinanceOrderDetialInfo info = (FinanceOrderDetialInfo) data;
            // A null payload keeps the previous data, fields and views unchanged and only shows a
            // toast.
            if (info != null && info.getData() != null) {
                this.data = info.getData();
                setData();
            } else {
                ToastUtil.showToast("订单信息不完整");
            }
        } else if (TextUtils.equals("service/nbs/api/m.apporder.agree.sign.php", requestUrl)) {
            AgreeSignInfo agreeSignInfo = (AgreeSignInfo) data;
            // A null payload is dropped silently. On success isReset is set, so coming back from
            // the web page reloads the order.
            if (agreeSignInfo != null && agreeSignInfo.getData() != null) {
                agreesignurl = agreeSignInfo.getData().getAgreesignurl();
                isReset = true;
                ActivityUtil.getInstance().onNext(this, FaceVerifyWebActivity.class, "url", agreesignurl);
            }
        }
    }

    /**
     * Fills the views first and then copies values into fields. setStatusView must come last
     * because it reads status, bestsignstatus, agreeflag, corpflag, payauth, materialstatus and
     * newcontractcount.
     */
    private void setData() {
        tvFinanceOrderName.setText("订单状态：" + data.getStatusnm());
        if (!TextUtils.isEmpty(data.getCarlink())) {
            // An empty link skips loading, so the view keeps whatever image it already had.
            Glide.with(this).load(Constant.URL_IMAGE + this.data.getCarlink()).into(this.imFinanceCar);
        }
        tvFinanceCarName.setText(this.data.getBrandnm() + " " + this.data.getSeriesnm());
        tvFinanceCarType.setText(this.data.getTypenm());
        // The guide price is converted to ten-thousands by CommonUtil, then inserted into a string
        // resource format.
        tvFinanceCarReprice.setText("厂商指导价:" + getResources().getString(R.string.format_price_ten_thousands_unit_no_yuan,
                CommonUtil.convertToTenThousands(this.data.getRefprice())));
        // The down payment ratio is cast to int, which truncates: a ratio of 30.5 shows as "(30%)"
        // after the title.
        this.txtCarDownPaymentTitle.setText(StringUtil.join("", getResources().getString(R.string.title_car_down_payment), "(", String.valueOf((int) this.data.getPayratio()), "%)"));
        // Amounts below are turned into strings with String.valueOf and passed through
        // StringUtil.splitZero before display.
        this.txtCarDownPayment.setText(StringUtil.splitZero(String.valueOf(this.data.getPayamount())));
        this.txtCarRent.setText(StringUtil.splitZero(String.valueOf(this.data.getRent())));
        this.txtCarLoansPeriod.setText("" + this.data.getPeriods());

        this.tvMargin.setText(StringUtil.splitZero(String.valueOf(this.data.getMargin())));
        tvFinanceCarColor.setText("颜色：" + this.data.getColor());
        this.tvMarginRat.setText("(" + this.data.getMarginratio() + "%)");
        // The fee rate goes through StringUtil.omitTailingZero and is wrapped as the title text
        // with a percent sign.
        this.txtCarFeeTitle.setText(StringUtil.join("", "手续费(", StringUtil.omitTailingZero(this.data.getFeerate()), "%)"));
        this.txtCarFee.setText(StringUtil.splitZero(String.valueOf(this.data.getTotalfee())));
        this.tvRentTotal.setText(StringUtil.splitZero(String.valueOf(this.data.getTotalloan())));
        // From here on the values are copied into fields because onClick and the screens it opens
        // need them after this method returns.
        idno = this.data.getMemberidno();
        memberbankcardno = this.data.getMemberbankcardno();
        payauth = this.data.getPayauth();
        newcontractcount = this.data.getNewcontractcount();
        materialstatus = this.data.getMaterialstatus();
        bestsignstatus = this.data.getBestsignstatus();
        agreesignurl = this.data.getAgreesignurl();
        agreeflag = this.data.getAgreeflag();
        payauthtime = this.data.getPayauthtime();

        corpsignerphone = this.data.getCorpsignerphone();
        corpsigner = this.data.getCorpsigner();
        corpsigneridno = this.data.getCorpsigneridno();
        // The credit code becomes entidno, and the corporate bank fields become the plain bank
        // fields passed to both company verification screens.
        entidno = this.data.getCreditcode();
        entname = this.data.getCorpname();
        legalidno = this.data.getLegalpersonidno();
        legalperson = this.data.getLegalperson();
        bankbranchnm = this.data.getCorpbankbranchname();
        bankareacode = this.data.getCorpbankareacode();
        corpbankareaname = this.data.getCorpbankareaname();
        cardholdernm = this.data.getCorpbankcardname();
        bankname = this.data.getCorpbankname();
        bankcardno = this.data.getCorpbankcardno();
        tvRemain.setText(StringUtil.splitZero(String.valueOf(this.data.getRemain())));

        // Rule type 1 shows the fixed-plan icon and text; any other value shows the modifiable
        // variant.
        if (this.data.getRuletype() == 1) {
            this.imProType.setImageDrawable(this.getResources().getDrawable(R.drawable.program_fix_icon));
            this.tvProTypeName.setText(R.string.finance_pro_fix);
        } else {
            this.imProType.setImageDrawable(this.getResources().getDrawable(R.drawable.program_modify_icon));
            this.tvProTypeName.setText(R.string.finance_pro_modify);
        }

        corpflag = this.data.getCorpflag();
        // Status is assigned just before setStatusView, which switches on it.
        this.status = this.data.getStatus();
        signurl = this.data.getSignurl();
        membername = this.data.getMembernm();
        memberphone = this.data.getMemberphone();
        caseid = this.data.getCaseid();
        // When the sales phone is empty, the previous number, initially the default, is kept.
        if (!TextUtils.isEmpty(this.data.getSalesphone())) {
            this.phone = this.data.getSalesphone();
        }
        setStatusView();
    }

    /**
     * Hides every row and the button and restores the default button style first. Without this, a
     * reload with a different status would keep rows or a disabled button from the previous one.
     */
    private void setStatusView() {
        relaMaterialShow.setVisibility(View.GONE);
        relaMaterialSupplementShow.setVisibility(View.GONE);
        relaOrderContractShow.setVisibility(View.GONE);
        relaOrderRepayShow.setVisibility(View.GONE);
        relaPickCarInfotShow.setVisibility(View.GONE);

        btnFinanceOrder.setVisibility(View.GONE);
        // Needed because status 1 with bestsignstatus 3 or 4 greys out and disables the button,
        // and that state must not survive a later load.
        btnFinanceOrder.setBackgroundResource(R.drawable.shape_corn_back);
        btnFinanceOrder.setTextColor(getResources().getColor(R.color.gold_ccba));
        btnFinanceOrder.setEnabled(true);

        switch (status) {
            case 1:
                tvFinanceOrderDes.setText("");
                btnFinanceOrder.setVisibility(View.VISIBLE);
                // Status 1 always shows the button. Bestsignstatus 5 labels it by agreeflag, 3 or
                // 4 shows a disabled sign label, and anything else asks for personal verification.
                if (bestsignstatus == 5) {
                    if (agreeflag == 2) {
                        btnFinanceOrder.setText(R.string.finance_materials_supplement_post);
                    } else {
                        btnFinanceOrder.setText(R.string.finance_sign_auth);
                    }
                } else if (bestsignstatus == 3 || bestsignstatus == 4) {
                    btnFinanceOrder.setText(R.string.finance_sign_auth);
                    btnFinanceOrder.setBackgroundResource(R.drawable.shape_gray_ffbddc1_corn_6);
                    btnFinanceOrder.setTextColor(getResources().getColor(R.color.white));
                    btnFinanceOrder.setEnabled(false);
                } else {
                    btnFinanceOrder.setText(R.string.finance_per_auth);
                }

                break;
            case 2:
                tvFinanceOrderDes.setText(R.string.finance_order_audit);
                relaMaterialShow.setVisibility(View.VISIBLE);
                relaOrderRepayShow.setVisibility(View.VISIBLE);
                break;
            case 3:
                tvFinanceOrderDes.setText("");
                relaMaterialShow.setVisibility(View.VISIBLE);
                relaOrderRepayShow.setVisibility(View.VISIBLE);
                if (this.materialstatus == 1 || this.materialstatus == 2) {//信审资料状态
                    relaMaterialSupplementShow.setVisibility(View.VISIBLE);
                }

                // Corporate flag 2 or payauth 2 shows the online signing label. Flag 1 with any
                // other payauth shows the company materials label. Any other pair leaves the
                // button hidden.
                if (corpflag == 2 || payauth == 2) {
                    btnFinanceOrder.setVisibility(View.VISIBLE);
                    btnFinanceOrder.setText(R.string.supple_order_sign_online);
                } else if (corpflag == 1 && payauth != 2) {
                    btnFinanceOrder.setVisibility(View.VISIBLE);
                    btnFinanceOrder.setText(R.string.finance_company_materals_post);
                }
                break;
            case 4:
                tvFinanceOrderDes.setText(R.string.finance_order_audit_no);
                relaMaterialShow.setVisibility(View.VISIBLE);
                relaOrderRepayShow.setVisibility(View.VISIBLE);
                if (this.materialstatus == 1 || this.materialstatus == 2) {//信审资料状态
                    relaMaterialSupplementShow.setVisibility(View.VISIBLE);
                }
                break;
            case 5:
                tvFinanceOrderDes.setText("");
                relaMaterialShow.setVisibility(View.VISIBLE);
                relaOrderRepayShow.setVisibility(View.VISIBLE);
                relaOrderContractShow.setVisibility(View.VISIBLE);
                // The new contract label and tip are set both ways here because the reset at the
                // top of this method does not touch them.
                if (newcontractcount > 0) {
                    tv_contract_new.setVisibility(View.VISIBLE);
                    tv_contract_new_tip.setVisibility(View.VISIBLE);
                } else {
                    tv_contract_new.setVisibility(View.GONE);
                    tv_contract_new_tip.setVisibility(View.GONE);
                }

                if (this.materialstatus == 1 || this.materialstatus == 2) {//信审资料状态
                    relaMaterialSupplementShow.setVisibility(View.VISIBLE);
                }

                btnFinanceOrder.setVisibility(View.VISIBLE);
                btnFinanceOrder.setText(R.string.supple_order_first_pay);
                break;
            // Status 20 is the only case whose button leads to editable supplementary material.
            case 20:
                tvFinanceOrderDes.setText("");
                relaMaterialShow.setVisibility(View.VISIBLE);
                relaOrderRepayShow.setVisibility(View.VISIBLE);
                btnFinanceOrder.setVisibility(View.VISIBLE);
                btnFinanceOrder.setText(R.string.finance_materials_supplement);
                break;
            // Status 21 has no button; the supplementary row is shown regardless of
            // materialstatus.
            case 21:
                tvFinanceOrderDes.setText(R.string.finance_order_audit_supplement);
                relaMaterialShow.setVisibility(View.VISIBLE);
                relaOrderRepayShow.setVisibility(View.VISIBLE);
                relaMaterialSupplementShow.setVisibility(View.VISIBLE);
                break;
            // Statuses 6 and 7 show the same views; they are the only ones that add the pickup
            // row.
            case 6:
            case 7:
                tvFinanceOrderDes.setText("");
                relaMaterialShow.setVisibility(View.VISIBLE);
                relaOrderRepayShow.setVisibility(View.VISIBLE);
                relaOrderContractShow.setVisibility(View.VISIBLE);
                relaPickCarInfotShow.setVisibility(View.VISIBLE);
                if (newcontractcount > 0) {
                    tv_contract_new.setVisibility(View.VISIBLE);
                    tv_contract_new_tip.setVisibility(View.VISIBLE);
                } else {
                    tv_contract_new.setVisibility(View.GONE);
                    tv_contract_new_tip.setVisibility(View.GONE);
                }
                if (this.materialstatus == 1 || this.materialstatus == 2) {//信审资料状态
                    relaMaterialSupplementShow.setVisibility(View.VISIBLE);
                }
                break;
            // Any other status keeps everything hidden from the reset above and only clears the
            // description.
            default:
                tvFinanceOrderDes.setText("");
                break;
        }
    }

    @Override
    public void showMsg(String requestUrl, int code, String msg) {
        // A non-empty message with code 5 opens login for request 101, and onActivityResult
        // reloads after it; any other case shows the message as a toast.
        if (!TextUtils.isEmpty(msg)) {
            if (code == 5) {//重新登录
                startActivityForResult(new Intent(this, LoginVerActivity.class), 101);
            } else {
                ToastUtil.showToast(msg);
            }
        } else {
            ToastUtil.showToast(msg);
        }
    }
}
