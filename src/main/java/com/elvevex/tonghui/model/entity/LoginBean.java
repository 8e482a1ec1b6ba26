/*
 * Declares the login payload as a DataBean holding tokenid and memberid strings, which are exposed
 * only through getters.
 */
package com.elvevex.tonghui.model.entity;

import com.elvevex.tonghui.model.been.BaseBean;

public class LoginBean extends BaseBean<LoginBean.DataBean> {

    public static class DataBean {

        private String tokenid;
        private String memberid;

        public String getMemberid() {
            return memberid;
        }

        public String getTokenid() {
            return tokenid;
        }



    }
}
