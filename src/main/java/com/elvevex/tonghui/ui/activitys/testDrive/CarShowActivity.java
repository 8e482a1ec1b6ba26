/*
 * Shows a paged, filterable list of cars for test drives, with three filter popups (brand and
 * series, date range, store) and a sort menu. Every car-list request goes through setBaseDate or
 * setBaseDateN. Both send the same endpoint with every filter field this activity holds. onSuccess
 * reads each reply according to requestPresent: 1 fills or extends the main list, while 8, 9 and
 * 10 only put a car count on the brand, date or store popup's result button. The action field
 * ("start", "onRefresh", "onLoadMore") tells a list reply whether to replace, refresh or append.
 * Brand rows come from the cached base data read in initView, store areas come from each "start"
 * list reply, and closing a filter popup turns its choice into request fields and reloads the
 * first page.
 */
package com.elvevex.tonghui.ui.activitys.testDrive;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseActivity;
import com.elvevex.tonghui.config.Constant;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.db.DataCacheMaker;
import com.elvevex.tonghui.model.entity.BaseDateInfo;
import com.elvevex.tonghui.model.entity.BrandAndAddreInfo;
import com.elvevex.tonghui.model.entity.CarListInfo;
import com.elvevex.tonghui.model.entity.NearByShopInfo;
import com.elvevex.tonghui.presenter.AppPresenter;
import com.elvevex.tonghui.ui.adapter.AddressAdapter;
import com.elvevex.tonghui.ui.adapter.AddressDetailAdapter;
import com.elvevex.tonghui.ui.adapter.BrandAdapter;
import com.elvevex.tonghui.ui.adapter.BrandDetailAdapter;
import com.elvevex.tonghui.ui.adapter.BrandTipAdapter;
import com.elvevex.tonghui.ui.adapter.CarShowAdapter;
import com.elvevex.tonghui.ui.view.AppView;
import com.elvevex.tonghui.utils.ActivityManager;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.CarTypeUtil;
import com.elvevex.tonghui.utils.ClickUtil;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.LogUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.StringFormat;
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.utils.httpUtils.BaseModel;
import com.elvevex.tonghui.widget.LinearLayoutManagerWrapperManager;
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
 * 选车列表界面
 */


public class CarShowActivity extends BaseActivity implements AppView,XRecyclerView.LoadingListener{

    private static final int FAST_CLICK_DELAY_TIME = 500;  // 快速点击的间隔
    @BindView(R.id.image_car_show_back)
    ImageView imageCarShowBack;
    @BindView(R.id.text_brand)
    TextView textBrand;
    @BindView(R.id.text_date)
    TextView textDate;
    @BindView(R.id.text_shop)
    TextView textShop;
    @BindView(R.id.scroll_select_type)
    HorizontalScrollView scrollSelectType;

    @BindView(R.id.rcv_car_show)
    XRecyclerView rcvCarShow;
    @BindView(R.id.text_car_show_title)
    TextView textCarShowTitle;
    @BindView(R.id.image_sort)
    ImageView imageSort;
    @BindView(R.id.text_car_from)
    TextView textCarFrom;
    @BindView(R.id.line_view_head)
    RelativeLayout lineViewHead;
    @BindView(R.id.line_title)
    LinearLayout lineTitle;
    @BindView(R.id.image_z)
    ImageView imageZ;
    /**
     * Replaced with a fresh AppPresenter on every setBaseDate and setBaseDateN call; replies come
     * back through onSuccess and showMsg, since this activity is the AppView passed in.
     */
    private AppPresenter presenter;
    private Dialog dialog;// 品牌/门店弹窗
    private BrandAdapter brandAdapter;//品牌列表
    private BrandDetailAdapter brandDetialAdapter;//品牌车系
    private BrandTipAdapter brandTipAdapter;//热门品牌索引
    /**
     * Flat brand list behind the brand ListView, built by setDataInfo with keys Sortnm, SortnmId
     * and isImage. Row 0 is the hot-cars header with SortnmId "0", then each carbrands group adds
     * a header row followed by one row per brand.
     */
    private ArrayList<Map<String, String>> arrayList = new ArrayList<>();
    private ListView rcv_brand;
    private XRecyclerView rcv_brand_detail;
    private XRecyclerView rcv_brand_tip;
    private XRecyclerView rcv_add;
    private XRecyclerView rcv_add_detail;
    private ArrayList<Map<String, String>> arrayListAdd = new ArrayList<>();
    /**
     * Index strip rows, one per carbrands group, each holding the group's sortby under the key
     * hotCarTip; built by setHotCarTip.
     */
    private ArrayList<Map<String, String>> arrayListTip = new ArrayList<>();
    /**
     * Series column for the selected brand row, built by setBranDetail: index 0 repeats the brand
     * (or the hot header) with imageS "2", later rows hold a series name, id and full image URL.
     */
    private ArrayList<Map<String, String>> arrayListDetail = new ArrayList<>();
    /**
     * Store column for the selected area, built by getAddShop: index 0 is a header carrying the
     * area name and empty ids, later rows are stores with name, id, address and distance text.
     */
    private ArrayList<Map<String, String>> arrayListDetailAdd = new ArrayList<>();
    /**
     * Districts of the first store group in the last "start" list reply; the area list shows them
     * behind a fixed nearby-store row, so area index k maps to stores.get(k - 1).
     */
    private List<CarListInfo.DataBean.StoresBean.DistrictlistBean> stores = new ArrayList<>();
    /**
     * Stores of the selected district, copied in when an area row other than 0 is tapped and
     * emptied whenever the area changes or is cleared.
     */
    private List<CarListInfo.DataBean.StoresBean.DistrictlistBean.StoreslistBean> districtlistBeans = new ArrayList<>();
    /**
     * Nearby stores from the last "start" list reply that carried any; shown as the store rows of
     * area 0.
     */
    private List<CarListInfo.DataBean.NearbystoresBean> nearByData = new ArrayList<>();
    private AddressAdapter addressAdapter;
    private AddressDetailAdapter addressDetailAdapter;
    private WheelView wheelViewMonth;
    private WheelWeekMain wheelWeekMainDate;
    /**
     * Selection lists handed to the four popup adapters when they are built. Each is refreshed
     * through BrandAndAddreInfo.setSelect with the selected index and the matching row count, and
     * then its adapter is notified.
     */
    private List<Map<String, Boolean>> mapSelect = new ArrayList<>();
    private List<Map<String, Boolean>> mapSelectAdd = new ArrayList<>();
    private List<Map<String, Boolean>> mapSelectDetail = new ArrayList<>();
    private List<Map<String, Boolean>> mapSelectDetailAdd = new ArrayList<>();
    private List<String> shopName = new ArrayList<>();
    private View viewSort;
    private CarShowAdapter adapter;

    /**
     * Index into arrayList; 0 is the hot-cars header, which setBranDetail treats as no brand and
     * answers with the hot series.
     */
    private int selectCarBrand = 0;//选中的品牌位置
    /**
     * Index into arrayListDetail, -1 for none; row 0 cannot be picked by a tap.
     */
    private int selectCarShape = -1;//选中的车系位置
    private String selectCar;//选中的品牌车系名称
    private String selectDate;//选中日期
    private String selectShop;//选中门店
    /**
     * 0 selects the nearby-store row; any other value k points at stores.get(k - 1), so it must
     * stay within 0..stores.size().
     */
    private int selectAdd = 0;//选中门店的区域
    /**
     * Index into arrayListDetailAdd, -1 for none; row 0 is the header and the tap handler skips
     * it.
     */
    private int selectAddShop = -1;//选中门店
    /**
     * Highlighted row of the sort popup, read by setView; set back to 0 in onDestroy.
     */
    private int selectSort = 0;
    private boolean isShow = true;
    /**
     * Cached base data parsed in initView: hotcars feeds row 0 of the brand list and the default
     * series column, carbrands feeds the grouped brand rows and the index strip.
     */
    private BaseDateInfo.DataBean.HotcarsBean hotcars = new BaseDateInfo.DataBean.HotcarsBean();
    private List<BaseDateInfo.DataBean.CarbrandsBean> carbrands = new ArrayList<>();
    private BaseDateInfo dataBeans = new BaseDateInfo();
    /**
     * Backing list of CarShowAdapter: "start" and "onRefresh" replies replace its contents,
     * "onLoadMore" replies extend it.
     */
    private List<CarListInfo.DataBean.CarlistBean> carlist = new ArrayList<>();
    private List<CarListInfo.DataBean.CarlistBean> carlistBeans = new ArrayList<>();
    /**
     * Date range filter as yyyy-MM-dd strings, set together by setDateInfo; both are empty when no
     * range is chosen.
     */
    private String workdayf = "";
    private String workdayt = "";
    /**
     * Default city id; initView replaces it with the cityInfo preference, which falls back to the
     * same value.
     */
    private String cityId = "3101";
    private String storeid = "";
    private String districtid = "";
    private String brandid = "";
    private String cartype = "";
    private String cartypeid = "";
    private String seriesid = "";
    private String modelid = "";
    /**
     * Wheel positions saved when the date popup closes and fed back into initDateCarTimePicker, so
     * a reopened picker starts where it was left; the date clear action zeroes both.
     */
    private int current_month = 0;
    private int current_time = 0;
    private String refpricefrom = "";
    private String refpriceto = "";
    /**
     * Sort code sent with each list request, "1" to "5".
     */
    private String orders = "1";
    /**
     * Car count from the latest reply of any kind, so a count-only preview also overwrites it.
     */
    private int total;
    /**
     * Rows requested per call: "8" or "10" for list loads, "0.1" for the count-only previews,
     * whose car rows onSuccess does not read.
     */
    private String showrows = "10";
    /**
     * Paging cursor: "0" for the first page, otherwise the rowno of the last car already shown,
     * set in onLoadMore.
     */
    private String prevrows = "0";
    /**
     * Rental-day options from the cached base data, handed to the date wheel.
     */
    private List<Integer> rentdaylist = new ArrayList<>();
    /**
     * Chooses how onSuccess reads the next reply: 1 main list, 2 nearby stores, 8 brand count, 9
     * date count, 10 store count. It is read when the reply arrives, so whichever request set it
     * last decides how a reply is parsed.
     */
    private int requestPresent = -1;
    /**
     * Coordinates sent with every list request, taken from the cityInfo preference with fixed
     * fallbacks applied in initView.
     */
    private String longitude = "";
    private String latitude = "";

