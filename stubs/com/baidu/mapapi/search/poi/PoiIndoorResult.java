/*
 * Stand-in for com.baidu.mapapi.search.poi.PoiIndoorResult (Baidu Map SDK, not served by any registry
 * here). The stand-in PoiSearch offers only city searches, so this result is never delivered.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}
