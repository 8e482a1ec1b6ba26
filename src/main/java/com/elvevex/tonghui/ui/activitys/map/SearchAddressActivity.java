/*
 * Lets the user pick a place and hands it back to the calling screen as a result. While the query
 * is empty the list shows search history, which is stored as JSON in shared preferences. On the
 * editor action the list shows Baidu POI results for the saved city instead, and logged-in users
 * also get home and company shortcuts loaded from the server. Every pick, whether a list row or a
 * set home or company address, goes through setData, which fills the result intent, records
 * ordinary picks in history and finishes. An unset home or company opens BaiduMapSearchActivity
 * with request code 616 or 617, and onActivityResult saves the returned place locally and posts it
 * to the server, whose success triggers a refetch. Whenever the login screen is opened, isReset is
 * set so that the next onResume reloads history and addresses.
 */
package com.elvevex.tonghui.ui.activitys.map;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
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
import com.elvevex.tonghui.base.BaseFullScreenActivity;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.TypedPoiInfo;
import com.elvevex.tonghui.model.been.BaseBean;
import com.elvevex.tonghui.model.entity.AddressListInfo;
import com.elvevex.tonghui.model.entity.SearchHistoryInfo;
import com.elvevex.tonghui.presenter.AppPresenter2;
import com.elvevex.tonghui.ui.activitys.login_register.LoginVerActivity;
import com.elvevex.tonghui.ui.adapter.PoiSearchAdapter2;
import com.elvevex.tonghui.ui.view.AppView2;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.ClickUtil;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.KeybordUtils;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.StatusBarUtils;
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the POI search callback, the location callback and the presenter's view, so search
 * results and server replies all arrive as calls on this activity.
 */
public class SearchAddressActivity extends BaseFullScreenActivity implements OnGetPoiSearchResultListener , BDLocationListener , AppView2{

    @BindView(R.id.tv_search_city)
    TextView tvSearchCity;
    @BindView(R.id.tv_search_content)
    EditText tvSearchContent;
    @BindView(R.id.btn_search_clear)
    ImageButton btnSearchClear;
    @BindView(R.id.tv_home_set)
    TextView tvHomeSet;
    @BindView(R.id.v_home_bg)
    View viewHomeBg;
    @BindView(R.id.tv_company_set)
    TextView tvCompanySet;
    @BindView(R.id.v_company_bg)
    View viewCompanyBg;
    @BindView(R.id.rcv_search)
    RecyclerView rcvSearch;

    /**
     * Sends POST requests and reports back through onSuccess or showMsg, tagged with the request
     * path.
     */
    private AppPresenter2<SearchAddressActivity> presenter;
    private Gson gson;
    private PoiSearch mPoiSearch;
    /**
     * Read from preferences in initView and again in onResume after a login detour; it gates the
     * home and company shortcuts.
     */
    private boolean isLogin = false;
    /**
     * Set to true each time the login screen is opened; onResume consumes it once and resets it to
     * false.
     */
    private boolean isReset = false;
    /**
     * Sent with the result: 0 for a list pick, 1 for the stored home, 2 for the stored company.
     * Only 0 makes setData save history.
     */
    private int tip = 0;
    /**
     * City name used to scope the POI search and passed on to the map picker.
     */
    private String region = "";
    /**
     * Taken from the starting intent (default 0) and reused as the result code in setResult, so
     * callers tell results apart by resultCode.
     */
    private int requestCode;
    /**
     * Null until the address list reply or a map-picker result fills it; a null bean or one with
     * an empty tag counts as not set.
     */
    private AddressListInfo.DataBean.HomeBean home = null;
    private AddressListInfo.DataBean.CompanyBean company = null;
    /**
     * The one list behind the adapter, shared by history rows (type 2) and search rows (type 1);
     * each refill clears it first and then notifies the adapter.
     */
    private List<TypedPoiInfo> poiInfos = new ArrayList<>();
    private PoiSearchAdapter2 poiSearchAdapter;



    @Override
    protected void setStatusBarMode() {
        StatusBarUtils.StatusBarLightMode(this);
    }

