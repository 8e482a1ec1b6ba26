/*
 * Shows the about screen from activity_about, whose only control is a back image that finishes the
 * activity. The activity registers itself with the ActivityManager singleton inside getLayoutId
 * and removes itself in onDestroy.
 */
package com.elvevex.tonghui.ui.activitys.personal;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseActivity;
import com.elvevex.tonghui.utils.ActivityManager;

/**
 * @describe 关于
 */

public class AboutActivity extends BaseActivity {

    @BindView(R.id.image_test_back)
    ImageView imageTestBack;

    @Override
    protected void initView() {
        findViewById(R.id.old_about_content).setVisibility(View.GONE); // the older version's part of the shared layout
        // The activity is its own click listener, so the tap is handled by the id switch in
        // onClick.
        imageTestBack.setOnClickListener(this);
    }


    @Override
    protected void initListening() {

    }

    @Override
    protected int getLayoutId() {

        // Paired with killActivity in onDestroy, so the manager drops this activity once it is
        // destroyed.
        ActivityManager.getInstance().addActivity(this);
        return R.layout.activity_about;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().killActivity(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_test_back:
                finish();
                break;
        }
    }

}
