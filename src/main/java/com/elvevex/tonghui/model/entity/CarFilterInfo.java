/*
 * Models the quote sent back before an order, inside the shared envelope: data gives the member's
 * name, phone and level, plus one quote per car type. Each quote carries ids, names, a price link,
 * image links, a line-by-line fee breakdown, the coupons applied and several totals kept as
 * strings. Points and bonus each come as an int flag with a description text, so a page can show
 * whether they may be used and why.
 */
package com.elvevex.tonghui.model.entity;

import com.elvevex.tonghui.model.been.BaseBean;

import java.util.List;

/**
 * 下单前的车型报价：每个车型的费用明细、优惠与应付金额，以及会员信息
 */
public class CarFilterInfo extends BaseBean<CarFilterInfo.DataBean> {

    public static class DataBean {

        /**
         * The member fields sit beside the quotes rather than inside them, so one response covers
         * one member across all car types.
         */
        private String membername;

        private String phone;

        /**
         * 会员等级
         */
        private int viplevel;

        private List<CartypelistBean> cartypelist;

        public String getMembername() {
            return membername;
        }

        public String getPhone() {
            return phone;
        }

        public int getViplevel() {
            return viplevel;
        }

        public List<CartypelistBean> getCartypelist() {
            return cartypelist;
        }

        public static class CartypelistBean {

            private String priceid;

            private String brandid;

            private String brandnm;

            private String seriesnm;

            private String typeid;

            private String typenm;

            private String pricelinkurl;

            /**
             * 车型图片
             */
            private List<MarteriallistBean> marteriallist;

            /**
             * 费用明细
             */
            private List<OrderdetaillistBean> orderdetaillist;

            /**
             * 使用的优惠券
             */
            private List<OrdercouponlistBean> ordercouponlist;

            /**
             * 费用合计
             */
            private String totalamount;

            /**
             * Every money field here is a string, so arithmetic such as subtracting totaldiscount
             * from totalamount needs parsing first; this class enforces no relation between them.
             */
            private String totalcalcamount;

            private String totaldiscount;

            /**
             * 应付金额
             */
            private String totalpayamount;

            private String vipmorediscount;

            /**
             * The usable flag is an int whose values are not named in this class; pointdesc
             * carries the text that goes with it.
             */
            private int pointuseable;

            private String pointdesc;

            /**
             * The rule flag and its text form a second pair, separate from pointuseable and
             * pointdesc.
             */
            private int pointruleflg;

            private String pointruledesc;

            /**
             * Bonus follows the same flag-plus-text shape as points.
             */
            private int bonususeable;

            private String bonusdesc;

            public String getPriceid() {
                return priceid;
            }

            public String getBrandid() {
                return brandid;
            }

            public String getBrandnm() {
                return brandnm;
            }

            public String getSeriesnm() {
                return seriesnm;
            }

            public String getTypeid() {
                return typeid;
            }

            public String getTypenm() {
                return typenm;
            }

            public String getPricelinkurl() {
                return pricelinkurl;
            }

            public List<MarteriallistBean> getMarteriallist() {
                return marteriallist;
            }

            public List<OrderdetaillistBean> getOrderdetaillist() {
                return orderdetaillist;
            }

            public List<OrdercouponlistBean> getOrdercouponlist() {
                return ordercouponlist;
            }

            public String getTotalamount() {
                return totalamount;
            }

            public String getTotalcalcamount() {
                return totalcalcamount;
            }

            public String getTotaldiscount() {
                return totaldiscount;
            }

            public String getTotalpayamount() {
                return totalpayamount;
            }

            public String getVipmorediscount() {
                return vipmorediscount;
            }

            public int getPointuseable() {
                return pointuseable;
            }

            public String getPointdesc() {
                return pointdesc;
            }

            public int getPointruleflg() {
                return pointruleflg;
            }

            public String getPointruledesc() {
                return pointruledesc;
            }

            public int getBonususeable() {
                return bonususeable;
            }

            public String getBonusdesc() {
                return bonusdesc;
            }

            /**
             * Each entry maps only linkurl, so the images come in the order the response lists
             * them.
             */
            public static class MarteriallistBean {

                private String linkurl;

                public String getLinkurl() {
                    return linkurl;
                }
            }

            /**
             * One fee line with an item name, a description and an amount as text.
             */
            public static class OrderdetaillistBean {

                private String itemname;

                private String itemdesc;

                private String amount;

                public String getItemname() {
                    return itemname;
                }

                public String getItemdesc() {
                    return itemdesc;
                }

                public String getAmount() {
                    return amount;
                }
            }

            /**
             * A coupon applied to this car type; its totaldiscount is per coupon, separate from
             * the quote's own totaldiscount field.
             */
            public static class OrdercouponlistBean {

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
}
