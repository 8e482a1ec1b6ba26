/*
 * Read-only holder for the VIP member page reply, nested as the reply is. The top level holds the
 * names and photo, vipintro is an object, and intro is an array of objects with icon, subtitle and
 * text.
 */
package com.elvevex.tonghui.model.entity;

import com.elvevex.tonghui.model.been.BaseBean;

import java.util.List;

/**
 * Reply of the VIP member page: the member and the introduction of the VIP rights.
 */
public class ZunMemberInfo extends BaseBean<ZunMemberInfo.DataBean> {
    public static class DataBean {
        private String membername;
        private String nickname;
        private String photo;
        /**
         * Null when the reply has no vipintro object, so callers must check it before reading the
         * title or list.
         */
        private VipintroBean vipintro;

        public String getMembername() {
            return membername;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPhoto() {
            return photo;
        }

        public VipintroBean getVipintro() {
            return vipintro;
        }

        public static class VipintroBean {
            private String title;
            private List<IntroBean> intro;

            public String getTitle() {
                return title;
            }

            public List<IntroBean> getIntro() {
                // Hands out the stored list itself, not a copy, so a caller that edits it changes
                // this object. It is null when the reply had no intro array.
                return intro;
            }

            public static class IntroBean {
                private String iconurl;
                private String subtitle;
                private String subintro;

                public String getIconurl() {
                    return iconurl;
                }

                public String getSubtitle() {
                    return subtitle;
                }

                public String getSubintro() {
                    return subintro;
                }
            }
        }
    }
}
