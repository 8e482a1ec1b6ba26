/*
 * Shows the signed-in member's shopping cart as store groups, each holding goods items, and lets
 * the user select items, step quantities, delete items, view discount details and go on to order
 * confirmation. Every change to the selection or to a quantity ends in requestCartPick, which
 * posts the selected seqids to the server; the pick response then sets the pay total and the
 * discount row. The presenter reports each result to onSuccess or showMsg, keyed by request URL.
 * The action field records which list request is in flight, tempGoodsBean holds the item whose
 * quantity change is pending, and goodsToDelete holds the items sent for deletion until the delete
 * succeeds.
 */
package com.elvevex.tonghui.ui.activitys.store;

import android.app.Dialog;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFullScreenActivity;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.entity.CartListInfo;
import com.elvevex.tonghui.model.entity.CartPickPriceInfo;
import com.elvevex.tonghui.model.entity.MyCartAdd;
import com.elvevex.tonghui.model.entity.PickedListInfo;
import com.elvevex.tonghui.presenter.AppPresenter2;
import com.elvevex.tonghui.ui.activitys.login_register.LoginVerActivity;
import com.elvevex.tonghui.ui.adapter.DialogItemDisAdapter;
import com.elvevex.tonghui.ui.adapter.ShopCartAdapter;
import com.elvevex.tonghui.ui.view.AppView2;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.StatusBarUtils;
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.widget.LinearLayoutManagerWrapperManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements AppView2 so the presenter's results come back through onSuccess and showMsg, and
 * LoadingListener so the cart list supports pull-to-refresh and load-more paging.
 */
public class ShoppingCartActivity extends BaseFullScreenActivity implements AppView2, XRecyclerView.LoadingListener {

    @BindView(R.id.rcv_shop_cart)
    XRecyclerView rcvShopCart;
    @BindView(R.id.image_cart_all_select)
    ImageView imageCartAllSelect;
    @BindView(R.id.tv_cart_pay_count)
    TextView tvCartPayCount;
    @BindView(R.id.btn_cart_into_pay)
    Button btnCartIntoPay;
    @BindView(R.id.line_shop_cart_dis)
    LinearLayout lineShopCartDis;
    @BindView(R.id.tv_cart_dis_detail)
    TextView tvCartDisDetail;
    @BindView(R.id.tv_cart_discounts)
    TextView tvCartDiscounts;
    @BindView(R.id.rela_shop_cart_dis)
    RelativeLayout rela_shop_cart_dis;
    /**
     * Cart groups shown by the adapter; a group's selected flag is kept equal to "all of its goods
     * are selected" by the click handlers and the preselection in onSuccess.
     */
    private List<CartListInfo.DataBean> data = new ArrayList<>();

    private ShopCartAdapter adapter;

    /**
     * Recomputed by refreshViewOnChanged; true only when the cart has at least one goods item and
     * every one is selected.
     */
    private boolean allSelect;
    /**
     * Latest total discount string from the pick response; it is parsed as a double to decide
     * whether the discount row shows.
     */
    private String totaldiscount = "";

    /**
     * Set in showMsg when code 5 sends the user to the login screen; onResume consumes it to
     * reload the first page.
     */
    private boolean isReset = false;

    /**
     * Page size sent with each list request.
     */
    private String showrows = "20";
    /**
     * Paging cursor: "0" asks for the first page; load-more sets it to the rowno of the last
     * loaded group.
     */
    private String prevrows = "0";
    /**
     * 1 = first load or reload after login, 2 = pull-to-refresh, 3 = load-more; it decides how a
     * list response is merged and which XRecyclerView completion call runs, in both onSuccess and
     * showMsg.
     */
    private int action = 1;

