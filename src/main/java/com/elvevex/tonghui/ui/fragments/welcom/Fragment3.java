/*
 * Last page of the welcome pager: it shows the third welcome image and reveals the start button
 * that only this page turns visible. Pressing the button stores a false flag in shared
 * preferences, closes the hosting activity and opens MainActivity.
 */
package com.elvevex.tonghui.ui.fragments.welcom;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.ui.activitys.MainActivity;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;

/**
 * 欢迎界面3个Fragment的第三个
 */

public class Fragment3 extends Fragment {

    private View view;
    // 控件
    private Button btn_start;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_wel, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // 获取Fragment中的内容
        view = getView();
        // initView relies on the root view stored just above, so it has to come after getView().
        initView();
    }

    private void initView() {
        // 初始化控件
        ImageView background = view.findViewById(R.id.img_background);
        background.setImageResource(R.mipmap.welcome_3);

        btn_start = view.findViewById(R.id.btn_start);
        // The layout is shared by all three pages, and only this page makes the button visible.
        btn_start.setVisibility(View.VISIBLE);

        // 进入APP
        btn_start.setOnClickListener(view -> {
            // Stores false under the "isFirstIn" and "isWelcome" names before the screen closes,
            // so the value is saved before the app moves on.
            SharedPreferencesUtils.saveBoolean(getActivity(), "isFirstIn", "isWelcome", false);
            // 结束掉当前的欢迎引导页Activity，进入MainActivity
            getActivity().finish();
            startActivity(new Intent(getActivity(), MainActivity.class));
        });
    }

}
