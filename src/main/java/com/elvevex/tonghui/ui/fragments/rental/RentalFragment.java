/*
 * Shows a rental car list that the user narrows by city, pickup and return times, text search,
 * sort order, price range, brand or series, store, and tags. Every filter is held in one
 * CarListSearchParam. Each UI path edits that object and then calls xrcCarList.requestData; on a
 * refresh, the list adapter feeds back the total, tag data and store data that the filter dialogs
 * read. The brand and store dialogs edit a copy, searchParamTemp, and preview result counts
 * through the fragment's own presenter, whose replies land in onSuccess; their confirm buttons
 * copy the chosen fields back. initView has to run first, since it creates searchParam, the option
 * lists and the adapters that every other path uses.
 */
package com.elvevex.tonghui.ui.fragments.rental;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.db.DataCacheMaker;
import com.elvevex.tonghui.model.been.IndexedData;
import com.elvevex.tonghui.model.entity.BaseDateInfo;
import com.elvevex.tonghui.model.entity.BrandAndAddreInfo;
import com.elvevex.tonghui.model.entity.CarBrandInfo;
import com.elvevex.tonghui.model.entity.CarCharInfo;
import com.elvevex.tonghui.model.entity.CarListInfo;
import com.elvevex.tonghui.model.entity.CarListSearchParam;
import com.elvevex.tonghui.model.entity.CarOrderByKey;
import com.elvevex.tonghui.model.entity.CarRecommendInfo;
import com.elvevex.tonghui.presenter.AppPresenter2;
import com.elvevex.tonghui.ui.activitys.testDrive.ApplyForCarActivity;
import com.elvevex.tonghui.ui.activitys.testDrive.CalendarSelectActivity2;
import com.elvevex.tonghui.ui.activitys.testDrive.CarDetailsActivity3;
import com.elvevex.tonghui.ui.activitys.testDrive.CarTagFilterActivity;
import com.elvevex.tonghui.ui.activitys.testDrive.SearchActivity2;
import com.elvevex.tonghui.ui.adapter.AddressAdapter;
import com.elvevex.tonghui.ui.adapter.AddressDetailAdapter;
import com.elvevex.tonghui.ui.adapter.BrandAdapter3;
import com.elvevex.tonghui.ui.adapter.BrandDetailAdapter3;
import com.elvevex.tonghui.ui.adapter.BrandTipAdapter3;
import com.elvevex.tonghui.ui.adapter.CarListAdapter;
import com.elvevex.tonghui.ui.adapter.CarOrderByAdapter;
import com.elvevex.tonghui.ui.adapter.CarTagAdapter;
import com.elvevex.tonghui.ui.fragments.BaseMainFragment;
import com.elvevex.tonghui.ui.view.AppView2;
import com.elvevex.tonghui.ui.view.BaseRecyclerViewHolder;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.CarBrandTypeConfig;
import com.elvevex.tonghui.utils.CarTypeUtil;
import com.elvevex.tonghui.utils.ClickProxy;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.DialogUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.StatusBarUtils;
import com.elvevex.tonghui.utils.StringFormat;
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.widget.CustomItemDecoration;
import com.elvevex.tonghui.widget.LinearLayoutManagerWrapperManager;
import com.elvevex.tonghui.widget.LoadingMoreRecyclerView;
import com.elvevex.tonghui.widget.wheelUtil.DateUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A fragment representing rental car.
 */
public class RentalFragment extends BaseMainFragment implements View.OnClickListener, AppView2 {

