/*
 * Maps the text-recognition reply for a business licence: words_result holds one WordsBean per
 * recognised field, and each WordsBean carries the text that was read in words.
 */
package com.elvevex.tonghui.model.entity;

/**
 * 营业执照文字识别的结果，words_result 的键是执照上的字段名
 */
public class ComImageInfo {

    private WordsResultBean words_result;

    public WordsResultBean getWords_result() {
        return words_result;
    }

    public static class WordsResultBean {

        /**
         * These field names must match the keys of words_result, so renaming any of them stops
         * that value from being filled.
         */
        private WordsBean 单位名称;

        private WordsBean 法人;

        private WordsBean 成立日期;

        private WordsBean 社会信用代码;

        public WordsBean get单位名称() {
            return 单位名称;
        }

        public WordsBean get法人() {
            return 法人;
        }

        public WordsBean get成立日期() {
            return 成立日期;
        }

        public WordsBean get社会信用代码() {
            return 社会信用代码;
        }
    }

    /**
     * 一个字段的识别内容
     */
    public static class WordsBean {

        private String words;

        public String getWords() {
            return words;
        }
    }
}
