/*
 * Declares a view callback for a success message with any payload, alongside BaseView2's showMsg.
 */
package com.elvevex.tonghui.ui.view;

public interface AppView2 extends BaseView2 {

    void onSuccess(String message, Object object);

}
