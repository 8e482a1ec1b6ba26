/*
 * Models a flat series list response: the BaseBean payload holds CarSeries entries whose id, name,
 * image URL and price range come from the JSON keys named in the @SerializedName annotations. All
 * of them are read-only here, since there are no setters.
 */
package com.elvevex.tonghui.model.entity;

import com.google.gson.annotations.SerializedName;
import com.elvevex.tonghui.model.been.BaseBean;

import java.util.List;

public class CarSeriesList extends BaseBean<CarSeriesList.CarSeriesListData> {
    public static class CarSeriesListData {
        @SerializedName("serieslist")
        private List<CarSeries> seriesList;

        public List<CarSeries> getSeriesList() {
            return seriesList;
        }
    }

    public static class CarSeries {
        @SerializedName("seriesid")
        private String seriesId;
        @SerializedName("seriesnm")
        private String seriesName;
        @SerializedName("imageurl")
        private String imageUrl;
        /**
         * priceRange is kept as the string sent, not split into bounds.
         */
        @SerializedName("pricerange")
        private String priceRange;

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
    }
}
