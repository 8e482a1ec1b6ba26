/*
 * A form row with a title, an optional required marker and a content area that is either an
 * editable field or a read-only text with a right arrow. XML attributes set the title, hint,
 * content, input type, required flag and content style during construction. setContentStyle then
 * decides which content view is shown, and setEditable can later swap an input row to read-only
 * text. When the edit field loses focus it closes the keyboard, and its focus changes reach the
 * listener set on this row.
 */
package com.elvevex.tonghui.ui.view.finance;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.utils.KeybordUtils;
import com.elvevex.tonghui.utils.StringUtil;

public class MaterialItemView extends ConstraintLayout {
    /**
     * Values for the content style attribute. Any value other than STYLE_CHOOSE is handled as
     * input.
     */
    public interface ContentStyle {
        int STYLE_INPUT = 1;
        int STYLE_CHOOSE = 2;
    }

    private TextView txtMustFlag;
    private TextView txtTitle;
    private EditText editContent;
    private TextView txtContent;
    private ImageView imgArrowRight;

    /**
     * Remembered so setEditable knows which views to toggle for the current style.
     */
    private int contentStyle;
    /**
     * Held alongside the displayed content; nothing in this view reads or shows it.
     */
    private String extraContent;

    public MaterialItemView(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public MaterialItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public MaterialItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    /**
     * All three constructors end here, so the layout is inflated and the child references are
     * found before any attribute is applied.
     */
    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_material_item, this, true);

        txtMustFlag = view.findViewById(R.id.txt_material_must_flag);
        txtTitle = view.findViewById(R.id.txt_material_title);
        editContent = view.findViewById(R.id.edit_material_content);
        txtContent = view.findViewById(R.id.txt_material_content);
        imgArrowRight = view.findViewById(R.id.img_arrow_right);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaterialItemView,
                defStyleAttr, 0);
        // Kept in a local and applied once after the loop, so the shown content view does not
        // depend on the order the attributes arrive in. Without the attribute, the row stays an
        // input.
        int contentStyle = ContentStyle.STYLE_INPUT;
        try {
            int count = typedArray.getIndexCount();
            for (int index = 0; index < count; index++) {
                int indexValue = typedArray.getIndex(index);
                // indices into R.styleable.MaterialItemView
                switch (indexValue) {
                    case R.styleable.MaterialItemView_miv_inputType:
                        int inputType = typedArray.getInt(indexValue, InputType.TYPE_CLASS_TEXT);
                        editContent.setInputType(inputType);
                        break;

                    case R.styleable.MaterialItemView_miv_contentHint:
                        String contentHint = typedArray.getString(indexValue);
                        setContentHint(contentHint);
                        break;

                    case R.styleable.MaterialItemView_miv_itemTitle:
                        String itemTitle = typedArray.getString(indexValue);
                        setTitle(itemTitle);
                        break;

                    case R.styleable.MaterialItemView_miv_required:
                        boolean required = typedArray.getBoolean(indexValue, false);
                        setRequired(required);
                        break;

                    case R.styleable.MaterialItemView_miv_contentStyle:
                        contentStyle = typedArray.getInteger(indexValue, ContentStyle.STYLE_INPUT);
                        break;

                    case R.styleable.MaterialItemView_miv_content:
                        String content = typedArray.getString(indexValue);
                        setContent(content);
                        break;
                }
            }
        } finally {
            // Recycled in finally, so the typed array is returned even if a setter throws.
            typedArray.recycle();
        }

        setContentStyle(contentStyle);

        editContent.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                KeybordUtils.closeKeybord(editContent, getContext());
            }

            // forward the inner edit text's focus changes to this view's own listener
            if (getOnFocusChangeListener() != null) getOnFocusChangeListener().onFocusChange(MaterialItemView.this, hasFocus);
        });
    }

    @Override
    public void clearFocus() {
        // The keyboard is closed against the edit field before focus is dropped, for when the row
        // itself is asked to clear focus.
        KeybordUtils.closeKeybord(editContent, getContext());
        super.clearFocus();
    }

    public String getTitle() {
        return txtTitle.getText().toString();
    }

    public void setTitle(String title) {
        txtTitle.setText(title);
    }

    public String getContent() {
        // Reads only the edit field. Because setContent writes both views, a choose-style row
        // still returns the text last set through setContent.
        return StringUtil.getStringFromEditable(editContent.getText());
    }

    /**
     * Both views get the same text, so switching style or editability shows it without another
     * call.
     */
    public void setContent(String content) {
        editContent.setText(content);
        txtContent.setText(content);
    }

    public void setRequired(boolean isRequired) {
        // INVISIBLE rather than GONE keeps the marker's space in the layout.
        txtMustFlag.setVisibility(isRequired ? View.VISIBLE : View.INVISIBLE);
    }

    public void setContentHint(String contentHint) {
        editContent.setHint(contentHint);
        txtContent.setHint(contentHint);
    }

    public String getExtraContent() {
        return extraContent;
    }

    public void setExtraContent(String extraContent) {
        this.extraContent = extraContent;
    }

    /**
     * Choose style shows the text view and arrow. Any other value shows the edit field and hides
     * the arrow while keeping its space.
     */
    public void setContentStyle(int contentStyle) {
        this.contentStyle = contentStyle;
        if (this.contentStyle == ContentStyle.STYLE_CHOOSE) {
            editContent.setVisibility(GONE);
            txtContent.setVisibility(VISIBLE);
            imgArrowRight.setVisibility(View.VISIBLE);
        } else {
            editContent.setVisibility(VISIBLE);
            txtContent.setVisibility(GONE);
            imgArrowRight.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Only false has an effect; nothing here restores the previous views when it is called with
     * true. A choose row just loses its arrow, while an input row swaps its edit field for the
     * text view.
     */
    public void setEditable(boolean editable) {
        if (this.contentStyle == ContentStyle.STYLE_CHOOSE) {
            if (!editable) imgArrowRight.setVisibility(View.INVISIBLE);
        } else {
            if (!editable) {
                editContent.setVisibility(GONE);
                // The text view shows the current text of the edit field, including typed text.
                txtContent.setText(editContent.getText());
                txtContent.setVisibility(VISIBLE);
            }
        }
    }
}
