/*
 * Carries one page of recommended models between screens: a title and a list of HotlistBean
 * entries, each with its picture, model number, title and rent details. Unlike the reply classes,
 * it has setters so a page can be filled in field by field. Every nested type implements
 * Serializable as well, because Java serialization of the page throws NotSerializableException if
 * any object it reaches is not serializable.
 */
package com.elvevex.tonghui.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 金融选车页推荐车型的一页（最多 6 个），由 FinanceBrandInfo 的 hotlist 拆分而来，作为 Fragment 参数传递
 */
public class FinanceCarBean implements Serializable {

    private String title;

    /**
     * The list's own runtime class must also be serializable: ArrayList is, but a view returned by
     * List.subList is not, so slices of a larger list should be copied into a new ArrayList before
     * being set here.
     */
    private List<HotlistBean> hotlistBeanList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<HotlistBean> getHotlistBeanList() {
        return hotlistBeanList;
    }

    public void setHotlistBeanList(List<HotlistBean> hotlistBeanList) {
        this.hotlistBeanList = hotlistBeanList;
    }

    /**
     * One recommended model; every field has a setter so an entry can be copied over from another
     * reply.
     */
    public static class HotlistBean implements Serializable {

        /**
         * 车型图片地址
         */
        private String linkurl;

        /**
         * 车型编号
         */
        private String objectid;

        private String title;

        private ObjectpropsBean objectprops;

        public String getLinkurl() {
            return linkurl;
        }

        public void setLinkurl(String linkurl) {
            this.linkurl = linkurl;
        }

        public String getObjectid() {
            return objectid;
        }

        public void setObjectid(String objectid) {
            this.objectid = objectid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public ObjectpropsBean getObjectprops() {
            return objectprops;
        }

        public void setObjectprops(ObjectpropsBean objectprops) {
            this.objectprops = objectprops;
        }

        /**
         * Rent details of a model, both kept as text, so any sort or comparison on rentsort must
         * parse it first.
         */
        public static class ObjectpropsBean implements Serializable {

            /**
             * 月租
             */
            private String rent;

            /**
             * 最低月租
             */
            private String rentsort;

            public void setRent(String rent) {
                this.rent = rent;
            }

            public String getRentsort() {
                return rentsort;
            }

            public void setRentsort(String rentsort) {
                this.rentsort = rentsort;
            }
        }
    }
}
