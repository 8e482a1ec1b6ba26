/*
 * Address list response: home and company each hold a single address, and addressList holds the
 * list under addresslist; BaseBean's type argument is a single MemberAddress.
 */
package com.elvevex.tonghui.model.entity;

import com.google.gson.annotations.SerializedName;
import com.elvevex.tonghui.model.been.BaseBean;

import java.util.List;

public class MemberAddressList extends BaseBean<MemberAddress> {
    private MemberAddress home;
    private MemberAddress company;

    @SerializedName("addresslist")
    private List<MemberAddress> addressList;

    public MemberAddress getHome() {
        return home;
    }

    public MemberAddress getCompany() {
        return company;
    }

    public List<MemberAddress> getAddressList() {
        return addressList;
    }
}
