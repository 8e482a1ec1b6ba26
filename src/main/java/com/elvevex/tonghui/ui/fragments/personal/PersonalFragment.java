/*
 * Personal center screen that shows the logged-in member's name, avatar, unread message count and
 * credit amount, and routes taps to account, refund, coupon, settings, membership and sharing
 * screens. initDate reads the login flag from the "userInfo" preferences and either fills a
 * logged-out view or posts a member request through AppPresenter. The reply arrives in onSuccess,
 * which updates the views, mirrors member fields back into preferences and keeps userInfo for
 * later taps. Many handlers set isReset before leaving for another screen, and onResume then calls
 * initDate once so the data reloads on return. Showing the fragment again after it was hidden also
 * reloads. The invite row opens a dialog whose two entries send a webpage message through the
 * WeChat SDK.
 */
package com.elvevex.tonghui.ui.fragments.personal;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.google.gson.Gson;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFragment;
import com.elvevex.tonghui.config.Constant;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.db.DataCacheMaker;
import com.elvevex.tonghui.model.entity.BaseDateInfo;
import com.elvevex.tonghui.model.entity.UserInfo;
import com.elvevex.tonghui.presenter.AppPresenter;
import com.elvevex.tonghui.ui.activitys.WXWebActivity2;
import com.elvevex.tonghui.ui.activitys.bill.RefundActivity;
import com.elvevex.tonghui.ui.activitys.garage.GarageListActivity;
import com.elvevex.tonghui.ui.activitys.login_register.LoginVerActivity;
import com.elvevex.tonghui.ui.activitys.nobleDrive.member.MemberActivity;
import com.elvevex.tonghui.ui.activitys.personal.CouponListActivity;
import com.elvevex.tonghui.ui.activitys.personal.SettingSystemActivity;
import com.elvevex.tonghui.ui.activitys.personal_setting.CarIntroActivity;
import com.elvevex.tonghui.ui.activitys.personal_setting.SettingActivity;
import com.elvevex.tonghui.ui.activitys.testDrive.LimitActivity;
import com.elvevex.tonghui.ui.activitys.testDrive.TeMessageActivity;
import com.elvevex.tonghui.ui.activitys.testDrive.TradingRecordActivity;
import com.elvevex.tonghui.ui.view.AppView;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.LogUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.StatusBarUtils;
import com.elvevex.tonghui.utils.StringFormat;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.utils.httpUtils.BaseModel;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.util.Map;

/**
 * 个人中心
 */
public class PersonalFragment extends BaseFragment implements View.OnClickListener, AppView {

    public static final String TAG = PersonalFragment.class.getSimpleName();//注册打印日志的Tag
    @BindView(R.id.rela_per_message)
    RelativeLayout relaPerMessage;
    @BindView(R.id.rela_inform)
    RelativeLayout relaInform;
    @BindView(R.id.rela_test_dr_coup)
    RelativeLayout relaTestDrCoup;
    @BindView(R.id.rela_setting)
    RelativeLayout relaSetting;
    @BindView(R.id.rela_service_center)
    RelativeLayout relaServiceCenter;
    @BindView(R.id.rela_invite_friends)
    RelativeLayout relaInviteFriends;
    @BindView(R.id.rela_feedback)
    RelativeLayout relaFeedback;
    @BindView(R.id.rela_service)
    RelativeLayout relaService;
    @BindView(R.id.rela_about)
    RelativeLayout relaAbout;
    @BindView(R.id.rela_zun_member)
    RelativeLayout relaZunMember;
    @BindView(R.id.image_head)
    CircleImageView imageHead;
    @BindView(R.id.text_name)
    TextView textName;
    @BindView(R.id.btn_into_login)
    Button btnIntoLogin;
    @BindView(R.id.rela_garage)
    RelativeLayout relaGarage;
    @BindView(R.id.line_no_login)
    LinearLayout lineNoLogin;
    @BindView(R.id.text_message_count)
    TextView textMessageCount;
    @BindView(R.id.line_into_all_return)
    LinearLayout lineIntoAllReturn;
    @BindView(R.id.line_into_seven_return)
    LinearLayout lineIntoSevenReturn;
    @BindView(R.id.line_into_charge_record)
    LinearLayout lineIntoChargeRecord;
    @BindView(R.id.rela_into_account)
    RelativeLayout relaIntoAccount;
    @BindView(R.id.text_service)
    TextView textService;
    @BindView(R.id.text_about)
    TextView textAbout;
    @BindView(R.id.text_look_help)
    TextView textLookHelp;
    @BindView(R.id.tv_credit_amount)
    TextView tvCreditAmount;
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    /**
     * Refreshed on every initDate call; onClick uses it to decide between opening a feature and
     * opening the login screen.
     */
    private boolean isLogin = false;//是否有用户登录
    /**
     * Set before navigating away so the next onResume reloads exactly once and then clears it.
     */
    private boolean isReset = false;//是否需要刷新
    /**
     * Stays null until the first member request succeeds, and is cleared on logout.
     */
    private UserInfo userInfo = null;
    /**
     * Created in initView with this fragment as the AppView, so responses come back to onSuccess
     * and errors to showMsg.
     */
    private AppPresenter presenter;
    /**
     * Text shown in tvCreditAmount, prefixed with "¥" whenever initDate or onSuccess assigns it.
     */
    private String creditamount = "0.00";
    private String loginName = "";
    /**
     * The invite dialog; set to null on dismissal, so each invite tap builds a fresh one.
     */
    private Dialog dialog;
    /**
     * Root view kept from initView so initDate can find the stub container on later reloads.
     */
    private View view;
    /**
     * Badge looked up in the host activity's views, not this fragment's layout, so it can be null;
     * initDate checks for that.
     */
    private ImageView image_bottom_me_mess;

