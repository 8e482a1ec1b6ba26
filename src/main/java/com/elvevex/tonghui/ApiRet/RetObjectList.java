/*
 * RetList specialized so its data is a list of ObjectData entries.
 */
package com.elvevex.tonghui.ApiRet;

import com.elvevex.tonghui.model.ObjectData;

public class RetObjectList extends RetList<ObjectData> {
}
