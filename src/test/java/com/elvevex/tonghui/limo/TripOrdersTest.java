/*
 * Exercises the screens around a trip: choosing or adding its passenger, the fee breakdown and
 * note on the order screen, the trip list on MainActivity, and the detail screen's rating and
 * cancelling. Each test gets a freshly seeded server and a logged-in member from Rig. Orders come
 * either from submitting CarOrderActivity, started with the extras the business-transfer tab
 * passes, or from newTrip, which creates one on the server directly. Results are checked on screen
 * and by reading the order or passenger list back through trip and rig.call.
 */
package com.elvevex.tonghui.limo;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elvevex.tonghui.TestRig;
import com.elvevex.tonghui.ui.activitys.MainActivity;
import com.elvevex.tonghui.ui.activitys.nobleDrive.order.CarOrderActivity;
import com.elvevex.tonghui.ui.activitys.nobleDrive.order.OrderDetailsActivity;
import com.elvevex.tonghui.ui.activitys.personal.PassengerActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Passengers of a trip, the trip order list and a trip's detail (cancel, rate). */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "h1600dp")
public class TripOrdersTest {

    /**
     * A new Rig per test reloads the seed, so the passenger history and order 1 start the same
     * every time.
     */
    private Rig rig;

    @Before
    public void setUp() throws Exception {
        rig = new Rig();
        rig.login();
        rig.startedApp();
    }

    /**
     * Reads one order from the server by id, to check the fields that the screens sent.
     */
    private JsonObject trip(String orderId) throws Exception {
        return rig.call("service/viplimo/api/m.order.get.php", "memberid", rig.memberId(), "orderid", orderId)
                .getAsJsonObject("data");
    }

    /** The order screen as the business-transfer tab starts it. */
    private Activity orderScreen() {
        // Skipping StartActivity removes the address search and time picker from these tests; both
        // ends come with their coordinates.
        return rig.start(CarOrderActivity.class, rig.intent(CarOrderActivity.class, "title", "商务接送",
                "startPlace", "人民广场", "endPlace", "上海站", "time", "12月20日 10:00", "reservedate", "2026-12-20 ",
                "reservetime", "10:00", "startPlacetip", "", "endPlacetip", "", "cityid", "3101",
                "latStart", 31.2317, "longStart", 121.4726, "latEnd", 31.2497, "longEnd", 121.4559));
    }

    /**
     * Creates a waiting trip through the create endpoint, bypassing every screen, and returns the
     * id the server assigned.
     */
    private String newTrip() throws Exception {
        return rig.call("service/viplimo/api/m.order.rent.create.php", "memberid", rig.memberId(), "businesstype", "1",
                "priceid", "1", "passengername", "王小明", "passengerphone", "13800000001", "reservedate", "2026-12-20",
                "reservetime", "10:00", "fromlocation", "人民广场", "tolocation", "上海站", "distance", "3000")
                .getAsJsonObject("data").get("orderid").getAsString();
    }

    @Test
    public void aNewPassengerRidesTheTrip() throws Exception {
        Activity order = orderScreen();
        // With no passenger chosen, the screen defaults to the member himself.
        assertEquals("本人乘车", rig.text(order, "text_select_per_num"));
        rig.click(order, "line_select_per_num");
        Activity passengers = rig.next(order);
        assertTrue(passengers instanceof PassengerActivity);
        // The new passenger is typed in and posted. Posting finishes PassengerActivity, so its
        // result can be answered back to order.
        rig.type(passengers, "text_select_per_name_info", "李四");
        rig.type(passengers, "text_select_per_pho", "13900000004");
        rig.click(passengers, "btn_pass_new_post");
        assertTrue(passengers.isFinishing());
        rig.answer(order, passengers);
        assertEquals("李四", rig.text(order, "text_select_per_num"));
        // the order button comes after the rows it confirms
        assertTrue(TestRig.box(rig.view(order, "btn_order_into")).top >= TestRig.box(rig.view(order, "rela_intre_zun")).bottom);

        rig.click(order, "btn_order_into");
        Activity detail = rig.next(order);
        assertTrue(detail instanceof OrderDetailsActivity);
        // The detail screen's intent carries the new order id, which is the key for reading the
        // stored trip.
        JsonObject t = trip(detail.getIntent().getStringExtra("orderid"));
        assertEquals("李四", t.get("passengername").getAsString());
        assertEquals("13900000004", t.get("passengerphone").getAsString());
        // Posting a new passenger also saved it to the member's passenger list on the server.
        JsonArray saved = rig.call("service/base/api/m.member.passenger.list.php", "memberid", rig.memberId())
                .getAsJsonObject("data").getAsJsonArray("passengerlist");
        assertTrue(saved.toString(), saved.toString().contains("13900000004"));
    }

