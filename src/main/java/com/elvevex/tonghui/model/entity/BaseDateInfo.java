/*
 * Holds the parsed form of a JSON reply. Its envelope carries a status string, an error text and
 * one data object full of reference tables: config links, popular series, a brand tree, fee kinds,
 * cities, a store tree, airports, bid options, rental day choices, quick order tags and VIP
 * levels. Gson fills every level by reflection and matches JSON keys to field names unless
 * @SerializedName renames them, so the field names here are part of the wire format. Nothing is
 * computed or shared. Each getter hands back the same object or list Gson built, and any key
 * missing from the JSON leaves objects and lists null and ints 0, so callers walking down from
 * getData() must check for null at every level.
 */
package com.elvevex.tonghui.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The envelope has no annotations, so Gson binds the keys stat, data and error straight to these
 * field names, and renaming a field quietly stops it being filled.
 */
public class BaseDateInfo {

    /**
     * Kept as raw text. Nothing here reads it, so callers must decide between success and failure
     * from stat and error themselves.
     */
    private String stat;
    /**
     * Stays null when the reply has no data key, so dereference it only after a check.
     */
    private DataBean data;
    private String error;

    public String getStat() {
        return stat;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }



    public String getError(){
        return error;
    }

    public void setError(String error){
        this.error = error;
    }

    /**
     * A bundle of reference tables. Each List field mirrors a JSON array and each bean field
     * mirrors a JSON object, and Gson treats all of them as optional.
     */
    public static class DataBean {

        private ConfigBean config;
        private HotcarsBean hotcars;
        private List<CarbrandsBean> carbrands;
        private List<DrivingfeesBean> drivingfees;
        private List<CitylistBean> citylist;
        private List<StoresBean> stores;
        private List<AirportBean> airport;
        // 竞标配置：车牌类型 platetype、购买类型 buytype、购买时间 buytime
        @SerializedName("bidconfig")
        private BidConfig bidConfig;
        /**
         * Gson turns each JSON number into an Integer. A JSON null inside the array stays a null
         * element, and unboxing that element to int throws NullPointerException.
         */
        private List<Integer> rentdaylist;
        /**
         * Has a getter but no setter, so only deserialization ever sets it.
         */
        private String renttips;
        private  List<String> orderfasttags;
        private  List<ViplevelBean> viplevel;

        public void setViplevel(List<ViplevelBean> viplevel){
            this.viplevel = viplevel;
        }

        public List<ViplevelBean> getViplevel(){
            return viplevel;
        }

        public List<String> getOrderfasttags() {
            return orderfasttags;
        }

        public void setOrderfasttags(List<String> orderfasttags) {
            this.orderfasttags = orderfasttags;
        }

        public String getRenttips() {
            return renttips;
        }

        public List<Integer> getRentdaylist() {
            return rentdaylist;
        }

        public void setRentdaylist(List<Integer> rentdaylist) {
            this.rentdaylist = rentdaylist;
        }

        public ConfigBean getConfig() {
            return config;
        }

        public void setConfig(ConfigBean config) {
            this.config = config;
        }

        public HotcarsBean getHotcars() {
            return hotcars;
        }

        public void setHotcars(HotcarsBean hotcars) {
            this.hotcars = hotcars;
        }

        public List<CarbrandsBean> getCarbrands() {
            return carbrands;
        }

        public void setCarbrands(List<CarbrandsBean> carbrands) {
            this.carbrands = carbrands;
        }

        public List<DrivingfeesBean> getDrivingfees() {
            return drivingfees;
        }

        public void setDrivingfees(List<DrivingfeesBean> drivingfees) {
            this.drivingfees = drivingfees;
        }

        public List<CitylistBean> getCitylist() {
            return citylist;
        }

        public void setCitylist(List<CitylistBean> citylist) {
            this.citylist = citylist;
        }

        public List<StoresBean> getStores() {
            return stores;
        }

        public void setStores(List<StoresBean> stores) {
            this.stores = stores;
        }

        public List<AirportBean> getAirport() {
            return airport;
        }

        public void setAirport(List<AirportBean> airport) {
            this.airport = airport;
        }

        public BidConfig getBidConfig() {
            return bidConfig;
        }

        public void setBidConfig(BidConfig bidConfig) {
            this.bidConfig = bidConfig;
        }

        /**
         * Holds one selectable option as a code string and a display name. There are no setters
         * and no explicit constructor, so instances come only from Gson writing the private
         * fields, and either value stays null when its key is absent.
         */
        public static class OneBidConfig {
            private String code;
            private String name;

