package com.elvevex.tonghui.mall;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvevex.tonghui.TestRig;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test rig for the mall, coupon and push screens: starts the stand-in server, logs a member in the way
 * LoginVerActivity stores it, starts screens as their callers do and idles while requests answer.
 */
final class MallRig {

    /** A screen tall enough that every row of these short lists is laid out (the layouts are roomy). */
    static final String TALL_SCREEN = "w411dp-h4000dp";

    final Application app;

    MallRig() {
        StandInServer.start();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Logs in through m.member.login and stores the answer as LoginVerActivity.onSuccess does. */
    String login(String phone, String password) throws Exception {
        return TestRig.login(app, phone, password);
    }

    String login() throws Exception {
        return login("13800000001", "123456");
    }

    /** A direct request to the stand-in (to set up or read the server's state). */
    JsonObject call(String path, String... kv) throws Exception {
        return TestRig.call(path, kv);
    }

    /** The member's cart lines as the stand-in keeps them ({seqid, skucode, quantity, ...}). */
    List<JsonObject> cartLines(String memberId) throws Exception {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement store : call("service/mall/api/mm.mycart.list.php", "memberid", memberId).getAsJsonArray("data")) {
            for (JsonElement g : store.getAsJsonObject().getAsJsonArray("goodslist")) {
                out.add(g.getAsJsonObject());
            }
        }
        return out;
    }

    int cartQuantity(String memberId, String sku) throws Exception {
        for (JsonObject g : cartLines(memberId)) {
            if (sku.equals(g.get("skucode").getAsString())) return g.get("quantity").getAsInt();
        }
        return 0;
    }

    /** Every cart line of the member, as a picked list ([{seqid}]). */
    private JsonArray allLines(String memberId) throws Exception {
        JsonArray picked = new JsonArray();
        for (JsonObject g : cartLines(memberId)) {
            JsonObject p = new JsonObject();
            p.addProperty("seqid", g.get("seqid").getAsString());
            picked.add(p);
        }
        return picked;
    }

    void clearCart(String memberId) throws Exception {
        call("service/mall/api/mm.mycart.delete.php", "memberid", memberId, "pickedlist", allLines(memberId).toString());
    }

    /** Puts qty of sku (and one of each more) in the cart and orders those lines; returns {toporderid, totalpayamount}. */
    JsonObject createOrder(String memberId, String sku, int qty, String... more) throws Exception {
        clearCart(memberId);
        call("service/mall/api/mm.mycart.add.php", "memberid", memberId, "skucode", sku, "quantity", String.valueOf(qty));
        for (String m : more) call("service/mall/api/mm.mycart.add.php", "memberid", memberId, "skucode", m);
        return call("service/mall/api/mm.order.create.php", "memberid", memberId,
                "orderdata", "{\"cartdata\":[{\"goodslist\":" + allLines(memberId) + "}]}").getAsJsonObject("data");
    }

    /** The newest of the member's shown mall orders (as mm.order.list gives it), or null. */
    JsonObject newestOrder(String memberId) throws Exception {
        JsonArray l = call("service/mall/api/mm.order.list.php", "memberid", memberId).getAsJsonObject("data")
                .getAsJsonArray("orderlist");
        return l.size() == 0 ? null : l.get(0).getAsJsonObject();
    }

    /** How many usable coupons the stand-in has for the member. */
    int usableCoupons(String memberId) throws Exception {
        return call("service/base/api/m.my.coupon.list.php", "memberid", memberId, "filterstatus", "1")
                .getAsJsonObject("data").get("totalcount").getAsInt();
    }

    String newestUsableCoupon(String memberId) throws Exception {
        return call("service/base/api/m.my.coupon.list.php", "memberid", memberId, "filterstatus", "1")
                .getAsJsonObject("data").getAsJsonArray("couponlist").get(0).getAsJsonObject().get("couponno").getAsString();
    }

    /** Waits out ClickProxy's one second (wall clock) between two clicks on the same listener. */
    void pause() throws InterruptedException {
        Thread.sleep(1100);
    }

    <T extends Activity> T start(Class<T> type, Object... extras) {
        T a = Robolectric.buildActivity(type, intent(type, extras)).setup().get();
        settle();
        return a;
    }

    Intent intent(Class<?> type, Object... kv) {
        Intent i = new Intent(app, type);
        for (int k = 0; k < kv.length; k += 2) {
            Object v = kv[k + 1];
            if (v instanceof Integer) i.putExtra((String) kv[k], (Integer) v);
            else if (v instanceof Boolean) i.putExtra((String) kv[k], (Boolean) v);
            else i.putExtra((String) kv[k], (String) v);
        }
        return i;
    }

    /** The activity that {@code from} started last, created and resumed (null if none). */
    Activity next(Activity from) throws Exception {
        Intent next = TestRig.started(from);
        if (next == null) return null;
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(type, next).setup().get();
        settle();
        return a;
    }

    /** Idles the main looper (with its delayed messages) while background requests answer. */
    void settle() {
        TestRig.settle(20, 25);
    }

    int id(String name) {
        return TestRig.id(name);
    }

    View view(Activity a, String idName) {
        return TestRig.view(a, idName);
    }

    void click(Activity a, String idName) {
        View v = view(a, idName);
        if (v == null) throw new AssertionError("no view " + idName + " in " + a.getClass().getSimpleName());
        v.performClick();
        settle();
    }

    /** The shown views with this id under root, in layout order (list rows included). */
    List<View> all(View root, String idName) {
        List<View> out = new ArrayList<>();
        find(root, id(idName), out);
        return out;
    }

    private static void find(View v, int id, List<View> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v.getId() == id) out.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) find(g.getChildAt(i), id, out);
        }
    }

    /** Clicks the n-th shown view with this id in the activity, then settles. */
    void clickNth(Activity a, String idName, int n) {
        List<View> l = all(a.getWindow().getDecorView(), idName);
        if (l.size() <= n) throw new AssertionError("only " + l.size() + " views " + idName + " in " + a.getClass().getSimpleName());
        l.get(n).performClick();
        settle();
    }

    /** Whether the whole view is laid out inside its window, a text at least one line high (not cut off or squeezed). */
    static boolean onScreen(View v) {
        Rect r = new Rect();
        TextView t = v instanceof TextView ? (TextView) v : null;
        int need = t == null ? 1 : t.getTotalPaddingTop() + t.getTotalPaddingBottom() + t.getLineHeight();
        return v.getHeight() >= need && v.getGlobalVisibleRect(r) && r.height() == v.getHeight();
    }

    String text(Activity a, String idName) {
        return ((TextView) view(a, idName)).getText().toString();
    }

    /** Every text shown on the screen (and its showing dialog), one per line. */
    String shown(Activity a) {
        StringBuilder sb = new StringBuilder();
        TestRig.collect(a.getWindow().getDecorView(), sb);
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) TestRig.collect(d.getWindow().getDecorView(), sb);
        return sb.toString();
    }
}
