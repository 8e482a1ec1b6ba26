/*
 * Add car response whose payload holds only the new carseqid, parsed here as an int.
 */
package com.elvevex.tonghui.model.entity;

import com.google.gson.annotations.SerializedName;
import com.elvevex.tonghui.model.been.BaseBean;

public class MyCarAdd extends BaseBean<MyCarAdd.MyCarAddData> {
    public static class MyCarAddData {
        @SerializedName("carseqid")
        private int carSeqId;

        public int getCarSeqId() {
            return carSeqId;
        }
    }
}
