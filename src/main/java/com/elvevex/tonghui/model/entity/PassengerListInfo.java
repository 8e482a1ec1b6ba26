/*
 * Carries the saved-passengers reply: the payload is a DataBean wrapping passengerlist, and each
 * PassengerlistBean is read-only, filled by the JSON mapping.
 */
package com.elvevex.tonghui.model.entity;

import com.elvevex.tonghui.model.been.BaseBean;

import java.util.List;

/**
 * Reply of the member's saved passengers.
 */
public class PassengerListInfo extends BaseBean<PassengerListInfo.DataBean> {
    public static class DataBean {
        /**
         * Null when the reply has no passengerlist key, so callers must check before iterating.
         */
        private List<PassengerlistBean> passengerlist;

        public List<PassengerlistBean> getPassengerlist() {
            return passengerlist;
        }

        public static class PassengerlistBean {
            private String seqid;
            private String name;
            private String phone;
            /**
             * Every field, tag and updatetime included, is held as the raw String from the reply.
             * Nothing here parses or validates them.
             */
            private String tag;
            private String updatetime;

            public String getSeqid() {
                return seqid;
            }

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }

            public String getTag() {
                return tag;
            }

            public String getUpdatetime() {
                return updatetime;
            }
        }
    }
}
