/*
 * Models the detail of a cut order as parsed from JSON: the payload is one CutOrder, which nests a
 * list of BidDetail bids, a single BidDetail and a list of PayDetail payments. Every instance
 * field carries a Gson @SerializedName naming its lowercase JSON key, while the Java field and
 * getter use camel case, so renaming a field or getter leaves parsing unchanged but editing an
 * annotation string does not. All three classes expose getters only; values arrive through Gson's
 * reflective field writes, and a key missing from the JSON leaves its field at the Java default
 * (0, 0.0 or null).
 */
package com.elvevex.tonghui.model.entity;

import com.google.gson.annotations.SerializedName;
import com.elvevex.tonghui.model.been.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * The type argument makes one CutOrder the BaseBean payload.
 */
public class CutOrderGet extends BaseBean<CutOrderGet.CutOrder> {
    /**
     * Read-only after parsing: with no setters, code that needs different values has to build a
     * new instance through Gson or reflection.
     */
    public static class CutOrder {
        /**
         * Parsed as an int here while CutOrderSubmit reads the same "orderid" key into a String,
         * so the two types hold the order id differently; a JSON value that is not an integer
         * cannot be parsed into this field.
         */
        @SerializedName("orderid")
        private int orderId;

        @SerializedName("orderno")
        private String orderNo;

        @SerializedName("orderdate")
        private String orderDate;

        @SerializedName("ordertime")
        private String orderTime;

        /**
         * Each numeric code here is paired with a text field from an "...nm" key (plateType with
         * plateTypeName, buyType with buyTypeName and so on); the class keeps both and never
         * derives one from the other.
         */
        @SerializedName("platetype")
        private int plateType;

        @SerializedName("platetypenm")
        private String plateTypeName;

        @SerializedName("buytype")
        private int buyType;

        @SerializedName("buytypenm")
        private String buyTypeName;

        @SerializedName("buytime")
        private int buyTime;

        @SerializedName("buytimenm")
        private String buyTimeName;

        @SerializedName("buycityid")
        private int buyCityId;

        @SerializedName("buycitynm")
        private String buyCityName;

        @SerializedName("brandnm")
        private String brandName;

        @SerializedName("seriesnm")
        private String seriesName;

        @SerializedName("typenm")
        private String typeName;

        @SerializedName("color")
        private String color;

        @SerializedName("carlink")
        private String carLink;

        /**
         * Prices and fees are doubles, so sums built from them carry binary rounding; 0.1 + 0.2
         * gives 0.30000000000000004, so display code should format or round.
         */
        @SerializedName("refprice")
        private double refPrice;

        @SerializedName("expectedprice")
        private double expectedPrice;

        @SerializedName("endtime")
        private String endTime;

        @SerializedName("status")
        private int status;

        @SerializedName("statusnm")
        private String statusName;

        @SerializedName("commentflag")
        private int commentFlag;

        @SerializedName("updatetime")
        private String updateTime;

        /**
         * Nothing ties bidsCount to bidsList.size(); both are read from separate keys.
         */
        @SerializedName("bidscount")
        private int bidsCount;

        /**
         * bestBidId and dealBidId are plain ints; an absent key leaves 0, and no lookup into
         * bidsList is made here.
         */
        @SerializedName("bestbidid")
        private int bestBidId;

        @SerializedName("bestprice")
        private double bestPrice;

        @SerializedName("bestdiscount")
        private double bestDiscount;

        @SerializedName("dealbidid")
        private int dealBidId;

        @SerializedName("dealprice")
        private double dealPrice;

        @SerializedName("dealdiscount")
        private double dealDiscount;

        /**
         * Null when the key is absent, so check before iterating.
         */
        @SerializedName("bidslist")
        private List<BidDetail> bidsList;

        /**
         * Same BidDetail type as the list entries, but a single object under its own key, not
         * taken from bidsList.
         */
        @SerializedName("bidsdetail")
        private BidDetail bidsDetail;

        @SerializedName("paydetail")
        private List<PayDetail> payDetail;

        /**
         * Stored as parsed; not computed from payDetail amounts or totalFee.
         */
        @SerializedName("totalfeepaid")
        private double totalFeePaid;

        @SerializedName("totalfee")
        private double totalFee;

        @SerializedName("stars")
        private int stars;

        @SerializedName("remarks")
        private String remarks;

