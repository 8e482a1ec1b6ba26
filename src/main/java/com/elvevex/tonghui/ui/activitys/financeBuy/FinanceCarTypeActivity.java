/*
 * Shows the car models for one brand and series, fetched from the server, with three dropdown
 * filters (sort order, price range, monthly rent) and a city picker in the app bar. Intent extras,
 * stored preferences and cached base data set the starting city and filters. Every filter choice,
 * city pick or pull-to-refresh goes through getData, and the presenter's reply arrives in
 * onSuccess or showMsg. All three dropdowns share one row list, sortlist, which is rebuilt each
 * time a dropdown opens. selectItem records which dropdown is open, so the row click listener
 * knows which parameter to change.
 */
package com.elvevex.tonghui.ui.activitys.financeBuy;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFullScreenActivity;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.db.DataCacheMaker;
import com.elvevex.tonghui.model.entity.BaseDateInfo;
import com.elvevex.tonghui.model.entity.FinanceCarTypeList;
import com.elvevex.tonghui.presenter.AppPresenter2;
import com.elvevex.tonghui.ui.adapter.CarShowFinanAdapter;
import com.elvevex.tonghui.ui.adapter.CarShowNavPopAdapter;
import com.elvevex.tonghui.ui.view.AppView2;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.DialogUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.StatusBarUtils;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.widget.wheelUtil.WheelWeekMain;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 车款列表
 */
