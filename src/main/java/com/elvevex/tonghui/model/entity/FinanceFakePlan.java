/*
 * Builds a budget for one car from its landing price. calculate() derives insFee from carPrice
 * with PlanCalc, and derives tax the same way unless taxExcluded is set, in which case tax is
 * zero; it then calls sum(). sum() adds tax and insFee to carPrice only when includeTax and
 * includeIns are set, and always adds fitFee. refPrice is carried along but never enters the
 * total. The class is Serializable, so a plan can be passed as a whole between components.
 */
package com.elvevex.tonghui.model.entity;

import com.elvevex.tonghui.utils.PlanCalc;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 预算单
 */
public class FinanceFakePlan implements Serializable{

    /**
     * An explicit id lets serialized plans keep reading back after edits to the class, as long as
     * the field layout stays compatible.
     */
    private static final long serialVersionUID = -5321975112283597798L;
    // 总价
    private BigDecimal total = BigDecimal.ZERO;
    // 指导价
    private BigDecimal refPrice = BigDecimal.ZERO;
    // 落地价
    private BigDecimal carPrice = BigDecimal.ZERO;
    // 整车装潢费
    private BigDecimal fitFee = BigDecimal.ZERO;
    // 税
    private BigDecimal tax = BigDecimal.ZERO;
    // 商业保险
    private BigDecimal insFee = BigDecimal.ZERO;
    // 是否含保险
    private boolean includeIns = true;
    // 是否含税
    private boolean includeTax = true;
    // 是否排除税费
    private boolean taxExcluded = false;

    /**
     * Starts with every amount at zero, with both include flags true and taxExcluded false, so an
     * immediate sum() gives a total of 0.
     */
    public FinanceFakePlan() {
    }

    /**
     * Copies all nine fields from plan, and throws NullPointerException when plan is null. Sharing
     * the BigDecimal references between the two plans is harmless because BigDecimal.add returns a
     * new object rather than changing the shared one.
     */
    public FinanceFakePlan(FinanceFakePlan plan) {
        this.total = plan.total;
        this.refPrice = plan.refPrice;
        this.carPrice = plan.carPrice;
        this.insFee = plan.insFee;
        this.fitFee = plan.fitFee;
        this.includeIns = plan.includeIns;
        this.tax = plan.tax;
        this.includeTax = plan.includeTax;
        this.taxExcluded = plan.taxExcluded;
    }

    public BigDecimal getRefPrice() {
        return refPrice;
    }

    /**
     * The String overloads parse with new BigDecimal(String), which keeps values such as "169800"
     * exact. Non-numeric text throws NumberFormatException.
     */
    public void setRefPrice(String refPrice) {
        setRefPrice(new BigDecimal(refPrice));
    }

    /**
     * There is no null check here or in the other BigDecimal setters. A null carPrice or fitFee
     * makes sum() throw.
     */
    public void setRefPrice(BigDecimal refPrice) {
        this.refPrice = refPrice;
    }

    public BigDecimal getCarPrice() {
        return carPrice;
    }

    public void setCarPrice(String carPrice) {
        setCarPrice(new BigDecimal(carPrice));
    }

    public void setCarPrice(BigDecimal carPrice) {
        this.carPrice = carPrice;
    }

    public BigDecimal getFitFee() {
        return fitFee;
    }

    public void setFitFee(String fitFee) {
        setFitFee(new BigDecimal(fitFee));
    }

    public void setFitFee(BigDecimal fitFee) {
        this.fitFee = fitFee;
    }

    public BigDecimal getTax() {
        // Maps a null field to zero for callers only. sum() and dump() read the field itself, not
        // this getter.
        return tax == null ? BigDecimal.ZERO : tax;
    }

    public void setTax(String tax) {
        setTax(new BigDecimal(tax));
    }

    public void setTax(BigDecimal tax) {
        this.tax = tax;
    }

    public BigDecimal getInsFee() {
        // Same null-to-zero mapping as getTax, with the same limit.
        return insFee == null ? BigDecimal.ZERO : insFee;
    }

    public void setInsFee(String insFee) {
        setInsFee(new BigDecimal(insFee));
    }

    public void setInsFee(BigDecimal insFee) {
        this.insFee = insFee;
    }

    public boolean isIncludeIns() {
        return includeIns;
    }

    public void setIncludeIns(boolean includeIns) {
        this.includeIns = includeIns;
    }

    public boolean isIncludeTax() {
        return includeTax;
    }

    public void setIncludeTax(boolean includeTax) {
        this.includeTax = includeTax;
    }

    /**
     * taxExcluded decides whether calculate() computes tax at all. includeTax only decides whether
     * sum() adds it. With taxExcluded true, tax becomes zero whatever includeTax says.
     */
    public boolean isTaxExcluded() {
        return taxExcluded;
    }

    public void setTaxExcluded(boolean taxExcluded) {
        this.taxExcluded = taxExcluded;
    }

    public BigDecimal getTotal() {
        return total;
    }

    /**
     * 根据落地价计算报价
     */
    public void calculate() {
        // Always overwrites insFee, so a value set earlier with setInsFee is lost. To keep a
        // manual value, call sum() instead of calculate().
        this.insFee = PlanCalc.calcInsFee(carPrice);
        if (!taxExcluded) {
            this.tax = PlanCalc.calcTax(carPrice);
        } else {
            this.tax = BigDecimal.ZERO;
        }
        // Call sum() directly after toggling includeTax or includeIns. Call calculate() again only
        // after carPrice changes.
        sum();
    }

    public void sum() {
        // Starting from ZERO.add(carPrice) produces the total as a new value, leaving the carPrice
        // field itself unchanged.
        BigDecimal pri = BigDecimal.ZERO.add(carPrice);
        if (includeTax) {
            pri = pri.add(tax);
        }
        if (includeIns) {
            pri = pri.add(insFee);
        }
        // fitFee is added unconditionally. For example, carPrice 100000, tax 8000, insFee 5000 and
        // fitFee 2000, with includeTax true and includeIns false, gives a total of 110000.
        pri = pri.add(fitFee);
        this.total = pri;
    }

    public String dump() {
        // The "0.00" pattern prints two decimals using DecimalFormat's default half-even rounding.
        // The output starts with Object.toString() and leaves out taxExcluded.
        DecimalFormat format = new DecimalFormat("0.00");
        return this.toString() +
                ": {\n" +
                "\ttotal=" + format.format(total) + ", \n" +
                "\trefPrice=" + format.format(refPrice) +", \n" +
                "\tcarPrice=" + format.format(carPrice) + ", \n" +
                "\tinsFee=" + format.format(insFee) + ", \n" +
                "\tfitFee=" + format.format(fitFee) + ", \n" +
                "\tincludeIns=" + includeIns + ", \n" +
                "\ttax=" + format.format(tax) + ", \n" +
                "\tincludeTax=" + includeTax + ", \n" +
                "}";
    }

}
