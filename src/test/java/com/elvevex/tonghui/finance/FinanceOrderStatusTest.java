/*
 * Drives one finance order through its statuses by rewriting the stored order record between
 * launches of its detail screen. For each status it checks the action button's label, or that the
 * button is hidden, and which detail sections show. setUp creates a member and one application and
 * keeps the order's stored record, so each later put shapes what the next detail launch loads.
 * Member and order fields set midway (bestsignstatus, agreeflag, corpflag) stay in effect for the
 * later steps, so the order of checks in nextActionFollowsStatus matters.
 */
package com.elvevex.tonghui.finance;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.elvevex.tonghui.ui.activitys.financeBuy.FinanceOrderDetailActivity;
import com.elvevex.tonghui.ui.activitys.financeBuy.SuppleConditeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The finance order detail's next action and sections, driven by the order's status. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class FinanceOrderStatusTest {

    private FinRig rig;
    private String memberId;
    private String order;
    private Map<String, Object> stored;

    @Before
    public void setUp() throws Exception {
        rig = new FinRig();
        memberId = rig.newMember();
        order = rig.apply(memberId, "1", "1011");
        // detailAt writes into this map before each launch, so the status it sets is what the next
        // detail screen loads.
        stored = FinRig.record("apporder", "apporderid", order);
    }

    /** The order's detail at the given status; null for the action when the button is hidden. */
    private Activity detailAt(Object status) {
        // The status is set before start because the screen reads the order when launched; every
        // call starts a new detail activity rather than refreshing an old one.
        stored.put("status", status);
        return rig.start(FinanceOrderDetailActivity.class, "apporderid", order);
    }

    private String action(Activity detail) {
        View button = rig.view(detail, "btn_finance_order");
        // A hidden button gives null, which lets assertEquals(null, ...) check that a status
        // offers no action at all.
        return button.getVisibility() == View.VISIBLE ? rig.text(detail, "btn_finance_order") : null;
    }

    private boolean shows(Activity detail, String section) {
        return rig.view(detail, section).getVisibility() == View.VISIBLE;
    }

    @Test
    public void nextActionFollowsStatus() throws Exception {
        assertEquals("个人认证", action(detailAt(1)));
        // A verified member with agreeflag 2 changes status 1's action from personal verification
        // to submitting materials; both values stay set for every later step.
        FinRig.record("member", "memberid", memberId).put("bestsignstatus", 5);
        stored.put("agreeflag", 2);
        assertEquals("提交补充资料", action(detailAt(1)));

        Activity review = detailAt(2);
        assertEquals(null, action(review));
        assertEquals("您的申请正在审核中，请耐心等待", rig.text(review, "tv_finance_order_des"));
        assertTrue(shows(review, "rela_material_show"));
        assertFalse(shows(review, "tv_contract_new")); // no contract yet: no new-contract badge

        // At status 3, corpflag 2 leads to online signing and corpflag 1 to submitting company
        // materials.
        stored.put("corpflag", 2);
        assertEquals("在线签约", action(detailAt(3)));
        stored.put("corpflag", 1);
        assertEquals("提交企业资料", action(detailAt(3)));

        Activity refused = detailAt(4);
        assertEquals(null, action(refused));
        assertFalse(shows(refused, "rela_order_contract_show"));

        Activity due = detailAt(5);
        assertEquals("支付首付款", action(due));
        assertTrue(shows(due, "rela_order_contract_show"));

        // Status 20 asks for supplementary materials; at 21 the button is hidden and the
        // supplement section shows instead.
        assertEquals("补充资料", action(detailAt(20)));
        Activity supplied = detailAt(21);
        assertEquals(null, action(supplied));
        assertTrue(shows(supplied, "rela_material_supplement_show"));

        Activity repaying = detailAt(6);
        assertEquals(null, action(repaying));
        assertTrue(shows(repaying, "rela_pick_car_infot_show") && shows(repaying, "rela_order_repay_show"));
    }

    /** The credit materials stay editable under review and become read-only once the application is approved. */
    @Test
    public void creditMaterialsReadOnlyOnceApproved() throws Exception {
        Activity review = detailAt(2);
        rig.click(review, "rela_material_show");
        Intent open = rig.started(review);
        assertEquals(SuppleConditeActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("editable", false));
        assertEquals("补充信审材料", open.getStringExtra("appBarTitle"));

        Activity approved = detailAt(5);
        rig.click(approved, "rela_material_show");
        open = rig.started(approved);
        assertFalse(open.getBooleanExtra("editable", true));
        Activity list = rig.launch(open);
        String shown = rig.shown(list);
        assertTrue(shown, shown.contains("信审材料"));
        rig.clickText(list, "身份证正反面"); // nothing uploaded: a read-only row does not open
        assertEquals(null, rig.started(list));
    }
}
