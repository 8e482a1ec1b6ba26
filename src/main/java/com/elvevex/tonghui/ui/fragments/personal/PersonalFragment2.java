/*
 * Shows the member's personal page. Each load reads the login flag from the "userInfo"
 * preferences; when logged in, it posts a member lookup whose UserInfo reply fills the avatar,
 * name, unread count, balance, coupon and point figures, and is then copied field by field into
 * those same preferences. Taps on the page's entries open other screens, sending guests to the
 * login screen and often setting isReset first, so that returning to this page reloads the data in
 * onResume. Web entries take their URLs either from the member reply or from the cached
 * "base_data" JSON. A share dialog posts an app link to a WeChat chat or the timeline, and the
 * customer-service entry starts a chat from identity values that onSuccess saved.
 */
package com.elvevex.tonghui.ui.fragments.personal;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.google.gson.Gson;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.config.Constant;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.db.DataCacheMaker;
import com.elvevex.tonghui.m7kf.KfStartHelper;
import com.elvevex.tonghui.model.entity.BaseDateInfo;
import com.elvevex.tonghui.model.entity.UserInfo;
import com.elvevex.tonghui.presenter.AppPresenter2;
import com.elvevex.tonghui.ui.activitys.WXWebActivity2;
import com.elvevex.tonghui.ui.activitys.coupon.MyCouponActivity;
import com.elvevex.tonghui.ui.activitys.garage.GarageListActivity;
import com.elvevex.tonghui.ui.activitys.login_register.LoginVerActivity;
import com.elvevex.tonghui.ui.activitys.nobleDrive.member.MemberActivateActivity;
import com.elvevex.tonghui.ui.activitys.nobleDrive.member.MemberActivity_2;
import com.elvevex.tonghui.ui.activitys.personal.CreditHistoryActivity;
import com.elvevex.tonghui.ui.activitys.personal.MemberSignInActivity;
import com.elvevex.tonghui.ui.activitys.personal.PreBalanceActivity;
import com.elvevex.tonghui.ui.activitys.personal.SettingSystemActivity;
import com.elvevex.tonghui.ui.activitys.personal_setting.CarIntroActivity;
import com.elvevex.tonghui.ui.activitys.personal_setting.SettingActivity;
import com.elvevex.tonghui.ui.activitys.testDrive.LimitActivity;
import com.elvevex.tonghui.ui.activitys.testDrive.TeMessageActivity;
import com.elvevex.tonghui.ui.fragments.BaseMainFragment;
import com.elvevex.tonghui.ui.view.AppView2;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.ClickProxy;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.StatusBarUtils;
import com.elvevex.tonghui.utils.StringFormat;
import com.elvevex.tonghui.utils.StringUtil;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.widget.NaviItemView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.util.Locale;
import java.util.UUID;

/**
 * Description:我的主页
 */

public class PersonalFragment2 extends BaseMainFragment implements View.OnClickListener, AppView2 {

    /**
     * Placeholder view whose height initView sets to the status-bar height, because
     * setStatusBarMode makes the real bar transparent over the content.
     */
    @BindView(R.id.fake_status_bar)
    View fakeStatusBar;
    @BindView(R.id.img_top_bg)
    ImageView imgTopBg;
    @BindView(R.id.img_personal_setting)
    ImageView imgPersonalSetting;
    @BindView(R.id.img_personal_msg)
    ImageView imgPersonalMsg;
    @BindView(R.id.txt_personal_msg_cnt)
    TextView txtPersonalMsgCnt;
    @BindView(R.id.image_head)
    CircleImageView imageHead;
    @BindView(R.id.text_name)
    TextView textName;
    @BindView(R.id.ll_sign_in)
    LinearLayout llSignIn;
    @BindView(R.id.txt_pre_pay_card_num)
    TextView txtPrePayCardNum;
    @BindView(R.id.ll_pre_pay_card)
    LinearLayout llPrePayCard;
    @BindView(R.id.txt_discount_coupon_num)
    TextView txtDiscountCouponNum;
    @BindView(R.id.ll_discount_coupon)
    LinearLayout llDiscountCoupon;
    @BindView(R.id.txt_credits_num)
    TextView txtCreditsNum;
    @BindView(R.id.ll_credits)
    LinearLayout llCredits;
    @BindView(R.id.niv_my_limit)
    NaviItemView nivLimit;
    @BindView(R.id.niv_my_garage)
    NaviItemView nivGarage;
    @BindView(R.id.niv_vip)
    NaviItemView nivVip;
    @BindView(R.id.niv_kf)
    NaviItemView nivKf;//客服
    @BindView(R.id.niv_invite)
    NaviItemView nivInvite;
    @BindView(R.id.niv_manual)
    NaviItemView nivManual;//视频引导
    @BindView(R.id.niv_feedback)
    NaviItemView nivFeedback;
    @BindView(R.id.niv_partner)
    NaviItemView nivPartner;//代理商

