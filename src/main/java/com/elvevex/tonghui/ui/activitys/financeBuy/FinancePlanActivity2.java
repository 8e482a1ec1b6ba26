/*
 * Shows a list of finance plans for one city and car type, priced from a car-expense estimate that
 * the user can edit in a bottom dialog. initView reads both ids from the intent and loads the
 * estimate as JSON from DataCacheMaker under a key built from them. It then sets up the
 * LoadingMoreRecyclerView, whose requests post the estimate's amounts with paging values and turn
 * the returned RuleList into rows. Confirming the dialog writes the edited estimate back to the
 * cache and reloads. onResume reloads when the cached total differs from the held one, and tapping
 * a row opens the plan detail screen with both ids and the rule's id.
 */
package com.elvevex.tonghui.ui.activitys.financeBuy;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFullScreenActivity;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.db.DataCacheMaker;
import com.elvevex.tonghui.model.RuleList;
import com.elvevex.tonghui.model.been.IndexedData;
import com.elvevex.tonghui.model.entity.FinanceFakePlan;
import com.elvevex.tonghui.presenter.AppPresenter2;
import com.elvevex.tonghui.ui.activitys.login_register.LoginVerActivity;
import com.elvevex.tonghui.ui.adapter.FinancePlanAdapter2;
import com.elvevex.tonghui.ui.view.AppView2;
import com.elvevex.tonghui.ui.view.finance.CarExpenseView;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.CustomDialogBuilder;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.widget.CustomXItemDecoration;
import com.elvevex.tonghui.widget.LoadingMoreRecyclerView;

import java.text.DecimalFormat;
import java.util.List;

public class FinancePlanActivity2 extends BaseFullScreenActivity implements AppView2 {

    /**
     * Intent extra names read in initView. Both ids form the cache key and are sent with each list
     * request.
     */
    public static final String EXTRA_CITY_ID = "cityId";
    public static final String EXTRA_CAR_TYPE_ID = "carTypeId";
    /**
     * Header format with up to two decimals and trailing zeros dropped, so 12.50 shows as "12.5"
     * and 12.00 as "12".
     */
    private static final DecimalFormat DF = new DecimalFormat("0.##");

    @BindView(R.id.xrc_plan_list)
    LoadingMoreRecyclerView xrcPlanList;
    @BindView(R.id.txt_car_expense)
    TextView txtCarExpense;
    @BindView(R.id.btn_car_expense_edit)
    Button btnCarExpenseEdit;
    @BindView(R.id.image_mask)
    ImageView imageMask;

    /**
     * Current expense estimate, read by every list request and by the header text. It is replaced
     * when the dialog is confirmed or when onResume sees a changed cached total.
     */
    private FinanceFakePlan fakePlan;
    private CarExpenseView carExpenseView;

