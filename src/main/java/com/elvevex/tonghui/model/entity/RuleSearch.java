/*
 * Models a rule search response parsed by Gson: RuleSearch passes RuleSearchData as BaseBean's
 * type argument, and RuleSearchData pairs a list of Rule summaries with a total. Every Rule field,
 * including ids, ratios, amounts and ruleType, is a String. Nothing is parsed or computed here,
 * and numbers arrive exactly as the server formatted them.
 */
package com.elvevex.tonghui.model.entity;

import com.google.gson.annotations.SerializedName;
import com.elvevex.tonghui.model.been.BaseBean;

import java.util.List;

public class RuleSearch extends BaseBean<RuleSearch.RuleSearchData> {

    /**
     * total is a String, and nothing here checks it against ruleList.size(), so the two can
     * differ.
     */
    public static class RuleSearchData {
        public String getTotal() {
            return total;
        }

        @SerializedName("rulelist")
        private List<Rule> ruleList;
        private String total;

        public List<Rule> getRuleList() {
            return ruleList;
        }
    }

    /**
     * Uses the same keys as RuleCarTypeGet.Rule for the fields they share. It adds brand, type,
     * series, carlink and quotedprice, and has no totalamount.
     */
    public static class Rule {
        public String getRowNo() {
            return rowNo;
        }

        public String getRuleId() {
            return ruleId;
        }

        public String getRuleName() {
            return ruleName;
        }

        public String getRuleDesc() {
            return ruleDesc;
        }

        public String getRuleType() {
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

        public String getBrandId() {
            return brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getTypeId() {
            return typeId;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getSeriesId() {
            return seriesId;
        }

        public String getSeriesName() {
            return seriesName;
        }

        public String getCarLink() {
            return carLink;
        }

        public String getQuotedPrice() {
            return quotedPrice;
        }

        public String getPayRatio() {
            return payRatio;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public String getMargin() {
            return margin;
        }

        public String getPeriods() {
            return periods;
        }

        public String getRent() {
            return rent;
        }

        public String getRentShort() {
            return rentShort;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        @SerializedName("rowno")
        private String rowNo;
        @SerializedName("ruleid")
        private String ruleId;
        @SerializedName("rulenm")
        private String ruleName;
        @SerializedName("ruledesc")
        private String ruleDesc;
        /**
         * A String here, while RuleCarTypeGet.Rule and RuleDetail.Rule read "ruletype" as an int,
         * so compare it as text, e.g. "1".equals(getRuleType()).
         */
        @SerializedName("ruletype")
        private String ruleType;
        @SerializedName("ruletypenm")
        private String ruleTypeName;
        @SerializedName("rulelink")
        private String ruleLink;
        @SerializedName("tags")
        private List<String> tags;
        @SerializedName("brandid")
        private String brandId;
        @SerializedName("brandnm")
        private String brandName;
        @SerializedName("typeid")
        private String typeId;
        @SerializedName("typenm")
        private String typeName;
        @SerializedName("seriesid")
        private String seriesId;
        @SerializedName("seriesnm")
        private String seriesName;
        @SerializedName("carlink")
        private String carLink;
        /**
         * The "quotedprice" value is kept as text, not converted to a number.
         */
        @SerializedName("quotedprice")
        private String quotedPrice;
        @SerializedName("payratio")
        private String payRatio;
        @SerializedName("payamount")
        private String payAmount;
        @SerializedName("margin")
        private String margin;
        @SerializedName("periods")
        private String periods;
        @SerializedName("rent")
        private String rent;
        @SerializedName("rentshort")
        private String rentShort;
        @SerializedName("startdate")
        private String startDate;
        @SerializedName("enddate")
        private String endDate;
    }
}
