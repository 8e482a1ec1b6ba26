/*
 * Models a car-type response as parsed by Gson, whose @SerializedName annotations map the server's
 * lowercase keys onto camel-case fields. RuleCarTypeGet passes Data as BaseBean's type argument.
 * Data links to the other nested types: one Notice, lists of Image, Param, Feature, Rule and
 * Recommend, and one Comment that in turn holds a list of Top entries. No class here has setters,
 * so values are written by reflection, as Gson does, and are only read through getters.
 */
package com.elvevex.tonghui.model.entity;

import com.google.gson.annotations.SerializedName;
import com.elvevex.tonghui.model.been.BaseBean;

import java.util.List;

public class RuleCarTypeGet extends BaseBean<RuleCarTypeGet.Data> {

    /**
     * The top-level car type record. A key missing from the JSON leaves a reference field null and
     * rent at 0.0, so list and object getters may return null and callers must check before
     * iterating.
     */
    public static class Data {
        /**
         * The rating stays the raw String sent by the server, unlike rent, so convert it before
         * any numeric comparison.
         */
        public String getStars() {
            return stars;
        }

        @SerializedName("typeid")
        private String typeId;
        @SerializedName("typenm")
        private String typeName;
        @SerializedName("brandid")
        private String brandId;
        @SerializedName("brandnm")
        private String brandName;
        @SerializedName("seriesid")
        private String seriesId;
        @SerializedName("seriesnm")
        private String seriesName;
        /**
         * Plain strings from the "colorlist" array, kept in array order; null when the key is
         * absent.
         */
        @SerializedName("colorlist")
        private List<String> colorList;
        @SerializedName("refprice")
        private String refPrice;
        @SerializedName("salesdesc")
        private String salesDesc;
        @SerializedName("payfirstdesc")
        private String payFirstDesc;
        /**
         * A primitive double, so a missing or JSON-null "rent" leaves 0.0, which cannot be told
         * apart from a real zero. Rule.rent in this file holds the same key as a String instead.
         */
        @SerializedName("rent")
        private double rent;
        /**
         * Despite the field name this holds a single Notice, so the "noticelist" value must be a
         * JSON object; an array there makes Gson fail the whole parse.
         */
        @SerializedName("noticelist")
        private Notice noticeList;
        @SerializedName("imagelist")
        private List<Image> imageList;
        @SerializedName("paramlist")
        private List<Param> paramList;
        @SerializedName("featureslist")
        private List<Feature> featuresList;
        @SerializedName("rulelist")
        private List<Rule> ruleList;
        @SerializedName("rulenote")
        private String ruleNote;
        /**
         * As with noticeList, one Comment object rather than a list, so "commentlist" must be a
         * JSON object.
         */
        @SerializedName("commentlist")
        private Comment commentList;
        @SerializedName("recommendlist")
        private List<Recommend> recommendList;
        @SerializedName("stars")
        private String stars;
        @SerializedName("cartaxflag")
        private String carTaxFlag;

