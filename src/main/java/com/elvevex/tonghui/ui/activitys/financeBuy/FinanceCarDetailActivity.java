/*
 * Shows one car type for a finance purchase: it loads the car type for a city, builds a list of
 * detail blocks for the recycler view, and then loads the finance rules that match an expense
 * plan. The car-type request must succeed first, because its handler creates the expense plan that
 * the rule request reads. The plan is also written to a cache key built from the city and car type
 * ids. The expense dialog writes to that key, and onResume rereads it, so a changed total brings a
 * fresh rule request. The nested scroll listener fades in the tab bar and highlights a tab, and
 * tab clicks jump to the matching block.
 */
package com.elvevex.tonghui.ui.activitys.financeBuy;

import android.Manifest;
import android.animation.ArgbEvaluator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFullScreenActivity;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.db.DataCacheMaker;
import com.elvevex.tonghui.model.RuleList;
import com.elvevex.tonghui.model.entity.CarDetailBlockData;
import com.elvevex.tonghui.model.entity.FinanceFakePlan;
import com.elvevex.tonghui.model.entity.RuleCarTypeGet;
import com.elvevex.tonghui.presenter.AppPresenter2;
import com.elvevex.tonghui.ui.adapter.CarDetailAdapter;
import com.elvevex.tonghui.ui.adapter.GuideAdapter;
import com.elvevex.tonghui.ui.view.AppView2;
import com.elvevex.tonghui.ui.view.finance.CarExpenseView;
import com.elvevex.tonghui.ui.view.trial.CarDetailBlockViewHolder;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.CustomDialogBuilder;
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.utils.permission.PermissionUtils2;
import com.elvevex.tonghui.widget.CommomDialog;
import com.elvevex.tonghui.widget.CustomItemDecoration;
import com.elvevex.tonghui.widget.RecyclerViewOnScrollListener;
import com.elvevex.tonghui.widget.StarBar;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 金融车型详情Activity
 */
public class FinanceCarDetailActivity extends BaseFullScreenActivity implements AppView2 {

    /**
     * Read once in initView; when the car type id is non-empty it wins over the series id in the
     * car-type request.
     */
    public static final String EXTRA_CITY_ID = "cityId"; // 城市ID
    public static final String EXTRA_CAR_SERIES_ID = "carSeriesId"; // 子车系ID
    public static final String EXTRA_CAR_TYPE_ID = "carTypeId"; // 子车型ID

    /**
     * Result code for the model picker; the same number is also passed as the permission request
     * code in dialPhone and used as a block type in updateViewByData, each in its own context.
     */
    private static final int REQUEST_CODE_CAR_TYPE_CHANGE = 1001;

    /**
     * Posts every request; replies come back through onSuccess or showMsg, keyed by the request
     * url string.
     */
    protected AppPresenter2<FinanceCarDetailActivity> presenter;
    protected Gson gson;

    /**
     * The default tab bar is hidden in initView and only the finance tab bar below is used.
     */
    @BindView(R.id.cl_navi_tabs)
    ConstraintLayout clNaviTabs;
    @BindView(R.id.cl_navi_tabs_finance)
    ConstraintLayout clNaviTabsFinance;

    @BindView(R.id.txt_tab_details_finance)
    TextView txtTabDetailsFinance;
    @BindView(R.id.txt_tab_plan_finance)
    TextView txtTabPlanFinance;
    @BindView(R.id.txt_tab_notice_finance)
    TextView txtTabNoticeFinance;
    @BindView(R.id.txt_tab_comments_finance)
    TextView txtTabCommentsFinance;
    @BindView(R.id.star_bar_car_star)
    StarBar starBarCarStar;
    @BindView(R.id.txt_car_price)
    TextView txtCarPrice;
    @BindView(R.id.txt_car_price_unit)
    TextView txtCarPriceUnit;
    @BindView(R.id.txt_car_star)
    TextView txtCarStar;
    @BindView(R.id.rcv_order_detail)
    RecyclerView rcvCarDetail;
    @BindView(R.id.btn_order)
    Button btnOrder;
    @BindView(R.id.cl_bottom)
    ConstraintLayout clBottom;

