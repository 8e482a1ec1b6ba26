/*
 * Wraps the payment-status reply in BaseBean; its payload is a single status code kept as text.
 */
package com.elvevex.tonghui.model.entity;

import com.elvevex.tonghui.model.been.BaseBean;

/**
 * 支付状态查询结果
 */
public class Check_Pay_Info extends BaseBean<Check_Pay_Info.DataBean> {

    public static class DataBean {

        /**
         * 订单的支付状态码，页面转为整数后比较
         */
        private String status;

        public String getStatus() {
            return status;
        }
    }
}
