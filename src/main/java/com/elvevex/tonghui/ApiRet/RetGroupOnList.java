/*
 * RetList specialized so its data is a list of GroupOnData entries.
 */
package com.elvevex.tonghui.ApiRet;

import com.elvevex.tonghui.model.GroupOnData;

public class RetGroupOnList extends RetList<GroupOnData> {
}
