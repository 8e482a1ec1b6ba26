/*
 * Holds a response that does not go through BaseBean: it declares its own stat and error strings
 * alongside a DataBean of credit figures. DataBean stores eleven credit-related values, all as
 * Strings, behind plain getters and setters, and nothing computes one value from the others.
 */
package com.elvevex.tonghui.model.entity;

/**
 * Declared without a base class, so code typed against BaseBean cannot take this object; stat,
 * error and data must be read here directly.
 */
public class CreditInfo {

    private String stat;
    /**
     * Null until set; callers should check it before reading any figure.
     */
    private DataBean data;
    private String error;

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

    public static class DataBean {

        /**
         * Every amount is a String, so arithmetic needs parsing first (for example
         * Double.parseDouble), which throws on null or non-numeric text; no numeric check is done
         * here.
         */
        private String credit;
        private String creditused;
        private String creditremain;
        private String creditcar;
        private String creditcarused;
        private String creditcarlock;
        private String credittotal;
        private String creditlock;
        private String tempcredit;
        /**
         * A String like the amounts; no date parsing or check is done.
         */
        private String tempvalidto;
        private String precredit;

        public String getPrecredit() {
            return precredit;
        }

        public void setPrecredit(String precredit) {
            this.precredit = precredit;
        }

        public String getTempcredit() {
            return tempcredit;
        }

        public void setTempcredit(String tempcredit) {
            this.tempcredit = tempcredit;
        }

        public String getTempvalidto() {
            return tempvalidto;
        }

        public void setTempvalidto(String tempvalidto) {
            this.tempvalidto = tempvalidto;
        }

        public String getCredittotal() {
            return credittotal;
        }

        public void setCredittotal(String credittotal) {
            this.credittotal = credittotal;
        }

        public String getCreditcarlock() {
            return creditcarlock;
        }

        public void setCreditcarlock(String creditcarlock) {
            this.creditcarlock = creditcarlock;
        }

        public String getCreditcarused() {
            return creditcarused;
        }

        public void setCreditcarused(String creditcarused) {
            this.creditcarused = creditcarused;
        }

        public String getCreditlock() {
            return creditlock;
        }

        public void setCreditlock(String creditlock) {
            this.creditlock = creditlock;
        }

        public String getCreditused() {
            return creditused;
        }

        public void setCreditused(String creditused) {
            this.creditused = creditused;
        }

        public String getCreditremain() {
            return creditremain;
        }

        public void setCreditremain(String creditremain) {
            this.creditremain = creditremain;
        }

        public String getCreditcar() {
            return creditcar;
        }

        public void setCreditcar(String creditcar) {
            this.creditcar = creditcar;
        }

        public String getCredit() {
            return credit;
        }

        public void setCredit(String credit) {
            this.credit = credit;
        }
    }
}
