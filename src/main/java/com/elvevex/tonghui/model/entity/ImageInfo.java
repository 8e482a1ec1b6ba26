package com.elvevex.tonghui.model.entity;

import com.elvevex.tonghui.model.been.BaseBean;

/**
 * Reply to an image upload (avatar, licence, ID card): the stored image's address and the
 * record's new update time.
 */
public class ImageInfo extends BaseBean<ImageInfo.DataBean> {
    public static class DataBean {
        private String imageurl;
        private String updatetime;

        public String getImageurl() {
            return imageurl;
        }

        public String getUpdatetime() {
            return updatetime;
        }
    }
}
