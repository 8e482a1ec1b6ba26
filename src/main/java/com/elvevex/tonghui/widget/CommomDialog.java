package com.elvevex.tonghui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.elvevex.tonghui.R;

/**
 * Confirmation dialog with a title, a message and two buttons.
 * <ul>
 * <li>Cancel reports {@code confirm == false} and then closes the dialog itself. Confirm only
 * reports {@code confirm == true}; the listener decides whether to dismiss.</li>
 * <li>When both button names are the same (the callers pass "1" or "2"), the dialog is a notice:
 * it shows a single "知道了" button that reports {@code true} and closes the dialog.</li>
 * <li>An empty message turns the dialog into an input dialog: an edit field replaces the message,
 * every change of its text is reported to the {@link Listener}, and {@link #getInputContent()}
 * reads it. The {@link Builder} always builds this input form.</li>
 * </ul>
 */
public class CommomDialog extends Dialog implements View.OnClickListener {

    private TextView txtTitle;
    private TextView txtContent;
    private EditText editInput;
    private TextView txtCancel;
    private TextView txtSubmit;

    private final String content;
    private final String negativeName;
    private final String positiveName;
    private final OnCloseListener listener;
    private String title;
    private Listener inputListener;
    private String hint;
    // An empty message asks for an amount (both such callers ask for a price), unless the Builder
    // sets another type.
    private int inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;

    public CommomDialog(Context context, int themeResId, String content, String negativeName,
                        String positiveName, OnCloseListener listener) {
        super(context, themeResId);
        this.content = content;
        this.negativeName = negativeName;
        this.positiveName = positiveName;
        this.listener = listener;
    }

    /**
     * Returns this dialog so the call can be chained into {@code show()}.
     */
    public CommomDialog setTitle(String title) {
        this.title = title;
        if (txtTitle != null) {
            showTitle();
        }
        return this;
    }

    /**
     * Receives the edit field on every text change of an input dialog.
     */
    public CommomDialog setOnItemClickListener(Listener listener) {
        this.inputListener = listener;
        return this;
    }

    /**
     * Text of the edit field; empty before the dialog is shown or when it is not an input dialog.
     */
    public String getInputContent() {
        if (editInput == null) {
            return "";
        }
        return editInput.getText().toString();
    }

    private boolean isNotice() {
        return negativeName != null && negativeName.equals(positiveName);
    }

    private boolean isInput() {
        return TextUtils.isEmpty(content);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_commom);
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // 80% of the screen width, e.g. 864 px on a 1080 px screen.
            lp.width = getContext().getResources().getDisplayMetrics().widthPixels * 4 / 5;
            window.setAttributes(lp);
        }
        initView();
    }

    private void initView() {
        txtTitle = (TextView) findViewById(R.id.txt_commom_title);
        txtContent = (TextView) findViewById(R.id.txt_commom_content);
        editInput = (EditText) findViewById(R.id.edit_commom_input);
        txtCancel = (TextView) findViewById(R.id.txt_commom_cancel);
        txtSubmit = (TextView) findViewById(R.id.txt_commom_submit);
        View vButtonLine = findViewById(R.id.v_commom_button_line);

        showTitle();

        if (isInput()) {
            txtContent.setVisibility(View.GONE);
            editInput.setVisibility(View.VISIBLE);
            editInput.setInputType(inputType);
            editInput.setHint(hint);
            editInput.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (inputListener != null) {
                        inputListener.onListener(editInput);
                    }
                }
            });
        } else {
            editInput.setVisibility(View.GONE);
            txtContent.setVisibility(View.VISIBLE);
            txtContent.setText(content);
        }

        if (isNotice()) {
            // Notices are numbered lines of rules, so they read from the left.
            txtContent.setGravity(Gravity.START);
            txtCancel.setVisibility(View.GONE);
            vButtonLine.setVisibility(View.GONE);
            txtSubmit.setText("知道了");
        } else {
            if (!TextUtils.isEmpty(negativeName)) {
                txtCancel.setText(negativeName);
            }
            if (!TextUtils.isEmpty(positiveName)) {
                txtSubmit.setText(positiveName);
            }
        }

        txtCancel.setOnClickListener(this);
        txtSubmit.setOnClickListener(this);
    }

    private void showTitle() {
        if (TextUtils.isEmpty(title)) {
            txtTitle.setVisibility(View.GONE);
        } else {
            txtTitle.setVisibility(View.VISIBLE);
            txtTitle.setText(title);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.txt_commom_cancel) {
            if (listener != null) {
                listener.onClick(this, false);
            }
            dismiss();
        } else if (id == R.id.txt_commom_submit) {
            if (listener != null) {
                listener.onClick(this, true);
            }
            if (isNotice()) {
                dismiss();
            }
        }
    }

    public interface OnCloseListener {
        void onClick(Dialog dialog, boolean confirm);
    }

    public interface Listener {
        void onListener(EditText editText);
    }

    /**
     * Builds an input dialog: title, an edit field with the given hint and input type, and the
     * buttons "取消" and "确定".
     */
    public static class Builder {
        private final Context context;
        private String title;
        private String hint;
        private int inputType = InputType.TYPE_CLASS_TEXT;
        private OnCloseListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setHint(String hint) {
            this.hint = hint;
            return this;
        }

        public Builder setInputType(int inputType) {
            this.inputType = inputType;
            return this;
        }

        public Builder setListener(OnCloseListener listener) {
            this.listener = listener;
            return this;
        }

        public CommomDialog build() {
            CommomDialog dialog = new CommomDialog(context, R.style.dialog, "", "取消", "确定", listener);
            dialog.title = title;
            dialog.hint = hint;
            dialog.inputType = inputType;
            return dialog;
        }
    }
}
