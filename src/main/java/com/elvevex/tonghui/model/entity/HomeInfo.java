/*
 * Models the earlier home page reply as a list of blocks, each with a type, a title and its items.
 * An item carries display text, an image address and a jump target: gototype chooses between
 * opening the web address in gotourl and opening the screen matched by systemid. Items that stand
 * for a recommended model also carry objecttype, objectid and objectprops, which hold the brand,
 * series, type, price text and rating. All fields have getters only, so nothing here changes a
 * value after it is built.
 */
package com.elvevex.tonghui.model.entity;

import java.util.List;

/**
 * 旧版首页数据：按版块（blocktype）分组的条目
 */
public class HomeInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * No default list is given, so callers must handle null before iterating the blocks.
         */
        private List<BlocklistBean> blocklist;

        public List<BlocklistBean> getBlocklist() {
            return blocklist;
        }

        public static class BlocklistBean {

            /**
             * 版块类型，如 "1" 为轮播
             */
            private String blocktype;

            private String title;

            /**
             * These items are read according to blocktype; a block whose blocktype is "1" shows
             * them as carousel slides.
             */
            private List<ItemlistBean> itemlist;

            public String getBlocktype() {
                return blocktype;
            }

            public String getTitle() {
                return title;
            }

            public List<ItemlistBean> getItemlist() {
                return itemlist;
            }

            public static class ItemlistBean {

                private String title;

                private String subtitle;

                private String content;

                /**
                 * 图片地址
                 */
                private String linkurl;

                /**
                 * 跳转类型：1 打开网页 gotourl，2 打开 systemid 对应的功能页面
                 */
                private String gototype;

                /**
                 * Read when gototype is "1"; when it is "2", the target comes from systemid
                 * instead.
                 */
                private String gotourl;

                /**
                 * Kept as an int while gototype is a String, so the two are compared in different
                 * ways; an unset systemid reads 0.
                 */
                private int systemid;

                private String objecttype;

                private String objectid;

                /**
                 * 推荐车型的附加信息
                 */
                private ObjectpropsBean objectprops;

                public String getTitle() {
                    return title;
                }

                public String getSubtitle() {
                    return subtitle;
                }

                public String getContent() {
                    return content;
                }

                public String getLinkurl() {
                    return linkurl;
                }

                public String getGototype() {
                    return gototype;
                }

                public String getGotourl() {
                    return gotourl;
                }

                public int getSystemid() {
                    return systemid;
                }

                public String getObjecttype() {
                    return objecttype;
                }

                public String getObjectid() {
                    return objectid;
                }

                public ObjectpropsBean getObjectprops() {
                    return objectprops;
                }

                /**
                 * Extra details for a recommended model; every value, the rating included, is text
                 * and must be parsed before any arithmetic.
                 */
                public static class ObjectpropsBean {

                    private String brandnm;

                    private String seriesnm;

                    private String typenm;

                    private String pricedesc;

                    /**
                     * 评分
                     */
                    private String stars;

                    public String getBrandnm() {
                        return brandnm;
                    }

                    public String getSeriesnm() {
                        return seriesnm;
                    }

                    public String getTypenm() {
                        return typenm;
                    }

                    public String getPricedesc() {
                        return pricedesc;
                    }

                    public String getStars() {
                        return stars;
                    }
                }
            }
        }
    }
}