        public String getTypeId() {
            return typeId;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getBrandId() {
            return brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getSeriesId() {
            return seriesId;
        }

        public String getSeriesName() {
            return seriesName;
        }

        public List<String> getColorList() {
            return colorList;
        }

        public String getRefPrice() {
            return refPrice;
        }

        public String getSalesDesc() {
            return salesDesc;
        }

        public String getPayFirstDesc() {
            return payFirstDesc;
        }

        public double getRent() {
            return rent;
        }

        public Notice getNoticeList() {
            return noticeList;
        }

        public List<Image> getImageList() {
            return imageList;
        }

        public List<Param> getParamList() {
            return paramList;
        }

        public List<Feature> getFeaturesList() {
            return featuresList;
        }

        public List<Rule> getRuleList() {
            return ruleList;
        }

        public String getRuleNote() {
            return ruleNote;
        }

        public Comment getCommentList() {
            return commentList;
        }

        public List<Recommend> getRecommendList() {
            return recommendList;
        }

        public String getCarTaxFlag() {
            return carTaxFlag;
        }

        /**
         * The literal comes first, so a null flag yields false instead of throwing. Only the exact
         * string "2" returns true; values such as "02" or " 2" return false.
         */
        public boolean isCarTaxExcluded() {
            return "2".equals(carTaxFlag);
        }
    }

    /**
     * Two URL strings and a list of detail entries; detailList is null when "detaillist" is
     * absent.
     */
    public static class Notice {
        public String getBetterUrl() {
            return betterUrl;
        }

        public String getFlowUrl() {
            return flowUrl;
        }

        public List<NoticeDetail> getDetailList() {
            return detailList;
        }

        @SerializedName("betterurl")
        private String betterUrl;
        @SerializedName("flowurl")
        private String flowUrl;
        @SerializedName("detaillist")
        private List<NoticeDetail> detailList;

        public static class NoticeDetail implements GuideBean {
            @Override
            public String getContent() {
                return content;
            }

            @Override
            public String getTitle() {
                return title;
            }

            private String title;
            private String content;
        }
    }

    /**
     * The list keeps the order of the JSON array. seqId is only returned and never used to reorder
     * entries, and as a String it would sort as text, with "10" before "9".
     */
    public static class Image {
        public String getSeqId() {
            return seqId;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        @SerializedName("seqid")
        private String seqId;
        @SerializedName("linkurl")
        private String linkUrl;
    }

    public static class Param {
        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        private String title;
        private String content;
    }

    public static class Feature {
        public String getFeatureId() {
            return featureId;
        }

        public String getFeatureName() {
            return featureName;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        @SerializedName("featureid")
        private String featureId;
        @SerializedName("featurename")
        private String featureName;
        @SerializedName("iconurl")
        private String iconUrl;
    }

    /**
     * One rule in the car type's rule list. Amounts, ratios, periods and dates are kept as the
     * strings the server sends, so no arithmetic or date parsing happens here.
     */
    public static class Rule {
        public String getRowNo() {
            return rowNo;
        }

        public String getRuleId() {
            return ruleId;
        }

        public String getRuleName() {
            return ruleName;
        }

        public String getRuleDesc() {
            return ruleDesc;
        }

        public int getRuleType() {
            return ruleType;
        }

        public String getRuleTypeName() {
            return ruleTypeName;
        }

        public String getRuleLink() {
            return ruleLink;
        }

        public List<String> getTags() {
            return tags;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public String getPayRatio() {
            return payRatio;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public String getMargin() {
            return margin;
        }

        public String getPeriods() {
            return periods;
        }

        public String getRent() {
            return rent;
        }

        public String getRentShort() {
            return rentShort;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        @SerializedName("rowno")
        private String rowNo;
        @SerializedName("ruleid")
        private String ruleId;
        @SerializedName("rulenm")
        private String ruleName;
        @SerializedName("ruledesc")
        private String ruleDesc;
        /**
         * The only numeric field in Rule. Gson reads "ruletype" as an int, so a missing key gives
         * 0 and a non-numeric value fails the parse. RuleSearch.Rule reads the same key as a
         * String.
         */
        @SerializedName("ruletype")
        private int ruleType;
        @SerializedName("ruletypenm")
        private String ruleTypeName;
        @SerializedName("rulelink")
        private String ruleLink;
        /**
         * Strings in JSON array order; null, not empty, when "tags" is missing.
         */
        @SerializedName("tags")
        private List<String> tags;
        @SerializedName("totalamount")
        private String totalAmount;
        @SerializedName("payratio")
        private String payRatio;
        @SerializedName("payamount")
        private String payAmount;
        @SerializedName("margin")
        private String margin;
        @SerializedName("periods")
        private String periods;
        @SerializedName("rent")
        private String rent;
        @SerializedName("rentshort")
        private String rentShort;
        @SerializedName("startdate")
        private String startDate;
        @SerializedName("enddate")
        private String endDate;
    }

    /**
     * The rating summary holds four fixed name/stars pairs rather than a list, so each pair must
     * be read together, e.g. getTag2Name with getTag2Stars. A fifth tag would need new fields.
     */
    public static class Comment {
        public String getTotal() {
            return total;
        }

        public String getStars() {
            return stars;
        }

        public String getTag1Name() {
            return tag1Name;
        }

        public String getTag1Stars() {
            return tag1Stars;
        }

        public String getTag2Name() {
            return tag2Name;
        }

        public String getTag2Stars() {
            return tag2Stars;
        }

        public String getTag3Name() {
            return tag3Name;
        }

        public String getTag3Stars() {
            return tag3Stars;
        }

        public String getTag4Name() {
            return tag4Name;
        }

        public String getTag4Stars() {
            return tag4Stars;
        }

        public List<Top> getTop() {
            return top;
        }

        @SerializedName("total")
        private String total;
        @SerializedName("stars")
        private String stars;
        @SerializedName("tag1name")
        private String tag1Name;
        @SerializedName("tag1stars")
        private String tag1Stars;
        @SerializedName("tag2name")
        private String tag2Name;
        @SerializedName("tag2stars")
        private String tag2Stars;
        @SerializedName("tag3name")
        private String tag3Name;
        @SerializedName("tag3stars")
        private String tag3Stars;
        @SerializedName("tag4name")
        private String tag4Name;
        @SerializedName("tag4stars")
        private String tag4Stars;
        /**
         * Comment entries from the "top" array, in server order; null when the key is absent.
         */
        @SerializedName("top")
        private List<Top> top;

        /**
         * One comment entry. Every value, including stars and createTime, stays an unparsed
         * String.
         */
        public static class Top {
            public String getCommentId() {
                return commentId;
            }

            public String getMemberName() {
                return memberName;
            }

            public String getPhoto() {
                return photo;
            }

            public String getContent() {
                return content;
            }

            public String getStars() {
                return stars;
            }

            public String getCreateTime() {
                return createTime;
            }

            @SerializedName("commentid")
            private String commentId;
            @SerializedName("membername")
            private String memberName;
            @SerializedName("photo")
            private String photo;
            @SerializedName("content")
            private String content;
            @SerializedName("stars")
            private String stars;
            @SerializedName("createtime")
            private String createTime;
        }
    }

    /**
     * Another car type listed beside this one. It repeats Data's identity and pricing keys and
     * adds rowNo and imageUrl, but has no rule, notice, image or comment lists.
     */
    public static class Recommend {
        public String getRowNo() {
            return rowNo;
        }

        @SerializedName("rowno")
        private String rowNo;
        @SerializedName("typeid")
        private String typeId;
        @SerializedName("typenm")
        private String typeName;
        @SerializedName("brandid")
        private String brandId;
        @SerializedName("brandnm")
        private String brandName;
        @SerializedName("seriesid")
        private String seriesId;
        @SerializedName("seriesnm")
        private String seriesName;
        @SerializedName("imageurl")
        private String imageUrl;
        @SerializedName("colorlist")
        private List<String> colorList;
        @SerializedName("refprice")
        private String refPrice;
        @SerializedName("salesdesc")
        private String salesDesc;
        @SerializedName("payfirstdesc")
        private String payFirstDesc;
        /**
         * A primitive double like Data.rent, so an absent key reads as 0.0.
         */
        @SerializedName("rent")
        private double rent;
        @SerializedName("stars")
        private String stars;

        public String getTypeId() {
            return typeId;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getBrandId() {
            return brandId;
        }

        public String getBrandName() {
            return brandName;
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

        public List<String> getColorList() {
            return colorList;
        }

        public String getRefPrice() {
            return refPrice;
        }

        public String getSalesDesc() {
            return salesDesc;
        }

        public String getPayFirstDesc() {
            return payFirstDesc;
        }

        public double getRent() {
            return rent;
        }

        public String getStars() {
            return stars;
        }
    }
}
