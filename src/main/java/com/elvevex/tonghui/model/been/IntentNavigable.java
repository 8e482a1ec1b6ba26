package com.elvevex.tonghui.model.been;

/**
 * 可以实现页面导航的对象
 */
public interface IntentNavigable {
    // GotoType
    String GOTO_TYPE_WEB_VIEW = "1";// WebView
    /**
     * Codes are strings; compare with equals, not ==.
     */
    String GOTO_TYPE_NATIVE = "2";// 功能页面

    // ObjectType
    String OBJECT_TYPE_LOGIN = "15"; // 登录

    // SystemId
    String SYSTEM_ID_FINANCE = "1"; // 金融
    String SYSTEM_ID_TRIP = "3"; // 旅游
    String SYSTEM_ID_TRIAL = "4";
    String SYSTEM_ID_MALL = "5"; // 商城

    /**
     * 可导航信息的标题
     *
     * @return 标题
     */
    String getTitle();

    /**
     * 获取可导航信息的跳转类型
     *
     * @return 跳转类型
     */
    String getGotoType();

    /**
     * 获取Url地址
     *
     * @return Url地址
     */
    String getGotoUrl();

    /**
     * 获取系统编号
     *
     * @return 系统编号
     */
    String getSystemId();

    /**
     * 获取对象id
     *
     * @return 对象id
     */
    String getObjectId();

    /**
     * Returns a string code that is compared against constants such as OBJECT_TYPE_LOGIN.
     */
    String getObjectType();

    /**
     * 附加参数
     *
     * @return 附加参数
     */
    String getExtraParam();
}
