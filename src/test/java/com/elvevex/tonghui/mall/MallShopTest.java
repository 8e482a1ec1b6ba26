/*
 * Tests of browsing the mall against the test server: the mall home opened the way a home block
 * opens it, the list of coupon shops with its search, and a shop's goods, which can be added to
 * the cart or opened for their details. setUp builds a MallRig, logs the default member in and
 * empties the cart, so cart counts start from zero. Screens are driven by view id names through
 * the rig, and texts, the next activity and the server's cart are checked. Block is a minimal
 * IntentNavigable that stands for a block item the server sends.
 */
package com.elvevex.tonghui.mall;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.elvevex.tonghui.TestRig;
import com.elvevex.tonghui.model.been.IntentNavigable;
import com.elvevex.tonghui.ui.activitys.store.AllCouponShopActivity;
import com.elvevex.tonghui.ui.activitys.store.CouponDetailActivity;
import com.elvevex.tonghui.ui.activitys.store.ShopCouponsActivity;
import com.elvevex.tonghui.ui.activitys.store.StoreHomeActivity;
import com.elvevex.tonghui.utils.IntentNavigateUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The mall home, the shops with e-coupons, a shop's goods and adding them to the cart. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = MallRig.TALL_SCREEN)
public class MallShopTest {

    private MallRig rig;
    private String memberId;

    @Before
    public void setUp() throws Exception {
        rig = new MallRig();
        memberId = rig.login();
        // An empty cart makes the counts shown later equal only what each test adds.
        rig.clearCart(memberId);
    }

    /** Opened from a server block of the mall system; shows the member's car, cart count and featured shops. */
    @Test
    public void mallHomeShowsCarCartAndFeaturedShops() throws Exception {
        // One line with quantity 2; the home screen must show "2", so the count follows units, not
        // lines.
        rig.call("service/mall/api/mm.mycart.add.php", "memberid", memberId, "skucode", "SKU-W2", "quantity", "2");
        // The intent comes from IntentNavigateUtil's mapping of gotoType "2" and systemId "5"; the
        // activity class below is fixed by the test.
        Intent intent = IntentNavigateUtil.getGotoIntent(rig.app, new Block("商城", "2", "5"));
        // Built directly instead of through rig.start because the intent is already made; settle()
        // follows, as start() would do it.
        Activity home = Robolectric.buildActivity(StoreHomeActivity.class, intent).setup().get();
        rig.settle();

        String shown = rig.shown(home);
        assertTrue(shown, shown.contains("A4L"));
        assertTrue(shown, shown.contains("特色专区"));
        assertTrue(shown, shown.contains("统慧保养"));
        assertEquals("2", rig.text(home, "txt_chat_num"));
        // picture() names the drawable that btn_chat shows.
        assertEquals("shape_mark_cart", TestRig.picture(rig.view(home, "btn_chat"))); // the cart mark above the cart count

        // Row 1 is the second shown shop row; it must open ShopCouponsActivity listing that shop's
        // goods.
        rig.clickNth(home, "ll_item_root", 1);
        Activity shop = rig.next(home);
        assertEquals(ShopCouponsActivity.class, shop.getClass());
        assertTrue(rig.shown(shop).contains("小保养套餐"));
    }

    /** Lists the shops, searches by name and opens a shop. */
    @Test
    public void couponShopsListSearchAndOpen() throws Exception {
        AllCouponShopActivity shops = rig.start(AllCouponShopActivity.class);
        String shown = rig.shown(shops);
        assertTrue(shown, shown.contains("统慧洗车") && shown.contains("统慧保养"));

        EditText search = (EditText) rig.view(shops, "edit_search");
        search.setText("保养");
        // onCreateInputConnection fills the EditorInfo with the field's IME options as a keyboard
        // would receive them.
        EditorInfo keyboard = new EditorInfo();    // the keyboard's action key, as the field sets it up
        search.onCreateInputConnection(keyboard);
        // The no-enter-action flag must be clear, and the action bits must be the search action,
        // so the key acts as search.
        assertEquals(0, keyboard.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        assertEquals(EditorInfo.IME_ACTION_SEARCH, keyboard.imeOptions & EditorInfo.IME_MASK_ACTION);
        // Sends the search action as the keyboard key would; the filtered list comes back only
        // after settle().
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        rig.settle();
        shown = rig.shown(shops);
        // Only the shop whose name matches the search stays shown.
        assertTrue(shown, shown.contains("统慧保养"));
        assertFalse(shown, shown.contains("统慧洗车"));

        // After the search, the one remaining row is index 0, and its shop must arrive with shopId
        // "2".
        rig.clickNth(shops, "ll_item_root", 0);
        Activity shop = rig.next(shops);
        assertEquals(ShopCouponsActivity.class, shop.getClass());
        assertEquals("2", shop.getIntent().getStringExtra("shopId"));
        assertTrue(rig.shown(shop).contains("小保养套餐"));
    }

    /** A shop's goods; "add" puts one unit in the server cart and shows the count; a goods opens its parameters. */
    @Test
    public void shopGoodsAddToCartAndDetail() throws Exception {
        // Extras given as a caller passes them: shop id and shop name.
        ShopCouponsActivity shop = rig.start(ShopCouponsActivity.class, "shopId", "1", "shopName", "统慧洗车");
        String shown = rig.shown(shop);
        assertTrue(shown, shown.contains("标准洗车") && shown.contains("精致洗车"));

        // Each add click puts one unit in the server cart; rows 0 and 1 come out as SKU-W1 and
        // SKU-W2, as the quantities read back show.
        rig.clickNth(shop, "btn_add_to_chat", 0);
        rig.clickNth(shop, "btn_add_to_chat", 1);
        // Two lines of one unit each give "2", which matches the units count seen on the home
        // screen.
        assertEquals("2", rig.text(shop, "txt_chat_num"));
        assertEquals(1, rig.cartQuantity(memberId, "SKU-W1"));
        assertEquals(1, rig.cartQuantity(memberId, "SKU-W2"));

        // Waits out ClickProxy's one-second gap before the next click.
        rig.pause();
        rig.clickNth(shop, "ll_item_root", 1);
        Activity detail = rig.next(shop);
        assertEquals(CouponDetailActivity.class, detail.getClass());
        String params = rig.shown(detail);
        assertTrue(params, params.contains("有效期") && params.contains("6个月"));
    }

    /** A navigable home block (what the server's block items are to IntentNavigateUtil). */
    static final class Block implements IntentNavigable {
        private final String title;
        private final String gotoType;
        private final String systemId;

        Block(String title, String gotoType, String systemId) {
            this.title = title;
            this.gotoType = gotoType;
            this.systemId = systemId;
        }

        @Override public String getTitle() { return title; }
        @Override public String getGotoType() { return gotoType; }
        @Override public String getGotoUrl() { return ""; }
        @Override public String getSystemId() { return systemId; }
        @Override public String getObjectId() { return ""; }
        @Override public String getObjectType() { return ""; }
        @Override public String getExtraParam() { return ""; }
    }
}
