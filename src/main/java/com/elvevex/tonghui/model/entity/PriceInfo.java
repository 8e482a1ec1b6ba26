/*
 * Holds the computed price of a test drive as one DataBean: order, car and store identity, the
 * planned pick-up and return, fees and totals, plus the per-item lines and the applied coupons.
 * All values are Strings, coordinates and amounts included. The class has only getters, so its
 * content always comes from JSON mapping, whether the source is the server reply or JSON handed
 * between screens. Each field's name is its JSON key, so renaming a field breaks both the reply
 * and the screen-to-screen JSON.
 */
package com.elvevex.tonghui.model.entity;

import com.elvevex.tonghui.model.been.BaseBean;

import java.util.List;

/**
 * Reply of the test-drive price calculation: car, store, pick-up/return times, price lines and
 * coupons. The screens also pass it on as JSON between each other.
 */
public class PriceInfo extends BaseBean<PriceInfo.DataBean> {
    public static class DataBean {
        /**
         * No field in this bean has a setter. A value can only change by deserializing a new
         * instance.
         */
        private String priceid;
        private String ordertype;
        private String orderdate;
        private String carid;
        private String carimageurl;
        private String brandnm;
        private String seriesnm;
        private String typeid;
        private String typenm;
        private String storeid;
        private String storename;
        /**
         * Store coordinates arrive as text. Any map or distance use needs them parsed to double,
         * with null or empty text handled at that point.
         */
        private String pstorelatitude;
        private String pstorelongitude;
        /**
         * Pick-up time, return time and reservedays are raw strings. Nothing here checks that the
         * return follows the pick-up or that reservedays matches the span.
         */
        private String planpickuptime;
        private String planreturntime;
        private String reservedays;
        private String basemiles;
        private String patchmiles;
        /**
         * Fees, bond1, bond2, totaldiscount and totalpayamount are strings too, so any arithmetic
         * on them needs parsing by the caller. Nothing here checks that the totals agree with the
         * lines.
         */
        private String servicefee;
        private String refservicefee;
        private String bond1;
        private String bond2;
        private String totaldiscount;
        private String totalpayamount;
        /**
         * Either list is null when its key is missing from the JSON, so check before iterating.
         */
        private List<OrderdetaillistBean> orderdetaillist;
        private List<OrdercouponlistBean> ordercouponlist;

        public String getPriceid() {
            return priceid;
        }

        public String getOrdertype() {
            return ordertype;
        }

        public String getOrderdate() {
            return orderdate;
        }

        public String getCarid() {
            return carid;
        }

        public String getCarimageurl() {
            return carimageurl;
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

        public String getStoreid() {
            return storeid;
        }

        public String getStorename() {
            return storename;
        }

        public String getPstorelatitude() {
            return pstorelatitude;
        }

        public String getPstorelongitude() {
            return pstorelongitude;
        }

        public String getPlanpickuptime() {
            return planpickuptime;
        }

        public String getPlanreturntime() {
            return planreturntime;
        }

        public String getReservedays() {
            return reservedays;
        }

        public String getBasemiles() {
            return basemiles;
        }

        public String getPatchmiles() {
            return patchmiles;
        }

        public String getServicefee() {
            return servicefee;
        }

        public String getRefservicefee() {
            return refservicefee;
        }

        public String getBond1() {
            return bond1;
        }

        public String getBond2() {
            return bond2;
        }

        public String getTotaldiscount() {
            return totaldiscount;
        }

        public String getTotalpayamount() {
            return totalpayamount;
        }

        public List<OrderdetaillistBean> getOrderdetaillist() {
            return orderdetaillist;
        }

        public List<OrdercouponlistBean> getOrdercouponlist() {
            return ordercouponlist;
        }

        /**
         * One price line per item. quantity and amount hold the text as sent.
         */
        public static class OrderdetaillistBean {
            private String seqid;
            private String itemcode;
            private String itemname;
            private String quantity;
            private String amount;

            public String getSeqid() {
                return seqid;
            }

            public String getItemcode() {
                return itemcode;
            }

            public String getItemname() {
                return itemname;
            }

            public String getQuantity() {
                return quantity;
            }

            public String getAmount() {
                return amount;
            }
        }

        /**
         * One applied coupon. Its totaldiscount is a separate field from DataBean.totaldiscount;
         * each is read from its own level of the JSON.
         */
        public static class OrdercouponlistBean {
            private String couponno;
            private String couponname;
            private String totaldiscount;

            public String getCouponno() {
                return couponno;
            }

            public String getCouponname() {
                return couponname;
            }

            public String getTotaldiscount() {
                return totaldiscount;
            }
        }
    }
}
