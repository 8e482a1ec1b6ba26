/*
 * Carries a bill history response: an outer object with data, error and stat, a DataBean holding a
 * numeric total debt, a due day and the list of bills, and billListBean describing one billing
 * row. Only totaldebt is numeric; each bill's balances, credit and debit stay strings, so any sum
 * or comparison across bills has to parse them first. No method here computes anything; values
 * come back exactly as stored.
 */
package com.elvevex.tonghui.model.entity;

import java.util.List;

/**
 * Same data, error and stat shape as GarageCarInfo, built without BaseBean; nothing ties a
 * non-null error to a null data.
 */
public class HistoryBillInfo {

    private DataBean data;
    private String error;
    private String stat;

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
         * Primitive double, so an unset value reads as 0.0 rather than null, and amounts are
         * subject to binary floating-point rounding, e.g. 0.1 plus 0.2 does not equal 0.3 exactly.
         */
        private double totaldebt;
        /**
         * Top-level due day; each bill row has its own dueday field, and the two are stored
         * independently with no check that they agree.
         */
        private String dueday;
        /**
         * Null until set, so callers iterating it need a null check; the getter returns the stored
         * list itself, not a copy.
         */
        private List<billListBean> billlist;

        public double getTotaldebt() {
            return totaldebt;
        }

        public void setTotaldebt(double totaldebt) {
            this.totaldebt = totaldebt;
        }

        public String getDueday() {
            return dueday;
        }

        public void setDueday(String dueday) {
            this.dueday = dueday;
        }

        public List<billListBean> getBilllist() {
            return billlist;
        }

        public void setBilllist(List<billListBean> billlist) {
            this.billlist = billlist;
        }

        /**
         * One bill row. status and statusnm are stored side by side with no check that they match,
         * and rowno and billid are separate strings with no uniqueness enforced here.
         */
        public static class billListBean {

            private String rowno;
            private String billid;
            private String period;
            private String dueday;
            private String closetime;
            /**
             * The period range is two separate strings with no ordering check, so closedayfrom may
             * come after closedayto without any error.
             */
            private String closedayfrom;
            private String closedayto;
            /**
             * openbal, credit, debit and closebal are all strings; no arithmetic in this class
             * links them, so any check that the closing balance follows from the opening balance
             * and the movements must parse and compute in the caller.
             */
            private String openbal;
            private String credit;
            private String debit;
            private String closebal;
            private String remarks;
            private String status;
            private String statusnm;

            public String getRowno() {
                return rowno;
            }

            public void setRowno(String rowno) {
                this.rowno = rowno;
            }

            public String getBillid() {
                return billid;
            }

            public void setBillid(String billid) {
                this.billid = billid;
            }

            public String getPeriod() {
                return period;
            }

            public void setPeriod(String period) {
                this.period = period;
            }

            public String getDueday() {
                return dueday;
            }

            public void setDueday(String dueday) {
                this.dueday = dueday;
            }

            public String getClosetime() {
                return closetime;
            }

            public void setClosetime(String closetime) {
                this.closetime = closetime;
            }

            public String getClosedayfrom() {
                return closedayfrom;
            }

            public void setClosedayfrom(String closedayfrom) {
                this.closedayfrom = closedayfrom;
            }

            public String getClosedayto() {
                return closedayto;
            }

            public void setClosedayto(String closedayto) {
                this.closedayto = closedayto;
            }

            public String getOpenbal() {
                return openbal;
            }

            public void setOpenbal(String openbal) {
                this.openbal = openbal;
            }

            public String getCredit() {
                return credit;
            }

            public void setCredit(String credit) {
                this.credit = credit;
            }

            public String getDebit() {
                return debit;
            }

            public void setDebit(String debit) {
                this.debit = debit;
            }

            public String getClosebal() {
                return closebal;
            }

            public void setClosebal(String closebal) {
                this.closebal = closebal;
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

            public String getStatusnm() {
                return statusnm;
            }

            public void setStatusnm(String statusnm) {
                this.statusnm = statusnm;
            }
        }
    }
}