    /**
     * The adapter gets the block list from updateViewByData and is then refreshed in place when
     * the plan or the rules change.
     */
    protected CarDetailAdapter adapter;
    /**
     * Kept in a field so onClick can re-add the same instance after clearing all scroll listeners.
     */
    protected OnOrderDetailScrollListener onScrollListener;
    /**
     * Null until the first car-type response; once set, it always ends with the 1001 block.
     */
    protected List<CarDetailBlockData> carDetailBlocks;
    protected boolean isReset;

    private String cityId;
    /**
     * Set only from the car-type response and passed on to the model picker; it is null before
     * that.
     */
    private String brandId;
    private String carSeriesId;
    private String carTypeId;
    /**
     * Reference price from the car-type response, passed to the plan detail screen.
     */
    protected String carPrice;

    /**
     * Last car-type payload; gotoFinancePlanActivity refuses to go on while it is null.
     */
    private RuleCarTypeGet.Data data;
    /**
     * Current expense plan; it is null until the first car-type response, so onResume does nothing
     * before then.
     */
    private FinanceFakePlan fakePlan;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_details_3;
    }

    /**
     * Reads the extras, hides the price and star views, starts the finance tab bar fully
     * transparent and sends the first car-type request.
     */
    @Override
    protected void initView() {
        setAppBarTitle("车源详情");
        setAppBarStyle(AppBarStyle.GRAY_34);
        setImgAppBarRightIconResource(R.drawable.icon_kf_white_22);

        presenter = new AppPresenter2<>(this, this);
        gson = new Gson();

        cityId = getIntent().getStringExtra(EXTRA_CITY_ID);
        carSeriesId = getIntent().getStringExtra(EXTRA_CAR_SERIES_ID);
        carTypeId = getIntent().getStringExtra(EXTRA_CAR_TYPE_ID);

        clNaviTabs.setVisibility(View.GONE);
        clNaviTabsFinance.setVisibility(View.VISIBLE);

        // Background and tab text start transparent, and the tabs get no click listener here; the
        // scroll listener fades them in and makes them clickable.
        clNaviTabsFinance.setBackgroundColor(getResources().getColor(R.color.transparent));
        txtTabDetailsFinance.setTextColor(getResources().getColor(R.color.transparent));
        txtTabPlanFinance.setTextColor(getResources().getColor(R.color.transparent));
        txtTabNoticeFinance.setTextColor(getResources().getColor(R.color.transparent));
        txtTabCommentsFinance.setTextColor(getResources().getColor(R.color.transparent));

        txtCarPrice.setVisibility(View.GONE);
        txtCarPriceUnit.setVisibility(View.GONE);
        starBarCarStar.setVisibility(View.GONE);
        txtCarStar.setVisibility(View.GONE);

        btnOrder.setText("选择金融方案");
        // Clicks on the order button reach the btn_order case in onClick.
        btnOrder.setOnClickListener(CLICK_PROXY);

        initRecyclerView();

        // Its success handler builds the blocks and then requests the rule list.
        requestRuleCarTypeGet();
    }

    @Override
    protected void initListening() {

    }

    /**
     * Picks up a plan saved under the shared cache key while this screen was hidden. Only a
     * different total counts as a change. If the cache is empty, Gson returns null and nothing
     * happens. On a change, the cached plan replaces the current one, is pushed into every block,
     * and the rules are fetched again.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (fakePlan != null) {
            // Same key format as the writes in updateViewByData and dialogClose; the car type id
            // is the one current at this moment.
            String cacheFininacePlan = DataCacheMaker.get(this, "finance_plan_expense_" + cityId + "_" + carTypeId);

            FinanceFakePlan recFakePlan = gson.fromJson(cacheFininacePlan, FinanceFakePlan.class);
            if (recFakePlan != null) {
                if (!fakePlan.getTotal().equals(recFakePlan.getTotal())) {
                    fakePlan = recFakePlan;

                    updateViewByFakePlan();

                    requestRuleList();
                }
            }
        }
    }

    /**
     * A new car type from the model picker reloads the whole screen. Because carTypeId is now
     * non-empty, the request goes by type id.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CAR_TYPE_CHANGE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                carTypeId = data.getStringExtra(EXTRA_CAR_TYPE_ID);
                requestRuleCarTypeGet();
            }
        }
    }

    /**
     * Tab clicks remove every scroll listener before jumping. Without that, the scroll events from
     * the jump would repaint the tabs and undo the highlight set by switchTab. The listener is
     * re-added 500 ms later. The block types are 104 for details, 103 for plans, 106 for notices
     * and 108 for comments.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.txt_tab_details_finance:
            case R.id.txt_tab_plan_finance:
            case R.id.txt_tab_notice_finance:
            case R.id.txt_tab_comments_finance:
                rcvCarDetail.clearOnScrollListeners();
                switchTab((TextView) v);
                if (v.getId() == R.id.txt_tab_details_finance) {
                    smoothScrollToType(104);
                } else if (v.getId() == R.id.txt_tab_plan_finance) {
                    smoothScrollToType(103);
                } else if (v.getId() == R.id.txt_tab_notice_finance) {
                    smoothScrollToType(106);
                } else {
                    smoothScrollToType(108);
                }
                rcvCarDetail.postDelayed(() -> rcvCarDetail.addOnScrollListener(onScrollListener), 500);
                break;
            case R.id.btn_order:
                gotoFinancePlanActivity();
                break;
            // The right app-bar icon set in initView opens the dial confirmation.
            case R.id.img_app_bar_right:
                showDialDialog();
                break;
        }
    }

    /**
     * Sends the type id when one is known; otherwise it sends the series id, and the type id in
     * the reply becomes carTypeId in updateViewByData.
     */
    private void requestRuleCarTypeGet() {
        RequestParams params = new RequestParams(this, gson);
        params.setRequestUrl("service/nbs/api/m.rule.cartype.get.php");
        params.addParam("cityid", cityId);
        if (!TextUtils.isEmpty(carTypeId)) {
            params.addParam("cartypeid", carTypeId);
        } else {
            params.addParam("carseriesid", carSeriesId);
        }
        presenter.doPost(params, RuleCarTypeGet.class);
    }

    /**
     * Needs fakePlan to be non-null, so it is only called after updateViewByData or after a plan
     * change. Amounts are formatted with two decimals, so 123456.5 is sent as "123456.50". The tax
     * and insurance flags are sent as "1" or "0". It asks for up to 100 rows starting at offset 0.
     */
    private void requestRuleList() {
        RequestParams params = new RequestParams(this, gson);
        params.setRequestUrl("service/nbs/api/m.rule.list.php");
        params.addParam("cityid", cityId);
        params.addParam("cartypeid", carTypeId);
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        params.addParam("total", decimalFormat.format(fakePlan.getTotal()));
        params.addParam("carprice", decimalFormat.format(fakePlan.getCarPrice()));
        params.addParam("tax", decimalFormat.format(fakePlan.getTax()));
        params.addParam("taxflag", fakePlan.isIncludeTax() ? "1" : "0");
        params.addParam("insfee", decimalFormat.format(fakePlan.getInsFee()));
        params.addParam("insfeeflag", fakePlan.isIncludeIns() ? "1" : "0");
        params.addParam("fitfee", decimalFormat.format(fakePlan.getFitFee()));
        params.addParam("sortby", "0");
        params.addParam("showrows", "100");
        params.addParam("prevrows", "0");
        presenter.doPost(params, RuleList.class);
    }

    /**
     * Replies are told apart only by the url, so these strings must match the ones passed to
     * setRequestUrl exactly.
     */
    @Override
    public void onSuccess(String url, Object result) {
        if ("service/nbs/api/m.rule.cartype.get.php".equals(url)) {
            RuleCarTypeGet ruleCarTypeGet = (RuleCarTypeGet) result;
            // With no data the screen keeps its previous state and no rule request is made.
            if (ruleCarTypeGet.getData() == null) {
                ToastUtil.showToast("数据错误");
                return;
            }
            data = ruleCarTypeGet.getData();

            updateViewByData(data);

            // Sent here because fakePlan has just been created by updateViewByData.
            requestRuleList();
        } else if ("service/nbs/api/m.rule.list.php".equals(url)) {
            RuleList ruleList = (RuleList) result;
            RuleList.Data data = ruleList.getData();

            // Every block gets the same rule list; the adapter decides which blocks show it.
            updateViewByRuleList(data.getRuleList());
        }
    }

    /**
     * Shows the server message, or the numeric code when the message is empty.
     */
    @Override
    public void showMsg(String url, int code, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(msg);
        } else {
            ToastUtil.showToast(String.valueOf(code));
        }
    }

    private void initRecyclerView() {
        rcvCarDetail.setLayoutManager(new LinearLayoutManager(FinanceCarDetailActivity.this, LinearLayoutManager.VERTICAL, false));
        rcvCarDetail.setHasFixedSize(false);
        // Nested scrolling is turned off for the list.
        ViewCompat.setNestedScrollingEnabled(rcvCarDetail, false);
        CustomItemDecoration divider = new CustomItemDecoration(FinanceCarDetailActivity.this, DividerItemDecoration.VERTICAL);
        divider.setInset(getResources().getDimensionPixelOffset(R.dimen.dp_8));
        divider.setEdgeEnd(getResources().getDimensionPixelOffset(R.dimen.dp_10));
        rcvCarDetail.addItemDecoration(divider);

        // The scroll listener holds only a weak reference to this activity.
        onScrollListener = new OnOrderDetailScrollListener(FinanceCarDetailActivity.this);
        rcvCarDetail.addOnScrollListener(onScrollListener);

        adapter = new CarDetailAdapter();
        // Block callbacks from the adapter; each one maps a tap inside a block to a screen, a
        // dialog or a new request.
        adapter.setOnCarDetailBlockClickListener(new CarDetailBlockViewHolder.OnCarDetailBlockClickListener() {
            @Override
            public void onChangeFinanceCarType(CarDetailBlockData blockData) {
                // The picker returns a new type id through onActivityResult with
                // REQUEST_CODE_CAR_TYPE_CHANGE.
                Intent intent = new Intent(FinanceCarDetailActivity.this, SelectModelActivity.class);
                intent.putExtra("brandId", brandId);
                intent.putExtra("seriesId", carSeriesId);
                startActivityForResult(intent, REQUEST_CODE_CAR_TYPE_CHANGE);
            }

            @Override
            public void onEditCarExpense(CarDetailBlockData blockData) {
                showCarExpenseDialog();
            }

            @Override
            public void onShowAllFinancePlan(CarDetailBlockData blockData) {
                gotoFinancePlanActivity();
            }

            @Override
            public void onShowFinancePlan(CarDetailBlockData blockData, RuleList.Rule rule) {
                // The city key is spelled "cityid" here, unlike the "cityId" extra this screen
                // reads.
                ActivityUtil.getInstance().onNext(FinanceCarDetailActivity.this, FinancePlanDetailActivity2.class,
                        "ruleId", rule.getRuleId(),
                        "carTypeId", carTypeId,
                        "carPrice", carPrice,
                        "cityid", cityId
                );
            }

            @Override
            public void onShowAllFinanceNotice(CarDetailBlockData blockData) {
                showAllNotice(blockData);
            }

            @Override
            public void onShowAllFinanceComments(CarDetailBlockData blockData) {
                showAllComments(blockData);
            }

            @Override
            public void onShowFinanceRecommendCar(CarDetailBlockData blockData, RuleCarTypeGet.Recommend recommend) {
                // Opens a fresh copy of this screen for the recommended type without a series id,
                // so that copy requests by type id; then this one finishes.
                ActivityUtil.getInstance().onNext(FinanceCarDetailActivity.this, FinanceCarDetailActivity.class,
                        "cityId", cityId,
                        "carTypeId", recommend.getTypeId()
                );

                finish();
            }
        });
        rcvCarDetail.setAdapter(adapter);
    }

    /**
     * Takes the ids and price from the reply, then builds a new plan that uses the reference price
     * as the car price. This replaces any earlier plan, including edits, whenever the car type is
     * reloaded.
     */
    private void updateViewByData(RuleCarTypeGet.Data data) {
        brandId = data.getBrandId();
        carSeriesId = data.getSeriesId();
        carTypeId = data.getTypeId();
        carPrice = data.getRefPrice();

        fakePlan = new FinanceFakePlan();
        fakePlan.setRefPrice(data.getRefPrice());
        fakePlan.setCarPrice(data.getRefPrice());
        fakePlan.setTaxExcluded(data.isCarTaxExcluded());
        // Runs before the plan is cached and before it is shared with the blocks.
        fakePlan.calculate();

        // Overwrites the cached plan for this city and type, so onResume compares against this
        // baseline.
        DataCacheMaker.put(FinanceCarDetailActivity.this, "finance_plan_expense_" + cityId + "_" + carTypeId, gson.toJson(fakePlan));

        // The block types come from CarDetailBlockType in its own order. Type 104 is kept only if
        // parameters or features exist. Type 108 is dropped when there is no comment object or its
        // total converts to 0; for example, a total of "0" drops the block and hides the comments
        // tab. Type 109 is dropped when there are no recommendations. Every other type is always
        // kept.
        List<Integer> types = CarDetailBlockData.CarDetailBlockType.getAllFinanceTypes();
        List<CarDetailBlockData> temp = new ArrayList<>(types.size());
        boolean haveComment = true;
        for (int type : types) {
            if (type == 104) {
                if ((data.getParamList() != null && !data.getParamList().isEmpty()) || (data.getFeaturesList() != null && !data.getFeaturesList().isEmpty())) {
                } else {
                    continue;
                }
            } else if (type == 108) {
                RuleCarTypeGet.Comment comment = data.getCommentList();
                if (comment == null || StringUtil.toInt(comment.getTotal()) == 0) {
                    haveComment = false;
                    continue;
                }
            } else if (type == 109) {
                if (data.getRecommendList() == null || data.getRecommendList().isEmpty()) {
                    continue;
                }
            }
            CarDetailBlockData blockData = new CarDetailBlockData();
            blockData.setBlockType(type);
            blockData.setRuleCarInfo(data);
            blockData.setFakePlan(fakePlan);
            temp.add(blockData);
        }

        // Block type 1001 is always appended last, after the finance types.
        CarDetailBlockData blockData = new CarDetailBlockData();
        blockData.setBlockType(1001);
        blockData.setRuleCarInfo(data);
        blockData.setFakePlan(fakePlan);
        temp.add(blockData);

        carDetailBlocks = temp;
        // The comments tab is hidden when the comment block was dropped, because
        // smoothScrollToType would find no block to jump to.
        txtTabCommentsFinance.setVisibility(haveComment ? View.VISIBLE : View.GONE);
        adapter.setData(carDetailBlocks);
    }

    /**
     * carDetailBlocks is non-null here, because both callers only run once fakePlan exists, and
     * fakePlan is created together with the blocks.
     */
    private void updateViewByFakePlan() {
        for (CarDetailBlockData blockData : carDetailBlocks) {
            blockData.setFakePlan(fakePlan);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Gives the same rule list to every block and redraws the whole list.
     */
    private void updateViewByRuleList(List<RuleList.Rule> ruleList) {
        for (CarDetailBlockData blockData : carDetailBlocks) {
            blockData.setRuleList(ruleList);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The clicked tab turns yellow and all the others turn gray.
     */
    private void switchTab(TextView target) {
        List<TextView> tabs = Arrays.asList(txtTabDetailsFinance, txtTabPlanFinance, txtTabNoticeFinance, txtTabCommentsFinance);
        for (TextView tab : tabs) {
            if (tab == target) {
                tab.setTextColor(getResources().getColor(R.color.yellow_ccba85));
            } else {
                tab.setTextColor(getResources().getColor(R.color.gray_9ca2a6));
            }
        }
    }

    /**
     * Jumps without animation to the first block of the given type, leaving a dp_40 offset from
     * the top. This is the same dimension the scroll listener uses as its fade height. An unknown
     * type, or blocks not loaded yet, leaves the list where it is.
     */
    private void smoothScrollToType(int type) {
        if (carDetailBlocks == null) {
            return;
        }

        int index = -1;
        for (int i = 0; i < carDetailBlocks.size(); i++) {
            int blockType = carDetailBlocks.get(i).getBlockType();
            if (blockType == type) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            ((LinearLayoutManager) rcvCarDetail.getLayoutManager()).scrollToPositionWithOffset(index, getResources().getDimensionPixelOffset(R.dimen.dp_40));
        }
    }

    /**
     * 询问是否拨打客服电话
     */
    private void showDialDialog() {
        // The dialog closes before any call is made; the call is only started on confirm.
        new CommomDialog(FinanceCarDetailActivity.this, R.style.dialog, "拨打客服电话 4000000000 ?", "我再想想", "确定", (dialog, confirm) -> {
            dialog.dismiss();
            if (confirm) {
                dialPhone();
            }
        }).setTitle("提示信息").show();
    }

    /**
     * 拨打客服电话
     */
    private void dialPhone() {
        // ACTION_DIAL only opens the dialer with the number filled in. Without the permission,
        // this requests it instead of dialing.
        if (PermissionUtils2.hasPermissions(FinanceCarDetailActivity.this, Manifest.permission.CALL_PHONE)) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + "4000000000"));
            startActivity(intent);
        } else {
            PermissionUtils2.requestPermissions(FinanceCarDetailActivity.this, "", 1001, Manifest.permission.CALL_PHONE);
        }
    }

    /**
     * Blocked until the first car-type reply has arrived; it passes only the city and type ids.
     */
    private void gotoFinancePlanActivity() {
        if (data == null) {
            ToastUtil.showToast("方案信息不完整!");
            return;
        }

        ActivityUtil.getInstance().onNext(FinanceCarDetailActivity.this, FinancePlanActivity2.class,
                "cityId", cityId,
                "carTypeId", carTypeId);
    }

    /**
     * Shows every notice in a full-screen dialog with a fixed header; an empty or null detail list
     * shows nothing. Pull-to-refresh is turned off because the list is static.
     */
    private void showAllNotice(CarDetailBlockData blockData) {
        List<RuleCarTypeGet.Notice.NoticeDetail> list = blockData.getRuleCarInfo().getNoticeList().getDetailList();
        if (list == null || list.isEmpty()) {
            return;
        }

        View view = View.inflate(this, R.layout.guide_drive_layout, null);
        ImageView imgClose = view.findViewById(R.id.image_test_back);
        XRecyclerView rv = view.findViewById(R.id.xrc_guide);

        rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rv.setHasFixedSize(false);
        rv.setPullRefreshEnabled(false);
        View header = View.inflate(this, R.layout.layout_text_head, null);
        ViewGroup.MarginLayoutParams lpHeader = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpHeader.setMargins(0, 0, 0, getResources().getDimensionPixelOffset(R.dimen.dp_15));
        header.setLayoutParams(lpHeader);
        TextView txtHeader = header.findViewById(R.id.text_head);
        txtHeader.setText("购车须知");
        rv.addHeaderView(header);

        GuideAdapter adapter = new GuideAdapter();
        adapter.setData(list);
        rv.setAdapter(adapter);

        // The dialog fills the screen; it closes on back, on an outside touch or on the close
        // icon.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        Dialog dialog = new CustomDialogBuilder(this, R.style.ActionSheetDialogStyleTransparent)
                .cancelable(true)
                .canceledOnTouchOutside(true)
                .contentView(view)
                .gravity(Gravity.CENTER)
                .windowFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND)
                .windowLayoutParams(lp)
                .build();
        imgClose.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Opens the comments screen for the type id stored in the tapped block.
     */
    private void showAllComments(CarDetailBlockData blockData) {
        ActivityUtil.getInstance().onNext(FinanceCarDetailActivity.this, FinanceCarCommentsActivity.class,
                "carTypeId", blockData.getRuleCarInfo().getTypeId());
    }

    /**
     * The expense view and its dialog stay non-null while the expense dialog is open; both close
     * paths set dialog back to null.
     */
    private CarExpenseView carExpenseView;
    private Dialog dialog;

    /**
     * Shown while the expense dialog is open, because that dialog's dim amount is 0.
     */
    @BindView(R.id.image_mask)
    ImageView imageMask;


    /**
     * The view gets a new plan built from the current one. Confirm asks the view whether it may
     * close and then applies the plan through dialogClose. Back hides the mask and closes the
     * dialog without applying anything. The dialog cannot be cancelled any other way.
     */
    private void showCarExpenseDialog() {
        carExpenseView = new CarExpenseView(this);
        carExpenseView.setFakePlan(new FinanceFakePlan(fakePlan));
        carExpenseView.refresh();
        carExpenseView.setOnDialogContentClickListener(v -> {
            if (v.getId() == R.id.btn_define_expense) {
                boolean isDimss = carExpenseView.shouldDismissDialog();
                if (isDimss) {
                    dialogClose();
                }
            } else if (v.getId() == R.id.tv_back_dialog) {
                imageMask.setVisibility(View.GONE);
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        });

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // With no dimming, imageMask is what darkens the screen behind the sheet.
        lp.dimAmount = 0;// 背景不变暗
        dialog = new CustomDialogBuilder(this)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .gravity(Gravity.BOTTOM)
                .windowLayoutParams(lp)
                .windowFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND)
                .contentView(carExpenseView)
                .build();
        dialog.show();
        imageMask.setVisibility(View.VISIBLE);
    }

    /**
     * 关闭车费编辑对话框
     */
    private void dialogClose() {
        // Adopts the edited plan and caches it before anything else. A later onResume then sees
        // the same total and does not send a second rule request.
        fakePlan = carExpenseView.getFakePlan();
        DataCacheMaker.put(FinanceCarDetailActivity.this, "finance_plan_expense_" + cityId + "_" + carTypeId, gson.toJson(fakePlan));

        updateViewByFakePlan();

        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        imageMask.setVisibility(View.GONE);

        // The rules depend on the plan amounts, so they are fetched again with the new values.
        requestRuleList();
    }


    /**
     * Fades the finance tab bar in over the first scrollHeight pixels of scrolling and highlights
     * the tab whose block is at the top. scrollY comes from the base listener.
     */
    private static class OnOrderDetailScrollListener extends RecyclerViewOnScrollListener {

        private final WeakReference<FinanceCarDetailActivity> weakActivity;

        private final ArgbEvaluator argbEvaluator;

        // 变色渐变
        private final int colorStart;
        private final int colorEnd;

        // 文字渐变
        private final int textColorStart;
        private final int textColorEnd;
        private final int textColorSelected;

        // 颜色变化滚动高度
        private final int scrollHeight;

        /**
         * Colors and the height are resolved once here; the fade runs from transparent to gray_34
         * for the background and from transparent to gray for the text.
         */
        private OnOrderDetailScrollListener(FinanceCarDetailActivity activity) {
            weakActivity = new WeakReference<>(activity);

            argbEvaluator = new ArgbEvaluator();

            colorStart = activity.getResources().getColor(R.color.transparent);
            colorEnd = activity.getResources().getColor(R.color.gray_34);

            textColorStart = activity.getResources().getColor(R.color.transparent);
            textColorEnd = activity.getResources().getColor(R.color.gray_9ca2a6);
            textColorSelected = activity.getResources().getColor(R.color.yellow_ccba85);

            scrollHeight = activity.getResources().getDimensionPixelOffset(R.dimen.dp_40);
        }

        /**
         * At or above the top the bar stays transparent and the tabs cannot be clicked. Between
         * the top and scrollHeight the colors blend by scrollY / scrollHeight, so with a height of
         * 120 px, scrollY 60 gives the halfway color. Past scrollHeight the colors are final, the
         * tabs become clickable and one tab is highlighted.
         */
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            FinanceCarDetailActivity activity = weakActivity.get();
            if (activity == null) {
                return;
            }

            int color;
            int textColor;
            boolean clickable = false;
            boolean refreshSelectedIndicator = false;
            if (scrollY <= 0) {
                color = colorStart;
                textColor = textColorStart;
            } else if (scrollY > scrollHeight) {
                color = colorEnd;
                textColor = textColorEnd;
                clickable = true;
                refreshSelectedIndicator = true;
            } else {
                color = (int) argbEvaluator.evaluate(scrollY * 1.0f / scrollHeight, colorStart, colorEnd);
                textColor = (int) argbEvaluator.evaluate(scrollY * 1.0f / scrollHeight, textColorStart, textColorEnd);
            }
            activity.clNaviTabsFinance.setBackgroundColor(color);
            activity.txtTabDetailsFinance.setTextColor(textColor);
            activity.txtTabPlanFinance.setTextColor(textColor);
            activity.txtTabNoticeFinance.setTextColor(textColor);
            activity.txtTabCommentsFinance.setTextColor(textColor);
            if (clickable) {
                activity.txtTabDetailsFinance.setOnClickListener(activity.CLICK_PROXY);
                activity.txtTabPlanFinance.setOnClickListener(activity.CLICK_PROXY);
                activity.txtTabNoticeFinance.setOnClickListener(activity.CLICK_PROXY);
                activity.txtTabCommentsFinance.setOnClickListener(activity.CLICK_PROXY);
            } else {
                activity.txtTabDetailsFinance.setOnClickListener(null);
                activity.txtTabPlanFinance.setOnClickListener(null);
                activity.txtTabNoticeFinance.setOnClickListener(null);
                activity.txtTabCommentsFinance.setOnClickListener(null);
            }

            TextView txtSelected = null;
            if (refreshSelectedIndicator) {
                // Maps the first visible view type to a tab by range. A type of 108 or more,
                // including 1001, selects comments; 106 to 107 selects notices; 104 to 105 selects
                // details; 103 selects plans. A type below 103 highlights nothing, so all tabs
                // stay gray.
                int firstPos = ((LinearLayoutManager) activity.rcvCarDetail.getLayoutManager()).findFirstVisibleItemPosition();
                int type = activity.adapter.getItemViewType(firstPos);
                if (type >= 108) {
                    txtSelected = activity.txtTabCommentsFinance;
                } else if (type >= 106) {
                    txtSelected = activity.txtTabNoticeFinance;
                } else if (type >= 104) {
                    txtSelected = activity.txtTabDetailsFinance;
                } else if (type >= 103) {
                    txtSelected = activity.txtTabPlanFinance;
                }
            }
            if (txtSelected != null) {
                txtSelected.setTextColor(textColorSelected);
            }
        }
    }

}