    @Override
    protected int getLayoutId() {
        // The status bar color is set while the layout id is requested; onHiddenChanged sets it
        // again when the fragment reappears.
        StatusBarUtils.setStatusBarColor(getActivity(), R.color.white_color);
        return R.layout.fragment_personal;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Membership values copied from the member reply in onSuccess and passed as extras to
     * MemberActivity; they stay empty until a reply arrives.
     */
    private String viplevel = "";
    private String viplevelnm = "";
    private String viplimobal = "";
    private String viplimocoupons = "";

    @Override
    protected void initView(View view) {
        this.view = view;
        // The presenter must exist before initDate runs, because initDate posts the member request
        // when logged in.
        presenter = new AppPresenter(getActivity(), this);
        // Found through the activity, so this returns null if the host layout has no such view.
        image_bottom_me_mess = (ImageView) getActivity().findViewById(R.id.image_bottom_me_mess);
        initDate();
        // Each registered row is handled by the switch in onClick.
        relaIntoAccount.setOnClickListener(this);
        lineIntoAllReturn.setOnClickListener(this);
        lineIntoChargeRecord.setOnClickListener(this);
        lineIntoSevenReturn.setOnClickListener(this);
        relaPerMessage.setOnClickListener(this);
        relaInform.setOnClickListener(this);
        relaTestDrCoup.setOnClickListener(this);
        relaSetting.setOnClickListener(this);
        relaServiceCenter.setOnClickListener(this);
        relaInviteFriends.setOnClickListener(this);
        relaFeedback.setOnClickListener(this);
        relaZunMember.setOnClickListener(this);
        relaGarage.setOnClickListener(this);
    }

    private void initDate() {
        // Defaults to false, so a missing preference leads to the logged-out view.
        isLogin = SharedPreferencesUtils.getBoolean(getActivity(), "userInfo", "isLogin", false);
        if (isLogin) {
            view.findViewById(R.id.viewStub_common_personal).setVisibility(View.VISIBLE);
            lineNoLogin.setVisibility(View.GONE);
            // Base request parameters plus the stored member id; if no id was stored, an empty
            // string is sent.
            Map<String, String> parameters = RequestParams.getRequestParams(getContext());
            parameters.put("memberid", SharedPreferencesUtils.getString(getContext(), "userInfo", "memberId", ""));
            // The post is asynchronous: member data arrives later in onSuccess, or an error in
            // showMsg, so this branch only switches visibility.
            presenter.doPost(parameters, "service/base/api/m.member.get.php");
            LogUtil.e("1111111", "service/base/api/m.member.get.php");
        } else {
            // Logged out: reset the avatar and drop userInfo so the coupon and feedback taps take
            // their empty paths. Then hide both unread markers and show a zero credit amount.
            imageHead.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.avatar));
            lineNoLogin.setVisibility(View.GONE);
            userInfo = null;
            textMessageCount.setVisibility(View.GONE);
            if (image_bottom_me_mess != null) {
                image_bottom_me_mess.setVisibility(View.GONE);
            }
            creditamount = "¥0.00";
            view.findViewById(R.id.viewStub_common_personal).setVisibility(View.VISIBLE);
            textName.setText("未登录");
            tvCreditAmount.setText(creditamount);
        }
    }

    @Override
    public void onClick(View view) {
        // Rows that need an account share one pattern: when logged in, the feature opens;
        // otherwise the login screen opens with isReset set, so the page reloads on return.
        switch (view.getId()) {//点击事件集合
            case R.id.line_into_all_return://立即退款
                if (isLogin) {
                    // mode 2 is passed for this row and mode 1 for the seven-day row below; both
                    // open the same refund activity.
                    ActivityUtil.getInstance().onNext(getContext(), RefundActivity.class, "mode", 2);
                } else {
                    isReset = true;
                    ActivityUtil.getInstance().onNext(getContext(), LoginVerActivity.class);
                }
                break;
            case R.id.line_into_charge_record://充值记录
                if (isLogin) {
                    ActivityUtil.getInstance().onNext(getContext(), TradingRecordActivity.class);
                } else {
                    isReset = true;
                    ActivityUtil.getInstance().onNext(getContext(), LoginVerActivity.class);
                }
                break;
            case R.id.line_into_seven_return://七日退款
                if (isLogin) {
                    ActivityUtil.getInstance().onNext(getContext(), RefundActivity.class, "mode", 1);
                } else {
                    isReset = true;
                    ActivityUtil.getInstance().onNext(getContext(), LoginVerActivity.class);
                }
                break;
            case R.id.rela_into_account: {
                if (isLogin) {
                    ActivityUtil.getInstance().onNext(getContext(), LimitActivity.class);
                } else {
                    isReset = true;
                    ActivityUtil.getInstance().onNext(getContext(), LoginVerActivity.class);
                }
                break;
            }
            // Here isReset is set before the login check, so the page also reloads after returning
            // from the logged-in screen, not just from login.
            case R.id.rela_per_message: {//切换账户 包含个人信息 车辆信息
                isReset = true;
                if (isLogin) {
                    ActivityUtil.getInstance().onNext(getContext(), SettingActivity.class);
                } else {
                    ActivityUtil.getInstance().onNext(getContext(), LoginVerActivity.class);
                }
            }
            break;
            case R.id.rela_inform: {//通知消息首页
                isReset = true;
                if (isLogin) {
                    ActivityUtil.getInstance().onNext(getContext(), TeMessageActivity.class);
                } else {
                    ActivityUtil.getInstance().onNext(getContext(), LoginVerActivity.class);
                }
            }
            break;
            case R.id.rela_test_dr_coup: {//点击自选我的优惠券带身份验证
                isReset = true;
                if (isLogin) {
                    // userInfo stays null until a member reply has arrived, so this tap starts a
                    // reload instead of opening anything; a later tap then works.
                    if (userInfo == null) {
                        initDate();
                    } else if (userInfo.getData().getIdstatus() == 0) {
                        ToastUtil.showToast("请完成身份认证");
                    } else {
                        ActivityUtil.getInstance().onNext(getContext(), CouponListActivity.class, "coupon", "4");
                    }
                } else {
                    ActivityUtil.getInstance().onNext(getContext(), LoginVerActivity.class);
                }
            }
            break;
            case R.id.rela_setting: {//系统设置
                isReset = true;
                if (isLogin) {
                    ActivityUtil.getInstance().onNext(getContext(), SettingSystemActivity.class);
                } else {
                    ActivityUtil.getInstance().onNext(getContext(), LoginVerActivity.class);
                }
            }
            break;
            case R.id.rela_service_center: {//客服中心
                Gson gson = new Gson();
                try {
                    // Reads the cached base_data JSON. If the cache is absent or any nested field
                    // is null, the exception is swallowed and nothing opens.
                    BaseDateInfo baseDateInfo = gson.fromJson(DataCacheMaker.get(getContext(), "base_data"), BaseDateInfo.class);
                    String member_url = baseDateInfo.getData().getConfig().getGuide_member_url();
                    ActivityUtil.getInstance().onNext(getContext(), WXWebActivity2.class, "url", member_url);
                } catch (Exception e) {

                }
            }
            break;
            case R.id.rela_invite_friends: {//邀请好友弹窗
                showDialog();
            }
            break;
            case R.id.rela_feedback: {//发送反馈
                // Opens without a login check; when no member has loaded, empty phone and vip
                // number extras are sent, and mode is always 2.
                Intent intent = new Intent(getContext(), CarIntroActivity.class);
                if (userInfo == null) {
                    intent.putExtra("vipno", "");
                    intent.putExtra("phone", "");
                } else {
                    intent.putExtra("phone", userInfo.getData().getPhone());
                    intent.putExtra("vipno", userInfo.getData().getVipno());
                }
                intent.putExtra("mode", 2);
                startActivity(intent);
            }
            break;
            case R.id.rela_zun_member: {//尊享会员
                isReset = true;
                if (isLogin) {
                    // The four vip values come from the last onSuccess and stay empty strings if
                    // none has arrived yet.
                    Intent intent = new Intent(getContext(), MemberActivity.class);
                    intent.putExtra("viplevel", viplevel);
                    intent.putExtra("viplevelnm", viplevelnm);
                    intent.putExtra("viplimobal", viplimobal);
                    intent.putExtra("viplimocoupons", viplimocoupons);
                    startActivity(intent);
                } else {
                    ActivityUtil.getInstance().onNext(getContext(), LoginVerActivity.class);
                }
                break;
            }
            case R.id.rela_garage: {//车库
                // Opens without a login check and without setting isReset.
                ActivityUtil.getInstance().onNext(getContext(), GarageListActivity.class);
            }
            break;
            // Share entries inside the invite dialog: close the dialog first, then choose the
            // target, chat session here and timeline below, before calling appShare.
            case R.id.line_wechat_chat: {
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
                isTimeLineCb = false;
                appShare();
            }
            break;
            case R.id.line_wechat_line: {
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
                isTimeLineCb = true;
                appShare();
            }
            break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag before reloading keeps later resumes from posting again until another
        // navigation sets it.
        if (isReset) {
            isReset = false;
            initDate();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible always reloads, whatever isReset holds.
        if (!hidden) {
            StatusBarUtils.setStatusBarColor(getActivity(), R.color.white_color);
            initDate();
        }
    }

    public static PersonalFragment newInstance() {
        return new PersonalFragment();
    }

    @Override
    public void onSuccess(BaseModel obj) {
        CommonUtil commonUtil = new CommonUtil();
        Gson gson = new Gson();
        // The response object is turned into a JSON string and parsed as UserInfo; the same
        // conversion is cached under serAllInfo below.
        String str = commonUtil.getObjectStr(gson, obj);
        userInfo = gson.fromJson(str, UserInfo.class);
        //进来判断是否可以查看消息
        if (!TextUtils.isEmpty(String.valueOf(userInfo.getData().getMsg_cnt()))) {
            // A nonzero count shows both the in-page text and the host badge, e.g. 3 becomes
            // "3条未读消息"; zero hides both.
            if ((userInfo.getData().getMsg_cnt()) != 0) {
                textMessageCount.setVisibility(View.VISIBLE);
                image_bottom_me_mess.setVisibility(View.VISIBLE);
                textMessageCount.setText(String.valueOf(userInfo.getData().getMsg_cnt()) + "条未读消息");
            } else {
                textMessageCount.setVisibility(View.GONE);
                image_bottom_me_mess.setVisibility(View.GONE);
            }
        } else {
            textMessageCount.setVisibility(View.GONE);
            image_bottom_me_mess.setVisibility(View.GONE);
        }
        viplevel = userInfo.getData().getViplevel();
        viplevelnm = userInfo.getData().getViplevelnm();
        viplimobal = userInfo.getData().getViplimobal();
        viplimocoupons = userInfo.getData().getViplimocoupons();
        // If formatting the credit amount throws, "¥0.00" is shown instead of keeping the previous
        // value.
        try {
            creditamount = "¥" + StringFormat.fmtMicrometer(userInfo.getData().getCreditamount());
        } catch (Exception e) {
            creditamount = "¥0.00";
        }
        tvCreditAmount.setText(creditamount);
        // Member fields are mirrored into the "userInfo" preferences under fixed keys; idstatus is
        // saved as an int and the rest as strings.
        SharedPreferencesUtils.saveString(getActivity(), "userInfo", "serAllInfo", commonUtil.getObjectStr(gson, obj));
        SharedPreferencesUtils.saveString(getActivity(), "userInfo", "userPhoto", userInfo.getData().getPhoto());
        SharedPreferencesUtils.saveString(getActivity(), "userInfo", "userphone", userInfo.getData().getPhone());
        SharedPreferencesUtils.saveString(getActivity(), "userInfo", "userVipno", userInfo.getData().getVipno());
        SharedPreferencesUtils.saveString(getActivity(), "userInfo", "useridno", userInfo.getData().getIdno());
        SharedPreferencesUtils.saveString(getActivity(), "userInfo", "useridfront", userInfo.getData().getIdfront());
        SharedPreferencesUtils.saveString(getActivity(), "userInfo", "useridback", userInfo.getData().getIdback());
        SharedPreferencesUtils.saveString(getActivity(), "userInfo", "useridvalidto", userInfo.getData().getIdvalidto());
        SharedPreferencesUtils.saveString(getActivity(), "userInfo", "userdriverlicenseno", userInfo.getData().getDriverlicenseno());
        SharedPreferencesUtils.saveString(getActivity(), "userInfo", "userdriverlicense1", userInfo.getData().getDriverlicense1());
        SharedPreferencesUtils.saveString(getActivity(), "userInfo", "userdriverlicense2", userInfo.getData().getDriverlicense2());
        SharedPreferencesUtils.saveString(getActivity(), "userInfo", "userlicensevalidto", userInfo.getData().getLicensevalidto());
        SharedPreferencesUtils.saveString(getActivity(), "userInfo", "userhomeaddress", userInfo.getData().getHomeaddress());
        SharedPreferencesUtils.saveString(getActivity(), "userInfo", "userestatetype", userInfo.getData().getEstatetype());
        SharedPreferencesUtils.saveInt(getActivity(), "userInfo", "useridstatus", userInfo.getData().getIdstatus());
        SharedPreferencesUtils.saveString(getActivity(), "userInfo", "userupdatetime", userInfo.getData().getUpdatetime());
        SharedPreferencesUtils.saveString(getActivity(), "userInfo", "usermembername", userInfo.getData().getMembername());
        SharedPreferencesUtils.saveString(getActivity(), "userInfo", "creditStatus", userInfo.getData().getCreditstatus());
        // Name choice: a non-empty nickname is shown as is, or in phone format when it validates
        // as a phone number. A null or empty nickname falls back to the formatted account phone.
        loginName = userInfo.getData().getNickname();
        if (loginName != null) {
            if (!loginName.isEmpty()) {
                //加一层手机号判断
                if (StringFormat.validatePhoneNumber(loginName)) {
                    textName.setText(StringFormat.getPhoneFormat(loginName));
                } else {
                    textName.setText(loginName);
                }
            } else {
                textName.setText(StringFormat.getPhoneFormat(userInfo.getData().getPhone()));
            }
        } else {
            textName.setText(StringFormat.getPhoneFormat(userInfo.getData().getPhone()));
        }
        // The photo is stored as a path and appended to Constant.URL_IMAGE. An empty path or a
        // failed load shows the default avatar.
        if (!TextUtils.isEmpty(userInfo.getData().getPhoto())) {
            Glide.with(getActivity())
                    .load(Constant.URL_IMAGE + userInfo.getData().getPhoto())
                    .error(R.drawable.avatar).into(imageHead);
        } else {
            Glide.with(getActivity())
                    .load(R.drawable.avatar)
                    .into(imageHead);
        }
    }

    @Override
    public void showMsg(int code, String msg) {
        // Code 5 with a message sends the user to login and flags a reload for the return. Other
        // codes show the message as a toast, and an empty message shows the bare code instead.
        if (!TextUtils.isEmpty(msg)) {
            if (code == 5) {
                isReset = true;
                ActivityUtil.getInstance().onNext(getContext(), LoginVerActivity.class);
            } else {
                ToastUtil.showToast(msg);
            }
        } else {
            ToastUtil.showToast(String.valueOf(code));
        }
    }

    private TextView text_dialog_title;

    /**
     * Builds the invite dialog from the shared judge layout: the title and button row are hidden
     * and the share row is shown. Clicks on its entries are routed back into onClick.
     */
    private void showDialog() {//分享弹窗页面
        if (dialog != null) {
            dialog = null;
        }
        dialog = new Dialog(getContext(), R.style.AnimationPreview);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_common_dialog_judge, null);
        text_dialog_title = (TextView) view.findViewById(R.id.text_dialog_title);
        text_dialog_title.setVisibility(View.GONE);
        view.findViewById(R.id.text_dialog_define_go).setOnClickListener(this);
        view.findViewById(R.id.text_dialog_cancel).setOnClickListener(this);
        view.findViewById(R.id.line_wechat_chat).setOnClickListener(this);
        view.findViewById(R.id.line_wechat_line).setOnClickListener(this);
        view.findViewById(R.id.line_btn).setVisibility(View.GONE);
        view.findViewById(R.id.line_share).setVisibility(View.VISIBLE);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Point outSize = new Point();
        getActivity().getWindowManager().getDefaultDisplay().getSize(outSize);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The width is four fifths of the display width, divided first: for 1080 px, 1080/5 is
        // 216, and times 4 gives 864.
        lp.width = (outSize.x / 5) * 4;
        dialog.setCanceledOnTouchOutside(true);//点击边缘消失
        dialog.show();
        // Any dismissal, including a touch outside, clears the field, so the next invite builds a
        // new dialog.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (PersonalFragment.this.dialog != null) {
                    PersonalFragment.this.dialog.dismiss();
                    PersonalFragment.this.dialog = null;
                }
            }
        });
    }

    /**
     * Set by the tapped share entry before appShare runs: true targets the timeline, false a
     * single chat session.
     */
    private boolean isTimeLineCb = true;

    private void appShare() {//分享
        // The API object is created and registered on every share. Without the WeChat app
        // installed, the user gets a toast and nothing is sent.
        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "WX_APP_ID_PLACEHOLDER", true);
        api.registerApp("WX_APP_ID_PLACEHOLDER");
        //判断是否安装微信客户端
        if (!api.isWXAppInstalled()) {
            ToastUtil.showToast("未安装微信");
            return;
        }
        //初始化一个WXWebpageObject对象，填写URL
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "http://sj.qq.com/myapp/detail.htm?apkName=com.elvevex.tonghui";

        //用WXWebpageObject对象初始化一个WXMediaMessage对象，填写标题、描述
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = "分享给你一个超好用的软件";
        msg.description = "";

        // The launcher icon is decoded and re-encoded through getWXThumb to fill the message
        // thumbnail bytes.
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_ycwy);
        msg.thumbData = getWXThumb(thumb).toByteArray();

        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // isTimeLineCb chooses the scene: timeline when true, chat session when false.
        req.scene = isTimeLineCb ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        //transaction字段用于唯一标识一个请求
        req.message = msg;
        // The current time in milliseconds serves as the transaction string, so shares started in
        // different milliseconds get different ids.
        req.transaction = String.valueOf(System.currentTimeMillis());

        //调用api接口，发送数据到微信
        api.sendReq(req);
    }

    /**
     * Byte threshold compared against the bitmap's computed size in getWXThumb.
     */
    public static final int IMAGE_LENGTH_LIMIT = 6291456;

    /**
     * Estimates the bitmap's size from its width, height and ARGB_8888, then derives a quality.
     * Above the threshold it is threshold/size*100, raised to at least 75; otherwise it is 90. For
     * example, a size twice the threshold gives 50, which is raised to 75.
     */
    private static ByteArrayOutputStream getWXThumb(Bitmap bitmap) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        int bitmapBytes = Util.getBitmapByteSize(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        int quality = bitmapBytes > IMAGE_LENGTH_LIMIT ? (int) (((float) IMAGE_LENGTH_LIMIT / bitmapBytes) * 100) : 90;
        if (quality < 75) {
            quality = 75;
        }
        bitmap.compress(Bitmap.CompressFormat.PNG, quality, os);
        // The stream is reset, so the returned bytes come only from the second PNG encoding at
        // quality 85.
        os.reset();
        bitmap.compress(Bitmap.CompressFormat.PNG, 85, os);

        return os;
    }
}
