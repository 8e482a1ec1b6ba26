/*
 * Describes one store's goods listing. StoreGoodsListData is BaseBean's payload: it carries the
 * store's fields and a list of Goods, and each Goods holds price, point and stock values plus
 * lists of Spec and Param rows. Every field maps a lowercase JSON key through Gson's
 * @SerializedName onto a camelCase Java name. The classes offer only getters, so values are
 * written by Gson directly into the fields and other code can only read them. Spec repeats the
 * pricing and stock keys of Goods, so one entry carries item-level and per-spec values side by
 * side, and nothing here chooses between them.
 */
package com.elvevex.tonghui.model.entity;

import com.google.gson.annotations.SerializedName;
import com.elvevex.tonghui.model.been.BaseBean;

import java.util.List;

/**
 * Supplies one StoreGoodsListData object, not a list, as BaseBean's payload type.
 */
public class StoreGoodsList extends BaseBean<StoreGoodsList.StoreGoodsListData> {
    /**
     * Store-level data and the goods list for a single store. All fields are Strings or a List, so
     * any key that is absent stays null.
     */
    public static class StoreGoodsListData {

        @SerializedName("storeid")
        private String storeId;
        @SerializedName("storename")
        private String storeName;
        @SerializedName("storelogo")
        private String storeLogo;
        /**
         * total is kept as a String, so using it as a number requires parsing.
         */
        @SerializedName("total")
        private String total;
        @SerializedName("promtag")
        private String promTag;
        @SerializedName("promotions")
        private String promotions;
        /**
         * goodsList is null when the key is missing from the JSON. Callers iterating it must check
         * for null first.
         */
        @SerializedName("goodslist")
        private List<Goods> goodsList;

        public String getStoreId() {
            return storeId;
        }

        public String getStoreName() {
            return storeName;
        }

        public String getStoreLogo() {
            return storeLogo;
        }

        public String getTotal() {
            return total;
        }

        public String getPromTag() {
            return promTag;
        }

        public String getPromotions() {
            return promotions;
        }

        public List<Goods> getGoodsList() {
            return goodsList;
        }
    }

    /**
     * Declared directly in StoreGoodsList rather than inside StoreGoodsListData, so Spec, Param
     * and Goods are siblings in the same outer class.
     */
    public static class Goods {

        /**
         * The int and double fields are primitives. A key absent from the JSON leaves them at 0 or
         * 0.0, so a missing price reads the same as a price of zero.
         */
        @SerializedName("rowno")
        private int rowNo;
        @SerializedName("goodsid")
        private int goodsId;
        @SerializedName("goodsno")
        private String goodsNo;
        @SerializedName("goodsname")
        private String goodsName;
        @SerializedName("description")
        private String description;
        @SerializedName("topid")
        private int topId;
        @SerializedName("middleid")
        private int middleId;
        @SerializedName("smallid")
        private int smallId;
        @SerializedName("goodsflag")
        private int goodsFlag;
        @SerializedName("goodstype")
        private int goodsType;
        @SerializedName("pointflag")
        private int pointFlag;
        @SerializedName("pointflagnm")
        private String pointFlagName;
        @SerializedName("skucode")
        private String skuCode;
        /**
         * Prices and values are doubles, so binary rounding applies. For example, 0.1 + 0.2 gives
         * 0.30000000000000004, and any display or total should be rounded.
         */
        @SerializedName("goodsvalue")
        private double goodsValue;
        @SerializedName("goodtimes")
        private double goodTimes;
        @SerializedName("refprice")
        private double refPrice;
        @SerializedName("price")
        private double price;
        @SerializedName("pointmax")
        private double pointMax;
        @SerializedName("imageurl")
        private String imageUrl;
        /**
         * Stock quantity is a double, not an int, so fractional quantities pass through unchanged.
         */
        @SerializedName("stockqty")
        private double stockQuantity;
        @SerializedName("sort")
        private int sort;
        /**
         * specList and paramsList are null when their keys are absent, not empty lists.
         */
        @SerializedName("speclist")
        private List<Spec> specList;
        @SerializedName("paramslist")
        private List<Param> paramsList;

        public int getRowNo() {
            return rowNo;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public String getGoodsNo() {
            return goodsNo;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getDescription() {
            return description;
        }

        public int getTopId() {
            return topId;
        }

        public int getMiddleId() {
            return middleId;
        }

        public int getSmallId() {
            return smallId;
        }

        public int getGoodsFlag() {
            return goodsFlag;
        }

        public int getGoodsType() {
            return goodsType;
        }

        public int getPointFlag() {
            return pointFlag;
        }

        public String getPointFlagName() {
            return pointFlagName;
        }

        public String getSkuCode() {
            return skuCode;
        }

        public double getGoodsValue() {
            return goodsValue;
        }

        public double getGoodTimes() {
            return goodTimes;
        }

        public double getRefPrice() {
            return refPrice;
        }

        public double getPrice() {
            return price;
        }

        public double getPointMax() {
            return pointMax;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public double getStockQuantity() {
            return stockQuantity;
        }

        public int getSort() {
            return sort;
        }

        public List<Spec> getSpecList() {
            return specList;
        }

        public List<Param> getParamsList() {
            return paramsList;
        }
    }

    /**
     * A per-spec variant of a Goods entry. It has its own skuCode, prices, point limit, image,
     * stock and sort, decoded from the same keys Goods uses.
     */
    public static class Spec {

        @SerializedName("seqid")
        private int seqId;
        @SerializedName("specitemname")
        private String specitemName;
        @SerializedName("skucode")
        private String skuCode;
        @SerializedName("goodsvalue")
        private double goodsValue;
        @SerializedName("goodtimes")
        private double goodTimes;
        @SerializedName("refprice")
        private double refPrice;
        @SerializedName("price")
        private double price;
        @SerializedName("pointmax")
        private double pointMax;
        @SerializedName("imageurl")
        private String imageUrl;
        @SerializedName("stockqty")
        private double stockQuantity;
        /**
         * sort is an int that defaults to 0, and nothing here sorts spec lists by it. A sorted
         * order must be produced by the caller.
         */
        @SerializedName("sort")
        private int sort;

        public int getSeqId() {
            return seqId;
        }

        public String getSpecitemName() {
            return specitemName;
        }

        public String getSkuCode() {
            return skuCode;
        }

        public double getGoodsValue() {
            return goodsValue;
        }

        public double getGoodTimes() {
            return goodTimes;
        }

        public double getRefPrice() {
            return refPrice;
        }

        public double getPrice() {
            return price;
        }

        public double getPointMax() {
            return pointMax;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public double getStockQuantity() {
            return stockQuantity;
        }

        public int getSort() {
            return sort;
        }
    }

    /**
     * One title and value pair from a goods entry's parameter list, mapped from paramtitle and
     * paramvalue.
     */
    public static class Param {

        @SerializedName("seqid")
        private int seqId;
        @SerializedName("paramtitle")
        private String title;
        @SerializedName("paramvalue")
        private String value;

        public int getSeqId() {
            return seqId;
        }

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }
    }
}
