/*
 * Holds one recommendation record for Gson and Java serialization: the recommended person's
 * contact fields and sex, the pinpai and chexing of interest, a creation time string, two status
 * and point pairs, and the assigned employee's id, name and phone. All members are exposed fields
 * with plain accessors. Nothing is computed or validated, and every value starts at 0 or an empty
 * string.
 */
package com.elvevex.tonghui.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class RecommendData implements Serializable {
    /**
     * Kept constant so that instances Java-serialized earlier stay readable; changing it makes
     * ObjectInputStream reject older data.
     */
    private static final long serialVersionUID = 6808503687914373149L;
    @Expose
    private int recommendid = 0;
    @Expose
    private String username = "";
    @Expose
    private String phone = "";
    /**
     * Stored as a bare int defaulting to 0; the class defines no constants for its values, so the
     * coding is up to whoever sets it.
     */
    @Expose
    private int sex = 0;
    @Expose
    private String pinpai = "";
    @Expose
    private String chexing = "";
    @Expose
    private String createtime = "";
    /**
     * recommendstatus with recommendpoint and orderstatus with orderpoint form two independent
     * pairs; setting one never touches the other, and unlike OrderData this class has no helper
     * that tests orderstatus.
     */
    @Expose
    private int recommendstatus = 0; // 推荐审核结果
    @Expose
    private int recommendpoint = 0;
    @Expose
    private int orderstatus = 0; // 订车审核结果
    @Expose
    private int orderpoint = 0;
    /**
     * The employee fields are three separate strings with no link between them, so updating the id
     * leaves the name and phone as they were.
     */
    @Expose
    private String employeeid = "";
    @Expose
    private String employeename = "";
    @Expose
    private String employeephone = "";

    public int getRecommendid() {
        return recommendid;
    }

    public void setRecommendid(int recommendid) {
        this.recommendid = recommendid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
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

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public int getRecommendstatus() {
        return recommendstatus;
    }

    public void setRecommendstatus(int recommendstatus) {
        this.recommendstatus = recommendstatus;
    }

    public int getRecommendpoint() {
        return recommendpoint;
    }

    public void setRecommendpoint(int recommendpoint) {
        this.recommendpoint = recommendpoint;
    }

    public int getOrderstatus() {
        return orderstatus;
    }

    public void setOrderstatus(int orderstatus) {
        this.orderstatus = orderstatus;
    }

    public int getOrderpoint() {
        return orderpoint;
    }

    public void setOrderpoint(int orderpoint) {
        this.orderpoint = orderpoint;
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
}
