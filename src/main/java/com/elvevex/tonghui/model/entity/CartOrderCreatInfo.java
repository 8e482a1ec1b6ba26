/*
 * A bare result with only data.toporderid mapped and no stat field, so success can't be seen on
 * this object.
 */
package com.elvevex.tonghui.model.entity;

/**
 * 商城下单结果，付款用返回的总订单号 toporderid
 */
public class CartOrderCreatInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String toporderid;

        public String getToporderid() {
            return toporderid;
        }
    }
}