    /**
     * Set when a car detail screen is opened, so that onResume reloads the list on return.
     */
    private boolean isReset = false;
    /**
     * Reply mode for list requests: "start" replaces list and store data, "onRefresh" replaces the
     * list only, "onLoadMore" appends a page.
     */
    private String action = "start";

    private int lastY = 0;
    /**
     * Whether the head bar with the car count is shown; decided in onSuccess and applied by
     * setCarsortView.
     */
    private boolean isShowSort = false;
    /**
     * Set when the title opens the search screen; onNewIntent applies a returned search term only
     * while this is set, then clears it.
     */
    private boolean isSearch = false;
    private String setCity = "上海市";
    private boolean isSort = false;
    private ImageView image_popu_back;
    private TextView text_pupu_clear;
    private TextView text_show_info_car;
    private TextView text_show_info_date_car;
    private TextView text_pupu_title;
    private WheelView wheelView;
    private ImageView image_sort_all;
    private ImageView image_sort_address;
    private ImageView image_sort_price;
    private ImageView image_sort_evaluate;
    private ImageView image_sort_new;
    private TextView text_sort_all;
    private TextView text_sort_address;
    private TextView text_sort_price;
    private TextView text_sort_evaluate;
    private TextView text_sort_new;
    private Button btn_show_car_result;
    /**
     * Sort menu popup; its dismiss listener sets it back to null.
     */
    private PopupWindow popupWindow;
    /**
     * Date picker popup; its dismiss listener commits the chosen range and reloads the list.
     */
    private PopupWindow popupWindowDtae;
    private long lastClickTime = 0;


    private String rentdesc = "";
    /**
     * Cleared by onResume when the last action was a load-more, which makes the next load-more
     * reply replace the tail of carlist rather than append to it.
     */
    private boolean isLoadMore = false;//为了选择加载更多的时候
    /**
     * Scratch value holding the logo path of the brand row last resolved by getCarItem or
     * getCarItemId; setDataInfo copies it into each row's isImage.
     */
    private String isImage = "";
    /**
     * Which filter popup is open: 1 brand, 2 date, 3 store. It selects the branch of the clear
     * action and of the dialog dismiss listener.
     */
    private int selectCarOrShop = -1;


    @Override
    protected void initView(){
        // Intent extras may carry a search term, shown as the title, plus a brand id and a series
        // id; all three go straight into the first request.
        cartype = getIntent().getStringExtra("search");
        brandid = getIntent().getStringExtra("brandid");
        seriesid = getIntent().getStringExtra("seriesid");
        // The city id falls back to the same default the field starts with.
        cityId = SharedPreferencesUtils.getString(CarShowActivity.this, "cityInfo", "cityId", "3101");
        if (!TextUtils.isEmpty(cartype)) {
            textCarShowTitle.setText(cartype);
        }
        // A brand preselected by the caller restores both list indexes and shows the brand button
        // in its active look.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("selectCar"))) {
            selectCar = getIntent().getStringExtra("selectCar");
            selectCarShape = getIntent().getIntExtra("selectCarShape", -1);
            selectCarBrand = getIntent().getIntExtra("selectCarBrand", 0);
            textBrand.setText(selectCar);
            modityTextView(0, 1);
        }
        longitude = SharedPreferencesUtils.getString(CarShowActivity.this, "cityInfo", "longitude", "");
        LogUtil.e("1111111132", longitude);
        // Fixed fallback coordinates when the preference holds no location.
        if (TextUtils.isEmpty(longitude)) {
            longitude = "121.3";
        }
        latitude = SharedPreferencesUtils.getString(CarShowActivity.this, "cityInfo", "latitude", "");
        if (TextUtils.isEmpty(latitude)) {
            latitude = "31.1";
        }
        initXRView();
        carbrands.clear();// 用于初始化
        Gson gson = new Gson();
        // Brand data comes from the base_data cache as JSON; without it the brand lists stay empty
        // and only the car list is requested.
        String userInfo = DataCacheMaker.get(CarShowActivity.this, "base_data");
        if (!TextUtils.isEmpty(userInfo)) {
            dataBeans = gson.fromJson(userInfo, BaseDateInfo.class);
            hotcars = dataBeans.getData().getHotcars();
            carbrands.clear();
            if (dataBeans.getData().getCarbrands() != null) {
                carbrands.addAll(dataBeans.getData().getCarbrands());
            }
            rentdaylist.clear();
            if (dataBeans.getData().getRentdaylist() != null) {
                rentdaylist.addAll(dataBeans.getData().getRentdaylist());
            }
            // setBaseDate builds its own presenter, so this first request works even though the
            // presenter field is assigned only at the end of the method.
            requestPresent = 1;
            setBaseDate();
            // setCarBrand needs carbrands and hotcars filled first, since all three brand lists
            // are derived from them.
            setCarBrand();
            // stores is still empty at this point, so the area selection is sized for the nearby
            // row alone (0 + 1 rows).
            setShop();
        } else {
            requestPresent = 1;
            setBaseDate();
        }

        imageCarShowBack.setOnClickListener(this);
        textBrand.setOnClickListener(this);
        textDate.setOnClickListener(this);
        textShop.setOnClickListener(this);
        textCarShowTitle.setOnClickListener(this);

