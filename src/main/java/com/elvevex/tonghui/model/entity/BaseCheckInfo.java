/*
 * Models a version check reply whose payload is a list of DataBean entries, each carrying an app
 * version, a download link with its apkmd5, a force flag, a description, a basedatamd5 and
 * per-platform version strings. Gson maps most fields by their own names, while the hyphenated
 * keys need SerializedName.
 */
package com.elvevex.tonghui.model.entity;

import com.google.gson.annotations.SerializedName;
import com.elvevex.tonghui.model.been.BaseBean;

import java.util.List;

/**
 * The payload type is List<DataBean>, so the reply can hold several entries and callers must
 * handle an empty list.
 */
public class BaseCheckInfo extends BaseBean<List<BaseCheckInfo.DataBean>>{
    public static class DataBean{

        private String appver;
        private String apklink;
        private String apkmd5;
        /**
         * force is an int, so a missing key reads as 0, the same as an explicit 0.
         */
        private int force;
        private String description;
        private String basedatamd5;
        /**
         * Keys such as android-shop-version contain hyphens, which no Java field name may hold, so
         * each is bound by SerializedName to a field without them.
         */
        @SerializedName("android-shop-version")
        private String androidshopversion;
        @SerializedName("android-staff-version")
        private String androidstaffversion;
        @SerializedName("android-member-version")
        private String androidmemberversion;
        @SerializedName("ios-shop-version")
        private String iosshopversion;
        @SerializedName("ios-staff-version")
        private String iosstaffversion;
        @SerializedName("ios-member-version")
        private String iosmemberversion;

        public String getAppver() {
            return appver;
        }

        public String getApklink() {
            return apklink;
        }

        public String getApkmd5() {
            return apkmd5;
        }

        public int getForce() {
            return force;
        }

        public String getDescription() {
            return description;
        }

        public String getBasedatamd5() {
            return basedatamd5;
        }

        /**
         * Only basedatamd5 and the six platform version fields have setters; the other five fields
         * can be changed only through deserialization.
         */
        public void setBasedatamd5(String basedatamd5) {
            this.basedatamd5 = basedatamd5;
        }

        public String getAndroidshopversion() {
            return androidshopversion;
        }

        public void setAndroidshopversion(String androidshopversion) {
            this.androidshopversion = androidshopversion;
        }

        public String getAndroidstaffversion() {
            return androidstaffversion;
        }

        public void setAndroidstaffversion(String androidstaffversion) {
            this.androidstaffversion = androidstaffversion;
        }

        public String getAndroidmemberversion() {
            return androidmemberversion;
        }

        public void setAndroidmemberversion(String androidmemberversion) {
            this.androidmemberversion = androidmemberversion;
        }

        public String getIosshopversion() {
            return iosshopversion;
        }

        public void setIosshopversion(String iosshopversion) {
            this.iosshopversion = iosshopversion;
        }

        public String getIosstaffversion() {
            return iosstaffversion;
        }

        public void setIosstaffversion(String iosstaffversion) {
            this.iosstaffversion = iosstaffversion;
        }

        public String getIosmemberversion() {
            return iosmemberversion;
        }

        public void setIosmemberversion(String iosmemberversion) {
            this.iosmemberversion = iosmemberversion;
        }
    }
}
