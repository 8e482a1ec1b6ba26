/*
 * Shows the test-drive car list for one city and lets the user narrow it by brand or series, by a
 * date range and by district or store, and re-sort it. initView reads the starting filters from
 * the Intent and from preferences, rebuilds the brand, hot-series, city and rent-day lists from
 * cached base data, builds the filter panels and sends the first list request. Every filter lives
 * in a string field that setBaseDate and setBaseDateN post as is, so a panel only has to change
 * fields and call one of them. onSuccess routes a reply first by URL, then by requestPresent and
 * action: requestPresent 1 replaces, appends or refreshes the main list and then asks for
 * recommendations with the same filters, while 8, 9 and 10 only write the matching total onto the
 * confirm button of the brand, date or shop panel. The three panels share view ids, so typeDialog
 * records which one is open for the shared clear and back handlers.
 */
package com.elvevex.tonghui.ui.activitys.testDrive;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFullScreenActivity;
import com.elvevex.tonghui.config.Constant;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.db.DataCacheMaker;
import com.elvevex.tonghui.model.entity.BaseDateInfo;
import com.elvevex.tonghui.model.entity.BrandAndAddreInfo;
import com.elvevex.tonghui.model.entity.CarListInfo;
import com.elvevex.tonghui.model.entity.CarRecommendInfo;
import com.elvevex.tonghui.model.entity.HomePopGet;
import com.elvevex.tonghui.model.entity.NearByShopInfo;
import com.elvevex.tonghui.presenter.AppPresenter2;
import com.elvevex.tonghui.ui.adapter.AddressAdapter;
import com.elvevex.tonghui.ui.adapter.AddressDetailAdapter;
import com.elvevex.tonghui.ui.adapter.BrandAdapter_2;
import com.elvevex.tonghui.ui.adapter.BrandDetailAdapter_2;
import com.elvevex.tonghui.ui.adapter.BrandTipAdapter_2;
import com.elvevex.tonghui.ui.adapter.CarListRecommendAdapter;
import com.elvevex.tonghui.ui.adapter.CarShowAdapter2;
import com.elvevex.tonghui.ui.view.AppView2;
import com.elvevex.tonghui.ui.view.BaseRecyclerViewHolder;
import com.elvevex.tonghui.ui.view.home.HomePopDialog;
import com.elvevex.tonghui.ui.view.home.HomePopDialogIntro;
import com.elvevex.tonghui.ui.view.home.HomePopDialogView;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.CarTypeUtil;
import com.elvevex.tonghui.utils.ClickUtil;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.DialogUtil;
import com.elvevex.tonghui.utils.LogUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.StatusBarUtils;
import com.elvevex.tonghui.utils.StringFormat;
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.widget.LinearLayoutManagerWrapperManager;
import com.elvevex.tonghui.widget.ScrollRecyclerView;
import com.elvevex.tonghui.widget.wheelUtil.DateUtils;
import com.elvevex.tonghui.widget.wheelUtil.OnWheelScrollListener;
import com.elvevex.tonghui.widget.wheelUtil.ScreenInfo;
import com.elvevex.tonghui.widget.wheelUtil.WheelView;
import com.elvevex.tonghui.widget.wheelUtil.WheelWeekMain;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements AppView2 so the presenter delivers onSuccess and showMsg here, and
 * XRecyclerView.LoadingListener so the main list can refresh and page. It also implements
 * View.OnClickListener, which serves as the single click handler for the toolbar chips and for
 * every panel view built in initXRView.
 */
public class CarShowActivity_2 extends BaseFullScreenActivity implements AppView2, XRecyclerView.LoadingListener, View.OnClickListener {
    @BindView(R.id.scroll_select_type)
    HorizontalScrollView scrollSelectType;
    @BindView(R.id.text_city_name)
    TextView textCityName;
    @BindView(R.id.rcv_car_show)
    XRecyclerView rcvCarShow;
    /**
     * Overlay shown while a panel or the city wheel is open and hidden again when it closes.
     */
    @BindView(R.id.image_z)
    ImageView imageZ;
    @BindView(R.id.text_car_show_title)
    TextView textCarShowTitle;
    private AddressAdapter addressAdapter;
    private AddressDetailAdapter addressDetailAdapter;
    private BrandAdapter_2 brandAdapter;
    private BrandDetailAdapter_2 brandDetialAdapter;
    private BrandTipAdapter_2 brandTipAdapter;
    private CarShowAdapter2 adapter;
    private PopupWindow popupWindow;
    @BindView(R.id.text_brand)
    TextView textBrand;
    private TextView text_car_from;
    @BindView(R.id.xrc_car_recommend)
    ScrollRecyclerView xrcCarRecommend;
    @BindView(R.id.text_date)
    TextView textDate;
    @BindView(R.id.text_shop)
    TextView textShop;
    @BindView(R.id.btn_into_apply)
    Button btnIntoApply;
    @BindView(R.id.line_title)
    LinearLayout lineTitle;
    /**
     * Row index in arrayList of the chosen brand. Row 0 is the hot-cars row, which is the reset
     * value used by clear and by a new search.
     */
    private int selectCarBrand = 0;
    /**
     * Row index in arrayListDetail of the chosen series, or -1 for none. Row 0 of that list is a
     * header, so series taps only accept indices above 0.
     */
    private int selectCarShape=-1;
    /**
     * Row in the district list. 0 is the nearby-stores entry and n picks stores.get(n - 1), which
     * is why the row counts passed for this list are stores.size() + 1.
     */
    private int selectAdd = 0;
    /**
     * Row index in arrayListDetailAdd of the chosen store, or -1 when only a district, or nothing,
     * is chosen.
     */
    private int selectAddShop = -1;
    private View viewHead;
    private Dialog dialog, dialogDate;
    /**
     * Brand panel rows built by setDataInfo. Each map holds Sortnm for the display name, SortnmId
     * for the brand id ("0" for the hot row and for group header rows) and isImage for the logo.
     */
    private ArrayList<Map<String, String>> arrayList = new ArrayList<>();
    private ArrayList<Map<String, String>> arrayListAdd = new ArrayList<>();
    /**
     * One row per brand group, keyed hotCarTip and filled from each group's sortby by
     * setHotCarTip. Tapping a tip scrolls the brand list to the row whose Sortnm equals it.
     */
    private ArrayList<Map<String, String>> arrayListTip = new ArrayList<>();
    /**
     * Series rows for the selected brand, built by setBranDetail with the keys Brandnm, BrandnmId
     * and imageS. A header row sits at index 0.
     */
    private ArrayList<Map<String, String>> arrayListDetail = new ArrayList<>();
    /**
     * Store rows for the shop panel, built by getAddShop with the keys dis, storeid, address and
     * storename.
     */
    private ArrayList<Map<String, String>> arrayListDetailAdd = new ArrayList<>();
    private AppPresenter2<CarShowActivity_2> presenter;
    /**
     * Districts of the current city, taken from the first stores entry of the last full list
     * reply. Each district carries its own store list.
     */
    private List<CarListInfo.DataBean.StoresBean.DistrictlistBean> stores = new ArrayList<>();
    /**
     * Stores of the district picked in the shop panel. They are copied from stores when a district
     * row is tapped, and cleared on reset or on a city change.
     */
    private List<CarListInfo.DataBean.StoresBean.DistrictlistBean.StoreslistBean> districtlistBeans = new ArrayList<>();
    /**
     * Nearby stores from the last full list reply, listed when district row 0 is selected.
     */
    private List<CarListInfo.DataBean.NearbystoresBean> nearByData = new ArrayList<>();
    /**
     * Selection flag lists that the adapters read to draw the checked row. mapSelect pairs with
     * arrayList, mapSelectAdd with stores plus the nearby row, mapSelectDetail with
     * arrayListDetail and mapSelectDetailAdd with arrayListDetailAdd. BrandAndAddreInfo.setSelect
     * rebuilds one of them from a selected index and a row count, so changes to a selection index
     * or a list length are followed by a setSelect call and a notify.
     */
    private List<Map<String, Boolean>> mapSelect = new ArrayList<>();
    private List<Map<String, Boolean>> mapSelectAdd = new ArrayList<>();
    private List<Map<String, Boolean>> mapSelectDetail = new ArrayList<>();
    private List<Map<String, Boolean>> mapSelectDetailAdd = new ArrayList<>();
    private List<String> shopName = new ArrayList<>();
    private View viewshow, viewSort, viewShop, viewDate;
    private TextView tv_back_dialog, tv_title_dialog, tv_clear_dialog, btn_brand_dialog;
    private TextView tv_back_dialog_shop, tv_title_dialog_shop, tv_clear_dialog_shop;
    private TextView tv_back_dialog_store, tv_title_dialog_store, tv_clear_dialog_store;
    private TextView tv_title_dialog_date, tv_clear_dialog_date;
    private Button  btn_show_car_result, btn_date_dialog;
    private ListView rcv_brand, rcv_brand_store;
    private XRecyclerView rcv_brand_tip, rcv_brand_detail;
    private int selectSort = 0;
    private boolean isShow = true;
    private ImageView image_sort, image_sort_all, image_sort_address, image_sort_price, image_sort_evaluate, image_sort_new;
    private TextView text_sort_all, text_sort_address, text_sort_price, text_sort_evaluate, text_sort_new;
    private XRecyclerView rcv_add, rcv_add_detail, rcv_brand_detail_store, rcv_brand_tip_store;
    private WheelView wheelView,wheelViewMonth;

    private BaseDateInfo.DataBean.HotcarsBean hotcars = new BaseDateInfo.DataBean.HotcarsBean();
    private List<BaseDateInfo.DataBean.CarbrandsBean> carbrands = new ArrayList<>();
    private BaseDateInfo dataBeans = new BaseDateInfo();
    private List<CarListInfo.DataBean.CarlistBean> carlist = new ArrayList<>();
    private List<CarListInfo.DataBean.CarlistBean> carlistBeans = new ArrayList<>();
    /**
     * Filter values posted with the list and recommendation requests; an empty string leaves that
     * filter off. This class writes workdayf and workdayt as yyyy-MM-dd start and end dates of the
     * test drive.
     */
    private String workdayf = "", workdayt = "", storeid = "", districtid = "", brandid = "";
    /**
     * cartype carries the search text from the Intent or from SearchActivity2. It is cleared once
     * the user picks a brand or series in the panel.
     */
    private String cartype = "", cartypeid = "", seriesid = "", modelid = "";
    /**
     * orders is the sort code set from the sort popup: 1 all, 2 address, 3 price, 4 evaluate, 5
     * new. showrows is the page size. prevrows is the row number of the last car already shown, or
     * "0" for a first page. The count-only panel previews send showrows "0.1".
     */
    private String refpricefrom = "", refpriceto = "", orders = "1", showrows = "10", prevrows = "0";
    private Gson gson;
    /**
     * Tells a requestPresent 1 reply which operation it belongs to. "start" replaces the list,
     * "onLoadMore" appends a page and "onRefresh" replaces it after pull-to-refresh. showMsg also
     * reads it to stop the matching spinner.
     */
    private String action = "start";
    private String longitude = "", latitude = "", cityId="3101";
    /**
     * Labels shown on the brand, date and shop chips.
     */
    private String selectCar, selectDate, selectShop;
    /**
     * Allowed test-drive lengths from base data, handed to the date wheel.
     */
    private List<Integer> rentdaylist = new ArrayList<>();
    /**
     * Car count from the last list reply. It is shown in the header and on the panel confirm
     * buttons.
     */
    private int total;

