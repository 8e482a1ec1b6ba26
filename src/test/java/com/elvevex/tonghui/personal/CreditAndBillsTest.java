/*
 * Tests of the credit line screens, driven through the shared Rig: the limit overview, raising the
 * limit with a house or company certificate, repaying the current bill, past bills, and
 * transaction records. Before each test, setUp logs in and calls startedApp; each test then starts
 * LimitActivity or CreditLimitActivity, clicks through to the next activities and checks texts.
 * Server state is checked through direct calls. The words a certificate capture reads come from
 * the tonghui.ocr.words system property, which two tests set and the @After method clears. The
 * tall h1600dp screen lets the screens lay out in full.
 */
package com.elvevex.tonghui.personal;

import android.app.Activity;
import android.view.View;

import com.elvevex.tonghui.TestRig;
import com.elvevex.tonghui.limo.Rig;
import com.elvevex.tonghui.ui.activitys.bill.BillDetailActivity;
import com.elvevex.tonghui.ui.activitys.bill.HistoryBillActivity;
import com.elvevex.tonghui.ui.activitys.bill.RefundActivity;
import com.elvevex.tonghui.ui.activitys.nobleDrive.pay.PayActivity;
import com.elvevex.tonghui.ui.activitys.personal.HouseInfoActivity;
import com.elvevex.tonghui.ui.activitys.personal.InfoPostActivity;
import com.elvevex.tonghui.ui.activitys.personal.InfoPostListActivity;
import com.elvevex.tonghui.ui.activitys.testDrive.CreditLimitActivity;
import com.elvevex.tonghui.ui.activitys.testDrive.LimitActivity;
import com.elvevex.tonghui.ui.activitys.testDrive.LimitInfoActivity;
import com.elvevex.tonghui.ui.activitys.testDrive.TradingRecordActivity;
import com.elvevex.tonghui.ui.fragments.record.ConsFragment;
import com.elvevex.tonghui.ui.fragments.record.ReturnFragment;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The credit line, raising it, the current bill and repaying it, past bills, transaction records. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class CreditAndBillsTest {

    /**
     * A new Rig is made for each test in setUp.
     */
    private Rig rig;

    @Before
    public void setUp() throws Exception {
        rig = new Rig();
        rig.login();
        rig.startedApp();
    }

    @After
    public void noWordsToRead() {
        // Clears the words property, so a later test starts with nothing to read.
        System.clearProperty("tonghui.ocr.words");
    }

    /**
     * The member's credit info from the server, read to check creditused after a payment that did
     * not go through.
     */
    private JsonObject creditInfo() throws Exception {
        return rig.call("service/base/api/m.my.credit.info.php", "memberid", rig.memberId()).getAsJsonObject("data");
    }

    @Test
    public void creditLineShowsTotalAndWhatIsLeft() throws Exception {
        Activity limit = rig.start(LimitActivity.class);
        assertEquals("总额度5,000.00", rig.text(limit, "text_all_limit"));
        // 5,000 - 800 + 300 = 4,500.
        assertEquals("4,500.00", rig.text(limit, "text_can_use_limit")); // 800 spent, 300 repaid
        // Each pair is a value view's id and its label; the text of the value's parent must begin
        // with the label followed by a newline.
        for (String[] row : new String[][] {{"text_buy_can_use_limit", "购车可用额度"}, {"text_consue_can_use_limit", "消费可用额度"}, {"text_can_use_limit", "可用额度"}}) {
            String shown = com.elvevex.tonghui.TestRig.shown((View) rig.view(limit, row[0]).getParent());
            assertTrue(shown, shown.startsWith(row[1] + "\n"));   // each amount stands beside its name
        }
        rig.click(limit, "line_up_limit");
        Activity raise = rig.next(limit);
        assertTrue(raise instanceof CreditLimitActivity);
        // An exact match, so any extra or missing text on the screen fails the test.
        assertEquals("提升额度\n住房\n企业\n", rig.shown(raise)); // each way to raise it has its button
    }

    @Test
    public void raisingTheLimitWithAHouseCertificateIsListedForReview() throws Exception {
        Activity raise = rig.start(CreditLimitActivity.class);
        rig.click(raise, "btn_house_ath");
        Activity post = rig.next(raise);
        assertTrue(post instanceof InfoPostActivity);
        assertEquals("icon_app_bar_arrow_left_gray_34_18", TestRig.picture(rig.view(post, "image_test_back"))); // the back mark of the other screens
        assertEquals("image_add_icon", TestRig.picture(rig.view(post, "image_take_p"))); // a photo still to add
        rig.click(post, "image_take_p");
        Activity camera = rig.next(post);
        // The first capture runs with no words property set; both the toast and an empty
        // application list are expected.
        rig.answer(post, camera); // a blank picture: nothing is read, so nothing is uploaded
        assertEquals("请重新上传", ShadowToast.getTextOfLatestToast());
        assertTrue(rig.call("service/base/api/m.my.credit.apply.list.php", "memberid", rig.memberId())
                .getAsJsonObject("data").getAsJsonArray("applylist").size() == 0);

        // a certificate with words on it: the words read go on to the form after the upload
        System.setProperty("tonghui.ocr.words", "坐落=上海市黄浦区南京东路100号;面积=120;权利人=王小明");
        // This capture reads the words set just above, so this time the upload goes ahead.
        rig.click(post, "image_take_p");
        rig.answer(post, rig.next(post));
        // After the upload, the post screen moves on to HouseInfoActivity, filled with what was
        // read.
        Activity house = rig.next(post);
        assertTrue(house instanceof HouseInfoActivity);
        assertEquals("上海市黄浦区南京东路100号", rig.text(house, "tv_house_add_detail"));
        rig.click(house, "rela_house_city_icon"); // the province and city, picked after the area was read
        // tapText's result is asserted, so a dialog without the confirm text fails here.
        assertTrue(TestRig.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        rig.settle();
        rig.click(house, "btn_limit_re_post");
        // isFinishing shows that the form closed itself after being submitted.
        assertTrue(house.isFinishing());

        // The same button now leads to InfoPostListActivity, where the application shows as under
        // review.
        rig.click(raise, "btn_house_ath");
        Activity list = rig.next(raise);
        assertTrue(list instanceof InfoPostListActivity);
        assertTrue(rig.shown(list), rig.shown(list).contains("审核中"));
        View tapped = rig.row(list, "xrc_info_post", "审核中").findViewById(rig.id("tv_info_post_status"));
        while (!tapped.isClickable()) tapped = (View) tapped.getParent(); // a tap on the entry's text goes to what holds it
        tapped.performClick();
        rig.settle();
        Activity detail = rig.next(list);
        assertTrue(detail instanceof LimitInfoActivity);
        // The detail shows the area and the holder taken from the words that were read.
        assertEquals("120", rig.text(detail, "tv_house_count_detail"));
        assertEquals("王小明", rig.text(detail, "tv_house_hold_detail"));
    }

    @Test
    public void raisingTheLimitWithACompanyCertificateSendsWhatIsReadOnIt() throws Exception {
        // Set before the screen starts, so the first capture already has words to read.
        System.setProperty("tonghui.ocr.words", "单位名称=统慧汽车有限公司;法人=王小明;社会信用代码=91310101MA1FL0AB12;成立日期=20150101");
        Activity raise = rig.start(CreditLimitActivity.class);
        rig.click(raise, "btn_com_ath");
        Activity post = rig.next(raise);
        rig.click(post, "image_take_p");
        rig.answer(post, rig.next(post));
        Activity company = rig.next(post);
        assertTrue(company instanceof HouseInfoActivity);
        assertEquals("统慧汽车有限公司", rig.text(company, "tv_house_add_detail"));
        // The company form reuses the house layout's ids, so the credit code is shown in
        // tv_house_city_name.
        assertEquals("91310101MA1FL0AB12", rig.text(company, "tv_house_city_name"));
        rig.click(company, "btn_limit_re_post");
        assertTrue(company.isFinishing());
        // The application list is checked as JSON text containing the company name that was read.
        assertTrue(rig.call("service/base/api/m.my.credit.apply.list.php", "memberid", rig.memberId())
                .toString().contains("统慧汽车有限公司"));
    }

    @Test
    public void currentBillIsRepaidByWeChatAndStaysOwedUntilPaid() throws Exception {
        // a VIP card bought on the credit line this month
        String order = rig.call("service/viplimo/api/m.order.normal.create.php", "memberid", rig.memberId(),
                "orderdetaillist", "[{\"itemcode\":\"V2\",\"quantity\":\"1\"}]").getAsJsonObject("data").get("orderid").getAsString();
        // Paying the VIP order charges the credit line with the card's 999.00.
        rig.call("service/viplimo/api/m.order.pay.php", "orderid", order, "updateuserid", rig.memberId());

        Activity limit = rig.start(LimitActivity.class);
        rig.click(limit, "line_seven_day_return");
        Activity bill = rig.next(limit);
        assertTrue(bill instanceof RefundActivity);
        // 1499.00 = the 500.00 already owed (800 spent - 300 repaid) + 999.00 for the card.
        assertEquals("1499.00", rig.text(bill, "tv_refund_count"));
        assertTrue(rig.shown(bill).contains("999.00"));

        rig.click(bill, "btn_refund");
        Activity pay = rig.next(bill);
        assertTrue(pay instanceof PayActivity);
        assertEquals("1499.00", rig.text(pay, "tv_pay_head_count"));
        // With WeChat as the default way, the click ends at a toast instead of a payment.
        rig.click(pay, "btn_pay_way"); // WeChat is the default way
        assertEquals("未安装微信", ShadowToast.getTextOfLatestToast()); // WeChat is not there to pay
        // After the screen is left and returned to, no paid status is shown, and the server's
        // creditused stays at 1499.00.
        rig.leaveAndReturn(pay);
        assertNull(rig.view(pay, "tv_pay_status"));
        assertEquals("1499.00", creditInfo().get("creditused").getAsString());
    }

    @Test
    public void pastBillsOpenTheirDetail() throws Exception {
        Activity limit = rig.start(LimitActivity.class);
        rig.click(limit, "line_all_bill");
        Activity pending = rig.next(limit);
        // 500.00 = 800 spent - 300 repaid.
        assertEquals("500.00", rig.text(pending, "tv_refund_count"));
        rig.click(pending, "tv_red_right");
        Activity history = rig.next(pending);
        assertTrue(history instanceof HistoryBillActivity);
        // Finds the history row showing the pending status and clicks its detail area directly,
        // then settles as rig.click would.
        rig.row(history, "xrc_history_bill", "待还款").findViewById(rig.id("rela_into_bill_detail")).performClick();
        rig.settle();
        Activity detail = rig.next(history);
        assertTrue(detail instanceof BillDetailActivity);
        assertEquals("11月账单", rig.text(detail, "text_test_title"));
        String shown = rig.shown(detail);
        // The detail lists the 800.00 spent and the -300.00 repaid.
        assertTrue(shown, shown.contains("800.00") && shown.contains("-300.00"));
    }

    /**
     * Returns the shown text of the first attached support fragment of that class, and fails if
     * the activity holds none.
     */
    private static String shownBy(Activity a, Class<?> fragment) {
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f)) {
                return com.elvevex.tonghui.TestRig.shown(f.getView());
            }
        }
        throw new AssertionError("no " + fragment.getSimpleName());
    }

    @Test
    public void transactionRecordsSplitSpendingAndRepayments() throws Exception {
        Activity limit = rig.start(LimitActivity.class);
        rig.click(limit, "line_charge_record");
        Activity records = rig.next(limit);
        assertTrue(records instanceof TradingRecordActivity);
        String spent = shownBy(records, ConsFragment.class);
        // Each tab shows only its own kind of record: 800.00 under spending, 300.00 under
        // repayments.
        assertTrue(spent, spent.contains("租车订单") && spent.contains("800.00") && !spent.contains("300.00"));
        String repaid = shownBy(records, ReturnFragment.class);
        assertTrue(repaid, repaid.contains("还款") && repaid.contains("300.00") && !repaid.contains("800.00"));
    }
}
