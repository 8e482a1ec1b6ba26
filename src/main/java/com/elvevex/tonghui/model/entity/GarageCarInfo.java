/*
 * Holds one vehicle-record response: an outer object with a nested DataBean payload plus error and
 * stat strings, and DataBean carrying member, plate, brand, series, mileage and date fields.
 * Nothing here parses or validates these strings; callers read them through getters and decide
 * what they mean. The only derived value is getIsDefault, which reduces the isdefault text to a
 * boolean. No constructor is declared, so every field starts null (and any primitive would start
 * at zero) until a setter or other population fills it.
 */
package com.elvevex.tonghui.model.entity;

import java.util.List;

/**
 * The outer object keeps data, error and stat side by side with no link between them, so a null
 * data next to a non-null error is not rejected here; readers need to check each field themselves.
 */
public class GarageCarInfo {

    /**
     * Payload record; stays null until set, so getData() callers should allow for null.
     */
    private DataBean data;
    /**
     * Free text; this class gives it no allowed values and does not use it to decide anything.
     */
    private String error;
    private String stat;

    /**
     * Returns the stored reference, not a copy, so setters called on the returned DataBean change
     * this response's payload too.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getStat() {
        return stat;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }

    /**
     * Flat record combining owner and vehicle details. Most fields have a getter and setter pair,
     * but imageurl, brandlogo and isdefault have only a getter here, so this class offers no way
     * to assign them; they stay null unless filled by means outside these methods.
     */
    public static class DataBean {

        private String imageurl;
        /**
         * The member fields are stored independently of each other and of the car fields; nothing
         * checks that memberid, membername and memberphone belong together.
         */
        private String memberid;
        private String membername;
        private String memberphone;
        private String carseqid;
        private String vinno;
        private String engineno;
        private String plateno;
        private String plateday;
        private String brandid;
        private String brandnm;
        private String brandlogo;
        private String typeid;
        private String typenm;
        private String seriesid;
        private String seriesnm;
        private String color;
        private String vol;
        private String energytype;
        /**
         * Dates such as regdate, plateday, lastserviceday and insureduedate1/2, and mileages such
         * as totalmileage and lastmileage, are raw strings with no format enforced, so comparing,
         * sorting or doing arithmetic on them needs parsing by the caller.
         */
        private String regdate;
        private String totalmileage;
        private String lastserviceday;
        private String lastmileage;
        private String insureduedate1;
        private String insureduedate2;
        private String remarks;
        /**
         * Text with no allowed set declared here; any meaning given to particular values lives
         * outside this class.
         */
        private String status;
        private String updatetime;
        /**
         * Wildcard element type, so elements can only be read as Object, while the setter accepts
         * a list of any element type.
         */
        private List<?> materiallist;
        /**
         * Read only through getIsDefault, which turns the text into a boolean; the raw string is
         * not exposed.
         */
        private String isdefault;

        public String getImageurl() {
            return imageurl;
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

        public String getMemberphone() {
            return memberphone;
        }

        public void setMemberphone(String memberphone) {
            this.memberphone = memberphone;
        }

        public String getCarseqid() {
            return carseqid;
        }

        public void setCarseqid(String carseqid) {
            this.carseqid = carseqid;
        }

        public String getVinno() {
            return vinno;
        }

        public void setVinno(String vinno) {
            this.vinno = vinno;
        }

        public String getEngineno() {
            return engineno;
        }

        public void setEngineno(String engineno) {
            this.engineno = engineno;
        }

        public String getPlateno() {
            return plateno;
        }

        public void setPlateno(String plateno) {
            this.plateno = plateno;
        }

        public String getPlateday() {
            return plateday;
        }

        public void setPlateday(String plateday) {
            this.plateday = plateday;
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

        public String getBrandlogo() {
            return brandlogo;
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

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getVol() {
            return vol;
        }

        public void setVol(String vol) {
            this.vol = vol;
        }

        public String getEnergytype() {
            return energytype;
        }

        public void setEnergytype(String energytype) {
            this.energytype = energytype;
        }

        public String getRegdate() {
            return regdate;
        }

        public void setRegdate(String regdate) {
            this.regdate = regdate;
        }

        public String getTotalmileage() {
            return totalmileage;
        }

        public void setTotalmileage(String totalmileage) {
            this.totalmileage = totalmileage;
        }

        public String getLastserviceday() {
            return lastserviceday;
        }

        public void setLastserviceday(String lastserviceday) {
            this.lastserviceday = lastserviceday;
        }

        public String getLastmileage() {
            return lastmileage;
        }

        public void setLastmileage(String lastmileage) {
            this.lastmileage = lastmileage;
        }

        public String getInsureduedate1() {
            return insureduedate1;
        }

        public void setInsureduedate1(String insureduedate1) {
            this.insureduedate1 = insureduedate1;
        }

        public String getInsureduedate2() {
            return insureduedate2;
        }

        public void setInsureduedate2(String insureduedate2) {
            this.insureduedate2 = insureduedate2;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        /**
         * Returns the stored list itself, so changes made through it show up in this object.
         */
        public List<?> getMateriallist() {
            return materiallist;
        }

        public void setMateriallist(List<?> materiallist) {
            this.materiallist = materiallist;
        }

        /**
         * True only for the exact text "1"; null, "0", " 1" or "true" all give false. Calling
         * equals on the literal instead of on isdefault keeps a null field from throwing
         * NullPointerException.
         */
        public boolean getIsDefault(){
            return "1".equals(isdefault);
        }

    }
}