    /**
     * Extra keys shared by fragment arguments, pendingArgs and the result intents from the search
     * and tag screens; the same key names are read back in initView, onShowInMainActivity and
     * onActivityResult.
     */
    public static final String EXTRA_CITY_ID = "cityId";
    public static final String EXTRA_CITY_NAME = "cityName";
    public static final String EXTRA_SEARCH_KEY = "searchKey";
    public static final String EXTRA_RESET_SEARCH_PARAM = "resetSearchParam";
    /**
     * Carries tag ids as one comma-separated string in arguments, but as a string ArrayList in the
     * tag screen's result intent.
     */
    public static final String EXTRA_SELECTED_TAG_IDS = "selectedTagIds";
    /**
     * Request codes that route each screen's result to its branch in onActivityResult.
     */
    private static final int ACTIVITY_REQUEST_CODE_CAR_SEARCH = 1001;
    private static final int ACTIVITY_REQUEST_CODE_CAR_TAGS = 1002;
    private static final int REQUEST_CODE_CALENDAR = 1003;
    @BindView(R.id.image_mask)
    ImageView imageMask;
    @BindView(R.id.txt_car_main_pickup_time)
    TextView txtCarMainPickupTime;
    @BindView(R.id.txt_car_main_return_time)
    TextView txtCarMainReturnTime;
    @BindView(R.id.container_main_time)
    ConstraintLayout containerMainTime;
    @BindView(R.id.txt_car_list_filter_city_main)
    TextView txtCarListFilterCityMain;
    @BindView(R.id.txt_car_list_filter_city)
    TextView txtCarListFilterCity;
    @BindView(R.id.img_search_icon)
    ImageView imgSearchIcon;
    @BindView(R.id.txt_search_field)
    TextView txtSearchField;
    @BindView(R.id.img_search_clear)
    ImageView imgSearchClear;
    @BindView(R.id.container_time)
    View containerTime;
    @BindView(R.id.txt_car_pickup_time)
    TextView txtCarPickupTime;
    @BindView(R.id.txt_car_return_time)
    TextView txtCarReturnTime;
    @BindView(R.id.txt_car_filter_tags_title)
    TextView txtCarFilterTagsTitle;
    @BindView(R.id.txt_car_filter_order_by)
    TextView txtCarFilterOrderBy;
    @BindView(R.id.txt_car_filter_price)
    TextView txtCarFilterPrice;
    @BindView(R.id.txt_car_filter_model)
    TextView txtCarFilterModel;
    @BindView(R.id.txt_car_filter_shop)
    TextView txtCarFilterShop;
    @BindView(R.id.img_car_filter_tags_count)
    TextView txtCarFilterTagsCount;
    @BindView(R.id.rcv_car_tags)
    RecyclerView rcvCarTags;
    @BindView(R.id.img_car_filter_tags_none)
    ImageView imgCarFilterTagsNone;
    @BindView(R.id.xrc_car_list)
    LoadingMoreRecyclerView xrcCarList;
    @BindView(R.id.cl_toolbar_normal)
    ConstraintLayout clToolbarNormal;
    @BindView(R.id.cl_toolbar_collapsed)
    ConstraintLayout clToolbarCollapsed;
    @BindView(R.id.img_arrow_car_filter_order_by)
    ImageView imgArrowCarFilterOrderBy;
    @BindView(R.id.img_arrow_car_filter_price)
    ImageView imgArrowCarFilterPrice;
    @BindView(R.id.img_arrow_car_filter_model)
    ImageView imgArrowCarFilterModel;
    @BindView(R.id.img_arrow_car_filter_shop)
    ImageView imgArrowCarFilterShop;
    @BindView(R.id.cl_car_filters)
    ConstraintLayout clCarFilters;
    @BindView(R.id.cl_car_tags)
    ConstraintLayout clCarTags;
    @BindView(R.id.cl_car_list_filter_bar)
    ConstraintLayout clCarListFilterBar;
    @BindView(R.id.txt_car_list_title)
    TextView txtCarListTitle;
    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.tv_select_time)
    TextView tvSelectTime;
    /**
     * Wraps this fragment as the click listener for every clickable view set up in initView, so
     * clicks reach onClick through it.
     */
    private ClickProxy clickProxy;
    /**
     * Presenter bound to this fragment, so its replies arrive in onSuccess. Only the dialog
     * preview requests use it; the main list has its own presenter bound to xrcCarList.
     */
    private AppPresenter2<RentalFragment> presenter;
    private Gson gson;
    /**
     * Single source of truth for every filter sent with a list request; created in initView and
     * changed in place by each filter path.
     */
    private CarListSearchParam searchParam;
    private String cityId;
    private String cityName;
    /**
     * True while the app bar is fully collapsed and the status bar uses dark icons on white;
     * setStatusBarMode reapplies it.
     */
    private boolean isLightMode = false;
    /**
     * Kept as a field so the same listener instance can be removed in onDestroyView.
     */
    private final AppBarLayout.OnOffsetChangedListener offsetChangedListener =
            (appBarLayout, verticalOffset) -> onAppBarOffsetChanged(appBarLayout, verticalOffset);

    public static RentalFragment newInstance() {
        return new RentalFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rental;
    }

    @Override
    protected void setStatusBarMode() {
        // Restores the mode recorded by isLightMode after the base setup, so a collapsed toolbar
        // still gets a white status bar when the fragment is shown again.
        super.setStatusBarMode();
        if (isLightMode) {
            setStatusBarLightMode();
        } else {
            clearStatusBarLightMode();
        }
    }

    @Override
    public void onDestroyView() {
        // Removed before the base teardown, while appBarLayout still refers to this view;
        // otherwise the listener added in initView would keep calling onAppBarOffsetChanged for a
        // destroyed view.
        appBarLayout.removeOnOffsetChangedListener(offsetChangedListener);
        super.onDestroyView();
    }

    /**
     * initialize view /Controller/Presenter/Models
     */
    @Override
    protected void initView(View view) {
        super.initView(view);

        // Order matters below: searchParam and cityName must exist before updateViewByData,
        // initBaseData must fill orderByList and priceRangeList before updateViewByData looks them
        // up, and initCarList must install the list adapter before the final requestData.
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {

            initFakeStatusBar(view);

            presenter = new AppPresenter2<>(activity, this);
            gson = new Gson();
            clickProxy = new ClickProxy(this);

            searchParam = new CarListSearchParam();
            //获取最近一次定位信息
            String latitude = SharedPreferencesUtils.getString(activity, "cityInfo", "latitude", "31.1");
            // Starts from the last saved location and the pickup and return times stored by the
            // calendar branch of onActivityResult, which writes to the same preference slots; the
            // location falls back to fixed defaults.
            String longitude = SharedPreferencesUtils.getString(activity, "cityInfo", "longitude", "121.3");
            String workdayf = SharedPreferencesUtils.getString(activity, "", "", "");//获取上次选择时间
            String workdayt = SharedPreferencesUtils.getString(activity, "timeRental", "", "");

            searchParam.setLongitude(longitude);
            searchParam.setLatitude(latitude);
            searchParam.setWorkdayFrom(workdayf);
            searchParam.setWorkdayTo(workdayt);
            // 参数初始化
            if (getArguments() != null) {
                Bundle arguments = getArguments();

                // The reset runs after the search key is set and before the tag ids are applied,
                // so tags passed in the arguments survive it.
                searchParam.setCarSearchKey(arguments.getString(EXTRA_SEARCH_KEY, ""));

                if (arguments.getBoolean(EXTRA_RESET_SEARCH_PARAM, false)) {
                    searchParam.resetAll();
                }

                if (!TextUtils.isEmpty(arguments.getString(EXTRA_SELECTED_TAG_IDS, ""))) {
                    // Splits the comma-separated id string, for example "a,b" into the list [a,
                    // b]; an empty string skips this step and keeps the current tags.
                    List<String> tags = new ArrayList<>();
                    String[] selectedTags = arguments.getString(EXTRA_SELECTED_TAG_IDS, "").split(",");
                    Collections.addAll(tags, selectedTags);
                    searchParam.setTagList(tags);
                }
                cityId = arguments.getString(EXTRA_CITY_ID, "");
                cityName = arguments.getString(EXTRA_CITY_NAME, "");
            }

            // Used when there are no arguments or when they carry an empty city id or name: falls
            // back to the last located city stored under cityInfo, or to fixed defaults.
            if (TextUtils.isEmpty(cityId)) {
                //如果初始化的时候没有选择城市，则获取上次定位信息
                cityId = SharedPreferencesUtils.getString(activity, "cityInfo", "cityId", "3101");
            }
            if (TextUtils.isEmpty(cityName)) {
                //如果初始化的时候没有选择城市，则获取上次定位信息
                cityName = SharedPreferencesUtils.getString(activity, "cityInfo", "city", "上海市");
            }
            searchParam.setCityId(cityId);

            txtCarListFilterCityMain.setText(cityName);
            txtCarListFilterCity.setText(cityName);

            // Switches between the normal and collapsed toolbars as the user scrolls.
            appBarLayout.addOnOffsetChangedListener(offsetChangedListener);
            initBaseData();
            // Called before initCarTagList, so tagTop and tagGroups are still null and the tag
            // part of updateViewByData is skipped until the first refresh returns.
            updateViewByData();
            initCarList();
            initCarTagList();

            txtCarListFilterCityMain.setOnClickListener(clickProxy);
            txtCarListFilterCity.setOnClickListener(clickProxy);
            txtCarFilterTagsTitle.setOnClickListener(clickProxy);
            imgSearchIcon.setOnClickListener(clickProxy);
            imgSearchIcon.setOnClickListener(clickProxy);
            txtSearchField.setOnClickListener(clickProxy);
            imgSearchClear.setOnClickListener(clickProxy);

            txtCarFilterOrderBy.setOnClickListener(clickProxy);
            txtCarFilterPrice.setOnClickListener(clickProxy);
            txtCarFilterModel.setOnClickListener(clickProxy);
            txtCarFilterShop.setOnClickListener(clickProxy);
            containerMainTime.setOnClickListener(clickProxy);
            containerTime.setOnClickListener(clickProxy);

            // First load; the reply runs onRequestedDataLoaded, which fills tags, stores and the
            // total.
            xrcCarList.requestData();
        }
    }

    /**
     * Sizes the fake status bar view to the real status bar height by cloning the constraints of
     * the cl_root layout, overriding that one height and applying them back. It does nothing if
     * the activity is gone or the root is missing.
     */
    protected void initFakeStatusBar(View view) {
        Activity activity = getActivity();
        if (null == activity || activity.isFinishing()) {
            return;
        }

        ConstraintLayout container = view.findViewById(R.id.cl_root);
        if (null == container) {
            return;
        }
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(container);
        constraintSet.constrainHeight(R.id.fake_status_bar, StatusBarUtils.getStatusBarHeight(activity));
        constraintSet.applyTo(container);

        // Same gray that clearStatusBarLightMode uses, so the view starts in the expanded-toolbar
        // style.
        fakeStatusBar.setBackgroundColor(getResources().getColor(R.color.gray_34));
    }

    @Override
    public void onShowInMainActivity() {
        super.onShowInMainActivity();

        Activity activity = getActivity();
        if (null == activity || activity.isFinishing()) {
            return;
        }

        // Set by any change that affects results; only then are the views redrawn and the list
        // queried again, so showing the tab with nothing changed sends no request.
        boolean isNeedQuery = false;

        String workdayf = SharedPreferencesUtils.getString(getActivity(), "", "", "");//获取上次选择时间
        String workdayt = SharedPreferencesUtils.getString(getActivity(), "timeRental", "", "");
        // Times picked on another screen reach this fragment only through the preferences, so a
        // mismatch with searchParam means they changed while the fragment was hidden.
        if (!workdayf.equals(searchParam.getWorkdayFrom()) || !workdayt.equals(searchParam.getWorkdayTo())) {
            isNeedQuery = true;
            searchParam.setWorkdayFrom(workdayf);
            searchParam.setWorkdayTo(workdayt);
        }

        // 参数初始化
        if (null != pendingArgs) {

            // pendingArgs carries arguments delivered while the fragment was already built; it is
            // read once here and then cleared, so each set of arguments is applied a single time.
            String cityId = pendingArgs.getString(EXTRA_CITY_ID, "");
            String cityName = pendingArgs.getString(EXTRA_CITY_NAME, "");

            // The city name is updated only together with a different city id; a new name with the
            // same id is ignored.
            if (!cityId.equals(searchParam.getCityId())) {
                isNeedQuery = true;
                this.cityId = cityId;
                this.cityName = cityName;
                searchParam.setCityId(this.cityId);
            }

            String searchKey = pendingArgs.getString(EXTRA_SEARCH_KEY, "");
            if (!searchKey.equals(searchParam.getCarSearchKey())) {
                isNeedQuery = true;
                searchParam.setCarSearchKey(searchKey);
            }
            if (pendingArgs.getBoolean(EXTRA_RESET_SEARCH_PARAM, false)) {
                searchParam.resetAll();
                isNeedQuery = true;
            }
            // Tag ids are stored in searchParam here but do not set isNeedQuery on their own; they
            // go out with the next request.
            if (!TextUtils.isEmpty(pendingArgs.getString(EXTRA_SELECTED_TAG_IDS, ""))) {
                List<String> tags = new ArrayList<>();
                String[] selectedTags = pendingArgs.getString(EXTRA_SELECTED_TAG_IDS, "").split(",");
                Collections.addAll(tags, selectedTags);
                searchParam.setTagList(tags);
            }
            pendingArgs = null;
        }

        if (isNeedQuery) {
            updateViewByData();
            xrcCarList.requestData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The tag screen returns the full list of selected ids: the top tags and the tag groups
        // are re-marked from it, and the count badge and the query are updated to match.
        if (ACTIVITY_REQUEST_CODE_CAR_TAGS == requestCode) {
            if (Activity.RESULT_OK == resultCode && null != data) {
                // 重置选中标签
                List<String> tags = data.getStringArrayListExtra(EXTRA_SELECTED_TAG_IDS);

                resetSelectedTags(tags);
                carTopTagAdapter.notifyDataSetChanged();

                // 更新查询条件 重新查询列表
                searchParam.setTagList(tags);
                updateSelectedTagCount(tags.size());
                xrcCarList.requestData();
            }
        } else if (ACTIVITY_REQUEST_CODE_CAR_SEARCH == requestCode) {
            if (Activity.RESULT_OK == resultCode && null != data) {
                String searchContent = data.getStringExtra(EXTRA_SEARCH_KEY);
                // A non-empty search collapses the app bar without animation and drops any brand
                // or series filter, since a text search replaces the brand choice. An empty result
                // clears only the key.
                if (!TextUtils.isEmpty(searchContent)) {
                    appBarLayout.setExpanded(false, false);

                    txtSearchField.setText(searchContent);
                    imgSearchClear.setVisibility(View.VISIBLE);

                    searchParam.setBrandId("");
                    searchParam.setSeriesId("");
                    searchParam.setBrandSeries("");
                    searchParam.setCarSearchKey(searchContent);
                    xrcCarList.requestData();
                } else {
                    txtSearchField.setText("");
                    imgSearchClear.setVisibility(View.GONE);

                    searchParam.setCarSearchKey(searchContent);
                    xrcCarList.requestData();
                }
            }
        } else if (requestCode == REQUEST_CODE_CALENDAR) {
            // Runs whenever data is present; resultCode is not checked here.
            if (null != data) {
                String workdayf = StringUtil.nullToEmpty(data.getStringExtra("workdayf"));
                String workdayt = StringUtil.nullToEmpty(data.getStringExtra("workdayt"));

                searchParam.setWorkdayFrom(workdayf);
                searchParam.setWorkdayTo(workdayt);
                // Stored in the same preference slots that initView and onShowInMainActivity read,
                // so the next onShowInMainActivity finds no difference and does not query a second
                // time.
                SharedPreferencesUtils.saveString(getActivity(), "", "", workdayf);
                SharedPreferencesUtils.saveString(getActivity(), "timeRental", "", workdayt);
                updateViewByData();
                xrcCarList.requestData();
            }
        }
    }

    /**
     * implement the Click event for Views
     *
     * @param view view of the calling.
     */
    @Override
    public void onClick(View view) {
        // Reached through clickProxy. Paired view ids share one action: both city labels, the
        // search icon and the search field, and both time containers. Sort order and price share
        // the drop-down popup.
        switch (view.getId()) {
            case R.id.txt_car_list_filter_city:
            case R.id.txt_car_list_filter_city_main:
                showCitySelectDialog();
                break;

            case R.id.img_search_icon:
            case R.id.txt_search_field:
                gotoSearchActivity();
                break;

            case R.id.img_search_clear:
                clearSearchKey();
                break;

            case R.id.container_main_time:
            case R.id.container_time:
                gotoCalendarActivity();
                break;

            case R.id.txt_car_filter_tags_title:
                gotoCarTagFilterActivity();
                break;

            case R.id.txt_car_filter_order_by:
            case R.id.txt_car_filter_price:
                showDropDownDialog(((TextView) view));
                break;

            case R.id.txt_car_filter_model:
                showSeriesSelectDialog();
                break;

            case R.id.txt_car_filter_shop:
                showStoreSelectDialog();
                break;

            default:
        }
    }

    /**
     * Selected row in the brand list; row 0 means no brand, and that row sends an empty brand id
     * in the series click handler.
     */
    private int selectCarBrand = 0;
    /**
     * Selected row in the series list; -1 means none. Changing the brand resets it to -1.
     */
    private int selectCarShape = -1;

    /**
     * Confirm controls of the two dialogs; onSuccess writes the preview count into whichever of
     * them exists.
     */
    private TextView txtBrandConfirm;
    private Button btnStoreConfirm;

    /**
     * Shown and hidden only by the brand dialog's own buttons, because the dialog is made
     * non-cancelable.
     */
    private Dialog seriesSelectDialog;

    private List<CarBrandInfo> carBrandInfoList = new ArrayList<>();
    private List<CarBrandInfo.CarSeriesInfo> carSeriesInfoList = new ArrayList<>();
    private List<CarCharInfo> carCharInfoList = new ArrayList<>();
    private CarBrandTypeConfig carBrandTypeConfig;

    /**
     * Selected district row in the store dialog. Row 0 is the nearby-stores entry and row n maps
     * to stores[n-1], which is why the selection maps are sized stores.size() + 1.
     */
    private int selectAdd = 0;
    /**
     * Selected row in arrayListDetailAdd; -1 means no store.
     */
    private int selectAddShop = -1;
    private List<CarListInfo.DataBean.NearbystoresBean> nearByData = new ArrayList<>();
    private List<CarListInfo.DataBean.StoresBean.DistrictlistBean> stores = new ArrayList<>();
    private List<CarListInfo.DataBean.StoresBean.DistrictlistBean.StoreslistBean> districtlistBeans = new ArrayList<>();
    /**
     * Store rows shown in the store dialog, rebuilt by getAddShop with keys dis, storeid, address
     * and storename.
     */
    private List<Map<String, String>> arrayListDetailAdd = new ArrayList<>();
    /**
     * Selection flags for the district and store rows, rebuilt through BrandAndAddreInfo.setSelect
     * after every selection change.
     */
    private List<Map<String, Boolean>> mapSelectAdd = new ArrayList<>();
    private List<Map<String, Boolean>> mapSelectDetailAdd = new ArrayList<>();

    private PopupWindow popupWindow;

    @Override
    public void showMsg(String msg, int errorCode, String url) {

    }

    @Override
    public void onSuccess(String url, Object object) {
        // Only preview replies from requestCarListBackground come here, because the main list uses
        // a presenter bound to xrcCarList. For example, a total of 12 labels the confirm button
        // with the count 12, and a total of 0 shows the no-cars text instead.
        if ("service/deepdriving/api/m.car.list.php".equals(url)) {
            CarListInfo carListInfo = (CarListInfo) object;
            CarListInfo.DataBean data = carListInfo.getData();
            int total = data.getTotal();
            String sTemp;
            if (total == 0) {
                sTemp = "无可用车源";
            } else {
                sTemp = "显示" + total + "个车要试车源";
            }

            // Both buttons are null until their dialog has been opened once, and they keep their
            // last reference after the dialog closes.
            if (null != txtBrandConfirm) {
                txtBrandConfirm.setText(sTemp);
            }
            if (null != btnStoreConfirm) {
                btnStoreConfirm.setText(sTemp);
            }
        }
    }

    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The bar counts as collapsed only at the exact end of its scroll range; for example, with
        // a range of 300, only an offset of -300 shows the collapsed toolbar.
        if (Math.abs(verticalOffset) == appBarLayout.getTotalScrollRange()) {
            clToolbarNormal.setVisibility(View.GONE);
            clToolbarCollapsed.setVisibility(View.VISIBLE);
            // Applied on every offset callback while collapsed, but cleared only on the change
            // back, so an expanded bar does not clear the flags repeatedly.
            isLightMode = true;
            setStatusBarLightMode();
        } else {
            clToolbarNormal.setVisibility(View.VISIBLE);
            clToolbarCollapsed.setVisibility(View.GONE);
            if (isLightMode) {
                isLightMode = false;
                clearStatusBarLightMode();
            }
        }
    }

    private void setStatusBarLightMode() {
        Activity activity = getActivity();
        if (null == activity || activity.isFinishing()) {
            return;
        }

        // The light-status-bar flag, which gives dark icons, exists only from API 23, so older
        // versions change only the fake bar's color. The other UI flags are kept by OR-ing into
        // the current value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int uiFlags = activity.getWindow().getDecorView().getSystemUiVisibility();
            uiFlags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            activity.getWindow().getDecorView().setSystemUiVisibility(uiFlags);
        }

        fakeStatusBar.setBackgroundColor(getResources().getColor(R.color.white));
    }

    private void clearStatusBarLightMode() {
        Activity activity = getActivity();
        if (null == activity || activity.isFinishing()) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int uiFlags = activity.getWindow().getDecorView().getSystemUiVisibility();
            // Removes only the light-status-bar bit and leaves the other system UI flags
            // unchanged.
            uiFlags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            activity.getWindow().getDecorView().setSystemUiVisibility(uiFlags);
        }

        fakeStatusBar.setBackgroundColor(getResources().getColor(R.color.gray_34));
    }

    /**
     * Options of the two drop-downs. Each entry's from and to values are what updateViewByData
     * matches against searchParam, so a value outside these lists makes the lookups throw.
     */
    private List<CarOrderByKey> orderByList;
    private List<CarOrderByKey> priceRangeList;
    private List<BaseDateInfo.DataBean.CarbrandsBean> carbrands;
    private BaseDateInfo.DataBean.HotcarsBean hotcars;
    private List<BaseDateInfo.DataBean.CitylistBean> cityList;

    private void initBaseData() {
        // Sort codes go into searchParam's orders as each entry's from value; for example, picking
        // 价格最低 sends "3".
        orderByList = new ArrayList<>();
        orderByList.add(new CarOrderByKey("默认排序", "默认排序", "1", ""));
        orderByList.add(new CarOrderByKey("销量最高", "销量最高", "5", ""));
        orderByList.add(new CarOrderByKey("价格最低", "价格最低", "3", ""));
        orderByList.add(new CarOrderByKey("评价最高", "评价最高", "4", ""));
        orderByList.add(new CarOrderByKey("离我最近", "离我最近", "2", ""));

        priceRangeList = new ArrayList<>();
        // The unlimited entry has empty from and to values, matching a search param with no price
        // range set. Bounds are inclusive strings: 300~499 sends refPriceFrom "300" and refPriceTo
        // "499", and the top entry leaves to empty.
        priceRangeList.add(new CarOrderByKey("价格不限", "价格不限", "", ""));
        priceRangeList.add(new CarOrderByKey("300元/天以下", "0~300", "0", "299"));
        priceRangeList.add(new CarOrderByKey("300~499元/天", "300~499", "300", "499"));
        priceRangeList.add(new CarOrderByKey("500~699元/天", "500~699", "500", "699"));
        priceRangeList.add(new CarOrderByKey("700元/天以上", "700以上", "700", ""));

        // Brand, series, hot-car and city data come only from the cached base_data JSON. Without
        // it, the brand lists stay empty and cityList stays null, so the city dialog only shows a
        // toast.
        String baseDataCache = DataCacheMaker.get(getActivity(), "base_data");
        if (!TextUtils.isEmpty(baseDataCache)) {
            BaseDateInfo baseDateInfo = gson.fromJson(baseDataCache, BaseDateInfo.class);
            hotcars = baseDateInfo.getData().getHotcars();
            carbrands = baseDateInfo.getData().getCarbrands();
            // An empty city list from the cache leaves any earlier cityList in place.
            if (!baseDateInfo.getData().getCitylist().isEmpty()) {
                cityList = baseDateInfo.getData().getCitylist();
            }

            carBrandTypeConfig = new CarBrandTypeConfig(carbrands, hotcars);
            carCharInfoList.clear();
            carCharInfoList.addAll(carBrandTypeConfig.getCarCharInfos());
            // Builds the brand and series rows for the current selection (row 0 and no series at
            // start); the brand dialog later edits these same list instances in place.
            carBrandInfoList.addAll(carBrandTypeConfig.getBrandData(selectCarBrand, selectCarShape));
            carSeriesInfoList.addAll(carBrandTypeConfig.getSeriesData(carBrandInfoList, selectCarBrand));

            // Sizes the district selection flags to the district rows plus the nearby row at 0;
            // stores is still empty here, so this gives a single flag.
            BrandAndAddreInfo.setSelect(selectAdd, stores.size() + 1, mapSelectAdd);
        }
    }

    /**
     * Redraws every filter label from searchParam and cityName. It runs after any filter change
     * and after each list refresh, so the labels always follow the param, not the other way round.
     */
    private void updateViewByData() {
        txtCarListFilterCityMain.setText(cityName);
        txtCarListFilterCity.setText(cityName);
        if (!TextUtils.isEmpty(searchParam.getCarSearchKey())) {
            txtSearchField.setText(searchParam.getCarSearchKey());
            imgSearchClear.setVisibility(View.VISIBLE);
        } else {
            txtSearchField.setText("");
            imgSearchClear.setVisibility(View.GONE);
        }

        String selectTime;
        // Times are shown only when both ends are set; they are parsed as yyyy-MM-dd HH:mm and
        // formatted twice, once for the expanded header and once for the collapsed bar, and the
        // duration label is built from their difference.
        if (!TextUtils.isEmpty(searchParam.getWorkdayFrom()) && !TextUtils.isEmpty(searchParam.getWorkdayTo())) {
            Date from = DateUtils.parseDate(searchParam.getWorkdayFrom(), "yyyy-MM-dd HH:mm");
            Date to = DateUtils.parseDate(searchParam.getWorkdayTo(), "yyyy-MM-dd HH:mm");

            txtCarMainPickupTime.setText(DateUtils.getTransformString(from, "MM月dd日 HH:mm"));
            txtCarMainReturnTime.setText(DateUtils.getTransformString(to, "MM月dd日 HH:mm"));
            txtCarPickupTime.setText(DateUtils.getTransformString(from, "MM-dd HH:mm"));
            txtCarReturnTime.setText(DateUtils.getTransformString(to, "MM-dd HH:mm"));

            selectTime = StringUtil.getTimeDiff(DateUtils.timeDifference(to, from));
        } else {
            txtCarPickupTime.setText(R.string.pick_date);
            txtCarMainPickupTime.setText(R.string.pick_date);
            txtCarReturnTime.setText(R.string.return_date);
            txtCarMainReturnTime.setText(R.string.return_date);

            selectTime = "用车时长";
        }
        tvSelectTime.setText(selectTime);

        // Both lookups throw IllegalStateException if searchParam holds an order code or price
        // pair that is not in the lists built by initBaseData.
        txtCarFilterOrderBy.setText(getOrderBykeyFromOrderByList(searchParam.getOrders()).getShortTitle());
        txtCarFilterPrice.setText(getPriceRangeFromPriceRangeList(searchParam.getRefPriceFrom(), searchParam.getRefPriceTo()).getShortTitle());
        // Tag data exists only after the first refresh. Re-marking here is needed because each
        // refresh replaces tagTop and tagGroups with new objects that carry no selection.
        if (null != tagGroups && null != tagTop) {
            if (null != searchParam.getTagList()) {
                resetSelectedTags(searchParam.getTagList());
                updateSelectedTagCount(searchParam.getTagList().size());
            }
        }
        if (TextUtils.isEmpty(searchParam.getBrandSeries())) {
            txtCarFilterModel.setText("车型不限");
        } else {
            txtCarFilterModel.setText(searchParam.getBrandSeries());
        }
        if (TextUtils.isEmpty(searchParam.getDistrictStore())) {
            txtCarFilterShop.setText("门店不限");
        } else {
            txtCarFilterShop.setText(searchParam.getDistrictStore());
        }
    }

    /**
     * Linear search by sort code; for example, "5" returns the 销量最高 entry. Throws when nothing
     * matches, instead of returning null.
     */
    private CarOrderByKey getOrderBykeyFromOrderByList(String from) {
        for (CarOrderByKey orderby : orderByList) {
            if (orderby.getFrom().equals(from)) {
                return orderby;
            }
        }
        throw new IllegalStateException("Error setting in orderByList");
    }

    /**
     * Both bounds must match; for example, from "700" with to "" returns the top price entry,
     * while from "700" with to "999" matches nothing and throws.
     */
    private CarOrderByKey getPriceRangeFromPriceRangeList(String from, String to) {
        for (CarOrderByKey priceRange : priceRangeList) {
            if (priceRange.getFrom().equals(from) && priceRange.getTo().equals(to)) {
                return priceRange;
            }
        }
        throw new IllegalStateException("Error setting in priceRangeList");
    }

    private CarListAdapter carListAdapter;

    private void initCarList() {
        // The adapter is created once and reused, while the listeners and header are attached on
        // every call.
        if (null == carListAdapter) {
            carListAdapter = new CarListAdapter();
        }
        carListAdapter.setOnItemClickListener((holder, view, data) -> onCarListItemClick(holder, view, data));
        carListAdapter.setApplyForCarClickListener(() -> onApplyForCarClick());
        carListAdapter.setCarRecommendItemClickListener(data -> onCarRecommendItemClick(data));

        // Bound to xrcCarList rather than this fragment, so list replies go to the widget, which
        // passes them to onRequestedDataLoaded below and not to onSuccess.
        AppPresenter2 listPresenter = new AppPresenter2<>(getActivity(), xrcCarList);

        xrcCarList.setRecyclerViewAdapter(carListAdapter);
        xrcCarList.setEmptyDataText("");
        xrcCarList.setEmptyDataImage(0);
        xrcCarList.setRecyclerViewAdapter(carListAdapter);

        // header
        View header = View.inflate(getActivity(), R.layout.include_car_list_head, null);
        // The header shows the result total, which is set on each refresh through txtCarListTotal.
        header.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        txtCarListTotal = header.findViewById(R.id.txt_car_list_total);

        xrcCarList.addHeaderView(header);
        xrcCarList.setAdapter(new LoadingMoreRecyclerView.Adapter() {

            @Override
            public void onRequestListData() {
                RequestParams requestParams = new RequestParams(getActivity(), gson);
                requestParams.setRequestUrl("service/deepdriving/api/m.car.list.php");
                // Paging offset and page size come from the widget; every current filter is added
                // from searchParam, so any edit to searchParam takes effect on the next request.
                requestParams.addParam("prevrows", xrcCarList.getPreviousRow());
                requestParams.addParam("showrows", xrcCarList.getShowRows());
                requestParams.addParams(searchParam);
                listPresenter.doPost(requestParams, CarListInfo.class);
            }

            @SuppressWarnings("unchecked")
            @Override
            public List<? extends IndexedData> onRequestedDataLoaded(String method, Object response) {

                if (null != response) {
                    CarListInfo carsListinfo = (CarListInfo) response;
                    CarListInfo.DataBean listData = carsListinfo.getData();

                    // 刷新时更新总数、标签和门店数据
                    if (xrcCarList.getLoadingAction() == 1) {
                        // Loading action 1 is the refresh case, per the comment above. Only then
                        // are the total, tags, stores and recommendations replaced; later pages
                        // only append cars.
                        txtCarListTotal.setText(StringUtil.join("", Integer.toString(listData.getTotal()), "个车源"));

                        // Replaces the tag models; updateViewByData at the end of this block marks
                        // them again from searchParam's tag list.
                        tagTop = listData.getTagTop();
                        tagGroups = listData.getTagList();
                        carTopTagAdapter.setData(tagTop);

                        // Nearby stores and district stores are rebuilt from this first page. Only
                        // the first stores element's district list is used, and the selection maps
                        // are resized to the new row counts.
                        nearByData.clear();
                        if (listData.getNearbystores().size() > 0) {
                            mapSelectDetailAdd.clear();
                            nearByData.addAll(listData.getNearbystores());
                            BrandAndAddreInfo.setSelect(selectAddShop, arrayListDetailAdd.size(), mapSelectDetailAdd);
                            getAddShop();
                        }
                        stores.clear();
                        if (listData.getStores().size() > 0) {
                            stores.addAll(listData.getStores().get(0).getDistrictlist());
                        }
                        BrandAndAddreInfo.setSelect(selectAdd, stores.size() + 1, mapSelectAdd);
                        BrandAndAddreInfo.setSelect(selectAddShop, arrayListDetailAdd.size(), mapSelectDetailAdd);
                        getAddShop();

                        carListAdapter.setRecommendList(listData.getRecommendlist());

                        updateViewByData();
                    }

                    // The cars of this page go back to the widget, which adds them to
                    // carListAdapter; a null response returns null.
                    return carsListinfo.getData().getCarlist();
                } else {
                    return null;
                }
            }

        });
    }


    /**
     * Opens car details with the car, its store, the price (or "0.00" when empty) and the
     * currently selected times, so the detail screen uses the same period as the list.
     */
    private void onCarListItemClick(BaseRecyclerViewHolder holder, View view, CarListInfo.DataBean.CarlistBean data) {
        Intent intent = new Intent(getActivity(), CarDetailsActivity3.class);
        intent.putExtra("carid", data.getCarid());
        intent.putExtra("storeid", data.getStoreid());

        if (!TextUtils.isEmpty(data.getPrice())) {
            intent.putExtra("price", data.getPrice());
        } else {
            intent.putExtra("price", "0.00");
        }
        intent.putExtra("workdayf", searchParam.getWorkdayFrom());
        intent.putExtra("workdayt", searchParam.getWorkdayTo());
        ActivityUtil.getInstance().onNext(getActivity(), intent);
    }

    private void onApplyForCarClick() {
        ActivityUtil.getInstance().onNext(getActivity(), ApplyForCarActivity.class);
    }

    /**
     * Same as a list item, but without a store id, and the price is passed through even when
     * empty.
     */
    private void onCarRecommendItemClick(CarRecommendInfo.DataBean.CarlistBean data) {
        Intent intent = new Intent(getActivity(), CarDetailsActivity3.class);
        intent.putExtra("carid", data.getCarid());
        intent.putExtra("price", data.getPrice());
        intent.putExtra("workdayf", searchParam.getWorkdayFrom());
        intent.putExtra("workdayt", searchParam.getWorkdayTo());
        ActivityUtil.getInstance().onNext(getActivity(), intent);
    }


    private CarTagAdapter carTopTagAdapter;
    private TextView txtCarListTotal;
    private List<CarListInfo.Tag> tagTop;
    private List<CarListInfo.TagGroup> tagGroups;

    private void initCarTagList() {
        // Horizontal strip of top tags; clicks toggle a tag and query again through
        // onSelectedTagItemClick.
        carTopTagAdapter = new CarTagAdapter(2);
        carTopTagAdapter.setOnItemClickListener((holder, view, data) -> onSelectedTagItemClick(holder, view, data));

        rcvCarTags.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rcvCarTags.setHasFixedSize(true);

        // 设置分割线 相对分割线间距 边缘内间距
        CustomItemDecoration itemDecoration = new CustomItemDecoration(getActivity(), LinearLayoutManager.HORIZONTAL);
        itemDecoration.setEdgeEnd(getResources().getDimensionPixelOffset(R.dimen.dp_15));
        itemDecoration.setInset(getResources().getDimensionPixelOffset(R.dimen.dp_6));
        rcvCarTags.addItemDecoration(itemDecoration);

        rcvCarTags.setAdapter(carTopTagAdapter);
    }

    private void showCitySelectDialog() {
        // Uses the cached city list; when it is missing or empty only a toast is shown.
        if (null != cityList && !cityList.isEmpty()) {

            List<String> cityNmList = new ArrayList<>(cityList.size());
            for (int i = 0; i < cityList.size(); i++) {
                cityNmList.add(i, cityList.get(i).getCitynm());
            }

            // Pre-selects the current city by name; a name that is not in the list gives -1.
            int defaultValue = cityNmList.indexOf(cityName);
            DialogUtil mDialog = new DialogUtil(getActivity(), "city", true, cityNmList, false, defaultValue, -1, -1, -1, false, 0.45);
            mDialog.setOnItemClickListener((dialog, isClose, view) -> {
                if (!isClose) {
                    cityId = cityList.get(view.getCurrentItem()).getCityid();
                    cityName = cityList.get(view.getCurrentItem()).getCitynm();
                    //城市选择初始化数据
                    searchParam.setCityId(cityId);
                    // A new city keeps the chosen times but resets the other filters through
                    // resetExcludeWorkDays, since store and district choices belong to the old
                    // city.
                    searchParam.resetExcludeWorkDays();
                    updateViewByData();
                    xrcCarList.requestData();
                }
                mDialog.close();
            });
            mDialog.show();
        } else {
            Toast.makeText(getActivity(), "无可更多可选城市", Toast.LENGTH_SHORT).show();
        }

    }

    private void gotoSearchActivity() {
        Intent intent = new Intent(getActivity(), SearchActivity2.class);
        // The search screen returns its key through ACTIVITY_REQUEST_CODE_CAR_SEARCH, handled in
        // onActivityResult.
        intent.putExtra("REQUEST_FOR_RESULT", true);
        startActivityForResult(intent, ACTIVITY_REQUEST_CODE_CAR_SEARCH);
    }

    private void clearSearchKey() {
        txtSearchField.setText("");
        imgSearchClear.setVisibility(View.GONE);

        // 清空搜索条件
        searchParam.setCarSearchKey("");
        // Queries again with the key removed; the brand and series filters stay as they are.
        xrcCarList.requestData();
    }

    private void gotoCalendarActivity() {
        // Passes the current times so the calendar opens on them; the chosen range comes back
        // under the same extra names in onActivityResult.
        Intent intent = new Intent(getContext(), CalendarSelectActivity2.class);
        intent.putExtra("workdayf", searchParam.getWorkdayFrom());
        intent.putExtra("workdayt", searchParam.getWorkdayTo());
        intent.putExtra("sourece", 1);
        startActivityForResult(intent, REQUEST_CODE_CALENDAR);
    }

    private void gotoCarTagFilterActivity() {
        Intent intent = new Intent(getActivity(), CarTagFilterActivity.class);
        // Passes the current tag groups with their selection marks; this is null until the first
        // refresh has returned.
        intent.putExtra("tagGroups", (Serializable) tagGroups);
        startActivityForResult(intent, ACTIVITY_REQUEST_CODE_CAR_TAGS);
    }

    /**
     * Toggles a top tag, then mirrors the change into tagGroups. The selected ids are collected
     * from tagGroups only, so without the mirror step the tapped tag would not reach the query.
     */
    private void onSelectedTagItemClick(BaseRecyclerViewHolder holder, View view, CarListInfo.Tag data) {
        boolean select = !data.isSelected();
        data.setSelected(select);

        updateSelectedTag(data.getTagId(), select);

        carTopTagAdapter.notifyDataSetChanged();

        List<String> ids = getSelectedTagIds();
        updateSelectedTagCount(ids.size());

        searchParam.setTagList(ids);
        xrcCarList.requestData();
    }

    private void updateSelectedTag(String tagId, boolean select) {
        // Updates every tag with this id in every group, so a tag listed in more than one group
        // stays consistent.
        for (CarListInfo.TagGroup tagGroup : tagGroups) {
            List<CarListInfo.Tag> tags = tagGroup.getItemList();
            for (CarListInfo.Tag tag : tags) {
                if (tagId.equals(tag.getTagId())) {
                    tag.setSelected(select);
                }
            }
        }
    }

    /**
     * Marks exactly the tags whose ids are in ids and unmarks all others, in both the top strip
     * and the groups; for example, ids [7] selects every tag with id 7 and clears the rest.
     */
    private void resetSelectedTags(List<String> ids) {
        for (CarListInfo.Tag tag : tagTop) {
            tag.setSelected(ids.contains(tag.getTagId()));
        }

        for (CarListInfo.TagGroup tagGroup : tagGroups) {
            List<CarListInfo.Tag> tags = tagGroup.getItemList();
            for (CarListInfo.Tag tag : tags) {
                tag.setSelected(ids.contains(tag.getTagId()));
            }
        }
    }

    /**
     * Walks the groups in order, so a tag id that appears in two selected groups is collected
     * twice.
     */
    private List<String> getSelectedTagIds() {
        List<String> ids = new ArrayList<>();

        for (CarListInfo.TagGroup tagGroup : tagGroups) {
            List<CarListInfo.Tag> tags = tagGroup.getItemList();
            for (CarListInfo.Tag tag : tags) {
                if (tag.isSelected()) {
                    ids.add(tag.getTagId());
                }
            }
        }

        return ids;
    }

    private void updateSelectedTagCount(int count) {
        // Zero shows the empty icon instead of a count; any other value shows the number through
        // the format_int_to_string resource.
        if (count == 0) {
            imgCarFilterTagsNone.setVisibility(View.VISIBLE);
            txtCarFilterTagsCount.setVisibility(View.GONE);
        } else {
            imgCarFilterTagsNone.setVisibility(View.GONE);
            txtCarFilterTagsCount.setVisibility(View.VISIBLE);
            txtCarFilterTagsCount.setText(getResources().getString(R.string.format_int_to_string, count));
        }
    }


    /**
     * Highlights a filter title and its arrow while its selection is open, or restores the default style.
     *
     * @param view     filter title; other views are ignored.
     * @param selected <code>true</code> for the highlighted style, <code>false</code> for the default style.
     */
    private void changeByDropDown(TextView view, boolean selected) {
        ImageView arrow = null;
        switch (view.getId()) {
            case R.id.txt_car_filter_order_by:
                arrow = imgArrowCarFilterOrderBy;
                break;
            case R.id.txt_car_filter_price:
                arrow = imgArrowCarFilterPrice;
                break;
            case R.id.txt_car_filter_model:
                arrow = imgArrowCarFilterModel;
                break;
            case R.id.txt_car_filter_shop:
                arrow = imgArrowCarFilterShop;
                break;
        }
        if (arrow == null) {
            return;
        }

        if (!selected) {
            view.setTextColor(getResources().getColor(R.color.gray_393d3f));
            arrow.setSelected(false);
        } else {
            view.setTextColor(getResources().getColor(R.color.yellow_ccba85));
            arrow.setSelected(true);
        }
    }

    /**
     * Marks as selected the entries whose short title equals the label now shown, so the popup
     * opens with the current choice checked; for example, a label 销量最高 checks that entry only.
     */
    private void resetCarOrderByKeyList(List<CarOrderByKey> lstCarOrderByKey, String selectedTitle) {
        for (CarOrderByKey key : lstCarOrderByKey) {
            key.setSelected(key.getShortTitle().equals(selectedTitle));
        }
    }

    private void showDropDownDialog(TextView target) {
        // Highlighted first and restored by the mask click, the item click or the dismiss
        // listener, so every way of closing the popup resets the style.
        changeByDropDown(target, true);

        List<CarOrderByKey> selections;
        if (target == txtCarFilterOrderBy) {
            String selectedTitle = target.getText().toString();
            resetCarOrderByKeyList(orderByList, selectedTitle);
            selections = orderByList;
        } else if (target == txtCarFilterPrice) {
            String selectedTitle = target.getText().toString();
            resetCarOrderByKeyList(priceRangeList, selectedTitle);
            selections = priceRangeList;
        } else {
            return;
        }

        View popupView = View.inflate(getActivity(), R.layout.popup_single_select_list, null);
        // The mask covers the area below the list; tapping it closes without changing any filter.
        // The field is cleared so no later code holds a closed popup.
        popupView.findViewById(R.id.v_mask).setOnClickListener((View view) -> {
            changeByDropDown(target, false);
            popupWindow.dismiss();
            popupWindow = null;
        });

        RecyclerView rcvSingle = popupView.findViewById(R.id.rcv_single_select);
        rcvSingle.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rcvSingle.setHasFixedSize(true);

        // 设置分割线 相对分割线间距 边缘内间距
        CustomItemDecoration itemDecoration = new CustomItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
        itemDecoration.setEdgeEnd(getResources().getDimensionPixelOffset(R.dimen.dp_10));
        rcvSingle.addItemDecoration(itemDecoration);
        CarOrderByAdapter singleSelectAdapter = new CarOrderByAdapter();
        singleSelectAdapter.setData(selections);
        // Marks the tapped entry as the only selected one, shows its short title, writes its
        // values into searchParam and queries again. Sort order uses only from; price uses both
        // from and to.
        singleSelectAdapter.setOnItemClickListener((parent, holder, data) -> {
            for (CarOrderByKey key : selections) {
                key.setSelected(data == key);
            }

            singleSelectAdapter.notifyDataSetChanged();

            target.setText(data.getShortTitle());

            changeByDropDown(target, false);

            if (target == txtCarFilterOrderBy) {
                searchParam.setOrders(data.getFrom());
            } else if (target == txtCarFilterPrice) {
                searchParam.setRefPriceFrom(data.getFrom());
                searchParam.setRefPriceTo(data.getTo());
            }

            xrcCarList.requestData();

            popupWindow.dismiss();
            popupWindow = null;
        });
        rcvSingle.setAdapter(singleSelectAdapter);

        // Height runs from the bottom of the filter bar to the bottom of the screen; for example,
        // with a 2000 px screen, the bar at y 400 and 100 px tall, the popup is 1500 px.
        int[] dropDownViewLoc = new int[2];
        clCarFilters.getLocationOnScreen(dropDownViewLoc);
        int screenHeight = CommonUtil.getScreenHeight(getActivity());

        int popupHeight = screenHeight - (dropDownViewLoc[1] + clCarFilters.getHeight());
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, popupHeight, true);
        popupWindow.setBackgroundDrawable(null); // 设置点击外部能消失 背景点击无效果就可以
        popupWindow.setOnDismissListener(() -> changeByDropDown(target, false));

        popupWindow.showAsDropDown(clCarFilters, 0, 0, Gravity.NO_GRAVITY);
    }

    /**
     * Working copy shared by the brand and store dialogs. Each dialog replaces it when it opens,
     * and requestCarListBackground reads it, so a preview always reflects the dialog that is open.
     */
    private CarListSearchParam searchParamTemp;

    private void showSeriesSelectDialog() {

        // The brand picker edits a copy of searchParam with the search key cleared.
        // Taps only preview counts through requestCarListBackground. The confirm button writes
        // brand, series and label back and clears the search key, since a brand choice and a text
        // search are not kept together.
        searchParamTemp = new CarListSearchParam(searchParam);
        // The dialog shares the brand and series lists and the selection indexes with the
        // fragment, so the marks chosen last time are still shown when it opens again.
        searchParamTemp.setCarSearchKey("");
        changeByDropDown(txtCarFilterModel, true);
        BrandAdapter3 adapterBrand = new BrandAdapter3(getActivity(), carBrandInfoList);
        BrandDetailAdapter3 adapterBrandDetail = new BrandDetailAdapter3(getActivity(), carSeriesInfoList);
        BrandTipAdapter3 adapterCharDetail = new BrandTipAdapter3(getActivity(), carCharInfoList);

        final View view = View.inflate(getActivity(), R.layout.brand_item_2, null);
        TextView textCall = view.findViewById(R.id.tv_title_dialog);
        textCall.setText(R.string.select_brand);
        TextView canselTv = view.findViewById(R.id.tv_clear_dialog);
        XRecyclerView recyclerView = view.findViewById(R.id.rcv_brand_detail);
        ListView listview = view.findViewById(R.id.rcv_brand);
        XRecyclerView recyclerViewBrandInfo = view.findViewById(R.id.rcv_brand_tip);
        recyclerViewBrandInfo.setVisibility(View.VISIBLE);
        txtBrandConfirm = view.findViewById(R.id.btn_brand_dialog);
        txtBrandConfirm.setOnClickListener(v -> {
            seriesSelectDialog.dismiss();
            imageMask.setVisibility(View.GONE);
            changeByDropDown(txtCarFilterModel, false);
            searchParam.setBrandId(searchParamTemp.getBrandId());
            searchParam.setSeriesId(searchParamTemp.getSeriesId());
            searchParam.setBrandSeries(searchParamTemp.getBrandSeries());
            searchParam.setCarSearchKey("");
            xrcCarList.requestData();
        });

        TextView close = view.findViewById(R.id.tv_back_dialog);
        close.setOnClickListener(v -> {
            seriesSelectDialog.dismiss();
            imageMask.setVisibility(View.GONE);
            changeByDropDown(txtCarFilterModel, false);
        });

        // The clear button is enabled only when a brand or a series is selected.
        if (selectCarBrand == 0 && selectCarShape == -1) {
            setSeriesSelectDialogClearable(canselTv, false);
        } else {
            setSeriesSelectDialogClearable(canselTv, true);
        }
        canselTv.setOnClickListener(new RentalSeriesClickListener(this, canselTv, listview, adapterBrand, adapterBrandDetail));

        listview.setAdapter(adapterBrand);
        listview.setSelection(selectCarBrand);
        // Rows are headings when their name passes StringFormat.setL and is shorter than two
        // characters, or when the row is 热门品牌; because && binds before ||, either case returns
        // without a change.
        listview.setOnItemClickListener((AdapterView<?> parent, View itemView, int position, long id) -> {
            //根据首字母进行定位，越过规则不作响应
            if (StringFormat.setL(carBrandInfoList.get(position).getBrandNm()) && carBrandInfoList.get(position).getBrandNm().length() < 2 ||
                    carBrandInfoList.get(position).getBrandNm().equals("热门品牌")) {
                return;
            }

            //恢复原有状态label为unSelected,同时index=selectCarBrand的label设为selected
            if (selectCarBrand != position) {
                // The old series mark and the old brand mark are cleared using the previous
                // indexes before selectCarBrand changes; reversing the order would unmark the
                // wrong rows.
                carBrandTypeConfig.setCarSeriesSelectInfos(carSeriesInfoList, selectCarShape, -1);
                carBrandTypeConfig.setCarBrandSelectInfos(carBrandInfoList, selectCarBrand, position);
                selectCarBrand = position;
                selectCarShape = -1;
                adapterBrand.notifyDataSetChanged();
                //清空按钮
                if (selectCarBrand != 0) {
                    setSeriesSelectDialogClearable(canselTv, true);
                } else { //=0
                    if (selectCarShape == -1) {
                        setSeriesSelectDialogClearable(canselTv, false);
                    }
                }
                //series
                carSeriesInfoList.clear();
                // The series list is rebuilt in place for the new brand, so adapterBrandDetail
                // sees the new rows after notify.
                carSeriesInfoList.addAll(carBrandTypeConfig.getSeriesData(carBrandInfoList, selectCarBrand));
                adapterBrandDetail.notifyDataSetChanged();

                // A brand choice previews with no series and the brand name as label; the live
                // searchParam stays untouched until confirm.
                searchParamTemp.setBrandId(carBrandInfoList.get(selectCarBrand).getBrandId());
                searchParamTemp.setSeriesId("");
                searchParamTemp.setBrandSeries(carBrandInfoList.get(selectCarBrand).getBrandNm());

                requestCarListBackground();
            }
        });

        recyclerView.setLayoutManager(
                new LinearLayoutManagerWrapperManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLoadingMoreProgressStyle(25);
        recyclerView.setRefreshProgressStyle(25);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setAdapter(adapterBrandDetail);
        adapterBrandDetail.setOnItemClickListener((parent, position) -> {
            // Row 0 of the series list does not select anything, and tapping the selected series
            // again sends no request.
            if (position == 0) {
                return;
            }
            if (selectCarShape == position) {
                return;
            }
            //数据修改处理
            carBrandTypeConfig.setCarSeriesSelectInfos(carSeriesInfoList, selectCarShape, position);
            // The new index is stored after setCarSeriesSelectInfos, because that call needs the
            // previous index to clear the old mark.
            adapterBrandDetail.notifyDataSetChanged();
            selectCarShape = position;
            //清空按钮
            if (selectCarShape != -1) {
                setSeriesSelectDialogClearable(canselTv, true);
            }

            // With brand row 0 the brand id is sent empty, so the series alone filters the
            // preview.
            searchParamTemp.setBrandId((selectCarBrand == 0) ? "" : carBrandInfoList.get(selectCarBrand).getBrandId());
            searchParamTemp.setSeriesId(carSeriesInfoList.get(selectCarShape).getSeriesId());
            searchParamTemp.setBrandSeries(carSeriesInfoList.get(selectCarShape).getSeriesNm());

            requestCarListBackground();
        });

        recyclerViewBrandInfo.setLayoutManager(
                new LinearLayoutManagerWrapperManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerViewBrandInfo.setHasFixedSize(true);
        recyclerViewBrandInfo.setLoadingMoreProgressStyle(25);
        recyclerViewBrandInfo.setRefreshProgressStyle(25);
        recyclerViewBrandInfo.setPullRefreshEnabled(false);
        recyclerViewBrandInfo.setLoadingMoreEnabled(false);
        recyclerViewBrandInfo.setAdapter(adapterCharDetail);
        adapterCharDetail.setOnItemClickListener((parent, position) -> {
            // The letter index scrolls the brand list: the first entry goes to the top, and others
            // jump to the brand row whose name equals that letter, which getPosition finds.
            if (position == 0) {
                listview.setSelection(0);
            } else {
                listview.setSelection(getPosition(carCharInfoList.get(position).getCarChar()));
            }
        });

        seriesSelectDialog = CarTypeUtil.showInfo(view, seriesSelectDialog, getActivity(), 0.9025);
        // Not cancelable, so only the close and confirm buttons dismiss it, and both also hide
        // imageMask and restore the filter title.
        seriesSelectDialog.setCanceledOnTouchOutside(false);
        seriesSelectDialog.setCancelable(false);
        imageMask.setVisibility(View.VISIBLE);
    }

    /**
     * Clear button of the brand dialog: resets the brand to row 0 and the series to none, and
     * clears the brand and series of the copy that the confirm button writes back.
     */
    void onSeriesDialogClearClick(TextView canselTv, ListView listview, BrandAdapter3 adapterBrand,
                                  BrandDetailAdapter3 adapterBrandDetail, View v) {
        // Old marks are cleared with the current indexes before they are reset to 0 and -1, then
        // the series rows are rebuilt for row 0. The confirm label goes back to the plain text
        // because no preview is sent for the cleared state.
        setSeriesSelectDialogClearable(canselTv, false);
        //recovery
        carBrandTypeConfig.setCarBrandSelectInfos(carBrandInfoList, selectCarBrand, 0);
        selectCarBrand = 0;
        carBrandTypeConfig.setCarSeriesSelectInfos(carSeriesInfoList, selectCarShape, -1);
        selectCarShape = -1;
        carSeriesInfoList.clear();
        carSeriesInfoList.addAll(carBrandTypeConfig.getSeriesData(carBrandInfoList, selectCarBrand));
        //update UI
        listview.setSelection(selectCarBrand);
        adapterBrand.notifyDataSetChanged();
        adapterBrandDetail.notifyDataSetChanged();

        searchParamTemp.setBrandId("");
        searchParamTemp.setSeriesId("");
        searchParamTemp.setBrandSeries("");
        txtBrandConfirm.setText("确定");
    }

    /**
     * Enabled state and color change together: gold and clickable, or gray and disabled.
     */
    private void setSeriesSelectDialogClearable(TextView tv, boolean bClear) {
        if (bClear) {
            tv.setTextColor(getResources().getColor(R.color.gold_cdb8));
            tv.setEnabled(true);
        } else {
            tv.setTextColor(getResources().getColor(R.color.gray_9ca2));
            tv.setEnabled(false);
        }
    }

    /**
     * Index of the first brand row with exactly this name, or -1 when there is none.
     */
    private int getPosition(String s) {
        for (int i = 0; i < carBrandInfoList.size(); i++) {
            if (carBrandInfoList.get(i).getBrandNm().equals(s)) {
                return i;
            }
        }
        return -1;
    }

    private void showStoreSelectDialog() {

        // Starts the copy with no district or store, so previews in this dialog begin without a
        // store filter even when one is confirmed in searchParam.
        searchParamTemp = new CarListSearchParam(searchParam);
        searchParamTemp.setDistrictId("");
        searchParamTemp.setStoreId("");
        searchParamTemp.setDistrictStore("");
        changeByDropDown(txtCarFilterShop, true);
        AddressAdapter adapterAdd = new AddressAdapter(getActivity(), stores, mapSelectAdd, false);
        AddressDetailAdapter adapterAddDetail = new AddressDetailAdapter(getActivity(), arrayListDetailAdd, mapSelectDetailAdd);

        final View view = View.inflate(getActivity(), R.layout.address_select_item_2, null);
        XRecyclerView recyclerViewAdd = view.findViewById(R.id.rcv_add);
        XRecyclerView recyclerViewAddDetail = view.findViewById(R.id.rcv_add_detail);
        TextView textCall = view.findViewById(R.id.tv_title_dialog);
        textCall.setText(R.string.select_shop);
        TextView canselTv = view.findViewById(R.id.tv_clear_dialog);

        setStoreSelectDialogClearable(canselTv, false);
        btnStoreConfirm = view.findViewById(R.id.btn_show_car_result);
        // Confirm copies only district, store and label back to searchParam, then queries again.
        btnStoreConfirm.setOnClickListener(v -> {
            storeSelectDialog.dismiss();
            imageMask.setVisibility(View.GONE);
            changeByDropDown(txtCarFilterShop, false);
            //final search
            searchParam.setDistrictId(searchParamTemp.getDistrictId());
            searchParam.setStoreId(searchParamTemp.getStoreId());
            searchParam.setDistrictStore(searchParamTemp.getDistrictStore());
            xrcCarList.requestData();
        });

        TextView close = view.findViewById(R.id.tv_back_dialog);
        close.setOnClickListener(v -> {
            storeSelectDialog.dismiss();
            imageMask.setVisibility(View.GONE);
            changeByDropDown(txtCarFilterShop, false);
        });

        // Clearable when a district other than the nearby row, or any store, is selected.
        if (selectAdd != 0) {
            setStoreSelectDialogClearable(canselTv, true);
        } else if (selectAddShop > -1) {
            setStoreSelectDialogClearable(canselTv, true);
        } else {
            setStoreSelectDialogClearable(canselTv, false);
        }
        // Clear returns to the nearby row with no store, rebuilds the store rows for it and
        // empties the copy's store fields; no preview is sent, so the button shows the plain
        // confirm text.
        canselTv.setOnClickListener(v -> {
            selectAdd = 0;
            selectAddShop = -1;
            BrandAndAddreInfo.setSelect(selectAdd, stores.size() + 1, mapSelectAdd);
            setStoreSelectDialogClearable(canselTv, false);
            districtlistBeans.clear();
            getAddShop();
            BrandAndAddreInfo.setSelect(selectAddShop, arrayListDetailAdd.size(), mapSelectDetailAdd);
            adapterAdd.notifyDataSetChanged();
            adapterAddDetail.notifyDataSetChanged();

            searchParamTemp.setDistrictId("");
            searchParamTemp.setStoreId("");
            searchParamTemp.setDistrictStore("");
            btnStoreConfirm.setText("确定");
        });

        recyclerViewAdd.setLayoutManager(
                new LinearLayoutManagerWrapperManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerViewAdd.setHasFixedSize(true);
        recyclerViewAdd.setLoadingMoreProgressStyle(25);
        recyclerViewAdd.setRefreshProgressStyle(25);
        recyclerViewAdd.setPullRefreshEnabled(false);
        recyclerViewAdd.setLoadingMoreEnabled(false);
        recyclerViewAdd.setAdapter(adapterAdd);
        adapterAdd.setOnItemClickListener((parent, position) -> {
            // Picking a district clears any store choice. Row 0 loads the nearby stores and sends
            // district id "0" with the nearby label; row n loads stores[n-1]'s store list and its
            // id and name.
            if (selectAdd == position) {
                return;
            }
            selectAdd = position;
            BrandAndAddreInfo.setSelect(selectAdd, stores.size() + 1, mapSelectAdd);
            adapterAdd.notifyDataSetChanged();

            districtlistBeans.clear();
            selectAddShop = -1;
            if (position != 0) {
                setStoreSelectDialogClearable(canselTv, true);
                districtlistBeans.addAll(stores.get(selectAdd - 1).getStoreslist());
                getAddShop();
                BrandAndAddreInfo.setSelect(selectAddShop, arrayListDetailAdd.size(), mapSelectDetailAdd);
                searchParamTemp.setDistrictId(stores.get(selectAdd - 1).getDistrictid());
                searchParamTemp.setStoreId("");
                searchParamTemp.setDistrictStore(stores.get(selectAdd - 1).getDistrictnm());
            } else {
                setStoreSelectDialogClearable(canselTv, false);
                getAddShop();
                BrandAndAddreInfo.setSelect(selectAddShop, arrayListDetailAdd.size(), mapSelectDetailAdd);

                searchParamTemp.setDistrictId("0");
                searchParamTemp.setStoreId("");
                searchParamTemp.setDistrictStore("附近门店");
            }
            adapterAddDetail.notifyDataSetChanged();

            requestCarListBackground();
        });
        recyclerViewAddDetail.setLayoutManager(new LinearLayoutManagerWrapperManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerViewAddDetail.setHasFixedSize(true);
        recyclerViewAddDetail.setLoadingMoreProgressStyle(25);
        recyclerViewAddDetail.setRefreshProgressStyle(25);
        recyclerViewAddDetail.setPullRefreshEnabled(false);
        recyclerViewAddDetail.setLoadingMoreEnabled(false);
        recyclerViewAddDetail.setAdapter(adapterAddDetail);
        adapterAddDetail.setOnItemClickListener((parent, position) -> {
            // -1 is ignored, along with a tap on the store already selected. The store's id and
            // name come from the row map built by getAddShop, while the copy keeps the district
            // id.
            if (selectAddShop == position || position == -1) {
                return;
            }
            setStoreSelectDialogClearable(canselTv, true);
            selectAddShop = position;
            BrandAndAddreInfo.setSelect(selectAddShop, arrayListDetailAdd.size(), mapSelectDetailAdd);
            searchParamTemp.setStoreId(arrayListDetailAdd.get(position).get("storeid"));
            searchParamTemp.setDistrictStore(arrayListDetailAdd.get(position).get("storename"));
            adapterAddDetail.notifyDataSetChanged();

            requestCarListBackground();
        });

        // Same non-cancelable setup as the brand dialog; only its own buttons close it and hide
        // the mask.
        storeSelectDialog = CarTypeUtil.showInfo(view, storeSelectDialog, getActivity(), 0.9025);
        storeSelectDialog.setCanceledOnTouchOutside(false);
        storeSelectDialog.setCancelable(false);
        imageMask.setVisibility(View.VISIBLE);
    }

    private void setStoreSelectDialogClearable(TextView tv, boolean bClear) {
        if (bClear) {
            tv.setTextColor(getResources().getColor(R.color.gold_cdb8));
            tv.setEnabled(true);
        } else {
            tv.setTextColor(getResources().getColor(R.color.gray_9ca2));
            tv.setEnabled(false);
        }
    }

    private Dialog storeSelectDialog;

    /**
     * Rebuilds the store rows for the selected district: nearby stores when selectAdd is 0, with
     * distance shown in km (a distance of 1.2 gives 1.2km), otherwise districtlistBeans with an
     * empty distance.
     */
    private void getAddShop() {
        arrayListDetailAdd.clear();
        if (selectAdd == 0) {
            try {
                for (int i = 0; i < nearByData.size(); i++) {

                    HashMap<String, String> maps = new HashMap<>();
                    maps.put("dis", nearByData.get(i).getDistance() + "km");
                    maps.put("storeid", nearByData.get(i).getStoreid());
                    maps.put("address", nearByData.get(i).getAddress());
                    maps.put("storename", nearByData.get(i).getStorename());

                    arrayListDetailAdd.add(i, maps);
                }
            } catch (Exception e) {
            }


        } else {
            for (int i = 0; i < districtlistBeans.size(); i++) {
                Map<String, String> maps = new HashMap<>();
                maps.put("storeid", districtlistBeans.get(i).getStoreid());
                maps.put("address", districtlistBeans.get(i).getAddress());
                maps.put("storename", districtlistBeans.get(i).getStorename());
                maps.put("dis", "");
                arrayListDetailAdd.add(i, maps);
            }
        }
    }

    /**
     * Asks for one row from offset 0 with the dialog's copy of the filters; only the total in the
     * reply matters, and onSuccess turns it into the confirm label. searchParamTemp must have been
     * created by an open dialog first.
     */
    private void requestCarListBackground() {
        RequestParams requestParams = new RequestParams(getActivity(), gson);
        requestParams.setRequestUrl("service/deepdriving/api/m.car.list.php");
        requestParams.addParam("prevrows", "0");
        requestParams.addParam("showrows", "1");
        requestParams.addParams(searchParamTemp);
        presenter.doPost(requestParams, CarListInfo.class, false);
    }

}
