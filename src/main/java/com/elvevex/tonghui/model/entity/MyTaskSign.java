/*
 * Holds a response payload with an int pointfree and four String values: point, signfrom, signto
 * and signcount.
 */
package com.elvevex.tonghui.model.entity;

import com.google.gson.annotations.SerializedName;
import com.elvevex.tonghui.model.been.BaseBean;

public class MyTaskSign extends BaseBean<MyTaskSign.MyTaskSignData> {
    public static class MyTaskSignData {
        @SerializedName("pointfree")
        private int pointFree;
        @SerializedName("point")
        private String point;
        @SerializedName("signfrom")
        private String signFrom;
        @SerializedName("signto")
        private String signTo;
        /**
         * A String, so arithmetic on the count needs parsing first, and a missing key leaves it
         * null.
         */
        @SerializedName("signcount")
        private String signCount;

        public String getPoint() {
            return point;
        }

        public int getPointFree() {
            return pointFree;
        }

        public String getSignFrom() {
            return signFrom;
        }

        public String getSignTo() {
            return signTo;
        }

        public String getSignCount() {
            return signCount;
        }
    }
}
