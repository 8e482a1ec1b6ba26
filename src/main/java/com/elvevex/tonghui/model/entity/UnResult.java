package com.elvevex.tonghui.model.entity;

import com.elvevex.tonghui.model.been.BaseBean;

/**
 * Reply of the UnionPay payment request: the order string handed to the payment plug-in.
 */
public class UnResult extends BaseBean<UnResult.DataBean> {
    public static class DataBean {
        private String orderstring;

        public String getOrderstring() {
            return orderstring;
        }
    }
}
