package com.elvevex.tonghui.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

public final class PlanCalc {

    private static final BigDecimal HUNDRED = new BigDecimal(100);

    private PlanCalc() {}

    /**
     * The zero check uses equals, which also compares scale, so only a scale-0 zero skips the
     * maths. Example: 113000 divided by 1.13 gives 100000, and 10 percent of that is 10000.
     */
    public static BigDecimal calcTax(BigDecimal price) {
        BigDecimal tax = BigDecimal.ZERO;
        if (!BigDecimal.ZERO.equals(price)) {
            tax = price
                    .divide(new BigDecimal("1.13"),
                            0, RoundingMode.HALF_UP)
                    .multiply(new BigDecimal("0.1"))
                    .setScale(0, RoundingMode.HALF_UP);
        }
        return tax;
    }

    /**
     * Example with price 100000: traffic 1547, deductible 552, VAT (1547 + 1630) × 0.2 = 635.4,
     * total 5314.4, rounded to 5314.
     */
    public static BigDecimal calcInsFee(BigDecimal price) {
        BigDecimal insFee = BigDecimal.ZERO;
        if (price.signum() != 0) {
            // 车船税
            BigDecimal tax = new BigDecimal(950);
            // 交强险
            BigDecimal trafficIns = new BigDecimal(459)
                    .add(price.multiply(new BigDecimal("0.01088")));
            // 保险-第三责任险
            BigDecimal thirdPartyIns = new BigDecimal(1630);
            // 保险-不计免赔
            BigDecimal deductibleIns = new BigDecimal(102)
                    .add(price.multiply(new BigDecimal("0.0045")));
            // 保险-增值税
            BigDecimal incrementalTax = trafficIns
                    .add(thirdPartyIns)
                    .multiply(new BigDecimal("0.2"));
            // 保险费合计
            insFee = tax
                    .add(trafficIns)
                    .add(thirdPartyIns)
                    .add(deductibleIns)
                    .add(incrementalTax)
                    .setScale(0, RoundingMode.HALF_UP);
        }
        return insFee;
    }

    /**
     * 计算费率所对应的金额（两位小数）
     * @param price 车价
     * @param rate 费率
     * @return 费率所对应的金额
     */
    public static BigDecimal rateToAmount(BigDecimal price, double rate) {
        // BigDecimal.valueOf(double) takes the decimal text of rate, not its exact binary value.
        return rateToAmount(price, BigDecimal.valueOf(rate));
    }

    /**
     * 计算费率所对应的金额（两位小数）
     * @param price 车价
     * @param rate 费率
     * @return 费率所对应的金额
     */
    public static BigDecimal rateToAmount(BigDecimal price, BigDecimal rate) {
        // rate is a percentage and the result is floored to two decimals. Example: 99999 at 1.5
        // gives 1499.985, floored to 1499.98.
        BigDecimal amount = BigDecimal.ZERO;
        if (!BigDecimal.ZERO.equals(price) && !BigDecimal.ZERO.equals(rate)) {
            amount = price
                    .multiply(rate)
                    .divide(HUNDRED, 2, RoundingMode.FLOOR);
        }
        return amount;
    }

    /**
     * 计算金额所对应的费率
     * @param price 车价
     * @param amount 金额
     * @return 金额对应的费率（两位小数）
     */
    public static BigDecimal amountToRate(BigDecimal price, double amount) {
        return amountToRate(price, BigDecimal.valueOf(amount));
    }

    /**
     * 计算金额所对应的费率
     * @param price 车价
     * @param amount 金额
     * @return 金额对应的费率（两位小数）
     */
    public static BigDecimal amountToRate(BigDecimal price, BigDecimal amount) {
        // A zero price of any scale, such as 0.00, skips the division.
        // Example: amount 1500 on price 99999 gives 1.50.
        BigDecimal rate = BigDecimal.ZERO;
        if (price.signum() != 0 && !BigDecimal.ZERO.equals(amount)) {
            rate = amount
                    .multiply(HUNDRED)
                    .divide(price, 2, RoundingMode.FLOOR);
        }
        return rate;
    }
}
