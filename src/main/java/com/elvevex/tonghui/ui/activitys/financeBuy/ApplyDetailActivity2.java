/*
 * Shows one finance plan, passed in as a JSON intent extra, and turns it into a car-finance
 * application. initView parses the plan in setData, fills the price, fee and tag views, and keeps
 * the values the request needs as strings in fields. The user then picks a lessee type (personal
 * or company) and, for a company, a name from QueryCompanyActivity. Submit checks those choices
 * and the login flag, asks for confirmation and then calls post. The presenter reports back
 * through onSuccess, which opens the order detail screen, or showMsg, where code 5 sends the user
 * to log in and a successful return re-posts.
 */
package com.elvevex.tonghui.ui.activitys.financeBuy;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFullScreenActivity;
import com.elvevex.tonghui.config.Constant;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.entity.ApplyResultInfo;
import com.elvevex.tonghui.model.entity.RuleDetail;
import com.elvevex.tonghui.presenter.AppPresenter2;
import com.elvevex.tonghui.ui.activitys.login_register.LoginVerActivity;
import com.elvevex.tonghui.ui.adapter.ProgramFinanceTagAdapter;
import com.elvevex.tonghui.ui.view.AppView2;
import com.elvevex.tonghui.utils.ActivityManager;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.DialogUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.widget.CommomDialog;
import com.elvevex.tonghui.widget.wheelUtil.WheelWeekMain;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements AppView2 so that the presenter created in initView can deliver results to onSuccess
 * and errors to showMsg.
 */
public class ApplyDetailActivity2 extends BaseFullScreenActivity implements AppView2{
    @BindView(R.id.im_program)
    ImageView imProgram;
    @BindView(R.id.tv_program_name)
    TextView tvProgramName;
    @BindView(R.id.tv_program_des)
    TextView tvProgramDes;
    @BindView(R.id.xrc_program_tag)
    RecyclerView xrcProgramTag;
    @BindView(R.id.im_finance_car)
    ImageView imFinanceCar;
    @BindView(R.id.tv_finance_car_name)
    TextView tvFinanceCarName;
    @BindView(R.id.tv_finance_car_type)
    TextView tvFinanceCarType;
    @BindView(R.id.tv_pro_type_name)
    TextView tvProPypeName;
    @BindView(R.id.tv_finance_car_reprice)
    TextView tvFinanceCarReprice;
    @BindView(R.id.im_pro_type)
    ImageView imProType;
    @BindView(R.id.txt_car_down_payment_title)
    TextView txtCarDownPaymentTitle;
    @BindView(R.id.txt_car_down_payment)
    TextView txtCarDownPayment;
    @BindView(R.id.txt_car_fee_title)
    TextView txtCarFeeTitle;
    @BindView(R.id.txt_car_fee)
    TextView txtCarFee;
    @BindView(R.id.txt_car_loans_period)
    TextView txtCarLoansPeriod;
    @BindView(R.id.v_car_margin_bar)
    View vCarMarginBar;
    @BindView(R.id.txt_car_rent)
    TextView txtCarRent;
    @BindView(R.id.ll_car_margin)
    LinearLayout llCarMargin;
    @BindView(R.id.rl_plan_price_info)
    LinearLayout rlPlanPriceInfo;
    @BindView(R.id.tv_rent_total)
    TextView tvRentTotal;
    @BindView(R.id.tv_margin)
    TextView tvMargin;
    @BindView(R.id.tv_margin_rat)
    TextView tvMarginRat;
    @BindView(R.id.tv_remain)
    TextView tvRemain;
    @BindView(R.id.ll_plan_cost)
    LinearLayout llPlanCost;
    @BindView(R.id.tv_apply_type)
    TextView tvApplyType;
    @BindView(R.id.image_apply_select_type)
    ImageView imageApplySelectType;
    @BindView(R.id.rela_apply_select_type)
    RelativeLayout relaApplySelectType;
    @BindView(R.id.edit_apply_com_name)
    TextView editApplyComName;
    @BindView(R.id.line_apply_com_name)
    LinearLayout lineApplyComName;
    @BindView(R.id.edit_apply_phone)
    EditText editApplyPhone;//不再使用
    @BindView(R.id.btn_submit_plan)
    Button btnSubmitPlan;

    /**
     * Created with this activity as both context and view, so callbacks arrive on the same
     * instance.
     */
    private AppPresenter2<ApplyDetailActivity2> presenter;
    private Gson gson;
    /**
     * JSON of a RuleDetail from the "ruleStr" extra; setData parses it and reads its data object.
     */
    private String ruleStr = "";
    private RuleDetail.Rule rule;
    private String ruleId = "";//方案ID
    private String payRatio = "";//首付比例
    private String period = "";//期数
    private String originCarPrice = "";//车价格
    private String originFitFee = "";//附加费
    private String originInsFee = "";//保险费
    private String originTax = "";//购置税

