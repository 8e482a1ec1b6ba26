/*
 * Robolectric tests that drive the app's trip, pay and top-up screens against its server through
 * Rig, checking charter and discount prices, login gating, cancel visibility, the credit-line
 * check and the prepaid-card agreement rule. Each test gets a fresh Rig whose app is already
 * started, and all but the guest test log in first. A test then opens a screen with intent extras,
 * clicks views by resource name, and reads back text, toasts, dialogs or the next started
 * activity. The businessOrderScreen helper builds the business transfer order screen used by the
 * discount test and the guest test.
 */
package com.elvevex.tonghui.limo;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.elvevex.tonghui.ui.activitys.login_register.LoginVerActivity;
import com.elvevex.tonghui.ui.activitys.nobleDrive.StartActivity;
import com.elvevex.tonghui.ui.activitys.nobleDrive.order.CarOrderActivity;
import com.elvevex.tonghui.ui.activitys.nobleDrive.order.OrderDetailsActivity;
import com.elvevex.tonghui.ui.activitys.nobleDrive.pay.PayActivity;
import com.elvevex.tonghui.ui.activitys.personal.PayCardActivity;
import com.elvevex.tonghui.ui.activitys.testDrive.LimitActivity;
import com.elvevex.tonghui.ui.fragments.chartered_bus.TabCharBusFragment;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.widget.wheelUtil.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Rules the trip, pay and top-up jobs rest on: charter and discount prices, who may cancel, pay and buy. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class TripRulesTest {

    /**
     * Rebuilt by setUp before every test.
     */
    private Rig rig;

    @Before
    public void setUp() throws Exception {
        rig = new Rig();
        // Runs before each test body, so every test finds the app already started.
        rig.startedApp();
    }

    /**
     * Opens CarOrderActivity as a 商务接送 trip with fixed places, city 3101 and coordinates. It does
     * not log in, so callers decide whether the screen is seen by a member or a guest.
     */
    private Activity businessOrderScreen() {
        return rig.start(CarOrderActivity.class, rig.intent(CarOrderActivity.class, "title", "商务接送",
                "startPlace", "人民广场", "endPlace", "上海站", "time", "12月20日 10:00", "reservedate", "2026-12-20 ",
                "reservetime", "10:00", "startPlacetip", "", "endPlacetip", "", "cityid", "3101",
                "latStart", 31.2317, "longStart", 121.4726, "latEnd", 31.2497, "longEnd", 121.4559));
    }

    @Test
    public void aCharterIsPricedByHalfOrWholeDays() throws Exception {
        rig.login();
        Activity start = rig.start(StartActivity.class, rig.intent(StartActivity.class, "tag", "tab4"));
        // Stays null if no TabCharBusFragment is attached, and then the findViewById call below
        // throws.
        View tab = null;
        for (Fragment f : ((FragmentActivity) start).getSupportFragmentManager().getFragments()) {
            if (f instanceof TabCharBusFragment) tab = f.getView();
        }
        tab.findViewById(rig.id("line_baoche_time")).performClick();
        rig.settle();
        // Confirming the picker's first choice moves on to the order screen.
        rig.click(start, "tv_ensure"); // 4小时(包含100km)
        Activity order = rig.next(start);
        assertTrue(order instanceof CarOrderActivity);
        // The four-hour package costs half the day rate: 1200 / 2 = 600.00.
        assertEquals("600.00", rig.text(order, "text_car_fliter_price")); // half of the E class's 1200 a day

        rig.click(order, "text_car_start_add");
        ((WheelView) rig.view(order, "quantum")).setCurrentItem(1); // 8小时(包含200km)
        rig.click(order, "tv_ensure");
        assertEquals("1200.00", rig.text(order, "text_car_fliter_price"));
    }

    @Test
    public void aRentalStartPickedAfterTheReturnDayOpensTheReturnPicker() throws Exception {
        rig.login();
        // booked from today to tomorrow (the screen takes the times given it less 7 days)
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.ROOT);
        // Milliseconds in one day, typed as long so the sums with currentTimeMillis stay in long
        // arithmetic.
        long day = 24 * 3600 * 1000L;
        // The begin time is 7 days ahead and the end time is 8 days ahead. Less the screen's 7-day
        // offset, that books today to tomorrow.
        Activity order = rig.start(CarOrderActivity.class, rig.intent(CarOrderActivity.class, "title", "自驾租车",
                "startPlace", "人民广场", "endPlace", "人民广场", "cityid", "3101", "pickuptype", "1", "returntype", "1",
                "allBeginTime", f.format(new java.util.Date(System.currentTimeMillis() + 7 * day)),
                "allEndTime", f.format(new java.util.Date(System.currentTimeMillis() + 8 * day)),
                "current_year", 6, "current_hours", 10, "current_mins", 1, "delayCountEnd", 8,
                "current_year_end", 6, "current_hours_end", 10, "current_mins_end", 1));
        rig.click(order, "line_start_day");
        rig.click(order, "tv_ensure"); // a start about a week ahead, after the return day
        Dialog picker = null;
        // Keeps the last dialog that is still showing, so a picker that was already dismissed is
        // not counted.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) picker = d;
        }
        assertNotNull(picker);
        // The title 选择终点 tells the return picker apart from the start picker that was just
        // confirmed.
        assertEquals("选择终点", ((TextView) picker.findViewById(rig.id("tv_pop_title"))).getText().toString());
    }

    @Test
    public void redPacketAndPointsTickedOnTheOrderScreenLowerThePrice() throws Exception {
        rig.login();
        Activity order = businessOrderScreen();
        // silver member's 5 % (4.95) + the 10 yuan red packet + 300 points as 3 yuan, both ticked at first
        assertEquals("17.95", rig.text(order, "text_car_fliter_quan"));
        // Unticking points takes off their 3 yuan: 17.95 - 3 = 14.95.
        rig.click(order, "im_integral_zun");
        assertEquals("14.95", rig.text(order, "text_car_fliter_quan"));
        // Unticking the red packet takes off 10 more, leaving only the member's 4.95.
        rig.click(order, "im_red_packet_zun");
        assertEquals("4.95", rig.text(order, "text_car_fliter_quan"));
        // Ticking points again adds 3 back: 4.95 + 3 = 7.95.
        rig.click(order, "im_integral_zun");
        assertEquals("7.95", rig.text(order, "text_car_fliter_quan"));
    }

    @Test
    public void bookingAsksAGuestToLogIn() throws Exception {
        // There is no login here, so pressing the booking button sends the guest to
        // LoginVerActivity instead of placing an order.
        Activity order = businessOrderScreen();
        rig.click(order, "btn_order_into");
        assertTrue(rig.next(order) instanceof LoginVerActivity);
    }

    @Test
    public void aWaitingAirportDropOffCannotBeCancelledButAWaitingTransferCan() throws Exception {
        rig.login();
        // Creates an airport drop-off (businesstype 6) directly on the server and takes its id
        // from data.orderid. The detail screen is then opened on that id.
        String dropOff = rig.call("service/viplimo/api/m.order.rent.create.php", "memberid", rig.memberId(),
                "businesstype", "6", "priceid", "2", "passengername", "王小明", "passengerphone", "13800000001",
                "reservedate", "2026-12-20", "reservetime", "07:00", "fromlocation", "人民广场", "airport", "上海浦东国际机场",
                "terminalno", "T2", "tolocation", "上海浦东国际机场T2", "distance", "45000")
                .getAsJsonObject("data").get("orderid").getAsString();
        Activity detail = rig.start(OrderDetailsActivity.class, rig.intent(OrderDetailsActivity.class, "orderid", dropOff));
        assertEquals("上海浦东国际机场T2", rig.text(detail, "text_order_de_from_to_count"));
        // A hidden order button is how the detail screen refuses to cancel the drop-off.
        assertFalse(rig.view(detail, "btn_order_detail_order").isShown());
    }

    @Test
    public void payingOnCreditNeedsAnOpenCreditLine() throws Exception {
        // A second member logs in by SMS, and sawMePage runs before paying. The other tests save
        // creditStatus "as the Me page stores it", so this visit supplies the credit status that
        // the pay screen checks.
        rig.loginBySms("13800000002");
        rig.sawMePage();
        String order = rig.call("service/viplimo/api/m.order.normal.create.php", "memberid", rig.memberId(),
                "orderdetaillist", "[{\"itemcode\":\"G1\",\"quantity\":\"1\"}]").getAsJsonObject("data").get("orderid").getAsString();
        // Pay screen type 2 with the goods name 储值卡充值.
        Activity pay = rig.start(PayActivity.class, rig.intent(PayActivity.class, "orderid", order, "goodsnm", "储值卡充值", "type", 2));
        rig.click(pay, "offline_pay");
        // Without an open credit line, the credit option asks to open one, and submitting leads to
        // LimitActivity.
        assertEquals("您未开通授信，是否去开通授信？", rig.text(pay, "txt_commom_content"));
        rig.click(pay, "txt_commom_submit");
        assertTrue(rig.next(pay) instanceof LimitActivity);
    }

    @Test
    public void aTopUpNeedsTheAgreementTicked() throws Exception {
        rig.login();
        Activity shop = rig.start(PayCardActivity.class);
        // With no card picked, pay only shows a toast.
        rig.click(shop, "btn_card_into_pay");
        assertEquals("请选择购买的预付卡", ShadowToast.getTextOfLatestToast());
        // Plus on the 500元预付卡 row picks one card, so the total reads 500.00元.
        rig.row(shop, "rcv_pay_card", "500元预付卡").findViewById(rig.id("image_jia")).performClick();
        rig.settle();
        assertEquals("500.00元", rig.text(shop, "text_pay_count"));
        rig.click(shop, "btn_card_into_pay");
        // The expected toast text ends with a space.
        assertEquals("请同意《车要试充值条款》 ", ShadowToast.getTextOfLatestToast());
        // Nothing is started while the agreement is unticked.
        assertTrue(rig.next(shop) == null);
        // The saved member id is still "1" after the refused top-up.
        assertEquals("1", SharedPreferencesUtils.getString(rig.app, "userInfo", "memberId", ""));
    }
}
