/*
 * Checks the plan arithmetic with exact BigDecimal values. It covers purchase tax and insurance
 * from a car price, conversion between a percent rate and an amount, and how a plan's total adds
 * price, fit fee, tax and insurance under its include and exclude switches.
 */
package com.elvevex.tonghui.finance;

import com.elvevex.tonghui.model.entity.FinanceFakePlan;
import com.elvevex.tonghui.utils.PlanCalc;

import org.junit.Test;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;

/** The car-expense arithmetic behind the plan screens (utils/PlanCalc, FinanceFakePlan). */
public class PlanCalcTest {

    /**
     * BigDecimal.equals compares scale too, so each expected value is built from a string with
     * exactly the digits the result must carry, such as 1.50 and not 1.5.
     */
    private static BigDecimal d(String v) {
        return new BigDecimal(v);
    }

    @Test
    public void purchaseTaxAndInsuranceFollowTheCarPrice() {
        assertEquals(d("10000"), PlanCalc.calcTax(d("113000")));
        assertEquals(d("5314"), PlanCalc.calcInsFee(d("100000")));
        assertEquals(BigDecimal.ZERO, PlanCalc.calcTax(BigDecimal.ZERO));
        assertEquals(BigDecimal.ZERO, PlanCalc.calcInsFee(BigDecimal.ZERO));
    }

    @Test
    public void ratesAndAmountsConvertByPercentFlooredToCents() {
        // 1.5% of 99999 is 1499.985, and the expected 1499.98 shows the cents are floored; the
        // other way, 1500 of 99999 is 1.500015%, which gives 1.50.
        assertEquals(d("1499.98"), PlanCalc.rateToAmount(d("99999"), d("1.5")));
        assertEquals(d("1.50"), PlanCalc.amountToRate(d("99999"), d("1500")));
        assertEquals(BigDecimal.ZERO, PlanCalc.rateToAmount(d("99999"), BigDecimal.ZERO));
    }

    @Test
    public void totalAddsTaxAndInsuranceOnlyWhenIncluded() {
        FinanceFakePlan plan = new FinanceFakePlan();
        plan.setCarPrice("113000");
        plan.setFitFee("2000");
        plan.calculate();
        BigDecimal ins = PlanCalc.calcInsFee(d("113000"));
        // The 113000 price plus the 2000 fit fee plus the 10000 tax checked above makes 125000,
        // before insurance.
        assertEquals(d("125000").add(ins), plan.getTotal());

        plan.setIncludeIns(false);
        plan.calculate();
        assertEquals(d("125000"), plan.getTotal());

        plan.setTaxExcluded(true); // a car without purchase tax
        plan.calculate();
        assertEquals(BigDecimal.ZERO, plan.getTax());
        // With the 10000 tax dropped and insurance already off, the total is just 113000 plus
        // 2000.
        assertEquals(d("115000"), plan.getTotal());
    }
}
