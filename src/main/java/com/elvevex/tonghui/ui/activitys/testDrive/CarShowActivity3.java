/*
 * Shows a paged list of test-drive cars filtered by city, brand or series, rental date range,
 * district or store, and sort order, and lets the user change each filter in a bottom dialog.
 * Every filter lives in a string field that setBaseDate sends to the car list endpoint, and the
 * single requestPresent field tells onSuccess whether a response is a full list load (1) or a
 * count-only request for the open brand, date or store dialog (8, 9, 10). Each dialog edits
 * working indices and ids live, firing count requests as the user taps, while the matching Old
 * fields keep the last confirmed choice so back can restore it and confirm can copy the working
 * state into them before reloading. Paging uses prevrows, the row number of the last loaded car,
 * together with action, which tells onSuccess whether to replace, append or refresh the list.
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

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFullScreenActivity;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.db.DataCacheMaker;
import com.elvevex.tonghui.model.entity.BaseDateInfo;
import com.elvevex.tonghui.model.entity.BrandAndAddreInfo;
import com.elvevex.tonghui.model.entity.CarBrandInfo;
import com.elvevex.tonghui.model.entity.CarCharInfo;
import com.elvevex.tonghui.model.entity.CarListInfo;
import com.elvevex.tonghui.model.entity.CarRecommendInfo;
import com.elvevex.tonghui.model.entity.HomePopGet;
import com.elvevex.tonghui.model.entity.NearByShopInfo;
import com.elvevex.tonghui.presenter.AppPresenter2;
import com.elvevex.tonghui.ui.adapter.AddressAdapter;
import com.elvevex.tonghui.ui.adapter.AddressDetailAdapter;
import com.elvevex.tonghui.ui.adapter.BrandAdapter3;
import com.elvevex.tonghui.ui.adapter.BrandDetailAdapter3;
import com.elvevex.tonghui.ui.adapter.BrandTipAdapter3;
import com.elvevex.tonghui.ui.adapter.CarShowAdapter3;
import com.elvevex.tonghui.ui.view.AppView2;
import com.elvevex.tonghui.ui.view.home.HomePopDialog;
import com.elvevex.tonghui.ui.view.home.HomePopDialogIntro;
import com.elvevex.tonghui.ui.view.home.HomePopDialogView;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.CarBrandTypeConfig;
import com.elvevex.tonghui.utils.CarTypeUtil;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.DialogUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.StatusBarUtils;
import com.elvevex.tonghui.utils.StringFormat;
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.utils.ToastUtil;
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
 * 试驾车辆展示页
 */
public class CarShowActivity3 extends BaseFullScreenActivity implements AppView2, XRecyclerView.LoadingListener, View.OnClickListener {

    /**
     * Index into carBrandInfoList of the brand picked in the brand dialog; 0 means no brand, in
     * which case selectCarSetView leaves brandid alone or filters by series only.
     */
    private int selectCarBrand = 0;
    /**
     * Confirmed brand index, copied from selectCarBrand only when the brand dialog is confirmed;
     * opening the dialog restores the working index from it so abandoned taps are discarded.
     */
    private int selectCarBrandOld = 0;
    /**
     * Index into carSeriesInfoList of the chosen series, or -1 for none. It points into the series
     * list of the current brand, so it is reset whenever that list is rebuilt for a different
     * brand.
     */
    private int selectCarShape = -1;
    /**
     * Confirmed series index, paired with selectCarBrandOld and restored into selectCarShape when
     * the brand dialog opens.
     */
    private int selectCarShapeOld = -1;

    /**
     * Selected row of the district column: 0 is the leading entry that makes getAddShop list
     * nearby stores, and any k above 0 maps to stores.get(k - 1), so the column has stores.size()
     * + 1 rows.
     */
    private int selectAdd = 0;
    /**
     * Confirmed district row, restored into selectAdd when the store dialog opens and reset to 0
     * when the city changes.
     */
    private int selectAddOld = 0;
    /**
     * Selected row in arrayListDetailAdd, or -1 when no single store is chosen; selectShopSetView
     * then filters by district or not at all.
     */
    private int selectAddShop = -1;
    /**
     * Confirmed store row, paired with selectAddOld.
     */
    private int selectAddShopOld = -1;
    private TextView btn_brand_dialog;
    private Button btn_date_dialog;
    private TextView text_car_from, tv_sort_title;
    //排序筛选
    private TextView text_sort_all, text_sort_address, text_sort_price, text_sort_evaluate, text_sort_new;
    private ImageView image_sort_all, image_sort_address, image_sort_price, image_sort_evaluate, image_sort_new;
    private RelativeLayout line_view_head;
    private PopupWindow popupWindow;
    private XRecyclerView rcv_add, rcv_add_detail, rcv_brand_detail, rcv_brand_detail_store, rcv_brand_tip, rcv_brand_tip_store;
    private ListView rcv_brand, rcv_brand_store;
    private CarShowAdapter3 adapter;
    private BrandAdapter3 brandAdapter;
    private BrandDetailAdapter3 brandDetialAdapter;
    private BrandTipAdapter3 brandTipAdapter;
    /**
     * Intent extra; any value other than -1 opens the brand dialog as soon as initView has built
     * the views.
     */
    private int carIcon = -1;
    private AddressAdapter addressAdapter;
    private AddressDetailAdapter addressDetailAdapter;
    private ArrayList<Map<String, String>> arrayListAdd = new ArrayList<>();
    /**
     * Rows of the store column as maps with the keys dis, storeid, address and storename.
     * addressDetailAdapter holds this same list, so getAddShop clears and refills it in place
     * instead of replacing it.
     */
    private ArrayList<Map<String, String>> arrayListDetailAdd = new ArrayList<>();
    /**
     * Districts of the current city, taken from the first stores entry of a start response; the
     * district column lists them after its leading nearby row.
     */
    private List<CarListInfo.DataBean.StoresBean.DistrictlistBean> stores = new ArrayList<>();
    /**
     * Stores of the selected district, copied from stores.get(selectAdd - 1) when a district is
     * picked or restored, and read by getAddShop for any row other than 0.
     */
    private List<CarListInfo.DataBean.StoresBean.DistrictlistBean.StoreslistBean> districtlistBeans = new ArrayList<>();
    /**
     * Nearby stores from the last start response; getAddShop lists them, with their distance,
     * while selectAdd is 0.
     */
    private List<CarListInfo.DataBean.NearbystoresBean> nearByData = new ArrayList<>();

    private List<Map<String, Boolean>> mapSelect = new ArrayList<>();
    /**
     * Selection flags for the district column, one per row, rebuilt by BrandAndAddreInfo.setSelect
     * from selectAdd and read by addressAdapter.
     */
    private List<Map<String, Boolean>> mapSelectAdd = new ArrayList<>();
    private List<Map<String, Boolean>> mapSelectDetail = new ArrayList<>();
    /**
     * Selection flags for the store column, rebuilt from selectAddShop and the current size of
     * arrayListDetailAdd, and read by addressDetailAdapter.
     */
    private List<Map<String, Boolean>> mapSelectDetailAdd = new ArrayList<>();
    private List<String> shopName = new ArrayList<>();
    private String selectCar, selectShop, selectDate;
    /**
     * Index of the active sort option, 0 to 4, used by setView to highlight one row; orders always
     * carries the same option plus one.
     */
    private int selectSort = 0;
    private boolean isShow = true;

    LinearLayout groupEmptyData;
    ImageView imgEmptyData;
    TextView txtEmptyData;
    Button btnIntoApply;

    /**
     * Hot cars and brands from the cached base data; setCarBrand hands both to CarBrandTypeConfig
     * to build the brand column.
     */
    private BaseDateInfo.DataBean.HotcarsBean hotcars = new BaseDateInfo.DataBean.HotcarsBean();
    private List<BaseDateInfo.DataBean.CarbrandsBean> carbrands = new ArrayList<>();
    private BaseDateInfo dataBeans = new BaseDateInfo();
    /**
     * Cars shown in the list. The adapter holds this instance, so responses clear and refill it in
     * place.
     */
    private List<CarListInfo.DataBean.CarlistBean> carlist = new ArrayList<>();
    private List<CarListInfo.DataBean.CarlistBean> carlistBeans = new ArrayList<>();

