/*
 * Holds the response for a finance landing screen. DataBean carries a heading for a list of
 * promotional HotlistBean entries and a list of CarbrandsBean groups. Each promotion holds text,
 * link and navigation fields plus a nested ObjectpropsBean of preformatted display strings. Each
 * brand group holds a sort key, a label and a SortlistBean list of brands with id, name and logo.
 * Every scalar here is a String, including ids, codes and counts, so callers parse or compare them
 * as text. The accessors only pass references through.
 */
package com.elvevex.tonghui.model.entity;

import com.elvevex.tonghui.model.been.BaseBean;

import java.util.List;

/**
 * The type argument hands DataBean to BaseBean as the payload type.
 */
public class FinanceBrandInfo extends BaseBean<FinanceBrandInfo.DataBean> {


    public static class DataBean {
        /**
         * The heading shown with hotlist. It is kept apart from the list, so it may be present
         * while the list is empty or null.
         */
        private String hottitle;
        /**
         * hotlist and carbrands stay null when their keys are absent, so guard before iterating.
         */
        private List<HotlistBean> hotlist;
        private List<CarbrandsBean> carbrands;

        public String getHottitle() {
            return hottitle;
        }

        public void setHottitle(String hottitle) {
            this.hottitle = hottitle;
        }

        public List<HotlistBean> getHotlist() {
            return hotlist;
        }

        public void setHotlist(List<HotlistBean> hotlist) {
            this.hotlist = hotlist;
        }

        public List<CarbrandsBean> getCarbrands() {
            return carbrands;
        }

        public void setCarbrands(List<CarbrandsBean> carbrands) {
            this.carbrands = carbrands;
        }

        /**
         * One promotional entry. Its navigation comes from linkurl, gototype and gotourl, and its
         * figures come from objectprops.
         */
        public static class HotlistBean {
            /**
             * seqid : 63021
             * title : 1月 BBA保8投9，无需保证金，零手续费
             * content : A保8投9,月供2580-3850
             * linkurl : www.baidu.com
             * gototype : 1
             * colspan : 0
             * extraparam :
             * systemid : 2
             * objecttype : 1
             * objectid : 5120
             * objectprops : {"msrpdesc":"35.8-45.8w","firstratio":"2%-6%","periods":"24/36/48","rent":"4288"}
             */

            private String seqid;
            /**
             * subtitle is not in the sample record, so it stays null whenever the key is missing.
             */
            private String title;
            private String subtitle;
            private String content;
            private String linkurl;
            /**
             * gototype is a code kept as a String, such as "1" in the sample. Checks must compare
             * text, for example "1".equals(getGototype()), rather than compare numbers.
             */
            private String gototype;
            /**
             * gotourl is a separate field from linkurl and is absent from the sample, so callers
             * choosing a target must handle either one being null.
             */
            private String gotourl;
            /**
             * colspan, systemid, objecttype and objectid are numeric-looking Strings. Parse them
             * before doing any arithmetic or id lookups.
             */
            private String colspan;
            /**
             * The sample shows this key present with no value. Code that reads it should handle
             * both a blank value and a missing one.
             */
            private String extraparam;
            private String systemid;
            private String objecttype;
            private String objectid;
            /**
             * The sample shows objectprops as a nested object, not a quoted string, so it maps to
             * ObjectpropsBean rather than to raw text.
             */
            private ObjectpropsBean objectprops;

            public String getSeqid() {
                return seqid;
            }

