/*
 * Follows one employee session through the customer screens: a push notice marks new activity, a
 * recommended customer's points are confirmed, a new customer is added, and a proxy's order leads
 * back to its customer. The steps share one home, one customer list and the seeded records, so
 * their order matters. The push must be published before the badge is awaited, and the proxy's
 * notice count later reflects the same push. Server lists read through oldApi confirm each write.
 */
package com.elvevex.tonghui.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;

import com.elvevex.tonghui.customer.CustomerDetailActivity;
import com.elvevex.tonghui.customer.CustomerEditActivity;
import com.elvevex.tonghui.customer.ProxyDetailActivity;
import com.elvevex.tonghui.widgets.InputSelectLine;

import org.junit.Test;

import static com.elvevex.tonghui.TestRig.oldApi;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The older version's customers and proxies of an employee (O19). */
public class OldCustomerTest extends OldAppRig {

    @Test
    public void employeeConfirmsARecommendationAddsACustomerAndFollowsAProxysOrder() throws Exception {
        Activity home = driver.oldHome("lisi", "emp12345");
        // the server tells the employee of the order that his proxy 王五 brought in (recommendation 1, of 赵六)
        push("topic.lisi", "{\"objectid\":\"1\",\"parentid\":\"4\",\"model\":14}");
        View badge = driver.find(home, "msg_wodekehu");
        // The test waits until the customers badge shows, since the notice comes over the network
        // rather than within one settle.
        driver.settleUntil(() -> badge.getVisibility() == View.VISIBLE);
        driver.click(home, "btn_wodekehu");
        Activity list = driver.followStarted(home);
        driver.settle();
        assertTrue(driver.shown(list).contains("张三"));

        // 赵六 came recommended by the agent 王五, whose points wait for this confirmation
        assertTrue(driver.tap(list, "赵六"));
        Activity detail = driver.followStarted(list);
        assertTrue(detail instanceof CustomerDetailActivity);
        driver.settle();
        driver.click(detail, "recommend_point_confirm");
        driver.settle();
        String recommends = oldApi("recommend.list", "userid", "3", "loginname", "wangwu").toString();
        // Confirming credits the agent: the recommendation under userid 3 moves to status 1 with
        // 200 points.
        assertTrue(recommends, recommends.contains("\"recommendstatus\":1,\"recommendpoint\":200"));
        driver.click(detail, "btn_back");
        driver.returnFrom(detail);

        driver.click(list, "btn_done"); // add a customer
        Activity edit = driver.followStarted(list);
        assertTrue(edit instanceof CustomerEditActivity);
        driver.type(edit, "input_username", "吴九");
        driver.type(edit, "input_phone", "13900000099");
        driver.type(edit, "input_email", "wu9@example.com");
        ((InputSelectLine) driver.find(edit, "input_sex")).getBackLayout().performClick();
        // The sex line opens a choice list, and tapping the text picks it.
        driver.tap(edit, "男");
        ((InputSelectLine) driver.find(edit, "input_birthday")).getBackLayout().performClick();
        DatePickerDialog day = (DatePickerDialog) driver.dialogOn(edit);
        // Months count from zero, so (1991, 1, 2) is 1991-02-02, the birthday the stored customer
        // must show.
        day.updateDate(1991, 1, 2);
        day.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        driver.settle();
        driver.click(edit, "btn_done");
        driver.settleUntil(edit::isFinishing);
        // userid 2 with loginname lisi is the employee logged in at the start.
        String customers = oldApi("customer.list", "userid", "2", "loginname", "lisi").toString();
        assertTrue(customers, customers.contains("吴九") && customers.contains("1991-02-02"));

        driver.returnFrom(edit);
        // The 关系人 tab switches the list to proxies before a proxy row is tapped.
        driver.tap(list, "关系人");
        driver.settle();
        assertTrue(driver.tap(list, "王五"));
        Activity proxy = driver.followStarted(list);
        assertTrue(proxy instanceof ProxyDetailActivity);
        assertEquals(View.VISIBLE, driver.find(proxy, "msg_count").getVisibility()); // the order's notice
        assertTrue(driver.tap(proxy, "车型：奔驰C200L"));
        driver.returnFrom(proxy);
        // The order row's customer screen is started from the list, so the proxy screen is
        // returned from first and the new activity is read from the list.
        Activity customer = driver.followStarted(list); // the customer who placed that order
        assertTrue(customer instanceof CustomerDetailActivity);
        assertTrue(driver.shown(customer).contains("赵六"));
    }
}
