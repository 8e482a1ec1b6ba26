/*
 * Shows a searchable, paged list of stores offering E coupons, with pull-to-refresh, load-more and
 * a cart count badge. requestStoreList posts the search key, a page size of 20 and previousRows,
 * the row number of the last store received. onSuccess appends each page, moves that cursor
 * forward and tells the list whether more rows exist. A search, a refresh and a return after
 * re-login each reset the cursor to "0" and clear the adapter before reloading. Tapping a store
 * opens its coupon page through a callback that holds the activity weakly.
 */
package com.elvevex.tonghui.ui.activitys.store;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.LoadingMoreFooter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFullScreenActivity;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.entity.StoreList;
import com.elvevex.tonghui.presenter.AppPresenter;
import com.elvevex.tonghui.ui.activitys.login_register.LoginVerActivity;
import com.elvevex.tonghui.ui.adapter.CouponShopListAdapter;
import com.elvevex.tonghui.ui.view.AppView;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.utils.httpUtils.BaseModel;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 全部可领E券的店铺页面
 */
public class AllCouponShopActivity extends BaseFullScreenActivity implements AppView, XRecyclerView.LoadingListener {

    private static final int REQUEST_CODE_STORE_LIST = 1;

    /**
     * Page size. A reply with fewer rows than this is treated as the last page.
     */
    private static final int SHOW_ROWS = 20;

