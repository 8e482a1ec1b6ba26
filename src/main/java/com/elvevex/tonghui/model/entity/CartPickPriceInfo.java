/*
 * Holds the price the server works out for the goods picked in the cart: the gross total, the
 * total discount, the amount to pay and the coupons behind the discount. Every value is text and
 * is reached through a getter only.
 */
package com.elvevex.tonghui.model.entity;

import com.elvevex.tonghui.model.been.BaseBean;

import java.util.List;

/**
 * 购物车选中商品的价格计算（mm.mycart.pick）
 */
public class CartPickPriceInfo extends BaseBean<CartPickPriceInfo.DataBean> {

    public static class DataBean {

        /**
         * 商品总价
         */
        private String totalamount;

        /**
         * 优惠总额，大于 0 时显示优惠明细
         */
        private String totaldiscount;

        /**
         * 应付金额
         */
        private String totalpayamount;

        /**
         * 优惠明细
         */
        private List<CouponlistBean> couponlist;

        public String getTotalamount() {
            return totalamount;
        }

        public String getTotaldiscount() {
            return totaldiscount;
        }

        public String getTotalpayamount() {
            return totalpayamount;
        }

        public List<CouponlistBean> getCouponlist() {
            return couponlist;
        }

        /**
         * One coupon's part of the discount; its totaldiscount is this coupon's share, while the
         * DataBean field of the same name holds the overall figure.
         */
        public static class CouponlistBean {

            private String couponname;

            private String totaldiscount;

            public String getCouponname() {
                return couponname;
            }

            public String getTotaldiscount() {
                return totaldiscount;
            }
        }
    }
}
