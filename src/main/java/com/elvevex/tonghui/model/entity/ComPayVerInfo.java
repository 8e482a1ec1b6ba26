/*
 * Wraps the reply of the corporate transfer verification calls in BaseBean, giving the check
 * status as an int and the transfer time as text.
 */
package com.elvevex.tonghui.model.entity;

import com.elvevex.tonghui.model.been.BaseBean;

/**
 * 企业对公打款认证（m.ent.bs.authpay / m.ent.bs.authpay.verify）
 */
public class ComPayVerInfo extends BaseBean<ComPayVerInfo.DataBean> {

    public static class DataBean {

        /**
         * 打款校验状态，2 表示校验成功
         */
        private int payauth;

        /**
         * 打款时间
         */
        private String payauthtime;

        /**
         * Read as an int, so an unset value is 0; callers test it against 2 for success.
         */
        public int getPayauth() {
            return payauth;
        }

        public String getPayauthtime() {
            return payauthtime;
        }
    }
}
