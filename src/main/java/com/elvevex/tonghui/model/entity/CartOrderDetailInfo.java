/*
 * Models a mall order's detail inside the shared envelope. Data holds the order number and time, a
 * status code and name, the store, three money totals as strings, and three lists for items,
 * discounts and payments. Every field of an item entry has a setter, so items can be changed or
 * built in code after parsing. Each item can list cards with a number, key and expiry; payment
 * entries give an int pay type, its name and an amount.
 */
package com.elvevex.tonghui.model.entity;

import com.elvevex.tonghui.model.been.BaseBean;

import java.util.List;

/**
 * 商城订单详情（mm.order.get）
 */
public class CartOrderDetailInfo extends BaseBean<CartOrderDetailInfo.DataBean> {

    public static class DataBean {

        private String orderno;

        private String ordertime;

        /**
         * 订单状态：10 待支付，40/50 已完成，70 已取消
         */
        private int status;

        private String statusnm;

        private String storeid;

        private String storename;

        /**
         * 商品总价
         */
        private String totalamount;

        /**
         * 实付金额
         */
        private String totalpaid;

        /**
         * 应付金额
         */
        private String totalpayamount;

        /**
         * 订单明细
         */
        private List<OrderdetaillistBean> orderdetaillist;

        /**
         * 优惠明细
         */
        private List<OrdercouponlistBean> ordercouponlist;

        /**
         * 支付明细
         */
        private List<OrderpaylistBean> orderpaylist;

        public String getOrderno() {
            return orderno;
        }

        public String getOrdertime() {
            return ordertime;
        }

        /**
         * Status is an int, so the codes in the field note compare directly, e.g. status == 50 is
         * a completed order. A status that is never given reads as 0, which matches none of those
         * codes.
         */
        public int getStatus() {
            return status;
        }

        /**
         * Display text for the status, kept apart from the numeric code.
         */
        public String getStatusnm() {
            return statusnm;
        }

        public String getStoreid() {
            return storeid;
        }

        public String getStorename() {
            return storename;
        }

        /**
         * None of the three totals is computed here; each holds only its parsed value, so derived
         * figures need parsing first, e.g. 100.00 minus 85.00 gives 15.00.
         */
        public String getTotalamount() {
            return totalamount;
        }

