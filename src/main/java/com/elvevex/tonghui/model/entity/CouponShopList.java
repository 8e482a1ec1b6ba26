/*
 * Carries a list of shops as the BaseBean payload. Each Shop holds an id, a name and an info
 * string that can be filled only through its three-argument constructor or reflection, since it
 * has no setters.
 */
package com.elvevex.tonghui.model.entity;

import com.elvevex.tonghui.model.been.BaseBean;

import java.util.List;

public class CouponShopList extends BaseBean<List<CouponShopList.Shop>> {
    /**
     * Explicit no-argument constructors on both classes allow reflective creation; Shop's empty
     * one leaves every field null.
     */
    public CouponShopList(){}
    public static class Shop {
        public Shop(){}
        public Shop(String shopId, String name, String info){
            this.shopId = shopId;
            this.name = name;
            this.info = info;
        }
        private String shopId;
        private String name;
        private String info;

        public String getShopId() {
            return shopId;
        }

        public String getName() {
            return name;
        }

        public String getInfo() {
            return info;
        }
    }
}
