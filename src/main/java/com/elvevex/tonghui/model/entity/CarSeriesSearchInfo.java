/*
 * Models a series search response with its own stat, error and data fields instead of extending
 * BaseBean, so it is not a BaseBean subtype and code typed for one cannot accept it. data holds a
 * serieslist of seriesListBean rows with id, name, image URL and price range, each with a getter
 * and setter.
 */
package com.elvevex.tonghui.model.entity;

import java.util.List;

public class CarSeriesSearchInfo {

    /**
     * stat and error are plain strings; what counts as success is left to callers.
     */
    private String stat;
    private String error;
    private DataBean data;

    public String getStat() {
        return stat;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null until set, so callers must check before iterating.
         */
        private List<seriesListBean> serieslist;

        public List<seriesListBean> getSerieslist() {
            return serieslist;
        }

        public void setSerieslist(List<seriesListBean> serieslist) {
            this.serieslist = serieslist;
        }

        /**
         * A static nested class, so no outer DataBean instance is needed to create it.
         */
        public static class seriesListBean {

            private String seriesid;
            private String seriesnm;
            private String imageurl;
            private String pricerange;

            public String getSeriesid() {
                return seriesid;
            }

            public void setSeriesid(String seriesid) {
                this.seriesid = seriesid;
            }

            public String getSeriesnm() {
                return seriesnm;
            }

            public void setSeriesnm(String seriesnm) {
                this.seriesnm = seriesnm;
            }

            public String getImageurl() {
                return imageurl;
            }

            public void setImageurl(String imageurl) {
                this.imageurl = imageurl;
            }

            public String getPricerange() {
                return pricerange;
            }

            public void setPricerange(String pricerange) {
                this.pricerange = pricerange;
            }
        }
    }
}
