/*
 * Runs the logged-in seeded user through appointments, orders and group-buys, each test creating a
 * record through its form and checking it in the server's list. The appointment and order tests
 * also delete a record and check it is gone. The two private helpers fetch the user's appointment
 * and order lists as JSON text, so assertions can match exact runs of fields. Dates and times go
 * through the platform picker dialogs, and deletes pass a confirmation tapped by its label.
 */
package com.elvevex.tonghui.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.elvevex.tonghui.appointment.AppointmentDetailActivity;
import com.elvevex.tonghui.groupon.GroupOnSubmitActivity;
import com.elvevex.tonghui.order.OrderCreateActivity;
import com.elvevex.tonghui.widgets.InputSelectLine;

import org.junit.Test;

import static com.elvevex.tonghui.TestRig.oldApi;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The older version's appointments (O12), orders (O13) and group-buys (O14), as the user zhangsan. */
public class OldOrdersTest extends OldAppRig {

    @Test
    public void appointmentIsMadeConfirmedAndDeleted() throws Exception {
        Activity list = open("zhangsan", "abc12345", "btn_yuyueshijia");
        driver.click(list, "btn_done"); // add
        Activity edit = driver.followStarted(list);
        driver.settle();
        driver.click(edit, "appointment_date");
        DatePickerDialog day = (DatePickerDialog) driver.dialogOn(edit);
        // DatePicker months count from zero: (2030, 4, 6) is 2030-05-06, and with 10:30 the server
        // stores 2030-05-06 10:30:00 while the list shows 05月06日-10点30分.
        day.updateDate(2030, 4, 6);
        day.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        driver.settle();
        driver.click(edit, "appointment_time");
        TimePickerDialog time = (TimePickerDialog) driver.dialogOn(edit);
        time.updateTime(10, 30);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        driver.settle();
        driver.type(edit, "appointment_remark", "带上驾照");
        driver.click(edit, "btn_done");
        driver.settleUntil(edit::isFinishing);
        String stored = appointments();
        // No address is typed, yet one must be stored right after the time.
        assertTrue(stored, stored.contains("\"thetime\":\"2030-05-06 10:30:00\",\"address\":\"上海市示例区示例路1号宝马4S店\""));
        assertTrue(stored, stored.contains("带上驾照"));

        // the seed's appointment waits for this customer to confirm the employee's revision
        list = driver.returnFrom(edit);
        assertTrue(driver.shown(list).contains("05月06日-10点30分 宝马320Li"));
        // This seeded row at 05月04日-14点00分 is the appointment awaiting confirmation.
        assertTrue(driver.tap(list, "05月04日-14点00分 宝马320Li"));
        Activity detail = driver.followStarted(list);
        assertTrue(detail instanceof AppointmentDetailActivity);
        driver.tap(detail, "确认");
        driver.settle();
        // Confirming moves seeded detail 2 to status 3 on the server.
        assertTrue(appointments().contains("\"appointmentdetailid\":2,\"status\":3"));
        driver.click(detail, "btn_done"); // delete
        // Delete asks first; tapping the confirm label goes through with it.
        driver.tap(detail, "确定");
        driver.settleUntil(detail::isFinishing);
        // The deleted appointment is the seeded one, whose text held 想试驾, so that text's absence
        // proves the delete.
        assertFalse(appointments().contains("想试驾"));
    }

    @Test
    public void orderIsCreatedForTheChosenCarAndDeleted() throws Exception {
        Activity list = open("zhangsan", "abc12345", "btn_wodedingdan");
        String shown = driver.shown(list);
        // The seeded list shows both a plain order row and a short-rental row.
        assertTrue(shown, shown.contains("车型：宝马320Li") && shown.contains("短租：宝马320Li"));
        driver.click(list, "btn_done"); // add
        Activity create = driver.followStarted(list);
        assertTrue(create instanceof OrderCreateActivity);
        driver.settle();
        ((InputSelectLine) driver.find(create, "car_brand")).getBackLayout().performClick();
        // Only the brand is picked, yet the stored order must carry model A4L 35TFSI, so the model
        // follows from that choice.
        driver.tap(create, "奥迪");
        driver.type(create, "car_color_in", "黑色");
        driver.type(create, "car_color_out", "白色");
        driver.click(create, "btn_done");
        driver.settleUntil(create::isFinishing);
        assertTrue(orders().contains("\"chexing\":\"A4L 35TFSI\",\"carcolorin\":\"黑色\",\"carcolorout\":\"白色\""));

        list = driver.returnFrom(create);
        driver.settle();
        // The new order is found by the model the server stored and opened for deletion.
        assertTrue(driver.tap(list, "车型：奥迪A4L 35TFSI"));
        Activity detail = driver.followStarted(list);
        driver.click(detail, "btn_done"); // delete
        driver.tap(detail, "确定");
        driver.settleUntil(detail::isFinishing);
        // No A4L left in the list shows the new order was deleted.
        assertFalse(orders().contains("A4L"));
    }

    @Test
    public void groupBuyIsSharedAndJoined() throws Exception {
        Activity list = open("zhangsan", "abc12345", "btn_choujianghuodong");
        // the row's picture, once loaded from the stand-in's /web/upload/, takes the screen's width
        View picture = driver.find(list, "groupon_image");
        driver.settleUntil(() -> picture.getLayoutParams().width == app.getResources().getDisplayMetrics().widthPixels);
        assertTrue(driver.tap(list, "宝马3系320Li"));
        Activity detail = driver.followStarted(list);
        assertTrue(driver.shown(detail).contains("团购价含购置税。"));
        driver.click(detail, "btn_done"); // share
        // Sharing starts an intent outside the app's activities; its text must hold the link for
        // group-buy 1 built from the tonghui.old.host property.
        Intent share = driver.nextStarted(detail);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(
                "http://" + System.getProperty("tonghui.old.host") + "/web/sharedetail.php?gdid=1"));

        driver.click(detail, "join_groupon");
        Activity submit = driver.followStarted(detail);
        assertTrue(submit instanceof GroupOnSubmitActivity);
        driver.type(submit, "groupon_wherepai", "上海");
        driver.type(submit, "groupon_wherebuy", "示例4S店");
        driver.click(submit, "btn_done");
        driver.settleUntil(submit::isFinishing);
        // The joined group-buy appears in this user's group-buy orders.
        assertTrue(oldApi("grouponorder.list", "userid", "1", "loginname", "zhangsan").toString().contains("3系"));
    }

    /**
     * The user's appointment list as JSON text, for substring checks.
     */
    private static String appointments() {
        return oldApi("appointment.list", "userid", "1", "loginname", "zhangsan").toString();
    }

    private static String orders() {
        // Filters with type 1, the kind of order the created one is stored under.
        return oldApi("order.list", "userid", "1", "loginname", "zhangsan", "type", "1").toString();
    }
}
