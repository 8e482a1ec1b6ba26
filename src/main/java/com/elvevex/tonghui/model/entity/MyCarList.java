/*
 * Gson model of the member's garage list: BaseBean's payload, MyCarListData, has a total count and
 * the MyCarIntro records from mycarlist. Each MyCarIntro holds one car's owner, identifiers,
 * brand, series and type, look, energy, mileage, service and insurance dates, status and default
 * flag, all as raw Strings. getIsDefault is the only getter that computes anything; it turns the
 * isdefault string into a boolean, and every other getter returns its field unchanged.
 */
package com.elvevex.tonghui.model.entity;

import com.google.gson.annotations.SerializedName;
import com.elvevex.tonghui.model.been.BaseBean;

import java.util.List;

public class MyCarList extends BaseBean<MyCarList.MyCarListData>{
    public static class MyCarListData {
        /**
         * total is read from the JSON rather than counted from carList, so nothing here keeps it
         * equal to carList.size().
         */
        @SerializedName("total")
        private int total;

        /**
         * Null when the JSON has no mycarlist key.
         */
        @SerializedName("mycarlist")
        private List<MyCarIntro> carList;

        /**
         * 车辆总数
         */
        public int getTotal() {
            return total;
        }

        public List<MyCarIntro> getCarList() {
            return carList;
        }
    }
    public static class MyCarIntro {
        /**
         * rowno is a server value kept as a String; nothing here ties it to the record's index in
         * carList.
         */
        @SerializedName("rowno")
        private String rowNo;

        @SerializedName("memberid")
        private String memberId;

        @SerializedName("membername")
        private String memberName;

        /**
         * carseqid is a String here but an int in MyCarAdd, so comparing ids across the two needs
         * a conversion first.
         */
        @SerializedName("carseqid")
        private String carSeqId;

        @SerializedName("vinno")
        private String vinNo;

        @SerializedName("engineno")
        private String engineNo;

        @SerializedName("plateno")
        private String plateNo;

        /**
         * plateday and regdate are separate keys, and both are kept as unparsed strings.
         */
        @SerializedName("plateday")
        private String plateDay;

        @SerializedName("brandid")
        private String brandId;

        @SerializedName("brandnm")
        private String brandName;

        @SerializedName("brandlogo")
        private String brandLogo;

        @SerializedName("seriesid")
        private String seriesId;

        @SerializedName("seriesnm")
        private String seriesName;

        @SerializedName("typeid")
        private String typeId;

        @SerializedName("typenm")
        private String typeName;

        @SerializedName("imageurl")
        private String imageUrl;

        @SerializedName("color")
        private String color;

        @SerializedName("vol")
        private String vol;

        @SerializedName("energytype")
        private String energyType;

        @SerializedName("energytypenm")
        private String energyTypeName;

        @SerializedName("regdate")
        private String regDate;

        /**
         * Mileage values are Strings, so comparing them numerically needs a parse; comparing them
         * as strings orders "900" after "1200".
         */
        @SerializedName("totalmileage")
        private String totalMileage;

        @SerializedName("lastserviceday")
        private String lastServiceDay;

        @SerializedName("lastmileage")
        private String lastMileage;

        /**
         * The two insurance expiry dates come from separate keys, insureduedate1 and
         * insureduedate2; neither is parsed as a date.
         */
        @SerializedName("insureduedate1")
        private String insureDueDate1;

        @SerializedName("insureduedate2")
        private String insureDueDate2;

        @SerializedName("remarks")
        private String remarks;

        /**
         * status is a String code here, with statusName as its display text.
         */
        @SerializedName("status")
        private String status;

        @SerializedName("statusnm")
        private String statusName;

        /**
         * Kept as the raw string and exposed only as a boolean through getIsDefault.
         */
        @SerializedName("isdefault")
        private String isDefault;

        /**
         * 记录序号
         */
        public String getRowNo() {
            return rowNo;
        }

        /**
         * 车主编号
         */
        public String getMemberId() {
            return memberId;
        }

        /**
         * 车主名称
         */
        public String getMemberName() {
            return memberName;
        }

        /**
         * 车库编号
         */
        public String getCarSeqId() {
            return carSeqId;
        }

        /**
         * 车辆识别码
         */
        public String getVinNo() {
            return vinNo;
        }

        /**
         * 发动机编号
         */
        public String getEngineNo() {
            return engineNo;
        }

        /**
         * 车辆号牌
         */
        public String getPlateNo() {
            return plateNo;
        }

        /**
         * 注册日期
         */
        public String getPlateDay() {
            return plateDay;
        }

        /**
         * 品牌编号
         */
        public String getBrandId() {
            return brandId;
        }

        /**
         * 品牌名称
         */
        public String getBrandName() {
            return brandName;
        }

        /**
         * 品牌图标
         */
        public String getBrandLogo() {
            return brandLogo;
        }

        /**
         * 车系编号
         */
        public String getSeriesId() {
            return seriesId;
        }

        /**
         * 车系名称
         */
        public String getSeriesName() {
            return seriesName;
        }

        /**
         * 车型编号
         */
        public String getTypeId() {
            return typeId;
        }

        /**
         * 车型名称
         */
        public String getTypeName() {
            return typeName;
        }

        /**
         * 车图片
         */
        public String getImageUrl() {
            return imageUrl;
        }

        /**
         * 车颜色名称
         */
        public String getColor() {
            return color;
        }

        /**
         * 车排量
         */
        public String getVol() {
            return vol;
        }

        /**
         * 动力类型
         */
        public String getEnergyType() {
            return energyType;
        }

        /**
         * 动力名称
         */
        public String getEnergyTypeName() {
            return energyTypeName;
        }

        /**
         * 登记日期
         */
        public String getRegDate() {
            return regDate;
        }

        /**
         * 累计行驶总里程
         */
        public String getTotalMileage() {
            return totalMileage;
        }

        /**
         * 上次维保日期
         */
        public String getLastServiceDay() {
            return lastServiceDay;
        }

        /**
         * 上次维保里程
         */
        public String getLastMileage() {
            return lastMileage;
        }

        /**
         * 保险到期日期(交强险)
         */
        public String getInsureDueDate1() {
            return insureDueDate1;
        }

        /**
         * 保险到期日期(商业险)
         */
        public String getInsureDueDate2() {
            return insureDueDate2;
        }

        /**
         * 备注信息
         */
        public String getRemarks() {
            return remarks;
        }

        /**
         * 记录状态
         */
        public String getStatus() {
            return status;
        }

        /**
         * 记录状态名称
         */
        public String getStatusName() {
            return statusName;
        }

        /**
         * 是否默认车牌
         */
        public boolean getIsDefault() {
            // Only the exact string "1" counts as default: "1" gives true, while "0", "true", " 1"
            // or a missing key (null) give false; calling equals on the literal avoids a
            // NullPointerException when isdefault is absent.
            return "1".equals(isDefault);
        }
    }
}
