/*
 * Models a list reply as four nested levels: the top object holds data plus stat and error
 * strings, data holds applylist, each list entry describes one apply record, and its extradata
 * holds corporate, estate and region details. Unlike the BaseBean-derived replies, it declares its
 * own data, stat and error fields and exposes setters on every level, so instances can be built or
 * changed in code as well as filled from JSON. No setter copies or checks its argument.
 */
package com.elvevex.tonghui.model.entity;

import java.util.List;

public class ApplyListInfo {

    /**
     * data is null when the reply omits it, so callers must check it before reaching applylist.
     */
    private DataBean data;
    /**
     * stat and error are stored as plain strings with no parsing; interpreting them is left to the
     * caller.
     */
    private String stat;
    private String error;

    public DataBean getData() {
        return data;
    }

    /**
     * setData replaces the whole payload in one step; the old DataBean and its list are no longer
     * reachable from this object.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public String getStat() {
        return stat;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public static class DataBean {
        /**
         * getApplylist returns this same list object, not a copy, so changes made through it show
         * up in the bean; it may be null.
         */
        private List<ApplylistBean> applylist;

        public List<ApplylistBean> getApplylist() {
            return applylist;
        }

        /**
         * setApplylist stores the given list itself, so later edits to that list by the caller
         * change this bean too.
         */
        public void setApplylist(List<ApplylistBean> applylist) {
            this.applylist = applylist;
        }

        /**
         * Each entry mixes string ids and times with two int codes; with no SerializedName here,
         * the JSON keys must match these field names exactly, for example applystatus.
         */
        public static class ApplylistBean {

            private String applyid;
            private String topcompanyid;
            /**
             * applytime, approvetime, createtime and updatetime are kept as raw strings, so
             * ordering or comparing them needs parsing in the caller.
             */
            private String applytime;
            /**
             * applycredit is also text; any amount math must parse it and cope with null.
             */
            private String applycredit;
            /**
             * applytype and applystatus are ints that default to 0 when their keys are missing, so
             * 0 cannot be told apart from an absent value; their nm fields hold the matching text.
             */
            private int applytype;
            private String applytypenm;
            private String approvetime;
            private int applystatus;
            private String applystatusnm;
            private String memberid;
            private String membername;
            private String nickname;
            /**
             * extradata is a nested object that may be null; its getter hands back the stored
             * instance directly.
             */
            private ExtradataBean extradata;
            private String createtime;
            private String updatetime;

            public String getApplyid() {
                return applyid;
            }

            public void setApplyid(String applyid) {
                this.applyid = applyid;
            }

            public String getTopcompanyid() {
                return topcompanyid;
            }

            public void setTopcompanyid(String topcompanyid) {
                this.topcompanyid = topcompanyid;
            }

            public String getApplytime() {
                return applytime;
            }

            public void setApplytime(String applytime) {
                this.applytime = applytime;
            }

            public String getApplycredit() {
                return applycredit;
            }

            public void setApplycredit(String applycredit) {
                this.applycredit = applycredit;
            }

            public int getApplytype() {
                return applytype;
            }

            public void setApplytype(int applytype) {
                this.applytype = applytype;
            }

            public String getApplytypenm() {
                return applytypenm;
            }

            public void setApplytypenm(String applytypenm) {
                this.applytypenm = applytypenm;
            }

            public String getApprovetime() {
                return approvetime;
            }

            public void setApprovetime(String approvetime) {
                this.approvetime = approvetime;
            }

            public int getApplystatus() {
                return applystatus;
            }

            public void setApplystatus(int applystatus) {
                this.applystatus = applystatus;
            }

            public String getApplystatusnm() {
                return applystatusnm;
            }

            public void setApplystatusnm(String applystatusnm) {
                this.applystatusnm = applystatusnm;
            }

            public String getMemberid() {
                return memberid;
            }

            public void setMemberid(String memberid) {
                this.memberid = memberid;
            }

