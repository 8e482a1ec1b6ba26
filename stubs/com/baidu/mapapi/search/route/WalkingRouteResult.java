/*
 * Stand-in for com.baidu.mapapi.search.route.WalkingRouteResult (Baidu Map SDK, not served by any registry
 * here). The stand-in RoutePlanSearch plans only driving routes, so this result is never
 * delivered.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class WalkingRouteResult extends SearchResult {
}
