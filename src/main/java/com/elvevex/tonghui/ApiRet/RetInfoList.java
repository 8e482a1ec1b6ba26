/*
 * RetList specialized so its data is a list of InfoData entries.
 */
package com.elvevex.tonghui.ApiRet;

import com.elvevex.tonghui.model.InfoData;

public class RetInfoList extends RetList<InfoData> {
}
