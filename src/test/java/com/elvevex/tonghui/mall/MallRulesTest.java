/*
 * Tests of the mall's business rules: cart limits, an order split across two shops, cancelling an
 * order, and the cart without a login. Before each test, setUp builds a MallRig, logs the default
 * member in and empties that member's cart, so lines left by another test cannot change the
 * counts. Data is set up by direct calls to the server's mall APIs, and screens are driven by
 * clicks on view id names. Results are checked on screen (toasts, shown texts, the next activity)
 * and also by reading the server's state back. TALL_SCREEN lets every row lay out; one test
 * overrides it with a phone-sized screen to check that a dialog button fits.
 */
package com.elvevex.tonghui.mall;

import android.app.Activity;

import com.elvevex.tonghui.ui.activitys.login_register.LoginVerActivity;
import com.elvevex.tonghui.ui.activitys.nobleDrive.pay.PayActivity;
import com.elvevex.tonghui.ui.activitys.store.CartOrderDetailActivity;
import com.elvevex.tonghui.ui.activitys.store.ShoppingCartActivity;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules the mall jobs rest on: cart guards, orders split by shop, order states, login. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = MallRig.TALL_SCREEN)
public class MallRulesTest {

    /**
     * Both fields are set again for each test by setUp.
     */
    private MallRig rig;
    private String memberId;

    @Before
    public void setUp() throws Exception {
        rig = new MallRig();
        memberId = rig.login();
        rig.clearCart(memberId);
    }

    /** The cart keeps a line between 1 and the stock, and settles only a picked selection. */
    @Test
    public void cartGuardsQuantityAndEmptySelection() throws Exception {
        // stock ends as the stockqty of the last goods that store 2 lists, or 0 if it lists none;
        // SKU-M1 is then filled to exactly that count.
        int stock = 0;
        for (JsonElement g : rig.call("service/mall/api/mm.goods.list.php", "memberid", memberId, "storeid", "2")
                .getAsJsonObject("data").getAsJsonArray("goodslist")) {
            stock = g.getAsJsonObject().get("stockqty").getAsInt();
        }
        rig.call("service/mall/api/mm.mycart.add.php", "memberid", memberId, "skucode", "SKU-W1", "quantity", "1");
        // With SKU-M1 at the full stock, a plus click on its row must be refused.
        rig.call("service/mall/api/mm.mycart.add.php", "memberid", memberId, "skucode", "SKU-M1", "quantity", String.valueOf(stock));
        ShoppingCartActivity cart = rig.start(ShoppingCartActivity.class);

        // Indexes count the shown rows in layout order. Row 0 holds quantity 1, so minus is
        // refused; row 1 is at the stock, so plus is refused.
        rig.clickNth(cart, "image_jian_shop", 0);
        assertEquals("您购物车商品个数不能少于1!", ShadowToast.getTextOfLatestToast());
        rig.clickNth(cart, "image_jia_shop", 1);
        assertEquals("您添加数量超过库存!", ShadowToast.getTextOfLatestToast());
        // Both quantities read back from the server unchanged, which shows each refusal came
        // before any update request.
        assertEquals(1, rig.cartQuantity(memberId, "SKU-W1"));
        assertEquals(stock, rig.cartQuantity(memberId, "SKU-M1"));

        // Nothing is picked, so settling is refused with a toast, and next() returns null because
        // no activity was started.
        rig.click(cart, "btn_cart_into_pay");
        assertEquals("请选择商品结算!", ShadowToast.getTextOfLatestToast());
        assertNull(rig.next(cart));
    }

