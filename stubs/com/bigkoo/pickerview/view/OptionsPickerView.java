/*
 * Stand-in for com.bigkoo.pickerview.view.OptionsPickerView (Android-PickerView 4.1.x, not served
 * by any registry here): a dialog with one column of items, or two linked columns where the
 * second shows the list belonging to the row picked in the first. Confirm reports the row
 * indexes to the OnOptionsSelectListener.
 */
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final NumberPicker column1;
    private final NumberPicker column2;
    private List<List<T>> options2Items;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        column1 = addColumn();
        column2 = addColumn();
        column2.setVisibility(View.GONE);
        column1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                showSecondColumn(newVal);
            }
        });
    }

    /**
     * @param options1Items rows of the first column
     * @param options2Items for each row of the first column, the rows of the second; null for a
     *                      single column
     */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        this.options2Items = options2Items;
        setRows(column1, texts(options1Items));
        column1.setValue(0);
        column2.setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        showSecondColumn(0);
    }

    private void showSecondColumn(int options1) {
        if (options2Items == null) {
            return;
        }
        setRows(column2, texts(options1 < options2Items.size() ? options2Items.get(options1) : null));
        column2.setValue(0);
    }

    @Override
    protected void onSubmit(View submitView) {
        if (options.optionsSelectListener != null) {
            int options2 = options2Items == null ? 0 : column2.getValue();
            options.optionsSelectListener.onOptionsSelect(column1.getValue(), options2, 0, submitView);
        }
    }

    private static String[] texts(List<?> items) {
        if (items == null) {
            return new String[0];
        }
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText()
                    : String.valueOf(item);
        }
        return texts;
    }
}
