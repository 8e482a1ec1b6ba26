/*
 * Wraps a DataBean of two int codes, qrtype and action, plus a qrlink string. None of these
 * carries @SerializedName, so each is read from the JSON key equal to its field name, and each has
 * a setter.
 */
package com.elvevex.tonghui.model.entity;

import com.elvevex.tonghui.model.been.BaseBean;

public class ScanInfo extends BaseBean<ScanInfo.DataBean> {

    public static class DataBean {
        public int getQrtype() {
            return qrtype;
        }

        public void setQrtype(int qrtype) {
            this.qrtype = qrtype;
        }

        public int getAction() {
            return action;
        }

        public void setAction(int action) {
            this.action = action;
        }

        public String getQrlink() {
            return qrlink;
        }

        public void setQrlink(String qrlink) {
            this.qrlink = qrlink;
        }

        /**
         * Primitive ints, so a missing key leaves 0.
         */
        private int qrtype;
        private int action;
        private String qrlink;
    }
}
