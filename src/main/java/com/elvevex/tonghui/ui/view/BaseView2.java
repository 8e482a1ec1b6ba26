/*
 * Declares one callback that hands a view a string code, an integer node tag and a message.
 */
package com.elvevex.tonghui.ui.view;

public interface BaseView2 {

    void showMsg(String code, int nodeTag, String msg);

}
