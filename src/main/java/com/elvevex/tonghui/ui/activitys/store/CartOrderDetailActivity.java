/*
 * Shows one order's details and drives its cancel, delete, pay and buy-again actions. initView
 * builds three RecyclerViews from adapters constructed over this activity's lists, then getData
 * posts the order-get request. onSuccess tells replies apart by the request URL, clears and
 * refills those same list objects in place, and sets the buttons from the order status. Button
 * clicks send close, hide or prepay-check requests through the same presenter, and their replies
 * also come back to onSuccess or showMsg. Leaving for payment or login sets isReset, so onResume
 * reloads the order once on return.
 */
package com.elvevex.tonghui.ui.activitys.store;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFullScreenActivity;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.been.BaseBean;
import com.elvevex.tonghui.model.entity.BrandAndAddreInfo;
import com.elvevex.tonghui.model.entity.CartOrderCheckInfo;
import com.elvevex.tonghui.model.entity.CartOrderDetailInfo;
import com.elvevex.tonghui.presenter.AppPresenter2;
import com.elvevex.tonghui.ui.activitys.login_register.LoginVerActivity;
import com.elvevex.tonghui.ui.activitys.nobleDrive.pay.PayActivity;
import com.elvevex.tonghui.ui.adapter.CartDefineDisAdapter;
import com.elvevex.tonghui.ui.adapter.CartDisShowAdapter;
import com.elvevex.tonghui.ui.adapter.DialogItemCheckAdapter;
import com.elvevex.tonghui.ui.adapter.ShopItemDisAdapter;
import com.elvevex.tonghui.ui.view.AppView2;
import com.elvevex.tonghui.utils.ActivityManager;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.ClickProxy;
import com.elvevex.tonghui.utils.LogUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.widget.CommomDialog;
import com.elvevex.tonghui.widget.LinearLayoutManagerWrapperManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 订单详情
 */
public class CartOrderDetailActivity extends BaseFullScreenActivity implements  AppView2 {


    /**
     * One proxy is used as the click listener for the two page buttons and the three merge-dialog
     * buttons, so all clicks reach onClick below.
     */
    private ClickProxy clickProxy;
    /**
     * Both ids are read from the launching Intent; orderid is sent to the get, close and hide
     * requests, while toporderid goes to the prepay check and to PayActivity.
     */
    private String orderid = "";//会员订单ID，服务器提供
    private String toporderid ="";//合订单ID，服务器提供。
    private AppPresenter2<CartOrderDetailActivity> presenter;

    /**
     * Last order payload from the get request; onClick reads its store name and id for the
     * buy-again path, so it is null until the first reply arrives.
     */
    private CartOrderDetailInfo.DataBean data;

    private CartDefineDisAdapter cartDefineDisAdapter;//优惠列表适配器
    private CartDisShowAdapter cartDisShowAdapter;//支付列表适配器
    private ShopItemDisAdapter shopItemDisAdapter;//购物车列表
    /**
     * Same list object for the whole lifetime; onSuccess clears and refills it rather than
     * reassigning it, because shopItemDisAdapter was constructed with it.
     */
    private List<CartOrderDetailInfo.DataBean.OrderdetaillistBean> orderdetaillist = new ArrayList<>();//购物车内容
    /**
     * Scratch list used only while splitting rows one card per row; it is cleared again once its
     * contents are copied into orderdetaillist.
     */
    private List<CartOrderDetailInfo.DataBean.OrderdetaillistBean> orderdetaillistOld = new ArrayList<>();//按卡拆分后的订单明细
    private List<CartOrderDetailInfo.DataBean.OrdercouponlistBean> ordercouponlist = new ArrayList<>();//优惠列表
    private List<CartOrderDetailInfo.DataBean.OrderpaylistBean> orderpaylist  =  new ArrayList<>();//支付列表
    /**
     * Passed to ShopItemDisAdapter together with orderdetaillist; it is rebuilt through
     * BrandAndAddreInfo.setCartSelect each time the row count changes or a row is tapped.
     */
    private List<Map<String,Boolean>> mapSelec = new ArrayList<>();//单个勾选初始化
    private int postMode = -1;
    @BindView(R.id.xrc_detail_cart_content)
    RecyclerView xrcDetailCartContent;//订单内容
    @BindView(R.id.xrc_detail_cart_dis)
    RecyclerView xrcDetailCartDis;//优惠列表
    @BindView(R.id.xrc_detail_cart_dis_pa)
    RecyclerView xrc_detail_cart_dis_pa;
    @BindView(R.id.tv_cart_detail_dis_all_price)
    TextView tvCartDetailDisQllPrice;//商品总价
    @BindView(R.id.tv_cart_detail_nm)
    TextView tvCartDetailNm;//商家名字
    @BindView(R.id.tv_cart_detail_status)
    TextView tvCartDetailStatus;//订单状态
    @BindView(R.id.tv_cart_detail_nu)
    TextView tvCartDetailNu;//订单编号
    @BindView(R.id.tv_cart_detail_tm)
    TextView tvCartDetailTm;//订单时间
    @BindView(R.id.btn_cart_detail_pay)
    Button btnCartDetailPay;//去支付
    @BindView(R.id.btn_cart_detail_delect)
    Button btnCartDetailDelect;//删除
    @BindView(R.id.tv_cart_detail_by)
    TextView tvCartDetailBy;//支付方式
    @BindView(R.id.tv_cart_detail_tr_price)
    TextView tvCartDetailTrPrice;//实付

