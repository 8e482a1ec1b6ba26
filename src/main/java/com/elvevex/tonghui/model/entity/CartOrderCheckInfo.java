/*
 * Inside the shared envelope, data carries mergeflag and, when the order is split, one summary per
 * store with its name, item count and amount due.
 */
package com.elvevex.tonghui.model.entity;

import com.elvevex.tonghui.model.been.BaseBean;

import java.util.List;

/**
 * 商城订单付款前检查（mm.order.prepay.check）：mergeflag 为 0 时直接付款，否则列出拆分后的子订单
 */
public class CartOrderCheckInfo extends BaseBean<CartOrderCheckInfo.DataBean> {

    public static class DataBean {

        /**
         * Mergeflag is a string, so checking for zero means comparing it with "0", not with the
         * number 0.
         */
        private String mergeflag;

        /**
         * 按门店拆分的子订单
         */
        private List<SublistBean> sublist;

        public String getMergeflag() {
            return mergeflag;
        }

        public List<SublistBean> getSublist() {
            return sublist;
        }

        public static class SublistBean {

            private String storename;

            /**
             * 商品件数
             */
            private String totalcount;

            /**
             * 应付金额
             */
            private String totalpayamount;

            public String getStorename() {
                return storename;
            }

            /**
             * Count and amount are strings, so a total across sublists needs parsing, e.g. 2 items
             * and 3 items make 5.
             */
            public String getTotalcount() {
                return totalcount;
            }

            public String getTotalpayamount() {
                return totalpayamount;
            }
        }
    }
}
