/*
 * Drives the home screen. It restores or downloads base data (cities, car brands, hot cars and
 * rental day counts), requests the homepage block layout for the current city, then requests a
 * popup campaign, and renders a top banner, a row of function buttons, a block list and a
 * test-drive search form. Control runs from checkBaseData to either cached base data or the
 * basedata.get request, then applyBaseInfo, requestHomepageGet, onSuccess and updateViewByData.
 * After that comes either the update dialog or requestHomePopGet and updatePopViewByData, which
 * ends the loading dialog. The car picker keeps pending picks in selectCarBrand/selectCarShape and
 * committed ones in the *Old fields. Scrolling tints the bar and login/logout events mark data for
 * reload.
 */
package com.elvevex.tonghui.ui.fragments.home;

import android.Manifest;
import android.animation.ArgbEvaluator;
import android.animation.IntEvaluator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.TonghuiApp;
import com.elvevex.tonghui.config.Constant;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.db.DataCacheMaker;
import com.elvevex.tonghui.event.MessageIsLogin;
import com.elvevex.tonghui.event.MessageLogout;
import com.elvevex.tonghui.model.been.BaseBean;
import com.elvevex.tonghui.model.entity.BaseCheckInfo;
import com.elvevex.tonghui.model.entity.BaseDateInfo;
import com.elvevex.tonghui.model.entity.CarBrandInfo;
import com.elvevex.tonghui.model.entity.CarCharInfo;
import com.elvevex.tonghui.model.entity.HomePageBlockHelper;
import com.elvevex.tonghui.model.entity.HomePageGet2;
import com.elvevex.tonghui.model.entity.HomePopGet;
import com.elvevex.tonghui.model.entity.ScanInfo;
import com.elvevex.tonghui.presenter.AppPresenter2;
import com.elvevex.tonghui.service.LocationService;
import com.elvevex.tonghui.ui.activitys.WXWebActivity2;
import com.elvevex.tonghui.ui.activitys.login_register.LoginVerActivity;
import com.elvevex.tonghui.ui.activitys.testDrive.CalendarSelectActivity2;
import com.elvevex.tonghui.ui.activitys.testDrive.CarShowActivity3;
import com.elvevex.tonghui.ui.activitys.testDrive.SearchActivity2;
import com.elvevex.tonghui.ui.adapter.BrandAdapter3;
import com.elvevex.tonghui.ui.adapter.BrandDetailAdapter3;
import com.elvevex.tonghui.ui.adapter.BrandTipAdapter3;
import com.elvevex.tonghui.ui.adapter.HomeContentAdapter2;
import com.elvevex.tonghui.ui.view.AppView2;
import com.elvevex.tonghui.ui.view.VIconTextGold;
import com.elvevex.tonghui.ui.view.home.HomeBlockViewHolder;
import com.elvevex.tonghui.ui.view.home.HomePopDialog;
import com.elvevex.tonghui.ui.view.home.HomePopDialogBanner;
import com.elvevex.tonghui.ui.view.home.HomePopDialogView;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.AppUtil;
import com.elvevex.tonghui.utils.CarBrandTypeConfig;
import com.elvevex.tonghui.utils.CarTypeUtil;
import com.elvevex.tonghui.utils.ClickProxy;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.DialogUtil;
import com.elvevex.tonghui.utils.DownloadUtils;
import com.elvevex.tonghui.utils.IntentNavigateUtil;
import com.elvevex.tonghui.utils.LogUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.StatusBarUtils;
import com.elvevex.tonghui.utils.StringFormat;
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.utils.permission.PermissionCallbacks;
import com.elvevex.tonghui.utils.permission.PermissionUtils2;
import com.elvevex.tonghui.widget.CustomItemDecoration;
import com.elvevex.tonghui.widget.GlideImageLoader;
import com.elvevex.tonghui.widget.LinearLayoutManagerWrapperManager;
import com.elvevex.tonghui.widget.LoadingDialog;
import com.elvevex.tonghui.widget.NestedScrollingView;
import com.elvevex.tonghui.widget.PagerIndicator;
import com.elvevex.tonghui.widget.wheelUtil.DateUtils;
import com.elvevex.tonghui.widget.wheelUtil.OnWheelScrollListener;
import com.elvevex.tonghui.widget.wheelUtil.ScreenInfo;
import com.elvevex.tonghui.widget.wheelUtil.WheelView;
import com.elvevex.tonghui.widget.wheelUtil.WheelWeekMain;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class HomeFragment2 extends Fragment implements View.OnClickListener, AppView2, PermissionCallbacks {
    /**
     * Requested once from checkPermissions. Unlike the location and camera groups, a grant of
     * these starts no follow-up work in onPermissionsGranted.
     */
    private static final String[] NEED_PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * A grant result that PermissionUtils2.checkInPermissions matches against this group makes
     * onPermissionsGranted call getLocation.
     */
    private static final String[] LOCATION_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * Request codes for startActivityForResult that onActivityResult routes on. Code 101 is
     * handled there as well, as the login/for-result reload code that naviToTargetIntent uses by
     * default.
     */
    private static final int REQUEST_CODE_SCAN = 1;
    private static final int REQUEST_CODE_CALENDAR = 2;

    /**
     * Root whose constraints toggleFloatingImage rewrites to slide the floating icon in and out;
     * ButterKnife sets it to null on unbind.
     */
    @BindView(R.id.cl_root)
    ConstraintLayout clRoot;
    /**
     * Top bar background, recolored on every scroll change by the listener installed in
     * initAppBar.
     */
    @BindView(R.id.cl_bar_root)
    ConstraintLayout clBarRoot;
    @BindView(R.id.ll_scroll_root)
    LinearLayout llScrollRoot;
    /**
     * Its height is constrained to the real status bar height in initAppBar, so the bar's content
     * starts below the system status bar.
     */
    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.img_arrow_down)
    ImageView imgArrowDown;
    @BindView(R.id.img_qr_scan)
    ImageView imgQrScan;
    /**
     * Its scroll offset drives the bar color interpolation, and its scroll state drives the
     * floating icon animation.
     */
    @BindView(R.id.scroll_root)
    NestedScrollingView scrollRoot;
    @BindView(R.id.txt_city)
    TextView txtCity;
    @BindView(R.id.ll_search_bar)
    LinearLayout llSearchBar;
    @BindView(R.id.txt_search_hint)
    TextView tvSearchHint;
    /**
     * Holds the homepage blocks left after the banner, buttons and notice blocks are taken out in
     * updateViewByData.
     */
    @BindView(R.id.xrc_home_content_2)
    RecyclerView xrcHomeContent;
    @BindView(R.id.banner_home_page_top)
    Banner bannerTop;
    @BindView(R.id.banner_page_indicator)
    PagerIndicator bannerIndicator;
    @BindView(R.id.ll_top_buttons)
    LinearLayout llTopButtons;
    @BindView(R.id.tv_te_dr_city_name)
    TextView tvTeDrCityName;
    @BindView(R.id.rela_te_dr_city_select)
    RelativeLayout relaTeDrCitySelect;
    @BindView(R.id.tv_te_dr_car_name)
    TextView tvTeDrCarName;
    @BindView(R.id.rela_te_dr_car_select)
    RelativeLayout relaTeDrCarSelect;
    @BindView(R.id.tv_te_dr_date_start)
    TextView tvTeDrDateStart;
    @BindView(R.id.tv_te_dr_date_end)
    TextView tvTeDrDateEnd;
    @BindView(R.id.tv_te_dr_date)
    TextView tvTeDrDate;
    @BindView(R.id.rela_te_dr_date_select)
    RelativeLayout relaTeDrDateSelect;
    @BindView(R.id.tv_ts_dr_block)
    TextView tvTsDrBlock;
    @BindView(R.id.btn_into_test_dr)
    Button btnIntoTestDr;
    /**
     * Overlay made visible while any picker dialog is open and hidden again when that dialog
     * closes or is confirmed.
     */
    @BindView(R.id.image_mask)
    ImageView imageMask;
    /**
     * Dock icon of the current popup campaign. It is GONE when no campaign supplies one, and then
     * the scroll-state handler skips its animation.
     */
    @BindView(R.id.img_floating)
    ImageView imgFloating;
    private Unbinder unbinder;
    /**
     * Sends every request and reports back through onSuccess or showMsg with the API path. It is
     * created in initView and destroyed in onDestroy.
     */
    private AppPresenter2<HomeFragment2> presenter;
    private HomeContentAdapter2 homeContentAdapter;
    /**
     * Created and shown by the first checkBaseData call. It is dismissed by whichever step ends
     * the load chain: an error, the update dialog, no qualifying popup, or a shown popup.
     */
    private LoadingDialog loadingDialog;
    private LoadingDialog.Builder loadingDialogBuilder;

    /**
     * Set by the login and logout events and consumed by onHiddenChanged, which reloads data once
     * the fragment is visible again.
     */
    private boolean isLoginStateChanged = false;

    /**
     * Overwritten in initView from the 'cityInfo' preferences; on first load requestHomepageGet
     * matches this text against the city list names.
     */
    private String city = "上海市";// 当前城市
    private String  brandid = "";// 品牌id
    private String  seriesid = "";// 车系id

    private WheelWeekMain wheelWeekMainDate = null;
    private WheelWeekMain wheelWeekMainCity = null;
    /**
     * Name picked in the top city dialog; it also becomes the saved 'city' preference.
     */
    private String setCity = "";
    /**
     * Index into citylist of the home city, passed to the city picker as the initially selected
     * row; -1 until a city is matched or picked.
     */
    private int current_doBy = -1;
    /**
     * Index of the test-drive city, kept apart so the test-drive picker can differ from the home
     * city; sent to CarShowActivity3 as current_doBy.
     */
    private int current_doBy_test = -1;
    /**
     * While true, requestHomepageGet tries to match the stored city name to a cityId. Either
     * manual city pick clears it so the picked id is not replaced.
     */
    private boolean isfirst = true;
    /**
     * Shared by the homepage request, the navigation extras and the test-drive search. Both city
     * pickers overwrite it, so a test-drive pick also changes later homepage requests.
     */
    private String cityId = "3101";

    private int typeDialog = -1;// 1 select car 2 select date
    private int current_month = 1;// 当前选择的月份
    /**
     * The *Old month and time values are set only when the date picker is confirmed in
     * selectDateSetView.
     */
    private int current_monthOld = 1;// 上次选择的月份
    private int current_time = 0;// 选择的时间
    private int current_timeOld = 0;// 上次选择的时间
    /**
     * Passed to the wheel picker in dialogDate; refilled from base data by applyBaseInfo.
     */
    private List<Integer> rentdaylist = new ArrayList<>();// 租车天数
    private String workdayf = "";// 工作日历选中的第一天
    private String workdayt = "";// 工作日历 选中的第二天
    private String selectDate = "";// 日期筛选默认文本

    /**
     * Last parsed base data, replaced as a whole on every applyBaseInfo call.
     */
    private BaseDateInfo dataBeans = new BaseDateInfo();
    private BaseDateInfo.DataBean.HotcarsBean hotcars = new BaseDateInfo.DataBean.HotcarsBean();
    private List<BaseDateInfo.DataBean.CarbrandsBean> carbrands = new ArrayList<>();
    private List<BaseDateInfo.DataBean.CitylistBean> citylist = new ArrayList<>();// 用于城市选项
    /**
     * Filled with the same entries as citylist and indexed by current_doBy_test.
     */
    private List<BaseDateInfo.DataBean.CitylistBean> citylistTestDri = new ArrayList<>();// 用于城市选项
    /**
     * City names in citylist order, so a picker index maps straight back to a citylist entry.
     */
    private List<String> citySelect = new ArrayList<>();

    private Gson gson;


    /**
     * Views inside viewshow, the car picker content. initSetCarView looks them up before initRe
     * wires adapters to them.
     */
    private ListView rcv_brand;
    private XRecyclerView rcv_brand_tip;
    private XRecyclerView rcv_brand_detail;
    /**
     * These list instances are held by the adapters, so every reload clears and refills them in
     * place instead of replacing them.
     */
    private List<CarBrandInfo> carBrandInfoList = new ArrayList<>();
    private List<CarCharInfo> carCharInfoList = new ArrayList<>();
    private List<CarBrandInfo.CarSeriesInfo> carSeriesInfoList = new ArrayList<>();
    private BrandAdapter3 brandAdapter;
    private BrandTipAdapter3 brandTipAdapter;
    private BrandDetailAdapter3 brandDetialAdapter;

    /**
     * Pending picks in the open car dialog. The *Old fields keep the values last confirmed with
     * btn_brand_dialog and are restored each time the dialog opens.
     */
    private int selectCarBrand = 0;// 选中车品牌
    private int selectCarBrandOld = 0;// 上次选中车品牌

    /**
     * -1 means no series is picked; any other value indexes carSeriesInfoList.
     */
    private int selectCarShape = -1;// 选中车型
    private int selectCarShapeOld = -1;// 上次选中车型

    private String selectCar = "";// 上一次选中车型

    /**
     * Built from base data in setDataInfo. The car picker handlers call it, so they rely on base
     * data having been applied first.
     */
    private CarBrandTypeConfig carBrandTypeConfig;
    /**
     * Car picker dialog. It is non-null while shown, which the open handler uses to block a second
     * open.
     */
    private Dialog dialog;
    private TextView tv_title_dialog, tv_clear_dialog, tv_back_dialog;
    private View viewshow;// 筛选车型布局

    private Dialog dialog_update;
    private TextView text_dialog_title;
    /**
     * Filled by update() from stored update info only when the stored version is newer than the
     * installed one.
     */
    private String url = "", description = "";
    /**
     * -1 means no update is pending. Any other value makes the homepage response show the update
     * dialog instead of the popup, and 2 makes the update non-optional.
     */
    private int force = -1;
    private TextView tv_update_desc;
    /**
     * Written to preferences after a base-data download only when it is non-empty.
     */
    private String newBaseDataMd5;

    private View viewDate; //时间筛选布局
    private Dialog dialogDate;
    private TextView tv_clear_dialog_date, tv_title_dialog_date;
    /**
     * wheelView is the wheel returned by initDateCarTimePicker, and its current item becomes
     * current_time. wheelViewMonth holds the wheel from the month click callback.
     */
    private WheelView wheelView, wheelViewMonth;

    /**
     * Public no-argument constructor so the framework can recreate the fragment; newInstance wraps
     * it.
     */
    public HomeFragment2() {
    }

    /**
     * Builds the view and starts side work in this order: bind views, subscribe to events, check
     * permissions (which can start location at once), then set up views and presenter.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home_2, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // Pairs with the unregister in onDestroyView. EventBus rejects registering the same
        // subscriber twice, so the two calls must stay balanced.
        EventBus.getDefault().register(this);

        // check permissions
        checkPermissions();
        // init view
        initView(rootView);

        return rootView;
    }

    /**
     * Data loading starts here, after onCreateView has created the presenter, Gson and adapters
     * that the requests and callbacks need.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 判断本地有没有基础数据。
        checkBaseData();
        // 判断是否更新
        update();
    }

    /**
     * Reloads base and homepage data when the fragment is shown again after a login or logout.
     * This callback fires only for show/hide fragment transactions.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isLoginStateChanged) {
            isLoginStateChanged = false;
            checkBaseData();
        }
    }

    /**
     * Releases the ButterKnife bindings, the event subscription and the app-wide location service
     * started by getLocation.
     */
    @Override
    public void onDestroyView() {
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        if (getActivity() != null)
            ((TonghuiApp) getActivity().getApplicationContext()).getLocationService().stop();
        super.onDestroyView();
    }

    /**
     * 收到用户登录的消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLogin(MessageIsLogin messageIsLogin) {
        // Only marks the flag; the reload waits for onHiddenChanged so that a hidden fragment does
        // no network work.
        isLoginStateChanged = true;
    }

    /**
     * 收到用户登出的消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLogout(MessageLogout messageLogout) {
        isLoginStateChanged = true;
    }

    /**
     * Forwards results to PermissionUtils2, which reports back through onPermissionsGranted or
     * onPermissionsDenied.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils2.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Dispatches on which permissions were granted rather than on the request code. Location takes
     * precedence if a result contains both groups.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (PermissionUtils2.checkInPermissions(perms, LOCATION_PERMISSIONS)) { // 获取手机所在地理位置
            getLocation();
        } else if (PermissionUtils2.checkInPermissions(perms, Manifest.permission.CAMERA)) { // startZXing
            startZxing();
        }
    }

    /**
     * Only a camera denial is reported to the user. A denied location leaves the stored city as it
     * was.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (PermissionUtils2.checkInPermissions(perms, Manifest.permission.CAMERA)) { // startZXing
            Toast.makeText(getActivity(), R.string.rationale_qr_scan, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Runs the two checks independently. Phone and storage are only requested. Location is fetched
     * at once if already held; otherwise it is requested and getLocation follows from
     * onPermissionsGranted.
     */
    private void checkPermissions() {
        if (!PermissionUtils2.hasPermissions(getActivity(), NEED_PERMISSIONS)) {
            PermissionUtils2.requestPermissions(this, "", 1001, NEED_PERMISSIONS);
        }
        if (PermissionUtils2.hasPermissions(getActivity(), LOCATION_PERMISSIONS)) {
            getLocation();
        } else {
            PermissionUtils2.requestPermissions(this, "", 1002, LOCATION_PERMISSIONS);
        }
    }

    /**
     * QR scan entry. It opens the scanner directly when camera access is held, otherwise it asks
     * and lets onPermissionsGranted start the scanner.
     */
    private void checkScanPermission() {
        if (!PermissionUtils2.hasPermissions(getActivity(), Manifest.permission.CAMERA)) {
            PermissionUtils2.requestPermissions(this, "", 1003, Manifest.permission.CAMERA);
        } else {
            startZxing();
        }
    }

    /**
     * Returns early when the activity is gone or finishing, leaving presenter and Gson unset.
     */
    private void initView(View view) {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) return;
        presenter = new AppPresenter2<>(getActivity(), this);
        gson = new Gson();

        initAppBar(activity, view);

        // Last known city from preferences, written by getLocation or the city picker; the default
        // is used when nothing has been saved.
        city = SharedPreferencesUtils.getString(getActivity(), "cityInfo", "city", "上海市");
        initXRC();
        tvTeDrDateStart.setHint(R.string.pick_date);
        tvTeDrDateEnd.setHint(R.string.return_date);
        tvTeDrDate.setHint("请选择试驾时间");
        initSetCarView();
        // Must follow initSetCarView, because the lists it receives are looked up there.
        initRe(rcv_brand, rcv_brand_detail);
        initSetDateView();

        // 默认时间，明天9:00 ～ 大后天9:00
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Default test-drive window runs from tomorrow 9:00 to three days from today 9:00. For
        // example, opened on day D it gives D+1 to D+3, a span that setDateView renders through
        // StringUtil.getTimeDiff.
        workdayf = DateUtils.getTransformString(DateUtils.addDays(date, 1), "yyyy-MM-dd") + " 9:00";
        workdayt = DateUtils.getTransformString(DateUtils.addDays(date, 3), "yyyy-MM-dd") + " 9:00";
        setDateView();
        txtCity.setText(city);
        tvTeDrCityName.setText(city);
        // All these click targets share onClick, which dispatches on the view id.
        imgQrScan.setOnClickListener(this);
        imgArrowDown.setOnClickListener(this);
        txtCity.setOnClickListener(this);
        llSearchBar.setOnClickListener(this);
        relaTeDrCarSelect.setOnClickListener(this);
        relaTeDrDateSelect.setOnClickListener(this);
        btnIntoTestDr.setOnClickListener(this);
        relaTeDrCitySelect.setOnClickListener(this);
    }

    /**
     * Registers a listener that saves the first usable fix to preferences and then stops the
     * service. Error results return early without stopping it.
     */
    private void getLocation() {
        final Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) return;
        final LocationService locationService = ((TonghuiApp) activity.getApplicationContext()).getLocationService();
        locationService.registerListener(new BDAbstractLocationListener() {
            // The location library invokes this callback; a null result is ignored.
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                if (bdLocation == null) return;
                LogUtil.d("BDLocation", "END: " + bdLocation.getLocType());
                // Server, network and criteria errors carry no usable position, so nothing is
                // saved for them.
                if (bdLocation.getLocType() == BDLocation.TypeServerError
                        || bdLocation.getLocType() == BDLocation.TypeNetWorkException
                        || bdLocation.getLocType() == BDLocation.TypeCriteriaException) {
                    return;
                }

                String describe = bdLocation.getLocationDescribe();
                describe = describe.replace("在", "").replace("null", "").trim();// 去除可能出现的"在"字和空字符串填充。
                // Results go only to the 'cityInfo' preferences. The labels on screen are not
                // changed here; initView reads 'city' back from preferences.
                SharedPreferencesUtils.saveString(activity, "cityInfo",
                        "latitude", String.valueOf(bdLocation.getLatitude()));
                SharedPreferencesUtils.saveString(activity, "cityInfo",
                        "longitude", String.valueOf(bdLocation.getLongitude()));
                SharedPreferencesUtils.saveString(activity, "cityInfo",
                        "city", bdLocation.getCity());
                SharedPreferencesUtils.saveString(activity, "cityInfo",
                        "address", describe);
                SharedPreferencesUtils.saveString(activity, "cityInfo",
                        "district", bdLocation.getDistrict());
                SharedPreferencesUtils.saveString(activity, "cityInfo",
                        "province", bdLocation.getProvince());
                LogUtil.d("BDLocation", String.format(Locale.CHINA,
                        "RET: lat=%f, lng=%f\ncity=%s, province=%s, district=%s, address=%s\ndescribe=%s",
                        bdLocation.getLatitude(), bdLocation.getLongitude(), bdLocation.getCity(),
                        bdLocation.getProvince(), bdLocation.getDistrict(), bdLocation.getAddrStr(), describe));
                // Stopping after the first saved fix keeps the location service from running on.
                locationService.stop();
            }
        });
        locationService.start();
        LogUtil.d("BDLocation", "START");
    }

    /**
     * Builds the base-data check request for this app version; the response arrives in onSuccess
     * under the same path.
     */
    private void requestBaseDataCheck() {
        RequestParams requestParam = new RequestParams(getContext(), gson); // 请求头
        requestParam.setRequestUrl("service/base/api/m.basedata.check.php"); // 回调接口，根据回调接口解析数据  请求地址
        requestParam.addParam("os", "2");
        requestParam.addParam("apptype", "1");
        requestParam.addParam("appver", AppUtil.getVerName(getActivity()));
        presenter.doPost(requestParam, BaseCheckInfo.class);
    }

    /**
     * The response is cached as 'base_data' and applied in onSuccess, which then chains into the
     * homepage request.
     */
    private void requestBaseDataGet() {
        RequestParams requestParam = new RequestParams(getContext(), gson); // 请求头
        requestParam.setRequestUrl("service/base/api/m.basedata.get.php"); // 回调接口，根据回调接口解析数据  请求地址
        requestParam.addParam("os", "2");
        requestParam.addParam("appver", AppUtil.getVerName(getActivity()));
        presenter.doPost(requestParam, BaseBean.class);
    }

    /**
     * Homepage layout request for the current cityId.
     */
    private void requestHomepageGet() {
        RequestParams requestParam = new RequestParams(getContext(), gson);
        requestParam.setRequestUrl("service/base/api/m.homepage.get.php");

        // 处理默认城市api
        if (isfirst) {
            for (int i = 0; i < citylist.size(); i++) {
                if (!TextUtils.isEmpty(citylist.get(i).getCitynm()) && city.contains(citylist.get(i).getCitynm())) {
                    cityId = citylist.get(i).getCityid();// 车辆展示城市id
                    current_doBy = i;
                    current_doBy_test = i;// 试驾同理。
                    SharedPreferencesUtils.saveString(getActivity(), "cityInfo", "cityId", cityId);
                    SharedPreferencesUtils.saveString(getActivity(), "cityInfo", "city", citylist.get(i).getCitynm());
                    SharedPreferencesUtils.saveString(getActivity(), "cityInfo", "comLng", citylist.get(i).getCorplng());
                    SharedPreferencesUtils.saveString(getActivity(), "cityInfo", "comLat", citylist.get(i).getCorplat());
                    break;
                }
            }
        }

        // cityId is read after the matching loop, so a matched city replaces the earlier value.
        requestParam.addParam("cityid", cityId);
        requestParam.addParam("source", "1");
        requestParam.addParam("appver", AppUtil.getVerName(getActivity()));
        presenter.doPost(requestParam, HomePageGet2.class);
    }

    /**
     * Sends the scanned payload only for a logged-in user; otherwise it opens the login page and
     * the scan is not sent.
     */
    private void requestScanCode(String scanData) {
        String memberid = SharedPreferencesUtils.getString(getActivity(), "userInfo", "memberId", "");
        if (SharedPreferencesUtils.getBoolean(getActivity(), "userInfo", "isLogin", false)) {
            RequestParams requestParam = new RequestParams(getContext(), gson); // 请求头
            requestParam.setRequestUrl("service/base/api/m.tool.scancode.php"); // 回调接口，根据回调接口解析数据  请求地址
            requestParam.addParam("scene", "1");
            requestParam.addParam("scandata", scanData);
            requestParam.addParam("memberid", memberid);
            presenter.doPost(requestParam, ScanInfo.class);
        } else {
            ActivityUtil.getInstance().onNext(getActivity(), LoginVerActivity.class);
        }
    }

    /**
     * Popup campaign request. Its result goes to updatePopViewByData, which also dismisses the
     * loading dialog.
     */
    private void requestHomePopGet() {
        String memberid = SharedPreferencesUtils.getString(getActivity(), "userInfo", "memberId", "");
        RequestParams requestParam = new RequestParams(getContext(), gson);
        requestParam.setRequestUrl("service/base/api/m.home.pop.get.php");
        requestParam.addParam("memberid", memberid);
        presenter.doPost(requestParam, HomePopGet.class, true);
    }

    /**
     * Sizes the fake status bar and installs the scroll listener that recolors the bar and moves
     * the floating icon.
     */
    private void initAppBar(final Context context, View rootView) {
        final int statusBarHeight = StatusBarUtils.getStatusBarHeight(context);
        ConstraintSet constraintSet = new ConstraintSet();
        ConstraintLayout rootLayout = rootView.findViewById(R.id.cl_bar_root);
        constraintSet.clone(rootLayout);
        // 设置 StatusBar 高度
        constraintSet.constrainHeight(fakeStatusBar.getId(), statusBarHeight);
        constraintSet.applyTo(rootLayout);

        // 背景色
        final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
        final IntEvaluator intEvaluator = new IntEvaluator();
        final int colorStart = getResources().getColor(R.color.transparent);
        final int colorEnd = getResources().getColor(R.color.gray_34);
        // 字体色
        final int txtColorStart = getResources().getColor(R.color.white);
        final int txtColorEnd = getResources().getColor(R.color.yellow_ccba85);
        // 阈值
        final int threshold = statusBarHeight * 2;

        scrollRoot.setOnScrollListener(new NestedScrollingView.OnScrollListener() {
            // Last applied values, so each property is set only when it changes instead of on
            // every scroll event.
            private int oldbC = -1, oldtC = -1, oldImgAlpha = -1, oldArrowRes = -1, oldQrRes = -1;

            @Override
            public void onScrollStateChanged(NestedScrollView scrollView, int scrollState) {
                // 当悬浮按钮不存在时，
                if (imgFloating.getVisibility() == View.GONE) return;

                // The idle state (0) brings the icon back after 500 ms and the dragging state (1)
                // tucks it away after 100 ms; other states do nothing.
                if (scrollState == 0) { // 停止滚动
                    rootLayout.postDelayed(this::showFloatingImage, 500);
                } else if (scrollState == 1) { // 拖动中
                    rootLayout.postDelayed(this::hideFloatingImage, 100);
                }
            }

            // Both helpers animate, since they pass hasAnim as true.
            private void showFloatingImage() {
                toggleFloatingImage(true, true);
            }

            private void hideFloatingImage() {
                toggleFloatingImage(false, true);
            }

            @Override
            public void onScrollChange(NestedScrollView scrollView, int x, int y, int oldX, int oldY) {
                // Reads the scroll view's own offset and maps it to bar color, city text color,
                // icon drawables and icon alpha.
                final int scrollY = scrollRoot.getScrollY();
                int bC, tC, imgAlpha, arrowRes, qrRes;
                arrowRes = R.drawable.icon_arrow_down_gold;
                qrRes = R.drawable.icon_qr_scan_white;
                // Three ranges. At the top, the bar is transparent with white text, white icons
                // and full alpha. Below the status bar height, the icons fade out while the colors
                // move toward the end values. From the status bar height on, gold icons fade back
                // in and are fully opaque at threshold.
                if (scrollY <= 0) {
                    bC = colorStart;
                    tC = txtColorStart;
                    imgAlpha = 0xff;
                    arrowRes = R.drawable.icon_arrow_down_white;
                } else if (scrollY >= statusBarHeight) {
                    // Here the fraction runs from 0.5 at statusBarHeight up to 1 at threshold, so
                    // alpha climbs from about half. With a status bar of 60 px, scrollY 90 gives
                    // 0.75 and alpha 191.
                    if (scrollY < threshold) {
                        bC = (int) argbEvaluator.evaluate(scrollY * 1.0F / threshold, colorStart, colorEnd);
                        tC = (int) argbEvaluator.evaluate(scrollY * 1.0F / threshold, txtColorStart, txtColorEnd);
                        imgAlpha = intEvaluator.evaluate(scrollY * 1.0F / threshold, 0x00, 0xff);
                    } else {
                        bC = colorEnd;
                        tC = txtColorEnd;
                        imgAlpha = 0xff;
                    }
                    // The QR icon switches to its gold variant for the whole range from
                    // statusBarHeight on, while the arrow keeps the gold default.
                    qrRes = R.drawable.icon_qr_scan_gold;
                } else {
                    // The fraction stays below 0.5 here and alpha falls from 255. With a status
                    // bar of 60 px, scrollY 30 gives fraction 0.25 and alpha 191.
                    bC = (int) argbEvaluator.evaluate(scrollY * 1.0F / threshold, colorStart, colorEnd);
                    tC = (int) argbEvaluator.evaluate(scrollY * 1.0F / threshold, txtColorStart, txtColorEnd);
                    imgAlpha = intEvaluator.evaluate(scrollY * 1.0F / threshold, 0xff, 0x00);
                    arrowRes = R.drawable.icon_arrow_down_white;
                }

                // Only changed values reach the views, using the cached old* fields.
                if (bC != oldbC) {
                    clBarRoot.setBackgroundColor(bC);
                    oldbC = bC;
                }
                if (tC != oldtC) {
                    txtCity.setTextColor(tC);
                    oldtC = tC;
                }
                if (arrowRes != oldArrowRes) {
                    imgArrowDown.setImageResource(arrowRes);
                    oldArrowRes = arrowRes;
                }
                if (qrRes != oldQrRes) {
                    imgQrScan.setImageResource(qrRes);
                    oldQrRes = qrRes;
                }
                if (imgAlpha != oldImgAlpha) {
                    imgArrowDown.setImageAlpha(imgAlpha);
                    imgQrScan.setImageAlpha(imgAlpha);
                    oldImgAlpha = imgAlpha;
                }
            }
        });
    }

    /**
     * Sets up the block list with a vertical layout, 8dp item insets and the shared adapter.
     */
    private void initXRC() {
        xrcHomeContent.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // The outer scrollRoot does the scrolling, so this list does not take part in nested
        // scrolling.
        xrcHomeContent.setNestedScrollingEnabled(false);
        CustomItemDecoration customItemDecoration = new CustomItemDecoration(getActivity(), 1);
        customItemDecoration.setInset(getResources().getDimensionPixelOffset(R.dimen.dp_8));
        xrcHomeContent.addItemDecoration(customItemDecoration);

        // The adapter is created once and reused; setAdapter is skipped when the list already has
        // one.
        if (homeContentAdapter == null) homeContentAdapter = new HomeContentAdapter2();
        // Block clicks go through naviToTargetIntent for its null, login and for-result handling.
        homeContentAdapter.setOnHomeBlockItemViewClickListener(new HomeBlockViewHolder.OnHomeBlockViewClickListener() {
            @Override
            public void onHomeBlockViewClick(Intent targetIntent) {
                naviToTargetIntent(targetIntent);
            }
        });
        if (xrcHomeContent.getAdapter() == null) xrcHomeContent.setAdapter(homeContentAdapter);
    }

    /**
     * 试驾日期的筛选
     */
    private void initSetDateView() {

        // Inflates the date picker content once. dialogDate later attaches this same view, so the
        // listeners set here carry over to every dialog built around it.
        viewDate = LayoutInflater.from(getActivity()).inflate(
                R.layout.show_select_date_2, null);
        TextView tv_title_dialog = (TextView) viewDate.findViewById(R.id.tv_title_dialog);
        tv_title_dialog.setText(R.string.select_test_date);
        tv_clear_dialog_date = (TextView) viewDate.findViewById(R.id.tv_clear_dialog);

        viewDate.findViewById(R.id.tv_clear_dialog).setOnClickListener(this);
        viewDate.findViewById(R.id.btn_date_dialog).setOnClickListener(this);
        viewDate.findViewById(R.id.tv_back_dialog).setOnClickListener(this);
    }

    /**
     * Greys out or enables the date picker's clear action; setClickable(false) is what stops
     * clicks while nothing is selected.
     */
    private void setClearDate(boolean isClear) {
        if (isClear) {
            tv_clear_dialog_date.setClickable(true);
            tv_clear_dialog_date.setTextColor(getResources().getColor(R.color.gold_cdb8));
        } else {
            tv_clear_dialog_date.setClickable(false);
            tv_clear_dialog_date.setTextColor(getResources().getColor(R.color.gray_9ca2));
        }
    }

    /**
     * Inflates the car picker content once and keeps references to its lists and header texts.
     * showInfo later wraps this same view in a dialog.
     */
    private void initSetCarView() {
        viewshow = View.inflate(getActivity(),
                R.layout.brand_item_2, null);
        rcv_brand_detail = (XRecyclerView) viewshow.findViewById(R.id.rcv_brand_detail);
        rcv_brand = (ListView) viewshow.findViewById(R.id.rcv_brand);
        rcv_brand_tip = (XRecyclerView) viewshow.findViewById(R.id.rcv_brand_tip);
        tv_back_dialog = (TextView) viewshow.findViewById(R.id.tv_back_dialog);
        tv_title_dialog = (TextView) viewshow.findViewById(R.id.tv_title_dialog);
        tv_title_dialog.setText(R.string.select_brand);
        tv_clear_dialog = (TextView) viewshow.findViewById(R.id.tv_clear_dialog);
        // 监听
        viewshow.findViewById(R.id.btn_brand_dialog).setOnClickListener(this);
        tv_back_dialog.setOnClickListener(this);
        tv_title_dialog.setOnClickListener(this);
        rcv_brand.setSelection(selectCarBrand);
    }

    /**
     * Wires the brand ListView and the series list to their adapters. The clear action starts in
     * its disabled look.
     */
    private void initRe(ListView lv_brand, XRecyclerView rcv_brand) {
        setClear(false);
        if (brandAdapter == null)
            brandAdapter = new BrandAdapter3(getActivity(), carBrandInfoList);
        lv_brand.setAdapter(brandAdapter);
        lv_brand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Header rows are not selectable. By Java precedence, the && pair is checked
                // first: a name that passes StringFormat.setL and is shorter than two characters
                // returns early. A name equal to the hot-brands title also returns early.
                if (StringFormat.setL(carBrandInfoList.get(position).getBrandNm()) && carBrandInfoList.get(position).getBrandNm().length() < 2 || carBrandInfoList.get(position).getBrandNm().equals("热门品牌")) {
                    return;
                }
                // Tapping the current brand does nothing. A switch first clears the series mark,
                // moves the brand mark from the old to the new index, resets selectCarShape to -1
                // and reloads the series list, so a stale series index cannot point into the new
                // list.
                if (selectCarBrand != position) {

                    carBrandTypeConfig.setCarSeriesSelectInfos(carSeriesInfoList, selectCarShape, -1);

                    carBrandTypeConfig.setCarBrandSelectInfos(carBrandInfoList, selectCarBrand, position);
                    selectCarBrand = position;
                    selectCarShape = -1;

                    brandAdapter.notifyDataSetChanged();

                    carSeriesInfoList.clear();
                    carSeriesInfoList.addAll(carBrandTypeConfig.getSeriesData(carBrandInfoList, selectCarBrand));
                    brandDetialAdapter.notifyDataSetChanged();
                    // Row 0 is the default entry, so picking it shows the clear action as
                    // disabled.
                    if (selectCarBrand != 0)
                        setClear(true);
                    else
                        setClear(false);
                }
            }
        });
        // Here rcv_brand is the parameter, which receives the series list rcv_brand_detail and
        // hides the ListView field of the same name.
        rcv_brand.setLayoutManager(new LinearLayoutManagerWrapperManager(getActivity(), RecyclerView.VERTICAL, false));
        rcv_brand.setHasFixedSize(true);
        rcv_brand.setLoadingMoreProgressStyle(25);
        rcv_brand.setRefreshProgressStyle(25);
        rcv_brand.setPullRefreshEnabled(false);
        rcv_brand.setLoadingMoreEnabled(false);
        if (brandDetialAdapter == null)
            brandDetialAdapter = new BrandDetailAdapter3(getActivity(), carSeriesInfoList);
        rcv_brand.setAdapter(brandDetialAdapter);
        brandDetialAdapter.setOnItemClickListener(new BrandDetailAdapter3.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Moves the series mark from the previous to the tapped position; the brand stays
                // as it is.
                carBrandTypeConfig.setCarSeriesSelectInfos(carSeriesInfoList, selectCarShape, position);
                brandDetialAdapter.notifyDataSetChanged();
                selectCarShape = position;
                if (selectCarShape != -1)
                    setClear(true);
            }
        });

        initReHot(rcv_brand_tip);

    }

    /**
     * Index list beside the brand list; a tap scrolls the brand list instead of selecting
     * anything.
     */
    private void initReHot(XRecyclerView rcv_brand_tip) {
        rcv_brand_tip.setLayoutManager(new LinearLayoutManagerWrapperManager(getActivity(), RecyclerView.VERTICAL, false));
        rcv_brand_tip.setHasFixedSize(true);
        rcv_brand_tip.setLoadingMoreProgressStyle(25);
        rcv_brand_tip.setRefreshProgressStyle(25);
        rcv_brand_tip.setPullRefreshEnabled(false);
        rcv_brand_tip.setLoadingMoreEnabled(false);
        if (brandTipAdapter == null)
            brandTipAdapter = new BrandTipAdapter3(getActivity(), carCharInfoList);
        rcv_brand_tip.setAdapter(brandTipAdapter);
        brandTipAdapter.setOnItemClickListener(new BrandTipAdapter3.OnItemClickListener() {
            @Override
            public void onItemClick(TextView view, int position) {// tv
                // Row 0 jumps to the top of the brand list. Any other row is looked up by its
                // character among the brand names.
                if (position == 0) {
                    rcv_brand.setSelection(0);
                    return;
                }
                int p = getPosition(carCharInfoList.get(position).getCarChar());
                rcv_brand.setSelection(p);
            }
        });
    }

    /**
     * Linear search for the first brand row whose name equals the given text; returns -1 when none
     * matches.
     */
    private int getPosition(String brandNm) {// 根据跳转跳到首字母指定的位置
        int index = -1;
        for (int i = 0; i < carBrandInfoList.size(); i++) {
            if (carBrandInfoList.get(i).getBrandNm().equals(brandNm)) {
                return i;
            }
        }
        return index;
    }

    /**
     * The enabled state attaches the click listener and the gold color; the disabled branch only
     * changes the color.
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
     * Routes by request code. 101 reloads data, which is also the default code naviToTargetIntent
     * uses for for-result launches. Scan results are parsed, calendar results update the dates,
     * and any other code goes to the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 登录结果回调
        if (requestCode == 101) {
            checkBaseData();
            // 扫码结果回调
        } else if (requestCode == REQUEST_CODE_SCAN) {
            if (data == null) return;

            Bundle bundle = data.getExtras();
            if (bundle == null) return;

            if (bundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_SUCCESS) {
                String result = bundle.getString(CodeUtils.RESULT_STRING);
                // Content carrying '?qrdata=' is sent on, using everything after the marker:
                // 'x?qrdata=ab12' yields 'ab12'. Any other content is just shown in a toast.
                if (result.contains("?qrdata=")) {
                    result = result.substring(result.indexOf("?qrdata=")).replace("?qrdata=", "");
                    requestScanCode(result);
                } else {
                    ToastUtil.showToast("二维码扫描的结果：" + result);
                }
            } else if (bundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_FAILED) {
                Toast.makeText(getActivity(), "解析二维码失败", Toast.LENGTH_LONG).show();
            }
            // 试驾日期筛选结果回调
        } else if (requestCode == REQUEST_CODE_CALENDAR) {
            // A cancelled calendar returns no data and leaves the current dates as they were.
            if (null != data) {// 接收返回的时间
                workdayf = data.getStringExtra("workdayf");
                workdayt = data.getStringExtra("workdayt");
                setDateView();//设置试驾时间视图
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Renders workdayf and workdayt. Both empty shows the placeholders; both set shows the start
     * and end day and the span. One empty and one set leaves the labels unchanged.
     */
    private void setDateView() {
        if (TextUtils.isEmpty(workdayf) && TextUtils.isEmpty(workdayt)) {
            selectDate = "";
            tvTeDrDate.setText("");
            tvTeDrDateStart.setText(R.string.pick_date);
            tvTeDrDateEnd.setText(R.string.return_date);
        } else if (!TextUtils.isEmpty(workdayf) && !TextUtils.isEmpty(workdayt)) {
            Date parseDate = DateUtils.parseDate(workdayf, "yyyy-MM-dd");

            Date parseDate1 = DateUtils.parseDate(workdayt, "yyyy-MM-dd");
            String monthDay = DateUtils.getTransformString(parseDate, "MM月dd日");
            String monthDay1 = DateUtils.getTransformString(parseDate1, "MM月dd日");
            tvTeDrDateStart.setText(monthDay);
            tvTeDrDateEnd.setText(monthDay1);

            //测试天数
            String timeDiff = StringUtil.getTimeDiff(DateUtils.timeDifference(parseDate1, parseDate));
            tvTeDrDate.setText(timeDiff);
            selectDate = timeDiff;
        }
    }

    @Override
    public void onDestroy() {
        // Releases the banner's auto-play, then lets the presenter drop its pending work.
        if (bannerTop != null) bannerTop.releaseBanner();
        presenter.destroy();
        super.onDestroy();
    }

    /**
     * Factory used by the hosting screen; the fragment keeps no constructor arguments.
     */
    public static HomeFragment2 newInstance() {
        return new HomeFragment2();
    }

    //-------以下功能为点击事件-----------------------------------------------------------------------------------------

    @Override
    public void onClick(View v) {
        // Ignores clicks once the activity is gone, since the handlers open dialogs and activities
        // on it.
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) return;

        switch (v.getId()) {
            case R.id.img_arrow_down: // 下拉箭头
            case R.id.txt_city:
                // Top city picker, opened with current_doBy selected. Applying a pick updates both
                // city labels and both indices, saves cityId and the company coordinates, and
                // re-requests base data; that request's success fetches the homepage for the new
                // cityId.
                if (citylist.size() > 0) {
                    DialogUtil dialogUtil = new DialogUtil(activity, "city", true, citySelect, false, current_doBy, -1, -1, -1, false, 0.45);
                    dialogUtil.show();
                    imageMask.setVisibility(View.VISIBLE);
                    dialogUtil.setOnItemClickListener((view, isBtnYes, wWMc) -> {
                        wheelWeekMainCity = wWMc;
                        if (!isBtnYes) {
                            // Clearing isfirst stops requestHomepageGet from replacing the picked
                            // cityId through name matching.
                            isfirst = false;
                            //选择城市
                            setCity = wWMc.getTimeQ().toString();
                            txtCity.setText(setCity);
                            tvTeDrCityName.setText(setCity);
                            current_doBy = wWMc.getCurrentItem();
                            current_doBy_test = wWMc.getCurrentItem();
                            // 改变存入值
                            cityId = citylist.get(current_doBy).getCityid();
                            // The saved cityId is the value the 'cityInfo' preferences treat as
                            // authoritative.
                            SharedPreferencesUtils.saveString(activity, "cityInfo", "cityId", cityId);// 以这个为准
                            SharedPreferencesUtils.saveString(activity, "cityInfo", "comLng", citylist.get(current_doBy).getCorplng());
                            SharedPreferencesUtils.saveString(activity, "cityInfo", "comLat", citylist.get(current_doBy).getCorplat());
                            SharedPreferencesUtils.saveString(activity, "cityInfo", "city", setCity);
                            requestBaseDataGet();
                        }
                        imageMask.setVisibility(View.GONE);
                        dialogUtil.close();
                    });
                } else {
                    // With no base data applied yet, the city list is empty and there is nothing
                    // to pick.
                    ToastUtil.showToast("无可更多可选城市");
                }
                break;
            case R.id.img_qr_scan: // 二维码扫描
                checkScanPermission();
                break;
            case R.id.ll_search_bar: // 搜索
                ActivityUtil.getInstance().onNext(activity, SearchActivity2.class);
                break;

            // Confirm in the car picker; selectCarSetView commits the pending picks and closes the
            // dialog.
            case R.id.btn_brand_dialog://确定 选中车型
                typeDialog = -1;
                //保存车型
                selectCarSetView();
                break;
            case R.id.rela_te_dr_car_select://选择车型弹窗
                // A non-null dialog means the picker is already showing.
                if (dialog != null) return;
                typeDialog = 1;
                // Opening restores the last confirmed picks. The brand mark moves back to
                // selectCarBrandOld, the series list is rebuilt for that brand, and the series
                // mark moves to selectCarShapeOld, so unconfirmed picks from an earlier back press
                // are dropped.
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

                showInfo(viewshow, 0.9);
                break;
            case R.id.rela_te_dr_city_select:
                // 试驾城市选择
                if (citylistTestDri.size() > 0) {
                    DialogUtil dialogUtil = new DialogUtil(activity, "city", true, citySelect, false, current_doBy_test, -1, -1, -1, false, 0.45);
                    dialogUtil.show();

                    imageMask.setVisibility(View.VISIBLE);
                    dialogUtil.setOnItemClickListener((view, isBtnYes, wWMc) -> {
                        wheelWeekMainCity = wWMc;
                        if (!isBtnYes) {
                            isfirst = false;
                            //选择城市
                            tvTeDrCityName.setText(wWMc.getTimeQ().toString());
                            current_doBy_test = wWMc.getCurrentItem();
                            cityId = citylistTestDri.get(current_doBy_test).getCityid();
                        }
                        imageMask.setVisibility(View.GONE);
                        dialogUtil.close();
                    });
                } else {
                    ToastUtil.showToast("无可更多可选城市");
                }
                break;
            case R.id.rela_te_dr_date_select:
                intoCalendar();
                break;
            case R.id.btn_date_dialog:
                typeDialog = -1;
                selectDateSetView();
                break;
            // Back closes whichever picker typeDialog names: 2 closes the date dialog and any
            // other value closes the car dialog.
            case R.id.tv_back_dialog:
                imageMask.setVisibility(View.GONE);
                if (typeDialog == 2) {//时间
                    if (dialogDate != null) {
                        dialogDate.dismiss();
                        dialogDate = null;
                    }
                } else {
                    if (dialog != null) {
                        dialog.dismiss();
                        dialog = null;
                    }
                }
                break;
            case R.id.tv_clear_dialog:
                // Clear resets pending picks without closing the dialog: the car picker goes back
                // to brand row 0 with no series, and the date picker resets its fields and wheels.
                // Nothing is committed until confirm.
                if (typeDialog == 1) {//车型
                    setClear(false);
                    carBrandTypeConfig.setCarBrandSelectInfos(carBrandInfoList, selectCarBrand, 0);
                    selectCarBrand = 0;// 设置默认初始。

                    carBrandTypeConfig.setCarSeriesSelectInfos(carSeriesInfoList, selectCarShape, -1);
                    selectCarShape = -1;

                    carSeriesInfoList.clear();
                    carSeriesInfoList.addAll(carBrandTypeConfig.getSeriesData(carBrandInfoList, selectCarBrand));

                    rcv_brand.setSelection(selectCarBrand);
                    brandAdapter.notifyDataSetChanged();
                    brandDetialAdapter.notifyDataSetChanged();
                } else if (typeDialog == 2) {// 时间
                    setClearDate(false);
                    current_time = 0;
                    current_month = 1;
                    workdayf = "";
                    workdayt = "";
                    // wheelWeekMainDate exists only after dialogDate has built it.
                    wheelWeekMainDate.setInit(0, 1);
                }
                break;
            case R.id.btn_into_test_dr: {
                // Passes the committed selections (the *Old indices, brandid and seriesid)
                // together with the current dates and test-drive city to the car list.
                Intent intent = new Intent(getContext(), CarShowActivity3.class);
                intent.putExtra("search", "");
                intent.putExtra("cityId", cityId);
                intent.putExtra("current_doBy", current_doBy_test);
                intent.putExtra("cityName", tvTeDrCityName.getText().toString());

                intent.putExtra("workdayf", workdayf);
                intent.putExtra("workdayt", workdayt);
                intent.putExtra("current_month", current_month);
                intent.putExtra("current_time", current_time);
                intent.putExtra("brandid", brandid);
                intent.putExtra("seriesid", seriesid);
                intent.putExtra("selectCarBrand", selectCarBrandOld);
                intent.putExtra("selectCarShape", selectCarShapeOld);

                // Spaces are stripped from the shown car name, so a 'brand series' label travels
                // without its separator.
                selectCar = tvTeDrCarName.getText().toString().replace(" ", "");// 选择车型
                intent.putExtra("selectCar", selectCar);
                intent.putExtra("selectDate", selectDate);
                startActivity(intent);
                break;
            }
        }

    }

    /**
     * The calendar screen receives the current range and returns a new one to onActivityResult
     * under REQUEST_CODE_CALENDAR; 'sourece' is passed as 1.
     */
    private void intoCalendar() {
        Intent intent = new Intent(getContext(), CalendarSelectActivity2.class);
        intent.putExtra("workdayf", workdayf);
        intent.putExtra("workdayt", workdayt);
        intent.putExtra("sourece", 1);
        startActivityForResult(intent, REQUEST_CODE_CALENDAR);
    }

    /**
     * Commits the wheel picker. It reads the month and day wheels, derives the range, updates the
     * labels and closes the dialog.
     */
    private void selectDateSetView() {
        imageMask.setVisibility(View.GONE);
        current_month = wheelWeekMainDate.getItemCurrentMonth();
        current_time = wheelView.getCurrentItem();
        current_monthOld = current_month;
        current_timeOld = current_time;
        Date selectDate = DateUtils.parseDate(wheelWeekMainDate.getAll_2(), "yyyy-MM-dd");
        // The day count comes from the wheel's label with its surrounding text stripped, minus
        // one. A label holding 3 gives MonthDay 2, so the end date is start + 2 days. A count of 1
        // or less clears the range.
        int MonthDay = StringUtil.toInt(wheelWeekMainDate.getMonthTime().replace("试驾", "").replace("天", "")) - 1;
        if (MonthDay > 0) {
            workdayf = DateUtils.getTransformString(selectDate, "yyyy-MM-dd");
            workdayt = DateUtils.getTransformString(DateUtils.addDays(selectDate, MonthDay), "yyyy-MM-dd");
        } else {
            workdayf = "";
            workdayt = "";
        }
        // selectDate is formatted even when the range is cleared, using MonthDay as it is.
        this.selectDate = DateUtils.getTransformString(selectDate, "MM月dd日") + " - " + DateUtils.getTransformString(DateUtils.addDays(selectDate, MonthDay), "MM月dd日");

        if (TextUtils.isEmpty(workdayf) && TextUtils.isEmpty(workdayt)) {
            tvTeDrDate.setText("");
            tvTeDrDateStart.setText(R.string.pick_date);
            tvTeDrDateEnd.setText(R.string.return_date);
            setClearDate(false);
        } else if (!TextUtils.isEmpty(workdayf) && !TextUtils.isEmpty(workdayt)) {
            setClearDate(true);
            tvTeDrDateStart.setText(DateUtils.getTransformString(selectDate, "MM月dd日"));
            tvTeDrDateEnd.setText(DateUtils.getTransformString(DateUtils.addDays(selectDate, MonthDay), "MM月dd日"));
            tvTeDrDate.setText(wheelWeekMainDate.getMonthTime());
        }

        if (dialogDate != null) {
            dialogDate.dismiss();
            dialogDate = null;
        }
        imageMask.setVisibility(View.GONE);

    }

    /**
     * Builds and shows the wheel date dialog. Each call creates a new WheelWeekMain around
     * viewDate and a new Dialog.
     */
    private void dialogDate() {
        if (dialogDate != null) {
            dialogDate = null;
        }
        wheelWeekMainDate = new WheelWeekMain(viewDate, false);
        ScreenInfo screenInfo = new ScreenInfo(getActivity()); // 初始化屏幕信息
        wheelWeekMainDate.screenheight = screenInfo.getHeight(); // 高度
        wheelView = wheelWeekMainDate.initDateCarTimePicker(getActivity(), current_month, current_time, rentdaylist);
        dialogDate = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);// 定义Dialog布局和参数
        // 移除已存在的父布局
        ViewGroup parent = (ViewGroup) viewDate.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
        dialogDate.setContentView(viewDate);
        Window window = dialogDate.getWindow();
        window.setGravity(Gravity.BOTTOM);

        // With the blur flag set and a dim amount of 0 the window is not darkened; imageMask
        // provides the shading instead.
        window.setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0f;
        Point s = new Point();
        getActivity().getWindowManager().getDefaultDisplay().getSize(s);// 获取屏幕宽高
        params.gravity = Gravity.BOTTOM;
        // The height is 44.5% of the display height; 2000 px gives 890 px.
        params.height = (int) (s.y * 0.445);// 控制高
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;// 控制宽
        window.setAttributes(params);

        dialogDate.setCanceledOnTouchOutside(false);// 点击Dialog外部不消失
        dialogDate.setCancelable(false);
        // 显示
        dialogDate.show();

        imageMask.setVisibility(View.VISIBLE);
        // Month clicks and ends of day-wheel scrolling both recompute the tentative range, so the
        // clear action's state follows the wheels.
        wheelWeekMainDate.setOnItemClickListener(new WheelWeekMain.OnItemClickListener() {
            @Override
            public void onItemClick(WheelView wheelView) {
                wheelViewMonth = wheelView;
                setDateInfo();
            }
        });
        wheelView.addScrollingListener(new OnWheelScrollListener() {// 添加滚轮监听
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
     * Same derivation as selectDateSetView, but it only updates the tentative range, selectDate
     * and the clear action; the labels and dialog stay as they are.
     */
    private void setDateInfo() {
        Date selectDate = DateUtils.parseDate(wheelWeekMainDate.getAll_2(), "yyyy-MM-dd");
        int MonthDay = StringUtil.toInt(wheelWeekMainDate.getMonthTime().replace("试驾", "").replace("天", "")) - 1;
        if (MonthDay > 0) {
            workdayf = DateUtils.getTransformString(selectDate, "yyyy-MM-dd");
            workdayt = DateUtils.getTransformString(DateUtils.addDays(selectDate, MonthDay), "yyyy-MM-dd");
            this.selectDate = DateUtils.getTransformString(selectDate, "MM月dd日") + " - " + DateUtils.getTransformString(DateUtils.addDays(selectDate, MonthDay), "MM月dd日");
        } else {
            workdayf = "";
            workdayt = "";
        }
        if (TextUtils.isEmpty(workdayf) && TextUtils.isEmpty(workdayt)) {
            setClearDate(false);
        } else if (!TextUtils.isEmpty(workdayf) && !TextUtils.isEmpty(workdayt)) {
            setClearDate(true);
        } else {
            setClearDate(false);
        }
    }

    /**
     * CarTypeUtil.showInfo returns the dialog to keep in 'dialog'. Back and outside taps are
     * disabled, so closing goes through the dialog's own buttons.
     */
    private void showInfo(View view, double percentHeight) {
        dialog = CarTypeUtil.showInfo(view, dialog, getActivity(), percentHeight);
        imageMask.setVisibility(View.VISIBLE);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Commits pending picks and builds the label and ids. There are four cases. A series on row 0
     * sets only the series name and id. A series under a brand gives 'brand series' and both ids.
     * No series on row 0 clears all three. A brand alone sets its name and id and clears seriesid.
     */
    private void selectCarSetView() {
        selectCarBrandOld = selectCarBrand;
        selectCarShapeOld = selectCarShape;
        imageMask.setVisibility(View.GONE);
        if (selectCarShape != -1) {
            if (selectCarBrand == 0) {
                selectCar = carSeriesInfoList.get(selectCarShape).getSeriesNm();
                seriesid = carSeriesInfoList.get(selectCarShape).getSeriesId();
                modityTextView(1);
            } else {
                brandid = carBrandInfoList.get(selectCarBrand).getBrandId();
                seriesid = carSeriesInfoList.get(selectCarShape).getSeriesId();
                selectCar = carBrandInfoList.get(selectCarBrand).getBrandNm() + " " + carSeriesInfoList.get(selectCarShape).getSeriesNm();
                modityTextView(1);
            }
        } else {
            if (selectCarBrand == 0) {
                selectCar = "";
                brandid = "";
                seriesid = "";
                modityTextView(0);
            } else {
                seriesid = "";
                selectCar = carBrandInfoList.get(selectCarBrand).getBrandNm();
                brandid = carBrandInfoList.get(selectCarBrand).getBrandId();
                modityTextView(1);
            }
        }
        // The label is set after modityTextView, so it always ends up showing selectCar.
        tvTeDrCarName.setText(selectCar);
        if (dialog != null) {

            // Dropping the reference lets the open handler show the picker again.
            dialog.dismiss();

            dialog = null;
        }
    }

    /**
     * Only 0 has an effect here, clearing the car label.
     */
    private void modityTextView(int i) {// 1 最终选择了
        if (i == 0) {// 默认
            tvTeDrCarName.setText("");
        }
    }


    // ------------------------------------------------------基本数据****START*******基本数据--------------------------------------------------------
    private void applyBaseInfo(String result) {
        // Parses the base-data JSON and refills the shared lists in place. An empty city list
        // keeps the previous cities, while rentdaylist is cleared even when the new data has none.
        // setDataInfo then rebuilds the car picker lists.
        dataBeans = gson.fromJson(result, BaseDateInfo.class);
        BaseDateInfo.DataBean data = dataBeans.getData();

        hotcars = data.getHotcars();
        carbrands.clear();
        carbrands.addAll(data.getCarbrands());
        if (!data.getCitylist().isEmpty()) {
            citylist.clear();
            citylistTestDri.clear();
            citylist.addAll(data.getCitylist());
            citylistTestDri.addAll(data.getCitylist());
            citySelect.clear();
            // Index-aligned with citylist, so a picker index can be used on either list.
            for (int i = 0; i < citylist.size(); i++) {
                citySelect.add(i, citylist.get(i).getCitynm());
            }
        }
        rentdaylist.clear();
        if (data.getRentdaylist() != null)
            rentdaylist.addAll(data.getRentdaylist());
        setDataInfo();
    }

    /**
     * Rebuilds the brand helper and its three lists from carbrands and hotcars, passing the
     * current selection indices to getBrandData and getSeriesData.
     */
    private void setDataInfo() {
        carBrandTypeConfig = new CarBrandTypeConfig(carbrands, hotcars);
        carCharInfoList.clear();
        carCharInfoList.addAll(carBrandTypeConfig.getCarCharInfos());
        carBrandInfoList.clear();
        carBrandInfoList.addAll(carBrandTypeConfig.getBrandData(selectCarBrand, selectCarShape));
        carSeriesInfoList.clear();
        carSeriesInfoList.addAll(carBrandTypeConfig.getSeriesData(carBrandInfoList, selectCarBrand));
    }


    /**
     * Routes responses by API path. Base data chains into the homepage request, which chains into
     * either the update dialog or the popup request.
     */
    @Override
    public void onSuccess(String apiPath, Object object) {
        if ("service/base/api/m.basedata.check.php".equals(apiPath)) {
            BaseCheckInfo checkInfo = (BaseCheckInfo) object;
        } else if ("service/base/api/m.basedata.get.php".equals(apiPath)) {
            // Converted back to a JSON string so the same text can be cached and then parsed by
            // applyBaseInfo, exactly as on a cached start.
            String resultString = new CommonUtil().getObjectStr(gson, object);
            DataCacheMaker.put(getContext(), "base_data", resultString);
            if (!TextUtils.isEmpty(newBaseDataMd5))
                SharedPreferencesUtils.saveString(getActivity(), "baseData", "basedatamd5", newBaseDataMd5);
            applyBaseInfo(resultString);
            requestHomepageGet();
            // 主页动态布局构建请求
        } else if ("service/base/api/m.homepage.get.php".equals(apiPath)) {
            HomePageGet2 homePageGet2 = (HomePageGet2) object;
            updateViewByData(homePageGet2);

            // When an update is pending the popup step is skipped: loading is dismissed and the
            // update dialog is shown instead.
            if (force != -1) {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                showAppUpdateDialog();
                return;
            }

            requestHomePopGet();

        } else if ("service/base/api/m.home.pop.get.php".equals(apiPath)) {
            HomePopGet homePopGet = (HomePopGet) object;
            updatePopViewByData(homePopGet);
        } else if ("service/base/api/m.tool.scancode.php".equals(apiPath)) {// 扫码领取
            ScanInfo scanInfo = (ScanInfo) object;
            // Action 1 opens the returned link in the web page. Any other action is reported as a
            // coupon or red packet already added.
            if (scanInfo.getData().getAction() == 1) {
                String qrlink = scanInfo.getData().getQrlink();
                ActivityUtil.getInstance().onNext(getActivity(), WXWebActivity2.class, "url", qrlink);
            } else {
                ToastUtil.showToast("优惠券或红包添加成功！");
            }
        }
    }

    @Override
    public void showMsg(String apiPath, int code, String msg) {
        // Error path for every request. It hides loading, sends code 5 with a message to the login
        // page, and otherwise toasts the message, or the numeric code when the message is empty.
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) return;
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (!TextUtils.isEmpty(msg)) {
            if (code == 5) {
                ActivityUtil.getInstance().onNext(activity, LoginVerActivity.class);
            } else {
                ToastUtil.showToast(msg);
            }
        } else {
            ToastUtil.showToast(String.valueOf(code));
        }

    }

    // ------------------------------------------------------更新****START------------------------------------------------
    private void update() {

        // Compares the version saved under 'update' with the installed one; only a newer stored
        // version loads description, force and url. The default '1' against an install of 1.2
        // compares as -1. Any exception leaves those fields at their defaults.
        String updateAppver = SharedPreferencesUtils.getString(getContext(), "update",
                "updateAppver", "1");// 接口返回的版本号
        try {
            int temp = compareVersion(updateAppver, AppUtil.getVerName(getActivity()));// 本地版本1.1 线上版本1.2 说明不是最新版

            if (temp == 1) {// 接口比本地大需要更新
                description = SharedPreferencesUtils.getString(getContext(), "update",
                        "updatede", "");
                force = SharedPreferencesUtils.getInt(getContext(), "update",
                        "updateforce", -1);
                url = SharedPreferencesUtils.getString(getContext(), "updateurl",
                        "updateurl", "");
            }
        } catch (Exception e) {
        }
    }

    /**
     * 进入首屏时，判断是否存内存过基础数据。
     * 加载提示框
     */
    private void checkBaseData() {
        // The loading dialog is built and shown only on the first call; later reloads reuse the
        // instance without showing it again. Cached base data is applied at once and only the
        // homepage is fetched. Without a cache, base data is downloaded first.
        if (loadingDialogBuilder == null) {
            loadingDialogBuilder = new LoadingDialog.Builder(getContext());
            loadingDialog = loadingDialogBuilder.setShowMessage(false).setCancelable(false).create();
            loadingDialog.show();
        }
        String baseDataJson = DataCacheMaker.get(getContext(), "base_data");
        if (!TextUtils.isEmpty(baseDataJson)) {
            applyBaseInfo(baseDataJson);
            requestHomepageGet();
        } else {
            requestBaseDataGet();
        }
    }


    /**
     * 版本更新提示框
     */
    private void showAppUpdateDialog() {
        // Builds the update prompt; confirm closes it and starts DownloadUtils with the stored url
        // and description.
        if (dialog_update != null) {
            dialog_update = null;
        }
        dialog_update = new Dialog(getActivity(), com.elvevex.tonghui.R.style.AnimationPreview);

        View view = LayoutInflater.from(getActivity()).inflate(com.elvevex.tonghui.R.layout.layout_common_dialog_judge, null);

        text_dialog_title = view.findViewById(com.elvevex.tonghui.R.id.text_dialog_title);
        tv_update_desc = view.findViewById(com.elvevex.tonghui.R.id.tv_update_desc);
        tv_update_desc.setVisibility(View.VISIBLE);
        // An empty description falls back to a fixed default text, which is also what the download
        // is labelled with.
        if (TextUtils.isEmpty(description)) {
            description = "优化版本";
        }
        tv_update_desc.setText(description);
        view.findViewById(com.elvevex.tonghui.R.id.text_dialog_define_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog_update != null) {
                    dialog_update.dismiss();
                    dialog_update = null;

                }
                new DownloadUtils(TonghuiApp.getAppContext(), url, "update.apk",
                        "版本更新", description);
            }
        });

        view.findViewById(com.elvevex.tonghui.R.id.text_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog_update != null) {
                    dialog_update.dismiss();
                    dialog_update = null;
                }
            }
        });
        // Cancel is hidden by default and shown again below only for optional updates.
        view.findViewById(R.id.text_dialog_cancel).setVisibility(View.GONE);
        dialog_update.setContentView(view);

        Window window = dialog_update.getWindow();

        window.setGravity(Gravity.CENTER);// 居中对齐

        WindowManager.LayoutParams params = window.getAttributes();

        Point s = new Point();
        getActivity().getWindowManager().getDefaultDisplay().getSize(s);// 获取屏幕宽度
        params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        // The width is four fifths of the display width, dividing first in integer arithmetic:
        // 1080 / 5 * 4 = 864.
        params.width = s.x / 5 * 4;// 控制宽度

        if (getActivity() != null && !getActivity().isFinishing()) {
            dialog_update.show();
        }
        // force 2 is the mandatory case, with no cancel button and no dismissal on outside taps.
        // Any other value is treated as optional.
        if (force == 2) {
            dialog_update.setCanceledOnTouchOutside(false);
            text_dialog_title.setText("检测到最新版本");
        } else {
            text_dialog_title.setText("是否进行版本更新？");
            dialog_update.setCanceledOnTouchOutside(true);
            view.findViewById(R.id.text_dialog_cancel).setVisibility(View.VISIBLE);

        }

        // Clears the reference whenever the dialog goes away, so the next call builds a fresh one.
        dialog_update.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dialog_update != null) {
                    dialog_update.dismiss();
                    dialog_update = null;
                }
            }
        });
    }

    /**
     * @param version1 版本
     * @param version2 版本
     * @return 1 表示 version1 较新，-1 表示 version2 较新，0 表示相同
     */
    public static int compareVersion(String version1, String version2) {
        // Compares dot-separated parts numerically from left to right, and the first differing
        // part decides. If the shared parts are equal, any remaining non-zero part makes that
        // version newer. '1.2' against '1.10' compares 2 with 10 and returns -1. '1.0.0' against
        // '1.0' returns 0, and '1.0.1' against '1.0' returns 1.
        if (version1.equals(version2)) {// 相同版本
            return 0;
        }
        String[] version1Array = version1.split("\\.");
        String[] version2Array = version2.split("\\.");
        int index = 0;
        int minLen = Math.min(version1Array.length, version2Array.length);// 里面最小
        int diff = 0;
        // The loop stops with diff holding the first non-zero difference, or 0 when all shared
        // parts match.
        while (index < minLen
                && (diff = StringUtil.toInt(version1Array[index]) - StringUtil.toInt(version2Array[index])) == 0) {
            index++;
        }
        if (diff == 0) {
            for (int i = index; i < version1Array.length; i++) {// 1.1
                if (StringUtil.toInt(version1Array[i]) > 0) {
                    return 1;
                }
            }

            for (int i = index; i < version2Array.length; i++) {// 1.2
                if (StringUtil.toInt(version2Array[i]) > 0) {
                    return -1;
                }
            }
            return 0;
        } else {
            return diff > 0 ? 1 : -1;
        }

    }


    // -------------------------------------以下为 首屏动态布局逻辑---------------------------------------------------------------------------------------------------------------------------

    /**
     * 根据获取的数据，构建布局
     */
    private void updateViewByData(HomePageGet2 homePageGet2) {
        // Splits the homepage blocks. Type 1 feeds the top banner, type 2 the function buttons,
        // and type 4 is dropped; the rest go to the list adapter. An empty or unsupported list
        // returns early and keeps whatever was shown before.
        HomePageGet2.HomePageGet2Data homePageGet2Data = homePageGet2.getData();
        List<HomePageGet2.HomePageBlock> blockList = homePageGet2Data.getBlockList();

        blockList = HomePageBlockHelper.getSupportedBlocks(blockList);
        if (blockList == null || blockList.isEmpty()) return;

        HomePageGet2.HomePageBlock block = HomePageBlockHelper.findBlockByType(blockList, 1); // 查找 id 为 1 的 banner 橱窗
        if (block != null) {
            // Removing the block keeps it out of the list the adapter receives.
            blockList.remove(block);
            updateTopBannerView(block);
        }

        block = HomePageBlockHelper.findBlockByType(blockList, 2); // 查找 id 为 2 的功能按键区
        if (block != null) {
            blockList.remove(block);
            updateFuncButtons(block);
        }

        // 处理无法支持和重复的模块
        block = HomePageBlockHelper.findBlockByType(blockList, 4); // 查找 id 为 4 的公告区
        if (block != null) {
            blockList.remove(block);
        }

        homeContentAdapter.setData(blockList);
    }

    /**
     * 更新顶部 banner 区域的视图
     *
     * @param block 模块信息
     */
    private void updateTopBannerView(HomePageGet2.HomePageBlock block) {
        // Takes at most the first nine items and skips those without an image link. images and
        // bannerItems stay index-aligned, so a click at position n opens bannerItems entry n. An
        // empty item list leaves the banner unchanged.
        final Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) return;

        final List<HomePageGet2.HomePageBlockItem> blockItems = block.getItemList();
        if (blockItems == null || blockItems.isEmpty()) return;

        int size;
        final List<String> images = new ArrayList<>(blockItems.size());
        final List<HomePageGet2.HomePageBlockItem> bannerItems = new ArrayList<>(blockItems.size());
        // Twelve items give nine slides, or fewer if some of the first nine lack links.
        if (blockItems.size() < 9) {
            size = blockItems.size();
        } else {
            size = 9;
        }
        for (int i = 0; i < size; i++) {
            HomePageGet2.HomePageBlockItem blockItem = blockItems.get(i);
            if (!TextUtils.isEmpty(blockItem.getLinkUrl())) {
                images.add(blockItem.getLinkUrl());
                bannerItems.add(blockItem);
            }
        }
        final int indicatorPadding = activity.getResources().getDimensionPixelOffset(R.dimen.dp_2);
        // The indicator creates one dot per image and follows page changes through the listener
        // the banner receives below.
        bannerIndicator.setAdapter(new PagerIndicator.Adapter() {
            @Override
            public int getItemCount() {
                return images.size();
            }

            @Override
            public View onCreateView() {
                ImageView imageView = new ImageView(activity);
                imageView.setImageResource(R.drawable.selector_page_indicator);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setPadding(indicatorPadding, 0, indicatorPadding, 0);
                return imageView;
            }
        });

        bannerTop.setDelayTime(3000); // 延时 3.0 秒自动轮播
        bannerTop.setOnPageChangeListener(bannerIndicator.getPageListener());
        bannerTop.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The position indexes bannerItems, which holds only items that produced an image.
                Intent intent = IntentNavigateUtil.getGotoIntent(activity, bannerItems.get(position));
                naviToTargetIntent(intent);
            }
        });
        GlideImageLoader glideImageLoader = new GlideImageLoader();
        glideImageLoader.setContentScaleType(ImageView.ScaleType.FIT_XY);
        bannerTop.setImageLoader(glideImageLoader);
        bannerTop.update(images);
        bannerTop.isAutoPlay(true);
        bannerTop.startAutoPlay();
    }

    /**
     * 更新首页功能区
     *
     * @param block 模块
     */
    private void updateFuncButtons(HomePageGet2.HomePageBlock block) {
        // Rebuilds the button row each time; old views are removed first so repeated homepage
        // responses do not stack buttons.
        llTopButtons.removeAllViews();

        final List<HomePageGet2.HomePageBlockItem> blockItems = block.getItemList();
        if (blockItems == null || blockItems.isEmpty()) return;
        final int size = blockItems.size();
        for (int i = 0; i < size; i++) {
            final HomePageGet2.HomePageBlockItem blockItem = blockItems.get(i);
            VIconTextGold iconTextGold = new VIconTextGold(getActivity());
            iconTextGold.setTitle(blockItem.getTitle());
            iconTextGold.setIconUrl(blockItem.getLinkUrl());
            llTopButtons.addView(iconTextGold);

            // addView without params gives the child LinearLayout params, here changed to width 0
            // and weight 1 so the buttons share the row equally; four items each take a quarter.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) iconTextGold.getLayoutParams();
            layoutParams.width = 0;
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.weight = 1;

            iconTextGold.setOnClickListener(new ClickProxy(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = IntentNavigateUtil.getGotoIntent(getContext(), blockItem);
                    naviToTargetIntent(intent);
                }
            }));
        }
    }

    /**
     * 导航到目标 Intent
     * 做导航前的判断处理
     *
     * @param intent 目标Intent
     */
    private void naviToTargetIntent(Intent intent) {
        // Common navigation gate; a null intent is ignored. Intents flagged for a result start as
        // they are with their requestCode, defaulting to 101, and skip the login check. Other
        // intents get cityId, and a needLogin intent opens login instead while the user is logged
        // out.
        final Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) return;

        if (intent == null) return;

        // 如果期望通过 startActivityForResult 来唤起目标Activity
        if (intent.getBooleanExtra("startActivityForResult", false)) {
            startActivityForResult(intent, intent.getIntExtra("requestCode", 101));
            return;
        }
        intent.putExtra("cityId", cityId);

        boolean isLogin = SharedPreferencesUtils.getBoolean(activity, "userInfo", "isLogin", false);
        // 需要登录但未登录时唤起登录页
        if (intent.getBooleanExtra("needLogin", false) && !isLogin) {
            ActivityUtil.getInstance().onNext(activity, LoginVerActivity.class);
        } else {
            ActivityUtil.getInstance().onNext(activity, intent);
        }
    }

    // -------------------------------------以下为首页弹窗逻辑---------------------------------------------------------------------------------------------------------------------------

    /**
     * 根据获取的数据，构建布局
     */
    public void updatePopViewByData(HomePopGet homePopGet) {
        // Resets the floating icon, then picks the first campaign that is in date, matches the
        // login state and, if one-time, has not been seen. It shows that campaign's dock icon when
        // present and opens its dialog. When nothing qualifies, only the loading dialog is
        // dismissed.
        final Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) return;
        imgFloating.setVisibility(View.GONE);
        imgFloating.setOnClickListener(null);

        if (homePopGet == null || homePopGet.getData() == null) { // 验证数据可用性
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            return;
        }

        HomePopGet.DataBean curPopData = null;
        final boolean isLogin = SharedPreferencesUtils.getBoolean(getContext(), "userInfo", "isLogin", false);
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        final Date today = new Date();
        // Strict parsing makes malformed dates fail instead of rolling over; how a failure counts
        // is decided by DateUtils.dateBetween.
        sdf.setLenient(false);
        // 查找当前需要展示的弹窗数据
        for (HomePopGet.DataBean dataBean : homePopGet.getData()) { // 遍历并验证数据可用性
            if (!DateUtils.dateBetween(sdf, today, dataBean.getValidFrom(), dataBean.getValidTo())) { // 验证时间有效性
                continue;
            }
            // Pop range 3 shows to everyone. Otherwise range 1 is skipped for logged-in users and
            // range 2 for logged-out users, while other values pass for both. A logged-in user
            // keeps a range 2 entry and skips a range 1 entry.
            if (!"3".equals(dataBean.getPopRange())) { // 验证登录状态有效性
                if (!((!isLogin || !"1".equals(dataBean.getPopRange()))
                        && (isLogin || !"2".equals(dataBean.getPopRange())))) {
                    continue;
                }
            }

            // One-time campaigns are skipped once a read marker exists under 'home_pop_read_' plus
            // the pop id. The dialog writes that marker when it closes or an item is tapped.
            if ("2".equals(dataBean.getPopFrequenceType())) { // 单次时验证任务完成状态
                String jsonDoneLog = DataCacheMaker.get(activity, "home_pop_read_" + dataBean.getPopId());
                if (!TextUtils.isEmpty(jsonDoneLog)) { // 能从缓存拿出来，说明做过了，跳过这条
                    continue;
                }
            }
            curPopData = dataBean;
            break;
        }

        // 不展示弹窗也不展示浮动图标时，隐藏等待框，直接退出
        if (curPopData == null) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            return;
        }

        // 显示浮动图标
        if ("1".equals(curPopData.getPopDockFlag()) && !TextUtils.isEmpty(curPopData.getPopDockIcon())) {
            imgFloating.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(Constant.URL_IMAGE + curPopData.getPopDockIcon())
                    .centerCrop()
                    .into(imgFloating);
            final HomePopGet.DataBean floatingData = curPopData;
            // A final copy is captured for the click lambda; tapping the icon reopens the same
            // campaign's dialog.
            imgFloating.setOnClickListener(new ClickProxy(v -> showHomePopDialog(floatingData)));
        }
        showHomePopDialog(curPopData);
    }

    /**
     * 显示首页加载弹窗
     */
    private void showHomePopDialog(HomePopGet.DataBean dataBean) {
        final Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) return;
        // 构建 dialog 模块的 view 并装入 dialog
        HomePopDialogView contentView = new HomePopDialogBanner(getContext());
        contentView.setData(dataBean);
        HomePopDialog dialog = new HomePopDialog.Builder(activity)
                .setPopData(dataBean)
                .setContentView(contentView)
                .build();
        dialog.setOnCloseListener(new HomePopDialog.OnHomePopDialogCloseListener() {
            @Override
            public void onHomePopDialogClose(HomePopDialog dialog, HomePopGet.DataBean data) {
                // Closing and tapping an item both record the read time for one-time campaigns, so
                // either one ends its display on later loads.
                if ("2".equals(data.getPopFrequenceType())) { // 单次模块保存已读状态便于下次不再展示
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                    DataCacheMaker.put(activity, "home_pop_read_" + data.getPopId(), sdf.format(new Date()));
                }
            }
        });
        // 给 dialog_view 设置点击监听
        contentView.setOnHomePopDialogViewClickListener(new HomePopDialogView.OnHomePopDialogViewClickListener() {
            @Override
            public void onHomePopDialogViewClick(HomePopDialogView view, View clickedView, HomePopGet.DataBean data, HomePopGet.HomePopItem popDetailBean) {
                // The dialog is dismissed before navigating, and an item without a target only
                // closes it.
                dialog.dismiss();
                if ("2".equals(data.getPopFrequenceType())) { // 单次模块保存已读状态便于下次不再展示
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                    DataCacheMaker.put(activity, "home_pop_read_" + data.getPopId(), sdf.format(new Date()));
                }
                Intent targetIntent = IntentNavigateUtil.getGotoIntent(activity, popDetailBean);
                if (targetIntent == null) { // 仅 dialog 关闭的情况直接返回
                    return;
                }
                naviToTargetIntent(targetIntent);
            }
        });
        // 显示弹窗
        dialog.show();

        // The loading dialog closes only once the popup is up, ending the chain started in
        // checkBaseData.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Shown, the icon is anchored 10dp from the right and 30dp from the bottom at full opacity.
     * Hidden, both horizontal edges are tied to the root's right edge, which centers the icon on
     * that edge at half opacity. With hasAnim, an AutoTransition animates the change over 500 ms.
     */
    private void toggleFloatingImage(boolean show, boolean hasAnim) {
        final Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) return;

        // ButterKnife clears clRoot on unbind, and delayed posts from the scroll listener can
        // still arrive after that.
        if (clRoot == null) return;

        if (show) {
            ConstraintSet constraintSet = new ConstraintSet();
            ConstraintLayout rootLayout = clRoot;
            constraintSet.clone(rootLayout);
            constraintSet.clear(R.id.img_floating, ConstraintSet.LEFT);
            constraintSet.connect(R.id.img_floating, ConstraintSet.RIGHT, R.id.cl_root, ConstraintSet.RIGHT, getResources().getDimensionPixelOffset(R.dimen.dp_10));
            constraintSet.connect(R.id.img_floating, ConstraintSet.BOTTOM, R.id.cl_root, ConstraintSet.BOTTOM, getResources().getDimensionPixelOffset(R.dimen.dp_30));
            constraintSet.setAlpha(R.id.img_floating, 1F);
            if (hasAnim) {
                AutoTransition transition = new AutoTransition();
                transition.setDuration(500);
                transition.setInterpolator(new AccelerateInterpolator());
                TransitionManager.beginDelayedTransition(rootLayout, transition);
            }
            constraintSet.applyTo(rootLayout);
        } else {
            ConstraintSet constraintSet = new ConstraintSet();
            ConstraintLayout rootLayout = clRoot;
            constraintSet.clone(rootLayout);
            constraintSet.connect(R.id.img_floating, ConstraintSet.LEFT, R.id.cl_root, ConstraintSet.RIGHT);
            constraintSet.connect(R.id.img_floating, ConstraintSet.RIGHT, R.id.cl_root, ConstraintSet.RIGHT);
            constraintSet.connect(R.id.img_floating, ConstraintSet.BOTTOM, R.id.cl_root, ConstraintSet.BOTTOM, getResources().getDimensionPixelOffset(R.dimen.dp_30));
            constraintSet.setAlpha(R.id.img_floating, 0.5F);
            if (hasAnim) {
                AutoTransition transition = new AutoTransition();
                transition.setDuration(500);
                transition.setInterpolator(new AccelerateDecelerateInterpolator());
                TransitionManager.beginDelayedTransition(rootLayout, transition);
            }
            constraintSet.applyTo(rootLayout);
        }
    }

    /**
     * The result returns to onActivityResult under REQUEST_CODE_SCAN, carrying CodeUtils result
     * extras.
     */
    private void startZxing() {
        Intent intent = new Intent(getActivity(), CaptureActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SCAN);
    }
}
