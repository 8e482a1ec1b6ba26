/*
 * Holds consumption history in two levels: DataBean.hislist has one HislistBean per period, and
 * each of those holds translist, the records of that period. All values are strings with getters
 * only.
 */
package com.elvevex.tonghui.model.entity;

import com.elvevex.tonghui.model.been.BaseBean;

import java.util.List;

/**
 * Reply of the consumption records, grouped by period.
 */
public class TransConsInfo extends BaseBean<TransConsInfo.DataBean> {
    public static class DataBean {
        private List<HislistBean> hislist;

        public List<HislistBean> getHislist() {
            return hislist;
        }

        public static class HislistBean {
            private String rowno;
            private String period;
            /**
             * Either list level can be null when its key is missing, so a reader walking hislist
             * and then translist must check both.
             */
            private List<TranslistBean> translist;

            public String getRowno() {
                return rowno;
            }

            public String getPeriod() {
                return period;
            }

            public List<TranslistBean> getTranslist() {
                return translist;
            }

            /**
             * TransReturnInfo's RepaylistBean extends this row, so adding or renaming a field here
             * also changes that class's JSON mapping.
             */
            public static class TranslistBean {
                private String transtime;
                private String systemnm;
                private String amount;
                private String closeflagnm;

                public String getTranstime() {
                    return transtime;
                }

                public String getSystemnm() {
                    return systemnm;
                }

                public String getAmount() {
                    return amount;
                }

                public String getCloseflagnm() {
                    return closeflagnm;
                }
            }
        }
    }
}
