/*
 * Maps a bill-detail response to data.detaillist, one entry per transaction with its day, system
 * name and amount. Amounts and days stay as strings, so any total or sort has to parse them first,
 * e.g. amounts of 12.50 and 7.50 add up to 20.00 only after conversion.
 */
package com.elvevex.tonghui.model.entity;

import java.util.List;

/**
 * 账单明细
 */
public class BillDetialInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<DetaillistBean> detaillist;

        public List<DetaillistBean> getDetaillist() {
            return detaillist;
        }

        public static class DetaillistBean {

            /**
             * 交易日期
             */
            private String transday;

            /**
             * 交易系统名称
             */
            private String systemnm;

            /**
             * 金额
             */
            private String amount;

            public String getTransday() {
                return transday;
            }

            public String getSystemnm() {
                return systemnm;
            }

            public String getAmount() {
                return amount;
            }
        }
    }
}
