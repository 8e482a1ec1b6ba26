/*
 * Describes a task list where the BaseBean payload is itself a List of MyPointTask, not a wrapper
 * object holding a named array. Gson binds each task field to its annotated key, and the field is
 * exposed through a getter only.
 */
package com.elvevex.tonghui.model.entity;

import com.google.gson.annotations.SerializedName;
import com.elvevex.tonghui.model.been.BaseBean;

import java.util.List;

public class MyPointTaskList extends BaseBean<List<MyPointTaskList.MyPointTask>> {
    public static class MyPointTask {
        @SerializedName("taskid")
        private int taskId;
        @SerializedName("taskname")
        private String taskName;
        @SerializedName("tasktype")
        private int taskType;
        /**
         * Unlike the String point fields in the history and sign responses, this one is a double,
         * so a missing key yields 0.0 and fractional values survive parsing.
         */
        @SerializedName("point")
        private double point;
        @SerializedName("remarks")
        private String remarks;
        /**
         * Read as an int that defaults to 0 when absent; the text in taskStatusName is a separate
         * field.
         */
        @SerializedName("taskstatus")
        private int taskStatus;
        @SerializedName("taskstatusnm")
        private String taskStatusName;
        @SerializedName("taskno")
        private String taskNo;
        @SerializedName("itemname")
        private String itemName;
        @SerializedName("sharelink")
        private String shareLink;
        @SerializedName("itemtitle")
        private String itemTitle;
        /**
         * An int, so a decimal or non-numeric itemvalue in the JSON makes Gson parsing fail
         * instead of being stored.
         */
        @SerializedName("itemvalue")
        private int itemValue;
        @SerializedName("itemunit")
        private String itemUnit;

        public int getTaskId() {
            return taskId;
        }

        public String getTaskName() {
            return taskName;
        }

        public int getTaskType() {
            return taskType;
        }

        public double getPoint() {
            return point;
        }

        public String getRemarks() {
            return remarks;
        }

        public int getTaskStatus() {
            return taskStatus;
        }

        public String getTaskStatusName() {
            return taskStatusName;
        }

        public String getTaskNo() {
            return taskNo;
        }

        public String getItemName() {
            return itemName;
        }

        public String getShareLink() {
            return shareLink;
        }

        public String getItemTitle() {
            return itemTitle;
        }

        public int getItemValue() {
            return itemValue;
        }

        public String getItemUnit() {
            return itemUnit;
        }
    }
}
