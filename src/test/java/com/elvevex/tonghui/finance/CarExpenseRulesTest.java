/*
 * Checks the car-expense dialog of the plan screen reached from a car detail. The test tries an
 * empty price, decoration over a tenth of the price and decoration over 30000, and each refusal
 * must show its toast and keep the dialog open. An accepted set of values is then the base of the
 * total shown on the plan.
 */
package com.elvevex.tonghui.finance;

import android.app.Activity;

import com.elvevex.tonghui.ui.activitys.financeBuy.FinanceCarDetailActivity;
import com.elvevex.tonghui.ui.activitys.financeBuy.FinancePlanActivity2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The car-expense dialog of the plan screens: what it refuses, and what the plans are then computed on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class CarExpenseRulesTest {

    @Test
    public void expenseDialogRefusesEmptyPriceAndDecorationOver30000OrATenthOfThePrice() throws Exception {
        FinRig rig = new FinRig();
        // The city and car type ids choose the car whose plans are opened.
        Activity car = rig.start(FinanceCarDetailActivity.class, "cityId", "3101", "carTypeId", "2011");
        rig.click(car, "btn_order");
        Activity plans = rig.next(car);
        assertTrue(plans instanceof FinancePlanActivity2);

        rig.click(plans, "btn_car_expense_edit");
        // An empty price is refused before the decoration is looked at.
        rig.type(plans, "edit_expense_car", "");
        rig.click(plans, "btn_define_expense");
        assertEquals("请输入车辆价格", FinRig.toast());
        assertTrue(rig.view(plans, "btn_define_expense").isShown());

        rig.type(plans, "edit_expense_car", "100000");
        rig.type(plans, "edit_expense_decorate", "20000");
        rig.click(plans, "btn_define_expense");
        // 20000 is more than 10% of 100000, which is 10000.
        assertEquals("装潢费不能超过车辆价格的10%！", FinRig.toast());
        assertTrue(rig.view(plans, "btn_define_expense").isShown());

        rig.type(plans, "edit_expense_car", "300000");
        rig.type(plans, "edit_expense_decorate", "40000");
        rig.click(plans, "btn_define_expense");
        // 40000 is within 10% of 300000, which is 30000, but above the cap of 30000, so the cap
        // gives the toast.
        assertEquals("装潢费最大值为3万！", FinRig.toast());
        assertTrue(rig.view(plans, "btn_define_expense").isShown());

        rig.type(plans, "edit_expense_decorate", "20000");
        // Leaving insurance out keeps the total to price, tax and decoration.
        rig.click(plans, "im_ex_ins_select"); // without insurance
        String total = rig.text(plans, "tv_ex_plan");
        // 300000 + purchase tax 26549 (300000 / 1.13 × 10%) + decoration 20000, insurance left out
        assertTrue(total, total.replace(",", "").startsWith("346549"));
        rig.click(plans, "btn_define_expense");
        // After confirming, the plan's car expense shows the same total.
        assertEquals(346549, Double.parseDouble(rig.text(plans, "txt_car_expense").replace(",", "")), 0.001);
    }
}