        public String getTotalpaid() {
            return totalpaid;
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

        public List<OrderpaylistBean> getOrderpaylist() {
            return orderpaylist;
        }

        /**
         * Has the same shape as the quote coupon in CarFilterInfo, but it is a separate class and
         * has setters.
         */
        public static class OrdercouponlistBean {

            private String couponname;

            private String totaldiscount;

            public String getCouponname() {
                return couponname;
            }

            public void setCouponname(String couponname) {
                this.couponname = couponname;
            }

            public String getTotaldiscount() {
                return totaldiscount;
            }

            public void setTotaldiscount(String totaldiscount) {
                this.totaldiscount = totaldiscount;
            }
        }

        /**
         * One order line; prices, quantities and flags such as isgift and isset are all strings,
         * so any check on them compares text, not numbers.
         */
        public static class OrderdetaillistBean {

            private String seqid;

            private String goodsid;

            private String goodsname;

            private String goodstype;

            private String skucode;

            /**
             * The image address is held as given; unlike the car models' linkurl notes, this class
             * says nothing about it being relative.
             */
            private String imageurl;

            private String description;

            private String price;

            private String refprice;

            /**
             * Quantity, changeqty and refundqty are separate counts held as given, with no check
             * between them, e.g. refundqty 3 on quantity 2 is stored as is.
             */
            private String quantity;

            private String changeqty;

            private String refundqty;

            /**
             * Amount, discount, discountrate and payamount are stored separately and none is
             * derived from another, so a line's payable value is whatever was parsed or set.
             */
            private String amount;

            private String discount;

            private String discountrate;

            private String payamount;

            private String isgift;

            private String isset;

            private String itemremarks;

            /**
             * A text status for this line, separate from the int status field on the same item.
             */
            private String itemstatus;

            /**
             * 订单状态，由页面从订单复制而来
             */
            private int status;

            /**
             * 卡券
             */
            private List<CardlistBean> cardlist;

            public String getSeqid() {
                return seqid;
            }

            public void setSeqid(String seqid) {
                this.seqid = seqid;
            }

            public String getGoodsid() {
                return goodsid;
            }

            public void setGoodsid(String goodsid) {
                this.goodsid = goodsid;
            }

            public String getGoodsname() {
                return goodsname;
            }

            public void setGoodsname(String goodsname) {
                this.goodsname = goodsname;
            }

            public String getGoodstype() {
                return goodstype;
            }

            public void setGoodstype(String goodstype) {
                this.goodstype = goodstype;
            }

            public String getSkucode() {
                return skucode;
            }

            public void setSkucode(String skucode) {
                this.skucode = skucode;
            }

            public String getImageurl() {
                return imageurl;
            }

            public void setImageurl(String imageurl) {
                this.imageurl = imageurl;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getRefprice() {
                return refprice;
            }

            public void setRefprice(String refprice) {
                this.refprice = refprice;
            }

            public String getQuantity() {
                return quantity;
            }

            public void setQuantity(String quantity) {
                this.quantity = quantity;
            }

            public String getChangeqty() {
                return changeqty;
            }

            public void setChangeqty(String changeqty) {
                this.changeqty = changeqty;
            }

            public String getRefundqty() {
                return refundqty;
            }

            public void setRefundqty(String refundqty) {
                this.refundqty = refundqty;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getDiscount() {
                return discount;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
            }

            public String getDiscountrate() {
                return discountrate;
            }

            public void setDiscountrate(String discountrate) {
                this.discountrate = discountrate;
            }

            public String getPayamount() {
                return payamount;
            }

            public void setPayamount(String payamount) {
                this.payamount = payamount;
            }

            public String getIsgift() {
                return isgift;
            }

            public void setIsgift(String isgift) {
                this.isgift = isgift;
            }

            public String getIsset() {
                return isset;
            }

            public void setIsset(String isset) {
                this.isset = isset;
            }

            public String getItemremarks() {
                return itemremarks;
            }

            public void setItemremarks(String itemremarks) {
                this.itemremarks = itemremarks;
            }

            public String getItemstatus() {
                return itemstatus;
            }

            public void setItemstatus(String itemstatus) {
                this.itemstatus = itemstatus;
            }

            public int getStatus() {
                return status;
            }

            /**
             * Changes only this item's copy; DataBean's own status keeps its parsed value.
             */
            public void setStatus(int status) {
                this.status = status;
            }

            public List<CardlistBean> getCardlist() {
                return cardlist;
            }

            /**
             * Replaces the whole list reference, and the getter returns that stored list itself,
             * so edits made through it change this item.
             */
            public void setCardlist(List<CardlistBean> cardlist) {
                this.cardlist = cardlist;
            }

            /**
             * A read-only card entry; all three fields are strings, including validto, whose date
             * format this class does not fix.
             */
            public static class CardlistBean {

                /**
                 * 卡号
                 */
                private String cardno;

                /**
                 * 卡密
                 */
                private String cardkey;

                /**
                 * 有效期至
                 */
                private String validto;

                public String getCardno() {
                    return cardno;
                }

                public String getCardkey() {
                    return cardkey;
                }

                public String getValidto() {
                    return validto;
                }
            }
        }

        /**
         * One payment line; summing by paytype needs the string amounts parsed first, e.g. 12
         * worth 5.00 plus 13 worth 3.00 gives 8.00 deducted.
         */
        public static class OrderpaylistBean {

            /**
             * 支付方式，12、13 为抵扣类支付
             */
            private int paytype;

            private String paytypenm;

            private String amount;

            public int getPaytype() {
                return paytype;
            }

            public String getPaytypenm() {
                return paytypenm;
            }

            public String getAmount() {
                return amount;
            }
        }
    }
}
