/*
 * Wraps the payment-order response in the shared stat/msg/error envelope; data carries two strings
 * that are read only through getters.
 */
package com.elvevex.tonghui.model.entity;

import com.elvevex.tonghui.model.been.BaseBean;

/**
 * 支付下单结果：orderstring 交给支付 SDK，transferid 用于查询支付状态
 */
public class AliPayInfo extends BaseBean<AliPayInfo.DataBean> {

    public static class DataBean {

        private String orderstring;

        private String transferid;

        public String getOrderstring() {
            return orderstring;
        }

        public String getTransferid() {
            return transferid;
        }
    }
}
