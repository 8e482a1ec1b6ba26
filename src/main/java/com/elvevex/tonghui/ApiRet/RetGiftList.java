/*
 * RetList specialized so its data is a list of GiftData entries.
 */
package com.elvevex.tonghui.ApiRet;

import com.elvevex.tonghui.model.GiftData;

public class RetGiftList extends RetList<GiftData> {
}