            public void setSeqid(String seqid) {
                this.seqid = seqid;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public void setSubtitle(String subtitle) {
                this.subtitle = subtitle;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getLinkurl() {
                return linkurl;
            }

            public void setLinkurl(String linkurl) {
                this.linkurl = linkurl;
            }

            public String getGototype() {
                return gototype;
            }

            public void setGototype(String gototype) {
                this.gototype = gototype;
            }

            public String getGotourl() {
                return gotourl;
            }

            public void setGotourl(String gotourl) {
                this.gotourl = gotourl;
            }

            public String getColspan() {
                return colspan;
            }

            public void setColspan(String colspan) {
                this.colspan = colspan;
            }

            public String getExtraparam() {
                return extraparam;
            }

            public void setExtraparam(String extraparam) {
                this.extraparam = extraparam;
            }

            public String getSystemid() {
                return systemid;
            }

            public void setSystemid(String systemid) {
                this.systemid = systemid;
            }

            public String getObjecttype() {
                return objecttype;
            }

            public void setObjecttype(String objecttype) {
                this.objecttype = objecttype;
            }

            public String getObjectid() {
                return objectid;
            }

            public void setObjectid(String objectid) {
                this.objectid = objectid;
            }

            public ObjectpropsBean getObjectprops() {
                return objectprops;
            }

            public void setObjectprops(ObjectpropsBean objectprops) {
                this.objectprops = objectprops;
            }

            /**
             * The figures behind a promotion, each already formatted for display. For example,
             * periods "24/36/48" holds several terms in one string, and splitting them is left to
             * the caller.
             */
            public static class ObjectpropsBean {
                /**
                 * msrpdesc : 35.8-45.8w
                 * firstratio : 2%-6%
                 * periods : 24/36/48
                 * rent : 4288
                 */

                private String msrpdesc;
                private String firstratio;

                /**
                 * These accessors appear before the field they use. Java allows methods to refer
                 * to fields declared later in the class body.
                 */
                public String getRentsort() {
                    return rentsort;
                }

                public void setRentsort(String rentsort) {
                    this.rentsort = rentsort;
                }

                /**
                 * rentsort is not in the sample record, so it is null unless the key is sent.
                 */
                private String rentsort;

                /**
                 * periods is slash-separated text, not a number. rent is numeric text such as
                 * "4288".
                 */
                private String periods;
                private String rent;

                public String getFirstratio() {
                    return firstratio;
                }

                public void setFirstratio(String firstratio) {
                    this.firstratio = firstratio;
                }

                public String getRent() {
                    return rent;
                }

                public void setRent(String rent) {
                    this.rent = rent;
                }

                public String getPeriods() {
                    return periods;
                }

                public void setPeriods(String periods) {
                    this.periods = periods;
                }

                public String getMsrpdesc() {
                    return msrpdesc;
                }

                public void setMsrpdesc(String msrpdesc) {
                    this.msrpdesc = msrpdesc;
                }
            }
        }

        /**
         * One group of brands filed under a sort key, such as the letter "A" in the sample.
         */
        public static class CarbrandsBean {
            /**
             * sortby : A
             * sortnm : A
             * sortlist : [{"sortby":"A","brandid":"0","brandnm":"阿尔法罗密欧"},{"sortby":"A","brandid":"80","brandnm":"ACURA"},{"sortby":"A","brandid":"58","brandnm":"奥迪"},{"sortby":"A","brandid":"100","brandnm":"奥油"},{"sortby":"A","brandid":"28","brandnm":"ABT"},{"sortby":"A","brandid":"5","brandnm":"奥斯汀"},{"sortby":"A","brandid":"98","brandnm":"ANTARA"},{"sortby":"A","brandid":"7","brandnm":"奥斯丁"},{"sortby":"A","brandid":"84","brandnm":"Artega"},{"sortby":"A","brandid":"26","brandnm":"Abrams"},{"sortby":"A","brandid":"18","brandnm":"AC Str"},{"sortby":"A","brandid":"63","brandnm":"Agera"},{"sortby":"A","brandid":"53","brandnm":"AJS"}]
             */

            private String sortby;
            /**
             * sortnm is the label shown for the group. It is separate from sortby, although the
             * sample gives both the same value.
             */
            private String sortnm;
            /**
             * The brands in this group. Each one repeats the group's sortby value.
             */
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
             * One brand entry inside a sort group.
             */
            public static class SortlistBean {
                /**
                 * sortby : A
                 * brandid : 0
                 * brandnm : 阿尔法罗密欧
                 */

                private String sortby;
                /**
                 * brandid is a String here, such as "0" or "80" in the sample, while FinaceInfo
                 * holds brand ids as int. Convert when matching across the two.
                 */
                private String brandid;
                private String brandnm;
                /**
                 * logo is not part of the sample entry, so it stays null unless the key is sent.
                 */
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
