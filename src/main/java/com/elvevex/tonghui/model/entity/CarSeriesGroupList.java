/*
 * Models a brand-grouped series list: the payload holds CarSeries brands, each with a sublist of
 * CarSubSeries, and Gson's @SerializedName binds the JSON keys to the fields. A CarSubSeries can
 * also carry its parent brand's id, name and logo. The CarSeries constructor copies these in and
 * marks the entry CAR_SERIES_SUB_TYPE_VENDOR, while apply copies them and marks it
 * CAR_SERIES_SUB_TYPE_OBJ. One flat list can therefore hold both brand entries and series entries,
 * told apart by getSeriesType.
 */
package com.elvevex.tonghui.model.entity;

import com.google.gson.annotations.SerializedName;
import com.elvevex.tonghui.model.been.BaseBean;

import java.util.List;

public class CarSeriesGroupList extends BaseBean<CarSeriesGroupList.CarSeriesListData> {
    public static class CarSeriesListData {
        @SerializedName("serieslist")
        private List<CarSeries> seriesList;

        public List<CarSeries> getSeriesList() {
            return seriesList;
        }
    }

    /**
     * The two values of CarSubSeries.seriesType: VENDOR for an entry built from a brand alone, OBJ
     * for an actual series.
     */
    public static final int CAR_SERIES_SUB_TYPE_VENDOR = 1;
    public static final int CAR_SERIES_SUB_TYPE_OBJ = 2;

    public static class CarSeries {
        @SerializedName("brandid")
        private String brandId;
        @SerializedName("brandnm")
        private String brandName;
        @SerializedName("logo")
        private String logo;
        @SerializedName("sublist")
        private List<CarSubSeries> subList;
        @SerializedName("ruletaglogo")
        private String ruletaglogo;

        public String getRuletaglogo() {
            return ruletaglogo;
        }

        public String getBrandId() {
            return brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getLogo() {
            return logo;
        }

        public List<CarSubSeries> getSubList() {
            return subList;
        }
    }

    public static class CarSubSeries {
        @SerializedName("seriesid")
        private String seriesId;
        @SerializedName("seriesnm")
        private String seriesName;
        @SerializedName("imageurl")
        private String imageUrl;
        @SerializedName("pricerange")
        private String priceRange;
        @SerializedName("colorlist")
        private List<String> colorList;
        /**
         * Defaults to OBJ, so an instance made with the no-arg constructor counts as a series
         * until the brand constructor or setSeriesType says otherwise.
         */
        private int seriesType = CAR_SERIES_SUB_TYPE_OBJ;
        private String brandId;
        private String brandName;
        private String logo;
        private String ruletaglogo;

        public CarSubSeries() {

        }

        /**
         * Builds a brand-only entry: seriesId, seriesName, imageUrl and priceRange stay null.
         * ruletaglogo is not copied, so getRuletaglogo returns null unless setRuletaglogo is
         * called.
         */
        public CarSubSeries(CarSeries series) {
            brandId = series.brandId;
            brandName = series.brandName;
            logo = series.logo;

            seriesType = CAR_SERIES_SUB_TYPE_VENDOR;
        }

        /**
         * Stamps a series with its parent brand's fields and forces type OBJ. Like the constructor
         * it skips ruletaglogo, and it overwrites any brand data already present.
         */
        public void apply(CarSeries series) {
            brandId = series.brandId;
            brandName = series.brandName;
            logo = series.logo;
            seriesType = CAR_SERIES_SUB_TYPE_OBJ;
        }

        public String getSeriesId() {
            return seriesId;
        }

        public String getSeriesName() {
            return seriesName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getPriceRange() {
            return priceRange;
        }

        public String getBrandId() {
            return brandId;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public void setRuletaglogo(String ruletaglogo) {
            this.ruletaglogo = ruletaglogo;
        }

        public String getRuletaglogo() {
            return ruletaglogo;
        }

        public String getBrandName() {
            return brandName;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public int getSeriesType() {
            return seriesType;
        }

        public void setSeriesType(int seriesType) {
            this.seriesType = seriesType;
        }
    }
}
