package com.elvevex.tonghui.model.entity;

import com.elvevex.tonghui.model.been.BaseBean;

/**
 * Reply to the e-sign identity check: the member's bestsign status (3 = verified).
 */
public class SignVerInfo extends BaseBean<SignVerInfo.DataBean> {
    public static class DataBean {
        private int bestsignstatus;

        public int getBestsignstatus() {
            return bestsignstatus;
        }
    }
}
