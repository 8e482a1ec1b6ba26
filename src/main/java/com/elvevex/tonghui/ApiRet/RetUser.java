/*
 * RetObj specialized so its data is one UserData object.
 */
package com.elvevex.tonghui.ApiRet;

import com.elvevex.tonghui.model.UserData;

public class RetUser extends RetObj<UserData> {
}
