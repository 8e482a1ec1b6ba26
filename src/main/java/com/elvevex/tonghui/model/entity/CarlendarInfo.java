/*
 * Groups day schedules under a month label, reusing the car-detail schedule type; both fields have
 * setters, so months can be assembled in code rather than parsed.
 */
package com.elvevex.tonghui.model.entity;

import java.util.List;

/**
 * 日历中的一个月：月份与当月每天的日程
 */
public class CarlendarInfo {

    /**
     * 月份（yyyy-MM）
     */
    private String month;

    private List<CarDetaiInfo.DataBean.CarinfoBean.SchedulelistBean> data;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public List<CarDetaiInfo.DataBean.CarinfoBean.SchedulelistBean> getData() {
        return data;
    }

    public void setData(List<CarDetaiInfo.DataBean.CarinfoBean.SchedulelistBean> data) {
        this.data = data;
    }
}
