/*
 * Collects the string keys used to store and read data in the local cache; the final class holds
 * only constants.
 */
package com.elvevex.tonghui.model;

/**
 * 定义一些数据缓存的key
 */
public final class DataCacheKey {

    public static final String KEY_BASE_DATA = "base_data";

    /**
     * 本地缓存保存的金融计划费用类型
     */
    public static final String KEY_FINANCE_PLAN_EXPENSE = "finance_plan_expense_";

    public static final String KEY_HOME_POP_READ_TIME = "home_pop_read_";
}
