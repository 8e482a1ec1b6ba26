package com.elvevex.tonghui.rental;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elvevex.tonghui.TestRig;
import com.elvevex.tonghui.ui.activitys.testDrive.pay.Check_PayActivity2;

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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Pay a signed rental order: the member's credit line pays it; WeChat pay stays unpaid here. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PayRentTest {

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @Test
    public void paysOnTheCreditLine() throws Exception {
        String mid = Rig.newMember("周杰");
        Rig.grantCredit(mid, 5000);
        String orderid = Rig.signedOrder(mid, "1", 70, 72);
        // The stored total is read as a string, so the subtotal check below compares the exact
        // text the server holds.
        String total = String.valueOf(Rig.row("rentorder", "orderid", orderid).get("totalpayamount"));
        Activity pay = Rig.launch(Check_PayActivity2.class, new Intent().putExtra("orderid", orderid));
        Rig.settle();
        assertEquals("小计：¥" + total, BookingTest.text(pay, "text_check_pay_all_price"));
        assertEquals("奥迪A4L", BookingTest.text(pay, "text_reserve_car_name"));
        // A new member holds no coupons, so none are offered.
        assertEquals("0张可用", BookingTest.text(pay, "tv_red_packet_count"));
        payWaysInRows(pay, "btn_check_pay_into", "pay_other_layout", "image_weChat_select", "微信", "image_Alipay_select", "支付宝",
                "image_Union_select", "银联", "image_Limit_select", "额度", "image_pay_card_select", "储值卡");

        // The credit-line way is picked before confirming, since another way is selected at first.
        Rig.click(pay, "image_Limit_select");
        Rig.click(pay, "btn_check_pay_into");
        Rig.settle();
        assertNotNull(Rig.find(Rig.root(pay), "确认是否支付~"));
        Rig.click(pay, "txt_commom_submit");
        Rig.settle();
        assertNotNull(Rig.find(Rig.root(pay), "支付成功"));
        // paid; the deposits are due next
        assertEquals("41", String.valueOf(Rig.row("rentorder", "orderid", orderid).get("status")));
        // A credit payment for rent is stored with refid "rent:" followed by the orderid. The two
        // later tests look for that key to show that no credit was spent.
        Map<String, Object> spent = Rig.row("credittrans", "refid", "rent:" + orderid);
        assertEquals(total, spent.get("amount"));
        assertEquals(mid, spent.get("memberid"));
    }

    /** Each pay way's select mark sits in one row with its name; the confirm button comes after lastRow. */
    public static void payWaysInRows(Activity pay, String confirm, String lastRow, String... markAndName) {
        // The arguments come in pairs, a mark's view id and then the name its row must show, so an
        // odd count makes the last read fail.
        for (int i = 0; i < markAndName.length; i += 2) {
            // The mark's parent is taken as the row, so the name must sit in that same parent.
            String row = Rig.texts((View) Rig.view(pay, markAndName[i]).getParent());
            assertTrue(row, row.contains(markAndName[i + 1]));
        }
        // The confirm button's top must be at or below the last row's bottom. The two boxes may
        // touch but not overlap.
        assertTrue(TestRig.box(Rig.view(pay, confirm)).top >= TestRig.box(Rig.view(pay, lastRow)).bottom);
    }

    @Test
    public void weChatPayLeavesTheOrderUnpaid() throws Exception {
        String mid = Rig.login("13800000001", "123456"); // holds 租车满300减50
        // signedOrder reads the verify code for Rig.phone, which only newMember sets, so a member
        // who logs in needs the phone set by hand.
        Rig.phone = "13800000001";
        String orderid = Rig.signedOrder(mid, "2", 70, 72);
        Activity pay = Rig.launch(Check_PayActivity2.class, new Intent().putExtra("orderid", orderid));
        Rig.settle();
        // the fee rows: the rent, the 手续费 and the coupon taken off add up to the 小计
        RecyclerView rows = (RecyclerView) Rig.view(pay, "xrc_check");
        assertTrue(Rig.listTexts(rows), Rig.listTexts(rows).contains("手续费") && Rig.listTexts(rows).contains("-¥50.00"));
        // The fee rows are summed, the coupon row counting as −50, and formatted with a dot
        // decimal under Locale.ROOT. The result must match the shown subtotal exactly.
        assertEquals(BookingTest.text(pay, "text_check_pay_all_price"), String.format(java.util.Locale.ROOT, "小计：¥%.2f",
                Rig.rowSum(rows, "text_check_item_count")));
        // WeChat is the pay way chosen at first; without WeChat on the phone the member is told so and no result follows
        Rig.click(pay, "btn_check_pay_into");
        Rig.settle();
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
        Rig.back(pay);
        // Without WeChat the screen returns with no failure notice, because no payment was
        // started.
        assertNull(Rig.find(Rig.root(pay), "支付失败"));
        // with WeChat, the member comes back from WeChat without paying
        TestRig.installWeChat(pay);
        Rig.click(pay, "btn_check_pay_into");
        Rig.settle();
        Rig.back(pay);
        assertNotNull(Rig.find(Rig.root(pay), "支付失败"));
        // A payment that was not made leaves the order at 30 and records no credit transaction for
        // it.
        assertEquals("30", String.valueOf(Rig.row("rentorder", "orderid", orderid).get("status")));
        assertTrue(Rig.rows("credittrans").stream().noneMatch(t -> ("rent:" + orderid).equals(t.get("refid"))));
    }

    @Test
    public void unionPayAsksForItsPayment() throws Exception {
        String mid = Rig.newMember("吴磊");
        String orderid = Rig.signedOrder(mid, "4", 90, 92);
        Activity pay = Rig.launch(Check_PayActivity2.class, new Intent().putExtra("orderid", orderid));
        Rig.settle();
        Rig.click(pay, "image_Union_select");
        Rig.click(pay, "btn_check_pay_into");
        Rig.settle();
        // A UnionPay request is stored under the plain orderid, without the "rent:" prefix of a
        // credit payment.
        Map<String, Object> asked = Rig.row("payment", "refid", orderid);
        assertNotNull(asked);
        assertEquals("up", asked.get("channel"));
        assertEquals("30", String.valueOf(Rig.row("rentorder", "orderid", orderid).get("status")));
    }

    @Test
    public void paysFromThePrepaidCards() throws Exception {
        String mid = Rig.newMember("郑爽");
        Rig.grantCredit(mid, 5000);
        // a 1000 card (holding 1050) bought earlier in the card shop
        Object card = Rig.data(Rig.api("service/viplimo/api/m.order.normal.create.php", "memberid", mid,
                "orderdetaillist", "[{\"itemcode\":\"G2\",\"quantity\":\"1\"}]")).get("orderid");
        Rig.data(Rig.api("service/viplimo/api/m.order.pay.php", "memberid", mid, "orderid", String.valueOf(card)));
        String orderid = Rig.signedOrder(mid, "3", 80, 82);
        double total = Double.parseDouble(String.valueOf(Rig.row("rentorder", "orderid", orderid).get("totalpayamount")));
        Activity pay = Rig.payWith(orderid, "image_pay_card_select");
        assertNotNull(Rig.find(Rig.root(pay), "支付成功"));
        // The card starts with 1050 and the rent is taken from it, so a total of 400 would leave
        // "650.00".
        assertEquals(String.format(java.util.Locale.ROOT, "%.2f", 1050 - total), Rig.row("vlcard", "memberid", mid).get("balance"));
        // The credit line was granted but left untouched, because the card paid the whole rent.
        assertTrue(Rig.rows("credittrans").stream().noneMatch(t -> ("rent:" + orderid).equals(t.get("refid"))));
    }
}
