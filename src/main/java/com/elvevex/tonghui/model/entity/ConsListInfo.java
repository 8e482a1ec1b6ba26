/*
 * Holds a page of spending records as a plain list in data, without BaseBean. Each record carries
 * its time, its order type and business type codes with their display names, the amount, and a row
 * number for paging.
 */
package com.elvevex.tonghui.model.entity;

import java.util.List;

/**
 * 消费明细列表
 */
public class ConsListInfo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * 行号，加载更多时作为 prevrows 发送
         */
        private String rowno;

        private String ordertime;

        /**
         * 订单类型：1 的金额原样显示，2、3 的金额前加 "+"
         */
        private int ordertype;

        private String ordertypenm;

        private String businesstype;

        private String businesstypenm;

        /**
         * Kept as text; the plus sign for order types 2 and 3 is added on display, so 50 shows as
         * +50, while type 1 shows 50.
         */
        private String amount;

        public String getRowno() {
            return rowno;
        }

        public String getOrdertime() {
            return ordertime;
        }

        /**
         * An int that is never set reads 0, which is none of the types 1, 2 or 3.
         */
        public int getOrdertype() {
            return ordertype;
        }

        public String getOrdertypenm() {
            return ordertypenm;
        }

        public String getBusinesstype() {
            return businesstype;
        }

        public String getBusinesstypenm() {
            return businesstypenm;
        }

        public String getAmount() {
            return amount;
        }
    }
}
