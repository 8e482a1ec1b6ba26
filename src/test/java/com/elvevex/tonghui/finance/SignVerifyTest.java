/*
 * Walks the e-sign identity checks reached from a finance order's detail screen: the personal
 * check by SMS code, the personal check with a bank card, and a company's check ending in a
 * micro-deposit amount. Each flow fills its form and submits, then reads the status text. The SMS
 * code comes from StandInServer.lastVerifyCode and the deposit amount from the member record.
 * Afterwards the member record is inspected, or the order detail is reopened, to see that the
 * order's action moved on. A helper checks that each code or amount field is laid out before its
 * submit button.
 */
package com.elvevex.tonghui.finance;

import android.app.Activity;
import android.content.Intent;

import com.elvevex.tonghui.ui.activitys.financeBuy.ContractListActivity;
import com.elvevex.tonghui.ui.activitys.financeBuy.FinanceOrderDetailActivity;
import com.elvevex.tonghui.ui.activitys.sign_verify.CompanyBankSignVerActivity;
import com.elvevex.tonghui.ui.activitys.sign_verify.CompanyPayVerActivity;
import com.elvevex.tonghui.ui.activitys.sign_verify.CompanySignVerActivity;
import com.elvevex.tonghui.ui.activitys.sign_verify.PersonSignBankVerActivity;
import com.elvevex.tonghui.ui.activitys.sign_verify.PersonSignVerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The member's e-sign identity check (ID3 by SMS, or ID4 by bank card) and the company's check. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class SignVerifyTest {

    private FinRig rig;
    private String memberId;

    @Before
    public void setUp() throws Exception {
        rig = new FinRig();
        memberId = rig.newMember();
    }

    /**
     * Opens the personal verification screen from a new order, checking on the way that the
     * order's button asks for personal verification and that the form's code field comes before
     * its submit button.
     */
    private Activity personVerification(String order) throws Exception {
        Activity detail = rig.start(FinanceOrderDetailActivity.class, "apporderid", order);
        assertEquals("个人认证", rig.text(detail, "btn_finance_order"));
        rig.click(detail, "btn_finance_order");
        Activity verify = rig.next(detail);
        assertTrue(verify instanceof PersonSignVerActivity);
        assertTrue(before(verify, "edit_sign_ver_per_code", "btn_post_per_ver"));
        assertEquals("个人认证", rig.text(verify, "txt_app_bar_center"));
        return verify;
    }

    /** The input {@code field} comes before the button {@code button} that sends it, in their form. */
    private boolean before(Activity a, String field, String button) {
        // Compares child positions within the submit button's parent, so "before" means earlier in
        // that layout.
        android.view.ViewGroup form = (android.view.ViewGroup) rig.view(a, button).getParent();
        return form.indexOfChild(rig.view(a, field)) < form.indexOfChild(rig.view(a, button));
    }

    /** 39: name, ID number and phone get an SMS code; the verified member's order then offers the agreement signing. */
    @Test
    public void personalId3ThenOrderOffersSigning() throws Exception {
        String order = rig.apply(memberId, "1", "1011");
        Activity verify = personVerification(order);
        rig.type(verify, "edit_sign_ver_per_nm", "赵六");
        rig.type(verify, "edit_sign_ver_per_id", "310101199202020044");
        rig.type(verify, "edit_sign_ver_per_pho", "13900000004");
        rig.click(verify, "tv_get_pickey");
        // The code is the last one the server sent to this phone, so it only exists after
        // tv_get_pickey was clicked with the same number.
        rig.type(verify, "edit_sign_ver_per_code", StandInServer.lastVerifyCode("13900000004"));
        rig.click(verify, "btn_post_per_ver");
        assertEquals("认证成功", rig.text(verify, "tv_pay_status"));
        Map<String, Object> m = FinRig.record("member", "memberid", memberId);
        // A successful check writes the typed name onto the member record.
        assertEquals("赵六", m.get("membername"));

        // A new detail screen is started so that it loads the member's updated state.
        Activity detail = rig.start(FinanceOrderDetailActivity.class, "apporderid", order);
        assertEquals("签约认证", rig.text(detail, "btn_finance_order"));
        assertTrue(rig.view(detail, "btn_finance_order").isEnabled());
    }

    /** 39: the bank-card way (ID4); a wrong code fails, the right one verifies. */
    @Test
    public void personalBankCardId4() throws Exception {
        String order = rig.apply(memberId, "1", "1011");
        Activity verify = personVerification(order);
        rig.click(verify, "tv_into_bankcard");
        Activity bank = rig.next(verify);
        assertTrue(bank instanceof PersonSignBankVerActivity);
        rig.type(bank, "edit_sign_ver_per_nm", "钱七");
        rig.type(bank, "edit_sign_ver_per_id", "310101199303030055");
        rig.type(bank, "edit_sign_ver_per_pho", "13900000005");
        rig.type(bank, "edit_sign_ver_per_bankcard", "6222020000000000005");
        rig.click(bank, "tv_get_pickey");
        String code = StandInServer.lastVerifyCode("13900000005");
        // Prefixing a 0 gives a code that differs from the one issued, for the failure case; the
        // same form is then retyped with the real code.
        rig.type(bank, "edit_sign_ver_per_code", "0" + code);
        rig.click(bank, "btn_post_per_ver");
        assertEquals("认证失败", rig.text(bank, "tv_pay_status"));
        rig.type(bank, "edit_sign_ver_per_code", code);
        rig.click(bank, "btn_post_per_ver");
        assertEquals("认证成功", rig.text(bank, "tv_pay_status"));
        Map<String, Object> m = FinRig.record("member", "memberid", memberId);
        assertEquals("6222020000000000005", m.get("bankcardno"));
        assertEquals(3, ((Number) m.get("bestsignstatus")).intValue());
    }

    /**
     * 40: a company application approved for signing: the company's ID4, its bank account, the micro-deposit
     * check (a wrong amount fails) and the registration; the order then offers the online signing.
     */
    @Test
    public void companyVerifiedByMicroDeposit() throws Exception {
        // The order is created directly through apporder.apply so the company name and taxpayer
        // number are set; corpflag 1 marks it a company application.
        String order = rig.nbs("apporder.apply", "memberid", memberId, "ruleid", "1", "cartypeid", "1011", "cityid", "3101",
                "corpflag", "1", "corpname", "上海统慧汽车服务有限公司", "taxpayerno", "91310000MA1TH0001X")
                .getAsJsonObject().get("apporderid").getAsString();
        Map<String, Object> o = FinRig.record("apporder", "apporderid", order);
        // The legal person's ID number is set on the record next to the status, for the company
        // pages that follow.
        o.put("status", 3); // approved by the back office
        o.put("legalpersonidno", "310101197001010012");
        Activity detail = rig.start(FinanceOrderDetailActivity.class, "apporderid", order);
        assertEquals("提交企业资料", rig.text(detail, "btn_finance_order"));
        rig.click(detail, "btn_finance_order");
        Activity company = rig.next(detail);
        assertTrue(company instanceof CompanySignVerActivity);
        assertEquals("企业认证", rig.text(company, "txt_app_bar_center"));
        String shown = rig.shown(company);
        // The legal person's name is never typed by this test, so seeing it shows the page was
        // filled from server data.
        assertTrue(shown, shown.contains("上海统慧汽车服务有限公司") && shown.contains("王明"));

        rig.click(company, "btn_post_per_ver");
        Activity bank = rig.next(company);
        assertTrue(bank instanceof CompanyBankSignVerActivity);
        rig.click(bank, "rela_sign_ver_bank_city");
        // Province and city are picked from the same list id: the province first, then the city
        // tab, then the city, which together make the label checked next.
        rig.clickTextIn(bank, "xrc_select_province", "广东省");
        rig.click(bank, "rela_select_city"); // the city tab, before any city was ever picked
        rig.clickTextIn(bank, "xrc_select_province", "深圳市");
        assertEquals("广东省深圳市", rig.text(bank, "tv_sign_ver_bank_city"));
        rig.type(bank, "edit_sign_ver_company_bank_nm", "招商银行");
        rig.type(bank, "edit_sign_ver_company_bank_branch", "招商银行深圳分行");
        rig.type(bank, "edit_sign_ver_company_bank_code", "755900000000001");
        assertTrue(before(bank, "edit_sign_ver_company_bank_code", "btn_post_per_ver"));
        rig.click(bank, "btn_post_per_ver");
        Activity pay = rig.next(bank);
        assertTrue(before(pay, "edit_sign_ver_company_pay", "btn_post_per_ver"));
        assertTrue(pay instanceof CompanyPayVerActivity);
        assertTrue(rig.shown(pay), rig.shown(pay).contains("755900000000001"));

        @SuppressWarnings("unchecked")
        Map<String, Object> deposit = (Map<String, Object>) FinRig.record("member", "memberid", memberId).get("entpay");
        rig.type(pay, "edit_sign_ver_company_pay", "1.23");
        rig.click(pay, "btn_post_per_ver");
        assertEquals("认证失败", rig.text(pay, "tv_pay_status"));
        rig.type(pay, "edit_sign_ver_company_pay", String.valueOf(deposit.get("amount")));
        rig.click(pay, "btn_post_per_ver");
        assertEquals("认证成功", rig.text(pay, "tv_pay_status"));

        // Back on the same detail instance, the action has moved to online signing, and clicking
        // it starts the contract list.
        rig.comeBack(detail);
        assertEquals("在线签约", rig.text(detail, "btn_finance_order"));
        rig.click(detail, "btn_finance_order");
        Intent contracts = rig.started(detail);
        assertEquals(ContractListActivity.class.getName(), contracts.getComponent().getClassName());
    }
}
