package com.elvevex.tonghui.rental;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvevex.tonghui.TestRig;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.StringFormat;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;

import standin.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/** Small test helper of the rental tests: login, server calls for setup/checks, finding and clicking shown texts. */
final class Rig {

    private Rig() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Logs in through the stand-in's b:member.login and stores the result as LoginVerActivity does. */
    static String login(String phone, String password) throws Exception {
        StandInServer.start();
        Map<String, Object> data = data(api("service/base/api/m.member.login.php", "phone", phone,
                "password", StringFormat.md5(password)));
        String memberid = String.valueOf(data.get("memberid"));
        TestRig.storeLogin(app(), phone, memberid, String.valueOf(data.get("tokenid")));
        return memberid;
    }

    /**
     * A new member, registered and logged in through the stand-in's own calls, with the name, ID card and driving
     * licence a renter has given (ID photos uploaded), so bookings are open to them. Returns the memberid.
     */
    /** The phone of the member that {@link #newMember} made last. */
    static String phone;

    static String newMember(String name) throws Exception {
        return newMember(name, true);
    }

    /** A new member as above; without {@code idPhotos} the ID card photos are not given yet. */
    static String newMember(String name, boolean idPhotos) throws Exception {
        StandInServer.start();
        phone = "139" + String.format(java.util.Locale.ROOT, "%08d", (System.nanoTime() / 1000) % 100000000L);
        data(api("service/base/api/m.verifycode.send.php", "phone", phone));
        data(api("service/base/api/m.member.register.php", "phone", phone,
                "verifycode", StandInServer.lastVerifyCode(phone), "password", StringFormat.md5("123456")));
        String mid = login(phone, "123456");
        data(api("service/base/api/m.member.update.php", "memberid", mid, "membername", name,
                "idno", "310101199202020022", "idvalidto", "2036-01-01", "driverlicenseno", "310101199202020022",
                "licensevalidto", "2031-01-01", "homeaddress", "上海市徐汇区"));
        if (!idPhotos) {
            return mid;
        }
        String photo = java.util.Base64.getEncoder().encodeToString(new byte[]{(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xd9});
        data(api("service/base/api/m.member.upload.php", "memberid", mid, "imagetype", "1", "imagedata", photo));
        data(api("service/base/api/m.member.upload.php", "memberid", mid, "imagetype", "2", "imagedata", photo));
        return mid;
    }

    /** The day {@code plus} days from today as yyyy-MM-dd, with " HH:mm" when a time is given. */
    static String day(int plus, String hm) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.add(java.util.Calendar.DAY_OF_MONTH, plus);
        String d = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ROOT).format(c.getTime());
        return hm == null ? d : d + " " + hm;
    }

    /** Creates a rental order for the member through dd:order.create (an order the member booked earlier). */
    static Map<String, Object> order(String memberid, String carid, int fromDay, int toDay) throws Exception {
        return data(api("service/deepdriving/api/m.order.create.php", "memberid", memberid, "carid", carid,
                "planpickuptime", day(fromDay, "10:00"), "planreturntime", day(toDay, "10:00")));
    }

    /**
     * An order of the {@link #newMember} that is signed and waits for payment (status 30): the member's ID3 SMS
     * check and certificate, the contract created and its page opened (signed), all through the stand-in's calls.
     */
    static String signedOrder(String memberid, String carid, int fromDay, int toDay) throws Exception {
        data(api("service/base/api/m.my.bs.id3.vcode.sender.php", "memberid", memberid));
        data(api("service/base/api/m.my.bs.id3.vcode.verify.php", "memberid", memberid, "pidkey", StandInServer.lastVerifyCode(phone)));
        data(api("service/base/api/m.my.bs.cert.refresh.php", "memberid", memberid));
        String orderid = String.valueOf(order(memberid, carid, fromDay, toDay).get("orderid"));
        Map<String, Object> contract = data(api("service/deepdriving/api/m.order.contract.create.php", "memberid", memberid, "orderid", orderid));
        try (InputStream in = new URL(String.valueOf(contract.get("contractsignurl"))).openStream()) {
            while (in.read() >= 0) {
                // the page is opened (signed)
            }
        }
        return orderid;
    }

    /** The order's pay screen (Check_PayActivity2), where the pay way with this view id is picked and the payment confirmed. */
    static Activity payWith(String orderid, String way) throws Exception {
        Activity pay = launch(com.elvevex.tonghui.ui.activitys.testDrive.pay.Check_PayActivity2.class, new Intent().putExtra("orderid", orderid));
        settle();
        click(pay, way);
        click(pay, "btn_check_pay_into");
        settle();
        click(pay, "txt_commom_submit");
        settle();
        return pay;
    }

    /** Posts a form to the stand-in (path relative to tonghui.server.base) and returns the parsed answer. */
    static Map<String, Object> api(String path, String... kv) throws Exception {
        return new Gson().fromJson(TestRig.post(path, kv), new TypeToken<Map<String, Object>>() { }.getType());
    }

    /** The stand-in's stored records of a type (a copy), to check what a job left on the server. */
    @SuppressWarnings("unchecked")
    static java.util.List<Map<String, Object>> rows(String table) throws Exception {
        java.lang.reflect.Field db = StandInServer.class.getDeclaredField("DB");
        java.lang.reflect.Field lock = StandInServer.class.getDeclaredField("LOCK");
        db.setAccessible(true);
        lock.setAccessible(true);
        synchronized (lock.get(null)) {
            Map<String, java.util.List<Map<String, Object>>> all = (Map<String, java.util.List<Map<String, Object>>>) db.get(null);
            java.util.List<Map<String, Object>> out = new java.util.ArrayList<>();
            if (all.get(table) != null) {
                for (Map<String, Object> row : all.get(table)) out.add(new java.util.LinkedHashMap<>(row));
            }
            return out;
        }
    }

    /** Grants the member a credit line (as the credit review would have), so the 额度 pay way is open. */
    @SuppressWarnings("unchecked")
    static void grantCredit(String memberid, int amount) throws Exception {
        java.lang.reflect.Field db = StandInServer.class.getDeclaredField("DB");
        java.lang.reflect.Field lock = StandInServer.class.getDeclaredField("LOCK");
        db.setAccessible(true);
        lock.setAccessible(true);
        synchronized (lock.get(null)) {
            for (Map<String, Object> m : ((Map<String, java.util.List<Map<String, Object>>>) db.get(null)).get("member")) {
                if (memberid.equals(String.valueOf(m.get("memberid")))) {
                    m.put("creditstatus", "3");
                    m.put("creditamount", String.valueOf(amount));
                }
            }
        }
        // the "me" tab keeps the credit state as it reads it from b:member.get
        SharedPreferencesUtils.saveString(app(), "userInfo", "creditStatus", "3");
    }

    /**
     * Sets a field of a stored order: what the store does at its counter (hands the car over, takes it back), which
     * no screen of the app does.
     */
    @SuppressWarnings("unchecked")
    static void storeSets(String orderid, String field, Object value) throws Exception {
        java.lang.reflect.Field db = StandInServer.class.getDeclaredField("DB");
        java.lang.reflect.Field lock = StandInServer.class.getDeclaredField("LOCK");
        db.setAccessible(true);
        lock.setAccessible(true);
        synchronized (lock.get(null)) {
            for (Map<String, Object> o : ((Map<String, java.util.List<Map<String, Object>>>) db.get(null)).get("rentorder")) {
                if (orderid.equals(String.valueOf(o.get("orderid")))) {
                    o.put(field, value);
                }
            }
        }
    }

    /** The stored record whose field equals the value, or null. */
    static Map<String, Object> row(String table, String key, Object value) throws Exception {
        for (Map<String, Object> r : rows(table)) {
            if (String.valueOf(value).equals(String.valueOf(r.get(key)))) return r;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> data(Map<String, Object> answer) {
        if (!"0".equals(String.valueOf(answer.get("stat")))) {
            throw new AssertionError("server said " + answer);
        }
        return (Map<String, Object>) answer.get("data");
    }

    private static final Map<Activity, org.robolectric.android.controller.ActivityController<?>> CONTROLLERS = new java.util.HashMap<>();

    @SuppressWarnings("unchecked")
    static <T extends Activity> T launch(Intent intent) throws ClassNotFoundException {
        return launch((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    static <T extends Activity> T launch(Class<T> type, Intent intent) {
        org.robolectric.android.controller.ActivityController<T> c = Robolectric.buildActivity(type, intent.setClass(app(), type)).setup();
        CONTROLLERS.put(c.get(), c);
        return c.get();
    }

    /** The user comes back to the activity from the screen it opened (pause and resume). */
    static void back(Activity a) throws InterruptedException {
        CONTROLLERS.get(a).pause().resume();
        settle();
    }

    /** The next activity that {@code from} started (intent), or null. */
    static Intent started(Activity from) {
        return TestRig.started(from);
    }

    /** Runs the main looper while background requests answer. */
    static void settle() throws InterruptedException {
        TestRig.settle(25, 30);
    }

    static View root(Activity a) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d.getWindow().getDecorView() : a.getWindow().getDecorView();
    }

    /** The first shown TextView whose text contains {@code part}, or null. */
    static TextView find(View v, String part) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(part)) return (TextView) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = find(g.getChildAt(i), part);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The first shown TextView whose whole text is {@code text}, or null. */
    static TextView exact(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().trim().equals(text)) return (TextView) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = exact(g.getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    static void clickView(View v) {
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        tap(v);
    }

    static boolean shows(Activity a, String part) {
        return find(a.getWindow().getDecorView(), part) != null;
    }

    private static long lastClick;

    /** The app drops a tap within a second (wall clock) of the one before (ClickProxy); a user taps slower. */
    private static void tap(View v) {
        TestRig.spaceTap(lastClick, 1100);
        lastClick = System.currentTimeMillis();
        v.performClick();
    }

    /** Clicks the shown text (or its nearest clickable parent). */
    static void clickText(View root, String part) {
        View v = find(root, part);
        if (v == null) throw new AssertionError("not shown: " + part);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        tap(v);
    }

    static View view(Activity a, String name) {
        return TestRig.view(a, name);
    }

    static void click(Activity a, String idName) {
        View v = view(a, idName);
        if (v == null) throw new AssertionError("no view " + idName);
        tap(v);
    }

    /** Scrolls the list to each row in turn and returns the texts of all rows (a list shows only what fits). */
    static String listTexts(androidx.recyclerview.widget.RecyclerView rv) {
        StringBuilder sb = new StringBuilder();
        int n = rv.getAdapter().getItemCount();
        for (int i = 0; i < n; i++) {
            showRow(rv, i);
            sb.append(texts(rv));
        }
        return sb.toString();
    }

    /** The sum of the amounts ("¥20.00", "-¥50.00") the list's rows show in the view of that id name. */
    static double rowSum(androidx.recyclerview.widget.RecyclerView rv, String amountId) {
        double sum = 0;
        androidx.recyclerview.widget.RecyclerView.ViewHolder h;
        for (int i = 0; (h = laidOut(rv, i)) != null; i++) { // every row, the list's header rows too
            View amount = in(h.itemView, amountId);
            if (amount != null && amount.getVisibility() == View.VISIBLE) {
                sum += Double.parseDouble(((TextView) amount).getText().toString().replace("¥", ""));
            }
        }
        return Math.round(sum * 100) / 100.0;
    }

    private static androidx.recyclerview.widget.RecyclerView.ViewHolder laidOut(androidx.recyclerview.widget.RecyclerView rv, int i) {
        showRow(rv, i);
        return rv.findViewHolderForAdapterPosition(i);
    }

    /** Scrolls the list so that row i is laid out. */
    static void showRow(androidx.recyclerview.widget.RecyclerView rv, int i) {
        rv.scrollToPosition(i);
        shadowOf(Looper.getMainLooper()).idle();
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
    }

    /** The row of the list whose texts contain {@code part} (laid out), or null. */
    static View rowWith(androidx.recyclerview.widget.RecyclerView rv, String part) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).contains(part)) return rv.getChildAt(i);
        }
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            showRow(rv, i);
            androidx.recyclerview.widget.RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            if (h != null && texts(h.itemView).contains(part)) return h.itemView;
        }
        return null;
    }

    /** The view with the id name inside the given view. */
    static View in(View v, String idName) {
        return v.findViewById(TestRig.id(idName));
    }

    static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            String s = ((TextView) v).getText().toString().trim();
            if (!s.isEmpty()) out.append(s.replace('\n', ' ')).append(" | ");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }
}
