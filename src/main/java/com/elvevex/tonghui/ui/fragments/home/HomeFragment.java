/*
 * Drives the app's home screen: a banner and a block list loaded from the server, a city picker, a
 * phone button, a QR scanner and a popup of brand and series lists for picking a car. Startup runs
 * as a chain of posts: a base-data check, then the base data itself (from the server or from the
 * cache), then the home page for the chosen city. Every request goes through one AppPresenter, and
 * each one first sets postMode. onSuccess reads postMode to choose the parser, so each response is
 * handled by the mode that was set most recently. The brand popup keeps its rows in arrayList,
 * arrayListDetail and arrayListTip, and its selection in selectCarBrand and selectCarShape;
 * setDataInfo, setBranDetail and setHotCarTip rebuild these from carbrands and hotcars.
 */
package com.elvevex.tonghui.ui.fragments.home;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.TonghuiApp;
import com.elvevex.tonghui.config.Constant;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.db.DataCacheMaker;
import com.elvevex.tonghui.model.entity.BaseCheckInfo;
import com.elvevex.tonghui.model.entity.BaseDateInfo;
import com.elvevex.tonghui.model.entity.BrandAndAddreInfo;
import com.elvevex.tonghui.model.entity.HomeInfo;
import com.elvevex.tonghui.model.entity.ScanInfo;
import com.elvevex.tonghui.presenter.AppPresenter;
import com.elvevex.tonghui.ui.activitys.WXWebActivity2;
import com.elvevex.tonghui.ui.activitys.financeBuy.FinancialPlanActivity;
import com.elvevex.tonghui.ui.activitys.financeBuy.SelectBrandActivity;
import com.elvevex.tonghui.ui.activitys.login_register.LoginVerActivity;
import com.elvevex.tonghui.ui.activitys.nobleDrive.StartActivity;
import com.elvevex.tonghui.ui.activitys.personal.PayCardActivity;
import com.elvevex.tonghui.ui.activitys.store.StoreHomeActivity;
import com.elvevex.tonghui.ui.activitys.testDrive.CarDetailsActivity;
import com.elvevex.tonghui.ui.activitys.testDrive.CarShowActivity;
import com.elvevex.tonghui.ui.activitys.testDrive.SearchActivity;
import com.elvevex.tonghui.ui.adapter.BrandAdapter;
import com.elvevex.tonghui.ui.adapter.BrandDetailAdapter;
import com.elvevex.tonghui.ui.adapter.BrandTipAdapter;
import com.elvevex.tonghui.ui.adapter.BuyCarlHomeAdapter;
import com.elvevex.tonghui.ui.adapter.ChannelHomeAdapter;
import com.elvevex.tonghui.ui.adapter.HomeContentAdapter;
import com.elvevex.tonghui.ui.adapter.HomeRecommendAdapter;
import com.elvevex.tonghui.ui.view.AppView;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.AppUtil;
import com.elvevex.tonghui.utils.CarTypeUtil;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.DialogUtil;
import com.elvevex.tonghui.utils.DownloadUtils;
import com.elvevex.tonghui.utils.LogUtil;
import com.elvevex.tonghui.utils.PermissionUtils;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.StringFormat;
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.utils.httpUtils.BaseModel;
import com.elvevex.tonghui.widget.GlideImageLoader;
import com.elvevex.tonghui.widget.LinearLayoutManagerWrapperManager;
import com.elvevex.tonghui.widget.wheelUtil.WheelWeekMain;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment extends Fragment implements View.OnClickListener, AppView {
    /**
     * Request code for the scanner activity; onActivityResult handles only results that carry this
     * code.
     */
    private static final int REQUEST_CODE = 1;
    @BindView(R.id.rela_select_city)
    LinearLayout relaSelectCity;
    @BindView(R.id.image_scan)
    ImageView imageScan;
    @BindView(R.id.btn_cell)
    Button btn_cell;
    /**
     * dialog is the brand popup from showInfo, and dialog_update is the update prompt built in
     * show(); each is set back to null when it is dismissed.
     */
    private Dialog dialog, dialog_update;
    private View mView;
    private Unbinder unbinder;
    private View headView;
    private Banner image_banner_home;
    @BindView(R.id.image_select_city)
    ImageView imageSelectCity;
    @BindView(R.id.text_city)
    TextView textCity;
    @BindView(R.id.text_into_search)
    TextView textIntoSearch;
    @BindView(R.id.image_home)
    ImageView imageZ;
    private TextView text_into_search;
    private ImageView image_popu_back;
    private TextView text_pupu_clear, text_show_info_car;
    /**
     * Payload of the last scan response; it is read only in the postMode 2 branch of onSuccess.
     */
    private ScanInfo.DataBean data;
    private List<String> images = new ArrayList<>();
    private List<String> imagesActivity = new ArrayList<>();
    private String deepintro_url = "";
    /**
     * Fallback city name, also used when the stored preference is empty; getData matches it
     * against citylist by substring to choose cityId.
     */
    private String city = "上海市";
    private String gototype = "";
    private String objecttype = "";
    private String objectid = "";
    /**
     * Set from a tapped home item whose gototype is 2; getTypeInto switches on it to choose the
     * screen to open.
     */
    private int systemid = -1;
    private View viewshow;
    private ChannelHomeAdapter channelHomeAdapter = null;
    private HomeRecommendAdapter homeRecommendAdapter = null;
    private BuyCarlHomeAdapter buyCarlHomeAdapter = null;
    private String phone = "400-555-0100";

    /**
     * Read again from preferences at each use, so a login made elsewhere counts from the next tap.
     */
    private boolean isLogin = false;
    private String scene = "1";
    private String memberid = "";
    /**
     * Copied from the scan response; only the value 1 opens qrlink in the web activity.
     */
    private int action = -1;
    private String qrlink = "";
    /**
     * Items of the banner block, kept in the same order as images, so a banner position also
     * indexes this list and the block's item list.
     */
    private List<HomeInfo.DataBean.BlocklistBean.ItemlistBean> carouse = new ArrayList<>();
    /**
     * Set by showMsg when the base-data check fails; onHiddenChanged reads it to post the check
     * again once the fragment is shown.
     */
    private boolean isRePost = false;

    /**
     * Keeps the inflated view in mView across view recreations, so the layout is inflated and
     * initView runs only the first time, while ButterKnife binding and the permission request run
     * on every call.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // This is captured before mView is assigned, because afterwards mView can no longer tell a
        // fresh view from a reused one.
        boolean isNewView = mView == null;
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_home, container, false);
        }
        // The binding has to happen before initView, which uses the @BindView fields such as
        // xrc_home_content and relaSelectCity.
        unbinder = ButterKnife.bind(this, mView);
        getPersimmions();
        if (isNewView) {
            initView(mView);
        }
        return mView;
    }

    /**
     * Creates the presenter and Gson, restores the stored city, sets up the home list and starts
     * the base-data check. It also inflates the brand popup view once and wires its three lists.
     */
    private void initView(View view) {
        // presenter must exist before getBaseCheck below, which posts through it.
        presenter = new AppPresenter<>(getActivity(), this);
        gson = new Gson();
        // The city name saved by getData or by the city dialog; an empty string falls back to the
        // default.
        city = SharedPreferencesUtils.getString(getActivity(), "cityInfo", "city", "");
        LogUtil.e("13232323", city);
        if (TextUtils.isEmpty(city)) {
            city = "上海市";
        }
        // initXr has to run before any response arrives, because setData starts image_banner_home,
        // which initXr creates.
        initXr();
        getBaseCheck();
        text_into_search = view.findViewById(R.id.text_into_search);
        text_into_search.setOnClickListener(this);
        relaSelectCity.setOnClickListener(this);
        btn_cell.setOnClickListener(this);
        imageScan.setOnClickListener(this);
        //初始化弹窗的数据
        viewshow = View.inflate(getActivity(), R.layout.brand_item, null);
        // The popup views come from viewshow, not from mView, so they are looked up by hand and
        // not through ButterKnife.
        rcv_brand_detail = viewshow.findViewById(R.id.rcv_brand_detail);
        rcv_brand = (ListView) viewshow.findViewById(R.id.rcv_brand);
        rcv_brand_tip = viewshow.findViewById(R.id.rcv_brand_tip);
        image_popu_back = viewshow.findViewById(R.id.image_popu_back);
        text_pupu_clear = viewshow.findViewById(R.id.text_pupu_clear);
        text_show_info_car = viewshow.findViewById(R.id.text_show_info_car);
        text_show_info_car.setText(R.string.show_result);
        text_show_info_car.setOnClickListener(this);
        // selectCarBrand is 0 at this point, so the brand list opens at its first row.
        rcv_brand.setSelection(selectCarBrand);
        initRe(rcv_brand, rcv_brand_detail);
        textCity.setText(city);
    }

    /**
     * Loads base data from the cache key base_data. When the key is present, it parses the data
     * into hotcars, carbrands, deepintro_url and the city lists, then requests the home page and
     * rebuilds the brand rows. When the cache is empty, it fetches the data again with
     * getBaseInfo, whose response fills the cache and calls back into this method.
     */
    private void setBase() {
        String dataInfo = DataCacheMaker.get(getContext(), "base_data");
        if (!TextUtils.isEmpty(dataInfo)) {
            dataBeans = null;
            // Gson throws if the cached text is not valid JSON for BaseDateInfo, and no catch
            // covers it here.
            dataBeans = gson.fromJson(dataInfo, BaseDateInfo.class);
            hotcars = dataBeans.getData().getHotcars();
            carbrands.clear();
            carbrands.addAll(dataBeans.getData().getCarbrands());
            deepintro_url = dataBeans.getData().getConfig().getDeepintro_url();
            // An empty city list leaves the previous citylist and citySelect as they were, so the
            // city picker keeps its last options.
            if (dataBeans.getData().getCitylist().size() > 0) {
                citylist.clear();
                citylist.addAll(dataBeans.getData().getCitylist());
                LogUtil.e("111111132", citylist);
                citySelect.clear();
                for (int i = 0; i < citylist.size(); i++) {
                    citySelect.add(i, citylist.get(i).getCitynm());
                }
            }
            // getData runs after citylist is filled, because on the first pass it looks up cityId
            // by name in that list.
            getData();
            setCarBrand();
        } else {
            // Posting sets postMode to 3; the response is cached and then routed back here through
            // onSuccess.
            getBaseInfo();
        }
    }

    /**
     * Posts mode 4 with os, app type and the local version name; the response carries the
     * base-data digest and the latest app version, both used in onSuccess.
     */
    private void getBaseCheck() {
        postMode = 4;
        Map<String, String> postData = new HashMap<>();
        postData.put("os", "2");
        postData.put("apptype", "1");
        postData.put("appver", AppUtil.getVerName(getActivity()));
        // The path is relative; the presenter adds the rest.
        presenter.doPost(postData, "service/base/api/m.basedata.check.php");
    }

    /**
     * Posts mode 3 to fetch the full base data (cities, brands, hot cars, config). The city dialog
     * also calls it after a city change, so the data is reloaded for the new city.
     */
    private void getBaseInfo() {
        postMode = 3;
        Map<String, String> postData = new HashMap<>();
        postData.put("os", "2");
        postData.put("appver", AppUtil.getVerName(getActivity()));
        LogUtil.e("111111132", postData);
        presenter.doPost(postData, "service/base/api/m.basedata.get.php");
    }

    /**
     * Sets up the home list with pull-to-refresh and load-more both off, adds the banner header
     * and sends taps on both the banner and the block items to getTypeInto.
     */
    private void initXr() {
        xrc_home_content.setLayoutManager(new LinearLayoutManager(getActivity()));
        xrc_home_content.setHasFixedSize(true);
        xrc_home_content.setLoadingMoreProgressStyle(25);
        xrc_home_content.setRefreshProgressStyle(25);
        xrc_home_content.setPullRefreshEnabled(false);
        xrc_home_content.setLoadingMoreEnabled(false);
        // The adapter holds the blocklist instance itself, and setData refills that same list in
        // place, so this reference has to stay the same object.
        if (homeContentAdapter == null) {
            homeContentAdapter = new HomeContentAdapter(getContext(), blocklist);
        }
        // The header is inflated anew on every call; onCreateView calls initView, and so this
        // method, only once per fragment.
        headView = View.inflate(getContext(), R.layout.home_content_head, null);
        image_banner_home = headView.findViewById(R.id.image_banner_home);
        image_banner_home.setDelayTime(5000);
        // A banner position is an index into the items of the banner block, so it is passed with
        // carouselIndex as the parent index.
        image_banner_home.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                getTypeInto(blocklist, carouselIndex, position);
            }
        });
        // The header is added before setAdapter is called.
        xrc_home_content.addHeaderView(headView);
        xrc_home_content.setAdapter(homeContentAdapter);
        homeContentAdapter.setOnItemClickListener(new HomeContentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int parentPos, int childPos) {
                getTypeInto(blocklist, parentPos, childPos);
            }
        });
    }

    /**
     * Opens the screen for the item at blocklist[parentPos].itemlist[childPos]. With gototype 1,
     * it opens the item's gotourl in the web activity, and does nothing if the URL is empty. With
     * gototype 2, it switches on systemid and then on objecttype. Any other gototype does nothing.
     * Both indexes must be in range, because the item is read with get and no bounds check.
     */
    private void getTypeInto(List<HomeInfo.DataBean.BlocklistBean> blocklist, int parentPos, int childPos) {
        LogUtil.e("11111", blocklist);
        // gototype is stored in a field, so the value from the last tap stays after the call.
        gototype = blocklist.get(parentPos).getItemlist().get(childPos).getGototype();
        // The server value goes through StringUtil.splitZero and then toInt before it is compared
        // with 1 and 2.
        if (StringUtil.toInt(StringUtil.splitZero(gototype)) == 1) {
            if (TextUtils.isEmpty(blocklist.get(parentPos).getItemlist().get(childPos).getGotourl())) {
                return;
            }
            ActivityUtil.getInstance().onNext(getContext(), WXWebActivity2.class, "url", blocklist.get(parentPos).getItemlist().get(childPos).getGotourl());
        } else if (StringUtil.toInt(StringUtil.splitZero(gototype)) == 2) {
            // Example: systemid 4 with objecttype 1 opens the car details for objectid; systemid 4
            // with an empty or other objecttype opens the car show list for cityId with blank
            // filters.
            systemid = blocklist.get(parentPos).getItemlist().get(childPos).getSystemid();
            LogUtil.e("11111", seriesid);
            // The systemid values handled are 1, 3, 4, 5 and 6; any other value shows a toast.
            switch (systemid) {
                case 1:
                    // For systemid 1, only objecttype 3 opens a screen; an empty or other value
                    // does nothing.
                    objecttype = blocklist.get(parentPos).getItemlist().get(childPos).getObjecttype();
                    if (TextUtils.isEmpty(objecttype)) {
                        break;
                    } else {
                        int type = StringUtil.toInt(StringUtil.splitZero(objecttype));
                        if (type == 3) {//惠金融
                            ActivityUtil.getInstance().onNext(getContext(), FinancialPlanActivity.class);
                        }
                    }
                    break;
                // For systemid 3, objecttype 4 opens the card page when logged in and the login
                // page otherwise; any other objecttype, including an empty one, opens
                // StartActivity with cityId and the item title.
                case 3:
                    objecttype = blocklist.get(parentPos).getItemlist().get(childPos).getObjecttype();
                    if (TextUtils.isEmpty(objecttype)) {
                        ActivityUtil.getInstance().onNext(getContext(), StartActivity.class, "cityId", cityId, "title",
                                blocklist.get(parentPos).getItemlist().get(childPos).getTitle());
                    } else {
                        if (StringUtil.toInt(StringUtil.splitZero(objecttype)) == 4) {// 4->开卡
                            isLogin = SharedPreferencesUtils.getBoolean(getActivity(), "userInfo", "isLogin", false);
                            if (isLogin) {
                                ActivityUtil.getInstance().onNext(getActivity(), PayCardActivity.class);
                            } else {
                                ActivityUtil.getInstance().onNext(getActivity(), LoginVerActivity.class);
                            }
                        } else {
                            ActivityUtil.getInstance().onNext(getContext(), StartActivity.class, "cityId", cityId, "title",
                                    blocklist.get(parentPos).getItemlist().get(childPos).getTitle());
                        }
                    }
                    break;
                // The no-type path and the unknown-type path build the same intent, with empty
                // search, brandid and seriesid, so the list opens unfiltered for the current city.
                case 4:
                    objecttype = blocklist.get(parentPos).getItemlist().get(childPos).getObjecttype();
                    if (TextUtils.isEmpty(objecttype)) {
                        Intent intent = new Intent(getContext(), CarShowActivity.class);
                        intent.putExtra("cityId", cityId);
                        intent.putExtra("search", "");
                        intent.putExtra("brandid", "");
                        intent.putExtra("seriesid", "");
                        ActivityUtil.getInstance().onNext(getContext(), intent);
                    } else {
                        if (StringUtil.toInt(StringUtil.splitZero(objecttype)) == 1) {//车型详情页
                            objectid = blocklist.get(parentPos).getItemlist().get(childPos).getObjectid();
                            ActivityUtil.getInstance().onNext(getContext(), CarDetailsActivity.class, "carid", objectid);
                        } else {
                            Intent intent = new Intent(getContext(), CarShowActivity.class);
                            intent.putExtra("cityId", cityId);
                            intent.putExtra("search", "");
                            intent.putExtra("brandid", "");
                            intent.putExtra("seriesid", "");
                            ActivityUtil.getInstance().onNext(getContext(), intent);
                        }
                    }
                    break;
                // These two cases ignore objecttype; case 6 passes mode 1 to the brand picker.
                case 5:
                    ActivityUtil.getInstance().onNext(getContext(), StoreHomeActivity.class);
                    break;
                case 6:
                    ActivityUtil.getInstance().onNext(getContext(), SelectBrandActivity.class, "mode", 1);
                    break;
                default:
                    ToastUtil.showToast("暂未开通");
                    break;
            }
        }
    }

    /**
     * Rebuilds arrayListDetail, the series column of the popup, for the brand row at
     * selectCarBrand. Row 0 of the result is always a header row with imageS "2", and the series
     * follow from row 1. It then passes selectCarShape and the new row count to
     * BrandAndAddreInfo.setSelect to refresh the selection map.
     */
    private void setBranDetail() {
        // Row 0 of the brand list is the hot-cars row, so its series come from hotcars and not
        // from a brand.
        if (selectCarBrand == 0) {
            arrayListDetail.clear();
            if (hotcars.getSortlist() != null) {
                // The loop uses <= so it yields size+1 rows: with 3 hot series, i runs 0..3,
                // giving the header at 0 and the series at 1..3, which read sortlist index i-1.
                for (int i = 0; i <= hotcars.getSortlist().size(); i++) {
                    Map<String, String> mCities = new HashMap<>();
                    // SortnmId "0" on the brand row pairs with BrandnmId "0" here, marking the hot
                    // header row.
                    if (i == 0) {
                        mCities.put("Brandnm", hotcars.getSortnm());
                        mCities.put("BrandnmId", "0");
                        mCities.put("imageS", "2");
                    } else {
                        mCities.put("BrandnmId", hotcars.getSortlist().get(i - 1).getSeriesid());
                        mCities.put("Brandnm", hotcars.getSortlist().get(i - 1).getSeriesnm());
                        mCities.put("imageS", Constant.URL_IMAGE + hotcars.getSortlist().get(i - 1).getImageurl());
                        //请求的图片地址
                    }
                    arrayListDetail.add(i, mCities);
                }
            }
        } else {
            // The matching brand is found by searching every group and comparing brandid with the
            // selected row's SortnmId.
            for (int i = 0; i < carbrands.size(); i++) {
                // Skips group 0 only when its sortby is the literal "热"; every other group, group
                // 0 included otherwise, is searched.
                if (i != 0 || !TextUtils.equals("热", carbrands.get(i).getSortby())) {
                    for (int j = 0; j < carbrands.get(i).getSortlist().size(); j++) {
                        // arrayListDetail is cleared only when a matching brand is found, so if
                        // nothing matches, the previous rows remain.
                        if (TextUtils.equals(arrayList.get(selectCarBrand).get("SortnmId"), carbrands.get(i).getSortlist().get(j).getBrandid())) {
                            arrayListDetail.clear();
                            // The loop runs sublist size + 1 times: row 0 is the header, carrying
                            // the brand's name and id, and row k is series k-1.
                            for (int k = 0; k < carbrands.get(i).getSortlist().get(j).getSublist().size() + 1; k++) {
                                Map<String, String> mCities = new HashMap<>();
                                if (k == 0) {
                                    mCities.put("Brandnm", arrayList.get(selectCarBrand).get("Sortnm"));
                                    mCities.put("BrandnmId", arrayList.get(selectCarBrand).get("SortnmId"));
                                    mCities.put("imageS", "2");
                                } else {
                                    mCities.put("Brandnm", carbrands.get(i).getSortlist().get(j).getSublist().get(k - 1).getSeriesnm());
                                    mCities.put("BrandnmId", carbrands.get(i).getSortlist().get(j).getSublist().get(k - 1).getSeriesid());
                                    LogUtil.e("111111", carbrands.get(i).getSortlist().get(j).getSublist().get(k - 1).getImageurl());
                                    mCities.put("imageS", Constant.URL_IMAGE + carbrands.get(i).getSortlist().get(j).getSublist().get(k - 1).getImageurl());
                                }
                                arrayListDetail.add(k, mCities);
                            }
                        }
                    }
                }
            }
        }
        // selectCarShape is -1 after a brand change, so no series row is marked selected after the
        // refresh.
        BrandAndAddreInfo.setSelect(selectCarShape, arrayListDetail.size(), mapSelectDetail);
    }

    /**
     * The order matters: setDataInfo fills arrayList first, and setBranDetail reads
     * arrayList.get(selectCarBrand) when a brand is selected.
     */
    private void setCarBrand() {
        //在线选车数据
        setDataInfo();
        setBranDetail();
        setHotCarTip();
    }

    /**
     * One tip row per group, in carbrands order, so tip i names group i; taps are resolved back to
     * the brand list by getPosition.
     */
    private void setHotCarTip() {
        arrayListTip.clear();
        for (int i = 0; i < carbrands.size(); i++) {
            Map<String, String> mCities2 = new HashMap<>();
            mCities2.put("hotCarTip", carbrands.get(i).getSortby());
            arrayListTip.add(i, mCities2);
        }
    }

    /**
     * When the fragment is shown again after a failed base-data check, the check is posted once
     * more; isRePost is cleared first, so it retries once per failure.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && isRePost) {
            isRePost = false;
            getBaseCheck();
        }
    }

    /**
     * Posts mode 1 for the home page of cityId. On the first pass (isfirst), it first resolves
     * cityId from the city name and saves the matched city's id, name and company coordinates to
     * preferences.
     */
    private void getData() {
        postMode = 1;
        Map<String, String> postData = RequestParams.getRequestParams(getContext());
        // After the user picks a city, isfirst is false, so the cityId chosen in the dialog is not
        // replaced by a match on the name.
        if (isfirst) {
            for (int i = 0; i < citylist.size(); i++) {
                if (!TextUtils.isEmpty(citylist.get(i).getCitynm())) {//如果当前城市和选择的城市想同的情况下
                    // A substring test, so a stored name that contains a list name matches it; if
                    // several entries match, the last one in list order is kept.
                    if (city.contains(citylist.get(i).getCitynm())) {
                        cityId = citylist.get(i).getCityid();
                        SharedPreferencesUtils.saveString(getActivity(), "cityInfo", "cityId", cityId);
                        SharedPreferencesUtils.saveString(getActivity(), "cityInfo", "city", citylist.get(i).getCitynm());
                        SharedPreferencesUtils.saveString(getActivity(), "cityInfo", "comLng", citylist.get(i).getCorplng());
                        SharedPreferencesUtils.saveString(getActivity(), "cityInfo", "comLat", citylist.get(i).getCorplat());
                    }
                }
            }
        }
        // When nothing matched, cityId keeps its earlier value, which starts as the default set in
        // its field.
        postData.put("cityid", cityId);
        postData.put("source", "1");
        postData.put("appver", AppUtil.getVerName(getActivity()));
        presenter.doPost(postData, "service/base/api/m.homepage.get.php");
    }


    /**
     * Plain factory with no arguments; all state is set up in onCreateView.
     */
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        return fragment;

    }

    /**
     * Handles taps for the search box, the phone button, the scanner icon, the city selector and
     * the popup's confirm and clear labels.
     */
    @Override
    public void onClick(View v) {
        // This intent is built on every tap but is not used in any branch below.
        Intent intent = new Intent(getContext(), CarShowActivity.class);
        switch (v.getId()) {
            case R.id.text_into_search:
                ActivityUtil.getInstance().onNext(getActivity(), SearchActivity.class, "cityId", cityId);
                break;
            case R.id.btn_cell:
                diallPhone(phone);
                break;
            case R.id.image_scan://扫描
                checkScanPermission();
                break;
            // The city wheel opens only when base data has supplied cities; current_doBy starts at
            // -1 and after that holds the last picked index.
            case R.id.rela_select_city:
                if (citylist.size() > 0) {
                    // The dialog is shown only while the activity is not finishing, and the
                    // listener is attached after show.
                    final DialogUtil dialogUtilT = new DialogUtil(getActivity(), "city", true, citySelect, false, current_doBy, -1, -1, -1, false, 0.455);
                    if (!getActivity().isFinishing()) {
                        dialogUtilT.show();
                    }
                    dialogUtilT.setOnItemClickListener(new DialogUtil.OnItemClickListener() {
                        @Override
                        public void onItemClick(View v, boolean isButton, WheelWeekMain wheelMainDate) {
                            // isButton true is a plain close; otherwise the wheel's current item
                            // is taken as the picked city.
                            wheelWeekMainDate = wheelMainDate;
                            if (isButton) {
                                dialogUtilT.close();
                            } else {//操作数据的地方
                                // Clearing isfirst stops getData from replacing this cityId with a
                                // match on the name.
                                isfirst = false;
                                setCity = wheelWeekMainDate.getTimeQ().toString();
                                textCity.setText(setCity);
                                current_doBy = wheelMainDate.getCurrentItem();
                                // current_doBy indexes citylist directly, so the wheel order must
                                // match citylist order, which it does because citySelect is built
                                // from citylist in the same order.
                                cityId = citylist.get(current_doBy).getCityid();
                                SharedPreferencesUtils.saveString(getActivity(), "cityInfo", "cityId", cityId);
                                SharedPreferencesUtils.saveString(getActivity(), "cityInfo", "comLng", citylist.get(current_doBy).getCorplng());
                                SharedPreferencesUtils.saveString(getActivity(), "cityInfo", "comLat", citylist.get(current_doBy).getCorplat());
                                SharedPreferencesUtils.saveString(getActivity(), "cityInfo", "city", setCity);
                                LogUtil.e("111111", citylist);
                                dialogUtilT.close();
                                // Reloads base data, which then calls getData with the new cityId.
                                getBaseInfo();
                            }
                        }
                    });
                } else {
                    ToastUtil.showToast("无可更多可选城市");
                }
                break;
            case R.id.text_show_info_car:
                selectCarSetView();
                break;
            // Resets the popup to the hot-cars row with no series, rebuilds the series rows and
            // clears brandid and seriesid.
            case R.id.text_pupu_clear:
                selectCarShape = -1;
                selectCarBrand = 0;
                selectCar = "";
                tv_home_car_type.setText("");
                // setClear(false) only changes the colour and the label; the click listener set by
                // an earlier setClear(true) stays attached.
                setClear(false);
                BrandAndAddreInfo.setSelect(selectCarBrand, arrayList.size(), mapSelect);
                setBranDetail();
                BrandAndAddreInfo.setSelect(selectCarShape, arrayListDetail.size(), mapSelectDetail);
                rcv_brand.setSelection(selectCarBrand);
                brandAdapter.notifyDataSetChanged();
                brandDetialAdapter.notifyDataSetChanged();
                modityTextView(0);
                brandid = "";
                seriesid = "";
                text_show_info_car.setText(R.string.show_result);
                break;
            default:
                break;
        }
    }

    /**
     * Shows the brand popup through CarTypeUtil and applies the selection when it is dismissed, so
     * closing the popup has the same effect as tapping confirm.
     */
    private void showInfo(boolean isShow, View viewshow) {
        dialog = CarTypeUtil.showInfo(isShow, viewshow, dialog, getActivity());
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                selectCarSetView();
            }
        });

    }

    /**
     * Builds the brand column: row 0 is the hot-cars row, then for each group a header row
     * followed by one row per brand. The number of rows comes from getSize, and each row's name
     * and id come from getCarItem and getCarItemId.
     */
    private void setDataInfo() {
        arrayList.clear();
        for (int i = 0; i < getSize(); i++) {
            Map<String, String> mCities = new HashMap<>();
            // Row 0 stores isImage without the Constant.URL_IMAGE prefix, while every other row
            // stores it with the prefix.
            if (i == 0) {
                mCities.put("Sortnm", hotcars.getSortnm());
                mCities.put("SortnmId", "0");
                mCities.put("isImage", isImage);
            } else {
                // getCarItem sets isImage to the brand logo as a side effect, so it must run
                // before the isImage put below; a header row leaves isImage as it was from the row
                // before.
                mCities.put("Sortnm", getCarItem(i));
                mCities.put("SortnmId", getCarItemId(i));
                mCities.put("isImage", Constant.URL_IMAGE + isImage);
            }
            arrayList.add(i, mCities);
        }
        // selectCarBrand is kept across the rebuild, so after a reload the same index stays
        // selected even if the rows have moved.
        BrandAndAddreInfo.setSelect(selectCarBrand, arrayList.size(), mapSelect);

    }

    /**
     * Maps a flat row index to a group name or a brand name. With count one less than the group's
     * header index, the header is at count+1 and its brands at count+2.. . Example with group
     * sizes 2 and 3: 1 is header A, 2 and 3 are A's brands, 4 is header B, 5 to 7 are B's brands.
     * Index 0, and any index past the end, returns null.
     */
    private String getCarItem(int position) {
        int count = 0;
        for (int i = 0; i < carbrands.size(); i++) {
            // Header of the current group.
            if (position == count + 1) {
                return carbrands.get(i).getSortnm();
            }
            // the next group header comes after this header and its brands
            int next = count + 1 + carbrands.get(i).getSortlist().size();
            // count now points at the first brand of this group.
            count += 2;
            for (int j = 0; j < carbrands.get(i).getSortlist().size(); j++) {
                if (position == count + j) {
                    isImage = carbrands.get(i).getSortlist().get(j).getLogo();
                    return carbrands.get(i).getSortlist().get(j).getBrandnm();
                }
            }
            // Moves on to the next group so that count+1 is its header; for example, after a group
            // of size 2 at header 1, count becomes 3 and the next header is 4.
            count = next;
        }
        // Only reached for index 0 or an index past the last brand.
        return null;
    }

    /**
     * Same walk as getCarItem, but returns the brand id; header rows give "0", and isImage is set
     * the same way.
     */
    private String getCarItemId(int position) {
        int count = 0;
        for (int i = 0; i < carbrands.size(); i++) {
            if (position == count + 1) {
                return "0";
            }
            int next = count + 1 + carbrands.get(i).getSortlist().size();
            count += 2;
            for (int j = 0; j < carbrands.get(i).getSortlist().size(); j++) {
                if (position == count + j) {
                    isImage = carbrands.get(i).getSortlist().get(j).getLogo();
                    return carbrands.get(i).getSortlist().get(j).getBrandid();
                }
            }
            count = next;
        }
        return null;
    }

    /**
     * One row per group header, plus one per brand, plus the hot row; group sizes 2 and 3 give 1+2
     * + 1+3 + 1 = 8.
     */
    private int getSize() {
        int itemCount = 0;
        for (int i = 0; i < carbrands.size(); i++) {
            itemCount++;
            itemCount += carbrands.get(i).getSortlist().size();
        }
        return itemCount + 1;
    }

    /**
     * Attaches the brand adapter and tap listener to the brand list and the series adapter and
     * listener to the series list, then sets up the tip list. The adapters hold the shared row
     * lists, so a rebuild followed by notifyDataSetChanged refreshes them.
     */
    private void initRe(ListView rcv_brand, XRecyclerView rcv_brand_detail) {
        if (brandAdapter == null) {
            brandAdapter = new BrandAdapter(getActivity(), arrayList, mapSelect);
        }

        rcv_brand.setAdapter(brandAdapter);
        rcv_brand.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows are ignored when StringFormat.setL accepts the name and it is shorter than
                // two characters, and also when the name is the literal "热门品牌".
                if (StringFormat.setL(arrayList.get(position).get("Sortnm")) && arrayList.get(position).get("Sortnm").length() < 2) {
                    return;
                }
                if (arrayList.get(position).get("Sortnm").equals("热门品牌")) {//限制点击
                    return;
                }
                // Only a change of brand does work; after it, no series is selected and seriesid
                // is cleared.
                if (selectCarBrand != position) {
                    selectCarBrand = position;
                    selectCarShape = -1;
                    BrandAndAddreInfo.setSelect(selectCarBrand, arrayList.size(), mapSelect);
                    brandAdapter.notifyDataSetChanged();
                    setBranDetail();//二级联动的变化
                    BrandAndAddreInfo.setSelect(selectCarShape, arrayListDetail.size(), mapSelectDetail);
                    brandDetialAdapter.notifyDataSetChanged();
                    brandid = arrayList.get(selectCarBrand).get("SortnmId");
                    // With a real brand selected, the clear option is active; back on row 0 with
                    // no series, it goes inactive.
                    if (selectCarBrand != 0) {
                        setClear(true);
                    } else {
                        if (selectCarShape == -1) {
                            setClear(false);
                        }
                    }
                    seriesid = "";
                }
            }
        });
        // The series list uses the same fixed setup as the home list, with no refresh and no
        // load-more.
        rcv_brand_detail.setLayoutManager(new LinearLayoutManagerWrapperManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        rcv_brand_detail.setHasFixedSize(true);
        rcv_brand_detail.setLoadingMoreProgressStyle(25);
        rcv_brand_detail.setRefreshProgressStyle(25);
        rcv_brand_detail.setPullRefreshEnabled(false);
        rcv_brand_detail.setLoadingMoreEnabled(false);
        if (brandDetialAdapter == null) {
            brandDetialAdapter = new BrandDetailAdapter(getActivity(), arrayListDetail, mapSelectDetail);
        }

        rcv_brand_detail.setAdapter(brandDetialAdapter);
        brandDetialAdapter.setOnItemClickListener(new BrandDetailAdapter.OnItemClickListener() {
            @Override

            public void onItemClick(View view, int position) {
                // Position 0 is the header row and is ignored, and so is a tap on the row already
                // selected.
                if (position != 0 && selectCarShape != position) {
                    selectCarShape = position;
                    BrandAndAddreInfo.setSelect(selectCarShape, arrayListDetail.size(), mapSelectDetail);
                    brandDetialAdapter.notifyDataSetChanged();
                    // selectCarShape has just been set to a position other than 0, so this check
                    // always passes here.
                    if (selectCarShape != -1) {
                        setClear(true);
                        // On the hot row, only seriesid is set and brandid keeps its value; for a
                        // brand, both are set.
                        if (selectCarBrand == 0) {//全部
                            seriesid = arrayListDetail.get(selectCarShape).get("BrandnmId");
                        } else {//具体品牌
                            brandid = arrayList.get(selectCarBrand).get("SortnmId");
                            seriesid = arrayListDetail.get(selectCarShape).get("BrandnmId");
                        }
                    }
                }
            }
        });
        //热门
        initReHot(rcv_brand_tip);

    }

    /**
     * Sets up the tip column; a tap scrolls the brand list to the group header named by the tip.
     */
    private void initReHot(XRecyclerView xrcBrandTip) {
        xrcBrandTip.setLayoutManager(new LinearLayoutManagerWrapperManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        xrcBrandTip.setHasFixedSize(true);
        xrcBrandTip.setLoadingMoreProgressStyle(25);
        xrcBrandTip.setRefreshProgressStyle(25);
        xrcBrandTip.setPullRefreshEnabled(false);
        xrcBrandTip.setLoadingMoreEnabled(false);
        if (brandTipAdapter == null) {
            brandTipAdapter = new BrandTipAdapter(getActivity(), arrayListTip);
        }

        xrcBrandTip.setAdapter(brandTipAdapter);
        brandTipAdapter.setOnItemClickListener(new BrandTipAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(TextView view, int position) {
                // Tip 0 scrolls to the top, where the hot row is.
                if (position == 0) {
                    rcv_brand.setSelection(0);
                } else {
                    rcv_brand.setSelection(getPosition(arrayListTip.get(position).get("hotCarTip")));
                }
            }
        });

    }

    /**
     * Returns the first brand row whose Sortnm equals the tip text, or -1 if there is none; each
     * group's header row holds that group's sortnm, which is the name taken from getCarItem.
     */
    private int getPosition(String carTip) {
        for (int i = 0; i < arrayList.size(); i++) {
            if (arrayList.get(i).get("Sortnm").equals(carTip)) {
                return i;
            }
        }
        // -1 is passed to setSelection as it is.
        return -1;
    }

    /**
     * Switches the popup footer between the active state (red clear label, confirm text) and the
     * idle state (grey clear label, the default result text).
     */
    private void setClear(boolean isSet) {
        if (isSet) {
            // The listener is added again on each call; since it is the same handler, this has no
            // further effect.
            text_pupu_clear.setOnClickListener(this);
            text_pupu_clear.setTextColor(getResources().getColor(R.color.red_bf00));
            text_show_info_car.setText("确认");
        } else {
            text_show_info_car.setText(R.string.show_result);
            text_pupu_clear.setTextColor(getResources().getColor(R.color.gray_bb));
        }
    }


    /**
     * Applies the popup's selection: it builds the label text from the brand and series picks,
     * writes it to tv_home_car_type and closes the popup dialog if one is open.
     */
    private void selectCarSetView() {
        imageZ.setVisibility(View.GONE);
        // Example: brand row "A" with series row "X" gives "AX"; the hot row with a series gives
        // just the series name; the hot row with no series gives an empty label and also clears
        // seriesid.
        if (selectCarShape != -1) {
            if (selectCarBrand == 0) {
                selectCar = arrayListDetail.get(selectCarShape).get("Brandnm");
                modityTextView(1);
            } else {
                selectCar = arrayList.get(selectCarBrand).get("Sortnm") + arrayListDetail.get(selectCarShape).get("Brandnm");
                modityTextView(1);
            }
        } else {
            if (selectCarBrand == 0) {
                selectCar = "";
                seriesid = "";
                modityTextView(0);
            } else {
                selectCar = arrayList.get(selectCarBrand).get("Sortnm");
                modityTextView(1);
            }
        }
        tv_home_car_type.setText(selectCar);
        // The dialog field is set to null so that showInfo creates a new one next time.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Only 0 has an effect, which is to empty the label; any other value does nothing.
     */
    private void modityTextView(int set) {
        if (set == 0) {
            tv_home_car_type.setText("");
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and does not place the call, so no
     * call permission is used.
     */
    public void diallPhone(String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        number = "tel:" + number;
        intent.setData(Uri.parse(number));
        startActivity(intent);
    }

    /**
     * Asks for the camera permission with request code 1000 and opens the scanner when it is
     * granted. Both helper paths end in startZxing, and the refusal callbacks do nothing.
     */
    private void checkScanPermission() {
        PermissionUtils.checkAndRequestPermission(getActivity(), Manifest.permission.CAMERA, 1000, new PermissionUtils.PermissionRequestSuccessCallBack() {
            @Override
            public void onHasPermission() {
                startZxing();
            }
        });
        // This is called at once after the request, not from the result callback, so its success
        // branch runs only when the permission is already held.
        PermissionUtils.onRequestPermissionResult(getActivity(), Manifest.permission.CAMERA, new int[]{1000}, new PermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {
                startZxing();
            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {

            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
            }
        });
    }

    /**
     * Reads the scanner result: a success whose text contains the qrdata marker is sent to the
     * server, any other success text is shown as a toast, and a failure shows an error toast.
     */
    @Override
    public void onActivityResult(int request, int result, Intent data) {
        // Results with any other request code, and a missing intent or missing extras, are
        // ignored.
        if (request == REQUEST_CODE) {
            if (data == null) {
                return;
            }
            //处理扫描结果（在界面上显示）
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            if (bundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_SUCCESS) {
                String result_string = bundle.getString(CodeUtils.RESULT_STRING);
                // Takes everything after the marker: for "…?qrdata=abc", substring gives
                // "?qrdata=abc" and replace leaves "abc". replace removes every occurrence of the
                // marker, not only the first.
                if (result_string.contains("?qrdata=")) {
                    int number = result_string.indexOf("?qrdata=");
                    String resultData = result_string.substring(number);
                    postScan(resultData.replace("?qrdata=", ""));
                } else {
                    ToastUtil.showToast("二维码扫描的结果：" + result_string);
                }
            } else if (bundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_FAILED) {
                Toast.makeText(getActivity(), "解析二维码失败", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Posts mode 2 with the scene, the scanned data and memberid when logged in; otherwise it
     * opens the login page and posts nothing, so postMode is 2 while no request is running.
     */
    private void postScan(String result) {
        postMode = 2;
        memberid = SharedPreferencesUtils.getString(getActivity(), "userInfo", "memberId", "");
        isLogin = SharedPreferencesUtils.getBoolean(getActivity(), "userInfo", "isLogin", false);
        if (isLogin) {
            Map<String, String> postData = RequestParams.getRequestParams(getActivity());
            postData.put("scene", scene);
            postData.put("scandata", result);
            postData.put("memberid", memberid);
            LogUtil.e("111111", postData);
            presenter.doPost(postData, "service/base/api/m.tool.scancode.php");
        } else {
            ActivityUtil.getInstance().onNext(getActivity(), LoginVerActivity.class);
        }

    }

    /**
     * 获取权限
     */
    private void getPersimmions() {
        // Requests location, storage and phone-state permissions under code 1001; every callback
        // is empty, so the screen carries on whatever the answer is.
        PermissionUtils.checkAndRequestMorePermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE
        }, 1001, new PermissionUtils.PermissionRequestSuccessCallBack() {
            @Override
            public void onHasPermission() {

            }

        });
        PermissionUtils.onRequestMorePermissionsResult(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE
        }, new PermissionUtils.PermissionCheckCallBack() {
            @Override
            public void onHasPermission() {

            }

            @Override
            public void onUserHasAlreadyTurnedDown(String... permission) {

            }

            @Override
            public void onUserHasAlreadyTurnedDownAndDontAsk(String... permission) {
            }
        });
    }

    /**
     * The result comes back to onActivityResult under REQUEST_CODE.
     */
    private void startZxing() {
        Intent intent = new Intent(getActivity(), CaptureActivity.class);
        startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Parses the response according to postMode: mode 1 fills the home blocks, 2 handles a scan, 3
     * caches base data and applies it, and 4 compares the base-data digest and the app version. No
     * other value is handled.
     */
    @Override
    public void onSuccess(BaseModel response) {
        LogUtil.e("111111", response);
        CommonUtil commonUtil = new CommonUtil();
        Gson gson = new Gson();
        switch (postMode) {
            // homeInfo is set to null first, so a parse that returns null leaves nothing from the
            // last response behind.
            case 1:
                homeInfo = null;
                homeInfo = gson.fromJson(commonUtil.getObjectStr(gson, response), HomeInfo.class);
                // A null blocklist stops here and leaves the list and banner as they were;
                // getData() returning null would throw on this line.
                if (homeInfo == null || homeInfo.getData().getBlocklist() == null) {
                    return;
                }
                setData();
                break;
            // Only action 1 opens qrlink; any other action is stored and nothing further happens.
            case 2:
                data = gson.fromJson(commonUtil.getObjectStr(gson, response), ScanInfo.class).getData();
                action = data.getAction();
                if (action == 1) {
                    qrlink = data.getQrlink();
                    ActivityUtil.getInstance().onNext(getActivity(), WXWebActivity2.class, "url", qrlink);
                }
                break;
            // The raw data text is cached before setBase reads it back from the same key, so the
            // cache is the only path from this response to the UI.
            case 3:
                String result = commonUtil.getObjectStr(gson, response);
                DataCacheMaker.put(getContext(), "base_data", result);
                setBase();
                break;
            case 4:
                BaseCheckInfo checkInfo = gson.fromJson(commonUtil.getObjectStr(gson, response), BaseCheckInfo.class);
                // Only the first entry of the data list is read, here and in the version check
                // below.
                String datamd5 = checkInfo.getData().get(0).getBasedatamd5();
                // First run: no stored digest, so the base data is fetched and the digest saved.
                // Later runs: a matching digest uses the cache, and a changed one saves the new
                // digest and fetches again.
                if (TextUtils.isEmpty(SharedPreferencesUtils.getString(getActivity(), "baseData", "basedatamd5", ""))) {//如果MD5为空保存MD5
                    getBaseInfo();
                    SharedPreferencesUtils.saveString(getActivity(), "baseData", "basedatamd5", datamd5);
                } else {
                    // The stored digest is saved only when a fetch is started, so a fetch that
                    // fails is not retried by digest on the next check.
                    if (TextUtils.equals(datamd5, SharedPreferencesUtils.getString(getActivity(), "baseData", "basedatamd5", ""))) {
                        setBase();
                    } else {
                        SharedPreferencesUtils.saveString(getActivity(), "baseData", "basedatamd5", datamd5);
                        getBaseInfo();
                    }
                }
                // Any exception from the version fields or the comparison is caught and dropped,
                // so a bad version never stops the base-data flow above.
                try {
                    int verStatus = compareVersion(checkInfo.getData().get(0).getAppver(), AppUtil.getVerName(getActivity()));
                    // The update dialog opens only when the server version is strictly newer than
                    // the installed one.
                    if (verStatus == 1) {
                        description = checkInfo.getData().get(0).getDescription();
                        force = checkInfo.getData().get(0).getForce();
                        url = checkInfo.getData().get(0).getApklink();
                        show();
                    }
                } catch (Exception e) {

                }
                break;

        }
    }

    /**
     * 更新的信息
     */
    private String description = "";
    /**
     * 2 makes the update mandatory (no cancel button and no dismiss on an outside tap); any other
     * value allows cancelling.
     */
    private int force = 1;
    private String url = "";

    /**
     * Builds and shows the update prompt from description, force and url. Confirming closes it and
     * starts DownloadUtils for url, saved as update.apk.
     */
    private void show() {
        // The old reference is only dropped; an update dialog already on screen is not dismissed
        // here.
        if (dialog_update != null) {
            dialog_update = null;
        }
        // A new dialog is built on each call, so each mode 4 response that reports a newer version
        // opens its own prompt.
        dialog_update = new Dialog(getActivity(), R.style.AnimationPreview);
        //获取布局
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_common_dialog_judge, null);
        text_dialog_title = view.findViewById(R.id.text_dialog_title);
        tv_update_desc = view.findViewById(R.id.tv_update_desc);
        tv_update_desc.setVisibility(View.VISIBLE);
        if (TextUtils.isEmpty(description)) {
            description = "优化版本";
        }
        tv_update_desc.setText(description);
        LogUtil.e("1111111", url);
        view.findViewById(R.id.text_dialog_define_go).setOnClickListener(new View.OnClickListener() {//点击确定的情况下
            @Override
            public void onClick(View v) {
                if (dialog_update != null) {
                    dialog_update.dismiss();
                    dialog_update = null;
                }
                DownloadUtils downloadUtils = new DownloadUtils(TonghuiApp.getAppContext(), url, "update.apk", "版本更新", description);
            }
        });
        view.findViewById(R.id.text_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog_update != null) {
                    dialog_update.dismiss();
                    dialog_update = null;
                }
            }
        });
        // Cancel starts hidden and is shown again further down only when force is not 2.
        view.findViewById(R.id.text_dialog_cancel).setVisibility(View.GONE);
        dialog_update.setContentView(view);
        Window window = dialog_update.getWindow();
        window.setGravity(Gravity.CENTER); // 此处可以设置dialog显示的位置
        WindowManager.LayoutParams params = window.getAttributes();
        Point point = new Point();
        Display defaultDisplay = getActivity().getWindowManager().getDefaultDisplay();
        defaultDisplay.getSize(point);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Four fifths of the screen width in integer math: 1080 gives 1080/5 = 216, then 216*4 =
        // 864.
        params.width = point.x / 5 * 4;
        // Show is skipped when the activity is gone or finishing; the title and cancel settings
        // below are still applied to the dialog.
        if (getActivity() != null && !getActivity().isFinishing()) {
            dialog_update.show();
        }
        // The title and the cancel button are set after show, so they depend on force alone.
        if (force == 2) {
            dialog_update.setCanceledOnTouchOutside(false);
            text_dialog_title.setText("检测到最新版本");
        } else {
            text_dialog_title.setText("是否进行版本更新？");
            dialog_update.setCanceledOnTouchOutside(true);
            view.findViewById(R.id.text_dialog_cancel).setVisibility(View.VISIBLE);
        }
        // Clears the field on any dismiss, including an outside tap, so the dismiss in the
        // handlers above and this one leave it null.
        dialog_update.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (dialog_update != null) {
                    dialog_update.dismiss();
                    dialog_update = null;
                }
            }
        });
    }

    /**
     * Compares dotted versions part by part as integers and returns 1, -1 or 0. Example: "1.2.10"
     * against "1.2.9" differs at the third part by 1, so it returns 1. "1.2" against "1.2.0"
     * shares its first two parts, and the extra "0" is not above zero, so it returns 0. Neither
     * argument may be null.
     */
    public static int compareVersion(String version1, String version2) {
        if (version1.equals(version2)) {
            return 0;
        }
        // split takes a regex, so the dot is escaped; a plain "." would match every character.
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
        // A diff of 0 here means every shared part was equal, so only the extra parts of the
        // longer version can decide the result.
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
            // Only the sign of the first unequal part counts: 2 against 10 returns -1, whatever
            // the later parts.
            return diff > 0 ? 1 : -1;
        }
    }

    /**
     * Error path from the presenter. A non-empty message with mode 5 opens the login page and
     * returns early; any other case shows a toast with the message, or with the mode number if the
     * message is empty. After a toast, a base-data check that was running is flagged for another
     * try.
     */
    @Override
    public void showMsg(int mode, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            // Because of the return, a mode 5 error skips the isRePost flag below.
            if (mode == 5) {
                ActivityUtil.getInstance().onNext(getContext(), LoginVerActivity.class);
                return;
            } else {
                ToastUtil.showToast(msg);
            }
        } else {
            ToastUtil.showToast(String.valueOf(mode));
        }
        // postMode is still 4 only when the check was the last request posted.
        if (postMode == 4) {
            isRePost = true;
        }
    }

    /**
     * Banner autoplay is stopped on pause and restarted in onResume, so the timer runs only while
     * the fragment is resumed.
     */
    @Override
    public void onPause() {
        super.onPause();
        image_banner_home.stopAutoPlay();
    }

    @Override
    public void onResume() {
        super.onResume();
        image_banner_home.startAutoPlay();
    }

    /**
     * The banner reference is checked for null only here; onPause and onResume use it without a
     * check.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (image_banner_home != null) {
            image_banner_home.cancelLongPress();
        }
    }


    /**
     * Bound by ButterKnife in onCreateView; initXr needs it, so the binding has to come first.
     */
    @BindView(R.id.xrc_home_content)
    XRecyclerView xrc_home_content;
    private ListView rcv_brand;
    private XRecyclerView rcv_brand_tip;
    private XRecyclerView rcv_brand_detail;
    private HomeInfo homeInfo = new HomeInfo();
    private Gson gson;
    private AppPresenter<HomeFragment> presenter;
    /**
     * Request mode: 1 home page, 2 scan, 3 base data, 4 base-data check. It is set just before
     * each post and read when the response arrives.
     */
    private int postMode = 1;
    private BrandAdapter brandAdapter;
    private BrandTipAdapter brandTipAdapter;
    private BrandDetailAdapter brandDetialAdapter;
    /**
     * Selection flags for the series rows, refreshed by BrandAndAddreInfo.setSelect with
     * selectCarShape and the row count.
     */
    private List<Map<String, Boolean>> mapSelectDetail = new ArrayList<>();
    private HomeContentAdapter homeContentAdapter;
    private List<HomeInfo.DataBean.BlocklistBean.ItemlistBean> channelList = new ArrayList<>();
    private List<HomeInfo.DataBean.BlocklistBean.ItemlistBean> activityList = new ArrayList<>();
    private List<HomeInfo.DataBean.BlocklistBean.ItemlistBean> recommendList = new ArrayList<>();
    private List<HomeInfo.DataBean.BlocklistBean.ItemlistBean> buyCarList = new ArrayList<>();
    /**
     * Shared with homeContentAdapter and refilled in place; getTypeInto reads taps against it by
     * index.
     */
    private List<HomeInfo.DataBean.BlocklistBean> blocklist = new ArrayList<>();
    /**
     * Index in blocklist of the block that feeds the banner, so banner taps are resolved against
     * that block.
     */
    private int carouselIndex = 0;

    /**
     * Copies the server blocks into the shared list, refreshes the adapter and loads the banner
     * from the first block whose blocktype is "1" after splitZero. The loop returns after that
     * first match, so a later banner block is ignored. Without such a block, the banner and
     * carouselIndex keep their old values.
     */
    private void setData() {
        blocklist.clear();
        blocklist.addAll(homeInfo.getData().getBlocklist());
        homeContentAdapter.notifyDataSetChanged();
        for (int i = 0; i < blocklist.size(); i++) {
            if (StringUtil.splitZero(blocklist.get(i).getBlocktype()).equals("1")) {
                images.clear();
                carouse.clear();
                carouselIndex = i;
                carouse.addAll(blocklist.get(i).getItemlist());
                for (int j = 0; j < carouse.size(); j++) {
                    images.add(j, carouse.get(j).getLinkurl());
                }
                // images and carouse are filled in the same order, so banner position j matches
                // item j of the banner block.
                image_banner_home.setImages(images).setImageLoader(new GlideImageLoader()).start();
                return;
            }
        }
    }

    /**
     * Parsed base data; setBase replaces it on each load.
     */
    private BaseDateInfo dataBeans = new BaseDateInfo();
    private BaseDateInfo.DataBean.HotcarsBean hotcars = new BaseDateInfo.DataBean.HotcarsBean();
    /**
     * True until the user picks a city in the dialog; while true, getData resolves cityId from the
     * city name.
     */
    private boolean isfirst = true;
    private List<String> citySelect = new ArrayList<>();
    private WheelWeekMain wheelWeekMainDate = null;
    private String setCity = "";
    /**
     * -1 until a city is picked, and passed to the dialog as the current wheel item.
     */
    private int current_doBy = -1;

    /**
     * Default city id used when the name lookup in getData finds no match; it is sent as cityid on
     * every home request.
     */
    private String cityId = "3101";
    private List<BaseDateInfo.DataBean.CarbrandsBean> carbrands = new ArrayList<>();
    /**
     * Selection flags for the brand rows, kept in step with arrayList by
     * BrandAndAddreInfo.setSelect.
     */
    private List<Map<String, Boolean>> mapSelect = new ArrayList<>();
    private List<BaseDateInfo.DataBean.CitylistBean> citylist = new ArrayList<>();

    /**
     * Scratch value written by getCarItem and getCarItemId and read by setDataInfo for each row's
     * image.
     */
    private String isImage = "";
    /**
     * Brand-column rows with the keys Sortnm, SortnmId and isImage; index 0 is always the hot row.
     */
    private ArrayList<Map<String, String>> arrayList = new ArrayList<>();

    /**
     * Index into arrayList; 0 means the hot row and is the reset value.
     */
    private int selectCarBrand = 0;
    /**
     * Index into arrayListDetail; -1 means no series is chosen, and 0 is the header row, which can
     * never be selected.
     */
    private int selectCarShape = -1;
    private String selectCar = "";
    private TextView text_dialog_title;
    /**
     * Series rows with the keys Brandnm, BrandnmId and imageS.
     */
    private ArrayList<Map<String, String>> arrayListDetail = new ArrayList<>();
    /**
     * Tip rows with the key hotCarTip, one per group.
     */
    private ArrayList<Map<String, String>> arrayListTip = new ArrayList<>();

    private String brandid = "";//车展 车型id
    private String seriesid = "";//车展 车型系列id
    private TextView tv_update_desc;
    private TextView tv_deep_drive;
    private TextView tv_home_car_type;

}
