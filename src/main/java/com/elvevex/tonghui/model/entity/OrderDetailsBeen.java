/*
 * Models the details of one order as plain mutable objects whose only behaviour is field access.
 * The outer type binds BaseBean to the nested Data type, so Data is the payload it carries. Data
 * in turn holds lists of the other nested types for line items, payments, coupons, comments and
 * materials. Most values, including amounts, prices, coordinates and times, are stored as strings
 * and passed through unchanged, so any parsing or arithmetic falls to the caller. No call order is
 * required: any setter may run at any time, and a field that is never set keeps its Java default,
 * or the empty string for the three returnfrom fields.
 */
package com.elvevex.tonghui.model.entity;

import com.elvevex.tonghui.model.been.BaseBean;

import java.util.Date;
import java.util.List;

/**
 * 功能描述：订单详情bean
 */
public class OrderDetailsBeen extends BaseBean<OrderDetailsBeen.Data> {

    /**
     * One material entry attached to an order, kept in Data's materiallist. It is a static nested
     * class, so it can be created with new OrderDetailsBeen.Materiallist() without an outer
     * instance. Its four strings start as null and are stored exactly as given.
     */
    public static class Materiallist {

        /**
         * This carid is separate from Data's own carid, and nothing in this file keeps the two
         * equal, so code that matches a material to the order's car must compare them itself.
         */
        private String carid;
        private String filename;
        private String linkurl;
        /**
         * seqid is stored as given with no uniqueness check, so a list may hold two entries with
         * the same seqid and both are kept.
         */
        private String seqid;

        public void setCarid(String carid) {
            this.carid = carid;
        }

        public String getCarid() {
            return carid;
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }

        public String getFilename() {
            return filename;
        }

        /**
         * Stores the link string as given with no format check, so a caller loading it must handle
         * a null value itself.
         */
        public void setLinkurl(String linkurl) {
            this.linkurl = linkurl;
        }

        public String getLinkurl() {
            return linkurl;
        }

        public void setSeqid(String seqid) {
            this.seqid = seqid;
        }

        public String getSeqid() {
            return seqid;
        }
    }
    /**
     * One line item of the order, held in Data's orderdetaillist. Every quantity and money field
     * is a string and nothing is computed here: with price "100.00" and quantity "2", amount still
     * holds only whatever was set, so callers that compare or sum values must parse them first.
     */
    public static class Orderdetaillist {

        /**
         * amount, discount, payamount, price, ratio and refprice are independent strings; no
         * method derives one from another, so they can disagree if they are set inconsistently.
         */
        private String amount;
        private String discount;
        private String itemcode;
        private String itemname;
        private String itemtype;
        /**
         * orderid repeats an order id on each line, and Data does not check that its lines carry
         * its own orderid.
         */
        private String orderid;
        private String payamount;
        private String price;
        private String quantity;
        private String ratio;
        private String refprice;
        private String seqid;
        private String stage;
        private String itemsubtype;
        private String description;

        /**
         * The accessors for the two fields declared last come first; member order has no effect in
         * Java, so a new field and its pair may be added anywhere in the class.
         */
        public String getItemsubtype() {
            return itemsubtype;
        }