            public String getMembername() {
                return membername;
            }

            public void setMembername(String membername) {
                this.membername = membername;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public ExtradataBean getExtradata() {
                return extradata;
            }

            public void setExtradata(ExtradataBean extradata) {
                this.extradata = extradata;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public String getUpdatetime() {
                return updatetime;
            }

            public void setUpdatetime(String updatetime) {
                this.updatetime = updatetime;
            }

            /**
             * All ExtradataBean fields are strings with paired getters and setters, and none
             * depends on another, so they can be set in any order.
             */
            public static class ExtradataBean {

                private String corpname;
                private String corpregdate;
                private String creditcode;
                private String legalperson;
                /**
                 * legalpersonidno and creditcode are stored as given, with no format check in this
                 * class.
                 */
                private String legalpersonidno;
                /**
                 * Region data comes as id and name pairs, such as provinceid with provincenm,
                 * cityid with citynm and districtid with districtnm, each stored separately so one
                 * can be set without the other.
                 */
                private String cityid;
                /**
                 * imageurl is held as a plain string; nothing here checks that it forms a valid
                 * address.
                 */
                private String imageurl;
                private String estateaddress;
                private String districtid;
                /**
                 * estatearea is text, not a number, so its value must be parsed before any numeric
                 * use.
                 */
                private String estatearea;
                private String estateholder;
                private String provinceid;
                private String provincenm;
                private String citynm;
                private String districtnm;

                public String getCorpname() {
                    return corpname;
                }

                public void setCorpname(String corpname) {
                    this.corpname = corpname;
                }

                public String getCorpregdate() {
                    return corpregdate;
                }

                public void setCorpregdate(String corpregdate) {
                    this.corpregdate = corpregdate;
                }

                public String getCreditcode() {
                    return creditcode;
                }

                public void setCreditcode(String creditcode) {
                    this.creditcode = creditcode;
                }

                public String getLegalperson() {
                    return legalperson;
                }

                public void setLegalperson(String legalperson) {
                    this.legalperson = legalperson;
                }

                public String getLegalpersonidno() {
                    return legalpersonidno;
                }

                public void setLegalpersonidno(String legalpersonidno) {
                    this.legalpersonidno = legalpersonidno;
                }

                public String getCityid() {
                    return cityid;
                }

                public void setCityid(String cityid) {
                    this.cityid = cityid;
                }

                public String getImageurl() {
                    return imageurl;
                }

                public void setImageurl(String imageurl) {
                    this.imageurl = imageurl;
                }

                public String getEstateaddress() {
                    return estateaddress;
                }

                public void setEstateaddress(String estateaddress) {
                    this.estateaddress = estateaddress;
                }

                public String getDistrictid() {
                    return districtid;
                }

                public void setDistrictid(String districtid) {
                    this.districtid = districtid;
                }

                public String getEstatearea() {
                    return estatearea;
                }

                public void setEstatearea(String estatearea) {
                    this.estatearea = estatearea;
                }

                public String getEstateholder() {
                    return estateholder;
                }

                public void setEstateholder(String estateholder) {
                    this.estateholder = estateholder;
                }

                public String getProvinceid() {
                    return provinceid;
                }

                public void setProvinceid(String provinceid) {
                    this.provinceid = provinceid;
                }

                public String getProvincenm() {
                    return provincenm;
                }

                public void setProvincenm(String provincenm) {
                    this.provincenm = provincenm;
                }

                public String getCitynm() {
                    return citynm;
                }

                public void setCitynm(String citynm) {
                    this.citynm = citynm;
                }

                public String getDistrictnm() {
                    return districtnm;
                }

                /**
                 * setDistrictnm, like the other setters, accepts null and overwrites the previous
                 * value without keeping it.
                 */
                public void setDistrictnm(String districtnm) {
                    this.districtnm = districtnm;
                }
            }
        }
    }
}
