/*
 * Runs a car keyword search screen: while the box holds text, every edit posts that text to the
 * fuzzy-search endpoint through AppPresenter, and onSuccess refills the suggestion list; when the
 * box is empty, the stored history list is shown instead. History lives in one comma-joined
 * preference string under "searchInfo"/"search", newest first. initHistory reads it, and a
 * keyboard search or a tapped suggestion adds to it. Confirming a history entry, a suggestion or a
 * keyboard search fills the shared intent with the keyword and cityId, opens CarShowActivity3 and
 * finishes this screen.
 */
package com.elvevex.tonghui.ui.activitys.testDrive;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseActivity;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.entity.SearchCarInfo;
import com.elvevex.tonghui.presenter.AppPresenter;
import com.elvevex.tonghui.ui.adapter.SearchRecyclerAdapter;
import com.elvevex.tonghui.ui.view.AppView;
import com.elvevex.tonghui.utils.ActivityManager;
import com.elvevex.tonghui.utils.ClickUtil;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.KeybordUtils;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.utils.httpUtils.BaseModel;
import com.elvevex.tonghui.widget.LinearLayoutManagerWrapperManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 搜索视图
 */
public class SearchActivity extends BaseActivity implements XRecyclerView.LoadingListener, AppView {
    @BindView(R.id.image_search_back)
    ImageView imageSearchBack;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.text_cancel_search)
    TextView textCancelSearch;
    @BindView(R.id.flow_tip_tag)
    ListView flowTipTag;
    @BindView(R.id.text_his)
    TextView textHis;
    @BindView(R.id.image_clear)
    ImageView imageClear;
    @BindView(R.id.rcv_search)
    XRecyclerView rcvSearch;
    @BindView(R.id.line_search)
    LinearLayout lineSearch;
    @BindView(R.id.text_no_history)
    TextView textNoHistory;
    private View viewStub_his;
    private ArrayList<Map<String, String>> arrayList = new ArrayList<>();
    private SearchRecyclerAdapter adapter;
    /**
     * Keyword list shown by mArrAdapter; initHistory replaces it with the split preference list,
     * and the clear icon empties it in place, so the adapter holding the same list goes blank.
     */
    private List<String> mHistoryKeywords = new ArrayList<>();
    /**
     * Stays null when initHistory finds no stored history, which is why the clear handler checks
     * it before notifying.
     */
    private HistoryAdapter mArrAdapter;
    //跳转
    private Intent intent;
    private AppPresenter presenter;
    /**
     * Default city id, replaced in initView by the saved "cityInfo"/"cityId" preference, which
     * falls back to this same value.
     */
    private String cityId = "3101";
    /**
     * Suggestions handed to SearchRecyclerAdapter in initRe; onSuccess and the empty-text branch
     * change this list in place and then notify the adapter.
     */
    private List<String> data = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        // Registers this screen with ActivityManager when the layout is requested; onDestroy hands
        // it back through killActivity.
        ActivityManager.getInstance().addActivity(this);
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        cityId = SharedPreferencesUtils.getString(this, "cityInfo", "cityId", "3101");
        viewStub_his = findViewById(R.id.viewStub_his);
        textCancelSearch.setVisibility(View.GONE);
        intent = new Intent(SearchActivity.this, CarShowActivity3.class);
        presenter = new AppPresenter(this, this);
        // initRe runs before the text watcher is added, so adapter already exists when an emptied
        // box calls notifyDataSetChanged.
        initRe();
        //历史搜索
        initHistory();
        //输入变动监听
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text, even one character, hides the history block, shows the
                // cancel button and sends a fuzzy search; the reply arrives later in onSuccess.
                if (!TextUtils.isEmpty(editSearch.getText().toString())) {
                    imageClear.setVisibility(View.GONE);
                    textHis.setVisibility(View.GONE);
                    imageClear.setVisibility(View.VISIBLE);
                    viewStub_his.setVisibility(View.GONE);
                    textCancelSearch.setVisibility(View.VISIBLE);
                    intoResult(editSearch.getText().toString());
                } else {
                    // An emptied box brings history back and drops old suggestions by clearing
                    // data in place before notifying.
                    textCancelSearch.setVisibility(View.GONE);
                    imageClear.setVisibility(View.VISIBLE);
                    textHis.setVisibility(View.VISIBLE);
                    data.clear();
                    flowTipTag.setVisibility(View.VISIBLE);
                    viewStub_his.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        // All of these route to onClick; taps on the list and on empty areas there only close the
        // keyboard.
        lineSearch.setOnClickListener(this);
        editSearch.setOnClickListener(this);
        imageSearchBack.setOnClickListener(this);
        imageClear.setOnClickListener(this);
        textCancelSearch.setOnClickListener(this);
        findViewById(R.id.viewStub_item).setOnClickListener(this);
        rcvSearch.setOnClickListener(this);

        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; other actions return false so
                // default handling goes on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Spaces are removed only from the keyword that is saved; the extra below
                    // sends the text as typed.
                    String search = editSearch.getText().toString().replace(" ", "");
                    String search1 = SharedPreferencesUtils.getString(getApplicationContext(), "searchInfo", "search", "");
                    StringBuilder stringBuilder = new StringBuilder(search);
                    if (!TextUtils.isEmpty(search)) {
                        // Prepending a comma matches whole entries: with saved "bmw,audi,benz",
                        // searching "audi" checks ",bmw,audi,benz" for ",audi," and finds it, so
                        // nothing is saved; searching "kia" saves "kia,bmw,audi,benz". With
                        // nothing saved yet, "kia" is stored as "kia,".
                        if (!("," + search1).contains("," + search + ",")) {
                            stringBuilder.append("," + search1);
                            SharedPreferencesUtils.saveString(getApplicationContext(), "searchInfo", "search", stringBuilder.toString());
                        }
                    }
                    KeybordUtils.closeKeybord(editSearch, getApplicationContext());
                    intent.putExtra("search", editSearch.getText().toString());
                    intent.putExtra("cityId", cityId);
                    intent.putExtra("brandid", "");
                    intent.putExtra("seriesid", "");
                    intent.putExtra("selectCar", "");
                    startActivity(intent);
                    // This screen is finished as soon as the results screen starts, so going back
                    // from the results does not return here.
                    finish();
                    overridePendingTransition(R.anim.dd_mask_in, R.anim.dd_mask_out);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Loads the comma-joined history into the ListView and wires a tap on an entry to open results
     * for it; with no stored history it hides the clear icon, shows the no-history text and leaves
     * mArrAdapter null.
     */
    private void initHistory() {
        String search = SharedPreferencesUtils.getString(getApplicationContext(), "searchInfo", "search", "");
        if (!TextUtils.isEmpty(search)) {
            List<String> strings = new ArrayList<>();
            // split drops trailing empty strings, so a stored value such as "kia," gives the
            // single row "kia" and no blank row.
            final String[] split = search.split(",");
            for (String s : split) {
                strings.add(s);
            }
            mHistoryKeywords = strings;
            mArrAdapter = new HistoryAdapter(SearchActivity.this, R.layout.search_result_item, mHistoryKeywords);
            //将适配器添加到视图之中 显示搜索历史
            flowTipTag.setAdapter(mArrAdapter);
            flowTipTag.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    KeybordUtils.closeKeybord(editSearch, getApplicationContext());
                    // Tapping a history entry opens results without rewriting the stored history.
                    intent.putExtra("search", mHistoryKeywords.get(position));
                    intent.putExtra("cityId", cityId);
                    intent.putExtra("brandid", "");
                    intent.putExtra("seriesid", "");
                    intent.putExtra("selectCar", "");
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.dd_mask_in, R.anim.dd_mask_out);
                }
            });
            mArrAdapter.notifyDataSetChanged();
        } else {
            imageClear.setVisibility(View.GONE);
            textNoHistory.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets up the suggestion list; pull-to-refresh and load-more are on, but onRefresh and
     * onLoadMore only end their spinners and never change data.
     */
    private void initRe() {
        rcvSearch.setLayoutManager(new LinearLayoutManagerWrapperManager(this, LinearLayoutManager.VERTICAL, false));
        rcvSearch.setHasFixedSize(true);
        rcvSearch.setLoadingMoreProgressStyle(25);
        rcvSearch.setRefreshProgressStyle(25);
        rcvSearch.setPullRefreshEnabled(true);
        rcvSearch.setLoadingMoreEnabled(true);
        rcvSearch.setLoadingListener(this);
        // Keeps a single adapter bound to data, so later refills of data show through
        // notifyDataSetChanged.
        if (adapter == null) {
            adapter = new SearchRecyclerAdapter(SearchActivity.this, data);
        }
        rcvSearch.setAdapter(adapter);
        adapter.setOnItemClickListener(new SearchRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A tap too soon after the previous one, as ClickUtil judges it, is dropped so the
                // results screen is not opened twice.
                if (ClickUtil.isFastClick()) {//判断是否快速点击事件
                    return;
                }
                // The tapped suggestion is added to history by the same whole-entry rule as a
                // keyboard search, but without removing spaces.
                String search = data.get(position);
                String search1 = SharedPreferencesUtils.getString(getApplicationContext(), "searchInfo", "search", "");
                StringBuilder stringBuilder = new StringBuilder(search);
                if (!TextUtils.isEmpty(search)) {
                    if (!("," + search1).contains("," + search + ",")) {
                        stringBuilder.append("," + search1);
                        SharedPreferencesUtils.saveString(getApplicationContext(), "searchInfo", "search", stringBuilder.toString());
                    }
                }
                KeybordUtils.closeKeybord(editSearch, getApplicationContext());
                intent.putExtra("search", data.get(position));
                intent.putExtra("cityId", cityId);
                intent.putExtra("brandid", "");
                intent.putExtra("seriesid", "");
                intent.putExtra("selectCar", "");
                startActivity(intent);
                finish();
                overridePendingTransition(com.elvevex.tonghui.R.anim.dd_mask_in, com.elvevex.tonghui.R.anim.dd_mask_out);
            }
        });
    }

    /**
     * Starts from the common parameters that RequestParams builds, adds the keyword and posts to
     * the fuzzy-search path; the presenter reports back through onSuccess or showMsg.
     */
    private void intoResult(String search) {
        Map<String, String> params = RequestParams.getRequestParams(this);
        params.put("search", search);
        presenter.doPost(params, "service/base/api/m.carfuzzy.search.php");
    }

    @Override
    protected void initListening() {

    }

    /**
     * Cancel clears the text, which fires the text watcher and so restores the history view. The
     * clear icon wipes the stored preference and the in-memory list together, so both stay empty
     * until a new search is saved.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_search_back:
                KeybordUtils.closeKeybord(editSearch, this);
                finish();
                break;
            case R.id.edit_search:
                KeybordUtils.openKeybord(editSearch, this);
                break;
            case R.id.text_cancel_search:
                editSearch.setText(null);
                break;
            case R.id.image_clear:
                viewStub_his.setVisibility(View.GONE);
                SharedPreferencesUtils.clearString(this, "searchInfo", "search");
                mHistoryKeywords.clear();
                if (mArrAdapter != null) {
                    mArrAdapter.notifyDataSetChanged();
                }
                imageClear.setVisibility(View.GONE);
                textNoHistory.setVisibility(View.VISIBLE);
                break;
            case R.id.rcv_search:
            case R.id.viewStub_item:
            case R.id.line_search:
                KeybordUtils.closeKeybord(editSearch, this);
                break;
        }
    }

    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        super.overridePendingTransition(enterAnim, exitAnim);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().killActivity(this);
    }

    /**
     * Neither refresh nor load-more fetches anything; each only ends the XRecyclerView spinner.
     */
    @Override
    public void onRefresh() {
        rcvSearch.refreshComplete();
    }

    @Override
    public void onLoadMore() {
        rcvSearch.loadMoreComplete();
    }


    /**
     * Turns the response back into JSON through CommonUtil, parses it as SearchCarInfo and swaps
     * its fuzzylist into data in place, replacing the previous suggestions.
     */
    @Override
    public void onSuccess(BaseModel entity) {
        Gson gson = new Gson();
        CommonUtil commonUtil = new CommonUtil();
        String objectStr = commonUtil.getObjectStr(gson, entity);
        SearchCarInfo carInfoByCarInfo = gson.fromJson(objectStr, SearchCarInfo.class);
        SearchCarInfo.DataBean data2 = carInfoByCarInfo.getData();
        data.clear();
        data.addAll(data2.getFuzzylist());
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the server message, or the numeric code when the message is null or empty.
     */
    @Override
    public void showMsg(int responsecode, String responseMsg) {
        if (!TextUtils.isEmpty(responseMsg)) {
            ToastUtil.showToast(responseMsg);
        } else {
            ToastUtil.showToast(String.valueOf(responsecode));
        }
    }

    /**
     * History row adapter: each row inflates resourceId afresh and writes the keyword at its
     * position into text_search_result_title.
     */
    private static class HistoryAdapter extends ArrayAdapter {
        private final int resourceId;
        private List<String> objects;

        public HistoryAdapter(Context context, int textViewResourceId, List<String> objects) {
            super(context, textViewResourceId, objects);
            resourceId = textViewResourceId;
            this.objects = objects;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(getContext()).inflate(resourceId, null);
            TextView textView = view.findViewById(R.id.text_search_result_title);
            textView.setText(objects.get(position));
            return view;
        }
    }
}
