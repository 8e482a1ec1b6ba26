/*
 * Models the full detail of one car rule as parsed by Gson, with RuleDetail passing the nested
 * Rule class as BaseBean's type argument. Rule stores ids as ints and money values as doubles,
 * unlike the string-typed summaries in RuleSearch and RuleCarTypeGet. It also holds fee breakdown
 * lists of Result and PieData, notes, and the allowed periods. The only logic is in two methods:
 * getPeriodList sorts the stored period list in place on every call, and isCarTaxExcluded tests a
 * flag string.
 */
package com.elvevex.tonghui.model.entity;

import com.google.gson.annotations.SerializedName;
import com.elvevex.tonghui.model.been.BaseBean;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RuleDetail extends BaseBean<RuleDetail.Rule> {

    /**
     * Numeric fields are primitives, so a missing key reads as 0 or 0.0, and a value Gson cannot
     * read as a number, such as "abc", fails the parse of the whole object.
     */
    public static class Rule {

        /**
         * Sorts the stored list itself into ascending order and then returns that same object, so
         * the field stays sorted afterwards; e.g. [36, 12, 24] becomes [12, 24, 36], and repeat
         * calls leave it unchanged. A null list is returned as null. The comparator is plain
         * natural order and throws on a null element, so the list must hold only non-null values.
         * Collections.sort also needs a modifiable list, and the ArrayList that Gson builds for a
         * List field is one.
         */
        public List<Integer> getPeriodList() {
            if (periodList != null) {
                Collections.sort(periodList, new Comparator<Integer>() {
                    @Override
                    public int compare(Integer o1, Integer o2) {
                        return o1.compareTo(o2);
                    }
                });
            }
            return periodList;
        }

        public double getMarginratio() {
            return marginratio;
        }

        public double getTotalfull() {
            return totalfull;
        }

        /**
         * Elements are Note objects read from "notelist"; null when the key is absent.
         */
        @SerializedName("notelist")
        private List<Note> noteList;

        public double getTotalfee() {
            return totalfee;
        }

        /**
         * A fee name and amount from "piedata". It has the same two keys as Result but is bound to
         * its own list.
         */
        public static class PieData {
            public String getFeeName() {
                return feeName;
            }

            public double getFeeAmount() {
                return feeAmount;
            }

            @SerializedName("feename")
            private String feeName;
            @SerializedName("feeamount")
            private double feeAmount;
        }

        /**
         * Entry of "resultlist". It has the same shape as PieData but is its own element type.
         */
        public static class Result {
            public String getFeeName() {
                return feeName;
            }

            public double getFeeAmount() {
                return feeAmount;
            }

            @SerializedName("feename")
            private String feeName;
            @SerializedName("feeamount")
            private double feeAmount;
        }

        public int getRuleId() {
            return ruleId;
        }

        public String getRuleName() {
            return ruleName;
        }

        public String getRuleDesc() {
            return ruleDesc;
        }

        public int getRuleType() {
            return ruleType;
        }

        public String getRuleTypeName() {
            return ruleTypeName;
        }

        public String getRuleLink() {
            return ruleLink;
        }

        public List<String> getTags() {
            return tags;
        }

        public int getBrandId() {
            return brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public int getSeriesId() {
            return seriesId;
        }

        public String getSeriesName() {
            return seriesName;
        }

        public int getTypeId() {
            return typeId;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getCarLink() {
            return carLink;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public double getCarPrice() {
            return carPrice;
        }

        public double getCarTax() {
            return carTax;
        }

        public double getCarInsFee() {
            return carInsFee;
        }

        public double getCarFitFee() {
            return carFitFee;
        }

        public double getFeeRate() {
            return feeRate;
        }

        public double getPayRatio() {
            return payRatio;
        }

        public double getPayRatioMin() {
            return payRatioMin;
        }

        public double getPayRatioMax() {
            return payRatioMax;
        }

        public double getPayAmount() {
            return payAmount;
        }

        public double getMargin() {
            return margin;
        }

        public int getPeriods() {
            return periods;
        }

        public double getRent() {
            return rent;
        }

        public String getRentShort() {
            return rentShort;
        }

        public double getTotalLoan() {
            return totalLoan;
        }

        public double getTotalCost() {
            return totalCost;
        }

        public double getRemain() {
            return remain;
        }

        public double getPlateFee() {
            return plateFee;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public int getResultFlag() {
            return resultFlag;
        }

        public List<Result> getResultList() {
            return resultList;
        }

        public List<PieData> getPieDataList() {
            return pieDataList;
        }

        public List<Note> getNoteList() {
            return noteList;
        }

        public double getRefPrice() {
            return refPrice;
        }

        public String getCarTaxFlag() {
            return carTaxFlag;
        }

        /**
         * Same test as RuleCarTypeGet.Data: true only for the exact string "2", and false for null
         * or any other value.
         */
        public boolean isCarTaxExcluded() {
            return "2".equals(carTaxFlag);
        }

        /**
         * An int here, while RuleCarTypeGet.Rule and RuleSearch.Rule keep "ruleid" as a String, so
         * values passed between these types need converting.
         */
        @SerializedName("ruleid")
        private int ruleId;
        @SerializedName("rulenm")
        private String ruleName;
        @SerializedName("ruledesc")
        private String ruleDesc;
        @SerializedName("ruletype")
        private int ruleType;
        @SerializedName("ruletypenm")
        private String ruleTypeName;
        @SerializedName("rulelink")
        private String ruleLink;
        @SerializedName("tags")
        private List<String> tags;
        @SerializedName("brandid")
        private int brandId;
        @SerializedName("brandnm")
        private String brandName;
        @SerializedName("seriesid")
        private int seriesId;
        @SerializedName("seriesnm")
        private String seriesName;
        @SerializedName("typeid")
        private int typeId;
        @SerializedName("typenm")
        private String typeName;
        @SerializedName("carlink")
        private String carLink;
        @SerializedName("totalamount")
        private double totalAmount;
        @SerializedName("carprice")
        private double carPrice;
        @SerializedName("cartax")
        private double carTax;
        @SerializedName("carinsfee")
        private double carInsFee;
        @SerializedName("carfitfee")
        private double carFitFee;
        @SerializedName("feerate")
        private double feeRate;
        @SerializedName("payratio")
        private double payRatio;
        @SerializedName("payratiomin")
        private double payRatioMin;
        @SerializedName("payratiomax")
        private double payRatioMax;
        @SerializedName("payamount")
        private double payAmount;
        @SerializedName("margin")
        private double margin;
        @SerializedName("periods")
        private int periods;
        @SerializedName("rent")
        private double rent;
        @SerializedName("rentshort")
        private String rentShort;
        @SerializedName("totalloan")
        private double totalLoan;
        @SerializedName("totalcost")
        private double totalCost;
        @SerializedName("remain")
        private double remain;
        @SerializedName("platefee")
        private double plateFee;
        @SerializedName("startdate")
        private String startDate;
        @SerializedName("enddate")
        private String endDate;
        @SerializedName("resultflag")
        private int resultFlag;
        @SerializedName("resultlist")
        private List<Result> resultList;
        /**
         * The JSON key "piedata" differs from the field name, so this annotation is what binds it.
         */
        @SerializedName("piedata")
        private List<PieData> pieDataList;
        @SerializedName("refprice")
        private double refPrice;
        @SerializedName("totalfee")
        private double totalfee;
        @SerializedName("totalfull")
        private double totalfull;
        @SerializedName("marginratio")
        private double marginratio;
        @SerializedName("cartaxflag")
        private String carTaxFlag;
        /**
         * Read only through getPeriodList, which reorders this list in place.
         */
        @SerializedName("periodlist")
        private List<Integer> periodList;
    }
}
