/*
 * Gson model of a list of Material records, each describing one category of documents: its kind,
 * flags, minimum and maximum, status, the files already attached and any guarantor records.
 * Material, File and Guarantor implement Serializable with fixed serialVersionUIDs, so instances
 * can go through Java serialization, for example as Intent extras. Material and File also have
 * fields without @SerializedName (editable, uri) that are changed through setters after parsing,
 * while Guarantor exposes only getters.
 */
package com.elvevex.tonghui.model.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.elvevex.tonghui.model.been.BaseBean;

import java.io.Serializable;
import java.util.List;

public class MaterialGet extends BaseBean<List<MaterialGet.Material>> {
    public static class Material implements Serializable {
        /**
         * A fixed serialVersionUID keeps serialized Material instances readable across compatible
         * class changes; changing the number makes older serialized data fail with
         * InvalidClassException.
         */
        private static final long serialVersionUID = 399244011960946913L;

        @SerializedName("apporderid")
        private int appOrderId;

        /**
         * filetype goes into the field type and is read through getType; typeName holds its
         * display text from filetypenm.
         */
        @SerializedName("filetype")
        private int type;

        @SerializedName("filetypenm")
        private String typeName;

        @SerializedName("fileflag")
        private int fileFlag;

        @SerializedName("mustflag")
        private int mustFlag;

        /**
         * min and max are ints, so a missing filemin or filemax key reads as 0, and no code here
         * checks that min is not above max.
         */
        @SerializedName("filemin")
        private int min;

        @SerializedName("filemax")
        private int max;

        @SerializedName("status")
        private int status;

        /**
         * Files already attached to this category; null when the JSON has no filelist key.
         */
        @SerializedName("filelist")
        private List<File> fileList;

        /**
         * Guarantor records for this category; null when the key is absent.
         */
        @SerializedName("guarantorlist")
        private List<Guarantor> guarantorList;

        private boolean editable;

        public int getAppOrderId() {
            return appOrderId;
        }

        public int getType() {
            return type;
        }

        public String getTypeName() {
            return typeName;
        }

        public int getFileFlag() {
            return fileFlag;
        }

        public int getMustFlag() {
            return mustFlag;
        }

        public int getMin() {
            return min;
        }

        public int getMax() {
            return max;
        }

        public int getStatus() {
            return status;
        }

        public List<File> getFileList() {
            return fileList;
        }

        public List<Guarantor> getGuarantorList() {
            return guarantorList;
        }

        public boolean isEditable() {
            return editable;
        }

        public void setEditable(boolean editable) {
            this.editable = editable;
        }

        /**
         * One attached file, identified by id; isExists decides whether it has content from its
         * link or uri.
         */
        public static class File implements Serializable {

            private static final long serialVersionUID = 1980501494737938855L;

            @SerializedName("fileid")
            private int id;

            @SerializedName("filename")
            private String name;

            @SerializedName("filelink")
            private String link;

            private String uri;

            /**
             * The only constructor takes just the id, so a File built here starts with a null
             * name, link and uri, and isExists() returns false until setLink or setUri is called.
             */
            public File(int id) {
                this.id = id;
            }

            /**
             * True when link is non-empty or uri is non-null: link null and uri null gives false,
             * link "" with uri null gives false, link null with uri "" gives true, because
             * TextUtils.isEmpty treats null and "" as empty but uri is only checked for null.
             */
            public boolean isExists() {
                return !TextUtils.isEmpty(link) || uri != null;
            }

            public int getId() {
                return id;
            }

            /**
             * The id can be replaced after construction, so it is not fixed for the object's
             * lifetime.
             */
            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public String getUri() {
                return uri;
            }

            public void setUri(String uri) {
                this.uri = uri;
            }
        }

        /**
         * Guarantor details for a Material; coded values come in pairs with a display name
         * (relation and relationName, sex and sexName), and every value, income and property
         * included, is a raw String.
         */
        public static class Guarantor implements Serializable {

            private static final long serialVersionUID = -3293213940955040283L;

            @SerializedName("guarantorid")
            private String guarantorId;

            @SerializedName("guarantornm")
            private String guarantorName;

            @SerializedName("relation")
            private String relation;

            @SerializedName("relationnm")
            private String relationName;

            @SerializedName("sex")
            private String sex;

            @SerializedName("sexnm")
            private String sexName;

            @SerializedName("idno")
            private String idNo;

            @SerializedName("address")
            private String address;

            @SerializedName("zipcode")
            private String zipCode;

            @SerializedName("residence")
            private String residence;

            @SerializedName("industry")
            private String industry;

            @SerializedName("income")
            private String income;

            @SerializedName("netproperty")
            private String netProperty;

            @SerializedName("propertyhouse")
            private String propertyHouse;

            @SerializedName("propertycar")
            private String propertyCar;

            /**
             * Despite its name, banklist is parsed into a single String, not a List.
             */
            @SerializedName("banklist")
            private String bankList;

            @SerializedName("other")
            private String other;

            @SerializedName("telno")
            private String telNo;

            @SerializedName("phone")
            private String phone;

            @SerializedName("email")
            private String email;

            public String getAddress() {
                return address;
            }

            public String getBankList() {
                return bankList;
            }

            public String getEmail() {
                return email;
            }

            public String getGuarantorId() {
                return guarantorId;
            }

            public String getGuarantorName() {
                return guarantorName;
            }

            public String getIdNo() {
                return idNo;
            }

            public String getIncome() {
                return income;
            }

            public String getIndustry() {
                return industry;
            }

            public String getNetProperty() {
                return netProperty;
            }

            public String getOther() {
                return other;
            }

            public String getPhone() {
                return phone;
            }

            public String getPropertyCar() {
                return propertyCar;
            }

            public String getPropertyHouse() {
                return propertyHouse;
            }

            public String getRelation() {
                return relation;
            }

            public String getRelationName() {
                return relationName;
            }

            public String getResidence() {
                return residence;
            }

            public String getSex() {
                return sex;
            }

            public String getSexName() {
                return sexName;
            }

            public String getTelNo() {
                return telNo;
            }

            public String getZipCode() {
                return zipCode;
            }
        }
    }
}
