/*
 * Models the reply for a single chauffeur order in BaseBean. It holds the vehicle and driver, the
 * passenger, the booking and trip times, the places, the flight details, the money totals, and two
 * lists of price lines and applied coupons. Both lists reuse the shapes of the chauffeur quote by
 * subclassing its nested types, so code written against those parent types accepts these entries
 * as well. Every field has a getter only, so nothing here changes a value after it is built.
 */
package com.elvevex.tonghui.model.entity;

import com.elvevex.tonghui.model.been.BaseBean;

import java.util.List;

/**
 * Reply of service/viplimo/api/m.order.get.php: one chauffeur order with its price lines and
 * the coupons applied to it.
 */
public class NOrderDetailInfo extends BaseBean<NOrderDetailInfo.DataBean> {
    public static class DataBean {
        /**
         * The order's number is named orderno here, while the list reply names it orderid, so
         * moving from a list row to this detail means mapping one name to the other.
         */
        private String orderno;
        private String ordertime;
        private String businesstype;
        private String businesstypenm;
        /**
         * Text here, while the list reply keeps status as an int, so a status check written for
         * one needs a conversion before it works on the other.
         */
        private String status;
        private String statusnm;
        private String brandnm;
        private String seriesnm;
        private String typenm;
        private String color;
        private String plateno;
        /**
         * Driver name, phone and photo address arrive as separate strings, with the driver's
         * rating held apart as a number.
         */
        private String drivershownm;
        private String driverphone;
        private String driverphoto;
        /**
         * Driver rating, 0 to 5.
         */
        private double driverstars;
        private String commentflag;
        private String settletype;
        private String remarks;
        private String passengername;
        private String passengerphone;
        /**
         * Booking date, time and number of days come as three separate strings; any combined date
         * and time must be built from them.
         */
        private String reservedate;
        private String reservetime;
        private String reservedays;
        /**
         * Start and end of the trip are kept as text, and realhours is sent on its own rather than
         * worked out from them here.
         */
        private String starttime;
        private String endtime;
        private String realhours;
        /**
         * Two pairs of places are kept side by side in one class: from and to, and pickup and
         * return.
         */
        private String fromlocation;
        private String tolocation;
        private String pickuplocation;
        private String returnlocation;
        /**
         * Flight details for airport trips: airport, terminal, flight number and flight time,
         * followed by the waiting time.
         */
        private String airport;
        private String terminalno;
        private String flightno;
        private String flighttime;
        private String waittime;
        /**
         * Three money figures (gross, to pay and real), all text, so any sum or comparison must
         * parse them first.
         */
        private String totalamount;
        private String totalpayamount;
        private String totalrealamount;
        private String pricelinkurl;
        private String updatetime;
        /**
         * Neither list has a default, so callers must handle null as well as empty before building
         * rows from them.
         */
        private List<OrderdetaillistBean> orderdetaillist;
        private List<OrdercouponlistBean> ordercouponlist;

        public String getOrderno() {
            return orderno;
        }

        public String getOrdertime() {
            return ordertime;
        }

        public String getBusinesstype() {
            return businesstype;
        }

        public String getBusinesstypenm() {
            return businesstypenm;
        }

        public String getStatus() {
            return status;
        }

        public String getStatusnm() {
            return statusnm;
        }

        public String getBrandnm() {
            return brandnm;
        }

        public String getSeriesnm() {
            return seriesnm;
        }

        public String getTypenm() {
            return typenm;
        }

        public String getColor() {
            return color;
        }

        public String getPlateno() {
            return plateno;
        }

        public String getDrivershownm() {
            return drivershownm;
        }

        public String getDriverphone() {
            return driverphone;
        }

        public String getDriverphoto() {
            return driverphoto;
        }

        /**
         * A double, so half points such as 4.5 survive; a value that is never set reads 0.0.
         */
        public double getDriverstars() {
            return driverstars;
        }

        public String getCommentflag() {
            return commentflag;
        }

        public String getSettletype() {
            return settletype;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getPassengername() {
            return passengername;
        }

        public String getPassengerphone() {
            return passengerphone;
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

        public String getStarttime() {
            return starttime;
        }

        public String getEndtime() {
            return endtime;
        }

        public String getRealhours() {
            return realhours;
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

        public String getAirport() {
            return airport;
        }

        public String getTerminalno() {
            return terminalno;
        }

        public String getFlightno() {
            return flightno;
        }

        public String getFlighttime() {
            return flighttime;
        }

        public String getWaittime() {
            return waittime;
        }

        public String getTotalamount() {
            return totalamount;
        }

        public String getTotalpayamount() {
            return totalpayamount;
        }

        public String getTotalrealamount() {
            return totalrealamount;
        }

        public String getPricelinkurl() {
            return pricelinkurl;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public List<OrderdetaillistBean> getOrderdetaillist() {
            return orderdetaillist;
        }

        public List<OrdercouponlistBean> getOrdercouponlist() {
            return ordercouponlist;
        }

        /** A price line, as in the chauffeur quote. */
        public static class OrderdetaillistBean extends CarFilterInfo.DataBean.CartypelistBean.OrderdetaillistBean {
        }

        /** An applied coupon, as in the chauffeur quote. */
        public static class OrdercouponlistBean extends CarFilterInfo.DataBean.CartypelistBean.OrdercouponlistBean {
        }
    }
}
