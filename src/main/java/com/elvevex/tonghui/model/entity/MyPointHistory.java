/*
 * Models a list of point history records: the BaseBean payload is MyPointHistoryData, whose
 * hislist array becomes a List of PointHistory rows. Gson maps each field from its annotated JSON
 * key, and both classes expose only getters, so the data is read-only after parsing.
 */
package com.elvevex.tonghui.model.entity;

import com.google.gson.annotations.SerializedName;
import com.elvevex.tonghui.model.been.BaseBean;

import java.util.List;

public class MyPointHistory extends BaseBean<MyPointHistory.MyPointHistoryData> {
    public static class MyPointHistoryData {
        /**
         * Null rather than empty when hislist is absent from the response, so iterate only after a
         * null check.
         */
        @SerializedName("hislist")
        private List<PointHistory> historyList;

        public List<PointHistory> getHistoryList() {
            return historyList;
        }
    }

    public static class PointHistory {
        /**
         * Numeric ids and codes are ints that fall back to 0 when missing. Day, time, point and
         * balance are Strings kept exactly as the server sent them.
         */
        @SerializedName("rowno")
        private int rowNo;
        @SerializedName("hisid")
        private int hisId;
        @SerializedName("memberid")
        private String memberId;
        @SerializedName("transday")
        private String transDay;
        @SerializedName("transtime")
        private String transTime;
        @SerializedName("transtype")
        private int transType;
        @SerializedName("transtypenm")
        private String transTypeName;
        @SerializedName("reforderid")
        private int refOrderId;
        @SerializedName("refdocno")
        private String refDocNo;
        @SerializedName("systemid")
        private int systemId;
        @SerializedName("systemnm")
        private String systemName;
        /**
         * Kept as text, so totals or comparisons need an explicit parse; Gson also accepts a bare
         * JSON number here and stores its digits.
         */
        @SerializedName("point")
        private String point;
        @SerializedName("pointbal")
        private String pointBalance;

        public int getRowNo() {
            return rowNo;
        }

        public int getHisId() {
            return hisId;
        }

        public String getMemberId() {
            return memberId;
        }

        public String getTransDay() {
            return transDay;
        }

        public String getTransTime() {
            return transTime;
        }

        public int getTransType() {
            return transType;
        }

        public String getTransTypeName() {
            return transTypeName;
        }

        public int getRefOrderId() {
            return refOrderId;
        }

        public String getRefDocNo() {
            return refDocNo;
        }

        public int getSystemId() {
            return systemId;
        }

        public String getSystemName() {
            return systemName;
        }

        public String getPoint() {
            return point;
        }

        public String getPointBalance() {
            return pointBalance;
        }
    }
}
