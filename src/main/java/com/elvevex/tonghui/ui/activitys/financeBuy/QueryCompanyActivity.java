/*
 * Searches companies by name and hands the picked company back to the calling screen. Editing the
 * field or pressing the keyboard action sets keyword, resets pageIndex to 1 and action to 1, and
 * calls getComInfo, which posts the query through the presenter. Results come back to onSuccess or
 * showMsg on this activity. These read action to decide whether to replace or append to
 * resultBeans, the list the adapter was built with. Scrolling to the end calls onLoadMore, which
 * asks for the next page only while isLoad is true.
 */
package com.elvevex.tonghui.ui.activitys.financeBuy;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFullScreenActivity;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.entity.QueryInfo;
import com.elvevex.tonghui.presenter.AppPresenter2;
import com.elvevex.tonghui.ui.adapter.QueryCompanyAdapter;
import com.elvevex.tonghui.ui.view.AppView2;
import com.elvevex.tonghui.utils.ClickUtil;
import com.elvevex.tonghui.utils.KeybordUtils;
import com.elvevex.tonghui.utils.StatusBarUtils;
import com.elvevex.tonghui.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class QueryCompanyActivity extends BaseFullScreenActivity implements AppView2, XRecyclerView.LoadingListener {
    @BindView(R.id.edit_query_com_name)
    EditText editQueryComName;
    @BindView(R.id.xrc_query_com)
    XRecyclerView xrcQueryCom;

    /**
     * Sent with its spaces kept; only the space-stripped length is checked before a search.
     */
    private String keyword = "";
    /**
     * Never assigned here, so every request carries an empty pageSize parameter.
     */
    private String pageSize = "";
    /**
     * One-based page counter: reset to 1 for a new search or refresh, raised before a load-more
     * request, and lowered again when that request fails with any code other than 4.
     */
    private int pageIndex = 1;
    private QueryCompanyAdapter adapter;
    /**
     * Given to the adapter once and only ever cleared or appended in place, never reassigned,
     * before notifyDataSetChanged.
     */
    private List<QueryInfo.DataBean> resultBeans = new ArrayList<>();

    private AppPresenter2<QueryCompanyActivity> presenter;
    // 1: new search, 2: refresh, 3: load more
    private int action = 1;
    private QueryInfo.PagingBean paging;

    /**
     * Gates onLoadMore. It turns false only when a load-more request fails with code 4. A new
     * search, a refresh, a load-more page with rows, or any other failure sets it true again.
     */
    private boolean isLoad = true;


    @Override
    protected void setStatusBarMode() {
        StatusBarUtils.StatusBarLightMode(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_query_company;
    }

    @Override
    protected void initView() {
        setAppBarTitle("查找企业名称");
        setAppBarStyle(AppBarStyle.GRAY_F7F7FB);
        // The right app-bar text acts as a clear button; its clicks reach onClick through the
        // listener set at the end of this method.
        txtAppBarRight.setVisibility(View.VISIBLE);
        txtAppBarRight.setText("清除");
        txtAppBarRight.setTextColor(getResources().getColor(R.color.gold_ccba));
        // The presenter reports back to this activity, so every response lands in onSuccess or
        // showMsg.
        presenter = new AppPresenter2<>(this, this);
        initXRC();

        editQueryComName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A search fires on every edit once the text without spaces has at least two
                // characters. For example, "a b" strips to "ab", length 2, and searches for "a b".
                // Shorter text does nothing and leaves the old results on screen.
                if (!TextUtils.isEmpty(editQueryComName.getText().toString())) {
                    if (editQueryComName.getText().toString().replace(" ", "").length() > 1) {
                        keyword = editQueryComName.getText().toString();
                        action = 1;
                        pageIndex = 1;
                        getComInfo();
                    }
                }
            }
        });

        editQueryComName.setOnEditorActionListener((textView, i, keyEvent) -> {
            // An empty entry, or one of only spaces, shows a toast and consumes the action without
            // searching.
            if (TextUtils.isEmpty(editQueryComName.getText().toString().replace(" ", ""))) {
                ToastUtil.showToast("请输入公司名称");
                return true;
            } else {
                // A one-character entry also consumes the action with a toast instead of a
                // request.
                if (editQueryComName.getText().toString().replace(" ", "").length() < 2) {
                    ToastUtil.showToast("暂无更多数据");
                    return true;
                } else {
                    KeybordUtils.closeKeybord(editQueryComName, QueryCompanyActivity.this.getApplicationContext());
                    keyword = editQueryComName.getText().toString();
                    action = 1;
                    pageIndex = 1;
                    getComInfo();
                    // Returning false after the search lets the editor's default action handling
                    // run as well.
                    return false;
                }
            }
        });

        txtAppBarRight.setOnClickListener(this);
    }


    private void initXRC() {
        xrcQueryCom.setLayoutManager(new LinearLayoutManager(this));
        // Pull-to-refresh is off, so only load-more scrolling reaches this listener.
        xrcQueryCom.setHasFixedSize(true);
        xrcQueryCom.setLoadingMoreProgressStyle(25);
        xrcQueryCom.setRefreshProgressStyle(25);
        xrcQueryCom.setPullRefreshEnabled(false);
        xrcQueryCom.setLoadingMoreEnabled(true);
        xrcQueryCom.setLoadingListener(this);
        if (adapter == null) {
            adapter = new QueryCompanyAdapter(this, resultBeans);
        }
        xrcQueryCom.setAdapter(adapter);

        adapter.setOnItemClickListener(new QueryCompanyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Rapid repeated taps are dropped so the result is not set and finish called
                // twice.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                Intent intent = new Intent();
                // The tapped row's name and credit code go back with RESULT_OK under the keys
                // corpname and taxpayerno.
                intent.putExtra("corpname", resultBeans.get(position).getName());
                intent.putExtra("taxpayerno", resultBeans.get(position).getCreditCode());
                QueryCompanyActivity.this.setResult(RESULT_OK, intent);
                QueryCompanyActivity.this.finish();
            }
        });
    }

    private void getComInfo() {
        RequestParams params = new RequestParams(this);
        params.setRequestUrl("SDK/Api/qicc.fuzzy.query.php".replace("v2.3/", ""));
        params.addParam("key", "YOUR_API_KEY");
        params.addParam("keyword", keyword);
        params.addParam("pageSize", pageSize);
        // The current page goes out as a string, e.g. "3" after two load-more calls.
        params.addParam("pageIndex", String.valueOf(pageIndex));
        presenter.doPost(params, QueryInfo.class, false);
    }

    @Override
    public void onClick(View v) {
        // The base class sees the click first; only the right app-bar text is handled here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.txt_app_bar_right:
                // Clearing the text triggers afterTextChanged, but its empty check blocks a
                // search, so only the list is emptied.
                editQueryComName.setText("");
                resultBeans.clear();
                adapter.notifyDataSetChanged();
                break;
        }
    }

    @Override
    public void onSuccess(String requestTag, Object data) {
        QueryInfo info = (QueryInfo) data;
        // action holds the kind of request last issued and chooses how this response merges into
        // resultBeans.
        switch (action) {
            case 1:
                // A new search re-enables the load-more footer and replaces the whole list with
                // the first page.
                xrcQueryCom.setNoMore(false);
                resultBeans.clear();
                paging = info.getPaging();
                resultBeans.addAll(info.getData());
                isLoad = true;
                break;
            case 2:
                isLoad = true;
                resultBeans.clear();
                paging = info.getPaging();
                resultBeans.addAll(info.getData());
                xrcQueryCom.refreshComplete();
                break;
            case 3:
                xrcQueryCom.loadMoreComplete();
                paging = info.getPaging();
                // An empty page marks the list as finished, while pageIndex keeps its raised
                // value.
                if (info.getData().size() > 0) {
                    isLoad = true;
                    resultBeans.addAll(info.getData());
                    xrcQueryCom.setNoMore(false);
                } else {
                    xrcQueryCom.setNoMore(true);
                }
                break;
            default:
                break;
        }
        // One adapter refresh covers every branch.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMsg(String requestTag, int code, String errorMsg) {
        // The server message is shown if present; otherwise the numeric code is shown.
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtil.showToast(errorMsg);
        } else {
            ToastUtil.showToast(String.valueOf(code));
        }

        // For a failed load-more, code 4 stops further paging. Any other code rolls pageIndex back
        // so the next scroll retries the same page. Example: 2 is raised to 3, the request fails
        // with code 5, pageIndex returns to 2, and the next onLoadMore asks for 3 again.
        if (action == 3) {
            if (code == 4) {
                isLoad = false;
                xrcQueryCom.loadMoreComplete();
            } else {
                isLoad = true;
                pageIndex--;
                xrcQueryCom.loadMoreComplete();
            }
        } else {
            isLoad = true;
        }

    }

    @Override
    public void onRefresh() {
        // Reloads from page 1 and replaces the list.
        action = 2;
        pageIndex = 1;
        getComInfo();
    }

    @Override
    public void onLoadMore() {
        // action is set to 3 even when no request goes out; in that case only the footer's loading
        // state is closed.
        action = 3;
        if (isLoad) {
            pageIndex++;
            getComInfo();
        } else {
            xrcQueryCom.loadMoreComplete();
        }

    }

    @Override
    protected void initListening() {

    }
}