        public int getOrderId() {
            return orderId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getOrderDate() {
            return orderDate;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public int getPlateType() {
            return plateType;
        }

        public String getPlateTypeName() {
            return plateTypeName;
        }

        public int getBuyType() {
            return buyType;
        }

        public String getBuyTypeName() {
            return buyTypeName;
        }

        public int getBuyTime() {
            return buyTime;
        }

        public String getBuyTimeName() {
            return buyTimeName;
        }

        public int getBuyCityId() {
            return buyCityId;
        }

        public String getBuyCityName() {
            return buyCityName;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getSeriesName() {
            return seriesName;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getColor() {
            return color;
        }

        public String getCarLink() {
            return carLink;
        }

        public double getRefPrice() {
            return refPrice;
        }

        public double getExpectedPrice() {
            return expectedPrice;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getStatus() {
            return status;
        }

        public String getStatusName() {
            return statusName;
        }

        public int getCommentFlag() {
            return commentFlag;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public int getBidsCount() {
            return bidsCount;
        }

        public int getBestBidId() {
            return bestBidId;
        }

        public double getBestPrice() {
            return bestPrice;
        }

        public double getBestDiscount() {
            return bestDiscount;
        }

        public int getDealBidId() {
            return dealBidId;
        }

        public double getDealPrice() {
            return dealPrice;
        }

        public double getDealDiscount() {
            return dealDiscount;
        }

        public List<BidDetail> getBidsList() {
            return bidsList;
        }

        public BidDetail getBidsDetail() {
            return bidsDetail;
        }

        public List<PayDetail> getPayDetail() {
            return payDetail;
        }

        public double getTotalFeePaid() {
            return totalFeePaid;
        }

        public double getTotalFee() {
            return totalFee;
        }

        public int getStars() {
            return stars;
        }

        public String getRemarks() {
            return remarks;
        }
    }

    /**
     * One bid. It implements Serializable so it can be written through Java serialization, unlike
     * CutOrder and PayDetail, which do not.
     */
    public static class BidDetail implements Serializable {
        /**
         * Fixed so that edits to the class keep its serialized form compatible; changing this
         * number makes previously serialized bids fail to deserialize with InvalidClassException.
         */
        private static final long serialVersionUID = 865900059989877101L;

        @SerializedName("bidid")
        private int bidId;

        @SerializedName("bidtime")
        private String bidTime;

        @SerializedName("salesuserid")
        private int salesUserId;

        @SerializedName("salesusername")
        private String salesUserName;

        /**
         * Stored as parsed; the class does not check it against carPrice, carTax and the other fee
         * fields.
         */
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

        @SerializedName("platefee")
        private double plateFee;

        @SerializedName("chargefee")
        private double chargeFee;

        @SerializedName("discount")
        private double discount;

        @SerializedName("giftprice")
        private double giftPrice;

        @SerializedName("loantype")
        private int loanType;

        @SerializedName("loantypenm")
        private String loanTypeName;

        @SerializedName("loandiscount")
        private double loanDiscount;

        /**
         * The JSON key is "invtstatus" while the field is inventStatus; the annotation, not the
         * field name, decides what is read.
         */
        @SerializedName("invtstatus")
        private int inventStatus;

        @SerializedName("invtstatusnm")
        private String inventStatusName;

        @SerializedName("invtremarks")
        private String inventRemarks;

        @SerializedName("platemode")
        private int plateMode;

        @SerializedName("platemodenm")
        private String plateModeName;

        /**
         * validDays and validTo come from separate keys; neither is derived from the other.
         */
        @SerializedName("validdays")
        private int validDays;

        @SerializedName("validto")
        private String validTo;

        @SerializedName("bidstatus")
        private int bidStatus;

        @SerializedName("bidstatusnm")
        private String bidStatusName;

        @SerializedName("remarks")
        private String remarks;

        @SerializedName("contactname")
        private String contactName;

        /**
         * Kept as a String, so leading zeros and a leading plus sign survive parsing.
         */
        @SerializedName("contactphone")
        private String contactPhone;

        public int getBidId() {
            return bidId;
        }

        public String getBidTime() {
            return bidTime;
        }

        public int getSalesUserId() {
            return salesUserId;
        }

        public String getSalesUserName() {
            return salesUserName;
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

        public double getPlateFee() {
            return plateFee;
        }

        public double getChargeFee() {
            return chargeFee;
        }

        public double getDiscount() {
            return discount;
        }

        public double getGiftPrice() {
            return giftPrice;
        }

        public int getLoanType() {
            return loanType;
        }

        public String getLoanTypeName() {
            return loanTypeName;
        }

        public double getLoanDiscount() {
            return loanDiscount;
        }

        public int getInventStatus() {
            return inventStatus;
        }

        public String getInventStatusName() {
            return inventStatusName;
        }

        public String getInventRemarks() {
            return inventRemarks;
        }

        public int getPlateMode() {
            return plateMode;
        }

        public String getPlateModeName() {
            return plateModeName;
        }

        public int getValidDays() {
            return validDays;
        }

        public String getValidTo() {
            return validTo;
        }

        public int getBidStatus() {
            return bidStatus;
        }

        public String getBidStatusName() {
            return bidStatusName;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getContactName() {
            return contactName;
        }

        public String getContactPhone() {
            return contactPhone;
        }
    }

    /**
     * One payment line from the paydetail list; not Serializable, unlike BidDetail.
     */
    public static class PayDetail {
        @SerializedName("seqid")
        private int seqId;

        @SerializedName("paytype")
        private int payType;

        @SerializedName("paytypenm")
        private String payTypeName;

        @SerializedName("amount")
        private double amount;

        /**
         * Kept as text, null when the key is absent.
         */
        @SerializedName("refdocno")
        private String refDocNo;

        public int getSeqId() {
            return seqId;
        }

        public int getPayType() {
            return payType;
        }

        public String getPayTypeName() {
            return payTypeName;
        }

        public double getAmount() {
            return amount;
        }

        public String getRefDocNo() {
            return refDocNo;
        }
    }
}
