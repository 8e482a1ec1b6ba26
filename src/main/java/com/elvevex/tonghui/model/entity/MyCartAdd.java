/*
 * Add to cart response: the payload gives the cart's item total and the purchase quantity for the
 * SKU, both as Strings.
 */
package com.elvevex.tonghui.model.entity;

import com.google.gson.annotations.SerializedName;
import com.elvevex.tonghui.model.been.BaseBean;

public class MyCartAdd extends BaseBean<MyCartAdd.MyCartAddData> {
    public static class MyCartAddData {
        @SerializedName("total")
        private String total;

        /**
         * skuqty stays a String; Integer.parseInt throws NumberFormatException on null or
         * non-numeric text.
         */
        @SerializedName("skuqty")
        private String skuQty;

        /**
         * 商品总数
         */
        public String getTotal() {
            return total;
        }

        /**
         * 商品购买数量
         */
        public String getSkuQty() {
            return skuQty;
        }
    }
}
