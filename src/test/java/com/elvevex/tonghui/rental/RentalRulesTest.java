/*
 * Checks two rules that booking depends on. A period already ordered refuses a new booking that
 * overlaps it, and on the calendar no return day can be chosen across the taken days. A member
 * without ID photos cannot place an order, and the server stores none for them.
 */
package com.elvevex.tonghui.rental;

import android.app.Activity;
import android.app.Dialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Rules the rental jobs rest on: taken periods and who may order. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class RentalRulesTest {

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @Test
    public void aTakenPeriodCannotBeBookedAndReturnDaysStopBeforeIt() throws Exception {
        String mid = Rig.newMember("孙八");
        // Car 4 is taken from day 23 to day 24.
        Rig.order(mid, "4", 23, 24);

        // A booking from day 22 to day 25 overlaps the taken days and is refused when the next
        // step is tapped.
        Activity reserve = BookingTest.reserve("4", 22, 25);
        Rig.click(reserve, "image_select_clause_de");
        Rig.click(reserve, "btn_reserve_next");
        assertEquals("当前预约时间段已预约满，请选择其他时间段", ShadowToast.getTextOfLatestToast());

        // on the calendar the return days after a pick-up end where the taken period begins
        Activity calendar = BookingTest.calendarFromDetail("4", "12");
        BookingTest.tapDay(calendar, 20);
        BookingTest.confirmTime(calendar);
        // The latest dialog is kept, so that a new time dialog opened by the next tap would show.
        Dialog before = ShadowDialog.getLatestDialog();
        BookingTest.tapDay(calendar, 23);
        // Tapping day 23 must either open no new dialog or leave the one that comes up hidden. The
        // return is then still unset, as the label shows.
        assertTrue(before == ShadowDialog.getLatestDialog() || !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("请选择还车时间", BookingTest.text(calendar, "plan_time_txt_stop"));
        // Day 22, the last day before the taken period, is accepted as a return day.
        BookingTest.tapDay(calendar, 22);
        BookingTest.confirmTime(calendar);
        assertFalse(BookingTest.text(calendar, "plan_time_txt_stop").contains("请选择"));
    }

    @Test
    public void onlyAVerifiedDriverMayOrder() throws Exception {
        // a member who has not given the ID card photos yet
        String mid = Rig.newMember("李四", false);
        Activity reserve = BookingTest.reserve("5", 126, 127);
        // "添加" on the driver row shows that the renter's details are still incomplete.
        assertEquals("添加", BookingTest.text(reserve, "text_driver_done"));
        Rig.click(reserve, "btn_reserve_next");
        assertEquals("请添加客户信息", ShadowToast.getTextOfLatestToast());
        // The refused booking stores no order under this member.
        assertTrue(Rig.rows("rentorder").stream().noneMatch(o -> mid.equals(o.get("memberid"))));
    }
}
