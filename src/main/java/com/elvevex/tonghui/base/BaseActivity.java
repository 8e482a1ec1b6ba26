/*
 * Base for ordinary activities: onCreate styles the status bar, inflates the subclass layout from
 * getLayoutId, lets the first content child fit system windows, binds views with ButterKnife, and
 * then calls initView and initListening in that order. Subclasses supply those three hooks plus
 * onClick, and reach the app-wide DaoSession through the application object.
 */
package com.elvevex.tonghui.base;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.broadcast.NetworkConnectChangedReceiver;
import com.elvevex.tonghui.db.DaoSession;
import com.elvevex.tonghui.utils.OSHelper;
import com.elvevex.tonghui.utils.StatusBarUtils;

public abstract class BaseActivity  extends AppCompatActivity implements View.OnClickListener {

    private NetworkConnectChangedReceiver mNetWorkChangReceiver;
    public Activity mContext;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setStatusBar, whose MIUI branch passes mContext to StatusBarUtils.
        mContext=this;
        // Runs before setContentView because setStatusBar requests FEATURE_NO_TITLE, which Android
        // accepts only before content is added.
        setStatusBar(getResources().getColor(R.color.gray_f7f7fb));
        setContentView(getLayoutId());
        ViewGroup contentFrameLayout = (ViewGroup) findViewById(android.R.id.content);
        // The root view inflated from getLayoutId; null if the layout added nothing.
        View parentView = contentFrameLayout.getChildAt(0);
        if (parentView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            parentView.setFitsSystemWindows(true);
        }
        // Binding must follow setContentView so the annotated views exist; initView and
        // initListening can then use them.
        ButterKnife.bind(this);
        initView();
        initListening();
    }

    protected abstract int getLayoutId();
    protected abstract void initView();
    protected abstract void initListening();

    /**
     * Chooses by system: MIUI up to API 22 gets the given color, while newer MIUI, Flyme and other
     * API 23+ systems get light mode with mode 1, 2 or 3, and everything else falls back to the
     * color.
     */
    protected void setStatusBar(int color){
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        StatusBarUtils.transparencyBar(this);
        if (OSHelper.isMIUI()) {//如果属于小米系统
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
                //设置状态栏颜色
                StatusBarUtils.setStatusBarColor(mContext, color);
            }else {
                //设置状态栏字体颜色
                StatusBarUtils.StatusBarLightMode(mContext, 1);
            }
        }else if (OSHelper.isFlyme()) {//如果属于魅族系统
            StatusBarUtils.StatusBarLightMode(this, 2);
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//Android 自家
            StatusBarUtils.StatusBarLightMode(this, 3);
        }else{
            //如果以上系统都不是，则设置状态栏颜色
            StatusBarUtils.setStatusBarColor(this, color);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected TonghuiApp getTonghuiApp(){
        // The cast throws ClassCastException if the application object is not a TonghuiApp.
        return ((TonghuiApp) getApplicationContext());
    }

    protected DaoSession getDaoSession() {
        return getTonghuiApp().getDaoSession();
    }

}
