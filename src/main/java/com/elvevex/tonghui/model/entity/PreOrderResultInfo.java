package com.elvevex.tonghui.model.entity;

import com.elvevex.tonghui.model.been.BaseBean;

/**
 * Reply to creating a member-card order: the id of the order to pay.
 */
public class PreOrderResultInfo extends BaseBean<PreOrderResultInfo.DataBean> {
    public static class DataBean {
        private String orderid;

        public String getOrderid() {
            return orderid;
        }
    }
}
