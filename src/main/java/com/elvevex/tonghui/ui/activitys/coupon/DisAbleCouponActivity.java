/*
 * Lists coupons the member can no longer use, paged from the server with pull-to-refresh and
 * load-more, and lets the user cancel a gift on a list item. reAction records whether the current
 * list request is a first load, a refresh or a load-more. onSuccess and showMsg read it to decide
 * whether to replace or append, and which completion call to make on the list view. Paging works
 * by row number: prevrows carries the rowno of the last loaded coupon, and an empty value asks for
 * the first page. A successful gift cancellation reloads the list from the start.
 */
package com.elvevex.tonghui.ui.activitys.coupon;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.LoadingMoreFooter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFullScreenActivity;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.been.BaseBean;
import com.elvevex.tonghui.model.entity.CouponListInfo;
import com.elvevex.tonghui.presenter.AppPresenter2;
import com.elvevex.tonghui.ui.adapter.CouponListAdapter;
import com.elvevex.tonghui.ui.view.AppView2;
import com.elvevex.tonghui.ui.view.BaseRecyclerViewHolder;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.StatusBarUtils;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.widget.CommomDialog;
import com.elvevex.tonghui.widget.LinearLayoutManagerWrapperManager;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 不可用优惠券
 */
public class DisAbleCouponActivity extends BaseFullScreenActivity implements AppView2 , XRecyclerView.LoadingListener {

    @BindView(R.id.xrc_disable_coupon)
    XRecyclerView xrcDisableCoupon;
    @BindView(R.id.img_empty_data)
    ImageView imgEmptyData;
    @BindView(R.id.txt_empty_data)
    TextView txtEmptyData;
    @BindView(R.id.group_empty_data)
    Group groupEmptyData;
    private CouponListAdapter adapter;
    private List<CouponListInfo.DataBean.CouponlistBean> couponlist = new ArrayList<>();
    private AppPresenter2<DisAbleCouponActivity> presenter;
    private String showrows = "20";// 优惠券每次显示的数据量
    private String prevrows = "";//上次加载到哪里了
    /**
     * Sent as filterstatus in every list request and never changed in this class.
     */
    private String filterstatus = "7";
    /**
     * Set before each getData call and read when the response arrives, so it must match the
     * request in flight.
     */
    private int reAction = 1; // 1，首次加载数据 2，刷新数据 3，加载更多
    private Gson gson;

    @Override
    protected void setStatusBarMode() {
        StatusBarUtils.StatusBarLightMode(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dis_able_coupon;
    }

    @Override
    protected void initView() {
        setAppBarTitle(R.string.disable_coupon);
        // The empty view is shown from the start; the first list response hides it if any coupons
        // come back.
        groupEmptyData.setVisibility(View.VISIBLE);
        //设置没有优惠券的空布局状态
        imgEmptyData.setImageResource(R.drawable.img_empty_data_counpon);
        txtEmptyData.setText("暂无不可用优惠券");
        presenter = new AppPresenter2<>(this,this);
        gson = new Gson();
        initXRC();
        getData();
    }

    private void initXRC() {
        xrcDisableCoupon.setLayoutManager(new LinearLayoutManagerWrapperManager(this,LinearLayoutManager.VERTICAL,false));
        xrcDisableCoupon.setHasFixedSize(true);
        xrcDisableCoupon.setLoadingMoreProgressStyle(25);
        xrcDisableCoupon.setRefreshProgressStyle(25);
        xrcDisableCoupon.setPullRefreshEnabled(true);
        xrcDisableCoupon.setLoadingMoreEnabled(true);
        xrcDisableCoupon.setLoadingListener(this);
        //修改底部view样式
        if ( xrcDisableCoupon.getFootView()  instanceof LoadingMoreFooter) {
            ((LoadingMoreFooter) xrcDisableCoupon.getFootView() ).setNoMoreHint("已为您显示近一个月订单没有更多啦~");
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins((int) getResources().getDimension(R.dimen.textandiconmargin),getResources().getDimensionPixelSize(R.dimen.dp_10),0,
            getResources().getDimensionPixelSize(R.dimen.dp_10));

            ((LoadingMoreFooter) xrcDisableCoupon.getFootView() ).setLayoutParams(params);
        }

        // The adapter is created only once and then reused.
        if(adapter==null){
            adapter = new CouponListAdapter();
        }
        xrcDisableCoupon.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerViewHolder.OnItemClickListener<CouponListInfo.DataBean.CouponlistBean>() {
            @Override
            public void onItemClick(BaseRecyclerViewHolder holder, View view, CouponListInfo.DataBean.CouponlistBean itemData) {
                // Only a click on the cancel-gift view opens the dialog; clicks elsewhere in the
                // row do nothing.
                if(view.getId()==R.id.tv_repeal_gits){//撤销赠送
                    showRepealDialog(itemData.getCouponno());
                }
            }
        });

    }


