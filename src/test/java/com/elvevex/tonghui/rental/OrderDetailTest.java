package com.elvevex.tonghui.rental;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.elvevex.tonghui.TestRig;
import com.elvevex.tonghui.ui.activitys.AddReferrerActivity;
import com.elvevex.tonghui.ui.activitys.testDrive.CommentActivity;
import com.elvevex.tonghui.ui.activitys.testDrive.order.BailStateActivity;
import com.elvevex.tonghui.ui.activitys.testDrive.order.OrderDetailsActivity_2;
import com.elvevex.tonghui.ui.activitys.testDrive.pay.PriceActivity;
import com.elvevex.tonghui.widget.StarBar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A rental order's detail (dd:order.get) and what it offers: cancel, referrer, deposits, fees, rating. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class OrderDetailTest {

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    /** The detail as the orders list opens it. */
    static Activity detail(String orderid) throws Exception {
        // The intent carries only the orderid, and settle lets the detail's request answer before
        // the test reads any field.
        Activity detail = Rig.launch(OrderDetailsActivity_2.class, new Intent().putExtra("orderid", orderid));
        Rig.settle();
        return detail;
    }

    @Test
    public void showsTheOrderAndCancelsIt() throws Exception {
        String mid = Rig.newMember("孙俪");
        Map<String, Object> created = Rig.order(mid, "2", 100, 102);
        String orderid = String.valueOf(created.get("orderid"));
        Map<String, Object> stored = Rig.row("rentorder", "orderid", orderid);
        Activity detail = detail(orderid);
        assertEquals("订单详情", BookingTest.text(detail, "txt_app_bar_center"));
        assertEquals("待签约", BookingTest.text(detail, "bt_order_detail_car_state"));
        assertEquals("宝马3系", BookingTest.text(detail, "tv_order_detail_brandnm_seriesnm"));
        assertEquals("人民广场店", BookingTest.text(detail, "tv_storename"));
        assertEquals(created.get("orderno"), BookingTest.text(detail, "tv_order_detail_orderno"));
        // The detail formats the stored total with thousands grouping, two decimals and a
        // fullwidth yen sign, so "1234.5" is shown as "￥1,234.50".
        assertEquals("￥" + new java.text.DecimalFormat("#,##0.00").format(Double.parseDouble((String) stored.get("totalpayamount"))),
                BookingTest.text(detail, "tv_order_detail_testdrivecost"));
        // Rig.day gives "yyyy-MM-dd 10:00". Dropping the year and swapping the first dash and the
        // space gives "MM月dd日 10:00", the pick-up time as the detail writes it.
        assertEquals(Rig.day(100, "10:00").substring(5).replaceFirst("-", "月").replace(" ", "日 "), BookingTest.text(detail, "tv_pick_time"));

        Rig.click(detail, "bt_order_cancellat");
        Rig.settle();
        assertNotNull(Rig.find(Rig.root(detail), "是否取消订单？"));
        Rig.click(detail, "txt_commom_submit");
        Rig.settle();
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        // After the cancel the stored order's status is 90, and the detail updates its state label
        // without being reopened.
        assertEquals("90", String.valueOf(Rig.row("rentorder", "orderid", orderid).get("status")));
        assertEquals("已取消", BookingTest.text(detail, "bt_order_detail_car_state"));
    }

    @Test
    public void addsAReferrerAndShowsDepositsAndFees() throws Exception {
        String mid = Rig.newMember("邓超");
        String orderid = String.valueOf(Rig.order(mid, "1", 104, 106).get("orderid"));
        Activity detail = detail(orderid);

        assertEquals("arrow_left_icon", TestRig.picture(Rig.view(detail, "im_re_add"))); // the referrer row's into-arrow
        Rig.click(detail, "ll_re_add");
        Intent started = Rig.started(detail);
        assertEquals(AddReferrerActivity.class.getName(), started.getComponent().getClassName());
        Activity referrer = Rig.launch(started);
        assertEquals("添加推荐人", BookingTest.text(referrer, "txt_app_bar_center"));
        assertEquals(null, TestRig.picture(Rig.view(referrer, "image_re_pho_clear"))); // empty field: no clear mark
        ((EditText) Rig.view(referrer, "edit_input_re_name")).setText("陈赫");
        ((EditText) Rig.view(referrer, "edit_input_re_pho")).setText("13900001111");
        // The app bar's right text saves the referrer to the order and closes the screen.
        Rig.click(referrer, "txt_app_bar_right");
        Rig.settle();
        assertTrue(referrer.isFinishing());
        assertEquals("陈赫", Rig.row("rentorder", "orderid", orderid).get("refereename"));
        // The pause and resume make the detail reload, so the referrer row then shows the name and
        // phone joined by a space.
        Rig.back(detail);
        assertEquals("陈赫 13900001111", BookingTest.text(detail, "text_re_add"));

        Rig.click(detail, "ll_order_detail_bailstate");
        Activity bail = Rig.launch(Rig.started(detail));
        assertEquals(BailStateActivity.class, bail.getClass());
        // This screen writes amounts as "¥ " with grouping, unlike the deposit screen's
        // "¥3000.00".
        assertEquals("¥ 3,000.00", BookingTest.text(bail, "tv_bzj"));
        assertEquals("未支付", BookingTest.text(bail, "tv_bzj_state"));
        assertEquals("¥ 2,000.00", BookingTest.text(bail, "tv_wzbzj"));
        assertTrue(Rig.shows(bail, "押金") && Rig.shows(bail, "违章保证金")); // each amount under its name

        Rig.click(detail, "ll_sjfy");
        Activity fees = Rig.launch(Rig.started(detail));
        assertEquals(PriceActivity.class, fees.getClass());
        Rig.settle();
        String shown = Rig.texts(fees.getWindow().getDecorView());
        assertTrue(shown, shown.contains("车辆租金"));
        // The fee screen shows the stored total as it is, without the grouping the detail adds.
        assertTrue(shown, shown.contains("¥" + Rig.row("rentorder", "orderid", orderid).get("totalpayamount")));
    }

    @Test
    public void ratesACompletedOrder() throws Exception {
        String mid = Rig.newMember("黄渤");
        String orderid = String.valueOf(Rig.order(mid, "3", 108, 109).get("orderid"));
        // the car was handed over and brought back at the store
        Rig.storeSets(orderid, "status", 80);
        Activity detail = detail(orderid);
        assertEquals("评价本单", BookingTest.text(detail, "btn_reset_pay_order"));
        Rig.click(detail, "btn_reset_pay_order");
        Intent started = Rig.started(detail);
        assertEquals(CommentActivity.class.getName(), started.getComponent().getClassName());
        Activity comment = Rig.launch(started);
        ((EditText) Rig.view(comment, "edit_inout_comm")).setText("车况很好，还车顺利");
        // Each bar is tapped inside a different star (2, 3 and 4), so a mixed-up bar shows in the
        // stored numbers.
        tapStars(comment, "star_evaluate_car_comm", 2);
        tapStars(comment, "star_dri_car_comm", 3);
        tapStars(comment, "star_ser_car_comm", 4);
        // Tapping the "no" mark stores buyflg "2", as the next check reads it.
        Rig.click(comment, "image_car_buy_no_comm");
        Rig.click(comment, "btn_post_comm");
        Rig.settle();
        assertTrue(comment.isFinishing());
        Map<String, Object> review = Rig.row("carcomment", "orderid", orderid);
        assertEquals("车况很好，还车顺利", review.get("content"));
        assertEquals("2 3 4 2", review.get("carstars") + " " + review.get("drivestars") + " " + review.get("servicestars") + " " + review.get("buyflg"));
        // Posting the rating moves the order from 80 to 81, and the detail's button then changes
        // to view the rating.
        assertEquals("81", String.valueOf(Rig.row("rentorder", "orderid", orderid).get("status")));
        Rig.back(detail);
        assertEquals("查看评价", BookingTest.text(detail, "btn_reset_pay_order"));
        Rig.click(detail, "btn_reset_pay_order");
        Intent reopened = Rig.started(detail);
        // The stored buyflg is handed on to the rating screen in view mode, together with the star
        // values read next.
        assertEquals("2", reopened.getStringExtra("buyflg"));
        Activity shown = Rig.launch(reopened);
        assertEquals(3f, ((StarBar) Rig.view(shown, "star_dri_car_comm")).getStarMark(), 0);
        assertEquals(4f, ((StarBar) Rig.view(shown, "star_ser_car_comm")).getStarMark(), 0);
    }

    /** The user taps the star bar inside its {@code stars}-th star, left of its middle. */
    private static void tapStars(Activity a, String bar, int stars) {
        View v = Rig.view(a, bar);
        // The x position is width × (stars − 0.6) / 5. On a 500-pixel bar with stars = 3 that is
        // 500 × 2.4 / 5 = 240, inside the third star's span (200–300) and left of its middle at
        // 250.
        TestRig.tapIn(v, v.getWidth() * (stars - 0.6f) / 5f, v.getHeight() / 2f);
    }
}