    @Override
    protected void initView() {
        setAppBarStyle(AppBarStyle.WHITE);
        presenter = new AppPresenter2<>(this, this);
        gson = new Gson();
        Intent intent = getIntent();

        requestCode = intent.getIntExtra("requestCode", 0);
        // Falls back to the built-in default city when preferences hold none.
        region = SharedPreferencesUtils.getString(this, "cityInfo", "city", "上海");
        tvSearchCity.setText(region);
        String locInfo = intent.getStringExtra("locInfo");
        // The title depends on which of two marker words locInfo contains; if it contains neither,
        // the title is left as the base class set it.
        if (locInfo.contains("上车")){
            setAppBarTitle("选择上车地点");
        }else if (locInfo.contains("下车")){
            setAppBarTitle("选择下车地点");
        }
        // Results of searchInCity come back asynchronously to onGetPoiResult; the instance is
        // released in onDestroy.
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);

        tvSearchContent.setHint(locInfo);
        // The clear button appears only once the field has text, as the text watcher below
        // decides.
        btnSearchClear.setVisibility(View.GONE);

        isLogin = SharedPreferencesUtils.getBoolean(this, "userInfo", "isLogin", false);
        // Home and company addresses are fetched only for a logged-in user; others see the default
        // labels until they log in.
        if (isLogin) {
            requestMemberAddressList();
        }

