/*
 * Robolectric tests of the coupon screens: the wallet list and its channel filter, giving a
 * coupon, adding one by scan or by typed code, the unusable list with share cancelling, and
 * spending a red packet and points on a mall order. Scanning is driven by a system property that
 * the zxing CaptureActivity takes as its scanned code. It is set in one test and cleared in
 * tearDown. Result flows are run by hand: the started intent is taken from the shadow, the target
 * activity is built with it, and its result is fed back with receiveResult.
 */
package com.elvevex.tonghui.mall;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.elvevex.tonghui.TestRig;
import com.elvevex.tonghui.ui.activitys.coupon.AddCouponActivity;
import com.elvevex.tonghui.ui.activitys.coupon.DisAbleCouponActivity;
import com.elvevex.tonghui.ui.activitys.coupon.MyCouponActivity;
import com.elvevex.tonghui.ui.activitys.nobleDrive.pay.PayActivity;
import com.elvevex.tonghui.ui.activitys.personal.CouponActivity;
import com.elvevex.tonghui.ui.activitys.store.CartOrderDetailActivity;
import com.elvevex.tonghui.ui.activitys.scan.CaptureActivity;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The coupon wallet (give, scan, enter a code), unusable and shared coupons, picking a red packet. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = MallRig.TALL_SCREEN)
public class MallCouponTest {

    private MallRig rig;
    private String memberId;

    @Before
    public void setUp() throws Exception {
        rig = new MallRig();
        memberId = rig.login();
    }

    @After
    public void tearDown() {
        // Cleared so that a code set by one test does not make the scanner finish at once in
        // another. walletEntersCouponCode needs the scanner to stay open.
        System.clearProperty(com.uuzuche.lib_zxing.activity.CaptureActivity.PROPERTY_SCAN_CODE);
    }

