/*
 * Models a server reply listing rules: Data, given to BaseBean as its payload type, holds a total,
 * a note and a list of Rule items, and each field maps a lower-case JSON key onto a camel-case
 * name through SerializedName. All fields are private and only read through getters, so Gson fills
 * them by reflection and nothing changes them afterwards. Rule implements IndexedData so generic
 * list code can read its row number.
 */
package com.elvevex.tonghui.model;

import com.google.gson.annotations.SerializedName;
import com.elvevex.tonghui.model.been.BaseBean;
import com.elvevex.tonghui.model.been.IndexedData;

import java.util.List;

public class RuleList extends BaseBean<RuleList.Data> {
    public static class Data {
        /**
         * total arrives as a string, so callers needing a count must parse it and handle null when
         * the key is absent.
         */
        @SerializedName("total")
        private String total;
        @SerializedName("rulenote")
        private String ruleNote;
        @SerializedName("rulelist")
        private List<Rule> ruleList;

        public String getTotal() {
            return total;
        }

        public String getRuleNote() {
            return ruleNote;
        }

        public List<Rule> getRuleList() {
            return ruleList;
        }
    }

    /**
     * A field is null, or 0 for the int fields, when the reply omits its key, since Gson leaves
     * unmatched fields at their Java defaults.
     */
    public static class Rule implements IndexedData {
        /**
         * rowNo is the only member IndexedData requires; it is a plain int read straight from the
         * rowno key.
         */
        @SerializedName("rowno")
        private int rowNo;
        @SerializedName("ruleid")
        private String ruleId;
        @SerializedName("rulenm")
        private String ruleName;
        @SerializedName("ruledesc")
        private String ruleDesc;
        /**
         * ruleType holds the numeric code and ruleTypeName the text that accompanies it in the
         * same reply.
         */
        @SerializedName("ruletype")
        private int ruleType;
        @SerializedName("ruletypenm")
        private String ruleTypeName;
        @SerializedName("rulelink")
        private String ruleLink;
        /**
         * tags stays null rather than empty when the key is missing, so callers that iterate it
         * should check it first.
         */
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
         * The money, ratio and period values are kept as text exactly as sent; any arithmetic
         * needs parsing and a fallback for null or malformed strings.
         */
        @SerializedName("totalamount")
        private String totalAmount;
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

        @Override
        public int getRowNo() {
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

        public String getTotalAmount() {
            return totalAmount;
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
    }
}
