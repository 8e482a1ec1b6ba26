/*
 * Describes the reply for one bid order: the order itself with its car choice, plate and purchase
 * options, city, best and final bids, status and rating, plus the bids placed on it. BaseBean
 * takes BidOrder as its type argument, and BidDetail gives the shape of each bid, used both for
 * the bidslist array and for the single bidsdetail object. Every field carries an @SerializedName
 * that binds a lower-case JSON key to a camel-case Java name, so the annotation, not the field
 * name, is the wire contract. There are only getters, and Gson writes the private fields by
 * reflection, leaving absent keys at null, 0 or 0.0.
 */
package com.elvevex.tonghui.model.entity;

import com.google.gson.annotations.SerializedName;
import com.elvevex.tonghui.model.been.BaseBean;

import java.io.Serializable;
import java.util.List;

public class BidOrderGet extends BaseBean<BidOrderGet.BidOrder> {

    /**
     * Has no setters and no explicit constructor, so instances come only from Gson and stay
     * read-only to the rest of the code.
     */
    public static class BidOrder {
        @SerializedName("orderid")
        private int orderId;
        @SerializedName("orderno")
        private  String orderNo;
        @SerializedName("orderdate")
        private  String orderDate;
        @SerializedName("ordertime")
        private String orderTime;
        /**
         * Numeric here, while OneBidConfig.code in BaseDateInfo is a String, so matching this
         * against the platetype options needs a conversion: String.valueOf(2) gives "2" for
         * equals. The same holds for buyType.
         */
        @SerializedName("platetype")
        private  int plateType;
        @SerializedName("platetypenm")
        private  String plateTypeName ;
        @SerializedName("buytype")
        private  int buyType;
        @SerializedName("buytypenm")
        private  String  buyTypeName;
        /**
         * Unlike plateType and buyType, this is a String, so it compares with a buytime
         * OneBidConfig.code directly through equals.
         */
        @SerializedName("buytime")
        private  String buyTime;
        @SerializedName("buytimenm")
        private  String buyTimeName;

        /**
         * A String, like SortlistBeanX.brandid, so brand, series and type ids can be matched to
         * the brand tree with equals.
         */
        @SerializedName("brandid")
        private  String brandId;
        @SerializedName("brandnm")
        private  String brandName;
        @SerializedName("seriesid")
        private  String seriesId;
        @SerializedName("seriesnm")
        private  String seriesName;
        @SerializedName("typeid")
        private  String typeId;
        @SerializedName("typenm")
        private String  typeName ;
        @SerializedName("color")
        private String color;
        @SerializedName("carlink")
        private String carLink;

        /**
         * Amounts are doubles, and an absent key reads as 0.0, the same value as a real zero
         * price.
         */
        @SerializedName("refprice")
        private double refPrice;
        @SerializedName("bidscount")
        private int bidsCount;
        /**
         * Holds 0 both when the key is absent and when the JSON sends 0, so a missing best or deal
         * bid cannot be told apart from one numbered 0. The same holds for dealBidId.
         */
        @SerializedName("bestbidid")
        private int bestBidId;
        @SerializedName("bestprice")
        private double bestPrice;
        @SerializedName("dealbidid")
        private int dealBidId;
        @SerializedName("dealprice")
        private double dealPrice;

        @SerializedName("status")
        private  int status;
        @SerializedName("statusnm")
        private  String statusName;
        /**
         * A primitive int, so a missing key reads as 0, as stars does.
         */
        @SerializedName("commentflag")
        private int commentFlag;
        @SerializedName("updatetime")
        private String updateTime;
        /**
         * Holds the array from bidslist, while bidDetail holds the single object from bidsdetail.
         * Either can be null when its key is missing, and nothing here keeps the two consistent.
         */
        @SerializedName("bidslist")
        private List<BidDetail> bidsList;
        @SerializedName("bidsdetail")
        private BidDetail bidDetail;
        @SerializedName("buycityid")
        private  int buyCityId;
        @SerializedName("buycitynm")
        private String buyCityName;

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

        public String getBuyTime() {
            return buyTime;
        }

        public String getBuyTimeName() {
            return buyTimeName;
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

        public int getBidsCount() {
            return bidsCount;
        }

        public int getBestBidId() {
            return bestBidId;
        }

        public double getBestPrice() {
            return bestPrice;
        }

        public int getDealBidId() {
            return dealBidId;
        }

        public double getDealPrice() {
            return dealPrice;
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

        public List<BidDetail> getBidsList() {
            return bidsList;
        }

        public BidDetail getBidDetail() {
            return bidDetail;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public int getBuyCityId() {
            return buyCityId;
        }

        public String getBuyCityName() {
            return buyCityName;
        }

        public String getBrandId() {
            return brandId;
        }

        public String getSeriesId() {
            return seriesId;
        }

        public String getTypeId() {
            return typeId;
        }

        public int getStars() {
            return stars;
        }

        public String getRemarks() {
            return remarks;
        }
    }

    /**
     * Implements Serializable, unlike BidOrder, so a single bid can pass through Java
     * serialization on its own, while Java-serializing a BidOrder throws NotSerializableException.
     * All fields are primitives or Strings, which serialize without extra handling.
     */
    public static class BidDetail implements Serializable {
        /**
         * Pinned so the serialized form stays readable after edits to the class. Changing this
         * number makes streams written earlier fail to read with InvalidClassException.
         */
        private static final long serialVersionUID = 2410061170505847884L;

        @SerializedName("bidid")
        private int bidId;
        @SerializedName("bidtime")
        private  String bidTime;
        @SerializedName("storeid")
        private int storeId;
        @SerializedName("storename")
        private String storeName;

        /**
         * Comes from the totalamount key as sent. Nothing here sums the component fees below, so
         * it is not checked against them.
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
        private double carFitFee;   // 精品 装潢
        @SerializedName("platefee")
        private double plateFee;
        @SerializedName("chargefee")
        private double chargeFee;   // 代办费
        @SerializedName("discount")
        private  double discount;
        @SerializedName("giftprice")
        private double giftPrice;

        @SerializedName("loantype")
        private int loanType;
        @SerializedName("loantypenm")
        private  String loanTypeName;
        @SerializedName("loandiscount")
        private  double loanDiscount;
        /**
         * The Java names use "invent" for the JSON prefix "invt", and the annotations on this
         * field and the next two carry that mapping.
         */
        @SerializedName("invtstatus")
        private  int inventStatus;
        @SerializedName("invtstatusnm")
        private  String inventStatusName;
        @SerializedName("invtremarks")
        private String inventRemarks;
        @SerializedName("platemode")
        private int plateMode;
        @SerializedName("platemodenm")
        private  String plateModeName;
        /**
         * validDays and validTo come as separate keys, and nothing here derives one from the
         * other.
         */
        @SerializedName("validdays")
        private  int validDays;
        @SerializedName("validto")
        private String validTo;
        @SerializedName("bidstatus")
        private  int bidStatus;
        @SerializedName("bidstatusnm")
        private String bidStatusName;
        @SerializedName("remarks")
        private String remarks;
        @SerializedName("contactname")
        private String contactName;
        @SerializedName("contactphone")
        private String contactPhone;

        public int getBidId() {
            return bidId;
        }

        public String getBidTime() {
            return bidTime;
        }

        public int getStoreId() {
            return storeId;
        }

        public String getStoreName() {
            return storeName;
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


}
