package com.elvevex.tonghui.model.entity;

import com.elvevex.tonghui.model.been.BaseBean;

/**
 * Reply to placing a test-drive order: the new order's id and number.
 */
public class OrderNumInfo extends BaseBean<OrderNumInfo.DataBean> {
    public static class DataBean {
        private String orderid;
        private String orderno;

        public String getOrderid() {
            return orderid;
        }

        public String getOrderno() {
            return orderno;
        }
    }
}
