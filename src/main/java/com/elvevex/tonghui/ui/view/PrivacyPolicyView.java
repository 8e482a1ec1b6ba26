/*
 * Builds a policy prompt that inflates its own layout and colours the policy text. Two substrings
 * of that text become tappable links. Link taps and the two button presses all go to one listener.
 * The three constructors chain into init, so the view is complete whether it is built in code or
 * from XML. Until a listener is set, every tap is dropped, because each handler checks for null
 * first.
 */
package com.elvevex.tonghui.ui.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvevex.tonghui.R;

public class PrivacyPolicyView extends ConstraintLayout {

    @BindView(R.id.txt_policy_content)
    TextView txtPolicyContent;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    private Context context;
    private OnPrivacyPolicyViewClickListener listener;

    // 用户服务协议
    public static final int PRIVACY_POLICY_TYPE_SERVICE = 1;
    // 用户隐私政策
    public static final int PRIVACY_POLICY_TYPE_PRIVACY = 2;

    public PrivacyPolicyView(Context context) {
        this(context, null);
    }

    public PrivacyPolicyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrivacyPolicyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    public void setOnPrivacyPolicyViewClickListener(OnPrivacyPolicyViewClickListener listener) {
        this.listener = listener;
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (null == inflater) throw new RuntimeException("inflater == null");
        // Inflating with this as parent attaches the layout's children directly to this
        // ConstraintLayout before ButterKnife binds the fields.
        View view = inflater.inflate(R.layout.view_privacy_policy_dialog, this);
        ButterKnife.bind(this, view);

        // 初始化各个元素
        String privacyPolicyContendTextStr = getResources().getString(R.string.privacy_policy_content);
        // 协议
        String serviceProtocolStr = getResources().getString(R.string.privacy_policy_service);
        // indexOf returns the first occurrence only. The spans below assume that both link texts
        // appear in the content, with the service text before the privacy text.
        int serviceProtocolStartPos = privacyPolicyContendTextStr.indexOf(serviceProtocolStr);
        // 隐私政策
        String privacyPolicyStr = getResources().getString(R.string.privacy_policy_privacy);
        int privacyPolicyStartPos = privacyPolicyContendTextStr.indexOf(privacyPolicyStr);

        // The text is cut into five consecutive ranges: gray, service link, gray, privacy link,
        // gray. For example, with 30 characters, the service text at 5 with length 6, and the
        // privacy text at 15 with length 4, the ranges are 0–5, 5–11, 11–15, 15–19 and 19–30.
        SpannableString spannableString = new SpannableString(privacyPolicyContendTextStr);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gray_393d3f)),
                0, serviceProtocolStartPos, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Because super is not called, the default link underline is not applied; the link
                // is drawn blue with no shadow.
                ds.setColor(getResources().getColor(R.color.blue_4a90e2));
                ds.clearShadowLayer();
            }

            @Override
            public void onClick(@NonNull View widget) {
                // Each link reports its own type constant, so one callback can tell the two
                // documents apart.
                if (listener != null) {
                    listener.onPrivacyPolicyClicked(PRIVACY_POLICY_TYPE_SERVICE);
                }
            }
        }, serviceProtocolStartPos, serviceProtocolStartPos + serviceProtocolStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gray_393d3f)),
                serviceProtocolStartPos + serviceProtocolStr.length(), privacyPolicyStartPos, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.blue_4a90e2));
                ds.clearShadowLayer();
            }

            @Override
            public void onClick(@NonNull View widget) {
                if (listener != null) {
                    listener.onPrivacyPolicyClicked(PRIVACY_POLICY_TYPE_PRIVACY);
                }
            }
        }, privacyPolicyStartPos, privacyPolicyStartPos + privacyPolicyStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        // The last gray range runs from the end of the privacy link to the end of the content.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gray_393d3f)),
                privacyPolicyStartPos + privacyPolicyStr.length(), privacyPolicyContendTextStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        txtPolicyContent.setText(spannableString);
        // Without LinkMovementMethod, the TextView would not route taps to the ClickableSpans.
        txtPolicyContent.setMovementMethod(LinkMovementMethod.getInstance());
        btnCancel.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDeniedPolicy();
            }
        });
        btnConfirm.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAgreedPolicy();
            }
        });
    }


    /**
     * Receives a link tap with PRIVACY_POLICY_TYPE_SERVICE or PRIVACY_POLICY_TYPE_PRIVACY, a press
     * of the cancel button as onDeniedPolicy, or a press of the confirm button as onAgreedPolicy.
     */
    public interface OnPrivacyPolicyViewClickListener {

        void onPrivacyPolicyClicked(int privacyPolicyType);

        void onDeniedPolicy();

        void onAgreedPolicy();

    }

}
