/*
 * Describes a chosen service line that is built on the device and serialized outward. The bean has
 * a setter for every field but getters only for itemtypenm, itemcode and quantity, so only those
 * can be read back from a built line.
 */
package com.elvevex.tonghui.model.entity;

/**
 * Chosen added services, kept as JSON and sent in the servicelist parameter of the price
 * request.
 */
public class ServiceList {
    /**
     * Every value is a String, so quantity, price and amount go out as the text set here. Unset
     * fields stay null, and Gson's default output leaves them out.
     */
    public static class ServiceBean {
        private String seqid;
        private String itemtype;
        private String itemtypenm;
        private String itemcode;
        private String quantity;
        private String price;
        private String refprice;
        private String amount;
        private String payamount;
        /**
         * stage is set like the other fields but has no getter, so it can only be read from the
         * written JSON.
         */
        private String stage;

        public void setSeqid(String seqid) {
            this.seqid = seqid;
        }

        public void setItemtype(String itemtype) {
            this.itemtype = itemtype;
        }

        public String getItemtypenm() {
            return itemtypenm;
        }

        public void setItemtypenm(String itemtypenm) {
            this.itemtypenm = itemtypenm;
        }

        public String getItemcode() {
            return itemcode;
        }

        public void setItemcode(String itemcode) {
            this.itemcode = itemcode;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setRefprice(String refprice) {
            this.refprice = refprice;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setPayamount(String payamount) {
            this.payamount = payamount;
        }

        public void setStage(String stage) {
            this.stage = stage;
        }
    }
}
