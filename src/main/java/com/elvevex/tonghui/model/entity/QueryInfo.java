package com.elvevex.tonghui.model.entity;

import com.elvevex.tonghui.model.been.BaseBean;

import java.util.List;

/**
 * Reply of the company fuzzy search (SDK/Api/qicc.fuzzy.query.php): matching companies and the
 * paging state.
 */
public class QueryInfo extends BaseBean<List<QueryInfo.DataBean>> {
    private PagingBean paging;

    public PagingBean getPaging() {
        return paging;
    }

    public static class DataBean {
        private String name;
        private String creditCode;

        public String getName() {
            return name;
        }

        public String getCreditCode() {
            return creditCode;
        }
    }

    public static class PagingBean {

    }
}
