/*
 * Enumerates three connectivity states: no network, mobile data and WiFi.
 */
package com.elvevex.tonghui.utils;

public enum  NetworkStatus {
    /**
     * 无网络
     */
    NETWORK_NONE,
    /**
     * 移动数据
     */
    NETWORK_MOBILE,
    /**
     * WiFi
     */
    NETWORK_WIFI
}
