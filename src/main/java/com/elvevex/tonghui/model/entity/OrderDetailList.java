/*
 * Builds order lines that are serialized outward rather than read back: most fields have only
 * setters, and the outer class holds nothing but the nested bean. Every value, quantities and
 * prices included, is a String, so whatever text a screen sets is what the request carries.
 */
package com.elvevex.tonghui.model.entity;

/**
 * Order lines that the member-card screens send as JSON in the orderdetaillist parameter of
 * an order request.
 */
public class OrderDetailList {
    /**
     * The caller fills one bean per line. Fields left unset stay null, and Gson's default output
     * leaves them out of the JSON instead of writing null.
     */
    public static class OrderDetailListBean {
        private String seqid;
        private String itemtype;
        private String itemcode;
        private String quantity;
        private String price;
        private String refprice;
        private String ratio;
        private String priceratio;
        private String amount;
        /**
         * Only seqid, price and payamount have getters as well as setters, so only these three can
         * be read back from a built line.
         */
        private String payamount;

        public String getSeqid() {
            return seqid;
        }

        public void setSeqid(String seqid) {
            this.seqid = seqid;
        }

        public void setItemtype(String itemtype) {
            this.itemtype = itemtype;
        }

        public void setItemcode(String itemcode) {
            this.itemcode = itemcode;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setRefprice(String refprice) {
            this.refprice = refprice;
        }

        public void setRatio(String ratio) {
            this.ratio = ratio;
        }

        public void setPriceratio(String priceratio) {
            this.priceratio = priceratio;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getPayamount() {
            return payamount;
        }

        public void setPayamount(String payamount) {
            this.payamount = payamount;
        }
    }
}
