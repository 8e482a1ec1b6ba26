/*
 * Gson model of the mall home page response; BaseBean's type argument is MallHomePageGetData,
 * which holds the page's Block sections, a cart total and the user's garage cars. Each Block has a
 * type code, a title, a target object, link and goto fields, and its own list of BlockItem
 * entries, so display code walks data, then blockList, then each block's itemList. Every field is
 * filled from a lowercase JSON key through @SerializedName and read through a getter; the file
 * declares no setters.
 */
package com.elvevex.tonghui.model.entity;

import com.google.gson.annotations.SerializedName;
import com.elvevex.tonghui.model.been.BaseBean;

import java.util.List;

public class MallHomePageGet extends BaseBean<MallHomePageGet.MallHomePageGetData> {
    public static class MallHomePageGetData {
        /**
         * Gson leaves a field null when its key is missing from the JSON, and none of these fields
         * has an initializer, so this list is null rather than empty in that case.
         */
        @SerializedName("blocklist")
        private List<Block> blockList;

        /**
         * The cart total is kept as a String, so any arithmetic needs an explicit parse, and
         * Integer.parseInt throws NumberFormatException on null or non-numeric text.
         */
        @SerializedName("mycarttotal")
        private String myCartTotal;

        /**
         * Filled from the key mycar; it uses the short MyCar shape, not MyCarList.MyCarIntro.
         */
        @SerializedName("mycar")
        private List<MyCar> myCar;

        /**
         * 我的车库
         */
        public List<MyCar> getMyCar() {
            return myCar;
        }

        /**
         * 购物车商品数量
         */
        public String getMyCartTotal() {
            return myCartTotal;
        }

        /**
         * 商城区块列表
         */
        public List<Block> getBlockList() {
            return blockList;
        }
    }

    /**
     * One home page section; its link, goto and object fields sit at section level, while itemList
     * holds the entries shown inside it.
     */
    public static class Block {
        /**
         * blockType is a String, so compare with equals and the literal first:
         * BLOCK_TYPE_SHOP_LIST.equals(block.getBlockType()) is true only for "7", and a null
         * blockType gives false instead of an exception.
         */
        public static final String BLOCK_TYPE_SHOP_LIST = "7";

        @SerializedName("blocktype")
        private String blockType;

        @SerializedName("title")
        private String title;

        @SerializedName("objectid")
        private String objectId;

        @SerializedName("objecttype")
        private String objectType;

        @SerializedName("linkurl")
        private String linkUrl;

        /**
         * gotoType and gotoUrl are passed through as raw strings; nothing in this class reads or
         * checks them.
         */
        @SerializedName("gototype")
        private String gotoType;

        @SerializedName("gotourl")
        private String gotoUrl;

        /**
         * Entries of this section; null when the JSON has no itemlist key.
         */
        @SerializedName("itemlist")
        private List<BlockItem> itemList;

        /**
         * 区块类型
         */
        public String getBlockType() {
            return blockType;
        }

        /**
         * 标题
         */
        public String getTitle() {
            return title;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getGotoType() {
            return gotoType;
        }

        public String getGotoUrl() {
            return gotoUrl;
        }

        /**
         * 对象类型
         */
        public String getObjectType() {
            return objectType;
        }

        /**
         * 对象编号
         */
        public String getObjectId() {
            return objectId;
        }

        /**
         * 区块数据
         */
        public List<BlockItem> getItemList() {
            return itemList;
        }
    }

    /**
     * One entry inside a Block, reached through getItemList; like Block it pairs a link with a
     * goto type and url and an object type and id, all raw strings from the JSON.
     */
    public static class BlockItem {
        /**
         * seqid is kept as a String and is not checked for uniqueness within a block.
         */
        @SerializedName("seqid")
        private String seqId;

        @SerializedName("title")
        private String title;

        @SerializedName("subtitle")
        private String subTitle;

        @SerializedName("content")
        private String content;

        @SerializedName("linkurl")
        private String linkUrl;

        @SerializedName("gototype")
        private String gotoType;

        @SerializedName("gotourl")
        private String gotoUrl;

        @SerializedName("objecttype")
        private String objectType;

        @SerializedName("objectid")
        private String objectId;

        /**
         * 图片链接seqid
         */
        public String getSeqId() {
            return seqId;
        }

        /**
         * 标题
         */
        public String getTitle() {
            return title;
        }

        /**
         * 副标题
         */
        public String getSubTitle() {
            return subTitle;
        }

        /**
         *  内容
         */
        public String getContent() {
            return content;
        }

        /**
         * 图片链接
         */
        public String getLinkUrl() {
            return linkUrl;
        }

        /**
         * 图片跳转类型
         */
        public String getGotoType() {
            return gotoType;
        }

        /**
         * 图片跳转地址
         */
        public String getGotoUrl() {
            return gotoUrl;
        }

        /**
         * 图片对象类型
         */
        public String getObjectType() {
            return objectType;
        }

        /**
         * 图片对象编号
         */
        public String getObjectId() {
            return objectId;
        }
    }

    /**
     * Garage entry embedded in the home page payload; compared with MyCarList.MyCarIntro, its
     * brand image key is logo rather than brandlogo, and it has no status or default flag.
     */
    public static class MyCar {
        /**
         * The id is a String here, while MyCarAdd parses the same carseqid key as an int, so
         * matching ids across the two needs a conversion first.
         */
        @SerializedName("carseqid")
        private String carSeqId;

        @SerializedName("plateno")
        private String plateNo;

        @SerializedName("brandid")
        private String brandId;

        @SerializedName("brandnm")
        private String brandName;

        @SerializedName("logo")
        private String logo;

        @SerializedName("typeid")
        private String typeId;

        @SerializedName("typenm")
        private String typeName;

        @SerializedName("seriesid")
        private String seriesId;

        @SerializedName("seriesnm")
        private String seriesName;

        @SerializedName("imageurl")
        private String imageUrl;

        @SerializedName("color")
        private String color;

        /**
         * 车库编号
         */
        public String getCarSeqId() {
            return carSeqId;
        }

        /**
         * 车牌号码
         */
        public String getPlateNo() {
            return plateNo;
        }

        /**
         * 车品牌编号
         */
        public String getBrandId() {
            return brandId;
        }

        /**
         * 车品牌名称
         */
        public String getBrandName() {
            return brandName;
        }

        /**
         * 车品牌logo
         */
        public String getLogo() {
            return logo;
        }

        /**
         * 车型编号
         */
        public String getTypeId() {
            return typeId;
        }

        /**
         * 车型名称
         */
        public String getTypeName() {
            return typeName;
        }

        /**
         * 车系编号
         */
        public String getSeriesId() {
            return seriesId;
        }

        /**
         * 车系名称
         */
        public String getSeriesName() {
            return seriesName;
        }

        /**
         * 车图片
         */
        public String getImageUrl() {
            return imageUrl;
        }

        /**
         * 车颜色
         */
        public String getColor() {
            return color;
        }
    }
}