    private Gson gson;
    private String cityId, carTypeId;
    /**
     * The open expense dialog, or null when none is open. Both close paths null it after
     * dismissing.
     */
    private Dialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_finance_plan_2;
    }

    @Override
    protected void initListening() {

    }

    @SuppressWarnings("unchecked")
    @Override
    protected void initView() {
        setAppBarTitle(R.string.title_choose_finance_plan);
        setAppBarStyle(AppBarStyle.GRAY_34);

        gson = new Gson();
        cityId = getIntent().getStringExtra(EXTRA_CITY_ID);
        carTypeId = getIntent().getStringExtra(EXTRA_CAR_TYPE_ID);

        // The key joins both ids: with city "10" and car type "3" it is
        // "finance_plan_expense_10_3". onResume reads the same key and dialogClose writes it.
        fakePlan = gson.fromJson(DataCacheMaker.get(this, "finance_plan_expense_" + cityId + "_" + carTypeId), FinanceFakePlan.class);
        updateCarExpense();

        FinancePlanAdapter2 adapter = new FinancePlanAdapter2();
        // Row taps pass each extra as a name followed by its value, with the rule id taken from
        // the tapped item.
        adapter.setOnItemClickListener((viewHolder, view, rule) -> ActivityUtil.getInstance()
                .onNext(FinancePlanActivity2.this, FinancePlanDetailActivity2.class,
                        "cityid", cityId, "carTypeId", carTypeId, "ruleId", rule.getRuleId()));

        // The presenter gets this activity and the list. The request callback below posts through
        // it.
        AppPresenter2 presenter = new AppPresenter2<>(this, xrcPlanList);
        // 1 = vertical orientation
        CustomXItemDecoration itemDecoration = new CustomXItemDecoration(this, 1);
        int inset = getResources().getDimensionPixelOffset(R.dimen.dp_8);
        itemDecoration.setInset(inset);
        xrcPlanList.setItemDecoration(itemDecoration);
        xrcPlanList.setRecyclerViewAdapter(adapter);
        // Sent as showrows in each request, together with the list's previous-row value as
        // prevrows.
        xrcPlanList.setShowRows(100);
        xrcPlanList.setAdapter(new LoadingMoreRecyclerView.Adapter() {
            @Override
            public void onRequestListData() {
                // The request is rebuilt from the current fakePlan on every load, so a reload
                // after editing sends the new amounts.
                RequestParams params = new RequestParams(FinancePlanActivity2.this, gson);
                params.setRequestUrl("service/nbs/api/m.rule.list.php");
                params.addParam("cityid", cityId);
                params.addParam("cartypeid", carTypeId);

                // Amounts go out with exactly two decimals, so 12.5 is sent as "12.50", unlike the
                // header's DF. The include flags go out as "1" or "0".
                DecimalFormat df = new DecimalFormat("0.00");
                params.addParam("total", df.format(fakePlan.getTotal()));
                params.addParam("carprice", df.format(fakePlan.getCarPrice()));
                params.addParam("tax", df.format(fakePlan.getTax()));
                params.addParam("taxflag", fakePlan.isIncludeTax() ? "1" : "0");
                params.addParam("insfee", df.format(fakePlan.getInsFee()));
                params.addParam("insfeeflag", fakePlan.isIncludeIns() ? "1" : "0");
                params.addParam("fitfee", df.format(fakePlan.getFitFee()));
                // Sort order is always sent as "0".
                params.addParam("sortby", "0");
                params.addParam("showrows", xrcPlanList.getShowRows());
                params.addParam("prevrows", xrcPlanList.getPreviousRow());

                presenter.doPost(params, RuleList.class);
            }

            @Override
            public List<? extends IndexedData> onRequestedDataLoaded(String code, Object obj) {
                RuleList item = (RuleList) obj;
                if (item != null && item.getData() != null) {
                    return item.getData().getRuleList();
                }
                return null;
            }
        });
        // Clicks on the edit button go through CLICK_PROXY, and onClick below handles its id.
        btnCarExpenseEdit.setOnClickListener(CLICK_PROXY);
        // First load, made only after the row adapter and the request callbacks are in place.
        xrcPlanList.requestData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped while no estimate is held. Only totals are compared: a held total of 100 against
        // a cached 120 replaces the plan, refreshes the header and reloads, while changes that
        // leave the total unchanged cause no reload.
        if (fakePlan != null) {
            FinanceFakePlan tempFakePlan = gson.fromJson(DataCacheMaker.get(this, "finance_plan_expense_" + cityId + "_" + carTypeId), FinanceFakePlan.class);
            if (!fakePlan.getTotal().equals(tempFakePlan.getTotal())) {
                fakePlan = tempFakePlan;
                updateCarExpense();
                xrcPlanList.requestData();
            }
        }
    }

    private void updateCarExpense() {
        txtCarExpense.setText(DF.format(fakePlan.getTotal()));
    }

    @Override
    public void onClick(View v) {
        // The base class's click handling runs before the id switch.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_car_expense_edit:
                // 显示底部车费编辑界面
                showCarExpenseDialog();
                break;
        }
    }

    private void showCarExpenseDialog() {
        carExpenseView = new CarExpenseView(this);
        // The view gets a new FinanceFakePlan built from the current one rather than the held
        // instance. fakePlan changes only when dialogClose takes the view's plan.
        carExpenseView.setFakePlan(new FinanceFakePlan(fakePlan));
        carExpenseView.refresh();
        carExpenseView.setOnDialogContentClickListener(v -> {
            switch (v.getId()) {
                case R.id.btn_define_expense:
                    // 重新计算, 自动走完成逻辑并关闭
                    if (carExpenseView.shouldDismissDialog()) {
                        dialogClose();
                    }
                    break;
                case R.id.tv_back_dialog: {
                    // 仅关闭
                    imageMask.setVisibility(View.GONE);
                    if (dialog != null) {
                        dialog.dismiss();
                        dialog = null;
                    }
                    break;
                }
            }
        });
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // A dimAmount of 0 leaves the screen behind undimmed, and imageMask is shown over it while
        // the dialog is open.
        params.dimAmount = 0f;
        // Back presses and outside touches do not cancel it, so it closes only through the two
        // buttons handled above.
        dialog = new CustomDialogBuilder(this)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .gravity(Gravity.BOTTOM)
                .windowLayoutParams(params)
                .windowFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND)
                .contentView(carExpenseView)
                .build();
        dialog.show();
        imageMask.setVisibility(View.VISIBLE);
    }

    private void dialogClose() {
        // The edited plan is saved under the same cache key. A later onResume then finds an equal
        // total and does not reload a second time.
        fakePlan = carExpenseView.getFakePlan();
        updateCarExpense();
        DataCacheMaker.put(this, "finance_plan_expense_" + cityId + "_" + carTypeId, gson.toJson(fakePlan));
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        imageMask.setVisibility(View.GONE);
        // Reload with the new amounts after the dialog and mask are gone.
        xrcPlanList.requestData();
    }

    @Override
    public void showMsg(String code, int token, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            // When a message is present, token 5 opens the login screen instead of showing a
            // toast. With an empty message, the token number itself is shown as the toast text.
            if (token == 5) {
                ActivityUtil.getInstance().onNext(this, LoginVerActivity.class);
            } else {
                ToastUtil.showToast(msg);
            }
        } else {
            ToastUtil.showToast(String.valueOf(token));
        }
    }

    @Override
    public void onSuccess(String url, Object result) {

    }

}
