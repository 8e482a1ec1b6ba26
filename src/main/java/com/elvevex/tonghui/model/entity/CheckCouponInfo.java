/*
 * Carries the reply of a test-drive coupon check without BaseBean: data holds the isok flag and,
 * inside coupon, the coupon number.
 */
package com.elvevex.tonghui.model.entity;

/**
 * 试驾券验证结果：isok 为 1 表示券可用
 */
public class CheckCouponInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * An int field that is never assigned here reads 0, which differs from the usable value 1.
         */
        private int isok;

        private CouponBean coupon;

        public int getIsok() {
            return isok;
        }

        public CouponBean getCoupon() {
            return coupon;
        }

        public static class CouponBean {

            private String couponno;

            public String getCouponno() {
                return couponno;
            }
        }
    }
}
