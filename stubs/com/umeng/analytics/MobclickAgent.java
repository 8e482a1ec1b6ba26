package com.umeng.analytics;

/** Stands in for Umeng analytics' MobclickAgent (see UMConfigure): keeps the call the app makes. */
public class MobclickAgent {

    public enum PageMode { AUTO }

    public static void setPageCollectionMode(PageMode mode) {
    }
}
