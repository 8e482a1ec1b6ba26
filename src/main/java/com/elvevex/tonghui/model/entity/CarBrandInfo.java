/*
 * Holds a car brand with its id, name, image and select flag, plus a list of its series, each with
 * the same four kinds of value; the classes only store what is set.
 */
package com.elvevex.tonghui.model.entity;

import java.util.List;

public class CarBrandInfo {

    private String brandId;
    private String brandNm;
    private String brandImage;
    /**
     * brandSelect is a Boolean wrapper, so it starts null; unboxing it into a boolean before it is
     * set throws NullPointerException.
     */
    private Boolean brandSelect;

    /**
     * seriesInfos stays null until set, so iterating it needs a null check.
     */
    private List<CarSeriesInfo> seriesInfos;

    public List<CarSeriesInfo> getSeriesInfos() {
        return seriesInfos;
    }

    public void setSeriesInfos(List<CarSeriesInfo> seriesInfos) {
        this.seriesInfos = seriesInfos;
    }

    public Boolean getBrandSelect() {
        return brandSelect;
    }

    public void setBrandSelect(Boolean brandSelect) {
        this.brandSelect = brandSelect;
    }

    public String getBrandId() {
        return brandId;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public String getBrandNm() {
        return brandNm;
    }

    public void setBrandNm(String brandNm) {
        this.brandNm = brandNm;
    }

    public String getBrandImage() {
        return brandImage;
    }

    public void setBrandImage(String brandImage) {
        this.brandImage = brandImage;
    }

    /**
     * One series of the brand; like the brand, its seriesSelect is a Boolean that is null until
     * set, and no code here keeps it in step with brandSelect.
     */
    public static class CarSeriesInfo {
        private String seriesId;
        private String seriesNm;
        private String seriesImage;
        private Boolean seriesSelect;

        public String getSeriesId() {
            return seriesId;
        }

        public void setSeriesId(String seriesId) {
            this.seriesId = seriesId;
        }

        public String getSeriesNm() {
            return seriesNm;
        }

        public void setSeriesNm(String seriesNm) {
            this.seriesNm = seriesNm;
        }

        public String getSeriesImage() {
            return seriesImage;
        }

        public void setSeriesImage(String seriesImage) {
            this.seriesImage = seriesImage;
        }

        public Boolean getSeriesSelect() {
            return seriesSelect;
        }

        public void setSeriesSelect(Boolean seriesSelect) {
            this.seriesSelect = seriesSelect;
        }
    }
}
