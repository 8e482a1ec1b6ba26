/*
 * A bare list of photos for an order, without the shared envelope. Each entry pairs a category
 * name with one image path, so several photos in one category appear as separate entries.
 */
package com.elvevex.tonghui.model.entity;

import java.util.List;

/**
 * 订单的车辆照片
 */
public class CarImageInfo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * 照片类别名称
         */
        private String filetypenm;

        /**
         * 图片地址（相对于 Constant.URL_IMAGE）
         */
        private String linkurl;

        public String getFiletypenm() {
            return filetypenm;
        }

        public String getLinkurl() {
            return linkurl;
        }
    }
}
