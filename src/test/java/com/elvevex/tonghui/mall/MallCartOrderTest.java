/*
 * Robolectric tests of the mall flow: the cart, confirming picked cart lines into an order,
 * paying, the orders tab and the paid order's detail. setUp logs in through MallRig and empties
 * that member's cart. Each test then seeds cart lines or orders with direct server calls before
 * opening a screen. Assertions check both the shown text and server state read back by
 * cartQuantity and newestOrder, so a click is judged by what reached the server. Several tests
 * call rig.pause between clicks on the same screen.
 */
package com.elvevex.tonghui.mall;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.elvevex.tonghui.TestRig;
import com.elvevex.tonghui.ui.activitys.MainActivity;
import com.elvevex.tonghui.ui.activitys.nobleDrive.pay.PayActivity;
import com.elvevex.tonghui.ui.activitys.store.CartOrderDetailActivity;
import com.elvevex.tonghui.ui.activitys.store.DefineOrderCartActivity;
import com.elvevex.tonghui.ui.activitys.store.ShopCouponsActivity;
import com.elvevex.tonghui.ui.activitys.store.ShoppingCartActivity;
import com.elvevex.tonghui.ui.fragments.order.OrderCartFragment;
import com.elvevex.tonghui.utils.IntentNavigateUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The cart, confirming it into an order, the mall order list and the order detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = MallRig.TALL_SCREEN)
public class MallCartOrderTest {

    private MallRig rig;
    /**
     * Returned by login and passed to every server call in these tests.
     */
    private String memberId;

    @Before
    public void setUp() throws Exception {
        rig = new MallRig();
        memberId = rig.login();
        // Emptying the cart first means the totals asserted below count only the lines each test
        // adds.
        rig.clearCart(memberId);
    }

    /** Picking shows the live price; plus/minus change the server quantity; delete removes the picked lines. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void cartPickQuantityAndDelete() throws Exception {
        rig.call("service/mall/api/mm.mycart.add.php", "memberid", memberId, "skucode", "SKU-W1", "quantity", "2");
        rig.call("service/mall/api/mm.mycart.add.php", "memberid", memberId, "skucode", "SKU-M1", "quantity", "1");
        ShoppingCartActivity cart = rig.start(ShoppingCartActivity.class);
        String shown = rig.shown(cart);
        assertTrue(shown, shown.contains("标准洗车") && shown.contains("小保养套餐") && shown.contains("全选"));
        java.util.List<View> goods = rig.all(cart.getWindow().getDecorView(), "tv_item_name_shop");
        assertEquals(2, goods.size());   // both shops' rows are on a phone screen
        for (View g : goods) assertTrue(MallRig.onScreen(g));
        // Nothing is picked yet, so the total is ¥0.0, shown with one decimal unlike the picked
        // totals.
        assertEquals("¥0.0", rig.text(cart, "tv_cart_pay_count"));

        rig.click(cart, "image_cart_all_select");
        // Picking all gives 2 × 29 for SKU-W1 plus 399 for SKU-M1, which is 457.
        assertEquals("¥457.00", rig.text(cart, "tv_cart_pay_count"));

        // The first plus button belongs to SKU-W1. It raises the server quantity to 3 and the
        // total to 457 + 29 = 486.
        rig.clickNth(cart, "image_jia_shop", 0);
        assertEquals(3, rig.cartQuantity(memberId, "SKU-W1"));
        assertEquals("¥486.00", rig.text(cart, "tv_cart_pay_count"));
        rig.pause();
        // Minus brings the quantity back to 2 and the total back to 457.
        rig.clickNth(cart, "image_jian_shop", 0);
        assertEquals(2, rig.cartQuantity(memberId, "SKU-W1"));
        assertEquals("¥457.00", rig.text(cart, "tv_cart_pay_count"));

        rig.clickNth(cart, "image_cart_item_select_shop", 0);   // unpick the car-wash shop
        // 457 - 58 = 399, which leaves only the maintenance line picked.
        assertEquals("¥399.00", rig.text(cart, "tv_cart_pay_count"));
        rig.pause();
        // The app-bar action deletes the picked lines. Only SKU-M1 is picked, so it leaves the
        // cart and SKU-W1 stays at 2.
        rig.click(cart, "txt_app_bar_right");
        assertEquals(0, rig.cartQuantity(memberId, "SKU-M1"));
        assertEquals(2, rig.cartQuantity(memberId, "SKU-W1"));
        assertFalse(rig.shown(cart).contains("小保养套餐"));
    }

    /** From a web page's cart link: the goods it names comes pre-picked with its price. */
    @Test
    public void cartLinkPicksItsGoods() throws Exception {
        rig.call("service/mall/api/mm.mycart.add.php", "memberid", memberId, "skucode", "SKU-W1", "quantity", "1");
        rig.call("service/mall/api/mm.mycart.add.php", "memberid", memberId, "skucode", "SKU-W2", "quantity", "1");
        // The intent built from the udrive cart link carries goodsid and skucode, and the cart
        // screen is built directly with it.
        Intent intent = IntentNavigateUtil.getGotoIntent(rig.app, Uri.parse("udrive://mall.mycartlist?goodsid=2&skucode=SKU-W2"));
        Activity cart = Robolectric.buildActivity(ShoppingCartActivity.class, intent).setup().get();
        rig.settle();
        // Only SKU-W2 comes pre-picked, so the total is its single 59.00 even though SKU-W1 is in
        // the cart too.
        assertEquals("¥59.00", rig.text(cart, "tv_cart_pay_count"));
    }

