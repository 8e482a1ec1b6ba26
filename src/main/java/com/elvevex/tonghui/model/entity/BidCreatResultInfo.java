/*
 * Only data.orderid is mapped and there is no stat field, so success can't be read from this
 * object alone.
 */
package com.elvevex.tonghui.model.entity;

/**
 * 竞价/询价单创建结果，返回新建的订单号
 */
public class BidCreatResultInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String orderid;

        public String getOrderid() {
            return orderid;
        }
    }
}