    /**
     * Start and end of the chosen rental range as yyyy-MM-dd; both empty means no date filter, and
     * into clears both when either one is empty.
     */
    private String workdayf = "";
    private String workdayt = "";
    /**
     * Dates as they were when the date dialog opened. setDateInfo rewrites workdayf and workdayt
     * while the wheel scrolls, so the back button copies these back.
     */
    private String workdayfOld = "";
    private String workdaytOld = "";
    /**
     * Store and district filters, empty for none. Picking district row 0 sets districtid to "0"
     * for the count request, while confirming row 0 with no store clears it again.
     */
    private String storeid = "";
    private String districtid = "";
    private String brandid = "";
    /**
     * Free-text search from the search screen. Selecting a brand or series, or confirming the
     * brand dialog, clears it so the two filters are not combined.
     */
    private String cartype = "";
    private String cartypeid = "";
    private String seriesid = "";
    /**
     * Snapshots taken when the brand dialog opens, because brand and series taps overwrite
     * brandid, seriesid and cartype immediately for the count request; the back button restores
     * from these.
     */
    private String brandidOld = "";
    private String seriesidOld = "";
    private String cartypeOld = "";
    private String modelid = "";
    private String refpricefrom = "";
    private String refpriceto = "";
    /**
     * Sort key sent to the server, set to 1 through 5 by the five sort rows.
     */
    private String orders = "1";
    /**
     * Page size for list loads. Count requests overwrite it, and confirm buttons, sorting, refresh
     * and load-more set it back to 8 before calling setBaseDate.
     */
    private String showrows = "8";
    /**
     * Paging cursor: 0 asks for the first page, otherwise it holds the row number of the last car
     * already loaded.
     */
    private String prevrows = "0";
    /**
     * Tells onSuccess how to merge a list response: start replaces everything, onLoadMore appends
     * a page, and onRefresh replaces only the cars.
     */
    private String action = "start";
    private String cityId = "3101";//默认上海

    /**
     * Rental length options from base data, handed to the date wheel.
     */
    private List<Integer> rentdaylist = new ArrayList<>();
    /**
     * Cities from base data. citySelect holds their names in the same order, so a wheel position
     * picks the matching city id.
     */
    private List<BaseDateInfo.DataBean.CitylistBean> citylistTestDri = new ArrayList<>();
    private List<String> citySelect = new ArrayList<>();
    private String cityName = "";//当前城市
    /**
     * Position of the chosen city in citylistTestDri, passed to the city wheel so it opens on the
     * current choice.
     */
    private int current_doBy = -1;

    private Gson gson;

