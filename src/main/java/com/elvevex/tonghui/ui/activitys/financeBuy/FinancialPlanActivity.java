/*
 * Shows a paged list of finance plans for one city, fetched by posting the current filter fields
 * through the presenter and rendered by the list adapter. The sort, car-price and monthly-payment
 * headers share one overlay of tags. Tapping a tag maps its index into filter strings, resets
 * paging and refetches; the brand header does the same through a picker screen's result. The field
 * action records whether a request is the first load, a pull refresh or a load-more, and onSuccess
 * reads it to decide whether to replace or append rows. Tapping a row caches a computed expense
 * plan and opens the detail screen.
 */
package com.elvevex.tonghui.ui.activitys.financeBuy;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFullScreenActivity;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.db.DataCacheMaker;
import com.elvevex.tonghui.model.entity.FinaceInfo;
import com.elvevex.tonghui.model.entity.FinanceFakePlan;
import com.elvevex.tonghui.presenter.AppPresenter2;
import com.elvevex.tonghui.ui.adapter.FinaPlanAdapter;
import com.elvevex.tonghui.ui.view.AppView2;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.ClickUtil;
import com.elvevex.tonghui.utils.LogUtil;
import com.elvevex.tonghui.utils.NoScrollLayoutManger;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.widget.ScrollRecyclerView;
import com.elvevex.tonghui.widget.flowlayout.FlowLayout;
import com.elvevex.tonghui.widget.flowlayout.TagAdapter;
import com.elvevex.tonghui.widget.flowlayout.TagFlowLayout;
import com.xw.repo.BubbleSeekBar;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * 描述：金融专案 (方案列表)
 */


public class FinancialPlanActivity extends BaseFullScreenActivity implements AppView2, XRecyclerView.LoadingListener {

