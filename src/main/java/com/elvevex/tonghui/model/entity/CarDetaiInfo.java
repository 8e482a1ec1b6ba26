/*
 * Models a car's detail as data.carinfo, a list whose entries carry the store's service hours, a
 * title/content parameter table and a per-day schedule. Schedule entries mix server fields
 * (workday, status, price) with three int flags that the page sets. CarlendarInfo reuses the same
 * schedule type, so a flag set on an entry shows wherever that same object is referenced.
 */
package com.elvevex.tonghui.model.entity;

import java.util.List;

/**
 * 车辆详情中的车辆信息（参数表与可用日程），由车辆详情的 JSON 再次解析得到
 */
public class CarDetaiInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<CarinfoBean> carinfo;

        public List<CarinfoBean> getCarinfo() {
            return carinfo;
        }

        public static class CarinfoBean {

            /**
             * 门店服务开始时间（H:mm 或 HH:mm）
             */
            private String servicetimefrom;

            /**
             * 门店服务结束时间（H:mm 或 HH:mm）
             */
            private String servicetimeto;

            /**
             * 车辆参数
             */
            private List<ParamlistBean> paramlist;

            /**
             * 每日的可用状态与价格
             */
            private List<SchedulelistBean> schedulelist;

            /**
             * The hour can have one or two digits, so string order differs from time order, e.g.
             * "9:00" compares greater than "18:00".
             */
            public String getServicetimefrom() {
                return servicetimefrom;
            }

            public String getServicetimeto() {
                return servicetimeto;
            }

            public List<ParamlistBean> getParamlist() {
                return paramlist;
            }

            public List<SchedulelistBean> getSchedulelist() {
                return schedulelist;
            }

            public static class ParamlistBean {

                private String title;

                private String content;

                public String getTitle() {
                    return title;
                }

                public String getContent() {
                    return content;
                }
            }

            /**
             * 某一天的日程；pick、returnstatus、selectstatus 由日历页面设置，不来自服务器
             */
            public static class SchedulelistBean {

                /**
                 * 日期（yyyy-MM-dd）
                 */
                private String workday;

                /**
                 * Status and workday have setters, so code can overwrite a day's values after
                 * parsing.
                 */
                private String status;

                /**
                 * Price has no setter, so it holds only the value it was parsed with.
                 */
                private String price;

                /**
                 * As ints, all three flags read 0 on any entry the page hasn't set, so 0 is the
                 * untouched state.
                 */
                private int pick;

                private int returnstatus;

                private int selectstatus;

                public String getWorkday() {
                    return workday;
                }

                public void setWorkday(String workday) {
                    this.workday = workday;
                }

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public String getPrice() {
                    return price;
                }

                public int getPick() {
                    return pick;
                }

                public void setPick(int pick) {
                    this.pick = pick;
                }

                public int getReturnstatus() {
                    return returnstatus;
                }

                public void setReturnstatus(int returnstatus) {
                    this.returnstatus = returnstatus;
                }

                public int getSelectstatus() {
                    return selectstatus;
                }

                public void setSelectstatus(int selectstatus) {
                    this.selectstatus = selectstatus;
                }
            }
        }
    }
}