    /**
     * City list from base data. citySelect holds the city names in the same order, so one wheel
     * index picks both the label and the cityId.
     */
    private List<BaseDateInfo.DataBean.CitylistBean> citylistTestDri = new ArrayList<>();
    private List<String> citySelect = new ArrayList<>();
    private String cityName="";
    /**
     * Current index on the city wheel, or -1 before any choice. It is kept so the wheel reopens on
     * the last choice, and it is used to look up cityId.
     */
    private int current_doBy=-1;
    /**
     * Tells onSuccess how to treat an m.car.list.php reply, since the reply identifies itself only
     * by URL. 1 updates the main list; 8, 9 and 10 only write total onto the brand, date or shop
     * confirm button; 2 is the nearby-store case.
     */
    private int requestPresent = -1;
    /**
     * Set when a car is opened. onResume then reloads the list once and clears it.
     */
    private boolean isReset = false;

    @BindView(R.id.img_empty_data)
    ImageView imgEmptyData;
    @BindView(R.id.txt_empty_data)
    TextView txtEmptyData;
    @BindView(R.id.tv_recommend)
    TextView tvRecommend;

    @BindView(R.id.group_empty_data)
    Group groupEmptyData;

    private List<CarRecommendInfo.DataBean.CarlistBean> recommendlists = new ArrayList<>();
    private CarListRecommendAdapter carRecommendAdapter;

    private int lastY = 0;
    private boolean isShowSort = false;
    private boolean isSearch = false;
    private ImageView image_popu_back;
    private TextView text_pupu_clear;
    private RelativeLayout line_view_head;

