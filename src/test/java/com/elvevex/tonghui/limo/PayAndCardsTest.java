/*
 * Covers the unified pay screen as reached from the VIP card, the prepaid card shop and an order
 * with a red packet. The order is paid on the credit line, or a WeChat payment is started and its
 * answer checked. setUp logs in and opens the app to the Me page. Tests start screens by intent
 * and verify results through server calls for the member, the card list, credit info and pay
 * preparation. Amounts are traced from a prepaid balance of 320.00 and 500 already owed on the
 * credit line. The WeChat tests rely on the orderid, payby and isFail values kept in the userInfo
 * preferences.
 */
package com.elvevex.tonghui.limo;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

import com.elvevex.tonghui.TestRig;
import com.elvevex.tonghui.rental.PayRentTest;
import com.elvevex.tonghui.ui.activitys.nobleDrive.member.MemberActivateActivity;
import com.elvevex.tonghui.ui.activitys.nobleDrive.member.MemberActivity_2;
import com.elvevex.tonghui.ui.activitys.nobleDrive.pay.PayActivity;
import com.elvevex.tonghui.ui.activitys.personal.ConsDetailActivity;
import com.elvevex.tonghui.ui.activitys.personal.PayCardActivity;
import com.elvevex.tonghui.ui.activitys.personal.PreBalanceActivity;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** The unified pay screen (and WeChat's pay result), the VIP card and the prepaid card. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "h1600dp")
public class PayAndCardsTest {

    private Rig rig;

    @Before
    public void setUp() throws Exception {
        rig = new Rig();
        rig.login();
        rig.startedApp();
        rig.sawMePage();
    }

    /**
     * Both helpers return the data object of a server call for the logged-in member, to check on
     * the server what a payment changed.
     */
    private JsonObject member() throws Exception {
        return rig.call("service/base/api/m.member.get.php", "memberid", rig.memberId()).getAsJsonObject("data");
    }

    private JsonObject cards() throws Exception {
        return rig.call("service/viplimo/api/m.member.card.list.php", "memberid", rig.memberId()).getAsJsonObject("data");
    }

    /** The prepaid-card shop, with one more of the card that shows this title, agreement ticked. */
    private Activity chooseCard(Activity balance, String title) throws Exception {
        // The shop opened here is returned after the pay click; callers fetch the pay screen it
        // started with rig.next.
        rig.click(balance, "btn_into_pay_card");
        Activity shop = rig.next(balance);
        assertTrue(shop instanceof PayCardActivity);
        // The plus mark in the row whose text matches the title adds one card; settle lets the
        // count update before paying.
        rig.row(shop, "rcv_pay_card", title).findViewById(rig.id("image_jia")).performClick();
        rig.settle();
        // unticked, the shop asks for the terms that its label names
        rig.click(shop, "btn_card_into_pay");
        // The request prefix is stripped from the toast, leaving the terms' name, which must be
        // how the licence label ends.
        String terms = ShadowToast.getTextOfLatestToast().trim().replace("请同意", "");
        assertTrue(rig.text(shop, "txt_charge_license").endsWith(terms));
        assertSame(rig.view(shop, "txt_charge_license").getParent(), rig.view(shop, "cb_license").getParent());   // the agreement mark sits in its terms' row
        rig.click(shop, "cb_license");
        // Only this second click, with the agreement ticked, goes on to payment.
        rig.click(shop, "btn_card_into_pay");
        return shop;
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
    public void cardCountSitsBetweenItsMarksInOneLine() throws Exception {
        Activity balance = rig.start(PreBalanceActivity.class, rig.intent(PreBalanceActivity.class, "type", 1));
        rig.click(balance, "btn_into_pay_card");
        View row = rig.row(rig.next(balance), "rcv_pay_card", "500元预付卡");
        // Rectangles come from TestRig.box: the count must lie between the minus and plus marks
        // across, and each mark's vertical centre must fall within the count's height, which is
        // what "one line" means here.
        Rect minus = TestRig.box(row.findViewById(rig.id("image_jian"))), count = TestRig.box(row.findViewById(rig.id("text_card_count"))),
                plus = TestRig.box(row.findViewById(rig.id("image_jia")));
        assertTrue(minus + " " + count + " " + plus, minus.right <= count.left && count.right <= plus.left
                && count.top <= minus.centerY() && minus.centerY() <= count.bottom && count.top <= plus.centerY() && plus.centerY() <= count.bottom);
    }

    @Test
    public void vipCardIsBoughtOnTheCreditLine() throws Exception {
        Activity rights = rig.start(MemberActivity_2.class);
        assertTrue(rig.shown(rights).contains("专车折扣"));
        assertEquals("测试会员", rig.text(rights, "tv_member_name"));

        Activity card = rig.start(MemberActivateActivity.class, rig.intent(MemberActivateActivity.class, "viplevel", "1"));
        String shown = rig.shown(card);
        // The price must appear both alone and inside the value line, and the open label must show
        // too.
        assertTrue(shown, shown.contains("金卡会员") && shown.contains("999") && shown.contains("价值999元") && shown.contains("开通"));
        rig.click(card, "btn_activate");
        Activity pay = rig.next(card);
        assertTrue(pay instanceof PayActivity);
        assertEquals("arrow_left_icon", TestRig.picture(rig.view(pay, "image_into_tip"))); // the points rule opens behind an into-arrow
        // The pay screen started from the card screen carries type 1, the same type the red-packet
        // test passes by hand.
        assertEquals(1, pay.getIntent().getIntExtra("type", 0));
        assertEquals("¥999.00", rig.text(pay, "tv_pay_price"));

        // Choosing offline_pay, pressing btn_pay_way and then confirming with txt_commom_submit
        // pays on the credit line; the same three clicks are used in every credit-line test here.
        rig.click(pay, "offline_pay");
        rig.click(pay, "btn_pay_way");
        rig.click(pay, "txt_commom_submit");
        assertEquals("支付成功", rig.text(pay, "tv_pay_status"));
        // The server's member record reads viplevel 2 after the card opened with viplevel 1 is
        // bought.
        assertEquals("2", member().get("viplevel").getAsString());
        rig.click(pay, "btn_pay");
        assertTrue(pay.isFinishing());

        // the prepaid cards' history lists no VIP card
        Activity balance = rig.start(PreBalanceActivity.class, rig.intent(PreBalanceActivity.class, "type", 1));
        rig.click(balance, "ll_balance_detail");
        String history = rig.shown(rig.next(balance));
        // -180.00 is a use already in the history; the 999 must not appear, so the VIP payment is
        // not listed among prepaid card uses.
        assertTrue(history, history.contains("-180.00") && !history.contains("999"));
    }

    @Test
    public void prepaidCardIsToppedUpOnTheCreditLineAndShowsItsUse() throws Exception {
        Activity balance = rig.start(PreBalanceActivity.class, rig.intent(PreBalanceActivity.class, "type", 1));
        assertEquals("320.00", rig.text(balance, "txt_total_balance"));
        // The text must read total label, amount and available label in that order, one per line.
        assertTrue(rig.shown(balance).contains("总余额\n320.00\n可用余额"));

        Activity shop = chooseCard(balance, "1000元预付卡");
        Activity pay = rig.next(shop);
        assertTrue(pay instanceof PayActivity);
        assertEquals("¥1000.00", rig.text(pay, "tv_card_pay_count"));
        rig.click(pay, "offline_pay");
        rig.click(pay, "btn_pay_way");
        rig.click(pay, "txt_commom_submit");
        assertEquals("支付成功", rig.text(pay, "tv_pay_status"));
        // The server total is checked, not the screen, since the balance screen started earlier is
        // not reloaded here.
        assertEquals("1370.00", cards().get("totalbal").getAsString()); // the 1000 card holds 1050

        rig.click(balance, "ll_balance_detail");
        Activity used = rig.next(balance);
        assertTrue(used instanceof ConsDetailActivity);
        String shown = rig.shown(used);
        // The history shows the older -180.00 use and the new 1000.00 purchase with its label.
        assertTrue(shown, shown.contains("-180.00") && shown.contains("1000.00") && shown.contains("购卡 预付卡"));
    }

    @Test
    public void aRedPacketLowersWhatTheCreditLineIsCharged() throws Exception {
        // An order for item V2 is created on the server and handed straight to PayActivity,
        // bypassing the card screen.
        String order = rig.call("service/viplimo/api/m.order.normal.create.php", "memberid", rig.memberId(),
                "orderdetaillist", "[{\"itemcode\":\"V2\",\"quantity\":\"1\"}]").getAsJsonObject("data").get("orderid").getAsString();
        Activity pay = rig.start(PayActivity.class, rig.intent(PayActivity.class, "orderid", order, "type", 1,
                "viplevel", "2", "goodsnm", "金卡会员", "goodprice", "999.0"));
        // One red packet is offered; the no-threshold one is selected and confirmed, and
        // rig.answer passes the choice back to the pay screen.
        assertEquals("1张可用", rig.text(pay, "tv_red_packet_count"));
        rig.click(pay, "rela_red_packet");
        Activity packets = rig.next(pay);
        rig.row(packets, "rcv_coupon", "无门槛").findViewById(rig.id("rela_coup_select")).performClick();
        rig.settle();
        rig.click(packets, "btn_red_packet");
        rig.answer(pay, packets);
        // 999.00 with the packet applied gives 989.00, so the packet takes off 10.
        assertEquals("¥989.00", rig.text(pay, "tv_pay_price"));
        // Each pay way's view id is paired with the label it must show in its own row.
        PayRentTest.payWaysInRows(pay, "btn_pay_way", "pay_other_layout", "WeChat_pay", "微信", "Alipay_pay", "支付宝",
                "Union_pay", "银联", "offline_pay", "额度");

        rig.click(pay, "offline_pay");
        rig.click(pay, "btn_pay_way");
        rig.click(pay, "txt_commom_submit");
        assertEquals("支付成功", rig.text(pay, "tv_pay_status"));
        assertEquals("1489.00", rig.call("service/base/api/m.my.credit.info.php", "memberid", rig.memberId())
                .getAsJsonObject("data").get("creditused").getAsString()); // 500 owed before, plus 989
        // The order's pay preparation then lists no red packet, since it was used on this payment.
        assertEquals("0", rig.call("service/viplimo/api/m.order.pay.prepare.php", "orderid", order)
                .getAsJsonObject("data").getAsJsonArray("bonuslist").size() + "");
    }

    @Test
    public void weChatTopUpStaysUnpaid() throws Exception {
        Activity balance = rig.start(PreBalanceActivity.class, rig.intent(PreBalanceActivity.class, "type", 1));
        Activity shop = chooseCard(balance, "500元预付卡");
        Activity pay = rig.next(shop);
        String orderId = pay.getIntent().getStringExtra("orderid");
        TestRig.installWeChat(rig.app);
        rig.click(pay, "WeChat_pay");
        rig.click(pay, "btn_pay_way");
        // the pay request went to the server and the order is remembered for WeChat's answer
        assertEquals(orderId, SharedPreferencesUtils.getString(rig.app, "userInfo", "orderid", ""));
        // payby 2 is the value stored for this WeChat payment.
        assertEquals("2", SharedPreferencesUtils.getString(rig.app, "userInfo", "payby", ""));

        // An empty PayResp is delivered as WeChat's answer to the entry screen.
        Activity result = rig.start(WXPayEntryActivity.class, TestRig.weChatAnswer(rig.app, WXPayEntryActivity.class, new PayResp()));
        assertTrue(result.isFinishing()); // checked with the server: not paid
        // isFail is read with a default of true, so false means the entry screen wrote it.
        assertFalse(SharedPreferencesUtils.getBoolean(rig.app, "userInfo", "isFail", true));
        // The pay screen shows failure only after leaving and returning; the balance stays at
        // 320.00 and a dialog is showing.
        rig.leaveAndReturn(pay);
        assertEquals("支付失败", rig.text(pay, "tv_pay_status"));
        assertEquals("320.00", cards().get("totalbal").getAsString());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void weChatAnswerThatTheServerRefusesEndsUnpaid() throws Exception {
        // an earlier payment left "paid" behind; this order's check is answered with an error
        SharedPreferencesUtils.saveBoolean(rig.app, "userInfo", "isFail", true);
        // Order id 999999 is the one checked, and the server answers that check with an error
        // message, shown as a toast.
        SharedPreferencesUtils.saveString(rig.app, "userInfo", "orderid", "999999");
        SharedPreferencesUtils.saveString(rig.app, "userInfo", "payby", "2");
        Activity result = rig.start(WXPayEntryActivity.class, TestRig.weChatAnswer(rig.app, WXPayEntryActivity.class, new PayResp()));
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(result.isFinishing());
        // isFail was saved as true beforehand, so reading false shows the refused check wrote it.
        assertFalse(SharedPreferencesUtils.getBoolean(rig.app, "userInfo", "isFail", true));
    }
}
