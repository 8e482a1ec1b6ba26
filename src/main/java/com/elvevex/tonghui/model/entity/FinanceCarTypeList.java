/*
 * Holds a response listing car types offered for financing. DataBean wraps a single list of
 * CartypelistBean. Each entry describes one car type: reference price, type, series and brand ids
 * and names, rating, rent, sales text, rule id, down-payment text, image, colours and a rule tag
 * logo. Every scalar is a String, so numeric values must be parsed before arithmetic.
 * FinanceFakePlan.setRefPrice(String), for example, accepts such a string. Gson's SerializedName
 * maps the JSON key "ruletaglogo" onto ruleTagLogo, and every other field matches its key by name.
 */
package com.elvevex.tonghui.model.entity;

import com.google.gson.annotations.SerializedName;
import com.elvevex.tonghui.model.been.BaseBean;

import java.util.List;

/**
 * The type argument hands DataBean to BaseBean as the payload type.
 */
public class FinanceCarTypeList extends BaseBean<FinanceCarTypeList.DataBean> {

    public static class DataBean {

        /**
         * Stays null when the key is absent, so guard before iterating.
         */
        private List<CartypelistBean> cartypelist;

        public List<CartypelistBean> getCartypelist() {
            return cartypelist;
        }

        public void setCartypelist(List<CartypelistBean> cartypelist) {
            this.cartypelist = cartypelist;
        }

        /**
         * One financeable car type. ruleid links it to the rule that provides its rent and
         * down-payment text.
         */
        public static class CartypelistBean {
            /**
             * refprice : 169800
             * typeid : 1834
             * typenm : 2016款 plus 旗舰型 x横拉尾门版+保时捷717+木炭黑内饰
             * seriesid : 323
             * seriesnm : Macan
             * brandid : 49
             * brandnm : 保时捷
             * stars : 5
             * rent : 10388
             * sales : 12
             * salesdesc : <font color='#ff692c'>上牌率</font>
             * ruleid : 4706
             * ruletaglogo : http://t.autohome.com.cn/dealer/appdealer/icon4.png
             * payfirstdesc : 首付5.4万
             */

            private String refprice;
            /**
             * typeid, seriesid and brandid are Strings here, while FinaceInfo keeps the same kinds
             * of ids as int.
             */
            private String typeid;
            private String typenm;
            private String seriesid;
            private String seriesnm;
            private String brandid;
            private String brandnm;
            /**
             * stars is a rating kept as text, such as "5" in the sample. Parse it before using it
             * as a count.
             */
            private String stars;
            private String rent;
            /**
             * imageurl is not part of the sample record, so it stays null unless the key is sent.
             */
            private String imageurl;
            private String sales;
            /**
             * The sample value holds inline HTML font markup. Shown as plain text, the tags appear
             * literally, so it needs an HTML-aware view.
             */
            private String salesdesc;
            private String ruleid;
            /**
             * Preformatted down-payment text for display, not an amount. Numeric terms come from
             * the rule that ruleid points to.
             */
            private String payfirstdesc;
            /**
             * Gson reads the key "ruletaglogo" into this camel-cased field. Renaming the field
             * does not affect the JSON mapping as long as the annotation stays.
             */
            @SerializedName("ruletaglogo")
            private String ruleTagLogo;
            /**
             * colorlist is absent from the sample, so it is null unless the key is sent.
             */
            private List<String> colorlist;

            /**
             * The only accessor for ruleTagLogo. With no setter, the value comes only from Gson
             * filling the field.
             */
            public String getRuleTagLogo() {
                return ruleTagLogo;
            }

            public String getStars() {
                return stars;
            }


            public void setStars(String stars) {
                this.stars = stars;
            }

            public String getRent() {
                return rent;
            }

            public void setRent(String rent) {
                this.rent = rent;
            }



            public String getTypeid() {
                return typeid;
            }

            public void setTypeid(String typeid) {
                this.typeid = typeid;
            }

            public String getTypenm() {
                return typenm;
            }

            public void setTypenm(String typenm) {
                this.typenm = typenm;
            }

            /**
             * Returns the raw text, such as "169800". new BigDecimal(refprice) turns it into an
             * exact amount, and it throws NumberFormatException when the text is not numeric.
             */
            public String getRefprice() {
                return refprice;
            }

            public void setRefprice(String refprice) {
                this.refprice = refprice;
            }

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

            public String getImageurl() {
                return imageurl;
            }

            public void setImageurl(String imageurl) {
                this.imageurl = imageurl;
            }

            public String getSales() {
                return sales;
            }

            public void setSales(String sales) {
                this.sales = sales;
            }

            public String getSalesdesc() {
                return salesdesc;
            }

            public void setSalesdesc(String salesdesc) {
                this.salesdesc = salesdesc;
            }

            public String getRuleid() {
                return ruleid;
            }

            public void setRuleid(String ruleid) {
                this.ruleid = ruleid;
            }

            public String getPayfirstdesc() {
                return payfirstdesc;
            }

            public void setPayfirstdesc(String payfirstdesc) {
                this.payfirstdesc = payfirstdesc;
            }

            public List<String> getColorlist() {
                return colorlist;
            }

            public void setColorlist(List<String> colorlist) {
                this.colorlist = colorlist;
            }


        }
    }
}