    /**
     * Set before each post so that onSuccess and showMsg act only on store list replies.
     */
    private int requestCode;
    /**
     * Null until a reset or a reply sets it, so the first request from initView sends it unset.
     */
    private String previousRows;    //上一页最后一条序号
    /**
     * Set when showMsg sends the user to login, and consumed by the next onResume.
     */
    private boolean isReset;    //是否重置搜索页（重新登录后）

    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.rcv_shop_list)
    XRecyclerView rcvCouponShopList;
    @BindView(R.id.btn_chat)
    ImageButton btnChat;
    @BindView(R.id.txt_chat_num)
    TextView txtChatNum;

    private CouponShopListAdapter adapter;

    private AppPresenter<AllCouponShopActivity> presenter;
    private Gson gson;

    @Override
    protected void initView() {
        presenter = new AppPresenter<>(this, this);
        gson = new Gson();

        setAppBarTitle(R.string.title_store_e_coupons);
        setAppBarStyle(AppBarStyle.WHITE);

        adapter = new CouponShopListAdapter(this);
        adapter.setCallback(new CouponShopItemCallbackImpl(this));

        rcvCouponShopList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rcvCouponShopList.setHasFixedSize(true);
        rcvCouponShopList.setLoadingMoreProgressStyle(25);
        rcvCouponShopList.setRefreshProgressStyle(25);
        rcvCouponShopList.setPullRefreshEnabled(true);
        rcvCouponShopList.setLoadingMoreEnabled(true);
        rcvCouponShopList.setLoadingListener(this);

        rcvCouponShopList.setAdapter(adapter);
        // An empty hint means nothing is shown once the last page is reached.
        if (rcvCouponShopList.getFootView() instanceof LoadingMoreFooter) {
            ((LoadingMoreFooter) rcvCouponShopList.getFootView()).setNoMoreHint("");
        }

        requestStoreList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_coupon_shop;
    }

    @Override
    protected void initListening() {
        btnChat.setOnClickListener(CLICK_PROXY);
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // A new search starts from the first page, and the old rows are cleared so the
                    // results are not appended to them.
                    previousRows = "0";    // 从第一页重新加载
                    adapter.clearData();
                    requestStoreList();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the badge reflects changes made on the cart screen.
        updateChatButton();

        // Resetting the flag before reloading means the reload happens only once per login
        // redirect.
        if (isReset) {
            // 重置页面
            isReset = false;
            previousRows = "0";
            adapter.clearData();
            requestStoreList();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.btn_chat: // 进入购物车
                ActivityUtil.getInstance().onNext(this, ShoppingCartActivity.class);
                break;
        }
    }

    @Override
    public void onSuccess(BaseModel baseModel) {
        // The reply is turned back into JSON and then parsed as StoreList.
        String json = new CommonUtil().getObjectStr(gson, baseModel);

        if (requestCode == REQUEST_CODE_STORE_LIST) {//可领E劵的店铺列表
            // Ends the pull-refresh spinner before the rows are checked.
            rcvCouponShopList.refreshComplete();

            StoreList storeList = gson.fromJson(json, StoreList.class);
            List<StoreList.Store> storeLists = storeList.getData();

            // A missing data list ends paging and leaves the adapter and cursor as they were.
            if (storeLists == null) {    // 返回无数据
                rcvCouponShopList.setNoMore(true);
                return;
            }

            // With 20 rows, more pages stay possible and the cursor moves to the last row's
            // number. With 7 rows, paging ends but the cursor still moves. With 0 rows, paging
            // ends and the cursor is left unchanged.
            int returnLength = storeLists.size(); // 返回数目
            if (returnLength == 0) {    // 无数据
                rcvCouponShopList.setNoMore(true);
            } else if (returnLength < SHOW_ROWS) {
                rcvCouponShopList.setNoMore(true);
                previousRows = storeLists.get(returnLength - 1).getRowNo();
            } else {
                rcvCouponShopList.setNoMore(false);
                previousRows = storeLists.get(returnLength - 1).getRowNo();
            }

            adapter.appendData(storeLists);
        }
    }

    @Override
    public void showMsg(int code, String toast) {
        // On an error, both the refresh and load-more spinners are stopped for store list
        // requests.
        if (requestCode == REQUEST_CODE_STORE_LIST) {
            rcvCouponShopList.refreshComplete();
            rcvCouponShopList.loadMoreComplete();
        }
        if (!TextUtils.isEmpty(toast)) {
            // The flag makes onResume reload from the first page once the user returns from login.
            if (code == 5) {    //重新登录跳转登陆页面
                isReset = true;
                ActivityUtil.getInstance().onNext(this, LoginVerActivity.class);
            } else {
                ToastUtil.showToast(toast);
            }
        } else {
            ToastUtil.showToast(String.valueOf(code));
        }
    }

    @Override
    public void onRefresh() {
        previousRows = "0";
        adapter.clearData();
        requestStoreList();
    }

    @Override
    public void onLoadMore() {
        // Uses the current cursor, so it continues after the last row received.
        requestStoreList();
    }

    private void updateChatButton() {
        // The cart total is stored as a string under "mall_cart" and defaults to "0", which hides
        // the badge.
        int totalNum = StringUtil.toInt(SharedPreferencesUtils.getString(this, "mall_cart",
                "total", "0"));
        if (totalNum > 0) {
            txtChatNum.setVisibility(View.VISIBLE);
            txtChatNum.setText(getResources().getString(R.string.format_int_to_string, totalNum));
        } else {
            txtChatNum.setVisibility(View.GONE);
        }
    }

    private void requestStoreList() {
        String searchkey;
        // An empty search box sends a null searchkey rather than "".
        if (editSearch.getText() == null || editSearch.getText().length() == 0) {
            searchkey = null;
        } else {
            searchkey = editSearch.getText().toString();
        }

        requestCode = REQUEST_CODE_STORE_LIST;
        RequestParams params = new RequestParams(this);
        params.addParam("searchkey", searchkey);
        params.addParam("showrows", SHOW_ROWS);
        params.addParam("prevrows", previousRows);
        presenter.doPost(params.getParams(), "service/mall/api/mm.store.list.php");
    }

    private void gotoShopCouponsActivity(StoreList.Store store) {
        Intent intent = new Intent(this, ShopCouponsActivity.class);
        // ShopCouponsActivity receives the store's id and name as the "shopId" and "shopName"
        // extras.
        intent.putExtra("shopId", store.getStoreId());
        intent.putExtra("shopName", store.getStoreName());
        ActivityUtil.getInstance().onNext(this, intent);
    }

    /**
     * Because the class is static and holds only a WeakReference, it keeps no strong reference to
     * the activity. A click that arrives after the activity has been collected is ignored.
     */
    private static class CouponShopItemCallbackImpl implements CouponShopListAdapter.CouponShopItemCallback {

        private final WeakReference<AllCouponShopActivity> weakActivity;

        private CouponShopItemCallbackImpl(AllCouponShopActivity activity) {
            this.weakActivity = new WeakReference<>(activity);
        }

        @Override
        public void onCouponShopItemClicked(StoreList.Store store) {
            AllCouponShopActivity activity = weakActivity.get();
            if (activity != null) {
                activity.gotoShopCouponsActivity(store);
            }
        }
    }
}
