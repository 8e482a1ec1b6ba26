package com.elvevex.tonghui.rental;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.elvevex.tonghui.ui.activitys.testDrive.order.OrderDetailsActivity_2;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Locale;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Rules the rental jobs rest on: pricing, taken periods, who may order, what may be cancelled or paid. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class RentalRulesTest {

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @Test
    public void priceIsTheDayPricesWithWeekendsDearerPlusTheServiceFee() throws Exception {
        Rig.newMember("钱七");
        // a five-day rental always spans a weekend
        Activity reserve = BookingTest.reserve("1", 120, 125);
        double expected = 20;
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, 120);
        for (int i = 0; i < 5; i++) {
            int dow = day.get(Calendar.DAY_OF_WEEK);
            expected += Math.round(398 * (dow == Calendar.SATURDAY || dow == Calendar.SUNDAY ? 1.2 : 1) * 100) / 100.0;
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        assertEquals(String.format(Locale.ROOT, "¥%.2f", expected), BookingTest.text(reserve, "text_reserve_car_price"));
        assertEquals("共5天", BookingTest.text(reserve, "text_reserve_car_day"));
    }

    @Test
    public void aTakenPeriodCannotBeBookedAndReturnDaysStopBeforeIt() throws Exception {
        String mid = Rig.newMember("孙八");
        Rig.order(mid, "4", 23, 24);

        Activity reserve = BookingTest.reserve("4", 22, 25);
        assertEquals("所选时间段车辆已被预订", ShadowToast.getTextOfLatestToast());
        Rig.click(reserve, "image_select_clause_de");
        Rig.click(reserve, "btn_reserve_next");
        assertEquals("当前预约时间段已预约满，请选择其他时间段", ShadowToast.getTextOfLatestToast());

        // on the calendar the return days after a pick-up end where the taken period begins
        Activity calendar = BookingTest.calendarFromDetail("4", "12");
        BookingTest.tapDay(calendar, 20);
        BookingTest.confirmTime(calendar);
        Dialog before = ShadowDialog.getLatestDialog();
        BookingTest.tapDay(calendar, 23);
        assertTrue(before == ShadowDialog.getLatestDialog() || !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("请选择还车时间", BookingTest.text(calendar, "plan_time_txt_stop"));
        BookingTest.tapDay(calendar, 22);
        BookingTest.confirmTime(calendar);
        assertFalse(BookingTest.text(calendar, "plan_time_txt_stop").contains("请选择"));
    }

    @Test
    public void onlyAVerifiedDriverMayOrder() throws Exception {
        // a member who has not given the ID card photos yet
        String mid = Rig.newMember("李四", false);
        Activity reserve = BookingTest.reserve("5", 126, 127);
        assertEquals("添加", BookingTest.text(reserve, "text_driver_done"));
        Rig.click(reserve, "btn_reserve_next");
        assertEquals("请添加客户信息", ShadowToast.getTextOfLatestToast());
        assertTrue(Rig.rows("rentorder").stream().noneMatch(o -> mid.equals(o.get("memberid"))));
    }

    @Test
    public void aPaidOrderIsNotCancelledHere() throws Exception {
        String mid = Rig.newMember("吴九");
        Rig.grantCredit(mid, 10000);
        String orderid = Rig.signedOrder(mid, "2", 130, 131);
        Rig.data(Rig.api("service/deepdriving/api/m.order.pay.php", "orderid", orderid, "stage", "1", "updateuserid", mid));
        Activity detail = Rig.launch(OrderDetailsActivity_2.class, new Intent().putExtra("orderid", orderid));
        Rig.settle();
        Rig.click(detail, "bt_order_cancellat");
        Rig.settle();
        assertNotNull(Rig.find(Rig.root(detail), "订单已支付，取消请联系门店"));
        Rig.click(detail, "txt_commom_submit");
        Rig.settle();
        assertEquals("41", String.valueOf(Rig.row("rentorder", "orderid", orderid).get("status")));
        assertEquals("待付押金", BookingTest.text(detail, "bt_order_detail_car_state"));
    }

    @Test
    public void theCreditLineMustCoverTheRent() throws Exception {
        String mid = Rig.newMember("郑十");
        Rig.grantCredit(mid, 500);
        String orderid = Rig.signedOrder(mid, "3", 132, 134);
        Rig.payWith(orderid, "image_Limit_select");
        assertEquals("可用额度不足", ShadowToast.getTextOfLatestToast());
        assertEquals("30", String.valueOf(Rig.row("rentorder", "orderid", orderid).get("status")));
    }
}