    @BindView(R.id.tv_sort_default)
    TextView tvSortDefault;
    @BindView(R.id.tv_all_brand)
    TextView tvAllBrand;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_scope)
    TextView tvScope;
    @BindView(R.id.xrc_fina_plan)
    XRecyclerView xrcFinaPlan;
    @BindView(R.id.line_sort_default)
    RelativeLayout lineSortDefault;
    @BindView(R.id.line_all_brand)
    RelativeLayout lineAllBrand;
    @BindView(R.id.line_price)
    RelativeLayout linePrice;
    @BindView(R.id.line_scope)
    RelativeLayout lineScope;
    @BindView(R.id.view_not)
    View view_not;
    /**
     * Overlay holding the tag menu; it is looked up in initXRC rather than bound, and shown or
     * hidden by the header clicks.
     */
    private View sort_content;
    private TagFlowLayout flow_sort;
    @BindView(R.id.sort_title)
    TextView sortTitle;
    @BindView(R.id.flow_sort)
    TagFlowLayout flowSort;
    private ScrollRecyclerView xrc_fina_dialog;
    private Button btn_fina_dialog;
    private BubbleSeekBar bar_fina_dialog_down_payment;//首付款
    private BubbleSeekBar bar_fina_dialog_loans_periods;//贷款期数


    private AppPresenter2<FinancialPlanActivity> presenter;
    private FinaPlanAdapter adapter;
    /**
     * Payload of the most recent successful response.
     */
    private FinaceInfo.DataBean data;
    private Gson gson;

    /**
     * Read from the "cityId" intent extra in initView, then reused in every request, in the
     * expense cache key and in the extras for the detail screen.
     */
    private String cityid = "";// 城市ID
    private String brandid = "";//品牌ID
    private String brandnm = "";
    private String typeid = "";// 车系ID
    private String totalfrom = "";// 裸车价开始
    private String totalto = "";// 裸车价结束
    private String payratio = "";// 首付比例
    private String period = "";// 贷款期限
    private String rentfrom = "";// 租金范围开始
    private String rentto = "";// 租金范围结束
    /**
     * Starts as "0"; picking sort tag 0 sets "1" and tag 1 sets "2".
     */
    private String sortby = "0";// 排序
    private String showrows = "20";// 显示条数
    /**
     * Empty for a first page; onLoadMore sets it to the last row's row number, and refresh or any
     * filter change clears it again.
     */
    private String prevrows = "";// 边界标识

    /**
     * Only 0 (sort), 2 (car price) and 3 (monthly payment) are ever assigned; brand uses the
     * picker screen instead of the overlay.
     */
    private int selectTag = 0; //控制哪一个筛选菜单
    /**
     * Selected tag index per menu, used for highlighting; -1 leaves no sort tag highlighted, while
     * 0 highlights the first price and payment options.
     */
    private int selectS = -1; //排序
    private int selectP = 0;  //车价
    private int selectD = 0;  //月供

    /**
     * Open state of each header's menu; a header click clears the other two, so a second tap on
     * the same header closes the overlay.
     */
    private boolean isOclickDefalut = false;
    private boolean isOclickPrice = false;
    private boolean isOclickScope = false;

    /**
     * Shared option buffer, refilled by setData for whichever menu is open; a tag's position
     * indexes into it in setTagPosition.
     */
    private List<String> sortlist = new ArrayList<>();
    /**
     * Same list instance the adapter was built with, so changes here followed by
     * notifyDataSetChanged update the screen.
     */
    private List<FinaceInfo.DataBean.RulelistBean> rulelist = new ArrayList<>();
    private TagAdapter tagAdapter;
    private NoScrollLayoutManger noScrollLayoutManger;
    /**
     * Set before each request and read by onSuccess and showMsg to choose the list update and
     * which loading indicator to stop.
     */
    private int action = 1;  //1,首次进来获取数据    2,下拉刷新    3,上拉加载更多
    private int total = 0;
    /**
     * Set true by onLoadMore when rows exist; if still false when a load-more response arrives,
     * onSuccess first drops trailing rows. Only the brand result resets it.
     */
    private boolean isLoadMore = false;//为false时加载更多前先移除重复的item


    @Override
    protected int getLayoutId() {
        return R.layout.activity_financial_plan;
    }

    @Override
    protected void initView() {
        // The activity is the view, so responses return through onSuccess and errors through
        // showMsg.
        presenter = new AppPresenter2<>(this, this);
        gson = new Gson();
        setAppBarTitle(R.string.title_finance_special_plan);
        setAppBarStyle(AppBarStyle.GRAY_34);
        cityid = getIntent().getStringExtra("cityId");
        // Must run before getData, because the response handling uses the adapter and list view
        // set up here.
        initXRC();
        getData();
    }

    @Override
    protected void initListening() {
        // Clicks go through the inherited CLICK_PROXY; onClick below switches on the view id.
        lineSortDefault.setOnClickListener(CLICK_PROXY);
        lineAllBrand.setOnClickListener(CLICK_PROXY);
        linePrice.setOnClickListener(CLICK_PROXY);
        lineScope.setOnClickListener(CLICK_PROXY);
        // The dimmed area outside the menu, which closes it.
        view_not.setOnClickListener(CLICK_PROXY);

    }


    // 按当前筛选条件获取数据
    private void getData() {
        // Every call sends all twelve filter fields, so filter state lives only in the fields
        // above.
        RequestParams params = new RequestParams(this, gson);
        params.setRequestUrl("service/nbs/api/m.rule.special.list.php");
        params.addParam("cityid", cityid);
        params.addParam("brandid", brandid);
        params.addParam("typeid", typeid);
        params.addParam("totalfrom", totalfrom);
        params.addParam("totalto", totalto);
        params.addParam("payratio", payratio);
        params.addParam("period", period);
        params.addParam("rentfrom", rentfrom);
        params.addParam("rentto", rentto);
        params.addParam("sortby", sortby);
        params.addParam("showrows", showrows);
        params.addParam("prevrows", prevrows);
        presenter.doPost(params, FinaceInfo.class);

    }

    private void initXRC() {
        sort_content = findViewById(R.id.sort_content);
        // A layout manager whose scrolling can be switched off while the overlay is open.
        noScrollLayoutManger = new NoScrollLayoutManger(this);
        xrcFinaPlan.setLayoutManager(noScrollLayoutManger);
        xrcFinaPlan.setHasFixedSize(true);
        xrcFinaPlan.setLoadingMoreProgressStyle(25);
        xrcFinaPlan.setRefreshProgressStyle(25);
        xrcFinaPlan.setPullRefreshEnabled(true);
        xrcFinaPlan.setLoadingMoreEnabled(true);
        xrcFinaPlan.setLoadingListener(this);
        // The adapter is kept if it already exists, so a repeated call rebinds the same list.
        if (adapter == null) {
            adapter = new FinaPlanAdapter(this, rulelist);
        }
        xrcFinaPlan.setAdapter(adapter);
        adapter.setOnItemClickListener(position -> {
            // Taps that follow too quickly on a previous one are dropped.
            if (ClickUtil.isFastClick()) {
                return;
            }
            FinanceFakePlan financeFakePlan = new FinanceFakePlan();
            // Both reference price and car price take the row's reference price before calculate()
            // derives the plan.
            financeFakePlan.setRefPrice(Double.toString(rulelist.get(position).getRefprice()));
            financeFakePlan.setCarPrice(Double.toString(rulelist.get(position).getRefprice()));
            financeFakePlan.calculate();
            // Key joins city and type id, e.g. city "10" and type 7 give
            // "finance_plan_expense_10_7", so the detail screen can find it from its extras.
            DataCacheMaker.put(this, "finance_plan_expense_" + cityid + "_" + rulelist.get(position).getTypeid(), gson.toJson(financeFakePlan));

            // Rule and type ids are passed as strings.
            ActivityUtil.getInstance().onNext(FinancialPlanActivity.this, FinancePlanDetailActivity2.class,
                    "cityid", cityid,
                    "ruleId", Integer.toString(rulelist.get(position).getRuleid()),
                    "carTypeId", Integer.toString(rulelist.get(position).getTypeid()));
        });
    }

    /**
     * Rebuilds the tag adapter on each open, so highlighting reflects the current selection for
     * the open menu.
     */
    private void showView(String name, List<String> tablist) {
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        sortTitle.setText(name);
        tagAdapter = new TagAdapter<String>(tablist) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView arg2 = (TextView) inflater.inflate(R.layout.tv, flow_sort, false);
                // Highlighting reads selectTag and the stored index, so selectTag must be set
                // before the adapter is built.
                setTagView(arg2, position);
                arg2.setText(s);
                return arg2;
            }
        };
        flowSort.setAdapter(tagAdapter);
        flowSort.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Applies the choice and starts a new request before the overlay closes.
                setTagPosition(position);
                // Refills sortlist for the same menu after setTagPosition has read its label.
                setData(selectTag);
                tagAdapter.notifyDataChanged();
                noScrollLayoutManger.setScrollEnabled(true);
                xrcFinaPlan.setClickable(true);
                sort_content.setVisibility(View.GONE);

                // Clearing all three toggles means the next header tap opens its menu.
                isOclickScope = false;
                isOclickPrice = false;
                isOclickDefalut = false;

                return false;
            }
        });
    }

    /**
     * Maps a tag index to filter values for the open menu, then restarts from the first page.
     */
    private void setTagPosition(int position) {
        switch (selectTag) {
            case 0:   //排序
                selectS = position;
                // Header shows the chosen label; position 0 of the price and payment menus
                // overwrites it with the header's default text.
                tvSortDefault.setText(sortlist.get(position));
                if (position == 0) {
                    sortby = "1";
                } else if (position == 1) {
                    sortby = "2";
                }
                break;
            case 2:   //车价
                selectP = position;
                tvPrice.setText(sortlist.get(position));
                LogUtil.e("11111", position);
                // Index picks a price range, e.g. position 3 sets totalfrom "250000" and totalto
                // "300000"; position 6 leaves totalto empty and position 0 clears both.
                switch (position) {
                    case 0:
                        tvPrice.setText("车辆价格");
                        totalfrom = "";
                        totalto = "";
                        break;
                    case 1:
                        totalfrom = "0";
                        totalto = "200000";
                        break;
                    case 2:
                        totalfrom = "200000";
                        totalto = "250000";
                        break;
                    case 3:
                        totalfrom = "250000";
                        totalto = "300000";
                        break;
                    case 4:
                        totalfrom = "300000";
                        totalto = "350000";
                        break;
                    case 5:
                        totalfrom = "350000";
                        totalto = "450000";
                        break;
                    case 6:
                        totalfrom = "450000";
                        totalto = "";
                        break;
                }
                break;
            case 3:   //月供
                selectD = position;
                tvScope.setText(sortlist.get(position));
                // Same pattern for monthly payment, e.g. position 2 sets rentfrom "5000" and
                // rentto "7000".
                switch (position) {
                    case 0:
                        tvScope.setText("月供范围");
                        rentfrom = "";
                        rentto = "";
                        break;
                    case 1:
                        rentfrom = "0";
                        rentto = "5000";
                        break;
                    case 2:
                        rentfrom = "5000";
                        rentto = "7000";
                        break;
                    case 3:
                        rentfrom = "7000";
                        rentto = "10000";
                        break;
                    case 4:
                        rentfrom = "10000";
                        rentto = "15000";
                        break;
                    case 5:
                        rentfrom = "15000";
                        rentto = "20000";
                        break;
                    case 6:
                        rentfrom = "20000";
                        rentto = "";
                        break;
                }
                break;
        }
        // Action 1 makes onSuccess replace the list instead of appending.
        prevrows = "";
        action = 1;
        getData();
    }

    /**
     * Red shape marks the stored selection for the open menu; every other tag gets the plain
     * shape.
     */
    private void setTagView(TextView arg2, int position) {
        switch (selectTag) {
            case 0:
                if (position == selectS) {
                    arg2.setBackground(getResources().getDrawable(R.drawable.shape_corn_red_no));
                } else {
                    arg2.setBackground(getResources().getDrawable(R.drawable.shape_re_co_bb));
                }
                break;
            case 2:
                if (position == selectP) {
                    arg2.setBackground(getResources().getDrawable(R.drawable.shape_corn_red_no));
                } else {
                    arg2.setBackground(getResources().getDrawable(R.drawable.shape_re_co_bb));
                }
                break;
            case 3:
                if (position == selectD) {
                    arg2.setBackground(getResources().getDrawable(R.drawable.shape_corn_red_no));
                } else {
                    arg2.setBackground(getResources().getDrawable(R.drawable.shape_re_co_bb));
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.line_sort_default:
                // A first tap opens this header's menu; a second tap closes it.
                isOclickDefalut = !isOclickDefalut;
                if (isOclickDefalut) {
                    selectTag = 0;
                    isOclickPrice = false;
                    isOclickScope = false;
                    // Runs before showView, which hands sortlist to the new tag adapter.
                    setData(selectTag);
                    showView("默认排序", sortlist);
                    // While the overlay is up, the list neither scrolls nor takes clicks.
                    noScrollLayoutManger.setScrollEnabled(false);
                    xrcFinaPlan.setClickable(false);
                    sort_content.setVisibility(View.VISIBLE);
                    sort_content.setClickable(true);
                } else {
                    sort_content.setClickable(false);
                    noScrollLayoutManger.setScrollEnabled(true);
                    xrcFinaPlan.setClickable(true);
                    sort_content.setVisibility(View.GONE);
                }
                break;
            case R.id.line_all_brand:
                // Mode -1 goes to the picker; request code 804 routes its result to
                // onActivityResult.
                Intent intent = new Intent(FinancialPlanActivity.this, SelectBrandActivity.class);
                intent.putExtra("mode", -1);
                startActivityForResult(intent, 804);
                break;
            case R.id.line_price:
                isOclickPrice = !isOclickPrice;
                if (isOclickPrice) {
                    selectTag = 2;
                    isOclickDefalut = false;
                    isOclickScope = false;
                    setData(selectTag);
                    showView("车价(万)", sortlist);
                    noScrollLayoutManger.setScrollEnabled(false);
                    xrcFinaPlan.setClickable(false);
                    sort_content.setClickable(true);
                    sort_content.setVisibility(View.VISIBLE);
                } else {
                    sort_content.setClickable(false);
                    noScrollLayoutManger.setScrollEnabled(true);
                    xrcFinaPlan.setClickable(true);
                    sort_content.setVisibility(View.GONE);
                }
                break;
            case R.id.line_scope:
                isOclickScope = !isOclickScope;
                if (isOclickScope) {
                    selectTag = 3;
                    isOclickDefalut = false;
                    isOclickPrice = false;
                    setData(selectTag);
                    showView("月供范围(元)", sortlist);
                    noScrollLayoutManger.setScrollEnabled(false);
                    xrcFinaPlan.setClickable(false);
                    sort_content.setVisibility(View.VISIBLE);
                    sort_content.setClickable(true);
                } else {
                    sort_content.setClickable(false);
                    noScrollLayoutManger.setScrollEnabled(true);
                    xrcFinaPlan.setClickable(true);
                    sort_content.setVisibility(View.GONE);
                }
                break;
            case R.id.view_not:
                isOclickScope = false;
                isOclickPrice = false;
                isOclickDefalut = false;
                noScrollLayoutManger.setScrollEnabled(true);
                xrcFinaPlan.setClickable(true);
                sort_content.setVisibility(View.GONE);
                break;


        }
    }


    /**
     * Clears and refills the option list for a menu; any other value leaves it empty.
     */
    private void setData(int selectTag) {
        sortlist.clear();
        switch (selectTag) {
            case 0:
                sortlist.add(0, "车价由低到高");
                sortlist.add(1, "车价由高到低");
                break;
            case 2:
                sortlist.add(0, "不限车价");
                sortlist.add(1, "20万以下");
                sortlist.add(2, "20-25万");
                sortlist.add(3, "25-30万");
                sortlist.add(4, "30-35万");
                sortlist.add(5, "35-45万");
                sortlist.add(6, "45万以上");
                break;
            case 3:
                sortlist.add(0, "不限");
                sortlist.add(1, "5千以下");
                sortlist.add(2, "5-7千");
                sortlist.add(3, "7-10千");
                sortlist.add(4, "10-15千");
                sortlist.add(5, "15-20千");
                sortlist.add(6, "20千以上");
                break;
        }
    }

    @Override
    public void onRefresh() {
        // A refresh restarts paging from the first page.
        action = 2;
        prevrows = "";
        getData();
    }

    @Override
    public void onLoadMore() {
        action = 3;
        // With an empty list, prevrows and isLoadMore stay unchanged and the request repeats the
        // current boundary.
        if (rulelist.size() > 0) {
            prevrows = rulelist.get(rulelist.size() - 1).getRowno();
            isLoadMore = true;
        }
        getData();
    }

    @Override
    public void onSuccess(String tag, Object response) {
        // The tag is ignored; every response is handled as a plan list.
        data = ((FinaceInfo) response).getData();
        total = data.getTotal();
        // A zero total hides the list entirely instead of showing an empty one.
        if (total > 0) {
            xrcFinaPlan.setNoMore(false);
            switch (action) {
                case 1:
                    rulelist.clear();
                    rulelist.addAll(data.getRulelist());
                    adapter.notifyDataSetChanged();
                    break;
                case 2:
                    // Stops the pull-refresh header before the rows are replaced.
                    xrcFinaPlan.refreshComplete();
                    rulelist.clear();
                    rulelist.addAll(data.getRulelist());
                    adapter.notifyDataSetChanged();
                    break;
                case 3:
                    xrcFinaPlan.loadMoreComplete();
                    // An empty page marks the end, so the footer stops offering more.
                    if (data.getRulelist().size() > 0) {
                        if (!isLoadMore) {
                            //当list集合中包含与刷新内容相同的item，先移除相同的item
                            //获取要删除的第一个item的索引
                            int size = rulelist.size() - data.getRulelist().size();
                            for (int i = 1; i <= data.getRulelist().size(); i++) {
                                //从索引的尾部开始删除 , 注意： rulelist有可能越界!!!
                                rulelist.remove(data.getRulelist().size() + size - i);
                            }
                        }

                        // Rows are appended after the existing ones, keeping earlier pages.
                        rulelist.addAll(data.getRulelist());
                        adapter.notifyDataSetChanged();
                        xrcFinaPlan.setNoMore(false);
                    } else {
                        xrcFinaPlan.setNoMore(true);
                    }
                    break;
            }
            xrcFinaPlan.setVisibility(View.VISIBLE);
        } else {
            // Only a refresh needs its indicator stopped here; load-more stops it in the branch
            // above.
            if (action == 2) {
                xrcFinaPlan.refreshComplete();
            }
            xrcFinaPlan.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Return with no data sends no new request.
        if (data == null) return;
        switch (requestCode) {
            case 804:
                // Stored before the check, so an empty id still replaces the brand filter for the
                // next request, though none is sent now.
                brandid = data.getStringExtra("brandid");
                brandnm = data.getStringExtra("brandnm");
                if (!TextUtils.isEmpty(brandid)) {
                    // Clears the load-more flag when the last request was a load-more.
                    if (action == 3) {
                        isLoadMore = false;
                    }
                    prevrows = "";
                    action = 1;
                    getData();
                    tvAllBrand.setText(brandnm);
                }
                break;
        }
    }

    @Override
    public void showMsg(String tag, int errorCode, String msg) {
        // Stops whichever indicator the failed request started.
        if (action == 2) {
            xrcFinaPlan.refreshComplete();
        } else if (action == 3) {
            xrcFinaPlan.loadMoreComplete();
        }
        // Shows the server message, or the error code when the message is empty.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(msg);
        } else {
            ToastUtil.showToast(String.valueOf(errorCode));
        }
    }

}
