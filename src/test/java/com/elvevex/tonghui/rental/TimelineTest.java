/*
 * Builds an order at a late stage, then checks the timeline screen and the screens it opens: the
 * contract, the pick-up photos and the return list. The member gets credit and a signed order. The
 * test pays stage 1, freezes two funds, and records pick-up and return data, photos and an extra
 * fee with Rig.storeSets. Only then is the detail page launched, so every screen reads the
 * prepared order. The local line helper builds the maps used for photos and detail lines.
 */
package com.elvevex.tonghui.rental;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvevex.tonghui.ui.activitys.driver_info.ShowBigImageActivity;
import com.elvevex.tonghui.ui.activitys.sign.PDFActivity;
import com.elvevex.tonghui.ui.activitys.testDrive.order.CarImageActivity;
import com.elvevex.tonghui.ui.activitys.testDrive.order.CarSubsidiaryActivity;
import com.elvevex.tonghui.ui.activitys.testDrive.order.CheckCarListActivity;
import com.elvevex.tonghui.ui.activitys.testDrive.order.OrderDetailsActivity_2;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An order's timeline (dd:order.timeline): the signed contract, pick-up/return photos, the return list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class TimelineTest {

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    /**
     * Turns alternating key/value arguments into a map that keeps their order; line("step", "1",
     * "linkurl", "a.jpg") gives {step=1, linkurl=a.jpg}. An odd argument count throws
     * ArrayIndexOutOfBoundsException, and a non-String key throws ClassCastException.
     */
    private static Map<String, Object> line(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void showsContractPhotosAndReturnList() throws Exception {
        String mid = Rig.newMember("刘诗诗");
        // The credit is granted before signing, and the order below is paid and frozen through the
        // same APIs the app calls.
        Rig.grantCredit(mid, 10000);
        String orderid = Rig.signedOrder(mid, "6", 110, 111);
        Rig.data(Rig.api("service/deepdriving/api/m.order.pay.php", "orderid", orderid, "stage", "1", "updateuserid", mid));
        // Both fund types are frozen with freezetype "1"; the status check below requires all
        // three calls to have taken effect.
        for (String fund : new String[]{"1", "2"}) {
            Rig.data(Rig.api("service/deepdriving/api/m.order.fund.freeze.php", "orderid", orderid, "freezetype", "1",
                    "fundtype", fund, "updateuserid", mid));
        }
        assertEquals("42", String.valueOf(Rig.row("rentorder", "orderid", orderid).get("status")));
        // at the store the car is handed over and brought back, with photos and an extra fee on return
        Rig.storeSets(orderid, "pickuptime", Rig.day(110, "10:05"));
        Rig.storeSets(orderid, "returntime", Rig.day(111, "09:50"));
        // The step-1 photo belongs to pick-up and the step-2 photo to return; the photo screen
        // must show only the step-1 one.
        Rig.storeSets(orderid, "materials", new ArrayList<>(Arrays.asList(
                line("step", "1", "filetypenm", "取车正面", "linkurl", "upload/car6_pick.jpg"),
                line("step", "2", "filetypenm", "还车正面", "linkurl", "upload/car6_return.jpg"))));
        // Copying into a new ArrayList leaves the list held by the fetched row untouched while the
        // fee line is added.
        List<Map<String, Object>> lines = new ArrayList<>((List<Map<String, Object>>) Rig.row("rentorder", "orderid", orderid).get("orderdetaillist"));
        // A stage-2 line of 80.00 is the only fee the return list should show.
        lines.add(line("seqid", "9", "itemcode", "FUEL", "itemname", "补油费", "itemtype", "2", "quantity", "1", "price", "80.00",
                "amount", "80.00", "payamount", "80.00", "stage", "2"));
        Rig.storeSets(orderid, "orderdetaillist", lines);

        Activity detail = Rig.launch(OrderDetailsActivity_2.class, new Intent().putExtra("orderid", orderid));
        Rig.settle();
        Rig.click(detail, "ll_check_car_list");
        Intent started = Rig.started(detail);
        assertEquals(CarSubsidiaryActivity.class.getName(), started.getComponent().getClassName());
        Activity timeline = Rig.launch(started);
        Rig.settle();
        assertEquals("支付", BookingTest.text(timeline, "tv_timeline_1"));
        assertEquals("还车", BookingTest.text(timeline, "tv_timeline_4"));
        assertEquals(Rig.day(110, "10:05"), BookingTest.text(timeline, "text_subsid_pick"));
        assertEquals(Rig.day(111, "09:50"), BookingTest.text(timeline, "text_subsid_return"));
        // each step's mark-sized ring stands with its name and time
        android.view.View ring = Rig.view(timeline, "view_subsid_pick_ring"), step = (android.view.View) ring.getParent().getParent();
        // The ring's grandparent is its step row: the ring must be narrower than that row, and the
        // row must hold both the step name and its time.
        assertTrue(ring.getWidth() < step.getWidth() && Rig.find(step, "取车") != null && Rig.find(step, Rig.day(110, "10:05")) != null);

        // the signed contract opens in the PDF viewer page
        assertEquals("查看合同", BookingTest.text(timeline, "text_contract"));
        Rig.click(timeline, "text_contract");
        Intent pdf = Rig.started(timeline);
        assertEquals(PDFActivity.class.getName(), pdf.getComponent().getClassName());
        Activity viewer = Rig.launch(pdf);
        // The viewer loads the bundled pdf.html with the contract url appended as its query.
        assertEquals("file:///android_asset/pdf/pdf.html?" + pdf.getStringExtra("url"),
                shadowOf((WebView) Rig.view(viewer, "webView")).getLastLoadedUrl());
        // Reading the contract url must yield bytes beginning with the PDF signature "%PDF".
        try (InputStream in = new URL(pdf.getStringExtra("url")).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).startsWith("%PDF"));
        }

        // pick-up photos, one opened large
        Rig.click(timeline, "text_subsid_pick_image");
        Activity photos = Rig.launch(Rig.started(timeline));
        assertEquals(CarImageActivity.class, photos.getClass());
        Rig.settle();
        String shown = Rig.texts(photos.getWindow().getDecorView());
        // The text passed as the assertion message shows everything on the photo screen if the
        // check fails.
        assertTrue(shown, shown.contains("取车照片") && shown.contains("取车正面") && !shown.contains("还车正面"));
        RecyclerView list = (RecyclerView) Rig.view(photos, "xrc_car_image");
        Rig.clickView(Rig.in(Rig.rowWith(list, "取车正面"), "image_car"));
        Intent big = Rig.started(photos);
        assertEquals(ShowBigImageActivity.class.getName(), big.getComponent().getClassName());
        // The large-image url ends with the stored linkurl of the clicked photo.
        assertTrue(big.getStringExtra("url"), big.getStringExtra("url").endsWith("upload/car6_pick.jpg"));
        Rig.launch(big);

        // the return list shows the fees settled at return
        Rig.click(timeline, "text_subsid_return_list");
        Activity check = Rig.launch(Rig.started(timeline));
        assertEquals(CheckCarListActivity.class, check.getClass());
        Rig.settle();
        // The 80.00 fee appears on the return list as "¥80.0".
        assertEquals("¥80.0", BookingTest.text(check, "tv_check_car_js_price"));
        assertTrue(Rig.texts(check.getWindow().getDecorView()).contains("补油费"));
    }
}
