/*
 * Models one page of the member's chauffeur orders in BaseBean. DataBean wraps the list, and each
 * row gives the order id, the business type and status with their display names, the booking date,
 * time and days, the places, the flight details and a row number. Rows implement IndexedData, so
 * paging code can read getRowNo on the last row to request the page that follows. Fields have
 * getters only, so the class changes nothing after it is built.
 */
package com.elvevex.tonghui.model.entity;

import com.elvevex.tonghui.model.been.BaseBean;
import com.elvevex.tonghui.model.been.IndexedData;

import java.util.List;

/**
 * Reply of service/viplimo/api/m.order.list.php: one page of the member's chauffeur orders.
 */
public class NOrderListInfo extends BaseBean<NOrderListInfo.DataBean> {
    public static class DataBean {
        private List<OrderlistBean> orderlist;

        public List<OrderlistBean> getOrderlist() {
            return orderlist;
        }

        public static class OrderlistBean implements IndexedData {
            /**
             * Already an int here, so getRowNo returns it directly without parsing, unlike the
             * shop order list, which converts a String; an unset value reads 0.
             */
            private int rowno;
            private String orderid;
            private String businesstype;
            private String businesstypenm;
            /**
             * An int status, whereas the detail reply sends status as text, so checks must match
             * each reply's own type.
             */
            private int status;
            private String statusnm;
            /**
             * Booking date, time and number of days arrive as separate strings, in the same split
             * as the detail reply.
             */
            private String reservedate;
            private String reservetime;
            private String reservedays;
            /**
             * Both pairs of places are carried, from and to as well as pickup and return.
             */
            private String fromlocation;
            private String tolocation;
            private String pickuplocation;
            private String returnlocation;
            private String flightno;
            private String airport;
            private String terminalno;

            public String getOrderid() {
                return orderid;
            }

            public String getBusinesstype() {
                return businesstype;
            }

            public String getBusinesstypenm() {
                return businesstypenm;
            }

            public int getStatus() {
                return status;
            }

            public String getStatusnm() {
                return statusnm;
            }

            public String getReservedate() {
                return reservedate;
            }

            public String getReservetime() {
                return reservetime;
            }

            public String getReservedays() {
                return reservedays;
            }

            public String getFromlocation() {
                return fromlocation;
            }

            public String getTolocation() {
                return tolocation;
            }

            public String getPickuplocation() {
                return pickuplocation;
            }

            public String getReturnlocation() {
                return returnlocation;
            }

            public String getFlightno() {
                return flightno;
            }

            public String getAirport() {
                return airport;
            }

            public String getTerminalno() {
                return terminalno;
            }

            @Override
            public int getRowNo() {
                // Gives paging code the row number as sent, with no conversion or fallback.
                return rowno;
            }
        }
    }
}
