/*
 * Shows the member's goods-order list and acts on one order at a time. The inherited xrcOrderList
 * pages the list through its own presenter, while a second presenter bound to this fragment sends
 * the checkout check, cancel and delete requests; onSuccess tells those apart by URL. A row click
 * first stores the row's ids in fields, then picks an action from the button and the row's status.
 * Paying runs checkOrder, then either opens PayActivity at once or, when the check reports merged
 * sub-orders, fills sublist and shows a bottom dialog whose pay button opens PayActivity. Cancel
 * and delete ask for confirmation, post, and reload the list on success.
 */
package com.elvevex.tonghui.ui.fragments.order;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.been.BaseBean;
import com.elvevex.tonghui.model.been.IndexedData;
import com.elvevex.tonghui.model.entity.CartOrderCheckInfo;
import com.elvevex.tonghui.model.entity.CartOrderListInfo;
import com.elvevex.tonghui.presenter.AppPresenter2;
import com.elvevex.tonghui.ui.activitys.login_register.LoginVerActivity;
import com.elvevex.tonghui.ui.activitys.nobleDrive.pay.PayActivity;
import com.elvevex.tonghui.ui.activitys.store.CartOrderDetailActivity;
import com.elvevex.tonghui.ui.activitys.store.ShopCouponsActivity;
import com.elvevex.tonghui.ui.adapter.BaseXRecyclerViewAdapter;
import com.elvevex.tonghui.ui.adapter.CartOrderListAdapter;
import com.elvevex.tonghui.ui.adapter.DialogItemCheckAdapter;
import com.elvevex.tonghui.ui.view.AppView2;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.widget.CommomDialog;
import com.elvevex.tonghui.widget.LinearLayoutManagerWrapperManager;
import com.elvevex.tonghui.widget.LoadingMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单-商品订单
 */
public class OrderCartFragment extends BaseOrderListFragment implements AppView2, View.OnClickListener {


    /**
     * Built with this fragment as its view, so replies to its posts arrive in this class's
     * onSuccess and showMsg; it is created in initView, so no request can be sent before that
     * runs.
     */
    private AppPresenter2<OrderCartFragment> presenter;
    /**
     * Shared by every RequestParams built in this class and assigned in initView.
     */
    private Gson gson;

    private CartOrderListAdapter adapter;

    /**
     * Overwritten from the clicked row on every click; checkOrder and both pay paths read it, so
     * the ids they use belong to the last clicked row.
     */
    private String toporderid = "";
    /**
     * Set only in the cancel and delete branches, before the confirmation dialog opens;
     * cancelOrder and deleteOrder read it when the user confirms.
     */
    private String orderId = "";
    /**
     * Sent as the reason parameter of the close request.
     */
    private String reason = "";
    /**
     * Set together with shopName only on the status-50 pay branch and passed on as extras to
     * ShopCouponsActivity.
     */
    private String shopId = "";
    private String shopName = "";

    /**
     * Merge-detail dialog: null until showAdjustPlanDialog first builds it, and set back to null
     * by each of its buttons, so the next check inflates a fresh view.
     */
    private Dialog dialog;
    private XRecyclerView xrc_merge_detail;
    /**
     * Created once and reused by every rebuilt dialog; it wraps sublist, so the list must be
     * changed in place for new content to show.
     */
    private DialogItemCheckAdapter dialogItemDisAdapter;

    private List<CartOrderListInfo.DataBean.OrderlistBean> orderlist = new ArrayList<>();
    /**
     * The same list object is handed to dialogItemDisAdapter, so onSuccess clears and refills it
     * rather than assigning a new list.
     */
    private List<CartOrderCheckInfo.DataBean.SublistBean> sublist = new ArrayList<>();

    /**
     * Sent as the goodsnm extra by both paths that open PayActivity.
     */
    private String goodsnm = "电子卡券";

    public static OrderCartFragment newInstance() {
        return new OrderCartFragment();
    }

