/*
 * Uses the shared envelope; apporderid sits under data, which stays null if it is never set.
 */
package com.elvevex.tonghui.model.entity;

import com.elvevex.tonghui.model.been.BaseBean;

/**
 * 金融方案申请结果（m.apporder.apply），返回新建的申请单号
 */
public class ApplyResultInfo extends BaseBean<ApplyResultInfo.DataBean> {

    public static class DataBean {

        private String apporderid;

        public String getApporderid() {
            return apporderid;
        }
    }
}
