/*
 * Lets the user search for a place by keyword within one city using Baidu POI search and returns
 * the chosen place to the caller. poiInfos is the adapter's single backing list: it holds either
 * the live search results or the saved history, and both are swapped into it in place. Each text
 * change starts a new city search, and empty text reloads history from shared preferences. Picking
 * a row sends name, coordinates and address back with setResult and, unless a saved entry has the
 * same coordinates, appends the place to the stored JSON history. The intent's requestCode and
 * locInfo only choose the input hint.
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
import com.google.gson.Gson;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseActivity;
import com.elvevex.tonghui.model.entity.SearchHistoryInfo;
import com.elvevex.tonghui.ui.adapter.PoiSearchAdapter;
import com.elvevex.tonghui.utils.ActivityManager;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.KeybordUtils;
import com.elvevex.tonghui.utils.LogUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.widget.MapBottomEditTextView;

import java.util.ArrayList;
import java.util.List;

public class BaiduMapSearchActivity extends BaseActivity implements MapBottomEditTextView.MapBottomListener, View.OnClickListener, OnGetPoiSearchResultListener, BDLocationListener {


    @BindView(R.id.palce_suggestion)
    ListView palceSuggestion;
    @BindView(R.id.loc_search)
    MapBottomEditTextView locSearch;
    @BindView(R.id.image_test_back)
    ImageView imageTestBack;

    /**
     * Created in initView with this activity as result listener, so results arrive in
     * onGetPoiResult; released in onDestroy.
     */
    private PoiSearch mPoiSearch;
    private LatLng locationLatLng;
    private Intent mIntent;
    /**
     * City name used for every search; read once in initView.
     */
    private String region;
    /**
     * lath and lngh hold the coordinates of the picked row and are used both as result extras and
     * for the duplicate check.
     */
    private double lath;
    private double lngh;
    private String sendtolng = "";
    private String sendtolat = "";
    private String namea = "";
    private String addressa = "";
    private Gson gson;
    private EditText locSearchEdit;
    /**
     * In-memory copy of the saved history; setSava appends to it and rewrites the whole list to
     * storage.
     */
    private List<SearchHistoryInfo.DataBean> poiInfoHistory = new ArrayList<SearchHistoryInfo.DataBean>();
    private String searchHistoryStr = "";
    private String city;
    private String locInfo = "";
    private boolean isFirstLoc = true;
    private int requestCode;
    private Double lat;
    private Double lng;
    private Boolean isFirstEnd;
    private SearchHistoryInfo searchHistoryInfo = null;
    private SearchHistoryInfo.DataBean poiIn;
    /**
     * Reset to true on every pick and set to false when the picked coordinates already exist in
     * history.
     */
    private boolean isAadd = true;
    private CommonUtil commonUtil;
    /**
     * Shared with the adapter, so it must be cleared and refilled rather than replaced, or the
     * list view would keep showing the old list.
     */
    private List<PoiInfo> poiInfos = new ArrayList<>();
    private PoiSearchAdapter poiSearchAdapter;

    @Override
    protected int getLayoutId() {
        ActivityManager.getInstance().addActivity(this);
        return R.layout.activity_baidu_map_search;
    }

    @Override
    protected void initView() {
        gson = new Gson();
        // Falls back to 上海 when no city has been stored.
        region = SharedPreferencesUtils.getString(this, "cityInfo", "city", "上海");
        commonUtil = new CommonUtil();
        imageTestBack.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.icon_close_gray));
        imageTestBack.setOnClickListener(this);
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);
        isFirstEnd = false;
        mIntent = getIntent();
        locInfo = mIntent.getStringExtra("locInfo");
        // Defaults to 0, which matches none of the codes below and so takes the locInfo branch.
        requestCode = mIntent.getIntExtra("requestCode", 0);
        lat = mIntent.getDoubleExtra("lat", 0.0);
        lng = mIntent.getDoubleExtra("lng", 0.0);
        locSearch.setEditVisible(true);
        locSearch.setListener(this);
        // the hint depends on which screen asked for the place
        if (606 == requestCode
                || 608 == requestCode
                || 609 == requestCode
                || 602 == requestCode) {
            locSearch.setEditHint(R.string.select_from_place);
        } else if (607 == requestCode
                || 601 == requestCode
                || 603 == requestCode) {
            locSearch.setEditHint(R.string.select_end_place);
        } else if (604 == requestCode
                || 614 == requestCode) {

            locSearch.setEditHint(R.string.select_pick_place);

        } else if (605 == requestCode
                || 615 == requestCode) {
            locSearch.setEditHint(R.string.select_return_place);
        } else {
            // Later checks win: a locInfo containing both 家 and 收藏 ends with the favourite hint;
            // if it contains none of the words, the hint is left unchanged.
            if (!locInfo.isEmpty()) {
                if (locInfo.contains("家")) {
                    locSearch.setEditHint(R.string.inout_home_place);
                }
                if (locInfo.contains("公司")) {
                    locSearch.setEditHint(R.string.input_com_place);
                }
                if (locInfo.contains("收藏")) {
                    locSearch.setEditHint(R.string.input_fav_place);
                }
            }

        }
        // Done before the text watcher is attached, so clearing the box here does not start a
        // search.
        locSearch.setEdit("");
        locSearchEdit = locSearch.getEdit();
        locSearchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {


                // An empty keyword shows a toast and consumes the editor action without searching.
                if (TextUtils.isEmpty(locSearchEdit.getText().toString())) {
                    ToastUtil.showToast("请输入搜索地址!");
                    return true;
                }
                KeybordUtils.closeKeybord(locSearchEdit, getApplicationContext());
                // Asks for the first page of up to 20 results in region; returning false lets the
                // default editor action still run.
                mPoiSearch.searchInCity(new PoiCitySearchOption().city(region).keyword(locSearchEdit.getText()
                        .toString()).pageCapacity(20).pageNum(0));
                return false;
            }
        });
        locSearchEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change searches the whole current text again, e.g. typing three characters
                // sends three searches.
                if (s.length() == 0 || "".equals(s.toString())) {
                    setHistory();
                } else {
                    mPoiSearch.searchInCity(new PoiCitySearchOption().city(region).keyword(s.toString())
                            .pageCapacity(20).pageNum(0));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LogUtil.i("beforeTextChanged", "beforeTextChanged____" + s);
            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtil.i("afterTextChanged", "afterTextChanged____" + s);
            }
        });
        // Must exist before setHistory runs, since that calls notifyDataSetChanged on it.
        if (poiSearchAdapter == null) {
            poiSearchAdapter = new PoiSearchAdapter(this, poiInfos);
        }
        palceSuggestion.setAdapter(poiSearchAdapter);
        //初始poi化数据
        setHistory();
        palceSuggestion.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // History rows always get a location; search results without one cannot be picked.
                if (poiInfos.get(position).location == null) {
                    return;
                }
                namea = poiInfos.get(position).name;
                lath = poiInfos.get(position).location.latitude;
                lngh = poiInfos.get(position).location.longitude;
                addressa = poiInfos.get(position).address;
                setData();
            }
        });

    }

    // 适配地址数据
    private void setData() {
        // Reset here because the field keeps its value from an earlier pick.
        isAadd = true;
        Intent intent = new Intent();
        intent.putExtra("name", namea);
        intent.putExtra("sendtolng", lngh);
        intent.putExtra("sendtolat", lath);
        intent.putExtra("map_address", addressa);
        // Captured before saving and passed to setSava as the insert index, so a new entry goes at
        // the end of the history.
        int size = poiInfoHistory.size();
        for (int j = 0; j < poiInfoHistory.size(); j++) {
            // Exact double comparison: picking the same place twice finds a match on the second
            // pick and skips saving it again.
            if (lath == poiInfoHistory.get(j).getLatitude() && lngh == poiInfoHistory.get(j).getLongitude()) {
                isAadd = false;
                break;
            }
        }
        if (isAadd) {
            setSava(size);
        }
        // The result code is the request code itself; extras are name, sendtolng, sendtolat and
        // map_address, with coordinates as doubles.
        setResult(requestCode, intent);
        finish();
    }

    //存储地址信息
    private void setSava(int size) {
        // Wraps the full in-memory history, not just the new entry, and stores it as JSON under
        // the same keys setHistory reads.
        searchHistoryInfo = new SearchHistoryInfo();
        poiIn = new SearchHistoryInfo.DataBean();
        poiIn.setAddress(addressa);
        poiIn.setName(namea);
        poiIn.setLongitude(lngh);
        poiIn.setLatitude(lath);
        poiInfoHistory.add(size, poiIn);
        LogUtil.e("11111132", size);
        LogUtil.e("1111113", poiInfoHistory);
        searchHistoryInfo.setData(poiInfoHistory);
        searchHistoryStr = commonUtil.getObjectStr(gson, searchHistoryInfo);
        SharedPreferencesUtils.saveString(getApplicationContext(), "serach", "serachHistory", searchHistoryStr);
    }

    //历史数据获取
    private void setHistory() {
        // When nothing is stored, the list keeps whatever it currently shows.
        searchHistoryStr = SharedPreferencesUtils.getString(getApplicationContext(), "serach", "serachHistory", "");
        if (!TextUtils.isEmpty(searchHistoryStr)) {
            // Cleared first so repeated calls, one per emptied text box, do not duplicate entries.
            poiInfoHistory.clear();
            SearchHistoryInfo searchHistoryInfo = gson.fromJson(searchHistoryStr, SearchHistoryInfo.class);
            List<SearchHistoryInfo.DataBean> modelsStr = searchHistoryInfo.getData();
            poiInfoHistory.addAll(modelsStr);//历史数据获取
            LogUtil.e("1111113", poiInfoHistory);
            poiInfos.clear();
            // Converts each saved entry into a PoiInfo so the same adapter can show history and
            // search results, keeping the saved order.
            for (int i = 0; i < poiInfoHistory.size(); i++) {
                PoiInfo poiInfo = new PoiInfo();
                poiInfo.setAddress(poiInfoHistory.get(i).getAddress());
                poiInfo.setName(poiInfoHistory.get(i).getName());
                poiInfo.setLocation(new LatLng(poiInfoHistory.get(i).getLatitude(), poiInfoHistory.get(i)
                        .getLongitude()));
                int size = poiInfos.size();
                poiInfos.add(size, poiInfo);
            }
            LogUtil.e("1111113", poiInfoHistory);
            poiSearchAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void leftImgClick() {

    }

    @Override
    public void textClick() {

    }

    @Override
    public void rigthImgClick() {

    }

    @Override
    protected void initListening() {

    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        // A null or not-found result only shows a toast and leaves the list as it is.
        if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            Toast.makeText(BaiduMapSearchActivity.this, "未找到结果", Toast.LENGTH_LONG).show();
            return;
        }
        // A successful result replaces the list contents with this page of POIs.
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            poiInfos.clear();
            poiInfos.addAll(result.getAllPoi());
            poiSearchAdapter.notifyDataSetChanged();
        } else if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
            // 当输入关键字在本市没有找到，但在其他城市找到时，返回包含该关键字信息的城市列表
            String strInfo = "在";
            // Builds the message from the suggested cities, e.g. 北京 and 天津 give 在北京,天津,找到结果 with
            // the trailing comma kept.
            for (CityInfo cityInfo : result.getSuggestCityList()) {
                strInfo += cityInfo.city;
                strInfo += ",";
            }
            strInfo += "找到结果";
            // The list is emptied so rows from an earlier search are not left showing; other error
            // codes change nothing.
            poiInfos.clear();
            poiSearchAdapter.notifyDataSetChanged();
            Toast.makeText(BaiduMapSearchActivity.this, strInfo, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult result) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult result) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the search created in initView; killActivity pairs with addActivity in
        // getLayoutId.
        mPoiSearch.destroy();
        ActivityManager.getInstance().killActivity(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_test_back:
                finish();
                break;
        }
    }


    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        if (bdLocation == null){
            return;
        }
        MyLocationData locData = new MyLocationData.Builder()
                .accuracy(bdLocation.getRadius())
                // 此处设置开发者获取到的方向信息，顺时针0-360
                .direction(bdLocation.getDirection())
                .latitude(bdLocation.getLatitude())
                .longitude(bdLocation.getLongitude()).build();
        if (isFirstLoc){
            isFirstLoc = false;
            LatLng ll = new LatLng(bdLocation.getLatitude(),
                    bdLocation.getLongitude());
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(ll, 18.0f);
        }
        locationLatLng = new LatLng(bdLocation.getLatitude(),bdLocation.getLongitude());
        // 当前城市
        city = bdLocation.getCity();
        // 当前地址
        bdLocation.getAddress();
    }
}
