/*
 * Describes a short-rent offer for Gson and Java serialization: its id, pinpai and chexing, a list
 * of picture names, rentlength as text, integer yuegong and baozhengjin, detail and info strings,
 * and a pinpaipic string. It can also hold further ShortRentData entries in allzuqi, the only
 * instance field not marked @Expose.
 */
package com.elvevex.tonghui.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;

public class ShortRentData implements Serializable {
    private static final long serialVersionUID = -5125633533023115163L;
    @Expose
    private int shortrentid = 0;
    @Expose
    private String pinpai = "";
    @Expose
    private String chexing = "";
    /**
     * Starts as an empty mutable list; getPicname hands out this same list, so a caller adding
     * names changes the stored offer.
     */
    @Expose
    private ArrayList<String> picname = new ArrayList<String>();
    @Expose
    private String rentlength = "";
    @Expose
    private int yuegong = 0;
    @Expose
    private int baozhengjin = 0;
    @Expose
    private String detail = "";
    @Expose
    private String info = "";
    @Expose
    private String pinpaipic = "";
    private ArrayList<ShortRentData> allzuqi = new ArrayList<ShortRentData>(); // 全部租期

    public int getShortrentid() {
        return shortrentid;
    }

    public void setShortrentid(int shortrentid) {
        this.shortrentid = shortrentid;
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

    public ArrayList<String> getPicname() {
        return picname;
    }

    public void setPicname(ArrayList<String> picname) {
        this.picname = picname;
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

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getPinpaipic() {
        return pinpaipic;
    }

    public void setPinpaipic(String pinpaipic) {
        this.pinpaipic = pinpaipic;
    }

    /**
     * Returns the live list, not a copy; entries added through it nest inside this offer.
     */
    public ArrayList<ShortRentData> getAllzuqi() {
        return allzuqi;
    }

    public void setAllzuqi(ArrayList<ShortRentData> allzuqi) {
        this.allzuqi = allzuqi;
    }

}
