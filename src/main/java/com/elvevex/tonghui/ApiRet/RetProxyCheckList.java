/*
 * RetList specialized so its data is a list of ProxyCheckData entries.
 */
package com.elvevex.tonghui.ApiRet;

import com.elvevex.tonghui.model.ProxyCheckData;

public class RetProxyCheckList extends RetList<ProxyCheckData> {
}
