/*
 * Runs the home tab: it loads base data (cities, rent-day options, rent tips), fetches the
 * homepage blocks for the current city, shows them in an XRecyclerView, then shows either an
 * app-update dialog or a promotional pop-up with an optional floating button. Start-up runs as a
 * chain of callbacks: checkBaseData either applies cached base data or requests it,
 * requestHomepageGet follows, then onSuccess hands the blocks to updateViewByData and, when no
 * update is pending, requests and shows the pop-up. The city fields, the adapter, the scroll
 * offset and the loading dialog are shared by these steps and by the click, activity-result and
 * location handlers. The app bar changes colour with the scroll offset, and the fragment asks its
 * host to show or hide a back-to-top button.
 */
package com.elvevex.tonghui.ui.fragments.home;

import android.Manifest;
import android.animation.ArgbEvaluator;
import android.animation.IntEvaluator;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import butterknife.BindView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.LoadingMoreFooter;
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
import com.elvevex.tonghui.model.entity.CarListSearchParam;
import com.elvevex.tonghui.model.entity.HomeArticleList;
import com.elvevex.tonghui.model.entity.HomePageBlockHelper;
import com.elvevex.tonghui.model.entity.HomePageGet2;
import com.elvevex.tonghui.model.entity.HomePopGet;
import com.elvevex.tonghui.model.entity.ScanInfo;
import com.elvevex.tonghui.presenter.AppPresenter2;
import com.elvevex.tonghui.service.LocationService;
import com.elvevex.tonghui.ui.activitys.MainActivity;
import com.elvevex.tonghui.ui.activitys.WXWebActivity2;
import com.elvevex.tonghui.ui.activitys.login_register.LoginVerActivity;
import com.elvevex.tonghui.ui.activitys.testDrive.CalendarSelectActivity2;
import com.elvevex.tonghui.ui.activitys.testDrive.SearchActivity2;
import com.elvevex.tonghui.ui.adapter.HomeContentAdapter2;
import com.elvevex.tonghui.ui.fragments.BaseMainFragment;
import com.elvevex.tonghui.ui.view.AppView2;
import com.elvevex.tonghui.ui.view.home.HomeBannerItemView;
import com.elvevex.tonghui.ui.view.home.HomeBlockViewHolder;
import com.elvevex.tonghui.ui.view.home.HomePopDialog;
import com.elvevex.tonghui.ui.view.home.HomePopDialogBanner;
import com.elvevex.tonghui.ui.view.home.HomePopDialogView;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.AppUtil;
import com.elvevex.tonghui.utils.ClickProxy;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.DialogUtil;
import com.elvevex.tonghui.utils.DownloadUtils;
import com.elvevex.tonghui.utils.IntentNavigateUtil;
import com.elvevex.tonghui.utils.LogUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.StatusBarUtils;
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.utils.permission.PermissionCallbacks;
import com.elvevex.tonghui.utils.permission.PermissionUtils2;
import com.elvevex.tonghui.widget.CustomXItemDecoration;
import com.elvevex.tonghui.widget.LoadingDialog;
import com.elvevex.tonghui.widget.wheelUtil.DateUtils;
import com.elvevex.tonghui.widget.wheelUtil.WheelWeekMain;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view: replies to every request arrive in onSuccess or showMsg and are
 * routed by the request URL. It also handles its own clicks and receives permission results
 * through PermissionCallbacks.
 */
public class HomeFragment3 extends BaseMainFragment implements View.OnClickListener, AppView2, PermissionCallbacks {

    @BindView(R.id.cl_root)
    ConstraintLayout clRoot;
    @BindView(R.id.xrc_home_content_2)
    XRecyclerView xrcHomeContent;

