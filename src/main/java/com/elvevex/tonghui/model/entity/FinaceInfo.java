/*
 * Holds a paged response of financing rules. DataBean carries a total count and a list of
 * RulelistBean entries. Each entry describes one plan tied to a brand, type and series, with its
 * amounts, ratio, periods, rent, a start and end string and tag strings. The field names mirror
 * the keys of the sample record in the RulelistBean comment. The accessors only copy values in and
 * out and never check them. Money values are kept as double, so sums of them carry binary
 * floating-point rounding.
 */
package com.elvevex.tonghui.model.entity;

import com.elvevex.tonghui.model.been.BaseBean;

import java.util.List;

/**
 * The type argument hands DataBean to BaseBean as the payload type of this response.
 */
public class FinaceInfo extends BaseBean<FinaceInfo.DataBean> {
    public static class DataBean {

        /**
         * A separate count field. Nothing here ties it to rulelist.size(), so the two can differ,
         * for example when only one page of rules is returned.
         */
        private int total;
        /**
         * Stays null unless set, so callers must guard before iterating when the key is missing.
         */
        private List<RulelistBean> rulelist;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<RulelistBean> getRulelist() {
            return rulelist;
        }

        public void setRulelist(List<RulelistBean> rulelist) {
            this.rulelist = rulelist;
        }

        /**
         * One financing rule. The ids and names for brand, type and series describe the car, and
         * the remaining fields describe the payment terms and validity.
         */
        public static class RulelistBean {
            /**
             * rowno : 1
             * ruleid : 4724
             * rulenm : 首付5万 8000/月，3年
             * ruledesc : 指导价: 164800
             * ruletype : 1
             * ruletypenm : 按揭
             * rulelink : http://www.taobao.com
             * brandid : 7
             * brandnm : 奔驰
             * typeid : 104
             * typenm : 进口
             * seriesid : 31500
             * seriesnm : G-CLASS
             * carlink : www.baidu.com
             * totalamount : l6431200
             * payratio : 0.53
             * payamount : 89100
             * margin : 0
             * periods : 24
             * rent : 80000
             * rentshort : 8666.6
             * startdate : 2017-02-01
             * enddate : 2017-02-28
             * tags : ["免互保公证","免月供利息","定金200"]
             */

            private String rowno;
            /**
             * The ids here (ruleid, brandid, typeid, seriesid) are ints, while rowno is a String.
             * FinanceCarTypeList and FinanceBrandInfo keep the same kinds of ids as Strings, so
             * values passed between them need conversion.
             */
            private int ruleid;
            private String rulenm;
            private String ruledesc;
            /**
             * A numeric rule code paired with ruletypenm, which holds the matching display name.
             */
            private int ruletype;
            private String ruletypenm;
            private String rulelink;
            private int brandid;
            private String brandnm;
            private int typeid;
            private String typenm;
            private int seriesid;
            private String seriesnm;
            private String carlink;
            /**
             * This value is reached through getTotalAmount/setTotalAmount. Their property name
             * differs in case from the field, so code that maps by field name and code that maps
             * by bean property see different names.
             */
            private double totalamount;
            /**
             * payratio is a plain double. The sample shows it below 1 (0.53), next to payamount
             * 89100.
             */
            private double payratio;
            private double payamount;
            private int margin;
            /**
             * A count of periods as an int, for example 24 in the sample.
             */
            private int periods;
            /**
             * Stored as double, but setRent below only accepts an int.
             */
            private double rent;
            private double rentshort;
            /**
             * startdate and enddate are kept as raw strings with no parsing. Any ordering or range
             * check must first convert them, because comparing the strings only works while every
             * value uses the same zero-padded year-month-day pattern shown in the sample.
             */
            private String startdate;
            private String enddate;

            //规则指导价
            private double refprice;

            /**
             * Free-text labels, as in the sample's three tag strings. Null when absent.
             */
            private List<String> tags;

            public String getRowno() {
                return rowno;
            }

            public void setRowno(String rowno) {
                this.rowno = rowno;
            }

            public int getRuleid() {
                return ruleid;
            }

            public void setRuleid(int ruleid) {
                this.ruleid = ruleid;
            }

            public String getRulenm() {
                return rulenm;
            }

            public void setRulenm(String rulenm) {
                this.rulenm = rulenm;
            }

            public String getRuledesc() {
                return ruledesc;
            }

            public void setRuledesc(String ruledesc) {
                this.ruledesc = ruledesc;
            }

            public int getRuletype() {
                return ruletype;
            }

            public void setRuletype(int ruletype) {
                this.ruletype = ruletype;
            }

            public String getRuletypenm() {
                return ruletypenm;
            }

            public void setRuletypenm(String ruletypenm) {
                this.ruletypenm = ruletypenm;
            }

            public String getRulelink() {
                return rulelink;
            }

            public void setRulelink(String rulelink) {
                this.rulelink = rulelink;
            }

            public int getBrandid() {
                return brandid;
            }

            public void setBrandid(int brandid) {
                this.brandid = brandid;
            }

            public String getBrandnm() {
                return brandnm;
            }

            public void setBrandnm(String brandnm) {
                this.brandnm = brandnm;
            }

            public int getTypeid() {
                return typeid;
            }

            public void setTypeid(int typeid) {
                this.typeid = typeid;
            }

            public String getTypenm() {
                return typenm;
            }

            public void setTypenm(String typenm) {
                this.typenm = typenm;
            }

            public int getSeriesid() {
                return seriesid;
            }

            public void setSeriesid(int seriesid) {
                this.seriesid = seriesid;
            }

            public String getSeriesnm() {
                return seriesnm;
            }

            public void setSeriesnm(String seriesnm) {
                this.seriesnm = seriesnm;
            }

            public String getCarlink() {
                return carlink;
            }

            public void setCarlink(String carlink) {
                this.carlink = carlink;
            }

            /**
             * Returns totalamount unchanged. The accessor name is camel-cased, unlike the field.
             */
            public double getTotalAmount() {
                return totalamount;
            }

            public void setTotalAmount(double totalamount) {
                this.totalamount = totalamount;
            }

            public double getPayratio() {
                return payratio;
            }

            public void setPayratio(double payratio) {
                this.payratio = payratio;
            }

            public double getPayamount() {
                return payamount;
            }

            public void setPayamount(double payamount) {
                this.payamount = payamount;
            }

            public int getMargin() {
                return margin;
            }

            public void setMargin(int margin) {
                this.margin = margin;
            }

            public int getPeriods() {
                return periods;
            }

            public void setPeriods(int periods) {
                this.periods = periods;
            }

            public double getRent() {
                return rent;
            }

            /**
             * The int argument is widened to double. For example, setRent(8666) stores 8666.0, so
             * a fractional rent such as rentshort's 8666.6 cannot be set through this method.
             */
            public void setRent(int rent) {
                this.rent = rent;
            }

            public double getRentshort() {
                return rentshort;
            }

            public void setRentshort(double rentshort) {
                this.rentshort = rentshort;
            }

            public String getStartdate() {
                return startdate;
            }

            public void setStartdate(String startdate) {
                this.startdate = startdate;
            }

            public String getEnddate() {
                return enddate;
            }

            public void setEnddate(String enddate) {
                this.enddate = enddate;
            }

            public List<String> getTags() {
                return tags;
            }

            public void setTags(List<String> tags) {
                this.tags = tags;
            }

            /**
             * With no setter, this stays 0.0 unless something assigns the field directly, as a
             * field-based deserializer does.
             */
            public double getRefprice() {
                return refprice;
            }

        }
    }
}
