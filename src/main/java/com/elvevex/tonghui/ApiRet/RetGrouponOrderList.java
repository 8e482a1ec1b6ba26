/*
 * RetList specialized so its data is a list of GrouponOrderData entries.
 */
package com.elvevex.tonghui.ApiRet;

import com.elvevex.tonghui.model.GrouponOrderData;

public class RetGrouponOrderList extends RetList<GrouponOrderData> {
}
