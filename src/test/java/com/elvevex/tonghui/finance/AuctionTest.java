/*
 * Walks the newer app's auction screens through `FinRig`, each test with a fresh member and the
 * base data. The shared helper goes from the specials' brand filter through the model search to a
 * chosen model. It fills every requirement wheel with its first entry and agrees to the terms.
 * From that screen the tests send an inquiry and a floor-price request, and check the stored
 * records and the order detail. The other tests open seeded orders as a logged-in member to choose
 * a quote, pay a fee on the credit line and rate a closed deal.
 */
package com.elvevex.tonghui.finance;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.elvevex.tonghui.TestRig;
import com.elvevex.tonghui.ui.activitys.auction.BidOrderDetailActivity;
import com.elvevex.tonghui.ui.activitys.auction.CarCustomActivity;
import com.elvevex.tonghui.ui.activitys.auction.ModelChooseActivity;
import com.elvevex.tonghui.ui.activitys.auction.ModelSearchActivity;
import com.elvevex.tonghui.ui.activitys.financeBuy.FinancialPlanActivity;
import com.elvevex.tonghui.ui.activitys.financeBuy.SelectBrandActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The auction as far as it is reachable: the brand picker's search box (from the specials' brand filter) leads to
 * a series and model, whose custom requirements are sent as an inquiry (中拍) or a floor-price request (顺拍).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class AuctionTest {

    /**
     * Rebuilt in each setUp, so no test sees another's screens or data.
     */
    private FinRig rig;
    /**
     * Id of the member created in setUp; the stored orders are checked against it.
     */
    private String memberId;

    @Before
    public void setUp() throws Exception {
        rig = new FinRig();
        rig.baseData();
        memberId = rig.newMember();
    }

    /** Specials, brand filter, search "3系", then the model: the custom requirements screen, filled in. */
    private Activity requirementsFor3Series() throws Exception {
        Activity plans = rig.start(FinancialPlanActivity.class);
        rig.click(plans, "line_all_brand");
        Activity brands = rig.next(plans);
        assertTrue(brands instanceof SelectBrandActivity);
        rig.click(brands, "edit_search");
        Activity search = rig.next(brands);
        assertTrue(search instanceof ModelSearchActivity);
        rig.type(search, "edit_search", "3系");
        rig.settle();
        // The search runs as text is typed, so the settle above must come first, or the result
        // list may still be empty.
        rig.clickTextIn(search, "list_result", "3系");
        Activity models = rig.next(search);
        // The long message adds the toast, the saved search brand and the search screen text, to
        // explain a failed jump to the model list.
        assertTrue(models + " " + FinRig.toast() + " " + com.elvevex.tonghui.utils.SharedPreferencesUtils.getString(rig.app, "searchBrandInfo", "searchBrand", "-") + " " + rig.shown(search), models instanceof ModelChooseActivity);
        rig.clickText(models, "2023款 325Li M运动套装");
        Activity custom = rig.next(models);
        assertTrue(custom instanceof CarCustomActivity);
        assertTrue(rig.shown(custom), rig.shown(custom).contains("宝马 3系 2023款 325Li M运动套装"));

        // Each row opens a wheel, and the first entry of each is picked, so the stored values are
        // those first entries.
        for (String row : new String[]{"rela_select_color", "rela_select_pl", "rela_select_way", "rela_select_time", "rela_select_city"}) {
            rig.click(custom, row);
            rig.pickWheel(custom, 0);
        }
        rig.click(custom, "image_auction_select_clause_de"); // agree to the inquiry service terms
        return custom;
    }

    @Test
    public void inquirySubmittedAwaitsQuotes() throws Exception {
        Activity custom = requirementsFor3Series();
        rig.click(custom, "btn_car_into_inquiry");
        Intent detail = rig.started(custom);
        assertEquals(BidOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail is opened as a quote order, not a floor-price one.
        assertEquals(BidOrderDetailActivity.ORDER_TYPE_QUOTE, detail.getIntExtra("type", 0));
        Map<String, Object> stored = FinRig.record("bidorder", "orderid", detail.getStringExtra("orderId"));
        assertEquals(memberId, String.valueOf(stored.get("memberid")));
        assertEquals("白色", stored.get("color"));
        // The record's member, color and city come from the new member and the first wheel
        // entries.
        assertEquals("3101", String.valueOf(stored.get("buycityid")));

        Activity order = rig.launch(detail);
        String shown = rig.shown(order);
        assertTrue(shown, shown.contains("报价中") && shown.contains("宝马 3系 2023款 325Li M运动套装"));
    }

    @Test
    public void floorPriceRequestCountsDown() throws Exception {
        Activity custom = requirementsFor3Series();
        rig.click(custom, "btn_car_into_cut");
        // Entering a price opens the input dialog, and "." must be refused with a toast while the
        // dialog stays.
        rig.type(custom, "edit_commom_input", "."); // not a number: asked for again
        rig.click(custom, "txt_commom_submit");
        assertEquals("请填写期望车价!", FinRig.toast());
        rig.type(custom, "edit_commom_input", "300000");
        rig.click(custom, "txt_commom_submit");
        Intent detail = rig.started(custom);
        assertEquals(BidOrderDetailActivity.ORDER_TYPE_CUT, detail.getIntExtra("type", 0));
        Map<String, Object> stored = FinRig.record("cutorder", "orderid", detail.getStringExtra("orderId"));
        // The stored expected price is compared as a number, because its type in the record is not
        // fixed.
        assertEquals(300000, ((Number) stored.get("expectedprice")).doubleValue(), 0.001);

        Activity order = rig.launch(detail);
        String shown = rig.shown(order);
        assertTrue(shown, shown.contains("顺拍中") && shown.contains("30"));
    }

    /** The member's inquiry with two dealers' quotes (opened as its list row does): at phone size, the first is chosen. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void quoteIsChosen() throws Exception {
        rig.login("13800000001", "123456");
        Activity order = rig.start(BidOrderDetailActivity.class, "orderId", "1", "type", BidOrderDetailActivity.ORDER_TYPE_QUOTE);
        String shown = rig.shown(order);
        assertTrue(shown, shown.contains("上海宝诚4S店") && shown.contains("上海宝泰4S店"));
        for (String part : new String[]{"list_quotes", "txt_operation_1", "txt_operation_2"}) {
            // A height above zero means the quote list and both buttons were laid out at phone
            // size.
            assertTrue(part, rig.view(order, part).getHeight() > 0);
        }
        assertEquals(View.GONE, rig.view(order, "ll_countdown_info").getVisibility());
        // scrolled to the end of the page, the back mark stays where it was
        int before = TestRig.box(rig.view(order, "image_test_back")).top;
        ((View) rig.view(order, "txt_order_status").getParent().getParent()).scrollTo(0, 10000);
        assertEquals(before, TestRig.box(rig.view(order, "image_test_back")).top);
        // Chooses the second dealer's quote.
        rig.click(order, "txt_operation_2");
        rig.click(order, "txt_commom_submit");
        // After the choice is confirmed, the stored inquiry has status 20, and the dealer's
        // contact is shown.
        assertEquals("20", String.valueOf(FinRig.record("bidorder", "orderid", "1").get("status")));
        assertTrue(rig.shown(order), rig.shown(order).contains("联系经销商") && rig.shown(order).contains("021-60001001"));
    }

    /** The member's finished floor-price request (顺拍完成): its fee is paid on the credit line. */
    @Test
    public void floorPriceFeeIsPaidOnTheCreditLine() throws Exception {
        String member = rig.login("13800000001", "123456");
        com.elvevex.tonghui.utils.SharedPreferencesUtils.saveString(rig.app, "userInfo", "creditStatus", "3"); // as the Me page keeps it
        // The credit used is read before paying, so the test can check that the fee adds exactly
        // 500.
        double used = creditUsed(member);
        Activity order = rig.start(BidOrderDetailActivity.class, "orderId", "1", "type", BidOrderDetailActivity.ORDER_TYPE_CUT);
        rig.click(order, "txt_operation");
        Activity pay = rig.next(order);
        // Picks the credit line as the payment method before paying.
        rig.click(pay, "image_Limit_select");
        rig.click(pay, "btn_refund_pay_into");
        rig.click(pay, "txt_commom_submit");
        assertTrue(rig.shown(pay), rig.shown(pay).contains("支付成功"));
        assertEquals(used + 500, creditUsed(member), 0.001);
        rig.comeBack(order);
        // Once the fee is paid, the order waits for the deal and offers to contact the adviser.
        assertTrue(rig.shown(order), rig.shown(order).contains("待成交") && rig.shown(order).contains("联系顾问"));
    }

    private double creditUsed(String member) throws Exception {
        // Reads creditused from the credit info API for the given member.
        return rig.call("service/base/api/m.my.credit.info.php", "memberid", member).getAsJsonObject("data").get("creditused").getAsDouble();
    }

    /** The member's closed deal (已成交) is rated. */
    @Test
    public void closedDealIsRated() throws Exception {
        rig.login("13800000001", "123456");
        Activity order = rig.start(BidOrderDetailActivity.class, "orderId", "2", "type", BidOrderDetailActivity.ORDER_TYPE_CUT);
        rig.click(order, "txt_operation");
        // The close mark's picture shows that the rating dialog is open.
        assertEquals("icon_close_gray", TestRig.picture(rig.view(order, "img_close")));   // the rating dialog's close mark
        rig.click(order, "btn_confirm");
        assertEquals("5", String.valueOf(FinRig.record("cutorder", "orderid", "2").get("stars")));
        // After the rating is saved, the button's text changes to viewing the rating.
        assertEquals("查看评价", rig.text(order, "txt_operation"));
    }
}
