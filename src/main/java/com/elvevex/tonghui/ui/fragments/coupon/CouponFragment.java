/*
 * Lists the member's coupons that match filterstatus "1" and lets the user add a coupon by typing
 * its number or by scanning a QR code. Every request goes through one AppPresenter and comes back
 * to onSuccess, so postMode records which request was sent last: 1 is the list, 2 a bind by
 * number, 3 a scan upload. A successful bind or scan reloads the first page. Paging uses action
 * and the prevrows cursor: 1 is the first load, 2 a refresh, 3 a load more. Each list load also
 * writes the unused-coupon count into a label in the host activity.
 */
package com.elvevex.tonghui.ui.fragments.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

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
import com.elvevex.tonghui.utils.ClickUtil;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.LogUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.utils.httpUtils.BaseModel;
import com.elvevex.tonghui.utils.permission.PermissionUtils2;
import com.elvevex.tonghui.widget.LinearLayoutManagerWrapperManager;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CouponFragment extends BaseFragment implements XRecyclerView.LoadingListener, AppView {
    @BindView(R.id.rcv_coupon_list)
    XRecyclerView rcvCouponList;
    @BindView(R.id.tv_no_order_coupon)
    TextView tv_no_order_coupon;
    /**
     * Found in the activity's layout rather than the fragment's, so it depends on the host
     * activity containing tv_coupon_no. It is written on every successful list load.
     */
    private TextView tvCouponNo;
    private AppPresenter presenter;
    private CouponXRecyclerAdapter adapter;
    private List<NewCoupListInfo.DataBean.CouponlistBean> couponlist = new ArrayList<>();
    private int tag = 1;
    private List<Map<String,Boolean>> mapSelect = new ArrayList<>();

    /**
     * Set at the start of getData, bind and postScan, and read in onSuccess to choose how to
     * handle the reply.
     */
    private int postMode = 1;
    /**
     * Filled from the header input listener just before bind sends it.
     */
    private String couponno = "";
    //二维码场景
    private String scene = "2";
    private String memberid = "";
    /**
     * Links startZxing's startActivityForResult call to the check in onActivityResult.
     */
    private static final int REQUEST_CODE = 612;
    /**
     * Paging mode: 1 replaces the rows, 2 replaces them and stops the refresh spinner, 3 appends
     * rows after the cursor.
     */
    private int action = 1;
    private String showrows = "20", prevrows = "", filterstatus = "1";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_coupon;
    }

    @Override
    protected void initView(View view) {
        tvCouponNo = getActivity().findViewById(R.id.tv_coupon_no);
        //创建并初始化Presenter
        presenter = new AppPresenter(getActivity(), CouponFragment.this);
        //纵向列表
        rcvCouponList.setLayoutManager(new LinearLayoutManagerWrapperManager(getContext(), 1, false));
        rcvCouponList.setHasFixedSize(true);
        rcvCouponList.setLoadingMoreProgressStyle(25);
        rcvCouponList.setRefreshProgressStyle(25);
        rcvCouponList.setPullRefreshEnabled(true);
        rcvCouponList.setLoadingMoreEnabled(true);
        rcvCouponList.setLoadingListener(this);
        if (adapter ==null) {
            adapter = new CouponXRecyclerAdapter(getContext(),couponlist,tag,mapSelect);
        }
        action =1;
        prevrows = "";
        getData();
        rcvCouponList.setAdapter(adapter);
        // Three listeners: row taps do nothing, a header click opens the scanner, and the header
        // input submits a typed coupon number.
        adapter.setOnItemClickListener(new CouponXRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position,boolean booleanExtra) {

            }
        }, new CouponXRecyclerAdapter.OnItemHeadClickListener() {
            @Override
            public void onClickHeader(View view,boolean isChecked) {
                // Returns early when ClickUtil reports a fast repeat tap, so the scanner is not
                // opened twice.
                if (ClickUtil.isFastClick()) return;
                // tag is never reassigned in this class, so this check always passes here.
                if (tag == 1) {
                    checkScanPermission();
                }
            }
        }, new CouponXRecyclerAdapter.OnItemHeadClickListenerInput() {
            @Override
            public void onClickHeader(String couponNo) {
                if (ClickUtil.isFastClick()) return;
                couponno = couponNo;
                bind();
            }
        });
    }

    /**
     * 绑定优惠券
     */
    private void bind() {
        // Set before the post so that onSuccess treats the reply as a bind and reloads the list.
        postMode = 2;
        Map<String, String> params = RequestParams.getRequestParams(getActivity());
        params.put("couponno", couponno);
        // Reads the member id into a local variable rather than the memberid field.
        String userId = SharedPreferencesUtils.getString(getActivity(), "userInfo", "memberId", "");
        params.put("memberid", userId);
        presenter.doPost(params, "service/base/api/m.member.limo.coupon.bind.php");
    }

    /**
     * 检查相机权限
     */
    private void checkScanPermission() {
        // If permission is already held, the scanner opens at once. Otherwise the outcome arrives
        // in onPermissionsGranted or onPermissionsDenied, and the request uses code 1000.
        if (PermissionUtils2.hasPermissions(getContext(), "android.permission.CAMERA")) {
            //拥有相机权限，打开扫码界面
            startZxing();
        } else {
            //没有相机权限，申请权限
            PermissionUtils2.requestPermissions(this, "", 1000, "android.permission.CAMERA");
        }
    }

    //开始扫码
    private void startZxing() {
        Intent intent = new Intent(getActivity(), CaptureActivity.class);
        startActivityForResult(intent, REQUEST_CODE);
    }

    //接收扫码结果
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Ignores results from other requests. Both a null intent and missing extras end handling
        // without a message.
        if (requestCode == REQUEST_CODE) {
            //处理扫描结果
            if (null != data) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                if (bundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_SUCCESS) {
                    String result = bundle.getString(CodeUtils.RESULT_STRING);
                    // Only scans containing ?qrdata= are uploaded. For "p?qrdata=ABC", the
                    // substring is "?qrdata=ABC", and the replace leaves "ABC" as the scandata
                    // sent.
                    if (result.contains("?qrdata=")) {
                        String res = result.substring(result.indexOf("?qrdata="));
                        LogUtil.e("111111", res);
                        result = res.replace("?qrdata=", "");
                        LogUtil.e("111111", result);
                        postScan(result);
                    }else  ToastUtil.showToast("二维码扫描的结果：" + result);
                } else if (bundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_FAILED) {
                    Toast.makeText(getActivity(), "解析二维码失败", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    //成功获得相机权限时回调
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Opens the scanner as soon as a permission is granted; requestCode is not checked.
        startZxing();
    }

    //获得相机权限被拒绝时回调
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Shows the rationale string as a short toast, and the scanner stays closed.
        Toast.makeText(getContext(), R.string.rationale_qr_scan, Toast.LENGTH_SHORT).show();
    }

    /**
     * 提交二维码扫描结果
     */
    private void postScan(String result) {
        // Set before the post so that onSuccess shows the added-coupon toast and reloads the list.
        postMode = 3;
        memberid = SharedPreferencesUtils.getString(getActivity(),"userInfo","memberId","");
        Map<String,String> params = RequestParams.getRequestParams(getActivity());
        params.put("scene",scene);
        params.put("scandata",result);
        params.put("memberid",memberid);
        presenter.doPost(params,"service/base/api/m.tool.scancode.php");
        LogUtil.e("11111111",params);
    }

    //加载数据
    private void getData() {
        // Resets postMode to 1 on every list load, so the reload after a bind or scan is processed
        // as a list reply.
        postMode = 1;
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
        action=2;
        prevrows = "";
        getData();
    }

    @Override
    public void onLoadMore() {
        action = 3;
        if (couponlist.size() > 0) {
            // The cursor is the last held row's rowno; the next page starts after it.
            prevrows = couponlist.get(couponlist.size() - 1).getRowno();
            getData();
        } else {
            // With no rows there is no cursor, so only the footer spinner is stopped.
            rcvCouponList.loadMoreComplete();
        }
    }

    @Override
    public void onSuccess(BaseModel result) {
        CommonUtil userInfoUtil = new CommonUtil();
        Gson gson = new Gson();
        switch (postMode) {
            case 1:
                // The empty-state view is hidden first and shown again if parsing fails or no rows
                // remain.
                tv_no_order_coupon.setVisibility(View.GONE);
                try {
                    NewCoupListInfo data = gson.fromJson(userInfoUtil.getObjectStr(gson,result), NewCoupListInfo.class);
                    NewCoupListInfo.DataBean dataBean = data.getData();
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
                            // An empty page sets setNoMore(true) to end paging; a non-empty page
                            // clears it.
                            if (dataBean.getCouponlist().size() > 0) {
                                couponlist.addAll(dataBean.getCouponlist());
                                rcvCouponList.setNoMore(false);
                            } else
                                rcvCouponList.setNoMore(true);
                            break;
                    }
                    // Runs after every list change so that mapSelect follows the row count; for 20
                    // rows the count passed is 21.
                    BrandAndAddreInfo.setSelect(-1,couponlist.size()+1,mapSelect);
                    // totalcount is parsed as a Double and formatted with no decimals, so "12"
                    // gives "未使用(12)" and "12.6" gives "未使用(13)". Text that is not a number throws
                    // into the catch after couponlist has already changed, so notifyDataSetChanged
                    // is skipped.
                    tvCouponNo.setText("未使用("+String.format("%.0f",Double.valueOf(dataBean.getTotalcount()))+")");
                    adapter.notifyDataSetChanged();
                    if (couponlist.size()<1) {
                        tv_no_order_coupon.setVisibility(View.VISIBLE);
                    }
                }catch (Exception ex){
                    tv_no_order_coupon.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                // Resets to first-page mode so the reload clears the list and shows the newly
                // bound coupon.
                action=1;
                prevrows = "";
                getData();
                break;
            case 3:
                // Same reload as after a bind, with a success toast first.
                action=1;
                ToastUtil.showToast("优惠券或红包添加成功！");
                prevrows = "";
                getData();
                break;
        }
    }

    @Override
    public void showMsg(int code, String msg) {
        // Handles failure replies for list, bind and scan requests alike, falling back to the
        // numeric code when no message text is given.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(msg);
        }else
            ToastUtil.showToast(String.valueOf(code));
    }
}