    private AppPresenter2<CarShowActivity3> presenter;
    /**
     * Routes the next car list response in onSuccess: 1 for a full list load, 8, 9 and 10 for the
     * brand, date and store count requests, 2 for nearby stores. It is read when the response
     * arrives, so the value set last decides how that response is handled.
     */
    private int requestPresent = -1;
    private String longitude = "";
    private String latitude = "";
    private List<CarBrandInfo> carBrandInfoList = new ArrayList<>();
    private List<CarCharInfo> carCharInfoList = new ArrayList<>();
    private List<CarBrandInfo.CarSeriesInfo> carSeriesInfoList = new ArrayList<>();
    /**
     * Set when a car is opened; onResume then reloads the list with the current filters.
     */
    private boolean isReset = false;
    private List<CarRecommendInfo.DataBean.CarlistBean> recommendlists = new ArrayList<>();
    private boolean isShowSort = false;
    /**
     * Set when the title opens the search screen, so onNewIntent knows to apply the returned
     * search and reset the brand filter.
     */
    private boolean isSearch = false;
    /**
     * Shared by the brand and store dialogs; it is nulled whenever either one is confirmed or
     * backed out of.
     */
    private Dialog dialog;
    /**
     * Non-null while the date dialog is open, which also stops text_date from opening a second
     * one.
     */
    private Dialog dialogDate;
    private String setCity = "上海市";
    private int typeDialog = -1;//1选择品牌2选择日期3选择门店
    private boolean isSort = false;
    private String rentdesc = "";
    /**
     * Set true by onLoadMore once a page is requested. When onResume repeats a load-more request
     * it sets this false, so onSuccess first drops the page that is being fetched again.
     */
    private boolean isLoadMore = false;
    @BindView(R.id.rcv_car_show)
    XRecyclerView rcvCarShow;
    @BindView(R.id.line_title)
    LinearLayout lineTitle;
    @BindView(R.id.text_car_show_title)
    TextView textCarShowTitle;
    @BindView(R.id.text_city_name)
    TextView textCityName;
    private CarBrandTypeConfig carBrandTypeConfig;
    @BindView(R.id.text_brand)
    TextView textBrand;
    @BindView(R.id.text_date)
    TextView textDate;
    @BindView(R.id.text_shop)
    TextView textShop;
    @BindView(R.id.scroll_select_type)
    HorizontalScrollView scrollSelectType;
    private WheelView wheelViewMonth;
    private View viewshow, viewHead, viewDate, viewShop, viewSort;
    private Button btn_show_car_result;
    private ImageView image_popu_back, image_sort;
    private TextView text_pupu_clear, tv_clear_dialog;
    private TextView tv_back_dialog, tv_back_dialog_store, tv_back_dialog_shop;
    private TextView tv_title_dialog, tv_title_dialog_store, tv_title_dialog_shop, tv_title_dialog_date;
    private TextView tv_clear_dialog_store, tv_clear_dialog_shop, tv_clear_dialog_date;
    @BindView(R.id.image_z)
    ImageView imageZ;
    private WheelWeekMain wheelWeekMainCity; //城市选择弹窗
    private WheelView wheelView;
    private WheelWeekMain wheelWeekMainDate; //时间选择弹窗
    /**
     * Wheel positions in the date dialog; when it opens, current_time 0 leaves the clear button
     * disabled and the confirm label at 无可用车源.
     */
    private int current_month = 1;//时间选择位置
    private int current_monthOld = 1;
    private int current_time = 0;//时间选择位置
    private int current_timeOld = 0;
    /**
     * Total matching cars from the last car list response, count requests included; shown in the
     * list header and on each dialog's confirm button.
     */
    private int total;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_show_3;
    }

    @Override
    protected void setStatusBarMode() {
        //设置状态栏模式
        StatusBarUtils.StatusBarLightMode(this);
    }

    @Override
    protected void initView() {
        setAppBarTitle("");
        setAppBarStyle(AppBarStyle.WHITE);

        presenter = new AppPresenter2<>(this, this);
        gson = new Gson();
        // Extras missing from the intent come back as null, which TextUtils.isEmpty treats as
        // empty in the checks below.
        cartype = getIntent().getStringExtra("search");
        brandid = getIntent().getStringExtra("brandid");
        seriesid = getIntent().getStringExtra("seriesid");
        cityName = getIntent().getStringExtra("cityName");
        carIcon = getIntent().getIntExtra("carIcon", -1);
        current_doBy = getIntent().getIntExtra("current_doBy", -1);
        // Without a city name from the intent, name and id come from saved preferences with
        // Shanghai as the fallback; with a name, the id must come from the intent too.
        if (TextUtils.isEmpty(cityName)) {
            cityName = SharedPreferencesUtils.getString(this, "cityInfo", "city", "上海市");
            cityId = SharedPreferencesUtils.getString(this, "cityInfo", "cityId", "3101");
        } else {
            cityId = getIntent().getStringExtra("cityId");
        }
        // If the name is still empty the resource default is shown and the city chip keeps its
        // unselected look; otherwise the chip is highlighted.
        if (TextUtils.isEmpty(cityName)) {
            cityName = getResources().getString(R.string.city);
        } else {
            modityTextView(3, 1);
        }
        textCityName.setText(cityName);
        if (!TextUtils.isEmpty(cartype)) {
            textCarShowTitle.setText(cartype);
        }
        // A preset brand label arrives with its brand and series indices, which also become the
        // confirmed values so reopening the dialog shows them selected.
        String intentCar = getIntent().getStringExtra("selectCar");
        if (!TextUtils.isEmpty(intentCar)) {
            selectCar = getIntent().getStringExtra("selectCar");
            selectCarShape = getIntent().getIntExtra("selectCarShape", -1);
            selectCarBrand = getIntent().getIntExtra("selectCarBrand", 0);
            selectCarBrandOld = selectCarBrand;
            selectCarShapeOld = selectCarShape;
            textBrand.setText(selectCar);
            modityTextView(0, 1);
        }
        // A preset date carries its wheel positions and range, and both become the confirmed
        // values; without one the chip shows the placeholder and no date filter is sent.
        selectDate = getIntent().getStringExtra("selectDate");
        if (TextUtils.isEmpty(selectDate)) {
            selectDate = getString(R.string.date);
        } else {
            current_month = getIntent().getIntExtra("current_month", 1);
            current_time = getIntent().getIntExtra("current_time", 0);
            current_timeOld = current_time;
            current_monthOld = current_month;
            workdayt = getIntent().getStringExtra("workdayt");
            workdayf = getIntent().getStringExtra("workdayf");
            modityTextView(1, 1);
        }
        textDate.setText(selectDate);
        // Coordinates come from preferences with fixed fallbacks and are sent with every list
        // request.
        latitude = SharedPreferencesUtils.getString(this, "cityInfo", "latitude", "31.1");
        longitude = SharedPreferencesUtils.getString(this, "cityInfo", "longitude", "121.3");
        // Must run before the cache is read, because it creates the adapters, dialog views and
        // list header that setShop, setCarShow and the listeners below use.
        initXRView();
        carbrands.clear();
        // Base data cached as JSON supplies brands, cities and rental lengths. Without it only the
        // list is loaded, carBrandTypeConfig stays null and the brand chip does nothing when
        // tapped.
        String strCacheCar = DataCacheMaker.get(this, "base_data");
        if (!TextUtils.isEmpty(strCacheCar)) {
            dataBeans = gson.fromJson(strCacheCar, BaseDateInfo.class);
            hotcars = dataBeans.getData().getHotcars();
            carbrands.clear();
            if (dataBeans.getData().getCarbrands() != null) {
                carbrands.addAll(dataBeans.getData().getCarbrands());
            }
            if (!dataBeans.getData().getCitylist().isEmpty()) {
                citylistTestDri.clear();
                citylistTestDri.addAll(dataBeans.getData().getCitylist());
                citySelect.clear();
                // citySelect mirrors citylistTestDri index for index, so a wheel position maps
                // straight to a city id.
                for (int i = 0; i < citylistTestDri.size(); i++) {
                    citySelect.add(i, citylistTestDri.get(i).getCitynm());
                }
            }
            rentdaylist.clear();
            if (dataBeans.getData().getRentdaylist() != null) {
                rentdaylist.addAll(dataBeans.getData().getRentdaylist());
            }
            requestPresent = 1;
            setBaseDate();
            setCarBrand();
            setShop();
        } else {
            requestPresent = 1;
            setBaseDate();
        }
        // Runs after initXRView and setCarBrand so the brand dialog view and its lists are already
        // filled.
        if (carIcon != -1) {
            setCarShow();
        }
        // The intro popup is requested until it has been dismissed once; showHomePopDialog saves
        // the flag as false on dismiss.
        if (SharedPreferencesUtils.getBoolean(this, "isFirstIn", "showTrialIntro", true)) {
            requestHomePopGet();
        }
        textBrand.setOnClickListener(this);
        textDate.setOnClickListener(this);
        textShop.setOnClickListener(this);
        textCityName.setOnClickListener(this);
        textCarShowTitle.setOnClickListener(this);
        imgAppBarLeft.setOnClickListener(this);
        // btnIntoApply lives in the list header inflated by initXRView, so this listener depends
        // on that call having run first.
        btnIntoApply.setOnClickListener(this);
    }

    @Override
    protected void initListening() {

    }

    private void setCarShow() {
        // Opens the brand dialog the same way the brand chip does, snapshotting the current ids
        // and search so back can restore them; typeDialog 1 tells the shared back and clear
        // buttons to act on brand state.
        action = "start";
        brandidOld = brandid;
        seriesidOld = seriesid;
        cartypeOld = cartype;
        // The reference is dropped before showInfo, which hands it to CarTypeUtil.showInfo and
        // keeps whatever dialog that call returns.
        if (dialog != null) {
            dialog = null;
        }
        typeDialog = 1;
        showInfo(viewshow, 0.9025);
    }

    /**
     * 取附近的门店列表
     */
    private void setNearBy() {
        // Requests stores near the saved coordinates; the response goes to case 2 of onSuccess,
        // which only reads its data.
        requestPresent = 2;
        RequestParams params = new RequestParams(this, gson);
        params.setRequestUrl("service/base/api/m.nearby.store.php");
        params.addParam("longitude", longitude);
        params.addParam("latitude", latitude);
        params.addParam("distance", "");//"" 默认
        presenter.doPost(params, NearByShopInfo.class);
    }

    private void setShop() {
        // Rebuilds the district flags for stores.size() + 1 rows, the extra row being the leading
        // nearby entry.
        BrandAndAddreInfo.setSelect(selectAdd, stores.size() + 1, mapSelectAdd);
    }

    /**
     * Refills the store column for the current district row: row 0 lists the nearby stores with
     * their distance followed by km, any other row lists districtlistBeans with an empty distance.
     * Callers refresh districtlistBeans first and rebuild the store flags afterwards, since the
     * flags depend on the new row count.
     */
    private void getAddShop() {
        arrayListDetailAdd.clear();
        if (selectAdd == 0) {
            // An exception while reading the nearby entries ends the loop and keeps the rows added
            // so far.
            try {
                for (int i = 0; i < nearByData.size(); i++) {
                    Map<String, String> map = new HashMap<>();
                    map.put("dis", nearByData.get(i).getDistance() + "km");
                    map.put("storeid", nearByData.get(i).getStoreid());
                    map.put("address", nearByData.get(i).getAddress());
                    map.put("storename", nearByData.get(i).getStorename());
                    arrayListDetailAdd.add(i, map);
                }
            } catch (Exception e) {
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


    private void setCarBrand() {
        // Builds the index letters, the brand column for the selected brand and series, and the
        // series list of the selected brand. The brand and series lists are appended to without
        // clearing; this runs only from initView, while both are still empty.
        carBrandTypeConfig = new CarBrandTypeConfig(carbrands, hotcars);
        carCharInfoList.clear();
        carCharInfoList.addAll(carBrandTypeConfig.getCarCharInfos());
        //品牌数据
        carBrandInfoList.addAll(carBrandTypeConfig.getBrandData(selectCarBrand, selectCarShape));
        //车系数据
        carSeriesInfoList.addAll(carBrandTypeConfig.getSeriesData(carBrandInfoList, selectCarBrand));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isReset is set when a car is opened, so returning reloads the list. If the last request
        // was a load-more, isLoadMore goes false so onSuccess removes the page it is about to
        // receive again instead of showing it twice.
        if (isReset) {
            isReset = false;
            if (TextUtils.equals("onLoadMore", action)) {
                isLoadMore = false;
            }
            setBaseDate();
        }
    }

    private void setBaseDateN() {
        // Sends the same filters as setBaseDate but serves only the count requests, whose
        // responses onSuccess reads just for total under requestPresent 8, 9 or 10; the extra
        // false argument to doPost is the only difference in the call.
        RequestParams params = new RequestParams(this, gson);
        params.setRequestUrl("service/deepdriving/api/m.car.list.php");
        params.addParam("longitude", longitude);
        params.addParam("latitude", latitude);
        params.addParam("workdayf", workdayf);
        params.addParam("workdayt", workdayt);
        params.addParam("storeid", storeid);
        params.addParam("districtid", districtid);
        params.addParam("brandid", brandid);
        params.addParam("cartype", cartype);
        params.addParam("cartypeid", cartypeid);
        params.addParam("seriesid", seriesid);
        params.addParam("cityid", cityId);
        params.addParam("modelid", modelid);
        params.addParam("refpricefrom", refpricefrom);
        params.addParam("refpriceto", refpriceto);
        params.addParam("orders", orders);
        params.addParam("showrows", showrows);
        params.addParam("prevrows", prevrows);
        presenter.doPost(params, CarListInfo.class, false);
    }

    private void setBaseDate() {
        // Full list request with every filter. Callers set requestPresent, action, prevrows and
        // showrows first, because onSuccess reads them to decide how to merge the response.
        RequestParams params = new RequestParams(this, gson);
        params.setRequestUrl("service/deepdriving/api/m.car.list.php");
        params.addParam("longitude", longitude);
        params.addParam("latitude", latitude);
        params.addParam("workdayf", workdayf);//不确定位空
        params.addParam("workdayt", workdayt);//不确定位空
        params.addParam("storeid", storeid);
        params.addParam("districtid", districtid);
        params.addParam("brandid", brandid);
        params.addParam("cartype", cartype);
        params.addParam("cartypeid", cartypeid);
        params.addParam("seriesid", seriesid);
        params.addParam("modelid", modelid);
        params.addParam("cityid", cityId);
        params.addParam("refpricefrom", refpricefrom);
        params.addParam("refpriceto", refpriceto);
        params.addParam("orders", orders);
        params.addParam("showrows", showrows);
        params.addParam("prevrows", prevrows);
        presenter.doPost(params, CarListInfo.class);
    }

    //弹窗
    private void requestHomePopGet() {
        // Its response is matched by URL in onSuccess before requestPresent is looked at, so it
        // never changes the list state.
        RequestParams params = new RequestParams(this, gson);
        params.setRequestUrl("service/base/api/m.home.pop.get.php");
        params.addParam("applytoscene", "106");//施加的场景
        presenter.doPost(params, HomePopGet.class, false);
    }

    private void initXRView() {
        rcvCarShow.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rcvCarShow.setHasFixedSize(true);
        rcvCarShow.setLoadingMoreProgressStyle(25);
        rcvCarShow.setRefreshProgressStyle(25);
        rcvCarShow.setPullRefreshEnabled(true);
        rcvCarShow.setLoadingMoreEnabled(true);
        rcvCarShow.setLoadingListener(this);
        // The adapter keeps the carlist and recommendlists instances, which is why every response
        // refills those lists in place.
        if (adapter == null) {
            adapter = new CarShowAdapter3(this, carlist, recommendlists);
        }
        rcvCarShow.setAdapter(adapter);
        adapter.setOnItemClickListener(new CarShowAdapter3.OnItemClickListener() {
            @Override
            public void onItemClick(int position, int type) {
                // Type 1 rows come from carlist and type 2 rows from recommendlists, each indexed
                // by its own position; isReset makes onResume reload once the detail screen
                // closes.
                isReset = true;
                String carid = null, price = null, storeid = null;
                if (type == 1) {
                    carid = carlist.get(position).getCarid();
                    price = carlist.get(position).getPrice();
                    storeid = carlist.get(position).getStoreid();
                } else if (type == 2) {
                    carid = recommendlists.get(position).getCarid();
                    price = recommendlists.get(position).getPrice();
                    storeid = recommendlists.get(position).getStoreid();
                }
                into(carid, price, storeid);
            }
        });


        // The sort popup, brand, date and store dialog views are inflated once here and reused
        // every time they open.
        viewSort = LayoutInflater.from(this).inflate(R.layout.sort_item, null);
        initSortView(viewSort);

        initsetCarView();

        // The brand dialog lists must exist before initRe wires them, so initsetCarView runs
        // first; likewise initsetStoreView runs before the second initRe.
        initRe(rcv_brand, rcv_brand_detail);
        initsetDateVuiew();
        initsetStoreView();
        initRe(rcv_add, rcv_add_detail);
        viewHead = LayoutInflater.from(this).inflate(R.layout.car_select_common, null);

        line_view_head = viewHead.findViewById(R.id.line_view_head);
        image_sort = viewHead.findViewById(R.id.image_sort);
        text_car_from = viewHead.findViewById(R.id.text_car_from);
        tv_sort_title = viewHead.findViewById(R.id.tv_sort_title);
        groupEmptyData = viewHead.findViewById(R.id.groupEmptyData);
        imgEmptyData = viewHead.findViewById(R.id.img_empty_data);
        txtEmptyData = viewHead.findViewById(R.id.txt_empty_data);
        btnIntoApply = viewHead.findViewById(R.id.btn_into_apply);
        // The empty-state block starts visible, and onSuccess hides it once a start response
        // returns at least one car.
        groupEmptyData.setVisibility(View.VISIBLE);
        imgEmptyData.setImageResource(R.drawable.img_empty_data_car_trial);
        txtEmptyData.setText("当前条件暂无车源,可换个条件试试或申请用车");

        rcvCarShow.addHeaderView(viewHead);

        image_sort.setOnClickListener(this);
    }


    private void into(String carid, String price, String storeid) {
        // Opens the car detail screen for one car, passing its store and price, with 0.00 sent
        // when the price is empty.
        Intent intent = new Intent(this, CarDetailsActivity3.class);
        intent.putExtra("carid", carid);
        intent.putExtra("storeid", storeid);
        if (TextUtils.isEmpty(price)) {
            intent.putExtra("price", "0.00");
        } else {
            intent.putExtra("price", price);
        }
        //开始时间
        if (TextUtils.isEmpty(workdayf) || TextUtils.isEmpty(workdayt)) {
            // Both dates are cleared when either is missing, so the detail screen always gets a
            // full range or none.
            workdayf = "";
            workdayt = "";
        }
        intent.putExtra("workdayf", workdayf);//不确定位空
        intent.putExtra("workdayt", workdayt);//不确定位空
        ActivityUtil.getInstance().onNext(this, intent);
    }

    /**
     * 车型显示可选
     */
    private void setCarsortView() {
        isShowSort = true;
        if (isShowSort) {
            // Shows the header row with the total from the last response; a total of 12 reads
            // 12个车源.
            text_car_from.setText(String.valueOf(total) + "个车源");
            line_view_head.setVisibility(View.VISIBLE);
        } else {
            line_view_head.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only a return from the search screen, flagged by isSearch, applies the new search text
        // and resets the brand filter; other new intents are ignored.
        if (isSearch) {
            cartype = intent.getStringExtra("search");
            brandid = getIntent().getStringExtra("brandid");
            seriesid = getIntent().getStringExtra("seriesid");
            if (!TextUtils.isEmpty(cartype)) {
                textCarShowTitle.setText(cartype);
            }
            selectCar = getString(R.string.brand);
            textBrand.setText(selectCar);
            // The config calls receive the current brand and series indices as the source of their
            // flags, so they run before those indices are reset to 0 and -1; the series list is
            // then rebuilt for brand 0.
            if (carBrandTypeConfig != null) {
                carBrandTypeConfig.setCarBrandSelectInfos(carBrandInfoList, selectCarBrand, 0);
                carBrandTypeConfig.setCarSeriesSelectInfos(carSeriesInfoList, selectCarShape, -1);
                carSeriesInfoList.clear();
                carSeriesInfoList.addAll(carBrandTypeConfig.getSeriesData(carBrandInfoList, 0));
            }
            selectCarBrand = 0;
            selectCarShape = -1;
            selectCarShapeOld = -1;
            selectCarBrandOld = 0;
            modityTextView(0, 0);
            // Working and confirmed brand state are both cleared, so the search text alone filters
            // the first page that is requested next.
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
        // Because && binds before ||, clear is enabled when brand 0 has a series chosen or when
        // any other brand is chosen; brand 0 with series -1 leaves it disabled.
        if (selectCarBrand == 0 && selectCarShape != -1 || selectCarBrand != 0) {
            setClear(true);
        } else {
            setClear(false);
        }
        tv_back_dialog.setOnClickListener(this);
        tv_title_dialog.setOnClickListener(this);
        rcv_brand.setSelection(selectCarBrand);
    }

    private void initsetStoreView() {
        viewShop = LayoutInflater.from(this).inflate(R.layout.address_select_item_2, null);
        rcv_add = viewShop.findViewById(R.id.rcv_add);
        rcv_add_detail = viewShop.findViewById(R.id.rcv_add_detail);
        tv_title_dialog_shop = viewShop.findViewById(R.id.tv_title_dialog);
        tv_title_dialog_shop.setText(R.string.select_shop);
        tv_clear_dialog_shop = viewShop.findViewById(R.id.tv_clear_dialog);


        btn_show_car_result = viewShop.findViewById(R.id.btn_show_car_result);
        btn_show_car_result.setOnClickListener(this);
        tv_clear_dialog_shop.setOnClickListener(this);
        // Clear starts disabled; opening the store dialog enables it when a district or a store is
        // restored.
        setClearShop(false);
        viewShop.findViewById(R.id.tv_back_dialog).setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        // All three dialog layouts reuse the ids tv_back_dialog and tv_clear_dialog, so one case
        // handles each of them and typeDialog says which dialog is open.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.text_car_show_title:
                isSearch = true;
                ActivityUtil.getInstance().onNext(this, SearchActivity2.class);
                break;
            case R.id.text_city_name:
                // With no city data from the cache there is nothing to choose from.
                if (citylistTestDri.size() > 0) {
                    DialogUtil util = new DialogUtil(this, "city", true, citySelect, false, current_doBy, -1, -1, -1, false, 0.45);
                    util.show();
                    imageZ.setVisibility(View.VISIBLE);
                    // isCloseTime false means a city was chosen; in every case the wheel closes
                    // and the first page is reloaded for the current city.
                    util.setOnItemClickListener((itemView, isCloseTime, city) -> {
                        wheelWeekMainCity = city;
                        if (!isCloseTime) {
                            textCityName.setText(city.getTimeQ().toString());
                            modityTextView(3, 1);
                            // The wheel position maps to citylistTestDri through the shared order
                            // with citySelect.
                            current_doBy = city.getCurrentItem();
                            cityId = citylistTestDri.get(current_doBy).getCityid();
                            // Districts and stores belong to the previous city, so working and
                            // confirmed store choices are both reset and the store and district
                            // filters are dropped.
                            textShop.setText(R.string.shop);
                            modityTextView(2, 0);
                            selectAdd = 0;
                            selectAddShop = -1;
                            selectAddOld = 0;
                            selectAddShopOld = -1;
                            BrandAndAddreInfo.setSelect(selectAdd, stores.size() + 1, mapSelectAdd);
                            setClearShop(false);
                            districtlistBeans.clear();
                            getAddShop();
                            BrandAndAddreInfo.setSelect(selectAddShop, arrayListDetailAdd.size(), mapSelectDetailAdd);
                            addressAdapter.notifyDataSetChanged();
                            addressDetailAdapter.notifyDataSetChanged();
                            storeid = "";
                            districtid = "";
                        }
                        action = "start";
                        prevrows = "0";
                        requestPresent = 1;
                        imageZ.setVisibility(View.GONE);
                        util.close();
                        setBaseDate();
                    });
                } else {
                    ToastUtil.showToast("无可更多可选城市");
                }
                break;
            case R.id.text_date:
                // Returns while a date dialog is already open, since dialogDate is only nulled on
                // confirm or back.
                if (dialogDate != null) {
                    return;
                }
                typeDialog = 2;
                workdayfOld = workdayf;
                workdaytOld = workdayt;
                // Working wheel positions restart from the confirmed ones so abandoned scrolling
                // is forgotten.
                current_time = current_timeOld;
                current_month = current_monthOld;
                // The count label needs a chosen length; with current_time 0 it reads 无可用车源 even
                // when cars exist.
                if (total > 0 && current_time > 0) {
                    btn_date_dialog.setText("显示" + total + "个车要试车源");
                } else {
                    btn_date_dialog.setText("无可用车源");
                }
                if (current_time > 0 && current_month >= 1) {
                    setClearDate(true);
                } else {
                    setClearDate(false);
                }
                dialogDate();
                break;
            case R.id.btn_into_apply:
                ActivityUtil.getInstance().onNext(this, ApplyForCarActivity.class);
                break;
            case R.id.text_shop:
                action = "start";
                if (dialog != null) {
                    dialog = null;
                }
                typeDialog = 3;
                // Restores the confirmed district and store. districtlistBeans is refilled from
                // the confirmed district, so the rebuilt store column matches the store index.
                selectAdd = selectAddOld;
                selectAddShop = selectAddShopOld;
                BrandAndAddreInfo.setSelect(selectAdd, stores.size() + 1, mapSelectAdd);
                addressAdapter.notifyDataSetChanged();
                districtlistBeans.clear();
                if (selectAdd != 0) {
                    districtlistBeans.addAll(stores.get(selectAdd - 1).getStoreslist());
                }
                // Clear is active when a district or a nearby store has been restored.
                if (selectAdd != 0) {
                    setClearShop(true);
                } else {
                    if (selectAddShop > -1) {
                        setClearShop(true);
                    } else {
                        setClearShop(false);
                    }
                }

                // The store column is rebuilt for the restored district before its flags, because
                // the flags are sized by the new row count.
                getAddShop();
                BrandAndAddreInfo.setSelect(selectAddShop, arrayListDetailAdd.size(), mapSelectDetailAdd);
                addressDetailAdapter.notifyDataSetChanged();
                if (total > 0) {
                    btn_show_car_result.setText("显示" + total + "个车要试车源");
                } else {
                    btn_show_car_result.setText("无可用车源");
                }
                showInfo(viewShop, 0.9025);
                break;
            case R.id.text_brand:
                // Brand data exists only when cached base data was found in initView.
                if (carBrandTypeConfig == null) {
                    break;
                }
                brandidOld = brandid;
                seriesidOld = seriesid;
                cartypeOld = cartype;
                action = "start";
                if (dialog != null) {
                    dialog = null;
                }
                typeDialog = 1;
                // Each config call takes a source and a target index. The brand flag first moves
                // back to the confirmed brand, then the series list is rebuilt for that brand, and
                // only then is the confirmed series flagged, since series indices only make sense
                // within their own brand's list.
                carBrandTypeConfig.setCarBrandSelectInfos(carBrandInfoList, selectCarBrand, selectCarBrandOld);
                selectCarBrand = selectCarBrandOld;
                carBrandTypeConfig.setCarSeriesSelectInfos(carSeriesInfoList, selectCarShape, -1);
                carSeriesInfoList.clear();
                carSeriesInfoList.addAll(carBrandTypeConfig.getSeriesData(carBrandInfoList, selectCarBrand));
                carBrandTypeConfig.setCarSeriesSelectInfos(carSeriesInfoList, selectCarShape, selectCarShapeOld);
                selectCarShape = selectCarShapeOld;
                rcv_brand.setSelection(selectCarBrand);
                brandAdapter.notifyDataSetChanged();
                brandDetialAdapter.notifyDataSetChanged();
                // With total 5 and a brand chosen the button reads 显示5个车要试车源; with neither brand
                // nor series chosen it reads 无可用车源.
                if (total > 0 && (selectCarBrand != 0 || selectCarShape != -1)) {
                    btn_brand_dialog.setText("显示" + total + "个车要试车源");
                } else {
                    btn_brand_dialog.setText("无可用车源");
                }
                showInfo(viewshow, 0.9025);
                break;
            //排序
            case R.id.image_sort:
                showSpinner(viewSort, image_sort);
                break;
            case R.id.btn_date_dialog:
                // The three confirm buttons reset typeDialog, so a later back or clear tap acts on
                // no dialog.
                typeDialog = -1;
                selectDateSetView();
                break;
            case R.id.btn_show_car_result:
                typeDialog = -1;
                selectShopSetView();
                break;
            case R.id.btn_brand_dialog:
                action = "start";
                typeDialog = -1;
                selectCarSetView();
                break;
            case R.id.rela_sort_all:
                // Each sort row stores its index for setView and the matching server key, then
                // reloads from the first page; rela_sort_price, for example, gives selectSort 2
                // and orders 3.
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
            case R.id.tv_back_dialog:
                // Back discards working choices. The date dialog restores the dates that
                // setDateInfo overwrote; the brand dialog restores the ids and search text that
                // the count requests overwrote.
                imageZ.setVisibility(View.GONE);
                if (typeDialog == 2) {
                    typeDialog = -1;
                    workdayf = workdayfOld;
                    workdayt = workdaytOld;
                    if (dialogDate != null) {
                        dialogDate.dismiss();
                        dialogDate = null;
                    }
                } else if (typeDialog == 1 || typeDialog == 3) {
                    if (typeDialog == 1) {
                        brandid = brandidOld;
                        seriesid = seriesidOld;
                        cartype = cartypeOld;
                        // The title is only rewritten when search text is restored, because brand
                        // taps blanked it.
                        if (!TextUtils.isEmpty(cartype)) {
                            textCarShowTitle.setText(cartype);
                        }
                    }
                    typeDialog = -1;
                    if (dialog != null) {
                        dialog.dismiss();
                        dialog = null;
                    }
                }
                break;
            case R.id.tv_clear_dialog:
                // Clear resets only the working state of the open dialog and relabels its confirm
                // button 确定; nothing is applied until confirm.
                if (typeDialog == 1) {
                    setClear(false);
                    // Flags move to brand 0 and no series before the indices change, then the
                    // series list is rebuilt for brand 0.
                    carBrandTypeConfig.setCarBrandSelectInfos(carBrandInfoList, selectCarBrand, 0);
                    selectCarBrand = 0;
                    carBrandTypeConfig.setCarSeriesSelectInfos(carSeriesInfoList, selectCarShape, -1);
                    selectCarShape = -1;
                    carSeriesInfoList.clear();
                    carSeriesInfoList.addAll(carBrandTypeConfig.getSeriesData(carBrandInfoList, selectCarBrand));
                    rcv_brand.setSelection(selectCarBrand);
                    brandAdapter.notifyDataSetChanged();
                    brandDetialAdapter.notifyDataSetChanged();
                    btn_brand_dialog.setText("确定");
                } else if (typeDialog == 2) {
                    setClearDate(false);
                    current_time = 0;
                    current_month = 1;
                    workdayf = "";
                    workdayt = "";
                    // Moves the wheels back to the positions matching current_time 0 and
                    // current_month 1.
                    wheelWeekMainDate.setInit(0, 1);
                    btn_date_dialog.setText("确定");
                } else if (typeDialog == 3) {
                    // Back to the nearby row with no store; the store column is rebuilt from the
                    // nearby list and its flags from the new size.
                    selectAdd = 0;
                    selectAddShop = -1;
                    BrandAndAddreInfo.setSelect(selectAdd, stores.size() + 1, mapSelectAdd);
                    setClearShop(false);
                    districtlistBeans.clear();
                    getAddShop();
                    BrandAndAddreInfo.setSelect(selectAddShop, arrayListDetailAdd.size(), mapSelectDetailAdd);
                    addressAdapter.notifyDataSetChanged();
                    addressDetailAdapter.notifyDataSetChanged();
                    btn_show_car_result.setText("确定");
                }

                break;
            default:
                break;
        }
    }


    private void initsetDateVuiew() {
        viewDate = LayoutInflater.from(this).inflate(R.layout.show_select_date_2, null);
        ((TextView) viewDate.findViewById(R.id.tv_title_dialog)).setText(R.string.select_test_date);
        tv_clear_dialog_date = viewDate.findViewById(R.id.tv_clear_dialog);
        btn_date_dialog = viewDate.findViewById(R.id.btn_date_dialog);
        viewDate.findViewById(R.id.tv_clear_dialog).setOnClickListener(this);
        viewDate.findViewById(R.id.btn_date_dialog).setOnClickListener(this);
        viewDate.findViewById(R.id.tv_back_dialog).setOnClickListener(this);
    }


    /**
     * A disabled clear button is both unclickable and grey.
     */
    private void setClearDate(boolean isSelect) {
        if (isSelect) {
            tv_clear_dialog_date.setClickable(true);
            tv_clear_dialog_date.setTextColor(getResources().getColor(R.color.gold_cdb8));
        } else {
            tv_clear_dialog_date.setClickable(false);
            tv_clear_dialog_date.setTextColor(getResources().getColor(R.color.gray_9ca2));
        }
    }

    private void setClearShop(boolean isSelect) {
        if (isSelect) {
            tv_clear_dialog_shop.setClickable(true);
            tv_clear_dialog_shop.setTextColor(getResources().getColor(R.color.gold_cdb8));
        } else {
            tv_clear_dialog_shop.setClickable(false);
            tv_clear_dialog_shop.setTextColor(getResources().getColor(R.color.gray_9ca2));
        }
    }


    private void showInfo(View view, double size) {
        // Brand and store dialogs can't be cancelled by outside touches or the system back key, so
        // they close only through back or confirm, both of which hide the imageZ overlay shown
        // here; size passes straight to CarTypeUtil.showInfo.
        dialog = CarTypeUtil.showInfo(view, dialog, this, size);
        imageZ.setVisibility(View.VISIBLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
    }

    /**
     * A chosen store filters by its id and shows its name. With no store, row 0 clears both
     * filters and the chip highlight, while any other row filters by that district and shows its
     * name.
     */
    private void selectShopSetView() {
        imageZ.setVisibility(View.GONE);
        if (selectAddShop != -1) {
            selectShop = arrayListDetailAdd.get(selectAddShop).get("storename");
            storeid = arrayListDetailAdd.get(selectAddShop).get("storeid");
            modityTextView(2, 1);
        } else {
            if (selectAdd == 0) {
                selectShop = getString(R.string.shop);
                districtid = "";
                storeid = "";
                modityTextView(2, 0);
            } else {
                selectShop = getString(R.string.shop);
                districtid = stores.get(selectAdd - 1).getDistrictid();
                storeid = "";
                selectShop = stores.get(selectAdd - 1).getDistrictnm();
                modityTextView(2, 1);
            }
        }
        // Confirming makes the working choice the one restored when the dialog next opens.
        selectAddOld = selectAdd;
        selectAddShopOld = selectAddShop;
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
     * With a series under brand 0, only seriesid changes and the label is the series name; under
     * another brand both ids are set and the label joins brand and series. Without a series, brand
     * 0 clears every brand filter and any other brand filters by its id alone.
     */
    private void selectCarSetView() {
        selectCarBrandOld = selectCarBrand;
        selectCarShapeOld = selectCarShape;
        if (selectCarShape != -1) {
            if (selectCarBrand == 0) {
                selectCar = carSeriesInfoList.get(selectCarShape).getSeriesNm();
                seriesid = carSeriesInfoList.get(selectCarShape).getSeriesId();
                modityTextView(0, 1);
            } else {
                brandid = carBrandInfoList.get(selectCarBrand).getBrandId();
                seriesid = carSeriesInfoList.get(selectCarShape).getSeriesId();
                selectCar = carBrandInfoList.get(selectCarBrand).getBrandNm() + " " + carSeriesInfoList.get(selectCarShape).getSeriesNm();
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
                seriesid = "";
                selectCar = carBrandInfoList.get(selectCarBrand).getBrandNm();
                brandid = carBrandInfoList.get(selectCarBrand).getBrandId();
                modityTextView(0, 1);
            }
        }
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        textBrand.setText(selectCar);
        imageZ.setVisibility(View.GONE);
        requestPresent = 1;
        action = "start";
        prevrows = "0";
        showrows = "8";
        // cartype is cleared so the search text no longer narrows the list once a brand choice is
        // confirmed.
        cartype = "";
        setBaseDate();
    }

    /**
     * type picks the chip, 0 brand, 1 date, 2 store and 3 city; state 0 gives the grey unselected
     * look and any other state the gold selected look.
     */
    private void modityTextView(int type, int state) {
        switch (type) {
            case 0:
                if (state == 0) {
                    textBrand.setTextColor(getResources().getColor(R.color.gray_bd));
                    textBrand.setBackground(getResources().getDrawable(R.drawable.shape_corn_gray_f3f4f9));
                } else {
                    textBrand.setTextColor(getResources().getColor(R.color.gold_ccba));
                    textBrand.setBackground(getResources().getDrawable(R.drawable.shape_corn_back));
                }
                break;
            case 1:
                if (state == 0) {
                    textDate.setTextColor(getResources().getColor(R.color.gray_bd));
                    textDate.setBackground(getResources().getDrawable(R.drawable.shape_corn_gray_f3f4f9));
                } else {
                    textDate.setTextColor(getResources().getColor(R.color.gold_ccba));
                    textDate.setBackground(getResources().getDrawable(R.drawable.shape_corn_back));
                }
                break;
            case 2:
                if (state == 0) {
                    textShop.setTextColor(getResources().getColor(R.color.gray_bd));
                    textShop.setBackground(getResources().getDrawable(R.drawable.shape_corn_gray_f3f4f9));
                } else {
                    textShop.setTextColor(getResources().getColor(R.color.gold_ccba));
                    textShop.setBackground(getResources().getDrawable(R.drawable.shape_corn_back));
                }
                break;
            case 3:
                if (state == 0) {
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
     * Highlights the row for selectSort in gold, greys the other four, sets the header title, then
     * dismisses the popup. It runs only from taps on rows inside that popup, so popupWindow is
     * showing when it is called.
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
                tv_sort_title.setText(R.string.sort_all);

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
                tv_sort_title.setText(R.string.sort_address);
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
                tv_sort_title.setText(R.string.sort_price);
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
                tv_sort_title.setText(R.string.sort_evaluate);
                break;
            case 4:
                image_sort_all.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.sort_all_gray));
                image_sort_address.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.sort_address_gray));
                image_sort_price.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.sort_price_gray));
                image_sort_evaluate.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.sort_evaluate_gray_2));
                image_sort_new.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.sort_new));
                text_sort_all.setTextColor(getResources().getColor(R.color.gray_6e7376));
                text_sort_address.setTextColor(getResources().getColor(R.color.gray_6e7376));
                text_sort_price.setTextColor(getResources().getColor(R.color.gray_6e7376));
                text_sort_evaluate.setTextColor(getResources().getColor(R.color.gray_6e7376));
                text_sort_new.setTextColor(getResources().getColor(R.color.gold_ccba));
                tv_sort_title.setText(R.string.sort_sales_volume);
                break;
        }
        popupWindow.dismiss();
    }

    private void initSortView(View viewSort) {
        // Caches the icons and labels that setView recolours and sends each row's tap to onClick.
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
     * 排序下拉框
     */
    private void showSpinner(View view, View image) {
        // A new popup is built on every tap; onDismiss nulls the field so a closed window is not
        // kept.
        if (popupWindow != null) {
            popupWindow = null;
        }
        try {
            popupWindow = new PopupWindow(view,
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            ColorDrawable dw = new ColorDrawable(0x00ffffff);
            popupWindow.setBackgroundDrawable(dw);
            popupWindow.setAnimationStyle(R.style.ActionSheetDialogStyle);
            int[] location = new int[2];
            image.getLocationOnScreen(location);
            // y puts the popup just below the icon: its top plus its height. x is the icon's left
            // minus the screen width plus CommonUtil.dip2px(this, 80.0F); for an icon at 900 on a
            // 1080 px screen where that call gives 240, x is 900 - 1080 + 240 = 60.
            popupWindow.showAtLocation(image, Gravity.RIGHT | Gravity.TOP, location[0]
                    - getResources().getDisplayMetrics().widthPixels + CommonUtil.dip2px(this, 80.0F), location[1]
                    + image.getHeight());
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    popupWindow = null;

                }

            });
        } catch (Exception e) {
        }
    }

    private void initRe(ListView rcv_brand, XRecyclerView rcv_brand_detail) {

        if (brandAdapter == null) {
            brandAdapter = new BrandAdapter3(this, carBrandInfoList);
        }
        rcv_brand.setAdapter(brandAdapter);
        rcv_brand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows whose name passes StringFormat.setL and is shorter than two characters, and
                // the 热门品牌 row, can't be selected.
                if ((StringFormat.setL(carBrandInfoList.get(position).getBrandNm()) && carBrandInfoList.get(position).getBrandNm().length() < 2) || carBrandInfoList.get(position).getBrandNm().equals("热门品牌")) {
                    return;
                }
                // Picking another brand moves the flags, drops the series choice, rebuilds the
                // series list and sends a count request so the confirm button shows how many cars
                // match.
                if (selectCarBrand != position) {
                    carBrandTypeConfig.setCarSeriesSelectInfos(carSeriesInfoList, selectCarShape, -1);
                    carBrandTypeConfig.setCarBrandSelectInfos(carBrandInfoList, selectCarBrand, position);
                    selectCarBrand = position;
                    selectCarShape = -1;
                    brandAdapter.notifyDataSetChanged();
                    carSeriesInfoList.clear();
                    carSeriesInfoList.addAll(carBrandTypeConfig.getSeriesData(carBrandInfoList, selectCarBrand));
                    brandDetialAdapter.notifyDataSetChanged();
                    seriesid = "";
                    // Brand 0 with no series leaves clear disabled.
                    if (selectCarBrand != 0) {
                        setClear(true);
                    } else if (selectCarShape == -1) {
                        setClear(false);
                    }
                    brandid = carBrandInfoList.get(selectCarBrand).getBrandId();
                    seriesid = "";
                    requestPresent = 8;
                    action = "start";
                    prevrows = "0";
                    showrows = "0.1";
                    cartype = "";
                    setBaseDateN();
                    // The title showed the search text, which was just cleared from cartype.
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
            brandDetialAdapter = new BrandDetailAdapter3(this, carSeriesInfoList);
        }
        rcv_brand_detail.setAdapter(brandDetialAdapter);
        brandDetialAdapter.setOnItemClickListener(new BrandDetailAdapter3.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Row 0 never becomes the selected series, and tapping the selected row again does
                // nothing.
                if (position != 0 && selectCarShape != position) {
                    carBrandTypeConfig.setCarSeriesSelectInfos(carSeriesInfoList, selectCarShape, position);
                    brandDetialAdapter.notifyDataSetChanged();
                    selectCarShape = position;
                    if (selectCarShape != -1) {
                        setClear(true);
                    }
                    // Under brand 0 brandid keeps its value and only seriesid changes.
                    if (selectCarBrand != 0) {
                        brandid = carBrandInfoList.get(selectCarBrand).getBrandId();
                    }
                    seriesid = carSeriesInfoList.get(selectCarShape).getSeriesId();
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
     * Enabling attaches the click listener and turns the label gold; disabling only turns it grey.
     */
    private void setClear(boolean bl) {
        if (bl) {
            tv_clear_dialog.setOnClickListener(this);
            tv_clear_dialog.setTextColor(getResources().getColor(R.color.gold_cdb8));
        } else {
            tv_clear_dialog.setTextColor(getResources().getColor(R.color.gray_9ca2));
        }
    }


    private void initRe(XRecyclerView rcv_add, XRecyclerView rcv_add_detail) {
        rcv_add.setLayoutManager(new LinearLayoutManagerWrapperManager(this, LinearLayoutManager.VERTICAL, false));
        rcv_add.setHasFixedSize(true);
        rcv_add.setLoadingMoreProgressStyle(25);
        rcv_add.setRefreshProgressStyle(25);
        rcv_add.setPullRefreshEnabled(false);
        rcv_add.setLoadingMoreEnabled(false);
        if (addressAdapter == null) {
            addressAdapter = new AddressAdapter(this, stores, mapSelectAdd, false);
        }
        rcv_add.setAdapter(addressAdapter);
        addressAdapter.setOnItemClickListener(new AddressAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(TextView view, int position) {
                // A new district clears the store choice and rebuilds the store column, from that
                // district's stores or, for row 0, from the nearby list.
                if (selectAdd != position) {
                    selectAdd = position;
                    BrandAndAddreInfo.setSelect(selectAdd, stores.size() + 1, mapSelectAdd);
                    addressAdapter.notifyDataSetChanged();

                    districtlistBeans.clear();
                    selectAddShop = -1;
                    if (position != 0) {
                        setClearShop(true);
                        districtid = stores.get(selectAdd - 1).getDistrictid();
                        shopName.add(stores.get(selectAdd - 1).getDistrictnm());
                        districtlistBeans.addAll(stores.get(selectAdd - 1).getStoreslist());
                        getAddShop();
                        BrandAndAddreInfo.setSelect(selectAddShop, arrayListDetailAdd.size(), mapSelectDetailAdd);
                    } else {
                        setClearShop(false);
                        // Row 0 sends districtid 0 with the count request; selectShopSetView
                        // clears it if the dialog is confirmed without a store.
                        districtid = "0";
                        getAddShop();
                        BrandAndAddreInfo.setSelect(selectAddShop, arrayListDetailAdd.size(), mapSelectDetailAdd);
                    }
                    addressDetailAdapter.notifyDataSetChanged();
                    requestPresent = 10;
                    action = "start";
                    prevrows = "0";
                    showrows = "0.1";
                    // The count request drops any store filter, since that store belongs to the
                    // previous district's list.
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
                // Tapping the already selected store, or position -1, does nothing.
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
     * The index column scrolls the brand list: row 0 jumps to the top, other rows jump to the
     * brand row whose name equals the index letter.
     */
    private void initReHot(XRecyclerView rcv_add) {
        rcv_add.setLayoutManager(new LinearLayoutManagerWrapperManager(this, LinearLayoutManager.VERTICAL, false));
        rcv_add.setHasFixedSize(true);
        rcv_add.setLoadingMoreProgressStyle(25);
        rcv_add.setRefreshProgressStyle(25);
        rcv_add.setPullRefreshEnabled(false);
        rcv_add.setLoadingMoreEnabled(false);
        if (brandTipAdapter == null) {
            brandTipAdapter = new BrandTipAdapter3(this, carCharInfoList);
        }
        rcv_add.setAdapter(brandTipAdapter);
        brandTipAdapter.setOnItemClickListener(new BrandTipAdapter3.OnItemClickListener() {
            @Override
            public void onItemClick(TextView view, int position) {
                if (position == 0) {
                    rcv_brand.setSelection(0);
                } else {
                    rcv_brand.setSelection(getPosition(carCharInfoList.get(position).getCarChar()));
                }
            }
        });
    }

    /**
     * Linear search by exact name over the brand column; returns -1 when no row matches.
     */
    private int getPosition(String s) {
        for (int i = 0; i < carBrandInfoList.size(); i++) {
            if (carBrandInfoList.get(i).getBrandNm().equals(s)) {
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
    public void onSuccess(String url, Object data) {
        // The intro popup response is recognised by URL and returns early, leaving requestPresent
        // and the list untouched.
        if ("service/base/api/m.home.pop.get.php".equals(url)) {

            HomePopGet mResponse = (HomePopGet) data;
            List<HomePopGet.DataBean> popData = mResponse.getData();
            showHomePopDialog(popData);
            return;
        }
        // Clears the no-more footer for every car list response; an empty load-more page sets it
        // again below.
        rcvCarShow.setNoMore(false);
        switch (requestPresent) {
            case 1:
                CarListInfo carListInfo = (CarListInfo) data;
                // A start response replaces cars, recommendations, total, nearby stores and
                // districts, then rebuilds both store columns for the current district and store
                // rows.
                if (TextUtils.equals(action, "start")) {
                    total = carListInfo.getData().getTotal();
                    carlist.clear();
                    carlist.addAll(carListInfo.getData().getCarlist());
                    recommendlists.clear();
                    List<CarRecommendInfo.DataBean.CarlistBean> recommendlist = carListInfo.getData().getRecommendlist();
                    if (recommendlist != null && !recommendlist.isEmpty()) {
                        recommendlists.addAll(recommendlist);
                    }
                    adapter.notifyDataSetChanged();
                    nearByData.clear();
                    // A missing nearby list throws NullPointerException, which is caught so the
                    // rest of the response is still applied.
                    try {
                        if (carListInfo.getData().getNearbystores().size() > 0) {
                            mapSelectDetailAdd.clear();
                            nearByData.addAll(carListInfo.getData().getNearbystores());
                            BrandAndAddreInfo.setSelect(selectAddShop, arrayListDetailAdd.size(), mapSelectDetailAdd);
                            getAddShop();
                            if (addressAdapter != null && addressDetailAdapter != null) {
                                addressAdapter.notifyDataSetChanged();
                                addressDetailAdapter.notifyDataSetChanged();
                            }
                        }
                    } catch (NullPointerException e) {
                    }
                    stores.clear();
                    // Districts come from the first stores entry only.
                    if (carListInfo.getData().getStores().size() > 0) {
                        stores.addAll(carListInfo.getData().getStores().get(0).getDistrictlist());
                    }

                    BrandAndAddreInfo.setSelect(selectAdd, stores.size() + 1, mapSelectAdd);
                    BrandAndAddreInfo.setSelect(selectAddShop, arrayListDetailAdd.size(), mapSelectDetailAdd);
                    getAddShop();
                    if (addressAdapter != null && addressDetailAdapter != null) {
                        addressAdapter.notifyDataSetChanged();
                        addressDetailAdapter.notifyDataSetChanged();
                    }

                    setCarsortView();
                    // The empty-state block shows only when the start response has no cars.
                    if (carlist.size() > 0) {
                        groupEmptyData.setVisibility(View.GONE);
                    } else {
                        groupEmptyData.setVisibility(View.VISIBLE);
                    }

                } else if (TextUtils.equals(action, "onLoadMore")) {
                    int positionStart = 0;
                    if (carListInfo.getData().getCarlist().size() > 0) {
                        // When onResume repeats a load-more, the page about to arrive is already
                        // at the end of carlist, so those rows are removed from the end first.
                        // With 16 cars loaded and 8 returned, positionStart is 8 and num runs from
                        // 15 down to 8, removing the last eight before the same eight are
                        // appended.
                        if (!isLoadMore) {
                            positionStart = carlist.size() - carListInfo.getData().getCarlist().size();
                            for (int i = 1; i <= carListInfo.getData().getCarlist().size(); i++) {
                                int num = carListInfo.getData().getCarlist().size() + positionStart - i;
                                carlist.remove(num);
                            }
                        }
                        carlist.addAll(carListInfo.getData().getCarlist());
                        adapter.notifyDataSetChanged();
                        rcvCarShow.setNoMore(false);
                    } else {
                        // An empty page marks the end of the list.
                        rcvCarShow.setNoMore(true);
                    }
                    total = carListInfo.getData().getTotal();
                    setCarsortView();
                    rcvCarShow.loadMoreComplete();
                } else if (TextUtils.equals(action, "onRefresh")) {
                    // A refresh replaces only the cars; recommendations, nearby stores and
                    // districts keep their earlier values.
                    total = carListInfo.getData().getTotal();
                    setCarsortView();
                    carlist.clear();
                    carlist.addAll(carListInfo.getData().getCarlist());
                    adapter.notifyDataSetChanged();
                    rcvCarShow.refreshComplete();
                }
                break;
            case 8:
                // Count requests update only total and the confirm label of their own dialog, and
                // only while that dialog has a filter set, so the list itself stays as the last
                // start response left it.
                total = ((CarListInfo) data).getData().getTotal();
                if (!TextUtils.isEmpty(brandid) || !TextUtils.isEmpty(seriesid)) {
                    if (total > 0) {
                        btn_brand_dialog.setText("显示" + total + "个车要试车源");
                    } else {
                        btn_brand_dialog.setText("无可用车源");
                    }
                }
                break;
            case 9:
                total = ((CarListInfo) data).getData().getTotal();
                if (!TextUtils.isEmpty(workdayt) && !TextUtils.isEmpty(workdayf)) {
                    if (total > 0) {
                        btn_date_dialog.setText("显示" + total + "个车要试车源");
                    } else {
                        btn_date_dialog.setText("无可用车源");
                    }
                }
                break;
            case 10:
                total = ((CarListInfo) data).getData().getTotal();
                if (!TextUtils.isEmpty(storeid) || !TextUtils.isEmpty(districtid)) {
                    if (total > 0) {
                        btn_show_car_result.setText("显示" + total + "个车要试车源");
                    } else {
                        btn_show_car_result.setText("无可用车源");
                    }
                }
                break;
            case 2:
                NearByShopInfo.DataBean data1 = ((NearByShopInfo) data).getData();
                break;
        }

    }

    @Override
    public void showMsg(String url, int code, String msg) {
        // Shows the server message, or the code when there is none, and ends any pull-refresh or
        // load-more spinner so the list can be used again.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(msg);
        } else {
            ToastUtil.showToast(String.valueOf(code));
        }
        if (TextUtils.equals(action, "onLoadMore")) {
            rcvCarShow.loadMoreComplete();
        } else if (TextUtils.equals(action, "onRefresh")) {
            rcvCarShow.refreshComplete();
        }
    }

    /**
     * 时间
     */
    private void dialogDate() {
        // Builds a fresh wheel on the reused viewDate each time the dialog opens, starting from
        // current_month and current_time.
        if (dialogDate != null) {
            dialogDate = null;
        }
        wheelWeekMainDate = new WheelWeekMain(viewDate, false);
        ScreenInfo screenInfo = new ScreenInfo(this);
        wheelWeekMainDate.screenheight = screenInfo.getHeight();
        wheelView = wheelWeekMainDate.initDateCarTimePicker(this, current_month, current_time, rentdaylist);
        dialogDate = new Dialog(this, R.style.ActionSheetDialogStyle);
        // viewDate can still be attached to the previous dialog's content, and an Android view may
        // have only one parent, so it is detached before setContentView.
        ViewGroup parent = (ViewGroup) viewDate.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
        dialogDate.setContentView(viewDate);
        Window dialogDateWindow = dialogDate.getWindow();
        dialogDateWindow.setGravity(Gravity.BOTTOM);
        dialogDateWindow.setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        //获得dialogDateWindow的参数
        WindowManager.LayoutParams lp = dialogDateWindow.getAttributes();
        // dimAmount 0 keeps the screen behind undimmed, and the height is 44.5% of the display: on
        // a 2400 px tall display that is (int) (2400 * 0.445) = 1068 px.
        lp.dimAmount = 0.0f;
        Point pFrame = new Point();
        this.getWindowManager().getDefaultDisplay().getSize(pFrame);
        lp.gravity = Gravity.BOTTOM;
        lp.height = (int) (pFrame.y * 0.445);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //参数设置給dialogDateWindow
        dialogDateWindow.setAttributes(lp);
        dialogDate.setCanceledOnTouchOutside(false);
        dialogDate.setCancelable(false);
        dialogDate.show();
        imageZ.setVisibility(View.VISIBLE);
        // A tap on the month wheel and the end of a scroll on the length wheel both recompute the
        // range and send a count request.
        wheelWeekMainDate.setOnItemClickListener(new WheelWeekMain.OnItemClickListener() {
            @Override
            public void onItemClick(WheelView city) {
                wheelViewMonth = city;
                setDateInfo();

            }
        });

        wheelView.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView wheel) {

            }

            @Override
            public void onScrollingFinished(WheelView wheel) {
                setDateInfo();
            }
        });


    }


    /**
     * Takes the start day from the wheel and the length from its label with 试驾 and 天 stripped. A
     * label of 试驾3天 gives 3, so workdayt is the start plus 2 days and the range covers three days
     * inclusive.
     */
    private void setDateInfo() {
        Date datef = DateUtils.parseDate(wheelWeekMainDate.getAll_2(), "yyyy-MM-dd");
        int tim = StringUtil.toInt(wheelWeekMainDate.getMonthTime().replace("试驾", "").replace("天", ""));
        workdayf = DateUtils.getTransformString(datef, "yyyy-MM-dd");
        workdayt = DateUtils.getTransformString(DateUtils.addDays(datef, tim - 1), "yyyy-MM-dd");
        selectDate = DateUtils.getTransformString(datef, "MM月dd日") + " - " + DateUtils.getTransformString(DateUtils.addDays(datef, tim - 1), "MM月dd日");
        // A count request is sent only when both ends of the range are set.
        if (TextUtils.isEmpty(workdayf) && TextUtils.isEmpty(workdayt)) {
            setClearDate(false);
        } else {
            if (!TextUtils.isEmpty(workdayf) && !TextUtils.isEmpty(workdayt)) {
                setClearDate(true);
                requestPresent = 9;
                action = "start";
                prevrows = "0";
                showrows = "0.1";
                setBaseDateN();
            } else {
                setClearDate(false);
            }
        }
    }

    /**
     * Confirms the wheel positions as the ones restored next time, recomputes the range the same
     * way setDateInfo does, updates the chip and reloads the first page.
     */
    private void selectDateSetView() {
        imageZ.setVisibility(View.GONE);
        current_month = wheelWeekMainDate.getItemCurrentMonth();
        current_time = wheelView.getCurrentItem();
        current_monthOld = current_month;
        current_timeOld = current_time;
        requestPresent = 1;
        action = "start";
        prevrows = "0";
        showrows = "8";
        Date datef = DateUtils.parseDate(wheelWeekMainDate.getAll_2(), "yyyy-MM-dd");
        int tim = StringUtil.toInt(wheelWeekMainDate.getMonthTime().replace("试驾", "").replace("天", ""));
        workdayf = DateUtils.getTransformString(datef, "yyyy-MM-dd");
        workdayt = DateUtils.getTransformString(DateUtils.addDays(datef, tim - 1), "yyyy-MM-dd");
        selectDate = DateUtils.getTransformString(datef, "MM月dd日") + " - " + DateUtils.getTransformString(DateUtils.addDays(datef, tim - 1), "MM月dd日");
        // An empty range shows the placeholder and removes the chip highlight.
        if (TextUtils.isEmpty(workdayf) && TextUtils.isEmpty(workdayt)) {
            selectDate = getString(R.string.date);
            modityTextView(1, 0);
            setClearDate(false);
        } else {
            if (!TextUtils.isEmpty(workdayf) && !TextUtils.isEmpty(workdayt)) {
                setClearDate(true);
                modityTextView(1, 1);
            } else {
                selectDate = getString(R.string.date);
                setClearDate(false);
            }
        }
        textDate.setText(selectDate);
        setBaseDate();
        if (dialogDate != null) {
            dialogDate.dismiss();
            dialogDate = null;
        }
    }

    @Override
    public void onRefresh() {
        action = "onRefresh";
        prevrows = "0";
        showrows = "8";
        requestPresent = 1;
        setBaseDate();
    }

    @Override
    public void onLoadMore() {
        action = "onLoadMore";
        showrows = "8";
        requestPresent = 1;
        if (carlist.size() > 0) {
            prevrows = carlist.get(carlist.size() - 1).getRowno();
            isLoadMore = true;
        }
        setBaseDate();
    }

    //弹窗
    private void showHomePopDialog(List<HomePopGet.DataBean> popData) {
        // Only the first popup entry is shown. Dismissing it saves showTrialIntro as false, which
        // stops initView from requesting the popup again.
        if (popData == null || popData.isEmpty()) {
            return;
        }
        if (popData.size() < 1) {
            return;
        }
        HomePopGet.DataBean data = popData.get(0);
        HomePopDialogView popView = new HomePopDialogIntro(this);
        popView.setData(data);
        HomePopDialog dialog = new HomePopDialog.Builder(this).setPopData(data).setContentView(popView).build();
        dialog.setOnDismissListener(dialog1 -> SharedPreferencesUtils.saveBoolean(this, "isFirstIn", "showTrialIntro", false));
        dialog.show();
    }
}
