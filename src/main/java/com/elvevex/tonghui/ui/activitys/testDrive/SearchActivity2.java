/*
 * Runs a second search screen in which one RecyclerView shows either stored history or
 * fuzzy-search results. Empty text lists history; a keyboard search or done action posts the
 * trimmed text through AppPresenter2, and onSuccess matches the reply by its request tag. Tapping
 * any row saves it to the shared history string, then either returns it to the caller or opens
 * CarShowActivity3, depending on the launch extra; the screen finishes in both cases.
 */
package com.elvevex.tonghui.ui.activitys.testDrive;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFullScreenActivity;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.entity.SearchCarInfo;
import com.elvevex.tonghui.presenter.AppPresenter2;
import com.elvevex.tonghui.ui.adapter.SearchRecyclerAdapter2;
import com.elvevex.tonghui.ui.view.AppView2;
import com.elvevex.tonghui.utils.HistoryUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.StatusBarUtils;
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明: 搜索界面
 */
public class SearchActivity2 extends BaseFullScreenActivity implements AppView2 {

    /**
     * Result extra that carries the chosen keyword back when the screen was launched for a result.
     */
    public static final String EXTRA_SEARCH_KEY = "searchKey";
    /**
     * Boolean launch extra; when true, a chosen keyword is returned through setResult instead of
     * opening the results screen.
     */
    public static final String EXTRA_REQUEST_FOR_RESULT = "REQUEST_FOR_RESULT";
    private AppPresenter2<SearchActivity2> presenter;
    private Gson gson;
    private String cityId;
    private boolean requestForResult;

    @BindView(R.id.txt_app_bar_right)
    TextView txtClear;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.rcv_search)
    RecyclerView rcvSearch;

    private SearchRecyclerAdapter2 adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_2;
    }

    @Override
    protected void setStatusBarMode() {
        StatusBarUtils.StatusBarLightMode(this);
    }

    @Override
    protected void initView() {
        requestForResult = getIntent().getBooleanExtra(EXTRA_REQUEST_FOR_RESULT, false);
        presenter = new AppPresenter2<>(this, this);
        gson = new Gson();
        // Saved city id with the same fallback as the other search screen; it is used only when
        // opening CarShowActivity3.
        cityId = SharedPreferencesUtils.getString(this, "cityInfo", "cityId", "3101");
        setAppBarStyle(AppBarStyle.GRAY_F7F7FB);
        editSearch.setText("");
        // The app bar's right text becomes the clear action; its click goes through CLICK_PROXY to
        // onClick.
        txtClear.setVisibility(View.VISIBLE);
        txtClear.setText(R.string.clear);
        txtClear.setTextColor(getResources().getColor(R.color.gold_cdb8));
        initRe();
        showSearchHistory();
    }

    @Override
    protected void initListening() {
        txtClear.setOnClickListener(CLICK_PROXY);
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only an emptied box reacts here; typing alone never sends a search, which waits
                // for the keyboard action.
                if (s == null || s.length() == 0) {
                    //显示搜索历史
                    showSearchHistory();
                }
            }
        });
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //点了键盘的搜索或完成按钮时，直接发起搜索
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                    // Null, blank or whitespace-only text is not searched, and returning false
                    // leaves the action to default handling.
                    if (editSearch.getText() == null) {
                        return false;
                    }
                    String text = editSearch.getText().toString().trim();
                    if (TextUtils.isEmpty(text)) {
                        return false;
                    }
                    requestCarSearch(text);
                    return true;
                }
                return false;
            }
        });
    }

    private void initRe() {
        rcvSearch.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rcvSearch.setHasFixedSize(true);
        adapter = new SearchRecyclerAdapter2();
        rcvSearch.setAdapter(adapter);
        // Rows look the same whether they came from history or from a search reply, so any tap
        // saves the keyword and finishes.
        adapter.setOnItemClickListener((holder, view, string) -> {
            saveSearchHistory(string);
            if (requestForResult) {
                Intent intent = new Intent();
                intent.putExtra(SearchActivity2.EXTRA_SEARCH_KEY, string);
                setResult(RESULT_OK, intent);
            } else {
                Intent intent = new Intent(this, CarShowActivity3.class);
                intent.putExtra("search", string);
                intent.putExtra("cityId", cityId);
                intent.putExtra("workdayf", "");
                intent.putExtra("workdayt", "");
                startActivity(intent);
            }
            finish();
        });
    }

    /**
     * The right text only empties the box and reloads history; the stored history string is left
     * unchanged.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_app_bar_left) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (v.getId() == R.id.txt_app_bar_right) {
            editSearch.setText("");
            showSearchHistory();
        }
    }

    private void requestCarSearch(String search) {
        RequestParams params = new RequestParams(this, gson);
        params.setRequestUrl("service/base/api/m.carfuzzy.search.php");
        params.addParam("search", search);
        presenter.doPost(params, SearchCarInfo.class);
    }

    /**
     * Replies under other tags are ignored; the fuzzy list replaces whatever the adapter showed,
     * history included.
     */
    @Override
    public void onSuccess(String requestTag, Object object) {
        if ("service/base/api/m.carfuzzy.search.php".equals(requestTag)) {
            SearchCarInfo carInfo = (SearchCarInfo) object;
            SearchCarInfo.DataBean data = carInfo.getData();
            adapter.setData(data.getFuzzylist());
        }
    }

    @Override
    public void showMsg(String tag, int msgCode, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(msg);
        } else {
            ToastUtil.showToast(String.valueOf(msgCode));
        }
    }

    /**
     * 显示搜索历史
     */
    private void showSearchHistory() {
        // Reads the same "searchInfo"/"search" preference as SearchActivity, so both screens share
        // one history.
        String searchHistory = SharedPreferencesUtils.getString(this, "searchInfo", "search", "");
        // With no stored history the list is emptied.
        if (!TextUtils.isEmpty(searchHistory)) {
            // Splits the stored string on commas into the rows the adapter shows.
            List<String> list = StringUtil.explode(",", searchHistory);
            adapter.setData(list);
        } else {
            adapter.setData(new ArrayList<>());
        }
    }

    /**
     * 存储搜索历史
     */
    private void saveSearchHistory(String keyword) {
        // HistoryUtil.addHistory receives the current stored string and the keyword, and the
        // string it returns replaces the stored value whole.
        String newKeywordList = HistoryUtil.addHistory(SharedPreferencesUtils.getString(this, "searchInfo", "search", ""), keyword);
        SharedPreferencesUtils.saveString(getApplicationContext(), "searchInfo", "search", newKeywordList);
    }
}
