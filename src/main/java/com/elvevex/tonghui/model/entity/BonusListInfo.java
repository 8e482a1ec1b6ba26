/*
 * Carries a list of coupon entries, each a coupon number and its value stored as text.
 */
package com.elvevex.tonghui.model.entity;

import java.util.List;

public class BonusListInfo {

    private List<BonuslistBean> bonuslist;

    /**
     * This getter and the setter below read and write the bonuslist field even though they are
     * named for Paydetaillist; no accessor is named after bonuslist.
     */
    public List<BonuslistBean> getPaydetaillist() {
        return bonuslist;
    }

    public void setPaydetaillist(List<BonuslistBean> bonuslist) {
        this.bonuslist = bonuslist;
    }

    public static class BonuslistBean {

        private String couponno;
        private String couponvalue;

        public String getCouponno() {
            return couponno;
        }

        public void setCouponno(String couponno) {
            this.couponno = couponno;
        }

        public String getCouponvalue() {
            return couponvalue;
        }

        public void setCouponvalue(String couponvalue) {
            this.couponvalue = couponvalue;
        }
    }
}
