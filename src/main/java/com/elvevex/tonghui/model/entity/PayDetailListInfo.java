/*
 * Holds a list of payment detail rows, each a PaydetaillistBean whose amounts, point usage, stage
 * and type are all kept as Strings. It is a plain container rather than a BaseBean payload
 * wrapper, and every value is readable and writable through getters and setters.
 */
package com.elvevex.tonghui.model.entity;

import java.util.List;

public class PayDetailListInfo {
    /**
     * Null until set or parsed; the setter keeps the caller's list reference rather than a copy.
     */
    private List<PaydetaillistBean> paydetaillist;

    public List<PaydetaillistBean> getPaydetaillist() {
        return paydetaillist;
    }

    public void setPaydetaillist(List<PaydetaillistBean> paydetaillist) {
        this.paydetaillist = paydetaillist;
    }


    public static class PaydetaillistBean {
        /**
         * Numeric-looking values such as payamount and pointused are Strings, so totals need
         * parsing, and a missing value is null, not 0.
         */
        private String payamount;
        private String pointused;
        private String seqid;
        private String stage;
        private String paytype;
        private String amount;
        private String refdocno;

        public void setPayamount(String payamount) {
            this.payamount = payamount;
        }

        public void setPointused(String pointused) {
            this.pointused = pointused;
        }

        public String getPayamount() {
            return payamount;
        }

        public String getPointused() {
            return pointused;
        }

        public String getSeqid() {
            return seqid;
        }

        public void setSeqid(String seqid) {
            this.seqid = seqid;
        }

        public String getStage() {
            return stage;
        }

        public void setStage(String stage) {
            this.stage = stage;
        }

        public String getPaytype() {
            return paytype;
        }

        public void setPaytype(String paytype) {
            this.paytype = paytype;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getRefdocno() {
            return refdocno;
        }

        public void setRefdocno(String refdocno) {
            this.refdocno = refdocno;
        }
    }
}
