/*
 * Shows and edits the signed-in member's profile: avatar, nickname, phone, ID verification status
 * and the password rows. Every POST through the presenter first sets the shared tag field, so
 * onSuccess knows whether the reply is member data (1) or an avatar upload result (2). Tapping a
 * row sets isReset and opens another screen, so onResume refetches the profile on return. A new
 * avatar goes from album or camera to crop, then compression, Base64 and upload, and the cropped
 * bitmap is kept in memory so later refreshes show it. Member fields are cached in the userInfo
 * preferences, where the pay row later reads useridstatus.
 */
package com.elvevex.tonghui.ui.activitys.personal_setting;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFullScreenActivity;
import com.elvevex.tonghui.config.Constant;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.entity.ImageInfo;
import com.elvevex.tonghui.model.entity.UserInfo;
import com.elvevex.tonghui.presenter.AppPresenter;
import com.elvevex.tonghui.ui.activitys.driver_info.DriverIdCardActivity;
import com.elvevex.tonghui.ui.activitys.driver_info.DriverInfoModifyActivity;
import com.elvevex.tonghui.ui.activitys.login_register.LoginVerActivity;
import com.elvevex.tonghui.ui.activitys.login_register.RegisterActivity;
import com.elvevex.tonghui.ui.activitys.login_register.RegisterPassActivity;
import com.elvevex.tonghui.ui.view.AppView;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.DialogUtil;
import com.elvevex.tonghui.utils.FileUtil;
import com.elvevex.tonghui.utils.ImageUtil;
import com.elvevex.tonghui.utils.LogUtil;
import com.elvevex.tonghui.utils.PermissionUtils;
import com.elvevex.tonghui.utils.PhotoUtils;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.StringFormat;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.utils.httpUtils.BaseModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.Map;

/**
 * 个人设置
 */

public class SettingActivity extends BaseFullScreenActivity implements AppView, View.OnClickListener {
    @BindView(R.id.image_head_set)
    CircleImageView imageHeadSet;
    @BindView(R.id.rela_head_setting)
    RelativeLayout relaHeadSetting;
    @BindView(R.id.text_name_setting)
    TextView textNameSetting;
    @BindView(R.id.rela_name_setting)
    RelativeLayout relaNameSetting;
    @BindView(R.id.text_pay_setting)
    TextView textPaySetting;
    @BindView(R.id.rela_pay_setting)
    RelativeLayout relaPaySetting;
    @BindView(R.id.text_num_setting)
    TextView textNumSetting;
    @BindView(R.id.rela_pho_setting)
    RelativeLayout relaPhoSetting;
    @BindView(R.id.rela_login_setting)
    RelativeLayout relaLoginSetting;
    @BindView(R.id.rela_addr_setting)
    RelativeLayout relaAddrSetting;
    @BindView(R.id.rela_pwd_create)
    RelativeLayout relaPwdCreate;

    private Dialog dialog_time;
    private Dialog dialog_head_image;

    private AppPresenter<SettingActivity> presenter;

    /**
     * Camera output file and its content URI, set in getCamera before the camera starts; the URI
     * is cropped when request 101 returns, and the file is deleted once a crop result arrives.
     */
    private File tempImage;
    private Uri tempImageUri;

    /**
     * Set by the rows that open other screens so onResume refetches member data once on return.
     */
    private boolean isReset = false;
    private String name = "";
    private String image = "";
    /**
     * Phone number as formatted by StringFormat from the last member reply; while it is empty the
     * phone row does not open its edit screen.
     */
    private String num = "";
    private String imagetype = "";
    /**
     * Base64 of the compressed cropped avatar, sent by postImage.
     */
    private String imagedata = "";
    /**
     * Last compressed avatar; when non-null, onSuccess shows it instead of loading the server
     * photo.
     */
    private Bitmap bitmapImage;
    /**
     * Parsed member reply; null until the first tag 1 reply, which the phone row checks before
     * reading it.
     */
    private UserInfo userInfo;
    /**
     * Which request is in flight: 1 for the member fetch, 2 for the avatar upload; it must be set
     * before each doPost because onSuccess branches on it.
     */
    private int tag =-1;

    private EditText edit_modify_name;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        setAppBarTitle("个人资料");
        setAppBarStyle(AppBarStyle.GRAY_34);

        // The presenter has to exist before requestMemberInfo, which posts through it.
        presenter = new AppPresenter<>(this, this);

