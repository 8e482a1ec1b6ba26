package com.elvevex.tonghui.model.entity;

import com.elvevex.tonghui.model.been.BaseBean;

/**
 * Reply to sending the contract-signing code: the e-sign (bestsign) status of the member.
 */
public class SendVerInfo extends BaseBean<SendVerInfo.DataBean> {
    public static class DataBean {
        private int bestsignstatus;

        public int getBestsignstatus() {
            return bestsignstatus;
        }
    }
}
