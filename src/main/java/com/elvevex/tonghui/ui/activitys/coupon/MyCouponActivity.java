/*
 * Shows the member's coupon wallet: a horizontal channel strip and a three-column channel grid
 * share one channel list and one selection list, and picking an entry sets channelid and reloads
 * the paged coupon list. Requests go out through AppPresenter2, and replies come back to
 * onSuccess, keyed by request URL, where they refresh channels, handle scan results or start a
 * share. The header menu opens the disabled-coupon screen or a camera scan whose qrdata payload is
 * posted to the scan service. Sharing a coupon fetches a repost chain, builds a WeChat webpage
 * message with a thumbnail off the main thread, sends it and then reports the share. isReset tells
 * onResume to reload channels and coupons after the user comes back from another screen or a
 * share.
 */
package com.elvevex.tonghui.ui.activitys.coupon;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.util.Util;
import com.google.gson.Gson;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFullScreenActivity;
import com.elvevex.tonghui.config.Constant;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.been.BaseBean;
import com.elvevex.tonghui.model.been.IndexedData;
import com.elvevex.tonghui.model.entity.BrandAndAddreInfo;
import com.elvevex.tonghui.model.entity.CouponChannelInfo;
import com.elvevex.tonghui.model.entity.CouponListInfo;
import com.elvevex.tonghui.model.entity.MyCouponRepost;
import com.elvevex.tonghui.model.entity.ScanInfo;
import com.elvevex.tonghui.presenter.AppPresenter2;
import com.elvevex.tonghui.ui.activitys.MainActivity;
import com.elvevex.tonghui.ui.activitys.WXWebActivity2;
import com.elvevex.tonghui.ui.activitys.login_register.LoginVerActivity;
import com.elvevex.tonghui.ui.activitys.scan.CaptureActivity;
import com.elvevex.tonghui.ui.adapter.CouponListAdapter;
import com.elvevex.tonghui.ui.adapter.MyCouponNavAdapter;
import com.elvevex.tonghui.ui.adapter.MyCouponPopAdapter;
import com.elvevex.tonghui.ui.view.AppView2;
import com.elvevex.tonghui.ui.view.OnDialogContentClickListener;
import com.elvevex.tonghui.ui.view.coupon.CouponPopView;
import com.elvevex.tonghui.ui.view.coupon.CouponPresentDialogView;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.ClickProxy;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.CustomDialogBuilder;
import com.elvevex.tonghui.utils.IntentNavigateUtil;
import com.elvevex.tonghui.utils.LogUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.StatusBarUtils;
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.utils.permission.PermissionUtils2;
import com.elvevex.tonghui.widget.AutoScrollView;
import com.elvevex.tonghui.widget.GlideImageLoader;
import com.elvevex.tonghui.widget.LoadingMoreRecyclerView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 我的券包
 */