    /** The picked lines are settled (the shop's 满100减10 taken off), the order is created and PayActivity opens on its total. */
    @Test
    public void confirmCartCreatesOrderAndOpensPay() throws Exception {
        rig.call("service/mall/api/mm.mycart.add.php", "memberid", memberId, "skucode", "SKU-W2", "quantity", "2");
        rig.call("service/mall/api/mm.mycart.add.php", "memberid", memberId, "skucode", "SKU-M1", "quantity", "1");
        ShoppingCartActivity cart = rig.start(ShoppingCartActivity.class);
        // Picking the first shop picks both SKU-W2 units: 2 × 59 = 118, less 满100减10, gives 108.
        rig.clickNth(cart, "image_cart_item_select_shop", 0);
        assertEquals("¥108.00", rig.text(cart, "tv_cart_pay_count"));
        assertEquals("优惠¥10.00", rig.text(cart, "tv_cart_discounts"));
        rig.pause();
        // Opens the discount detail, which lists each rule with its amount.
        rig.click(cart, "rela_shop_cart_dis");
        String shown = rig.shown(cart);
        assertTrue(shown, shown.contains("满100减10\n-¥10.00"));
        rig.click(cart, "dis_detail_close");
        rig.pause();
        rig.click(cart, "btn_cart_into_pay");
        Activity confirm = rig.next(cart);
        assertEquals(DefineOrderCartActivity.class, confirm.getClass());
        assertEquals("¥108.00", rig.text(confirm, "tv_define_cart_price"));
        // The count is by quantity: two units of one line.
        assertEquals("总计2件", rig.text(confirm, "tv_define_cart_count"));

        rig.click(confirm, "btn_define_cart_into_pay");
        // Only the ordered SKU-W2 line leaves the cart; the unpicked SKU-M1 stays.
        assertEquals(0, rig.cartQuantity(memberId, "SKU-W2"));
        assertEquals(1, rig.cartQuantity(memberId, "SKU-M1"));
        Activity pay = rig.next(confirm);
        assertEquals(PayActivity.class, pay.getClass());
        // Type 11 when paying straight after confirming, against 12 when paying from the order
        // list below.
        assertEquals(11, pay.getIntent().getIntExtra("type", 0));
        JsonObject order = rig.newestOrder(memberId);
        // Pay opens on the top order id that groups the order's parts.
        assertEquals(order.get("toporderid").getAsString(), pay.getIntent().getStringExtra("orderid"));
        assertEquals("108.00", order.get("totalpayamount").getAsString());
        assertTrue(rig.shown(pay), rig.shown(pay).contains("¥108.00"));

        SharedPreferencesUtils.saveString(rig.app, "userInfo", "creditStatus", "3");   // as the Me page stores it
        // offline_pay is the credit-line option, so it uses the creditStatus saved just above.
        rig.click(pay, "offline_pay");
        rig.pause();
        rig.click(pay, "btn_pay_way");
        rig.click(pay, "txt_commom_submit");
        // Status 50 once the credit payment is submitted.
        assertEquals("50", rig.newestOrder(memberId).get("status").getAsString());
    }

    /** The orders tab lists mall orders; an unpaid one is closed or goes to payment, a closed one is hidden. */
    @Test
    public void orderListPayCloseAndHide() throws Exception {
        JsonObject created = rig.createOrder(memberId, "SKU-W2", 1, "SKU-M1");   // one order, a part per shop
        // The status extra 5 is what opens MainActivity on the tab holding OrderCartFragment.
        MainActivity main = rig.start(MainActivity.class, "status", 5);
        View list = cartOrderList(main);
        String shown = TestRig.shown(list);
        assertTrue(shown, shown.contains("统慧洗车") && shown.contains("¥59.00") && shown.contains("统慧保养") && shown.contains("去支付"));

        rig.clickNth(main, "btn_cart_order_cancel", 0);   // the newest part, 统慧保养
        rig.click(main, "txt_commom_submit");
        JsonObject order = rig.newestOrder(memberId);
        // Closing the part sets its status to 70.
        assertEquals("70", order.get("status").getAsString());
        shown = TestRig.shown(cartOrderList(main));
        assertTrue(shown, shown.contains("已关闭") && shown.contains("删除订单"));

        rig.pause();
        rig.clickNth(main, "btn_cart_order_pay", 1);   // only the car-wash part is charged: no merge dialog
        Activity pay = rig.next(main);
        assertEquals(PayActivity.class, pay.getClass());
        assertEquals(created.get("toporderid").getAsString(), pay.getIntent().getStringExtra("orderid"));
        // Type 12 for a payment started from the order list.
        assertEquals(12, pay.getIntent().getIntExtra("type", 0));
        assertTrue(rig.shown(pay), rig.shown(pay).contains("¥59.00"));

        rig.pause();
        // On the closed part this button reads 删除订单. Confirming it hides the part, so newestOrder
        // no longer returns it.
        rig.clickNth(main, "btn_cart_order_pay", 0);
        rig.click(main, "txt_commom_submit");
        JsonObject now = rig.newestOrder(memberId);
        // Either no order is left to return or the newest one is a different order.
        assertTrue(now == null || !now.get("orderid").equals(order.get("orderid")));
    }

