/*
 * Gives one day's hourly availability inside the shared envelope; each timelist entry is an hour
 * mark and a status. Following the field notes, timerange 9 marks the hour that ends at 9:00, i.e.
 * 8:00 to 9:00; status 1 means free, and no other value is named here.
 */
package com.elvevex.tonghui.model.entity;

import com.elvevex.tonghui.model.been.BaseBean;

import java.util.List;

/**
 * 车辆某天按小时的空闲情况
 */
public class CarFreeTime extends BaseBean<CarFreeTime.DataBean> {

    public static class DataBean {

        private List<TimelistBean> timelist;

        public List<TimelistBean> getTimelist() {
            return timelist;
        }

        public static class TimelistBean {

            /**
             * 时段（整点小时，表示该小时结束）
             */
            private int timerange;

            /**
             * 1 表示空闲可选
             */
            private int status;

            public int getTimerange() {
                return timerange;
            }

            public int getStatus() {
                return status;
            }
        }
    }
}
