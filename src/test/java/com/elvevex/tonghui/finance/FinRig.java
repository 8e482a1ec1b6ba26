package com.elvevex.tonghui.finance;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvevex.tonghui.TestRig;
import com.elvevex.tonghui.utils.StringFormat;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import standin.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test rig for the finance-buy screens: starts the stand-in server, logs a member in the way
 * LoginVerActivity stores it, starts screens with their callers' extras and idles the main looper
 * while requests answer.
 */
final class FinRig {

    final Application app;

    FinRig() {
        StandInServer.start();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE);
    }

    /** Logs in through the login endpoint and stores the answer as LoginVerActivity.onSuccess does. */
    String login(String phone, String password) throws Exception {
        return TestRig.login(app, phone, password);
    }

    private static int members;

    /** Registers a new member with an SMS code (as RegisterActivity does) and logs in; the member's id. */
    String newMember() throws Exception {
        String phone = String.format(java.util.Locale.ROOT, "139%08d", (System.nanoTime() / 1000 + ++members) % 100000000L);
        call("service/base/api/m.verifycode.send.php", "phone", phone);
        call("service/base/api/m.member.register.php", "phone", phone, "verifycode", StandInServer.lastVerifyCode(phone),
                "password", StringFormat.md5("123456"));
        return login(phone, "123456");
    }

    /** The base data the app keeps after SplashActivity's m.basedata.get (its bid options, cities, links). */
    void baseData() throws Exception {
        JsonObject r = call("service/base/api/m.basedata.get.php");
        com.elvevex.tonghui.db.DataCacheMaker.put(app, "base_data", r.toString());
    }

    /** A direct request to the stand-in (to set up or read the server's state). */
    JsonObject call(String path, String... kv) throws Exception {
        return TestRig.call(path, kv);
    }

    /** Opens an address of the stand-in as a web page would (e.g. a signing page); the answer's body. */
    String get(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] b = new byte[8192];
            int n;
            while ((n = in.read(b)) > 0) body.write(b, 0, n);
        }
        return new String(body.toByteArray(), StandardCharsets.UTF_8);
    }

    /** The "data" of a finance (service/nbs) call. */
    JsonElement nbs(String name, String... kv) throws Exception {
        JsonObject r = call("service/nbs/api/m." + name + ".php", kv);
        if (!"0".equals(r.get("stat").getAsString())) throw new AssertionError(name + ": " + r);
        return r.get("data");
    }

    /** A new finance application of the logged-in member for a car type under a plan; its apporderid. */
    String apply(String memberId, String ruleId, String typeId) throws Exception {
        return nbs("apporder.apply", "memberid", memberId, "ruleid", ruleId, "cartypeid", typeId,
                "cityid", "3101").getAsJsonObject().get("apporderid").getAsString();
    }

    JsonObject order(String memberId, String appOrderId) throws Exception {
        return nbs("apporder.get", "memberid", memberId, "apporderid", appOrderId).getAsJsonObject();
    }

    private final java.util.Map<Activity, org.robolectric.android.controller.ActivityController<?>> controllers =
            new java.util.HashMap<>();

    <T extends Activity> T start(Class<T> type, Object... extras) {
        org.robolectric.android.controller.ActivityController<T> c = Robolectric.buildActivity(type, intent(type, extras)).setup();
        controllers.put(c.get(), c);
        settle();
        return c.get();
    }

    /** The user comes back to this screen (pause and resume), then settles. */
    void comeBack(Activity a) {
        controllers.get(a).pause().resume();
        settle();
    }

    /** The activity that {@code from} started last, created and resumed (null if none). */
    Activity next(Activity from) throws Exception {
        Intent next = TestRig.started(from);
        return next == null ? null : launch(next);
    }

    /** The intent that {@code from} started last, without starting it (null if none). */
    Intent started(Activity from) {
        return TestRig.started(from);
    }

    /** Idles the main looper (with its delayed messages) while background requests answer. */
    void settle() {
        TestRig.settle(25, 25);
    }

    int id(String name) {
        return TestRig.id(name);
    }

    private long lastClick;

    /**
     * The app drops a tap that comes within a second of the last one (ClickProxy, ClickUtil read the real clock),
     * as a user's taps never do: taps here are a second apart too.
     */
    private void tap(View v) {
        tap(v::performClick);
    }

    private void tap(Runnable click) {
        TestRig.spaceTap(lastClick, 1050);
        click.run();
        lastClick = System.currentTimeMillis();
        settle();
    }

    /** A finger's tap on the middle of v, through the window (the view under it takes it), then settles. */
    void touch(Activity a, View v) {
        tap(() -> TestRig.tapAt(a, v, v.getWidth() / 2f, v.getHeight() / 2f));
    }

    /** Clicks the view with this id in the showing dialog, else in the activity, then settles. */
    void click(Activity a, String idName) {
        View v = view(a, idName);
        if (v == null) throw new AssertionError("no view " + idName + " in " + a.getClass().getSimpleName());
        tap(v);
    }

    /** The view with this id in a showing dialog (the latest first), else in the activity. */
    View view(Activity a, String idName) {
        int id = id(idName);
        java.util.List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            View v = dialogs.get(i).isShowing() ? dialogs.get(i).findViewById(id) : null;
            if (v != null) return v;
        }
        return a.findViewById(id);
    }

    /** Types into the child {@code childId} of the view {@code parentId} (e.g. the edit field of a form row). */
    void typeIn(Activity a, String parentId, String childId, String text) {
        ((TextView) view(a, parentId).findViewById(id(childId))).setText(text);
    }

    /** Clicks the last of the views with this id (e.g. the add cell at the end of a grid), then settles. */
    void clickLast(Activity a, String idName) {
        java.util.List<View> all = new java.util.ArrayList<>();
        collectById(a.getWindow().getDecorView(), id(idName), all);
        if (all.isEmpty()) throw new AssertionError("no view " + idName + " in " + a.getClass().getSimpleName());
        tap(all.get(all.size() - 1));
    }

    private static void collectById(View v, int id, java.util.List<View> out) {
        if (v.getId() == id && v.getVisibility() == View.VISIBLE) out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectById(((ViewGroup) v).getChildAt(i), id, out);
        }
    }

    /** Picks the wheel item in the showing wheel dialog (DialogUtil) and confirms it. */
    void pickWheel(Activity a, int item) {
        ((com.elvevex.tonghui.widget.wheelUtil.WheelView) view(a, "quantum")).setCurrentItem(item);
        click(a, "tv_ensure");
    }

    /** A small JPEG in the app's cache, as the gallery would hand it over. */
    android.net.Uri photo(String name) throws Exception {
        java.io.File f = new java.io.File(app.getCacheDir(), name + ".jpg");
        android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) {
            bmp.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        return android.net.Uri.fromFile(f);
    }

    String text(Activity a, String idName) {
        View v = view(a, idName);
        if (v == null) throw new AssertionError("no view " + idName + " (toast " + toast() + ") in:\n" + shown(a));
        return ((TextView) v).getText().toString();
    }

    void type(Activity a, String idName, String text) {
        ((TextView) view(a, idName)).setText(text);
    }

    /** Every text shown on the screen (and its showing dialog), one per line. */
    String shown(Activity a) {
        StringBuilder sb = new StringBuilder();
        TestRig.collect(a.getWindow().getDecorView(), sb);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) TestRig.collect(d.getWindow().getDecorView(), sb);
        }
        return sb.toString();
    }

    /** Clicks the shown view whose text is {@code text} (or its nearest clickable parent), then settles. */
    void clickText(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (v == null && d.isShowing()) v = find(d.getWindow().getDecorView(), text);
        }
        if (v == null) throw new AssertionError("no text " + text + " in " + a.getClass().getSimpleName() + ":\n" + shown(a));
        tapRow(v);
    }

    /** Taps the nearest clickable parent of v, or the row of a list (AdapterView) that holds it. */
    private void tapRow(View v) {
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            View parent = (View) v.getParent();
            if (parent instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) parent;
                int position = list.getPositionForView(v);
                View row = v;
                tap(() -> list.performItemClick(row, position, list.getItemIdAtPosition(position)));
                return;
            }
            v = parent;
        }
        tap(v);
    }

    /** Clicks the row showing {@code text} inside the view {@code containerId} (dialog or screen), then settles. */
    void clickTextIn(Activity a, String containerId, String text) {
        View v = find(view(a, containerId), text);
        if (v == null) throw new AssertionError("no text " + text + " in " + containerId);
        tapRow(v);
    }

    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = find(g.getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Scrolls the list with this id to its last row (as a user's swipe would), then settles. */
    void scrollToEnd(Activity a, String idName) {
        androidx.recyclerview.widget.RecyclerView rv = (androidx.recyclerview.widget.RecyclerView) view(a, idName);
        scrollTo(a, idName, rv.getAdapter().getItemCount() - 1);
    }

    void scrollTo(Activity a, String idName, int position) {
        ((androidx.recyclerview.widget.RecyclerView) view(a, idName)).scrollToPosition(position);
        settle();
    }

    /** Hands the result that {@code callee} set back to {@code caller}, which started it with {@code started}. */
    void returnResult(Activity caller, Intent started, Activity callee) {
        org.robolectric.shadows.ShadowActivity sc = shadowOf(callee);
        shadowOf(caller).receiveResult(started, sc.getResultCode(), sc.getResultIntent());
        settle();
    }

    /** Starts the activity the intent names, created and resumed. */
    Activity launch(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<? extends Activity> c = Robolectric.buildActivity(type, intent).setup();
        controllers.put(c.get(), c);
        settle();
        return c.get();
    }

    /**
     * The stand-in's stored record, as its back office sees it (e.g. record("apporder", "apporderid", "3")): tests
     * use it for the steps staff take on the server side, such as approving an application.
     */
    @SuppressWarnings("unchecked")
    static java.util.Map<String, Object> record(String table, String key, String value) throws Exception {
        java.lang.reflect.Method one = StandInServer.class.getDeclaredMethod("one", String.class, String.class, Object.class);
        one.setAccessible(true);
        return (java.util.Map<String, Object>) one.invoke(null, table, key, value);
    }

    /** The latest toast's text (null if none). */
    static String toast() {
        return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
    }

    /** An intent for type with extras given as key/value pairs (String, Integer, Boolean, Serializable). */
    Intent intent(Class<?> type, Object... kv) {
        Intent i = new Intent(app, type);
        for (int k = 0; k < kv.length; k += 2) {
            String key = (String) kv[k];
            Object v = kv[k + 1];
            if (v instanceof Integer) i.putExtra(key, (Integer) v);
            else if (v instanceof Boolean) i.putExtra(key, (Boolean) v);
            else if (v instanceof String || v == null) i.putExtra(key, (String) v);
            else i.putExtra(key, (java.io.Serializable) v);
        }
        return i;
    }
}
