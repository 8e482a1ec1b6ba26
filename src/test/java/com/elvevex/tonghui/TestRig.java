package com.elvevex.tonghui;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvevex.tonghui.common.PreferenceUtils;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.StringFormat;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** The pieces that the test rigs share: login as the app stores it, calls to the stand-in, settling, views. */
public final class TestRig {

    private TestRig() {
    }

    /** Posts a form to the stand-in (path relative to tonghui.server.base) and returns the answer's body. */
    public static String post(String path, String... kv) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            if (form.length() > 0) form.append('&');
            form.append(URLEncoder.encode(kv[i], "UTF-8")).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("tonghui.server.base") + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] b = new byte[8192];
            int n;
            while ((n = in.read(b)) > 0) body.write(b, 0, n);
        }
        return new String(body.toByteArray(), StandardCharsets.UTF_8);
    }

    /** A direct request to the stand-in (to set up or read the server's state). */
    public static JsonObject call(String path, String... kv) throws Exception {
        return new Gson().fromJson(post(path, kv), JsonObject.class);
    }

    /** Stores a logged-in member as LoginVerActivity.onSuccess does. */
    public static void storeLogin(Application app, String phone, String memberId, String tokenId) {
        SharedPreferencesUtils.saveString(app, "userInfo", "tokenid", tokenId);
        SharedPreferencesUtils.saveString(app, "userInfo", "memberId", memberId);
        SharedPreferencesUtils.saveBoolean(app, "userInfo", "isLogin", true);
        SharedPreferencesUtils.saveString(app, "allInfo", "loginName", phone);
        SharedPreferencesUtils.saveString(app, "userInfo", "userphone", phone);
    }

    /** Logs in through m.member.login and stores the answer as LoginVerActivity.onSuccess does; the member's id. */
    public static String login(Application app, String phone, String password) throws Exception {
        return storeAnswer(app, phone, call("service/base/api/m.member.login.php", "phone", phone,
                "password", StringFormat.md5(password)));
    }

    /** Stores the answer of m.member.login as LoginVerActivity.onSuccess does; the member's id. */
    public static String storeAnswer(Application app, String phone, JsonObject answer) {
        JsonObject data = answer.getAsJsonObject("data");
        String memberId = data.get("memberid").getAsString();
        storeLogin(app, phone, memberId, data.get("tokenid").getAsString());
        return memberId;
    }

    /** A call to the older version's API on the stand-in (GET /web/api.NAME.php), to set up or read its state. */
    public static JsonObject oldApi(String name, String... kv) {
        StringBuilder url = new StringBuilder("http://" + System.getProperty("tonghui.old.host") + "/web/api." + name + ".php?");
        for (int i = 0; i < kv.length; i += 2) {
            url.append(URLEncoder.encode(kv[i], StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(kv[i + 1], StandardCharsets.UTF_8)).append('&');
        }
        try (InputStream in = new URL(url.toString()).openStream()) {
            return new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** Logs in through the old user.login and stores the user as activity.BaseActivity.loginSuccess does. */
    public static void storeOldLogin(Application app, String loginname, String password) {
        JsonObject user = oldApi("user.login", "loginname", loginname, "password", password).getAsJsonObject("data");
        PreferenceUtils.setValue(app, PreferenceUtils.KEY_LOGIN_ID, user.get("userid").getAsString());
        PreferenceUtils.setValue(app, PreferenceUtils.KEY_LOGIN_NAME, loginname);
        PreferenceUtils.setValue(app, PreferenceUtils.KEY_USER_DATA, user.toString());
    }

    /** Idles the main looper (with its delayed messages) while background requests answer. */
    public static void settle(int rounds, long sleepMillis) {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            try {
                Thread.sleep(sleepMillis);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Waits until {@code gapMillis} have passed since {@code lastClick}: the app drops a tap that comes within a
     * second (wall clock) of the last one (ClickProxy, ClickUtil), as a user's taps never do.
     */
    public static void spaceTap(long lastClick, long gapMillis) {
        long wait = lastClick + gapMillis - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public static int id(String name) {
        Application app = RuntimeEnvironment.getApplication();
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }

    /** The view with this id in the latest dialog if it shows, else in the activity. */
    public static View view(Activity a, String idName) {
        int id = id(idName);
        Dialog d = ShadowDialog.getLatestDialog();
        View v = null;
        if (d != null && d.isShowing()) v = d.findViewById(id);
        return v != null ? v : a.findViewById(id);
    }

    /** Where the view lies on the screen. */
    public static Rect box(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }

    /** The name of the drawable resource that an ImageView shows (else the view's background), null if none. */
    public static String picture(View v) {
        Drawable d = v instanceof ImageView ? ((ImageView) v).getDrawable() : v.getBackground();
        int res = d == null ? 0 : shadowOf(d).getCreatedFromResId();
        return res == 0 ? null : v.getResources().getResourceEntryName(res);
    }

    /** A finger's tap through the activity's window at (dx, dy) from the view's top left; the view under it takes it. */
    public static void tapAt(Activity a, View v, float dx, float dy) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        a.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + dx, at[1] + dy, 0));
        a.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, at[0] + dx, at[1] + dy, 0));
    }

    /** A tap straight to the view at (x, y) in its own coordinates. */
    public static void tapIn(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Taps the view under root that shows this text. */
    public static boolean tapText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root.performClick();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (tapText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Every text shown under view, one per line. */
    public static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            if (t != null && t.toString().trim().length() > 0) out.append(t.toString().trim()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** Every text shown under view, one per line, as one string. */
    public static String shown(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    /** The intent that {@code from} started last (null if none). */
    public static Intent started(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next != null ? next : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** WeChat's signing certificate, which the WeChat SDK checks before it counts WeChat as installed. */
    private static final String WECHAT_CERT = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302"
            + "383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355"
            + "040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564"
            + "313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f"
            + "706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a17"
            + "0d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f"
            + "6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f"
            + "6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e742047"
            + "75616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e06035504"
            + "03130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb13"
            + "23670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859"
            + "e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c37355"
            + "0ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c"
            + "8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad"
            + "341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93e"
            + "ce5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";

    /** Puts WeChat on the device, signed as the WeChat SDK expects. */
    public static void installWeChat(Context context) {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature(WECHAT_CERT)};
        shadowOf(context.getPackageManager()).installPackage(weChat);
    }

    /** What WeChat hands back to the app's wxapi entry activity after a share or a payment. */
    public static Intent weChatAnswer(Context app, Class<? extends Activity> entry, BaseResp resp) throws Exception {
        Bundle b = new Bundle();
        resp.toBundle(b);
        String content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        int sdk = 0x27000D00;
        Intent i = new Intent(app, entry).putExtras(b)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", sdk)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_wxapi_command_type", resp.getType());
        byte[] sum = (byte[]) Class.forName("com.tencent.mm.opensdk.channel.a.a")
                .getMethod("a", String.class, int.class, String.class).invoke(null, content, sdk, "com.tencent.mm");
        return i.putExtra("_mmessage_checksum", sum);
    }
}
