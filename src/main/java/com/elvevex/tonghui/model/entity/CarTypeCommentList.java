/*
 * Models a page of comments on a car type. Data gives the total, the overall star score and four
 * named sub-scores, plus a list of Comment rows. Each Comment carries the author, photo, text,
 * per-tag scores, time and images, and implements IndexedData by turning its string row number
 * into an int. All values arrive through @SerializedName keys and are exposed read-only.
 */
package com.elvevex.tonghui.model.entity;

import com.google.gson.annotations.SerializedName;
import com.elvevex.tonghui.model.been.BaseBean;
import com.elvevex.tonghui.model.been.IndexedData;

import java.util.List;

public class CarTypeCommentList extends BaseBean<CarTypeCommentList.Data> {
    public static class Data {
        @SerializedName("total")
        private String total;
        @SerializedName("stars")
        private String stars;
        /**
         * Four fixed name/score pairs rather than a list; supporting a fifth tag would need new
         * fields, annotations and getters.
         */
        @SerializedName("tag1name")
        private String tag1Name;
        @SerializedName("tag1stars")
        private String tag1Stars;
        @SerializedName("tag2name")
        private String tag2Name;
        @SerializedName("tag2stars")
        private String tag2Stars;
        @SerializedName("tag3name")
        private String tag3Name;
        @SerializedName("tag3stars")
        private String tag3Stars;
        @SerializedName("tag4name")
        private String tag4Name;
        @SerializedName("tag4stars")
        private String tag4Stars;
        /**
         * Null if the response lacks the key, so callers should check before iterating.
         */
        @SerializedName("commentlist")
        private List<Comment> commentList;

        public String getTotal() {
            return total;
        }

        public String getStars() {
            return stars;
        }

        public String getTag1Name() {
            return tag1Name;
        }

        public String getTag1Stars() {
            return tag1Stars;
        }

        public String getTag2Name() {
            return tag2Name;
        }

        public String getTag2Stars() {
            return tag2Stars;
        }

        public String getTag3Name() {
            return tag3Name;
        }

        public String getTag3Stars() {
            return tag3Stars;
        }

        public String getTag4Name() {
            return tag4Name;
        }

        public String getTag4Stars() {
            return tag4Stars;
        }

        public List<Comment> getCommentList() {
            return commentList;
        }
    }

    public static class Comment implements IndexedData {
        @SerializedName("rowno")
        private String rowNo;
        @SerializedName("commentid")
        private String commentId;
        @SerializedName("membername")
        private String memberName;
        @SerializedName("photo")
        private String photo;
        @SerializedName("content")
        private String content;
        @SerializedName("stars")
        private String stars;
        @SerializedName("tag1stars")
        private String tag1Stars;
        @SerializedName("tag1name")
        private String tag1Name;
        @SerializedName("tag2stars")
        private String tag2Stars;
        @SerializedName("tag2name")
        private String tag2Name;
        @SerializedName("tag3stars")
        private String tag3Stars;
        @SerializedName("tag3name")
        private String tag3Name;
        @SerializedName("tag4stars")
        private String tag4Stars;
        @SerializedName("tag4name")
        private String tag4Name;
        /**
         * Kept as the raw string, with no date parsing here.
         */
        @SerializedName("commenttime")
        private String commentTime;
        @SerializedName("imagelist")
        private List<String> imageList;

        /**
         * Parses the rowno string and falls back to 0 on any value Integer.parseInt rejects. "12"
         * gives 12, while null, "abc", " 3" with its leading space, and "3000000000", which
         * overflows int, all give 0. A real row numbered 0 therefore looks the same as an invalid
         * one.
         */
        @Override
        public int getRowNo() {
            int rowNo = 0;
            try {
                rowNo = Integer.parseInt(this.rowNo);
            } catch (NumberFormatException e) {
            }
            return rowNo;
        }

        public String getCommentId() {
            return commentId;
        }

        public String getMemberName() {
            return memberName;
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

        public String getTag1Stars() {
            return tag1Stars;
        }

        public String getTag1Name() {
            return tag1Name;
        }

        public String getTag2Stars() {
            return tag2Stars;
        }

        public String getTag2Name() {
            return tag2Name;
        }

        public String getTag3Stars() {
            return tag3Stars;
        }

        public String getTag3Name() {
            return tag3Name;
        }

        public String getTag4Stars() {
            return tag4Stars;
        }

        public String getTag4Name() {
            return tag4Name;
        }

        public List<String> getImageList() {
            return imageList;
        }

        public String getCommentTime() {
            return commentTime;
        }
    }
}
