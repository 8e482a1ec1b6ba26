/*
 * Models the home pop-up response: BaseBean is typed with a list of DataBean pop-ups, each with
 * scheduling fields and its own list of HomePopItem entries. Every pop-up field, including the
 * validity bounds and sort, is a string read only through getters; nothing here checks whether a
 * pop-up is inside its validity window or orders the list by sort. HomePopItem implements
 * IntentNavigable, so its entries can go through the same navigation path as the home page items.
 */
package com.elvevex.tonghui.model.entity;

import com.google.gson.annotations.SerializedName;
import com.elvevex.tonghui.model.been.BaseBean;
import com.elvevex.tonghui.model.been.IntentNavigable;

import java.util.List;

public class HomePopGet extends BaseBean<List<HomePopGet.DataBean>> {

    /**
     * No setters are declared; the getters only expose whatever values were filled in, and any
     * field left unfilled reads as null.
     */
    public static class DataBean {

        @SerializedName("popid")
        private String popId;

        @SerializedName("popname")
        private String popName;

        @SerializedName("poptype")
        private String popType;

        /**
         * The Java field name differs from the JSON key: popfreqtype fills popFrequenceType.
         */
        @SerializedName("popfreqtype")
        private String popFrequenceType;

        @SerializedName("poprange")
        private String popRange;

        /**
         * validFrom and validTo are raw strings with no parsing or range check here, so any
         * filtering by date is up to the caller.
         */
        @SerializedName("validfrom")
        private String validFrom;

        @SerializedName("validto")
        private String validTo;

        /**
         * Text, not a number: sorting on it as a string puts "10" before "9", so numeric ordering
         * needs parsing first.
         */
        @SerializedName("sort")
        private String sort;

        @SerializedName("popdockflag")
        private String popDockFlag;

        @SerializedName("popdockicon")
        private String popDockIcon;

        @SerializedName("itemlist")
        private List<HomePopItem> itemList;


        public String getPopDockFlag() {
            return popDockFlag;
        }

        public String getPopDockIcon() {
            return popDockIcon;
        }

        public String getPopFrequenceType() {
            return popFrequenceType;
        }

        public String getPopId() {
            return popId;
        }

        public String getPopName() {
            return popName;
        }

        public String getPopRange() {
            return popRange;
        }

        public String getPopType() {
            return popType;
        }

        public String getSort() {
            return sort;
        }

        public String getValidFrom() {
            return validFrom;
        }

        public String getValidTo() {
            return validTo;
        }

        public List<HomePopItem> getItemList() {
            return itemList;
        }

    }

    /**
     * Navigation reads the item through IntentNavigable; itemSubTitle, content, objectTypeName and
     * sortBy are reachable only through their own getters.
     */
    public static class HomePopItem implements IntentNavigable {

        @SerializedName("popid")
        private String popId;

        @SerializedName("seqid")
        private String seqId;

        @SerializedName("itemtitle")
        private String itemTitle;

        @SerializedName("itemsubtitle")
        private String itemSubTitle;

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

        @SerializedName("extraparam")
        private String extraParam;

        @SerializedName("objectdesc")
        private String objectDesc;

        @SerializedName("systemid")
        private String systemId;

        @SerializedName("objecttypenm")
        private String objectTypeName;

        @SerializedName("sortby")
        private String sortBy;

        public String getContent() {
            return content;
        }

        @Override
        public String getExtraParam() {
            return extraParam;
        }

        @Override
        public String getGotoType() {
            return gotoType;
        }

        @Override
        public String getGotoUrl() {
            return gotoUrl;
        }

        public String getItemSubTitle() {
            return itemSubTitle;
        }

        public String getItemTitle() {
            return itemTitle;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getObjectDesc() {
            return objectDesc;
        }

        @Override
        public String getObjectId() {
            return objectId;
        }

        @Override
        public String getObjectType() {
            return objectType;
        }

        public String getObjectTypeName() {
            return objectTypeName;
        }

        public String getPopId() {
            return popId;
        }

        public String getSeqId() {
            return seqId;
        }

        public String getSortBy() {
            return sortBy;
        }

        @Override
        public String getSystemId() {
            return systemId;
        }

        /**
         * Maps the interface title onto itemTitle, since this class has no separate title field.
         */
        @Override
        public String getTitle() {
            return itemTitle;
        }

    }

}