    @Test
    public void aNoteAndTheFeeDetailGoWithTheTrip() throws Exception {
        Activity order = orderScreen();
        // line_car_order_into_payCount opens the fee breakdown screen.
        rig.click(order, "line_car_order_into_payCount");
        Activity fees = rig.next(order);
        assertTrue(fees instanceof com.elvevex.tonghui.ui.activitys.carInfo.CarPriceActivity);
        assertTrue(rig.shown(fees), rig.shown(fees).contains("起步价"));
        String row = com.elvevex.tonghui.TestRig.shown(rig.row(fees, "xrc_car_price", "起步价")); // a fee row shows its own section only, not the total's or the coupons'
        assertFalse(row, row.contains("合计"));

        // edit_remark opens a separate note screen rather than editing in place.
        rig.click(order, "edit_remark");
        Activity note = rig.next(order);
        assertTrue(note instanceof com.elvevex.tonghui.ui.activitys.nobleDrive.member.NoteActivity);
        com.elvevex.tonghui.widget.flowlayout.TagFlowLayout tags = (com.elvevex.tonghui.widget.flowlayout.TagFlowLayout) rig.view(note, "flow_note");
        tags.getChildAt(1).performClick(); // 需要儿童座椅
        rig.settle();
        // tv_title_right confirms the chosen tags, which come back to order as the note.
        rig.click(note, "tv_title_right");
        rig.answer(order, note);
        assertEquals("需要儿童座椅", rig.text(order, "edit_remark"));

        // The note goes to the server as remarks and comes back on the detail screen.
        rig.click(order, "btn_order_into");
        Activity detail = rig.next(order);
        assertEquals("需要儿童座椅", trip(detail.getIntent().getStringExtra("orderid")).get("remarks").getAsString());
        assertEquals("需要儿童座椅", rig.text(detail, "text_order_de_node_count"));
    }

    @Test
    public void aPassengerIsPickedFromHistoryOrDeleted() throws Exception {
        // Adds a second saved passenger on the server first, so the history shows 赵六 beside the
        // seeded 王小明.
        rig.call("service/base/api/m.member.passenger.add.php", "memberid", rig.memberId(), "name", "赵六", "phone", "13900000006");
        Activity order = orderScreen();
        rig.click(order, "line_select_per_num");
        Activity passengers = rig.next(order);
        rig.click(passengers, "line_old_passenger");
        RecyclerView history = (RecyclerView) rig.view(passengers, "xrc_passenger_his");
        String shown = rig.shown(passengers);
        assertTrue(shown, shown.contains("赵六") && shown.contains("王小明"));

        // the newest first: 赵六; delete it, then pick the member himself
        history.getChildAt(1).findViewById(rig.id("line_pass_delect")).performClick();
        rig.settle();
        // The delete has reached the server, not only the shown list.
        assertFalse(rig.call("service/base/api/m.member.passenger.list.php", "memberid", rig.memberId())
                .toString().contains("赵六"));
        // Rows shift after the delete, so index 1 now holds the entry whose choice answers 本人.
        history.getChildAt(1).findViewById(rig.id("rela_pass_content")).performClick();
        rig.settle();
        rig.answer(order, passengers);
        assertEquals("本人", rig.text(order, "text_select_per_num"));
    }

    @Test
    public void anEmptyHistorySaysSo() throws Exception {
        // Started alone with no caller, so nothing is answered back.
        Activity passengers = rig.start(PassengerActivity.class);
        rig.click(passengers, "line_old_passenger");
        RecyclerView history = (RecyclerView) rig.view(passengers, "xrc_passenger_his");
        history.getChildAt(1).findViewById(rig.id("line_pass_delect")).performClick(); // the only passenger
        rig.settle();
        // Once the last passenger is deleted, the screen shows 暂无乘车人 instead of an empty list.
        assertTrue(rig.shown(passengers), rig.shown(passengers).contains("暂无乘车人"));
    }

