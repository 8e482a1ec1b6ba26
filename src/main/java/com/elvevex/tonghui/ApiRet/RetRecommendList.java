/*
 * RetList specialized so its data is a list of RecommendData entries.
 */
package com.elvevex.tonghui.ApiRet;

import com.elvevex.tonghui.model.RecommendData;

public class RetRecommendList extends RetList<RecommendData> {
}