        public void setItemsubtype(String itemsubtype) {
            this.itemsubtype = itemsubtype;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getAmount() {
            return amount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getDiscount() {
            return discount;
        }

        public void setItemcode(String itemcode) {
            this.itemcode = itemcode;
        }

        public String getItemcode() {
            return itemcode;
        }

        public void setItemname(String itemname) {
            this.itemname = itemname;
        }

        public String getItemname() {
            return itemname;
        }

        public void setItemtype(String itemtype) {
            this.itemtype = itemtype;
        }

        public String getItemtype() {
            return itemtype;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public String getOrderid() {
            return orderid;
        }

        public void setPayamount(String payamount) {
            this.payamount = payamount;
        }

        public String getPayamount() {
            return payamount;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPrice() {
            return price;
        }

        /**
         * Quantity is a string: Integer.parseInt("2") gives 2, while a never-set quantity is null
         * and makes Integer.parseInt throw NumberFormatException. This setter guards against
         * neither case.
         */
        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setRatio(String ratio) {
            this.ratio = ratio;
        }

        public String getRatio() {
            return ratio;
        }

        public void setRefprice(String refprice) {
            this.refprice = refprice;
        }

        public String getRefprice() {
            return refprice;
        }

        public void setSeqid(String seqid) {
            this.seqid = seqid;
        }

        public String getSeqid() {
            return seqid;
        }

        public void setStage(String stage) {
            this.stage = stage;
        }

        public String getStage() {
            return stage;
        }
    }
    /**
     * A buyer's comment on the order, held in Data's commentlist. Unlike its sibling types it is
     * not static, so each instance is bound to an enclosing OrderDetailsBeen: outside the class it
     * is created as outer.new Commentlist(), and code that tries to build one without an outer
     * object will not compile.
     */
    public class Commentlist {
        private String buyflg;
        /**
         * carstars, drivestars, servicestars and stars are strings with no range check. A caller
         * that draws a rating must parse each one, for example Integer.parseInt("4") yields 4, and
         * must handle null when a rating was never set.
         */
        private String carstars;
        private String commentid;
        private String content;
        private String drivestars;
        /**
         * The images for this comment. The list is null until setImagelist runs, so a caller
         * iterating it must test for null first.
         */
        private List<Imagelist> imagelist;
        private String servicestars;
        private String stars;
        private String tags;

        public String getStars() {
            return stars;
        }

        /**
         * Returns the stored list itself, not a copy, so adding to or removing from the result
         * changes this comment's images.
         */
        public List<Imagelist> getImagelist() {
            return imagelist;
        }

        public String getBuyflg() {
            return buyflg;
        }

        public String getCarstars() {
            return carstars;
        }

        public String getCommentid() {
            return commentid;
        }

        public String getContent() {
            return content;
        }

        public String getDrivestars() {
            return drivestars;
        }

        public String getServicestars() {
            return servicestars;
        }

        public String getTags() {
            return tags;
        }

        /**
         * Each setter in this class assigns straight to its field with no validation, so passing
         * null clears a value.
         */
        public void setStars(String stars) {
            this.stars = stars;
        }

        public void setBuyflg(String buyflg) {
            this.buyflg = buyflg;
        }

        public void setCarstars(String carstars) {
            this.carstars = carstars;
        }

        public void setCommentid(String commentid) {
            this.commentid = commentid;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setDrivestars(String drivestars) {
            this.drivestars = drivestars;
        }

        /**
         * Keeps the caller's list object, so later edits the caller makes to that list show up
         * through getImagelist.
         */
        public void setImagelist(List<Imagelist> imagelist) {
            this.imagelist = imagelist;
        }

        public void setServicestars(String servicestars) {
            this.servicestars = servicestars;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        /**
         * A single image link for a comment. It is an inner class of the inner class Commentlist,
         * so creating one needs a Commentlist instance, written as comment.new Imagelist(), and
         * that in turn needs an OrderDetailsBeen.
         */
        public class Imagelist {
            private String linkurl;

            public String getLinkurl() {
                return linkurl;
            }

            public void setLinkurl(String linkurl) {
                this.linkurl = linkurl;
            }
        }
    }
    /**
     * One payment record for the order, held in Data's orderpaylist. It is static nested, so it
     * needs no outer instance; amount and both times are strings passed through untouched.
     */
    public static class Orderpaylist {

        private String amount;
        private String orderid;
        /**
         * paytype and paytypenm are set through separate setters; nothing keeps the two in step,
         * so changing one leaves the other as it was.
         */
        private String paytype;
        private String paytypenm;
        private String seqid;
        private String stage;
        /**
         * createtime and updatetime are strings, unlike Data's orderdate, which is a Date, so
         * comparing a payment time with the order date first needs these strings parsed.
         */
        private String createtime;
        private String updatetime;
        private String refdocno;

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public String getOrderid() {
            return orderid;
        }

        public void setSeqid(String seqid) {
            this.seqid = seqid;
        }

        public String getSeqid() {
            return seqid;
        }

        public void setStage(String stage) {
            this.stage = stage;
        }

        public String getStage() {
            return stage;
        }

        public void setPaytype(String paytype) {
            this.paytype = paytype;
        }

        public String getPaytype() {
            return paytype;
        }

        public void setPaytypenm(String paytypenm) {
            this.paytypenm = paytypenm;
        }

        public String getPaytypenm() {
            return paytypenm;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getAmount() {
            return amount;
        }

        public void setRefdocno(String refdocno) {
            this.refdocno = refdocno;
        }

        public String getRefdocno() {
            return refdocno;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getCreatetime() {
            return createtime;
        }
    }
    /**
     * One coupon applied to the order, held in Data's ordercouponlist. Like the other static
     * nested types it can be created without an outer instance, and each field starts as null.
     */
    public static class OrdercouponlistBean {

        private String seqid;
        private String coupontype;
        private String coupontypenm;
        private String couponno;
        private String couponname;
        /**
         * discountrate, discountamount and totaldiscount are separate strings and no method
         * computes one from the others. Data also keeps its own totaldiscount string and a numeric
         * coupondiscount, and nothing here ties them to these values.
         */
        private String discountrate;
        private String discountamount;
        private String totaldiscount;

        public String getSeqid() {
            return seqid;
        }

        public void setSeqid(String seqid) {
            this.seqid = seqid;
        }

        public String getCoupontype() {
            return coupontype;
        }

        public void setCoupontype(String coupontype) {
            this.coupontype = coupontype;
        }

        public String getCoupontypenm() {
            return coupontypenm;
        }

        public void setCoupontypenm(String coupontypenm) {
            this.coupontypenm = coupontypenm;
        }

        public String getCouponno() {
            return couponno;
        }

        public void setCouponno(String couponno) {
            this.couponno = couponno;
        }

        public String getCouponname() {
            return couponname;
        }

        public void setCouponname(String couponname) {
            this.couponname = couponname;
        }

        public String getDiscountrate() {
            return discountrate;
        }

        public void setDiscountrate(String discountrate) {
            this.discountrate = discountrate;
        }

        public String getDiscountamount() {
            return discountamount;
        }

        public void setDiscountamount(String discountamount) {
            this.discountamount = discountamount;
        }

        public String getTotaldiscount() {
            return totaldiscount;
        }

        public void setTotaldiscount(String totaldiscount) {
            this.totaldiscount = totaldiscount;
        }
    }
    /**
     * The payload carried by the outer bean: order identity, region, member, car, pickup and
     * return stores, two parallel bond groups, totals and status, plus the child lists. It is
     * static, so it is created without an outer instance. A fresh new Data() with nothing set
     * gives getStatus() 0, getDayprice() 0.0, getReturnfromlat() the empty string and getOrderid()
     * null.
     */
    public static class Data {

        /**
         * The child lists start as null, not empty. A caller looping over orderpaylist,
         * commentlist, orderdetaillist, materiallist or ordercouponlist must check for null before
         * iterating.
         */
        private List<Orderpaylist> orderpaylist;
        private String refservicefee;
        private List<Commentlist> commentlist;
        /**
         * These three fields start as empty strings rather than null, so a null check alone does
         * not show that a value was set.
         */
        private String returnfromaddress="";
        private String returnfromlng="";
        private String returnfromlat="";
        private String orderid;
        private String orderno;
        /**
         * orderdate is the only Date in Data, while ordertime and the other times are strings.
         * Because Date is mutable, the stored object is shared by reference with whoever set it.
         */
        private Date orderdate;
        private String ordertime;
        private String topcompanyid;
        /**
         * ordertype, settletype and businesstype are plain strings with no set of allowed values
         * enforced here; any string, including null, is accepted.
         */
        private String ordertype;
        private String settletype;
        private String businesstype;
        private String storeid;
        private String storename;
        /**
         * Region is kept as id and nm pairs for province, city and district, each set on its own,
         * so an id can change without its nm following.
         */
        private String provinceid;
        private String provincenm;
        private String cityid;
        private String citynm;
        private String districtid;
        private String districtnm;
        private String memberid;
        private String membername;
        private String phone;
        private String refereename;
        private String refereephone;
        private String sendtoaddress;
        private String sendtolat;
        private String sendtolng;
        /**
         * reservedays is an int, so an unset value reads as 0 and cannot be told apart from an
         * explicit zero.
         */
        private int reservedays;
        private String contractno;
        /**
         * The car is described by carid, plateno, the brand, series and type id/nm pairs, and
         * color; none of these is derived from another.
         */
        private String carid;
        private String plateno;
        private String brandid;
        private String brandnm;
        private String seriesid;
        private String seriesnm;
        private String typeid;
        private String typenm;
        private String color;
        /**
         * param1 and param2 are free strings passed through as given; no code in this file
         * interprets them.
         */
        private String param1;
        private String param2;
        private String vipidno;
        private String vipidfront;
        private String vipidback;
        private String vipidvalidto;
        private String viplicenseno;
        private String viplicense1;
        private String viplicense2;
        private String viplicensevalidto;
        private String viphomeaddress;
        private String vipestatetype;
        private String pickupstoreid;
        private String pickupstorename;
        private String pickuplocation;
        private String planpickuptime;
        private String pickuptime;
        private String pickuptype;
        private String pickuptypenm;
        private String pickupcode;
        private String pstorelogo;
        private String pstorelongitude;
        private String pstorelatitude;
        private String pservicetimefrom;
        private String pservicetimeto;
        private String returnstoreid;
        private String returnstorename;
        private String returnlocation;
        private String planreturntime;
        private String returntime;
        private String returntype;
        private String returntypenm;
        private String rstorelogo;
        private String rstorelongitude;
        private String rstorelatitude;
        private String rservicetimefrom;
        private String rservicetimeto;
        /**
         * The bond1 fields form one group and the bond2 fields below repeat it field for field.
         * Every value is set on its own, so nothing keeps a status consistent with its paytime,
         * paydocno or return fields.
         */
        private String bond1status;
        private String bond1statusnm;
        private String bond1paymethod;
        private String bond1paymethodnm;
        private String bond1paytime;
        private String bond1paydocno;
        private String bond1;
        private String bond1real;
        private String bond1return;
        private String bond1returndocno;
        private String bond1returntime;
        private String bond1returnstatus;
        private String bond1returnstatusnm;
        /**
         * The second bond group, with the same shape as bond1: status and statusnm, paymethod and
         * paymethodnm, paytime, paydocno, the bond2, bond2real and bond2return strings, and the
         * return docno, time and status. It shares no state with bond1.
         */
        private String bond2status;
        private String bond2statusnm;
        private String bond2paymethod;
        private String bond2paymethodnm;
        private String bond2paytime;
        private String bond2paydocno;
        private String bond2;
        private String bond2real;
        private String bond2return;
        private String bond2returndocno;
        private String bond2returntime;
        private String bond2returnstatus;
        private String bond2returnstatusnm;
        /**
         * dayprice is a primitive double while the totals below are strings. It reads 0.0 when
         * unset and needs no parsing, whereas they read null when unset and must be parsed before
         * any arithmetic.
         */
        private double dayprice;
        /**
         * The totals are independent strings: nothing computes totalamount from totalbaseamount
         * and totalotheramount or subtracts totaldiscount, so each shows only what was last set.
         */
        private String totalbaseamount;
        private String totalotheramount;
        private String totalamount;
        private String totaldiscount;
        private String totalpayamount;
        private String servicefee;
        private String couponno;
        private String verifycode;
        private String totalrealamount;
        private String driverid;
        private String drivernm;
        /**
         * status is an int with statusnm as a separate string. An unset status reads 0, and
         * setting either one does not change the other.
         */
        private int status;
        private String statusnm;
        private String totalbasestatusnm;
        private String totalotherstatusnm;
        private String returnbaseamount;
        private String returnbasestatus;
        private String returnbasestatusnm;
        private List<Orderdetaillist> orderdetaillist;
        private String createtime;
        private String updatetime;
        private List<Materiallist> materiallist;
        /**
         * An int, so it reads 0 until set, the same as an explicit 0.
         */
        private int bestsignstatus;
        private String statusremarks;

        /**
         * This accessor comes before the field it returns; Java resolves fields regardless of
         * declaration order, so it behaves like the other pairs.
         */
        public List<OrdercouponlistBean> getOrdercouponlist() {
            return ordercouponlist;
        }

        public void setOrdercouponlist(List<OrdercouponlistBean> ordercouponlist) {
            this.ordercouponlist = ordercouponlist;
        }

        /**
         * null until setOrdercouponlist runs, like the other lists.
         */
        private List<OrdercouponlistBean> ordercouponlist;

        public String getStatusremarks() {
            return statusremarks;
        }

        public void setStatusremarks(String statusremarks) {
            this.statusremarks = statusremarks;
        }

        public int getBestsignstatus() {
            return bestsignstatus;
        }

        public void setBestsignstatus(int bestsignstatus) {
            this.bestsignstatus = bestsignstatus;
        }
        /**
         * Returns the stored list itself, so edits the caller makes through the result change this
         * order's payments.
         */
        public List<Orderpaylist> getOrderpaylist() {
            return orderpaylist;
        }

        public String getRefservicefee() {
            return refservicefee;
        }

        public void setRefservicefee(String refservicefee) {
            this.refservicefee = refservicefee;
        }
        public void setCommentlist(List<Commentlist> commentlist) {
            this.commentlist = commentlist;
        }

        public List<Commentlist> getCommentlist() {
            return commentlist;
        }
        /**
         * Returns the empty string when never set, and returns null only if null was passed to the
         * setter.
         */
        public String getReturnfromaddress() {
            return returnfromaddress;
        }

        public String getReturnfromlat() {
            return returnfromlat;
        }

        public String getReturnfromlng() {
            return returnfromlng;
        }
        public void setOrderpaylist(List<Orderpaylist> orderpaylist) {
            this.orderpaylist = orderpaylist;
        }
        /**
         * Accepts any string including null, and a null argument replaces the empty-string
         * default.
         */
        public void setReturnfromaddress(String returnfromaddress) {
            this.returnfromaddress = returnfromaddress;
        }

        public void setReturnfromlat(String returnfromlat) {
            this.returnfromlat = returnfromlat;
        }

        public void setReturnfromlng(String returnfromlng) {
            this.returnfromlng = returnfromlng;
        }


        public void setRefereename(String refereename) {
            this.refereename = refereename;
        }

        public void setRefereephone(String refereephone) {
            this.refereephone = refereephone;
        }
        public String getRefereename() {
            return refereename;
        }

        public String getRefereephone() {
            return refereephone;
        }
        public String getSendtoaddress() {
            return sendtoaddress;
        }

        public String getSendtolat() {
            return sendtolat;
        }

        public String getSendtolng() {
            return sendtolng;
        }

        public void setSendtoaddress(String sendtoaddress) {
            this.sendtoaddress = sendtoaddress;
        }

        public void setSendtolat(String sendtolat) {
            this.sendtolat = sendtolat;
        }

        public void setSendtolng(String sendtolng) {
            this.sendtolng = sendtolng;
        }

        /**
         * commentflag is declared after its accessors and starts as null. It is set independently
         * of commentlist, so filling commentlist does not change it.
         */
        public String getCommentflag() {
            return commentflag;
        }

        public void setCommentflag(String commentflag) {
            this.commentflag = commentflag;
        }
        private String commentflag;

        /**
         * coupondiscount is a double that reads 0.0 until set, while the coupon amounts in
         * OrdercouponlistBean are strings; no code here keeps the two in agreement.
         */
        public double getCoupondiscount() {
            return coupondiscount;
        }

        public void setCoupondiscount(double coupondiscount) {
            this.coupondiscount = coupondiscount;
        }

        private double coupondiscount;


        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public String getOrderid() {
            return orderid;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }

        public String getOrderno() {
            return orderno;
        }

        /**
         * Stores the caller's Date object, not a copy. Since Date is mutable, a later setTime on
         * that object changes this order's date too.
         */
        public void setOrderdate(Date orderdate) {
            this.orderdate = orderdate;
        }

        /**
         * Returns the same Date object held in the field, so changing it through the result
         * changes the stored date. It is null until set.
         */
        public Date getOrderdate() {
            return orderdate;
        }

        public void setOrdertime(String ordertime) {
            this.ordertime = ordertime;
        }

        public String getOrdertime() {
            return ordertime;
        }

        public void setTopcompanyid(String topcompanyid) {
            this.topcompanyid = topcompanyid;
        }

        public String getTopcompanyid() {
            return topcompanyid;
        }

        public void setOrdertype(String ordertype) {
            this.ordertype = ordertype;
        }

        public String getOrdertype() {
            return ordertype;
        }

        public void setSettletype(String settletype) {
            this.settletype = settletype;
        }

        public String getSettletype() {
            return settletype;
        }

        public void setBusinesstype(String businesstype) {
            this.businesstype = businesstype;
        }

        public String getBusinesstype() {
            return businesstype;
        }

        public void setStoreid(String storeid) {
            this.storeid = storeid;
        }

        public String getStoreid() {
            return storeid;
        }

        public void setStorename(String storename) {
            this.storename = storename;
        }

        public String getStorename() {
            return storename;
        }

        public void setProvinceid(String provinceid) {
            this.provinceid = provinceid;
        }

        public String getProvinceid() {
            return provinceid;
        }

        public void setProvincenm(String provincenm) {
            this.provincenm = provincenm;
        }

        public String getProvincenm() {
            return provincenm;
        }

        public void setCityid(String cityid) {
            this.cityid = cityid;
        }

        public String getCityid() {
            return cityid;
        }

        public void setCitynm(String citynm) {
            this.citynm = citynm;
        }

        public String getCitynm() {
            return citynm;
        }

        public void setDistrictid(String districtid) {
            this.districtid = districtid;
        }

        public String getDistrictid() {
            return districtid;
        }

        public void setDistrictnm(String districtnm) {
            this.districtnm = districtnm;
        }

        public String getDistrictnm() {
            return districtnm;
        }

        public void setMemberid(String memberid) {
            this.memberid = memberid;
        }

        public String getMemberid() {
            return memberid;
        }

        public void setMembername(String membername) {
            this.membername = membername;
        }

        public String getMembername() {
            return membername;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getPhone() {
            return phone;
        }

        /**
         * No range check: a negative or zero day count is stored as given.
         */
        public void setReservedays(int reservedays) {
            this.reservedays = reservedays;
        }

        public int getReservedays() {
            return reservedays;
        }

        public void setContractno(String contractno) {
            this.contractno = contractno;
        }

        public String getContractno() {
            return contractno;
        }

        public void setCarid(String carid) {
            this.carid = carid;
        }

        public String getCarid() {
            return carid;
        }

        public void setPlateno(String plateno) {
            this.plateno = plateno;
        }

        public String getPlateno() {
            return plateno;
        }

        public void setBrandid(String brandid) {
            this.brandid = brandid;
        }

        public String getBrandid() {
            return brandid;
        }

        public void setBrandnm(String brandnm) {
            this.brandnm = brandnm;
        }

        public String getBrandnm() {
            return brandnm;
        }

        public void setSeriesid(String seriesid) {
            this.seriesid = seriesid;
        }

        public String getSeriesid() {
            return seriesid;
        }

        public void setSeriesnm(String seriesnm) {
            this.seriesnm = seriesnm;
        }

        public String getSeriesnm() {
            return seriesnm;
        }

        public void setTypeid(String typeid) {
            this.typeid = typeid;
        }

        public String getTypeid() {
            return typeid;
        }

        public void setTypenm(String typenm) {
            this.typenm = typenm;
        }

        public String getTypenm() {
            return typenm;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getColor() {
            return color;
        }

        public void setParam1(String param1) {
            this.param1 = param1;
        }

        public String getParam1() {
            return param1;
        }

        public void setParam2(String param2) {
            this.param2 = param2;
        }

        public String getParam2() {
            return param2;
        }

        /**
         * Keeps the caller's list object, so later edits to it show through getMateriallist.
         */
        public void setMateriallist(List<Materiallist> materiallist) {
            this.materiallist = materiallist;
        }

        public List<Materiallist> getMateriallist() {
            return materiallist;
        }

        /**
         * The vip fields are independent strings; id and license numbers, image values and
         * validity dates are stored as given with no format check.
         */
        public void setVipidno(String vipidno) {
            this.vipidno = vipidno;
        }

        public String getVipidno() {
            return vipidno;
        }

        public void setVipidfront(String vipidfront) {
            this.vipidfront = vipidfront;
        }

        public String getVipidfront() {
            return vipidfront;
        }

        public void setVipidback(String vipidback) {
            this.vipidback = vipidback;
        }

        public String getVipidback() {
            return vipidback;
        }

        public void setVipidvalidto(String vipidvalidto) {
            this.vipidvalidto = vipidvalidto;
        }

        public String getVipidvalidto() {
            return vipidvalidto;
        }

        public void setViplicenseno(String viplicenseno) {
            this.viplicenseno = viplicenseno;
        }

        public String getViplicenseno() {
            return viplicenseno;
        }

        /**
         * viplicense1 and viplicense2 are separate strings with no link between them; setting one
         * leaves the other null if it was never set.
         */
        public void setViplicense1(String viplicense1) {
            this.viplicense1 = viplicense1;
        }

        public String getViplicense1() {
            return viplicense1;
        }

        public void setViplicense2(String viplicense2) {
            this.viplicense2 = viplicense2;
        }

        public String getViplicense2() {
            return viplicense2;
        }

        public void setViplicensevalidto(String viplicensevalidto) {
            this.viplicensevalidto = viplicensevalidto;
        }

        public String getViplicensevalidto() {
            return viplicensevalidto;
        }

        public void setViphomeaddress(String viphomeaddress) {
            this.viphomeaddress = viphomeaddress;
        }

        public String getViphomeaddress() {
            return viphomeaddress;
        }

        public void setVipestatetype(String vipestatetype) {
            this.vipestatetype = vipestatetype;
        }

        public String getVipestatetype() {
            return vipestatetype;
        }

        /**
         * Pickup fields: planpickuptime and pickuptime are separate strings, so a set planned time
         * says nothing about the actual one.
         */
        public void setPickupstoreid(String pickupstoreid) {
            this.pickupstoreid = pickupstoreid;
        }

        public String getPickupstoreid() {
            return pickupstoreid;
        }

        public void setPickupstorename(String pickupstorename) {
            this.pickupstorename = pickupstorename;
        }

        public String getPickupstorename() {
            return pickupstorename;
        }

        public void setPickuplocation(String pickuplocation) {
            this.pickuplocation = pickuplocation;
        }

        public String getPickuplocation() {
            return pickuplocation;
        }

        public void setPlanpickuptime(String planpickuptime) {
            this.planpickuptime = planpickuptime;
        }

        public String getPlanpickuptime() {
            return planpickuptime;
        }

        public void setPickuptime(String pickuptime) {
            this.pickuptime = pickuptime;
        }

        public String getPickuptime() {
            return pickuptime;
        }

        public void setPickuptype(String pickuptype) {
            this.pickuptype = pickuptype;
        }

        public String getPickuptype() {
            return pickuptype;
        }

        public void setPickuptypenm(String pickuptypenm) {
            this.pickuptypenm = pickuptypenm;
        }

        public String getPickuptypenm() {
            return pickuptypenm;
        }

        public void setPickupcode(String pickupcode) {
            this.pickupcode = pickupcode;
        }

        public String getPickupcode() {
            return pickupcode;
        }

        /**
         * The p-prefixed store fields mirror the r-prefixed ones further down. Coordinates are
         * strings, so a caller computing a distance must parse pstorelongitude and pstorelatitude,
         * and an unset coordinate is null.
         */
        public void setPstorelogo(String pstorelogo) {
            this.pstorelogo = pstorelogo;
        }

        public String getPstorelogo() {
            return pstorelogo;
        }

        public void setPstorelongitude(String pstorelongitude) {
            this.pstorelongitude = pstorelongitude;
        }

        public String getPstorelongitude() {
            return pstorelongitude;
        }

        public void setPstorelatitude(String pstorelatitude) {
            this.pstorelatitude = pstorelatitude;
        }

        public String getPstorelatitude() {
            return pstorelatitude;
        }

        public void setPservicetimefrom(String pservicetimefrom) {
            this.pservicetimefrom = pservicetimefrom;
        }

        public String getPservicetimefrom() {
            return pservicetimefrom;
        }

        public void setPservicetimeto(String pservicetimeto) {
            this.pservicetimeto = pservicetimeto;
        }

        public String getPservicetimeto() {
            return pservicetimeto;
        }

        /**
         * The return-store fields mirror the pickup ones: id, name, location, planned and actual
         * time, and type and typenm, each set on its own.
         */
        public void setReturnstoreid(String returnstoreid) {
            this.returnstoreid = returnstoreid;
        }

        public String getReturnstoreid() {
            return returnstoreid;
        }

        public void setReturnstorename(String returnstorename) {
            this.returnstorename = returnstorename;
        }

        public String getReturnstorename() {
            return returnstorename;
        }

        public void setReturnlocation(String returnlocation) {
            this.returnlocation = returnlocation;
        }

        public String getReturnlocation() {
            return returnlocation;
        }

        public void setPlanreturntime(String planreturntime) {
            this.planreturntime = planreturntime;
        }

        public String getPlanreturntime() {
            return planreturntime;
        }

        public void setReturntime(String returntime) {
            this.returntime = returntime;
        }

        public String getReturntime() {
            return returntime;
        }

        public void setReturntype(String returntype) {
            this.returntype = returntype;
        }

        public String getReturntype() {
            return returntype;
        }

        public void setReturntypenm(String returntypenm) {
            this.returntypenm = returntypenm;
        }

        public String getReturntypenm() {
            return returntypenm;
        }


        /**
         * The r-prefixed store fields mirror the p-prefixed ones. Each group is independent, so
         * the pickup and return stores can differ or be left partly unset.
         */
        public void setRstorelogo(String rstorelogo) {
            this.rstorelogo = rstorelogo;
        }

        public String getRstorelogo() {
            return rstorelogo;
        }

        public void setRstorelongitude(String rstorelongitude) {
            this.rstorelongitude = rstorelongitude;
        }

        public String getRstorelongitude() {
            return rstorelongitude;
        }

        public void setRstorelatitude(String rstorelatitude) {
            this.rstorelatitude = rstorelatitude;
        }

        public String getRstorelatitude() {
            return rstorelatitude;
        }

        public void setRservicetimefrom(String rservicetimefrom) {
            this.rservicetimefrom = rservicetimefrom;
        }

        public String getRservicetimefrom() {
            return rservicetimefrom;
        }

        public void setRservicetimeto(String rservicetimeto) {
            this.rservicetimeto = rservicetimeto;
        }

        public String getRservicetimeto() {
            return rservicetimeto;
        }

        /**
         * Sets bond1's status code only; bond1statusnm has its own setter and is not updated here.
         */
        public void setBond1status(String bond1status) {
            this.bond1status = bond1status;
        }

        public String getBond1status() {
            return bond1status;
        }

        public void setBond1statusnm(String bond1statusnm) {
            this.bond1statusnm = bond1statusnm;
        }

        public String getBond1statusnm() {
            return bond1statusnm;
        }

        public void setBond1paymethod(String bond1paymethod) {
            this.bond1paymethod = bond1paymethod;
        }

        public String getBond1paymethod() {
            return bond1paymethod;
        }

        public void setBond1paymethodnm(String bond1paymethodnm) {
            this.bond1paymethodnm = bond1paymethodnm;
        }

        public String getBond1paymethodnm() {
            return bond1paymethodnm;
        }

        public void setBond1paytime(String bond1paytime) {
            this.bond1paytime = bond1paytime;
        }

        public String getBond1paytime() {
            return bond1paytime;
        }

        public void setBond1paydocno(String bond1paydocno) {
            this.bond1paydocno = bond1paydocno;
        }

        public String getBond1paydocno() {
            return bond1paydocno;
        }

        /**
         * bond1, bond1real and bond1return are separate strings and nothing subtracts or compares
         * them. A caller that needs a difference must parse both: "500" and "300" parse to 500 and
         * 300, giving 200.
         */
        public void setBond1(String bond1) {
            this.bond1 = bond1;
        }

        public String getBond1() {
            return bond1;
        }

        public void setBond1real(String bond1real) {
            this.bond1real = bond1real;
        }

        public String getBond1real() {
            return bond1real;
        }

        public void setBond1return(String bond1return) {
            this.bond1return = bond1return;
        }

        public String getBond1return() {
            return bond1return;
        }

        public void setBond1returndocno(String bond1returndocno) {
            this.bond1returndocno = bond1returndocno;
        }

        public String getBond1returndocno() {
            return bond1returndocno;
        }

        public void setBond1returntime(String bond1returntime) {
            this.bond1returntime = bond1returntime;
        }

        public String getBond1returntime() {
            return bond1returntime;
        }

        /**
         * bond1returnstatus and bond1returnstatusnm are separate from bond1status, so the pay side
         * and the return side of the bond each carry their own status.
         */
        public void setBond1returnstatus(String bond1returnstatus) {
            this.bond1returnstatus = bond1returnstatus;
        }

        public String getBond1returnstatus() {
            return bond1returnstatus;
        }

        public void setBond1returnstatusnm(String bond1returnstatusnm) {
            this.bond1returnstatusnm = bond1returnstatusnm;
        }

        public String getBond1returnstatusnm() {
            return bond1returnstatusnm;
        }

        /**
         * Works like setBond1status for the second bond group; the two groups share no state.
         */
        public void setBond2status(String bond2status) {
            this.bond2status = bond2status;
        }

        public String getBond2status() {
            return bond2status;
        }

        public void setBond2statusnm(String bond2statusnm) {
            this.bond2statusnm = bond2statusnm;
        }

        public String getBond2statusnm() {
            return bond2statusnm;
        }

        public void setBond2paymethod(String bond2paymethod) {
            this.bond2paymethod = bond2paymethod;
        }

        public String getBond2paymethod() {
            return bond2paymethod;
        }

        public void setBond2paymethodnm(String bond2paymethodnm) {
            this.bond2paymethodnm = bond2paymethodnm;
        }

        public String getBond2paymethodnm() {
            return bond2paymethodnm;
        }

        public void setBond2paytime(String bond2paytime) {
            this.bond2paytime = bond2paytime;
        }

        public String getBond2paytime() {
            return bond2paytime;
        }

        public void setBond2paydocno(String bond2paydocno) {
            this.bond2paydocno = bond2paydocno;
        }

        public String getBond2paydocno() {
            return bond2paydocno;
        }

        public void setBond2(String bond2) {
            this.bond2 = bond2;
        }

        public String getBond2() {
            return bond2;
        }

        public void setBond2real(String bond2real) {
            this.bond2real = bond2real;
        }

        public String getBond2real() {
            return bond2real;
        }

        public void setBond2return(String bond2return) {
            this.bond2return = bond2return;
        }

        public String getBond2return() {
            return bond2return;
        }

        public void setBond2returndocno(String bond2returndocno) {
            this.bond2returndocno = bond2returndocno;
        }

        public String getBond2returndocno() {
            return bond2returndocno;
        }

        public void setBond2returntime(String bond2returntime) {
            this.bond2returntime = bond2returntime;
        }

        public String getBond2returntime() {
            return bond2returntime;
        }

        public void setBond2returnstatus(String bond2returnstatus) {
            this.bond2returnstatus = bond2returnstatus;
        }

        public String getBond2returnstatus() {
            return bond2returnstatus;
        }

        public void setBond2returnstatusnm(String bond2returnstatusnm) {
            this.bond2returnstatusnm = bond2returnstatusnm;
        }

        public String getBond2returnstatusnm() {
            return bond2returnstatusnm;
        }

        /**
         * Takes a primitive double, so the value cannot be cleared to null, and 0.0 cannot be told
         * apart from unset.
         */
        public void setDayprice(double dayprice) {
            this.dayprice = dayprice;
        }

        public double getDayprice() {
            return dayprice;
        }

        /**
         * Stored as given; this setter does not touch totalamount or any other total.
         */
        public void setTotalbaseamount(String totalbaseamount) {
            this.totalbaseamount = totalbaseamount;
        }

        public String getTotalbaseamount() {
            return totalbaseamount;
        }

        public void setTotalotheramount(String totalotheramount) {
            this.totalotheramount = totalotheramount;
        }

        public String getTotalotheramount() {
            return totalotheramount;
        }

        public void setTotalamount(String totalamount) {
            this.totalamount = totalamount;
        }

        public String getTotalamount() {
            return totalamount;
        }

        public void setTotaldiscount(String totaldiscount) {
            this.totaldiscount = totaldiscount;
        }

        public String getTotaldiscount() {
            return totaldiscount;
        }

        public void setTotalpayamount(String totalpayamount) {
            this.totalpayamount = totalpayamount;
        }

        public String getTotalpayamount() {
            return totalpayamount;
        }

        public void setServicefee(String servicefee) {
            this.servicefee = servicefee;
        }

        public String getServicefee() {
            return servicefee;
        }

        public void setCouponno(String couponno) {
            this.couponno = couponno;
        }

        public String getCouponno() {
            return couponno;
        }

        public void setVerifycode(String verifycode) {
            this.verifycode = verifycode;
        }

        public String getVerifycode() {
            return verifycode;
        }

        public void setTotalrealamount(String totalrealamount) {
            this.totalrealamount = totalrealamount;
        }

        public String getTotalrealamount() {
            return totalrealamount;
        }

        public void setDriverid(String driverid) {
            this.driverid = driverid;
        }

        public String getDriverid() {
            return driverid;
        }

        public void setDrivernm(String drivernm) {
            this.drivernm = drivernm;
        }

        public String getDrivernm() {
            return drivernm;
        }

        /**
         * Sets only the int code. statusnm keeps its old value until setStatusnm runs, so the pair
         * can disagree after a single call.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Independent of status; nothing here maps the code to this text.
         */
        public void setStatusnm(String statusnm) {
            this.statusnm = statusnm;
        }

        public String getStatusnm() {
            return statusnm;
        }

        public void setTotalbasestatusnm(String totalbasestatusnm) {
            this.totalbasestatusnm = totalbasestatusnm;
        }

        public String getTotalbasestatusnm() {
            return totalbasestatusnm;
        }

        public void setTotalotherstatusnm(String totalotherstatusnm) {
            this.totalotherstatusnm = totalotherstatusnm;
        }

        public String getTotalotherstatusnm() {
            return totalotherstatusnm;
        }

        /**
         * returnbaseamount, returnbasestatus and returnbasestatusnm are set separately, and
         * nothing links them to totalbaseamount.
         */
        public void setReturnbaseamount(String returnbaseamount) {
            this.returnbaseamount = returnbaseamount;
        }

        public String getReturnbaseamount() {
            return returnbaseamount;
        }

        public void setReturnbasestatus(String returnbasestatus) {
            this.returnbasestatus = returnbasestatus;
        }

        public String getReturnbasestatus() {
            return returnbasestatus;
        }

        public void setReturnbasestatusnm(String returnbasestatusnm) {
            this.returnbasestatusnm = returnbasestatusnm;
        }

        public String getReturnbasestatusnm() {
            return returnbasestatusnm;
        }

        /**
         * Keeps the caller's list object, so lines added to it later appear through
         * getOrderdetaillist.
         */
        public void setOrderdetaillist(List<Orderdetaillist> orderdetaillist) {
            this.orderdetaillist = orderdetaillist;
        }

        public List<Orderdetaillist> getOrderdetaillist() {
            return orderdetaillist;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getCreatetime() {
            return createtime;
        }

        /**
         * Stored as given; no setter in Data updates this value when another field changes.
         */
        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        public String getUpdatetime() {
            return updatetime;
        }
    }
}