        //poi检索
        rcvSearch.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rcvSearch.setHasFixedSize(true);
        // Guards keep one adapter and one attachment even if initView runs again.
        if (poiSearchAdapter == null) {
            poiSearchAdapter = new PoiSearchAdapter2(this, poiInfos);
        }
        poiSearchAdapter.setOnItemClickListener(new PoiSearchAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(TypedPoiInfo poiInfo) {
                // Ignores rapid repeat taps so setData, which finishes the activity, runs once.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                PoiInfo info = poiInfo.getPoiInfo();
                // setData needs coordinates, so a row without a location does nothing when tapped.
                if (info.location == null) {
                    return;
                }
                setData(info.name, info.address, info.location.latitude, info.location.longitude);
            }
        });
        if (rcvSearch.getAdapter() == null) {
            rcvSearch.setAdapter(poiSearchAdapter);
        }

        tvSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the field switches the list back to history. If no history is stored,
                // setHistory leaves the list as it was.
                if (editable.length() == 0 || TextUtils.isEmpty(editable.toString())) {
                    btnSearchClear.setVisibility(View.GONE);
                    //显示历史
                    setHistory();
                } else {
                    btnSearchClear.setVisibility(View.VISIBLE);
                }
            }
        });
        // Fills the list with history before any search is made.
        setHistory();

        tvSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // An empty query only shows a toast, and returning true consumes the editor
                // action.
                if (TextUtils.isEmpty(tvSearchContent.getText().toString())) {
                    ToastUtil.showToast("请输入搜索地址!");
                    return true;
                }
                KeybordUtils.closeKeybord(tvSearchContent, SearchAddressActivity.this);
                // Asks for the first page (page 0) of at most 20 places matching the text in the
                // current city.
                mPoiSearch.searchInCity((new PoiCitySearchOption())
                        .city(region)
                        .keyword(tvSearchContent.getText().toString())
                        .pageCapacity(20)
                        .pageNum(0));

                // Returning false leaves the editor action unconsumed after a search has started.
                return false;
            }
        });
    }

    @Override
    protected void initListening() {
        // onClick below switches on the ids of these three views.
        btnSearchClear.setOnClickListener(CLICK_PROXY);
        viewHomeBg.setOnClickListener(CLICK_PROXY);
        viewCompanyBg.setOnClickListener(CLICK_PROXY);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_address;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs only when coming back from the login screen, because login may have changed both
        // the login flag and the stored addresses.
        if (isReset){
            isReset = false;
            setHistory();
            isLogin = SharedPreferencesUtils.getBoolean(this, "userInfo", "isLogin", false);
            if (isLogin) {
                requestMemberAddressList();
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen loses focus, including when another activity
        // opens.
        KeybordUtils.closeKeybord(tvSearchContent, this);
    }

    @Override
    protected void onDestroy() {
        // Releases the search object before the base teardown. Setting it to null keeps a second
        // destroy call from reaching it.
        if (mPoiSearch != null) {
            mPoiSearch.destroy();
            mPoiSearch = null;
        }
        super.onDestroy();
    }

    /**
     * 获取常用地址
     */
    private void requestMemberAddressList() {
        // The reply is matched in onSuccess by this exact path string, which fills home and
        // company.
        RequestParams params = new RequestParams(this, gson);
        params.setRequestUrl("service/base/api/m.member.address.list.php");
        String memberId = SharedPreferencesUtils.getString(this, "userInfo", "memberId", "");
        params.addParam("memberid", memberId);
        params.addParam("filtertype", "0");
        presenter.doPost(params, AddressListInfo.class);
    }

    /**
     * 检索历史
     */
    private void setHistory() {
        // With no stored history nothing changes. Otherwise the list is replaced with the stored
        // places in stored order, which is newest first because setData inserts at the front.
        String serachHistory = SharedPreferencesUtils.getString(this, "serach", "serachHistory", "");
        if (!TextUtils.isEmpty(serachHistory)) {
            poiInfos.clear();
            // Assumes the stored string is valid SearchHistoryInfo JSON written by setData.
            List<SearchHistoryInfo.DataBean> history = gson.fromJson(serachHistory, SearchHistoryInfo.class).getData();
            for (SearchHistoryInfo.DataBean temp : history) {
                TypedPoiInfo poiInfo = new TypedPoiInfo();
                poiInfo.setType(2);
                PoiInfo info = new PoiInfo();
                info.setAddress(temp.getAddress());
                info.setName(temp.getName());
                // Gives each history row a location, which the row click listener requires.
                info.setLocation(new LatLng(temp.getLatitude(), temp.getLongitude()));
                poiInfo.setPoiInfo(info);
                poiInfos.add(poiInfo);
            }
            poiSearchAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 返回参数
     *
     * @param name    地点名称
     * @param address 地址
     * @param lat     纬度
     * @param lng     经度
     */
    private void setData(String name, String address, double lat, double lng) {
        // Packs the chosen place into the result intent with the keys the caller reads, including
        // tip.
        Intent tvHomeSearch = new Intent();
        tvHomeSearch.putExtra("name", name);
        tvHomeSearch.putExtra("sendtolng", lng);
        tvHomeSearch.putExtra("sendtolat", lat);
        tvHomeSearch.putExtra("tip", tip);
        tvHomeSearch.putExtra("map_address", address);
        // Home and company picks (tip 1 or 2) are not added to history.
        if (tip == 0) {
            //保存检索历史
            //重复不保存
            String serachHistory = SharedPreferencesUtils.getString(this, "serach", "serachHistory", "");
            List<SearchHistoryInfo.DataBean> sortDatas = new ArrayList<>();
            if (!TextUtils.isEmpty(serachHistory)) {
                SearchHistoryInfo searchHistoryInfo = gson.fromJson(serachHistory, SearchHistoryInfo.class);
                List<SearchHistoryInfo.DataBean> history = searchHistoryInfo.getData();

                boolean isInsert = true;
                for (SearchHistoryInfo.DataBean temp : history) {
                    // A place counts as a duplicate only when both coordinates match exactly, so a
                    // place with a different name at identical coordinates is still not added.
                    if (temp.getLatitude() == lat && temp.getLongitude() == lng) {
                        isInsert = false;
                        break;
                    }
                }
                // sortDatas refers to the parsed list itself, so a new entry is put at index 0 of
                // that list, keeping the newest first.
                sortDatas = history;
                if (isInsert) {
                    SearchHistoryInfo.DataBean dataBean = new SearchHistoryInfo.DataBean();
                    dataBean.setAddress(address);
                    dataBean.setName(name);
                    dataBean.setLongitude(lng);
                    dataBean.setLatitude(lat);
                    sortDatas.add(0, dataBean);
                }

            } else {
                // First pick ever: history starts with this single entry.
                SearchHistoryInfo.DataBean dataBean = new SearchHistoryInfo.DataBean();
                dataBean.setAddress(address);
                dataBean.setName(name);
                dataBean.setLongitude(lng);
                dataBean.setLatitude(lat);
                sortDatas.add(dataBean);
            }

            SearchHistoryInfo historyInfo = new SearchHistoryInfo();
            historyInfo.setData(sortDatas);
            // Writes the whole history back over the previous value.
            SharedPreferencesUtils.saveString(this, "serach", "serachHistory", CommonUtil.toJsonString(gson,historyInfo));
        }


        // Returns the caller's request code as the result code, then closes this screen.
        setResult(requestCode, tvHomeSearch);
        finish();

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.btn_search_clear:
                //清除
                tvSearchContent.setText("");
                break;
            // For a guest this sets isReset and opens login. For a logged-in user it clears the
            // query, then either opens the map picker to set a home (616) or returns the stored
            // home straight away.
            case R.id.v_home_bg:
                if (isLogin) {
                    tvSearchContent.setText("");
                    KeybordUtils.closeKeybord(tvSearchContent, this);
                    //判断
                    if (home == null || TextUtils.isEmpty(home.getTag())) {
                        // The picker result is handled in onActivityResult, which stores the
                        // address and does not call setData.
                        tip = 0;
                        //首页去设置
                        Intent homeIt = new Intent(this, BaiduMapSearchActivity.class);
                        homeIt.putExtra("requestCode", 616);
                        homeIt.putExtra("region", region);
                        homeIt.putExtra("locInfo", "家地址");
                        startActivityForResult(homeIt, 616);

                    } else {
                        tip = 1;
                        // The stored coordinates are strings and are turned into doubles for the
                        // result intent.
                        setData(home.getTag(), home.getAddress(),
                                StringUtil.toDouble(home.getLat()),
                                StringUtil.toDouble(home.getLng()));
                    }
                }else {
                    isReset = true;
                    ActivityUtil.getInstance().onNext(this, LoginVerActivity.class);
                }

                break;
            // Works like the home case but uses request code 617, tip 2 and the company bean.
            case R.id.v_company_bg:
                if (isLogin) {
                    tvSearchContent.setText("");
                    KeybordUtils.closeKeybord(tvSearchContent, this);
                    //判断
                    if (company == null || TextUtils.isEmpty(company.getTag())) {
                        tip = 0;
                        //首页去设置
                        Intent companyIt = new Intent(this, BaiduMapSearchActivity.class);
                        companyIt.putExtra("requestCode", 617);
                        companyIt.putExtra("region", region);
                        companyIt.putExtra("locInfo", "公司地址");
                         startActivityForResult(companyIt, 617);

                    } else {
                        tip = 2;
                        setData(company.getTag(), company.getAddress(),
                                StringUtil.toDouble(company.getLat()),
                                StringUtil.toDouble(company.getLng()));
                    }
                }else {
                    isReset = true;
                    ActivityUtil.getInstance().onNext(this, LoginVerActivity.class);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        // A null or not-found result only shows a toast and keeps the current list. Any other
        // error code but an ambiguous keyword is dropped without a message.
        if (poiResult == null
                || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            Toast.makeText(this, "未找到结果", Toast.LENGTH_LONG).show();
            return;
        }
        // Replaces the list with the results as type 1 rows.
        if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
            poiInfos.clear();
            for (PoiInfo info : poiResult.getAllPoi()) {
                TypedPoiInfo poiInfo = new TypedPoiInfo();
                poiInfo.setType(1);
                poiInfo.setPoiInfo(info);
                poiInfos.add(poiInfo);
            }

            poiSearchAdapter.notifyDataSetChanged();
            return;
        }
        // The message lists each suggested city followed by a comma. For cities A and B it reads
        // prefix, "A,B,", suffix. The list is emptied so that stale rows are not shown.
        if (poiResult.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
            String strInfo = "在";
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

    /**
     * Only city searches are issued here, so the detail and indoor callbacks are left empty.
     */
    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A missing data intent, as when the picker is closed without a choice, is ignored.
        if(data == null){
            return;
        }
        // Home picked on the map: shows its name, rebuilds the local home bean and saves it to the
        // server as tag type "1". Coordinates become strings, for example 31.23 becomes "31.23",
        // and a missing extra defaults to 0.
        if (requestCode == 616) {
            String name = data.getStringExtra("name");
            tvHomeSet.setText(name);
            double lng = data.getDoubleExtra("sendtolng", 0);
            double lat = data.getDoubleExtra("sendtolat", 0);
            String sLat = String.valueOf(lat);
            String sLng = String.valueOf(lng);
            String map_address = data.getStringExtra("map_address");
            home = new AddressListInfo.DataBean.HomeBean();
            home.setTag(name);
            home.setAddress(map_address);
            home.setLat(sLat);
            home.setLng(sLng);
            requestMemberAddressAdd("1", map_address, name, sLng, sLat);

        } else if (requestCode == 617) {
            // The company counterpart of the home branch, saved as tag type "2".
            String name = data.getStringExtra("name");
            tvCompanySet.setText(name);
            double lng = data.getDoubleExtra("sendtolng", 0);
            double lat = data.getDoubleExtra("sendtolat", 0);
            String sLat = String.valueOf(lat);
            String sLng = String.valueOf(lng);
            String map_address = data.getStringExtra("map_address");

            company = new AddressListInfo.DataBean.CompanyBean();
            company.setTag(name);
            company.setAddress(map_address);
            company.setLat(sLat);
            company.setLng(sLng);
            requestMemberAddressAdd("2", map_address, name, sLng, sLat);
        }else {
            // Request codes other than 616 and 617 go to the base class.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 添加常用地址
     */
    private void requestMemberAddressAdd(String tagType, String address, String tag, String lng, String lat) {
        // The member id is sent both as the owner and as updateuserid. A successful reply makes
        // onSuccess fetch the address list again.
        String memberId = SharedPreferencesUtils.getString(this, "userInfo", "memberId", "");
        RequestParams params = new RequestParams(this, gson);
        params.setRequestUrl("service/base/api/m.member.address.add.php");
        params.addParam("memberid", memberId);
        params.addParam("tagtype", tagType);
        params.addParam("address", address);
        params.addParam("tag", tag);
        params.addParam("lng", lng);
        params.addParam("lat", lat);
        params.addParam("isvalid", "1");
        params.addParam("updateuserid", memberId);
        presenter.doPost(params, BaseBean.class);
    }



    @Override
    public void onSuccess(String path, Object response) {
        // The paths are compared as exact strings, so they must stay identical to the URLs set in
        // the two request methods.
        if ("service/base/api/m.member.address.list.php".equals(path)) {
            //获取常用地址
            AddressListInfo.DataBean data = ((AddressListInfo) response).getData();
            // The server copy replaces any locally built bean and may be null; fillAddress skips
            // null beans.
            home = data.getHome();
            company = data.getCompany();
            fillAddress();
        } else if ("service/base/api/m.member.address.add.php".equals(path)) {
            //跟新常用地址成功后 重新获取数据
            requestMemberAddressList();
        }


    }

    @Override
    public void showMsg(String path, int code, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            // Code 5 with a message sends the user to login and sets isReset, so the addresses are
            // refetched on return.
            if (code ==5){
                isReset = true;
                ActivityUtil.getInstance().onNext(this, LoginVerActivity.class);
            }else {
                ToastUtil.showToast(msg);
            }

        } else {
            // With no message text, the numeric code itself is shown.
            ToastUtil.showToast(String.valueOf(code));
        }

    }

    /**
     * A null bean leaves its label's current text, and a null tag shows as empty.
     */
    private void fillAddress() {
        if (home != null) {
            tvHomeSet.setText(StringUtil.nullToEmpty(home.getTag()));
        }
        if (company != null) {
            tvCompanySet.setText(StringUtil.nullToEmpty(company.getTag()));
        }
    }

    /**
     * Location updates are ignored.
     */
    @Override
    public void onReceiveLocation(BDLocation bdLocation) {

    }
}
