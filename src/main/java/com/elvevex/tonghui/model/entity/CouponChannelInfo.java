/*
 * Models a response whose data is a list of channels, each carrying a list of items that can drive
 * navigation through the IntentNavigable interface. DataBean holds one channel's id, name, sort
 * value, total and item list. ItemlistBean holds one item's fields behind plain getters and
 * setters. The IntentNavigable overrides at the end read the same fields as the lowercase
 * accessors, so setting an item through either path changes what both report. No method checks or
 * converts input except getObjectType, which turns the int code into text.
 */
package com.elvevex.tonghui.model.entity;

import com.elvevex.tonghui.model.been.BaseBean;
import com.elvevex.tonghui.model.been.IntentNavigable;

import java.util.List;

/**
 * The type argument makes a List of DataBean the payload carried through BaseBean; the class adds
 * no members of its own.
 */
public class CouponChannelInfo extends BaseBean<List<CouponChannelInfo.DataBean>> {

    /**
     * One channel. Fields stay null (or 0 for total) until set, so callers should null-check
     * itemlist before iterating.
     */
    public static class DataBean {
        private String channelid;
        private String channelname;
        /**
         * Kept as a String, so ordering channels by it compares text unless a caller parses it; as
         * text "10" sorts before "9".
         */
        private String sort;
        /**
         * Nothing ties total to itemlist.size(); the two are set independently.
         */
        private int total;
        private List<ItemlistBean> itemlist;

        public String getChannelid() {
            return channelid;
        }

        public void setChannelid(String channelid) {
            this.channelid = channelid;
        }

        public String getChannelname() {
            return channelname;
        }

        public void setChannelname(String channelname) {
            this.channelname = channelname;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ItemlistBean> getItemlist() {
            return itemlist;
        }

        public void setItemlist(List<ItemlistBean> itemlist) {
            this.itemlist = itemlist;
        }

        /**
         * One entry in a channel. Its channelid is stored apart from the enclosing DataBean's and
         * is never checked against it.
         */
        public static class ItemlistBean implements IntentNavigable {

            private String channelid;
            private String seqid;
            private String itemtitle;
            private String itemsubtitle;
            private String content;
            private String systemid;
            private int objecttype;
            /**
             * Typed Object, so whatever value was stored comes back uncast and callers must check
             * its runtime type.
             */
            private Object objecttypenm;
            private String objectid;
            private String objectdesc;
            private String linkurl;
            private String gototype;
            private String gotourl;
            private String extraparam;
            private String sortby;

            public String getChannelid() {
                return channelid;
            }

            public void setChannelid(String channelid) {
                this.channelid = channelid;
            }

            public String getSeqid() {
                return seqid;
            }

            public void setSeqid(String seqid) {
                this.seqid = seqid;
            }

            public String getItemtitle() {
                return itemtitle;
            }

            public void setItemtitle(String itemtitle) {
                this.itemtitle = itemtitle;
            }

            public String getItemsubtitle() {
                return itemsubtitle;
            }

            public void setItemsubtitle(String itemsubtitle) {
                this.itemsubtitle = itemsubtitle;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getSystemid() {
                return systemid;
            }

            public void setSystemid(String systemid) {
                this.systemid = systemid;
            }

            public int getObjecttype() {
                return objecttype;
            }

            public void setObjecttype(int objecttype) {
                this.objecttype = objecttype;
            }

            public Object getObjecttypenm() {
                return objecttypenm;
            }

            public void setObjecttypenm(Object objecttypenm) {
                this.objecttypenm = objecttypenm;
            }

            public String getObjectid() {
                return objectid;
            }

            public void setObjectid(String objectid) {
                this.objectid = objectid;
            }

            public String getObjectdesc() {
                return objectdesc;
            }

            public void setObjectdesc(String objectdesc) {
                this.objectdesc = objectdesc;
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

            public String getExtraparam() {
                return extraparam;
            }

            public void setExtraparam(String extraparam) {
                this.extraparam = extraparam;
            }

            public String getSortby() {
                return sortby;
            }

            public void setSortby(String sortby) {
                this.sortby = sortby;
            }

            /**
             * Supplies the title to IntentNavigable from itemtitle; itemsubtitle is not used here.
             */
            @Override
            public String getTitle() {
                return  this.itemtitle;
            }

            /**
             * Reads the same field as getSystemid, under the interface's naming; the same pairing
             * holds for getObjectId and getObjectid.
             */
            @Override
            public String getSystemId() {
                return this.systemid;
            }

            @Override
            public String getObjectId() {
                return this.objectid;
            }

            /**
             * Converts the int for the interface's String contract, e.g. objecttype 3 gives "3".
             * An unset field gives "0", so this getter never returns null, unlike the other
             * overrides.
             */
            @Override
            public String getObjectType() {
                return Integer.toString(this.objecttype);
            }

            @Override
            public String getGotoType() {
                return this.gototype;
            }

            /**
             * Returns gotourl as stored; linkurl is a separate field and is not consulted.
             */
            @Override
            public String getGotoUrl() {
                return this.gotourl;
            }

            /**
             * May be null when never set; no default is substituted.
             */
            @Override
            public String getExtraParam() {
                return this.extraparam;
            }
        }
    }
}
