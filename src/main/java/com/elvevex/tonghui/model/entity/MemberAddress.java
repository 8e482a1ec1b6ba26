/*
 * Gson model of one saved member address: its member and address ids, a tag type with its display
 * name, a free-text tag and address, coordinates, a validity flag and two timestamps. Under Gson's
 * default naming, the fields without @SerializedName (tag, address, lng, lat) are filled from keys
 * of the same name.
 */
package com.elvevex.tonghui.model.entity;

import com.google.gson.annotations.SerializedName;

public class MemberAddress {
    @SerializedName("memberid")
    private String memberId;

    @SerializedName("addressid")
    private String addressId;

    @SerializedName("tagtype")
    private String tagType;

    @SerializedName("tagtypenm")
    private String tagTypeName;

    private String tag;

    private String address;

    /**
     * Longitude and latitude are Strings; Double.parseDouble is needed for map use and throws on
     * null or non-numeric text.
     */
    private String lng;

    private String lat;

    /**
     * isvalid is an int, so a missing key reads as 0.
     */
    @SerializedName("isvalid")
    private int isValid;

    @SerializedName("createtime")
    private String createTime;

    @SerializedName("updatetime")
    private String updateTime;

    public String getMemberId() {
        return memberId;
    }

    public String getAddressId() {
        return addressId;
    }

    public String getTagType() {
        return tagType;
    }

    public String getTagTypeName() {
        return tagTypeName;
    }

    public String getTag() {
        return tag;
    }

    public String getAddress() {
        return address;
    }

    public String getLng() {
        return lng;
    }

    public String getLat() {
        return lat;
    }

    public int getIsValid() {
        return isValid;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }
}
