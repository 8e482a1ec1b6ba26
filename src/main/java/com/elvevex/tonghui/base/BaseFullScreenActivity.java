/*
 * Base for full-screen activities that draw under a transparent status bar and use an app bar
 * inside their own layout. onCreate registers the activity with ActivityManager, lets subclasses
 * adjust the status bar in setStatusBarMode, inflates and binds the layout, then sizes the fake
 * status bar strip, looks up the app bar views and runs initView and initListening. Every app bar
 * view is optional: lookups may return null and each setter checks before use. Permission results
 * go to PermissionUtils2 with this activity as the PermissionCallbacks, whose two methods do
 * nothing unless overridden.
 */
package com.elvevex.tonghui.base;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import butterknife.ButterKnife;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.db.DaoSession;
import com.elvevex.tonghui.utils.ActivityManager;
import com.elvevex.tonghui.utils.ClickProxy;
import com.elvevex.tonghui.utils.StatusBarUtils;
import com.elvevex.tonghui.utils.permission.PermissionCallbacks;
import com.elvevex.tonghui.utils.permission.PermissionUtils2;

import java.util.List;

public abstract class BaseFullScreenActivity extends AppCompatActivity implements View.OnClickListener, PermissionCallbacks {

    /**
     * Looked up in initAppBar; any may be null when the layout lacks that id.
     */
    protected View viewAppBar, fakeStatusBar;
    protected ImageView imgAppBarLeft, imgAppBarRight;
    protected TextView txtAppBarCenter, txtAppBarRight;
    /**
     * Click listener built from this activity in onCreate and attached to the app bar icons.
     */
    protected ClickProxy CLICK_PROXY;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.transparencyBar(this);
        // Paired with killActivity in onDestroy.
        ActivityManager.getInstance().addActivity(this);
        // Hook runs before setContentView so window changes made there apply before content is
        // added.
        setStatusBarMode();
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // Must exist before initAppBar, which passes it to setOnClickListener.
        CLICK_PROXY = new ClickProxy(this);
        initFakeStatusBar();
        initAppBar();
        initView();
        initListening();
    }

    protected abstract void initView();

    protected abstract void initListening();

    protected abstract int getLayoutId();

    @Override
    protected void onDestroy() {
        ActivityManager.getInstance().killActivity(this);
        super.onDestroy();
    }

    protected void setStatusBarMode() {
    }

    @Override
    public void onClick(View v) {
        // Only the left app bar icon is handled here, by closing the screen; subclasses overriding
        // onClick should call super to keep that behavior.
        int id = v.getId();
        switch (id) {
            case R.id.img_app_bar_left:
                finish();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to PermissionUtils2 together with this activity as its
        // PermissionCallbacks.
        PermissionUtils2.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    protected void initAppBar() {
        fakeStatusBar = findViewById(R.id.fake_status_bar);
        viewAppBar = findViewById(R.id.v_app_bar);
        imgAppBarLeft = (ImageView) findViewById(R.id.img_app_bar_left);
        imgAppBarRight = (ImageView) findViewById(R.id.img_app_bar_right);
        txtAppBarCenter = (TextView) findViewById(R.id.txt_app_bar_center);
        txtAppBarRight = (TextView) findViewById(R.id.txt_app_bar_right);
        if (null != imgAppBarLeft) {
            imgAppBarLeft.setOnClickListener(CLICK_PROXY);
        }
        if (null != imgAppBarRight) {
            imgAppBarRight.setOnClickListener(CLICK_PROXY);
        }
    }

    protected void initFakeStatusBar() {
        // Only layouts containing a ConstraintLayout with id cl_root get the strip resized; others
        // return unchanged.
        ConstraintLayout constraintLayout = (ConstraintLayout) findViewById(R.id.cl_root);
        if (null == constraintLayout) {
            return;
        }
        ConstraintSet constraintSet = new ConstraintSet();
        // The set copies the layout's current constraints so only the fake_status_bar height
        // changes when applied back.
        constraintSet.clone(constraintLayout);
        // constrainHeight takes pixels, so the strip becomes exactly the status bar height
        // reported by StatusBarUtils and app bar content sits below the system status bar.
        constraintSet.constrainHeight(R.id.fake_status_bar, StatusBarUtils.getStatusBarHeight(this));
        constraintSet.applyTo(constraintLayout);
    }

    protected void setAppBarTitle(@StringRes int value) {
        setAppBarTitle(getResources().getString(value));
    }

    protected void setAppBarTitle(String value) {
        if (null != txtAppBarCenter) {
            txtAppBarCenter.setText(value);
        }
    }

    protected void setAppBarTitleTextColor(int value) {
        if (null != txtAppBarCenter) {
            txtAppBarCenter.setTextColor(value);
        }
    }

    /**
     * Setting an icon also makes the right image visible.
     */
    protected void setImgAppBarRightIconResource(@DrawableRes int value) {
        if (null != imgAppBarRight) {
            imgAppBarRight.setVisibility(View.VISIBLE);
            imgAppBarRight.setImageResource(value);
        }
    }

    protected void setAppBarRightTitle(@StringRes int value) {
        setAppBarRightTitle(getResources().getString(value));
    }

    protected void setAppBarRightTitle(String value) {
        if (null != txtAppBarRight) {
            txtAppBarRight.setVisibility(View.VISIBLE);
            txtAppBarRight.setText(value);
        }
    }

    protected void setImgAppBarLeftIconResource(@DrawableRes int value) {
        if (null != imgAppBarLeft) {
            imgAppBarLeft.setImageResource(value);
        }
    }

    /**
     * Each style sets one background color for both the fake status bar and the app bar, plus a
     * matching back arrow and title color; GRAY_F7F7FB and any other value share the default
     * branch. For example WHITE gives a white bar with the gray_34 arrow and title.
     */
    protected void setAppBarStyle(AppBarStyle style) {
        switch (style) {
            case TRANSPARENT:
                setNavigationBarBackgroundColor(getResources().getColor(R.color.transparent));
                setImgAppBarLeftIconResource(R.drawable.icon_app_bar_arrow_left_white_18);
                setAppBarTitleTextColor(getResources().getColor(R.color.white));
                break;
            case GRAY_34:
                setNavigationBarBackgroundColor(getResources().getColor(R.color.gray_34));
                setImgAppBarLeftIconResource(R.drawable.icon_app_bar_arrow_left_white_18);
                setAppBarTitleTextColor(getResources().getColor(R.color.white));
                break;
            case WHITE:
                setNavigationBarBackgroundColor(getResources().getColor(R.color.white));
                setImgAppBarLeftIconResource(R.drawable.icon_app_bar_arrow_left_gray_34_18);
                setAppBarTitleTextColor(getResources().getColor(R.color.gray_34));
                break;
            case GRAY_F7F7FB:
            default:
                setNavigationBarBackgroundColor(getResources().getColor(R.color.gray_f7f7fb));
                setImgAppBarLeftIconResource(R.drawable.icon_app_bar_arrow_left_gray_34_18);
                setAppBarTitleTextColor(getResources().getColor(R.color.gray_34));
                break;
        }
    }

    protected void setNavigationBarBackgroundColor(int color) {
        // Coloring both views together keeps the area under the system status bar matching the app
        // bar.
        if (null != fakeStatusBar) {
            fakeStatusBar.setBackgroundColor(color);
        }
        if (null != viewAppBar) {
            viewAppBar.setBackgroundColor(color);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    /**
     * Choices for setAppBarStyle.
     */
    public enum AppBarStyle {
        TRANSPARENT, GRAY_34, GRAY_F7F7FB, WHITE
    }

    protected TonghuiApp getTonghuiApp() {
        // Throws ClassCastException if the application object is not a TonghuiApp.
        return ((TonghuiApp) getApplicationContext());
    }

    protected DaoSession getDaoSession() {
        return getTonghuiApp().getDaoSession();
    }

}
