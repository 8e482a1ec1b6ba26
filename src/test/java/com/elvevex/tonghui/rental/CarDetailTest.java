/*
 * Opens a car's detail page the way the rental list does, then checks what its blocks show and
 * where its buttons lead. Both tests share detailOfA4L, which launches the main screen on its
 * rental tab, taps the 奥迪A4L row, checks the intent the list sends and launches it. The first test
 * reads the detail list's text, opens the map chooser from the store block and follows the order
 * button to the calendar. The second follows the review link to the reviews page.
 */
package com.elvevex.tonghui.rental;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.elvevex.tonghui.ui.activitys.MainActivity;
import com.elvevex.tonghui.ui.activitys.testDrive.CalendarSelectActivity2;
import com.elvevex.tonghui.ui.activitys.testDrive.CarDetailsActivity3;
import com.elvevex.tonghui.ui.activitys.testDrive.CarEvaluateActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A car's detail page (dd:car.detail) and its reviews (dd:car.comment.list). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class CarDetailTest {

    /**
     * Runs once for the class, before the main screen loads its car list.
     */
    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    /** The rental tab, then a tap on the car: the detail page the list opens. */
    private static Activity detailOfA4L() throws Exception {
        Activity main = Rig.launch(MainActivity.class, new Intent().putExtra("status", 4));
        Rig.settle();
        // The tap goes by the row's shown text, so the list must have loaded after settle.
        Rig.clickText(main.getWindow().getDecorView(), "奥迪A4L");
        Intent started = Rig.started(main);
        assertEquals(CarDetailsActivity3.class.getName(), started.getComponent().getClassName());
        // The carid extra is text, "1" for this car.
        assertEquals("1", started.getStringExtra("carid"));
        Activity detail = Rig.launch(started);
        Rig.settle();
        return detail;
    }

    @Test
    public void showsTheCarItsPricesAndStoreAndNavigates() throws Exception {
        Activity detail = detailOfA4L();
        // Reads the text of every block of the detail list in one string, so each check below is a
        // substring match that names the full text on failure.
        String blocks = Rig.listTexts((RecyclerView) Rig.view(detail, "rcv_order_detail"));
        assertTrue(blocks, blocks.contains("奥迪 A4L"));
        assertTrue(blocks, blocks.contains("2023款 40 TFSI 豪华动感型"));
        assertTrue(blocks, blocks.contains("厂商指导价：32.18万"));
        assertTrue(blocks, blocks.contains("1-6天"));
        assertTrue(blocks, blocks.contains("358"));
        assertTrue(blocks, blocks.contains("人民广场店"));
        assertTrue(blocks, blocks.contains("营业时间：09:00-21:00"));
        assertTrue(blocks, blocks.contains("上海市黄浦区南京西路100号"));
        assertTrue(blocks, blocks.contains("查看全部2条评价"));
        assertNotNull(Rig.find(detail.getWindow().getDecorView(), "选择用车时间"));

        // the store block's navigation opens the map-app chooser
        Rig.showRow((RecyclerView) Rig.view(detail, "rcv_order_detail"), 4);
        Rig.click(detail, "txt_store_navi");
        Rig.settle();
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertTrue(chooser.isShowing());
        // The chooser is recognised by its map list, whose id is resolved from its resource name.
        assertNotNull(chooser.findViewById(Rig.app().getResources().getIdentifier("xrc_map", "id", Rig.app().getPackageName())));
        chooser.dismiss();

        // without chosen dates the bottom button picks them first
        Rig.click(detail, "btn_order");
        Intent calendar = Rig.started(detail);
        assertEquals(CalendarSelectActivity2.class.getName(), calendar.getComponent().getClassName());
        // The "sourece" extra, spelled as the code reads it, is 2 when the calendar is opened from
        // the detail page.
        assertEquals(2, calendar.getIntExtra("sourece", 0));
        assertEquals("1", calendar.getStringExtra("carid"));
    }

    @Test
    public void readsTheReviews() throws Exception {
        Activity detail = detailOfA4L();
        RecyclerView rv = (RecyclerView) Rig.view(detail, "rcv_order_detail");
        // Called for its effect on the list before the link is searched; the text it returns is
        // not used.
        Rig.listTexts(rv);
        Rig.clickText(rv, "查看全部2条评价");
        Intent started = Rig.started(detail);
        assertEquals(CarEvaluateActivity.class.getName(), started.getComponent().getClassName());
        Activity reviews = Rig.launch(started);
        Rig.settle();
        // Gathers all text on the reviews page, so each check is a substring match.
        String shown = Rig.texts(reviews.getWindow().getDecorView());
        assertTrue(shown, shown.contains("车很新，服务好"));
        assertTrue(shown, shown.contains("取车方便"));
        assertTrue(shown, shown.contains("4.5分"));
        assertTrue(shown, shown.contains("¥398.00"));
    }
}
