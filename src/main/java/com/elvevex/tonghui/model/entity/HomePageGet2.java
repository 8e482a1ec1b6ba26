/*
 * Describes the home page feed: HomePageGet2Data carries the block list, each HomePageBlock has a
 * type string, navigation fields and optional channel and item lists, and items can also sit under
 * a HomePageBlockChannel. Gson maps the lowercase JSON keys onto these fields through
 * SerializedName. HomePageBlockType lists numeric type codes, and getAllTypes turns the supported
 * subset into strings that HomePageBlockHelper compares with each block's blockType. Blocks,
 * channels and items all implement IntentNavigable, so a single navigation path can take any of
 * them.
 */
package com.elvevex.tonghui.model.entity;

import com.google.gson.annotations.SerializedName;
import com.elvevex.tonghui.model.been.BaseBean;
import com.elvevex.tonghui.model.been.IntentNavigable;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class HomePageGet2 extends BaseBean<HomePageGet2.HomePageGet2Data> {

    public static class HomePageGet2Data {

        /**
         * Null when the key is absent; HomePageBlockHelper.getSupportedBlocks accepts null and
         * returns null in that case.
         */
        @SerializedName("blocklist")
        private List<HomePageBlock> blockList;

        public List<HomePageBlock> getBlockList() {
            return blockList;
        }

        public void setBlockList(List<HomePageBlock> blockList) {
            this.blockList = blockList;
        }
    }

    /**
     * A block may carry both channelList and itemList; nothing here says which one a given
     * blockType fills, so either can be null.
     */
    public static class HomePageBlock implements IntentNavigable{

        @SerializedName("blockid")
        private String blockId;

        /**
         * Must equal the decimal form of a HomePageBlockType code exactly, e.g. "12" for
         * BLOCK_TYPE_NEWS, since matching uses String.equals with no trimming or parsing; "012" or
         * " 12" would not match.
         */
        @SerializedName("blocktype")
        private String blockType;

        @SerializedName("title")
        private String title;

        @SerializedName("linkurl")
        private String linkUrl;

        @SerializedName("gototype")
        private String gotoType;

        @SerializedName("gotourl")
        private String gotoUrl;

        @SerializedName("systemid")
        private String systemId;

        @SerializedName("objecttype")
        private String objectType;

        @SerializedName("objectid")
        private String objectId;

        @SerializedName("sortby")
        private String sortBy;

        @SerializedName("channellist")
        private List<HomePageBlockChannel> channelList;

        @SerializedName("itemlist")
        private List<HomePageBlockItem> itemList;

        /**
         * Has no SerializedName and is typed Object with no fixed shape, so whoever reads it
         * through getClientProps must know its type and cast.
         */
        private Object clientProps;

        public String getBlockId() {
            return blockId;
        }

        public String getBlockType() {
            return blockType;
        }

        @Override
        public String getTitle() {
            return title;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        @Override
        public String getGotoType() {
            return gotoType;
        }

        @Override
        public String getGotoUrl() {
            return gotoUrl;
        }

        @Override
        public String getSystemId() {
            return systemId;
        }

        @Override
        public String getObjectType() {
            return objectType;
        }

        @Override
        public String getObjectId() {
            return objectId;
        }

        public String getSortBy() {
            return sortBy;
        }

        public List<HomePageBlockChannel> getChannelList() {
            return channelList;
        }

        public List<HomePageBlockItem> getItemList() {
            return itemList;
        }

        public void setBlockId(String blockId) {
            this.blockId = blockId;
        }

        public void setBlockType(String blockType) {
            this.blockType = blockType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public void setGotoType(String gotoType) {
            this.gotoType = gotoType;
        }

        public void setGotoUrl(String gotoUrl) {
            this.gotoUrl = gotoUrl;
        }

        public void setSystemId(String systemId) {
            this.systemId = systemId;
        }

        public void setObjectType(String objectType) {
            this.objectType = objectType;
        }

        public void setObjectId(String objectId) {
            this.objectId = objectId;
        }

        public void setSortBy(String sortBy) {
            this.sortBy = sortBy;
        }

        public void setChannelList(List<HomePageBlockChannel> channelList) {
            this.channelList = channelList;
        }

        public void setItemList(List<HomePageBlockItem> itemList) {
            this.itemList = itemList;
        }

        public Object getClientProps() {
            return clientProps;
        }

        public void setClientProps(Object clientProps) {
            this.clientProps = clientProps;
        }

        /**
         * Blocks never supply an extra parameter; navigation code gets null here even though items
         * carry their own.
         */
        @Override
        public String getExtraParam() {
            return null;
        }

    }

    /**
     * Numeric block-type codes. Codes 0, 7 and 8 (UNKNOWN, SHOP, GOODS) are declared but left out
     * of getAllTypes, so HomePageBlockHelper.getSupportedBlocks removes blocks of those types.
     */
    public final static class HomePageBlockType {

        public static final int BLOCK_TYPE_AD = 99;
        public static final int BLOCK_TYPE_BUY_CAR_BRAND = 17;//选车卡片
        public static final int BLOCK_TYPE_BANNER = 1;
        public static final int BLOCK_TYPE_FUNC = 2;
        public static final int BLOCK_TYPE_TRIAL = 4;
        public static final int BLOCK_TYPE_FINANCE = 5;
        public static final int BLOCK_TYPE_MALL = 6;
        public static final int BLOCK_TYPE_SHOP = 7;
        public static final int BLOCK_TYPE_GOODS = 8;
        public static final int BLOCK_TYPE_CHANNEL = 9;
        public static final int BLOCK_TYPE_RECOMMEND = 10;
        public static final int BLOCK_TYPE_INQUIRY = 11;
        public static final int BLOCK_TYPE_NEWS = 12;
        public static final int BLOCK_TYPE_TRIP = 3;
        public static final int BLOCK_TYPE_FRIEND_RECOMMEND = 16;
        public static final int BLOCK_TYPE_SUBSCRIBE = 19;//车辆预约
        public static final int BLOCK_TYPE_UNKNOWN = 0;
        public static final int BLOCK_TYPE_NEW_ARRIVE = 20;//新车首发
        public static final int BLOCK_TYPE_HIGH_QUALITY_LIFE = 18;//精致生活


        /**
         * Package-private. Returns a fixed-size list from Arrays.asList holding 16 codes as
         * strings, so callers can search it but not add or remove entries. A new type constant is
         * only kept by the filtering once it is added to this list too.
         */
        static List<String> getAllTypes() {
            return Arrays.asList(Integer.toString(BLOCK_TYPE_BANNER), Integer.toString(BLOCK_TYPE_FUNC), Integer.toString(BLOCK_TYPE_TRIAL),
                    Integer.toString(BLOCK_TYPE_AD), Integer.toString(BLOCK_TYPE_CHANNEL),
                    Integer.toString(BLOCK_TYPE_SUBSCRIBE),
                    Integer.toString(BLOCK_TYPE_RECOMMEND), Integer.toString(BLOCK_TYPE_TRIP), Integer.toString(BLOCK_TYPE_INQUIRY),
                    Integer.toString(BLOCK_TYPE_FINANCE), Integer.toString(BLOCK_TYPE_MALL), Integer.toString(BLOCK_TYPE_NEWS),
                    Integer.toString(BLOCK_TYPE_FRIEND_RECOMMEND),
                    Integer.toString(BLOCK_TYPE_BUY_CAR_BRAND),
                    Integer.toString(BLOCK_TYPE_NEW_ARRIVE),
                    Integer.toString(BLOCK_TYPE_HIGH_QUALITY_LIFE));
        }
    }

    /**
     * Only channelName, channelId, gotoUrl and itemList come from JSON. For navigation it always
     * reports gotoType "1" and null for title, system id, object type, object id and extra param,
     * so a handler keyed on those fields sees only the URL.
     */
    public static class HomePageBlockChannel implements IntentNavigable {

        @SerializedName("channelname")
        private String channelName;

        @SerializedName("channelid")
        private String channelId;

        @SerializedName("gotourl")
        private String gotoUrl;

        @SerializedName("itemlist")
        private List<HomePageBlockItem> itemList;

        public String getChannelId() {
            return channelId;
        }

        public String getChannelName() {
            return channelName;
        }

        public List<HomePageBlockItem> getItemList() {
            return itemList;
        }

        @Override
        public String getGotoType() {
            return "1";
        }

        @Override
        public String getGotoUrl() {
            return gotoUrl;
        }

        @Override
        public String getSystemId() {
            return null;
        }

        @Override
        public String getObjectType() {
            return null;
        }

        @Override
        public String getObjectId() {
            return null;
        }

        @Override
        public String getExtraParam() {
            return null;
        }

        @Override
        public String getTitle() {
            return null;
        }

    }

    /**
     * Unlike a block, an item supplies its own extraParam and adds subtitle, content, colspan, an
     * object description and a string map of object properties.
     */
    public static class HomePageBlockItem implements IntentNavigable{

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

        /**
         * Kept as text; layout code using it as a span count has to parse it and handle null or
         * non-numeric values.
         */
        @SerializedName("colspan")
        private String colSpan;

        @SerializedName("extraparam")
        private String extraParam;

        @SerializedName("systemid")
        private String systemId;

        @SerializedName("objecttype")
        private String objectType;

        @SerializedName("objectid")
        private String objectId;

        @SerializedName("objectdesc")
        private String objectDesc;

        /**
         * Null when the key is absent, so lookups need a null check on the map first.
         */
        @SerializedName("objectprops")
        private Map<String, String> objectProps;

        public String getSeqId() {
            return seqId;
        }

        @Override
        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getContent() {
            return content;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        @Override
        public String getGotoType() {
            return gotoType;
        }

        @Override
        public String getGotoUrl() {
            return gotoUrl;
        }

        public String getColSpan() {
            return colSpan;
        }

        @Override
        public String getExtraParam() {
            return extraParam;
        }

        @Override
        public String getSystemId() {
            return systemId;
        }

        @Override
        public String getObjectType() {
            return objectType;
        }

        @Override
        public String getObjectId() {
            return objectId;
        }

        public String getObjectDesc() {
            return objectDesc;
        }

        public Map<String, String> getObjectProps() {
            return objectProps;
        }


    }

}
