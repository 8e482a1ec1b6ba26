/*
 * A plain list of id/name pairs for areas, without the shared envelope; entries carry no parent
 * id, so this model holds no nesting.
 */
package com.elvevex.tonghui.model.entity;

import java.util.List;

/**
 * 省市区列表（m.area.full.list）
 */
public class AreaFullInfo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String areaid;

        private String areaname;

        public String getAreaid() {
            return areaid;
        }

        public String getAreaname() {
            return areaname;
        }
    }
}
