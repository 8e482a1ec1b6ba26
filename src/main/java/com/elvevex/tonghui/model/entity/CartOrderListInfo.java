/*
 * Holds one page of the shop's order list reply, typed through BaseBean with DataBean as its
 * payload. DataBean wraps the list of orders, and each order carries its store, status, item
 * count, amount to pay and its goods lines. Every field is text or a list and is exposed through a
 * getter only, so nothing in this class changes a value after it is built. OrderlistBean
 * implements IndexedData by turning its text row number into an int, which paging code reads from
 * the last row to ask for the next page.
 */
package com.elvevex.tonghui.model.entity;

import com.elvevex.tonghui.model.been.BaseBean;
import com.elvevex.tonghui.model.been.IndexedData;
import com.elvevex.tonghui.utils.StringUtil;

import java.util.List;

/**
 * 商城订单列表（mm.order.list）
 */
public class CartOrderListInfo extends BaseBean<CartOrderListInfo.DataBean> {

    /**
     * Nothing here gives orderlist a default value, so callers must check it for null before
     * iterating.
     */
    public static class DataBean {

        private List<OrderlistBean> orderlist;

        public List<OrderlistBean> getOrderlist() {
            return orderlist;
        }

        /**
         * One order in the page, with its goods lines in orderdetaillist and its store and status
         * codes beside their display names.
         */
        public static class OrderlistBean implements IndexedData {

            /**
             * 行号，加载更多时作为 prevrows 发送
             */
            private String rowno;

            private String orderid;

            /**
             * 总订单号，付款时使用
             */
            private String toporderid;

            private String storeid;

            private String storename;

            /**
             * 订单状态：10 待支付，50 已完成，70 已取消
             */
            private String status;

            private String statusnm;

            /**
             * 商品件数
             */
            private String totalcount;

            /**
             * 应付金额
             */
            private String totalpayamount;

            private List<OrderdetaillistBean> orderdetaillist;

            /**
             * rowno 转为整数，用于列表分页
             */
            @Override
            public int getRowNo() {
                // The int comes from StringUtil.toInt, so what an empty or non-numeric rowno
                // yields is decided by that helper rather than here.
                return StringUtil.toInt(rowno);
            }

            public String getOrderid() {
                return orderid;
            }

            public String getToporderid() {
                return toporderid;
            }

            public String getStoreid() {
                return storeid;
            }

            public String getStorename() {
                return storename;
            }

            public String getStatus() {
                return status;
            }

            public String getStatusnm() {
                return statusnm;
            }

            public String getTotalcount() {
                return totalcount;
            }

            public String getTotalpayamount() {
                return totalpayamount;
            }

            public List<OrderdetaillistBean> getOrderdetaillist() {
                return orderdetaillist;
            }

            /**
             * One goods line of an order; price and quantity stay as text, so any line total must
             * parse both first.
             */
            public static class OrderdetaillistBean {

                private String goodsname;

                private String imageurl;

                private String price;

                private String quantity;

                public String getGoodsname() {
                    return goodsname;
                }

                public String getImageurl() {
                    return imageurl;
                }

                public String getPrice() {
                    return price;
                }

                public String getQuantity() {
                    return quantity;
                }
            }
        }
    }
}
