/*
 * Holds the message reply: the DataBean gives the unread count and messagelist. Each
 * MessagelistBean is a read-only row whose fields are all Strings from the reply.
 */
package com.elvevex.tonghui.model.entity;

import com.elvevex.tonghui.model.been.BaseBean;

import java.util.List;

/**
 * Reply of the member's messages and the unread count.
 */
public class TestMessageInfo extends BaseBean<TestMessageInfo.DataBean> {
    public static class DataBean {
        /**
         * unread is text, so a numeric count needs parsing by the caller, which must handle null
         * when the key is missing and any non-numeric text.
         */
        private String unread;
        private List<MessagelistBean> messagelist;

        public String getUnread() {
            return unread;
        }

        public List<MessagelistBean> getMessagelist() {
            return messagelist;
        }

        public static class MessagelistBean {
            private String seqid;
            private String messagetype;
            private String title;
            private String content;
            private String linkurl;
            private String reforderid;
            /**
             * readflag is a string, not a boolean, so testing it means matching the exact text the
             * server sends. Nothing here converts it.
             */
            private String readflag;
            private String createtime;
            private String updatetime;

            public String getSeqid() {
                return seqid;
            }

            public String getMessagetype() {
                return messagetype;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getLinkurl() {
                return linkurl;
            }

            public String getReforderid() {
                return reforderid;
            }

            public String getReadflag() {
                return readflag;
            }

            public String getCreatetime() {
                return createtime;
            }

            public String getUpdatetime() {
                return updatetime;
            }
        }
    }
}
