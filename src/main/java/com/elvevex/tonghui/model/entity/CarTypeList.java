/*
 * Models a car type list response whose payload holds CarType rows. Each row describes one type
 * with its series, brand, logo, image, colors, reference price and rule tag logo, all read-only.
 */
package com.elvevex.tonghui.model.entity;

import com.google.gson.annotations.SerializedName;
import com.elvevex.tonghui.model.been.BaseBean;

import java.util.List;

public class CarTypeList extends BaseBean<CarTypeList.CarTypeListData> {
    public static class CarTypeListData {
        @SerializedName("cartypelist")
        private List<CarType> carTypeList;

        public List<CarType> getCarTypeList() {
            return carTypeList;
        }
    }

    public static class CarType {
        private String seriesid;
        private String seriesnm;
        private String brandid;
        private String brandnm;
        private String brandlogo;
        private String imageurl;
        /**
         * typeId is an int, unlike the String ids elsewhere in these models, so comparing it with
         * a String id requires converting one side.
         */
        @SerializedName("typeid")
        private int typeId;
        @SerializedName("typenm")
        private String typeName;
        @SerializedName("colorlist")
        private List<String> colorList;
        @SerializedName("refprice")
        private String refPrice;
        @SerializedName("ruletaglogo")
        private String ruleTagLogo;

        public String getRuleTagLogo() {
            return ruleTagLogo;
        }

        public String getSeriesid() {
            return seriesid;
        }

        public String getSeriesnm() {
            return seriesnm;
        }

        public String getBrandid() {
            return brandid;
        }

        public String getBrandnm() {
            return brandnm;
        }

        public String getBrandlogo() {
            return brandlogo;
        }

        public String getImageurl() {
            return imageurl;
        }

        public int getTypeId() {
            return typeId;
        }

        public String getTypeName() {
            return typeName;
        }

        public List<String> getColorList() {
            return colorList;
        }

        public String getRefPrice() {
            return refPrice;
        }
    }
}
