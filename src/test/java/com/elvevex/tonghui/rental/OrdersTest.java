package com.elvevex.tonghui.rental;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.elvevex.tonghui.ui.activitys.MainActivity;
import com.elvevex.tonghui.ui.activitys.testDrive.order.OrderDetailsActivity_2;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The orders tab lists the member's rental orders (dd:order.list), newest first, and opens one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class OrdersTest {

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @Test
    public void listsMyRentalOrdersAndOpensOne() throws Exception {
        String mid = Rig.newMember("冯巩");
        String first = String.valueOf(Rig.order(mid, "1", 90, 91).get("orderid"));
        String second = String.valueOf(Rig.order(mid, "3", 92, 95).get("orderid"));
        // Cancelling the first order directly puts one pending and one cancelled order in the same
        // list.
        Rig.data(Rig.api("service/deepdriving/api/m.order.cancel.php", "orderid", first, "canceltype", "1", "reason", "无"));

        Activity main = Rig.launch(MainActivity.class, new Intent().putExtra("status", 4));
        Rig.settle();
        Rig.click(main, "line_bottom_car");
        Rig.settle();
        View root = main.getWindow().getDecorView();
        String shown = Rig.texts(root);
        // Rig.day minus the year, with every dash turned into a dot, gives "MM.dd 10:00", the
        // pick-up time as a list entry writes it.
        assertTrue(shown, shown.contains("特斯拉 Model 3 2023款 后轮驱动版 | 用车时间：" + Rig.day(92, "10:00").substring(5).replace("-", ".")));
        assertTrue(shown, shown.contains("奥迪 A4L 2023款 40 TFSI 豪华动感型"));
        assertTrue(shown, shown.contains("待签约"));
        assertTrue(shown, shown.contains("已取消"));
        // The order made second is listed above the first.
        assertTrue(shown, shown.indexOf("特斯拉 Model 3") < shown.indexOf("奥迪 A4L"));

        Rig.clickText(root, "特斯拉 Model 3");
        Intent started = Rig.started(main);
        assertEquals(OrderDetailsActivity_2.class.getName(), started.getComponent().getClassName());
        assertEquals(second, started.getStringExtra("orderid"));
    }
}
