package com.elvevex.tonghui.rental;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.elvevex.tonghui.TestRig;
import com.elvevex.tonghui.ui.activitys.MainActivity;
import com.elvevex.tonghui.ui.activitys.testDrive.CalendarSelectActivity2;
import com.elvevex.tonghui.ui.activitys.testDrive.CarShowActivity;
import com.elvevex.tonghui.ui.activitys.testDrive.CarTagFilterActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rental tab lists the city's cars from dd:car.list; tags and sort narrow and order it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class RentalListTest {

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    /** MainActivity opened on the rental tab (status 4), as the app's rental links open it. */
    private static Activity rentalTab() throws Exception {
        Activity main = Rig.launch(MainActivity.class, new Intent().putExtra("status", 4));
        Rig.settle();
        return main;
    }

    @Test
    public void listsTheCityCarsAndFiltersByTag() throws Exception {
        Activity main = rentalTab();
        View root = main.getWindow().getDecorView();
        // The unfiltered city list holds four cars.
        assertNotNull(Rig.find(root, "4个车源"));
        assertNotNull(Rig.find(root, "奥迪A4L"));
        assertNotNull(Rig.find(root, "特斯拉Model 3"));

        // a top tag narrows the list: 新能源 is only on the Tesla
        Rig.clickText(root, "新能源");
        Rig.settle();
        assertNotNull(Rig.find(root, "1个车源"));
        assertNotNull(Rig.find(root, "特斯拉Model 3"));
        // shows searches only the activity's own window, so the A4L must have left the list
        // itself.
        assertFalse(Rig.shows(main, "奥迪A4L"));
    }

    @Test
    public void tagFilterScreenResultReloadsTheList() throws Exception {
        Activity main = rentalTab();
        Rig.click(main, "txt_car_filter_tags_title");
        Intent started = Rig.started(main);
        assertEquals(CarTagFilterActivity.class.getName(), started.getComponent().getClassName());
        Activity filter = Rig.launch(started);
        Rig.settle();
        Rig.clickText(filter.getWindow().getDecorView(), "SUV");
        Rig.click(filter, "btn_confirm");
        assertTrue(filter.isFinishing());
        // The filter's result code and intent are delivered to the main screen by hand, since the
        // two activities were launched apart. The list reloads only after this step.
        shadowOf(main).receiveResult(started, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        Rig.settle();
        View root = main.getWindow().getDecorView();
        assertNotNull(Rig.find(root, "1个车源"));
        assertNotNull(Rig.find(root, "奥迪Q5L"));
    }

    @Test
    public void chosenRentalDaysLeaveOutCarsTakenThen() throws Exception {
        String mid = Rig.newMember("蒋十一");
        // The booked days 26 to 27 take car 1, the car the last check expects to drop out of the
        // list.
        Rig.order(mid, "1", 26, 27);
        Activity main = rentalTab();
        Rig.click(main, "container_main_time");
        Intent started = Rig.started(main);
        assertEquals(CalendarSelectActivity2.class.getName(), started.getComponent().getClassName());
        // The calendar is opened with sourece 1 when it is started from the rental tab.
        assertEquals(1, started.getIntExtra("sourece", 0));
        Activity calendar = Rig.launch(started);
        Rig.settle();
        BookingTest.tapDay(calendar, 26);
        BookingTest.confirmTime(calendar);
        // without a car chosen the return is at least two days after the pick-up
        BookingTest.tapDay(calendar, 28);
        BookingTest.confirmTime(calendar);
        Rig.click(calendar, "btn_data_sure");
        assertTrue(calendar.isFinishing());
        // The calendar returns the pick-up day at 09:00, not at the 10:00 the orders use.
        assertEquals(Rig.day(26, "09:00"), shadowOf(calendar).getResultIntent().getStringExtra("workdayf"));
        shadowOf(main).receiveResult(started, shadowOf(calendar).getResultCode(), shadowOf(calendar).getResultIntent());
        Rig.settle();
        View root = main.getWindow().getDecorView();
        // Only three cars remain once the taken car is left out for the chosen days.
        assertNotNull(Rig.find(root, "3个车源"));
        assertFalse(Rig.shows(main, "奥迪A4L"));
        // A pick-up on day 26 and a return on day 28 are shown as a 2-day rental.
        assertNotNull(Rig.find(root, "2天"));
    }

    @Test
    public void sortsByLowestPrice() throws Exception {
        Activity main = rentalTab();
        Rig.click(main, "txt_car_filter_order_by");
        Rig.settle();
        PopupWindow popup = shadowOf(Rig.app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        View mark = Rig.in(popup.getContentView(), "img_key_selected"); // on 默认排序, the key in use
        assertEquals(View.VISIBLE, mark.getVisibility());
        // The mark's picture is the check drawable.
        assertEquals("checkture", TestRig.picture(mark));
        // Picking the lowest price both sorts the list and becomes the shown sort label.
        Rig.clickText(popup.getContentView(), "价格最低");
        Rig.settle();
        View root = main.getWindow().getDecorView();
        assertNotNull(Rig.find(root, "价格最低"));
        String texts = Rig.texts(root);
        // Shanghai cars by day price: Tesla 358, A4L 398, 3 Series 428, Q5L 568
        assertTrue(texts, texts.indexOf("特斯拉Model 3") < texts.indexOf("奥迪A4L"));
        assertTrue(texts, texts.indexOf("奥迪A4L") < texts.indexOf("宝马3系"));
        assertTrue(texts, texts.indexOf("宝马3系") < texts.indexOf("奥迪Q5L"));
        Rig.click(main, "txt_car_filter_order_by"); // the mark has left 默认排序
        Rig.settle();
        // The popup shown again is the newest one, and its default-sort row no longer carries the
        // mark.
        assertEquals(View.GONE, Rig.in(shadowOf(Rig.app()).getLatestPopupWindow().getContentView(), "img_key_selected").getVisibility());
    }

    @Test
    public void carShowSortsByNewest() throws Exception {
        Activity show = Rig.launch(CarShowActivity.class, new Intent());
        Rig.settle();
        Rig.click(show, "image_sort");
        PopupWindow popup = shadowOf(Rig.app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The row is clicked directly rather than through Rig's tap, and the popup closes on its
        // own afterwards.
        Rig.in(popup.getContentView(), "rela_sort_new").performClick();
        Rig.settle();
        assertFalse(popup.isShowing());
        View root = show.getWindow().getDecorView();
        assertNotNull(Rig.find(root, "特斯拉Model 3"));
        String texts = Rig.texts(root);
        // Shanghai cars by sales: Tesla 150, A4L 120, 3 Series 98, Q5L 40
        assertTrue(texts, texts.indexOf("特斯拉Model 3") < texts.indexOf("奥迪A4L"));
        assertTrue(texts, texts.indexOf("奥迪A4L") < texts.indexOf("宝马3系"));
        assertTrue(texts, texts.indexOf("宝马3系") < texts.indexOf("奥迪Q5L"));
    }
}
