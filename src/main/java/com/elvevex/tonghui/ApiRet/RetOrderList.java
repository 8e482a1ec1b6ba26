/*
 * RetList specialized so its data is a list of OrderData entries.
 */
package com.elvevex.tonghui.ApiRet;

import com.elvevex.tonghui.model.OrderData;

public class RetOrderList extends RetList<OrderData> {
}
