package com.elvevex.tonghui.limo;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.elvevex.tonghui.ui.activitys.map.SearchAddressActivity;
import com.elvevex.tonghui.TestRig;
import com.elvevex.tonghui.ui.activitys.nobleDrive.StartActivity;
import com.elvevex.tonghui.ui.activitys.nobleDrive.order.CarOrderActivity;
import com.elvevex.tonghui.ui.activitys.nobleDrive.order.OrderDetailsActivity;
import com.elvevex.tonghui.ui.activitys.personal.CouponActivity;
import com.elvevex.tonghui.ui.activitys.nobleDrive.rent_car.AirFlightActivity;
import com.elvevex.tonghui.widget.wheelUtil.WheelView;
import com.elvevex.tonghui.ui.fragments.airport_pickup.TabAiportFragment;
import com.elvevex.tonghui.ui.fragments.business_trans.TabBusinessTranFragment;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Booking a chauffeured trip from the noble-drive screen (StartActivity and its tabs). */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "h1600dp")
public class TripBookingTest {

    /**
     * A new Rig is built before every test, and its constructor reloads the server seed, so trip
     * counts and the first trip in trips() depend only on what the test itself books.
     */
    private Rig rig;

    @Before
    public void setUp() throws Exception {
        rig = new Rig();
        rig.login();
        // Stores Shanghai's city id, its company coordinates and the 人民广场 address. The pick-up
        // text asserted in transferOrder and the company point used for the distance check both
        // come from here.
        rig.startedApp();
    }

