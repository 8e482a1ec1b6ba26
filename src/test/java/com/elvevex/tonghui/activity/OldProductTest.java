/*
 * Drives the older app's product screens through the shared driver and checks each outcome on both
 * the screens and the old server API. The tests cover the credit self-test with its saved car, the
 * product detail and the add-and-delete of a custom car, the finance calculator's figures, and a
 * short-rent order. Each test opens its screen from a home button, then follows every started
 * activity with `followStarted` before acting on it. After asynchronous steps, `settle` or
 * `settleUntil` waits for the screen to finish or for the server to show the change.
 */
package com.elvevex.tonghui.activity;

import android.app.Activity;

import com.elvevex.tonghui.order.ShortRentOrderCreateActivity;
import com.elvevex.tonghui.product.AddMyCarActivity;
import com.elvevex.tonghui.product.CalaActivity;
import com.elvevex.tonghui.product.ProductDetailActivity;
import com.elvevex.tonghui.product.ShortRentDetailActivity;
import com.elvevex.tonghui.widgets.InputSelectLine;

import org.junit.Test;

import static com.elvevex.tonghui.TestRig.oldApi;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older version's products: credit self-test (O8), products and my car (O9), calculator (O10), short rent (O11). */
public class OldProductTest extends OldAppRig {

    @Test
    public void creditSelfTestShowsTheTierStoresTheScoreAndSavesMyCar() throws Exception {
        Activity quiz = open("wangwu", "agent123", "btn_zixinzice");
        // a local (so no guarantor question) with the best answer to every other question: 8 points
        for (String answer : new String[] {"30-39", "本市", "本科", "否", "已婚", "是", "能", ">10万"}) {
            // The answer doubles as the assertion message, so a failed tap names the option that
            // could not be found.
            assertTrue(answer, driver.tap(quiz, answer));
        }
        Activity result = driver.followStarted(quiz);
        // Eight points are expected to show as 80%.
        assertTrue(driver.shown(result).contains("80%"));
        driver.type(result, "txt_pinpai", "丰田");
        driver.type(result, "txt_chexing", "凯美瑞");
        // A lone "." is no number, so the next tap must show the displacement prompt and leave the
        // screen open.
        driver.type(result, "txt_pailiang", ".");
        driver.type(result, "txt_jingchejia", "200000");
        driver.tap(result, "下一步");
        driver.settle();
        assertTrue(driver.shown(result).contains("请输入排量"));
        assertFalse(result.isFinishing());
        driver.type(result, "txt_pailiang", "2.5");
        driver.tap(result, "下一步");
        // The save is asynchronous, so the test waits until the screen finishes instead of
        // checking right away.
        driver.settleUntil(result::isFinishing);

        Activity detail = driver.followStarted(result);
        assertTrue(detail instanceof ProductDetailActivity);
        assertTrue(driver.shown(detail).contains("丰田凯美瑞"));
        // The server's custom-car list for user id 3 must now hold the model typed above.
        assertTrue(oldApi("customcar.list", "userid", "3", "loginname", "wangwu").toString().contains("凯美瑞"));
        // The credit result reaches the server after the screen closes, so the login response is
        // polled until its creditresult is 8.
        driver.settleUntil(() -> oldApi("user.login", "loginname", "wangwu", "password", "agent123")
                .getAsJsonObject("data").get("creditresult").getAsInt() == 8);
    }

