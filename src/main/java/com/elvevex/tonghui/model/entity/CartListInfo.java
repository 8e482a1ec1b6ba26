/*
 * Holds a cart list as a list of store groups, where each group carries its store identity,
 * promotion text and its own list of goods items. Store groups and goods items both implement
 * SelectedData and keep their own selected flag, so a caller can tick stores and items separately.
 * Nothing in these classes links a store's flag to the flags of its items. Money and price values
 * are Strings and quantity and stock are ints, so any arithmetic on prices needs parsing first; no
 * calculation happens in these classes.
 */
package com.elvevex.tonghui.model.entity;

import com.elvevex.tonghui.model.been.BaseBean;
import com.elvevex.tonghui.model.been.SelectedData;

import java.util.List;

/**
 * The BaseBean type argument is List<DataBean>, so the payload is a list with one element per
 * store group. An empty list simply holds no groups, and this class adds no members of its own
 * beyond the nested types.
 */
public class CartListInfo extends BaseBean<List<CartListInfo.DataBean>> {


    /**
     * One store group in the cart. It is static nested, so an instance can be created without an
     * enclosing CartListInfo.
     */
    public static class DataBean implements SelectedData {

        private String rowno;
        private String storeid;
        private String storename;
        private String storelogo;
        /**
         * The goods of this store group. The field is null on a new instance, and the getter
         * returns the stored reference itself, so changes made through that list change this
         * object's contents.
         */
        private List<GoodslistBean> goodslist;
        /**
         * promotions and promtag expose only getters, so code outside this class can read them but
         * not assign them.
         */
        private String promotions;
        private String promtag;

        /**
         * The store-level selection flag required by SelectedData. It is false on a new instance.
         * It is independent of every item's selected field, so keeping the store's tick and its
         * items' ticks consistent is the caller's job.
         */
        private boolean selected;

        @Override
        public boolean isSelected() {
            return selected;
        }

        @Override
        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getPromotions() {
            return promotions;
        }

        public String getPromtag() {
            return promtag;
        }

        public String getRowno() {
            return rowno;
        }

        public void setRowno(String rowno) {
            this.rowno = rowno;
        }

        public String getStoreid() {
            return storeid;
        }

        public void setStoreid(String storeid) {
            this.storeid = storeid;
        }

        public String getStorelogo() {
            return storelogo;
        }

        public void setStorelogo(String storelogo) {
            this.storelogo = storelogo;
        }

        public String getStorename() {
            return storename;
        }

        public void setStorename(String storename) {
            this.storename = storename;
        }

        public List<GoodslistBean> getGoodslist() {
            return goodslist;
        }

        public void setGoodslist(List<GoodslistBean> goodslist) {
            this.goodslist = goodslist;
        }

        /**
         * One goods item within a store group. It is a separate type from
         * CartSettleInfo.DataBean.CartdataBean.GoodslistBean despite the same simple name, so code
         * that uses both must qualify one of them.
         */
        public static class GoodslistBean implements SelectedData {

            private String seqid;
            private String goodsid;
            private String skucode;
            /**
             * setQuantity and setStockqty accept any int, including 0 or negatives, and nothing
             * here compares quantity with stockqty. For example, a quantity of 5 with a stockqty
             * of 2 is stored without complaint.
             */
            private int quantity; // 购买数量
            private String goodstype;
            private String goodsno; // 商品编码
            private String goodsname;
            private String description;
            private int goodsflag;
            private int pointflag;
            private String pointflagnm;
            /**
             * The price fields are Strings, so a total must be parsed by the caller. For example,
             * price "12.50" with quantity 2 gives 25.00 only after converting the string; amount
             * and payamount are stored as set, not computed.
             */
            private String goodsvalue; // 原价
            private String goodtimes; // 参与数量
            private String refprice; // 会员价
            private String price; // 单价
            private String pointmax;
            private String imageurl;
            private int stockqty; // 库存
            private String amount;
            private String payamount;
            private String discount;

            /**
             * There are two independent boolean flags here. selected backs the SelectedData
             * contract, and goodsSelect has its own accessors. Each setter assigns only its own
             * field, so changing one never alters the other. Both start false.
             */
            private boolean selected;
            private boolean goodsSelect;

            @Override
            public boolean isSelected() {
                return selected;
            }

            @Override
            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            /**
             * seqid has a getter only, so it can be read but not assigned from outside this class.
             */
            public String getSeqid() {
                return seqid;
            }

            public boolean isGoodsSelect() {
                return goodsSelect;
            }

            public void setGoodsSelect(boolean goodsSelect) {
                this.goodsSelect = goodsSelect;
            }

