/*
 * Shows one store's goods as a paged, pull-to-refresh list, and lets the user open an item's
 * detail screen or add one unit of it to the cart. Every request goes through one presenter. The
 * requestCode field is set just before each post and tells onSuccess and showMsg which kind of
 * response has arrived. Paging uses previousRows, the row number of the last item received. A
 * refresh, or a return from the cart or login screen, resets it to zero and clears the adapter.
 * The cart badge count is read from shared preferences on resume and is rewritten after each add.
 */
package com.elvevex.tonghui.ui.activitys.store;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jcodecraeer.xrecyclerview.LoadingMoreFooter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFullScreenActivity;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.entity.MyCartAdd;
import com.elvevex.tonghui.model.entity.StoreGoodsList;
import com.elvevex.tonghui.presenter.AppPresenter;
import com.elvevex.tonghui.ui.activitys.login_register.LoginVerActivity;
import com.elvevex.tonghui.ui.adapter.ShopCouponListAdapter;
import com.elvevex.tonghui.ui.view.AppView;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.StatusBarUtils;
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.utils.httpUtils.BaseModel;
import com.elvevex.tonghui.widget.CustomXItemDecoration;

import java.lang.ref.WeakReference;
import java.util.List;

public class ShopCouponsActivity extends BaseFullScreenActivity implements AppView, XRecyclerView.LoadingListener {

    /**
     * Sent as showrows. A page shorter than this tells the list that no more data remains.
     */
    private static final int SHOW_ROWS = 20;  // 每页数据条数

    private static final int REQUEST_CODE_GOODS_LIST    = 0x01;
    private static final int REQUEST_CODE_MY_CART_ADD   = 0x02;

    private String shopId;
    private String shopName;
    /**
     * Sent as prevrows. A value of 0 asks for the first page, and each list response moves it to
     * that page's last row number.
     */
    private int previousRows;
    /**
     * Holds which request the next response belongs to. requestGoodsList and addCouponToChat set
     * it, and onSuccess and showMsg read it.
     */
    private int requestCode;
    private boolean isReset;    // Activity返回时是否需要刷新数据
    private Gson gson;

    private AppPresenter<ShopCouponsActivity> presenter;

    private ShopCouponListAdapter adapter;

    @BindView(R.id.rcv_coupon_list)
    XRecyclerView rcvCouponList;
    @BindView(R.id.btn_chat)
    ImageButton btnChat;
    @BindView(R.id.txt_chat_num)
    TextView txtChatNum;

    @Override
    protected void setStatusBarMode() {
        StatusBarUtils.StatusBarLightMode(this);
    }

    @Override
    protected void initView() {
        // Must run before requestGoodsList below, because that request sends shopId.
        initData();
        presenter = new AppPresenter<>(this, this);
        gson = new Gson();

        setAppBarStyle(AppBarStyle.WHITE);

        rcvCouponList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rcvCouponList.setHasFixedSize(true);
        rcvCouponList.setLoadingMoreProgressStyle(25);
        rcvCouponList.setRefreshProgressStyle(25);
        rcvCouponList.setPullRefreshEnabled(true);
        rcvCouponList.setLoadingMoreEnabled(true);
        rcvCouponList.setLoadingListener(this);
        // An empty hint means the footer shows no text once setNoMore(true) is called.
        if (rcvCouponList.getFootView() instanceof LoadingMoreFooter) {
            ((LoadingMoreFooter) rcvCouponList.getFootView()).setNoMoreHint("");
        }
        CustomXItemDecoration decoration = new CustomXItemDecoration(this, 1);
        decoration.setEdge(getResources().getDimensionPixelOffset(R.dimen.dp_10));
        decoration.setInset(getResources().getDimensionPixelOffset(R.dimen.dp_10));
        rcvCouponList.addItemDecoration(decoration);

        adapter = new ShopCouponListAdapter(this);
        // The callback holds the activity only weakly, so row taps go through
        // ShopCouponItemCallbackImpl.
        adapter.setCallback(new ShopCouponItemCallbackImpl(this));
        rcvCouponList.setAdapter(adapter);

        // Loads the first page, because previousRows is still 0 here.
        requestGoodsList();
    }