    private Gson gson;
    private AppPresenter2<ShoppingCartActivity> presenter;
    /**
     * Data of the last pick response; the discount dialog reads its totals when it is built.
     */
    private CartPickPriceInfo.DataBean dataPrice;
    private Dialog dialog;
    private TextView tv_cart_pay_count_dialog;
    private TextView tv_cart_discounts_dialog;
    private ImageView image_cart_all_select_dialog;
    private XRecyclerView xrc_dis_detail;
    /**
     * Coupons from the last pick response with a positive discount; the dialog adapter is built on
     * this list.
     */
    private List<CartPickPriceInfo.DataBean.CouponlistBean> couponlist = new ArrayList<>();
    private DialogItemDisAdapter dialogItemDisAdapter;
    private RelativeLayout rela_dialog_show;
    private ImageView dis_detail_close;
    /**
     * Goods item whose add/dec request is pending; while it is non-null, further plus or minus
     * taps are ignored. The success or error callback clears it.
     */
    private CartListInfo.DataBean.GoodslistBean tempGoodsBean;
    /**
     * Snapshot of the selected items taken when delete is tapped, so that the same items are
     * removed locally once the server confirms.
     */
    private List<CartListInfo.DataBean.GoodslistBean> goodsToDelete;
    /**
     * Goods id and SKU passed in the intent; the cart item matching both is preselected once after
     * a list load, then both are cleared.
     */
    private String targetGoodsId;
    private String targetSkuCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopping_cart;
    }

    @Override
    protected void setStatusBarMode() {
        StatusBarUtils.StatusBarLightMode(this);
    }

    @Override
    protected void initView() {
        setAppBarTitle(R.string.shopping_cart);
        setAppBarRightTitle("删除");
        // Presenter and Gson must exist before requestCartList below, which uses both.
        presenter = new AppPresenter2<>(this, this);
        gson = new Gson();
        if (getIntent() != null) {
            targetGoodsId = getIntent().getStringExtra("goodsid");
            targetSkuCode = getIntent().getStringExtra("skucode");
        }
        initCartList();
        requestCartList();
        // With data still empty this greys out and disables the delete action and shows the
        // select-all box unchecked.
        refreshViewOnChanged();
    }

    @Override
    protected void initListening() {
        imageCartAllSelect.setOnClickListener(CLICK_PROXY);
        rela_shop_cart_dis.setOnClickListener(CLICK_PROXY);
        btnCartIntoPay.setOnClickListener(CLICK_PROXY);
        txtAppBarRight.setOnClickListener(CLICK_PROXY);
    }
    @Override
    protected void onResume() {
        super.onResume();
        if(isReset){           //重新登录后从第一页刷新列表
            isReset = false;
            // Resetting the cursor and setting action to 1 makes the response replace the whole
            // list instead of appending to it.
            prevrows = "0";
            action = 1;
            requestCartList();
        }
    }

    private void initCartList() {
        if (null == adapter) {
            adapter = new ShopCartAdapter();
        }
        adapter.setData(data);
        // Tapping a group flips its flag and applies the new value to all its goods, then
        // refreshes the header state and reprices the selection.
        adapter.setOnItemClickListener((holder, view, bean) -> {
            boolean select = !bean.isSelected();
            bean.setSelected(select);
            if (null != bean.getGoodslist()) {
                for (CartListInfo.DataBean.GoodslistBean item : bean.getGoodslist()) {
                    item.setSelected(select);
                }
            }
            adapter.notifyDataSetChanged();
            refreshViewOnChanged();
            requestCartPick();
        });
        adapter.setOnGoodsItemClickListener((view, bean, item) -> {
            switch (view.getId()) {
                case R.id.image_cart_item_select:
                    boolean select = !item.isSelected();
                    item.setSelected(select);
                    // After selecting an item, the group is checked only if all its goods are now
                    // selected; deselecting any item always unchecks the group.
                    if (select) {
                        boolean isAllSelect = true;
                        if (null != bean.getGoodslist()) {
                            for (CartListInfo.DataBean.GoodslistBean goodslistBean : bean.getGoodslist()) {
                                if (!goodslistBean.isSelected()) {
                                    isAllSelect = false;
                                    break;
                                }
                            }
                        }
                        bean.setSelected(isAllSelect);
                    } else {
                        bean.setSelected(false);
                    }
                    refreshViewOnChanged();
                    requestCartPick();
                    break;
                case R.id.image_jian_shop:
                    // The quantity is not changed here; it is updated from the server's skuQty in
                    // onSuccess. A quantity of 1 cannot go lower, and a non-null tempGoodsBean
                    // means another change is still pending.
                    if (item.getQuantity() == 1) {
                        ToastUtil.showToast("您购物车商品个数不能少于1!");
                        return;
                    }
                    if (null != tempGoodsBean) {
                        return;
                    }
                    tempGoodsBean = item;
                    requestCartAddOrDel(bean, item, false);     //减
                    break;
                case R.id.image_jia_shop:
                    // Plus is refused once the quantity equals the stock, for example quantity 5
                    // with stockqty 5.
                    if (item.getQuantity() == item.getStockqty()) {
                        ToastUtil.showToast("您添加数量超过库存!");
                        return;
                    }
                    if (null != tempGoodsBean) {
                        return;
                    }
                    tempGoodsBean = item;
                    requestCartAddOrDel(bean, item, true);     //加
                    break;

            }
            // The early returns above skip this notify, because nothing changed in those cases.
            adapter.notifyDataSetChanged();
        });
        // 1 = vertical orientation
        rcvShopCart.setLayoutManager(new LinearLayoutManagerWrapperManager(this, 1, false));
        rcvShopCart.setHasFixedSize(true);
        rcvShopCart.setLoadingMoreProgressStyle(25);
        rcvShopCart.setRefreshProgressStyle(25);
        rcvShopCart.setPullRefreshEnabled(true);
        rcvShopCart.setLoadingMoreEnabled(true);
        rcvShopCart.setLoadingListener(this);
        rcvShopCart.setAdapter(adapter);
    }


    /**
     * 添加,减少购物车
     *
     * @param itemData
     * @param item
     * @param isAdd
     */
    private void requestCartAddOrDel(CartListInfo.DataBean itemData, CartListInfo.DataBean.GoodslistBean item, boolean isAdd) {
        // Always asks the server to add or remove exactly one unit of the item's SKU in its store.
        // Both endpoints reply with MyCartAdd and are handled by the same branch of onSuccess. The
        // member id falls back to an empty string when none is stored.
        String userId = SharedPreferencesUtils.getString(this, "userInfo", "memberId", "");
        RequestParams params = new RequestParams(this, gson);
        params.addParam("memberid", userId);
        params.addParam("storeid", itemData.getStoreid());
        params.addParam("goodstype", item.getGoodstype());
        params.addParam("goodsid", item.getGoodsid());
        params.addParam("skucode", item.getSkucode());
        params.addParam("quantity", "1");
        if (isAdd) {
            //添加
            params.setRequestUrl("service/mall/api/mm.mycart.add.php");
            presenter.doPost(params, MyCartAdd.class);
        } else {
            //减
            params.setRequestUrl("service/mall/api/mm.mycart.dec.php");
            presenter.doPost(params, MyCartAdd.class);
        }
    }


    /**
     * Loads one page of cart groups starting after prevrows; the current action value tells
     * onSuccess how to merge the result.
     */
    private void requestCartList() {
        String userId = SharedPreferencesUtils.getString(this, "userInfo", "memberId", "");
        RequestParams params = new RequestParams(this, gson);
        params.setRequestUrl("service/mall/api/mm.mycart.list.php");
        params.addParam("memberid", userId);
        params.addParam("showrows", showrows);
        params.addParam("prevrows", prevrows);
        presenter.doPost(params, CartListInfo.class);
    }

    /**
     * Groups with a null goods list are skipped, so their own flag is left as it was.
     */
    private void setSelectAll(boolean select) {
        for (CartListInfo.DataBean bean : data) {
            if (null == bean.getGoodslist()) {
                continue;
            }
            bean.setSelected(select);
            for (CartListInfo.DataBean.GoodslistBean goodslistBean : bean.getGoodslist()) {
                goodslistBean.setSelected(select);
            }
        }
    }

    /**
     * Counts selected and total goods across all groups. The delete action is enlarged, darkened
     * and clickable only while at least one item is selected. Select-all shows checked when, for
     * example, 3 of 3 items are selected; with 2 of 3, or with no goods at all, it shows
     * unchecked.
     */
    private void refreshViewOnChanged() {
        int selectCount = 0;
        int allCount = 0;
        for (CartListInfo.DataBean bean : data) {
            if (null == bean.getGoodslist()) {
                continue;
            }
            for (CartListInfo.DataBean.GoodslistBean goodslistBean : bean.getGoodslist()) {
                if (goodslistBean.isSelected()) {
                    selectCount += 1;
                }
                allCount += 1;
            }
        }
        if (selectCount == 0) {
            txtAppBarRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            txtAppBarRight.setTextColor(getResources().getColor(R.color.gray_b4b2b2));
            txtAppBarRight.setClickable(false);
        } else {
            txtAppBarRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            txtAppBarRight.setTextColor(getResources().getColor(R.color.gray_33));
            txtAppBarRight.setClickable(true);
        }
        allSelect = allCount != 0 && allCount == selectCount;
        if (allSelect) {
            imageCartAllSelect.setImageDrawable(getResources().getDrawable(R.drawable.checkture));
        } else {
            imageCartAllSelect.setImageDrawable(getResources().getDrawable(R.drawable.coup_no_select));
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.image_cart_all_select://全选
            case R.id.image_cart_all_select_dialog:
                // Dropping the dialog makes the next showAdjustPlanDialog build a new one, with
                // the updated select-all icon and prices.
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
                setSelectAll(!allSelect);
                adapter.notifyDataSetChanged();
                refreshViewOnChanged();
                requestCartPick();
                break;
            case R.id.btn_cart_into_pay://生成提交订单传参
                String pickedlist = generatePickList();
                // Gson turns an empty selection into "[]", so this means nothing is selected.
                if ("[]".equals(pickedlist)) {
                    ToastUtil.showToast("请选择商品结算!");
                    return;
                }
                // Passes the selected items' seqid JSON to the order confirmation screen.
                ActivityUtil.getInstance().onNext(this, DefineOrderCartActivity.class, "pickedlist", pickedlist);
                break;
            case R.id.rela_shop_cart_dis:
                showAdjustPlanDialog();
                break;
            case R.id.btn_cart_into_pay_dialog://dialog里的结算按钮
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
                pickedlist = generatePickList();
                if ("[]".equals(pickedlist)) {
                    ToastUtil.showToast("请选择商品结算!");
                    return;
                }
                ActivityUtil.getInstance().onNext(this, DefineOrderCartActivity.class, "pickedlist", pickedlist);
                break;
            case R.id.rela_dialog_show:
            case R.id.dis_detail_close:
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
                break;
            case R.id.txt_app_bar_right:
                // The snapshot lets onSuccess remove exactly these items locally.
                // requestCartDelete builds its pickedlist from the same current selection.
                goodsToDelete = getSelectedGoodsList();
                requestCartDelete();
                break;
            default:
                break;
        }
    }

    /**
     * Collects selected goods in display order, group by group, skipping groups with a null goods
     * list.
     */
    private List<CartListInfo.DataBean.GoodslistBean> getSelectedGoodsList() {
        List<CartListInfo.DataBean.GoodslistBean> result = new ArrayList<>();
        for(CartListInfo.DataBean bean : data){
            if (null == bean.getGoodslist()) {
                continue;
            }
            for (CartListInfo.DataBean.GoodslistBean goodslistBean : bean.getGoodslist()) {
                if(goodslistBean.isSelected()){
                    result.add(goodslistBean);
                }
            }
        }
        return result;
    }
    //生成提交订单传参
    private String generatePickList() {
        List<PickedListInfo.PicklistBean> list = new ArrayList<>();
        for (CartListInfo.DataBean.GoodslistBean goodslistBean : getSelectedGoodsList()) {
            PickedListInfo.PicklistBean picklistBean = new PickedListInfo.PicklistBean();
            picklistBean.setSeqid(goodslistBean.getSeqid() + "");
            list.add(picklistBean);
        }
        return gson.toJson(list);
    }
    //计算是否可用等价格
    private void requestCartPick() {
        // Sends the current selection; the pick branch of onSuccess updates the pay total, the
        // discount row and couponlist from the reply.
        String userId = SharedPreferencesUtils.getString(this, "userInfo", "memberId", "");
        RequestParams params = new RequestParams(this, gson);
        params.setRequestUrl("service/mall/api/mm.mycart.pick.php");
        params.addParam("memberid", userId);
        params.addParam("pickedlist", generatePickList());
        presenter.doPost(params, CartPickPriceInfo.class);
    }

    //删除购物车
    private void requestCartDelete() {
        // Deletes all currently selected items in one request; on success onSuccess stores the new
        // cart total and prunes the local list.
        String userId = SharedPreferencesUtils.getString(this, "userInfo", "memberId", "");
        RequestParams params = new RequestParams(this, gson);
        params.setRequestUrl("service/mall/api/mm.mycart.delete.php");
        params.addParam("memberid", userId);
        params.addParam("pickedlist", generatePickList());
        presenter.doPost(params, MyCartAdd.class);
    }


    private void showAdjustPlanDialog() {
        // A dialog that was closed without going through onClick, for example by a touch outside
        // it, is discarded here so that a new one is built.
        if (null != dialog && !dialog.isShowing()) {
            dialog = null;
        }
        if (null == dialog) {
            //画出优惠明细对话框
            dialog = new Dialog(this, R.style.AnimationPreview);
            View defaultView = LayoutInflater.from(this).inflate(R.layout.discounts_detail, null);
            // Views must be bound and filled before setContentView; the totals and coupons are
            // read only now, at build time.
            setInitView(defaultView);
            dialog.setContentView(defaultView);
            Window dialogWindow = dialog.getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            Point point = new Point();
            getWindowManager().getDefaultDisplay().getSize(point);
            int width_real = point.x;
            lp.width = width_real;
            // Integer division runs first: for a screen 1920 px tall, 1920 / 19 = 101, and 101 *
            // 17 = 1717 px, about 17/19 of the height, anchored to the bottom.
            lp.height = point.y / 19 * 17;
            dialogWindow.setGravity(Gravity.BOTTOM);
            dialogWindow.setAttributes(lp);
            dialog.setCanceledOnTouchOutside(true);
        }

        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private void setInitView(View v) {
        // Binds the dialog's views and routes its buttons through CLICK_PROXY to onClick, where
        // dialog-specific ids close it before acting.
        image_cart_all_select_dialog = v.findViewById(R.id.image_cart_all_select_dialog);
        xrc_dis_detail = v.findViewById(R.id.xrc_dis_detail);
        xrc_dis_detail.setPullRefreshEnabled(false);
        tv_cart_pay_count_dialog = v.findViewById(R.id.tv_cart_pay_count_dialog);
        tv_cart_discounts_dialog = v.findViewById(R.id.tv_cart_discounts_dialog);
        rela_dialog_show = v.findViewById(R.id.rela_dialog_show);
        //点击事件
        v.findViewById(R.id.btn_cart_into_pay_dialog).setOnClickListener(CLICK_PROXY);
        v.findViewById(R.id.dis_detail_close).setOnClickListener(CLICK_PROXY);
        v.findViewById(R.id.image_cart_all_select_dialog).setOnClickListener(CLICK_PROXY);
        v.findViewById(R.id.rela_dialog_show).setOnClickListener(CLICK_PROXY);
        xrc_dis_detail.setLayoutManager(new LinearLayoutManagerWrapperManager(this, 1, false));
        // The dialog's select-all icon mirrors allSelect at build time; it is not refreshed while
        // the dialog stays open.
        if (allSelect) {
            image_cart_all_select_dialog.setImageDrawable(getResources().getDrawable(R.drawable.checkture));
        } else {
            image_cart_all_select_dialog.setImageDrawable(getResources().getDrawable(R.drawable.coup_no_select));
        }
        dialogItemDisAdapter = new DialogItemDisAdapter(ShoppingCartActivity.this, couponlist, dataPrice);
        xrc_dis_detail.setAdapter(dialogItemDisAdapter);
        tv_cart_pay_count_dialog.setText("¥" + dataPrice.getTotalpayamount());
        tv_cart_discounts_dialog.setText("优惠¥" + dataPrice.getTotaldiscount());
    }


    @Override
    public void onRefresh() {
        // Asks for the first page again with action 2, so the response replaces the list and ends
        // the refresh animation.
        prevrows = "0";
        action = 2;
        requestCartList();
    }

    @Override
    public void onLoadMore() {
        // The cursor is the rowno of the last loaded group; with no groups loaded there is nothing
        // to page from, so the footer is closed at once.
        action = 3;
        if (data.size() > 0) {
            prevrows = data.get(data.size() - 1).getRowno();
            requestCartList();
        } else {
            ToastUtil.showToast("暂无更多数据");
            rcvShopCart.loadMoreComplete();
        }
    }

    @Override
    public void onSuccess(String url, Object t) {
        if ("service/mall/api/mm.mycart.list.php".equals(url)) {
            CartListInfo shopCartList = (CartListInfo) t;
            switch (action) {
                case 1:
                    // Replaces the list, then shows a zero pay total and hides the discount row
                    // until a pick response arrives.
                    data.clear();
                    data.addAll(shopCartList.getData());
                    tvCartPayCount.setText("¥0.0");
                    lineShopCartDis.setVisibility(View.GONE);
                    break;
                case 2:
                    data.clear();
                    data.addAll(shopCartList.getData());
                    rcvShopCart.refreshComplete();
                    tvCartPayCount.setText("¥0.0");
                    lineShopCartDis.setVisibility(View.GONE);
                    break;
                case 3:
                    // An empty page marks the list as having no more data; a non-empty page is
                    // appended and keeps load-more open.
                    if (shopCartList.getData().size() > 0) {
                        data.addAll(shopCartList.getData());
                        rcvShopCart.setNoMore(false);
                    } else {
                        rcvShopCart.setNoMore(true);
                    }
                    rcvShopCart.loadMoreComplete();
                    break;
            }
            //选中传入的商品并刷新结算价格
            if (!TextUtils.isEmpty(targetGoodsId) && !TextUtils.isEmpty(targetSkuCode)) {
                boolean updatePick = false;
                for (CartListInfo.DataBean bean : data) {
                    if (null == bean.getGoodslist()) {
                        continue;
                    }
                    for (CartListInfo.DataBean.GoodslistBean item : bean.getGoodslist()) {
                        if (targetGoodsId.equals(item.getGoodsid()) && targetSkuCode.equals(item.getSkucode())) {
                            item.setSelected(true);
                            updatePick = true;
                        }
                    }
                    boolean select = true;
                    for(CartListInfo.DataBean.GoodslistBean item : bean.getGoodslist()){
                        if(!item.isSelected()){
                            select = false;
                            break;
                        }
                    }
                    bean.setSelected(select);
                }
                if(updatePick){
                    targetGoodsId = null;
                    targetSkuCode = null;
                    requestCartPick();
                }
            }
            refreshViewOnChanged();
            adapter.setData(data);
        } else if ("service/mall/api/mm.mycart.add.php".equals(url) || "service/mall/api/mm.mycart.dec.php".equals(url)) {
            MyCartAdd myMallCartQtyChange = (MyCartAdd) t;
            // Saves the server's cart total for use elsewhere, then takes the new quantity from
            // the server, cut to an int, e.g. "3.0" gives 3.
            SharedPreferencesUtils.saveString(this, "mall_cart", "total", StringUtil.splitZero(myMallCartQtyChange.getData().getTotal()));
            int qty = (int)StringUtil.toDouble(myMallCartQtyChange.getData().getSkuQty());
            if(null != tempGoodsBean){
                tempGoodsBean.setQuantity(qty);
                // Clearing the pending item allows the next plus or minus tap.
                tempGoodsBean = null;
            }
            adapter.notifyDataSetChanged();
            requestCartPick();
        } else if ("service/mall/api/mm.mycart.pick.php".equals(url)) {
            CartPickPriceInfo cartPickPriceInfo = (CartPickPriceInfo) t;
            dataPrice = cartPickPriceInfo.getData();
            totaldiscount = dataPrice.getTotaldiscount();
            // The discount row shows and opens the dialog only when the discount parses above
            // zero; "0.00" or an empty value hides it and makes it unclickable.
            if (!TextUtils.isEmpty(totaldiscount)) {
                if (Double.parseDouble(totaldiscount) > 0) {//有优惠
                    couponlist.clear();
                    rela_shop_cart_dis.setClickable(true);
                    couponlist.addAll(dataPrice.getCouponlist());
                    lineShopCartDis.setVisibility(View.VISIBLE);
                    tvCartDiscounts.setText("优惠¥" + dataPrice.getTotaldiscount());
                } else {//没优惠,不可点击
                    rela_shop_cart_dis.setClickable(false);
                    lineShopCartDis.setVisibility(View.GONE);
                }
            } else {
                rela_shop_cart_dis.setClickable(false);
                lineShopCartDis.setVisibility(View.GONE);
            }
            // The pay total is updated in every case, whether or not there is a discount.
            tvCartPayCount.setText("¥" + dataPrice.getTotalpayamount());
        } else if ("service/mall/api/mm.mycart.delete.php".equals(url)) {
            MyCartAdd delCart = (MyCartAdd) t;
            int cartCount = 0;
            // If the total cannot be parsed, 0 is stored as the cart count.
            try {
                cartCount = (int) Double.parseDouble(delCart.getData().getTotal());
            } catch (Exception e) {

            }
            SharedPreferencesUtils.saveString(this, "mall_cart", "total", String.valueOf(cartCount));
            //从本地列表移除已删除的商品
            if(null != goodsToDelete){
                List<CartListInfo.DataBean> removeGroups = new ArrayList<>();
                for(CartListInfo.DataBean bean : data){
                    if (null == bean.getGoodslist()) {
                        continue;
                    }
                    List<CartListInfo.DataBean.GoodslistBean> goodsListToRemove = new ArrayList<>();
                    for(CartListInfo.DataBean.GoodslistBean item : bean.getGoodslist()){
                        if(goodsToDelete.contains(item)){
                            goodsListToRemove.add(item);
                        }
                    }
                    if(!goodsListToRemove.isEmpty()){
                        bean.getGoodslist().removeAll(goodsListToRemove);
                    }
                    if(bean.getGoodslist().isEmpty()){
                        removeGroups.add(bean);
                    }
                }
                if(!removeGroups.isEmpty()){
                    data.removeAll(removeGroups);
                }
                adapter.setData(data);
            }
            refreshViewOnChanged();
            // Refreshes the header state and reprices what is still selected after the removal.
            requestCartPick();
        }
    }

    @Override
    public void showMsg(String url, int code, String msg) {
        // Stops the refresh or load-more animation that the failed list request started, depending
        // on action.
        if ("service/mall/api/mm.mycart.list.php".equals(url)) {
            if (action == 2) {
                rcvShopCart.refreshComplete();
            } else if (action == 3) {
                rcvShopCart.loadMoreComplete();
            }
        } else if ("service/mall/api/mm.mycart.add.php".equals(url) || "service/mall/api/mm.mycart.dec.php".equals(url)) {
            // A failed quantity change clears the pending item so that plus and minus work again.
            tempGoodsBean = null;
        }
        if (!TextUtils.isEmpty(msg)) {
            if (code == 5) {//登录失效，重新登录
                isReset = true;
                ActivityUtil.getInstance().onNext(this, LoginVerActivity.class);
            } else {
                ToastUtil.showToast(msg);
            }
        } else {
            // With no message from the server, the bare result code is shown instead.
            ToastUtil.showToast(String.valueOf(code));
        }
    }
}