            public String getGoodsid() {
                return goodsid;
            }

            public void setGoodsid(String goodsid) {
                this.goodsid = goodsid;
            }

            public String getGoodsno() {
                return goodsno;
            }

            public void setGoodsno(String goodsno) {
                this.goodsno = goodsno;
            }

            public String getGoodsname() {
                return goodsname;
            }

            public void setGoodsname(String goodsname) {
                this.goodsname = goodsname;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getPointflagnm() {
                return pointflagnm;
            }

            public void setPointflagnm(String pointflagnm) {
                this.pointflagnm = pointflagnm;
            }

            public String getSkucode() {
                return skucode;
            }

            public void setSkucode(String skucode) {
                this.skucode = skucode;
            }

            public String getGoodsvalue() {
                return goodsvalue;
            }

            public void setGoodsvalue(String goodsvalue) {
                this.goodsvalue = goodsvalue;
            }

            public String getGoodtimes() {
                return goodtimes;
            }

            public void setGoodtimes(String goodtimes) {
                this.goodtimes = goodtimes;
            }

            public String getRefprice() {
                return refprice;
            }

            public void setRefprice(String refprice) {
                this.refprice = refprice;
            }

            /**
             * These accessors appear before the discountrate declaration further down. Java
             * resolves fields regardless of declaration order, so they behave exactly as if the
             * field were declared above.
             */
            public String getDiscountrate() {
                return discountrate;
            }

            public void setDiscountrate(String discountrate) {
                this.discountrate = discountrate;
            }

            private String discountrate;

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getPointmax() {
                return pointmax;
            }

            public void setPointmax(String pointmax) {
                this.pointmax = pointmax;
            }

            public String getImageurl() {
                return imageurl;
            }

            public void setImageurl(String imageurl) {
                this.imageurl = imageurl;
            }

            public int getStockqty() {
                return stockqty;
            }

            public void setStockqty(int stockqty) {
                this.stockqty = stockqty;
            }

            public int getQuantity() {
                return quantity;
            }

            public void setQuantity(int quantity) {
                this.quantity = quantity;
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

            public String getPayamount() {
                return payamount;
            }

            public void setPayamount(String payamount) {
                this.payamount = payamount;
            }

            public int getGoodsflag() {
                return goodsflag;
            }

            public void setGoodsflag(int goodsflag) {
                this.goodsflag = goodsflag;
            }


            public String getGoodstype() {
                return goodstype;
            }

            public void setGoodstype(String goodstype) {
                this.goodstype = goodstype;
            }


            public int getPointflag() {
                return pointflag;
            }

            public void setPointflag(int pointflag) {
                this.pointflag = pointflag;
            }


            /**
             * A coupon record nested inside the goods item type. It is static, so it needs no
             * GoodslistBean instance. Its seqid is an int, whereas the enclosing item's seqid is a
             * String. Its coupontype is a String, whereas the coupon beans in CartSettleInfo use
             * int.
             */
            public static class CouponListDean {
                private int seqid;
                private String coupontype;
                private String coupontypenm;
                private String couponno;
                private String couponname;
                /**
                 * discountrate, discountamount and totaldiscount are plain Strings with no parsing
                 * or validation, so any numeric use needs conversion by the caller.
                 */
                private String discountrate;
                private String discountamount;
                private String totaldiscount;

                public int getSeqid() {
                    return seqid;
                }

                public void setSeqid(int seqid) {
                    this.seqid = seqid;
                }

                public String getCoupontype() {
                    return coupontype;
                }

                public void setCoupontype(String coupontype) {
                    this.coupontype = coupontype;
                }

                public String getCoupontypenm() {
                    return coupontypenm;
                }

                public void setCoupontypenm(String coupontypenm) {
                    this.coupontypenm = coupontypenm;
                }

                public String getCouponno() {
                    return couponno;
                }

                public void setCouponno(String couponno) {
                    this.couponno = couponno;
                }

                public String getCouponname() {
                    return couponname;
                }

                public void setCouponname(String couponname) {
                    this.couponname = couponname;
                }

                public String getDiscountrate() {
                    return discountrate;
                }

                public void setDiscountrate(String discountrate) {
                    this.discountrate = discountrate;
                }

                public String getDiscountamount() {
                    return discountamount;
                }

                public void setDiscountamount(String discountamount) {
                    this.discountamount = discountamount;
                }

                public String getTotaldiscount() {
                    return totaldiscount;
                }

                public void setTotaldiscount(String totaldiscount) {
                    this.totaldiscount = totaldiscount;
                }
            }
        }
    }
}
