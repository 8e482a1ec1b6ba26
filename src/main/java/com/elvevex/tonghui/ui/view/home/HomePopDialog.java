/*
 * Full-screen dialog that shows a caller-supplied view inside a card with a close button. Builder
 * collects the context, pop data and content view, constructs the dialog, which inflates its own
 * layout and binds its views in the constructor, then stores the data and places the content in
 * the card. Tapping close first reports the dialog and its pop data to the close listener, then
 * dismisses it.
 */
package com.elvevex.tonghui.ui.view.home;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.entity.HomePopGet;

public class HomePopDialog extends Dialog implements View.OnClickListener {
    /**
     * Held only so it can be passed back to the close listener.
     */
    private HomePopGet.DataBean popData;

    @BindView(R.id.card_content)
    CardView cardContent;

    @BindView(R.id.btn_close)
    ImageButton btnClose;

    private OnHomePopDialogCloseListener onCloseListener;

    /**
     * Private so dialogs are only made through Builder.
     */
    private HomePopDialog(Context context, int themeResId) {
        super(context, themeResId);
        // init runs in the constructor, so cardContent is bound before Builder calls
        // addContentView.
        init(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // Draw behind a transparent status bar
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // Layout flags let the content extend under the status bar while keeping the insets
            // stable.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // getSystemService may return null; failing here avoids a later null dereference during
        // inflation.
        if (inflater == null) {
            throw new RuntimeException("inflater == null");
        }
        View contentView = inflater.inflate(R.layout.layout_home_pop_dialog, null);
        // Views are bound before setContentView, and btnClose must be bound before the listener is
        // set below.
        ButterKnife.bind(this, contentView);
        setContentView(contentView);

        btnClose.setOnClickListener(this);

        Window window = getWindow();
        if (window != null) {
            // The window fills the screen in both directions.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    private void setPopData(HomePopGet.DataBean popData) {
        this.popData = popData;
    }

    public void setOnCloseListener(OnHomePopDialogCloseListener listener) {
        this.onCloseListener = listener;
    }

    private void addContentView(View contentView) {
        // Earlier content is removed, so the card holds a single child that fills its width and
        // wraps its height.
        cardContent.removeAllViews();
        cardContent.addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_close:
                if (onCloseListener != null) {
                    // The listener runs before dismiss, so it sees the dialog still showing.
                    onCloseListener.onHomePopDialogClose(this, popData);
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface OnHomePopDialogCloseListener {
        void onHomePopDialogClose(HomePopDialog dialog, HomePopGet.DataBean popData);
    }

    public static class Builder {
        private Context context;
        private HomePopGet.DataBean popData;
        private View contentView;

        public Builder(Context context) {this.context = context;}

        public Builder setPopData(HomePopGet.DataBean popData) {
            this.popData = popData;
            return this;
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public HomePopDialog build() {
            HomePopDialog dialog = new HomePopDialog(context, R.style.HomePopDialog);
            // Neither the back key nor a tap outside cancels the dialog; only the close button
            // ends it.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);

            dialog.setPopData(popData);

            // Add Content View
            if (contentView != null) {
                // With no content view the card keeps only what its own layout defines.
                dialog.addContentView(contentView);
            }

            return dialog;
        }
    }
}
