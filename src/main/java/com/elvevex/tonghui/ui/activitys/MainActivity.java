/*
 * Hosts the app's bottom tab bar and swaps the tab fragments inside one container. The selected
 * tab is kept in lastPosition across recreation, and a launch "status" extra can override it. Tab
 * clicks reach onClick, which requires a stored login for the orders and customer-service tabs;
 * when logged out it opens the login screen and remembers the orders tab so onResume can switch to
 * it on return. switchToPosition is the single route for changing tabs: it recolors the bar, finds
 * or creates the fragment by tag, hides the previous one and shows the target. After a login, a
 * delayed check either asks the user to enable notifications or starts the MQTT service, and a
 * broadcast receiver badges new customer-service messages.
 */
package com.elvevex.tonghui.ui.activitys;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.config.Constant;
import com.elvevex.tonghui.event.MessageIsLogin;
import com.elvevex.tonghui.m7kf.KfStartHelper;
import com.elvevex.tonghui.service.TonbrightMqttService;
import com.elvevex.tonghui.ui.activitys.login_register.LoginVerActivity;
import com.elvevex.tonghui.ui.fragments.BaseMainFragment;
import com.elvevex.tonghui.ui.fragments.home.HomeFragment3;
import com.elvevex.tonghui.ui.fragments.order.BaseOrderFragment;
import com.elvevex.tonghui.ui.fragments.personal.PersonalFragment2;
import com.elvevex.tonghui.ui.fragments.rental.RentalFragment;
import com.elvevex.tonghui.utils.ActivityManager;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.ClickProxy;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.widget.CommomDialog;