    private String corpname = "";//企业名称
    private String usercartype = "";

    private String taxpayerno = "";//  纳税人识别号
    private ProgramFinanceTagAdapter adapter;
    private String cartypeid = "";//车型ID
    private List<String> tags = new ArrayList<>();

    private String memberid = "";//用户ID
    private String cityid = "";//城市ID

    private String salesmobile = "";//营销员手机号
    private String taxflag = "2";//是否包含购置费 1=包含 2=不包含
    private String insfeeflag = "2";//是否包含保险费  1=包含  2=不包含

    private String corpflag = "";//承租人类型  1=企业  2=个人

    /**
     * Picker labels: index 0 is personal and index 1 is company. The chosen wheel index maps onto
     * corpflag ("2" or "1").
     */
    private List<String> select = new ArrayList<>();
    private int current_doBy = 0;//当前选中的承租人类型
    /**
     * Only assigned from the picker callback; nothing else here reads it.
     */
    private WheelWeekMain wheelWeekMainDate = null;

    private String apporderid = "";//申请ID
    @Override
    protected void initView() {
        // gson must exist before setData runs, because setData parses ruleStr with it.
        presenter = new AppPresenter2<>(this, this);
        gson = new Gson();
        setAppBarTitle("申请详情");
        setAppBarStyle(AppBarStyle.GRAY_34);
        // Both extras are read before setData. cityid is only used later in post.
        ruleStr = getIntent().getStringExtra("ruleStr");
        cityid = getIntent().getStringExtra("cityid");
        setData();
        imgAppBarLeft.setOnClickListener(this);
        btnSubmitPlan.setOnClickListener(this);
        editApplyComName.setOnClickListener(this);
        relaApplySelectType.setOnClickListener(this);
    }

    /**
     * Parses the plan and copies the fields that post sends into string fields. It then fills
     * every plan view and finally rebuilds the tag list.
     */
    private void setData(){
        RuleDetail ruleDetail = gson.fromJson(ruleStr,RuleDetail.class);
        rule = ruleDetail.getData();
        payRatio = String.valueOf(rule.getPayRatio());
        ruleId = String.valueOf(rule.getRuleId());
        period = String.valueOf(rule.getPeriods());
        cartypeid = String.valueOf(rule.getTypeId());
        // The loop runs three times but only indices 0 and 1 add a label, so select ends with two
        // entries.
        for (int i = 0; i < 3; i++) {
            if (i == 0) {
                select.add(i, "个人");
            } else if (i == 1) {
                select.add(i, "企业");
            }
        }
        originFitFee = String.valueOf(rule.getCarFitFee());
        // A fee of zero or less is sent as "0".
        if(rule.getCarFitFee() <= 0) originFitFee = "0";
        originInsFee = String.valueOf(rule.getCarInsFee());
        // The insurance and tax flags follow the amounts. For example, carInsFee 1200 gives
        // insfeeflag "1", while carTax 0 gives originTax "0" and taxflag "2".
        if(rule.getCarInsFee() <= 0){
            originInsFee = "0";
            insfeeflag = "2";
        }else{
            insfeeflag = "1";
        }
        originTax = String.valueOf(rule.getCarTax());
        if(rule.getCarTax() <= 0){
            originTax = "0";
            taxflag = "2";
        }else{
            taxflag = "1";
        }
        originCarPrice = String.valueOf(rule.getCarPrice());
        // The ratio is cast to int for the title, so payRatio 30.0 appears as "30%" after the
        // resource title.
        txtCarDownPaymentTitle.setText(StringUtil.join("",getResources().getString(R.string.title_car_down_payment),"(",String.valueOf((int)rule.getPayRatio()),"%)"));
        txtCarDownPayment.setText(StringUtil.splitZero(String.valueOf(rule.getPayAmount())));
        txtCarRent.setText(StringUtil.splitZero(String.valueOf(rule.getRent())));
        txtCarLoansPeriod.setText(""+rule.getPeriods());
        tvMargin.setText(StringUtil.splitZero(String.valueOf(rule.getMargin())));
        txtCarFeeTitle.setText(StringUtil.join("","手续费(",StringUtil.omitTailingZero(rule.getFeeRate()),"%)"));
        txtCarFee.setText(StringUtil.splitZero(String.valueOf(rule.getTotalfee())));
        // The margin ratio is shown as returned, with no zero trimming, unlike the amounts around
        // it.
        tvMarginRat.setText("(" + rule.getMarginratio() + "%)");
        tvProgramName.setText(rule.getRuleName());
        tvProgramDes.setText(rule.getRuleDesc());
        tvFinanceCarName.setText(rule.getBrandName() + " " + rule.getSeriesName());
        tvFinanceCarType.setText(rule.getTypeName());
        // The guide price is converted to ten-thousands and inserted into a format resource.
        tvFinanceCarReprice.setText("厂商指导价:" +
                getResources().getString(R.string.format_price_ten_thousands_unit_no_yuan, CommonUtil.convertToTenThousands(rule.getRefPrice())));
        tvRentTotal.setText(StringUtil.splitZero(String.valueOf(rule.getTotalLoan())));
        tvRemain.setText(StringUtil.splitZero(String.valueOf(rule.getRemain())));
        // Images load only when a link is present; otherwise the view keeps its layout image.
        // Links are relative to Constant.URL_IMAGE.
        if (!TextUtils.isEmpty(rule.getRuleLink())) {
            Glide.with(this).load(Constant.URL_IMAGE + rule.getRuleLink()).into(imProgram);
        }

        if (!TextUtils.isEmpty(rule.getCarLink())) {
            Glide.with(this).load(Constant.URL_IMAGE + rule.getCarLink()).into(imFinanceCar);
        }

        if (rule.getRuleType() == 1) {//1=固定融  2=浮动融
            imProType.setImageDrawable(getResources().getDrawable(R.drawable.program_fix_icon));
            tvProPypeName.setText(R.string.finance_pro_fix);
        } else {
            imProType.setImageDrawable(getResources().getDrawable(R.drawable.program_modify_icon));
            tvProPypeName.setText(R.string.finance_pro_modify);
        }
        // tags is cleared before refilling, so a repeat call does not append duplicates.
        tags.clear();
        tags.addAll(rule.getTags());
        setTag();
    }

