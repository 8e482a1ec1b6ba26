package com.elvevex.tonghui.model.entity;

import com.elvevex.tonghui.model.been.BaseBean;

import java.util.List;

/**
 * Reply of the current or pending bill: period, due day, debt and the transactions of the
 * period.
 */
public class RefundInfo extends BaseBean<RefundInfo.DataBean> {
    public static class DataBean {
        private String period;
        private String dueday;
        private String totaldebt;
        private String closebal;
        private List<DetaillistBean> detaillist;

        public String getPeriod() {
            return period;
        }

        public String getDueday() {
            return dueday;
        }

        public String getTotaldebt() {
            return totaldebt;
        }

        public String getClosebal() {
            return closebal;
        }

        public List<DetaillistBean> getDetaillist() {
            return detaillist;
        }

        /** A transaction, as in the bill detail. */
        public static class DetaillistBean extends BillDetialInfo.DataBean.DetaillistBean {
        }
    }
}