    private String setCity = "上海市";
    /**
     * Which panel is open: 1 brand, 2 date, 3 shop, -1 none. The clear and back buttons of the
     * panels share ids, so onClick branches on this value.
     */
    private int typeDialog = -1;
    private WheelWeekMain wheelWeekMainDate;
    private boolean isSort=false;
    private String rentdesc="";
    /**
     * True when the current load-more request was started by onLoadMore. The reply handler then
     * appends the page without first trimming the tail.
     */
    private boolean isLoadMore=false;
    /**
     * Logo side channel. getCarItem and getCarItemId set it while looking up a brand row, and
     * setDataInfo reads it right after, so the lookups must run before the isImage entry of the
     * map is written.
     */
    private String isImage="";
    /**
     * Month and day-count wheel positions, restored when the date panel reopens. When
     * current_month is -1, dialogDate starts the clear button disabled.
     */
    private int current_month=1;
    private int current_time=0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_show_2;
    }
    @Override
    protected void setStatusBarMode() {
        StatusBarUtils.StatusBarLightMode(this);
    }
    /**
     * Creates the presenter before any request is made, restores the filters passed in by the
     * caller, fills the cached lists and sends the first list request.
     */
    @Override
    protected void initView() {
        setAppBarTitle("");
        setAppBarStyle(AppBarStyle.WHITE);
        presenter = new AppPresenter2<>(this, this);
        gson = new Gson();

        // The empty-state group starts visible. onSuccess hides it once a full reply brings at
        // least one car.
        groupEmptyData.setVisibility(View.VISIBLE);
        imgEmptyData.setImageResource(R.drawable.img_empty_data_car_trial);
        txtEmptyData.setText("当前条件暂无可用车源,可换个条件试试或申请用车");

        // Extras from the caller preset the search text, brand, series, city and city wheel index.
        // A missing string extra comes back null.
        Intent intent = getIntent();
        cartype = intent.getStringExtra("search");
        brandid = intent.getStringExtra("brandid");
        seriesid = intent.getStringExtra("seriesid");
        cityName = intent.getStringExtra("cityName");
        current_doBy = intent.getIntExtra("current_doBy",-1);

        // Without a city in the Intent, both the name and the id come from the cityInfo
        // preferences, with built-in defaults. With a city, the id must also come from the Intent.
        if (TextUtils.isEmpty(cityName)) {
            cityName = SharedPreferencesUtils.getString(this, "cityInfo", "city", "上海市");
            cityId = SharedPreferencesUtils.getString(this, "cityInfo", "cityId", "3101");
        } else {
            cityId = intent.getStringExtra("cityId");
        }

        // A city name that is present highlights the city chip. Only a missing name falls back to
        // the resource string.
        if (TextUtils.isEmpty(cityName)){
            cityName = getResources().getString(R.string.city);
        }else {
            modityTextView(3,1);
        }
        textCityName.setText(cityName);

        if (!TextUtils.isEmpty(cartype)) {
            textCarShowTitle.setText(cartype);
        }
        // A caller that passes a brand label also passes the panel indices. The panel then opens
        // with that brand and series marked, and the chip is highlighted.
        if (!TextUtils.isEmpty(intent.getStringExtra("selectCar"))) {
            selectCar = intent.getStringExtra("selectCar");
            selectCarShape = getIntent().getIntExtra("selectCarShape", -1);
            selectCarBrand = getIntent().getIntExtra("selectCarBrand", 0);
            textBrand.setText(selectCar);
            modityTextView(0, 1);
        }
        // An empty selectDate means no date filter and shows the placeholder. Otherwise the wheel
        // positions and the date range are restored from extras, so the list request and the date
        // panel agree.
        selectDate = intent.getStringExtra("selectDate");
        if (selectDate.isEmpty()) {
            selectDate = getString(R.string.date);
        } else {
            current_month = getIntent().getIntExtra("current_month", 1);
            current_time = getIntent().getIntExtra("current_time", 0);

            workdayt = intent.getStringExtra("workdayt");
            workdayf = intent.getStringExtra("workdayf");
            modityTextView(1, 1);
        }
        textDate.setText(selectDate);

        // Saved coordinates, sent with every list request and with the nearby-store request.
        latitude = SharedPreferencesUtils.getString(this, "cityInfo", "latitude", "31.1");
        longitude = SharedPreferencesUtils.getString(this, "cityInfo", "longitude", "121.3");

        // Lists and panels are built before the cached data is parsed. The adapters hold the same
        // list objects that setCarBrand and setShop later fill in place.
        initXRView();
        initRecommendXRC();

        carbrands.clear();

        // Base data cached as JSON under base_data supplies hot cars, brand groups, cities and
        // rent-day lengths. Without that cache only the car list is requested, and the brand panel
        // stays empty because setCarBrand never runs.
        String dataBase = DataCacheMaker.get(this, "base_data");
        if (!TextUtils.isEmpty(dataBase)) {
            dataBeans = gson.fromJson(dataBase, BaseDateInfo.class);
            hotcars = dataBeans.getData().getHotcars();
            carbrands.clear();
            if (dataBeans.getData().getCarbrands()!=null){
                carbrands.addAll(dataBeans.getData().getCarbrands());
            }

            if (!dataBeans.getData().getCitylist().isEmpty()) {
                citylistTestDri.clear();
                citylistTestDri.addAll(dataBeans.getData().getCitylist());
                citySelect.clear();
                // citySelect is filled in the same order as citylistTestDri, so wheel index i maps
                // to city i.
                for (int i = 0; i < citylistTestDri.size(); i++) {
                    citySelect.add(i, citylistTestDri.get(i).getCitynm());
                }
            }
            rentdaylist.clear();
            if (dataBeans.getData().getRentdaylist()!=null){
                rentdaylist.addAll(dataBeans.getData().getRentdaylist());
            }
            // requestPresent 1, with action still "start", makes the first reply replace the list.
            requestPresent = 1;
            setBaseDate();
            setCarBrand();
            setShop();
        }else {
            // With no cache, the car list is still loaded; its reply fills the districts and
            // nearby stores.
            requestPresent = 1;
            setBaseDate();
        }

        // The intro popup is requested only while the showTrialIntro flag is still true.
        // showHomePopDialog clears the flag when the popup is dismissed.
        if (SharedPreferencesUtils.getBoolean(this, "isFirstIn", "showTrialIntro", true)) {
            requestHomePopGet();
        }

        textBrand.setOnClickListener(this);
        textDate.setOnClickListener(this);
        textShop.setOnClickListener(this);
        textCityName.setOnClickListener(this);
        textCarShowTitle.setOnClickListener(this);
        imgAppBarLeft.setOnClickListener(this);
        btnIntoApply.setOnClickListener(this);
    }

    /**
     * Fetches recommended cars with the same filters as the list, minus the location. The reply is
     * matched by URL in onSuccess, so this request leaves requestPresent alone; onSuccess sends it
     * after each requestPresent 1 reply.
     */
    private void setRecommand() {
        RequestParams requestParams = new RequestParams(this, gson);
        requestParams.setRequestUrl("service/deepdriving/api/m.car.recommend.list.php");
        requestParams.addParam("workdayf", workdayf);
        requestParams.addParam("workdayt", workdayt);
        requestParams.addParam("storeid", storeid);
        requestParams.addParam("districtid", districtid);
        requestParams.addParam("brandid", brandid);
        requestParams.addParam("cartype", cartype);
        requestParams.addParam("cartypeid", cartypeid);
        requestParams.addParam("seriesid", seriesid);
        requestParams.addParam("modelid", modelid);
        requestParams.addParam("cityid", cityId);
        requestParams.addParam("refpricefrom", refpricefrom);
        requestParams.addParam("refpriceto", refpriceto);
        requestParams.addParam("orders", orders);
        requestParams.addParam("showrows", showrows);
        requestParams.addParam("prevrows", prevrows);
        presenter.doPost(requestParams, CarRecommendInfo.class);
    }

    /**
     * Asks for stores near the saved coordinates, with an empty distance. It sets requestPresent 2
     * so onSuccess takes the nearby branch.
     */
    private void setNearBy() {
        requestPresent = 2;
        RequestParams requestParams = new RequestParams(this, gson);
        requestParams.setRequestUrl("service/base/api/m.nearby.store.php");
        requestParams.addParam("longitude", longitude);
        requestParams.addParam("latitude", latitude);
        requestParams.addParam("distance", "");
        presenter.doPost(requestParams, NearByShopInfo.class);
    }

    /**
     * Refreshes the district selection flags. The count is stores.size() + 1 because row 0 is the
     * nearby entry.
     */
    private void setShop() {
        BrandAndAddreInfo.setSelect(selectAdd, stores.size() + 1, mapSelectAdd);
    }

    /**
     * Rebuilds the store rows from the source that selectAdd picks. Row 0 uses nearby stores, with
     * a distance such as 1.5km; any other row uses the chosen district's stores, with an empty
     * distance. Callers follow this with setSelect on mapSelectDetailAdd and a notify, because the
     * row count may change.
     */
    private void getAddShop() {
        arrayListDetailAdd.clear();
        if (selectAdd == 0) {
            // An exception while copying nearby stores is swallowed, which leaves only the rows
            // added so far.
            try {
                for (int i = 0; i < nearByData.size(); i++) {
                    Map<String, String> map = new HashMap<>();
                    map.put("dis", nearByData.get(i).getDistance() + "km");
                    map.put("storeid", nearByData.get(i).getStoreid());
                    map.put("address", nearByData.get(i).getAddress());
                    map.put("storename", nearByData.get(i).getStorename());
                    arrayListDetailAdd.add(i, map);
                }
            } catch (Exception ignored) {
            }
        } else {
            for (int i = 0; i < districtlistBeans.size(); i++) {
                Map<String, String> map = new HashMap<>();
                map.put("storeid", districtlistBeans.get(i).getStoreid());
                map.put("address", districtlistBeans.get(i).getAddress());
                map.put("storename", districtlistBeans.get(i).getStorename());
                map.put("dis", "");
                arrayListDetailAdd.add(i, map);
            }
        }
    }

    /**
     * setDataInfo must run first, because setBranDetail reads arrayList at selectCarBrand when a
     * brand is chosen.
     */
    private void setCarBrand() {
        setDataInfo();
        setBranDetail();
        setHotCarTip();
    }

    /**
     * Runs the reload that a car click requested. If the last action was a load-more, isLoadMore
     * is cleared. The reply handler then trims as many cars from the tail as the reply holds
     * before appending it, so the last page is replaced rather than added twice.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isReset) {
            isReset = false;
            if (TextUtils.equals("onLoadMore",action)){
                isLoadMore = false;
            }
            setBaseDate();
        }
    }

    /**
     * Horizontal recommendation strip backed by recommendlists. ClickUtil.isFastClick drops rapid
     * repeat taps. The detail screen receives the car id, the price and the current date range.
     */
    private void initRecommendXRC() {
        xrcCarRecommend.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        xrcCarRecommend.setHasFixedSize(true);
        xrcCarRecommend.setItemAnimator(new DefaultItemAnimator());
        xrcCarRecommend.setNestedScrollingEnabled(false);
        if (carRecommendAdapter == null) {
            carRecommendAdapter = new CarListRecommendAdapter(this, recommendlists);
        }
        xrcCarRecommend.setAdapter(carRecommendAdapter);
        carRecommendAdapter.setOnItemClickListener(new CarListRecommendAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (ClickUtil.isFastClick())
                    return;
                Intent intent = new Intent(getApplicationContext(), CarDetailsActivity3.class);
                intent.putExtra("carid", recommendlists.get(position).getCarid());
                intent.putExtra("price", recommendlists.get(position).getPrice());
                intent.putExtra("workdayf", workdayf);
                intent.putExtra("workdayt", workdayt);
                startActivity(intent);
            }
        });
    }

    /**
     * Sends the same parameters as setBaseDate, but through the three-argument doPost with false.
     * Refresh, load-more and the count-only previews that panels send while the user is still
     * choosing all use it.
     */
    private void setBaseDateN() {
        RequestParams requestParams = new RequestParams(this, gson);
        requestParams.setRequestUrl("service/deepdriving/api/m.car.list.php");
        requestParams.addParam("longitude", longitude);
        requestParams.addParam("latitude", latitude);
        requestParams.addParam("workdayf", workdayf);
        requestParams.addParam("workdayt", workdayt);
        requestParams.addParam("storeid", storeid);
        requestParams.addParam("districtid", districtid);
        requestParams.addParam("brandid", brandid);
        requestParams.addParam("cartype", cartype);
        requestParams.addParam("cartypeid", cartypeid);
        requestParams.addParam("seriesid", seriesid);
        requestParams.addParam("cityid", cityId);
        requestParams.addParam("modelid", modelid);
        requestParams.addParam("refpricefrom", refpricefrom);
        requestParams.addParam("refpriceto", refpriceto);
        requestParams.addParam("orders", orders);
        requestParams.addParam("showrows", showrows);
        requestParams.addParam("prevrows", prevrows);
        presenter.doPost(requestParams, CarListInfo.class, false);
    }

    /**
     * Posts the car list request with all current filters. onSuccess handles the reply according
     * to requestPresent and action, so callers set those first.
     */
    private void setBaseDate() {
        RequestParams requestParams = new RequestParams(this, gson);
        requestParams.setRequestUrl("service/deepdriving/api/m.car.list.php");
        requestParams.addParam("longitude", longitude);
        requestParams.addParam("latitude", latitude);
        requestParams.addParam("workdayf", workdayf);
        requestParams.addParam("workdayt", workdayt);
        requestParams.addParam("storeid", storeid);
        requestParams.addParam("districtid", districtid);
        requestParams.addParam("brandid", brandid);
        requestParams.addParam("cartype", cartype);
        requestParams.addParam("cartypeid", cartypeid);
        requestParams.addParam("seriesid", seriesid);
        requestParams.addParam("modelid", modelid);
        requestParams.addParam("cityid", cityId);
        requestParams.addParam("refpricefrom", refpricefrom);
        requestParams.addParam("refpriceto", refpriceto);
        requestParams.addParam("orders", orders);
        requestParams.addParam("showrows", showrows);
        requestParams.addParam("prevrows", prevrows);
        presenter.doPost(requestParams, CarListInfo.class);
    }

    /**
     * Requests the intro popup for this screen's scene code. The reply is matched by URL in
     * onSuccess.
     */
    private void requestHomePopGet() {
        RequestParams requestParams = new RequestParams(this, gson);
        requestParams.setRequestUrl("service/base/api/m.home.pop.get.php");
        requestParams.addParam("applytoscene", "106");
        presenter.doPost(requestParams, HomePopGet.class, false);
    }
    /**
     * Sets up the main list, its click handler and all panel views. Order matters: initsetCarView
     * and initsetStoreView look up the list views that the following initRe calls configure.
     */
    private void initXRView() {
        rcvCarShow.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rcvCarShow.setHasFixedSize(true);
        rcvCarShow.setLoadingMoreProgressStyle(25);
        rcvCarShow.setRefreshProgressStyle(25);
        rcvCarShow.setPullRefreshEnabled(true);
        rcvCarShow.setLoadingMoreEnabled(true);
        rcvCarShow.setLoadingListener(this);
        rcvCarShow.setNestedScrollingEnabled(false);
        if (adapter == null) {
            adapter = new CarShowAdapter2();
        }
        rcvCarShow.setAdapter(adapter);
        // A car click sets isReset so the list reloads on return. A missing price is sent as 0.00,
        // and a date range with either end missing is sent as two empty strings.
        adapter.setOnItemClickListener(new BaseRecyclerViewHolder.OnItemClickListener<CarListInfo.DataBean.CarlistBean>() {
            @Override
            public void onItemClick(BaseRecyclerViewHolder holder, View view, CarListInfo.DataBean.CarlistBean bean) {
                isReset = true;

                Intent intent = new Intent(CarShowActivity_2.this, CarDetailsActivity3.class);
                intent.putExtra("carid", bean.getCarid());
                if (TextUtils.isEmpty(bean.getPrice())) {
                    intent.putExtra("price", "0.00");
                } else {
                    intent.putExtra("price", bean.getPrice());
                }

                if (TextUtils.isEmpty(workdayf) || TextUtils.isEmpty(workdayt)) {
                    workdayf = "";
                    workdayt = "";
                }
                intent.putExtra("workdayf", workdayf);
                intent.putExtra("workdayt", workdayt);
                ActivityUtil.getInstance().onNext(CarShowActivity_2.this, intent);
            }
        });


        // The sort popup content is inflated once here and reused by each showSpinner call.
        viewSort = LayoutInflater.from(this).inflate(R.layout.sort_item, null);
        initSortView(viewSort);
        initsetCarView();
        initRe(rcv_brand, rcv_brand_detail);


        initsetDateVuiew();

        initsetStoreView();
        initRe(rcv_add, rcv_add_detail);


        // Header added above the cars. It stays hidden until setCarsortView fills in the count
        // after a full reply.
        viewHead = LayoutInflater.from(this).inflate(R.layout.car_select_common, null);
        line_view_head = viewHead.findViewById(R.id.line_view_head);
        image_sort = viewHead.findViewById(R.id.image_sort);
        text_car_from = viewHead.findViewById(R.id.text_car_from);

        line_view_head.setVisibility(View.GONE);
        rcvCarShow.addHeaderView(viewHead);
        image_sort.setOnClickListener(this);
    }

    /**
     * Writes total into the header and shows it; for example, a total of 12 shows 12个车源.
     */
    private void setCarsortView() {
        isShowSort = true;
        LogUtil.e("1111142", isShowSort);
        if (isShowSort) {
            text_car_from.setText(String.valueOf(total) + "个车源");
            line_view_head.setVisibility(View.VISIBLE);
        } else {
            line_view_head.setVisibility(View.GONE);
        }
    }

    /**
     * Handles a new Intent that arrives after the title was tapped (isSearch). It clears the brand
     * and series selection, resets paging and reloads with the new term in cartype. brandid and
     * seriesid are emptied before the request, so cartype is the only vehicle filter sent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (isSearch) {
            cartype = intent.getStringExtra("search");
            brandid = getIntent().getStringExtra("brandid");
            seriesid = getIntent().getStringExtra("seriesid");
            if (!TextUtils.isEmpty(cartype)) {
                textCarShowTitle.setText(cartype);
            }

            selectCarShape = -1;
            selectCarBrand = 0;
            selectCar = getString(R.string.brand);
            textBrand.setText(selectCar);

            BrandAndAddreInfo.setSelect(selectCarBrand, arrayList.size(), mapSelect);
            BrandAndAddreInfo.setSelect(selectCarShape, arrayListDetail.size(), mapSelectDetail);

            modityTextView(0, 0);

            brandid = "";
            seriesid = "";

            // A new search starts from the first page of 8 cars.
            prevrows = "0";
            action = "start";
            showrows = "8";
            requestPresent = 1;

            setBaseDate();
            isSearch = false;
        }
    }

    /**
     * Builds the brand panel from three lists: brand list, hot index tips and series list. The
     * clear button is enabled when a brand or a series is chosen. For example, selectCarBrand 0
     * with selectCarShape 2 (a hot series) enables it, while 0 with -1 does not.
     */
    private void initsetCarView() {
        viewshow = View.inflate(this, R.layout.brand_item_2, null);
        rcv_brand_detail = viewshow.findViewById(R.id.rcv_brand_detail);
        rcv_brand = viewshow.findViewById(R.id.rcv_brand);
        rcv_brand_tip = viewshow.findViewById(R.id.rcv_brand_tip);
        rcv_brand_tip.setVisibility(View.VISIBLE);
        tv_back_dialog = viewshow.findViewById(R.id.tv_back_dialog);
        tv_title_dialog = viewshow.findViewById(R.id.tv_title_dialog);
        tv_title_dialog.setText(R.string.select_brand);
        tv_clear_dialog = viewshow.findViewById(R.id.tv_clear_dialog);
        btn_brand_dialog = viewshow.findViewById(R.id.btn_brand_dialog);

        viewshow.findViewById(R.id.btn_brand_dialog).setOnClickListener(this);
        if ((selectCarBrand == 0 && selectCarShape != -1) || selectCarBrand != 0) {
            setClear(true);
        } else {
            setClear(false);
        }

        tv_back_dialog.setOnClickListener(this);
        tv_title_dialog.setOnClickListener(this);
        rcv_brand.setSelection(selectCarBrand);
    }


    /**
     * Builds the shop panel. Clear starts disabled because no district or store is chosen yet.
     */
    private void initsetStoreView() {
        viewShop = LayoutInflater.from(this).inflate(R.layout.address_select_item_2, null);
        rcv_add = viewShop.findViewById(R.id.rcv_add);
        rcv_add_detail = viewShop.findViewById(R.id.rcv_add_detail);
        tv_title_dialog_shop = viewShop.findViewById(R.id.tv_title_dialog);
        tv_title_dialog_shop.setText(R.string.select_shop);
        tv_clear_dialog_shop = viewShop.findViewById(R.id.tv_clear_dialog);
        btn_show_car_result =  viewShop.findViewById(R.id.btn_show_car_result);
        btn_show_car_result.setOnClickListener(this);
        tv_clear_dialog_shop.setOnClickListener(this);
        setClearShop(false);
        viewShop.findViewById(R.id.tv_back_dialog).setOnClickListener(this);
    }

    /**
     * One handler serves the chips, the panel buttons and the sort rows. Panel confirm buttons
     * apply the choice and reload with requestPresent 1 and paging reset to the first 8 rows.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // Date confirm. setDateInfo recomputes the range and label from the wheels before
            // selectDateSetView saves the wheel positions and reloads.
            case R.id.btn_date_dialog:
                typeDialog = -1;
                setDateInfo();
                requestPresent = 1;
                action = "start";
                prevrows = "0";
                showrows = "8";
                selectDateSetView();

                break;

            case R.id.btn_brand_dialog:
                typeDialog = -1;
                selectCarSetView();
                break;
            case R.id.btn_show_car_result:
                typeDialog = -1;
                requestPresent = 1;
                LogUtil.e("1111111432", 1);
                selectShopSetView();

                break;

            // Dropping the old dialog reference makes showInfo hand null to CarTypeUtil.showInfo
            // around the reused panel view.
            case R.id.text_brand:
                action = "start";
                if (dialog != null) {
                    dialog = null;
                }

                typeDialog = 1;
                showInfo(viewshow, 0.9025);
                break;
            // Ignored while a date dialog exists. dialogDate is cleared when the panel is
            // confirmed or backed out of.
            case R.id.text_date:
                if (dialogDate != null) {
                    return;
                }

                typeDialog = 2;
                dialogDate();
                break;
            case R.id.text_shop:
                action = "start";
                if (dialog != null) {
                    dialog = null;
                }

                typeDialog = 3;
                showInfo(viewShop, 0.9025);
                break;
            case R.id.btn_into_apply:
                ActivityUtil.getInstance().onNext(this, ApplyForCarActivity.class);
                break;
            // isSearch tells onNewIntent that the next Intent carries a search term.
            case R.id.text_car_show_title:
                isSearch = true;
                ActivityUtil.getInstance().onNext(this, SearchActivity2.class);
                break;
            // Opens the city wheel through DialogUtil, starting at current_doBy. On confirm
            // (leftButton false) the wheel index picks cityId from citylistTestDri, and the shop
            // filter is reset because districts and stores belong to the old city. On either
            // button the wheel closes and the list is requested again.
            case R.id.text_city_name:
                if (citylistTestDri.size() > 0) {
                    DialogUtil util = new DialogUtil(this, "city", true, citySelect, false, current_doBy, -1, -1, -1, false, 0.45);
                    util.show();
                    imageZ.setVisibility(View.VISIBLE);
                    util.setOnItemClickListener((view12, leftButton, wheelMain) -> {
                        wheelWeekMainDate = wheelMain;
                        if (!leftButton) {
                            textCityName.setText(wheelWeekMainDate.getTimeQ().toString());
                            modityTextView(3,1);
                            current_doBy = wheelWeekMainDate.getCurrentItem();
                            // The index is valid for citylistTestDri because citySelect was built
                            // from it in the same order.
                            cityId = citylistTestDri.get(current_doBy).getCityid();

                            textShop.setText(R.string.shop);
                            modityTextView(2, 0);
                            selectAdd = 0;
                            selectAddShop = -1;

                            BrandAndAddreInfo.setSelect(0, stores.size() + 1, mapSelectAdd);
                            setClearShop(false);
                            districtlistBeans.clear();
                            getAddShop();
                            BrandAndAddreInfo.setSelect(selectAddShop, arrayListDetailAdd.size(), mapSelectDetailAdd);
                            addressAdapter.notifyDataSetChanged();
                            addressDetailAdapter.notifyDataSetChanged();
                            storeid = "";
                            districtid = "";
                            action = "start";
                            prevrows = "0";
                            showrows = "8";
                            requestPresent = 1;
                        }
                        imageZ.setVisibility(View.GONE);
                        util.close();
                        setBaseDate();
                    });
                    break;
                }else {
                    ToastUtil.showToast("无可更多可选城市");
                }

                break;

            // The clear buttons of all three panels share this id, and typeDialog says which
            // panel's filter to wipe. Each branch also resets its confirm button text, which a
            // count preview may have replaced.
            case R.id.tv_clear_dialog:
                LogUtil.e("11111132", typeDialog);
                if (typeDialog == 1) {
                    selectCarShape = -1;
                    // Brand clear returns to the hot row with no series. The series list is
                    // rebuilt for the hot row before its flags are set, and the brand list scrolls
                    // to the top.
                    selectCarBrand = 0;
                    setClear(false);
                    BrandAndAddreInfo.setSelect(selectCarBrand, arrayList.size(), mapSelect);
                    setBranDetail();
                    BrandAndAddreInfo.setSelect(selectCarShape, arrayListDetail.size(), mapSelectDetail);
                    rcv_brand.setSelection(selectCarBrand);
                    brandAdapter.notifyDataSetChanged();
                    brandDetialAdapter.notifyDataSetChanged();
                    modityTextView(0, 0);

                    brandid = "";
                    seriesid = "";
                    btn_brand_dialog.setText("确定");
                } else if (typeDialog == 2) {
                    // Date clear moves the wheels back to positions 0,0. setDateInfo then refills
                    // workdayf, workdayt and the label from that reset position.
                    setClearDate(false);
                    workdayf = "";
                    workdayt = "";

                    current_time=0;
                    current_month=0;
                    wheelWeekMainDate.setInit(0,0);

                    setDateInfo();

                    btn_date_dialog.setText("确定");
                } else if (typeDialog == 3) {
                    // Shop clear returns to the nearby entry with no store, and the store rows are
                    // rebuilt from the nearby stores.
                    selectAdd = 0;
                    selectAddShop = -1;
                    BrandAndAddreInfo.setSelect(0, stores.size() + 1, mapSelectAdd);
                    setClearShop(false);
                    districtlistBeans.clear();
                    getAddShop();
                    BrandAndAddreInfo.setSelect(selectAddShop, arrayListDetailAdd.size(), mapSelectDetailAdd);
                    addressAdapter.notifyDataSetChanged();
                    addressDetailAdapter.notifyDataSetChanged();
                    storeid = "";
                    districtid = "";
                    btn_show_car_result.setText("确定");
                }

                break;
            // Each sort row sets orders (2 address, 1 all, 4 evaluate, 5 new, 3 price) and the
            // selectSort index read by setView, then reloads from the first page.
            case R.id.rela_sort_address:
                isSort=true;
                selectSort = 1;
                requestPresent = 1;
                orders = "2";
                action = "start";
                prevrows = "0";
                showrows = "8";

                setView();

                setBaseDate();
                break;
            case R.id.rela_sort_all:
                isSort=true;
                selectSort = 0;
                action = "start";
                orders = "1";
                prevrows = "0";
                requestPresent = 1;
                showrows = "8";
                setView();
                setBaseDate();
                break;
            case R.id.rela_sort_evaluate:
                isSort=true;
                orders = "4";
                action = "start";
                selectSort = 3;
                prevrows = "0";
                showrows = "8";
                requestPresent = 1;
                setView();
                setBaseDate();
                break;
            case R.id.rela_sort_new:
                isSort=true;
                orders = "5";
                action = "start";
                selectSort = 4;
                prevrows = "0";
                showrows = "8";
                requestPresent = 1;
                setView();
                setBaseDate();
                break;
            case R.id.rela_sort_price:
                isSort=true;
                selectSort = 2;
                orders = "3";
                action = "start";
                prevrows = "0";
                showrows = "8";
                requestPresent = 1;
                setView();
                setBaseDate();
                break;
            // Opens the sort popup under the header's sort icon.
            case R.id.image_sort:
                showSpinner(viewSort, image_sort);
                break;
            // Back on a panel applies its current selection, as its confirm button does.
            // typeDialog is reset first, so clear taps do nothing until a panel is opened again.
            case R.id.tv_back_dialog:
                if (typeDialog == 2) {
                    typeDialog = -1;
                    setDateInfo();

                    requestPresent = 1;
                    action = "start";
                    prevrows = "0";
                    showrows = "8";
                    selectDateSetView();
                } else if (typeDialog == 1) {
                    typeDialog = -1;
                    selectCarSetView();
                } else if (typeDialog == 3) {
                    typeDialog = -1;
                    selectShopSetView();
                }
                break;
        }
    }

    /**
     * Date panel view, reused by each new dialog that dialogDate builds.
     */
    private void initsetDateVuiew() {
        viewDate = LayoutInflater.from(this).inflate(R.layout.show_select_date_2, null);
        TextView tv_title_dialog = viewDate.findViewById(R.id.tv_title_dialog);
        tv_title_dialog.setText(R.string.select_test_date);
        tv_clear_dialog_date = viewDate.findViewById(R.id.tv_clear_dialog);
        btn_date_dialog =  viewDate.findViewById(R.id.btn_date_dialog);
        viewDate.findViewById(R.id.tv_clear_dialog).setOnClickListener(this);
        viewDate.findViewById(R.id.btn_date_dialog).setOnClickListener(this);
        viewDate.findViewById(R.id.tv_back_dialog).setOnClickListener(this);
    }

    /**
     * Enables the date panel's clear button in gold, or disables it and greys it out.
     */
    private void setClearDate(boolean ifClear) {
        if (ifClear) {
            tv_clear_dialog_date.setClickable(true);
            tv_clear_dialog_date.setTextColor(getResources().getColor(R.color.gold_cdb8));
        } else {
            tv_clear_dialog_date.setClickable(false);
            tv_clear_dialog_date.setTextColor(getResources().getColor(R.color.gray_9ca2));
        }
    }

    /**
     * Enables the shop panel's clear button in gold, or disables it and greys it out.
     */
    private void setClearShop(boolean ifClear) {
        if (ifClear) {
            tv_clear_dialog_shop.setClickable(true);
            tv_clear_dialog_shop.setTextColor(getResources().getColor(R.color.gold_cdb8));
        } else {
            tv_clear_dialog_shop.setClickable(false);
            tv_clear_dialog_shop.setTextColor(getResources().getColor(R.color.gray_9ca2));
        }
    }

    /**
     * Opens a panel in a dialog through CarTypeUtil, sized by rational (0.9025 for brand and
     * shop). Back and outside touches cannot dismiss it; only the panel's confirm or back buttons
     * close it.
     */
    private void showInfo(View view, double rational) {
        dialog = CarTypeUtil.showInfo(view, dialog, this, rational);
        imageZ.setVisibility(View.VISIBLE);

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    /**
     * Applies the shop panel. A chosen store gives its name. Otherwise district row n gives the
     * name of stores.get(n - 1), so selectAdd 2 names stores.get(1), and row 0 clears districtid
     * and shows the placeholder. The dialog then closes and the list reloads from the first page.
     */
    private void selectShopSetView() {
        imageZ.setVisibility(View.GONE);
        if (selectAddShop != -1) {
            selectShop = arrayListDetailAdd.get(selectAddShop).get("storename");
            modityTextView(2, 1);
        } else {
            if (selectAdd == 0) {
                selectShop = getString(R.string.shop);
                districtid = "";
                modityTextView(2, 0);
            } else {
                selectShop = stores.get(selectAdd - 1).getDistrictnm();
                modityTextView(2, 1);
            }
        }
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }

        action = "start";
        prevrows = "0";
        showrows = "8";
        requestPresent = 1;
        setBaseDate();
        textShop.setText(selectShop);
    }

    /**
     * Applies the brand panel to brandid, seriesid and the chip label. Hot row with a series sets
     * only the series. A brand with a series sets both, with the label made of the brand name plus
     * the series name. A brand alone sets brandid. Neither clears all the ids and shows the
     * placeholder. cartype is cleared so the search term no longer applies.
     */
    private void selectCarSetView() {
        imageZ.setVisibility(View.GONE);

        LogUtil.e("1111111242", selectCarShape);
        LogUtil.e("1111111242", selectCarBrand);
        if (selectCarShape != -1) {
            if (selectCarBrand == 0) {
                selectCar = arrayListDetail.get(selectCarShape).get("Brandnm");
                seriesid = arrayListDetail.get(selectCarShape).get("BrandnmId");
                modityTextView(0, 1);
            } else {
                brandid = arrayList.get(selectCarBrand).get("SortnmId");
                seriesid = arrayListDetail.get(selectCarShape).get("BrandnmId");
                selectCar = arrayList.get(selectCarBrand).get("Sortnm") + arrayListDetail.get(selectCarShape).get("Brandnm");
                modityTextView(0, 1);
            }
        } else {
            if (selectCarBrand == 0) {
                selectCar = getString(R.string.brand);
                cartypeid = "";
                brandid = "";
                seriesid = "";
                modityTextView(0, 0);
            } else {
                selectCar = arrayList.get(selectCarBrand).get("Sortnm");
                brandid = arrayList.get(selectCarBrand).get("SortnmId");
                modityTextView(0, 1);
            }
        }

        requestPresent = 1;
        action = "start";
        prevrows = "0";
        showrows = "8";

        cartype = "";
        setBaseDate();

        textBrand.setText(selectCar);
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Styles one filter chip. anInt picks the chip: 0 brand, 1 date, 2 shop, 3 city. anInt1 0
     * draws it inactive grey, and any other value draws it active gold.
     */
    private void modityTextView(int anInt, int anInt1) {
        switch (anInt) {
            case 0:
                if (anInt1 == 0) {
                    textBrand.setTextColor(getResources().getColor(R.color.gray_bd));
                    textBrand.setBackground(getResources().getDrawable(R.drawable.shape_corn_gray_f3f4f9));
                } else {
                    textBrand.setTextColor(getResources().getColor(R.color.gold_ccba));
                    textBrand.setBackground(getResources().getDrawable(R.drawable.shape_corn_back));
                }
                break;
            case 1:
                if (anInt1 == 0) {
                    textDate.setTextColor(getResources().getColor(R.color.gray_bd));
                    textDate.setBackground(getResources().getDrawable(R.drawable.shape_corn_gray_f3f4f9));
                } else {
                    textDate.setTextColor(getResources().getColor(R.color.gold_ccba));
                    textDate.setBackground(getResources().getDrawable(R.drawable.shape_corn_back));
                }
                break;
            case 2:
                if (anInt1 == 0) {
                    textShop.setTextColor(getResources().getColor(R.color.gray_bd));
                    textShop.setBackground(getResources().getDrawable(R.drawable.shape_corn_gray_f3f4f9));
                } else {
                    textShop.setTextColor(getResources().getColor(R.color.gold_ccba));
                    textShop.setBackground(getResources().getDrawable(R.drawable.shape_corn_back));
                }
                break;
            case 3:
                if (anInt1 == 0) {
                    textCityName.setTextColor(getResources().getColor(R.color.gray_bd));
                    textCityName.setBackground(getResources().getDrawable(R.drawable.shape_corn_gray_f3f4f9));
                } else {
                    textCityName.setTextColor(getResources().getColor(R.color.gold_ccba));
                    textCityName.setBackground(getResources().getDrawable(R.drawable.shape_corn_back));
                }
                break;
        }
    }

    /**
     * Highlights the sort row at selectSort (0 all, 1 address, 2 price, 3 evaluate, 4 new), greys
     * the rest and closes the popup. It is reached only from the sort rows inside the popup, which
     * exist only while popupWindow is showing them.
     */
    private void setView() {
        switch (selectSort) {
            case 0:
                image_sort_all.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.sort_all));
                image_sort_address.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.sort_address_gray));
                image_sort_price.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.sort_price_gray));
                image_sort_evaluate.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.sort_evaluate_gray_2));
                image_sort_new.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.sort_new_gray));
                text_sort_all.setTextColor(getResources().getColor(R.color.gold_ccba));
                text_sort_address.setTextColor(getResources().getColor(R.color.gray_6e7376));
                text_sort_price.setTextColor(getResources().getColor(R.color.gray_6e7376));
                text_sort_evaluate.setTextColor(getResources().getColor(R.color.gray_6e7376));
                text_sort_new.setTextColor(getResources().getColor(R.color.gray_6e7376));
                break;
            case 1:
                image_sort_all.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.sort_all_gray));
                image_sort_address.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.sort_address));
                image_sort_price.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.sort_price_gray));
                image_sort_evaluate.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.sort_evaluate_gray_2));
                image_sort_new.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.sort_new_gray));
                text_sort_all.setTextColor(getResources().getColor(R.color.gray_6e7376));
                text_sort_address.setTextColor(getResources().getColor(R.color.gold_ccba));
                text_sort_price.setTextColor(getResources().getColor(R.color.gray_6e7376));
                text_sort_evaluate.setTextColor(getResources().getColor(R.color.gray_6e7376));
                text_sort_new.setTextColor(getResources().getColor(R.color.gray_6e7376));
                break;
            case 2:
                image_sort_all.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.sort_all_gray));
                image_sort_address.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.sort_address_gray));
                image_sort_price.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.sort_price));
                image_sort_evaluate.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.sort_evaluate_gray_2));
                image_sort_new.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.sort_new_gray));
                text_sort_all.setTextColor(getResources().getColor(R.color.gray_6e7376));
                text_sort_address.setTextColor(getResources().getColor(R.color.gray_6e7376));
                text_sort_price.setTextColor(getResources().getColor(R.color.gold_ccba));
                text_sort_evaluate.setTextColor(getResources().getColor(R.color.gray_6e7376));
                text_sort_new.setTextColor(getResources().getColor(R.color.gray_6e7376));
                break;
            case 3:
                image_sort_all.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.sort_all_gray));
                image_sort_address.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.sort_address_gray));
                image_sort_price.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.sort_price_gray));
                image_sort_evaluate.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.sort_evaluate_gold));
                image_sort_new.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.sort_new_gray));
                text_sort_all.setTextColor(getResources().getColor(R.color.gray_6e7376));
                text_sort_address.setTextColor(getResources().getColor(R.color.gray_6e7376));
                text_sort_price.setTextColor(getResources().getColor(R.color.gray_6e7376));
                text_sort_evaluate.setTextColor(getResources().getColor(R.color.gold_ccba));
                text_sort_new.setTextColor(getResources().getColor(R.color.gray_6e7376));
                break;
            case 4:
                image_sort_all.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.sort_all_gray));
                image_sort_address.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.sort_address_gray));
                image_sort_price.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.sort_price_gray));
                image_sort_evaluate.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.sort_evaluate_gray));
                image_sort_new.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.sort_new));
                text_sort_all.setTextColor(getResources().getColor(R.color.gray_6e7376));
                text_sort_address.setTextColor(getResources().getColor(R.color.gray_6e7376));
                text_sort_price.setTextColor(getResources().getColor(R.color.gray_6e7376));
                text_sort_evaluate.setTextColor(getResources().getColor(R.color.gray_6e7376));
                text_sort_new.setTextColor(getResources().getColor(R.color.gold_ccba));
                break;
        }
        popupWindow.dismiss();
    }

    /**
     * Binds the icons, labels and click rows of the sort popup. The rows route to onClick.
     */
    private void initSortView(View viewSort) {
        image_sort_all = viewSort.findViewById(R.id.image_sort_all);
        image_sort_address = viewSort.findViewById(R.id.image_sort_address);
        image_sort_price = viewSort.findViewById(R.id.image_sort_price);
        image_sort_evaluate = viewSort.findViewById(R.id.image_sort_evaluate);
        image_sort_new = viewSort.findViewById(R.id.image_sort_new);
        text_sort_all = viewSort.findViewById(R.id.text_sort_all);
        text_sort_address = viewSort.findViewById(R.id.text_sort_address);
        text_sort_price = viewSort.findViewById(R.id.text_sort_price);
        text_sort_evaluate = viewSort.findViewById(R.id.text_sort_evaluate);
        text_sort_new = viewSort.findViewById(R.id.text_sort_new);
        viewSort.findViewById(R.id.rela_sort_all).setOnClickListener(this);
        viewSort.findViewById(R.id.rela_sort_address).setOnClickListener(this);
        viewSort.findViewById(R.id.rela_sort_evaluate).setOnClickListener(this);
        viewSort.findViewById(R.id.rela_sort_new).setOnClickListener(this);
        viewSort.findViewById(R.id.rela_sort_price).setOnClickListener(this);
    }

    /**
     * Shows the sort menu as a popup under the sort icon. With Gravity.RIGHT, x is an offset from
     * the right edge of the screen, so x is the icon's left edge minus the screen width plus
     * CommonUtil.dip2px(this, 80). On a 1080px screen, with the icon at 1000 and dip2px giving
     * 240, x = 1000 - 1080 + 240 = 160. y is the icon's bottom edge. Dismissing clears
     * popupWindow.
     */
    private void showSpinner(View viewSort, View image_sort) {
        if (popupWindow != null) {
            popupWindow = null;
        }

        try {
            popupWindow = new PopupWindow(viewSort, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            ColorDrawable dw = new ColorDrawable(0x00ffffff);    // 透明背景
            popupWindow.setBackgroundDrawable(dw);
            popupWindow.setAnimationStyle(R.style.ActionSheetDialogStyle);
            int[] location = new int[2];
            image_sort.getLocationOnScreen(location);//获取在整个屏幕内的绝对坐标
            popupWindow.showAtLocation(image_sort, Gravity.TOP | Gravity.RIGHT,
                    location[0] - getResources().getDisplayMetrics().widthPixels + CommonUtil.dip2px(this, 80), location[1] + image_sort.getHeight());//xy是坐标
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    popupWindow = null;
                }
            });
        } catch (Exception ignored) {
        }
    }

    /**
     * Wires the brand list and the series list of the brand panel. A pick only previews the count
     * (requestPresent 8); selectCarSetView later applies it to the chip and the main list.
     */
    private void initRe(ListView rcv_brand, XRecyclerView rcv_brand_detail) {
        if (brandAdapter == null) {
            brandAdapter = new BrandAdapter_2(this, arrayList, mapSelect);
        }
        rcv_brand.setAdapter(brandAdapter);

        rcv_brand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Taps are ignored on rows whose name StringFormat.setL accepts and that is
                // shorter than two characters, and on the row named 热门品牌.
                if ((StringFormat.setL(arrayList.get(i).get("Sortnm")) && arrayList.get(i).get("Sortnm").length() < 2) || arrayList.get(i).get("Sortnm").equals("热门品牌")) {
                    return;
                }

                // Choosing a new brand drops the series and rebuilds the series list for that
                // brand. It stores the row's SortnmId as brandid (the hot row gives "0"), clears
                // the search text and title, and asks for a count.
                if (selectCarBrand != i) {
                    selectCarBrand = i;
                    selectCarShape = -1;
                    BrandAndAddreInfo.setSelect(selectCarBrand, arrayList.size(), mapSelect);
                    brandAdapter.notifyDataSetChanged();

                    setBranDetail();
                    BrandAndAddreInfo.setSelect(selectCarShape, arrayListDetail.size(), mapSelectDetail);
                    brandDetialAdapter.notifyDataSetChanged();
                    seriesid = "";
                    if (selectCarBrand != 0) {
                        setClear(true);
                    } else {
                        if (selectCarShape == -1) {
                            setClear(false);
                        }
                    }
                    brandid = arrayList.get(selectCarBrand).get("SortnmId");
                    seriesid = "";
                    requestPresent = 8;
                    action = "start";
                    prevrows = "0";
                    showrows = "0.1";
                    cartype = "";
                    setBaseDateN();
                    textCarShowTitle.setText("");
                }
            }
        });


        rcv_brand_detail.setLayoutManager(new LinearLayoutManagerWrapperManager(this, LinearLayoutManager.VERTICAL, false));
        rcv_brand_detail.setHasFixedSize(true);
        rcv_brand_detail.setLoadingMoreProgressStyle(25);
        rcv_brand_detail.setRefreshProgressStyle(25);
        rcv_brand_detail.setPullRefreshEnabled(false);
        rcv_brand_detail.setLoadingMoreEnabled(false);

        if (brandDetialAdapter == null) {
            brandDetialAdapter = new BrandDetailAdapter_2(this, arrayListDetail, mapSelectDetail);
        }
        rcv_brand_detail.setAdapter(brandDetialAdapter);
        brandDetialAdapter.setOnItemClickListener(new BrandDetailAdapter_2.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Row 0 is the header, so only rows 1 and up pick a series. Under the hot row only
                // seriesid changes; under a brand, brandid is refreshed too.
                if (i != 0 && selectCarShape != i) {
                    selectCarShape = i;

                    BrandAndAddreInfo.setSelect(selectCarShape, arrayListDetail.size(), mapSelectDetail);
                    brandDetialAdapter.notifyDataSetChanged();
                    if (selectCarShape != -1) {
                        setClear(true);
                    }

                    if (selectCarBrand == 0) {
                        seriesid = arrayListDetail.get(selectCarShape).get("BrandnmId");
                    } else {
                        brandid = arrayList.get(selectCarBrand).get("SortnmId");
                        seriesid = arrayListDetail.get(selectCarShape).get("BrandnmId");
                    }
                    requestPresent = 8;
                    action = "start";
                    prevrows = "0";
                    showrows = "0.1";
                    cartype = "";
                    setBaseDateN();
                    textCarShowTitle.setText("");
                }
            }
        });

        initReHot(rcv_brand_tip);
    }

    /**
     * The listener is attached when clearing becomes possible. The grey state changes only the
     * colour.
     */
    private void setClear(boolean isClear) {
        if (isClear) {
            tv_clear_dialog.setOnClickListener(this);
            tv_clear_dialog.setTextColor(getResources().getColor(R.color.gold_cdb8));
        } else {
            tv_clear_dialog.setTextColor(getResources().getColor(R.color.gray_9ca2));
        }
    }

    /**
     * Wires the district list and the store list of the shop panel. Both sit over lists that
     * getAddShop and onSuccess refill in place.
     */
    private void initRe(XRecyclerView rcv_add, XRecyclerView rcv_add_detail) {
        rcv_add.setLayoutManager(new LinearLayoutManagerWrapperManager(this, LinearLayoutManager.VERTICAL, false));
        rcv_add.setHasFixedSize(true);
        rcv_add.setLoadingMoreProgressStyle(25);
        rcv_add.setRefreshProgressStyle(25);
        rcv_add.setPullRefreshEnabled(false);
        rcv_add.setLoadingMoreEnabled(false);
        if (addressAdapter == null) {
            addressAdapter = new AddressAdapter(CarShowActivity_2.this, stores, mapSelectAdd, false);
        }
        rcv_add.setAdapter(addressAdapter);

        addressAdapter.setOnItemClickListener(new AddressAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(TextView view, int pos) {
                // District tap. Row 0 returns to nearby stores and sets districtid to "0". Row n
                // copies the id and stores of stores.get(n - 1), so pos 3 uses stores.get(2). The
                // store choice is dropped, storeid is cleared and a count preview is sent with
                // requestPresent 10.
                if (selectAdd != pos) {
                    selectAdd = pos;
                    BrandAndAddreInfo.setSelect(selectAdd, stores.size() + 1, mapSelectAdd);
                    addressAdapter.notifyDataSetChanged();

                    districtlistBeans.clear();

                    selectAddShop = -1;
                    if (pos != 0) {
                        setClearShop(true);
                        districtid = stores.get(selectAdd - 1).getDistrictid();
                        shopName.add(stores.get(selectAdd - 1).getDistrictnm());
                        districtlistBeans.addAll(stores.get(selectAdd - 1).getStoreslist());
                        getAddShop();
                        BrandAndAddreInfo.setSelect(selectAddShop, arrayListDetailAdd.size(), mapSelectDetailAdd);
                    } else {
                        setClearShop(false);
                        districtid = "0";
                        getAddShop();
                        BrandAndAddreInfo.setSelect(selectAddShop, arrayListDetailAdd.size(), mapSelectDetailAdd);
                    }

                    addressDetailAdapter.notifyDataSetChanged();
                    requestPresent = 10;
                    action = "start";
                    prevrows = "0";
                    showrows = "0.1";
                    storeid = "";
                    setBaseDateN();
                }
            }
        });

        rcv_add_detail.setLayoutManager(new LinearLayoutManagerWrapperManager(this, LinearLayoutManager.VERTICAL, false));
        rcv_add_detail.setHasFixedSize(true);
        rcv_add_detail.setLoadingMoreProgressStyle(25);
        rcv_add_detail.setRefreshProgressStyle(25);
        rcv_add_detail.setPullRefreshEnabled(false);
        rcv_add_detail.setLoadingMoreEnabled(false);
        if (addressDetailAdapter == null) {
            addressDetailAdapter = new AddressDetailAdapter(this, arrayListDetailAdd, mapSelectDetailAdd);
        }
        rcv_add_detail.setAdapter(addressDetailAdapter);

        addressDetailAdapter.setOnItemClickListener(new AddressDetailAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A store tap sets storeid and selectShop and sends a count preview. Tapping the
                // store that is already chosen does nothing.
                if (selectAddShop != position && position != -1) {
                    setClearShop(true);
                    selectAddShop = position;

                    BrandAndAddreInfo.setSelect(selectAddShop, arrayListDetailAdd.size(), mapSelectDetailAdd);
                    storeid = arrayListDetailAdd.get(position).get("storeid");
                    selectShop = arrayListDetailAdd.get(position).get("storename");
                    addressDetailAdapter.notifyDataSetChanged();
                    requestPresent = 10;
                    action = "start";
                    prevrows = "0";
                    showrows = "0.1";
                    setBaseDateN();
                }
            }
        });
    }

    /**
     * Index tips of the brand panel. Tip 0 scrolls to the top; the others jump to the brand row
     * whose Sortnm matches the tip, found by getPosition.
     */
    private void initReHot(XRecyclerView rcv_brand_tip) {
        rcv_brand_tip.setLayoutManager(new LinearLayoutManagerWrapperManager(this, LinearLayoutManager.VERTICAL, false));
        rcv_brand_tip.setHasFixedSize(true);
        rcv_brand_tip.setLoadingMoreProgressStyle(25);
        rcv_brand_tip.setRefreshProgressStyle(25);
        rcv_brand_tip.setPullRefreshEnabled(false);
        rcv_brand_tip.setLoadingMoreEnabled(false);
        if (brandTipAdapter == null) {
            brandTipAdapter = new BrandTipAdapter_2(this, arrayListTip);
        }
        rcv_brand_tip.setAdapter(brandTipAdapter);

        brandTipAdapter.setOnItemClickListener(new BrandTipAdapter_2.OnItemClickListener() {
            @Override
            public void onItemClick(TextView view, int pos) {
                if (pos == 0) {
                    rcv_brand.setSelection(0);
                } else {
                    rcv_brand.setSelection(getPosition(arrayListTip.get(pos).get("hotCarTip")));
                }
            }
        });
    }

    /**
     * Linear search of arrayList by Sortnm. Returns -1 when no row matches.
     */
    private int getPosition(String hotCarTip) {
        for (int i = 0; i < arrayList.size(); i++) {
            if (arrayList.get(i).get("Sortnm").equals(hotCarTip)) {
                return i;
            }
        }

        return -1;
    }

    @Override
    protected void onDestroy() {
        selectSort = 0;
        super.onDestroy();
    }

    @Override
    protected void initListening() {

    }

    /**
     * Presenter success callback. Popup and recommendation replies are matched by URL; any other
     * URL is treated as a car list reply and handled by requestPresent.
     */
    @Override
    public void onSuccess(String url, Object object) {
        if ("service/base/api/m.home.pop.get.php".equals(url)) {
            HomePopGet homePop = (HomePopGet) object;
            List<HomePopGet.DataBean> dataBeanList = homePop.getData();
            showHomePopDialog(dataBeanList);
        } else {
            // Re-enables load-more before any non-popup reply is handled. An empty load-more page
            // turns it off again below.
            rcvCarShow.setNoMore(false);
            if (url.equals("service/deepdriving/api/m.car.recommend.list.php")) {
                CarRecommendInfo carRecommendInfo = (CarRecommendInfo) object;

                if (carRecommendInfo.getData() == null) {
                    tvRecommend.setVisibility(View.GONE);
                    xrcCarRecommend.setVisibility(View.GONE);
                } else {
                    // Recommendations are shown only when the list has cars; otherwise both the
                    // title and the strip are hidden.
                    if (carRecommendInfo.getData().getCarlist().size() > 0) {
                        tvRecommend.setVisibility(View.VISIBLE);
                        xrcCarRecommend.setVisibility(View.VISIBLE);
                        recommendlists.clear();
                        recommendlists.addAll(carRecommendInfo.getData().getCarlist());
                        carRecommendAdapter.notifyDataSetChanged();
                    } else {
                        tvRecommend.setVisibility(View.GONE);
                        xrcCarRecommend.setVisibility(View.GONE);
                    }
                }
            } else {
                switch (requestPresent) {
                    case 1:
                        CarListInfo info = (CarListInfo) object;
                        // First page after a filter change: replace the cars, refresh the nearby
                        // stores and districts, and update the count header and the empty state.
                        if (TextUtils.equals(action, "start")) {
                            total = info.getData().getTotal();

                            carlist.clear();
                            carlist.addAll(info.getData().getCarlist());
                            adapter.setData(carlist);

                            // Nearby stores are replaced only when the reply has some. A null list
                            // raises NullPointerException, which is ignored and leaves nearByData
                            // empty.
                            nearByData.clear();
                            try {
                                if (info.getData().getNearbystores().size() > 0) {
                                    mapSelectDetailAdd.clear();
                                    nearByData.addAll(info.getData().getNearbystores());
                                    BrandAndAddreInfo.setSelect(selectAddShop, arrayListDetailAdd.size(), mapSelectDetailAdd);
                                    getAddShop();
                                    if (addressAdapter != null && addressDetailAdapter != null) {
                                        addressAdapter.notifyDataSetChanged();
                                        addressDetailAdapter.notifyDataSetChanged();
                                    }
                                }
                            } catch (NullPointerException ignored) {

                            }


                            // Districts come from the first entry of the reply's stores. Flags and
                            // store rows are rebuilt because the district count may have changed,
                            // and the notify is guarded against missing adapters.
                            stores.clear();
                            if (info.getData().getStores().size() > 0) {
                                stores.addAll(info.getData().getStores().get(0).getDistrictlist());

                            }
                            BrandAndAddreInfo.setSelect(selectAdd, stores.size() + 1, mapSelectAdd);


                            BrandAndAddreInfo.setSelect(selectAddShop, arrayListDetailAdd.size(), mapSelectDetailAdd);
                            getAddShop();
                            if (addressAdapter != null && addressDetailAdapter != null) {
                                addressAdapter.notifyDataSetChanged();
                                addressDetailAdapter.notifyDataSetChanged();
                            }


                            setCarsortView();


                            // The empty-state picture shows only when this page brought no cars.
                            if (carlist.size()>0){
                                groupEmptyData.setVisibility(View.GONE);
                            }else {
                                groupEmptyData.setVisibility(View.VISIBLE);
                            }
                        } else if (TextUtils.equals(action, "onLoadMore")) {
                            // A non-empty page is appended. An empty page marks the list as having
                            // no more data.
                            if (info.getData().getCarlist().size() > 0 ) {

                                // 非连续加载时，先移除末尾与本次返回条数相同的旧数据
                                if (!isLoadMore){
                                    // Trims as many cars from the tail as the reply holds. With 16
                                    // cars and 8 returned, ii is 8 and the loop removes indices 15
                                    // down to 8, which leaves 8 cars before the page is appended.
                                    int ii=carlist.size()-info.getData().getCarlist().size();
                                    for (int i=1;i<=info.getData().getCarlist().size();i++){
                                        carlist.remove(ii+info.getData().getCarlist().size()-i);
                                    }
                                }

                                carlist.addAll(info.getData().getCarlist());
                                adapter.setData(carlist);

                                rcvCarShow.setNoMore(false);
                            } else {
                                rcvCarShow.setNoMore(true);
                            }

                            rcvCarShow.loadMoreComplete();
                        } else if (TextUtils.equals(action, "onRefresh")) {
                            // Pull-to-refresh replaces the list and the count, then stops the
                            // refresh spinner.
                            total = info.getData().getTotal();
                            setCarsortView();
                            carlist.clear();
                            carlist.addAll(info.getData().getCarlist());
                            adapter.setData(carlist);
                            rcvCarShow.refreshComplete();
                        }
                        // Recommendations follow each requestPresent 1 reply, whatever the action,
                        // so they use the newest filters.
                        setRecommand();
                        break;
                    case 2:
                        NearByShopInfo.DataBean data = ((NearByShopInfo) object).getData();
                        break;
                    // Brand panel preview. The button shows the count only when a brand or series
                    // filter is set: a total of 5 gives 显示5个车要试车源, and zero shows 无可用车源.
                    case 8:
                        total = ((CarListInfo) object).getData().getTotal();
                        if (!TextUtils.isEmpty(brandid) || !TextUtils.isEmpty(seriesid)) {
                            if (total > 0) {
                                btn_brand_dialog.setText("显示" + total + "个车要试车源");
                            } else {
                                btn_brand_dialog.setText("无可用车源");
                            }
                        }
                        break;
                    // Date panel preview, written only when both ends of the date range are set.
                    case 9:
                        total = ((CarListInfo) object).getData().getTotal();
                        if ( !TextUtils.isEmpty(workdayt) && !TextUtils.isEmpty(workdayf)) {
                            if (total > 0) {
                                btn_date_dialog.setText("显示" + total + "个车要试车源");
                            } else {
                                btn_date_dialog.setText("无可用车源");
                            }
                        }
                        break;
                    // Shop panel preview, written when a store or district filter is set.
                    case 10:
                        total = ((CarListInfo) object).getData().getTotal();
                        if (!TextUtils.isEmpty(storeid) || !TextUtils.isEmpty(districtid)) {
                            if (total > 0) {
                                btn_show_car_result.setText("显示" + total + "个车要试车源");
                            } else {
                                btn_show_car_result.setText("无可用车源");
                            }
                        }
                        break;
                }
            }
        }
    }

    /**
     * Rebuilds the series rows for selectCarBrand, then rebuilds their flags last for the new
     * length. The hot row gives a header with the hot title plus one row per hot series, so a
     * sortlist of size n gives n + 1 rows. A brand is searched for across the groups by matching
     * its SortnmId, skipping the first group when its sortby is 热, and gives a header plus one row
     * per sub-series. If no group matches, arrayListDetail keeps its previous rows.
     */
    private void setBranDetail() {
        if (selectCarBrand == 0) {
            arrayListDetail.clear();
            if (hotcars.getSortlist() != null) {
                for (int i = 0; i <= hotcars.getSortlist().size(); i++) {
                    Map<String, String> map = new HashMap<>();
                    if (i == 0) {
                        map.put("Brandnm", hotcars.getSortnm());
                        map.put("BrandnmId", "0");
                        map.put("imageS", "2");
                    } else {
                        map.put("BrandnmId", hotcars.getSortlist().get(i - 1).getSeriesid());
                        map.put("Brandnm", hotcars.getSortlist().get(i - 1).getSeriesnm());
                        map.put("imageS", Constant.URL_IMAGE + hotcars.getSortlist().get(i - 1).getImageurl());
                    }
                    arrayListDetail.add(i, map);
                }
            }
        } else {
            for (int i = 0; i < carbrands.size(); i++) {
                if (i == 0 && TextUtils.equals("热", carbrands.get(i).getSortby())) {
                    continue;
                }
                for (int j = 0; j < carbrands.get(i).getSortlist().size(); j++) {
                    if (TextUtils.equals(arrayList.get(selectCarBrand).get("SortnmId"), carbrands.get(i).getSortlist().get(j).getBrandid())) {
                        arrayListDetail.clear();
                        for (int k = 0; k < carbrands.get(i).getSortlist().get(j).getSublist().size() + 1; k++) {
                            Map<String, String> map = new HashMap<>();
                            if (k == 0) {
                                map.put("Brandnm", arrayList.get(selectCarBrand).get("Sortnm"));
                                map.put("BrandnmId", arrayList.get(selectCarBrand).get("SortnmId"));
                                map.put("imageS", "2");
                            } else {
                                map.put("Brandnm", carbrands.get(i).getSortlist().get(j).getSublist().get(k - 1).getSeriesnm());
                                map.put("BrandnmId", carbrands.get(i).getSortlist().get(j).getSublist().get(k - 1).getSeriesid());
                                map.put("imageS", Constant.URL_IMAGE + carbrands.get(i).getSortlist().get(j).getSublist().get(k - 1).getImageurl());
                            }

                            arrayListDetail.add(k, map);
                        }
                    }
                }

            }
        }

        BrandAndAddreInfo.setSelect(selectCarShape, arrayListDetail.size(), mapSelectDetail);
    }

    /**
     * One tip per brand group, in group order, taken from sortby.
     */
    private void setHotCarTip() {
        arrayListTip.clear();
        for (int i = 0; i < carbrands.size(); i++) {
            Map<String, String> map = new HashMap<>();
            map.put("hotCarTip", carbrands.get(i).getSortby());
            arrayListTip.add(i, map);
        }
    }

    /**
     * Flattens the brand groups into arrayList. Row 0 is hot cars, then each group adds a header
     * row followed by its brands. Row i is filled by getCarItem and getCarItemId, which also set
     * the isImage value that the third put reads.
     */
    private void setDataInfo() {
        arrayList.clear();
        for (int i = 0; i < getSize(); i++) {
            Map<String, String> map = new HashMap<>();

            if (i == 0) {
                map.put("Sortnm", hotcars.getSortnm());
                map.put("SortnmId", "0");
                map.put("isImage", isImage);
            } else {
                map.put("Sortnm", getCarItem(i));
                map.put("SortnmId", getCarItemId(i));
                map.put("isImage", Constant.URL_IMAGE+isImage);
            }

            arrayList.add(i, map);

        }
        BrandAndAddreInfo.setSelect(selectCarBrand, arrayList.size(), mapSelect);
    }

    // 列表中每组先是一个分组标题，后接该组的品牌
    private String getCarItem(int anInt) {
        // Maps a flat row index to a name. With groups A (3 brands) and B (2 brands), row 1 is A's
        // sortnm, rows 2 to 4 are A's brands, row 5 is B's sortnm and rows 6 and 7 are B's brands.
        // ++sum lands on the header, the brand range starts one past it, and sum jumps to end, the
        // group's last index, before the next group. A brand match also stores its logo in
        // isImage; an index with no match returns null.
        int sum = 0;
        for (int i = 0; i < carbrands.size(); i++) {
            if (anInt == ++sum) {
                return carbrands.get(i).getSortnm();
            }
            int end = sum + carbrands.get(i).getSortlist().size();

            sum = sum + 1;
            for (int k = 0; k < carbrands.get(i).getSortlist().size(); k++) {
                if (anInt == (k + sum)) {
                    isImage = carbrands.get(i).getSortlist().get(k).getLogo();
                    return carbrands.get(i).getSortlist().get(k).getBrandnm();
                }


            }
            sum = end;
        }
        return null;

    }

    /**
     * Same walk as getCarItem, but header rows give "0" and brand rows give the brand id, again
     * setting isImage.
     */
    private String getCarItemId(int anInt) {
        int sum = 0;
        for (int i = 0; i < carbrands.size(); i++) {
            if (anInt == ++sum) {
                return "0";
            }

            int end = sum + carbrands.get(i).getSortlist().size();

            sum = sum + 1;
            for (int k = 0; k < carbrands.get(i).getSortlist().size(); k++) {
                if (anInt == (k + sum)) {
                    isImage = carbrands.get(i).getSortlist().get(k).getLogo();
                    return carbrands.get(i).getSortlist().get(k).getBrandid();
                }
            }
            sum = end;
        }

        return null;
    }

    /**
     * Row count for arrayList: 1 for the hot row, plus 1 header and its brands for each group.
     * Groups of 3 and 2 brands give 1 + 4 + 3 = 8.
     */
    private int getSize() {
        int count = 1;
        for (int i = 0; i < carbrands.size(); i++) {
            count = count + 1;
            count = count + carbrands.get(i).getSortlist().size();
        }
        return count;
    }

    /**
     * Presenter error callback. It toasts the message, or the code when the message is empty, and
     * stops the spinner of an active refresh or load-more.
     */
    @Override
    public void showMsg(String requestUrl, int errorCode, String errorMsg) {
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtil.showToast(errorMsg);
        } else {
            ToastUtil.showToast(String.valueOf(errorCode));
        }

        if (TextUtils.equals(action, "onLoadMore")) {
            rcvCarShow.loadMoreComplete();
        } else if (TextUtils.equals(action, "onRefresh")) {
            rcvCarShow.refreshComplete();
        }
    }

    /**
     * Builds a new bottom dialog for the date panel each time it opens. The wheels start at
     * current_month and current_time and offer the rent-day lengths. Confirm, clear and back reach
     * onClick through the buttons in viewDate.
     */
    private void dialogDate() {
        if (dialogDate != null) {
            dialogDate = null;
        }

        if (current_month != -1) {
            setClearDate(true);
        } else {
            setClearDate(false);
        }

        wheelWeekMainDate = new WheelWeekMain(viewDate, false);
        ScreenInfo screenInfo = new ScreenInfo(this);
        wheelWeekMainDate.screenheight = screenInfo.getHeight();
        wheelView = wheelWeekMainDate.initDateCarTimePicker(this,current_month,current_time, rentdaylist);
        dialogDate = new Dialog(this, R.style.ActionSheetDialogStyle);
        // viewDate is reused across dialogs, and an Android view can have only one parent, so it
        // is detached from the old dialog's container before setContentView.
        ViewGroup parent = (ViewGroup) viewDate.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
        dialogDate.setContentView(viewDate);
        Window window = dialogDate.getWindow();
        // Bottom sheet at full width and 44.5% of the screen height, with the dim amount set to
        // zero.
        window.setGravity(Gravity.BOTTOM);
        window.setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND,
                WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0.0f;
        Point mSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(mSize);
        lp.gravity = Gravity.BOTTOM;
        lp.height = (int) (mSize.y * 0.445);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        // Only the panel's own buttons close it, so the wheel state is always applied or reset
        // through onClick.
        dialogDate.setCanceledOnTouchOutside(false);
        dialogDate.setCancelable(false);
        dialogDate.show();
        imageZ.setVisibility(View.VISIBLE);

        // Wheel item callback. With an end date already set, the range is recomputed. Otherwise
        // the chip is shown as unset, and clear is disabled when the wheel is off its first item.
        wheelWeekMainDate.setOnItemClickListener(new WheelWeekMain.OnItemClickListener() {
            @Override
            public void onItemClick(WheelView wheelView) {
                wheelViewMonth=wheelView;
                if (!TextUtils.isEmpty(workdayt)) {
                    setDateInfo();
                } else {
                    selectDate = getString(R.string.date);
                    modityTextView(1, 0);
                    if (wheelView.getCurrentItem() != 0) {
                        setClearDate(false);
                    }
                }
            }
        });

        // When a wheel stops on an item, the range is recomputed and a count preview
        // (requestPresent 9) is sent. The day count comes from the length label: 试驾3天 stripped of
        // 试驾 and 天 gives 3, so workdayt is the start date plus 3 days. workdayf is then taken from
        // getTestAll_2.
        wheelView.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                if (wheel.getCurrentItem() != -1) {
                    setDateInfo();
                    requestPresent = 9;
                    action = "start";
                    prevrows = "0";
                    showrows = "0.1";

                    Date date_temp_3 = DateUtils.parseDate(wheelWeekMainDate.getAll_2(), "yyyy-MM-dd");
                    int timeL = StringUtil.toInt(wheelWeekMainDate.getMonthTime().replace("试驾", "").replace("天", ""));
                    workdayf =  wheelWeekMainDate.getTestAll_2();
                    workdayt = DateUtils.getTransformString(DateUtils.addDays(date_temp_3, timeL), "yyyy-MM-dd");
                    setBaseDateN();
                    setClearDate(true);
                } else {
                    // A wheel with no current item leaves no end date and resets the chip.
                    workdayt = "";
                    selectDate = getString(R.string.date);
                    modityTextView(1, 0);
                    setClearDate(false);
                }
            }
        });
    }


    /**
     * Reads the start date and the day count from the wheels into workdayf, workdayt and a label
     * of the form MM月dd日 - MM月dd日. The second date in the label is the start plus the day count.
     */
    private void setDateInfo() {
        //试驾时间
        Date date_temp_2 = DateUtils.parseDate(wheelWeekMainDate.getAll_2(), "yyyy-MM-dd");
        int timeL = StringUtil.toInt(wheelWeekMainDate.getMonthTime().replace("试驾", "").replace("天", ""));
        workdayf = DateUtils.getTransformString(date_temp_2, "yyyy-MM-dd");

        workdayt = DateUtils.getTransformString(DateUtils.addDays(date_temp_2, timeL), "yyyy-MM-dd");
        selectDate = DateUtils.getTransformString(date_temp_2, "MM月dd日") + " - " + DateUtils.getTransformString(DateUtils.addDays(date_temp_2, timeL), "MM月dd日");

        textDate.setText(selectDate);
        // Both ends empty resets the chip and disables clear. One end empty resets only the label.
        // Both ends set highlights the chip and enables clear.
        if (TextUtils.isEmpty(workdayf) && TextUtils.isEmpty(workdayt)) {
            selectDate = getString(R.string.date);
            textDate.setText(selectDate);
            modityTextView(1, 0);
            setClearDate(false);
        } else {
            if (TextUtils.isEmpty(workdayf) || TextUtils.isEmpty(workdayt)) {
                selectDate = getString(R.string.date);
                textDate.setText(selectDate);
            } else {
                setClearDate(true);
                modityTextView(1, 1);
            }
        }
    }

    /**
     * Saves the wheel positions so the panel reopens where it was left, reloads the list with the
     * new range, and drops the dialog so text_date can open a fresh one.
     */
    private void selectDateSetView() {
        imageZ.setVisibility(View.GONE);
        current_month = wheelWeekMainDate.getItemCurrentMonth();
        current_time = wheelView.getCurrentItem();
        setBaseDate();
        if (dialogDate != null) {
            dialogDate.dismiss();
            dialogDate = null;
        }

    }

    /**
     * Pull-to-refresh loads the first page of 8 with the current filters; onSuccess replaces the
     * list under action onRefresh.
     */
    @Override
    public void onRefresh() {
        action = "onRefresh";
        prevrows = "0";
        showrows = "8";
        requestPresent = 1;
        setBaseDateN();
    }

    /**
     * Next page. prevrows becomes the row number of the last shown car, and isLoadMore tells
     * onSuccess to append without trimming. With an empty list, prevrows keeps its previous value.
     */
    @Override
    public void onLoadMore() {
        action = "onLoadMore";
        showrows = "8";
        requestPresent = 1;
        if (carlist.size()>0){
            prevrows = carlist.get(carlist.size()-1).getRowno();
            isLoadMore = true;
        }

        setBaseDateN();
    }

    /**
     * Shows the first popup item inside an intro view; null or empty data shows nothing.
     * Dismissing the popup saves showTrialIntro as false, so initView does not request it again.
     */
    private void showHomePopDialog(List<HomePopGet.DataBean> dataBeanList) {
        if (dataBeanList == null || dataBeanList.isEmpty()) {
            return;
        }
        HomePopGet.DataBean data = dataBeanList.get(0);
        HomePopDialogView contentView = new HomePopDialogIntro(this);
        contentView.setData(data);
        HomePopDialog dialog = new HomePopDialog.Builder(this)
                .setPopData(data)
                .setContentView(contentView)
                .build();
        dialog.setOnDismissListener((dialog1) ->
                SharedPreferencesUtils.saveBoolean(this, "isFirstIn", "showTrialIntro", false));
        dialog.show();
    }
}
