/*
 * Holds the usable-coupon reply: a DataBean wraps couponlist, and each CouponlistBean is
 * read-only. Every value, couponvalue and the validity dates included, is kept as the String from
 * the reply.
 */
package com.elvevex.tonghui.model.entity;

import com.elvevex.tonghui.model.been.BaseBean;

import java.util.List;

/**
 * Reply of the test-drive coupons that can be used on an order.
 */
public class TestCuoponInfo extends BaseBean<TestCuoponInfo.DataBean> {
    public static class DataBean {
        /**
         * Null when the reply has no couponlist key, so callers must check before showing or
         * iterating.
         */
        private List<CouponlistBean> couponlist;

        public List<CouponlistBean> getCouponlist() {
            return couponlist;
        }

        public static class CouponlistBean {
            /**
             * Unlike NewCoupListInfo's row, this one has couponno and a text coupontypenm instead
             * of int type codes, so the two row classes are not interchangeable.
             */
            private String couponno;
            private String couponname;
            private String coupontypenm;
            private String couponvalue;
            private String brandnm;
            private String typenm;
            /**
             * status and statusnm are both strings as sent. Nothing here ties the status to the
             * validfrom-to-validto range.
             */
            private String status;
            private String statusnm;
            private String validfrom;
            private String validto;

            public String getCouponno() {
                return couponno;
            }

            public String getCouponname() {
                return couponname;
            }

            public String getCoupontypenm() {
                return coupontypenm;
            }

            public String getCouponvalue() {
                return couponvalue;
            }

            public String getBrandnm() {
                return brandnm;
            }

            public String getTypenm() {
                return typenm;
            }

            public String getStatus() {
                return status;
            }

            public String getStatusnm() {
                return statusnm;
            }

            public String getValidfrom() {
                return validfrom;
            }

            public String getValidto() {
                return validto;
            }
        }
    }
}
