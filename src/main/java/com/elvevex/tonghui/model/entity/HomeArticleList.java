/*
 * Declares the paged article payload for BaseBean: a total count and an item list mapped from the
 * JSON keys total and itemlist through Gson's SerializedName. Items reuse
 * HomePageGet2.HomePageBlockItem, and total is a primitive int, so it reads 0 when absent.
 */
package com.elvevex.tonghui.model.entity;

import com.google.gson.annotations.SerializedName;
import com.elvevex.tonghui.model.been.BaseBean;

import java.util.List;

public class HomeArticleList extends BaseBean<HomeArticleList.DataBean> {

    public static class DataBean {

        @SerializedName("total")
        private int total;

        @SerializedName("itemlist")
        private List<HomePageGet2.HomePageBlockItem> itemList;

        public int getTotal() {
            return total;
        }

        public List<HomePageGet2.HomePageBlockItem> getItemList() {
            return itemList;
        }
    }
}