    /**
     * Creates the adapter only on the first call and reattaches it on later calls. The layout
     * manager is replaced every time.
     */
    private void setTag() {
        xrcProgramTag.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        xrcProgramTag.setHasFixedSize(true);
        if (adapter == null) {
            adapter = new ProgramFinanceTagAdapter(this, tags);
        }
        xrcProgramTag.setAdapter(adapter);
    }

    /**
     * memberid is read from preferences on each submit, so a login that happened after the screen
     * opened is picked up.
     */
    private void post(){
        memberid = SharedPreferencesUtils.getString(this, "userInfo", "memberId", "");
        RequestParams params = new RequestParams(this, gson);
        params.setRequestUrl("service/nbs/api/m.apporder.apply.php");
        params.addParam("memberid",memberid);
        params.addParam("cityid",cityid);
        params.addParam("ruleid",ruleId);
        params.addParam("cartypeid",cartypeid);
        params.addParam("payratio",payRatio);
        params.addParam("periods",period);
        params.addParam("carprice",originCarPrice);
        params.addParam("salesmobile",salesmobile);
        params.addParam("corpflag",corpflag);
        params.addParam("fitfee",originFitFee);
        params.addParam("insfeeflag",insfeeflag);
        params.addParam("insfee",originInsFee);
        params.addParam("taxflag",taxflag);
        params.addParam("tax",originTax);
        params.addParam("taxpayerno",taxpayerno);
        params.addParam("corpname",corpname);
        params.addParam("usercartype", usercartype);
        // The response is parsed as ApplyResultInfo and comes back to onSuccess with this same
        // URL.
        presenter.doPost(params,ApplyResultInfo.class);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the activity from ActivityManager, the counterpart of addActivity in
        // getLayoutId.
        ActivityManager.getInstance().killActivity(this);
    }

    @Override
    protected void initListening() {

    }

