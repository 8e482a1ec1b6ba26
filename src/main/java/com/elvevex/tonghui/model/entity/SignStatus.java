/*
 * Models a sign-in summary parsed by Gson. SignStatusData holds a count, a total, today's status
 * and a from/to pair, plus a list of OneSignStatus entries, each with a day string, an int status
 * with its name, and point values. Numeric and text forms are mixed: totalPoint is a double while
 * each entry's point is a String, so totalling entries needs parsing.
 */
package com.elvevex.tonghui.model.entity;

import com.google.gson.annotations.SerializedName;
import com.elvevex.tonghui.model.been.BaseBean;

import java.util.List;

public class SignStatus extends BaseBean<SignStatus.SignStatusData> {

    public static class SignStatusData {
        public int getSignCount() {
            return signCount;
        }

        /**
         * A primitive double, so an absent "totalpoint" reads as 0.0.
         */
        public double getTotalPoint() {
            return totalPoint;
        }

        public int getTodaySignStatus() {
            return todaySignStatus;
        }

        public String getSignFrom() {
            return signFrom;
        }

        public String getSignTo() {
            return signTo;
        }

        public List<OneSignStatus> getSignList() {
            return signList;
        }

        @SerializedName("signcount")
        private int signCount;
        @SerializedName("totalpoint")
        private double totalPoint;
        @SerializedName("todaysignstatus")
        private int todaySignStatus;
        /**
         * signFrom and signTo stay unparsed strings in whatever format the server sends.
         */
        @SerializedName("signfrom")
        private String signFrom;
        @SerializedName("signto")
        private String signTo;
        @SerializedName("signlist")
        private List<OneSignStatus> signList;
    }

    public static class OneSignStatus {
        public String getSignDay() {
            return signDay;
        }

        public int getSignStatus() {
            return signStatus;
        }

        public String getSignStatusName() {
            return signStatusName;
        }

        /**
         * A String, unlike the int getPointFree beside it, so parse it before doing arithmetic.
         */
        public String getPoint() {
            return point;
        }

        public int getPointFree() {
            return pointFree;
        }

        @SerializedName("signday")
        private String signDay;
        @SerializedName("signstatus")
        private int signStatus;
        @SerializedName("signstatusnm")
        private String signStatusName;
        @SerializedName("point")
        private String point;
        /**
         * A primitive int, so a missing "pointfree" reads as 0.
         */
        @SerializedName("pointfree")
        private int pointFree;
    }
}
