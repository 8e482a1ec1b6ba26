/*
 * Gson model of one VIP membership card. BaseBean's payload, MemberVipCardData, holds the goods
 * ids and name, type, value, level, validity period, price, discount ratio, image, description,
 * gift flag and status, plus a VipIntro block. VipIntro has a title and a list of VipIntroSub
 * entries, each with a subtitle, text and icon url, so display code walks data, then vipIntro,
 * then intro. Numbers are declared int or double, so a missing numeric key reads as 0 or 0.0.
 */
package com.elvevex.tonghui.model.entity;

import com.google.gson.annotations.SerializedName;
import com.elvevex.tonghui.model.been.BaseBean;

import java.util.List;

public class MemberVipCard extends BaseBean<MemberVipCard.MemberVipCardData>{
    public static class MemberVipCardData{
        @SerializedName("goodsid")
        private String goodsId;

        @SerializedName("goodsno")
        private String goodsNo;

        @SerializedName("goodsnm")
        private String goodsName;

        /**
         * goodstype is an int code; goodsTypeName from goodstypenm carries its display text.
         */
        @SerializedName("goodstype")
        private int goodsType;

        @SerializedName("goodstypenm")
        private String goodsTypeName;

        /**
         * Stored as a double, so a value like 0.1 is kept as the nearest binary double and shows
         * extra digits if printed raw; format it before display.
         */
        @SerializedName("goodsvalue")
        private double goodsValue;

        @SerializedName("viplevel")
        private int vipLevel;

        @SerializedName("viplevelnm")
        private String vipLevelName;

        /**
         * period, periodType and periodTypeName are three separate keys; nothing in this class
         * combines them into a date or duration.
         */
        @SerializedName("period")
        private int period;

        @SerializedName("periodtype")
        private int periodType;

        @SerializedName("periodtypenm")
        private String periodTypeName;

        /**
         * price and priceRatio are doubles, unlike the String price and priceratio in
         * MemberListInfo.DataBean under the same keys.
         */
        @SerializedName("price")
        private double price;

        @SerializedName("priceratio")
        private double priceRatio;

        @SerializedName("imageurl")
        private String imageUrl;

        @SerializedName("description")
        private String description;

        /**
         * hasgift is an int, so a missing key reads as 0.
         */
        @SerializedName("hasgift")
        private int hasGift;

        @SerializedName("status")
        private int status;

        /**
         * Nested object under vipintro; it is null when the key is absent, so
         * getVipIntro().getIntro() needs a null check at both levels.
         */
        @SerializedName("vipintro")
        private VipIntro vipIntro;

        /**
         * 商品SPU编号
         */
        public String getGoodsId() {
            return goodsId;
        }

        /**
         * 商品编号
         */
        public String getGoodsNo() {
            return goodsNo;
        }

        /**
         * 商品名称
         */
        public String getGoodsName() {
            return goodsName;
        }

        /**
         * 商品类型
         */
        public int getGoodsType() {
            return goodsType;
        }

        /**
         * 商品类型名称
         */
        public String getGoodsTypeName() {
            return goodsTypeName;
        }

        /**
         * 服务卡次数价格
         */
        public double getGoodsValue() {
            return goodsValue;
        }

        /**
         * 会员等级
         */
        public int getVipLevel() {
            return vipLevel;
        }

        /**
         * 会员等级名称
         */
        public String getVipLevelName() {
            return vipLevelName;
        }

        /**
         * 有效期
         */
        public int getPeriod() {
            return period;
        }

        /**
         * 有效期类型
         */
        public int getPeriodType() {
            return periodType;
        }

        /**
         * 有效期类型名称
         */
        public String getPeriodTypeName() {
            return periodTypeName;
        }

        /**
         * 商品价格
         */
        public double getPrice() {
            return price;
        }

        /**
         * 商品折扣率
         */
        public double getPriceRatio() {
            return priceRatio;
        }

        /**
         * 商品图片
         */
        public String getImageUrl() {
            return imageUrl;
        }

        /**
         * 商品描述
         */
        public String getDescription() {
            return description;
        }

        /**
         * 是否赠送礼品
         */
        public int getHasGift() {
            return hasGift;
        }

        /**
         * 商品状态
         */
        public int getStatus() {
            return status;
        }

        public VipIntro getVipIntro() {
            return vipIntro;
        }
    }

    /**
     * Introduction block of a card; its intro list is null when the JSON omits intro.
     */
    public static class VipIntro{
        @SerializedName("title")
        private String title;

        @SerializedName("intro")
        private List<VipIntroSub> intro;

        public String getTitle() {
            return title;
        }

        public List<VipIntroSub> getIntro() {
            return intro;
        }
    }

    /**
     * One introduction entry; it is the only class in this file with setters, so entries can be
     * filled by hand as well as by Gson.
     */
    public static class VipIntroSub {
        @SerializedName("subtitle")
        private String subTitle;

        @SerializedName("subintro")
        private String subIntro;

        @SerializedName("iconurl")
        private String iconUrl;

        /**
         * 介绍小标题
         */
        public String getSubTitle() {
            return subTitle;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }

        /**
         * 介绍内容
         */
        public String getSubIntro() {
            return subIntro;
        }

        public void setSubIntro(String subIntro) {
            this.subIntro = subIntro;
        }

        /**
         * 小标签图标
         */
        public String getIconUrl() {
            return iconUrl;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }
    }
}
