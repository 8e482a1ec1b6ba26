/*
 * Shows the member's coupons that match filterstatus "2" as a paged list with pull-to-refresh,
 * loaded from the coupon list endpoint through AppPresenter. initView sets up the XRecyclerView
 * and adapter and then sends the first request. onRefresh and onLoadMore set the action mode and
 * the prevrows cursor before they call getData. The presenter answers through onSuccess or
 * showMsg, which read the shared action field to decide whether to replace or append rows and
 * which spinner to stop. couponlist and mapSelect are handed to the adapter by reference, so they
 * are changed in place and never reassigned.
 */
package com.elvevex.tonghui.ui.fragments.coupon;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFragment;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.entity.BrandAndAddreInfo;
import com.elvevex.tonghui.model.entity.NewCoupListInfo;
import com.elvevex.tonghui.presenter.AppPresenter;
import com.elvevex.tonghui.ui.adapter.CouponXRecyclerAdapter;
import com.elvevex.tonghui.ui.view.AppView;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.LogUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.utils.httpUtils.BaseModel;
import com.elvevex.tonghui.widget.LinearLayoutManagerWrapperManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CouponDoneFragment extends BaseFragment implements XRecyclerView.LoadingListener, AppView {

    /**
     * Filled by CouponDoneFragment_ViewBinding from the layout ids, so these fields must not be
     * private.
     */
    @BindView(R.id.rcv_coupon_list)
    XRecyclerView rcvCouponList;
    @BindView(R.id.tv_no_order_coupon)
    TextView tv_no_order_coupon;

    private AppPresenter presenter;
    private CouponXRecyclerAdapter adapter;
    /**
     * This is the same list object the adapter renders, so it is changed only with clear and
     * addAll. Assigning a new list here would leave the adapter showing the old one.
     */
    private List<NewCoupListInfo.DataBean.CouponlistBean> couponlist = new ArrayList<>();

    private int tag = 3;
    /**
     * Holds the per-row selection state shared with the adapter, and is refreshed through
     * BrandAndAddreInfo.setSelect after each successful load.
     */
    private List<Map<String,Boolean>> mapSelect = new ArrayList<>();

    /**
     * Mode of the request in flight: 1 is the first load, 2 a pull refresh, 3 a load more. It is
     * set just before getData and read when the reply arrives.
     */
    private int action = 1;

    /**
     * showrows is the page size sent with every request. prevrows is the rowno of the last loaded
     * row, and it is empty when asking for the first page.
     */
    private String memberid = "", showrows = "20", prevrows = "", filterstatus = "2";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupon;
    }

    @Override
    protected void initView(View view) {
        //创建并初始化Presenter
        presenter = new AppPresenter(getActivity(), CouponDoneFragment.this);
        //纵向列表
        rcvCouponList.setLayoutManager(new LinearLayoutManagerWrapperManager(getContext(), 1, false));
        rcvCouponList.setHasFixedSize(true);
        rcvCouponList.setLoadingMoreProgressStyle(25);
        rcvCouponList.setRefreshProgressStyle(25);
        rcvCouponList.setPullRefreshEnabled(true);
        rcvCouponList.setLoadingMoreEnabled(true);
        rcvCouponList.setLoadingListener(this);
        // The adapter is created only once, so a rebuilt view reuses the same adapter and list.
        if (adapter == null) {
            adapter = new CouponXRecyclerAdapter(getActivity(),couponlist,tag,mapSelect);
        }
        rcvCouponList.setAdapter(adapter);
        // Resets to first-page mode so that onSuccess replaces the list instead of appending to
        // it.
        action = 1;
        prevrows = "";
        getData();
    }

    //加载数据
    private void getData() {
        // The member id is read again on every request, so it follows whatever login is currently
        // stored.
        memberid = SharedPreferencesUtils.getString(getActivity(),"userInfo","memberId","");
        Map<String, String> params = RequestParams.getRequestParams(getActivity());
        params.put("showrows", showrows);
        params.put("prevrows", prevrows);
        params.put("memberid", memberid);
        params.put("filterstatus",filterstatus);
        presenter.doPost(params,"service/base/api/m.my.coupon.list.php");
    }

    @Override
    public void onRefresh() {
        // Refresh mode with an empty cursor asks for the first page again, and onSuccess clears
        // the old rows before adding the new ones.
        action=2;
        prevrows = "";
        getData();
    }

    @Override
    public void onLoadMore() {
        action = 3;
        if (couponlist.size() > 0) {
            // The cursor is the rowno of the last row held. With 20 rows loaded, the rowno at
            // index 19 is sent, so the next page starts after it.
            prevrows = couponlist.get(couponlist.size() - 1).getRowno();
            getData();
        } else {
            // With nothing loaded there is no cursor to send, so only the footer spinner is
            // stopped and no request is made.
            rcvCouponList.loadMoreComplete();
        }
    }

    @Override
    public void onSuccess(BaseModel result) {
        CommonUtil userInfoUtil = new CommonUtil();
        Gson gson = new Gson();
        try {
            // CommonUtil turns the reply into JSON text and Gson maps it onto NewCoupListInfo. A
            // missing data object or coupon list throws a NullPointerException, which the catch
            // below handles.
            NewCoupListInfo data = gson.fromJson(userInfoUtil.getObjectStr(gson,result), NewCoupListInfo.class);
            NewCoupListInfo.DataBean dataBean = data.getData();
            // The empty-state view is hidden first and shown again below only if the list ends up
            // empty.
            tv_no_order_coupon.setVisibility(View.GONE);
            switch (action) {
                case 1:
                    couponlist.clear();
                    couponlist.addAll(dataBean.getCouponlist());
                    LogUtil.e("111111",couponlist);
                    break;
                case 2:
                    rcvCouponList.refreshComplete();
                    couponlist.clear();
                    couponlist.addAll(dataBean.getCouponlist());
                    break;
                case 3:
                    rcvCouponList.loadMoreComplete();
                    // An empty page ends paging, so setNoMore(true) is set; a non-empty page
                    // clears that flag again.
                    if (dataBean.getCouponlist().size() > 0) {
                        couponlist.addAll(dataBean.getCouponlist());
                        rcvCouponList.setNoMore(false);
                    }else
                        rcvCouponList.setNoMore(true);
                    break;
            }
            // Runs after every successful change, before the adapter redraws, so mapSelect follows
            // the new row count. For 20 rows, the count passed is 21.
            BrandAndAddreInfo.setSelect(-1,couponlist.size()+1,mapSelect);
            adapter.notifyDataSetChanged();
            if (couponlist.size()<1) {
                tv_no_order_coupon.setVisibility(View.VISIBLE);
            }
        }catch (Exception ex){
            // A parse failure after a refresh must still stop the refresh spinner. The empty-state
            // view is shown on every failure.
            if (action == 2) {
                rcvCouponList.refreshComplete();
            }
            tv_no_order_coupon.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void showMsg(int code, String msg) {
        // Stops the spinner that matches the current mode; the first load has none to stop.
        if (action == 2) {
            rcvCouponList.refreshComplete();
        } else if (action == 3) {
            rcvCouponList.loadMoreComplete();
        }
        // Falls back to the numeric code when the server sends no message text.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(msg);
        }else
            ToastUtil.showToast(String.valueOf(code));
    }
}
