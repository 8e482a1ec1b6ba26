/*
 * Keeps the recognition result as an ordered list of name/content pairs under data.ret. Nothing
 * here looks a field up by name, so finding one field means scanning the list for a matching
 * word_name.
 */
package com.elvevex.tonghui.model.entity;

import java.util.List;

/**
 * 自定义模板文字识别（房产证）的结果
 */
public class ApplyPostImageInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * 识别出的字段，每项为字段名 word_name 与内容 word
         */
        private List<RetBean> ret;

        public List<RetBean> getRet() {
            return ret;
        }

        public static class RetBean {

            private String word_name;

            private String word;

            public String getWord_name() {
                return word_name;
            }

            public String getWord() {
                return word;
            }
        }
    }
}
