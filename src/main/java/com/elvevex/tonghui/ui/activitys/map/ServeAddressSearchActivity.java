/*
 * Lets the user pick a pick-up or return address and accepts it only if it lies within
 * rangeDistance of a service port. Typing runs a Baidu city POI search, and an empty box shows the
 * saved search history instead. Tapping an entry starts a driving route search from the first
 * port; the async route callback compares the route length against the limit and, when it is too
 * far, queries the next port. A failed route search falls back to straight-line distances. An
 * accepted address is added once to the stored history and returned through setResult before the
 * activity finishes.
 */
package com.elvevex.tonghui.ui.activitys.map;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.google.gson.Gson;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseActivity;
import com.elvevex.tonghui.model.entity.SearchHistoryInfo;
import com.elvevex.tonghui.model.entity.ServiceInfo;
import com.elvevex.tonghui.ui.adapter.PoiSearchAdapter;
import com.elvevex.tonghui.utils.ActivityManager;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.KeybordUtils;
import com.elvevex.tonghui.utils.LogUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.widget.MapBottomEditTextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ServeAddressSearchActivity extends BaseActivity implements MapBottomEditTextView.MapBottomListener, View.OnClickListener, OnGetPoiSearchResultListener, BDLocationListener, OnGetRoutePlanResultListener {

    @BindView(R.id.palce_suggestion)
    ListView palceSuggestion;
    @BindView(R.id.loc_search)
    MapBottomEditTextView locSearch;
    @BindView(R.id.image_test_back)
    ImageView imageTestBack;


    private Intent mIntent;
    private PoiSearch mPoiSearch;
    private String locInfo = "";
    private String storeLng = "";
    private String storeLat = "";
    private LatLng locationLatLng;
    private String city;
    private boolean isFirstLoc = true;
    /**
     * Start points for distance checks: the store location first when both storeLat and storeLng
     * extras are non-empty, then every port parsed from portStr.
     */
    private List<ServiceInfo.DataBean.PortlistBean> portlist = new ArrayList<>();
    private int requestCode;
    private RoutePlanSearch search = null;
    private Double lng,lat;
    private boolean isAadd = true;
    private String namea = "";
    private double lath,lngh;
    private String addressa = "";
    private List<SearchHistoryInfo.DataBean> poiInfoHistory = new ArrayList<>();
    private String searchHistoryStr = "";
    private SearchHistoryInfo searchHistoryInfo = null;
    private SearchHistoryInfo.DataBean poiIn;
    private CommonUtil commonUtil;
    private String region;
    private Gson gson;
    private PoiSearchAdapter poiSearchAdapter;
    /**
     * Backs the list adapter and holds either search results or converted history, so an item tap
     * reads whichever set was loaded last.
     */
    private List<PoiInfo> poiInfos = new ArrayList<>();
    private EditText locSearchEdit;
    private String  portStr;
    private Boolean isFirstEnd;
    private List<DrivingRouteLine> routeLines = new ArrayList<>();
    /**
     * Service radius in meters (30 km), compared against both driving route lengths and
     * straight-line distances.
     */
    private int rangeDistance = 30000;
    /**
     * Counts route checks for the current selection; each tap resets it to 0, and every later
     * check queries portlist index size-1.
     */
    private int size = 0;


    @Override
    protected int getLayoutId() {
        // Registers with ActivityManager here; onDestroy removes it again with killActivity.
        ActivityManager.getInstance().addActivity(this);
        return R.layout.activity_baidu_map_search;
    }

    @Override
    protected void initView() {
        gson = new Gson();
        // Falls back to "上海" when no city is saved; every POI search is limited to this city.
        region = SharedPreferencesUtils.getString(this, "cityInfo", "city", "上海");
        commonUtil = new CommonUtil();
        imageTestBack.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_close_gray));
        imageTestBack.setOnClickListener(this);
        //初始化POI搜索模块
        mPoiSearch = PoiSearch.newInstance();
        //注册搜索监听器
        mPoiSearch.setOnGetPoiSearchResultListener(this);
        isFirstEnd = false;
        mIntent = getIntent();
        locInfo = mIntent.getStringExtra("locInfo");
        storeLng = mIntent.getStringExtra("storeLng");
        storeLat = mIntent.getStringExtra("storeLat");
        portStr = mIntent.getStringExtra("portStr");
        // Runs after the store and portStr extras are read and after gson is created, since it
        // needs all three.
        getPortList();
        requestCode = mIntent.getIntExtra("requestCode", 0);
        //驾车路线
        search = RoutePlanSearch.newInstance();
        search.setOnGetRoutePlanResultListener(this);

        locSearch.setEditVisible(true);
        locSearch.setListener(this);
        // Only 614 and 615 change the hint; the same requestCode is later passed as the result
        // code in setData.
        if (614 == requestCode) {
            //接车
            locSearch.setEditHint(R.string.select_pick_place);
        } else if (615 == requestCode) {
            //送车
            locSearch.setEditHint(R.string.select_return_place);
        }
        locSearch.setEdit("");
        locSearchEdit = locSearch.getEdit();
        locSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Returning true on empty input consumes the action without searching; otherwise
                // the first page of 20 results is requested and false is returned.
                if (TextUtils.isEmpty(locSearchEdit.getText().toString())) {
                    ToastUtil.showToast("请输入搜索地址!");
                    return true;
                }
                KeybordUtils.closeKeybord(locSearchEdit, getApplicationContext());
                mPoiSearch.searchInCity((new PoiCitySearchOption())
                        .city(region)//必填
                        .keyword(locSearchEdit.getText().toString())//必填
                        .pageCapacity(20)
                        .pageNum(0));
                return false;
            }
        });
        locSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LogUtil.i("beforeTextChanged", "beforeTextChanged____" + s);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the box reloads history instead of searching; each non-empty change
                // fires a new search whose result arrives in onGetPoiResult.
                if (s.length() == 0 || "".equals(s.toString())) {
                    setHistory();
                    return;
                }
                mPoiSearch.searchInCity((new PoiCitySearchOption())
                        .city(region)//必填
                        .keyword(s.toString())//必填
                        .pageCapacity(20)
                        .pageNum(0));
            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtil.i("afterTextChanged", "afterTextChanged____" + s);
            }
        });
        if (null == poiSearchAdapter) {
            poiSearchAdapter = new PoiSearchAdapter(this, poiInfos);
        }
        palceSuggestion.setAdapter(poiSearchAdapter);
        setHistory();
        palceSuggestion.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An entry without coordinates cannot be range-checked, so the tap is ignored.
                if (poiInfos.get(position).location == null) {
                    return;
                }
                namea = poiInfos.get(position).name;
                lath = poiInfos.get(position).location.latitude;
                lngh = poiInfos.get(position).location.longitude;
                addressa = poiInfos.get(position).address;
                // Starts a fresh round of checks from portlist index 0; with an empty portlist,
                // get(0) throws IndexOutOfBoundsException.
                size = 0;
                rangeDistance(portlist.get(0).getLng(),portlist.get(0).getLat());
            }
        });
    }

    @Override
    protected void initListening() {
    }

    private void getPortList() {
        // Clearing first rebuilds the list from the current extras, so the store entry, when
        // present, is always index 0.
        portlist.clear();
        if (!TextUtils.isEmpty(storeLat) && ! TextUtils.isEmpty(storeLng)) {
            int size0 = portlist.size();
            ServiceInfo.DataBean.PortlistBean portlist0 = new ServiceInfo.DataBean.PortlistBean();
            portlist0.setLat(storeLat);
            portlist0.setLng(storeLng);
            portlist.add(size0, portlist0);
        }
        // portStr must be JSON whose data object carries a port list; those ports are appended
        // after the store entry.
        ServiceInfo costInfo = gson.fromJson(portStr, ServiceInfo.class);
        ServiceInfo.DataBean    data = costInfo.getData();
      portlist.addAll( data.getPortlist());
    }

    private void rangeDistance(String lng, String lat) {
        double lngm = StringUtil.toDouble(lng);
        double latm = StringUtil.toDouble(lat);
        getDistance(lngm, latm);
    }

    private void getDistance(double lngm, double latm) {
        DrivingRoutePlanOption drivingRoutePlanOption = new DrivingRoutePlanOption();
        // LatLng takes latitude first, so the (lng, lat) parameters are swapped here; the route
        // runs from the port to the selected point.
        PlanNode stNode = PlanNode.withLocation(new LatLng(latm, lngm));
        PlanNode enNode = PlanNode.withLocation(new LatLng(lath, lngh));
        search.drivingSearch(drivingRoutePlanOption.from(stNode).to(enNode));
    }

    private void setData() {
        isAadd = true;
        Intent intent = new Intent();
        intent.putExtra("name", namea);
        intent.putExtra("sendtolng", lngh);
        intent.putExtra("sendtolat", lath);
        intent.putExtra("map_address", addressa);
        // Coordinates are compared by exact double equality; an address already in history is not
        // saved a second time.
        int size2 = poiInfoHistory.size();
        for (int i = 0; i < poiInfoHistory.size(); i++) {
            if (lath == poiInfoHistory.get(i).getLatitude() && lngh == poiInfoHistory.get(i).getLongitude()) {
                isAadd = false;
                break;
            }
        }
        if (isAadd) {
            setSava(size2);
        }
        // Using requestCode as the result code lets the caller tell a pick-up (614) result from a
        // return (615) result.
        setResult(requestCode, intent);
        finish();
    }

    private void setSava(int size) {
        searchHistoryInfo = new SearchHistoryInfo();
        poiIn = new SearchHistoryInfo.DataBean();
        poiIn.setAddress(addressa);
        poiIn.setName(namea);
        poiIn.setLongitude(lngh);
        poiIn.setLatitude(lath);
        // setHistory loaded the stored entries at start, so the rewritten preference string holds
        // the old entries with this one appended last.
        poiInfoHistory.add(size, poiIn);
        searchHistoryInfo.setData(poiInfoHistory);
        searchHistoryStr = commonUtil.getObjectStr(gson, searchHistoryInfo);
        SharedPreferencesUtils.saveString(getApplicationContext(), "serach", "serachHistory", searchHistoryStr);
    }

    private void setHistory() {
        searchHistoryStr = SharedPreferencesUtils.getString(getApplicationContext(), "serach", "serachHistory", "");
        // With no stored history the list is left as it is, so earlier search results stay visible
        // after the box is cleared.
        if (TextUtils.isEmpty(searchHistoryStr)) {
            return;
        }
        poiInfoHistory.clear();
        SearchHistoryInfo infoes = gson.fromJson(searchHistoryStr, SearchHistoryInfo.class);
        poiInfoHistory.addAll(infoes.getData());
        poiInfos.clear();
        // History is converted in saved order, oldest first, and replaces whatever the list held.
        for (int i = 0; i < poiInfoHistory.size(); i++) {
            PoiInfo infoes0 = new PoiInfo();
            infoes0.setAddress(poiInfoHistory.get(i).getAddress());
            infoes0.setName(poiInfoHistory.get(i).getName());
            infoes0.setLocation(new LatLng(poiInfoHistory.get(i).getLatitude(),poiInfoHistory.get(i).getLongitude()));
            int size0 = poiInfos.size();
            poiInfos.add(size0, infoes0);
        }
        poiSearchAdapter.notifyDataSetChanged();
    }

    @Override
    public void leftImgClick() {

    }

    @Override
    public void rigthImgClick() {

    }

    @Override
    public void textClick() {

    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        // Other errors leave the current list shown.
        if (poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            Toast.makeText(this, "未找到结果", Toast.LENGTH_LONG).show();
            return;
        } else if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
            poiInfos.clear();
            poiInfos.addAll(poiResult.getAllPoi());
            poiSearchAdapter.notifyDataSetChanged();
            return;
        } else if (poiResult.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
           
            // 当输入关键字在本市找不到，但在其他城市找到时，返回包含该关键字信息的城市列表
            String strInfo = "在";
            // With suggested cities 北京 and 广州, the message becomes "在北京,广州,找到结果"; the list is
            // cleared so that stale entries cannot be tapped.
            for (CityInfo cityInfo : poiResult.getSuggestCityList()) {
                strInfo += cityInfo.city;
                strInfo += ",";
            }
            strInfo += "找到结果";
            poiInfos.clear();
            poiSearchAdapter.notifyDataSetChanged();
            Toast.makeText(this, strInfo, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiIndoorResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //释放POI检索相关资源
        mPoiSearch.destroy();
        search.destroy();
        ActivityManager.getInstance().killActivity(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_test_back:
                finish();
                break;
        }
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        if (bdLocation == null)
            return;
        // Only the latest fix's coordinates and city end up in fields; isFirstLoc switches to
        // false on the first non-null fix.
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(bdLocation.getRadius())
                .direction(bdLocation.getDirection())
                .latitude(bdLocation.getLatitude())
                .longitude(bdLocation.getLongitude()).build();
        if (isFirstLoc) {
            isFirstLoc = false;
            MapStatusUpdate u = MapStatusUpdateFactory
                    .newLatLngZoom(new LatLng(bdLocation.getLatitude(),
                            bdLocation.getLongitude()), 18.0f);
        }
        locationLatLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
        city = bdLocation.getCity();
        String address = bdLocation.getAddress();
    }

    private void getLongRoute() {
        // Picks the longest route: the i == 0 case seeds the value, and later lines replace it
        // only when they are longer. For example, 25000, 31000 and 28000 give 31000. With no route
        // lines the value stays -1, which passes the range check.
        int distance = -1;
        for (int i = 0; i < routeLines.size(); i++) {
           if (distance < routeLines.get(i).getDistance() && distance != -1||i == 0){
               distance = routeLines.get(i).getDistance();
           }
        }
        if (distance <= rangeDistance){
            setData();
        }else {
            // Tracing two ports: the tap checks index 0; the first over-range result sets size 1
            // and checks index 0 again; then size 2 checks index 1; at size 3 the out-of-range
            // toast is shown.
            size++;
            // try the next port in the list until every one has been checked
            if ((size <= portlist.size() || portlist.size() <= 0) && size != 0){
                rangeDistance(portlist.get(size-1).getLng(),portlist.get(size-1).getLat());
            }else {
                ToastUtil.showToast("所选地址超出服务范围（服务范围：机场,火车站及实际行驶距离30公里内）");
            }
        }
    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
        // On success the route lines are replaced and then judged. A permission error only shows a
        // toast; any other error falls back to straight-line checks.
        if (drivingRouteResult != null && drivingRouteResult.error== SearchResult.ERRORNO.NO_ERROR) {
            routeLines.clear();
            routeLines.addAll(drivingRouteResult.getRouteLines());
            getLongRoute();
        }else if (drivingRouteResult.error== SearchResult.ERRORNO.PERMISSION_UNFINISHED) {
            ToastUtil.showToast("请开启定位!");
        }else {
            getDistanceLine();
        }
    }

    private void getDistanceLine() {
        for (int i =0 ;i< portlist.size();i++) {
            // Accepts the first port whose straight-line distance is within range. The toast
            // appears only when the last port is also out of range.
            LatLng startPosition = new LatLng(StringUtil.toDouble(portlist.get(i).getLat()), StringUtil.toDouble(portlist.get(i).getLng()));
            LatLng endPosition = new LatLng(lath, lngh);
            double orginDistance = DistanceUtil.getDistance(startPosition, endPosition);
            if (orginDistance <= rangeDistance) {
                setData();
                break;
            }else if (i == portlist.size()-1 && orginDistance > rangeDistance) {
                ToastUtil.showToast("所选地址超出服务范围（服务范围：机场,火车站及实际行驶距离30公里内）");
            }
        }

    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {
    }
}