        presenter = new AppPresenter(this, this);
    }

    private void setNearBy() {
        // Asks for stores near the current coordinates with an empty distance; the reply is read
        // under requestPresent 2.
        requestPresent = 2;
        Map<String, String> map = RequestParams.getRequestParams(CarShowActivity.this);
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        map.put("distance", "");
        presenter.doPost(map, "service/base/api/m.nearby.store.php");
    }

    /**
     * 设置门店
     */
    private void setShop() {
        // The area row count is stores.size() + 1 because row 0 is the nearby-store entry.
        BrandAndAddreInfo.setSelect(selectAdd, stores.size() + 1, mapSelectAdd);
    }

    /**
     * 获得门店的详情
     */
    private void getAddShop() {
        // Rebuilds the store column for selectAdd: area 0 lists nearByData, any other area lists
        // districtlistBeans. Both loops run size + 1 times because row 0 is a header, so 3 nearby
        // stores give 4 rows with nearByData.get(0) at row 1.
        arrayListDetailAdd.clear();
        if (selectAdd == 0) {
            for (int i = 0; i <= nearByData.size(); i++) {
                Map<String, String> map;
                map = new HashMap<>();
                if (i == 0) {
                    map.put("districtnm", "附近门店");
                    map.put("storeid", "");
                    map.put("address", "");
                    map.put("storename", "");
                    map.put("dis", "0");
                } else {
                    map.put("districtnm", "");
                    // Nearby rows show the server distance with a "km" suffix; district rows
                    // always carry "0".
                    map.put("dis", nearByData.get(i - 1).getDistance() + "km");
                    map.put("storeid", nearByData.get(i - 1).getStoreid());
                    map.put("address", nearByData.get(i - 1).getAddress());
                    map.put("storename", nearByData.get(i - 1).getStorename());
                }
                arrayListDetailAdd.add(i, map);
            }
        } else {
            for (int i = 0; i <= districtlistBeans.size(); i++) {
                Map<String, String> map = new HashMap<>();
                if (i == 0) {
                    // The header takes the district name of stores.get(selectAdd - 1), which needs
                    // selectAdd between 1 and stores.size().
                    map.put("districtnm", stores.get(selectAdd - 1).getDistrictnm());
                    map.put("storeid", "");
                    map.put("address", "");
                    map.put("storename", "");
                    map.put("dis", "0");
                } else {
                    map.put("districtnm", "");
                    map.put("storeid", districtlistBeans.get(i - 1).getStoreid());
                    map.put("address", districtlistBeans.get(i - 1).getAddress());
                    map.put("storename", districtlistBeans.get(i - 1).getStorename());
                    map.put("dis", "0");
                }
                arrayListDetailAdd.add(i, map);
            }
        }
    }

    /**
     * 设置相应的品牌相关
     */
    private void setCarBrand() {
        // Order matters: setBranDetail reads arrayList and selectCarBrand, which setDataInfo fills
        // first, and setHotCarTip only needs carbrands.
        setDataInfo();
        setBranDetail();
        setHotCarTip();
    }

    @Override
    protected int getLayoutId() {
        // Registers this screen with the app-wide ActivityManager before the layout is inflated;
        // onDestroy removes it again.
        ActivityManager.getInstance().addActivity(this);
        return R.layout.activity_car_show;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After returning from a car detail, the same filters, prevrows and showrows are sent
        // again. If the last action was a load-more, clearing isLoadMore makes that reply replace
        // the page it had already appended instead of adding it a second time.
        if (isReset) {
            isReset = false;
            if (TextUtils.equals("onLoadMore", action)) {
                isLoadMore = false;
            }
            setBaseDate();
        }
    }

    /**
     * Same request body as setBaseDate but sent through doPostNo; used by pull refresh, load more
     * and every count-only preview from the popups.
     */
    private void setBaseDateN() {
        Map<String, String> map = RequestParams.getRequestParams(CarShowActivity.this);
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        map.put("workdayf", workdayf);
        map.put("workdayt", workdayt);
        map.put("storeid", storeid);
        map.put("districtid", districtid);
        map.put("brandid", brandid);
        map.put("cartype", cartype);
        map.put("cartypeid", cartypeid);
        map.put("seriesid", seriesid);
        map.put("cityid", cityId);
        map.put("modelid", modelid);
        map.put("refpricefrom", refpricefrom);
        map.put("refpriceto", refpriceto);
        map.put("orders", orders);
        map.put("showrows", showrows);
        map.put("prevrows", prevrows);
        LogUtil.e("111111", map);
        presenter = new AppPresenter(this, this);
        presenter.doPostNo(map, "service/deepdriving/api/m.car.list.php");
    }

    /**
     * Sends the car list request with every current filter. Callers set requestPresent, action,
     * prevrows and showrows first, because onSuccess reads the reply through them.
     */
    private void setBaseDate() {
        Map<String, String> map = RequestParams.getRequestParams(CarShowActivity.this);
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        map.put("workdayf", workdayf);
        map.put("workdayt", workdayt);
        map.put("storeid", storeid);
        map.put("districtid", districtid);
        map.put("brandid", brandid);
        map.put("cartype", cartype);
        map.put("cartypeid", cartypeid);
        map.put("seriesid", seriesid);
        map.put("modelid", modelid);
        map.put("cityid", cityId);
        map.put("refpricefrom", refpricefrom);
        map.put("refpriceto", refpriceto);
        map.put("orders", orders);
        map.put("showrows", showrows);
        map.put("prevrows", prevrows);//上次最后ID
        LogUtil.e("111111", map);
        LogUtil.e("111111", cityId);
        presenter = new AppPresenter(this, this);
        presenter.doPost(map, "service/deepdriving/api/m.car.list.php");
    }

    private void initXRView() {
        // The main list supports both pull-to-refresh and load-more, which call back into
        // onRefresh and onLoadMore of this activity.
        rcvCarShow.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rcvCarShow.setHasFixedSize(true);
        rcvCarShow.setLoadingMoreProgressStyle(25);
        rcvCarShow.setRefreshProgressStyle(25);
        rcvCarShow.setPullRefreshEnabled(true);
        rcvCarShow.setLoadingMoreEnabled(true);
        rcvCarShow.setLoadingListener(this);
        // The adapter wraps carlist itself, so replies change carlist in place and then notify the
        // adapter.
        if (adapter == null) {
            adapter = new CarShowAdapter(CarShowActivity.this, carlist);
        }
        rcvCarShow.setAdapter(adapter);
        adapter.setOnItemClickListener(new CarShowAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Taps that ClickUtil reports as too fast are dropped, so a double tap opens the
                // detail screen only once.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                // Tells onResume to reload the list when the user comes back from the detail
                // screen.
                isReset = true;
                lastClickTime = System.currentTimeMillis();
                Intent intent = new Intent(getApplicationContext(), CarDetailsActivity.class);
                intent.putExtra("carid", carlist.get(position).getCarid());
                // An empty price is passed on as "0.00".
                if (TextUtils.isEmpty(carlist.get(position).getPrice())) {
                    intent.putExtra("price", "0.00");
                } else {
                    intent.putExtra("price", carlist.get(position).getPrice());
                }
                // A half-filled range is sent as no range at all.
                if (TextUtils.isEmpty(workdayf) || TextUtils.isEmpty(workdayt)) {
                    workdayf = "";
                    workdayt = "";
                }
                // 传递所选日期
                intent.putExtra("workdayf", workdayf);
                intent.putExtra("workdayt", workdayt);
                startActivity(intent);

            }
        });
        // The sort menu view is inflated once here and reused by every popup that showSpinner
        // opens.
        viewSort = LayoutInflater.from(this).inflate(R.layout.sort_item, null);
        initSortView(viewSort);
        imageSort.setOnClickListener(this);
    }

    private void setCarsortView() {
        // Shows the head bar with "N个车源" only while isShowSort is set; for example a total of 12
        // shows "12个车源".
        if(isShowSort){
            textCarFrom.setText(String.valueOf(total)+"个车源");
            lineViewHead.setVisibility(View.VISIBLE);
            LogUtil.e("1111111325",textCarFrom.getText().toString());
        }else{
            lineViewHead.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only a search started from the title, flagged by isSearch, is applied; other new intents
        // leave the screen as it is.
        if (isSearch) {
            cartype = intent.getStringExtra("search");
            brandid = getIntent().getStringExtra("brandid");
            seriesid = getIntent().getStringExtra("seriesid");
            if (!TextUtils.isEmpty(cartype)) {
                textCarShowTitle.setText(cartype);
            }
            // A new search resets brand and series to the hot-cars default and empties brandid and
            // seriesid, then requests the first page of eight.
            selectCarShape = -1;
            selectCarBrand = 0;
            selectCar = getString(R.string.brand);
            textBrand.setText(selectCar);
            BrandAndAddreInfo.setSelect(selectCarBrand, arrayList.size(), mapSelect);
            BrandAndAddreInfo.setSelect(selectCarShape, arrayListDetail.size(), mapSelectDetail);
            modityTextView(0, 0);
            brandid = "";
            seriesid = "";
            prevrows = "0";
            action = "start";
            showrows = "8";
            requestPresent = 1;
            setBaseDate();
            isSearch = false;
        }

    }

    @Override
    public void onClick(View v) {
        // One handler serves the screen's buttons, the brand, date and store popups and the sort
        // rows, all of which register this activity as their listener.
        switch (v.getId()) {
            // The store popup's close icon and its result button both commit the store choice and
            // reload the first page of eight.
            case R.id.image_popu_back://选址选好门店
                requestPresent = 1;
                action = "start";
                prevrows = "0";
                showrows = "8";
                selectShopSetView();
                break;
            case R.id.btn_show_car_result:
                requestPresent = 1;
                action = "start";
                prevrows = "0";
                showrows = "8";
                selectShopSetView();
                break;
            case R.id.text_show_info_car:
                requestPresent = 1;
                action = "start";
                prevrows = "0";
                showrows = "8";
                // Committing a brand drops the search term, so only the brand and series ids
                // filter the list.
                cartype = "";
                selectCarSetView();
                break;
            // orders is selectSort + 1 for the five sort options. Any sort choice reloads from
            // the first page.
            case R.id.rela_sort_all:
                isSort = true;
                selectSort = 0;
                action = "start";
                orders = "1";
                prevrows = "0";
                requestPresent = 1;
                showrows = "8";
                setView();
                setBaseDate();
                break;
            case R.id.rela_sort_address:
                isSort = true;
                selectSort = 1;
                requestPresent = 1;
                orders = "2";
                action = "start";
                prevrows = "0";
                showrows = "8";
                setView();
                setBaseDate();
                break;
            case R.id.rela_sort_price:
                isSort = true;
                selectSort = 2;
                orders = "3";
                action = "start";
                prevrows = "0";
                showrows = "8";
                requestPresent = 1;
                setView();
                setBaseDate();
                break;
            case R.id.rela_sort_evaluate:
                isSort = true;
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
                isSort = true;
                orders = "5";
                action = "start";
                selectSort = 4;
                prevrows = "0";
                showrows = "8";
                requestPresent = 1;
                setView();
                setBaseDate();
                break;
            case R.id.image_sort:
                // Opens the sort menu anchored below the sort icon.
                showSpinner(viewSort, imageSort);
                break;

            case R.id.image_car_show_back:
                finish();
                break;
            case R.id.text_car_show_title://跳转到搜索界面
                // Flags the search so that onNewIntent applies the term that comes back.
                isSearch = true;
                ActivityUtil.getInstance().onNext(CarShowActivity.this, SearchActivity.class, "title", textCarShowTitle.getText().toString());
                break;
            case R.id.text_shop://門店
                action = "start";
                selectCarOrShop = 3;
                // A non-null dialog means a popup is still up; selectShopSetView and
                // selectCarSetView set it back to null when they close it.
                if (dialog != null)
                    return;
                View view = LayoutInflater.from(this).inflate(R.layout.address_select_item, null);
                rcv_add = (XRecyclerView) view.findViewById(R.id.rcv_add);
                rcv_add_detail = (XRecyclerView) view.findViewById(R.id.rcv_add_detail);
                image_popu_back = (ImageView) view.findViewById(R.id.image_popu_back);
                text_pupu_clear = (TextView) view.findViewById(R.id.text_pupu_clear);
                btn_show_car_result = (Button) view.findViewById(R.id.btn_show_car_result);
                btn_show_car_result.setText(R.string.show_result);
                text_pupu_clear.setVisibility(View.VISIBLE);
                // The clear label is red and clickable only while a store or district filter is
                // set.
                if (TextUtils.isEmpty(storeid) && TextUtils.isEmpty(districtid)) {
                    text_pupu_clear.setTextColor(getResources().getColor(R.color.gray_bb));
                } else {
                    text_pupu_clear.setOnClickListener(this);
                    text_pupu_clear.setTextColor(getResources().getColor(R.color.red_bf00));
                }
                btn_show_car_result.setOnClickListener(this);
                image_popu_back.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.ic_close_black));
                image_popu_back.setOnClickListener(this);
                initRe(rcv_add, rcv_add_detail);
                // The label is reset here; selectShopSetView sets the final text when the popup
                // closes.
                selectShop = getString(R.string.shop);
                showInfo(true, view);
                imageZ.setVisibility(View.VISIBLE);
                break;
            case R.id.text_brand:
                action = "start";
                selectCarOrShop = 1;
                if (dialog != null)
                    return;
                View view1 = LayoutInflater.from(this).inflate(R.layout.brand_item, null, false);
                rcv_brand_detail = (XRecyclerView) view1.findViewById(R.id.rcv_brand_detail);
                rcv_brand = (ListView) view1.findViewById(R.id.rcv_brand);
                rcv_brand_tip = (XRecyclerView) view1.findViewById(R.id.rcv_brand_tip);
                image_popu_back = (ImageView) view1.findViewById(R.id.image_popu_back);
                text_pupu_clear = (TextView) view1.findViewById(R.id.text_pupu_clear);
                text_show_info_car = (TextView) view1.findViewById(R.id.text_show_info_car);
                text_show_info_car.setText(R.string.show_result);
                text_show_info_car.setOnClickListener(this);
                // Scrolls the brand list so the selected brand row is visible.
                rcv_brand.setSelection(selectCarBrand);
                image_popu_back.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(brandid)) {
                    text_pupu_clear.setOnClickListener(this);
                    text_pupu_clear.setTextColor(getResources().getColor(R.color.red_bf00));
                } else {
                    text_pupu_clear.setTextColor(getResources().getColor(R.color.gray_bb));
                }
                ((TextView) view1.findViewById(R.id.text_pupu_title)).setText(getString(R.string.select_brand));
                view1.findViewById(R.id.text_pupu_clear).setVisibility(View.VISIBLE);
                // Fills the brand ListView, the series column and the index strip with the lists
                // built by setCarBrand.
                initRe(rcv_brand, rcv_brand_detail);
                showInfo(false, view1);
                imageZ.setVisibility(View.VISIBLE);
                break;
            case R.id.text_date://日期
                action = "start";
                if (dialog != null)
                    return;
                selectCarOrShop = 2;
                View view2 = LayoutInflater.from(this).inflate(R.layout.show_select_date, null);
                // The date picker is a PopupWindow placed below the filter bar, separate from the
                // shared dialog used for brand and store.
                dialogDate(view2, lineTitle);
                view2.findViewById(R.id.image_popu_back).setVisibility(View.GONE);
                text_pupu_title = (TextView) view2.findViewById(R.id.text_pupu_title);
                text_pupu_title.setText(R.string.select_test_time);
                text_show_info_date_car = (TextView) view2.findViewById(R.id.text_show_info_date_car);
                text_show_info_date_car.setText(R.string.show_result);
                text_show_info_date_car.setOnClickListener(this);
                text_pupu_clear = (TextView) view2.findViewById(R.id.text_pupu_clear);
                text_show_info_date_car.setVisibility(View.VISIBLE);
                // The clear label is active only while an end date is set.
                if (!TextUtils.isEmpty(workdayt)) {
                    text_pupu_clear.setOnClickListener(this);
                    text_pupu_clear.setTextColor(getResources().getColor(R.color.red_bf00));
                } else {
                    text_pupu_clear.setTextColor(getResources().getColor(R.color.gray_bb));
                }
                text_pupu_clear.setVisibility(View.VISIBLE);
                imageZ.setVisibility(View.VISIBLE);
                break;
            case R.id.text_show_info_date_car:
                // Dismissing the date popup runs its dismiss listener, which commits the dates and
                // reloads the list.
                if (popupWindowDtae != null) {
                    popupWindowDtae.dismiss();
                }
                break;
            case R.id.text_pupu_clear:
                // Clear resets the filter of the open popup and sends a count-only preview with
                // showrows "0.1"; the main list reloads only when the popup closes.
                switch (selectCarOrShop) {
                    case 1://车型
                        selectCarBrand = 0;
                        selectCarShape = -1;
                        selectCar = getString(R.string.brand);
                        textBrand.setText(selectCar);
                        setClear(false);
                        BrandAndAddreInfo.setSelect(selectCarBrand, arrayList.size(), mapSelect);
                        setBranDetail();
                        BrandAndAddreInfo.setSelect(selectCarShape, arrayListDetail.size(), mapSelectDetail);
                        rcv_brand.setSelection(selectCarBrand);
                        brandAdapter.notifyDataSetChanged();
                        brandDetialAdapter.notifyDataSetChanged();
                        modityTextView(0, 0);
                        // brandid and seriesid are emptied after the selection reset, so the
                        // preview counts cars of every brand.
                        brandid = "";
                        seriesid = "";
                        prevrows = "0";
                        action = "start";
                        showrows = "0.1";
                        requestPresent = 8;
                        text_show_info_car.setText(R.string.show_result);
                        setBaseDateN();
                        break;
                    case 2://时间
                        setClear(false);
                        text_show_info_date_car.setText(R.string.show_result);
                        text_pupu_title.setText(R.string.select_test_time);
                        selectDate = getString(R.string.date);
                        textDate.setText(selectDate);
                        modityTextView(1, 0);
                        workdayf = "";
                        workdayt = "";
                        prevrows = "0";
                        showrows = "0.1";
                        requestPresent = 9;
                        current_month = 0;
                        current_time = 0;
                        // The zeroed wheel positions are pushed back into the picker so it shows
                        // the start state.
                        wheelWeekMainDate.setInit(current_month, current_time);
                        action = "start";
                        setBaseDateN();
                        break;
                    case 3://门店
                        // The area goes back to the nearby row, and the store column is rebuilt
                        // from nearByData with nothing selected.
                        selectAdd = 0;
                        selectAddShop = -1;
                        BrandAndAddreInfo.setSelect(selectAdd, stores.size() + 1, mapSelectAdd);
                        setClear(false);
                        districtlistBeans.clear();
                        getAddShop();
                        BrandAndAddreInfo.setSelect(selectAddShop, arrayListDetailAdd.size(), mapSelectDetailAdd);
                        addressAdapter.notifyDataSetChanged();
                        addressDetailAdapter.notifyDataSetChanged();
                        selectShop = getString(R.string.shop);
                        textShop.setText(selectShop);
                        modityTextView(2, 0);
                        storeid = "";
                        districtid = "";
                        prevrows = "0";
                        action = "start";
                        requestPresent = 10;
                        showrows = "0.1";
                        btn_show_car_result.setText(R.string.show_result);
                        setBaseDateN();
                        break;
                }
                break;
        }
    }

    private void showInfo(boolean isShop, View view) {
        // Opens the brand or store dialog through CarTypeUtil and keeps it in dialog. Closing it
        // by any route commits the choice: brand (1) drops the search term, store (3) refreshes
        // the store label, and both reload the first page.
        dialog = CarTypeUtil.showInfo(isShop, view, dialog, CarShowActivity.this);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                switch (selectCarOrShop) {
                    case 1://车型
                        requestPresent = 1;
                        action = "start";
                        prevrows = "0";
                        showrows = "8";
                        cartype = "";
                        selectCarSetView();
                        break;
                    case 3://门店
                        requestPresent = 1;
                        action = "start";
                        prevrows = "0";
                        showrows = "8";
                        selectShopSetView();
                        break;
                }

            }
        });
    }

    private void selectShopSetView() {
        // Turns the store choice into the button label and highlight: a picked store shows its
        // name, area 0 without a store shows the default label and empties districtid, any other
        // area shows its district name. The list then reloads, and the dialog is closed and
        // cleared so it can open again.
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
        setBaseDate();
        textShop.setText(selectShop);
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    private void selectCarSetView() {
        imageZ.setVisibility(View.GONE);
        // The brand button label follows the choice: a series under the hot row shows the series
        // name, a series under a real brand shows brand name plus series name, a brand alone shows
        // its name, and nothing chosen restores the default label and clears cartypeid and
        // seriesid. Brand "X" with series "Y" gives "XY".
        if (selectCarShape != -1) {
            if (selectCarBrand == 0) {
                selectCar = arrayListDetail.get(selectCarShape).get("Brandnm");
                modityTextView(0, 1);
            } else {
                selectCar = arrayList.get(selectCarBrand).get("Sortnm") + arrayListDetail.get(selectCarShape).get("Brandnm");
                modityTextView(0, 1);
            }
        } else {
            if (selectCarBrand == 0) {
                selectCar = getString(R.string.brand);
                cartypeid = "";
                seriesid = "";
                modityTextView(0, 0);
            } else {
                selectCar = arrayList.get(selectCarBrand).get("Sortnm");
                modityTextView(0, 1);
            }
        }
        setBaseDate();
        textBrand.setText(selectCar);
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    private void modityTextView(int type, int num) {
        // type picks the brand (0), date (1) or store (2) button; num 0 gives the gray inactive
        // look and any other value the active look.
        switch (type) {
            case 0:
                if (num == 0) {
                    textBrand.setTextColor(getResources().getColor(R.color.back_01));
                    textBrand.setBackground(getResources().getDrawable(R.drawable.shape_corn_gray));
                } else {
                    textBrand.setTextColor(getResources().getColor(R.color.white_color));
                    textBrand.setBackground(getResources().getDrawable(R.drawable.shape_corn));
                }
                break;
            case 1:
                if (num == 0) {
                    textDate.setTextColor(getResources().getColor(R.color.back_01));
                    textDate.setBackground(getResources().getDrawable(R.drawable.shape_corn_gray));
                } else {
                    textDate.setTextColor(getResources().getColor(R.color.white_color));
                    textDate.setBackground(getResources().getDrawable(R.drawable.shape_corn));
                }
                break;
            case 2:
                if (num == 0) {
                    textShop.setTextColor(getResources().getColor(R.color.back_01));
                    textShop.setBackground(getResources().getDrawable(R.drawable.shape_corn_gray));
                } else {
                    textShop.setTextColor(getResources().getColor(R.color.white_color));
                    textShop.setBackground(getResources().getDrawable(R.drawable.shape_corn));
                }
                break;
        }
    }

    private void setView() {
        // Highlights the sort row at selectSort with red text and its colored icon, grays the
        // other four, then closes the sort popup. Sort rows are tapped from inside that popup, so
        // popupWindow is showing whenever this runs.
        switch (selectSort) {
            case 0:
                image_sort_all.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.sort_all));
                image_sort_address.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.sort_address_gray));
                image_sort_price.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.sort_price_gray));
                image_sort_evaluate.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.sort_evaluate_gray));
                image_sort_new.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.sort_new_gray));
                text_sort_all.setTextColor(getResources().getColor(R.color.red_bf00));
                text_sort_address.setTextColor(getResources().getColor(R.color.back_01));
                text_sort_price.setTextColor(getResources().getColor(R.color.back_01));
                text_sort_evaluate.setTextColor(getResources().getColor(R.color.back_01));
                text_sort_new.setTextColor(getResources().getColor(R.color.back_01));
                break;
            case 1:
                image_sort_all.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.sort_all_gray));
                image_sort_address.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.sort_address));
                image_sort_price.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.sort_price_gray));
                image_sort_evaluate.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.sort_evaluate_gray));
                image_sort_new.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.sort_new_gray));
                text_sort_all.setTextColor(getResources().getColor(R.color.back_01));
                text_sort_address.setTextColor(getResources().getColor(R.color.red_bf00));
                text_sort_price.setTextColor(getResources().getColor(R.color.back_01));
                text_sort_evaluate.setTextColor(getResources().getColor(R.color.back_01));
                text_sort_new.setTextColor(getResources().getColor(R.color.back_01));
                break;
            case 2:
                image_sort_all.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.sort_all_gray));
                image_sort_address.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.sort_address_gray));
                image_sort_price.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.sort_price));
                image_sort_evaluate.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.sort_evaluate_gray));
                image_sort_new.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.sort_new_gray));
                text_sort_all.setTextColor(getResources().getColor(R.color.back_01));
                text_sort_address.setTextColor(getResources().getColor(R.color.back_01));
                text_sort_price.setTextColor(getResources().getColor(R.color.red_bf00));
                text_sort_evaluate.setTextColor(getResources().getColor(R.color.back_01));
                text_sort_new.setTextColor(getResources().getColor(R.color.back_01));
                break;
            case 3:
                image_sort_all.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.sort_all_gray));
                image_sort_address.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.sort_address_gray));
                image_sort_price.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.sort_price_gray));
                image_sort_evaluate.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.sort_evaluate));
                image_sort_new.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.sort_new_gray));
                text_sort_all.setTextColor(getResources().getColor(R.color.back_01));
                text_sort_address.setTextColor(getResources().getColor(R.color.back_01));
                text_sort_price.setTextColor(getResources().getColor(R.color.back_01));
                text_sort_evaluate.setTextColor(getResources().getColor(R.color.red_bf00));
                text_sort_new.setTextColor(getResources().getColor(R.color.back_01));
                break;
            case 4:
                image_sort_all.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.sort_all_gray));
                image_sort_address.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.sort_address_gray));
                image_sort_price.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.sort_price_gray));
                image_sort_evaluate.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.sort_evaluate_gray));
                image_sort_new.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.sort_new));
                text_sort_all.setTextColor(getResources().getColor(R.color.back_01));
                text_sort_address.setTextColor(getResources().getColor(R.color.back_01));
                text_sort_price.setTextColor(getResources().getColor(R.color.back_01));
                text_sort_evaluate.setTextColor(getResources().getColor(R.color.back_01));
                text_sort_new.setTextColor(getResources().getColor(R.color.red_bf00));
                break;
        }
        popupWindow.dismiss();
    }

    private void initSortView(View view) {
        // Binds the sort row views once; all five rows route their clicks to onClick.
        image_sort_all = (ImageView) view.findViewById(R.id.image_sort_all);
        image_sort_address = (ImageView) view.findViewById(R.id.image_sort_address);
        image_sort_price = (ImageView) view.findViewById(R.id.image_sort_price);
        image_sort_evaluate = (ImageView) view.findViewById(R.id.image_sort_evaluate);
        image_sort_new = (ImageView) view.findViewById(R.id.image_sort_new);
        text_sort_all = (TextView) view.findViewById(R.id.text_sort_all);
        text_sort_address = (TextView) view.findViewById(R.id.text_sort_address);
        text_sort_price = (TextView) view.findViewById(R.id.text_sort_price);
        text_sort_evaluate = (TextView) view.findViewById(R.id.text_sort_evaluate);
        text_sort_new = (TextView) view.findViewById(R.id.text_sort_new);
        view.findViewById(R.id.rela_sort_all).setOnClickListener(this);
        view.findViewById(R.id.rela_sort_address).setOnClickListener(this);
        view.findViewById(R.id.rela_sort_evaluate).setOnClickListener(this);
        view.findViewById(R.id.rela_sort_new).setOnClickListener(this);
        view.findViewById(R.id.rela_sort_price).setOnClickListener(this);
    }


    private void showSpinner(View view1, View view2) {
        // Drops any earlier reference and builds a new popup each time. The popup is focusable and
        // closes on an outside touch; its transparent background drawable lets that outside touch
        // reach it.
        if (popupWindow != null)
            popupWindow = null;
        try {
            int[] location = new int[2];
            popupWindow = new PopupWindow(view1, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            ColorDrawable dw = new ColorDrawable(0x00ffffff);
            popupWindow.setBackgroundDrawable(dw);
            popupWindow.setAnimationStyle(R.style.ActionSheetDialogStyle);
            view2.getLocationOnScreen(location);
            // The y offset puts the popup just below the anchor; the x offset combines the
            // anchor's screen x, the screen width and 80dp.
            popupWindow.showAtLocation(view2, Gravity.RIGHT | Gravity.TOP, location[0] - getResources().getDisplayMetrics().widthPixels + CommonUtil.dip2px(CarShowActivity.this, 80.0F), location[1] + view2.getHeight());
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    popupWindow = null;
                }
            });
        } catch (Exception e) {
        }
    }

    private void initRe(ListView view, XRecyclerView view1) {
        // Adapters are created once and reused by later popups, since they wrap the activity's own
        // lists and selection state.
        if (brandAdapter == null)
            brandAdapter = new BrandAdapter(this, arrayList, mapSelect);
        view.setAdapter(brandAdapter);
        view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Header rows cannot be picked: a Sortnm shorter than two characters that passes
                // StringFormat.setL, or the text 热门品牌, ends the tap. The && binds before the ||.
                if (StringFormat.setL(arrayList.get(position).get("Sortnm")) && arrayList.get(position).get("Sortnm").length() < 2 || arrayList.get(position).get("Sortnm").equals("热门品牌")) {
                    return;
                }
                // A new brand resets the series, rebuilds the series column and sends a count
                // preview tagged 8; picking row 0 again sets brandid to "0".
                if (selectCarBrand != position) {
                    selectCarBrand = position;
                    selectCarShape = -1;
                    BrandAndAddreInfo.setSelect(selectCarBrand, arrayList.size(), mapSelect);
                    brandAdapter.notifyDataSetChanged();
                    setBranDetail();
                    BrandAndAddreInfo.setSelect(selectCarShape, arrayListDetail.size(), mapSelectDetail);
                    brandDetialAdapter.notifyDataSetChanged();
                    brandid = arrayList.get(selectCarBrand).get("SortnmId");
                    if (selectCarBrand != 0) {
                        setClear(true);
                    } else if (selectCarShape == -1) {
                        setClear(false);
                    }
                    textCarShowTitle.setText("");
                    seriesid = "";
                    requestPresent = 8;
                    action = "start";
                    prevrows = "0";
                    showrows = "0.1";
                    cartype = "";
                    setBaseDateN();
                }
            }
        });
        // The series column neither refreshes nor loads more; it only shows arrayListDetail.
        view1.setLayoutManager(new LinearLayoutManagerWrapperManager(this, LinearLayoutManager.VERTICAL, false));
        view1.setHasFixedSize(true);
        view1.setLoadingMoreProgressStyle(25);
        view1.setRefreshProgressStyle(25);
        view1.setPullRefreshEnabled(false);
        view1.setLoadingMoreEnabled(false);
        if (brandDetialAdapter == null)
            brandDetialAdapter = new BrandDetailAdapter(this, arrayListDetail, mapSelectDetail);
        view1.setAdapter(brandDetialAdapter);
        brandDetialAdapter.setOnItemClickListener(new BrandDetailAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Row 0 repeats the brand itself, so only rows from 1 on pick a series.
                if (position != 0) {
                    if (selectCarShape != position) {
                        selectCarShape = position;
                        BrandAndAddreInfo.setSelect(selectCarShape, arrayListDetail.size(), mapSelectDetail);
                        brandDetialAdapter.notifyDataSetChanged();
                        if (selectCarShape != -1) {
                            setClear(true);
                            // Under the hot row only seriesid changes; under a real brand, brandid
                            // is set again together with seriesid.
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
                        }
                        textCarShowTitle.setText("");
                    }
                }
            }
        });
        // The index strip scrolls the brand ListView, so rcv_brand must already be bound.
        initReHot(rcv_brand_tip);
    }

    private void setClear(boolean status) {
        // Only the active state attaches the click listener; the inactive state changes the color
        // but keeps any listener attached earlier.
        if (status) {
            text_pupu_clear.setOnClickListener(CarShowActivity.this);
            text_pupu_clear.setTextColor(getResources().getColor(R.color.red_bf00));
        } else {
            text_pupu_clear.setTextColor(getResources().getColor(R.color.gray_bb));
        }

    }

    private void initRe(XRecyclerView view1, XRecyclerView view2) {
        // Wires the store popup: the area list on the left and the store list of the selected area
        // on the right.
        view1.setLayoutManager(new LinearLayoutManagerWrapperManager(CarShowActivity.this, LinearLayoutManager.VERTICAL, false));
        view1.setHasFixedSize(true);
        view1.setLoadingMoreProgressStyle(25);
        view1.setRefreshProgressStyle(25);
        view1.setPullRefreshEnabled(false);
        view1.setLoadingMoreEnabled(false);
        if (addressAdapter == null)
            addressAdapter = new AddressAdapter(CarShowActivity.this, stores, mapSelectAdd, false);
        view1.setAdapter(addressAdapter);
        addressAdapter.setOnItemClickListener(new AddressAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(TextView view, int position) {
                // Changing area clears the store choice and storeid. A district sets districtid
                // and loads its stores; the nearby row sets districtid "0" and rebuilds from
                // nearByData. Each change sends a count preview tagged 10.
                if (selectAdd != position) {
                    selectAdd = position;
                    BrandAndAddreInfo.setSelect(selectAdd, stores.size() + 1, mapSelectAdd);
                    districtlistBeans.clear();
                    selectAddShop = -1;
                    if (position != 0) {
                        setClear(true);
                        districtid = stores.get(selectAdd - 1).getDistrictid();
                        shopName.add(stores.get(selectAdd - 1).getDistrictnm());
                        districtlistBeans.addAll(stores.get(selectAdd - 1).getStoreslist());
                        getAddShop();
                        BrandAndAddreInfo.setSelect(selectAddShop, arrayListDetailAdd.size(), mapSelectDetailAdd);
                    } else {
                        setClear(false);
                        districtid = "0";
                        getAddShop();
                        BrandAndAddreInfo.setSelect(selectAddShop, arrayListDetailAdd.size(), mapSelectDetailAdd);
                    }
                    requestPresent = 10;
                    action = "start";
                    prevrows = "0";
                    showrows = "0.1";
                    storeid = "";
                    setBaseDateN();
                    addressAdapter.notifyDataSetChanged();
                    addressDetailAdapter.notifyDataSetChanged();
                }
            }
        });
        view2.setLayoutManager(new LinearLayoutManagerWrapperManager(CarShowActivity.this, LinearLayoutManager.VERTICAL, false));
        view2.setHasFixedSize(true);
        view2.setLoadingMoreProgressStyle(25);
        view2.setRefreshProgressStyle(25);
        view2.setPullRefreshEnabled(false);
        view2.setLoadingMoreEnabled(false);
        if (addressDetailAdapter == null)
            addressDetailAdapter = new AddressDetailAdapter(this, arrayListDetailAdd, mapSelectDetailAdd);
        view2.setAdapter(addressDetailAdapter);
        addressDetailAdapter.setOnItemClickListener(new AddressDetailAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Header row 0 is ignored; a store row sets storeid and the label text, then sends
                // a count preview.
                if (selectAddShop != position) {
                    if (position != 0) {
                        selectAddShop = position;
                        BrandAndAddreInfo.setSelect(selectAddShop, arrayListDetailAdd.size(), mapSelectDetailAdd);
                        storeid = arrayListDetailAdd.get(position).get("storeid");
                        selectShop = arrayListDetailAdd.get(position).get("storename");
                        addressDetailAdapter.notifyDataSetChanged();
                        setClear(true);
                        requestPresent = 10;
                        action = "start";
                        prevrows = "0";
                        showrows = "0.1";
                        setBaseDateN();
                    }
                }
            }
        });
    }

    private void initReHot(XRecyclerView view1) {
        // Index strip: row 0 jumps to the top of the brand list, any other row jumps to the brand
        // row whose Sortnm equals the tip text.
        view1.setLayoutManager(new LinearLayoutManagerWrapperManager(CarShowActivity.this, LinearLayoutManager.VERTICAL, false));
        view1.setHasFixedSize(true);
        view1.setLoadingMoreProgressStyle(25);
        view1.setRefreshProgressStyle(25);
        view1.setPullRefreshEnabled(false);
        view1.setLoadingMoreEnabled(false);
        if (brandTipAdapter == null)
            brandTipAdapter = new BrandTipAdapter(this, arrayListTip);
        view1.setAdapter(brandTipAdapter);
        brandTipAdapter.setOnItemClickListener(new BrandTipAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(TextView view, int position) {
                if (position == 0) {
                    rcv_brand.setSelection(0);
                } else {
                    rcv_brand.setSelection(getPosition(arrayListTip.get(position).get("hotCarTip")));
                }
            }
        });
    }

    private int getPosition(String name) {
        // Linear search of arrayList by Sortnm; returns the first match, or -1 when no row
        // matches.
        for (int i = 0; i < arrayList.size(); i++) {
            if (arrayList.get(i).get("Sortnm").equals(name)) {
                return i;
            }
        }
        return -1;
    }


    @Override
    protected void initListening() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this screen from the app-wide ActivityManager.
        ActivityManager.getInstance().killActivity(this);
        selectSort = 0;
    }

    @Override
    public void onSuccess(BaseModel baseModel) {
        // Each reply is turned into the model class of its case through CommonUtil.getObjectStr
        // and Gson.
        Gson gson = new Gson();
        CommonUtil commonUtil = new CommonUtil();
        // Runs for every reply, count previews included, so any response clears an earlier
        // end-of-list state.
        rcvCarShow.setNoMore(false);
        switch (requestPresent) {
            case 1:
                CarListInfo carListInfo = gson.fromJson(commonUtil.getObjectStr(gson, baseModel), CarListInfo.class);
                // A "start" reply replaces the car list, the nearby stores and the district list,
                // and decides whether the count header shows.
                if (TextUtils.equals(action, "start")) {//设置整个基础数据
                    total = carListInfo.getData().getTotal();
                    carlist.clear();
                    carlist.addAll(carListInfo.getData().getCarlist());
                    adapter.notifyDataSetChanged();
                    nearByData.clear();
                    // A NullPointerException from a reply without a nearby list is caught here,
                    // leaving nearByData empty.
                    try {
                        if ((carListInfo.getData().getNearbystores()).size() > 0) {
                            mapSelectDetailAdd.clear();
                            nearByData.addAll(carListInfo.getData().getNearbystores());
                            // setSelect gets the row count of the detail list that getAddShop
                            // builds, header row at index 0 included.
                            getAddShop();
                            BrandAndAddreInfo.setSelect(selectAddShop, arrayListDetailAdd.size(), mapSelectDetailAdd);
                            // The store adapters exist only once the store popup has been opened.
                            if (addressAdapter != null && addressDetailAdapter != null) {
                                addressAdapter.notifyDataSetChanged();
                                addressDetailAdapter.notifyDataSetChanged();
                            }
                        }
                    } catch (NullPointerException e) {
                    }
                    // Only the districts of the first store group are kept.
                    stores.clear();
                    if ((carListInfo.getData().getStores()).size() > 0){
                        stores.addAll(carListInfo.getData().getStores().get(0).getDistrictlist());
                    }
                    if (total > 0) {
                        // The count header shows only when there are cars and at least one filter
                        // is set: an area, a store, a series, a brand or a date bound.
                        if (selectAdd == 0 && selectAddShop == -1 && selectCarShape == -1 && selectCarBrand == 0 && TextUtils.isEmpty(workdayf) && TextUtils.isEmpty(workdayt)) {
                            isShowSort = false;
                        } else {
                            isShowSort = true;
                        }
                    }else{
                        isShowSort = false;

                    }
                    setCarsortView();
                } else if (TextUtils.equals(action, "onLoadMore")) {//加载更多
                    // An empty page marks the end of the list.
                    if ((carListInfo.getData().getCarlist()).size() > 0) {
                        // When onResume cleared isLoadMore, the same page came back, so the last N
                        // cars are removed before adding it. With 16 cars and an 8-car reply, a is
                        // 8 and b runs from 15 down to 8, removing indexes 15 to 8.
                        if (!isLoadMore) {
                            int a = carlist.size() - carListInfo.getData().getCarlist().size();
                            for (int i = 1; i <= carListInfo.getData().getCarlist().size(); i++) {
                                int b = carListInfo.getData().getCarlist().size() + a - i;
                                carlist.remove(b);
                            }
                        }
                        carlist.addAll(carListInfo.getData().getCarlist());
                        adapter.notifyDataSetChanged();
                        rcvCarShow.setNoMore(false);
                    } else {
                        rcvCarShow.setNoMore(true);
                    }
                    rcvCarShow.loadMoreComplete();
                } else if (TextUtils.equals(action, "onRefresh")) {//刷新
                    // A refresh recomputes the header the same way as a "start" reply but keeps
                    // the store data.
                    total = carListInfo.getData().getTotal();
                    if (total > 0) {
                        if (selectAdd == 0 && selectAddShop == -1 && selectCarShape == -1 && selectCarBrand == 0 && TextUtils.isEmpty(workdayf) && TextUtils.isEmpty(workdayt)) {
                            isShowSort = false;
                        } else {
                            isShowSort = true;
                        }
                    }else{
                        isShowSort = false;
                    }
                    setCarsortView();
                    carlist.clear();
                    carlist.addAll(carListInfo.getData().getCarlist());
                    rcvCarShow.refreshComplete();
                    adapter.notifyDataSetChanged();
                }
                break;
            case 2:
                // The nearby-store reply is parsed into a local value only.
                NearByShopInfo.DataBean data = gson.fromJson(commonUtil.getObjectStr(gson, baseModel), NearByShopInfo.class).getData();
                break;
            case 8:
                CarListInfo carListInfo2 = gson.fromJson(commonUtil.getObjectStr(gson, baseModel), CarListInfo.class);
                total = carListInfo2.getData().getTotal();
                // Brand previews change the brand popup's button text only while a brand or series
                // id is set.
                if ((!TextUtils.isEmpty(brandid)) || (!TextUtils.isEmpty(seriesid))) {
                    if (total > 0) {
                        String showInfo = "显示" + total + "个用车无忧车源";
                        text_show_info_car.setText(showInfo);
                    } else {
                        String showInfo = "无可用车源";
                        text_show_info_car.setText(showInfo);
                    }
                }
                break;
            case 9:
                CarListInfo carListInfo3 = gson.fromJson(commonUtil.getObjectStr(gson, baseModel), CarListInfo.class);
                total = carListInfo3.getData().getTotal();
                // Date previews change the date button text only while both ends of the range are
                // set.
                if (!TextUtils.isEmpty(workdayt) && !TextUtils.isEmpty(workdayf)) {
                    if (total > 0) {
                        String showInfo = "显示" + total + "个用车无忧车源";
                        text_show_info_date_car.setText(showInfo);
                    } else {
                        String showInfo = "无可用车源";
                        text_show_info_date_car.setText(showInfo);
                    }
                }
                break;
            case 10:
                CarListInfo carListInfo4 = gson.fromJson(commonUtil.getObjectStr(gson, baseModel), CarListInfo.class);
                total = carListInfo4.getData().getTotal();
                // Store previews change the result button only while a store or district id is
                // set.
                if (!TextUtils.isEmpty(storeid) || !TextUtils.isEmpty(districtid)) {
                    if (total > 0) {
                        String showInfo = "显示" + total + "个用车无忧车源";
                        btn_show_car_result.setText(showInfo);
                    } else {
                        String showInfo = "无可用车源";
                        btn_show_car_result.setText(showInfo);
                    }
                }
                break;
        }
    }

    /**
     * 创建品牌详情
     */
    private void setBranDetail() {
        // With a real brand row, every carbrands group is searched, except group 0 when its sortby
        // is "热", for the brand whose brandid equals the row's SortnmId, and its series become
        // rows 1..n behind the brand row. arrayListDetail is cleared only when such a brand is
        // found.
        if (selectCarBrand != 0) {
            for (int i = 0; i < carbrands.size(); i++) {
                if (i == 0 && TextUtils.equals("热", carbrands.get(i).getSortby())) {
                    // 跳过热门分组
                } else {
                    for (int j = 0; j < carbrands.get(i).getSortlist().size(); j++) {
                        if (TextUtils.equals(arrayList.get(selectCarBrand).get("SortnmId"), carbrands.get(i).getSortlist().get(j).getBrandid())) {
                            arrayListDetail.clear();
                            // The loop runs sublist size + 1 times because row 0 is the brand
                            // itself, so 4 series give 5 rows.
                            for (int k = 0; k < carbrands.get(i).getSortlist().get(j).getSublist().size() + 1; k++) {
                                Map<String, String> map;
                                map = new HashMap<>();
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
        } else {
            // With the hot row selected, the hot series fill the column behind a header whose id
            // is "0".
            arrayListDetail.clear();
            if (hotcars.getSortlist() != null) {
                for (int j = 0; j <= hotcars.getSortlist().size(); j++) {
                    Map<String, String> map;
                    map = new HashMap<>();
                    if (j == 0) {
                        map.put("Brandnm", hotcars.getSortnm());
                        map.put("BrandnmId", "0");
                        map.put("imageS", "2");
                    } else {
                        map.put("BrandnmId", hotcars.getSortlist().get(j - 1).getSeriesid());
                        map.put("Brandnm", hotcars.getSortlist().get(j - 1).getSeriesnm());
                        map.put("imageS", Constant.URL_IMAGE + hotcars.getSortlist().get(j - 1).getImageurl());
                    }
                    arrayListDetail.add(j, map);
                }
            }
        }
        // Resizes the series selection to the new row count and keeps selectCarShape as the chosen
        // index.
        BrandAndAddreInfo.setSelect(selectCarShape, arrayListDetail.size(), mapSelectDetail);

    }

    /**
     * 设置热门的数据
     */
    private void setHotCarTip() {
        // One tip per carbrands group, in group order.
        arrayListTip.clear();
        for (int i = 0; i < carbrands.size(); i++) {
            Map<String, String> map = new HashMap<>();
            map.put("hotCarTip", carbrands.get(i).getSortby());
            arrayListTip.add(i, map);
        }

    }

    /**
     * 数据设置
     */
    private void setDataInfo() {
        // Fills arrayList with getSize() rows, asking getCarItem and getCarItemId for the name and
        // id of every row after 0. Header rows get the id "0", brand rows get their brand id.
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
                // isImage is set only when a brand row is resolved, so header rows take the logo
                // path left over from the previous row.
                map.put("isImage", Constant.URL_IMAGE + isImage);
            }
            arrayList.add(i, map);
        }
        BrandAndAddreInfo.setSelect(selectCarBrand, arrayList.size(), mapSelect);

    }

    /**
     * 获得车的品牌
     */
    private String getCarItem(int itemPosition) {
        // Maps a flat row index to a group or brand name. yunsuan is raised to the group header's
        // index; if that misses, the brands sit at the next indexes. With groups of 3 and 2
        // brands, index 1 is group 0, 2..4 its brands, 5 group 1, 6..7 its brands. Returns null
        // past the end.
        int yunsuan = 0;
        for (int i = 0; i < carbrands.size(); i++) {
            if (itemPosition == ++yunsuan) {
                return carbrands.get(i).getSortnm();
            } else {
                int count = carbrands.get(i).getSortlist().size() + yunsuan;
                ++yunsuan;

                for (int k = 0; k < carbrands.get(i).getSortlist().size(); k++) {
                    if (itemPosition == k + yunsuan) {
                        isImage = carbrands.get(i).getSortlist().get(k).getLogo();
                        return carbrands.get(i).getSortlist().get(k).getBrandnm();
                    }
                }

                yunsuan = count;

            }
        }
        return null;
    }

    /**
     * 获得车的品牌id
     */
    private String getCarItemId(int itemPosition) {
        // Walks the same layout as getCarItem; group header rows return "0", brand rows their
        // brandid.
        int yunsuan = 0;
        for (int i = 0; i < carbrands.size(); i++) {
            if (itemPosition == ++yunsuan) {
                return "0";
            } else {
                int count = carbrands.get(i).getSortlist().size() + yunsuan;
                ++yunsuan;
                for (int k = 0; k < carbrands.get(i).getSortlist().size(); k++) {
                    if (itemPosition == k + yunsuan) {
                        isImage = carbrands.get(i).getSortlist().get(k).getLogo();
                        return carbrands.get(i).getSortlist().get(k).getBrandid();
                    }
                }
                yunsuan = count;
            }
        }
        return null;
    }

    /**
     * 计算长度
     */
    private int getSize() {
        // Row count of the flat brand list: one hot row plus, per group, one header and its
        // brands. Groups of 3 and 2 brands give 1 + 4 + 3 = 8.
        int count = 1;
        for (int i = 0; i < carbrands.size(); i++) {
            ++count;
            count = carbrands.get(i).getSortlist().size() + count;
        }
        return count;
    }

    @Override
    public void showMsg(int code, String info) {
        // Shows the server text, or the code when the text is empty, and stops the refresh or
        // load-more spinner that matches the current action.
        if (!TextUtils.isEmpty(info)) {
            ToastUtil.showToast(info);
        } else {
            ToastUtil.showToast(String.valueOf(code));
        }
        if (TextUtils.equals(action, "onLoadMore")) {
            rcvCarShow.loadMoreComplete();
        } else if (TextUtils.equals(action, "onRefresh")) {
            rcvCarShow.refreshComplete();
        }
    }

    private void dialogDate(View view, View parent) {
        if (popupWindowDtae != null) {
            popupWindowDtae = null;
        }
        try {
            // Keeps the dim overlay visible while the picker is open; selectDateSetView hides it
            // again.
            imageZ.setVisibility(View.VISIBLE);
            popupWindowDtae = new PopupWindow(view, RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            wheelWeekMainDate = new WheelWeekMain(view, false);
            ScreenInfo screenInfo = new ScreenInfo(this);
            wheelWeekMainDate.screenheight = screenInfo.getHeight();
            // Restores the saved month and time positions; wheelView is the wheel whose scrolling
            // sets the rental length.
            wheelView = wheelWeekMainDate.initDateCarTimePicker(this, current_month, current_time, rentdaylist);
            popupWindowDtae.setFocusable(true);
            popupWindowDtae.setOutsideTouchable(true);
            ColorDrawable dw = new ColorDrawable(0x00ffffff);
            int[] location = new int[2];
            // 透明背景
            popupWindowDtae.setBackgroundDrawable(dw);
            popupWindowDtae.setAnimationStyle(R.style.ActionSheetDialogStyle);
            parent.getLocationOnScreen(location);
            popupWindowDtae.showAtLocation(parent, Gravity.CENTER | Gravity.TOP, 0, location[1] + parent.getHeight());
            // Closing the popup by any route commits the dates and reloads page one.
            popupWindowDtae.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    requestPresent = 1;
                    action = "start";
                    prevrows = "0";
                    showrows = "8";
                    selectDateSetView();
                }
            });
        } catch (Exception e) {
        }
        wheelWeekMainDate.setOnItemClickListener(new WheelWeekMain.OnItemClickListener() {
            @Override
            public void onItemClick(WheelView wheelView) {
                wheelViewMonth = wheelView;
                // A tap with an end date already set recomputes the range; otherwise the date
                // button returns to its default look.
                if (!TextUtils.isEmpty(workdayt)) {
                    setDateInfo();
                } else {
                    selectDate = getString(R.string.date);
                    textDate.setText(selectDate);
                    modityTextView(1, 0);
                    if (wheelView.getCurrentItem() != 0) {
                        setClear(false);
                        text_pupu_title.setText(R.string.select_test_time);
                    }
                    text_show_info_date_car.setText("显示结果");
                }
            }
        });
        wheelView.addScrollingListener(new OnWheelScrollListener() {
            public void onScrollingStarted(WheelView wheel) {
            }

            public void onScrollingFinished(WheelView wheel) {
                // Item 0 means no rental length: the end date is emptied and the date button,
                // title and result text return to their defaults.
                if (wheel.getCurrentItem() != 0) {
                    setDateInfo();
                } else {
                    workdayt = "";
                    selectDate = getString(R.string.date);
                    textDate.setText(selectDate);
                    modityTextView(1, 0);
                    setClear(false);
                    text_pupu_title.setText(R.string.select_test_time);
                    text_show_info_date_car.setText("显示结果");
                }
            }
        });

    }

    private void setDateInfo() {
        // Reads the start day from the wheel as yyyy-MM-dd and the length from its label with 试驾
        // and 天 removed, so "试驾3天" gives 3. A positive length sets workdayf to the start and
        // workdayt to the start plus that many days, with the label showing both as MM月dd日; a
        // length of 0 or less clears the range. The result is previewed as a count (requestPresent
        // 9).
        Date date = DateUtils.parseDate(wheelWeekMainDate.getAll_2(), "yyyy-MM-dd");
        int testDate = StringUtil.toInt(wheelWeekMainDate.getMonthTime().replace("试驾", "").replace("天", ""));
        if (testDate > 0) {
            workdayf = DateUtils.getTransformString(date, "yyyy-MM-dd");
            workdayt = DateUtils.getTransformString(DateUtils.addDays(date, testDate), "yyyy-MM-dd");
            String first = DateUtils.getTransformString(date, "MM月dd日");
            String end = DateUtils.getTransformString(DateUtils.addDays(date, testDate), "MM月dd日");
            selectDate = first + " - " + end;
        } else {
            workdayf = "";
            workdayt = "";
        }
        if (TextUtils.isEmpty(workdayf) && TextUtils.isEmpty(workdayt)) {
            selectDate = getString(R.string.date);
            modityTextView(1, 0);
            setClear(false);
        } else if (TextUtils.isEmpty(workdayf) || TextUtils.isEmpty(workdayt)) {
            selectDate = getString(R.string.date);
            text_show_info_date_car.setText("显示结果");
        } else {
            setClear(true);
            modityTextView(1, 1);
        }
        textDate.setText(selectDate);
        requestPresent = 9;
        action = "start";
        prevrows = "0";
        showrows = "0.1";
        setBaseDateN();
    }

    private void selectDateSetView() {
        // Saves the wheel positions for the next opening, reloads with the new range and clears
        // the popup reference.
        imageZ.setVisibility(View.GONE);
        current_month = wheelWeekMainDate.getItemCurrentMonth();
        current_time = wheelView.getCurrentItem();
        setBaseDate();
        if (popupWindowDtae != null) {
            popupWindowDtae.dismiss();
            popupWindowDtae = null;
        }
    }

    @Override
    public void onRefresh() {
        // A pull refresh asks for the first eight cars again; the reply replaces carlist under
        // "onRefresh".
        action = "onRefresh";
        prevrows = "0";
        showrows = "8";
        requestPresent = 1;
        setBaseDateN();
    }

    @Override
    public void onLoadMore() {
        // Uses the rowno of the last shown car as the paging cursor; with an empty list prevrows
        // keeps its value. isLoadMore marks the reply as a plain append.
        action = "onLoadMore";
        showrows = "8";
        requestPresent = 1;
        if (carlist.size() > 0) {
            prevrows = carlist.get(carlist.size() - 1).getRowno();
            isLoadMore = true;
        }
        setBaseDateN();
    }



}
