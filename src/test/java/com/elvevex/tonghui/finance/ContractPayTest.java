/*
 * Takes an approved finance order through contract signing, the down payment and the repayment
 * plan, all with the newer app's screens. Each test gets a fresh member. `approved` creates an
 * application and sets the back-office fields on its stored record, including lists that the test
 * fills afterwards. The tests then open the order detail or the pay screens and check both what is
 * shown and what the server stores.
 */
package com.elvevex.tonghui.finance;

import android.app.Activity;
import android.content.Intent;

import com.elvevex.tonghui.ui.activitys.FaceVerifyWebActivity;
import com.elvevex.tonghui.ui.activitys.financeBuy.ContractListActivity;
import com.elvevex.tonghui.ui.activitys.financeBuy.FinanceOrderDetailActivity;
import com.elvevex.tonghui.ui.activitys.financeBuy.RepaymentActivity;
import com.elvevex.tonghui.ui.activitys.financeBuy.pay.DownpaymentActivity;
import com.elvevex.tonghui.ui.activitys.sign.PDFActivity;
import com.elvevex.tonghui.ui.activitys.testDrive.pay.RefundPayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Signing the contracts (face verification page), the down payment and the repayment plan. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ContractPayTest {

    /**
     * Rebuilt in each setUp, so no test sees another's screens or data.
     */
    private FinRig rig;
    /**
     * The member who applies, and the one each order status is read for.
     */
    private String memberId;

    @Before
    public void setUp() throws Exception {
        rig = new FinRig();
        memberId = rig.newMember();
    }

    /**
     * One number fills the sequence, type, contract number and PDF path: order "A" with seqno 2
     * gives "HTA2" and "upload/contract/A_2.pdf".
     */
    private static Map<String, Object> contract(String order, int seqno, String name) {
        Map<String, Object> c = new java.util.LinkedHashMap<>();
        c.put("seqno", String.valueOf(seqno));
        c.put("contracttype", String.valueOf(seqno));
        c.put("contracttypenm", name);
        c.put("contractno", "HT" + order + seqno);
        c.put("contractlinkurl", "upload/contract/" + order + "_" + seqno + ".pdf");
        c.put("signable", "1");
        c.put("signurl", "/platform/v2.3/finance/sign?apporderid=" + order + "&seqno=" + seqno);
        // Status "0" makes the contract show as still to be signed.
        c.put("signstatus", "0");
        return c;
    }

    /** An application of a person, approved by the back office with these fields set. */
    private String approved(Object... kv) throws Exception {
        // Applies as a person, with the given member and car.
        String order = rig.apply(memberId, "1", "1011");
        Map<String, Object> o = FinRig.record("apporder", "apporderid", order);
        o.put("corpflag", "2");
        o.put("agreeflag", "2");
        // Arguments alternate key and value, so an odd count throws at the missing value.
        for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return order;
    }

    /** 41: each contract is signed on its signing page (face verification); with all signed the down payment is due. */
    @Test
    public void contractsSignedThenDownPaymentDue() throws Exception {
        List<Map<String, Object>> contracts = new ArrayList<>();
        // Only a reference to the list is stored, so the contracts added after this call still
        // belong to the order.
        String order = approved("status", "3", "contracts", contracts);
        contracts.add(contract(order, 1, "借款合同"));
        contracts.add(contract(order, 2, "抵押合同"));
        Activity detail = rig.start(FinanceOrderDetailActivity.class, "apporderid", order);
        assertEquals("在线签约", rig.text(detail, "btn_finance_order"));
        rig.click(detail, "btn_finance_order");
        Activity list = rig.next(detail);
        assertTrue(list instanceof ContractListActivity);
        String shown = rig.shown(list);
        assertTrue(shown, shown.contains("借款合同") && shown.contains("抵押合同") && shown.contains("待签署"));

        // One pass per contract: the first remaining sign button each time, then back to the list.
        for (int i = 0; i < 2; i++) {
            rig.clickText(list, "去签约");
            Intent face = rig.started(list);
            assertEquals(FaceVerifyWebActivity.class.getName(), face.getComponent().getClassName());
            rig.launch(face); // runs as far as it can without the face-verify service
            // Loading the sign URL marks that contract signed, which the face page alone cannot do
            // here.
            rig.get(face.getStringExtra("url")); // the contract is signed on that page
            rig.comeBack(list);
        }
        shown = rig.shown(list);
        assertFalse(shown, shown.contains("待签署"));
        // With every contract signed, the order moves to status 5.
        assertEquals("5", rig.order(memberId, order).get("status").getAsString());

        rig.clickText(list, "查看合同");
        Intent pdf = rig.started(list);
        assertEquals(PDFActivity.class.getName(), pdf.getComponent().getClassName());
        // The first viewed contract is the one with seqno 1.
        assertTrue(pdf.getStringExtra("url"), pdf.getStringExtra("url").endsWith("upload/contract/" + order + "_1.pdf"));
        String file = rig.get(pdf.getStringExtra("url")); // what the viewer page loads
        // The served file must be a PDF that names the signed contract number.
        assertTrue(file, file.startsWith("%PDF") && file.contains("HT" + order + "1 signed"));
        rig.launch(pdf);
        rig.comeBack(detail);
        assertEquals("支付首付款", rig.text(detail, "btn_finance_order"));
    }

    /** 42: a person pays the down payment online: the payment is prepared and stays unpaid. */
    @Test
    public void personalDownPaymentIsPreparedUnpaid() throws Exception {
        String order = approved("status", "5");
        Activity detail = rig.start(FinanceOrderDetailActivity.class, "apporderid", order);
        rig.click(detail, "btn_finance_order");
        Activity down = rig.next(detail);
        assertTrue(down instanceof DownpaymentActivity);
        String due = rig.text(down, "downpay_price");
        // The amount due is the order's signpayamount.
        assertEquals(rig.order(memberId, order).get("signpayamount").getAsString(), due);
        assertTrue(null != FinRig.find((android.view.View) rig.view(down, "tv_edit_price_count").getParent(), "支付金额")); // the filled amount stands beside its name

        // A lone "." is refused as a malformed amount.
        rig.type(down, "tv_edit_price_count", ".");
        rig.click(down, "btn_finance_order");
        assertEquals("支付金额格式不正确", FinRig.toast());
        // An amount above what is unpaid is refused as well.
        rig.type(down, "tv_edit_price_count", "99999999");
        rig.click(down, "btn_finance_order");
        assertEquals("支付金额不能大于未支付金额", FinRig.toast());
        rig.type(down, "tv_edit_price_count", due);
        rig.click(down, "btn_finance_order");
        Intent payIntent = rig.started(down);
        assertEquals(RefundPayActivity.class.getName(), payIntent.getComponent().getClassName());
        // Fund type 5 marks a down payment; the repayment below uses 6.
        assertEquals(5, payIntent.getIntExtra("fundtype", 0));
        Activity pay = rig.launch(payIntent);
        rig.click(pay, "btn_refund_pay_into");
        Map<String, Object> payment = FinRig.record("payment", "refid", order);
        assertNotNull(payment);
        assertEquals("finance", payment.get("kind"));
        // Only the payment record is made, and it stays at status "0", so the order stays at 5.
        assertEquals("0", payment.get("status"));
        assertEquals("5", rig.order(memberId, order).get("status").getAsString());
    }

    /** 42: a company confirms its bank transfer to the platform's account. */
    @Test
    public void companyConfirmsTransfer() throws Exception {
        // Corpflag "1" makes the applicant a company, so the screen shows the bank transfer
        // details instead of the online payment.
        String order = approved("status", "5", "corpflag", "1", "corpname", "深圳统慧科技有限公司");
        Activity down = rig.start(DownpaymentActivity.class, "orderid", order);
        String shown = rig.shown(down);
        assertTrue(shown, shown.contains("统慧融资租赁有限公司") && shown.contains("31001500000050000001"));
        rig.click(down, "btn_com_dowmpay");
        // Confirming the transfer finishes the screen and stores corppayconfirm.
        assertTrue(down.isFinishing());
        assertTrue(FinRig.record("apporder", "apporderid", order).get("corppayconfirm") != null);
    }

    /** 43: the repayment plan: paid and due periods; a due period starts its payment. */
    @Test
    public void repaymentPlanPaysAnInstalment() throws Exception {
        List<Map<String, Object>> plan = new ArrayList<>();
        String order = approved("status", "6", "payplan", plan);
        // Three periods, with only the first one paid (payflag "1").
        for (int p = 1; p <= 3; p++) {
            Map<String, Object> row = new java.util.LinkedHashMap<>();
            row.put("arid", order + "0" + p);
            row.put("period", String.valueOf(p));
            row.put("paydate", p == 1 ? "2026-11-20" : p == 2 ? "2026-12-20" : "2027-01-20");
            row.put("rent", "8038.51");
            row.put("exceed", "0.00");
            row.put("payflag", p == 1 ? "1" : "0");
            plan.add(row);
        }
        Activity detail = rig.start(FinanceOrderDetailActivity.class, "apporderid", order);
        rig.click(detail, "rela_order_repay_show");
        Activity repay = rig.next(detail);
        assertTrue(repay instanceof RepaymentActivity);
        String shown = rig.shown(repay);
        assertTrue(shown, shown.contains("第 1 期") && shown.contains("已还款") && shown.contains("待还款") && !shown.contains("暂无还款计划"));

        // The first row offering payment is the first unpaid one, period 2.
        rig.clickText(repay, "还款");
        Intent payIntent = rig.started(repay);
        assertEquals(RefundPayActivity.class.getName(), payIntent.getComponent().getClassName());
        assertEquals(6, payIntent.getIntExtra("fundtype", 0));
        // The arid is order + "0" + period, so period 2 gives order + "02".
        assertEquals(order + "02", payIntent.getStringExtra("arid"));
    }
}