    @Test
    public void tripOrdersAreListedUnderOrdersAndOpen() throws Exception {
        String id = newTrip(); // the newest trip is listed first
        // MainActivity is started with status 5, then switched to trip orders by clicking
        // vit_trip.
        Activity main = rig.start(MainActivity.class, rig.intent(MainActivity.class, "status", 5));
        rig.click(main, "vit_trip");
        View row = null;
        // Every RecyclerView in the window is searched for the first shown row holding
        // text_n_order_add_to, which skips the rows of hidden lists.
        for (RecyclerView list : lists(main.getWindow().getDecorView(), new java.util.ArrayList<RecyclerView>())) {
            for (int i = 0; i < list.getChildCount() && row == null; i++) {
                View v = list.getChildAt(i);
                if (v.isShown() && v.findViewById(rig.id("text_n_order_add_to")) != null) row = v;
            }
        }
        // If no list had such a row, row is still null and this line throws NullPointerException.
        assertEquals("上海站", ((android.widget.TextView) row.findViewById(rig.id("text_n_order_add_to"))).getText().toString());
        assertEquals("待派单", ((android.widget.TextView) row.findViewById(rig.id("text_n_order_status"))).getText().toString());
        // Tapping the row must open the detail for the id that newTrip created.
        row.performClick();
        rig.settle();
        Activity detail = rig.next(main);
        assertTrue(detail instanceof OrderDetailsActivity);
        assertEquals(id, detail.getIntent().getStringExtra("orderid"));
        assertEquals("人民广场", rig.text(detail, "text_order_de_from_add_count"));
        assertFalse(rig.shown(detail), rig.shown(detail).contains("null")); // no driver nor car yet
    }

    /**
     * Walks the view tree depth first and adds every RecyclerView to out, which it returns. It
     * also recurses into RecyclerViews, so nested lists are collected too.
     */
    private static java.util.List<RecyclerView> lists(View v, java.util.List<RecyclerView> out) {
        if (v instanceof RecyclerView) out.add((RecyclerView) v);
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) lists(((android.view.ViewGroup) v).getChildAt(i), out);
        }
        return out;
    }

    @Test
    public void aSettledTripIsRatedOnce() throws Exception {
        // Seed order 1 already has a driver and offers 评价订单 on its detail screen.
        Activity detail = rig.start(OrderDetailsActivity.class, rig.intent(OrderDetailsActivity.class, "orderid", "1"));
        assertEquals("李师傅·沪A88888", rig.text(detail, "text_order_de_driver_name"));
        assertEquals("评价订单", rig.text(detail, "btn_order_detail_order_pay"));
        rig.click(detail, "btn_order_detail_order_pay");
        // the user taps the fourth of the five stars for the driver
        View stars = rig.view(detail, "order_star_evaluate");
        // A tap at 3.5/5 of the width lands in the fourth star. On a 500 px bar that is x = 350,
        // between the fourth star's edges at 300 and 400.
        TestRig.tapIn(stars, stars.getWidth() * 3.5f / 5, stars.getHeight() / 2f);
        rig.click(detail, "text_dialog_define_go");
        // Confirming the dialog stored commentflag 1 and 4.0 driver stars on the server.
        assertEquals("1", trip("1").get("commentflag").getAsString());
        assertEquals("4.0", trip("1").get("driverstars").getAsString());
        // The rate button hides after rating, so the trip cannot be rated again from this screen.
        assertFalse(rig.view(detail, "btn_order_detail_order_pay").isShown());
    }

    @Test
    public void aWaitingTripIsCancelledAfterConfirming() throws Exception {
        // A fresh trip from newTrip shows 待派单 and has status 10.
        String id = newTrip();
        Activity detail = rig.start(OrderDetailsActivity.class, rig.intent(OrderDetailsActivity.class, "orderid", id));
        assertEquals("待派单", rig.text(detail, "text_order_de_status"));
        rig.click(detail, "btn_order_detail_order");
        rig.click(detail, "txt_commom_cancel"); // "我再想想"
        // Backing out of the confirm dialog leaves the status at 10.
        assertEquals("10", trip(id).get("status").getAsString());
        rig.click(detail, "btn_order_detail_order");
        // Submitting the dialog sets the status to 57, shows 已取消 and hides the cancel button.
        rig.click(detail, "txt_commom_submit");
        assertEquals("57", trip(id).get("status").getAsString());
        assertEquals("已取消", rig.text(detail, "text_order_de_status"));
        assertFalse(rig.view(detail, "btn_order_detail_order").isShown());
    }
}