    /** A top order of two shops: paying from one shop's order asks first, then pays the sum of both. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void twoShopOrderAsksBeforePayingTheSum() throws Exception {
        rig.call("service/mall/api/mm.mycart.add.php", "memberid", memberId, "skucode", "SKU-W1", "quantity", "1");
        rig.call("service/mall/api/mm.mycart.add.php", "memberid", memberId, "skucode", "SKU-M1", "quantity", "1");
        // Builds the pickedlist JSON array, one {"seqid":...} per cart line with commas between
        // entries; this is the same shape as MallRig's allLines.
        StringBuilder picked = new StringBuilder();
        for (JsonObject g : rig.cartLines(memberId)) {
            picked.append(picked.length() == 0 ? "" : ",").append("{\"seqid\":\"").append(g.get("seqid").getAsString()).append("\"}");
        }
        // The settle answer is passed unchanged as orderdata, so the order is made from the
        // settlement result; it gives one top order and a sub-order per shop.
        JsonObject settled = rig.call("service/mall/api/mm.mycart.settle.php", "memberid", memberId,
                "pickedlist", "[" + picked + "]").getAsJsonObject("data");
        String top = rig.call("service/mall/api/mm.order.create.php", "memberid", memberId, "orderdata", settled.toString())
                .getAsJsonObject("data").get("toporderid").getAsString();
        // newestOrder gives one shop's sub-order, and the detail screen is opened with its orderid
        // plus the shared toporderid.
        JsonObject order = rig.newestOrder(memberId);

        CartOrderDetailActivity detail = rig.start(CartOrderDetailActivity.class,
                "orderid", order.get("orderid").getAsString(), "toporderid", top);
        rig.click(detail, "btn_cart_detail_pay");
        // shown() also collects the showing dialog's texts, so both shop names must appear in the
        // dialog.
        String dialog = rig.shown(detail);
        assertTrue(dialog, dialog.contains("统慧洗车") && dialog.contains("统慧保养"));
        // onScreen needs the merge button to be wholly inside its window on the 360x640 screen
        // that this test's Config sets.
        assertTrue(MallRig.onScreen(ShadowDialog.getLatestDialog().findViewById(rig.id("btn_merge_into_pay_dialog"))));
        // Waits out ClickProxy's one-second gap between clicks.
        rig.pause();
        rig.click(detail, "btn_merge_into_pay_dialog");
        Activity pay = rig.next(detail);
        assertEquals(PayActivity.class, pay.getClass());
        // The pay screen gets the top order id, not the sub-order's, so the amount it shows covers
        // both shops.
        assertEquals(top, pay.getIntent().getStringExtra("orderid"));
        assertTrue(rig.shown(pay), rig.shown(pay).contains("¥428.00"));

        SharedPreferencesUtils.saveString(rig.app, "userInfo", "creditStatus", "3");   // as the Me page stores it
        rig.click(pay, "offline_pay");
        // Another ClickProxy gap, between choosing the way and the pay button.
        rig.pause();
        rig.click(pay, "btn_pay_way");
        rig.click(pay, "txt_commom_submit");
        // Counts the sub-orders of this top order whose status is 50; both shops' sub-orders must
        // be counted.
        int paid = 0;
        for (JsonElement o : rig.call("service/mall/api/mm.order.list.php", "memberid", memberId).getAsJsonObject("data")
                .getAsJsonArray("orderlist")) {
            JsonObject sub = o.getAsJsonObject();
            if (top.equals(sub.get("toporderid").getAsString()) && "50".equals(sub.get("status").getAsString())) paid++;
        }
        assertEquals(2, paid);   // both shops' orders
    }

    /** An unpaid order offers pay and cancel; once cancelled it is closed and only offers delete. */
    @Test
    public void cancelledOrderOnlyOffersDelete() throws Exception {
        // created gives the toporderid, and newestOrder gives the sub-order that the detail screen
        // needs.
        JsonObject created = rig.createOrder(memberId, "SKU-W2", 1);
        JsonObject order = rig.newestOrder(memberId);
        CartOrderDetailActivity detail = rig.start(CartOrderDetailActivity.class,
                "orderid", order.get("orderid").getAsString(), "toporderid", created.get("toporderid").getAsString());
        // The same two buttons change their labels once the order is closed, so both are read
        // before the cancel.
        assertEquals("取消订单", rig.text(detail, "btn_cart_detail_delect"));
        assertEquals("去支付", rig.text(detail, "btn_cart_detail_pay"));

        rig.click(detail, "btn_cart_detail_delect");
        // Confirms the cancel in the dialog that the first click opened.
        rig.click(detail, "txt_commom_submit");
        // On the server the order's status becomes 70.
        assertEquals("70", rig.newestOrder(memberId).get("status").getAsString());
        String shown = rig.shown(detail);
        assertTrue(shown, shown.contains("已关闭"));
        assertFalse(shown, shown.contains("取消订单"));
        // After closing, the pay button carries the delete label, and the cancel label is gone
        // from the screen.
        assertEquals("删除订单", rig.text(detail, "btn_cart_detail_pay"));
    }

    /** Without a login the server answers code 5 and the cart sends the user to log in. */
    @Test
    public void cartWithoutLoginOpensLogin() throws Exception {
        // An empty memberId and isLogin false make the cart's request go out without a login.
        SharedPreferencesUtils.saveString(rig.app, "userInfo", "memberId", "");
        SharedPreferencesUtils.saveBoolean(rig.app, "userInfo", "isLogin", false);
        ShoppingCartActivity cart = rig.start(ShoppingCartActivity.class);
        Activity next = rig.next(cart);
        assertEquals(LoginVerActivity.class, next.getClass());
    }
}
