/*
 * Holds the full detail of one finance order as a plain data holder. DataBean is BaseBean's type
 * argument, so the payload of this type is a single DataBean rather than a list. DataBean keeps
 * order identity, member, rule, car, payment, company, signing and store pickup values in one flat
 * set of fields, plus two nested lists of name and amount pairs. Every accessor only reads or
 * writes its own field and none calls another, so no call order is needed. Money figures come in
 * mixed types, some String and some double, so callers parse the String ones before doing
 * arithmetic.
 */
package com.elvevex.tonghui.model.entity;

import com.elvevex.tonghui.model.been.BaseBean;

import java.util.List;

/**
 * Binds BaseBean's generic parameter to DataBean, so readers of the payload get one order object,
 * while FinanceOrderInfo binds it to a List of summary rows.
 */
public class FinanceOrderDetialInfo extends BaseBean<FinanceOrderDetialInfo.DataBean> {

    /**
     * Fields are mutable and start at Java defaults until set: null for Strings and lists, 0 for
     * int and 0.0 for double. So a 0 in ruletype, corpflag, status or payauth cannot be told apart
     * from a value that was never filled.
     */
    public static class DataBean {

        private String apporderid;
        private String topcompanyid;
        private String orderno;
        private String orderdate;
        private String ordertime;
        private String caseid;
        private String memberid;
        private String membernm;
        private String memberphone;
        private String ruleid;
        private String rulenm;
        private String ruledesc;
        private int ruletype;
        private String rulelink;
        private int corpflag;
        /**
         * The car cost parts are Strings, while payamount, margin and remain are doubles. "100000"
         * and "5000" must each be parsed before they can be added to 105000.
         */
        private String carprice;
        private String cartax;
        private String carinsfee;
        private String carfitfee;
        /**
         * feerate has a getter but no setter, so within this class it is only read.
         */
        private double feerate;
        private double payratio;
        private String periods;
        private String brandid;
        private String brandnm;
        private String seriesid;
        private String seriesnm;
        private String typeid;
        private String typenm;
        private String refprice;
        private String carlink;
        private double payamount;
        private double margin;
        private double remain;
        private String rent;
        private double totalloan;
        private double totalamount;
        private String rentshort;
        private String totalcost;
        /**
         * status holds the numeric code and statusnm its text. The FinanceOrderInfo row keeps
         * status as a String, so comparing codes across the two types needs one side converted.
         */
        private int status;
        private String statusnm;
        private String createtime;
        private String updatetime;
        /**
         * Both lists hold entries of the same shape, but their element types are distinct classes,
         * so one list cannot be assigned to the other. Each list stays null until set, so check it
         * before iterating.
         */
        private List<ResultlistBean> resultlist;
        private List<PiedataBean> piedata;
        /**
         * salesphone has a getter and no setter in this class.
         */
        private String salesphone;
        private String color;
        private int payauth;
        private double marginratio;
        private String memberidno;
        private String memberbankcardno;
        private double totalfull;
        /**
         * totalfee and materialstatus have getters only, while totalfull beside them has both a
         * getter and a setter.
         */
        private double totalfee;
        private int materialstatus;
        private String corpname;
        private String creditcode;/*公司统一信用代码*/
        private String legalperson;/*法人姓名*/
        private String legalpersonidno;/*法人身份证号*/
        private String corpbankcardno;/*银行卡号*/
        private String corpbankareacode;/*银行区域代码*/
        private String corpbankbranchname;/*支行全称*/
        private String corpbankname; /*银行名称*/
        private int corpbestsignstatus;/*签署平台*/
        /**
         * corpsigner through payauthtime have getters but no setters, so within this class they
         * are read-only.
         */
        private String corpsigner;
        private String corpsigneridno;
        private String corpsignerphone;
        private String corpbankcardname;
        private String corpbankareaname;
        private String companyaccountno;
        private String companyaccountnm;
        private String companybankname;
        private String payauthtime;
        private int bestsignstatus;//代签署平台
        private String signurl; //签署地址
        /**
         * This amount is a String, unlike the double payamount, so the two cannot be compared
         * without parsing this one first.
         */
        private String signpayamount; //月还租金
        /**
         * agreeflag and agreesignurl have getters only. agreeflag is an int, so an unset flag
         * reads as 0.
         */
        private int agreeflag; //是否签订代扣服务协议
        private String agreesignurl; //签订代扣服务地址
        /**
         * An int with no setter, so it reads 0 until something fills the field directly.
         */
        private int newcontractcount;

