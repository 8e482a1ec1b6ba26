package com.elvevex.tonghui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.text.InputType;
import android.widget.EditText;

import com.elvevex.tonghui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Confirmations (cancel an order, delete a car) and the plate-number input: confirm reports true
 * and leaves closing to the screen, cancel reports false and closes the dialog, and the typed text
 * is read back from the dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class CommomDialogTest {

    @Test
    public void inputDialogHandsTheTypedPlateToTheConfirmListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> confirmed = new ArrayList<>();
        CommomDialog dialog = new CommomDialog.Builder(activity)
                .setTitle("请输入车牌号")
                .setHint("请输入车牌号")
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .setListener(new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog d, boolean confirm) {
                        if (confirm) {
                            confirmed.add(((CommomDialog) d).getInputContent());
                        }
                    }
                }).build();
        dialog.show();

        ((EditText) dialog.findViewById(R.id.edit_commom_input)).setText("沪A12345");
        dialog.findViewById(R.id.txt_commom_submit).performClick();

        assertEquals(1, confirmed.size());
        assertEquals("沪A12345", confirmed.get(0));
        // Closing after confirm is the screen's decision.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void cancelReportsFalseAndClosesTheDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Boolean> answers = new ArrayList<>();
        CommomDialog dialog = new CommomDialog(activity, R.style.dialog, "确定要删除订单吗?", "我再想想", "删除订单",
                new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog d, boolean confirm) {
                        answers.add(confirm);
                    }
                }).setTitle("提示信息");
        dialog.show();

        dialog.findViewById(R.id.txt_commom_cancel).performClick();

        assertEquals(1, answers.size());
        assertFalse(answers.get(0));
        assertFalse(dialog.isShowing());
    }
}