public class FinanceCarTypeActivity extends BaseFullScreenActivity implements
        View.OnClickListener, AppView2,XRecyclerView.LoadingListener{

    /**
     * These fields are filled by the FinanceCarTypeActivity_ViewBinding constructor and set back
     * to null by its unbind.
     */
    @BindView(R.id.rcv_car_show_fina)
    XRecyclerView rcvCarShowFina;
    @BindView(R.id.image_mask)
    ImageView imageMask;
    @BindView(R.id.rela_nav)
    RelativeLayout relaNav;
    @BindView(R.id.line_nav_pop)
    LinearLayout lineNavPop;
    @BindView(R.id.im_default_fina)
    ImageView imDefaultFina;
    @BindView(R.id.im_price_fina)
    ImageView imPriceFina;
    @BindView(R.id.im_rent_fina)
    ImageView imRentFina;
    @BindView(R.id.tv_default_fina)
    TextView tvDefaultFina;
    @BindView(R.id.tv_price_fina)
    TextView tvPriceFina;
    @BindView(R.id.tv_rent_fina)
    TextView tvRentFina;
    @BindView(R.id.line_default_fina)
    LinearLayout lineDefaultFina;
    @BindView(R.id.line_price_fina)
    LinearLayout linePriceFina;
    @BindView(R.id.line_rent_fina)
    LinearLayout lineRentFina;
    @BindView(R.id.xrc_nav_pop)
    XRecyclerView xrcNavPop;
    @BindView(R.id.img_empty_data)
    ImageView imgEmptyData;
    @BindView(R.id.txt_empty_data)
    TextView txtEmptyData;
    @BindView(R.id.group_empty_data)
    Group groupEmptyData;
    /**
     * Its data is replaced as a whole with each successful list response, not appended to.
     */
    private CarShowFinanAdapter adapter;
    /**
     * This adapter is built around sortlist itself, so sortlist must be changed in place (clear
     * and add) and never reassigned, or the dropdown would go on showing the old rows.
     */
    private CarShowNavPopAdapter navPopAdapter;
    /**
     * Replies to getData come back through onSuccess and showMsg on this activity.
     */
    private AppPresenter2<FinanceCarTypeActivity> presenter;
    private Gson gson;

    /* 网络请求参数 */
    private String cityid = "", brandnm = "", brandid = "", seriesid = "", seriesnm = "";
    //排序方式
    private String sortby = "0";
    //价格区间
    private String price = "0";
    //月租区间
    private String rent = "0";
    //数据
    //排序方式
    private String[] sortbyInfo={"默认排序","销量最高","车价由低到高","车价由高到低","月租由低到高","月租由高到低"};
    //价格区间
    private String[] priceInfo={"车价不限","20万以下","20～25万","25～30万","30～35万","35万～40万","40万以上"};
    //月租区间
    private String[] rentInfo={"月租不限","5千以下","5千～1万","1万～1.5万","1.5万～2万","2万以上"};
    //全局变量
    // 0 is hide ,1 is default ,2 is price,3 is rent;
    private int selectItem = 0;
    //初始化条件
    private int sortSelect = 0,priceSelect = 0,rentSelect =0;
    /**
     * Set from the tapped list item just before it is passed on to the detail screen.
     */
    private String cartypeid = "";
    /**
     * Each row is a map with "content" (the label) and "select" ("true" only for the saved choice
     * of the open dropdown).
     */
    private List<Map<String, String>> sortlist = new ArrayList<>();

    //城市选择
    private List<BaseDateInfo.DataBean.CitylistBean> citylist = new ArrayList<>();
    /**
     * City names in the same order as citylist, so one wheel index (current) points into both
     * lists.
     */
    private List<String> citySelect = new ArrayList();
    //滑轮当前item
    private int current = -1;
    /**
     * Keeps the wheel last handed back by the city dialog; its text and item index are read only
     * when the user confirms.
     */
    private WheelWeekMain wheelWeekMainDate = null;

    /**
     * 1 marks a request from the first load or a filter, 2 a pull-to-refresh; onSuccess and
     * showMsg stop the refresh indicator only for 2.
     */
    private int action = 1;

    @Override
    protected void setStatusBarMode() {
        StatusBarUtils.StatusBarLightMode(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_finance_car_type;
    }

    @Override
    protected void initView() {
        // Any of these extras can be missing and come back null; only seriesnm is defaulted below,
        // so the title does not end in "null".
        brandnm = getIntent().getStringExtra("brandnm");
        cityid = getIntent().getStringExtra("cityid");
        brandid = getIntent().getStringExtra("brandid");
        seriesid = getIntent().getStringExtra("seriesid");
        seriesnm = getIntent().getStringExtra("seriesnm");
        gson = new Gson();
        // The empty-data placeholder stays visible until a reply with at least one car model hides
        // it.
        groupEmptyData.setVisibility(View.VISIBLE);
        presenter = new AppPresenter2<>(this,this);
        if(seriesnm ==null){
            seriesnm = "";
        }
        setAppBarTitle(brandnm + seriesnm);
        setAppBarRightTitle("上海");
        setNavigationBarBackgroundColor(getResources().getColor(R.color.white));
        txtAppBarRight.setTextColor(getResources().getColor(R.color.gray_393d3f));
        Drawable drawable = getResources().getDrawable(R.drawable.arrow_bottom_bold_5);
        txtAppBarRight.setCompoundDrawablesWithIntrinsicBounds(null,null,drawable,null);
        txtAppBarRight.setCompoundDrawablePadding(5);
        // Both lists and their adapters are set up before the first request is sent.
        initXRC();
        // A missing or empty city id falls back to the city saved in preferences, or to the
        // built-in default id if none is saved.
        if (TextUtils.isEmpty(cityid)) {
            cityid = SharedPreferencesUtils.getString(this, "cityInfo", "cityId", "3101");
        }
        //加载缓存城市数据
        String baseInfoCache = DataCacheMaker.get(this, "base_data");
        // Runs after the stored-city fallback above, so the match in applyBaseInfo compares
        // against the city the list is loaded for.
        if (!TextUtils.isEmpty(baseInfoCache)) {
            applyBaseInfo(baseInfoCache);
        }
        // First load; action is still 1 here, so the reply does not call refreshComplete.
        getData();
        imgAppBarLeft.setOnClickListener(CLICK_PROXY);
        txtAppBarRight.setOnClickListener(CLICK_PROXY);
        lineDefaultFina.setOnClickListener(CLICK_PROXY);
        linePriceFina.setOnClickListener(CLICK_PROXY);
        lineRentFina.setOnClickListener(CLICK_PROXY);
        relaNav.setOnClickListener(CLICK_PROXY);
        imageMask.setOnClickListener(CLICK_PROXY);
        findViewById(R.id.v_app_bar).setOnClickListener(CLICK_PROXY);
    }

    @Override
    protected void initListening() {

    }

    /**
     * Sends every filter on each call: sortby, price and rent hold the chosen dropdown position as
     * text, and "0" means the first entry of each list.
     */
    private void getData() {
        RequestParams requestParams = new RequestParams(this, gson);
        // This path is also the tag onSuccess compares against, so the two must be changed
        // together.
        requestParams.setRequestUrl("service/nbs/api/m.rule.cartype.list.php");
        requestParams.addParam("cityid", cityid);
        requestParams.addParam("brandid", brandid);
        requestParams.addParam("seriesid", seriesid);
        requestParams.addParam("sortby", sortby);
        requestParams.addParam("price", price);
        requestParams.addParam("rent", rent);
        presenter.doPost(requestParams, FinanceCarTypeList.class);
    }
    
    private void initXRC(){
        rcvCarShowFina.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rcvCarShowFina.setHasFixedSize(true);
        rcvCarShowFina.setLoadingMoreProgressStyle(25);
        rcvCarShowFina.setRefreshProgressStyle(25);
        rcvCarShowFina.setPullRefreshEnabled(true);
        // Loading more is off, so each response carries the full list and onLoadMore is left
        // empty.
        rcvCarShowFina.setLoadingMoreEnabled(false);
        rcvCarShowFina.setLoadingListener(this);
        if (adapter == null) {
            adapter = new CarShowFinanAdapter();
        }
        rcvCarShowFina.setAdapter(adapter);
        // Opens the detail screen with the current city id and the tapped model's type id.
        adapter.setOnItemClickListener((holder,view, bean) -> {
            cartypeid = bean.getTypeid();
            ActivityUtil.getInstance().onNext(this,FinanceCarDetailActivity.class,"cityId",cityid,"carTypeId",cartypeid);
        });
        xrcNavPop.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        xrcNavPop.setHasFixedSize(true);
        xrcNavPop.setLoadingMoreProgressStyle(25);
        xrcNavPop.setRefreshProgressStyle(25);
        // The dropdown list uses neither pull-to-refresh nor load-more; it shares this loading
        // listener only because the setup mirrors the main list.
        xrcNavPop.setPullRefreshEnabled(false);
        xrcNavPop.setLoadingMoreEnabled(false);
        xrcNavPop.setLoadingListener(this);
        if (navPopAdapter==null){
            navPopAdapter = new CarShowNavPopAdapter(this,sortlist);
        }
        xrcNavPop.setAdapter(navPopAdapter);
        // Closes the dropdown, resets all three headers, then saves the tapped position into the
        // filter chosen by selectItem and reloads.
        navPopAdapter.setOnItemClickListener((int position) -> {
            //关闭遮罩和下拉列表
            imageMask.setVisibility(View.GONE);
            lineNavPop.setVisibility(View.GONE);
            imDefaultFina.setImageDrawable(getResources().getDrawable(R.drawable.arrow_bottom_5));
            imPriceFina.setImageDrawable(getResources().getDrawable(R.drawable.arrow_bottom_5));
            imRentFina.setImageDrawable(getResources().getDrawable(R.drawable.arrow_bottom_5));
            tvDefaultFina.setTextColor(getResources().getColor(R.color.gray_393d3f));
            tvPriceFina.setTextColor(getResources().getColor(R.color.gray_393d3f));
            tvRentFina.setTextColor(getResources().getColor(R.color.gray_393d3f));
            if (selectItem == 1){
                sortSelect = position;
                // For example, tapping the third sort row gives position 2, so sortSelect becomes
                // 2, sortby becomes "2" and the header reads "车价由低到高".
                sortby = String.valueOf(sortSelect);
                tvDefaultFina.setText(sortlist.get(position).get("content"));
            }else if (selectItem == 2){
                priceSelect = position;
                price = String.valueOf(priceSelect);
                tvPriceFina.setText(sortlist.get(position).get("content"));
            }else if(selectItem ==3){
                rentSelect = position;
                rent = String.valueOf(rentSelect);
                tvRentFina.setText(sortlist.get(position).get("content"));
            }
            // Set to 1 so that a filter reload does not call refreshComplete.
            action = 1;
            getData();
        });
    }

    /**
     * Tapping the mask, the nav area or the app bar closes any dropdown. A header toggles its own
     * dropdown: with selectItem 2, tapping price sets it to 0 and closes it, while tapping rent
     * sets it to 3 and opens the rent list.
     */
    @Override
    public void onClick(View v) {
        // The base class gets the click first, then the switch below acts on this screen's own
        // ids.
        super.onClick(v);
        switch (v.getId()){
            case R.id.image_mask:
            case R.id.rela_nav:
            case R.id.v_app_bar:
                selectItem =0;
                showNavPop();
                break;
            case R.id.line_default_fina:
                if (selectItem==1){
                    selectItem =0;
                }else{
                    selectItem =1;
                }
                showNavPop();
                break;
            case R.id.line_price_fina:
                if (selectItem==2){
                    selectItem =0;
                }else{
                    selectItem =2;
                }
                showNavPop();
                break;
            case R.id.line_rent_fina:
                if (selectItem==3){
                    selectItem =0;
                }else{
                    selectItem =3;
                }
                showNavPop();
                break;
            case R.id.txt_app_bar_right:
                changeCity();
                break;
        }
    }

    /**
     * Draws the state that selectItem names. Each open branch turns its header arrow up and
     * colours it gold, then rebuilds sortlist from its label array, marking the saved choice. With
     * priceSelect 3, for example, this gives seven rows and only row 3 has "select" set to "true".
     */
    private void showNavPop(){
        if (selectItem==1){
            imageMask.setVisibility(View.VISIBLE);
            lineNavPop.setVisibility(View.VISIBLE);
            imDefaultFina.setImageDrawable(getResources().getDrawable(R.drawable.arrow_top_5));
            imPriceFina.setImageDrawable(getResources().getDrawable(R.drawable.arrow_bottom_5));
            imRentFina.setImageDrawable(getResources().getDrawable(R.drawable.arrow_bottom_5));
            tvDefaultFina.setTextColor(getResources().getColor(R.color.gold_ccba));
            tvPriceFina.setTextColor(getResources().getColor(R.color.gray_393d3f));
            tvRentFina.setTextColor(getResources().getColor(R.color.gray_393d3f));
            // The clear is needed because the three arrays differ in length (6, 7 and 6); without
            // it, rows from the previous dropdown would remain.
            sortlist.clear();
            for(int i =0;i<sortbyInfo.length;i++){
                Map<String,String> map = new HashMap<>();
                map.put("content",sortbyInfo[i]);
                if (i==sortSelect){
                    map.put("select","true");
                }else{
                    map.put("select","false");
                }
                sortlist.add(i,map);
            }
            // Without this call the shared adapter would not redraw the rebuilt rows.
            navPopAdapter.notifyDataSetChanged();
        } else if (selectItem==2){
            imageMask.setVisibility(View.VISIBLE);
            lineNavPop.setVisibility(View.VISIBLE);
            imDefaultFina.setImageDrawable(getResources().getDrawable(R.drawable.arrow_bottom_5));
            imPriceFina.setImageDrawable(getResources().getDrawable(R.drawable.arrow_top_5));
            imRentFina.setImageDrawable(getResources().getDrawable(R.drawable.arrow_bottom_5));
            tvDefaultFina.setTextColor(getResources().getColor(R.color.gray_393d3f));
            tvPriceFina.setTextColor(getResources().getColor(R.color.gold_ccba));
            tvRentFina.setTextColor(getResources().getColor(R.color.gray_393d3f));
            sortlist.clear();
            for(int i =0;i<priceInfo.length;i++){
                Map<String,String> map = new HashMap<>();
                map.put("content",priceInfo[i]);
                if (i==priceSelect){
                    map.put("select","true");
                }else{
                    map.put("select","false");
                }
                sortlist.add(i,map);
            }
            navPopAdapter.notifyDataSetChanged();
        } else if (selectItem==3){
            imageMask.setVisibility(View.VISIBLE);
            lineNavPop.setVisibility(View.VISIBLE);
            imDefaultFina.setImageDrawable(getResources().getDrawable(R.drawable.arrow_bottom_5));
            imPriceFina.setImageDrawable(getResources().getDrawable(R.drawable.arrow_bottom_5));
            imRentFina.setImageDrawable(getResources().getDrawable(R.drawable.arrow_top_5));
            tvDefaultFina.setTextColor(getResources().getColor(R.color.gray_393d3f));
            tvPriceFina.setTextColor(getResources().getColor(R.color.gray_393d3f));
            tvRentFina.setTextColor(getResources().getColor(R.color.gold_ccba));
            sortlist.clear();
            for(int i =0;i<rentInfo.length;i++){
                Map<String,String> map = new HashMap<>();
                map.put("content",rentInfo[i]);
                if (i==rentSelect){
                    map.put("select","true");
                }else{
                    map.put("select","false");
                }
                sortlist.add(i,map);
            }
            navPopAdapter.notifyDataSetChanged();
        } else{
            imageMask.setVisibility(View.GONE);
            lineNavPop.setVisibility(View.GONE);
            imDefaultFina.setImageDrawable(getResources().getDrawable(R.drawable.arrow_bottom_5));
            imPriceFina.setImageDrawable(getResources().getDrawable(R.drawable.arrow_bottom_5));
            imRentFina.setImageDrawable(getResources().getDrawable(R.drawable.arrow_bottom_5));
            tvDefaultFina.setTextColor(getResources().getColor(R.color.gray_393d3f));
            tvPriceFina.setTextColor(getResources().getColor(R.color.gray_393d3f));
            tvRentFina.setTextColor(getResources().getColor(R.color.gray_393d3f));
        }
    }

    /**
     * Parses the cached base data and copies its city list. For each city it adds the name to
     * citySelect. When a city's id equals cityid, its index goes into current and its name into
     * the app bar. If no city matches, current stays -1 and the app bar keeps the text set in
     * initView.
     */
    private void applyBaseInfo(String baseInfoCache) {
        BaseDateInfo baseDateInfo = gson.fromJson(baseInfoCache, BaseDateInfo.class);
        BaseDateInfo.DataBean data = baseDateInfo.getData();
        if (!data.getCitylist().isEmpty()) {
            citylist.clear();
            citylist.addAll(data.getCitylist());
            for (int i = 0; i < citylist.size(); i++) {
                citySelect.add(i, citylist.get(i).getCitynm());
                if (TextUtils.equals(citylist.get(i).getCityid(), cityid)) {
                    current = i;
                    txtAppBarRight.setText(citylist.get(i).getCitynm());
                }
            }
        }
    }

    /**
     * Works only once a city list has been loaded from the cache. The wheel dialog opens at index
     * current. On confirm (isClose false), the chosen name, index and id are saved and the list is
     * reloaded. On either outcome, the mask is hidden and the dialog is closed.
     */
    private void changeCity() {
        if (citylist.size() > 0) {
            DialogUtil dateDialog = new DialogUtil(this, "city", true, citySelect, false, current, -1, -1, -1, false, 0.45);
            dateDialog.show();
            // The mask sits behind the dialog and is hidden again in the dialog callback.
            imageMask.setVisibility(View.VISIBLE);
            dateDialog.setOnItemClickListener((View view, boolean isClose, WheelWeekMain wheelMain) -> {
                wheelWeekMainDate = wheelMain;
                if (!isClose) {
                    txtAppBarRight.setText(wheelWeekMainDate.getTimeQ());
                    current = wheelWeekMainDate.getCurrentItem();
                    // Because citylist and citySelect share indices, the wheel position maps
                    // straight to this city's id.
                    cityid = citylist.get(current).getCityid();
                    getData();
                }
                imageMask.setVisibility(View.GONE);
                dateDialog.close();
            });
        } else {
            // Reached when no cached base data was loaded at startup, leaving citylist empty.
            ToastUtil.showToast("无可更多可选城市");
        }
    }

    /**
     * Reloads with the current city and filters; action 2 lets the reply stop the pull-to-refresh
     * indicator.
     */
    @Override
    public void onRefresh() {
        action = 2;
        getData();
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Acts only on the car type list tag. It swaps the adapter's data and shows the empty
     * placeholder when the list has no entries. A null reply or null data shows a toast instead,
     * and the previous rows are left in place.
     */
    @Override
    public void onSuccess(String tag, Object obj) {
        if (tag.equals("service/nbs/api/m.rule.cartype.list.php")) {
            FinanceCarTypeList financeCarTypeList = (FinanceCarTypeList) obj;
            if (action == 2) {
                rcvCarShowFina.refreshComplete();
            }
            if(financeCarTypeList != null && financeCarTypeList.getData() != null){
                adapter.setData(financeCarTypeList.getData().getCartypelist());
                if (financeCarTypeList.getData().getCartypelist().size()<1){
                    groupEmptyData.setVisibility(View.VISIBLE);
                } else{
                    groupEmptyData.setVisibility(View.GONE);
                }
            }else{
                ToastUtil.showToast("数据不完整！");
            }
        }
    }

    /**
     * Stops a pending pull-to-refresh and shows the error text, or the bare code when the text is
     * empty: code 500 with no message shows "500".
     */
    @Override
    public void showMsg(String tag, int code, String msg) {
        if (action == 2) {
            rcvCarShowFina.refreshComplete();
        }
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(msg);
        } else {
            ToastUtil.showToast(String.valueOf(code));
        }
    }

}
