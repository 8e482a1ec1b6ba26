/*
 * Holds a vehicle's review page without BaseBean. DataBean carries the review count, the overall
 * score, the car, driving and service scores, and the list of single reviews. Every score and
 * count is text, so any display or arithmetic must parse it first. Each review's rowno marks the
 * point from which a following page request continues.
 */
package com.elvevex.tonghui.model.entity;

import java.util.List;

/**
 * 车辆评价列表及评分汇总
 */
public class CommentListInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * 评价总数
         */
        private String total;

        /**
         * 综合评分
         */
        private String stars;

        /**
         * 车辆评分
         */
        private String carstars;

        /**
         * 驾驶评分
         */
        private String drivestars;

        /**
         * 服务评分
         */
        private String servicestars;

        private List<CommentlistBean> commentlist;

        public String getTotal() {
            return total;
        }

        public String getStars() {
            return stars;
        }

        public String getCarstars() {
            return carstars;
        }

        public String getDrivestars() {
            return drivestars;
        }

        public String getServicestars() {
            return servicestars;
        }

        public List<CommentlistBean> getCommentlist() {
            return commentlist;
        }

        /**
         * One review. Unlike the order lists, this class does not implement IndexedData, so its
         * row number is offered only as a String.
         */
        public static class CommentlistBean {

            /**
             * 行号，加载更多时作为 prevrows 发送
             */
            private String rowno;

            private String membername;

            /**
             * 头像地址（相对于 Constant.URL_IMAGE）
             */
            private String photo;

            private String content;

            /**
             * This reviewer's own score, separate from the page-wide stars in DataBean.
             */
            private String stars;

            /**
             * 评价时间（yyyy-MM-dd 开头）
             */
            private String createtime;

            public String getRowno() {
                return rowno;
            }

            public String getMembername() {
                return membername;
            }

            public String getPhoto() {
                return photo;
            }

            public String getContent() {
                return content;
            }

            public String getStars() {
                return stars;
            }

            /**
             * The full text is returned; since it begins with yyyy-MM-dd, its first ten characters
             * give the date alone.
             */
            public String getCreatetime() {
                return createtime;
            }
        }
    }
}
