/*
 * Holds repayment history in the same shape as TransConsInfo, a list of periods each with its
 * records. The inner list is read from repaylist, and its rows reuse the consumption row type.
 */
package com.elvevex.tonghui.model.entity;

import com.elvevex.tonghui.model.been.BaseBean;

import java.util.List;

/**
 * Reply of the repayment records, grouped by period.
 */
public class TransReturnInfo extends BaseBean<TransReturnInfo.DataBean> {
    public static class DataBean {
        private List<HislistBean> hislist;

        public List<HislistBean> getHislist() {
            return hislist;
        }

        public static class HislistBean {
            private String rowno;
            private String period;
            /**
             * Null when a period has no repaylist key. Gson fills each row's transtime, systemnm,
             * amount and closeflagnm through the inherited fields.
             */
            private List<RepaylistBean> repaylist;

            public String getRowno() {
                return rowno;
            }

            public String getPeriod() {
                return period;
            }

            public List<RepaylistBean> getRepaylist() {
                return repaylist;
            }

            /** The same row as a consumption record's. */
            public static class RepaylistBean extends TransConsInfo.DataBean.HislistBean.TranslistBean {
            }
        }
    }
}