    /** Usable coupons by channel; giving one asks the server for a share link and hands it to WeChat. */
    @Test
    public void walletListsByChannelAndGives() throws Exception {
        MyCouponActivity wallet = rig.start(MyCouponActivity.class);
        String shown = rig.shown(wallet);
        assertTrue(shown, shown.contains("租车满300减50") && shown.contains("专车9折券") && shown.contains("通用红包10元"));
        assertFalse(shown, shown.contains("2026.11.17"));   // the expired one is left out
        assertTrue(shown, shown.contains("¥\n50\n") && shown.contains("9\n折\n") && !shown.contains("¥50"));   // one unit each

        assertEquals("sort_all_gray", TestRig.picture(rig.view(wallet, "im_coupon_sort")));   // the channel sort mark
        // Index 2 is the 专车 filter, so the rental coupon drops out of the list.
        rig.clickNth(wallet, "line_my_coupon_nav", 2);   // 全部, 租车, 专车
        shown = TestRig.shown(rig.view(wallet, "xrc_coupons"));
        assertTrue(shown, shown.contains("专车9折券"));
        assertFalse(shown, shown.contains("租车满300减50"));

        // The first give button now belongs to 专车9折券, and its dialog shows that coupon.
        rig.clickNth(wallet, "line_send_coup", 0);
        shown = TestRig.shown(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains("专车9折券") && shown.contains("9\n折\n"));
        assertEquals("ic_car_share_dark", TestRig.picture(rig.view(wallet, "img_share_friends"))); // a share mark, not the photo placeholder
        rig.click(wallet, "img_share_friends");
        // WeChat is not installed under Robolectric, so sharing ends in this toast.
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast());
    }

    /** "add" opens the scanner; a scanned coupon QR code is redeemed and the list reloads with it. */
    @Test
    public void walletScanAddsCoupon() throws Exception {
        // The scanned text is a link whose qrdata parameter carries the coupon code.
        System.setProperty(com.uuzuche.lib_zxing.activity.CaptureActivity.PROPERTY_SCAN_CODE,
                "https://www.app-portal.example/qr?qrdata=TH-COUPON-001");
        MyCouponActivity wallet = rig.start(MyCouponActivity.class);
        // Counted before adding, so the check after is relative to whatever the seed data holds.
        int before = rig.usableCoupons(memberId);

        openAddMenu(wallet);
        ShadowActivity.IntentForResult scan = shadowOf(wallet).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        Activity capture = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();
        // With a scan code set, the scanner finishes at once with its result.
        assertTrue(capture.isFinishing());
        shadowOf(wallet).receiveResult(scan.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        rig.settle();

        assertEquals("优惠券或红包添加成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, rig.usableCoupons(memberId));
    }

    /** From the scanner, a coupon code typed by hand is bound; both screens close and the wallet reloads. */
    @Test
    public void walletEntersCouponCode() throws Exception {
        // The controller is kept so the wallet can be stopped while the scanner and add screens
        // are in front and restarted afterwards.
        ActivityController<MyCouponActivity> controller = Robolectric.buildActivity(MyCouponActivity.class,
                new Intent(rig.app, MyCouponActivity.class)).setup();
        MyCouponActivity wallet = controller.get();
        rig.settle();
        int before = rig.usableCoupons(memberId);

        openAddMenu(wallet);
        ShadowActivity.IntentForResult scan = shadowOf(wallet).getNextStartedActivityForResult();
        controller.pause().stop();
        Activity capture = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();
        // No scan code is set here, so the scanner stays open for the typed-code button.
        assertFalse(capture.isFinishing());
        rig.click(capture, "btn_add_coupon");
        Activity add = rig.next(capture);
        assertEquals(AddCouponActivity.class, add.getClass());
        ((EditText) rig.view(add, "edit_input_coupon_code")).setText("TH2024");
        rig.click(add, "btn_coupon_code");

        assertEquals("优惠券绑定成功!", ShadowToast.getTextOfLatestToast());
        // A successful bind closes the add screen and the scanner together.
        assertTrue(add.isFinishing() && capture.isFinishing());
        assertEquals(before + 1, rig.usableCoupons(memberId));
        // Coming back to the wallet reloads it, so its rows match the server's new usable count.
        controller.restart().resume();
        rig.settle();
        assertEquals(before + 1, rig.all(wallet.getWindow().getDecorView(), "text_coupon_name").size());
    }

    /** The unusable list shows expired, used and shared coupons; cancelling a share makes the coupon usable again. */
    @Test
    public void unusableCouponsAndCancelSharing() throws Exception {
        // Redeems a coupon by scan (scene 2) so the member has one to share.
        rig.call("service/base/api/m.tool.scancode.php", "memberid", memberId, "scene", "2", "scandata", "TH-COUPON-001");
        String couponNo = rig.newestUsableCoupon(memberId);
        // repost creates a share chain, and marking that chain shared puts the coupon in 赠送中
        // state.
        String chain = rig.call("service/base/api/m.my.coupon.repost.php", "memberid", memberId, "couponno", couponNo)
                .getAsJsonObject("data").getAsJsonObject("chaininfo").get("chainid").getAsString();
        rig.call("service/base/api/m.my.coupon.shared.php", "chainid", chain);
        // Counted after sharing, so the shared coupon is already out of the usable count.
        int usable = rig.usableCoupons(memberId);

        DisAbleCouponActivity unusable = rig.start(DisAbleCouponActivity.class);
        String shown = rig.shown(unusable);
        assertTrue(shown, shown.contains("有效期:2026.10.18-2026.11.17"));   // expired
        assertTrue(shown, shown.contains("赠送中..."));
        // Only the shared coupon has a cancel button.
        assertEquals(1, rig.all(unusable.getWindow().getDecorView(), "tv_repeal_gits").size());

        rig.clickNth(unusable, "tv_repeal_gits", 0);
        rig.click(unusable, "txt_commom_submit");
        assertEquals("撤销成功", ShadowToast.getTextOfLatestToast());
        // Cancelling the share brings the coupon back: usable + 1.
        assertEquals(usable + 1, rig.usableCoupons(memberId));
        assertFalse(rig.shown(unusable).contains("赠送中..."));
    }

    /** PayActivity hands its red packets to CouponActivity; the picked one comes back and lowers the total. */
    @Test
    public void pickRedPacketForPayment() throws Exception {
        // One SKU-W1 at 29.00.
        String top = rig.createOrder(memberId, "SKU-W1", 1).get("toporderid").getAsString();
        PayActivity pay = rig.start(PayActivity.class, "orderid", top, "type", 11, "goodsnm", "电子卡券");
        assertTrue(rig.shown(pay), rig.shown(pay).contains("¥29.00"));

        rig.click(pay, "rela_red_packet");
        ShadowActivity.IntentForResult pick = shadowOf(pay).getNextStartedActivityForResult();
        assertEquals(CouponActivity.class.getName(), pick.intent.getComponent().getClassName());
        Activity coupons = Robolectric.buildActivity(CouponActivity.class, pick.intent).setup().get();
        rig.settle();
        assertTrue(rig.shown(coupons), rig.shown(coupons).contains("红包"));
        rig.clickNth(coupons, "rela_coup_select", 0);
        rig.click(coupons, "btn_red_packet");
        // The picked position comes back as the string extra "postion", spelled as the screens use
        // it.
        assertEquals("1", shadowOf(coupons).getResultIntent().getStringExtra("postion"));

        shadowOf(pay).receiveResult(pick.intent, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        rig.settle();
        String shown = rig.shown(pay);
        // 29 - 10 = 19. The red packet line shows one decimal, -¥10.0.
        assertTrue(shown, shown.contains("¥19.00") && shown.contains("-¥10.0"));

        // with points for the rest (1600 granted by the back office, 300 held) nothing is left to pay
        java.lang.reflect.Method one = StandInServer.class.getDeclaredMethod("one", String.class, String.class, Object.class);
        java.lang.reflect.Method grant = Class.forName("standin.server.MemberApi").getDeclaredMethod("addPoints",
                java.util.Map.class, String.class, String.class, double.class, String.class);
        // one and MemberApi.addPoints are not public, so setAccessible is needed before invoking
        // them. What one returns for member/memberid is passed as addPoints' first argument.
        one.setAccessible(true);
        grant.setAccessible(true);
        grant.invoke(null, one.invoke(null, "member", "memberid", memberId), "5", "赠送", 1600.0, "");
        // 1600 granted plus 300 held makes 1900 points, enough for the remaining 19.00 at 300
        // points per 3 yuan, so the total reads ¥0.00.
        rig.click(pay, "toogleButton_integral");
        assertTrue(rig.shown(pay), rig.shown(pay).contains("¥0.00"));
        SharedPreferencesUtils.saveString(rig.app, "userInfo", "creditStatus", "3");   // as the Me page stores it
        rig.pause();
        rig.click(pay, "offline_pay");
        rig.pause();
        rig.click(pay, "btn_pay_way");
        rig.click(pay, "txt_commom_submit");
        assertEquals("支付成功", rig.text(pay, "tv_pay_status"));
        assertEquals("50", rig.newestOrder(memberId).get("status").getAsString());
        // All 1900 points are spent on the 19.00, leaving totalpoint at 0.
        assertEquals("0", rig.call("service/base/api/m.member.get.php", "memberid", memberId)
                .getAsJsonObject("data").get("totalpoint").getAsString());

        // the paid order shows what paid it: the red packet, the points, and nothing left for the credit line
        CartOrderDetailActivity detail = rig.start(CartOrderDetailActivity.class,
                "orderid", rig.newestOrder(memberId).get("orderid").getAsString(), "toporderid", top);
        shown = rig.shown(detail);
        // The detail lists the 10.00 red packet and the 19.00 of points as separate lines.
        assertTrue(shown, shown.contains("红包\n-¥10.00") && shown.contains("积分抵扣\n-¥19.00"));
        assertEquals("额度支付", rig.text(detail, "tv_cart_detail_by"));
        // The credit line was charged nothing, since the packet and points covered the whole
        // 29.00.
        assertEquals("¥0.00", rig.text(detail, "tv_cart_detail_tr_price"));
    }

    /**
     * Opens the app-bar popup menu and presses its add row, which starts the scanner for a result.
     */
    private void openAddMenu(Activity wallet) {
        rig.click(wallet, "img_app_bar_right");
        PopupWindow menu = shadowOf(rig.app).getLatestPopupWindow();
        View add = menu.getContentView().findViewById(rig.id("rela_coupon_add"));
        add.performClick();
        rig.settle();
    }
}
