/*
 * Gives the member-activity page its layout and title bar. initView fills the title and shows the
 * dark back arrow, and initListening routes its taps to onClick.
 */
package com.elvevex.tonghui.ui.activitys.nobleDrive.member;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseActivity;

/**
 * 会员活动: a page under the member section with only its own title bar; back closes it.
 */
public class Member_ActActivity extends BaseActivity {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member_act;
    }

    @Override
    protected void initView() {
        titleBack.setImageResource(R.drawable.ic_left_arrow_dark);
        titleBack.setVisibility(View.VISIBLE);
        titleName.setText("会员活动");
    }

    @Override
    protected void initListening() {
        // Passing this works because BaseActivity is a View.OnClickListener. onClick acts only on
        // title_back, so any new clickable view needs its own id case there.
        titleBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_back) {
            finish();
        }
    }
}
