/*
 * Shows the detail of one car finance plan and lets the user change it and re-request it.
 * initIntentData reads the rule id, city id and car type id from the intent and loads a cached
 * expense breakdown keyed by city and car type. requestPlanDetail posts that breakdown, with the
 * chosen down-payment ratio and loan period, to the rule endpoint. onSuccess routes each response
 * by its URL tag: a rule response redraws every section through updateViewWithData and then starts
 * a member lookup that may replace the consult phone. The expense editor dialog saves its edits to
 * the cache, and the adjust dialog's seek bars set payRatio and period; both then call
 * requestPlanDetail again, so the screen is always redrawn from the latest response.
 */
package com.elvevex.tonghui.ui.activitys.financeBuy;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFullScreenActivity;
import com.elvevex.tonghui.config.Constant;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.db.DataCacheMaker;
import com.elvevex.tonghui.model.entity.FinanceFakePlan;
import com.elvevex.tonghui.model.entity.Note;
import com.elvevex.tonghui.model.entity.RuleDetail;
import com.elvevex.tonghui.model.entity.UserInfo;
import com.elvevex.tonghui.presenter.AppPresenter2;
import com.elvevex.tonghui.ui.activitys.login_register.LoginVerActivity;
import com.elvevex.tonghui.ui.adapter.FinalItemAdapter;
import com.elvevex.tonghui.ui.adapter.NoteListAdapter;
import com.elvevex.tonghui.ui.adapter.ProgramFinanceTagAdapter;
import com.elvevex.tonghui.ui.view.AppView2;
import com.elvevex.tonghui.ui.view.finance.CarExpenseView;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.CustomDialogBuilder;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.widget.ScrollRecyclerView;
import com.xw.repo.BubbleSeekBar;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class FinancePlanDetailActivity2 extends BaseFullScreenActivity implements AppView2 {

    /**
     * Intent extra keys; initIntentData reads the rule id, city id and car type id from them.
     */
    public static final String EXTRA_RULE_ID = "ruleId";
    public static final String EXTRA_CAR_CITYID = "cityid";
    public static final String EXTRA_CAR_PRICE = "carPrice";
    public static final String EXTRA_CAR_TYPE_ID = "carTypeId";
    /**
     * Sends cached amounts with exactly two decimals, so 12345.6 is sent as "12345.60".
     */
    private static final DecimalFormat DF = new DecimalFormat("0.00");

    @BindView(R.id.btn_car_expense_edit)
    Button btnCarExpenseEdit;

    @BindView(R.id.txt_car_expense)
    TextView txtCarTotalAmount;
    @BindView(R.id.im_finance_car)
    ImageView imgFinanceCar;
    @BindView(R.id.tv_finance_car_name)
    TextView txtFinanceCarName;
    @BindView(R.id.tv_finance_car_type)
    TextView txtFinanceCarType;
    @BindView(R.id.tv_finance_car_reprice)
    TextView txtFinanceCarRefPrice;
    @BindView(R.id.xrc_program_tag)
    RecyclerView rcvProgramTag;
    @BindView(R.id.im_pro_type)
    ImageView imgProgramType;
    @BindView(R.id.tv_pro_type_name)
    TextView txtProgramTypeName;
    @BindView(R.id.tv_pro_modify)
    TextView txtProgramModify;
    @BindView(R.id.im_program)
    ImageView imgProgram;
    @BindView(R.id.tv_program_name)
    TextView txtProgramName;
    @BindView(R.id.tv_program_des)
    TextView txtProgramDesciption;
    @BindView(R.id.txt_car_down_payment_title)
    TextView txtCarDownPaymentTitle;
    @BindView(R.id.txt_car_down_payment)
    TextView txtCarDownPayment;
    @BindView(R.id.txt_car_rent)
    TextView txtCarRent;
    @BindView(R.id.txt_car_loans_period)
    TextView txtCarLoansPeriod;
    @BindView(R.id.txt_car_fee_title)
    TextView txtCarFeeTitle;
    @BindView(R.id.tv_remain)
    TextView txtRemain;
    @BindView(R.id.txt_car_fee)
    TextView txtCarFee;
    @BindView(R.id.tv_rent_total)
    TextView txtRentTotal;

    @BindView(R.id.txt_note_title)
    TextView txtFlowTitle;
    @BindView(R.id.txt_note_image)
    ImageView imgFlowImage;

    @BindView(R.id.lv_plan_note_list)
    RecyclerView lvPlanNote;

    @BindView(R.id.txt_consult_plan_title)
    TextView txtConsultPlanTitle;
    @BindView(R.id.rl_consult_plan)
    RelativeLayout rlConsultPlan;
    @BindView(R.id.txt_apply_plan)
    TextView txtApplyPlan;
    @BindView(R.id.scroll_root)
    NestedScrollView scrollRoot;

    @BindView(R.id.ll_flow_note)
    LinearLayout llFlowNote;
    @BindView(R.id.tv_margin)
    TextView txtMargin;
    @BindView(R.id.ll_car_expense)
    LinearLayout llCarExpense;
    @BindView(R.id.image_mask)
    ImageView imageMask;
    @BindView(R.id.tv_margin_rat)
    TextView tvMarginRat;

    /**
     * Filled from the response's tag list and shown in the horizontal list set up in initView.
     */
    private ProgramFinanceTagAdapter tagAdapter;
    private NoteListAdapter noteListAdapter;
    /**
     * Created lazily in setDialogView, so it stays null until the adjust dialog first opens;
     * updateViewWithData only pushes results into it once it exists.
     */
    private FinalItemAdapter finalItemAdapter;

    private Gson gson;
    private AppPresenter2<FinancePlanDetailActivity2> presenter;

    private String ruleId;
    private String cityid = "";
    private String carTypeId;
    /**
     * Both start null, so the first request goes out before any choice exists; updateViewWithData
     * then fills them from the response, and the seek bars overwrite them later.
     */
    private String period;//提供给弹窗的贷款期数
    private String payRatio;//提供给弹窗的首付百分比

    /**
     * Parsed from the cache in initIntentData and replaced by the editor's plan in dialogClose;
     * requestPlanDetail reads its amounts on every request.
     */
    private FinanceFakePlan fakePlan;
    /**
     * Null until the first rule response, which is why the apply button checks it.
     */
    private RuleDetail apiRet;

    /**
     * Full JSON of the last rule response, handed to ApplyDetailActivity2 as "ruleStr"; it stays
     * empty until a response arrives.
     */
    private String ruleGetResult = "";

    private CarExpenseView carExpenseView;
    /**
     * Holds whichever bottom dialog was last built; the expense dialog's close paths set it back
     * to null, while showAdjustPlanDialog reuses it whenever it is non-null.
     */
    private Dialog dialog;
    private ScrollRecyclerView xrc_fina_dialog;
    private Button btn_fina_dialog;
    private BubbleSeekBar bar_fina_dialog_down_payment, bar_fina_dialog_loans_periods;
    /**
     * Default number for the consult row, replaced only when the member lookup returns a non-empty
     * sales phone.
     */
    private String consultPhone = "4000000000";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_finance_plan_detail_2;
    }

    @Override
    protected void initView() {
        gson = new Gson();
        presenter = new AppPresenter2<>(this, this);
        setAppBarTitle(R.string.title_finance_plan_detail);
        setAppBarStyle(AppBarStyle.GRAY_34);
        // Must run after gson is created and before requestPlanDetail, which needs ruleId,
        // carTypeId and fakePlan.
        initIntentData(getIntent());
        // Stays hidden until a response marks the plan as adjustable.
        llCarExpense.setVisibility(View.GONE);
        rcvProgramTag.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rcvProgramTag.setHasFixedSize(true);
        if (tagAdapter == null) {
            tagAdapter = new ProgramFinanceTagAdapter(this);
        }
        rcvProgramTag.setAdapter(tagAdapter);
        initPlanNoteList();
        // The screen stays empty until this request answers in onSuccess.
        requestPlanDetail();
    }

    @Override
    protected void initListening() {
        // Each of these clicks reaches onClick below through CLICK_PROXY.
        btnCarExpenseEdit.setOnClickListener(CLICK_PROXY);
        rlConsultPlan.setOnClickListener(CLICK_PROXY);
        txtApplyPlan.setOnClickListener(CLICK_PROXY);
        txtProgramModify.setOnClickListener(CLICK_PROXY);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_car_expense_edit:
                showCarExpenseDialog();//弹出费用编辑窗口
                break;
            case R.id.txt_apply_plan:
                // apiRet is only set by a rule response, so tapping apply before the first load
                // shows a toast instead of opening the apply screen.
                if (apiRet == null) {
                    ToastUtil.showToast("数据异常");
                } else {
                    gotoApply();
                }
                break;
            case R.id.rl_plan_price_info:
            // Both ids open the adjust dialog for down payment and loan period.
            case R.id.tv_pro_modify:
                showAdjustPlanDialog(); //弹出首付和贷款程序调整窗口
                break;
            case R.id.rl_consult_plan:
                dialPhone(consultPhone);
                break;
            // Confirm button of the adjust dialog; it only closes the dialog, because each seek
            // bar release has already sent a new request.
            case R.id.btn_fina_dialog:
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
        }
    }

    //请求客服电话
    private void requestConsultPhone() {
        // Guests skip the lookup and keep the default consult number.
        boolean isLogin = SharedPreferencesUtils.getBoolean(this, "userInfo", "isLogin", false);
        if (!isLogin) {
            return;
        }
        String memberId = SharedPreferencesUtils.getString(this, "userInfo", "memberId", "");
        RequestParams params = new RequestParams(this, gson);
        params.setRequestUrl("service/base/api/m.member.get.php");
        params.addParam("memberid", memberId);
        // The reply comes back to onSuccess with this URL as its tag.
        presenter.doPost(params, UserInfo.class);
    }


    public void dialPhone(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in and lets the user place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    private void gotoApply() {
        // Passes the stored response JSON rather than the parsed object, together with the city
        // id.
        Intent intent = new Intent(this, ApplyDetailActivity2.class);
        intent.putExtra("ruleStr", ruleGetResult);//贷款接口响应
        intent.putExtra("cityid", cityid);
        ActivityUtil.getInstance().onNext(this, intent);
    }

    @Override
    public void onSuccess(String tag, Object object) {
        // The tag is the request URL, so each branch matches one endpoint.
        if ("service/nbs/api/m.rule.get.php".equals(tag)) {
            // Serialized before the cast so the apply screen receives the whole response as text.
            ruleGetResult = CommonUtil.toJsonString(gson, object);
            apiRet = (RuleDetail) object;
            if (apiRet.getData() != null) {
                updateViewWithData(apiRet.getData());
            } else {
                ToastUtil.showToast("数据异常");
            }
            // Chained after every rule response, so each refresh also repeats the member lookup.
            requestConsultPhone();
        } else if ("service/base/api/m.member.get.php".equals(tag)) {
            UserInfo userInfo = (UserInfo) object;
            // The title and number change only for a non-empty sales phone; otherwise the defaults
            // stay.
            if (userInfo.getData() != null && !TextUtils.isEmpty(userInfo.getData().getSalesPhone())) {
                txtConsultPlanTitle.setText(R.string.title_consult_plan_special);
                consultPhone = userInfo.getData().getSalesPhone();
            }
        }
    }

    @Override
    public void showMsg(String tag, int errCode, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            // Error code 5 opens login verification; other codes toast the message, and an empty
            // message toasts the bare code, so code 3 shows "3".
            if (errCode == 5) {
                ActivityUtil.getInstance().onNext(this, LoginVerActivity.class);
            } else {
                ToastUtil.showToast(msg);
            }

        } else {
            ToastUtil.showToast(String.valueOf(errCode));
        }
    }

    private void initIntentData(Intent intent) {
        if (intent == null) {
            return;
        }
        // A missing extra makes cityid null, and the key below then contains the text null, as in
        // finance_plan_expense_null_12.
        cityid = intent.getStringExtra(EXTRA_CAR_CITYID);
        ruleId = intent.getStringExtra(EXTRA_RULE_ID);
        carTypeId = intent.getStringExtra(EXTRA_CAR_TYPE_ID);
        // Same key format that dialogClose writes to, so edited expenses persist per city and car
        // type.
        String expense = DataCacheMaker.get(this, "finance_plan_expense_" + cityid + "_" + carTypeId);
        fakePlan = gson.fromJson(expense, FinanceFakePlan.class); //解析成实体类形式

    }

    private void initPlanNoteList() {
        noteListAdapter = new NoteListAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        lvPlanNote.setLayoutManager(linearLayoutManager);
        // Turned off so the note list scrolls with the outer NestedScrollView instead of on its
        // own.
        lvPlanNote.setNestedScrollingEnabled(false);
        lvPlanNote.setHasFixedSize(true);
        lvPlanNote.setAdapter(noteListAdapter);
    }

    private void requestPlanDetail() {
        // Without a rule id nothing is requested and the screen stays empty.
        if (TextUtils.isEmpty(ruleId)) {
            ToastUtil.showToast(getResources().getString(R.string.hint_invalid_params));
            return;
        }

        RequestParams params = new RequestParams(this, gson);
        params.setRequestUrl("service/nbs/api/m.rule.get.php");
        params.addParam("ruleid", ruleId);
        params.addParam("cartypeid", carTypeId);
        // All amounts come from fakePlan and pass through DF.
        params.addParam("total", DF.format(fakePlan.getTotal()));
        params.addParam("carprice", DF.format(fakePlan.getCarPrice()));
        params.addParam("tax", DF.format(fakePlan.getTax()));//采购税
        params.addParam("insfee", DF.format(fakePlan.getInsFee()));
        params.addParam("fitfee", DF.format(fakePlan.getFitFee()));//加装费用
        // Null on the first request; later requests carry the values chosen on the seek bars or
        // seeded from the response.
        params.addParam("payratio", payRatio);
        params.addParam("period", period);
        presenter.doPost(params, RuleDetail.class);
    }


    private void showCarExpenseDialog() {
        // A fresh editor view on every open.
        carExpenseView = new CarExpenseView(this);
        // The editor gets a new FinanceFakePlan built from the current one, and the fakePlan field
        // is only replaced when dialogClose runs.
        carExpenseView.setFakePlan(new FinanceFakePlan(fakePlan));
        carExpenseView.refresh();
        carExpenseView.setOnDialogContentClickListener(view -> {
            switch (view.getId()) {
                case R.id.btn_define_expense:
                    // The dialog closes and saves only when the editor's shouldDismissDialog
                    // agrees.
                    if (carExpenseView.shouldDismissDialog()) {
                        dialogClose();
                    }
                    break;
                case R.id.tv_back_dialog:
                    // Back hides the mask and drops the dialog without saving or re-requesting.
                    imageMask.setVisibility(View.GONE);
                    if (dialog != null) {
                        dialog.dismiss();
                        dialog = null;
                    }
                    break;
            }
        });
        final WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
        windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // With dimAmount 0 the window adds no dimming; imageMask is shown below as the backdrop
        // and hidden on each close path.
        windowParams.dimAmount = 0F;
        // Not cancelable by back or outside touch, so only the two buttons close it and the mask
        // is always hidden with it.
        dialog = new CustomDialogBuilder(this)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .gravity(Gravity.BOTTOM)
                .windowLayoutParams(windowParams)
                .windowFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND)
                .contentView(carExpenseView).build();
        dialog.show();
        imageMask.setVisibility(View.VISIBLE);
    }

    //弹框关闭
    private void dialogClose() {

        // Saves the edited plan to the cache, closes the dialog and then re-requests, so the next
        // response reflects the new amounts.
        fakePlan = carExpenseView.getFakePlan();
        DataCacheMaker.put(this, "finance_plan_expense_" + cityid + "_" + carTypeId, gson.toJson(fakePlan));
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        imageMask.setVisibility(View.GONE);
        requestPlanDetail();//带新参数请求刷新界面
    }

    private void updateViewWithData(RuleDetail.Rule data) {

        // Fills the car, plan and payment sections straight from the response.
        txtCarTotalAmount.setText(getResources().getString(R.string.format_double_to_string_keep_2, data.getTotalfull()));
        if (!TextUtils.isEmpty(data.getCarLink())) {
            Glide.with(this)
                    .load(Constant.URL_IMAGE + data.getCarLink())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(imgFinanceCar);
        } else {
            imgFinanceCar.setImageResource(R.drawable.imageholder);
        }
        txtFinanceCarName.setText(StringUtil.join(" ", data.getBrandName(), data.getSeriesName()));
        txtFinanceCarType.setText(data.getTypeName());
        // The reference price is shown through convertToTenThousands with the unit "万" appended.
        txtFinanceCarRefPrice.setText(StringUtil.join("", "厂商指导价：", CommonUtil.convertToTenThousands(data.getRefPrice()), "万"));

        if (!TextUtils.isEmpty(data.getRuleLink())) {
            Glide.with(this)
                    .load(Constant.URL_IMAGE + data.getRuleLink())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(imgProgram);
        } else {
            imgProgram.setImageResource(R.drawable.imageholder);
        }
        txtProgramName.setText(data.getRuleName());
        txtProgramDesciption.setText(data.getRuleDesc());
        tagAdapter.setTags(data.getTags());
        // The cast drops the fraction, so a ratio of 30.5 is shown as "(30%)".
        txtCarDownPaymentTitle.setText(StringUtil.join("", getResources().getString(R.string.title_car_down_payment), "(", String.valueOf((int) data.getPayRatio()), "%)"));
        txtCarDownPayment.setText(getResources().getString(R.string.format_double_to_string_keep_0, data.getPayAmount()));
        txtCarRent.setText(getResources().getString(R.string.format_double_to_string_keep_0, data.getRent()));
        txtCarLoansPeriod.setText(String.valueOf(data.getPeriods()));
        txtMargin.setText(getResources().getString(R.string.format_double_to_string_keep_0, data.getMargin()));
        txtCarFeeTitle.setText(StringUtil.join("", "手续费(", StringUtil.omitTailingZero(data.getFeeRate()), "%)"));
        txtCarFee.setText(getResources().getString(R.string.format_double_to_string_keep_0, data.getTotalfee()));
        txtRentTotal.setText(getResources().getString(R.string.format_double_to_string_keep_0, data.getTotalLoan()));
        txtRemain.setText(getResources().getString(R.string.format_double_to_string_keep_0, data.getRemain()));
        tvMarginRat.setText("(" + data.getMarginratio() + "%)");

        // A fixed plan hides the modify link and the expense block; any other type shows both.
        if (data.getRuleType() == 1) { //固定方案
            imgProgramType.setImageDrawable(getResources().getDrawable(R.drawable.program_fix_icon));
            txtProgramTypeName.setText(R.string.finance_pro_fix);
            txtProgramModify.setVisibility(View.GONE);
            llCarExpense.setVisibility(View.GONE);

        } else {//可调整方案
            imgProgramType.setImageDrawable(getResources().getDrawable(R.drawable.program_modify_icon));
            txtProgramTypeName.setText(R.string.finance_pro_modify);
            txtProgramModify.setVisibility(View.VISIBLE);
            llCarExpense.setVisibility(View.VISIBLE);
        }

        //当弹框或其他地方未设置首付，贷款期数。从服务器返回数据初始化。
        if ((payRatio == null) || payRatio.isEmpty()) {
            payRatio = Integer.toString((int) data.getPayRatio());
        }
        // Example: a minimum of 20 and a maximum of 45 give sectionPay 5, one step per 5%. A range
        // of 20 to 47 also gives 5 because of integer division. When max is not above min,
        // sectionPay keeps its old value and the bar is hidden.
        payRatioMaxPay = (int) data.getPayRatioMax();
        payRatioMinPay = (int) data.getPayRatioMin();
        if (payRatioMaxPay > payRatioMinPay) {
            sectionPay = (payRatioMaxPay - payRatioMinPay) / 5;//弹窗首付滑块每档5%
        }
        // "0" counts as unset too, so the response's period is used.
        if ((period == null) || period.isEmpty() || ("0".equals(period))) {
            period = Integer.toString(data.getPeriods());
        }
        periodList.clear();
        periodList.addAll(data.getPeriodList());
        // For [12, 24, 36], sectionPeriod becomes 2, the minimum 12 and the maximum 36. The first
        // and last entries are taken as bounds, so the list has to be ascending. A single entry
        // leaves the old values in place.
        if (periodList.size() > 1) {
            sectionPeriod = periodList.size() - 1;
            payRatioMaxPeriod = periodList.get(periodList.size() - 1);
            payRatioMinPeriod = periodList.get(0);
        }
        // Refilled in place because FinalItemAdapter was built on this same list instance.
        resultList.clear();
        resultList.addAll(data.getResultList());
        if (finalItemAdapter != null) {
            finalItemAdapter.setData(resultList);
        }

        // The note titled "购车流程" is pulled out for its own block; if several match, the last one
        // wins. A null or empty note list leaves the adapter's previous notes in place.
        Note flowNote = null;
        if (data.getNoteList() != null && !data.getNoteList().isEmpty()) {
            for (Note note : data.getNoteList()) {
                if ("购车流程".equals(note.getTitle())) {
                    flowNote = note;
                }
            }
            if (flowNote != null) {
                // The copy is filtered so the flow note is not also listed among the other notes.
                List<Note> noteDatas = new ArrayList<>(data.getNoteList());
                noteDatas.remove(flowNote);
                noteListAdapter.setData(noteDatas);
            } else {
                noteListAdapter.setData(data.getNoteList());
            }
        }
        if (flowNote != null) {
            llFlowNote.setVisibility(View.VISIBLE);
            txtFlowTitle.setText(flowNote.getTitle());
            // The flow note URL is loaded as given, unlike the car and rule images, which are
            // prefixed with Constant.URL_IMAGE.
            if (!TextUtils.isEmpty(flowNote.getNoteUrl())) {
                Glide.with(this)
                        .load(flowNote.getNoteUrl())
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(imgFlowImage);
            } else {
                imgFlowImage.setImageDrawable(null);
            }
        } else {
            llFlowNote.setVisibility(View.GONE);
        }
        // Resets the scroll to the top 200 ms later, after this round of view updates.
        scrollRoot.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollRoot.scrollTo(0, 0);
            }
        }, 200);
    }


    /**
     * Both lists are cleared and refilled on each response; resultList is shared with
     * finalItemAdapter.
     */
    private List<Integer> periodList = new ArrayList<>();
    private List<RuleDetail.Rule.Result> resultList = new ArrayList<>();

    /**
     * 首付比例调节器的声明
     */
    private LinearLayout line_period, line_pay;
    /**
     * 以下6个参数在updateViewWithData赋值
     * 因为在showAdjustPlanDialog显示弹窗时，要设置弹窗数据到UI显示，所以必须在赋值后
     */
    private int sectionPay = 0;
    /**
     * A value of 0 hides the loan period bar in setDialogView.
     */
    private int sectionPeriod = 0;
    private int payRatioMaxPay = 0;
    private int payRatioMaxPeriod = 0;
    private int payRatioMinPay = 0;
    private int payRatioMinPeriod = 0;

    private void showAdjustPlanDialog() {
        // Built on first use and then kept, so later calls only show it again; the seek bar ranges
        // set in setDialogView reflect the data present when it was built.
        if (dialog == null) {
            dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
            LayoutInflater inflater = LayoutInflater.from(this);
            View view = inflater.inflate(R.layout.dialog_fina_select, null);
            view.findViewById(R.id.tv_back_dialog).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Back and outside touch only dismiss it, keeping the instance for the next
                    // open.
                    if (dialog != null) dialog.dismiss();
                }
            });
            setDialogView(view);
            dialog.setContentView(view);
            Window dialogWindow = dialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            Point outSize = new Point();
            // The dialog spans the full display width at the bottom of the screen.
            getWindowManager().getDefaultDisplay().getSize(outSize);
            layoutParams.width = outSize.x;//设置宽度
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(layoutParams);
            dialog.setCanceledOnTouchOutside(true);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private void setDialogView(View view) {
        xrc_fina_dialog = view.findViewById(R.id.xrc_fina_dialog);
        View tv_clear_dialog = view.findViewById(R.id.tv_clear_dialog);
        // The clear action is not offered in this dialog.
        tv_clear_dialog.setVisibility(View.GONE);
        bar_fina_dialog_down_payment = view.findViewById(R.id.bar_fina_dialog_down_payment);
        bar_fina_dialog_loans_periods = view.findViewById(R.id.bar_fina_dialog_loans_periods);
        line_period = view.findViewById(R.id.line_period);
        TextView tv_title_dialog = view.findViewById(R.id.tv_title_dialog);
        tv_title_dialog.setText("费用调整");
        line_pay = view.findViewById(R.id.line_pay);
        btn_fina_dialog = view.findViewById(R.id.btn_fina_dialog);
        btn_fina_dialog.setText(R.string.title_confirm_2);
        // Confirm goes through CLICK_PROXY to onClick, which only dismisses the dialog.
        btn_fina_dialog.setOnClickListener(CLICK_PROXY);
        bar_fina_dialog_down_payment.setOnProgressChangedListener(SEEK_BAR_LISTENER);
        bar_fina_dialog_loans_periods.setOnProgressChangedListener(SEEK_BAR_LISTENER);

        // The down-payment bar appears only when the response gives a real range.
        if (payRatioMaxPay > payRatioMinPay) {
            line_pay.setVisibility(View.VISIBLE);
            bar_fina_dialog_down_payment.getConfigBuilder()
                    .min(payRatioMinPay)
                    .max(payRatioMaxPay)
                    .sectionCount(sectionPay)
                    .build();

            // Adds "%" to each labelled section and fills unlabelled sections with an empty
            // string, so every index from 0 to sectionCount has text.
            bar_fina_dialog_down_payment.setCustomSectionTextArray(new BubbleSeekBar.CustomSectionTextArray() {
                @Override
                public SparseArray<String> onCustomize(int sectionCount, final SparseArray<String> array) {
                    for (int i = 0; i <= sectionCount; i++) {
                        if (array.get(i) != null) {
                            array.put(i, array.get(i) + "%");
                        } else {
                            array.put(i, "");
                        }
                    }
                    return array;
                }
            });
            // A payRatio that cannot be parsed falls back to 0.0.
            bar_fina_dialog_down_payment.setProgress((float) CommonUtil.stringToDouble(payRatio, 0.0));
        } else {
            line_pay.setVisibility(View.GONE);
        }

        // Shown only when the response listed at least two periods.
        if (sectionPeriod > 0) {
            line_period.setVisibility(View.VISIBLE);

            bar_fina_dialog_loans_periods.getConfigBuilder()
                    .sectionCount(sectionPeriod)
                    .min(payRatioMinPeriod)
                    .max(payRatioMaxPeriod)
                    .build();

            bar_fina_dialog_loans_periods.setCustomSectionTextArray(new BubbleSeekBar.CustomSectionTextArray() {
                @Override
                public SparseArray<String> onCustomize(int sectionCount, final SparseArray<String> array) {
                    for (int i = 0; i <= sectionCount; i++) {
                        if (array.get(i) != null) {
                            // Labels get the period unit string appended.
                            array.put(i, array.get(i) + getResources().getString(R.string.title_car_loans_periods_unit));
                        } else {
                            array.put(i, "");
                        }
                    }
                    return array;
                }
            });
            bar_fina_dialog_loans_periods.setProgress((float) CommonUtil.stringToDouble(period, 0.0));
        } else {
            line_period.setVisibility(View.GONE);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        xrc_fina_dialog.setLayoutManager(linearLayoutManager);
        xrc_fina_dialog.setHasFixedSize(true);
        // Created once on the shared resultList; updateViewWithData refreshes it afterwards.
        if (finalItemAdapter == null) {
            finalItemAdapter = new FinalItemAdapter(this, resultList);
        }
        xrc_fina_dialog.setAdapter(finalItemAdapter);
    }


    /**
     * 拖动监听，松手后重新请求方案详情
     */
    private final BubbleSeekBar.OnProgressChangedListener SEEK_BAR_LISTENER = new BubbleSeekBar.OnProgressChangedListener() {
        // Only getProgressOnFinally acts; the other two callbacks are left empty.
        @Override
        public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {

        }

        @Override
        public void getProgressOnActionUp(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat) {

        }

        @Override
        public void getProgressOnFinally(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
            // Ignores programmatic changes such as the setProgress calls in setDialogView, so
            // opening the dialog sends no request.
            if (!fromUser)
                return;
            if (bubbleSeekBar == bar_fina_dialog_down_payment) {
                // The integer progress becomes the new value, so a bar released at 35 sets
                // payRatio to "35" for the next request.
                payRatio = String.valueOf(bar_fina_dialog_down_payment.getProgress());
            } else if (bubbleSeekBar == bar_fina_dialog_loans_periods) {
                period = String.valueOf(bar_fina_dialog_loans_periods.getProgress());
            }
            //更新贷款详情
            requestPlanDetail();
        }
    };
}
