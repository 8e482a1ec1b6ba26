/*
 * Stand-in for com.baidu.mapapi.search.core.SearchResult (Baidu Map SDK, not served by any
 * registry here): the base of every search result, with its outcome.
 */
package com.baidu.mapapi.search.core;

public class SearchResult {

    public enum ERRORNO {
        /** Found. */
        NO_ERROR,
        /** Nothing found. */
        RESULT_NOT_FOUND,
        /** Nothing found in the city asked, but in other cities (see PoiResult.getSuggestCityList). */
        AMBIGUOUS_KEYWORD,
        /** The SDK key check has not finished. */
        PERMISSION_UNFINISHED
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
