/*
 * Holds a funds response that declares its own data, stat and error fields instead of extending
 * BaseBean. DataBean groups a credit figure with its locked and used parts, and two parallel sets
 * of bond fields, each with a status, an amount, and free, paid and unpaid figures. Every value,
 * amounts and statuses alike, is a String, so callers parse before doing arithmetic. Nothing here
 * checks that the parts add up to their totals.
 */
package com.elvevex.tonghui.model.entity;

public class FundInfo {

    private DataBean data;
    /**
     * stat and error are kept as given. No method here looks at stat before data is read, so
     * callers decide whether data is usable.
     */
    private String stat;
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

    /**
     * Each of the thirteen fields has a matching getter and setter that only read or write it.
     */
    public static class DataBean {

        private String credit; //信用额度
        private String creditlock; //信用额度锁定
        private String creditused; //信用额度租金订单占用
        /**
         * bond1status is a String, so a status is compared as text, as in
         * "1".equals(getBond1status()), not as a number.
         */
        private String bond1status;
        private String bond1;
        private String bond1free;   //保证金-无效订单退还
        private String bond1paid;   //保证金-租金订单支出
        private String bond1unpaid;
        /**
         * The bond2 fields mirror the bond1 fields name for name. With no shared type or index,
         * code that handles one group must be written again for the other.
         */
        private String bond2status;
        private String bond2;
        private String bond2free;
        private String bond2paid;
        private String bond2unpaid;

        public String getCredit() {
            return credit;
        }

        public void setCredit(String credit) {
            this.credit = credit;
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

        public String getBond1status() {
            return bond1status;
        }

        public void setBond1status(String bond1status) {
            this.bond1status = bond1status;
        }

        public String getBond1() {
            return bond1;
        }

        public void setBond1(String bond1) {
            this.bond1 = bond1;
        }

        public String getBond1free() {
            return bond1free;
        }

        public void setBond1free(String bond1free) {
            this.bond1free = bond1free;
        }

        public String getBond1paid() {
            return bond1paid;
        }

        public void setBond1paid(String bond1paid) {
            this.bond1paid = bond1paid;
        }

        public String getBond1unpaid() {
            return bond1unpaid;
        }

        public void setBond1unpaid(String bond1unpaid) {
            this.bond1unpaid = bond1unpaid;
        }

        public String getBond2status() {
            return bond2status;
        }

        public void setBond2status(String bond2status) {
            this.bond2status = bond2status;
        }

        public String getBond2() {
            return bond2;
        }

        public void setBond2(String bond2) {
            this.bond2 = bond2;
        }

        public String getBond2free() {
            return bond2free;
        }

        public void setBond2free(String bond2free) {
            this.bond2free = bond2free;
        }

        public String getBond2paid() {
            return bond2paid;
        }

        public void setBond2paid(String bond2paid) {
            this.bond2paid = bond2paid;
        }

        public String getBond2unpaid() {
            return bond2unpaid;
        }

        public void setBond2unpaid(String bond2unpaid) {
            this.bond2unpaid = bond2unpaid;
        }
    }
}