    @Override
    protected void initView(View view) {
        // presenter and gson are assigned only after the base setup returns, so requests can use
        // them only after that point.
        super.initView(view);

        presenter = new AppPresenter2<>(getActivity(), this);
        gson = new Gson();
    }

    @Override
    protected BaseXRecyclerViewAdapter getOrderListAdapter() {
        // Built lazily once, so the click listener is attached a single time and later calls
        // return the same adapter.
        if (adapter == null) {
            adapter = new CartOrderListAdapter();
            adapter.setOnItemClickListener((holder, view, bean) -> {
                toporderid = bean.getToporderid();
                // The status text is parsed as a double and truncated, so "10" and "10.0" both
                // give 10.
                int status = (int) StringUtil.toDouble(bean.getStatus());
                // Pay button: status 10 runs the checkout check, 50 opens the shop's coupons, 70
                // asks to delete; any other status does nothing.
                if (view.getId() == R.id.btn_cart_order_pay) {
                    //去支付
                    if (status == 10)
                        checkOrder();
                    else if (status == 50) { //去使用
                        shopId = bean.getStoreid();
                        shopName = bean.getStorename();
                        ActivityUtil.getInstance().onNext(getContext(), ShopCouponsActivity.class,
                                "shopName", shopName, "shopId", shopId);
                    } else if (status == 70) { //删除订单
                        orderId = bean.getOrderid();
                        new CommomDialog(getContext(), R.style.dialog,
                                "确定要删除订单吗?", "我再想想", "删除订单",
                                new CommomDialog.OnCloseListener() {
                                    @Override
                                    public void onClick(Dialog dialog, boolean confirm) {
                                        if (confirm) {
                                            // Only the confirm branch sends the request; the list
                                            // reload follows later in onSuccess.
                                            deleteOrder();
                                            dialog.dismiss();
                                        }
                                    }
                                }).setTitle("提示信息").show();
                    }
                } else if (view.getId() == R.id.btn_cart_order_cancel) {
                    // Cancel button: status 10 asks to cancel, 50 asks to delete; any other status
                    // does nothing.
                    if (status == 10) { //取消订单
                        orderId = bean.getOrderid();
                        new CommomDialog(getContext(), R.style.dialog,
                                "订单还未支付，确定要取消吗?", "我再想想", "取消订单",
                                new CommomDialog.OnCloseListener() {
                                    @Override
                                    public void onClick(Dialog dialog, boolean confirm) {
                                        if (confirm) {
                                            cancelOrder();
                                            dialog.dismiss();
                                        }
                                    }
                                }).setTitle("提示信息").show();
                    } else if (status == 50) { //删除订单
                        orderId = bean.getOrderid();
                        new CommomDialog(getContext(), R.style.dialog,
                                "确定要删除订单吗?", "我再想想", "删除订单",
                                new CommomDialog.OnCloseListener() {
                                    @Override
                                    public void onClick(Dialog dialog, boolean confirm) {
                                        if (confirm) {
                                            deleteOrder();
                                            dialog.dismiss();
                                        }
                                    }
                                }).setTitle("提示信息").show();
                    }
                } else {
                    // A tap anywhere else opens the order detail; the inherited isReset flag is
                    // set before leaving the screen.
                    isReset = true;
                    toporderid = bean.getToporderid();
                    //订单详情
                    ActivityUtil.getInstance().onNext(getContext(), CartOrderDetailActivity.class,
                            "orderid", bean.getOrderid(), "toporderid", bean.getToporderid());
                }
            });
        }
        return adapter;
    }

