/*
 * Holds a flight lookup result as a bare list of flights, without the stat/msg wrapper that other
 * responses extend. Each entry gives the flight number, origin city, destination airport code,
 * city and terminal, plus the planned date and the departure and arrival times.
 */
package com.elvevex.tonghui.model.entity;

import java.util.List;

/**
 * 航班查询结果（fcz.flight.query）
 */
public class AirInfo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String flightNo;

        private String fromCityName;

        /**
         * 到达机场名称
         */
        private String to;

        private String toAirportCode;

        private String toCityName;

        private String toTerminal;

        /**
         * 计划日期（yyyy-MM-dd）
         */
        private String planDate;

        /**
         * 计划起飞时间（HH:mm）
         */
        private String planTime;

        /**
         * 计划到达时间（HH:mm）
         */
        private String planArriveTime;

        public String getFlightNo() {
            return flightNo;
        }

        public String getFromCityName() {
            return fromCityName;
        }

        public String getTo() {
            return to;
        }

        public String getToAirportCode() {
            return toAirportCode;
        }

        public String getToCityName() {
            return toCityName;
        }

        public String getToTerminal() {
            return toTerminal;
        }

        /**
         * Date and times are separate text fields, so a full timestamp means joining them, e.g. a
         * yyyy-MM-dd date plus a space plus an HH:mm time.
         */
        public String getPlanDate() {
            return planDate;
        }

        public String getPlanTime() {
            return planTime;
        }

        public String getPlanArriveTime() {
            return planArriveTime;
        }
    }
}
