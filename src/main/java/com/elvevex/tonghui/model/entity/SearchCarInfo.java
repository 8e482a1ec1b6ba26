/*
 * Wraps a DataBean holding one list of strings, read from the key "fuzzylist" by its field name.
 * The list is null when that key is absent and can be replaced through its setter.
 */
package com.elvevex.tonghui.model.entity;

import com.elvevex.tonghui.model.been.BaseBean;

import java.util.List;

public class SearchCarInfo extends BaseBean<SearchCarInfo.DataBean> {

    public static class DataBean {
        public List<String> getFuzzylist() {
            return fuzzylist;
        }

        public void setFuzzylist(List<String> fuzzylist) {
            this.fuzzylist = fuzzylist;
        }

        private List<String> fuzzylist;
    }
}
