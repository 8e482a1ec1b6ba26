/*
 * First page of the welcome pager: it inflates the shared welcome layout and shows the first
 * welcome image in its background view.
 */
package com.elvevex.tonghui.ui.fragments.welcom;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.elvevex.tonghui.R;

/**
 * 欢迎界面3个Fragment的第一个
 */

public class Fragment1 extends Fragment  {

    private View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_wel, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 获取Fragment中的内容
        view = getView();
        // getView() is only non-null once onCreateView has returned, which is why the lookup runs
        // from here.
        initView();
    }

    private void initView() {
        // 初始化控件
        ImageView background = view.findViewById(R.id.img_background);
        // Only the image differs from the other two welcome pages, which use this same layout.
        background.setImageResource(R.mipmap.welcome_1);
    }

}