    /** The view of the booking tab of this class. */
    private View tab(Activity start, Class<? extends Fragment> type) {
        // Finds the tab by fragment class rather than position, so it works whichever tab the
        // "tag" extra selected. It throws when no attached fragment matches.
        for (Fragment f : ((FragmentActivity) start).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    private JsonArray trips() throws Exception {
        return rig.call("service/viplimo/api/m.order.list.php", "memberid", rig.memberId())
                .getAsJsonObject("data").getAsJsonArray("orderlist");
    }

    /** The keyboard's action key, as the field sets it up: a single-line search box sends the search action. */
    private static void pressSearchKey(EditText box) {
        EditorInfo keyboard = new EditorInfo();
        // onCreateInputConnection fills the EditorInfo the way a keyboard would receive it. The
        // two asserts check that the field offers a search action key that
        // IME_FLAG_NO_ENTER_ACTION does not suppress, so the test fails here if that setup
        // changes.
        box.onCreateInputConnection(keyboard);
        assertEquals(0, keyboard.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        assertEquals(EditorInfo.IME_ACTION_SEARCH, keyboard.imeOptions & EditorInfo.IME_MASK_ACTION);
        // Sends the search action through the field's editor-action path, the same path the
        // keyboard's key uses.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** Searches a place in the address screen and picks the first hit. */
    private void pickPlace(Activity search, String keyword) {
        EditText box = (EditText) rig.view(search, "tv_search_content");
        box.setText(keyword);
        pressSearchKey(box);
        rig.settle();
        // Hits are present only because settle let the search request answer. getChildAt(0) is the
        // first laid-out row, so an empty result makes the click throw.
        RecyclerView list = (RecyclerView) rig.view(search, "rcv_search");
        list.getChildAt(0).performClick();
        rig.settle();
        // Picking a hit must finish the search screen. The caller then hands its result back
        // through Rig.answer.
        assertTrue(search.isFinishing());
    }

    /** Books a business transfer from the pick-up shown to 上海站 at the first offered time; returns its order screen. */
    private Activity transferOrder() throws Exception {
        // tab1 selects the business-transfer tab that is located on the next line.
        Activity start = rig.start(StartActivity.class, rig.intent(StartActivity.class, "tag", "tab1"));
        View tab = tab(start, TabBusinessTranFragment.class);
        // The tab titles are read in order, one per line, from the tab strip.
        assertEquals("商务接送\n接机\n送机\n包车\n", TestRig.shown(rig.view(start, "tab")));
        // The pick-up place is prefilled from the address that Rig.startedApp stored.
        assertEquals("人民广场", ((TextView) tab.findViewById(rig.id("tv_shangche_place"))).getText().toString());

        // appoint_time lives in the fragment's view, so it is clicked there directly. tv_ensure
        // goes through Rig.click, whose lookup covers the showing picker.
        tab.findViewById(rig.id("appoint_time")).performClick();
        rig.settle();
        rig.click(start, "tv_ensure");
        String time = ((TextView) tab.findViewById(rig.id("text_swjs_start_time"))).getText().toString();
        // Only checks that some time was filled in; the test does not fix its exact value.
        assertTrue(time, time.length() > 0);

        // The drop-off field starts SearchAddressActivity for a result, and rig.answer passes that
        // result back into start.
        tab.findViewById(rig.id("tv_xiache_place")).performClick();
        Activity search = rig.next(start);
        assertTrue(search instanceof SearchAddressActivity);
        pickPlace(search, "上海站");
        rig.answer(start, search);

        // With both ends and a time set, start goes on to the order screen, which rig.next builds
        // from the intent start launched last.
        Activity order = rig.next(start);
        assertTrue(order instanceof CarOrderActivity);
        return order;
    }

    @Test
    public void businessTransferIsBookedFromPickupToDestination() throws Exception {
        // Counted before booking, so the later size check proves exactly one new trip.
        int before = trips().size();
        Activity order = transferOrder();
        assertEquals("奔驰E级", rig.text(order, "text_car_fliter_title"));
        // 人民广场 -> 上海站 plus the way from the company: a short city trip, not thousands of kilometres
        assertEquals("99.00", rig.text(order, "text_car_fliter_price")); // within the 10 km of the start price
        // what is to pay: the VIP discount, the red packet and the points taken off
        String due = String.format(java.util.Locale.ROOT, "%.2f元",
                99 - Double.parseDouble(rig.text(order, "text_car_fliter_quan")));
        // the agreement row names the terms 提交订单 asks to tick
        assertEquals("我已阅读并同意《尊行出行服务协议》", rig.text(order, "image_zun_select_clause_content"));

        // Submits the order. Rig.click settles, so the create request has answered before the
        // server is queried.
        rig.click(order, "btn_order_into");
        assertEquals(before + 1, trips().size());
        JsonObject trip = trips().get(0).getAsJsonObject();
        assertEquals("人民广场", trip.get("fromlocation").getAsString());
        assertEquals("上海站", trip.get("tolocation").getAsString());
        assertEquals("商务接送", trip.get("businesstypenm").getAsString());

        // After submitting, the order screen opens the new trip's detail.
        Activity detail = rig.next(order);
        assertTrue(detail instanceof OrderDetailsActivity);
        assertEquals("待派单", rig.text(detail, "text_order_de_status"));
        assertEquals("上海站", rig.text(detail, "text_order_de_from_to_count"));
        // The detail's price must equal 99 less the deduction the order screen showed, with two
        // decimals and 元. For example, a text_car_fliter_quan of 20.00 gives 79.00元.
        assertEquals(due, rig.text(detail, "text_order_de_pre_price_count"));
    }

    @Test
    public void airportPickupLooksUpTheFlightAndTakesItsArrivalTime() throws Exception {
        // tab2 opens the airport pick-up tab, whose flight field starts empty and shows only its
        // hint.
        Activity start = rig.start(StartActivity.class, rig.intent(StartActivity.class, "tag", "tab2"));
        View tab = tab(start, TabAiportFragment.class);
        assertEquals("请选择航班", String.valueOf(((TextView) tab.findViewById(rig.id("text_air_num"))).getHint()));
        tab.findViewById(rig.id("line_air_num")).performClick();
        Activity flight = rig.next(start);
        assertTrue(flight instanceof AirFlightActivity);

        EditText no = (EditText) rig.view(flight, "edit_flight_number");
        no.setText("MU5101");
        assertEquals("cicle_clear_icon", TestRig.picture(rig.view(flight, "image_air_clear"))); // the field's clear mark, shown once it has text
        no.requestFocus();
        org.robolectric.Shadows.shadowOf(flight).setCurrentFocus(no); // Robolectric keeps the activity's focus apart
        pressSearchKey(no);
        // Lets the flight search answer before the date wheel is set.
        rig.settle();
        ((WheelView) rig.view(flight, "quantum")).setCurrentItem(3); // the day after tomorrow
        // Confirming must finish the flight screen, whose result carries MU5101 back to the tab.
        rig.click(flight, "tv_ensure");
        assertTrue(flight.isFinishing());
        rig.answer(start, flight);
        assertEquals("MU5101", ((TextView) tab.findViewById(rig.id("text_air_plane"))).getText().toString());

        // edit_air_end opens the address screen. v_home_bg then picks the saved home without a
        // search, and the stored tolocation below shows it is 外滩.
        tab.findViewById(rig.id("edit_air_end")).performClick();
        Activity search = rig.next(start);
        rig.click(search, "v_home_bg"); // the saved home
        assertTrue(search.isFinishing());
        rig.answer(start, search);

        // Once the flight and destination are set, the order screen opens and shows the flight
        // number taken from the tab.
        Activity order = rig.next(start);
        assertTrue(order instanceof CarOrderActivity);
        assertEquals("MU5101", rig.text(order, "text_air_plane_car"));
        rig.click(order, "btn_order_into");
        // The trip starts at the flight's airport, so the server stores 上海虹桥国际机场 together with
        // MU5101 and the destination 外滩.
        JsonObject trip = trips().get(0).getAsJsonObject();
        assertEquals("接机", trip.get("businesstypenm").getAsString());
        assertEquals("MU5101", trip.get("flightno").getAsString());
        assertEquals("上海虹桥国际机场", trip.get("airport").getAsString());
        assertEquals("外滩", trip.get("tolocation").getAsString());
        // Submitting opens a following screen; only its presence is checked.
        assertNotNull(rig.next(order));
    }

    /**
     * Starts CarOrderActivity with the extras the pick-up tab would pass, so only the change of
     * flight is exercised.
     */
    @Test
    public void aFlightChangedOnThePickupOrderStartsTheTripAtItsAirport() throws Exception {
        // the order screen as the pick-up tab opens it for MU5101, landing at Hongqiao, to the Bund
        Activity order = rig.start(CarOrderActivity.class, rig.intent(CarOrderActivity.class, "title", "接机",
                "airport", "上海虹桥国际机场", "airportcode", "SHA", "terminalno", "T2", "flightno", "MU5101",
                "flighttime", "2026-12-20 10:15", "flighttimeinfo", "12-20 10:15到达上海虹桥国际机场T2",
                "endPlace", "外滩", "endPlacetip", "", "cityid", "3101",
                "latStart", 31.1979, "longStart", 121.3364, "latEnd", 31.2400, "longEnd", 121.4900));
        // line_air_detail_car opens AirFlightActivity from the order screen itself, so order is
        // the caller that receives the result.
        rig.click(order, "line_air_detail_car");
        Activity flight = rig.next(order);
        assertTrue(flight instanceof AirFlightActivity);
        EditText no = (EditText) rig.view(flight, "edit_flight_number");
        no.setText("CZ3551"); // lands at Pudong
        no.requestFocus();
        org.robolectric.Shadows.shadowOf(flight).setCurrentFocus(no);
        pressSearchKey(no);
        rig.settle();
        ((WheelView) rig.view(flight, "quantum")).setCurrentItem(3);
        rig.click(flight, "tv_ensure");
        assertTrue(flight.isFinishing());
        rig.answer(order, flight);
        // The answered flight replaces the start address with its own airport: Pudong instead of
        // the Hongqiao passed in the intent.
        assertEquals("上海浦东国际机场", rig.text(order, "text_car_start_add"));

        rig.click(order, "btn_order_into");
        // The id comes from the list (newest first). The full record comes from m.order.get, which
        // holds the coordinates and distance.
        String id = trips().get(0).getAsJsonObject().get("orderid").getAsString();
        JsonObject trip = rig.call("service/viplimo/api/m.order.get.php", "memberid", rig.memberId(), "orderid", id)
                .getAsJsonObject("data");
        assertEquals("CZ3551", trip.get("flightno").getAsString());
        assertEquals("上海浦东国际机场", trip.get("airport").getAsString());
        // The start coordinates follow the new airport, not the latStart/longStart extras.
        assertEquals("31.1443", trip.get("fromlat").getAsString());
        assertEquals("121.8053", trip.get("fromlng").getAsString());
        // from the company to Pudong, then on to the Bund
        LatLng company = new LatLng(Double.parseDouble(SharedPreferencesUtils.getString(rig.app, "cityInfo", "comLat", "")),
                Double.parseDouble(SharedPreferencesUtils.getString(rig.app, "cityInfo", "comLng", "")));
        LatLng pudong = new LatLng(31.1443, 121.8053);
        // Each leg is rounded separately before adding: company to Pudong, then Pudong to the end
        // point given in the intent. The stored distance must therefore be built leg by leg the
        // same way to match as a string.
        long way = Math.round(DistanceUtil.getDistance(company, pudong))
                + Math.round(DistanceUtil.getDistance(pudong, new LatLng(31.2400, 121.4900)));
        assertEquals(String.valueOf(way), trip.get("distance").getAsString());
    }

    @Test
    public void tripOrderCouponRowOpensTheCoupons() throws Exception {
        // Reuses the booking path up to the order screen, without submitting.
        Activity order = transferOrder();
        rig.click(order, "line_car_order_into_Quan");
        Activity coupons = rig.next(order);
        assertTrue(coupons instanceof CouponActivity);
        assertEquals("选择优惠券", rig.text(coupons, "text_test_title"));
        // TestRig.box gives laid-out bounds, so a smaller top for the title than for the list puts
        // the title above it.
        assertTrue(TestRig.box(rig.view(coupons, "text_test_title")).top < TestRig.box(rig.view(coupons, "rcv_coupon")).top); // the title bar heads the list
    }
}
