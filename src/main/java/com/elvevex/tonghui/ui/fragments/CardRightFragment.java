/*
 * Shows one card image from a serialized bean, loading it with Glide from linkUrl and, when
 * tapped, opening WXWebActivity2 with the bean's gotoUrl. getInstance packs the bean into the
 * arguments, which are read once the activity is created.
 */
package com.elvevex.tonghui.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.model.entity.StackCardCarBean;
import com.elvevex.tonghui.ui.activitys.WXWebActivity2;

public class CardRightFragment extends Fragment {
    private ImageView image;
    private StackCardCarBean newsBean;

    /**
     * Use this factory so the bean survives fragment recreation through the arguments bundle under
     * key "news".
     */
    public static CardRightFragment getInstance(StackCardCarBean detail) {
        CardRightFragment fragment = new CardRightFragment();
        Bundle bundle = new Bundle();
        // 需序列化
        bundle.putSerializable("news", detail);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A public no-argument constructor lets the framework recreate the fragment; its arguments are
     * restored with it.
     */
    public CardRightFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_card_right, container, false);
        image = (ImageView) view.findViewById(R.id.image);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            newsBean = (StackCardCarBean) getArguments().getSerializable("news");
            // Without linkUrl the method returns before the click listener is set, so the card is
            // neither loaded nor clickable.
            if (newsBean.getLinkUrl() == null) {
                return;
            }
            Glide.with(this)
                    .load(newsBean.getLinkUrl())
                    .into(image);
        }
        // 在 imageview 的点击事件里启动跳转至新的页面
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty gotoUrl makes the tap do nothing.
                if (!TextUtils.isEmpty(newsBean.getGotoUrl())) {
                    Intent intent = new Intent(getContext(), WXWebActivity2.class);
                    intent.putExtra("url", newsBean.getGotoUrl());
                    startActivity(intent);
                }
            }
        });
    }

}
