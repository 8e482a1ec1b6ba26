/*
 * Carries the repayment plan as a list placed directly in BaseBean's payload, one DataBean per
 * instalment, in the reply's order.
 */
package com.elvevex.tonghui.model.entity;

import com.elvevex.tonghui.model.been.BaseBean;

import java.util.List;

/**
 * Reply of the repayment plan: one row per instalment.
 */
public class RepayInfo extends BaseBean<List<RepayInfo.DataBean>> {
    public static class DataBean {
        private String arid;
        private String period;
        private String paydate;
        private String rent;
        private String exceed;
        /**
         * payflag is the only int field, so a missing key reads as 0. status and statusnm are
         * separate strings read as sent; nothing here maps one to the other.
         */
        private int payflag;
        private String status;
        private String statusnm;

        public String getArid() {
            return arid;
        }

        public String getPeriod() {
            return period;
        }

        public String getPaydate() {
            return paydate;
        }

        public String getRent() {
            return rent;
        }

        public String getExceed() {
            return exceed;
        }

        public int getPayflag() {
            return payflag;
        }

        public String getStatus() {
            return status;
        }

        public String getStatusnm() {
            return statusnm;
        }
    }
}