    /** A paid order's detail shows its e-coupon cards; "buy again" opens the shop; delete hides it. */
    @Test
    public void paidOrderDetailShowsCardsBuyAgainAndDelete() throws Exception {
        JsonObject created = rig.createOrder(memberId, "SKU-W1", 2);
        String top = created.get("toporderid").getAsString();
        // Pays the top order with the red packet as paytype 13; a stat of "0" is a successful
        // call.
        assertEquals("0", rig.call("service/mall/api/mm.order.pay.php", "memberid", memberId, "orderid", top,
                "paydetaillist", "[{\"paytype\":\"13\",\"refdocno\":\"CP00000003\"}]").get("stat").getAsString());   // the seed's 10-yuan red packet
        JsonObject order = rig.newestOrder(memberId);
        CartOrderDetailActivity detail = rig.start(CartOrderDetailActivity.class,
                "orderid", order.get("orderid").getAsString(), "toporderid", top);
        String shown = rig.shown(detail);
        // Two washes at 29 give 58.00.
        assertTrue(shown, shown.contains("已完成") && shown.contains("标准洗车") && shown.contains("¥58.00"));
        java.util.List<View> cards = rig.all(detail.getWindow().getDecorView(), "tv_cart_order_num");
        // One e-coupon card per unit bought: quantity 2 gives two cards.
        assertEquals(2, cards.size());
        assertTrue(((android.widget.TextView) cards.get(0)).getText().toString().startsWith("E"));
        assertEquals("再次购买", rig.text(detail, "btn_cart_detail_pay"));
        // Stays -1 when no 红包 row exists, and that makes the ordering check below fail.
        int red = -1;   // the red packet's row sits with the amounts: after the order total, before 支付方式
        for (View v : rig.all(detail.getWindow().getDecorView(), "tv_dis_define_cart_nm")) {
            if ("红包".contentEquals(((android.widget.TextView) v).getText())) red = TestRig.box(v).top;
            View row = (View) v.getParent(), amount = row.findViewById(TestRig.id("tv_dis_cart_detail_price"));
            assertTrue(TestRig.box(amount).top < TestRig.box(v).bottom && TestRig.box(amount).right == TestRig.box(row).right);   // one line: name left, amount right
        }
        assertTrue(TestRig.box(rig.view(detail, "tv_cart_detail_dis_all_price")).top < red && red < TestRig.box(rig.view(detail, "rela_pay_by")).top);
        for (String[] row : new String[][] {{"tv_cart_detail_nu", "订单编号"}, {"tv_cart_detail_tm", "订单时间"}, {"tv_cart_detail_dis_all_price", "订单总额"}}) {
            assertTrue(row[1], TestRig.shown((View) rig.view(detail, row[0]).getParent()).contains(row[1]));   // each value stands beside its name
        }

        rig.click(detail, "btn_cart_detail_pay");
        Activity shop = rig.next(detail);
        assertEquals(ShopCouponsActivity.class, shop.getClass());
        // shopId arrives as a string extra, not an int.
        assertEquals("1", shop.getIntent().getStringExtra("shopId"));

        rig.pause();
        rig.click(detail, "btn_cart_detail_delect");
        rig.click(detail, "txt_commom_submit");
        // Confirming the delete finishes the detail screen.
        assertTrue(detail.isFinishing());
        JsonObject now = rig.newestOrder(memberId);
        assertTrue(now == null || !now.get("orderid").equals(order.get("orderid")));
    }

    /**
     * Looks one level down, in each top fragment's child fragments, because the order list is
     * nested there. It throws AssertionError when none is found.
     */
    private static View cartOrderList(FragmentActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (child instanceof OrderCartFragment) {
                    assertNotNull(child.getView());
                    return child.getView();
                }
            }
        }
        throw new AssertionError("no OrderCartFragment shown");
    }
}
