package com.elvevex.tonghui.limo;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvevex.tonghui.TestRig;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import standin.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test rig for the chauffeur and personal screens: starts the stand-in server, logs a member in the way
 * LoginVerActivity stores it, starts screens as their callers do and waits while requests answer.
 */
public final class Rig {

    public final Application app;

    private long lastClick;
    private final Map<Activity, ActivityController<? extends Activity>> controllers = new java.util.HashMap<>();

    /** Starts the stand-in and puts its records back to the seed, so each test starts from the same data. */
    public Rig() {
        StandInServer.start();
        try {
            java.lang.reflect.Method reset = StandInServer.class.getDeclaredMethod("loadSeed");
            reset.setAccessible(true);
            reset.invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE);
    }

    /** Logs in through the server's login endpoint and stores the result as LoginVerActivity.onSuccess does. */
    public String login(String phone, String password) throws Exception {
        return TestRig.login(app, phone, password);
    }

    /** Logs in with an SMS code, as a member without a password does (LoginVerActivity's code login). */
    public String loginBySms(String phone) throws Exception {
        call("service/base/api/m.verifycode.send.php", "phone", phone);
        return TestRig.storeAnswer(app, phone, call("service/base/api/m.member.login.php", "phone", phone,
                "verifycode", StandInServer.lastVerifyCode(phone)));
    }

    /** Logs in as the first seed member (13800000001 / 123456). */
    public String login() throws Exception {
        return login("13800000001", "123456");
    }

    /** Caches the base data as SplashActivity does at start (the screens read cities, airports, VIP levels from it). */
    public void startedApp() throws Exception {
        JsonObject base = call("service/base/api/m.basedata.get.php");
        com.elvevex.tonghui.db.DataCacheMaker.put(app, "base_data", base.toString());
        // the home tab stores the located city and its company coordinates (HomeFragment3)
        for (com.google.gson.JsonElement e : base.getAsJsonObject("data").getAsJsonArray("citylist")) {
            JsonObject c = e.getAsJsonObject();
            if ("上海".equals(c.get("citynm").getAsString())) {
                SharedPreferencesUtils.saveString(app, "cityInfo", "cityId", c.get("cityid").getAsString());
                SharedPreferencesUtils.saveString(app, "cityInfo", "city", "上海");
                SharedPreferencesUtils.saveString(app, "cityInfo", "comLng", c.get("corplng").getAsString());
                SharedPreferencesUtils.saveString(app, "cityInfo", "comLat", c.get("corplat").getAsString());
            }
        }
        SharedPreferencesUtils.saveString(app, "cityInfo", "latitude", "31.2317");
        SharedPreferencesUtils.saveString(app, "cityInfo", "longitude", "121.4726");
        SharedPreferencesUtils.saveString(app, "cityInfo", "address", "人民广场");
    }

    /** What the Me page (PersonalFragment2) stores after loading the member: the credit status the pay screen checks. */
    public void sawMePage() throws Exception {
        JsonObject m = call("service/base/api/m.member.get.php", "memberid", memberId()).getAsJsonObject("data");
        SharedPreferencesUtils.saveString(app, "userInfo", "creditStatus", m.get("creditstatus").getAsString());
    }

    /** Hands the result that {@code callee} finished with back to {@code caller}, which started it for a result. */
    public void answer(Activity caller, Activity callee) {
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        settle();
    }

    /** A direct request to the stand-in (to read the server's state), as name/value pairs. */
    public JsonObject call(String path, String... kv) throws Exception {
        return TestRig.call(path, kv);
    }

    public String memberId() {
        return SharedPreferencesUtils.getString(app, "userInfo", "memberId", "");
    }

    public <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(app, type));
    }

    public <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        controllers.put(c.get(), c);
        settle();
        return c.get();
    }

    /** The activity that {@code from} started last, created and resumed (null if none). */
    public Activity next(Activity from) throws Exception {
        Intent next = TestRig.started(from);
        if (next == null) return null;
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        ActivityController<? extends Activity> c = Robolectric.buildActivity(type, next).setup();
        controllers.put(c.get(), c);
        settle();
        return c.get();
    }

    /** The user leaves the screen for another app (WeChat, the dialer, ...) and comes back. */
    public void leaveAndReturn(Activity a) {
        controllers.get(a).pause().stop().restart().start().resume();
        settle();
    }

    /** Idles the main looper (with its delayed messages) while background requests answer. */
    public void settle() {
        TestRig.settle(25, 25);
    }

    public int id(String name) {
        return TestRig.id(name);
    }

    /** Clicks the view with this id in the showing dialog, else in the activity, then settles. */
    public void click(Activity a, String idName) {
        View v = view(a, idName);
        if (v == null) throw new AssertionError("no view " + idName + " in " + a.getClass().getSimpleName());
        // the screens drop a second tap within a second of the last one (ClickProxy, ClickUtil): tap at a user's pace
        TestRig.spaceTap(lastClick, 1100);
        lastClick = System.currentTimeMillis();
        v.performClick();
        settle();
    }

    public View view(Activity a, String idName) {
        return TestRig.view(a, idName);
    }

    public String text(Activity a, String idName) {
        return ((TextView) view(a, idName)).getText().toString();
    }

    public void type(Activity a, String idName, String text) {
        ((TextView) view(a, idName)).setText(text);
    }

    /** Every text shown on the screen (and its showing dialog), one per line. */
    public String shown(Activity a) {
        StringBuilder sb = new StringBuilder();
        TestRig.collect(a.getWindow().getDecorView(), sb);
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) TestRig.collect(d.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    /** The row of a list that shows this text (rows are the list's laid-out children). */
    public View row(Activity a, String listId, String text) {
        android.view.ViewGroup list = (android.view.ViewGroup) view(a, listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (TestRig.shown(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row with " + text + " in " + listId + ": " + shown(a));
    }

    /** Puts extras given as key/value pairs (String, Integer, Boolean, Double) into an intent for type. */
    public Intent intent(Class<?> type, Object... kv) {
        Intent i = new Intent(app, type);
        for (int k = 0; k < kv.length; k += 2) {
            String key = (String) kv[k];
            Object v = kv[k + 1];
            if (v instanceof Integer) i.putExtra(key, (Integer) v);
            else if (v instanceof Boolean) i.putExtra(key, (Boolean) v);
            else if (v instanceof Double) i.putExtra(key, (Double) v);
            else i.putExtra(key, (String) v);
        }
        return i;
    }
}
