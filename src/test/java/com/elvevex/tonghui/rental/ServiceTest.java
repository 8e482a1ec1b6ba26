/*
 * Drives the add-on service screens under Robolectric against StandInServer, then checks both what
 * the screens show and what the server stored. The first test books a car with door delivery and a
 * child seat. The delivery address comes from a place search, and the test compares the shown
 * price with the server's own base quote and checks the saved order lines. The other two tests add
 * services to an existing order from its detail page and check that the stored total grows by each
 * service's price times its count. Each test makes a fresh member and books different days.
 */
package com.elvevex.tonghui.rental;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvevex.tonghui.ui.activitys.map.ServeAddressSearchActivity;
import com.elvevex.tonghui.ui.activitys.testDrive.SelectServeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Add-on services while booking, with a door-delivery address found by search and checked against the range. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ServiceTest {

    /**
     * Runs once before any test in the class; every test relies on it for its API calls and row
     * lookups.
     */
    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @Test
    public void addsDoorDeliveryAndAChildSeatToTheBooking() throws Exception {
        // A member of its own lets the test pick out its order later by memberid among all
        // rentorder rows.
        String mid = Rig.newMember("王芳");
        // Car 3 over days 50 to 52: the same car and days the base price quote below is asked for,
        // so the two prices are comparable.
        Activity reserve = BookingTest.reserve("3", 50, 52);
        Rig.click(reserve, "rela_modify_service_info");
        // Robolectric only records the intent a screen tries to start, so the test checks its
        // target class and launches it itself.
        Intent started = Rig.started(reserve);
        assertEquals(SelectServeActivity.class.getName(), started.getComponent().getClassName());
        Activity services = Rig.launch(started);
        Rig.settle();
        RecyclerView list = (RecyclerView) Rig.view(services, "rxc_service_list");

        // door delivery asks for the address: searched, then checked to lie within the service range
        Rig.clickView(Rig.in(Rig.rowWith(list, "送车上门"), "image_select_service"));
        Rig.settle();
        // The address row is clicked only after the service has been ticked and the list has
        // settled.
        Rig.clickView(Rig.in(Rig.rowWith(list, "送车上门"), "rela_set_car_address"));
        Intent search = Rig.started(services);
        assertEquals(ServeAddressSearchActivity.class.getName(), search.getComponent().getClassName());
        Activity address = Rig.launch(search);
        EditText box = (EditText) Rig.in(Rig.view(address, "loc_search"), "map_buttom_base_edit");
        box.setText("浦东国际机场");
        Rig.settle();
        ListView places = (ListView) Rig.view(address, "palce_suggestion");
        assertTrue(Rig.texts(places), Rig.texts(places).contains("上海浦东国际机场"));
        // Picks the first suggestion row; the search screen is expected to finish with the chosen
        // place as its result.
        places.performItemClick(places.getChildAt(0), 0, 0);
        Rig.settle();
        assertTrue(address.isFinishing());
        // Robolectric does not carry a finished screen's result back, so it is handed to the
        // services screen here, together with the intent the search was started with.
        shadowOf(services).receiveResult(search, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
        Rig.settle();
        // The row then shows the resolved street address, not the place name that was searched.
        assertTrue(Rig.texts(Rig.rowWith(list, "送车上门")).contains("上海市浦东新区启航路900号"));

        Rig.clickView(Rig.in(Rig.rowWith(list, "儿童座椅"), "image_select_service"));
        Rig.settle();
        Rig.click(services, "btn_ser_save");
        assertTrue(services.isFinishing());

        // back on the booking the services are priced in
        Rig.back(reserve);
        // The summary line names only door delivery and its daily price, even though a child seat
        // was also chosen.
        assertEquals("送车上门,¥30/天", BookingTest.text(reserve, "text_modify_service"));
        Map<String, Object> base = Rig.data(Rig.api("service/deepdriving/api/m.order.calc.simple.php", "carid", "3",
                "planpickuptime", Rig.day(50, "10:00"), "planreturntime", Rig.day(52, "10:00")));
        // The expected price is the server's quote plus 50 plus 30. A base of "400.00" gives 480,
        // shown as "¥480.00"; Locale.ROOT keeps the decimal point a dot under any default locale.
        double total = Double.parseDouble((String) base.get("totalpayamount")) + 50 + 30;
        assertEquals(String.format(java.util.Locale.ROOT, "¥%.2f", total), BookingTest.text(reserve, "text_reserve_car_price"));

        // The clause box must be ticked before the next button places the order.
        Rig.click(reserve, "image_select_clause_de");
        Rig.click(reserve, "btn_reserve_next");
        Rig.settle();
        // findFirst().get() throws if no order was saved for this member, which fails the test.
        Map<String, Object> order = Rig.rows("rentorder").stream().filter(o -> mid.equals(o.get("memberid"))).findFirst().get();
        assertEquals("2", order.get("pickuptype"));
        // The stored delivery address must equal the one picked in the search.
        assertEquals("上海市浦东新区启航路900号", order.get("sendtoaddress"));
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> lines = (List<Map<String, Object>>) order.get("orderdetaillist");
        assertEquals(4, lines.size()); // the rent, the two services, the 手续费
        // The services follow the rent line in the order they were ticked, and the fee comes last.
        assertEquals("送车上门", lines.get(1).get("itemname"));
        assertEquals("儿童座椅", lines.get(2).get("itemname"));
        assertEquals("手续费", lines.get(3).get("itemname"));
    }

    @Test
    public void buysAServiceForABookedOrder() throws Exception {
        String mid = Rig.newMember("沈腾");
        String orderid = String.valueOf(Rig.order(mid, "1", 54, 56).get("orderid"));
        // The total is read before anything is added, so the later check measures only the
        // increase.
        double before = Double.parseDouble((String) Rig.row("rentorder", "orderid", orderid).get("totalpayamount"));
        Activity detail = OrderDetailTest.detail(orderid);
        assertEquals("暂无", BookingTest.text(detail, "tv_order_detail_extra_service"));
        Rig.click(detail, "ll_order_detail_extra_service");
        Activity added = Rig.launch(Rig.started(detail));
        Rig.settle();
        Rig.click(added, "btn_into_select_service");
        Rig.settle();
        Intent started = Rig.started(added);
        assertEquals(SelectServeActivity.class.getName(), started.getComponent().getClassName());
        // On this path the services screen is opened with source "5".
        assertEquals("5", started.getStringExtra("source"));
        Activity services = Rig.launch(started);
        Rig.settle();
        RecyclerView list = (RecyclerView) Rig.view(services, "rxc_service_list");
        Rig.clickView(Rig.in(Rig.rowWith(list, "不计免赔"), "image_select_service"));
        Rig.settle();
        // Saving here writes to the stored order at once, before the detail page is shown again.
        Rig.click(services, "btn_ser_save");
        Rig.settle();
        assertTrue(services.isFinishing());
        Map<String, Object> order = Rig.row("rentorder", "orderid", orderid);
        // A 0.001 tolerance absorbs rounding in the parsed doubles; a total of 500.00 must become
        // 560.00.
        assertEquals(before + 60, Double.parseDouble((String) order.get("totalpayamount")), 0.001);

        Rig.back(added);
        assertTrue(Rig.texts(added.getWindow().getDecorView()).contains("不计免赔"));
        Rig.back(detail);
        // After going back, the detail page counts the bought service as "1项" instead of "暂无".
        assertEquals("1项", BookingTest.text(detail, "tv_order_detail_extra_service"));
    }

    @Test
    public void eachServiceCountsFromItsOwnQuantity() throws Exception {
        String mid = Rig.newMember("黄渤");
        String orderid = String.valueOf(Rig.order(mid, "1", 58, 60).get("orderid"));
        double before = Double.parseDouble((String) Rig.row("rentorder", "orderid", orderid).get("totalpayamount"));
        Activity detail = OrderDetailTest.detail(orderid);
        Rig.click(detail, "ll_order_detail_extra_service");
        Activity added = Rig.launch(Rig.started(detail));
        Rig.settle();
        Rig.click(added, "btn_into_select_service");
        Rig.settle();
        Activity services = Rig.launch(Rig.started(added));
        Rig.settle();
        RecyclerView list = (RecyclerView) Rig.view(services, "rxc_service_list");
        Rig.clickView(Rig.in(Rig.rowWith(list, "儿童座椅"), "image_select_service"));
        Rig.settle();
        Rig.clickView(Rig.in(Rig.rowWith(list, "不计免赔"), "image_select_service"));
        Rig.settle();
        // two child seats, then one more day of cover: each plus starts from its own row's count
        Rig.clickView(Rig.in(Rig.rowWith(list, "儿童座椅"), "image_ser_jia"));
        Rig.settle();
        Rig.clickView(Rig.in(Rig.rowWith(list, "不计免赔"), "image_ser_jia"));
        Rig.settle();
        // Each count must read 2, which shows that each plus raised its own row.
        assertEquals("2", ((android.widget.TextView) Rig.in(Rig.rowWith(list, "儿童座椅"), "tv_ser_count")).getText().toString());
        assertEquals("2", ((android.widget.TextView) Rig.in(Rig.rowWith(list, "不计免赔"), "tv_ser_count")).getText().toString());
        Rig.click(services, "btn_ser_save");
        Rig.settle();
        Map<String, Object> order = Rig.row("rentorder", "orderid", orderid);
        // With a 500.00 order this expects 500 + 60 + 120 = 680.00.
        assertEquals(before + 2 * 30 + 2 * 60, Double.parseDouble((String) order.get("totalpayamount")), 0.001);
    }
}
