/*
 * Declares a view callback that receives a successful BaseModel, alongside BaseView's showMsg.
 */
package com.elvevex.tonghui.ui.view;

import com.elvevex.tonghui.utils.httpUtils.BaseModel;

public interface AppView extends BaseView {

    void onSuccess(BaseModel entity);

}
