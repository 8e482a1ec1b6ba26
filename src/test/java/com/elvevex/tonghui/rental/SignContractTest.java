/*
 * Walks a booked order from its detail page through signing and on to payment, under Robolectric
 * against StandInServer. The verify screen sends a code when it opens. The test types the code
 * into six boxes, then follows the intents to the contract screen and the web signing page. After
 * each step it checks the member and order rows. Each screen is launched by hand from the intent
 * its predecessor tried to start.
 */
package com.elvevex.tonghui.rental;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.elvevex.tonghui.ui.activitys.sign.ContractActivity;
import com.elvevex.tonghui.ui.activitys.sign.SignVerActivity;
import com.elvevex.tonghui.ui.activitys.sign.SingContractActivity;
import com.elvevex.tonghui.ui.activitys.testDrive.order.OrderDetailsActivity_2;
import com.elvevex.tonghui.ui.activitys.testDrive.pay.Check_PayActivity2;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign the rental contract: SMS check (ID3), certificate, contract page, then on to paying. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SignContractTest {

    @BeforeClass
    public static void server() {
        StandInServer.start();
    }

    @Test
    public void signsTheContractAndGoesOnToPay() throws Exception {
        String mid = Rig.newMember("赵敏");
        String orderid = String.valueOf(Rig.order(mid, "6", 60, 62).get("orderid"));
        // The detail page gets only the orderid extra and loads the rest itself.
        Activity detail = Rig.launch(OrderDetailsActivity_2.class, new Intent().putExtra("orderid", orderid));
        Rig.settle();
        assertEquals("在线签约", BookingTest.text(detail, "btn_reset_pay_order"));
        Rig.click(detail, "btn_reset_pay_order");
        Intent started = Rig.started(detail);
        assertEquals(SignVerActivity.class.getName(), started.getComponent().getClassName());

        // the screen sends the code at once; the member types the six digits of the SMS
        Activity verify = Rig.launch(started);
        Rig.settle();
        // A non-null code for the rig's phone shows that opening the screen already sent one.
        String code = StandInServer.lastVerifyCode(Rig.phone);
        assertNotNull(code);
        // The six boxes are named edit_sign_ver_1 to edit_sign_ver_6, and box n gets character n
        // of the code.
        for (int i = 0; i < 6; i++) {
            ((EditText) Rig.view(verify, "edit_sign_ver_" + (i + 1))).setText(code.substring(i, i + 1));
        }
        Rig.settle();
        // Filling the last box alone triggers the check; String.valueOf compares the column
        // whatever its stored type.
        assertEquals("3", String.valueOf(Rig.row("member", "memberid", mid).get("bestsignstatus")));
        started = Rig.started(verify);
        assertEquals(ContractActivity.class.getName(), started.getComponent().getClassName());
        // both payment lists go on to the contract, each under its own name
        assertEquals(verify.getIntent().getStringExtra("paydetaillist"), started.getStringExtra("paydetaillist"));
        assertEquals(verify.getIntent().getStringExtra("paydetaillistLit"), started.getStringExtra("paydetaillistLit"));

        Activity contract = Rig.launch(started);
        assertEquals("赵敏", BookingTest.text(contract, "tv_contract_name"));
        assertEquals("特斯拉Model 32023款 后轮驱动版", BookingTest.text(contract, "tv_contract_car_name"));
        assertEquals("科技园店", BookingTest.text(contract, "tv_contract_shop"));
        Rig.click(contract, "btn_contract");
        Rig.settle();
        started = Rig.started(contract);
        assertEquals(SingContractActivity.class.getName(), started.getComponent().getClassName());

        // the contract page is signed in the web view, then the member goes back
        Activity sign = Rig.launch(started);
        // The web view must load exactly the url passed in the intent.
        String page = shadowOf((WebView) Rig.view(sign, "web_sign")).getLastLoadedUrl();
        assertEquals(started.getStringExtra("url"), page);
        // Robolectric's WebView only records the URL, so the test fetches the page itself and
        // reads it to the end before going back.
        try (InputStream in = new URL(page).openStream()) {
            while (in.read() >= 0) { }
        }
        Rig.click(sign, "image_test_back");
        Rig.settle();
        Map<String, Object> order = Rig.row("rentorder", "orderid", orderid);
        // Going back from the signing page is what leads to status "30" and the contract number
        // checked below.
        assertEquals("30", String.valueOf(order.get("status")));
        // The contract number is "HT" followed by the order number, so orderno "R100" gives
        // "HTR100".
        assertEquals("HT" + order.get("orderno"), order.get("contractno"));
        started = Rig.started(sign);
        assertEquals(Check_PayActivity2.class.getName(), started.getComponent().getClassName());
        assertEquals(orderid, started.getStringExtra("orderid"));
        // The signing screen closes after starting payment with the same orderid.
        assertTrue(sign.isFinishing());
    }
}
