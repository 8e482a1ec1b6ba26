/*
 * RetList specialized so its data is a list of PointData entries.
 */
package com.elvevex.tonghui.ApiRet;

import com.elvevex.tonghui.model.PointData;

public class RetPointList extends RetList<PointData> {
}