    protected void initData() {
        Intent intent = this.getIntent();
        // Without an intent, shopId stays null and the request sends it as such.
        if (intent == null) return;

        shopId = intent.getStringExtra("shopId");
        shopName = intent.getStringExtra("shopName");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_coupons;
    }

    @Override
    protected void initListening() {
        btnChat.setOnClickListener(CLICK_PROXY);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The stored total defaults to "0". Reading it on every resume keeps the badge in line
        // with whatever was last saved while other screens were open.
        int chatNum = StringUtil.toInt(SharedPreferencesUtils.getString(this, "mall_cart", "total", "0"));
        updateChatButton(chatNum);

        // isReset is set before opening the cart or login screen, so returning reloads the list
        // from the first page.
        if (isReset) {
            isReset = false;
            previousRows = 0;
            adapter.clearData();
            requestGoodsList();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        switch (view.getId()) {
            case R.id.btn_chat:
                isReset = true;
                ActivityUtil.getInstance().onNext(this, ShoppingCartActivity.class);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Resetting the cursor and clearing the adapter makes the fresh first page replace the
        // list instead of being appended to it.
        previousRows = 0;
        adapter.clearData();
        requestGoodsList();
    }

    @Override
    public void onLoadMore() {
        // Uses the current previousRows, so the next page starts after the last row already
        // received.
        requestGoodsList();
    }

    @Override
    public void onSuccess(BaseModel baseModel) {
        CommonUtil common = new CommonUtil();
        // The generic model is turned back into a JSON string so each branch can parse it into its
        // own concrete type.
        String json = common.getObjectStr(gson, baseModel);

        switch (requestCode) {
            case REQUEST_CODE_GOODS_LIST:
                rcvCouponList.refreshComplete();

                StoreGoodsList storeGoodsList = null;
                // A parse failure leaves storeGoodsList null, which the check below reports as a
                // data error.
                try {
                    storeGoodsList = gson.fromJson(json, StoreGoodsList.class);
                } catch (JsonSyntaxException ignored) {
                }

                if (storeGoodsList == null) {
                    ToastUtil.showToast("数据错误");
                    return;
                }

                // The title comes from the response's store name, not from the shopName extra.
                setAppBarTitle(StringUtil.nullToEmpty(storeGoodsList.getData().getStoreName()));

                List<StoreGoodsList.Goods> goodsList = storeGoodsList.getData().getGoodsList();
                // A null list is treated as the end of the data: paging stops and nothing is
                // appended.
                if (goodsList == null) {
                    rcvCouponList.setNoMore(true);
                    return;
                }

                // With SHOW_ROWS 20, a page of 20 keeps load-more on. A page of 7 turns it off but
                // still stores the last row number. A page of 0 turns it off and leaves
                // previousRows unchanged.
                int size = goodsList.size();
                if (size == 0) {
                    rcvCouponList.setNoMore(true);
                }
                else if (size < SHOW_ROWS) {
                    rcvCouponList.setNoMore(true);
                    previousRows = goodsList.get(size - 1).getRowNo();
                }
                else {
                    rcvCouponList.setNoMore(false);
                    previousRows = goodsList.get(size - 1).getRowNo();
                }
                adapter.appendData(goodsList);
                break;

            case REQUEST_CODE_MY_CART_ADD:
                MyCartAdd myCartAdd = gson.fromJson(json, MyCartAdd.class);
                int total = 0;
                try {
                    // Parsing as a double and then truncating accepts decimal text, so "3.0"
                    // becomes 3. Unparsable text leaves total at 0, which hides the badge.
                    total = (int) Double.parseDouble(myCartAdd.getData().getTotal());
                } catch (NumberFormatException ignored) {
                }
                // Saving the total lets onResume restore the same badge count later.
                SharedPreferencesUtils.saveString(this, "mall_cart", "total", String.valueOf(total));

                updateChatButton(total);
                break;
        }
    }

    @Override
    public void showMsg(int codeStr, String msg) {

        // Both indicators are stopped only for list requests, so a failed page load does not leave
        // a spinner running.
        if (requestCode == REQUEST_CODE_GOODS_LIST) {
            rcvCouponList.refreshComplete();
            rcvCouponList.loadMoreComplete();
        }

        if (!TextUtils.isEmpty(msg)) {
            // 需登录
            if (codeStr == 5) {
                // Flags a reload for when the user comes back from login. The return skips the
                // toast.
                isReset = true;
                ActivityUtil.getInstance().onNext(this, LoginVerActivity.class);
                return ;
            }

            ToastUtil.showToast(msg);
        } else {
            // When no message is given, the bare code is shown instead.
            ToastUtil.showToast(String.valueOf(codeStr));
        }

    }

    // =============================================================================================

    private void updateChatButton(int num) {
        // Zero or a negative count hides the badge entirely.
        if (num > 0) {
            txtChatNum.setVisibility(View.VISIBLE);
            String str = getResources().getString(R.string.format_int_to_string, num);
            txtChatNum.setText(str);
        } else {
            txtChatNum.setVisibility(View.GONE);
        }
    }

    // 请求店铺商品列表
    private void requestGoodsList() {
        requestCode = REQUEST_CODE_GOODS_LIST;

        // If no memberId is stored, an empty string is sent.
        String memberId = SharedPreferencesUtils.getString(this, "userInfo", "memberId", "");
        RequestParams params = new RequestParams(this);
        params.addParam("memberid", memberId);
        params.addParam("storeid", shopId);
        params.addParam("showrows", SHOW_ROWS);
        params.addParam("prevrows", previousRows);

        presenter.doPost(params.getParams(), "service/mall/api/mm.goods.list.php");
    }

    // 添加至购物车
    private void addCouponToChat(StoreGoodsList.Goods goods) {
        requestCode = REQUEST_CODE_MY_CART_ADD;

        String memberId = SharedPreferencesUtils.getString(this, "userInfo", "memberId", "");
        RequestParams params = new RequestParams(this);
        params.addParam("memberid", memberId);
        params.addParam("storeid", shopId);
        params.addParam("goodsid", goods.getGoodsId());
        params.addParam("goodstype", goods.getGoodsType());
        params.addParam("skucode", goods.getSkuCode());
        // Each tap adds exactly one unit.
        params.addParam("quantity", "1");

        presenter.doPost(params.getParams(), "service/mall/api/mm.mycart.add.php");
    }

    // 跳转至代金券详情页
    private void gotoCouponDetailActivity(StoreGoodsList.Goods goods) {
        Intent intent = new Intent(this, CouponDetailActivity.class);
        intent.putExtra("storeId", shopId);
        intent.putExtra("goodsId", goods.getGoodsId());
        // The params list is passed as a JSON string, so the detail screen must parse it back.
        intent.putExtra("paramsList", gson.toJson(goods.getParamsList()));
        ActivityUtil.getInstance().onNext(this, intent);
    }

    // =============================================================================================

    private static class ShopCouponItemCallbackImpl implements ShopCouponListAdapter.ShopCouponItemCallback {

        /**
         * A weak reference keeps the adapter's callback from holding on to a finished activity. If
         * the activity is gone, clicks are ignored.
         */
        private final WeakReference<ShopCouponsActivity> weakActivity;

        private ShopCouponItemCallbackImpl(ShopCouponsActivity activity) {
            weakActivity = new WeakReference<>(activity);
        }

        @Override
        public void onShopCouponItemClicked(StoreGoodsList.Goods goods) {
            ShopCouponsActivity activity = weakActivity.get();
            if (activity == null) return;

            activity.gotoCouponDetailActivity(goods);
        }

        @Override
        public void onShopCouponItemChatAdded(StoreGoodsList.Goods goods) {
            ShopCouponsActivity activity = weakActivity.get();
            if (activity == null) return;

            activity.addCouponToChat(goods);
        }
    }
}
