/*
 * Lets the user search car series by keyword and pick one, either from live results or from saved
 * history, then opens ModelChooseActivity with the chosen series and closes itself. Each non-empty
 * edit of the search box posts the keyword through AppPresenter, and onSuccess refills serieslist
 * and the parallel name list data that SearchRecyclerAdapter shows. History lives in three
 * comma-joined SharedPreferences strings (ids, names, image URLs) that stay aligned by position.
 * initHistory splits them into the three mHistoryKeywords lists at start, and choosing a result
 * prepends that series to all three strings. The bound view fields must be set before initView
 * runs, since it wires listeners on them straight away.
 */
package com.elvevex.tonghui.ui.activitys.auction;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseActivity;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.entity.CarSeriesSearchInfo;
import com.elvevex.tonghui.presenter.AppPresenter;
import com.elvevex.tonghui.ui.adapter.SearchRecyclerAdapter;
import com.elvevex.tonghui.ui.view.AppView;
import com.elvevex.tonghui.utils.ActivityManager;
import com.elvevex.tonghui.utils.ClickProxy;
import com.elvevex.tonghui.utils.ClickUtil;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.KeybordUtils;
import com.elvevex.tonghui.utils.LogUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.utils.httpUtils.BaseModel;
import com.elvevex.tonghui.widget.LinearLayoutManagerWrapperManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Acts as AppView, so the presenter built in initView reports to onSuccess and showMsg, and as
 * XRecyclerView.LoadingListener for the result list's refresh and load-more gestures.
 */
public class ModelSearchActivity extends BaseActivity implements AppView, XRecyclerView.LoadingListener {

