package com.elvevex.tonghui.rental;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.elvevex.tonghui.ui.activitys.testDrive.PayDepositActivity;
import com.elvevex.tonghui.ui.activitys.testDrive.order.OrderDetailsActivity_2;
import com.elvevex.tonghui.ui.activitys.testDrive.pay.RefundPayActivity;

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

/** After the rent is paid the deposits are due; the car deposit is frozen on the credit line. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class DepositTest {

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @Test
    public void freezesTheCarDepositOnTheCreditLine() throws Exception {
        String mid = Rig.newMember("郑爽");
        Rig.grantCredit(mid, 10000);
        String orderid = Rig.signedOrder(mid, "4", 80, 82);
        // The rent is paid by calling the order-pay service with stage 1, which skips the rent pay
        // screen so that the detail opens already at the deposit step.
        Rig.data(Rig.api("service/deepdriving/api/m.order.pay.php", "orderid", orderid, "stage", "1", "updateuserid", mid));

        Activity detail = Rig.launch(OrderDetailsActivity_2.class, new Intent().putExtra("orderid", orderid));
        Rig.settle();
        assertEquals("待付押金", BookingTest.text(detail, "bt_order_detail_car_state"));
        assertEquals("支付押金", BookingTest.text(detail, "btn_reset_pay_order"));
        Rig.click(detail, "btn_reset_pay_order");
        Intent started = Rig.started(detail);
        assertEquals(PayDepositActivity.class.getName(), started.getComponent().getClassName());
        Activity deposits = Rig.launch(started);
        Rig.settle();
        // The car deposit and the second deposit are shown as separate amounts, and only the car
        // one is paid in this test.
        assertEquals("¥3000.00", BookingTest.text(deposits, "tv_depo_car_count_no"));
        assertEquals("¥2000.00", BookingTest.text(deposits, "tv_depo_over_count_no"));
        String carRow = Rig.texts(Rig.view(deposits, "line_pay_car"));   // the row a tap unlocks holds its name and amounts
        assertTrue(carRow, carRow.contains("车辆押金") && carRow.contains("¥3000.00"));

        // more than is due is refused
        ((EditText) Rig.view(deposits, "tv_depo_car_count")).setText("3500");
        Rig.click(deposits, "btn_depo_pay_car");
        assertEquals("支付金额不能大于未支付金额", ShadowToast.getTextOfLatestToast());

        ((EditText) Rig.view(deposits, "tv_depo_car_count")).setText("3000.00");
        Rig.click(deposits, "btn_depo_pay_car");
        started = Rig.started(deposits);
        assertEquals(RefundPayActivity.class.getName(), started.getComponent().getClassName());
        // The deposit pay screen needs fundtype 1 for the car deposit; with 0, the default this
        // read falls back to, the extra would be missing.
        assertEquals(1, started.getIntExtra("fundtype", 0));
        Activity pay = Rig.launch(started);
        assertEquals("¥3000.00", BookingTest.text(pay, "tv_refund_pay_count"));
        // Only two pay ways are offered for a deposit, and the confirm button must sit below the
        // credit-line row.
        PayRentTest.payWaysInRows(pay, "btn_refund_pay_into", "rela_limit", "image_Alipay_select", "支付宝", "image_Limit_select", "额度");
        // confirming before a way is chosen asks to pay the deposit itself
        Rig.click(pay, "btn_refund_pay_into");
        Rig.settle();
        assertNotNull(Rig.find(Rig.root(pay), "确认是否支付~"));
        // Cancel closes the dialog without paying, so that a way can be picked next.
        Rig.click(pay, "txt_commom_cancel");
        Rig.click(pay, "image_Limit_select");
        Rig.click(pay, "btn_refund_pay_into");
        Rig.settle();
        Rig.click(pay, "txt_commom_submit");
        Rig.settle();

        Map<String, Object> order = Rig.row("rentorder", "orderid", orderid);
        // The car deposit's state moves to "2" while the second deposit stays at "1", and the
        // order status becomes 41.
        assertEquals("2", order.get("bond1status"));
        assertEquals("1", order.get("bond2status"));
        assertEquals("41", String.valueOf(order.get("status")));
        Map<String, Object> fund = Rig.data(Rig.api("service/deepdriving/api/m.order.fund.query.php", "orderid", orderid));
        assertEquals("3000.00", fund.get("creditlock"));

        // the deposit screen comes back with the car deposit paid
        assertTrue(pay.isFinishing());
        // The finishing pay screen has started the deposit screen again, and that intent is
        // relaunched to read the fresh state.
        Activity again = Rig.launch(Rig.started(pay));
        Rig.settle();
        assertEquals("已支付", BookingTest.text(again, "btn_depo_pay_car"));
        assertEquals("押金支付", BookingTest.text(again, "btn_depo_pay_over"));
        assertNotNull(again);
    }
}
