/*
 * Stand-in for com.contrarywind.interfaces.IPickerViewData (contrarywind wheelview 4.1.0, not
 * served by any registry here): an item that tells an options picker the text of its row.
 */
package com.contrarywind.interfaces;

public interface IPickerViewData {

    String getPickerViewText();
}
