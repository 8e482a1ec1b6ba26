package com.elvevex.tonghui.model.entity;

import com.elvevex.tonghui.model.been.BaseBean;

/**
 * Reply to submitting a chauffeur order: the new order's id.
 */
public class PostOrderResult extends BaseBean<PostOrderResult.DataBean> {
    public static class DataBean {
        private String orderid;

        public String getOrderid() {
            return orderid;
        }
    }
}
