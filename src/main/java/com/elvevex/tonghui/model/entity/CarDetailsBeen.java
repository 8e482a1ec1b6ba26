/*
 * Models a car detail response for Gson. CarDetailsBeen gives Data to BaseBean as its type
 * argument, Data holds a list of Carinfo, and each Carinfo nests its schedule, materials, comment
 * summary, notices, recommendations, features, parameters and price info. Keys that differ from
 * the field name, or that are Java keywords, are tied to their field with @SerializedName, while
 * the other fields are matched by their own names. Getters hand back the stored reference, or null
 * for an absent object key. Several fields have no setter and so get values only through
 * reflection, as Gson does when parsing.
 */
package com.elvevex.tonghui.model.entity;

import com.google.gson.annotations.SerializedName;
import com.elvevex.tonghui.model.been.BaseBean;

import java.util.List;

public class CarDetailsBeen extends BaseBean<CarDetailsBeen.Data> {
    public static class Data {
        /**
         * Each element describes one car; the list is null when the key is absent and may be
         * empty, so readers must check before taking an element.
         */
        private List<Carinfo> carinfo;

        public void setCarinfo(List<Carinfo> carinfo) {
            this.carinfo = carinfo;
        }

        /**
         * Returns the stored list itself, so changes made through it alter this Data.
         */
        public List<Carinfo> getCarinfo() {
            return carinfo;
        }

        /**
         * One day of a schedule. The text and int forms (status and statusint, monthstr and
         * monthint, yearstr and yearint) are separate fields that no method keeps in step, so code
         * that sets one form must also set the other if both are read.
         */
        public static class Schedulelist {
            private String week;
            private String workdaystr;
            private String workday;
            /**
             * A double here but a String in Carinfo and RecommendlistBean, so a price can't move
             * between these types without conversion; a missing value reads as 0.0, not null.
             */
            private double price;
            private int pick;
            private String status;
            private String monthstr;
            private String yearstr;
            private int dayint;
            private int monthint;
            private int yearint;
            private int monthPositionint;
            private int statusint;

