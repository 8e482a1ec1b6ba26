package com.elvevex.tonghui.model.entity;

import com.elvevex.tonghui.model.been.BaseBean;

import java.util.List;

/**
 * Reply of the return calendar: per work day whether a car can be picked up or returned.
 */
public class ReturnTimeInfo extends BaseBean<ReturnTimeInfo.DataBean> {
    public static class DataBean {
        private List<DaylistBean> daylist;

        public List<DaylistBean> getDaylist() {
            return daylist;
        }

        public static class DaylistBean {
            private String workday;
            private String status;
            private String returnstatus;

            public String getWorkday() {
                return workday;
            }

            public String getStatus() {
                return status;
            }

            public String getReturnstatus() {
                return returnstatus;
            }
        }
    }
}
