/*
 * Runs the launch screen's startup sequence: privacy consent, then the storage permission, then a
 * base-data version check, then a delayed jump to the guide or main screen. Consent is read from
 * shared preferences, and until it is given a non-cancelable dialog blocks progress; refusing it
 * finishes the activity. Once storage is granted, requestBaseDataCheck posts to the server, and
 * onSuccess routes the reply by URL into checkBaseData, which either fetches fresh base data or
 * moves on. Every later path ends in gotoNextActivity, which posts a delayed message to MyHandler
 * so the screen stays up for about three seconds from the start of the check.
 */
package com.elvevex.tonghui.ui.activitys;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFullScreenActivity;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.db.DataCacheMaker;
import com.elvevex.tonghui.model.been.BaseBean;
import com.elvevex.tonghui.model.entity.BaseCheckInfo;
import com.elvevex.tonghui.presenter.AppPresenter2;
import com.elvevex.tonghui.ui.view.AppView2;
import com.elvevex.tonghui.ui.view.PrivacyPolicyView;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.AppUtil;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.CustomDialogBuilder;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.permission.PermissionUtils2;

import java.lang.ref.WeakReference;
import java.util.List;

public class SplashActivity extends BaseFullScreenActivity implements AppView2 {

    /**
     * Target total splash time in milliseconds, measured from startCheckMillis; callers subtract
     * the time already spent on network requests.
     */
    private static final long SPLASH_DISPLAY_LENGTH = 3000;
    /**
     * Message codes read by MyHandler to pick the next screen.
     */
    private static final int GO_HOME = 1000;
    private static final int GO_GUIDE = 1001;

    /**
     * Request code passed to PermissionUtils2 for the storage permission request.
     */
    private static final int REQUEST_STORAGE_PERMISSION_CODE = 1001;

    /**
     * Uptime when the base-data check began; the remaining-delay sums depend on it, so it must be
     * set before any request path calls gotoNextActivity.
     */
    private long startCheckMillis;
    /**
     * MD5 reported by the check request, held until the base-data fetch succeeds and only then
     * persisted.
     */
    private String newBaseDataMd5;

    private AppPresenter2<SplashActivity> presenter;