        requestMemberInfo();
    }

    @Override
    protected void initListening() {
        // Each row is routed through the inherited CLICK_PROXY listener.
        relaHeadSetting.setOnClickListener(CLICK_PROXY);
        relaNameSetting.setOnClickListener(CLICK_PROXY);
        relaPhoSetting.setOnClickListener(CLICK_PROXY);
        relaLoginSetting.setOnClickListener(CLICK_PROXY);
        relaPwdCreate.setOnClickListener(CLICK_PROXY);
        relaPaySetting.setOnClickListener(CLICK_PROXY);
        relaAddrSetting.setOnClickListener(CLICK_PROXY);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only refetch when a row click left for another screen; clearing the flag first keeps
        // later resumes from refetching again.
        if (isReset) {
            isReset = false;
            tag =1;
            Map<String, String> params = RequestParams.getRequestParams(this);
            params.put("memberid", SharedPreferencesUtils.getString(this, "userInfo", "memberId", ""));
            presenter.doPost(params, "service/base/api/m.member.get.php");
        }

    }

    /**
     * Posts the stored memberId to the member-get endpoint; the reply is handled in onSuccess
     * under tag 1.
     */
    private void requestMemberInfo() {
        tag =1;
        Map<String, String> params = RequestParams.getRequestParams(this);
        params.put("memberid", SharedPreferencesUtils.getString(this, "userInfo", "memberId", ""));
        presenter.doPost(params, "service/base/api/m.member.get.php");
    }

    /**
     * Uploads imagedata for the stored member, passing the same id as both memberid and
     * updateuserid; the reply is handled under tag 2.
     */
    private void postImage() {
        tag =2;
        Map<String, String> params = RequestParams.getRequestParams(this);
        params.put("imagedata", imagedata);
        params.put("imagetype", "6");
        params.put("memberid", SharedPreferencesUtils.getString(getApplicationContext(), "userInfo", "memberId", ""));
        params.put("updateuserid", SharedPreferencesUtils.getString(getApplicationContext(), "userInfo", "memberId", ""));

        presenter.doPost(params, "service/base/api/m.member.upload.php");
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The picker reports the chosen item id to setType, which closes it and starts the
            // album or the camera.
            case R.id.rela_head_setting:
                final DialogUtil dialogUtil = new DialogUtil(this);
                dialogUtil.setOnItemClickListener(new DialogUtil.OnItemTakeClickListener() {
                    @Override
                    public void onItemClick(int resId) {
                        setType(resId, dialogUtil);
                    }
                });
                break;
            case R.id.text_cancel:
                dialog_head_image.dismiss();
                break;

            // Passes the shown nickname; the edit screen returns result 1 with extra nick, handled
            // in onActivityResult under request 119.
            case R.id.rela_name_setting:
                isReset = true;
                Intent mofiy_name = new Intent(SettingActivity.this, PersonalModifyActivity.class).putExtra("title", "修改昵称");
                mofiy_name.putExtra("nick", textNameSetting.getText().toString());
                startActivityForResult(mofiy_name, 119);
                break;

            // The phone edit screen only opens once num holds a phone from the server; it returns
            // result 2 with extra num under request 119.
            case R.id.rela_pho_setting:
                isReset = true;
                Intent mofiy_phone = new Intent(SettingActivity.this, PersonalModifyActivity.class);
                mofiy_phone.putExtra("title", "修改手机号码");
                mofiy_phone.putExtra("num", userInfo == null ? "" : userInfo.getData().getPhone());
                if (!TextUtils.isEmpty(num)) {
                    startActivityForResult(mofiy_phone, 119);
                }
                break;

            // Picks the screen from the useridstatus cached by onSuccess: 1 opens the modify
            // screen, 0 the ID card screen, and any other value opens nothing.
            case R.id.rela_pay_setting:
                isReset = true;
                final int status = SharedPreferencesUtils.getInt(this, "userInfo", "useridstatus", 0);
                if (status == 1) {
                    ActivityUtil.getInstance().onNext(this, DriverInfoModifyActivity.class);
                } else if (status == 0) {
                    ActivityUtil.getInstance().onNext(this, DriverIdCardActivity.class);
                }
                break;

            case R.id.rela_addr_setting:
                isReset = true;
                Intent address = new Intent(SettingActivity.this, FavoriteAddressActivity.class);
                startActivityForResult(address, 120);
                break;

            // Both password rows open their screen with extra tag 3; onSuccess shows only one of
            // them, according to pwdsetflag.
            case R.id.rela_login_setting:
                isReset = true;
                ActivityUtil.getInstance().onNext(this, RegisterActivity.class, "tag", 3);
                break;

            case R.id.rela_pwd_create:
                isReset = true;
                ActivityUtil.getInstance().onNext(this, RegisterPassActivity.class, "tag", 3);
                break;
        }
    }

    /**
     * Item 1 opens the album picker, item 2 checks camera permissions first, and any other id only
     * closes the dialog.
     */
    private void setType(int type, DialogUtil dialogUtil) {
        dialogUtil.close();
        switch (type) {
            case 1:
                PhotoUtils.selectPictureFromAlbum(this);
                break;
            case 2:
                checkPhonePermission();
                break;
        }
    }

    /**
     * The callback opens the camera directly; a system permission prompt answers through
     * onRequestPermissionsResult, which must match the request code 10003.
     */
    private void checkPhonePermission() {
        PermissionUtils.checkAndRequestMorePermissions(this,
                new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE}, 10003, new PermissionUtils.PermissionRequestSuccessCallBack() {
                    @Override
                    public void onHasPermission() {
                        getCamera();
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 10003:
                // A denial shows the permission tip instead of opening the camera.
                if (PermissionUtils.isPermissionRequestSuccess(grantResults)) {
                    getCamera();
                } else {
                    ToastUtil.showToast(getResources().getString(R.string.permission_tip));
                }
                break;

        }
    }

    private void getCamera() {
        //创建File对象，用于储存拍照后的图片
        tempImage = new File(CommonUtil.getFilePath(this));
        // The URI is kept in a field because the camera writes the photo there and request 101
        // crops from it.
        tempImageUri = CommonUtil.getUri(tempImage.getAbsolutePath(), this, "com.elvevex.tonghui.fileProvider");
        PhotoUtils.photograph(this, tempImageUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result code 0 is a cancel, so nothing is cropped, uploaded or updated.
        if (resultCode == 0) {
            return;
        }
        //启动裁剪
        if (requestCode == 101) {
            LogUtil.d("PhotoUtils", "onActivityResult: PhotoUtils.PHOTOGRAPH");
            PhotoUtils.startPhotoZoom(this, tempImageUri, null);
        }
        // Request 102 carries the picked image URI in data, which is cropped the same way.
        if (requestCode == 102) {
            LogUtil.d("PhotoUtils", "onActivityResult: PhotoUtils.PHOTOZOOM");
            if (data == null) return;
            PhotoUtils.startPhotoZoom(this, data.getData(), null);
        }
        // Request 103 holds the cropped bitmap in the data extra; it is compressed with argument
        // 50, then the callback Base64-encodes it, keeps it in bitmapImage and uploads it.
        if (requestCode == 103) {
            LogUtil.d("PhotoUtils", "onActivityResult: PhotoUtils.PHOTORESOULT");
            if (data == null || data.getExtras() == null) return;
            Bitmap bitmap = data.getExtras().getParcelable("data");
            //压缩图片
            ImageUtil.compressBitmap(bitmap, 50, compressed -> {
                imagedata = CommonUtil.bitmapToBase64(compressed);
                bitmapImage = compressed;
                postImage();
            });

            // The camera temp file is removed once the crop result arrives; it stays null if the
            // camera was never used.
            if (tempImage != null) {
                FileUtil.deleteFile(tempImage);
            }
        }
        // Request 119 is shared by the nickname and phone edits, and the result code tells which:
        // 1 carries nick, 2 carries num.
        if (requestCode == 119 && resultCode == 1) {
            String nick = data.getStringExtra("nick");
            textNameSetting.setText(nick);
        } else if (requestCode == 119 && resultCode == 2) {
            String num = data.getStringExtra("num");
            textNumSetting.setText(num);
        }
    }


    @Override
    public void onSuccess(BaseModel data) {
        CommonUtil commonUtil = new CommonUtil();
        final Gson gson = new Gson();
        switch (tag){
            case 1:
                // Tag 1 is member data: the object string from CommonUtil is parsed into UserInfo.
                userInfo = gson.fromJson(commonUtil.getObjectStr(gson, data), UserInfo.class);

                name = userInfo.getData().getNickname();
                // A freshly uploaded avatar wins over the server photo, so the refetch on resume
                // keeps showing the local bitmap.
                if (bitmapImage != null) {
                    imageHeadSet.setImageBitmap(bitmapImage);
                } else {
                    // The server photo path is appended to Constant.URL_IMAGE; an empty path or a
                    // failed load shows the default avatar.
                    image = Constant.URL_IMAGE + userInfo.getData().getPhoto();
                    if (!TextUtils.isEmpty(userInfo.getData().getPhoto())) {
                        Glide.with(this).load(image).error(R.drawable.avatar).into(imageHeadSet);
                    } else {
                        Glide.with(this).load(R.drawable.avatar).dontAnimate().into(imageHeadSet);
                    }
                }
                num = StringFormat.getPhoneFormat(userInfo.getData().getPhone());

                // Empty values leave the current text in place.
                if (!TextUtils.isEmpty(name)) {
                    textNameSetting.setText(name);
                }
                if (!TextUtils.isEmpty(num)) {
                    textNumSetting.setText(num);
                }
                // Idstatus 1 shows the verified text; any other value shows the unverified text.
                if (userInfo.getData().getIdstatus()==1){
                    textPaySetting.setText(R.string.ver);
                }else{
                    textPaySetting.setText(R.string.no_ver);
                }
                // Caches the raw reply and each member field under the userInfo preferences; the
                // pay row reads useridstatus from here.
                SharedPreferencesUtils.saveString(this, "userInfo", "serAllInfo", commonUtil.getObjectStr(gson, data));
                SharedPreferencesUtils.saveString(this, "userInfo", "userPhoto", userInfo.getData().getPhoto());
                SharedPreferencesUtils.saveString(this, "userInfo", "userphone", userInfo.getData().getPhone());
                SharedPreferencesUtils.saveString(this, "userInfo", "userVipno", userInfo.getData().getVipno());
                SharedPreferencesUtils.saveString(this, "userInfo", "useridno", userInfo.getData().getIdno());
                SharedPreferencesUtils.saveString(this, "userInfo", "useridfront", userInfo.getData().getIdfront());
                SharedPreferencesUtils.saveString(this, "userInfo", "useridback", userInfo.getData().getIdback());
                SharedPreferencesUtils.saveString(this, "userInfo", "useridvalidto", userInfo.getData().getIdvalidto());
                SharedPreferencesUtils.saveString(this, "userInfo", "userdriverlicenseno", userInfo.getData().getDriverlicenseno());
                SharedPreferencesUtils.saveString(this, "userInfo", "userdriverlicense1", userInfo.getData().getDriverlicense1());
                SharedPreferencesUtils.saveString(this, "userInfo", "userdriverlicense2", userInfo.getData().getDriverlicense2());
                SharedPreferencesUtils.saveString(this, "userInfo", "userlicensevalidto", userInfo.getData().getLicensevalidto());
                SharedPreferencesUtils.saveString(this, "userInfo", "userhomeaddress", userInfo.getData().getHomeaddress());
                SharedPreferencesUtils.saveString(this, "userInfo", "userestatetype", userInfo.getData().getEstatetype());
                SharedPreferencesUtils.saveInt(this, "userInfo", "useridstatus", userInfo.getData().getIdstatus());
                SharedPreferencesUtils.saveString(this, "userInfo", "userupdatetime", userInfo.getData().getUpdatetime());

                // Pwdsetflag "1" shows the create-password row, "2" the login-setting row; any
                // other value leaves both rows as they are.
                if ("1".equals(userInfo.getData().getPwdsetflag())) {
                    relaLoginSetting.setVisibility(View.GONE);
                    relaPwdCreate.setVisibility(View.VISIBLE);
                } else if ("2".equals(userInfo.getData().getPwdsetflag())) {
                    relaLoginSetting.setVisibility(View.VISIBLE);
                    relaPwdCreate.setVisibility(View.GONE);
                }
                break;
            case 2:
                // Tag 2 is the avatar upload reply: it stores the update time and shows the
                // uploaded bitmap.
                ImageInfo info = gson.fromJson(commonUtil.getObjectStr(gson, data), ImageInfo.class);
                SharedPreferencesUtils.saveString(this, "userInfo", "userupdatetime", info.getData().getUpdatetime());
                if (bitmapImage != null) {
                    imageHeadSet.setImageBitmap(bitmapImage);
                }
                break;
        }
    }

    /**
     * With a non-empty message, code 5 opens LoginVerActivity instead of showing a toast, and any
     * other code toasts the message; an empty message toasts the code itself, so code 3 shows "3".
     */
    @Override
    public void showMsg(int code, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            if (code == 5) {
                ActivityUtil.getInstance().onNext(this, LoginVerActivity.class);
            } else {
                ToastUtil.showToast(msg);
            }
        } else {
            ToastUtil.showToast(String.valueOf(code));
        }
    }

}