    @Override
    protected void initOrderListRecyclerView() {
        // This presenter's view is the list widget itself, so list replies go to xrcOrderList and
        // never reach this fragment's onSuccess.
        final AppPresenter2 mPresenter2 = new AppPresenter2<>(getActivity(), xrcOrderList);
        xrcOrderList.setEmptyDataText(R.string.no_order_2);
        xrcOrderList.setEmptyDataImage(R.drawable.img_empty_data_order_store);
        xrcOrderList.setAdapter(new LoadingMoreRecyclerView.Adapter() {
            @Override
            public void onRequestListData() {
                // Read from the "userInfo" preferences on each request; an empty string is sent
                // when no id is stored.
                String memberId = SharedPreferencesUtils.getString(getContext(), "userInfo",
                        "memberId", "");
                RequestParams params = new RequestParams(getContext(), gson);
                params.setRequestUrl("service/mall/api/mm.order.list.php");
                params.addParam("memberid", memberId);
                // The page size and the rows already loaded both come from the widget, so each
                // load-more call continues where the last page ended.
                params.addParam("showrows", xrcOrderList.getShowRows());
                params.addParam("prevrows", xrcOrderList.getPreviousRow());
                // The same filter value is sent for every page.
                params.addParam("filterstatus", "0");
                mPresenter2.doPost(params, CartOrderListInfo.class);
            }

            @Override
            public List<? extends IndexedData> onRequestedDataLoaded(String url, Object obj) {
                // A null response yields a null list; otherwise the orderlist inside the data is
                // returned unchanged.
                CartOrderListInfo orderListBeen = (CartOrderListInfo) obj;
                if (orderListBeen != null)
                    return orderListBeen.getData().getOrderlist();

                return null;
            }

            @Override
            public void showMsg(String url, int requestCode, String msg) {
                // List errors go through the fragment's handler, so they get the same login
                // redirect and toasts as the other requests.
                OrderCartFragment.this.showMsg(url, requestCode, msg);
            }
        });
    }

    /**
     * Asks the server whether the top order stored in toporderid can be paid; onSuccess then
     * chooses direct payment or the merge dialog.
     */
    private void checkOrder() {
        RequestParams params = new RequestParams(getContext(), gson);
        params.setRequestUrl("service/mall/api/mm.order.prepay.check.php");
        params.addParam("toporderid", toporderid);
        params.addParam("memberid", SharedPreferencesUtils.getString(getContext(), "userInfo", "memberId", ""));
        presenter.doPost(params, CartOrderCheckInfo.class);
    }

    /**
     * 取消订单
     */
    final void cancelOrder() {
        // Sends orderId from the last cancel click, with reason; success is handled by URL in
        // onSuccess, which reloads the list.
        final RequestParams params = new RequestParams(getContext(), gson);
        params.setRequestUrl("service/mall/api/mm.order.close.php");
        params.addParam("memberid", SharedPreferencesUtils.getString(getContext(),
                "userInfo", "memberId", ""));
        params.addParam("orderid", orderId);
        params.addParam("reason", reason);
        presenter.doPost(params, BaseBean.class);

    }

    /**
     * 删除订单
     */
    final void deleteOrder() {
        // Same parameters as cancelOrder apart from reason, sent to the hide endpoint; success
        // also reloads the list.
        final RequestParams params = new RequestParams(getContext(), gson);
        params.setRequestUrl("service/mall/api/mm.order.hide.php");
        params.addParam("memberid", SharedPreferencesUtils.getString(getContext(),
                "userInfo", "memberId", ""));
        params.addParam("orderid", orderId);
        presenter.doPost(params, BaseBean.class);
    }

    @Override
    public void onClick(View v) {
        // All three buttons belong to the merge dialog; each dismisses it and clears the field so
        // it is rebuilt next time.
        switch (v.getId()) {
            case R.id.btn_merge_cancel:
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
                break;
            case R.id.btn_merge_into_pay_dialog:
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
                // Opens payment with the same extras as the direct path in onSuccess, using the
                // toporderid from the click that started the check.
                isReset = true;
                Intent intent = new Intent(getContext(), PayActivity.class);
                intent.putExtra("orderid", toporderid);
                intent.putExtra("type", 12);
                intent.putExtra("goodsnm", goodsnm);
                startActivity(intent);
                break;
            case R.id.merge_detail_close:
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
                break;
        }
    }