    /**
     * 弹出撤销赠送的弹窗
     */
    private void showRepealDialog(String couponno) {
        CommomDialog commomDialog = new CommomDialog(this, R.style.dialog, "撤销赠送后的券会返回\"未使用\"哦，可以继续使用它！", "取消", "确定", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                        // The cancel request is sent only on confirm, after the dialog has been
                        // dismissed.
                        requestRepeal(couponno);
                }
            }
        }).setTitle("撤销赠送");
        commomDialog.show();
    }

    /**
     *
     * @param couponno  撤销赠送要的优惠券id
     */
    private void requestRepeal(String couponno){
        // Same member id lookup as the list request, with an empty string when none is stored.
        String memberId = SharedPreferencesUtils.getString(this, "userInfo","memberId","");
        RequestParams params = new RequestParams(this,gson);
        params.setRequestUrl("service/base/api/m.my.coupon.cancelshare.php");
        params.addParam("memberid",memberId);
        params.addParam("couponno",couponno);
        presenter.doPost(params, BaseBean.class);
    }
    /**
     * @describe  获取优惠券列表数据
     */
    private void getData() {
        // An empty prevrows asks for the first page. channelid and coupontype are always sent
        // empty.
        String memberId = SharedPreferencesUtils.getString(this, "userInfo","memberId","");
        RequestParams params = new RequestParams(this,gson);
        params.setRequestUrl("service/base/api/m.my.coupon.list.php");
        params.addParam("memberid",memberId);
        params.addParam("filterstatus",filterstatus);
        params.addParam("prevrows",prevrows);
        params.addParam("channelid","");
        params.addParam("coupontype","");
        presenter.doPost(params,CouponListInfo.class);
    }

    @Override
    protected void initListening() {
    }





    @Override
    public void onSuccess(String msgTag, Object data) {
        switch (msgTag){
            // The presenter's msgTag equals the request URL, so each response is routed by the
            // endpoint that produced it.
            case "service/base/api/m.my.coupon.list.php":
                CouponListInfo couponListInfo = (CouponListInfo) data;
                // A first load replaces the list and makes no completion call, because no pull
                // gesture started it.
                if(reAction==1){
                    couponlist.clear();
                    couponlist.addAll(couponListInfo.getData().getCouponlist());
                }else  if(reAction==2){
                    couponlist.clear();
                    couponlist.addAll(couponListInfo.getData().getCouponlist());
                    xrcDisableCoupon.refreshComplete();
                }else if(reAction==3){
                    // Load-more is completed first. An empty page sets noMore to stop further
                    // loading, and a non-empty page is appended with loading still allowed.
                    xrcDisableCoupon.loadMoreComplete();
                    if(couponListInfo.getData().getCouponlist().size()>0){
                        couponlist.addAll(couponListInfo.getData().getCouponlist());
                        xrcDisableCoupon.setNoMore(false);
                    }else{
                        xrcDisableCoupon.setNoMore(true);
                    }
                }
                // The whole list is handed to the adapter after every list response, and the empty
                // view is toggled from its size.
                adapter.setData(couponlist);
                if(couponlist.size()>0){
                    groupEmptyData.setVisibility(View.GONE);
                }else {
                    groupEmptyData.setVisibility(View.VISIBLE);
                }
                break;
            case "service/base/api/m.my.coupon.cancelshare.php"://撤销赠送
                ToastUtil.showToast("撤销成功");
                // After a cancellation, onRefresh resets paging and replaces the list, so the
                // cancelled coupon's new state is shown.
                onRefresh();
                break;
        }

    }

    @Override
    public void showMsg(String msgTag, int code, String msg) {
        ToastUtil.showToast(msg);
        // Only a failed list request stops the refresh or load-more indicator. A failed
        // cancellation just shows the toast.
        if ("service/base/api/m.my.coupon.list.php".equals(msgTag)) {
            if (reAction == 2) {
                xrcDisableCoupon.refreshComplete();
            } else if (reAction == 3) {
                xrcDisableCoupon.loadMoreComplete();
            }
        }
    }




    @Override
    public void onRefresh() {
        reAction = 2;
        // Clearing prevrows makes the server return the first page, which replaces the list.
        prevrows = "";
        getData();
    }

    @Override
    public void onLoadMore() {
        reAction = 3;
        if(couponlist.size()>0){
            // The cursor is the last loaded coupon's rowno; for example, rowno 40 gives prevrows
            // "40". With an empty list nothing is requested and the indicator is just stopped.
            prevrows = String.valueOf(couponlist.get(couponlist.size()-1).getRowno());
            getData();
        }else{
            xrcDisableCoupon.loadMoreComplete();
        }
    }

}
