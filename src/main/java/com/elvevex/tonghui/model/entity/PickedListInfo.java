/*
 * Holds a list of pick entries, each carrying only a String seqid.
 */
package com.elvevex.tonghui.model.entity;

import java.util.List;

public class PickedListInfo {
    private List<PicklistBean> picklist;

    /**
     * The accessor pair named getPaydetaillist and setPaydetaillist reads and writes picklist.
     */
    public List<PicklistBean> getPaydetaillist() {
        return picklist;
    }

    public void setPaydetaillist(List<PicklistBean> picklist) {
        this.picklist = picklist;
    }


    public static class PicklistBean {

        private String seqid;
        public String getSeqid() {
            return seqid;
        }

        public void setSeqid(String seqid) {
            this.seqid = seqid;
        }

    }
}