    @BindView(R.id.txt_cancel)
    TextView txtCancel;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.txt_clear_history)
    TextView txtClearHistory;
    @BindView(R.id.list_result)
    XRecyclerView listResult;
    @BindView(R.id.list_his_search)
    ListView listHisSearch;
    @BindView(R.id.text_no_history)
    TextView textNoHistory;

    private SearchRecyclerAdapter adapter;

    /**
     * Shared click handler for the cancel and clear-history views; it wraps this activity, whose
     * onClick tells the two apart by view id.
     */
    private ClickProxy CLICK_PROXY;
    private AppPresenter presenter;
    private int postMode = -1;
    private String cityid = "";
    /**
     * Series ids from history, parallel to mHistoryKeywordsName and mHistoryKeywordsImage: index i
     * in each list describes the same series.
     */
    private List<String> mHistoryKeywords = new ArrayList<>();
    private List<String> mHistoryKeywordsName = new ArrayList<>();
    private List<String> mHistoryKeywordsImage = new ArrayList<>();
    private HistoryAdapter mArrAdapter;
    /**
     * Series names shown in the result list; this same list object is handed to
     * SearchRecyclerAdapter, so onSuccess clears and refills it in place and never reassigns it.
     */
    private List<String> data = new ArrayList<>();
    private String seriesId = "";
    private String seriesnm = "";
    private String imageurl = "";
    /**
     * Parsed search results; index i matches data index i, and a result click looks up the series
     * by its adapter position here.
     */
    private List<CarSeriesSearchInfo.DataBean.seriesListBean> serieslist = new ArrayList<>();

    @Override
    protected void initView() {
        presenter = new AppPresenter<>(this, this);
        CLICK_PROXY = new ClickProxy(this);
        txtCancel.setOnClickListener(CLICK_PROXY);
        txtClearHistory.setOnClickListener(CLICK_PROXY);

        editSearch.setHint(R.string.hint_search_model);

        initHistory();
        // The result adapter has to exist before the first response, because onSuccess calls
        // adapter.notifyDataSetChanged.
        initRe();
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Handles only the keyboard's search key and consumes it by returning true; other
                // actions return false and get default handling. An empty box shows a toast
                // instead of posting.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    if (TextUtils.isEmpty(editSearch.getText().toString())) {
                        ToastUtil.showToast("搜索不可为空!");
                    } else {
                        postMode = 1;
                        intoResult(editSearch.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });

        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every non-empty edit posts a request, so typing "abc" sends three queries.
                // Emptying the box sends nothing and brings the history back.
                if (!TextUtils.isEmpty(editSearch.getText())) {
                    postMode = 2;
                    intoResult(editSearch.getText().toString());
                    // History is hidden while there is text; the result list itself becomes
                    // visible only once onSuccess finds at least one series.
                    listHisSearch.setVisibility(View.GONE);
                    textNoHistory.setVisibility(View.GONE);
                } else {
                    listResult.setVisibility(View.GONE);
                    listHisSearch.setVisibility(View.VISIBLE);
                    // The empty label shows only when no history ids are held, for example after
                    // clearSearchHistory emptied mHistoryKeywords.
                    textNoHistory.setVisibility(mHistoryKeywords.isEmpty() ? View.VISIBLE : View.GONE);
                }
            }
        });
    }

    private void intoResult(String s) {
        // Starts from the shared request parameters and adds the city id and the keyword; replies
        // are handled in this activity's onSuccess and showMsg.
        Map<String, String> param = RequestParams.getRequestParams(this);
        param.put("cityid", cityid);
        param.put("keywords", s);
        presenter.doPostNo(param, "service/nbs/api/m.bid.carseries.search.php");
    }

    private void initHistory() {

        // The three keys hold comma-joined lists written by the result click handler, newest
        // first; only the id string decides whether any history exists.
        String mHistoryKeywords1 = SharedPreferencesUtils.getString(getApplicationContext(), "searchBrandInfo", "searchBrand", "");
        String mHistoryKeywordsName2 = SharedPreferencesUtils.getString(getApplicationContext(), "searchBrandInfo", "searchBrandname", "");
        String mHistoryKeywordsImage3 = SharedPreferencesUtils.getString(getApplicationContext(), "searchBrandInfo", "searchBrandImage", "");
        List<String> kList = new ArrayList<>();
        List<String> kNameList = new ArrayList<>();
        List<String> kImageList = new ArrayList<>();
        if (!TextUtils.isEmpty(mHistoryKeywords1)) {
            // Splitting each string on commas rebuilds position-aligned lists, e.g. ids "5,12"
            // with names "A,B" give index 0 as series 5 named A.
            String[] hisarrays = mHistoryKeywords1.split(",");
            for (String s : hisarrays) {
                kList.add(s);
            }
            mHistoryKeywords = kList;
            String[] hisarrays2 = mHistoryKeywordsName2.split(",");
            for (String s : hisarrays2) {
                kNameList.add(s);
            }
            mHistoryKeywordsName = kNameList;
            String[] hisarrays3 = mHistoryKeywordsImage3.split(",");
            for (String s : hisarrays3) {
                kImageList.add(s);
            }
            mHistoryKeywordsImage = kImageList;
            // The list shows names only; ids and image URLs are looked up at the same position
            // when a row is clicked.
            mArrAdapter = new HistoryAdapter(this, R.layout.search_his_item, mHistoryKeywordsName);
            listHisSearch.setAdapter(mArrAdapter);
            listHisSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (ClickUtil.isFastClick()) {
                        return;
                    }
                    KeybordUtils.closeKeybord(editSearch, getApplicationContext());
                    // One position works across all three lists because the strings they were
                    // split from are always written together.
                    seriesId = mHistoryKeywords.get(position);
                    seriesnm = mHistoryKeywordsName.get(position);
                    // If the image list has no entry at this position (String.split drops trailing
                    // empty pieces, so an empty last URL shortens it), the exception is swallowed
                    // and imageurl keeps its previous value.
                    try {
                        imageurl = mHistoryKeywordsImage.get(position);
                    } catch (Exception e) {
                    }
                    Intent intent = new Intent(getApplicationContext(), ModelChooseActivity.class);
                    intent.putExtra("seriesId", seriesId);
                    intent.putExtra("seriesName", seriesnm);
                    intent.putExtra("seriesImageUrl", imageurl);
                    startActivity(intent);
                    // This activity finishes after handing off, so going back from
                    // ModelChooseActivity skips the search screen.
                    finish();
                }
            });
            mArrAdapter.notifyDataSetChanged();
        } else {
            // With no stored ids the history list gets no adapter or click listener; only the
            // clear button is hidden and the empty label shown.
            txtClearHistory.setVisibility(View.GONE);
            textNoHistory.setVisibility(View.VISIBLE);
        }
    }

    private void initRe() {
        // orientation 1 = vertical
        listResult.setLayoutManager(new LinearLayoutManagerWrapperManager(
                ModelSearchActivity.this, 1, false));
        listResult.setHasFixedSize(true);
        listResult.setLoadingMoreProgressStyle(25);
        listResult.setRefreshProgressStyle(25);
        listResult.setPullRefreshEnabled(true);
        listResult.setLoadingMoreEnabled(true);
        listResult.setLoadingListener(this);
        // Built once over data, the list onSuccess refills, so new results appear after
        // notifyDataSetChanged.
        if (adapter == null)
            adapter = new SearchRecyclerAdapter(ModelSearchActivity.this, data);
        listResult.setAdapter(adapter);
        adapter.setOnItemClickListener(new SearchRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // 屏蔽快速点击
                if (ClickUtil.isFastClick()) {
                    return;
                }


                // The position indexes serieslist, which setdata keeps aligned with the names in
                // data.
                String seriesid = serieslist.get(position).getSeriesid();
                String mHistoryKeywords1 = SharedPreferencesUtils.getString(getApplicationContext(), "searchBrandInfo", "searchBrand", "");
                String mHistoryKeywordsName2 = SharedPreferencesUtils.getString(getApplicationContext(), "searchBrandInfo", "searchBrandname", "");
                String mHistoryKeywordsImage3 = SharedPreferencesUtils.getString(getApplicationContext(), "searchBrandInfo", "searchBrandImage", "");
                StringBuilder mHistoryKeywords2 = new StringBuilder(seriesid);
                StringBuilder mHistoryKeywordsName3 = new StringBuilder(serieslist.get(position).getSeriesnm());
                StringBuilder mHistoryKeywordsImage4 = new StringBuilder(serieslist.get(position).getImageurl());
                // Saves the series to history only if it has an id not already stored. Prefixing a
                // comma makes the check match whole entries: stored "12,7" becomes ",12,7", so id
                // 12 finds ",12," and is skipped, while id 5 is prepended, saving "5,12,7", with
                // name and image prepended the same way. With nothing stored, id 5 saves "5,",
                // whose trailing empty piece split drops on reading.
                if (!TextUtils.isEmpty(seriesid) && !("," + mHistoryKeywords1).contains("," + seriesid + ",")) {
                    mHistoryKeywords2.append("," + mHistoryKeywords1);
                    mHistoryKeywordsName3.append("," + mHistoryKeywordsName2);
                    mHistoryKeywordsImage4.append("," + mHistoryKeywordsImage3);
                    SharedPreferencesUtils.saveString(getApplicationContext(), "searchBrandInfo", "searchBrand", mHistoryKeywords2.toString());
                    SharedPreferencesUtils.saveString(getApplicationContext(), "searchBrandInfo", "searchBrandname", mHistoryKeywordsName3.toString());
                    SharedPreferencesUtils.saveString(getApplicationContext(), "searchBrandInfo", "searchBrandImage", mHistoryKeywordsImage4.toString());
                }
                KeybordUtils.closeKeybord(editSearch, getApplicationContext());
                seriesId = serieslist.get(position).getSeriesid();
                seriesnm = serieslist.get(position).getSeriesnm();
                imageurl = serieslist.get(position).getImageurl();
                Intent intent = new Intent(getApplicationContext(), ModelChooseActivity.class);
                intent.putExtra("seriesId", seriesId);
                intent.putExtra("seriesName", seriesnm);
                intent.putExtra("seriesImageUrl", imageurl);
                startActivity(intent);
                finish();

            }
        });
    }

    @Override
    protected void initListening() {

    }

    @Override
    protected int getLayoutId() {
        // Registers this activity with the shared ActivityManager when the layout is requested;
        // onDestroy removes it again, so the two calls stay paired.
        ActivityManager.getInstance().addActivity(this);
        return R.layout.activity_model_search;
    }

    @Override
    protected void onDestroy() {
        ActivityManager.getInstance().killActivity(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Only the cancel and clear-history views get CLICK_PROXY in initView; any other id falls
        // to default and is ignored.
        switch (v.getId()) {
            case R.id.txt_cancel:
                finish();
                break;
            case R.id.txt_clear_history:
                clearSearchHistory();
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(BaseModel model) {
        Gson gson = new Gson();
        CommonUtil commonUtil = new CommonUtil();
        LogUtil.e("11111", model);
        // Each response replaces the previous results instead of appending, so the list reflects
        // only the most recent reply handled.
        data.clear();
        serieslist.clear();
        // The model is turned back into a JSON string and parsed again as CarSeriesSearchInfo, so
        // the result shape comes from that entity class.
        String strJson = commonUtil.getObjectStr(gson, model);
        CarSeriesSearchInfo carSeriesSearchInfo = gson.fromJson(strJson, CarSeriesSearchInfo.class);
        serieslist.addAll(carSeriesSearchInfo.getData().getSerieslist());
        setdata();
        // At least one series shows the result list; none shows a toast and the empty label
        // instead.
        if (serieslist.size() > 0) {
            textNoHistory.setVisibility(View.GONE);
            listResult.setVisibility(View.VISIBLE);
        } else {
            ToastUtil.showToast("搜索暂无结果!");
            textNoHistory.setVisibility(View.VISIBLE);
            listResult.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
        // textNoHistory doubles as the no-results label, and after the first response it keeps
        // this text, also when the box is emptied and history shows again.
        textNoHistory.setText("暂无数据");
    }

    private void setdata() {
        // Inserting at index i right after onSuccess cleared data fills it in order, so data[i] is
        // the name of serieslist[i].
        for (int i = 0; i < serieslist.size(); i++) {
            data.add(i, serieslist.get(i).getSeriesnm());
        }
        LogUtil.e("1111", data);
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
    }

    @Override
    public void showMsg(int statusCode, String message) {
        // Falls back to the numeric status code when no message text came with the failure.
        if (!TextUtils.isEmpty(message)) {
            ToastUtil.showToast(message);
        } else {
            ToastUtil.showToast(String.valueOf(statusCode));
        }
    }

    private void clearSearchHistory() {
        // Removes all three stored strings and empties the in-memory lists; mHistoryKeywordsName
        // is the very list the history adapter was built on, so notifying it shows an empty list.
        SharedPreferencesUtils.clearString(this, "searchBrandInfo", "searchBrand");
        SharedPreferencesUtils.clearString(this, "searchBrandInfo", "searchBrandname");
        SharedPreferencesUtils.clearString(this, "searchBrandInfo", "searchBrandImage");
        mHistoryKeywords.clear();
        mHistoryKeywordsName.clear();
        mHistoryKeywordsImage.clear();
        mArrAdapter.notifyDataSetChanged();
        txtClearHistory.setVisibility(View.GONE);
        textNoHistory.setVisibility(View.VISIBLE);

    }

    /**
     * Shows history names in the tv_search_type view of the search_his_item layout, reading from
     * its own reference to the list it was given.
     */
    private static class HistoryAdapter extends ArrayAdapter {
        private final int resourceId;
        private List<String> objects;

        public HistoryAdapter(Context context, int textViewResourceId, List<String> object) {
            super(context, textViewResourceId, object);
            resourceId = textViewResourceId;
            objects = object;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates with a null parent, so a new row is built on every call and convertView is
            // not reused.
            View Item = LayoutInflater.from(getContext()).inflate(resourceId, null);
            TextView textType = (TextView) Item.findViewById(R.id.tv_search_type);
            textType.setText(objects.get(position));
            return Item;
        }
    }
}
