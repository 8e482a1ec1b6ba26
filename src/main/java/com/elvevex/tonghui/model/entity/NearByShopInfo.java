package com.elvevex.tonghui.model.entity;

import com.elvevex.tonghui.model.been.BaseBean;

/**
 * Reply of the nearby-store query. The screens only take data and read nothing from it.
 */
public class NearByShopInfo extends BaseBean<NearByShopInfo.DataBean> {
    public static class DataBean {

    }
}