    private Gson gson;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        presenter = new AppPresenter2<>(SplashActivity.this, this);
        gson = new Gson();
        // Statistics collection stays unauthorized until privacy consent is known to be given.
        StatService.setAuthorizedState(this, false);
        // The handler is created before the consent check because any later path ends by posting
        // to it.
        handler = new MyHandler(SplashActivity.this);
        checkPrivacyAgreed();
    }

    @Override
    protected void initListening() {

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        // The data check starts only when storage write is among the granted permissions; other
        // grants leave the flow waiting.
        if (PermissionUtils2.checkInPermissions(perms, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            startBaseDataCheck();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        // Without storage the data check is skipped, and the full splash length is waited before
        // moving on.
        gotoNextActivity(SPLASH_DISPLAY_LENGTH);
    }

    @Override
    protected void onDestroy() {
        // Dropping pending messages stops MyHandler from launching the next screen after this
        // activity is gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    private void checkPrivacyAgreed() {
        // The consent flag lives in the isFirstIn preferences file and defaults to false, so a
        // fresh install shows the dialog.
        if (!SharedPreferencesUtils.getBoolean(this, "isFirstIn", "privacyPolicyAgreed", false)) {
            showPrivacyPolicyDialog();
        } else {
            StatService.setAuthorizedState(this, true);
            checkStoragePermission();
        }
    }

    private void checkStoragePermission() {
        if (PermissionUtils2.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            startBaseDataCheck();
        } else {
            PermissionUtils2.requestPermissions(this, "", REQUEST_STORAGE_PERMISSION_CODE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    private void startBaseDataCheck() {
        // Uptime is used rather than wall-clock time, so clock changes do not distort the
        // remaining delay.
        startCheckMillis = SystemClock.uptimeMillis();
        requestBaseDataCheck();
    }

    private void requestBaseDataCheck() {
        RequestParams requestParams = new RequestParams(this, gson);
        requestParams.setRequestUrl("service/base/api/m.basedata.check.php");
        requestParams.addParam("os", "2");
        requestParams.addParam("apptype", "1");
        requestParams.addParam("appver", AppUtil.getVerName(this));
        // The reply comes back through onSuccess or showMsg, identified by this request URL.
        presenter.doPost(requestParams, BaseCheckInfo.class, false);
    }

    private void requestBaseDataGet() {
        RequestParams requestParams = new RequestParams(this, gson);
        requestParams.setRequestUrl("service/base/api/m.basedata.get.php");
        requestParams.addParam("os", "2");
        requestParams.addParam("appver", AppUtil.getVerName(this));
        // Whatever object this request returns is serialized and cached whole in onSuccess.
        presenter.doPost(requestParams, BaseBean.class, false);
    }

    private void showPrivacyPolicyDialog() {
        PrivacyPolicyView policyView = new PrivacyPolicyView(this);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.dimAmount = 0.3f;
        // Back presses and outside touches cannot dismiss the dialog, so the user must pick agree
        // or deny.
        final Dialog dialog = new CustomDialogBuilder(this, R.style.PrivacyPolicyDialog)
                .cancelable(false)
                .canceledOnTouchOutside(false)
                .contentView(policyView)
                .gravity(Gravity.CENTER)
                .setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent))
                .windowLayoutParams(layoutParams)
                .build();
        policyView.setOnPrivacyPolicyViewClickListener(new PrivacyPolicyView.OnPrivacyPolicyViewClickListener() {
            @Override
            public void onPrivacyPolicyClicked(int viewId) {
                // Ids 1 and 2 open the service and privacy agreement pages in WebActivity while
                // the dialog stays open.
                if (viewId == 1) {
                    ActivityUtil.getInstance().onNext(
                            SplashActivity.this, WebActivity.class, "url",
                            "https://www.app-portal.example/platform/service/protocol/service.html");
                } else if (viewId == 2) {
                    ActivityUtil.getInstance().onNext(
                            SplashActivity.this, WebActivity.class, "url",
                            "https://www.app-portal.example/platform/service/protocol/privacy.html");
                }
            }

            @Override
            public void onAgreedPolicy() {
                dialog.dismiss();
                StatService.setAuthorizedState(SplashActivity.this, true);
                // Consent is saved before the permission step, so the next launch skips the
                // dialog.
                SharedPreferencesUtils.saveBoolean(SplashActivity.this, "isFirstIn", "privacyPolicyAgreed", true);
                checkStoragePermission();
            }

            @Override
            public void onDeniedPolicy() {
                dialog.dismiss();
                // Refusing consent finishes this activity without posting any navigation message.
                finish();
            }
        });
        dialog.show();
    }

    private void gotoNextActivity(long duration) {
        // isWelcome defaults to true, so the guide screen is chosen until that preference is
        // stored as false.
        boolean isFirstIn = SharedPreferencesUtils.getBoolean(this, "isFirstIn", "isWelcome", true);
        int gotoWhat = isFirstIn ? GO_GUIDE : GO_HOME;
        // Android clamps a negative delay to zero. If the check took 3500 ms, 3000 - 3500 = -500
        // and the message is handled at once; if it took 1200 ms, the wait is 1800 ms.
        handler.sendEmptyMessageDelayed(gotoWhat, duration);
    }

    @Override
    public void onSuccess(String url, Object obj) {
        // Replies are told apart by the request URL they were sent to.
        if ("service/base/api/m.basedata.check.php".equals(url)) {
            checkBaseData((BaseCheckInfo) obj);
        } else if ("service/base/api/m.basedata.get.php".equals(url)) {
            // Base data is cached before the new MD5 is stored, so if the app stops between the
            // two steps the old MD5 remains and the next launch fetches again.
            DataCacheMaker.put(this, "base_data", new CommonUtil().getObjectStr(gson, obj));
            if (!TextUtils.isEmpty(newBaseDataMd5)) {
                SharedPreferencesUtils.saveString(this, "baseData", "basedatamd5", newBaseDataMd5);
            }
            gotoNextActivity(SPLASH_DISPLAY_LENGTH - (SystemClock.uptimeMillis() - startCheckMillis));
        }
    }

    @Override
    public void showMsg(String msg, int action, String url) {
        // Any error from either request still moves on after the remaining splash time, with
        // whatever data is already cached.
        gotoNextActivity(SPLASH_DISPLAY_LENGTH - (SystemClock.uptimeMillis() - startCheckMillis));
    }

    private void checkBaseData(BaseCheckInfo info) {
        // An empty list means no version info, so the flow goes straight to navigation and stores
        // no update fields.
        if (info.getData().size() < 1) {
            gotoNextActivity(SPLASH_DISPLAY_LENGTH - (SystemClock.uptimeMillis() - startCheckMillis));
            return;
        }
        newBaseDataMd5 = info.getData().get(0).getBasedatamd5();
        String oldMd5 = SharedPreferencesUtils.getString(this, "baseData", "basedatamd5", "");
        // A fetch happens when no MD5 was stored yet, when the MD5 changed, or when it matches but
        // the cache is empty. Only a match with a non-empty cache goes straight on: stored abc,
        // new abc and a cache present gives navigation, while stored abc and new abd gives a
        // fetch.
        if (TextUtils.isEmpty(oldMd5)) {
            requestBaseDataGet();
        } else {
            if (TextUtils.equals(newBaseDataMd5, oldMd5)) {
                if (TextUtils.isEmpty(DataCacheMaker.get(this, "base_data"))) {
                    requestBaseDataGet();
                } else {
                    gotoNextActivity(SPLASH_DISPLAY_LENGTH - (SystemClock.uptimeMillis() - startCheckMillis));
                }
            } else {
                requestBaseDataGet();
            }
        }
        // Update details from the first entry are saved on every non-empty reply, whichever branch
        // ran above.
        SharedPreferencesUtils.saveString(this, "update", "updateAppver", info.getData().get(0).getAppver());
        SharedPreferencesUtils.saveString(this, "update", "updatede", info.getData().get(0).getDescription());
        SharedPreferencesUtils.saveInt(this, "update", "updateforce", info.getData().get(0).getForce());
        SharedPreferencesUtils.saveString(this, "updateurl", "updateurl", info.getData().get(0).getApklink());
    }

    private Handler handler;

    /**
     * Static with a weak reference, so queued delayed messages do not keep a destroyed activity in
     * memory.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<Activity> weakActivity;

        private MyHandler(Activity activity) {
            weakActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final Activity activity = weakActivity.get();
            // The activity may already have been collected when the delayed message fires.
            if (activity == null) {
                return;
            }
            switch (msg.what) {
                case GO_GUIDE:
                    // Both routes start statistics, open their screen and finish the splash, so
                    // back does not return to it.
                    StatService.start(activity);
                    Intent guideIntent = new Intent(activity, WelcomeActivity.class);
                    activity.startActivity(guideIntent);
                    activity.finish();
                    break;
                case GO_HOME:
                    StatService.start(activity);
                    Intent mainIntent = new Intent(activity, MainActivity.class);
                    activity.startActivity(mainIntent);
                    activity.finish();
                    break;
            }
        }
    }
}