            public String getCode() {
                return code;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * Groups three option lists under the JSON keys buytype, buytime and platetype, each bound
         * by its annotation to a camel-case field. Gson builds each list in array order, so
         * options appear in the order the server sent them.
         */
        public static class BidConfig {
            @SerializedName("buytype")
            private List<OneBidConfig> buyType;

            @SerializedName("buytime")
            private List<OneBidConfig> buyTime;

            @SerializedName("platetype")
            private  List<OneBidConfig> plateType;

            public List<OneBidConfig> getPlateType() {
                return plateType;
            }

            public List<OneBidConfig> getBuyType() {
                return buyType;
            }

            public List<OneBidConfig> getBuyTime() {
                return buyTime;
            }
        }

        /**
         * levelid is a primitive int, so a missing key reads as 0, and a real level 0 cannot be
         * told apart from an absent one.
         */
        public static class ViplevelBean{
            private  int levelid;
            private  String levelnm;

            public int getLevelid() {
                return levelid;
            }

            public void setLevelid(int levelid) {
                this.levelid = levelid;
            }

            public String getLevelnm() {
                return levelnm;
            }

            public void setLevelnm(String levelnm) {
                this.levelnm = levelnm;
            }
        }

        /**
         * lng and lat arrive as text, so map code must parse them itself. For example,
         * Double.parseDouble("121.8") gives 121.8, while non-numeric text throws
         * NumberFormatException.
         */
        public static class AirportBean {

            private String name;
            private String code;
            private String terminal;
            private String lng;
            private String lat;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCode() {
                return code;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public String getTerminal() {
                return terminal;
            }

            public void setTerminal(String terminal) {
                this.terminal = terminal;
            }

            public String getLng() {
                return lng;
            }

            public void setLng(String lng) {
                this.lng = lng;
            }

            public String getLat() {
                return lat;
            }

            public void setLat(String lat) {
                this.lat = lat;
            }
        }

        /**
         * Forms the top of a three-level tree: city, then district, then store. Finding a store by
         * id means walking getStores(), then each getDistrictlist(), then each getStorelist(), and
         * any of those lists is null when its key is missing.
         */
        public static class StoresBean {

            private String cityid;
            private String citynm;
            private List<DistrictlistBean> districtlist;

            public String getCityid() {
                return cityid;
            }

            public void setCityid(String cityid) {
                this.cityid = cityid;
            }

            public String getCitynm() {
                return citynm;
            }

            public void setCitynm(String citynm) {
                this.citynm = citynm;
            }

            public List<DistrictlistBean> getDistrictlist() {
                return districtlist;
            }

            public void setDistrictlist(List<DistrictlistBean> districtlist) {
                this.districtlist = districtlist;
            }

            /**
             * Holds the middle level of the store tree. districtid is a String, so lookups compare
             * ids with equals rather than ==.
             */
            public static class DistrictlistBean {

                private String districtid;
                private String districtnm;
                private List<StorelistBean> storelist;

                public String getDistrictid() {
                    return districtid;
                }

                public void setDistrictid(String districtid) {
                    this.districtid = districtid;
                }

                public String getDistrictnm() {
                    return districtnm;
                }

                public void setDistrictnm(String districtnm) {
                    this.districtnm = districtnm;
                }

                public List<StorelistBean> getStorelist() {
                    return storelist;
                }

                public void setStorelist(List<StorelistBean> storelist) {
                    this.storelist = storelist;
                }

                /**
                 * Holds a leaf of the store tree. Service hours come as two unparsed strings, so
                 * checking a clock time against them needs parsing by the caller. Coordinates are
                 * named longitude and latitude here, while AirportBean uses lng and lat and
                 * CitylistBean uses corplng and corplat, so code that turns any of these into map
                 * points needs separate accessors for each type.
                 */
                public static class StorelistBean {

                    private String storeid;
                    /**
                     * A String like ConfigBean.topcompanyid, so matching a store to the configured
                     * company is an equals comparison between the two.
                     */
                    private String topcompanyid;
                    private String storename;
                    private String address;
                    private String logo;
                    private String servicetimefrom;
                    private String servicetimeto;
                    private String longitude;
                    private String latitude;

                    public String getStoreid() {
                        return storeid;
                    }

                    public void setStoreid(String storeid) {
                        this.storeid = storeid;
                    }

                    public String getTopcompanyid() {
                        return topcompanyid;
                    }

                    public void setTopcompanyid(String topcompanyid) {
                        this.topcompanyid = topcompanyid;
                    }

                    public String getStorename() {
                        return storename;
                    }

                    public void setStorename(String storename) {
                        this.storename = storename;
                    }

                    public String getAddress() {
                        return address;
                    }

                    public void setAddress(String address) {
                        this.address = address;
                    }

                    public String getLogo() {
                        return logo;
                    }

                    public void setLogo(String logo) {
                        this.logo = logo;
                    }

                    public String getServicetimefrom() {
                        return servicetimefrom;
                    }

                    public void setServicetimefrom(String servicetimefrom) {
                        this.servicetimefrom = servicetimefrom;
                    }

                    public String getServicetimeto() {
                        return servicetimeto;
                    }

                    public void setServicetimeto(String servicetimeto) {
                        this.servicetimeto = servicetimeto;
                    }

                    public String getLongitude() {
                        return longitude;
                    }

                    public void setLongitude(String longitude) {
                        this.longitude = longitude;
                    }

                    public String getLatitude() {
                        return latitude;
                    }

                    public void setLatitude(String latitude) {
                        this.latitude = latitude;
                    }
                }
            }
        }

        /**
         * The fields are declared after the coordinate accessors, and Gson ignores declaration
         * order, so this layout has no effect on parsing. cityid and citynm share their names with
         * StoresBean, but they come from a separate JSON array and nothing here links the two
         * lists.
         */
        public static class CitylistBean {
            private String corplat;
            private String corplng;

            public String getCorplat() {
                return corplat;
            }

            public String getCorplng() {
                return corplng;
            }

            public void setCorplat(String corplat) {
                this.corplat = corplat;
            }

            public void setCorplng(String corplng) {
                this.corplng = corplng;
            }

            private String cityid;
            private String citynm;

            public String getCityid() {
                return cityid;
            }

            public void setCityid(String cityid) {
                this.cityid = cityid;
            }

            public String getCitynm() {
                return citynm;
            }

            public void setCitynm(String citynm) {
                this.citynm = citynm;
            }
        }

        public static class DrivingfeesBean {

            private String feetype;
            private String feetcode;
            private String feetnama;

            public String getFeetype() {
                return feetype;
            }

            public void setFeetype(String feetype) {
                this.feetype = feetype;
            }

            public String getFeetcode() {
                return feetcode;
            }

            public void setFeetcode(String feetcode) {
                this.feetcode = feetcode;
            }

            public String getFeetnama() {
                return feetnama;
            }

            public void setFeetnama(String feetnama) {
                this.feetnama = feetnama;
            }
        }

        /**
         * Forms the top of a four-level tree: a sort group holds brands, each brand holds series,
         * and each series holds types. A type is reached as
         * getCarbrands().get(i).getSortlist().get(j).getSublist().get(k).getSublist().get(m), and
         * every step can meet a null list.
         */
        public static class CarbrandsBean {

            private String sortby;
            private String sortnm;
            private List<SortlistBeanX> sortlist;

            public String getSortby() {
                return sortby;
            }

            public void setSortby(String sortby) {
                this.sortby = sortby;
            }

            public String getSortnm() {
                return sortnm;
            }

            public void setSortnm(String sortnm) {
                this.sortnm = sortnm;
            }

            public List<SortlistBeanX> getSortlist() {
                return sortlist;
            }

            public void setSortlist(List<SortlistBeanX> sortlist) {
                this.sortlist = sortlist;
            }

            /**
             * Holds the brand level. The X suffix sets it apart from HotcarsBean.SortlistBean,
             * which has different fields, so outside code must import or qualify the right one.
             */
            public static class SortlistBeanX {

                private String brandid;
                private String brandnm;
                private String logo;
                private List<SublistBeanX> sublist;

                public String getBrandid() {
                    return brandid;
                }

                public void setBrandid(String brandid) {
                    this.brandid = brandid;
                }

                public String getBrandnm() {
                    return brandnm;
                }

                public void setBrandnm(String brandnm) {
                    this.brandnm = brandnm;
                }

                public String getLogo() {
                    return logo;
                }

                public void setLogo(String logo) {
                    this.logo = logo;
                }

                public List<SublistBeanX> getSublist() {
                    return sublist;
                }

                public void setSublist(List<SublistBeanX> sublist) {
                    this.sublist = sublist;
                }

                /**
                 * Holds the series level. It has the same seriesid, seriesnm and imageurl as
                 * HotcarsBean.SortlistBean plus a list of types, but the two classes are
                 * unrelated, so one cannot be passed where the other is expected.
                 */
                public static class SublistBeanX {

                    private String seriesid;
                    private String seriesnm;
                    private String imageurl;
                    private List<SublistBean> sublist;

                    public String getImageurl() {
                        return imageurl;
                    }

                    public void setImageurl(String imageurl) {
                        this.imageurl = imageurl;
                    }

                    public String getSeriesid() {
                        return seriesid;
                    }

                    public void setSeriesid(String seriesid) {
                        this.seriesid = seriesid;
                    }

                    public String getSeriesnm() {
                        return seriesnm;
                    }

                    public void setSeriesnm(String seriesnm) {
                        this.seriesnm = seriesnm;
                    }

                    public List<SublistBean> getSublist() {
                        return sublist;
                    }

                    public void setSublist(List<SublistBean> sublist) {
                        this.sublist = sublist;
                    }

                    /**
                     * Holds the deepest level, one car type with an id and a name and no further
                     * children.
                     */
                    public static class SublistBean {

                        private String typeid;
                        private String typenm;

                        public String getTypeid() {
                            return typeid;
                        }

                        public void setTypeid(String typeid) {
                            this.typeid = typeid;
                        }

                        public String getTypenm() {
                            return typenm;
                        }

                        public void setTypenm(String typenm) {
                            this.typenm = typenm;
                        }
                    }
                }
            }
        }

        /**
         * A single object, not a list as carbrands is, holding one sort group with a flat list of
         * series and their images and no brand or type levels.
         */
        public static class HotcarsBean {

            private String sortby;
            private String sortnm;
            private List<SortlistBean> sortlist;

            public String getSortby() {
                return sortby;
            }

            public void setSortby(String sortby) {
                this.sortby = sortby;
            }

            public String getSortnm() {
                return sortnm;
            }

            public void setSortnm(String sortnm) {
                this.sortnm = sortnm;
            }

            public List<SortlistBean> getSortlist() {
                return sortlist;
            }

            public void setSortlist(List<SortlistBean> sortlist) {
                this.sortlist = sortlist;
            }

            public static class SortlistBean {

                private String seriesid;
                private String seriesnm;
                private String imageurl;

                public String getImageurl() {
                    return imageurl;
                }

                public void setImageurl(String imageurl) {
                    this.imageurl = imageurl;
                }

                public String getSeriesid() {
                    return seriesid;
                }

                public void setSeriesid(String seriesid) {
                    this.seriesid = seriesid;
                }

                public String getSeriesnm() {
                    return seriesnm;
                }

                public void setSeriesnm(String seriesnm) {
                    this.seriesnm = seriesnm;
                }
            }
        }

        /**
         * The snake-case field names match the JSON keys directly. Four of them, partner_entry,
         * servicebid_url, servicelimo_url and viprecharge_url, have getters but no setters, so
         * only Gson sets them, and every field is null when its key is absent.
         */
        public static class ConfigBean {

            private String partner_entry;
            private String register_url;
            private String service_url;
            private String credit_url;
            private String guide_shop_url;
            private String guide_staff_url;
            private String guide_member_url;
            private String topcompanyid;
            private String topcompanynm;
            private String viprecharge_url;
            private String vipopen_url;
            private String vipintro_url;
            private String viplimointro_url;
            private String deepintro_url;
            private String servicebid_url;
            private String servicelimo_url;

            public String getPartner_entry() {
                return partner_entry;
            }

            public String getServicebid_url() {
                return servicebid_url;
            }

            public String getServicelimo_url() {
                return servicelimo_url;
            }

            public String getVipopen_url() {
                return vipopen_url;
            }

            public void setVipopen_url(String vipopen_url) {
                this.vipopen_url = vipopen_url;
            }

            public String getVipintro_url() {
                return vipintro_url;
            }

            public void setVipintro_url(String vipintro_url) {
                this.vipintro_url = vipintro_url;
            }

            public String getViplimointro_url() {
                return viplimointro_url;
            }

            public void setViplimointro_url(String viplimointro_url) {
                this.viplimointro_url = viplimointro_url;
            }

            public String getDeepintro_url() {
                return deepintro_url;
            }

            public void setDeepintro_url(String deepintro_url) {
                this.deepintro_url = deepintro_url;
            }

            public String getTopcompanyid() {
                return topcompanyid;
            }

            public void setTopcompanyid(String topcompanyid) {
                this.topcompanyid = topcompanyid;
            }

            public String getTopcompanynm() {
                return topcompanynm;
            }

            public void setTopcompanynm(String topcompanynm) {
                this.topcompanynm = topcompanynm;
            }

            public String getRegister_url() {
                return register_url;
            }

            public void setRegister_url(String register_url) {
                this.register_url = register_url;
            }

            public String getService_url() {
                return service_url;
            }

            public void setService_url(String service_url) {
                this.service_url = service_url;
            }

            public String getCredit_url() {
                return credit_url;
            }

            public void setCredit_url(String credit_url) {
                this.credit_url = credit_url;
            }

            public String getGuide_shop_url() {
                return guide_shop_url;
            }

            public void setGuide_shop_url(String guide_shop_url) {
                this.guide_shop_url = guide_shop_url;
            }

            public String getGuide_staff_url() {
                return guide_staff_url;
            }

            public void setGuide_staff_url(String guide_staff_url) {
                this.guide_staff_url = guide_staff_url;
            }

            public String getGuide_member_url() {
                return guide_member_url;
            }

            public void setGuide_member_url(String guide_member_url) {
                this.guide_member_url = guide_member_url;
            }

            public String getViprecharge_url() {
                return viprecharge_url;
            }
        }
    }
}
