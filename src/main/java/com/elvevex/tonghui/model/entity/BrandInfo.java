/*
 * Response shape for car brands grouped into sorted sections: the data payload holds carbrands,
 * each group carrying its own sort key and label plus a sortlist of brands with an id, name, logo
 * and their own sort key.
 */
package com.elvevex.tonghui.model.entity;

import com.elvevex.tonghui.model.been.BaseBean;

import java.util.List;

/**
 * BaseBean is parameterised with the nested DataBean defined below.
 */
public class BrandInfo extends BaseBean<BrandInfo.DataBean> {

    public static class DataBean {

        private List<CarbrandsBean> carbrands;

        public List<CarbrandsBean> getCarbrands() {
            return carbrands;
        }

        public void setCarbrands(List<CarbrandsBean> carbrands) {
            this.carbrands = carbrands;
        }

        /**
         * One group of brands; sortby and sortnm describe the group, and sortlist may be null or
         * empty when the group has no brands.
         */
        public static class CarbrandsBean {

            private String sortby;
            private String sortnm;
            private List<SortlistBean> sortlist;

            public String getSortby() {
                return sortby;
            }

            public void setSortby(String sortby) {
                this.sortby = sortby;
            }

            public String getSortnm() {
                return sortnm;
            }

            public void setSortnm(String sortnm) {
                this.sortnm = sortnm;
            }

            public List<SortlistBean> getSortlist() {
                return sortlist;
            }

            public void setSortlist(List<SortlistBean> sortlist) {
                this.sortlist = sortlist;
            }

            /**
             * One brand inside a group. Its sortby is a separate field from the group's, and
             * nothing here checks that the two agree.
             */
            public static class SortlistBean {

                private String sortby;
                private String brandid;
                private String brandnm;
                private String logo;

                public String getSortby() {
                    return sortby;
                }

                public void setSortby(String sortby) {
                    this.sortby = sortby;
                }

                public String getBrandid() {
                    return brandid;
                }

                public void setBrandid(String brandid) {
                    this.brandid = brandid;
                }

                public String getBrandnm() {
                    return brandnm;
                }

                public void setBrandnm(String brandnm) {
                    this.brandnm = brandnm;
                }

                public String getLogo() {
                    return logo;
                }

                public void setLogo(String logo) {
                    this.logo = logo;
                }
            }
        }
    }
}
