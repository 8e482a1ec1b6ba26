/*
 * A response payload with a payment status code and a remaining time; both are primitives, so
 * missing keys read 0.
 */
package com.elvevex.tonghui.model.entity;

import com.elvevex.tonghui.model.been.BaseBean;

public class PayTimeInfo extends BaseBean<PayTimeInfo.DataBean> {

    public static class DataBean {
        private int paystatus;
        /**
         * A long, so values beyond the int range parse without overflow.
         */
        private long remaintime;

        public int getPaystatus() {
            return paystatus;
        }

        public void setPaystatus(int paystatus) {
            this.paystatus = paystatus;
        }

        public long getRemaintime() {
            return remaintime;
        }

        public void setRemaintime(long remaintime) {
            this.remaintime = remaintime;
        }
    }
}
