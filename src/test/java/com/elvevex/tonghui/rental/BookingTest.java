/*
 * Tests the rental booking flow across two calendar screens and the booking screen. Expected
 * prices come from the same API the app calls, and expected orders come from the stored rows.
 * CalendarSelectActivity2 is reached as users reach it, from the car detail's order button.
 * CalendarSelectActivity and ReserveDetailActivity_2 are launched directly, with intents that
 * calendarOf and reserve build from a fetched car detail. calendarOf rewrites that detail's
 * schedule and service hours before serialising it, so each test controls which days and months
 * the calendar shows. Each day tap opens an hour picker, so in the tests a tap is followed by
 * confirmTime before the chosen time is read.
 */
package com.elvevex.tonghui.rental;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elvevex.tonghui.ui.activitys.personal.CouponActivity;
import com.elvevex.tonghui.ui.activitys.sign.SignVerActivity;
import com.elvevex.tonghui.ui.activitys.testDrive.CalendarSelectActivity;
import com.elvevex.tonghui.ui.activitys.testDrive.CalendarSelectActivity2;
import com.elvevex.tonghui.ui.activitys.testDrive.CarDetailsActivity3;
import com.elvevex.tonghui.ui.activitys.testDrive.ReserveDetailActivity_2;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.widget.TextView;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Pick the rental period on the calendar, then book it (calc, create, on to signing). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class BookingTest {

    /**
     * Runs once for the class, before any test launches a screen that loads data or calls Rig.api.
     */
    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    /** Taps the calendar cell of the day {@code plus} days from today (months are rows, today's month first). */
    static void tapDay(Activity calendar, int plus) throws Exception {
        // Both calendars are read now, so the month index below is counted from today's month,
        // which is the calendar's first row.
        Calendar now = Calendar.getInstance();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, plus);
        // Whole years count as 12 months each. For example, today in month 11 (December) and a day
        // in month 0 of the next year give 1*12 + 0 - 11 = 1, the second row.
        int month = (day.get(Calendar.YEAR) - now.get(Calendar.YEAR)) * 12 + day.get(Calendar.MONTH) - now.get(Calendar.MONTH);
        RecyclerView months = (RecyclerView) Rig.view(calendar, "plan_time_calender");
        // The row is scrolled into view first, since findViewHolderForAdapterPosition gives null
        // for a row that is not laid out.
        Rig.showRow(months, month);
        RecyclerView.ViewHolder row = months.findViewHolderForAdapterPosition(month);
        // The day is matched as an unpadded number such as "5", whereas cell and dayCell below pad
        // it to "05" for CalendarSelectActivity.
        View cell = Rig.exact(row.itemView, String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
        // Puts the offset in the failure message, so a missing cell points to the day that was
        // asked for.
        assertNotNull("no cell for day " + plus, cell);
        Rig.clickView(cell);
        Rig.settle();
    }

    /** Confirms the hour picker that a tapped day opens. */
    static void confirmTime(Activity calendar) throws Exception {
        // The picker is whichever dialog was shown last, so this must run right after the tap that
        // opened it.
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        // The submit button's id is resolved at run time from its resource name in the app's
        // package.
        Rig.clickView(picker.findViewById(Rig.app().getResources().getIdentifier("btn_time_select_submit", "id", Rig.app().getPackageName())));
        Rig.settle();
    }

    /** The calendar as the car detail opens it (no dates chosen yet). */
    static Activity calendarFromDetail(String carid, String storeid) throws Exception {
        // These are the extras the list passes, with empty workday bounds; with no dates chosen,
        // the order button leads to CalendarSelectActivity2, as checked below.
        Activity detail = Rig.launch(CarDetailsActivity3.class, new Intent().putExtra("carid", carid).putExtra("storeid", storeid)
                .putExtra("price", "0.00").putExtra("workdayf", "").putExtra("workdayt", ""));
        Rig.settle();
        Rig.click(detail, "btn_order");
        Intent started = Rig.started(detail);
        assertEquals(CalendarSelectActivity2.class.getName(), started.getComponent().getClassName());
        Activity calendar = Rig.launch(started);
        Rig.settle();
        return calendar;
    }

    /**
     * What the car detail gives CalendarSelectActivity: the car's detail as read, its schedule {@code days} free
     * days from {@code first}, its store's service hours from {@code from}.
     */
    @SuppressWarnings("unchecked")
    static Intent calendarOf(String carid, Calendar first, int days, String from) throws Exception {
        // The real detail is fetched so the car's name, store and rent terms stay as the server
        // has them; only the schedule and service hours are replaced.
        Map<String, Object> detail = Rig.api("service/deepdriving/api/m.car.detail.php", "carid", carid);
        // Takes the first car of the data's carinfo list; an empty list here throws
        // IndexOutOfBoundsException.
        Map<String, Object> car = ((List<Map<String, Object>>) Rig.data(detail).get("carinfo")).get(0);
        List<Map<String, Object>> schedule = new ArrayList<>();
        // This advances the caller's Calendar as it goes. For example, a start on the 5th with
        // days 10 yields entries for the 5th to the 14th and leaves first on the 15th, which is
        // why some tests pass a clone.
        for (int i = 0; i < days; i++, first.add(Calendar.DAY_OF_MONTH, 1)) {
            // Each day is free (status "1"), pickable and priced 100. It is keyed by a yyyy-MM-dd
            // date formatted with Locale.ROOT, so the text does not depend on the default locale.
            schedule.add(Map.of("workday", new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(first.getTime()),
                    "status", "1", "pick", 1, "price", "100"));
        }
        // These puts change the map held inside detail, so the Gson output below carries the new
        // schedule and service hours.
        car.put("schedulelist", schedule);
        car.put("servicetimefrom", from);
        // carInfo is the whole response, not just the car, serialised back to JSON; rentdesc must
        // be a String or the cast throws.
        return new Intent().putExtra("carid", carid).putExtra("carInfo", new Gson().toJson(detail))
                .putExtra("rentdesc", (String) car.get("rentdesc"));
    }

    /** The day cell of CalendarSelectActivity that shows {@code text} in the month row {@code month}, or null. */
    static View cell(Activity calendar, int month, String text) {
        RecyclerView months = (RecyclerView) Rig.view(calendar, "plan_time_calender");
        // The month row is scrolled into view before its holder is read, since an unlaid row has
        // no holder.
        Rig.showRow(months, month);
        // Matching is exact, so day numbers must be passed in the calendar's own form, for example
        // "01" rather than "1".
        return Rig.exact(months.findViewHolderForAdapterPosition(month).itemView, text);
    }

    static String text(Activity a, String id) {
        // Throws ClassCastException if the id names a view that is not a TextView.
        return ((TextView) Rig.view(a, id)).getText().toString();
    }

    /** The booking screen as the calendar opens it for the car and period (days from today, 10:00). */
    static Activity reserve(String carid, int from, int to) throws Exception {
        // Like calendarOf, this reads the real detail so the booking screen gets the server's
        // store, brand, type and rent terms for the car.
        Map<String, Object> detail = Rig.api("service/deepdriving/api/m.car.detail.php", "carid", carid);
        @SuppressWarnings("unchecked")
        Map<String, Object> car = ((java.util.List<Map<String, Object>>) Rig.data(detail).get("carinfo")).get(0);
        // The pick-up store is the car's own store, and both times fall at 10:00 on the given days
        // from today, so (30, 33) is a three-day rental.
        Intent intent = new Intent().putExtra("storeid", (String) car.get("storeid")).putExtra("brandid", (String) car.get("brandid"))
                .putExtra("typeid", (String) car.get("typeid")).putExtra("planpickuptime", Rig.day(from, "10:00"))
                .putExtra("planreturntime", Rig.day(to, "10:00")).putExtra("carInfo", new Gson().toJson(detail))
                .putExtra("pickupstoreid", (String) car.get("storeid")).putExtra("rentdesc", (String) car.get("rentdesc"))
                .putExtra("carid", carid).putExtra("freebondterms", "芝麻信用650分以上可免押金");
        Activity reserve = Rig.launch(ReserveDetailActivity_2.class, intent);
        Rig.settle();
        return reserve;
    }

    @Test
    public void booksTheCarAndGoesOnToSigning() throws Exception {
        // A new member id lets the rentorder checks below pick out this test's order alone.
        String mid = Rig.newMember("李华");
        Activity reserve = reserve("5", 30, 33);
        // The expected price comes from the calc endpoint for the same car, period and member, so
        // it is not hard-coded.
        Map<String, Object> quote = Rig.data(Rig.api("service/deepdriving/api/m.order.calc.php", "carid", "5",
                "planpickuptime", Rig.day(30, "10:00"), "planreturntime", Rig.day(33, "10:00"), "memberid", mid));
        assertEquals("奔驰 C级", text(reserve, "text_reserve_car_name"));
        assertEquals("福田中心店", text(reserve, "text_reserve_car_shop"));
        assertEquals("¥" + quote.get("totalpayamount"), text(reserve, "text_reserve_car_price"));
        // Days 30 to 33 at 10:00 on both ends make 3 days.
        assertEquals("共3天", text(reserve, "text_reserve_car_day"));
        assertEquals("已认证", text(reserve, "text_driver_done"));

        // the coupon row opens the member's coupons to choose from
        Rig.click(reserve, "rela_modify_driver_coupon");
        Intent coupons = Rig.started(reserve);
        // If no activity was started, the latest toast text becomes the failure message and shows
        // why.
        assertNotNull(ShadowToast.getTextOfLatestToast(), coupons);
        assertEquals(CouponActivity.class.getName(), coupons.getComponent().getClassName());
        // Returns to the booking screen before the clause check.
        Rig.back(reserve);

        // the credit authorisation must be ticked before the order is sent
        View tick = Rig.view(reserve, "image_select_clause_de"), send = Rig.view(reserve, "btn_reserve_next");
        // The tick's bottom is relative to its parent, so the parent's top is added to compare it
        // with the button's top; the height check rules out a row that was never laid out.
        assertTrue(tick.getHeight() > 0 && tick.getBottom() + ((View) tick.getParent()).getTop() <= send.getTop()); // shown above the button
        Rig.click(reserve, "btn_reserve_next");
        Rig.settle();
        assertEquals("请勾选《征信查询授权书》", ShadowToast.getTextOfLatestToast());
        // The refused submit must not have stored any order for this member.
        assertTrue(Rig.rows("rentorder").stream().noneMatch(o -> mid.equals(o.get("memberid"))));

        Rig.click(reserve, "image_select_clause_de");
        Rig.click(reserve, "btn_reserve_next");
        Rig.settle();
        // findFirst().get() throws if no order was stored for the member, which fails the test at
        // this point.
        Map<String, Object> order = Rig.rows("rentorder").stream().filter(o -> mid.equals(o.get("memberid"))).findFirst().get();
        // String.valueOf lets the check pass whether the row holds the status as a number or as
        // text.
        assertEquals("21", String.valueOf(order.get("status")));
        assertEquals(Rig.day(30, "10:00"), order.get("planpickuptime"));
        assertEquals(quote.get("totalpayamount"), order.get("totalpayamount"));

        // a member without an e-sign certificate signs through the SMS check first
        Intent sign = Rig.started(reserve);
        assertEquals(SignVerActivity.class.getName(), sign.getComponent().getClassName());
        // The order id is compared as text, the form in which the intent extra carries it.
        assertEquals(String.valueOf(order.get("orderid")), sign.getStringExtra("orderid"));
        assertEquals("¥" + quote.get("totalpayamount"), sign.getStringExtra("totalPrice"));
        // The booking screen closes itself once it has handed over to signing.
        assertTrue(reserve.isFinishing());
    }

    @Test
    public void picksPickUpAndReturnAndShowsThePrice() throws Exception {
        String mid = Rig.newMember("韩梅梅");
        // Car 2 at store 11, opened through its detail page, so this test exercises
        // CalendarSelectActivity2.
        Activity calendar = calendarFromDetail("2", "11");
        // The first tap, on day 40, chooses the pick-up; the picker's confirmed hour is 09:00, as
        // the next assertion shows.
        tapDay(calendar, 40);
        confirmTime(calendar);
        // The expected text is Rig.day's date minus its first five characters, with the remaining
        // dash turned into 月, then 日 and the 09:00 from the picker.
        assertEquals(Rig.day(40, null).substring(5).replace("-", "月") + "日 09:00", text(calendar, "plan_time_txt_start"));
        assertNotNull(Rig.exact(Rig.view(calendar, "ll_take_car"), text(calendar, "plan_time_txt_start"))); // in the pick-up row tapped
        // The second tap, two days later, sets the return.
        tapDay(calendar, 42);
        confirmTime(calendar);

        // the price shown is the stand-in's price for that period
        Map<String, Object> quote = Rig.data(Rig.api("service/deepdriving/api/m.order.calc.simple.php", "carid", "2",
                "planpickuptime", Rig.day(40, "09:00"), "planreturntime", Rig.day(42, "09:00"), "memberid", mid));
        assertEquals("¥" + quote.get("totalpayamount"), text(calendar, "tv_reserved_price"));
        // Day 40 to day 42 is two days, shown with the quote's reference day price.
        assertEquals("2天 ¥" + quote.get("refdayprice") + "/天", text(calendar, "tv_reserved_des"));

        Rig.click(calendar, "btn_data_sure");
        // Confirming passes both chosen times on to the booking screen and closes the calendar.
        Intent reserve = Rig.started(calendar);
        assertEquals(ReserveDetailActivity_2.class.getName(), reserve.getComponent().getClassName());
        assertEquals(Rig.day(40, "09:00"), reserve.getStringExtra("planpickuptime"));
        assertEquals(Rig.day(42, "09:00"), reserve.getStringExtra("planreturntime"));
        assertTrue(calendar.isFinishing());
    }

    @Test
    public void theFirstPriceOffersTheMembersRentalCoupon() throws Exception {
        Rig.login("13800000001", "123456"); // holds 租车满300减50
        Activity reserve = reserve("5", 30, 33);
        // This quote has no memberid, unlike the others; the logged-in member's coupon is checked
        // on the screen instead.
        Map<String, Object> order = Rig.data(Rig.api("service/deepdriving/api/m.order.calc.php", "carid", "5",
                "planpickuptime", Rig.day(30, "10:00"), "planreturntime", Rig.day(33, "10:00")));
        assertEquals("-¥50.00", text(reserve, "text_driver_coup_price"));
        // The rent minus the 50 coupon, to two decimals. For example, a totalamount of "400.00"
        // would show as "¥350.00".
        assertEquals(String.format(java.util.Locale.ROOT, "¥%.2f", Double.parseDouble((String) order.get("totalamount")) - 50),
                text(reserve, "text_reserve_car_price"));

        // the price detail: the rent, the 手续费 and the coupon add up to what is to pay
        Rig.click(reserve, "line_reserve_into_price_detail");
        // The started intent is launched as is, so the price detail gets exactly what the booking
        // screen sent.
        Activity detail = Rig.launch(Rig.started(reserve));
        Rig.settle();
        RecyclerView rows = (RecyclerView) Rig.view(detail, "xrc_car_price_detail");
        assertTrue(Rig.listTexts(rows), Rig.listTexts(rows).contains("手续费"));
        // rowSum adds the tv_car_price_item value of each row; formatted the same way, the sum
        // must equal the booking screen's price text.
        assertEquals(text(reserve, "text_reserve_car_price"), String.format(java.util.Locale.ROOT, "¥%.2f", Rig.rowSum(rows, "tv_car_price_item")));
    }

    @Test
    public void aScheduleFromTheFirstOfAMonthShowsThatDay() throws Exception {
        Calendar first = Calendar.getInstance();
        first.add(Calendar.MONTH, 1);
        // The day is set after adding the month, so it is the 1st of next month whatever today's
        // day is.
        first.set(Calendar.DAY_OF_MONTH, 1);
        Activity calendar = Rig.launch(CalendarSelectActivity.class, calendarOf("2", first, 60, "09:00"));
        Rig.settle();
        // The first month row shows the 1st, padded to "01".
        assertNotNull(cell(calendar, 0, "01"));
    }

    @Test
    public void everyMonthOfAShortScheduleIsShown() throws Exception {
        Calendar from = Calendar.getInstance();
        from.add(Calendar.MONTH, 1);
        from.set(Calendar.DAY_OF_MONTH, 20);
        // 45 days from the 20th reach into the second month after
        Activity calendar = Rig.launch(CalendarSelectActivity.class, calendarOf("2", (Calendar) from.clone(), 45, "09:00"));
        Rig.settle();
        // Three rows: the schedule's first month and the two after it.
        assertEquals(3, ((RecyclerView) Rig.view(calendar, "plan_time_calender")).getAdapter().getItemCount());
        // from still marks the 20th because a clone was passed, so 44 days on is the last
        // scheduled day, which falls in row 2.
        from.add(Calendar.DAY_OF_MONTH, 44);
        assertNotNull(cell(calendar, 2, String.format(Locale.ROOT, "%02d", from.get(Calendar.DAY_OF_MONTH))));

        // ten days within one month
        from.add(Calendar.MONTH, 1);
        from.set(Calendar.DAY_OF_MONTH, 5);
        // Here from itself is passed, so calendarOf moves it on by ten days; it is not read
        // afterwards.
        calendar = Rig.launch(CalendarSelectActivity.class, calendarOf("2", from, 10, "09:00"));
        Rig.settle();
        assertEquals(1, ((RecyclerView) Rig.view(calendar, "plan_time_calender")).getAdapter().getItemCount());
        // The schedule runs from the 05th to the 14th: one month row whose last day is 14.
        assertNotNull(cell(calendar, 0, "14"));
    }

    @Test
    public void aStoreWithoutServiceHoursLeavesNoLoadingDialog() throws Exception {
        // With empty service hours, the screen must report failure with a toast and not leave its
        // loading dialog up.
        Rig.launch(CalendarSelectActivity.class, calendarOf("2", Calendar.getInstance(), 60, ""));
        Rig.settle();
        // getLatestDialog must be non-null here, so the screen has opened a dialog, and that
        // dialog must be dismissed by now.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("数据获取失败！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCarInfoWithoutCarsOrScheduleLeavesNoLoadingDialog() throws Exception {
        Intent intent = calendarOf("2", Calendar.getInstance(), 60, "09:00");
        // Gson reads the JSON back into mutable maps, so the car list can be replaced.
        Map<String, Object> detail = new Gson().fromJson(intent.getStringExtra("carInfo"), Map.class);
        // calendarOf's own get(0) already ran on the fetched detail, so only the launched screen
        // sees the empty carinfo list.
        Rig.data(detail).put("carinfo", new ArrayList<>());
        Rig.launch(CalendarSelectActivity.class, intent.putExtra("carInfo", new Gson().toJson(detail)));
        Rig.settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // a car with no days on its schedule
        Rig.launch(CalendarSelectActivity.class, calendarOf("2", Calendar.getInstance(), 0, "09:00"));
        Rig.settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void todayCanBeTheReturnDay() throws Exception {
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // When today is the 1st, yesterday lies in the previous month; since the schedule starts
        // yesterday, row 0 is that month and today falls in row 1.
        int month = yesterday.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH) ? 0 : 1;
        // the car detail was read before midnight, so its schedule starts yesterday
        Activity calendar = Rig.launch(CalendarSelectActivity.class, calendarOf("2", (Calendar) yesterday.clone(), 60, "09:00"));
        Rig.settle();
        // The pick-up is yesterday, the schedule's first day.
        Rig.clickView(cell(calendar, 0, String.format(Locale.ROOT, "%02d", yesterday.get(Calendar.DAY_OF_MONTH))));
        Rig.settle();
        confirmTime(calendar);
        assertEquals(Rig.day(-1, null).substring(5).replace("-", "月") + "日 09:00", text(calendar, "plan_time_txt_start"));
        // 今 marks today's cell; tapping it after a pick-up sets the return.
        Rig.clickView(cell(calendar, month, "今"));
        Rig.settle();
        confirmTime(calendar);
        String stop = text(calendar, "plan_time_txt_stop");
        // Only the date prefix is checked; the hour is whatever the picker confirms.
        assertTrue(stop, stop.startsWith(Rig.day(0, null).substring(5).replace("-", "月") + "日 "));
    }

    /** The cell of CalendarSelectActivity for the day {@code plus} days from today (its schedule starting today). */
    static View dayCell(Activity calendar, int plus) {
        // Uses the same month-index reckoning as tapDay, but with two-digit day text for
        // CalendarSelectActivity.
        Calendar now = Calendar.getInstance(), day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, plus);
        int month = (day.get(Calendar.YEAR) - now.get(Calendar.YEAR)) * 12 + day.get(Calendar.MONTH) - now.get(Calendar.MONTH);
        return cell(calendar, month, String.format(Locale.ROOT, "%02d", day.get(Calendar.DAY_OF_MONTH)));
    }

    @Test
    public void theReturnTabOpensWhenThePickUpTimeIsSet() throws Exception {
        // opened with the times chosen on the car detail
        Activity calendar = Rig.launch(CalendarSelectActivity.class, calendarOf("2", Calendar.getInstance(), 60, "09:00")
                .putExtra("takeTime", Rig.day(3, "09:00")).putExtra("returnTime", Rig.day(5, "18:00")));
        Rig.settle();
        // With both times preset, the return tab is chosen before the tap, so day 7 replaces the
        // return, not the pick-up.
        Rig.click(calendar, "ll_back_car");
        Rig.settle();
        Rig.clickView(dayCell(calendar, 7));
        Rig.settle();
        confirmTime(calendar);
        assertTrue(text(calendar, "plan_time_txt_stop"), text(calendar, "plan_time_txt_stop").startsWith(Rig.day(7, null).substring(5).replace("-", "月") + "日 "));

        // a pick-up confirmed, then the pick-up tab chosen again
        calendar = Rig.launch(CalendarSelectActivity.class, calendarOf("2", Calendar.getInstance(), 60, "09:00"));
        Rig.settle();
        // Day 3 is taken and confirmed as the pick-up first.
        Rig.clickView(dayCell(calendar, 3));
        Rig.settle();
        confirmTime(calendar);
        // Switching to the pick-up tab and back to the return tab must not clear the confirmed
        // pick-up.
        Rig.click(calendar, "ll_take_car");
        Rig.settle();
        Rig.click(calendar, "ll_back_car");
        Rig.settle();
        Rig.clickView(dayCell(calendar, 6));
        Rig.settle();
        confirmTime(calendar);
        // The pick-up stays at day 3, 09:00, after the return on day 6 is set.
        assertEquals(Rig.day(3, null).substring(5).replace("-", "月") + "日 09:00", text(calendar, "plan_time_txt_start"));
        assertTrue(text(calendar, "plan_time_txt_stop"), text(calendar, "plan_time_txt_stop").startsWith(Rig.day(6, null).substring(5).replace("-", "月") + "日 "));
    }

    @Test
    public void aFailedReturnDayLoadLeavesNoLoadingDialog() throws Exception {
        // the car has left the store's list since its detail was read
        Activity calendar = Rig.launch(CalendarSelectActivity.class, calendarOf("2", Calendar.getInstance(), 60, "09:00").putExtra("carid", "0"));
        Rig.settle();
        Rig.clickView(cell(calendar, 0, "今"));
        Rig.settle();
        confirmTime(calendar);
        // The error text from the response is shown as the toast.
        assertEquals("车辆不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