    /**
     * Refreshed from preferences by every initData call, and read by each click branch to choose
     * between the target screen and the login screen, so it reflects a login made elsewhere only
     * after the next reload.
     */
    private boolean isLogin = false;//是否已登录
    /**
     * Set just before leaving for another screen, or for login on error code 5; onResume clears it
     * and reloads once, so coming back from settings, coupons or login shows fresh data without a
     * reload on every resume.
     */
    private boolean isReset = false;
    /**
     * Holds the last member reply; null before the first reply and after initData finds the user
     * logged out. The invite and feedback entries read it.
     */
    private UserInfo userInfo = null;
    private String loginName = "";
    /**
     * Starts as "1" so the VIP entry treats an unknown level as an ordinary member until onSuccess
     * stores the server value.
     */
    private String viplevel = "1";
    private String viplevelnm = "";//普通
    private String viplimobal = "";//预存金额
    private String viplimocoupons = "";//赠送优惠券总数
    private String totalcoupons = "";//优惠券总数
    public static final String TAG = PersonalFragment2.class.getSimpleName();
    /**
     * Typed by this fragment, which is passed in as the view; the UserInfo reply is handled in
     * onSuccess and errors in showMsg.
     */
    private AppPresenter2<PersonalFragment2> presenter;
    private Gson gson;
    /**
     * Registered in initView and unregistered in onDestroy; the two calls must stay paired, since
     * the context keeps the receiver until it is unregistered.
     */
    private KfUnReadReceiver kfUnReadReceiver;
    /**
     * The share dialog currently shown, or null; showDialog creates it, and both the WeChat choice
     * clicks and its dismiss listener clear it.
     */
    private Dialog dialog;
    /**
     * Chooses the WeChat scene in appShare: true posts to the timeline, false to a chat. The share
     * choice sets it right before appShare runs.
     */
    private boolean isTimeLineCb = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_2;
    }

    @Override
    protected void setStatusBarMode() {
        super.setStatusBarMode();
        StatusBarUtils.transparencyBar(getActivity());
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        Context context = getContext();
        // Without a context the method returns before the presenter, listeners and receiver are
        // created, and the rest of the class relies on them.
        if (context == null) return;

        presenter = new AppPresenter2<>(getActivity(), this);
        gson = new Gson();
        // The constraints are cloned from the scroll layout, only the placeholder height is
        // changed, and applyTo writes the set back to the same layout.
        ConstraintSet set = new ConstraintSet();
        ConstraintLayout clScroll = view.findViewById(R.id.cl_scroll);
        set.clone(clScroll);
        set.constrainHeight(fakeStatusBar.getId(), StatusBarUtils.getStatusBarHeight(context));
        set.applyTo(clScroll);

        // One ClickProxy wraps this fragment and serves as the listener for every entry, so all
        // taps reach onClick, which dispatches on the view id.
        ClickProxy click = new ClickProxy(this);
        imgTopBg.setOnClickListener(click);
        imgPersonalSetting.setOnClickListener(click);
        imgPersonalMsg.setOnClickListener(click);
        llSignIn.setOnClickListener(click);
        llPrePayCard.setOnClickListener(click);
        llDiscountCoupon.setOnClickListener(click);
        llCredits.setOnClickListener(click);
        nivLimit.setOnClickListener(click);
        nivGarage.setOnClickListener(click);
        nivVip.setOnClickListener(click);
        nivKf.setOnClickListener(click);
        nivInvite.setOnClickListener(click);
        nivManual.setOnClickListener(click);
        nivFeedback.setOnClickListener(click);
        nivPartner.setOnClickListener(click);

        // Listens for the customer-service SDK's new-message broadcast; the receiver checks the
        // same action string again.
        IntentFilter intentFilter = new IntentFilter("com.m7.imkf.INTERNAL.KEFU_NEW_MSG");
        kfUnReadReceiver = new KfUnReadReceiver();
        context.registerReceiver(kfUnReadReceiver, intentFilter);
        // The first load happens here; later loads come from onResume after navigation and from
        // onShowInMainActivity.
        initData();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads once per return: the flag is cleared before initData, so a later resume without
        // navigation posts nothing.
        if (isReset) {
            isReset = false;
            initData();
        }
    }

    @Override
    public void onShowInMainActivity() {
        super.onShowInMainActivity();
        // Reloads every time the main activity shows this page, unlike onResume, which reloads
        // only when isReset was set.
        initData();
    }

    @Override
    public void onDestroy() {
        // Unregistering uses the current context; when none is attached, this call is skipped.
        Context context = getContext();
        if (context != null) {
            context.unregisterReceiver(kfUnReadReceiver);
        }
        super.onDestroy();
    }

    public static PersonalFragment2 newInstance() {
        return new PersonalFragment2();
    }

    private void initData() {
        Context context = getContext();
        if (context == null) return;

        // The logged-in branch keeps the current screen values until the reply reaches onSuccess,
        // while the logged-out branch resets everything at once.
        isLogin = SharedPreferencesUtils.getBoolean(context, "userInfo", "isLogin", false);
        if (isLogin) {
            // An absent memberId is sent as an empty string, and the request is still posted.
            String memberId = SharedPreferencesUtils.getString(context, "userInfo", "memberId", "");
            RequestParams params = new RequestParams(context, gson);
            params.setRequestUrl("service/base/api/m.member.get.php");
            params.addParam("memberid", memberId);
            presenter.doPost(params, UserInfo.class);
        } else {
            // Clearing userInfo here makes the feedback entry send an empty phone and vipno after
            // logout, and stops the invite entry from acting.
            userInfo = null;
            imageHead.setImageDrawable(context.getResources().getDrawable(R.drawable.avatar));
            textName.setText("未登录");
            txtPersonalMsgCnt.setVisibility(View.INVISIBLE);
            txtPrePayCardNum.setText("0");
            txtDiscountCouponNum.setText("0");
            txtCreditsNum.setText("0");
        }
    }

    @Override
    public void onClick(View view) {
        // Most branches set isReset before starting the next screen so the page reloads on return;
        // the credits entry sets it only on the detour to login, and the manual, partner and
        // feedback entries never set it.
        Context context = getContext();
        if (context == null) return;
        switch (view.getId()) {
            case R.id.img_top_bg:
                isReset = true;
                if (isLogin) {
                    ActivityUtil.getInstance().onNext(getContext(), SettingActivity.class);
                } else {
                    ActivityUtil.getInstance().onNext(getContext(), LoginVerActivity.class);
                }
                break;
            case R.id.img_personal_setting:
                isReset = true;
                if (isLogin) {
                    ActivityUtil.getInstance().onNext(getContext(), SettingSystemActivity.class);
                } else {
                    ActivityUtil.getInstance().onNext(getContext(), LoginVerActivity.class);
                }
                break;
            case R.id.img_personal_msg:
                isReset = true;
                if (isLogin) {
                    ActivityUtil.getInstance().onNext(getContext(), TeMessageActivity.class);
                } else {
                    ActivityUtil.getInstance().onNext(getContext(), LoginVerActivity.class);
                }
                break;
            case R.id.ll_sign_in:
                isReset = true;
                if (isLogin) {
                    ActivityUtil.getInstance().onNext(context, MemberSignInActivity.class);
                } else {
                    ActivityUtil.getInstance().onNext(context, LoginVerActivity.class);
                }

                break;
            case R.id.ll_pre_pay_card:
                isReset = true;
                if (isLogin) {
                    ActivityUtil.getInstance().onNext(getContext(), PreBalanceActivity.class, "type", 1);
                } else {
                    ActivityUtil.getInstance().onNext(getContext(), LoginVerActivity.class);
                }
                break;
            case R.id.ll_discount_coupon:
                isReset = true;
                if (isLogin) {
                    ActivityUtil.getInstance().onNext(getContext(), MyCouponActivity.class);
                } else {
                    ActivityUtil.getInstance().onNext(getContext(), LoginVerActivity.class);
                }
                break;
            case R.id.ll_credits:
                // Viewing the credit history does not mark the page for reload; only the login
                // detour does.
                if (isLogin) {
                    ActivityUtil.getInstance().onNext(context, CreditHistoryActivity.class);
                } else {
                    isReset = true;
                    ActivityUtil.getInstance().onNext(context, LoginVerActivity.class);
                }
                break;
            case R.id.niv_my_limit:
                isReset = true;
                if (isLogin) {
                    startActivity(new Intent(context, LimitActivity.class));
                } else {
                    ActivityUtil.getInstance().onNext(context, LoginVerActivity.class);
                }
                break;
            case R.id.niv_my_garage:
                isReset = true;
                if (isLogin) {
                    ActivityUtil.getInstance().onNext(context, GarageListActivity.class);
                } else {
                    ActivityUtil.getInstance().onNext(context, LoginVerActivity.class);
                }
                break;
            case R.id.niv_vip://VIP会员
                isReset = true;
                if (isLogin) {
                    // An empty level falls back to "1", and a level below 2 opens activation with
                    // the level passed along. For example, "1" opens MemberActivateActivity and
                    // "3" opens MemberActivity_2.
                    if (TextUtils.isEmpty(viplevel)) viplevel = "1";
                    if (StringUtil.toInt(viplevel) < 2) {//普通会员
                        ActivityUtil.getInstance().onNext(context, MemberActivateActivity.class, "viplevel", viplevel);
                    } else {//贵宾会员
                        startActivity(new Intent(context, MemberActivity_2.class));
                    }
                } else {
                    ActivityUtil.getInstance().onNext(context, LoginVerActivity.class);
                }
                break;
            case R.id.niv_kf://客服
                isReset = true;
                if (isLogin) {
                    gotoActivityKf();
                } else {
                    ActivityUtil.getInstance().onNext(context, LoginVerActivity.class);
                }
                break;
            case R.id.niv_invite://分享
                isReset = true;
                if (isLogin) {
                    // While logged in but before the first member reply, userInfo is null and the
                    // tap does nothing.
                    if (userInfo != null) {
                        ActivityUtil.getInstance().onNext(getContext(), WXWebActivity2.class, "url", userInfo.getData().getInviteurl());
                    }
                } else {
                    ActivityUtil.getInstance().onNext(context, LoginVerActivity.class);
                }
                break;
            case R.id.niv_manual://视频引导
                try {
                    // The URL comes from the cached "base_data" JSON. With no cache entry, Gson
                    // returns null, and the exception that follows is swallowed, so the tap does
                    // nothing; the same happens for any missing level in the parsed tree.
                    String base_data = DataCacheMaker.get(context, "base_data");
                    BaseDateInfo baseDateInfo = gson.fromJson(base_data, BaseDateInfo.class);
                    String url = baseDateInfo.getData().getConfig().getGuide_member_url();
                    ActivityUtil.getInstance().onNext(context, WXWebActivity2.class, "url", url);
                } catch (Exception e) {
                }
                break;
            case R.id.niv_feedback://意见反馈
                Intent intent = new Intent(context, CarIntroActivity.class);
                // Feedback opens without login. It gets empty phone and vipno until a member
                // response has arrived, and again after logout.
                if (userInfo == null) {
                    intent.putExtra("vipno", "");
                    intent.putExtra("phone", "");
                } else {
                    intent.putExtra("phone", userInfo.getData().getPhone());
                    intent.putExtra("vipno", userInfo.getData().getVipno());
                }
                intent.putExtra("mode", 2);
                startActivity(intent);
                break;
            case R.id.niv_partner://合作入驻
                try {
                    // Same lookup as the manual entry, reading the partner entry URL instead, and
                    // failing silently in the same way.
                    String base_data = DataCacheMaker.get(context, "base_data");
                    BaseDateInfo baseDateInfo = gson.fromJson(base_data, BaseDateInfo.class);
                    String url = baseDateInfo.getData().getConfig().getPartner_entry();
                    ActivityUtil.getInstance().onNext(context, WXWebActivity2.class, "url", url);
                } catch (Exception e) {
                }
                break;
            // The dialog is dismissed and cleared before sharing; this case selects the timeline
            // scene and the next one the chat scene, and both then call appShare.
            case R.id.line_wechat_line: {
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
                isTimeLineCb = true;
                appShare();
            }
            break;
            case R.id.line_wechat_chat: {
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
                isTimeLineCb = false;
                appShare();
            }
            break;
        }
    }

    @Override
    public void onSuccess(String tag, Object data) {
        Context context = getContext();
        if (context == null) return;
        // The cast matches the UserInfo class passed to doPost in initData. Everything after it
        // runs in one try, so an exception, such as one from a null data object, stops the
        // remaining screen updates and preference writes without any message.
        userInfo = (UserInfo) data;
        try {
            // For example, 150 unread shows "99+", 7 shows "7", and 0 hides the badge while it
            // still keeps its space (INVISIBLE, not GONE).
            if (userInfo.getData().getMsg_cnt() > 99) {//未读消息数量
                txtPersonalMsgCnt.setVisibility(View.VISIBLE);
                txtPersonalMsgCnt.setText("99+");
            } else if (userInfo.getData().getMsg_cnt() != 0) {
                txtPersonalMsgCnt.setVisibility(View.VISIBLE);
                txtPersonalMsgCnt.setText(String.valueOf(userInfo.getData().getMsg_cnt()));
            } else {
                txtPersonalMsgCnt.setVisibility(View.INVISIBLE);
            }
            loginName = userInfo.getData().getNickname();//会员姓名
            // A nickname that passes the phone check is shown in phone format, and an empty or
            // null nickname falls back to the formatted phone.
            if (loginName != null && !loginName.isEmpty()) {
                if (StringFormat.validatePhoneNumber(loginName)) {//是否为手机号码
                    textName.setText(StringFormat.getPhoneFormat(loginName));
                } else {
                    textName.setText(loginName);
                }
            } else {
                textName.setText(StringFormat.getPhoneFormat(userInfo.getData().getPhone()));
            }


            //会员图像
            if (!TextUtils.isEmpty(userInfo.getData().getPhoto())) {
                // The stored photo is a path joined to Constant.URL_IMAGE, and a failed load shows
                // the default avatar; with no photo, the default is loaded through Glide as well.
                Glide.with(context)
                        .load(Constant.URL_IMAGE + userInfo.getData().getPhoto())
                        .error(R.drawable.avatar)
                        .into(imageHead);
            } else {
                Glide.with(context)
                        .load(R.drawable.avatar)
                        .into(imageHead);
            }

            // These fields keep the latest server values, and viplevel drives the VIP entry in
            // onClick.
            viplevel = userInfo.getData().getViplevel();
            viplevelnm = userInfo.getData().getViplevelnm();
            viplimobal = userInfo.getData().getViplimobal();
            totalcoupons = userInfo.getData().getTotalcoupons();

            txtPrePayCardNum.setText(StringUtil.nullToZero(viplimobal));
            txtDiscountCouponNum.setText(StringUtil.nullToZero(totalcoupons));
            // The total point string is parsed as a double and printed with no decimals, so
            // "1234.6" shows as "1235". A null or non-numeric value shows "0".
            try {
                txtCreditsNum.setText(String.format(Locale.CHINA, "%.0f", Double.valueOf(userInfo.getData().getTotalpoint())));
            } catch (Exception e) {
                txtCreditsNum.setText("0");
            }

            // The whole reply is stored as JSON, then each field under its own key. gotoActivityKf
            // reads "usermembername", "userphone" and "userPhoto" back from here, so renaming
            // those keys changes what the chat receives.
            SharedPreferencesUtils.saveString(context, "userInfo", "serAllInfo", CommonUtil.toJsonString(gson, data));
            SharedPreferencesUtils.saveString(context, "userInfo", "userPhoto", userInfo.getData().getPhoto());
            SharedPreferencesUtils.saveString(context, "userInfo", "userphone", userInfo.getData().getPhone());
            SharedPreferencesUtils.saveString(context, "userInfo", "userVipno", userInfo.getData().getVipno());
            SharedPreferencesUtils.saveString(context, "userInfo", "useridno", userInfo.getData().getIdno());
            SharedPreferencesUtils.saveString(context, "userInfo", "useridfront", userInfo.getData().getIdfront());
            SharedPreferencesUtils.saveString(context, "userInfo", "useridback", userInfo.getData().getIdback());
            SharedPreferencesUtils.saveString(context, "userInfo", "useridvalidto", userInfo.getData().getIdvalidto());
            SharedPreferencesUtils.saveString(context, "userInfo", "userdriverlicenseno", userInfo.getData().getDriverlicenseno());
            SharedPreferencesUtils.saveString(context, "userInfo", "userdriverlicense1", userInfo.getData().getDriverlicense1());
            SharedPreferencesUtils.saveString(context, "userInfo", "userdriverlicense2", userInfo.getData().getDriverlicense2());
            SharedPreferencesUtils.saveString(context, "userInfo", "userlicensevalidto", userInfo.getData().getLicensevalidto());
            SharedPreferencesUtils.saveString(context, "userInfo", "userhomeaddress", userInfo.getData().getHomeaddress());
            SharedPreferencesUtils.saveString(context, "userInfo", "userestatetype", userInfo.getData().getEstatetype());
            // The only int value written; the other keys hold strings.
            SharedPreferencesUtils.saveInt(context, "userInfo", "useridstatus", userInfo.getData().getIdstatus());
            SharedPreferencesUtils.saveString(context, "userInfo", "userupdatetime", userInfo.getData().getUpdatetime());
            SharedPreferencesUtils.saveString(context, "userInfo", "usermembername", userInfo.getData().getMembername());
            SharedPreferencesUtils.saveString(context, "userInfo", "creditStatus", userInfo.getData().getCreditstatus());
        } catch (Exception e) {
        }
    }

    @Override
    public void showMsg(String tag, int errCode, String msg) {
        // Error code 5 with a message sends the user to login and marks the page for reload; other
        // errors show the message, and an empty message shows only the code, so code 5 with no
        // text shows the toast "5" and does not open login.
        if (!TextUtils.isEmpty(msg)) {
            if (errCode == 5) {
                isReset = true;
                ActivityUtil.getInstance().onNext(getContext(), LoginVerActivity.class);
            } else {
                ToastUtil.showToast(msg);
            }
        } else {
            ToastUtil.showToast(String.valueOf(errCode));
        }
    }

    private class KfUnReadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Matches the action the receiver was registered for; the event arrives but is not
            // acted on.
            if ("com.m7.imkf.INTERNAL.KEFU_NEW_MSG".equals(intent.getAction())) {
                //新消息事件，暂不处理
            }
        }
    }

    //分享
    private void showDialog() {
        if (dialog != null) {
            dialog = null;
        }
        // A shared judge dialog layout is reused: its title and button row are hidden, its share
        // row is shown, and all four clickable rows report back to onClick.
        dialog = new Dialog(getContext(), R.style.AnimationPreview);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_common_dialog_judge, null);
        TextView txtTitle = view.findViewById(R.id.text_dialog_title);
        txtTitle.setVisibility(View.GONE);
        view.findViewById(R.id.text_dialog_define_go).setOnClickListener(this);
        view.findViewById(R.id.text_dialog_cancel).setOnClickListener(this);
        view.findViewById(R.id.line_wechat_chat).setOnClickListener(this);
        view.findViewById(R.id.line_wechat_line).setOnClickListener(this);
        view.findViewById(R.id.line_btn).setVisibility(View.GONE);
        view.findViewById(R.id.line_share).setVisibility(View.VISIBLE);

        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // 居中显示
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wl = window.getAttributes();
        Point point = new Point();
        getActivity().getWindowManager().getDefaultDisplay().getSize(point);
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The width is four fifths of the screen width, divided first in integer math: a
        // 1080-pixel screen gives 1080 / 5 = 216, times 4 = 864.
        wl.width = point.x / 5 * 4;

        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // The listener clears the field on any dismissal, including a touch outside, so the WeChat
        // choice cases find it null.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        });
    }

    private void appShare() {
        // The API object is created and registered on every share; without WeChat installed, a
        // toast is shown and nothing is sent.
        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        if (!api.isWXAppInstalled()) {
            ToastUtil.showToast("未安装微信");
            return;
        }
        WXWebpageObject object = new WXWebpageObject();
        // The shared item is a fixed web page link with a fixed title and an empty description.
        object.webpageUrl = "http://sj.qq.com/myapp/detail.htm?apkName=com.elvevex.tonghui";
        WXMediaMessage mediaMessage = new WXMediaMessage(object);
        mediaMessage.title = "分享给你一个超好用的软件";
        mediaMessage.description = "";
        // The thumbnail is the ic_launcher_ycwy_2 mipmap, encoded to PNG bytes by getWXThumb.
        mediaMessage.thumbData = getWXThumb(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_ycwy_2)).toByteArray();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.scene = isTimeLineCb ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        req.message = mediaMessage;
        // The current time in milliseconds tags the request so that its response can be matched to
        // it.
        req.transaction = String.valueOf(System.currentTimeMillis());
        api.sendReq(req);
    }

    //微信分享图片大小
    public static final int IMAGE_LENGTH_LIMIT = 6 * 1024 * 1024;

    private static ByteArrayOutputStream getWXThumb(final Bitmap ori) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // The size is width times height times 4 bytes for ARGB_8888, compared with
        // IMAGE_LENGTH_LIMIT, which is 6 × 1024 × 1024 = 6,291,456 bytes.
        int bytes = Util.getBitmapByteSize(ori.getWidth(), ori.getHeight(), Bitmap.Config.ARGB_8888);
        // Above the limit, quality shrinks in proportion, otherwise it is 90, and never below 75:
        // a 2000 × 1000 bitmap is 8,000,000 bytes, so 6,291,456 / 8,000,000 × 100 = 78.6,
        // truncated to 78.
        int quality = bytes > IMAGE_LENGTH_LIMIT ? (int) (((float) IMAGE_LENGTH_LIMIT / (float) bytes) * 100f) : 90;
        if (quality < 75) quality = 75;
        ori.compress(Bitmap.CompressFormat.PNG, quality, outputStream);
        // The stream is emptied after the first pass, so the returned bytes come only from the
        // second compress at quality 85.
        outputStream.reset();
        ori.compress(Bitmap.CompressFormat.PNG, 85, outputStream);
        return outputStream;
    }

    private void gotoActivityKf() {
        Activity activity = getActivity();
        // No chat starts when the fragment has no activity or the activity is closing.
        if (activity == null || activity.isFinishing()) return;

        String memberId = SharedPreferencesUtils.getString(activity, "userInfo", "memberId", "");
        // A missing memberId gets a fresh random UUID on each call, so a guest becomes a different
        // chat user each time.
        String userId = "".equals(memberId) ? UUID.randomUUID().toString() : memberId;

        String uName = SharedPreferencesUtils.getString(activity, "userInfo", "usermembername", "");
        // The name falls back from member name to stored phone, and to "访客" when neither is
        // stored.
        String userName = "".equals(uName) ? SharedPreferencesUtils.getString(activity, "userInfo", "userphone", "访客") : uName;

        String userPhoto = SharedPreferencesUtils.getString(activity, "userInfo", "userPhoto", "");
        // An empty stored photo stays empty; otherwise it becomes a full URL with the same prefix
        // onSuccess uses for the avatar.
        String userAvatar = "".equals(userPhoto) ? userPhoto : Constant.URL_IMAGE + userPhoto;

        KfStartHelper kfStartHelper = new KfStartHelper(activity);
        // The photo path is set through a static setter before initSdkChat starts the session with
        // the name and id.
        KfStartHelper.setUserPhotoPath(userAvatar);
        kfStartHelper.initSdkChat("YOUR_KF_ACCESS_ID", userName, userId);
    }
}
