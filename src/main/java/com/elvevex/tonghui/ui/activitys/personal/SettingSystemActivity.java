/*
 * Settings screen: it shows the cache size and the app version, and it handles the clear-cache,
 * agreement, about and logout rows. Clear-cache and logout each open a CommomDialog, and the
 * shared dialogTag chooses what a confirm does. Logout empties the "userInfo" preferences, stores
 * isLogin as false, posts MessageLogout on EventBus and finishes. show builds a separate custom
 * dialog whose cancel button goes back through onClick, and the dialog field holds that dialog
 * until it is dismissed.
 */
package com.elvevex.tonghui.ui.activitys.personal;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Point;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFullScreenActivity;
import com.elvevex.tonghui.db.DataCacheMaker;
import com.elvevex.tonghui.event.MessageLogout;
import com.elvevex.tonghui.model.entity.BaseDateInfo;
import com.elvevex.tonghui.ui.activitys.WXWebActivity2;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.AppUtil;
import com.elvevex.tonghui.utils.DataCleanManager;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.StatusBarUtils;
import com.elvevex.tonghui.widget.CommomDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 设置
 */
public class SettingSystemActivity extends BaseFullScreenActivity implements View.OnClickListener {

    @BindView(R.id.text_clear_mem) TextView textClearMem;
    @BindView(R.id.rela_clear_mem) RelativeLayout relaClearMem;
    @BindView(R.id.text_setting_version) TextView textSettingVersion;
    @BindView(R.id.rela_setting_version) RelativeLayout relaSettingVersion;
    @BindView(R.id.rela_setting_clause) RelativeLayout relaSettingClause;
    @BindView(R.id.rela_setting_about) RelativeLayout relaSettingAbout;
    @BindView(R.id.rela_setting_quit) RelativeLayout relaSettingQuit;
    /**
     * The custom dialog built by show. It is set to null on cancel and on dismiss.
     */
    private Dialog dialog;
    private TextView text_dialog_title;
    /**
     * 1 means clear cache and 2 means logout, and -1 means no choice yet. The confirm listeners
     * read it when confirm is pressed, so it must be set before the dialog is shown.
     */
    private int dialogTag = -1;

    @Override protected void setStatusBarMode() {
        // Light status-bar mode, so the icons stay readable on this screen's light bar.
        StatusBarUtils.StatusBarLightMode(this);
    }

    @Override protected void initView() {
        setAppBarTitle(R.string.setting_system_text);
         // Any exception from computing the size is ignored, and the label then keeps the text it
         // had.
         try {textClearMem.setText(DataCleanManager.getTotalCacheSize(this));} catch (Exception e) {}
        String pkname = getApplicationContext().getPackageName();
        String versionName = AppUtil.getVerName(this);
        int versionCode = AppUtil.getVersionCode(this);
        // Looks up a string named format_version_desc_production by name at runtime. A result of 0
        // means no such resource, and R.string.format_version_desc is used instead.
        int ProductionId = getResources().getIdentifier("format_version_desc_production", "string", pkname);
        if (ProductionId == 0) {
            ProductionId = R.string.format_version_desc;
        }
        textSettingVersion.setText(getResources().getString(ProductionId, versionName, versionCode));
        // This replaces the formatted text above, so the version name followed by " 版本" is what
        // shows.
        textSettingVersion.setText(versionName + " 版本");
    }

    @Override protected void initListening() {
        // Each row goes through CLICK_PROXY before it reaches onClick.
        relaClearMem.setOnClickListener(CLICK_PROXY);
        relaSettingClause.setOnClickListener(CLICK_PROXY);
        relaSettingAbout.setOnClickListener(CLICK_PROXY);
        relaSettingQuit.setOnClickListener(CLICK_PROXY);
    }