    @Override
    public void onSuccess(String url, Object msg) {
        // One presenter serves three endpoints, so the reply type is chosen by comparing the URL.
        if ("service/mall/api/mm.order.prepay.check.php".equals(url)) {
            CartOrderCheckInfo obj = (CartOrderCheckInfo) msg;
            final CartOrderCheckInfo.DataBean data = obj.getData();
            // The mergeflag passes through splitZero and toInt; a result of 0 goes straight to
            // payment, and any other value shows the sub-order list first.
            if (StringUtil.toInt(StringUtil.splitZero(data.getMergeflag())) == 0) {
                isReset = true;
                Intent intent = new Intent(getContext(), PayActivity.class);
                intent.putExtra("orderid", toporderid);
                intent.putExtra("type", 12);
                intent.putExtra("goodsnm", goodsnm);

                ActivityUtil.getInstance().onNext(getContext(), intent);
            } else {
                // Refilled in place because the dialog adapter holds this same list.
                sublist.clear();
                sublist.addAll(data.getSublist());
                showAdjustPlanDialog();
            }
        } else if ("service/mall/api/mm.order.close.php".equals(url)
                || "service/mall/api/mm.order.hide.php".equals(url)) {
            // After a close or hide succeeds, the widget requests its data again so the change
            // shows in the list.
            xrcOrderList.requestData();
        }
    }

    @Override
    public void showMsg(String url, int requestCode, String msg) {
        // Request code 5 with a message opens the login screen instead of a toast; an empty
        // message toasts the number, so code 5 with an empty message shows "5".
        if (!TextUtils.isEmpty(msg)) {
            if (requestCode == 5) {
                isReset = true;
                ActivityUtil.getInstance().onNext(getContext(), LoginVerActivity.class);
            } else {
                ToastUtil.showToast(msg);
            }
        } else
            ToastUtil.showToast(String.valueOf(requestCode));
    }

    private void showAdjustPlanDialog() {
        // Built only when no dialog is kept; the buttons null the field, so each show after a
        // button press builds a new one.
        if (dialog == null) {
            dialog = new Dialog(getContext(), R.style.AnimationPreview);
            LayoutInflater inflater = LayoutInflater.from(getContext());
            View view = inflater.inflate(R.layout.merge_detail, null);
            setInitView(view);
            dialog.setContentView(view);
            //设置填充模式
            Window window = dialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            Point outSize = new Point();
            getActivity().getWindowManager().getDefaultDisplay().getSize(outSize);
            // Full display width and half the height, anchored at the bottom: a 1080x1920 display
            // gives a 1080x960 sheet.
            lp.width = outSize.x;
            lp.height = outSize.y / 2;
            window.setGravity(Gravity.BOTTOM);
            window.setAttributes(lp);
            // Neither an outside touch nor the back key closes it, so only the three buttons can.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
        }
        // Keeps a repeat call from showing the same dialog twice.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private void setInitView(View view) {
        xrc_merge_detail = (XRecyclerView) view.findViewById(R.id.xrc_merge_detail);
        // Pull-to-refresh is turned off because the sub-order list only changes through sublist.
        xrc_merge_detail.setPullRefreshEnabled(false);
        // The fragment handles all three buttons in onClick, which switches on the view id.
        view.findViewById(R.id.btn_merge_cancel).setOnClickListener(this);
        view.findViewById(R.id.btn_merge_into_pay_dialog).setOnClickListener(this);
        view.findViewById(R.id.merge_detail_close).setOnClickListener(this);

        // 1 = vertical orientation
        xrc_merge_detail.setLayoutManager(new LinearLayoutManagerWrapperManager(getContext(),
                1, false));
        // The adapter is kept across rebuilt dialogs and only reattached to each new list view.
        if (dialogItemDisAdapter == null) {
            dialogItemDisAdapter = new DialogItemCheckAdapter(getContext(), sublist);
        }
        xrc_merge_detail.setAdapter(dialogItemDisAdapter);
    }
}
