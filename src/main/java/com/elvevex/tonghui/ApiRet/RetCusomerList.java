/*
 * RetList specialized so its data is a list of CustomerData entries.
 */
package com.elvevex.tonghui.ApiRet;

import com.elvevex.tonghui.model.CustomerData;

public class RetCusomerList extends RetList<CustomerData> {
}