public class MyCouponActivity extends BaseFullScreenActivity implements AppView2 {
    /**
     * Header menu popup opened from the right app-bar icon; it is set to null when it is dismissed
     * and when a menu item is handled.
     */
    private PopupWindow popupWindow;
    /**
     * Channels from the channel-list reply, held by both nav adapters as the same list; nav
     * position p > 0 maps to data.get(p - 1), and position 0 is the extra "all" entry, which is
     * why selection counts are data.size() + 1.
     */
    private List<CouponChannelInfo.DataBean> data = new ArrayList<>();
    /**
     * Selection state shared by both nav adapters; it is refilled through
     * BrandAndAddreInfo.setSelect whenever selectpositon or data changes, and onSuccess clears it
     * before refilling.
     */
    private List<Map<String, Boolean>> mapSelect = new ArrayList<>();
    /**
     * Selected nav index, where 0 means no channel filter; onSuccess reuses it after a channel
     * reload, so the selection survives a refresh.
     */
    private int selectpositon = 0;
    private MyCouponNavAdapter myCouponNavAdapter;
    private MyCouponPopAdapter myCouponPopAdapter;
    /**
     * Last popflag read from a tapped coupon; a value that parses to 1 opens the channel dialog,
     * and any other value returns to MainActivity.
     */
    private String popflag = "2";
    /**
     * Sent as filterstatus in every coupon list request and not changed anywhere in this class.
     */
    private String filterstatus = "1";
    private String showrows = "20";
    /**
     * Offset sent only by requestCouponList; the list widget's own requests send
     * xrcCoupons.getPreviousRow() instead.
     */
    private String prevrows = "";
    /**
     * Channel filter for list requests; it is empty when nav position 0 is picked.
     */
    private String channelid = "";
    private String coupontype = "";
    private AppPresenter2<MyCouponActivity> presenter;
    private Gson gson;
    private CompositeDisposable disposables;
    /**
     * Set before leaving for the disabled-coupon screen, before a scan, and after a share is
     * handed to WeChat; onResume reloads and then clears it.
     */
    private boolean isReset;
    private CouponPopView viewPop;
    private boolean isShow = false;
    /**
     * Set when a share icon is tapped and read on the main thread only when the repost reply has
     * been turned into a request, so the value at that moment decides the share scene.
     */
    private int wechatShareTarget;
    private static final int WECHAT_SHARE_TARGET_FRIENDS = 1;
    private static final int WECHAT_SHARE_TARGET_TIME_LINE = 2;

    @BindView(R.id.xrc_coup_nav)
    RecyclerView xrcCoupNav;
    @BindView(R.id.rela_nav)
    RelativeLayout relaNav;
    @BindView(R.id.xrc_coupons)
    LoadingMoreRecyclerView xrcCoupons;
    @BindView(R.id.im_coupon_sort)
    ImageView imCouponSort;
    @BindView(R.id.recy_nav_pop)
    RecyclerView recyNavPop;
    @BindView(R.id.line_nav_pop)
    LinearLayout lineNavPop;

    @BindView(R.id.image_mask)
    ImageView imageMask;

    private CouponListAdapter adapter;
    /**
     * Banner page of the open channel dialog; the dialog's go button navigates to
     * itemlist.get(intoPosition).
     */
    private int intoPosition = 0;

    @Override
    protected void setStatusBarMode() {
        StatusBarUtils.StatusBarLightMode(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_coupon_my;
    }

    /**
     * Creates the presenter, Gson, disposables and menu view before anything uses them, wires the
     * strip, menu and grid, then starts the channel request and the first list load; initXRC
     * installs the list's request adapter, so it runs before requestData.
     */
    @Override
    protected void initView() {
        setAppBarTitle(R.string.my_coupon);
        setImgAppBarRightIconResource(R.drawable.coupon_more_icon);

        presenter = new AppPresenter2<>(this, this);
        gson = new Gson();
        disposables = new CompositeDisposable();
        viewPop = new CouponPopView(this);


        xrcCoupNav.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // Called with a count of 1 here because data is still empty until the channel reply
        // arrives in onSuccess.
        BrandAndAddreInfo.setSelect(selectpositon, data.size() + 1, mapSelect);
        if (myCouponNavAdapter == null) {
            myCouponNavAdapter = new MyCouponNavAdapter(this, data, mapSelect);
        }
        xrcCoupNav.setAdapter(myCouponNavAdapter);

        requestCouponChannel();
        // Every menu item first hides the channel grid; the two handled items also close the popup
        // and set isReset so the wallet reloads when this screen resumes.
        viewPop.setOnItemClickListener(view -> {
            isShow = false;
            setShowPop();
            switch (view.getId()) {
                case R.id.rela_look_no_use:
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                        popupWindow = null;
                    }
                    isReset = true;
                    ActivityUtil.getInstance().onNext(getApplicationContext(), DisAbleCouponActivity.class);
                    break;
                case R.id.rela_coupon_add:
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                        popupWindow = null;
                    }
                    isReset = true;
                    checkScanPermission();
                    break;
                default:
                    break;
            }
        });