        public String getCorpbankareaname() {
            return corpbankareaname;
        }

        public String getCorpsigner() {
            return corpsigner;
        }

        public String getCorpsigneridno() {
            return corpsigneridno;
        }

        public String getCorpsignerphone() {
            return corpsignerphone;
        }

        public int getNewcontractcount() {
            return newcontractcount;
        }

        public int getAgreeflag() {
            return agreeflag;
        }

        public int getBestsignstatus() {
            return bestsignstatus;
        }

        public String getAgreesignurl() {
            return agreesignurl;
        }

        public String getCompanyaccountnm() {
            return companyaccountnm;
        }

        public String getCompanyaccountno() {
            return companyaccountno;
        }

        public String getCompanybankname() {
            return companybankname;
        }

        public String getPayauthtime() {
            return payauthtime;
        }

        public double getTotalfee() {
            return totalfee;
        }

        public int getMaterialstatus() {
            return materialstatus;
        }

        public String getCorpbankcardname() {
            return corpbankcardname;
        }

        public double getMarginratio() {
            return marginratio;
        }

        public void setMarginratio(double marginratio) {
            this.marginratio = marginratio;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public int getPayauth() {
            return payauth;
        }

        public void setPayauth(int payauth) {
            this.payauth = payauth;
        }

        public void setMemberidno(String memberidno) {
            this.memberidno = memberidno;
        }

        public void setMemberbankcardno(String memberbankcardno) {
            this.memberbankcardno = memberbankcardno;
        }

        public void setTotalfull(double totalfull) {
            this.totalfull = totalfull;
        }

        public int getCorpbestsignstatus() {
            return corpbestsignstatus;
        }

        public void setCorpbestsignstatus(int corpbestsignstatus) {
            this.corpbestsignstatus = corpbestsignstatus;
        }

        public String getCorpbankname() {
            return corpbankname;
        }

        public void setCorpbankname(String corpbankname) {
            this.corpbankname = corpbankname;
        }

        public String getCorpbankbranchname() {
            return corpbankbranchname;
        }

        public void setCorpbankbranchname(String corpbankbranchname) {
            this.corpbankbranchname = corpbankbranchname;
        }

        public String getCorpname() {
            return corpname;
        }

        public void setCorpname(String corpname) {
            this.corpname = corpname;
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

        public String getCorpbankareacode() {
            return corpbankareacode;
        }

        public void setCorpbankareacode(String corpbankareacode) {
            this.corpbankareacode = corpbankareacode;
        }

        public String getCorpbankcardno() {
            return corpbankcardno;
        }

        public void setCorpbankcardno(String corpbankcardno) {
            this.corpbankcardno = corpbankcardno;
        }

        public double getTotalfull() {
            return totalfull;
        }

        public String getCaseid() {
            return caseid;
        }

        public void setCaseid(String caseid) {
            this.caseid = caseid;
        }

        /**
         * This setRemain overload takes a double. The int overload further down is picked instead
         * whenever the argument is an int expression.
         */
        public void setRemain(double remain) {
            this.remain = remain;
        }

        /**
         * This setTotalloan overload takes a double. An int argument picks the int overload
         * further down, and both store into the same double field.
         */
        public void setTotalloan(double totalloan) {
            this.totalloan = totalloan;
        }

        public String getSignpayamount() {
            return signpayamount;
        }

        public void setSignpayamount(String signpayamount) {
            this.signpayamount = signpayamount;
        }

        public String getSignurl() {
            return signurl;
        }

        public void setSignurl(String signurl) {
            this.signurl = signurl;
        }

        public String getStatusnm() {
            return statusnm;
        }

        public void setStatusnm(String statusnm) {
            this.statusnm = statusnm;
        }

        public String getApporderid() {
            return apporderid;
        }

        public void setApporderid(String apporderid) {
            this.apporderid = apporderid;
        }

        public String getTopcompanyid() {
            return topcompanyid;
        }

        public void setTopcompanyid(String topcompanyid) {
            this.topcompanyid = topcompanyid;
        }

        public String getOrderno() {
            return orderno;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }

        public String getOrderdate() {
            return orderdate;
        }

        public void setOrderdate(String orderdate) {
            this.orderdate = orderdate;
        }

        public String getOrdertime() {
            return ordertime;
        }

        public void setOrdertime(String ordertime) {
            this.ordertime = ordertime;
        }

        public String getCityid() {
            return cityid;
        }

        public void setCityid(String cityid) {
            this.cityid = cityid;
        }

        /**
         * cityid is declared after its accessors. Java permits this, and its position has no
         * effect on behaviour.
         */
        private String cityid;

        public String getMemberid() {
            return memberid;
        }

        public void setMemberid(String memberid) {
            this.memberid = memberid;
        }

        public String getMembernm() {
            return membernm;
        }

        public String getMemberbankcardno() {
            return memberbankcardno;
        }

        public String getMemberidno() {
            return memberidno;
        }

        public void setMembernm(String membernm) {
            this.membernm = membernm;
        }

        public String getMemberphone() {
            return memberphone;
        }

        public void setMemberphone(String memberphone) {
            this.memberphone = memberphone;
        }

        public String getRuleid() {
            return ruleid;
        }

        public void setRuleid(String ruleid) {
            this.ruleid = ruleid;
        }

        public String getRulenm() {
            return rulenm;
        }

        public void setRulenm(String rulenm) {
            this.rulenm = rulenm;
        }

        public String getRuledesc() {
            return ruledesc;
        }

        public void setRuledesc(String ruledesc) {
            this.ruledesc = ruledesc;
        }

        public int getRuletype() {
            return ruletype;
        }

        public void setRuletype(int ruletype) {
            this.ruletype = ruletype;
        }

        public String getRulelink() {
            return rulelink;
        }

        public void setRulelink(String rulelink) {
            this.rulelink = rulelink;
        }

        public int getCorpflag() {
            return corpflag;
        }

        public void setCorpflag(int corpflag) {
            this.corpflag = corpflag;
        }

        public String getCarprice() {
            return carprice;
        }

        public void setCarprice(String carprice) {
            this.carprice = carprice;
        }

        public String getCartax() {
            return cartax;
        }

        public void setCartax(String cartax) {
            this.cartax = cartax;
        }

        public String getCarinsfee() {
            return carinsfee;
        }

        public void setCarinsfee(String carinsfee) {
            this.carinsfee = carinsfee;
        }

        public String getCarfitfee() {
            return carfitfee;
        }

        public void setCarfitfee(String carfitfee) {
            this.carfitfee = carfitfee;
        }

        public double getFeerate() {
            return feerate;
        }

        public double getPayratio() {
            return payratio;
        }

        public void setPayratio(double payratio) {
            this.payratio = payratio;
        }

        public String getPeriods() {
            return periods;
        }

        public void setPeriods(String periods) {
            this.periods = periods;
        }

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

        public String getRefprice() {
            return refprice;
        }

        public void setRefprice(String refprice) {
            this.refprice = refprice;
        }

        public String getCarlink() {
            return carlink;
        }

        public void setCarlink(String carlink) {
            this.carlink = carlink;
        }

        public double getPayamount() {
            return payamount;
        }

        public void setPayamount(double payamount) {
            this.payamount = payamount;
        }

        public double getMargin() {
            return margin;
        }

        public void setMargin(double margin) {
            this.margin = margin;
        }

        public double getRemain() {
            return remain;
        }

        /**
         * Chosen for int arguments. The int widens to double on assignment, so setRemain(1200)
         * stores 1200.0, and getRemain then returns 1200.0.
         */
        public void setRemain(int remain) {
            this.remain = remain;
        }

        public String getRent() {
            return rent;
        }

        public void setRent(String rent) {
            this.rent = rent;
        }

        public double getTotalloan() {
            return totalloan;
        }

        /**
         * Same widening as the int setRemain: setTotalloan(50000) stores 50000.0 in totalloan.
         */
        public void setTotalloan(int totalloan) {
            this.totalloan = totalloan;
        }

        public double getTotalamount() {
            return totalamount;
        }

        public void setTotalamount(double totalamount) {
            this.totalamount = totalamount;
        }

        public String getRentshort() {
            return rentshort;
        }

        public void setRentshort(String rentshort) {
            this.rentshort = rentshort;
        }

        public String getTotalcost() {
            return totalcost;
        }

        public void setTotalcost(String totalcost) {
            this.totalcost = totalcost;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getSalesphone() {
            return salesphone;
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

        public List<ResultlistBean> getResultlist() {
            return resultlist;
        }

        public void setResultlist(List<ResultlistBean> resultlist) {
            this.resultlist = resultlist;
        }

        public List<PiedataBean> getPiedata() {
            return piedata;
        }

        public void setPiedata(List<PiedataBean> piedata) {
            this.piedata = piedata;
        }

        public String getStoreid() {
            return storeid;
        }

        public String getStorename() {
            return storename;
        }

        public String getStoreaddress() {
            return storeaddress;
        }

        public String getStorelogo() {
            return storelogo;
        }

        public String getStorelng() {
            return storelng;
        }

        public String getStorelat() {
            return storelat;
        }

        public String getServicetimefrom() {
            return servicetimefrom;
        }

        public String getServicetimeto() {
            return servicetimeto;
        }

        public String getPickupstatus() {
            return pickupstatus;
        }

        public String getPickuptime() {
            return pickuptime;
        }

        public String getPickupnotice() {
            return pickupnotice;
        }

        public String getDistance() {
            return distance;
        }

        /**
         * These store and pickup fields, including the coordinates storelng and storelat and the
         * distance, are all Strings with getters only. Callers must parse the coordinates and
         * distance before using them as numbers.
         */
        private String storeid;
        private String storename;
        private String storeaddress;
        private String storelogo;
        private String storelng;
        private String storelat;
        private String servicetimefrom;
        private String servicetimeto;
        private String pickupstatus;
        private String pickuptime;
        private String pickupnotice;
        private String distance;

        /**
         * One named fee with its amount. feeamount is a double, so summing several entries can
         * show binary rounding: 0.1 plus 0.2 gives 0.30000000000000004.
         */
        public static class ResultlistBean {

            private String feename;
            private double feeamount;

            public String getFeename() {
                return feename;
            }

            public void setFeename(String feename) {
                this.feename = feename;
            }

            public double getFeeamount() {
                return feeamount;
            }

            public void setFeeamount(double feeamount) {
                this.feeamount = feeamount;
            }
        }

        /**
         * Declares the same two fields as ResultlistBean but is a separate type used by the
         * piedata list, so editing one class does not change the other.
         */
        public static class PiedataBean {

            private String feename;
            private double  feeamount;

            public String getFeename() {
                return feename;
            }

            public void setFeename(String feename) {
                this.feename = feename;
            }

            public double getFeeamount() {
                return feeamount;
            }

            public void setFeeamount(double feeamount) {
                this.feeamount = feeamount;
            }
        }
    }
}