    @SuppressLint("NonConstantResourceId")
    @Override public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.rela_clear_mem:
                // Set before the dialog opens so that a confirm takes the clear-cache branch.
                dialogTag = 1;
                new CommomDialog(this, R.style.dialog, "您确定要清理吗?", "我再想想", "确定", new CommomDialog.OnCloseListener() {
                    @Override public void onClick(Dialog dialog, boolean confirm) {
                        // A cancel (confirm false) runs nothing in this listener.
                        if (confirm) {
                            switch (dialogTag) {
                                case 1:
                                    DataCleanManager.clearAllCache(getApplicationContext());
                                    // The size is computed again after clearing so the label shows
                                    // the new value.
                                    try {textClearMem.setText(DataCleanManager.getTotalCacheSize(getApplicationContext()));} catch (Exception e) {}
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                    break;
                                case 2:
                                    SharedPreferencesUtils.clear(getApplicationContext(), "userInfo");
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                    finish();
                                    break;
                            }
                        }
                    }
                }).setTitle("提示信息").show();
                break;
            case R.id.rela_setting_clause:
                try {
                    // The agreement URL is read from the cached base data. Any failure, such as
                    // missing cache, a parse error or a null step in the chain, shows a short
                    // message and no page opens.
                    String all = DataCacheMaker.get(this, "base_data");
                    String registerProtocol = new Gson().fromJson(all, BaseDateInfo.class).getData().getConfig().getRegister_url();
                    // The URL is passed to the web page under the key "url".
                    ActivityUtil.getInstance().onNext(this, WXWebActivity2.class, "url", registerProtocol);
                } catch (Exception e) {
                    Toast.makeText(this, "暂时无法打开协议页面", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rela_setting_about:
                ActivityUtil.getInstance().onNext(this, AboutActivity.class);
                break;
            case R.id.rela_setting_quit:
                // Set before the dialog opens so that a confirm takes the logout branch.
                dialogTag = 2;
                new CommomDialog(this, R.style.dialog, "您确定退出登录吗?", "我再想想", "确定", new CommomDialog.OnCloseListener() {
                    @Override public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            switch (dialogTag) {
                                case 1:
                                    DataCleanManager.clearAllCache(getApplicationContext());
                                    try {textClearMem.setText(DataCleanManager.getTotalCacheSize(getApplicationContext()));} catch (Exception e) {}
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                    break;
                                case 2:
                                    SharedPreferencesUtils.clear(getApplicationContext(), "userInfo");
                                    // isLogin is written after the clear, so the key is present
                                    // and false afterwards rather than simply absent.
                                    SharedPreferencesUtils.saveBoolean(getApplicationContext(), "userInfo", "isLogin", false);
                                    // Listeners on MessageLogout are told before this screen
                                    // finishes.
                                    EventBus.getDefault().post(new MessageLogout());//退出登录
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                    finish();
                                    break;
                            }
                        }
                    }
                }).setTitle("提示信息").show();
                break;

            // The cancel button of the dialog built by show, which uses this activity as its click
            // listener.
            case R.id.text_dialog_cancel:
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
                break;
        }
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_setting_system;
    }

    /**
     * Builds and shows a centred custom dialog with the given title, and routes both of its
     * buttons back to this activity's onClick.
     */
    private void show(String text) {
        if (dialog != null) {
            dialog = null;
        }
        dialog = new Dialog(this, R.style.AnimationPreview);
        View view = LayoutInflater.from(this).inflate(R.layout.layout_common_dialog_judge, null);
        text_dialog_title = (TextView) view.findViewById(R.id.text_dialog_title);
        text_dialog_title.setText(text);
        view.findViewById(R.id.text_dialog_define_go).setOnClickListener(this);
        view.findViewById(R.id.text_dialog_cancel).setOnClickListener(this);

        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The width is four fifths of the screen, with integer division first: a 1082 px screen
        // gives 1082 / 5 = 216, and 216 * 4 = 864.
        lp.width = size.x / 5 * 4;
        // Tapping outside dismisses it, and the dismiss listener then clears the field.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        // Sets the field to null on any dismiss, so cancel, outside taps and back all leave dialog
        // null for the next show.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override public void onDismiss(DialogInterface dialogInterface) {
                if (SettingSystemActivity.this.dialog != null) {
                    SettingSystemActivity.this.dialog.dismiss();
                    SettingSystemActivity.this.dialog = null;
                }
            }
        });
    }
}