import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Tab identifiers; each is also the suffix of the fragment tag "main_frag_" + id, so changing
     * a value changes which saved fragment is found after recreation. FRAGMENT_NONE (0) means no
     * tab and is the empty value of lastPosition and pendingPosition.
     */
    public static final int FRAGMENT_NONE = 0;
    public static final int FRAGMENT_HOME = 1;
    public static final int FRAGMENT_ORDERS = 2;
    public static final int FRAGMENT_ME = 3;
    public static final int FRAGMENT_RENTAL = 4;

    /**
     * Intent extra read by onRequestTabSwitch to pick the tab a HomeFragment3 asks for; when it is
     * missing, FRAGMENT_HOME is used.
     */
    public static final String EXTRA_TARGET_FRAGMENT = "target_fragment";

    /**
     * Bundle key under which onSaveInstanceState stores lastPosition and onCreate reads it back.
     */
    private static final String EXTRA_LAST_FRAGMENT = "last_fragment";

    @BindView(R.id.image_bottom_home)
    ImageView imageBottomHome;
    @BindView(R.id.text_bottom_home)
    TextView textBottomHome;
    @BindView(R.id.line_bottom_home)
    LinearLayout lineBottomHome;

    @BindView(R.id.image_bottom_rental)
    ImageView imageBottomRental;
    @BindView(R.id.text_bottom_rental)
    TextView textBottomRental;
    @BindView(R.id.line_bottom_rental)
    LinearLayout lineBottomRental;

    @BindView(R.id.image_bottom_car)
    ImageView imageBottomCar;
    @BindView(R.id.text_bottom_car)
    TextView textBottomCar;
    @BindView(R.id.line_bottom_car)
    LinearLayout lineBottomCar;

    @BindView(R.id.image_bottom_kf)
    ImageView imageBottomKf;
    @BindView(R.id.text_bottom_kf)
    TextView textBottomKf;
    @BindView(R.id.line_bottom_kf)
    LinearLayout lineBottomKf;

    /**
     * Badge on the customer-service tab; KfUnReadReceiver shows it, and onResume and opening the
     * chat hide it.
     */
    @BindView(R.id.image_bottom_kf_mess)
    ImageView imageBottomKfMess;

    @BindView(R.id.image_bottom_me)
    ImageView imageBottomMe;
    @BindView(R.id.text_bottom_me)
    TextView textBottomMe;
    @BindView(R.id.line_bottom_me)
    LinearLayout lineBottomMe;

    @BindView(R.id.image_bottom_me_mess)
    ImageView imageBottomMeMess;

    /**
     * Takes the home tab's place in the bar while HomeFragment3 asks for the quick-to-top button.
     */
    @BindView(R.id.img_goto_top)
    ImageView imgGotoTop;

    /**
     * Shared click listener for all five tab rows, built around this activity in onCreate.
     */
    private ClickProxy CLICK_PROXY;
    /**
     * Set before opening the login screen from a gated tab, so onResume knows the user is coming
     * back from that flow; the next resume clears it whatever the login outcome.
     */
    private boolean isReset = false;
    /**
     * Launch mode from the "status" intent extra, default 1: 5 opens the orders tab, 4 the rental
     * tab, and the value is also passed to BaseOrderFragment.newInstance.
     */
    private int status = 1;

    /**
     * Tab currently shown; it is saved in the bundle, decides which fragment the next switch
     * hides, and makes repeated non-forced switches return early.
     */
    private int lastPosition;
    /**
     * Tab to open after a successful login; only the orders tab sets it, and onResume resets it to
     * FRAGMENT_NONE once used.
     */
    private int pendingPosition;
    private KfUnReadReceiver kfUnReadReceiver;
    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * never exits.
     */
    private long mExitTime;
    /**
     * Posts the delayed notification check; onDestroy clears all its callbacks so a pending check
     * cannot run after the activity is gone.
     */
    private final Handler noticeHandler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().addActivity(this);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // activity_main also holds the older version's home (activity.MainActivity); only this part is shown here.
        findViewById(R.id.old_home_content).setVisibility(View.GONE);

        // A restored position is read first, but a status of 5 or 4 below overrides it; with no
        // saved state and any other status it stays FRAGMENT_NONE, and initView falls back to
        // home.
        if (savedInstanceState != null) {
            lastPosition = savedInstanceState.getInt(EXTRA_LAST_FRAGMENT, FRAGMENT_HOME);
        }

        status = getIntent().getIntExtra("status", 1);
        if (status == 5) {
            lastPosition = FRAGMENT_ORDERS;
        } else if (status == 4) {
            lastPosition = FRAGMENT_RENTAL;
        }

        CLICK_PROXY = new ClickProxy(this);
        IntentFilter intentFilter = new IntentFilter("com.m7.imkf.INTERNAL.KEFU_NEW_MSG");
        kfUnReadReceiver = new KfUnReadReceiver();
        // Registered for the activity's lifetime and unregistered in onDestroy; the filter limits
        // deliveries to the customer-service new-message action.
        registerReceiver(kfUnReadReceiver, intentFilter);
        // Needed for userEventBus to receive MessageIsLogin events; the unregister in onDestroy
        // matches it.
        EventBus.getDefault().register(this);
        // Runs last because it switches tabs using lastPosition and CLICK_PROXY, which must
        // already be set.
        initView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(EXTRA_LAST_FRAGMENT, lastPosition);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The badge is hidden on every resume, not only after a visit to the chat.
        imageBottomKfMess.setVisibility(View.GONE);
        if (isReset) {
            isReset = false;
            // The remembered tab opens only when a login actually happened. Example: tap orders
            // while logged out, log in, come back, and switchToPosition(FRAGMENT_ORDERS) runs
            // here. The customer-service tab sets no pending tab, so returning from it only clears
            // isReset.
            if (SharedPreferencesUtils.getBoolean(this, "userInfo", "isLogin", false)) {
                if (pendingPosition != FRAGMENT_NONE) {
                    switchToPosition(pendingPosition);
                    pendingPosition = FRAGMENT_NONE;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        noticeHandler.removeCallbacksAndMessages(null);
        if (kfUnReadReceiver != null) unregisterReceiver(kfUnReadReceiver);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Runs both for newly attached fragments and for those the fragment manager restores, so
        // the home fragment's callbacks are wired again after recreation without keeping a
        // reference here.
        if (fragment instanceof HomeFragment3) {
            HomeFragment3 homeFragment = (HomeFragment3) fragment;
            homeFragment.setOnRequestTabSwitchListener(this::onRequestTabSwitch);
            homeFragment.setOnRequestTabFunctionListener(this::shouldShowQuickTopButton);
        }
    }

    private void initView() {
        lineBottomHome.setOnClickListener(CLICK_PROXY);
        lineBottomRental.setOnClickListener(CLICK_PROXY);
        lineBottomCar.setOnClickListener(CLICK_PROXY);
        lineBottomKf.setOnClickListener(CLICK_PROXY);
        lineBottomMe.setOnClickListener(CLICK_PROXY);
        // force is true because lastPosition may already equal the target, whether restored or set
        // from status; a non-forced call would return early, leaving the bar unhighlighted and the
        // fragment not shown.
        if (lastPosition != FRAGMENT_NONE) {
            switchToPosition(lastPosition, true, null);
        } else {
            switchToPosition(FRAGMENT_HOME, true, null);
        }

        // Without a stored login, the MQTT setup waits for a MessageIsLogin event instead.
        boolean isLogin = SharedPreferencesUtils.getBoolean(getApplicationContext(), "userInfo", "isLogin", false);
        if (isLogin) {
            initMqttService();
        }
    }

    /**************************开启监听服务********************************/
    private void initMqttService() {
        // The check runs 2000 ms later on the main thread.
        noticeHandler.postDelayed(() -> checkNotice(), 2000);
    }

    private void checkNotice() {
        //android is notification enabled
        boolean isOpened = NotificationManagerCompat.from(getApplicationContext()).areNotificationsEnabled();
        // When notifications are off the service is not started at all; the user only gets the
        // dialog, and confirming opens the system settings page.
        if (!isOpened) {
            CommomDialog dialog = new CommomDialog(MainActivity.this, R.style.dialog, "Android8.0 系统 需要前往系统设置打开车要试的通知权限", "不去设置", "开启权限", new CommomDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        dialog.dismiss();
                        goToNotificationSetting(MainActivity.this);
                    } else {
                        Toast.makeText(getApplicationContext(), "Android8.0 通知权限未设置开启 \uD83D\uDE2D ", Toast.LENGTH_LONG).show();
                    }
                }
            });
            dialog.setTitle("提示信息").show();
        } else {
            // Each check that finds notifications enabled starts the service and registers a new
            // MyReceiver for the "com.tonghui.mqtt" action on the application context, replacing
            // the receiver field.
            startService(new Intent(getApplicationContext(), TonbrightMqttService.class));
            IntentFilter myIntentFilter = new IntentFilter();
            myIntentFilter.addAction("com.tonghui.mqtt");
            //注册广播
            receiver = new MyReceiver();
            getApplicationContext().registerReceiver(receiver, myIntentFilter);
        }
    }

    private MyReceiver receiver;

    private void goToNotificationSetting(Context context) {
        Intent intent = new Intent();
        // Picks the settings screen by API level. Level 26 and up uses the official
        // app-notification action with EXTRA_APP_PACKAGE. Levels 21 to 25 use the same action
        // string with "app_package" and "app_uid" extras. Older versions open the app's details
        // page from a package: URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);

            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");

            intent.putExtra("app_package", context.getPackageName());
            intent.putExtra("app_uid", context.getApplicationInfo().uid);
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        // NEW_TASK lets the start work from any Context passed in, not only an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**************************开启监听服务 end********************************/

    //定义广播接受器
    public static class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Unregisters itself through the context it is handed as soon as the first matching
            // broadcast arrives; the broadcast's content is not read.
            context.unregisterReceiver(this);
        }
    }


    //客服未读消息广播监听
    private class KfUnReadReceiver extends BroadcastReceiver {
        /**
         * Non-static so it can reach this activity's badge view.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is checked again even though the filter already restricts it; any other
            // action leaves the badge as it is.
            if (!"com.m7.imkf.INTERNAL.KEFU_NEW_MSG".equals(intent.getAction())) {
                return;
            }
            imageBottomKfMess.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onClick(View v) {
        // Login state is read fresh from the "userInfo" preferences on each click, so a login done
        // elsewhere applies at the next tap.
        boolean isLogin = SharedPreferencesUtils.getBoolean(getApplicationContext(), "userInfo", "isLogin", false);
        switch (v.getId()) {
            case R.id.line_bottom_home:
                switchToPosition(FRAGMENT_HOME);
                break;
            case R.id.line_bottom_rental:
                switchToPosition(FRAGMENT_RENTAL);
                break;
            case R.id.line_bottom_car:
                // Orders need a login. Otherwise the tab is remembered in pendingPosition, and the
                // bar stays on the current tab until onResume switches after login.
                if (isLogin) {
                    switchToPosition(FRAGMENT_ORDERS);
                } else {
                    isReset = true;
                    pendingPosition = FRAGMENT_ORDERS;
                    ActivityUtil.getInstance().onNext(this, LoginVerActivity.class);
                }
                break;
            case R.id.line_bottom_kf:
                if (!isLogin) {
                    // No pending tab is set here, so after logging in the user must tap the
                    // customer-service tab again.
                    isReset = true;
                    ActivityUtil.getInstance().onNext(this, LoginVerActivity.class);
                } else {
                    String memberId = SharedPreferencesUtils.getString(this, "userInfo", "memberId", "");
                    // An empty stored member id is replaced by a new random UUID, so each such tap
                    // gives the chat a different id.
                    if ("".equals(memberId)) {
                        memberId = UUID.randomUUID().toString();
                    }
                    String userName = SharedPreferencesUtils.getString(this, "userInfo", "usermembername", "");
                    // The name falls back to the stored phone, and to the fixed default when no
                    // phone is stored either.
                    if ("".equals(userName)) {
                        userName = SharedPreferencesUtils.getString(this, "userInfo", "userphone", "访客");
                    }
                    String userPhoto = SharedPreferencesUtils.getString(this, "userInfo", "userPhoto", "");
                    // Only a non-empty photo path gets the image URL prefix; an empty one stays
                    // empty.
                    if (!"".equals(userPhoto)) {
                        userPhoto = Constant.URL_IMAGE + userPhoto;
                    }
                    KfStartHelper kfStartHelper = new KfStartHelper(this);
                    // The photo path is set on the class before initSdkChat starts the session.
                    KfStartHelper.setUserPhotoPath(userPhoto);
                    kfStartHelper.initSdkChat("YOUR_KF_ACCESS_ID", userName, memberId);
                    // Opening the chat clears the unread badge.
                    imageBottomKfMess.setVisibility(View.GONE);
                }
                break;
            case R.id.line_bottom_me:
                switchToPosition(FRAGMENT_ME);
                break;
            default:
                break;
        }
    }

    private void onRequestTabSwitch(Intent arguments) {
        // Extras from the fragment's intent become the target's arguments. The switch is not
        // forced, so asking for the tab already shown does nothing and those extras are dropped.
        switchToPosition(arguments.getIntExtra(EXTRA_TARGET_FRAGMENT, FRAGMENT_HOME), false, arguments.getExtras());
    }

    /**
     * Lets the home fragment trade the home tab for a go-to-top button. Each show call sets a
     * fresh click listener bound to the given fragment, and hiding restores the home tab.
     */
    private void shouldShowQuickTopButton(HomeFragment3 fragment, boolean shouldShow) {
        if (shouldShow) {
            lineBottomHome.setVisibility(View.GONE);
            imgGotoTop.setVisibility(View.VISIBLE);
            imgGotoTop.setOnClickListener(v -> fragment.quickGotoTop());
        } else {
            lineBottomHome.setVisibility(View.VISIBLE);
            imgGotoTop.setVisibility(View.GONE);
        }
    }

    private void switchToPosition(int position) {
        switchToPosition(position, false, null);
    }

    private void switchToPosition(int position, boolean force, Bundle arguments) {
        // Example: with lastPosition 2, a tap on orders returns here with nothing changed;
        // initView passes force to get past this check.
        if (!force && lastPosition == position) return;
        // All tabs are greyed first, then only the target is highlighted. The customer-service tab
        // has no case, and a position outside the four tab ids leaves every tab grey.
        resetToDefaultIcon();
        switch (position) {
            case FRAGMENT_HOME:
                imageBottomHome.setSelected(true);
                textBottomHome.setTextColor(getResources().getColor(R.color.yellow_ccba85));
                break;
            case FRAGMENT_RENTAL:
                imageBottomRental.setSelected(true);
                textBottomRental.setTextColor(getResources().getColor(R.color.yellow_ccba85));
                break;
            case FRAGMENT_ORDERS:
                imageBottomCar.setSelected(true);
                textBottomCar.setTextColor(getResources().getColor(R.color.yellow_ccba85));
                break;
            case FRAGMENT_ME:
                imageBottomMe.setSelected(true);
                textBottomMe.setTextColor(getResources().getColor(R.color.yellow_ccba85));
                break;
            default:
                break;
        }

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Fragments are looked up by tag first, so a tab's fragment, including one the fragment
        // manager restored, is reused rather than duplicated.
        BaseMainFragment targetFragment = findTargetFragment(position);
        if (targetFragment == null) {
            targetFragment = createTargetFragment(position, arguments);
        } else {
            // An existing fragment gets the arguments through setPendingArgs rather than
            // setArguments.
            targetFragment.setPendingArgs(arguments);
        }

        // When lastPosition equals position (a forced repeat), this is the target itself; it is
        // hidden and then shown in the same transaction, so it ends up visible.
        BaseMainFragment previousFragment = findTargetFragment(lastPosition);

        if (previousFragment != null) {
            ft.hide(previousFragment);
            previousFragment.setVisibleToUser(false);
        }

        // New fragments are added under the tag that findTargetFragment searches for.
        if (!targetFragment.isAdded()) {
            ft.add(R.id.layout_fragment_main, targetFragment, "main_frag_" + position);
        }

        ft.show(targetFragment);
        targetFragment.setVisibleToUser(true);
        // Allowing state loss lets the switch go through after the state has been saved, at the
        // cost of the change not being kept in that saved state.
        ft.commitAllowingStateLoss();
        // Updated only after the transaction is queued, so the lookup of the previous fragment
        // above still saw the old tab.
        lastPosition = position;
    }

    private BaseMainFragment findTargetFragment(int fragment) {
        // Returns null when no fragment has that tag yet; the cast assumes every "main_frag_" tag
        // holds a BaseMainFragment.
        return (BaseMainFragment) getSupportFragmentManager().findFragmentByTag("main_frag_" + fragment);
    }

    private BaseMainFragment createTargetFragment(int fragment, Bundle arguments) {
        BaseMainFragment targetFragment;
        switch (fragment) {
            case FRAGMENT_ME:
                targetFragment = PersonalFragment2.newInstance();
                targetFragment.setArguments(arguments);
                break;
            case FRAGMENT_RENTAL:
                targetFragment = RentalFragment.newInstance();
                targetFragment.setArguments(arguments);
                break;
            case FRAGMENT_ORDERS:
                // The orders fragment is built from the launch status and never receives the
                // passed arguments.
                targetFragment = BaseOrderFragment.newInstance(status);
                break;
            // Any id other than ME, RENTAL or ORDERS, such as FRAGMENT_NONE from an unknown extra,
            // yields a HomeFragment3, which switchToPosition then tags with that id.
            default:
                targetFragment = HomeFragment3.newInstance();
                targetFragment.setArguments(arguments);
                break;
        }
        return targetFragment;
    }

    /**************************恢复底部图标颜色********************************/
    private void resetToDefaultIcon() {
        // Deselects the icon and greys the label of all five tabs, the customer-service tab
        // included.
        imageBottomCar.setSelected(false);
        textBottomCar.setTextColor(getResources().getColor(R.color.gray_9ca2a6));
        imageBottomHome.setSelected(false);
        textBottomHome.setTextColor(getResources().getColor(R.color.gray_9ca2a6));
        imageBottomMe.setSelected(false);
        textBottomMe.setTextColor(getResources().getColor(R.color.gray_9ca2a6));
        imageBottomKf.setSelected(false);
        textBottomKf.setTextColor(getResources().getColor(R.color.gray_9ca2a6));
        imageBottomRental.setSelected(false);
        textBottomRental.setTextColor(getResources().getColor(R.color.gray_9ca2a6));
    }

    /**************************创建通知********************************/
    private void showNotification(String content) {
        // Returns without posting anything when the system has no notification manager.
        NotificationManager notifyMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (notifyMgr == null) return;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, null);
        // FLAG_CANCEL_CURRENT drops any earlier pending intent with request code 0, so a tap opens
        // MainActivity with this latest intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, MainActivity.class), PendingIntent.FLAG_CANCEL_CURRENT);
        builder.setContentTitle("订单提醒")
                .setContentText(content)
                .setNumber(100)
                .setTicker("通知来啦")
                .setWhen(System.currentTimeMillis())
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setAutoCancel(true)
                .setOngoing(false)
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.mipmap.ic_launcher);
        Notification notify = builder.build();
        // The fixed id 1 makes each new notice replace the previous one rather than stack.
        notifyMgr.notify(1, notify);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Double-press to exit. A press more than 2000 ms after the last toast shows the toast
            // again and restarts the window. A second press within it quits the chat SDK, finishes
            // this activity and calls ActivityManager's killAllActivity.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(this, R.string.exit_system, Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                KfStartHelper.quitSdkChat();
                finish();
                ActivityManager.getInstance().killAllActivity();
            }
            // Back is always consumed, so the default back handling never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    //用户登录接受的监听
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userEventBus(MessageIsLogin messageEvent) {
        // Only an event with a non-empty member id starts the delayed notification check and MQTT
        // setup; ThreadMode.MAIN makes it run on the main thread.
        if (!TextUtils.isEmpty(messageEvent.getMemberId())) {
            initMqttService();
        }
    }

}
