/*
 * Models the car-source list response inside the shared envelope. Data holds the total count, one
 * page of cars, nearby stores, stores grouped by district, and recommended cars typed with the
 * recommendation model's car entry. It also holds the quick tags and the grouped filter tags. Each
 * car gives its row number both as text and, through IndexedData, as an int, and each tag carries
 * a mutable selected flag.
 */
package com.elvevex.tonghui.model.entity;

import com.elvevex.tonghui.model.been.BaseBean;
import com.elvevex.tonghui.model.been.IndexedData;
import com.elvevex.tonghui.utils.StringUtil;

import java.util.List;

/**
 * 车源列表（m.car.list），另带筛选标签、门店和推荐车辆
 */
public class CarListInfo extends BaseBean<CarListInfo.DataBean> {

    public static class DataBean {

        /**
         * 车源总数
         */
        private int total;

        private List<CarlistBean> carlist;

        /**
         * 附近门店
         */
        private List<NearbystoresBean> nearbystores;

        /**
         * 按城市分区的门店
         */
        private List<StoresBean> stores;

        /**
         * 推荐车辆
         */
        private List<CarRecommendInfo.DataBean.CarlistBean> recommendlist;

        /**
         * 列表上方的快捷标签
         */
        private List<Tag> tagTop;

        /**
         * 筛选面板中的标签分组
         */
        private List<TagGroup> tagList;

        /**
         * Total counts every matching car, while carlist holds only the page that was returned,
         * e.g. a total of 45 with 20 cars in carlist leaves 25 not yet loaded.
         */
        public int getTotal() {
            return total;
        }

        public List<CarlistBean> getCarlist() {
            return carlist;
        }

        public List<NearbystoresBean> getNearbystores() {
            return nearbystores;
        }

        public List<StoresBean> getStores() {
            return stores;
        }

        /**
         * Typed as CarRecommendInfo's car entry rather than this class's CarlistBean, so
         * recommended cars and listed cars are different types.
         */
        public List<CarRecommendInfo.DataBean.CarlistBean> getRecommendlist() {
            return recommendlist;
        }

        public List<Tag> getTagTop() {
            return tagTop;
        }

        public List<TagGroup> getTagList() {
            return tagList;
        }

        public static class CarlistBean implements IndexedData {

            /**
             * 行号，加载更多时作为 prevrows 发送
             */
            private String rowno;

            private String carid;

            private String storeid;

            private String storename;

            private String brandnm;

            private String seriesnm;

            private String typenm;

            /**
             * Price, stars and distance all stay strings, so sorting by any of them needs numeric
             * parsing, e.g. as text "9.5" sorts after "10.2".
             */
            private String price;

            private String salesdesc;

            private String stars;

            /**
             * 距离（km）
             */
            private String distance;

            /**
             * 车辆图片
             */
            private List<MateriallistBean> materiallist;

            public String getRowno() {
                return rowno;
            }

            /**
             * rowno 转为整数，用于列表分页
             */
            @Override
            public int getRowNo() {
                // Parses again on every call rather than caching, e.g. rowno "21" gives 21. How a
                // null or non-numeric rowno is handled depends on StringUtil.toInt.
                return StringUtil.toInt(rowno);
            }

            public String getCarid() {
                return carid;
            }

            public String getStoreid() {
                return storeid;
            }

            public String getStorename() {
                return storename;
            }

            public String getBrandnm() {
                return brandnm;
            }

            public String getSeriesnm() {
                return seriesnm;
            }

            public String getTypenm() {
                return typenm;
            }

            public String getPrice() {
                return price;
            }

            public String getSalesdesc() {
                return salesdesc;
            }

            public String getStars() {
                return stars;
            }

            public String getDistance() {
                return distance;
            }

            public List<MateriallistBean> getMateriallist() {
                return materiallist;
            }

            public static class MateriallistBean {

                /**
                 * 图片地址（相对于 Constant.URL_IMAGE）
                 */
                private String linkurl;

                public String getLinkurl() {
                    return linkurl;
                }
            }
        }

        /**
         * A store near the user, with its distance as text; these come as a flat list, unlike
         * stores, which nest by district.
         */
        public static class NearbystoresBean {

            private String storeid;

            private String storename;

            private String address;

            private String distance;

            public String getStoreid() {
                return storeid;
            }

            public String getStorename() {
                return storename;
            }

            public String getAddress() {
                return address;
            }

            public String getDistance() {
                return distance;
            }
        }

        /**
         * Stores are grouped two levels deep: each StoresBean holds districts and each district
         * holds its stores, so listing every store means walking both lists.
         */
        public static class StoresBean {

            private List<DistrictlistBean> districtlist;

            public List<DistrictlistBean> getDistrictlist() {
                return districtlist;
            }

            public static class DistrictlistBean {

                private String districtid;

                private String districtnm;

                private List<StoreslistBean> storeslist;

                public String getDistrictid() {
                    return districtid;
                }

                public String getDistrictnm() {
                    return districtnm;
                }

                public List<StoreslistBean> getStoreslist() {
                    return storeslist;
                }

                /**
                 * Has the same store id, name and address as a nearby store, but no distance.
                 */
                public static class StoreslistBean {

                    private String storeid;

                    private String storename;

                    private String address;

                    public String getStoreid() {
                        return storeid;
                    }

                    public String getStorename() {
                        return storename;
                    }

                    public String getAddress() {
                        return address;
                    }
                }
            }
        }
    }

    /**
     * 筛选标签；selected 为界面上的选中状态
     */
    public static class Tag {

        private String tagId;

        private String tagName;

        /**
         * Starts false unless the response sets it; setSelected is the only setter, so tagId and
         * tagName keep their parsed values.
         */
        private boolean selected;

        public String getTagId() {
            return tagId;
        }

        public String getTagName() {
            return tagName;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * A group title with its tags; selecting a tag changes only that Tag object, so keeping one
     * choice per group is left to the caller.
     */
    public static class TagGroup {

        private String groupTitle;

        private List<Tag> itemList;

        public String getGroupTitle() {
            return groupTitle;
        }

        public List<Tag> getItemList() {
            return itemList;
        }
    }
}
