/*
 * Holds the timeline reply as a list placed directly in BaseBean's payload, one DataBean per node,
 * in the order the JSON gives them.
 */
package com.elvevex.tonghui.model.entity;

import com.elvevex.tonghui.model.been.BaseBean;

import java.util.List;

/**
 * Reply of the order timeline: one node per step of a test-drive order.
 */
public class OrderTimeInfo extends BaseBean<List<OrderTimeInfo.DataBean>> {
    public static class DataBean {
        /**
         * nodetype and status are ints, so a missing key reads as 0. timeline and linkurl stay raw
         * strings and are not parsed here.
         */
        private int nodetype;
        private String nodetitle;
        private int status;
        private String timeline;
        private String linkurl;

        public int getNodetype() {
            return nodetype;
        }

        public String getNodetitle() {
            return nodetitle;
        }

        public int getStatus() {
            return status;
        }

        public String getTimeline() {
            return timeline;
        }

        public String getLinkurl() {
            return linkurl;
        }
    }
}