    @BindView(R.id.rela_pay_by)
    RelativeLayout relaPayBy;

    /**
     * Copied from the last order reply; -1 matches none of the status checks in onClick, so both
     * buttons do nothing before data loads.
     */
    private int status = -1;
    private Dialog dialog;
    private DialogItemCheckAdapter dialogItemDisAdapter;//拆单列表适配器
    /**
     * Constructed once into dialogItemDisAdapter and later refilled in place from the prepay-check
     * reply.
     */
    private List<CartOrderCheckInfo.DataBean.SublistBean> sublist = new ArrayList<>();//拆单数据
    private CartOrderCheckInfo.DataBean dataBean;
    private XRecyclerView xrc_merge_detail;

    @BindView(R.id.rela_real_price)
    RelativeLayout relaRealPrice;

    @BindView(R.id.view_line_show)
    View viewLineShow;

    @BindView(R.id.relat_btn)
    RelativeLayout relat_btn;
    @Override
    protected int getLayoutId() {
        // Registers this activity with ActivityManager as part of supplying the layout id.
        ActivityManager.getInstance().addActivity(this);
        return R.layout.activity_cart_order_detail;
    }

    @Override
    protected void initView() {
        setAppBarTitle("订单详情");
        setAppBarStyle(AppBarStyle.GRAY_34);

        // Must exist before the listeners are set below and before setInitView runs, because both
        // pass this same instance.
        clickProxy = new ClickProxy(this);

        // Either extra can be null if the caller omits it; the value is then sent as-is in the
        // request parameters.
        orderid = getIntent().getStringExtra("orderid");
        toporderid = getIntent().getStringExtra("toporderid");

        presenter = new AppPresenter2<>(this, this);

        xrcDetailCartContent.setLayoutManager(new LinearLayoutManagerWrapperManager(this, LinearLayout.VERTICAL, false));
        if (cartDefineDisAdapter == null) {
            cartDefineDisAdapter = new CartDefineDisAdapter(this, ordercouponlist);
        }
        xrc_detail_cart_dis_pa.setLayoutManager(new LinearLayoutManagerWrapperManager(this, LinearLayout.VERTICAL, false));
        if (cartDisShowAdapter == null) {
            cartDisShowAdapter = new CartDisShowAdapter(this, orderpaylist);
        }
        xrcDetailCartDis.setLayoutManager(new LinearLayoutManagerWrapperManager(this, LinearLayout.VERTICAL, false));

        // Called with -1 and a row count of zero here, because orderdetaillist is still empty
        // before the first reply.
        BrandAndAddreInfo.setCartSelect(-1, orderdetaillist.size(), mapSelec);
        if (shopItemDisAdapter == null) {
            shopItemDisAdapter = new ShopItemDisAdapter(this, mapSelec, orderdetaillist);
        }
        xrcDetailCartContent.setAdapter(shopItemDisAdapter);
        xrcDetailCartDis.setAdapter(cartDefineDisAdapter);
        xrc_detail_cart_dis_pa.setAdapter(cartDisShowAdapter);
        // Type 1 copies the card number, type 2 copies the card key, and type 3 updates the
        // selection state for the tapped row.
        shopItemDisAdapter.setOnItemClickListener(new ShopItemDisAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(TextView view, int position, int type) {
                switch (type) {
                    case 1:
                        try {
                            // Reads only the first card of the row. A null or empty card list, or
                            // a null number, throws, and the catch shows the same not-found toast
                            // as an empty string.
                            if (!orderdetaillist.get(position).getCardlist().get(0).getCardno().isEmpty()) {
                                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
// 将文本内容放到系统剪贴板里。
                                cm.setPrimaryClip(ClipData.newPlainText("Label", orderdetaillist.get(position).getCardlist().get(0).getCardno()));
                                ToastUtil.showToast("卡号复制成功");
                            } else {
                                ToastUtil.showToast("卡号不存在");
                            }
                        } catch (Exception e) {
                            ToastUtil.showToast("卡号不存在");
                        }
                        break;
                    case 2:
                        try {
                            // Same pattern as case 1, but for the first card's key.
                            if (!orderdetaillist.get(position).getCardlist().get(0).getCardkey().isEmpty()) {
                                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
// 将文本内容放到系统剪贴板里。
                                cm.setPrimaryClip(ClipData.newPlainText("Label", orderdetaillist.get(position).getCardlist().get(0).getCardkey()));
                                ToastUtil.showToast("卡密复制成功");
                            } else {
                                ToastUtil.showToast("卡密不存在");
                            }
                        } catch (Exception e) {
                            ToastUtil.showToast("卡密不存在");
                        }
                        break;
                    case 3:
                        // Passes the tapped position and the current row count, then redraws every
                        // row, since any row's selection state may have changed.
                        BrandAndAddreInfo.setCartSelect(position, orderdetaillist.size(), mapSelec);
                        shopItemDisAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        // The first load is started here; later loads come from onResume, or from onSuccess after
        // a successful close.
        getData();
        btnCartDetailPay.setOnClickListener(clickProxy);
        btnCartDetailDelect.setOnClickListener(clickProxy);
    }

    @Override
    protected void initListening() {

    }


    /**
     * Posts the order-get request for orderid and the stored member id. The reply is parsed as
     * CartOrderDetailInfo and handled in the first branch of onSuccess.
     */
    private void getData() {
        postMode = 1;
        RequestParams params = new RequestParams(this);
        params.setRequestUrl("service/mall/api/mm.order.get.php");
        params.addParam("orderid", orderid);
        // Falls back to an empty string when no member id has been saved.
        params.addParam("memberid", SharedPreferencesUtils.getString(this, "userInfo", "memberId", ""));//用户唯一id
        presenter.doPost(params, CartOrderDetailInfo.class);
        LogUtil.e("11111132", params);
    }
    /**
     * Set just before leaving for PayActivity or the login screen; onResume clears it and reloads
     * once, so the order shows its status after payment or login.
     */
    private boolean isReset = false;
    @Override
    protected void onResume() {
        super.onResume();
        if(isReset){
            isReset = false;
            getData();
        }
    }
    /**
     * Sent as the goods name extra on both paths into PayActivity.
     */
    private String goodsnm = "电子卡券";
    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Handles both the page buttons and the merge dialog buttons, since they all share
        // clickProxy.
        switch (view.getId()) {
            case R.id.img_app_bar_left:
                finish();
                break;
            case R.id.btn_cart_detail_pay:
                // The pay button's action depends on status. 10 runs the prepay check, 50 opens
                // ShopCouponsActivity for the order's store, and 70 asks before hiding the order.
                // Other statuses do nothing, even when onSuccess made the button visible.
                if (this.status == 10) {
                    checkOrder();
                } else if (this.status == 50) {
                    ActivityUtil.getInstance().onNext(CartOrderDetailActivity.this, ShopCouponsActivity.class, "shopName", data.getStorename(), "shopId", data.getStoreid());
                } else if (this.status == 70) {
                    new CommomDialog(this, R.style.dialog, "确定要删除订单吗?", "我再想想", "删除订单", new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                dialog.dismiss();
                                delectOrder();
                            }
                        }
                    }).setTitle("提示信息").show();
                }
                break;
            case R.id.btn_cart_detail_delect:
                // The second button cancels the order at status 10 and hides it at status 50; each
                // needs confirmation in a dialog first.
                if (this.status == 10) {
                    new CommomDialog(this, R.style.dialog, "订单还未支付，确定要取消吗?", "我再想想", "取消订单", new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                dialog.dismiss();
                                cancelOrder();
                            }
                        }
                    }).setTitle("提示信息").show();
                } else if (this.status == 50) {
                    new CommomDialog(this, R.style.dialog, "确定要删除订单吗?", "我再想想", "删除订单", new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                dialog.dismiss();
                                delectOrder();
                            }
                        }
                    }).setTitle("提示信息").show();
                }
                break;
            // Closes the sub-order dialog and continues to the same payment screen as the direct
            // path in onSuccess, using toporderid with type 12.
            case R.id.btn_merge_into_pay_dialog:
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
                // Set before startActivity so the return from payment reloads the order.
                isReset = true;
                Intent intent = new Intent(this, PayActivity.class);
                intent.putExtra("orderid", toporderid);
                intent.putExtra("type", 12);
                intent.putExtra("goodsnm", goodsnm);
                startActivity(intent);

                break;
            // Both close controls dismiss the dialog and drop the reference, so the next
            // showAdjustPlanDialog inflates a fresh view.
            case R.id.merge_detail_close:
            case R.id.btn_merge_cancel:
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
                break;
        }
    }


    /**
     * Posts the close request. On success, onSuccess reloads the order rather than leaving, so the
     * page shows the new status.
     */
    private void cancelOrder() {
        postMode = 3;
        RequestParams params = new RequestParams(this);
        params.setRequestUrl("service/mall/api/mm.order.close.php");
        params.addParam("orderid", orderid);
        params.addParam("memberid", SharedPreferencesUtils.getString(this, "userInfo", "memberId", ""));//用户唯一id
        presenter.doPost(params, BaseBean.class);
    }

    /**
     * Posts the hide request. On success, onSuccess finishes the activity.
     */
    private void delectOrder() {
        postMode = 4;
        RequestParams params = new RequestParams(this);
        params.setRequestUrl("service/mall/api/mm.order.hide.php");
        params.addParam("orderid", orderid);
        params.addParam("memberid", SharedPreferencesUtils.getString(this, "userInfo", "memberId", ""));//用户唯一id
        presenter.doPost(params, BaseBean.class);
    }

    /**
     * Sends toporderid, not orderid. The reply's mergeflag decides between opening payment at once
     * and listing sub-orders first.
     */
    private void checkOrder() {
        postMode = 2;
        RequestParams params = new RequestParams(this);
        params.setRequestUrl("service/mall/api/mm.order.prepay.check.php");
        params.addParam("toporderid", toporderid);
        params.addParam("memberid", SharedPreferencesUtils.getString(this, "userInfo", "memberId", ""));//用户唯一id
        presenter.doPost(params, CartOrderCheckInfo.class);
        LogUtil.e("11111132", params);
    }

    /**
     * `between` is the request URL, matched against the four paths set by the request methods; a
     * reply for any other URL is ignored.
     */
    @Override
    public void onSuccess(String between, Object data) {
        LogUtil.e("11111111", data);

        if ("service/mall/api/mm.order.get.php".equals(between)) {
            // A null reply or null data stops here with a toast, leaving the previously shown
            // order and lists unchanged.
            CartOrderDetailInfo info = (CartOrderDetailInfo) data;
            if (info == null || info.getData() == null) {
                ToastUtil.showToast("数据错误");
                return;
            }
            this.data = info.getData();
            this.orderdetaillist.clear();
            this.orderdetaillist.addAll(this.data.getOrderdetaillist());
            this.ordercouponlist.clear();
            this.orderpaylist.clear();
            // Payment rows with paytype 12 or 13 go to the payment list. Any other row only sets
            // the payment-method label, so when there are several, the last one wins.
            for (int i = 0; i < this.data.getOrderpaylist().size(); i++) {
                if (this.data.getOrderpaylist().get(i).getPaytype() == 12 || this.data.getOrderpaylist().get(i).getPaytype() == 13) {
                    orderpaylist.add(orderpaylist.size(), this.data.getOrderpaylist().get(i));
                }else {
                    tvCartDetailBy.setText(this.data.getOrderpaylist().get(i).getPaytypenm());
                }

            }

            cartDisShowAdapter.notifyDataSetChanged();
            // Adds a local row at index 0 that holds the order total. The server's coupon rows
            // follow it, each at i + 1, so a reply with two coupons gives three rows.
            CartOrderDetailInfo.DataBean.OrdercouponlistBean ordercoupon = new CartOrderDetailInfo.DataBean.OrdercouponlistBean();//商品总价
            ordercoupon.setCouponname("商品总价");
            ordercoupon.setTotaldiscount(this.data.getTotalamount());
            this.ordercouponlist.add(0, ordercoupon);
            for (int i = 0; i < this.data.getOrdercouponlist().size(); i++) {
                this.ordercouponlist.add(i + 1, this.data.getOrdercouponlist().get(i));
            }

            // The order-level status is copied onto every row before any splitting, so split rows
            // inherit it through setStatus below.
            for (int i = 0; i < this.orderdetaillist.size(); i++) {
                this.orderdetaillist.get(i).setStatus(this.data.getStatus());
            }
            tvCartDetailStatus.setText(this.data.getStatusnm());
            this.status = this.data.getStatus();
            relaRealPrice.setVisibility(View.VISIBLE);

            viewLineShow.setVisibility(View.VISIBLE);
            relaPayBy.setVisibility(View.VISIBLE);
            // Every reload first sets this default layout, with paid amount and payment method
            // shown and all buttons hidden, so widgets left over from an earlier status are reset.
            btnCartDetailDelect.setVisibility(View.GONE);
            btnCartDetailPay.setVisibility(View.GONE);
            relat_btn.setVisibility(View.GONE);

            tvCartDetailTrPrice.setText("¥" + this.data.getTotalpaid());
            // Below 12, the paid amount and payment method are hidden and both buttons are shown
            // as cancel and pay. Only status 10 gives the pay button an action in onClick.
            if (this.status < 12) {
                relaRealPrice.setVisibility(View.GONE);//实付隐藏

                viewLineShow.setVisibility(View.GONE);
                relaPayBy.setVisibility(View.GONE);


                btnCartDetailDelect.setVisibility(View.VISIBLE);
                relat_btn.setVisibility(View.VISIBLE);
                btnCartDetailDelect.setText("取消订单");
                btnCartDetailPay.setText("去支付");
                btnCartDetailPay.setVisibility(View.VISIBLE);
                btnCartDetailPay.setBackground(getResources().getDrawable(R.drawable.shape_corn_back));
                btnCartDetailPay.setTextColor(getResources().getColor(R.color.gold_ccba));
            } else if (this.status==70) {
                relaRealPrice.setVisibility(View.GONE);//实付隐藏

                viewLineShow.setVisibility(View.GONE);
                relaPayBy.setVisibility(View.GONE);

                relat_btn.setVisibility(View.VISIBLE);
                btnCartDetailPay.setVisibility(View.VISIBLE);
                btnCartDetailPay.setText("删除订单");
                btnCartDetailPay.setBackground(getResources().getDrawable(R.drawable.shape_corn_gold_line));
                btnCartDetailPay.setTextColor(getResources().getColor(R.color.gold_ccba));
            } else if (this.status == 40 || this.status == 50) {
                if (this.status == 50) {
                    btnCartDetailDelect.setVisibility(View.VISIBLE);
                    btnCartDetailPay.setVisibility(View.VISIBLE);
                    relat_btn.setVisibility(View.VISIBLE);
                    btnCartDetailDelect.setText("删除订单");
                    btnCartDetailPay.setText("再次购买");
                    btnCartDetailPay.setBackground(getResources().getDrawable(R.drawable.shape_corn_back));
                    btnCartDetailPay.setTextColor(getResources().getColor(R.color.gold_ccba));
                }
                // Builds one row per card, copying every listed field from the parent row. For
                // example, item A with 2 cards and item B with 1 card become rows A, A, B. An item
                // with no cards gives no row, and a null card list throws.
                orderdetaillistOld.clear();
                for (int i = 0; i < orderdetaillist.size(); i++) {
                    List<CartOrderDetailInfo.DataBean.OrderdetaillistBean.CardlistBean> cardlist = orderdetaillist.get(i).getCardlist();
                    for (int j = 0; j < cardlist.size(); j++) {
                        // Inserting at the current size appends, so the split rows keep the parent
                        // order and then the card order.
                        int num = orderdetaillistOld.size();
                        CartOrderDetailInfo.DataBean.OrderdetaillistBean bean = new CartOrderDetailInfo.DataBean.OrderdetaillistBean();
                        List<CartOrderDetailInfo.DataBean.OrderdetaillistBean.CardlistBean> li = new ArrayList<>();
                        li.clear();
                        li.add(0,cardlist.get(j));
                        bean.setCardlist(li);
                        bean.setAmount(orderdetaillist.get(i).getAmount());
                        bean.setChangeqty(orderdetaillist.get(i).getChangeqty());
                        bean.setDescription(orderdetaillist.get(i).getDescription());
                        bean.setDiscount(orderdetaillist.get(i).getDiscount());
                        bean.setDiscountrate(orderdetaillist.get(i).getDiscountrate());
                        bean.setGoodsid(orderdetaillist.get(i).getGoodsid());
                        bean.setSeqid(orderdetaillist.get(i).getSeqid());
                        bean.setGoodsname(orderdetaillist.get(i).getGoodsname());
                        bean.setGoodstype(orderdetaillist.get(i).getGoodstype());
                        bean.setImageurl(orderdetaillist.get(i).getImageurl());
                        bean.setIsgift(orderdetaillist.get(i).getIsgift());
                        bean.setIsset(orderdetaillist.get(i).getIsset());
                        bean.setItemremarks(orderdetaillist.get(i).getItemremarks());
                        bean.setItemstatus(orderdetaillist.get(i).getItemstatus());
                        bean.setPayamount(orderdetaillist.get(i).getPayamount());
                        bean.setPrice(orderdetaillist.get(i).getPrice());
                        bean.setQuantity(orderdetaillist.get(i).getQuantity());
                        bean.setRefprice(orderdetaillist.get(i).getRefprice());
                        bean.setRefundqty(orderdetaillist.get(i).getRefundqty());
                        bean.setSkucode(orderdetaillist.get(i).getSkucode());
                        bean.setStatus(orderdetaillist.get(i).getStatus());
                        orderdetaillistOld.add(num, bean);

                    }

                }
                // Replaces the contents of the shared list instead of assigning
                // orderdetaillistOld, which is cleared again a few lines below.
                orderdetaillist.clear();
                orderdetaillist.addAll(orderdetaillistOld);
            }
            // Rebuilt after any split, because the row count may have grown or shrunk.
            BrandAndAddreInfo.setCartSelect(-1, orderdetaillist.size(), mapSelec);
            tvCartDetailNm.setText(this.data.getStorename());
            shopItemDisAdapter.notifyDataSetChanged();
            // The header total shows totalpayamount, while the first coupon row above shows
            // totalamount.
            tvCartDetailDisQllPrice.setText("¥" + this.data.getTotalpayamount());
            orderdetaillistOld.clear();
            cartDefineDisAdapter.notifyDataSetChanged();
            tvCartDetailNu.setText(this.data.getOrderno());
            tvCartDetailTm.setText(this.data.getOrdertime());
        } else if (between.equals("service/mall/api/mm.order.prepay.check.php")) {
            // A null reply or null data stops with a toast, and the sub-order list is left as it
            // was.
            CartOrderCheckInfo info = (CartOrderCheckInfo) data;
            if (info == null || info.getData() == null) {
                ToastUtil.showToast("数据错误");
                return;
            }
            dataBean = info.getData();
            // A mergeflag that converts to 0 opens PayActivity at once for toporderid; any other
            // value lists the reply's sub-orders in the dialog, and the user continues from its
            // pay button.
            if(StringUtil.toInt(StringUtil.splitZero(dataBean.getMergeflag()))==0){
                isReset = true;
                Intent intent1 = new Intent(this, PayActivity.class);
                intent1.putExtra("orderid", toporderid);
                intent1.putExtra("type", 12);
                intent1.putExtra("goodsnm", goodsnm);
                startActivity(intent1);
            }else {
                // Refilled in place so the adapter built in setInitView, from this same list
                // object, sees the new rows.
                sublist.clear();
                sublist.addAll(dataBean.getSublist());
                showAdjustPlanDialog();

            }

        } else if (between.equals("service/mall/api/mm.order.close.php")) {
            // After a close succeeds, the order is fetched again, so status, buttons and rows are
            // redrawn from the server.
            getData();
        }
        else if (between.equals("service/mall/api/mm.order.hide.php")) {
            // After a hide succeeds, the order leaves this screen, so the activity closes.
            finish();
        }
    }


    /**
     * Builds the dialog only when none exists, then refreshes its list and shows it if hidden. A
     * reply that arrives while the dialog is open only updates the rows.
     */
    private void showAdjustPlanDialog() {
        if (dialog == null) {
            dialog = new Dialog(this, R.style.AnimationPreview);
            final View dialogView = LayoutInflater.from(this).inflate(R.layout.merge_detail, null);
            setInitView(dialogView);
            dialog.setContentView(dialogView);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            Point p = new Point();
            getWindowManager().getDefaultDisplay().getSize(p);
            // Full screen width and half the height, docked at the bottom; a 1080 × 2340 display
            // gives a 1080 × 1170 dialog.
            params.width = p.x;
            params.height = p.y / 2;
            window.setGravity(Gravity.BOTTOM);
            window.setAttributes(params);
            // Touches outside do not close it, so it closes only through the two close buttons or
            // the pay button.
            dialog.setCanceledOnTouchOutside(false);
        }
        dialogItemDisAdapter.notifyDataSetChanged();
        if (!dialog.isShowing())
            dialog.show();
    }

    /**
     * Connects the dialog's buttons to clickProxy, so they are handled in onClick by view id.
     */
    private void setInitView(View v) {
        xrc_merge_detail = (XRecyclerView) v.findViewById(R.id.xrc_merge_detail);
        xrc_merge_detail.setPullRefreshEnabled(false);
        v.findViewById(R.id.btn_merge_cancel).setOnClickListener(clickProxy);
        v.findViewById(R.id.btn_merge_into_pay_dialog).setOnClickListener(clickProxy);
        v.findViewById(R.id.merge_detail_close).setOnClickListener(clickProxy);
        xrc_merge_detail.setLayoutManager(new LinearLayoutManagerWrapperManager(this, LinearLayout.VERTICAL, false));
        // The adapter is created once and kept even when the dialog is discarded, so a rebuilt
        // dialog reuses it with the same sublist.
        if (dialogItemDisAdapter == null) {
            dialogItemDisAdapter = new DialogItemCheckAdapter(this, sublist);
        }

        xrc_merge_detail.setAdapter(dialogItemDisAdapter);

    }

    /**
     * Error path for every request, keyed by URL like onSuccess. Code 5 with a message opens the
     * login screen and sets isReset so the order reloads on return.
     */
    @Override
    public void showMsg(String between, int code, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            if (code == 5) {
                isReset = true;
                ActivityUtil.getInstance().onNext(this, LoginVerActivity.class);
            } else {
                ToastUtil.showToast(msg);
            }
        } else {
            // With an empty message, the numeric code is shown instead, so, for example, code 5
            // without text only shows "5" and does not open the login screen.
            ToastUtil.showToast(String.valueOf(code));
        }
    }

}