    @Override
    protected int getLayoutId() {
        // Registers the activity with ActivityManager, so onSuccess of a later screen or other
        // code can close it by class.
        ActivityManager.getInstance().addActivity(this);
        return R.layout.activity_apply_detail_2;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.img_app_bar_left:
                finish();
                break;
            case R.id.btn_submit_plan:
                // Validation order: lessee type first, then a company name only when corpflag is
                // "1", then the login flag. Each failure returns before the dialog.
                if(TextUtils.isEmpty(corpflag)){
                    ToastUtil.showToast("请选择承租人类型");
                    return;
                }else if(TextUtils.equals(corpflag,"1") && TextUtils.isEmpty(editApplyComName.getText().toString())){
                    ToastUtil.showToast("请输入您的企业名称");
                    return;
                }
                // If not logged in, this opens LoginVerActivity without a request code, so nothing
                // here resumes the submit afterwards.
                if(!SharedPreferencesUtils.getBoolean(this,"userInfo","isLogin",false)){
                    ActivityUtil.getInstance().onNext(this, LoginVerActivity.class);
                    return;
                }
                CommomDialog commomDialog = new CommomDialog(ApplyDetailActivity2.this,
                        R.style.dialog, "金融顾问会在收到您的申请后1个工作日内联系您,请保持电话畅通", "稍后", "好",
                        new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                // Only the confirm button posts; "稍后" does nothing, and the dialog
                                // stays shown for a null dialog argument.
                                if(confirm){
                                    if(dialog != null) {
                                        dialog.dismiss();
                                        post();
                                    }
                                }
                            }
                        });
                commomDialog.setTitle("将为您申请金融购车").show();
                break;
            case R.id.rela_apply_select_type:
                // The picker starts on current_doBy, so reopening it shows the last choice.
                final DialogUtil dialogUtilT = new DialogUtil(this, "corpflag", true, select,
                        false, current_doBy, -1, -1,-1, false,0.38);
                // The picker is not shown while the activity is finishing, but the listener below
                // is still set.
                if(!isFinishing()) {
                    dialogUtilT.show();
                }
                dialogUtilT.setOnItemClickListener(new DialogUtil.OnItemClickListener() {
                    @Override
                    public void onItemClick(View itemView, boolean close, WheelWeekMain wheel) {
                        wheelWeekMainDate = wheel;
                        // close means dismissed without choosing, so corpflag and the label are
                        // left unchanged.
                        if (close) {
                            dialogUtilT.close();
                        } else {
                            // Index 1 selects company, shows the name row and sets corpflag "1".
                            // Any other index sets "2" and hides the row. Picking index 0
                            // therefore gives "个人" and corpflag "2".
                            current_doBy = wheel.getCurrentItem();
                            if(current_doBy == 1) {
                                lineApplyComName.setVisibility(View.VISIBLE);
                                corpflag = "1";
                            }else{
                                corpflag = "2";
                                lineApplyComName.setVisibility(View.GONE);
                            }
                            tvApplyType.setText(select.get(current_doBy));
                            dialogUtilT.close();
                        }
                    }
                });
                break;

            case R.id.edit_apply_com_name:
                // Request code 802 is matched in onActivityResult to read the chosen company.
                startActivityForResult(new Intent(this, QueryCompanyActivity.class), 802);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For 802, a null intent (for example backing out) keeps the previous name and taxpayer
        // number.
        if (requestCode == 802) {
            if(data == null) return;
            corpname = data.getStringExtra("corpname");
            // An empty name clears both company fields and the label.
            if(TextUtils.isEmpty(corpname)){
                corpname = "";
                taxpayerno = "";
                editApplyComName.setText("");
            }else {
                editApplyComName.setText(corpname);
                // taxpayerno is taken from the same result as the name, so the two stay paired.
                taxpayerno = data.getStringExtra("taxpayerno");
            }
        } else if (requestCode == 101) {//如果从登录界面回来
            // 101 is the login started from showMsg. RESULT_OK re-posts directly, without the
            // confirmation dialog.
            if(resultCode == RESULT_OK) {
                post();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
    @Override
    public void onSuccess(String url, Object response) {
        // Filters by URL because the presenter callback is shared. The cast relies on post having
        // requested ApplyResultInfo.
        if("service/nbs/api/m.apporder.apply.php".equals(url)){
            ApplyResultInfo applyResultInfo = (ApplyResultInfo) response;
            apporderid = applyResultInfo.getData().getApporderid();
            // Closes the plan detail screen, opens the order detail with the new apporderid and
            // then finishes this screen, so back does not return here.
            ActivityManager.getInstance().finishSingleActivityByClass(FinancePlanDetailActivity2.class);
            ActivityUtil.getInstance().onNext(getApplicationContext(), FinanceOrderDetailActivity.class,"apporderid",apporderid);
            finish();
        }
    }

    @Override
    public void showMsg(String tag, int code, String msg) {
        if(!TextUtils.isEmpty(msg)){
            // Code 5 with a message starts login for result 101; on success onActivityResult calls
            // post again.
            if(code == 5){
                Intent intentToLogin = new Intent(this, LoginVerActivity.class);
                startActivityForResult(intentToLogin, 101);
            }else{
                ToastUtil.showToast(msg);
            }
        }else{
            // An empty message still goes to a toast.
            ToastUtil.showToast(msg);
        }
    }
}
