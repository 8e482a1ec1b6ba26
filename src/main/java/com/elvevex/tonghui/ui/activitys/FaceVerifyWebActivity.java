/*
 * Hosts a web page for face verification inside the base web activity, handing WebView settings
 * and the page's file-chooser requests to WBH5FaceVerifySDK. On Android 5.0 and later, a chooser
 * request first checks camera and audio permissions: if either is missing it requests them and
 * answers the page with null, otherwise the SDK records video. Capture results come back through
 * onActivityResult and are passed to the SDK, and permission callbacks either hand the granted
 * list to PermissionUtils2 or show a rationale toast.
 */
package com.elvevex.tonghui.ui.activitys;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.utils.WBH5FaceVerifySDK;
import com.elvevex.tonghui.utils.permission.PermissionUtils2;

import java.util.List;

/**
 * @describe 用于人脸识别的WebView容器
 */
public class FaceVerifyWebActivity extends WebActivity {
    /**
     * 人脸识别需要的权限
     */
    private static final String[] PERMISSIONS_CAMERA_AUDIO = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
    };
    /**
     * 权限申请码
     */
    private static final int PERMISSION_CODE_CAMEAR_AUDIO = 2009;

    /**
     * Only the left app-bar icon is handled, and super.onClick is not called, so clicks on any
     * other id do nothing here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_app_bar_left:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 接收人脸识别 SDK 返回的结果
        WBH5FaceVerifySDK.getInstance().receiveH5FaceVerifyResult(requestCode, resultCode, data);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
        // 申请并成功获取敏感权限之后需要调用的代码
        PermissionUtils2.checkInPermissions(perms, PERMISSIONS_CAMERA_AUDIO);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        // 无权限，做错误处理
        Toast.makeText(this, R.string.rationale_face_verify, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void setWebViewSettings(WebView webView) {
        WBH5FaceVerifySDK.getInstance().setWebViewSettings(webView, this);
    }

    @Override
    protected WebChromeClient getWebChromeClient() {
        return new FaceVerifyWebChromeClient(this);
    }

    // 人脸识别相关的 WebChromeClient
    private class FaceVerifyWebChromeClient extends BaseWebChromeClient {
        /**
         * Kept so the chooser callbacks can reach handleFileChooser and give the SDK an activity.
         */
        private FaceVerifyWebActivity activity;

        private FaceVerifyWebChromeClient(FaceVerifyWebActivity activity) {
            this.activity = activity;
        }

        // Android 5.0 以下版本
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
            // Both below-API-21 overloads forward to the same SDK call, and the capture argument
            // of the second is not passed on.
            WBH5FaceVerifySDK.getInstance().recordVideoForApiBelow21(valueCallback, acceptType, activity);
        }

        // Android 5.0 以下版本
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            WBH5FaceVerifySDK.getInstance().recordVideoForApiBelow21(valueCallback, acceptType, activity);
        }

        // Android 5.0 及以上版本
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            return activity.handleFileChooser(webView, filePathCallback, fileChooserParams);
        }

    }

    private boolean handleFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // Both CAMERA and RECORD_AUDIO must already be held; otherwise the request is made with an
        // empty rationale.
        if (!PermissionUtils2.hasPermissions(this, PERMISSIONS_CAMERA_AUDIO)) {
            PermissionUtils2.requestPermissions(this,"",PERMISSION_CODE_CAMEAR_AUDIO,PERMISSIONS_CAMERA_AUDIO);
            // Answering with null ends this chooser request, and returning true tells WebView the
            // callback has been used, so the page must try again after permission is granted.
            filePathCallback.onReceiveValue(null);
            return true;
        }

        // With permissions held, the SDK's boolean goes straight back to WebView as the handled
        // flag.
        return WBH5FaceVerifySDK.getInstance().recordVideoForApi21(webView, filePathCallback, this, fileChooserParams);
    }

}