        // Strip taps store the index, rebuild the selection, refresh both adapters because they
        // share data and mapSelect, hide the grid, map the index to a channelid and reload the
        // list; for example index 2 uses data.get(1).getChannelid().
        myCouponNavAdapter.setOnItemClickListener(selectpositon -> {
            this.selectpositon = selectpositon;
            BrandAndAddreInfo.setSelect(selectpositon, data.size() + 1, mapSelect);
            myCouponNavAdapter.notifyDataSetChanged();
            myCouponPopAdapter.notifyDataSetChanged();
            isShow = false;
            setShowPop();
            if (selectpositon == 0) {
                channelid = "";
            } else {
                channelid = data.get(selectpositon - 1).getChannelid();
            }
            xrcCoupons.requestData();
        });

        if (myCouponPopAdapter == null) {
            myCouponPopAdapter = new MyCouponPopAdapter(this, data, mapSelect);
        }
        recyNavPop.setLayoutManager(new LinearLayoutManager(this));
        // Replaces the linear manager set on the line above, so the grid shows three columns.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        recyNavPop.setLayoutManager(manager);
        recyNavPop.setAdapter(myCouponPopAdapter);

        myCouponPopAdapter.setOnItemClickListener(new MyCouponPopAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Same steps as a strip tap, so the strip and the grid always show the same
                // selection.
                selectpositon = position;
                BrandAndAddreInfo.setSelect(selectpositon, data.size() + 1, mapSelect);
                myCouponNavAdapter.notifyDataSetChanged();
                myCouponPopAdapter.notifyDataSetChanged();
                isShow = false;
                setShowPop();
                if (position == 0) {
                    channelid = "";
                } else {
                    channelid = data.get(position - 1).getChannelid();
                }
                xrcCoupons.requestData();
            }
        });
        initXRC();
        xrcCoupons.requestData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads channels and the coupon list only when isReset is set, and clears the flag first
        // so later resumes do not reload again.
        if (isReset) {
            isReset = false;//恢复默认状态
            requestCouponChannel();
            xrcCoupons.requestData();
        }
    }

    @Override
    protected void onDestroy() {
        // Disposes pending thumbnail and share work so its main-thread callback cannot run after
        // the activity is destroyed.
        if (disposables != null) {
            disposables.dispose();
        }
        super.onDestroy();
    }

    /**
     * Sets up item taps for the coupon list and the LoadingMoreRecyclerView request adapter that
     * builds each page request and pulls rows out of its reply.
     */
    private void initXRC() {
        if (adapter == null) {
            adapter = new CouponListAdapter();
        }
        adapter.setOnItemClickListener((holder, view, data) -> {
            // The send button opens the share sheet for that coupon; the use button routes by the
            // coupon's popflag.
            if (view.getId() == R.id.line_send_coup) {
                showPresentCouponDialog(data);
            } else if (view.getId() == R.id.tv_repeal_gits) {
                popflag = data.getPopflag();
                if (StringUtil.toInt(popflag) == 1) {
                    //去使用
                    gointo(data);
                } else {
                    ActivityUtil.getInstance().onNext(getApplicationContext(), MainActivity.class);
                    finish();
                }
            }
        });

        // Built with xrcCoupons as its view instead of this activity, and onSuccess has no case
        // for the list URL.
        AppPresenter2 listPresenter = new AppPresenter2<>(this, xrcCoupons);
        xrcCoupons.setRecyclerViewAdapter(adapter);
        xrcCoupons.setAdapter(new LoadingMoreRecyclerView.Adapter() {
            @Override
            public void onRequestListData() {
                String memberid = SharedPreferencesUtils
                        .getString(MyCouponActivity.this, "userInfo", "memberId", "");
                RequestParams reviewParams = new RequestParams(MyCouponActivity.this, gson);
                reviewParams.setRequestUrl("service/base/api/m.my.coupon.list.php");
                reviewParams.addParam("memberid", memberid);
                reviewParams.addParam("filterstatus", filterstatus);
                // The previous-row value is read from the list widget on each request rather than
                // from the prevrows field.
                reviewParams.addParam("prevrows", xrcCoupons.getPreviousRow());
                reviewParams.addParam("channelid", channelid);
                reviewParams.addParam("coupontype", coupontype);
                listPresenter.doPost(reviewParams, CouponListInfo.class);
            }

            @Override
            public List<? extends IndexedData> onRequestedDataLoaded(String url, Object object) {
                // A null reply hands null to the widget; otherwise the couponlist of the parsed
                // CouponListInfo is returned as the page rows.
                if (object != null) {
                    return ((CouponListInfo) object).getData().getCouponlist();
                } else {
                    return null;
                }
            }
        });

    }

    /**
     * Finds the first loaded channel whose channelid matches the coupon's by TextUtils.equals and
     * shows its items; when channels are not loaded yet or none match, nothing happens.
     */
    private void gointo(CouponListInfo.DataBean.CouponlistBean data) {
        for (int m = 0; m < this.data.size(); m++) {
            if (TextUtils.equals(data.getChannelid(), this.data.get(m).getChannelid())) {
                showSignInSuccessDialog(this.data.get(m).getItemlist());
                return;
            }
        }
    }

    /**
     * 预赠菜券
     *
     * @param data
     */
    private void showPresentCouponDialog(CouponListInfo.DataBean.CouponlistBean data) {
        // Bottom sheet with full width, wrapped height and 0.2 dim, closed by back or by a touch
        // outside.
        CouponPresentDialogView view = new CouponPresentDialogView(this);
        view.setData(data);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.dimAmount = 0.2f;
        Dialog dialog = new CustomDialogBuilder(this, R.style.AnimationPreview)
                .cancelable(true)
                .canceledOnTouchOutside(true)
                .setBackgroundDrawable(getResources().getDrawable(R.color.transparent))
                .gravity(Gravity.BOTTOM)
                .windowLayoutParams(lp)
                .contentView(view)
                .build();
        view.setOnDialogContentClickListener(new OnDialogContentClickListener() {
            @Override
            public void onClick(View view) {
                // Both share icons record the target scene and then request a repost chain for
                // this couponno; the dialog closes on any tap passed to this listener.
                switch (view.getId()) {
                    case R.id.img_share_club:
                        wechatShareTarget = WECHAT_SHARE_TARGET_TIME_LINE;
                        requestCouponRepost(data.getCouponno());
                        break;
                    case R.id.img_share_friends:
                        wechatShareTarget = WECHAT_SHARE_TARGET_FRIENDS;
                        requestCouponRepost(data.getCouponno());
                        break;
                    default:
                        break;
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void checkScanPermission() {
        // Opens the scanner at once when the camera is already granted, otherwise asks with
        // request code 1000, and the answer arrives in onPermissionsGranted or
        // onPermissionsDenied.
        if (PermissionUtils2.hasPermissions(this, Manifest.permission.CAMERA)) {
            startZxing();
        } else {
            PermissionUtils2.requestPermissions(
                    this, "", 1000, Manifest.permission.CAMERA);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Camera is the only permission this class requests, so requestCode is not checked.
        startZxing();
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        Toast.makeText(this, R.string.rationale_qr_scan, Toast.LENGTH_SHORT).show();
    }

    private void startZxing() {
        Intent intent = new Intent(this, CaptureActivity.class);
        // REQUEST_CODE lets onActivityResult pick out the scanner's reply.
        startActivityForResult(intent, REQUEST_CODE);
    }

    private static final int REQUEST_CODE = 1012;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A missing intent or extras bundle is ignored; a success containing "?qrdata=" posts the
        // payload, other successful text is shown in a toast, and a failure shows its own toast.
        if (requestCode == REQUEST_CODE) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                if (bundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_SUCCESS) {
                    String result = bundle.getString(CodeUtils.RESULT_STRING);
                    LogUtil.e("111111323", result);
                    if (result.contains("?qrdata=")) {
                        // Example: "a?qrdata=ABC&k=1" is cut from the marker to "?qrdata=ABC&k=1",
                        // and the replace leaves "ABC&k=1", so everything after the marker,
                        // further parameters included, goes to the scan service.
                        int start = result.indexOf("?qrdata=");
                        String qrData = result.substring(start);
                        LogUtil.e("111111", qrData);
                        qrData = qrData.replace("?qrdata=", "");
                        LogUtil.e("111111", qrData);
                        requestScanCode(qrData);
                    } else {
                        ToastUtil.showToast("二维码扫描的结果：" + result);
                    }
                } else if (bundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_FAILED) {
                    Toast.makeText(this, "解析二维码失败", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    @Override
    protected void initListening() {
        // All four views are handled by this activity's onClick.
        imgAppBarLeft.setOnClickListener(this);
        imgAppBarRight.setOnClickListener(this);
        imCouponSort.setOnClickListener(this);
        imageMask.setOnClickListener(this);

    }


    /**
     * Posts the same list request as the list widget, but through the activity presenter and with
     * the prevrows field.
     */
    private void requestCouponList() {
        String memberid = SharedPreferencesUtils.getString(this, "userInfo", "memberId", "");
        RequestParams reviewParams = new RequestParams(this, gson);
        reviewParams.setRequestUrl("service/base/api/m.my.coupon.list.php");
        reviewParams.addParam("memberid", memberid);
        reviewParams.addParam("filterstatus", filterstatus);
        reviewParams.addParam("prevrows", prevrows);
        reviewParams.addParam("channelid", channelid);
        reviewParams.addParam("coupontype", coupontype);
        presenter.doPost(reviewParams, CouponListInfo.class);
    }

    /**
     * The reply replaces the channel list in onSuccess.
     */
    private void requestCouponChannel() {
        String memberid = SharedPreferencesUtils.getString(this, "userInfo", "memberId", "");
        RequestParams reviewParams = new RequestParams(this, gson);
        reviewParams.setRequestUrl("service/base/api/m.coupon.channel.list.php");
        reviewParams.addParam("memberid", memberid);
        presenter.doPost(reviewParams, CouponChannelInfo.class);
    }

    private void requestScanCode(String scancode) {
        String memberid = SharedPreferencesUtils.getString(this, "userInfo", "memberId", "");
        // The scan is posted only when isLogin is stored as true; otherwise the login screen opens
        // and this scan data is dropped.
        if (SharedPreferencesUtils.getBoolean(this, "userInfo", "isLogin", false)) {
            RequestParams reviewParams = new RequestParams(this, gson);
            reviewParams.setRequestUrl("service/base/api/m.tool.scancode.php");
            reviewParams.addParam("scene", "2");
            reviewParams.addParam("scandata", scancode);
            reviewParams.addParam("memberid", memberid);
            presenter.doPost(reviewParams, ScanInfo.class);
        } else {
            ActivityUtil.getInstance().onNext(this, LoginVerActivity.class);
        }
    }

    /**
     * The reply carries the chain info that prepareShareInWechat turns into a WeChat message.
     */
    private void requestCouponRepost(String couponno) {
        String memberid = SharedPreferencesUtils.getString(this, "userInfo", "memberId", "");
        String userphone = SharedPreferencesUtils.getString(this, "userInfo", "userphone", "");
        RequestParams requestParams = new RequestParams(this, gson);
        requestParams.setRequestUrl("service/base/api/m.my.coupon.repost.php");
        requestParams.addParam("memberid", memberid);
        requestParams.addParam("phone", userphone);
        requestParams.addParam("couponno", couponno);
        presenter.doPost(requestParams, MyCouponRepost.class);
    }

    /**
     * Called only after WeChat accepts a share request, reporting the chain id that was shared.
     */
    private void requestCouponShared(String chainId) {
        RequestParams requestParams = new RequestParams(this, gson);
        requestParams.setRequestUrl("service/base/api/m.my.coupon.shared.php");
        requestParams.addParam("chainid", chainId);
        presenter.doPost(requestParams, BaseBean.class);
    }

    @Override
    public void onClick(View v) {
        // The menu icon hides the channel grid before opening the popup, the sort icon toggles the
        // grid, and the mask closes it.
        switch (v.getId()) {
            case R.id.img_app_bar_left:
                finish();
                break;
            case R.id.img_app_bar_right:
                isShow = false;
                setShowPop();
                showSpinner(viewPop, imgAppBarRight);
                break;
            case R.id.im_coupon_sort:
                isShow = !isShow;
                setShowPop();
                break;

            case R.id.image_mask:
                isShow = false;
                setShowPop();

                break;
            default:
                break;
        }
    }

    /**
     * The mask and the grid panel are always shown or hidden together, so a tap on the mask can
     * close the panel.
     */
    private void setShowPop() {
        if (isShow) {
            imageMask.setVisibility(View.VISIBLE);
            lineNavPop.setVisibility(View.VISIBLE);
        } else {
            lineNavPop.setVisibility(View.GONE);
            imageMask.setVisibility(View.GONE);

        }
    }

    /**
     * Builds a new popup on each call, focusable and closable by an outside touch, placed below
     * the anchor view.
     */
    private void showSpinner(View popView, View view) {
        if (popupWindow != null) {
            popupWindow = null;
        }
        try {
            popupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            //设置PopupWindow可获得焦点
            popupWindow.setFocusable(true);
            //设置popupWindow可触
            popupWindow.setOutsideTouchable(true);

            //设置popupWindow弹出窗体的背景
            ColorDrawable dw = new ColorDrawable(0x00FFFFFF);
            popupWindow.setBackgroundDrawable(dw);

            //设置popupWindow弹出窗体动画效果
            popupWindow.setAnimationStyle(R.style.ActionSheetDialogStyle);

            int[] location = new int[2];
            view.getLocationOnScreen(location);
            // For an anchor at x = 960 on a 1080-pixel-wide display the x offset is -120; y is the
            // anchor's bottom edge on screen.
            popupWindow.showAtLocation(view, Gravity.TOP | Gravity.RIGHT,
                    location[0] - getResources().getDisplayMetrics().widthPixels, location[1] + view.getHeight());
            //窗口关闭时释放引用
            popupWindow.setOnDismissListener(
                    new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            popupWindow = null;
                        }
                    }
            );
        } catch (Exception e) {
        }
    }

    @Override
    public void showMsg(String api, int status, String msg) {
        // Shows a toast only for a non-empty message; api and status are not used.
        if (!msg.isEmpty()) {
            ToastUtil.showToast(msg);
        }
    }

    /**
     * Channel dialog: a banner of the channel's item images whose button label follows the visible
     * page, and whose button closes the dialog and opens the matching item.
     */
    private void showSignInSuccessDialog(List<CouponChannelInfo.DataBean.ItemlistBean> itemlist) {
        final Dialog dialog = new Dialog(this, R.style.AnimationPreview);
        List<String> list = new ArrayList();
        list.clear();

        View inflate = LayoutInflater.from(this).inflate(R.layout.layout_channel_dialog, null);
        AutoScrollView banner_dialog = inflate.findViewById(R.id.banner_dialog);
        Button btn_channel_into = inflate.findViewById(R.id.btn_channel_into);
        for (int i = 0; i < itemlist.size(); i++) {
            // Each linkurl gets the Constant.URL_IMAGE prefix, in itemlist order, so a banner page
            // index is also an itemlist index.
            list.add(i, Constant.URL_IMAGE + itemlist.get(i).getLinkurl());
        }
        // With an empty itemlist the button keeps the text from its layout.
        if (itemlist.size() > 0) {
            btn_channel_into.setText("前往" + itemlist.get(0).getObjecttypenm());
        }
        GlideImageLoader loader = new GlideImageLoader();
        loader.setContentScaleType(ImageView.ScaleType.CENTER_CROP);
        banner_dialog.setImages(list, itemlist)
                .setImageLoader(loader)
                .start();

        // Pages advance every 5000 ms.
        banner_dialog.setDelayTime(5000);
        banner_dialog.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps intoPosition and the button label in step with the visible page.
                intoPosition = position;
                btn_channel_into.setText("前往" + itemlist.get(intoPosition).getObjecttypenm());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        inflate.findViewById(R.id.btn_channel_into).setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                banner_dialog.stopAutoPlay();
                dialog.dismiss();
                goUse(itemlist.get(intoPosition));
            }
        }));

        inflate.findViewById(R.id.img_close).setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }));

        // Autoplay stops on every way the dialog closes, including back and outside touch, not
        // only the two buttons.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (banner_dialog != null) {
                    banner_dialog.stopAutoPlay();
                }
            }
        });
        dialog.setContentView(inflate);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        //可以通过获取屏幕宽度 再乘百分比的方式进行操作
        Point point = new Point();
        // Width is 80% of the display width; for example 1080 pixels gives (int) 864.0 = 864.
        getWindowManager().getDefaultDisplay().getSize(point);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = (int) (point.x * 0.8);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Navigates only when IntentNavigateUtil returns an intent for the item; a null intent does
     * nothing.
     */
    private void goUse(CouponChannelInfo.DataBean.ItemlistBean data) {
        Intent gotoIntent = IntentNavigateUtil.getGotoIntent(this, data);
        if (gotoIntent != null) {
            ActivityUtil.getInstance().onNext(this, gotoIntent);
        }
    }

    @Override
    public void onSuccess(String api, Object object) {
        // Replies are routed by request URL; the list URL goes through the list presenter, and the
        // share report has no case here.
        switch (api) {
            case "service/base/api/m.coupon.channel.list.php":
                CouponChannelInfo couponChannelInfo = (CouponChannelInfo) object;
                // Updates the list in place because both adapters hold this same object, then
                // rebuilds mapSelect for the new count while keeping selectpositon.
                data.clear();
                data.addAll(couponChannelInfo.getData());
                mapSelect.clear();
                BrandAndAddreInfo.setSelect(selectpositon, data.size() + 1, mapSelect);
                myCouponNavAdapter.notifyDataSetChanged();
                myCouponPopAdapter.notifyDataSetChanged();
                break;
            case "service/base/api/m.tool.scancode.php":
                ScanInfo scanInfo = (ScanInfo) object;
                // Action 1 opens the returned link in the web screen; any other action is taken as
                // a coupon or red packet added, and channels and list reload.
                if (scanInfo.getData().getAction() == 1) {
                    String qrlink = scanInfo.getData().getQrlink();
                    ActivityUtil.getInstance().onNext(this, WXWebActivity2.class, "url", qrlink);
                } else {
                    ToastUtil.showToast("优惠券或红包添加成功！");
                    requestCouponChannel();
                    xrcCoupons.requestData();
                }
                break;
            case "service/base/api/m.my.coupon.repost.php":
                prepareShareInWechat((MyCouponRepost) object);
                break;
        }
    }

    /**
     * 生成微信分享所需数据, 发起分享
     *
     * @param data
     */
    private void prepareShareInWechat(MyCouponRepost data) {
        // Chain info is read once and captured by both the builder and the send step.
        final MyCouponRepost.ChainInfo chainInfo = data.getData().getChainInfo();
        // The message is built on the io scheduler because the thumbnail is fetched and compressed
        // there, and the send runs on the main thread; any exception thrown while building reaches
        // the second consumer and shows a failure toast.
        Disposable disposable = Observable.create(new ObservableOnSubscribe<WXMediaMessage>() {
            @Override
            public void subscribe(ObservableEmitter<WXMediaMessage> emitter) throws Exception {
                WXWebpageObject webPage = new WXWebpageObject();
                webPage.webpageUrl = chainInfo.getShareLink();
                WXMediaMessage message = new WXMediaMessage(webPage);
                message.title = StringUtil.nullToEmpty(chainInfo.getShareTitle());
                message.description = StringUtil.nullToEmpty(chainInfo.getShareDesc());

                byte[] thumbData = null;
                String imgUrl = chainInfo.getImageUrl();
                if (!TextUtils.isEmpty(imgUrl)) {
                    Bitmap bitmap = CommonUtil.getBitmap(imgUrl);
                    // A bitmap whose pixel buffer is at most 32768 bytes is sent as a PNG of
                    // itself, for example 64 x 128 ARGB_8888 = 32768 bytes; larger ones are scaled
                    // to 200 x 120 and passed to getWXThumb.
                    if (bitmap != null) {
                        // 小图直接使用原图作为略缩图
                        if (bitmap.getByteCount() <= 32768) {
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                            thumbData = baos.toByteArray();
                            bitmap.recycle();
                            baos.close();
                        } else {
                            // 利用createScaledBitmap把原始图片缩放到200x120
                            Bitmap scaledBitmap;
                            scaledBitmap = Bitmap.createScaledBitmap(bitmap, 200, 120, true);
                            ByteArrayOutputStream baos = getWXThumb(scaledBitmap);
                            thumbData = baos.toByteArray();
                            scaledBitmap.recycle();
                        }
                    }
                }

                // Falls back to the launcher icon when there is no image URL or the fetch returned
                // null.
                if (thumbData == null) {
                    Bitmap launcher = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_ycwy_2);
                    ByteArrayOutputStream baos = getWXThumb(launcher);
                    thumbData = baos.toByteArray();
                }

                message.thumbData = thumbData;
                emitter.onNext(message);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WXMediaMessage>() {
                    @Override
                    public void accept(WXMediaMessage wxMessage) throws Exception {
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        // Only the timeline target posts to the timeline; friends and any other
                        // value, including the default 0, go to a chat session.
                        if (wechatShareTarget == WECHAT_SHARE_TARGET_TIME_LINE) {
                            req.scene = SendMessageToWX.Req.WXSceneTimeline;
                        } else {
                            req.scene = SendMessageToWX.Req.WXSceneSession;
                        }

                        req.message = wxMessage;
                        // Uses the current time in milliseconds as the request's transaction
                        // string.
                        req.transaction = String.valueOf(System.currentTimeMillis());
                        shareInWechat(chainInfo, req);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtil.showToast("分享失败");
                    }
                });
        // Kept so onDestroy can dispose it.
        disposables.add(disposable);
    }

    /**
     * 利用Android微信SDK进行分享
     *
     * @param req
     */
    private void shareInWechat(MyCouponRepost.ChainInfo chainInfo, SendMessageToWX.Req req) {
        //发送消息到wechat
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        // The app is registered before the install check and send; when WeChat is missing, a toast
        // is shown and no share is reported.
        api.registerApp("YOUR_WECHAT_APP_ID");
        if (!api.isWXAppInstalled()) {
            ToastUtil.showToast("未安装微信");
            return;
        }

        // When sendReq returns true, the wallet is marked for reload and the share is reported by
        // chain id; when it returns false, a failure toast is shown.
        boolean result = api.sendReq(req);
        if (result) {
            isReset = true; // 打上刷新的标记，回到页面时刷新
            requestCouponShared(chainInfo.getChainId());
        } else {
            ToastUtil.showToast("分享失败");
        }
    }

    /**
     * 6 * 1024 * 1024 = 6,291,456 bytes.
     */
    public static final int IMAGE_LENGTH_LIMIT = 6 * 1024 * 1024;

    /**
     * size is width x height x 4 for ARGB_8888, so 200 x 120 gives 96,000 bytes and quality stays
     * 90; a 4096 x 1024 bitmap gives 16,777,216 bytes, 0.375 and 37, raised to 75. The stream is
     * reset before the second compress, so the returned bytes are those written at quality 85.
     */
    private static ByteArrayOutputStream getWXThumb(Bitmap scaledBitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int size = Util.getBitmapByteSize(scaledBitmap.getWidth(), scaledBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        int imgQuality = 90;
        if (size > IMAGE_LENGTH_LIMIT) {
            float scalePercent = IMAGE_LENGTH_LIMIT / (float) size;
            imgQuality = (int) (scalePercent * 100);
        }

        if (imgQuality < 75) {
            imgQuality = 75;
        }
        scaledBitmap.compress(Bitmap.CompressFormat.PNG, imgQuality, baos);
        baos.reset();
        scaledBitmap.compress(Bitmap.CompressFormat.PNG, 85, baos);
        return baos;
    }
}