    @BindView(R.id.cl_bar_root)
    ConstraintLayout clBarRoot; // AppBar容器
    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.txt_city)
    TextView txtCity;

    @BindView(R.id.img_qr_scan)
    ImageView imgQrScan;
    @BindView(R.id.img_arrow_down)
    ImageView imgArrowDown;

    @BindView(R.id.ll_search_bar)
    LinearLayout llSearchBar;
    @BindView(R.id.txt_search_hint)
    TextView tvSearchHint;

    /**
     * Holds imgFloating; toggleFloatingImage moves the button by changing constraints inside this
     * layout.
     */
    @BindView(R.id.cl_floating)
    ConstraintLayout clFloating; // 悬浮按钮容器
    @BindView(R.id.img_floating)
    ImageView imgFloating; // 悬浮按钮
    /**
     * Made visible while the city picker is open and hidden again when a city is picked or the
     * picker is cancelled.
     */
    @BindView(R.id.image_mask)
    ImageView imageMask;

    /**
     * Created only once, by the first checkBaseData call. It is dismissed by showMsg, by the
     * homepage reply when an update dialog follows, and by the pop-up paths, whichever ends the
     * start-up chain.
     */
    private LoadingDialog loadingDialog;
    /**
     * A non-null builder marks that the loading dialog was already created, so later checkBaseData
     * calls (after login changes or city results) reload without showing it again.
     */
    private LoadingDialog.Builder loadingDialogBuilder;

    /**
     * Set by the host; every use checks for null first, so the fragment also works when no host
     * listener is set.
     */
    private OnRequestTabSwitchListener onRequestTabSwitchListener;  // 请求切换其他 Tab 上的 Fragment
    private OnRequestTabFunctionListener onRequestTabFunctionListener;  // 请求 MainActivity 执行某些操作

    /**
     * Location starts only when all four of these are granted, either at once in checkPermissions
     * or later in onPermissionsGranted.
     */
    private static final String[] NEED_PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
    };

    /**
     * Set by the login and logout events and cleared in onShowInMainActivity, so base data reloads
     * once, when the tab is next shown, rather than as each event arrives.
     */
    private boolean isLoginStateChanged = false;    // 登录状态发生变化

    /**
     * Written to the "baseData" preferences after a base-data fetch, but only when it is
     * non-empty.
     */
    private String newBaseDataMd5;  // 基础信息最新的 MD5

    /**
     * Serves as the request code for the search screen result and also for the location permission
     * request.
     */
    private static final int ACTIVITY_REQUEST_CODE_CAR_SEARCH = 1001;
    private static final int REQUEST_CODE_SCAN = 1;
    private static final int REQUEST_CODE_CALENDAR = 2;
    private static final int MESSAGE_SUCCESS = 3;

    /**
     * Replaced in initView by the stored city name. requestHomepageGet matches it by substring
     * against the server's city names.
     */
    private String city = "上海市";
    /**
     * Created in initView and destroyed in onDestroy; every request method posts through it.
     */
    private AppPresenter2<HomeFragment3> presenter;
    private Gson gson;


    /**
     * Kept so that onDestroyView can unregister the listener if no usable fix has arrived yet.
     */
    private BDAbstractLocationListener locationListener;

    /**
     * Registered at most once, because initXRCScrollListener returns early when this is already
     * set.
     */
    private RecyclerView.OnScrollListener onRecyclerViewVisibleChangeListener;
    /**
     * Replaced on each setXRCData call; the previous one is removed first so that two listeners
     * never add up the same dy.
     */
    private RecyclerView.OnScrollListener headerScrollListener;  // Header 动态变色监听
    /**
     * Sum of every vertical dy since the last data set, in pixels. setXRCData resets it to 0, and
     * it drives both the app-bar colours and the back-to-top decision.
     */
    private int recyclerViewScrollY = 0;

    public static HomeFragment3 newInstance() {
        return new HomeFragment3();
    }

    /**
     * Makes the status bar transparent, so content draws beneath it; initAppBar then sizes the
     * fake status bar view to fill that space.
     */
    @Override
    protected void setStatusBarMode() {
        super.setStatusBarMode();
        StatusBarUtils.transparencyBar(getActivity());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_3;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = super.onCreateView(inflater, container, savedInstanceState);
        EventBus.getDefault().register(this);   // 注册订阅事件
        initXRC();  // 初始化 XRecyclerView
        checkPermissions(); // 申请权限
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Starts the base-data chain, then loads any stored update info. update() is synchronous,
        // so force, url and description are already set when a later homepage reply checks force.
        super.onViewCreated(view, savedInstanceState);
        checkBaseData();
        update();
    }

    @Override
    public void onShowInMainActivity() {
        super.onShowInMainActivity();
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (isLoginStateChanged) {  // 登录状态发生变化
            isLoginStateChanged = false;
            checkBaseData();
        }
        // 更新首页 Banner 区块视图
        String leaseDateStart = SharedPreferencesUtils.getString(activity, "", "", "");
        String leaseDateEnd = SharedPreferencesUtils.getString(activity, "timeRental", "", "");
        // updateHomeBannerBlockView redraws only when these dates differ from the ones the banner
        // block holds, so calling it on every show costs little when nothing changed.
        updateHomeBannerBlockView(leaseDateStart, leaseDateEnd);

        // 请求 MainActivity 显示/隐藏 回到顶部 按钮
        if (onRequestTabFunctionListener != null) {
            int screenHeight = CommonUtil.getScreenHeight(activity);
            if (recyclerViewScrollY >= screenHeight) {
                onRequestTabFunctionListener.shouldShowQuickTopButton(this, true);
            } else {
                onRequestTabFunctionListener.shouldShowQuickTopButton(this, false);
            }
        }
    }

    @Override
    public void onHideInMainActivity() {
        // The back-to-top button belongs to this tab, so it is always hidden when the tab is
        // hidden, whatever the scroll offset.
        super.onHideInMainActivity();
        // 请求 MainActivity 隐藏 回到顶部 按钮
        if (onRequestTabFunctionListener != null) {
            onRequestTabFunctionListener.shouldShowQuickTopButton(this, false);
        }
    }

    @Override
    public void onDestroyView() {
        if (homeContentAdapter != null) {
            homeContentAdapter.release();
        }
        EventBus.getDefault().unregister(this);
        if (getActivity() != null) {
            LocationService locationService = ((TonghuiApp) getActivity().getApplicationContext()).getLocationService();
            if (locationListener != null) {
                locationService.unregisterListener(locationListener);
                locationListener = null;
            }
            // Stops the service even when the listener already removed itself after a successful
            // fix.
            locationService.stop();
        }
        super.onDestroyView();
    }

    // 接收登录事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLogin(MessageIsLogin event) {
        isLoginStateChanged = true;
    }

    // 接收注销登录事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLogout(MessageLogout event) {
        isLoginStateChanged = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils2.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        if (PermissionUtils2.checkInPermissions(perms, NEED_PERMISSIONS)) {
            getLocation();
        } else if (PermissionUtils2.checkInPermissions(perms, Manifest.permission.CAMERA)) {
            startZxing();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (PermissionUtils2.checkInPermissions(perms, Manifest.permission.CAMERA)) {
            Toast.makeText(getActivity(), R.string.rationale_qr_scan, Toast.LENGTH_SHORT).show();
        }
    }

    public void setOnRequestTabSwitchListener(OnRequestTabSwitchListener onRequestTabSwitchListener) {
        this.onRequestTabSwitchListener = onRequestTabSwitchListener;
    }

    public void setOnRequestTabFunctionListener(OnRequestTabFunctionListener onRequestTabFunctionListener) {
        this.onRequestTabFunctionListener = onRequestTabFunctionListener;
    }

    /**
     * 快速回到顶部
     */
    public void quickGotoTop() {
        xrcHomeContent.smoothScrollToPosition(0);
        if (onRequestTabFunctionListener != null) {
            onRequestTabFunctionListener.shouldShowQuickTopButton(this, false);
        }
    }

    /**
     * 检查权限
     * 已授权获取定位信息，未授权申请权限
     */
    private void checkPermissions() {
        if (PermissionUtils2.hasPermissions(getActivity(), NEED_PERMISSIONS)) {
            getLocation();
        } else {
            PermissionUtils2.requestPermissions(this, "", ACTIVITY_REQUEST_CODE_CAR_SEARCH, NEED_PERMISSIONS);
        }
    }

    /**
     * 检查权限
     * 已授权打开相机，未授权申请权限
     */
    private void checkScanPermission() {
        // The camera check is made on each scan tap; if the permission is missing, the scanner
        // opens from onPermissionsGranted once it is granted.
        if (PermissionUtils2.hasPermissions(getActivity(), Manifest.permission.CAMERA)) {
            startZxing();
        } else {
            PermissionUtils2.requestPermissions(this, "", 1003, Manifest.permission.CAMERA);
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        presenter = new AppPresenter2<>(getActivity(), this);
        gson = new Gson();

        initAppBar(activity, view); // 初始化 AppBar

        // Falls back to 上海市 when no city is stored. The same string then seeds `city`, which
        // requestHomepageGet uses to resolve the city id on first load.
        String currentCityName = SharedPreferencesUtils.getString(getActivity(), "cityInfo", "city", "上海市"); //当前城市名字
        city = currentCityName;
        txtCity.setText(currentCityName);

        clBarRoot.setOnClickListener(this);
        imgQrScan.setOnClickListener(this);
        imgArrowDown.setOnClickListener(this);
        txtCity.setOnClickListener(this);
        llSearchBar.setOnClickListener(this);
    }

    /**
     * 启动定位
     */
    private void getLocation() {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        final LocationService locationService = ((TonghuiApp) activity.getApplicationContext()).getLocationService();
        locationListener = new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                if (location == null) return;
                LogUtil.d("BDLocation", "END: " + location.getLocType());
                if (location.getLocType() == BDLocation.TypeServerError || location.getLocType() == BDLocation.TypeNetWorkException || location.getLocType() == BDLocation.TypeCriteriaException) {
                    return;
                }
                // Strips 在 and the literal text "null" from the location description before it is
                // stored as the address.
                String describeAddress = location.getLocationDescribe().replace("在", "").replace("null", "").trim();
                SharedPreferencesUtils.saveString(activity, "cityInfo", "latitude", String.valueOf(location.getLatitude()));
                SharedPreferencesUtils.saveString(activity, "cityInfo", "longitude", String.valueOf(location.getLongitude()));
                // Overwrites the stored city name that initView reads, so a later creation of this
                // fragment starts from the located city.
                SharedPreferencesUtils.saveString(activity, "cityInfo", "city", location.getCity());
                SharedPreferencesUtils.saveString(activity, "cityInfo", "address", describeAddress);
                SharedPreferencesUtils.saveString(activity, "cityInfo", "district", location.getDistrict());
                SharedPreferencesUtils.saveString(activity, "cityInfo", "province", location.getProvince());
                LogUtil.d("BDLocation", String.format(Locale.CHINA,
                        "RET: lat=%f, lng=%f\ncity=%s, province=%s, district=%s, address=%s\ndescribe=%s",
                        location.getLatitude(), location.getLongitude(),
                        location.getCity(), location.getProvince(), location.getDistrict(),
                        location.getAddrStr(), describeAddress
                ));
                // 解注册监听，停止定位
                locationService.unregisterListener(this);
                locationService.stop();
            }
        };
        locationService.registerListener(locationListener);
        locationService.start();

        LogUtil.d("BDLocation", "START");
    }

    private void requestBaseDataCheck() {
        RequestParams params = new RequestParams(getContext(), gson);
        params.setRequestUrl("service/base/api/m.basedata.check.php");
        params.addParam("os", "2");// 操作系统 1：ios	2：android
        params.addParam("apptype", "1");// 客户端类型	0：其他	1：统慧车租
        params.addParam("appver", AppUtil.getVerName(getActivity()));

        presenter.doPost(params, BaseCheckInfo.class);
    }

    /**
     * The reply is handled in onSuccess, which caches it under "base_data", applies it and then
     * requests the homepage, so a city change reloads both in that order.
     */
    private void requestBaseDataGet() {
        RequestParams params = new RequestParams(getContext(), gson);
        params.setRequestUrl("service/base/api/m.basedata.get.php");
        params.addParam("os", "2");// 操作系统 1：ios	2：android
        params.addParam("appver", AppUtil.getVerName(getActivity()));
        presenter.doPost(params, BaseBean.class);
    }

    /**
     * Only on first load (isfirst), the city id comes from the city name. The first list entry
     * whose name is contained in `city` wins, and its id, name and coordinates are saved. Example:
     * `city` "上海市" matches an entry named "上海". If nothing matches, the previous cityId (initially
     * "3101") is sent. After a manual pick, isfirst is false and the picked cityId is sent
     * unchanged.
     */
    private void requestHomepageGet() {
        RequestParams params = new RequestParams(getContext(), gson);
        params.setRequestUrl("service/base/api/m.homepage.get.php");
        if (isfirst) {
            for (int i = 0; i < citylist.size(); i++) {
                if(!TextUtils.isEmpty(citylist.get(i).getCitynm())){
                    if (city.contains(citylist.get(i).getCitynm())) {
                        cityId = citylist.get(i).getCityid();
                        current_doBy = i;
                        SharedPreferencesUtils.saveString(getActivity(), "cityInfo", "cityId", cityId);  // 城市ID
                        SharedPreferencesUtils.saveString(getActivity(), "cityInfo", "city", citylist.get(i).getCitynm());  // 城市名
                        SharedPreferencesUtils.saveString(getActivity(), "cityInfo", "comLng", citylist.get(i).getCorplng());  // 城市所在经度
                        SharedPreferencesUtils.saveString(getActivity(), "cityInfo", "comLat", citylist.get(i).getCorplat());// 城市所在纬度
                        break;
                    }
                }
            }
        }

        params.addParam("cityid", cityId);
        params.addParam("source", "1");// 来源 0：全部	1：ios	2：安卓	3：微信
        params.addParam("appver", AppUtil.getVerName(getActivity()));
        presenter.doPost(params, HomePageGet2.class);
    }

    /**
     * 通过扫码功用码接口领取优惠券或红包
     *
     * @param code
     */
    private void requestScanCode(String code) {
        String memberId = SharedPreferencesUtils.getString(getActivity(), "userInfo", "memberId", "");
        boolean isLogin = SharedPreferencesUtils.getBoolean(getActivity(), "userInfo", "isLogin", false);
        if (isLogin) {
            RequestParams params = new RequestParams(getContext(), gson);

            params.setRequestUrl("service/base/api/m.tool.scancode.php");
            params.addParam("scene", "1");// 1、获取扫码地址，2、添加优惠券或红包
            params.addParam("scandata", code);// 二维码内容中qrdata字段内容
            params.addParam("memberid", memberId);
            presenter.doPost(params, ScanInfo.class);
        } else {
            ActivityUtil.getInstance().onNext(getActivity(), LoginVerActivity.class);
        }
    }

    /**
     * 请求获取首页弹窗信息
     */
    private void requestHomePopGet() {
        String memberId = SharedPreferencesUtils.getString(getActivity(), "userInfo", "memberId", "");
        RequestParams params = new RequestParams(getContext(), gson);
        params.setRequestUrl("service/base/api/m.home.pop.get.php");
        params.addParam("memberid", memberId);
        presenter.doPost(params, HomePopGet.class, true);
    }

    /**
     * 请求获取首页新闻区块的列表数据
     */
    private void requestHomeArticleList() {
        String memberId = SharedPreferencesUtils.getString(getActivity(), "userInfo", "memberId", "");
        int lastId = findHomeNewsBlockLastId();

        RequestParams params = new RequestParams(getContext(), gson);
        params.setRequestUrl("service/base/api/m.home.article.list.php");
        params.addParam("memberid", memberId);  // 用户 ID
        params.addParam("lastid", Integer.toString(lastId));    // 最新一条新闻的 seqId
        params.addParam("size", "5");   // 每页展示数量
        presenter.doPost(params, HomeArticleList.class, false);
    }

    /**
     * Sets the fake status bar view's height to the real status bar height, so the app-bar content
     * sits below the transparent status bar. The local clBarRoot is looked up from rootView rather
     * than taken from the bound field.
     */
    private void initAppBar(Context context, View rootView) {
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(context);
        ConstraintSet fakeStatusBarConstraintSet = new ConstraintSet();
        ConstraintLayout clBarRoot = rootView.findViewById(R.id.cl_bar_root);
        fakeStatusBarConstraintSet.clone(clBarRoot);
        fakeStatusBarConstraintSet.constrainHeight(fakeStatusBar.getId(), statusBarHeight);
        fakeStatusBarConstraintSet.applyTo(clBarRoot);
    }

    /**
     * XRecyclerView Item 分割线
     */
    private void initXRC() {
        CustomXItemDecoration itemDecoration = new CustomXItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
        itemDecoration.setInset(getResources().getDimensionPixelOffset(R.dimen.dp_8));
        xrcHomeContent.addItemDecoration(itemDecoration);
    }

    /**
     * 初始化 XRecyclerView OnScrollListener
     */
    private void initXRCScrollListener() {
        if (onRecyclerViewVisibleChangeListener != null) {
            return;
        }

        onRecyclerViewVisibleChangeListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) return;

                int firstVisibleItemIndex = layoutManager.findFirstVisibleItemPosition();
                HomeBannerItemView bannerItemView = (HomeBannerItemView) homeContentAdapter.getViewHolderByType(HomePageGet2.HomePageBlockType.BLOCK_TYPE_BANNER);
                if (bannerItemView != null) {   // 控制 Banner 自动播放
                    // The banner autoplays only while the first visible position is 0 or 1 and
                    // pauses once it scrolls further off; positions are counted in the
                    // XRecyclerView, which places header rows before the blocks.
                    bannerItemView.setBannerAutoPlay(firstVisibleItemIndex > 1 ? false : true);
                }
            }
        };
        xrcHomeContent.addOnScrollListener(onRecyclerViewVisibleChangeListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 101 is the default code naviToTargetIntent uses for intents that ask for a result. Their
        // return may change the city, so base data and the homepage are reloaded.
        if (requestCode == 101) {// 当cityid发生改变的时候重新加载数据
            checkBaseData();
        } else if (requestCode == REQUEST_CODE_SCAN) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle == null) return;
                if (bundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_SUCCESS) {
                    String result = bundle.getString(CodeUtils.RESULT_STRING, "");
                    String scanCode = "";
                    // Keeps everything after the marker. Example: "…/p?qrdata=ABC" becomes
                    // "?qrdata=ABC" and then "ABC"; with "…?qrdata=ABC&k=1" the code sent is
                    // "ABC&k=1". Content without the marker is only shown in a toast.
                    if(result.contains("?qrdata=")){
                        int i = result.indexOf("?qrdata=");
                        scanCode = result.substring(i);
                        scanCode = scanCode.replace("?qrdata=", "");
                        requestScanCode(scanCode);
                    }else{
                        ToastUtil.showToast("二维码扫描的结果："+result);
                    }
                } else if (bundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_FAILED) {
                    Toast.makeText(getActivity(), "解析二维码失败", Toast.LENGTH_LONG).show();
                }
            }
        } else if (requestCode == REQUEST_CODE_CALENDAR) {  // 获取租车时间
            if (data != null) {
                // Missing extras become empty strings, so the stored values and the banner
                // comparison never deal with null.
                String leaseDateStart = StringUtil.nullToEmpty(data.getStringExtra("workdayf"));
                String leaseDateEnd = StringUtil.nullToEmpty(data.getStringExtra("workdayt"));

                SharedPreferencesUtils.saveString(getActivity(), "", "", leaseDateStart); // 将时间缓存（开始时间）
                SharedPreferencesUtils.saveString(getActivity(), "timeRental", "", leaseDateEnd);  // 将时间缓存（结束时间）

                updateHomeBannerBlockView(leaseDateStart, leaseDateEnd);
            }
        } else if (ACTIVITY_REQUEST_CODE_CAR_SEARCH == requestCode) {//跳转到rentSearch
            // Only a confirmed search is forwarded. The MainActivity intent makes
            // naviToTargetIntent ask the host to switch to tab 4 with the search key, and no new
            // activity is started.
            if (resultCode == Activity.RESULT_OK && data != null) {
                String carSearchKey = data.getStringExtra("searchKey");
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.putExtra("target_fragment", 4);
                intent.putExtra("target_fragment", 4);
                intent.putExtra("searchKey", carSearchKey);
                naviToTargetIntent(intent);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        // Releases the presenter when the fragment itself is destroyed, after onDestroyView has
        // already run.
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Every handled click needs a live activity, because the picker, the scanner and the
        // search screen are all started from it.
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_back_dialog:
                imageMask.setVisibility(View.GONE);
                // When typeDialog is 2, only the mask is hidden and the dialog is left open.
                if (typeDialog != 2) {
                    if (dialog != null) {
                        dialog.dismiss();
                        dialog = null;
                    }
                }
                break;
            case R.id.img_arrow_down:
            case R.id.txt_city: // 切换城市
                // The picker lists citySelect, whose names sit at the same indexes as citylist, so
                // the wheel's current item can index citylist directly. Without a city list (base
                // data not yet applied), only a toast is shown.
                if (citylist.size() > 0) {
                    final DialogUtil util = new DialogUtil(activity, "city", true, citySelect, false, current_doBy, -1, -1, -1, false, 0.45);
                    util.show();
                    imageMask.setVisibility(View.VISIBLE);
                    util.setOnItemClickListener((convertView, isCancel, wheel) -> {
                        wheelWeekMainCity = wheel;
                        if (!isCancel) {
                            // Turning isfirst off makes requestHomepageGet send the picked cityId
                            // instead of matching by name. requestBaseDataGet then refetches base
                            // data, followed by the homepage for the new city.
                            isfirst = false;
                            setCity = wheelWeekMainCity.getTimeQ();
                            txtCity.setText(setCity);
                            current_doBy = wheelWeekMainCity.getCurrentItem();
                            cityId = citylist.get(current_doBy).getCityid();

                            SharedPreferencesUtils.saveString(activity, "cityInfo", "cityId", cityId);
                            SharedPreferencesUtils.saveString(activity, "cityInfo", "city", setCity);
                            SharedPreferencesUtils.saveString(activity, "cityInfo", "comLng", citylist.get(current_doBy).getCorplng());
                            SharedPreferencesUtils.saveString(activity, "cityInfo", "comLat", citylist.get(current_doBy).getCorplat());
                            requestBaseDataGet();
                        }

                        imageMask.setVisibility(View.GONE);
                        util.close();
                    });
                } else {
                    ToastUtil.showToast("无可更多可选城市");
                }
                break;
            case R.id.img_qr_scan:  // 扫码
                checkScanPermission();
                break;
            case R.id.ll_search_bar:    // 跳转搜索
                gotoSearchActivity();
                break;
        }
    }

    /**
     * 跳转搜索
     */
    private void gotoSearchActivity() {
        Intent intent = new Intent(getActivity(), SearchActivity2.class);
        intent.putExtra("REQUEST_FOR_RESULT", true);
        startActivityForResult(intent, ACTIVITY_REQUEST_CODE_CAR_SEARCH);
    }

    /**
     * 刷新基础数据
     *
     * @param str
     */
    private void applyBaseInfo(String str) {
        dataBeans = gson.fromJson(str, BaseDateInfo.class);
        BaseDateInfo.DataBean data = dataBeans.getData();
        renttips = data.getRenttips();

        // The three city lists are rebuilt together, so that an index into citySelect points at
        // the same city in citylist.
        if (!(dataBeans.getData().getCitylist().isEmpty())) {//城市列表更新
            citylist.clear();
            citylistTestDri.clear();
            citylist.addAll(dataBeans.getData().getCitylist());
            citylistTestDri.addAll(dataBeans.getData().getCitylist());
            citySelect.clear();
            for (int i = 0; i < citylist.size(); i++) {
                citySelect.add(i, citylist.get(i).getCitynm());
            }
        }

        rentdaylist.clear();
        if (null != dataBeans.getData().getRentdaylist()) {
            rentdaylist.addAll(dataBeans.getData().getRentdaylist());
        }
    }

    @Override
    public void onSuccess(String URL, Object t) {
        if ("service/base/api/m.basedata.check.php".equals(URL)) { // 检查更新
        } else if ("service/base/api/m.basedata.get.php".equals(URL)) { // 获取更新
            // Caches the reply as a string, so the next checkBaseData can apply it without a
            // network call.
            String strData = new CommonUtil().getObjectStr(gson, t);
            DataCacheMaker.put(getContext(), "base_data", strData);
            if (!TextUtils.isEmpty(newBaseDataMd5)) {
                SharedPreferencesUtils.saveString(getActivity(), "baseData", "basedatamd5", newBaseDataMd5);
            }
            applyBaseInfo(strData);
            requestHomepageGet();

        } else if ("service/base/api/m.homepage.get.php".equals(URL)) { // 首页信息更新
            updateViewByData((HomePageGet2) t);
            // force stays -1 unless update() found a newer stored version. In that case the update
            // dialog replaces the pop-up request, and the loading dialog is dismissed here because
            // the pop-up path, which normally dismisses it, doesn't run.
            if (force != -1)
            {
                if (loadingDialog!=null) {
                    if (loadingDialog.isShowing()){
                        loadingDialog.dismiss();
                    }
                }
                showAppUpdateDialog();
            }
            else {
                requestHomePopGet();
            }
        } else if ("service/base/api/m.home.pop.get.php".equals(URL)) {// 首页弹窗信息
            updatePopViewByData((HomePopGet) t);
        } else if ("service/base/api/m.home.article.list.php".equals(URL)) {   // 首页新闻区块数据更新
            updateHomeNewsBlockView((HomeArticleList) t);
        } else if ("service/base/api/m.tool.scancode.php".equals(URL)) {// 通过扫码功用码接口领取优惠券或红包

            ScanInfo scanInfo = (ScanInfo) t;
            // Action 1 means the server returned a link, which opens in the web activity; any
            // other action means the coupon or red packet was added directly.
            if (scanInfo.getData().getAction() == 1) {
                String node = scanInfo.getData().getQrlink();

                ActivityUtil.getInstance().onNext(getActivity(), WXWebActivity2.class, "url", node);

            } else {
                ToastUtil.showToast("优惠券或红包添加成功！");
            }
        }
    }

    @Override
    public void showMsg(String api, int code, String str) {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if ("service/base/api/m.home.article.list.php".equals(api)) {   // 首页新闻区块数据
            xrcHomeContent.loadMoreComplete();
        }

        if (!TextUtils.isEmpty(str)) {
            if (code == 5) {
                ActivityUtil.getInstance().onNext(activity, LoginVerActivity.class);
            } else {
                ToastUtil.showToast(str);
            }
        } else {
            ToastUtil.showToast(String.valueOf(code));
        }
    }

    private List<Integer> rentdaylist = new ArrayList<>();
    private BaseDateInfo dataBeans = new BaseDateInfo();

    /**
     * These three lists are filled together by applyBaseInfo; citySelect holds the names shown in
     * the picker at the same indexes.
     */
    private List<BaseDateInfo.DataBean.CitylistBean> citylist = new ArrayList<>();
    private List<BaseDateInfo.DataBean.CitylistBean> citylistTestDri = new ArrayList<>();
    private List<String> citySelect = new ArrayList<>();

    /**
     * Filled from base data and handed to the banner block's search parameters, from which it
     * reaches the calendar screen.
     */
    private String renttips = "";//租赁时长

    /***************app更新功能***************/
    private TextView tv_update_desc;
    private Dialog dialog_update;
    private TextView text_dialog_title;

    private String url = "";
    private String description = "";
    /**
     * Stays -1 unless the stored update version is newer than the installed one; 2 makes the
     * update dialog impossible to dismiss by touching outside it.
     */
    private int force = -1;

    /**
     * Loads the stored update info only when compareVersion(stored, installed) returns 1. With the
     * default "1" and an installed "2.3.0", the result is -1 and force stays -1. Any exception
     * leaves the defaults, which means no update dialog.
     */
    private void update() {
        String updateAppver = SharedPreferencesUtils.getString(getContext(), "update", "updateAppver", "1");
        try {
            if (compareVersion(updateAppver, AppUtil.getVerName(getActivity())) == 1) {
                description = SharedPreferencesUtils.getString(getContext(), "update", "updatede", "");
                force = SharedPreferencesUtils.getInt(getContext(), "update", "updateforce", -1);
                url = SharedPreferencesUtils.getString(getContext(), "updateurl", "updateurl", "");
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * When cached base data exists, it is applied and only the homepage is requested; the server
     * copy is refetched only when the cache is empty or a city is picked.
     */
    private void checkBaseData() {
        if (loadingDialogBuilder == null) {
            loadingDialogBuilder = new LoadingDialog.Builder(getContext());
            loadingDialog = loadingDialogBuilder.setShowMessage(false).setCancelable(false).create();
            loadingDialog.show();
        }

        String baseDataStr = DataCacheMaker.get(getContext(), "base_data");
        if (!TextUtils.isEmpty(baseDataStr)) {
            applyBaseInfo(baseDataStr);
            requestHomepageGet();
        } else {
            requestBaseDataGet();
        }
    }

    /**
     * Dialog 升级弹框
     */
    private void showAppUpdateDialog() {
        if (dialog_update != null) {
            dialog_update = null;
        }

        dialog_update = new Dialog(getActivity(), R.style.AnimationPreview);
        View contentView = LayoutInflater.from(getActivity()).inflate(
                R.layout.layout_common_dialog_judge, null);
        text_dialog_title = contentView.findViewById(R.id.text_dialog_title);
        tv_update_desc = (TextView) contentView.findViewById(R.id.tv_update_desc);
        tv_update_desc.setVisibility(View.VISIBLE);
        // An empty stored description is replaced before display and is then also the text passed
        // to the download.
        if (TextUtils.isEmpty(description)) {
            description = "优化版本";
        }
        tv_update_desc.setText(description);
        contentView.findViewById(R.id.text_dialog_define_go).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (dialog_update != null) {
                    dialog_update.dismiss();
                    dialog_update = null;
                }
                // The dialog is closed before the download helper is created; the helper instance
                // isn't kept.
                DownloadUtils downloadUtils = new DownloadUtils(TonghuiApp.getAppContext(), url,
                        "update.apk", "版本更新", description);
            }
        });
        contentView.findViewById(R.id.text_dialog_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (dialog_update != null) {
                    dialog_update.dismiss();
                    dialog_update = null;
                }
            }
        });
        contentView.findViewById(R.id.text_dialog_cancel).setVisibility(View.GONE);
        dialog_update.setContentView(contentView);
        Window dialogWindow = dialog_update.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();

        Point point = new Point();
        Display display = getActivity()
                .getWindowManager()
                .getDefaultDisplay();
        display.getSize(point);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = point.x / 5 * 4;
        // Showing the dialog on a finishing activity would fail, so it is skipped then. The title
        // and buttons below are still set up on the dialog.
        if (!(getActivity() == null || getActivity().isFinishing()))
            dialog_update.show();
        if (force == 2) {
            dialog_update.setCanceledOnTouchOutside(false);
            text_dialog_title.setText("检测到最新版本");
        } else {
            text_dialog_title.setText("是否进行版本更新？");
            dialog_update.setCanceledOnTouchOutside(true);
            contentView.findViewById(R.id.text_dialog_cancel).setVisibility(View.VISIBLE);
        }
        // Clears the field however the dialog closes, so the next showAppUpdateDialog builds a
        // fresh one.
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
     * 比较服务器当前版本号与本地版本号，如果服务器版本号> 本地版本号，提示报团更新
     *
     * @return
     */
    public static int compareVersion(String version1, String version2) {
        if (version1.equals(version2)) {
            return 0;
        }
        String[] version1Array = version1.split("\\.");
        String[] version2Array = version2.split("\\.");
        int index = 0;
        // 获取最小长度值
        int minLen = Math.min(version1Array.length, version2Array.length);
        int diff = 0;
        // 循环判断每位的大小
        while (index < minLen
                && (diff = StringUtil.toInt(version1Array[index])
                - StringUtil.toInt(version2Array[index])) == 0) {
            index++;
        }
        if (diff == 0) {
            // 如果位数不一致，比较多余位数
            for (int i = index; i < version1Array.length; i++) {
                if (StringUtil.toInt(version1Array[i]) > 0) {
                    return 1;
                }
            }

            for (int i = index; i < version2Array.length; i++) {
                if (StringUtil.toInt(version2Array[i]) > 0) {
                    return -1;
                }
            }
            return 0;
        } else {
            return diff > 0 ? 1 : -1;
        }
    }

    /**********************************************************板块设置**************************************************/

    private HomeContentAdapter2 homeContentAdapter;


    /**
     * Sent with homepage requests and added to every navigation intent. It changes through name
     * matching on first load or through the city picker.
     */
    private String cityId = "3101";//当前选的城市ID
    private String setCity = "";//当前选的城市名字
    /**
     * Starts at -1 and is given to the picker as its initial selection; it is set on a name match
     * or a pick.
     */
    private int current_doBy = -1;//当前城市下标
    /**
     * True until the user picks a city by hand. While true, each homepage request derives cityId
     * from the city name.
     */
    private boolean isfirst = true;


    private WheelWeekMain wheelWeekMainDate = null;//租车天数
    private WheelWeekMain wheelWeekMainCity = null;//选择城市


    /**
     * 更新首页效果的显示
     *
     * @param data
     */
    private void updateViewByData(HomePageGet2 data) {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        List<HomePageGet2.HomePageBlock> blockList = data.getData().getBlockList();
        blockList = HomePageBlockHelper.getSupportedBlocks(blockList);
        if (blockList == null || blockList.isEmpty()) {
            return;
        }

        // 获取 banner 区块数据设置
        HomePageGet2.HomePageBlock blockTypeBanner = HomePageBlockHelper.findBlockByType(blockList, 1);
        if (blockTypeBanner != null) {
            CarListSearchParam carListSearchParam = new CarListSearchParam();
            carListSearchParam.setRentTips(renttips);
            blockTypeBanner.setClientProps(carListSearchParam);
        }
        // 移除用车区块数据
        HomePageGet2.HomePageBlock blockTypeInterService = HomePageBlockHelper.findBlockByType(blockList, 4);
        if (blockTypeInterService != null) {
            blockList.remove(blockTypeInterService);
        }
        setXRCData(activity, blockList);    // 设置 XRecyclerView 数据
        initXRCScrollListener();    // 初始化 XRecyclerView OnScrollListener
    }

    /**
     * 设置 XRecyclerView 数据
     *
     * @param context   Context 实例
     * @param blockList List<HomePageGet2.HomePageBlock> 实例
     */
    private void setXRCData(Context context, List<HomePageGet2.HomePageBlock> blockList) {
        // 设置 XRecyclerView
        xrcHomeContent.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        xrcHomeContent.setItemAnimator(null);   // 禁用默认动画
        // 设置加载更多属性
        xrcHomeContent.setLoadingMoreProgressStyle(25);
        xrcHomeContent.setLoadingMoreEnabled(true);
        xrcHomeContent.setPullRefreshEnabled(false);
        xrcHomeContent.setNoMore(false);
        // 设置加载更多样式
        if (xrcHomeContent.getFootView() instanceof LoadingMoreFooter) {
            LoadingMoreFooter loadingMoreFooter = (LoadingMoreFooter) xrcHomeContent.getFootView();
            loadingMoreFooter.setNoMoreHint("没有更多了哦~");
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            int verticalSpacing = getResources().getDimensionPixelOffset(R.dimen.dp_10);
            params.setMargins(0, verticalSpacing, 0, verticalSpacing);
            loadingMoreFooter.setLayoutParams(params);
        }
        // 设置加载监听
        xrcHomeContent.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Each load-more asks for the next 5 news items after the highest seqId shown.
                requestHomeArticleList();
            }
        });

        // The old adapter is released before a new one takes its place, as onDestroyView does.
        if (homeContentAdapter != null) {
            homeContentAdapter.release();
        }
        homeContentAdapter = new HomeContentAdapter2(blockList);    // 设置 Adapter
        homeContentAdapter.setOnHomeBlockItemViewClickListener(new HomeBlockViewHolder.OnHomeBlockViewClickListener() {
            @Override
            public void onHomeBlockViewClick(Intent intent) {
                naviToTargetIntent(intent);
            }

            @Override
            public void onBannerBlockRentTimeClick(HomePageGet2.HomePageBlock block) {
                // A banner without search parameters is ignored, so the calendar opens only for
                // banners prepared in updateViewByData.
                if (block.getClientProps() == null) {
                    return;
                }
                CarListSearchParam carListSearchParam = (CarListSearchParam) block.getClientProps();
                Intent intent = new Intent(getContext(), CalendarSelectActivity2.class);
                intent.putExtra("workdayf", carListSearchParam.getWorkdayFrom());
                intent.putExtra("workdayt", carListSearchParam.getWorkdayTo());
                intent.putExtra("rentdesc", carListSearchParam.getRentTips());
                intent.putExtra("sourece", 1);
                // The chosen dates come back to onActivityResult under REQUEST_CODE_CALENDAR,
                // where they are stored and pushed into this banner block.
                startActivityForResult(intent, REQUEST_CODE_CALENDAR);
            }

            @Override
            public void onBannerBlockRentButtonClick(HomePageGet2.HomePageBlock block) {
                // A MainActivity intent makes naviToTargetIntent switch to tab 4 instead of
                // starting an activity.
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("target_fragment", 4);
                naviToTargetIntent(intent);
            }
        });
        xrcHomeContent.setAdapter(homeContentAdapter);


        // ==================================================Header 动态变色效果 START==================================================================
        final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
        final IntEvaluator intEvaluator = new IntEvaluator();

        final int colorTransparent = getResources().getColor(R.color.transparent);
        final int colorGray = getResources().getColor(R.color.gray_34);
        int colorWhite = getResources().getColor(R.color.white);
        int colorGold = getResources().getColor(R.color.yellow_ccba85);

        // The fade covers three ranges: clear up to dp_10, white fading out below dp_30, gold
        // fading in below twice dp_30. Both fades use the fraction offset / end. Example with
        // dp_10 = 30 px and dp_30 = 90 px (end 180): at 60 the fraction is 0.33 and icon alpha is
        // 255 - 0.33*255 = 170; at 90 both formulas give about 127, so the icons swap with no jump
        // in alpha; from 180 on the bar is solid grey.
        int scrollStart = getResources().getDimensionPixelOffset(R.dimen.dp_10);
        int scrollMiddle = getResources().getDimensionPixelOffset(R.dimen.dp_30);
        int scrollEnd = scrollMiddle * 2;
        // 根据屏幕高度判断是否显示 回到顶部 功能
        int screenHeight = CommonUtil.getScreenHeight(context);
        // The new layout manager starts at the top, so the running offset restarts at 0 to match.
        recyclerViewScrollY = 0;

        // 重新设置数据时移除旧的监听，避免滚动距离被重复累加
        if (headerScrollListener != null) {
            xrcHomeContent.removeOnScrollListener(headerScrollListener);
        }
        headerScrollListener = new RecyclerView.OnScrollListener() {
            // These hold the values last applied; a view is updated only when the newly computed
            // value differs, which avoids redundant redraws on every scroll frame.
            private int oldBgColor = -1;    // Header 背景
            private int oldTextColor = -1;  // TextView
            private int oldImgAlpha = -1;   // ImageView AlphaChannel
            private int oldArrowRes = -1;   // AppBar 箭头图片资源
            private int oldQrRes = -1;      // AppBar 扫码图片资源

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // The floating button animates only while a pop-up has made it visible.
                if (imgFloating.getVisibility() == View.GONE) {   // 未显示悬浮按钮，不需要做动画
                    return;
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {   // 滚动停止
                    // The button slides back 500 ms after scrolling stops and slides aside 100 ms
                    // after a drag starts.
                    clFloating.postDelayed(() -> showFloatingImage(), 500);
                } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {  // 手指触摸滑动中
                    clFloating.postDelayed(() -> hideFloatingImage(), 100);
                }
            }

            /**
             * 显示悬浮按钮
             */
            private void showFloatingImage() {
                toggleFloatingImage(true, true);
            }

            /**
             * 隐藏悬浮按钮
             */
            private void hideFloatingImage() {
                toggleFloatingImage(false, true);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The offset is built up from dy alone, so it is only correct while this listener
                // has seen every scroll since the reset in setXRCData.
                recyclerViewScrollY += dy;

                int bgColor;    // 背景
                int textColor;  // TextView
                int imgAlpha = 255;   // ImageView AlphaChannel
                int arrowRes = R.drawable.icon_arrow_down_gold;   // AppBar 箭头图片资源
                int qrRes = R.drawable.icon_qr_scan_white;      // AppBar 扫码图片资源
                if (recyclerViewScrollY <= scrollStart) {
                    bgColor = colorTransparent;
                    arrowRes = R.drawable.icon_arrow_down_white;
                    textColor = colorWhite;
                } else if (recyclerViewScrollY < scrollMiddle) {
                    // 前半段：白色图标逐渐淡出
                    bgColor = (int) argbEvaluator.evaluate(1.0f * recyclerViewScrollY / scrollEnd, colorTransparent, colorGray);
                    arrowRes = R.drawable.icon_arrow_down_white;
                    textColor = (int) argbEvaluator.evaluate(1.0f * recyclerViewScrollY / scrollEnd, colorWhite, colorGold);
                    imgAlpha = intEvaluator.evaluate(1.0f * recyclerViewScrollY / scrollEnd, 255, 0);
                } else if (recyclerViewScrollY < scrollEnd) {
                    // 后半段：金色图标逐渐淡入
                    bgColor = (int) argbEvaluator.evaluate(1.0f * recyclerViewScrollY / scrollEnd, colorTransparent, colorGray);
                    qrRes = R.drawable.icon_qr_scan_gold;
                    textColor = (int) argbEvaluator.evaluate(1.0f * recyclerViewScrollY / scrollEnd, colorWhite, colorGold);
                    imgAlpha = intEvaluator.evaluate(1.0f * recyclerViewScrollY / scrollEnd, 0, 255);
                } else {
                    bgColor = colorGray;
                    qrRes = R.drawable.icon_qr_scan_gold;
                    textColor = colorGold;
                }
                if (bgColor != oldBgColor) {
                    clBarRoot.setBackgroundColor(bgColor);
                    oldBgColor = bgColor;
                }
                if (textColor != oldTextColor) {
                    txtCity.setTextColor(textColor);
                    oldTextColor = textColor;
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
                // Colours are updated even while hidden, but the back-to-top button is reported
                // only when this tab is visible, so a hidden tab never shows it.
                if (!mVisibleToUser)
                    return; // 当前不可见

                // 回到顶部状态处理
                if (recyclerViewScrollY >= screenHeight) {
                    if (onRequestTabFunctionListener != null) {
                        onRequestTabFunctionListener.shouldShowQuickTopButton(HomeFragment3.this, true);
                    }
                } else {
                    if (onRequestTabFunctionListener != null) {
                        onRequestTabFunctionListener.shouldShowQuickTopButton(HomeFragment3.this, false);
                    }
                }
            }
        };
        xrcHomeContent.addOnScrollListener(headerScrollListener);
        // ==================================================Header 动态变色效果 END====================================================================
    }

    /**
     * targetIntent 跳转 Activity
     *
     * @param intent 目标 Activity 的 Intent
     */
    private void naviToTargetIntent(Intent intent) {
        MainActivity activity = (MainActivity) getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (intent == null) return;
        intent.putExtra("cityId", cityId);
        intent.putExtra("cityName", setCity);

        ComponentName componentName = intent.getComponent();
        if (componentName != null && componentName.getClassName().equals(activity.getClass().getName())) {    // 即将启动的 Activity 是 MainActivity 本身
            if (onRequestTabSwitchListener != null) {
                onRequestTabSwitchListener.onRequestTabSwitch(intent);
            }
            return;
        }

        if (intent.getBooleanExtra("startActivityForResult", false)) {
            int requestCode = intent.getIntExtra("requestCode", 101);
            startActivityForResult(intent, requestCode);
        } else {
            boolean isLogin = SharedPreferencesUtils.getBoolean(activity, "userInfo", "isLogin", false);    //判断是否登录
            if (intent.getBooleanExtra("needLogin", false) && !isLogin) {
                ActivityUtil.getInstance().onNext(activity, LoginVerActivity.class);//跳转登录界面
            } else {
                ActivityUtil.getInstance().onNext(activity, intent);//跳转登录之后改变的界面
            }
        }
    }

    /**
     * 显示首页弹窗信息
     * @param data 首页弹窗数据
     */
    public void updatePopViewByData(HomePopGet data) {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // 重置 悬浮按钮效果
        imgFloating.setVisibility(View.GONE);
        imgFloating.setOnClickListener(null);

        if (data == null || data.getData() == null) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            return;
        }

        HomePopGet.DataBean popData = null; // 最终显示弹窗的数据
        boolean isLogined = SharedPreferencesUtils.getBoolean(getContext(), "userInfo", "isLogin", false);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Date nowTime = new Date();
        // The formatter is strict and is given to DateUtils along with the valid-from and valid-to
        // strings.
        simpleDateFormat.setLenient(false);
        for (HomePopGet.DataBean dataBean : data.getData()) {
            if (!DateUtils.dateBetween(simpleDateFormat, nowTime, dataBean.getValidFrom(), dataBean.getValidTo())) {
                // 不在显示期间
                continue;
            }
            if ("1".equals(dataBean.getPopRange()) && isLogined) {
                // 弹窗范围与当前登录状态不符
                continue;
            } else if ("2".equals(dataBean.getPopRange()) && !isLogined) {
                // 弹窗范围与当前登录状态不符
                continue;
            }

            // Entries with frequency "2" are skipped when a read record from today exists for their
            // pop id. The first entry that passes every check is shown.
            String popReadTime = DataCacheMaker.get(activity, "home_pop_read_"+dataBean.getPopId());
            // The read record is saved as "yyyy-MM-dd HH:mm:ss", so a startsWith check against
            // today's "yyyy-MM-dd" tells whether it was written today.
            if ("2".equals(dataBean.getPopFrequenceType()) && !TextUtils.isEmpty(popReadTime) && popReadTime.startsWith(simpleDateFormat.format(nowTime))) {
                // 对于当天只弹窗一次的数据，当天已经弹窗过了
                continue;
            }
            popData = dataBean;
            break;
        }
        if (popData == null) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            return;
        }

        // 设置 悬浮按钮
        if ("1".equals(popData.getPopDockFlag()) && !TextUtils.isEmpty(popData.getPopDockIcon())) {
            imgFloating.setVisibility(View.VISIBLE);
            String imageUrl = Constant.URL_IMAGE + popData.getPopDockIcon();
            Glide.with(this).load(imageUrl).centerCrop().into(imgFloating);
            HomePopGet.DataBean finalPopData = popData;
            imgFloating.setOnClickListener(new ClickProxy(v -> {
                showHomePopDialog(finalPopData);
            }));
        }

        showHomePopDialog(popData); // 显示弹窗浮层
    }

    /**
     * 首页弹窗信息浮层
     * @param popData 弹窗数据
     */
    private void showHomePopDialog(HomePopGet.DataBean popData) {
        Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // 弹窗
        HomePopDialogView popDialogView = new HomePopDialogBanner(getContext());
        popDialogView.setData(popData);
        HomePopDialog popDialog = new HomePopDialog.Builder(activity).setPopData(popData).setContentView(popDialogView).build();
        // The read record is written both when the dialog closes and when an item is clicked, so
        // either path stops the pop from showing again that day.
        popDialog.setOnCloseListener((dialog, data) -> {
            if ("2".equals(data.getPopFrequenceType())) {
                // 记录当天已经已经弹窗过
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                DataCacheMaker.put(activity, "home_pop_read_" + data.getPopId(), simpleDateFormat.format(new Date()));
            }
        });
        popDialogView.setOnHomePopDialogViewClickListener((view, itemView, data, item) -> {
            // The dialog is dismissed before navigating, so it doesn't stay over the next screen;
            // items without a target intent only close it.
            popDialog.dismiss();    // 关闭弹框
            if ("2".equals(data.getPopFrequenceType())) {
                // 记录当天已经已经弹窗过
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                DataCacheMaker.put(activity, "home_pop_read_" + data.getPopId(), simpleDateFormat.format(new Date()));
            }
            Intent intent = IntentNavigateUtil.getGotoIntent(activity, item);
            if (intent == null) {
                return;
            }
            naviToTargetIntent(intent);
        });
        popDialog.show();

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**********************************************************板块设置**************************************************/

    /**********************************************************车辆查看**************************************************/
    /**
     * 通知首页租期区块刷新视图
     *
     * @param strLeaseDateStart 租车开始日期
     * @param strLeaseDateEnd   租车结束日期
     */
    private void updateHomeBannerBlockView(String strLeaseDateStart, String strLeaseDateEnd) {
        if (homeContentAdapter == null) {
            return;
        }

        List<HomePageGet2.HomePageBlock> currBlockList = homeContentAdapter.getData();
        HomePageGet2.HomePageBlock blockTypeBanner = HomePageBlockHelper.findBlockByType(currBlockList, 1);
        if (blockTypeBanner != null) {
            boolean shouldRefreshView = false;
            if (blockTypeBanner.getClientProps() != null) {
                CarListSearchParam carListSearchParam = (CarListSearchParam) blockTypeBanner.getClientProps();
                String oldLeaseDateStart = carListSearchParam.getWorkdayFrom();
                String oldLeaseDateEnd = carListSearchParam.getWorkdayTo();
                if (!TextUtils.equals(oldLeaseDateStart, strLeaseDateStart) || !TextUtils.equals(oldLeaseDateEnd, strLeaseDateEnd)) {
                    shouldRefreshView = true;
                    carListSearchParam.setWorkdayFrom(strLeaseDateStart);
                    carListSearchParam.setWorkdayTo(strLeaseDateEnd);
                }
            }

            if (shouldRefreshView) {
                int position = currBlockList.indexOf(blockTypeBanner);
                homeContentAdapter.notifyItemChanged(xrcHomeContent.getHeaders_includingRefreshCount() + position);
            }
        }
    }

    /**
     * 查找最新一条新闻的新闻 ID
     *
     * @return 新闻 ID
     */
    private int findHomeNewsBlockLastId() {
        if (homeContentAdapter == null) {
            return 0;
        }

        List<HomePageGet2.HomePageBlock> currBlockList = homeContentAdapter.getData();
        HomePageGet2.HomePageBlock blockTypeNews = HomePageBlockHelper.findBlockByType(currBlockList, 12);
        if (blockTypeNews == null) {
            return 0;
        }
        List<HomePageGet2.HomePageBlockItem> homePageBlockItems = blockTypeNews.getItemList();
        if (homePageBlockItems == null || homePageBlockItems.isEmpty()) {
            return 0;
        }

        int lastSeqId = 0;
        for (HomePageGet2.HomePageBlockItem homePageBlockItem : homePageBlockItems) {
            int seqId = Integer.parseInt(homePageBlockItem.getSeqId());
            if (seqId > lastSeqId) {
                lastSeqId = seqId;
            }
        }

        return lastSeqId;
    }

    /**
     * 显示首页新闻区块数据
     * @param homeArticleList 首页新闻列表数据
     */
    private void updateHomeNewsBlockView(HomeArticleList homeArticleList) {
        xrcHomeContent.loadMoreComplete();

        if (homeArticleList == null) {
            return;
        }
        if (homeContentAdapter == null) {
            return;
        }

        List<HomePageGet2.HomePageBlock> currBlockList = homeContentAdapter.getData();
        HomePageGet2.HomePageBlock blockTypeNews = HomePageBlockHelper.findBlockByType(currBlockList, 12);
        if (blockTypeNews == null) {    // 首页未设置新闻区申请，不存在新闻数据展示
            return;
        }
        List<HomePageGet2.HomePageBlockItem> homePageBlockItems = blockTypeNews.getItemList();
        // New items are appended to the news block, creating its list if needed, and "no more" is
        // set once the loaded count equals the server total. Example: total 12, 10 loaded, 2
        // received gives 12, so paging stops.
        int totalSize = homeArticleList.getData().getTotal();
        List<HomePageGet2.HomePageBlockItem> newData = homeArticleList.getData().getItemList();
        boolean isModify = false;
        if (newData != null && !newData.isEmpty()) {
            isModify = true;
            if (homePageBlockItems == null) {
                homePageBlockItems = new ArrayList<>();
                blockTypeNews.setItemList(homePageBlockItems);
            }
            homePageBlockItems.addAll(newData);
        }
        boolean isFinish = (homePageBlockItems == null ? 0 : homePageBlockItems.size()) == totalSize;
        xrcHomeContent.setNoMore(isFinish);
        if (isModify) {
            // Redraws only the news row, at its index plus the header count, as
            // updateHomeBannerBlockView does.
            int position = currBlockList.indexOf(blockTypeNews);
            homeContentAdapter.notifyItemChanged(xrcHomeContent.getHeaders_includingRefreshCount() + position);
        }
    }

    /**********************************************************扫描二维码**************************************************/
    /**
     * 隐藏或显示悬浮按钮
     *
     * @param show     是否显示悬浮按钮
     *                 true: 显示该按钮, false: 隐藏该按钮
     * @param animated 是否执行动画
     */
    private void toggleFloatingImage(boolean show, boolean animated) {
        final Activity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        if (clFloating == null) {
            return;
        }

        if (show) {
            final ConstraintSet showConstraintSet = new ConstraintSet();
            showConstraintSet.clone(clFloating);
            // The left connection made while hiding must be cleared, or the button would stay
            // centred on the right edge.
            showConstraintSet.clear(R.id.img_floating, ConstraintSet.LEFT);
            showConstraintSet.connect(R.id.img_floating, ConstraintSet.RIGHT, R.id.cl_floating, ConstraintSet.RIGHT, getResources().getDimensionPixelOffset(R.dimen.dp_10));    // 设置 marginRight 属性
            showConstraintSet.connect(R.id.img_floating, ConstraintSet.BOTTOM, R.id.cl_floating, ConstraintSet.BOTTOM, getResources().getDimensionPixelOffset(R.dimen.dp_30));    // 设置 marginBottom 属性
            showConstraintSet.setAlpha(R.id.img_floating,1f);
            if (animated) { // 执行动画
                AutoTransition autoTransition = new AutoTransition();
                autoTransition.setDuration(500);
                autoTransition.setInterpolator(new AccelerateInterpolator());
                TransitionManager.beginDelayedTransition(clFloating, autoTransition);
            }
            showConstraintSet.applyTo(clFloating);
        } else {
            final ConstraintSet hideConstraintSet = new ConstraintSet();
            hideConstraintSet.clone(clFloating);
            hideConstraintSet.connect(R.id.img_floating, ConstraintSet.LEFT, R.id.cl_floating, ConstraintSet.RIGHT);
            hideConstraintSet.connect(R.id.img_floating, ConstraintSet.RIGHT, R.id.cl_floating, ConstraintSet.RIGHT);
            hideConstraintSet.connect(R.id.img_floating, ConstraintSet.BOTTOM, R.id.cl_floating, ConstraintSet.BOTTOM, getResources().getDimensionPixelOffset(R.dimen.dp_30));    // 设置 marginBottom 属性
            hideConstraintSet.setAlpha(R.id.img_floating,0.5f);
            if (animated) { // 执行动画
                AutoTransition autoTransition = new AutoTransition();
                autoTransition.setDuration(500);
                autoTransition.setInterpolator(new AccelerateDecelerateInterpolator());
                TransitionManager.beginDelayedTransition(clFloating, autoTransition);
            }
            hideConstraintSet.applyTo(clFloating);
        }
    }

    /*************点击设置*****************/
    private Dialog dialog;
    private int typeDialog = -1;

    /**
     * 扫描跳转二维码界面
     */
    private void startZxing() {
        Intent intent = new Intent(getActivity(), CaptureActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SCAN);
    }

    /**
     * Implemented by the host so that intents aimed at MainActivity switch tabs instead of
     * starting a new activity; this fragment's intents carry target_fragment and the city extras.
     */
    public interface OnRequestTabSwitchListener {
        /**
         * 请求 MainActivity 切换其他 Tab
         */
        void onRequestTabSwitch(Intent intent);
    }

    /**
     * The host owns the back-to-top button. This fragment reports on scroll, show and hide, and
     * quickGotoTop resets it.
     */
    public interface OnRequestTabFunctionListener {
        /**
         * 请求显示回到顶部功能
         *
         * @param fragment   希望执行回到顶部功能的 Fragment
         * @param isEnabling 是否启用回到顶部功能
         */
        void shouldShowQuickTopButton(HomeFragment3 fragment, boolean isEnabling);
    }
}
