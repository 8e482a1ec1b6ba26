/*
 * Models one car order as a bean that Gson and Java serialization can carry: customer, employee
 * and recommender identity fields, car attributes, payment figures held as float, two int status
 * codes, and a list of status history entries built from the inner OrderHistory class. Every
 * instance field carries @Expose, so a Gson set to exclude unannotated fields still maps all of
 * them, while the static status and source constants never enter JSON. Accessors pass values
 * straight through without validation or copying. hasOrderPointConfirm is the one derived method
 * and reads only orderstatus.
 */
package com.elvevex.tonghui.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderData implements Serializable {
    /**
     * Kept fixed so that orders Java-serialized earlier still load after compatible field changes;
     * altering the number makes ObjectInputStream reject older streams with InvalidClassException.
     */
    private static final long serialVersionUID = -3445993817075586112L;
    @Expose
    private int orderid = 0;
    @Expose
    private int ordertype = 0;
    /**
     * String fields start as empty strings, so a new order, or one parsed by Gson from JSON that
     * omits the key, returns an empty string rather than null; a setter or an explicit JSON null
     * can still leave null here.
     */
    @Expose
    private String pinpai = "";
    @Expose
    private String chexing = "";
    @Expose
    private String carcolorin = "";
    @Expose
    private String carcolorout = "";
    @Expose
    private String createtime = "";
    @Expose
    private String userid = "";
    @Expose
    private String username = "";
    @Expose
    private String userphone = "";
    @Expose
    private String employeeid = "";
    @Expose
    private String employeename = "";
    @Expose
    private String employeephone = "";
    @Expose
    private int recommendid = 0;
    @Expose
    private String recommendusername = "";
    @Expose
    private String recommenduserphone = "";
    @Expose
    private int status = 0;
    @Expose
    private String systemorderno = "";
    @Expose
    private String contractno = "";
    /**
     * Amounts are floats with about seven significant digits, so larger values round:
     * setTotal(123456.78f) stores 123456.78125, and sums of several of these fields can drift in
     * the last cent.
     */
    @Expose
    private float total = 0.00f; // 总价
    @Expose
    private float downpayment = 0.00f; // 首付款
    @Expose
    private float monthpayment = 0.00f; // 月供
    /**
     * Nothing here ties currentmonth to months, so a value above months or below 0 is stored as
     * given.
     */
    @Expose
    private int months = 0; // 期数
    @Expose
    private int currentmonth = 0; // 当前期数
    @Expose
    private float servicecharge = 0.00f; // 服务费
    @Expose
    private float cashdeposit = 0.00f; // 押金
    @Expose
    private float salvage = 0.00f; // 残值
    /**
     * Starts as an empty mutable list rather than null, so callers can add entries without a null
     * check unless setHistory has replaced it.
     */
    @Expose
    private List<OrderHistory> history = new ArrayList<OrderHistory>();
    /**
     * Separate from status: hasOrderPointConfirm tests only this field, and the default 0 makes
     * that method return false.
     */
    @Expose
    private int orderstatus = 0; // 订车审核结果

    /* 订单状态--开始 */
    public static final int ORDER_STATUS_NEW = 1; // 新增
    /**
     * The status codes in this block run from 1 to 11 without gaps; 0, the default of every int
     * field in this class, matches none of them.
     */
    public static final int ORDER_STATUS_HAS_SALES = 2; // 已指派
    public static final int ORDER_STATUS_SUBMIT_INFO_ING = 3;// 客户填写资料中
    public static final int ORDER_STATUS_REVIEW_ING = 4; // 审核中
    public static final int ORDER_STATUS_REVIEW_FINISH = 5; // 审核完成
    public static final int ORDER_STATUS_SIGNING_FINISH = 6; // 签约完成
    public static final int ORDER_STATUS_DOWNPAYMENT_FINISH = 7; // 首付款支付完成
    public static final int ORDER_STATUS_ORDER_FINISH = 8; // 订车完成
    public static final int ORDER_STATUS_OVERDUE = 9; // 客户违约
    public static final int ORDER_STATUS_NORMAL = 10; // 履行中
    public static final int ORDER_STATUS_OVER = 11; // 履行完毕
    /* 订单状态--结束 */

    /* 订单来源--开始 */
    public static final int FROM_TYPE_USER = 1; // 用户
    /**
     * Source codes are 1 and 2; like the status codes they are static, so Gson skips them by
     * default and they are not part of a serialized order.
     */
    public static final int FROM_TYPE_EMPLOYEE = 2; // 员工
    /* 订单来源--结束 */

    public int getOrderid() {
        return orderid;
    }

    public void setOrderid(int orderid) {
        this.orderid = orderid;
    }

    public int getOrdertype() {
        return ordertype;
    }

    public void setOrdertype(int ordertype) {
        this.ordertype = ordertype;
    }

    public String getPinpai() {
        return pinpai;
    }

    public void setPinpai(String pinpai) {
        this.pinpai = pinpai;
    }

    public String getChexing() {
        return chexing;
    }

    public void setChexing(String chexing) {
        this.chexing = chexing;
    }

    public String getCarcolorin() {
        return carcolorin;
    }

    public void setCarcolorin(String carcolorin) {
        this.carcolorin = carcolorin;
    }

    public String getCarcolorout() {
        return carcolorout;
    }

    public void setCarcolorout(String carcolorout) {
        this.carcolorout = carcolorout;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserphone() {
        return userphone;
    }

    public void setUserphone(String userphone) {
        this.userphone = userphone;
    }

    public String getEmployeeid() {
        return employeeid;
    }

    public void setEmployeeid(String employeeid) {
        this.employeeid = employeeid;
    }

    public String getEmployeename() {
        return employeename;
    }

    public void setEmployeename(String employeename) {
        this.employeename = employeename;
    }

    public String getEmployeephone() {
        return employeephone;
    }

    public void setEmployeephone(String employeephone) {
        this.employeephone = employeephone;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSystemorderno() {
        return systemorderno;
    }

    public void setSystemorderno(String systemorderno) {
        this.systemorderno = systemorderno;
    }

    public String getContractno() {
        return contractno;
    }

    public void setContractno(String contractno) {
        this.contractno = contractno;
    }

    public float getTotal() {
        return total;
    }

    public void setTotal(float total) {
        this.total = total;
    }

    public float getDownpayment() {
        return downpayment;
    }

    public void setDownpayment(float downpayment) {
        this.downpayment = downpayment;
    }

    public float getMonthpayment() {
        return monthpayment;
    }

    public void setMonthpayment(float monthpayment) {
        this.monthpayment = monthpayment;
    }

    public int getMonths() {
        return months;
    }

    public void setMonths(int months) {
        this.months = months;
    }

    public int getCurrentmonth() {
        return currentmonth;
    }

    public void setCurrentmonth(int currentmonth) {
        this.currentmonth = currentmonth;
    }

    public float getServicecharge() {
        return servicecharge;
    }

    public void setServicecharge(float servicecharge) {
        this.servicecharge = servicecharge;
    }

    public float getCashdeposit() {
        return cashdeposit;
    }

    public void setCashdeposit(float cashdeposit) {
        this.cashdeposit = cashdeposit;
    }

    public float getSalvage() {
        return salvage;
    }

    public void setSalvage(float salvage) {
        this.salvage = salvage;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through it changes
     * this order.
     */
    public List<OrderHistory> getHistory() {
        return history;
    }

    /**
     * Stores the reference as given, null included; after setHistory(null), getHistory returns
     * null and callers that iterate it will throw NullPointerException.
     */
    public void setHistory(List<OrderHistory> history) {
        this.history = history;
    }

    public int getOrderstatus() {
        return orderstatus;
    }

    public void setOrderstatus(int orderstatus) {
        this.orderstatus = orderstatus;
    }

    /**
     * Returns true only when orderstatus equals the literal 1; 0, 2 or any other value gives
     * false, and status plays no part.
     */
    public boolean hasOrderPointConfirm() {
        if (orderstatus == 1)
            return true;
        else
            return false;
    }

    public int getRecommendid() {
        return recommendid;
    }

    public void setRecommendid(int recommendid) {
        this.recommendid = recommendid;
    }

    public String getRecommendusername() {
        return recommendusername;
    }

    public void setRecommendusername(String recommendusername) {
        this.recommendusername = recommendusername;
    }

    public String getRecommenduserphone() {
        return recommenduserphone;
    }

    public void setRecommenduserphone(String recommenduserphone) {
        this.recommenduserphone = recommenduserphone;
    }

    /**
     * A non-static inner class: each entry keeps a hidden reference to its enclosing OrderData, so
     * outside code creates one as order.new OrderHistory(), and Java-serializing a single entry
     * also writes the whole order.
     */
    public class OrderHistory implements Serializable {
        private static final long serialVersionUID = -7795966344665044826L;
        @Expose
        private int status = 0;
        /**
         * The time is kept as plain text and never parsed here, so its format and ordering are
         * whatever the setter or JSON supplies.
         */
        @Expose
        private String updatetime = "";

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }
    }
}
