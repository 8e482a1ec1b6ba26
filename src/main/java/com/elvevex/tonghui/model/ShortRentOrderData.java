/*
 * Records one short-rent order for Gson and Java serialization, pairing the pinpai, chexing,
 * rentlength, yuegong and baozhengjin with the ordering user's id, name and phone and a creation
 * time. Three static constants define the codes 1, 2 and 3. The class only stores and returns
 * values.
 */
package com.elvevex.tonghui.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class ShortRentOrderData implements Serializable {
    /**
     * Kept fixed so that orders Java-serialized earlier still deserialize; a new number makes
     * ObjectInputStream reject them.
     */
    private static final long serialVersionUID = 4315727354053351446L;
    @Expose
    private int shortrentorderid = 0; // 短租订单id
    @Expose
    private String pinpai = ""; // 品牌
    @Expose
    private String chexing = ""; // 车型
    @Expose
    private String createtime = ""; // 创建时间
    @Expose
    private String userid = "";
    @Expose
    private String username = "";
    @Expose
    private String userphone = "";
    /**
     * Defaults to 0, which equals none of the SHORTRENT_ORDER_STATUS codes, so a fresh object, or
     * one parsed from JSON lacking the key, holds no known code.
     */
    @Expose
    private int status = 0; // 审核结果
    @Expose
    private String rentlength = ""; // 租期
    /**
     * yuegong and baozhengjin are whole-number ints while rentlength is a String, so rentlength
     * needs parsing by callers before any arithmetic.
     */
    @Expose
    private int yuegong = 0; // 月供
    @Expose
    private int baozhengjin = 0; // 保证金

    /**
     * Being static, these codes are not part of the serialized form; Gson skips static fields by
     * default.
     */
    public static final int SHORTRENT_ORDER_STATUS_NEW = 1; // 新增加
    public static final int SHORTRENT_ORDER_STATUS_RECEIVE = 2; // 已领取
    public static final int SHORTRENT_ORDER_STATUS_REJECT = 3; // 已拒绝

    public int getShortrentorderid() {
        return shortrentorderid;
    }

    public void setShortrentorderid(int shortrentorderid) {
        this.shortrentorderid = shortrentorderid;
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

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRentlength() {
        return rentlength;
    }

    public void setRentlength(String rentlength) {
        this.rentlength = rentlength;
    }

    public int getYuegong() {
        return yuegong;
    }

    public void setYuegong(int yuegong) {
        this.yuegong = yuegong;
    }

    public int getBaozhengjin() {
        return baozhengjin;
    }

    public void setBaozhengjin(int baozhengjin) {
        this.baozhengjin = baozhengjin;
    }

}
