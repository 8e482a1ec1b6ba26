/*
 * A LinearLayout that inflates the map search toolbar layout into itself and gives access to its
 * edit field. Setters change the field's text, hint and visibility, and a getter returns the field
 * itself. A MapBottomListener can be stored through setListener.
 */
package com.elvevex.tonghui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elvevex.tonghui.R;

public class MapBottomEditTextView extends LinearLayout implements View.OnClickListener {

    @BindView(R.id.map_buttom_base_edit)
    EditText edit;
    private View view;


    public MapBottomEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        view = LayoutInflater.from(context).inflate(R.layout.map_search_toolbar, this);
        // Must come after the inflation, because binding looks up the edit field among this view's
        // children.
        ButterKnife.bind(this);
        initListener();
    }

    public void setEdit(String s) {
        edit.setText(s);

    }
    public void setEditHint(int resId) {
        edit.setHint(resId);
        // The hint colour is set again from edittext_hint_font_color on every call.
        edit.setHintTextColor(getResources().getColor(R.color.edittext_hint_font_color));
    }


    public void setEditVisible(Boolean isShow) {
        // A null argument throws when it is unboxed. False uses GONE, so the field takes up no
        // space.
        if(isShow) {
            edit.setVisibility(View.VISIBLE);
        }else {
            edit.setVisibility(View.GONE);
        }
    }

    public EditText getEdit() {
        return edit;
    }

    private MapBottomListener listener;

    private void initListener() {
    }

    public void setListener(MapBottomListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    public interface MapBottomListener {

        void leftImgClick();

        void rigthImgClick();

        void textClick();
    }
}