    @Test
    public void productDetailAndMyCustomCarAddedAndDeleted() throws Exception {
        Activity list = open("zhangsan", "abc12345", "btn_rongzifangan");
        driver.tap(list, "奔驰");
        driver.tap(list, "C200L");
        Activity detail = driver.followStarted(list);
        // The whole screen text is the failure message, so a missing description shows what was on
        // screen instead.
        assertTrue(driver.shown(detail), driver.shown(detail).contains("1.5T 涡轮增压，9速手自一体。"));
        driver.click(detail, "btn_back");
        // The list is brought back to the front before further taps act on it.
        driver.returnFrom(detail);

        driver.tap(list, "自定义");
        driver.tap(list, "添加");
        Activity add = driver.followStarted(list);
        assertTrue(add instanceof AddMyCarActivity);
        driver.type(add, "txt_pinpai", "本田");
        driver.type(add, "txt_chexing", "雅阁");
        driver.type(add, "txt_pailiang", "2.0");
        driver.type(add, "txt_jingchejia", "180000");
        driver.click(add, "btn_done");
        driver.settleUntil(add::isFinishing);
        driver.returnFrom(add);
        // The new car is checked on the server before the list is used again.
        assertTrue(oldApi("customcar.list", "userid", "1", "loginname", "zhangsan").toString().contains("雅阁"));

        driver.tap(list, "本田雅阁"); // a car without pictures shows brand and model
        Activity mine = driver.followStarted(list);
        driver.click(mine, "btn_done"); // delete
        // Confirms the delete prompt; without this tap the screen never finishes.
        driver.tap(mine, "确定");
        driver.settleUntil(mine::isFinishing);
        // After the delete, the server's list for user id 1 no longer holds the car.
        assertFalse(oldApi("customcar.list", "userid", "1", "loginname", "zhangsan").toString().contains("雅阁"));
    }

    @Test
    public void calculatorWorksOutTheFinancePlan() throws Exception {
        // Null credentials open the calculator with no login.
        Activity cala = open(null, null, "btn_jinrongjisuanqi");
        assertTrue(cala instanceof CalaActivity);
        // 8547.01 in the check below is 100000 / 1.17 × 10%, and 113047.01 is 100000 + 8547.01 +
        // 500 + 4000.
        driver.type(cala, "chengjiaochejia", "100000"); // the purchase tax follows the price
        driver.type(cala, "paizhaofei", "500");
        driver.type(cala, "baoxianfei", "4000");
        // the field typed into last keeps the focus, which Robolectric's activity learns only from the test
        shadowOf(cala).setCurrentFocus(cala.getWindow().getDecorView().findFocus());
        driver.tap(cala, "2年");
        driver.tap(cala, "+");
        driver.tap(cala, "计算");

        String shown = driver.shown(cala);
        // The tap on "+" moves the rate to the 1% asserted here.
        assertTrue(shown, shown.contains("8547.01") && shown.contains("113047.01") && shown.contains("1%"));
        // down payment, deposit, monthly rent, fee
        assertTrue(shown, shown.contains("1130.47") && shown.contains("22609.40"));
        assertTrue(shown, shown.contains("5042.88") && shown.contains("6782.82"));
    }

    @Test
    public void calculatorButtonTakesATapWhileNoFieldHasTheFocus() throws Exception {
        Activity cala = open(null, null, "btn_jinrongjisuanqi");
        driver.tap(cala, "+"); // nothing typed yet, so no view holds the focus
        // The rate still changes to 1%, so "+" works even with no focused view.
        assertTrue(driver.shown(cala), driver.shown(cala).contains("1%"));
    }

    @Test
    public void shortRentOrderForTheChosenTerm() throws Exception {
        Activity list = open("zhangsan", "abc12345", "btn_duanzuyewu");
        driver.tap(list, "宝马");
        driver.tap(list, "320Li");
        Activity detail = driver.followStarted(list);
        assertTrue(detail instanceof ShortRentDetailActivity);
        assertTrue(driver.shown(detail).contains("押一付一。"));
        driver.tap(detail, "申请租车");
        Activity order = driver.followStarted(detail);
        assertTrue(order instanceof ShortRentOrderCreateActivity);
        ((InputSelectLine) driver.find(order, "car_zuqi")).getBackLayout().performClick();
        // The option is found by its full row text, so a change in wording breaks this tap.
        driver.tap(order, "90天 月供:8500 保证金:20000");
        driver.click(order, "btn_done");
        driver.settleUntil(order::isFinishing);

        String orders = oldApi("shortrentorder.list", "userid", "1", "loginname", "zhangsan").toString();
        // The server record must hold the chosen row's term of 90 and monthly 8500.
        assertTrue(orders, orders.contains("\"rentlength\":\"90\",\"yuegong\":8500"));
    }
}