            /**
             * Sets seven fields; workday, dayint, monthint, yearint, monthPositionint and
             * statusint keep their defaults until set. For example, new Schedulelist(w, d, 0.0, 0,
             * s, m, y).getMonthint() returns 0, not a month number.
             */
            public Schedulelist(String week, String workdaystr, double price, int pick, String status, String monthstr, String yearstr) {
                this.week = week;
                this.workdaystr = workdaystr;
                this.price = price;
                this.pick = pick;
                this.status = status;
                this.monthstr = monthstr;
                this.yearstr = yearstr;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getStatus() {
                return status;
            }

            /**
             * Has no setter and the constructor skips it, so this is null unless reflection fills
             * the field while parsing.
             */
            public String getWorkday() {
                return workday;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public double getPrice() {
                return price;
            }

            public void setPick(int pick) {
                this.pick = pick;
            }

            public int getPick() {
                return pick;
            }

            public String getWeek() {
                return week;
            }

            public void setWeek(String week) {
                this.week = week;
            }

            public String getWorkdaystr() {
                return workdaystr;
            }

            public void setWorkdaystr(String workdaystr) {
                this.workdaystr = workdaystr;
            }

            public String getMonthstr() {
                return monthstr;
            }

            public void setMonthstr(String monthstr) {
                this.monthstr = monthstr;
            }

            public String getYearstr() {
                return yearstr;
            }

            public void setYearstr(String yearstr) {
                this.yearstr = yearstr;
            }

            public int getDayint() {
                return dayint;
            }

            public void setDayint(int dayint) {
                this.dayint = dayint;
            }

            public int getMonthint() {
                return monthint;
            }

            public void setMonthint(int monthint) {
                this.monthint = monthint;
            }

            public int getYearint() {
                return yearint;
            }

            public void setYearint(int yearint) {
                this.yearint = yearint;
            }

            /**
             * Kept apart from monthint; nothing in this class derives one from the other.
             */
            public int getMonthPositionint() {
                return monthPositionint;
            }

            public void setMonthPositionint(int monthPositionint) {
                this.monthPositionint = monthPositionint;
            }

            public int getStatusint() {
                return statusint;
            }

            public void setStatusint(int statusint) {
                this.statusint = statusint;
            }
        }


        /**
         * One material entry from a car's materiallist, with all four values held as strings, ids
         * included.
         */
        public static class Materiallist {
            private String carid;
            private String seqid;
            private String filename;
            private String linkurl;

            public void setCarid(String carid) {
                this.carid = carid;
            }

            public String getCarid() {
                return carid;
            }

            public void setSeqid(String seqid) {
                this.seqid = seqid;
            }

            public String getSeqid() {
                return seqid;
            }

            public void setFilename(String filename) {
                this.filename = filename;
            }

            public String getFilename() {
                return filename;
            }

            public void setLinkurl(String linkurl) {
                this.linkurl = linkurl;
            }

            public String getLinkurl() {
                return linkurl;
            }
        }

        /**
         * A non-static inner class, so code that builds one directly needs a Data instance
         * (data.new Carinfo()), and the same holds for RecommendlistBean inside it.
         * CarDetailBlockData stores one of these as its trial payload.
         */
        public class Carinfo {
            private String carid;
            private String topcompanyid;
            private String storeid;
            private String storename;
            private String servicetimefrom;
            private String servicetimeto;
            private String logo;
            private String address;
            private String longitude;
            private String latitude;
            private String brandid;
            private String brandnm;
            private String typeid;
            private String typenm;
            /**
             * The only numeric amount in this class, reading 0.0 when absent; price, refprice,
             * stars and holidayratio are Strings that readers must parse themselves.
             */
            private double leaseamt;
            private String seriesid;
            private String seriesnm;
            private String modelid;
            private String modelnm;
            private String profile;
            private String stars;
            private String refprice;
            private String holidayratio;
            private String rentdesc;
            private String price;
            /**
             * Held as a String here, while RecommendlistBean keeps distance as a double.
             */
            private String distance;
            /**
             * Binds the camel-case field to the key salesdesc; betterurl, featureslist, paramlist
             * and priceinfo below work the same way. Renaming such a field keeps parsing working,
             * while editing the annotation string changes which key is read.
             */
            @SerializedName("salesdesc")
            private String salesDesc;
            @SerializedName("betterurl")
            private String betterUrl;
            @SerializedName("featureslist")
            private List<Feature> featuresList;
            @SerializedName("paramlist")
            private List<Param> paramList;
            /**
             * Holds one summary object, not a list, despite the name; noticelist on the next line
             * is likewise a single object.
             */
            private CarDetailsBeen.Data.CommentlistBean commentlist;
            private CarDetailsBeen.Data.NoticelistBean noticelist;
            private List<Schedulelist> schedulelist;
            private List<RecommendlistBean> recommendlist;
            @SerializedName("priceinfo")
            private PriceInfo priceInfo;

            /**
             * Getter only, as are betterUrl, salesDesc, featuresList, distance and paramList, so
             * these values come only from parsing and a Carinfo built in code can't be given them.
             */
            public PriceInfo getPriceInfo() {
                return priceInfo;
            }

            public String getBetterUrl() {
                return betterUrl;
            }

            public String getSalesDesc() {
                return salesDesc;
            }

            public List<Feature> getFeaturesList() {
                return featuresList;
            }

            public String getDistance() {
                return distance;
            }

            public List<Param> getParamList() {
                return paramList;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public List<RecommendlistBean> getRecommendlist() {
                return recommendlist;
            }

            public void setRecommendlist(List<RecommendlistBean> recommendlist) {
                this.recommendlist = recommendlist;
            }

            public String getRentdesc() {
                return rentdesc;
            }

            public void setRentdesc(String rentdesc) {
                this.rentdesc = rentdesc;
            }

            public void setCarid(String carid) {
                this.carid = carid;
            }

            public String getCarid() {
                return carid;
            }

            public void setTopcompanyid(String topcompanyid) {
                this.topcompanyid = topcompanyid;
            }

            public String getTopcompanyid() {
                return topcompanyid;
            }

            public CarDetailsBeen.Data.CommentlistBean getCommentlist() {
                return commentlist;
            }

            public void setCommentlist(CarDetailsBeen.Data.CommentlistBean commentlist) {
                this.commentlist = commentlist;
            }

            public void setStoreid(String storeid) {
                this.storeid = storeid;
            }

            public String getStoreid() {
                return storeid;
            }

            public void setStorename(String storename) {
                this.storename = storename;
            }

            public String getStorename() {
                return storename;
            }

            public void setServicetimefrom(String servicetimefrom) {
                this.servicetimefrom = servicetimefrom;
            }

            public String getServicetimefrom() {
                return servicetimefrom;
            }

            public void setServicetimeto(String servicetimeto) {
                this.servicetimeto = servicetimeto;
            }

            public String getServicetimeto() {
                return servicetimeto;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getLogo() {
                return logo;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getAddress() {
                return address;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            public String getLongitude() {
                return longitude;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public String getLatitude() {
                return latitude;
            }

            public void setBrandid(String brandid) {
                this.brandid = brandid;
            }

            public String getBrandid() {
                return brandid;
            }

            public void setBrandnm(String brandnm) {
                this.brandnm = brandnm;
            }

            public String getBrandnm() {
                return brandnm;
            }

            public void setTypeid(String typeid) {
                this.typeid = typeid;
            }

            public String getTypeid() {
                return typeid;
            }

            public void setTypenm(String typenm) {
                this.typenm = typenm;
            }

            public String getTypenm() {
                return typenm;
            }

            public void setLeaseamt(double leaseamt) {
                this.leaseamt = leaseamt;
            }

            public double getLeaseamt() {
                return leaseamt;
            }

            public void setSeriesid(String seriesid) {
                this.seriesid = seriesid;
            }

            public String getSeriesid() {
                return seriesid;
            }

            public void setSeriesnm(String seriesnm) {
                this.seriesnm = seriesnm;
            }

            public String getSeriesnm() {
                return seriesnm;
            }

            public void setModelid(String modelid) {
                this.modelid = modelid;
            }

            public String getModelid() {
                return modelid;
            }

            public void setModelnm(String modelnm) {
                this.modelnm = modelnm;
            }

            public String getModelnm() {
                return modelnm;
            }

            public void setProfile(String profile) {
                this.profile = profile;
            }

            public String getProfile() {
                return profile;
            }

            public void setStars(String stars) {
                this.stars = stars;
            }

            public String getStars() {
                return stars;
            }

            public void setRefprice(String refprice) {
                this.refprice = refprice;
            }

            public String getRefprice() {
                return refprice;
            }

            public void setHolidayratio(String holidayratio) {
                this.holidayratio = holidayratio;
            }

            public String getHolidayratio() {
                return holidayratio;
            }

            /**
             * Declared among the methods rather than with the other fields; Gson finds fields by
             * name through reflection, so their position has no effect on parsing.
             */
            private List<Materiallist> materiallist;

            public void setMateriallist(List<Materiallist> materiallist) {
                this.materiallist = materiallist;
            }

            public List<Materiallist> getMateriallist() {
                return materiallist;
            }


            public void setSchedulelist(List<Schedulelist> schedulelist) {
                this.schedulelist = schedulelist;
            }

            /**
             * Returns the stored list itself, so edits made through it change this Carinfo.
             */
            public List<Schedulelist> getSchedulelist() {
                return schedulelist;
            }

            public void setNoticelist(CarDetailsBeen.Data.NoticelistBean noticelist) {
                this.noticelist = noticelist;
            }

            public CarDetailsBeen.Data.NoticelistBean getNoticelist() {
                return noticelist;
            }

            /**
             * One entry of a Carinfo's recommendlist. It repeats the store, brand, type, series
             * and model fields of Carinfo but as an unrelated type, so values must be copied field
             * by field.
             */
            public class RecommendlistBean {
                private String rowno;
                private String carid;
                private String storeid;
                private String storename;
                private String brandid;
                private String brandnm;
                private String typeid;
                private String typenm;
                private String seriesid;
                private String seriesnm;
                private String modelid;
                private String modelnm;
                private String price;
                private String rentdayrange;
                private String salesdesc;
                private String stars;
                /**
                 * A double here, so a missing distance reads as 0.0; Carinfo keeps its distance as
                 * a String, so only this type can be compared or sorted by distance without
                 * parsing.
                 */
                private double distance;
                private String linkurl;

                /**
                 * rentdayrange has a getter and no setter, so it gets a value only while parsing.
                 */
                public String getRentdayrange() {
                    return rentdayrange;
                }

                public String getSalesdesc() {
                    return salesdesc;
                }

                public void setSalesdesc(String salesdesc) {
                    this.salesdesc = salesdesc;
                }

                public String getRowno() {
                    return rowno;
                }

                public void setRowno(String rowno) {
                    this.rowno = rowno;
                }

                public String getCarid() {
                    return carid;
                }

                public void setCarid(String carid) {
                    this.carid = carid;
                }

                public String getStoreid() {
                    return storeid;
                }

                public void setStoreid(String storeid) {
                    this.storeid = storeid;
                }

                public String getStorename() {
                    return storename;
                }

                public void setStorename(String storename) {
                    this.storename = storename;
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

                public String getModelid() {
                    return modelid;
                }

                public void setModelid(String modelid) {
                    this.modelid = modelid;
                }

                public String getModelnm() {
                    return modelnm;
                }

                public void setModelnm(String modelnm) {
                    this.modelnm = modelnm;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getStars() {
                    return stars;
                }

                public void setStars(String stars) {
                    this.stars = stars;
                }

                public double getDistance() {
                    return distance;
                }

                public void setDistance(double distance) {
                    this.distance = distance;
                }

                public String getLinkurl() {
                    return linkurl;
                }

                public void setLinkurl(String linkurl) {
                    this.linkurl = linkurl;
                }
            }
        }


        /**
         * Comment summary for a car: overall and per-aspect star ratings as strings, four fixed
         * tag-name slots, one featured comment in topone and a list in top, both of type
         * ToponeBean.
         */
        public static class CommentlistBean {
            private String total;
            private String stars;
            private String carstars;
            private String drivestars;
            private String servicestars;
            private String cleanstars;
            private ToponeBean topone;
            private String tagname1;
            private String tagname2;
            private String tagname3;
            private String tagname4;
            private List<ToponeBean> top;

            /**
             * top, carstars, drivestars, servicestars, cleanstars and tagname1 to tagname4 have
             * getters but no setters, so they are filled only while parsing; only total, stars and
             * topone can also be set in code.
             */
            public List<ToponeBean> getTop() {
                return top;
            }

            public String getTagname1() {
                return tagname1;
            }

            public String getCarstars() {
                return carstars;
            }

            public String getTagname2() {
                return tagname2;
            }

            public String getServicestars() {
                return servicestars;
            }

            public String getTagname3() {
                return tagname3;
            }

            public String getCleanstars() {
                return cleanstars;
            }

            public String getTagname4() {
                return tagname4;
            }

            public String getDrivestars() {
                return drivestars;
            }

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public String getStars() {
                return stars;
            }

            public void setStars(String stars) {
                this.stars = stars;
            }

            public ToponeBean getTopone() {
                return topone;
            }

            public void setTopone(ToponeBean topone) {
                this.topone = topone;
            }

            /**
             * One comment, static so it can be built without a CommentlistBean; its stars value is
             * also a string and must be parsed before any arithmetic.
             */
            public static class ToponeBean {
                private String commentid;
                private String membername;
                private String photo;
                private String content;
                private String createtime;
                private String stars;

                public String getStars() {
                    return stars;
                }

                public void setStars(String stars) {
                    this.stars = stars;
                }

                public String getCommentid() {
                    return commentid;
                }

                public void setCommentid(String commentid) {
                    this.commentid = commentid;
                }

                public String getMembername() {
                    return membername;
                }

                public void setMembername(String membername) {
                    this.membername = membername;
                }

                public String getPhoto() {
                    return photo;
                }

                public void setPhoto(String photo) {
                    this.photo = photo;
                }

                public String getContent() {
                    return content;
                }

                public void setContent(String content) {
                    this.content = content;
                }

                public String getCreatetime() {
                    return createtime;
                }

                public void setCreatetime(String createtime) {
                    this.createtime = createtime;
                }
            }
        }


        /**
         * Notice section holding freebondterms text, a flowurl and a list of titled entries.
         */
        public static class NoticelistBean {
            private String freebondterms;
            private String flowurl;
            private List<DetaillistBean> detaillist;

            public String getFreebondterms() {
                return freebondterms;
            }

            public void setFreebondterms(String freebondterms) {
                this.freebondterms = freebondterms;
            }

            public String getFlowurl() {
                return flowurl;
            }

            public void setFlowurl(String flowurl) {
                this.flowurl = flowurl;
            }

            /**
             * Returns the stored list itself, null when the key is absent.
             */
            public List<DetaillistBean> getDetaillist() {
                return detaillist;
            }

            public void setDetaillist(List<DetaillistBean> detaillist) {
                this.detaillist = detaillist;
            }

            /**
             * Fulfils GuideBean through its two getters, so notice entries can be passed wherever
             * a GuideBean is accepted; with no setters, title and content come only from parsing.
             */
            public static class DetaillistBean implements GuideBean {
                private String title;
                private String content;

                @Override
                public String getTitle() {
                    return title;
                }

                @Override
                public String getContent() {
                    return content;
                }
            }
        }
    }

    /**
     * Title and content pair for one entry of Carinfo's paramlist. It is nested in CarDetailsBeen
     * rather than in Data, so it is referred to as CarDetailsBeen.Param.
     */
    public static class Param {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }

    /**
     * One entry of Carinfo's featureslist; the annotations map featureid, featurename and iconurl
     * onto the camel-case fields, and with no setters the values come only from parsing.
     */
    public static class Feature {
        @SerializedName("featureid")
        private String featureId;
        @SerializedName("featurename")
        private String featureName;
        @SerializedName("iconurl")
        private String iconUrl;

        public String getFeatureId() {
            return featureId;
        }

        public String getFeatureName() {
            return featureName;
        }

        public String getIconUrl() {
            return iconUrl;
        }
    }

    /**
     * One short-term price option. price is a primitive double, so an option whose JSON lacks a
     * price reads as 0.0, while a missing terms value reads as null.
     */
    public static class ShortPrice {
        @SerializedName("price")
        private double price;
        @SerializedName("terms")
        private String terms;

        public double getPrice() {
            return price;
        }

        public String getTerms() {
            return terms;
        }
    }

    public static class PriceInfo {
        /**
         * The JSON key is short, a reserved word in Java, so the field needs another name and this
         * annotation ties it back to the key.
         */
        @SerializedName("short")
        private List<ShortPrice> shortPrices;
        /**
         * Remark text for the short-term list and for long-term pricing; the class holds no
         * long-term price list, only its remarks.
         */
        @SerializedName("shortremarks")
        private String  shortRemarks;
        @SerializedName("longremarks")
        private String longRemarks;

        public List<ShortPrice> getShortPrices() {
            return shortPrices;
        }

        public String getShortRemarks() {
            return shortRemarks;
        }

        public String getLongRemarks() {
            return longRemarks;
        }
    }

}
