/*
 * RetList specialized so its data is a list of NoticeData entries.
 */
package com.elvevex.tonghui.ApiRet;

import com.elvevex.tonghui.model.NoticeData;

public class RetNoticeList extends RetList<NoticeData> {
}
