/*
 * RetObj specialized so its data is one VersionData object.
 */
package com.elvevex.tonghui.ApiRet;

import com.elvevex.tonghui.model.VersionData;

public class RetVersion extends RetObj<VersionData> {
}
