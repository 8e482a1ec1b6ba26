/*
 * Compound view that shows an icon above a text label, inflated from its own layout. The title,
 * title colour and icon can come from XML attributes read once in init, or later from the setters.
 * The icon can also be loaded from a URL through Glide. The selection state is mirrored onto both
 * children.
 */
package com.elvevex.tonghui.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elvevex.tonghui.R;

public class VIconTextGold extends ConstraintLayout {

    private Context context;

    // 图标 - 顶部
    private ImageView imgTop;
    // 文字 - 底部
    private TextView txtBottom;

    public VIconTextGold(Context context) {
        this(context, null);
    }

    public VIconTextGold(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VIconTextGold(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (null == inflater) throw new RuntimeException("inflater == null");

        // The children are attached directly to this view and then looked up by id.
        View view = inflater.inflate(R.layout.view_v_icon_text_gold, this);

        imgTop = view.findViewById(R.id.img_top);
        txtBottom = view.findViewById(R.id.txt_bottom);

        // 属性下标：3 标题，4 标题颜色，2 图标
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VIconTextGold, defStyle, 0);
        // Each attribute is applied only when present, so anything left unset keeps its value from
        // the inner layout. The finally block recycles the TypedArray even if reading it throws.
        try {
            if (a.hasValue(R.styleable.VIconTextGold_vitg_title)) {
                txtBottom.setText(a.getString(R.styleable.VIconTextGold_vitg_title));
            }
            if (a.hasValue(R.styleable.VIconTextGold_vitg_titleColor)) {
                txtBottom.setTextColor(a.getColorStateList(R.styleable.VIconTextGold_vitg_titleColor));
            }
            if (a.hasValue(R.styleable.VIconTextGold_vitg_icon)) {
                imgTop.setImageDrawable(a.getDrawable(R.styleable.VIconTextGold_vitg_icon));
            }
        } finally {
            a.recycle();
        }
    }

    public void setTitle(String title) {
        txtBottom.setText(title);
    }

    public void setIconResource(int resId) {
        imgTop.setImageResource(resId);
    }

    public void setIconUrl(String url) {
        // A null or empty URL clears the icon instead of starting a Glide load, so no earlier
        // image stays visible.
        if (TextUtils.isEmpty(url)) {
            imgTop.setImageDrawable(null);
            return;
        }
        // Glide ties the request to the context kept from construction; AUTOMATIC lets Glide
        // decide what to cache on disk for this remote image.
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(imgTop);
    }

    /**
     * Passing the state to both children lets selector drawables and colour state lists on them
     * switch together with this view.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        imgTop.setSelected(selected);
        txtBottom.setSelected(selected);
    }

}
