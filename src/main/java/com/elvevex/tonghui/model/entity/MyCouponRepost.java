/*
 * Holds a parsed response whose BaseBean payload is MyCouponRepostData, and that payload's single
 * chaininfo object maps to ChainInfo. Gson fills every field from the JSON key named in its
 * @SerializedName annotation, so Java names can differ from wire names. Callers only read the
 * result through getters, because no setters exist.
 */
package com.elvevex.tonghui.model.entity;

import com.google.gson.annotations.SerializedName;
import com.elvevex.tonghui.model.been.BaseBean;

public class MyCouponRepost extends BaseBean<MyCouponRepost.MyCouponRepostData> {

    public static class MyCouponRepostData {
        /**
         * Null when the response has no chaininfo key, so callers of getChainInfo must check it
         * before reading any coupon details.
         */
        @SerializedName("chaininfo")
        private ChainInfo chainInfo;

        public ChainInfo getChainInfo() {
            return chainInfo;
        }
    }

    /**
     * A flat record of coupon, member and sharing values, each taken verbatim from the JSON;
     * validfrom, validto and chaintime stay strings rather than parsed dates.
     */
    public static class ChainInfo {
        @SerializedName("chainid")
        private String chainId;
        @SerializedName("couponname")
        private String couponName;
        @SerializedName("content")
        private String content;
        @SerializedName("discounttype")
        private String discountType;
        @SerializedName("objecttypenm")
        private String objectTypeName;
        /**
         * An int, so a missing or null key leaves 0 rather than null, unlike the String fields
         * around it.
         */
        @SerializedName("objecttype")
        private int objectType;
        @SerializedName("objectcode")
        private String objectCode;
        @SerializedName("memberid")
        private String memberId;
        @SerializedName("membername")
        private String memberName;
        @SerializedName("phone")
        private String phone;
        @SerializedName("validfrom")
        private String validFrom;
        @SerializedName("validto")
        private String validTo;
        @SerializedName("chaintime")
        private String chainTime;
        @SerializedName("discountdesc")
        private String discountDesc;
        @SerializedName("imageurl")
        private String imageUrl;
        @SerializedName("sharestatusnm")
        private String shareStatusName;
        @SerializedName("sharelink")
        private String shareLink;
        @SerializedName("shareremarks")
        private String shareRemarks;
        @SerializedName("sharetitle")
        private String shareTitle;
        @SerializedName("sharedesc")
        private String shareDesc;
        /**
         * Also an int, so it reads 0 when the key is missing or null.
         */
        @SerializedName("sharestatus")
        private int shareStatus;

        public String getChainId() {
            return chainId;
        }

        public String getChainTime() {
            return chainTime;
        }

        public String getContent() {
            return content;
        }

        public String getCouponName() {
            return couponName;
        }

        public String getDiscountType() {
            return discountType;
        }

        public String getDiscountDesc() {
            return discountDesc;
        }

        public String getValidFrom() {
            return validFrom;
        }

        public String getValidTo() {
            return validTo;
        }

        public int getObjectType() {
            return objectType;
        }

        public String getObjectTypeName() {
            return objectTypeName;
        }

        public String getObjectCode() {
            return objectCode;
        }

        public String getMemberId() {
            return memberId;
        }

        public String getMemberName() {
            return memberName;
        }

        public String getPhone() {
            return phone;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        /**
         * The share fields come straight from the response; nothing here builds or checks the
         * link.
         */
        public String getShareLink() {
            return shareLink;
        }

        public int getShareStatus() {
            return shareStatus;
        }

        public String getShareStatusName() {
            return shareStatusName;
        }

        public String getShareRemarks() {
            return shareRemarks;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public String getShareDesc() {
            return shareDesc;
        }
    }
}
