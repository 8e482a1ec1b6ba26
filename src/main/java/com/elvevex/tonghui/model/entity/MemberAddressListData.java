/*
 * Declares no members; it only sets BaseBean's type argument to MemberAddressList.
 */
package com.elvevex.tonghui.model.entity;

import com.elvevex.tonghui.model.been.BaseBean;

public class MemberAddressListData extends BaseBean<MemberAddressList> {

}
