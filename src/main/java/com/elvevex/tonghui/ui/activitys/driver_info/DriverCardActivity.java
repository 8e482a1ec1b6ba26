/*
 * Lets the driver capture the front and back pages of a driving licence and upload each one.
 * Tapping a page image records which page is active in `select` and opens the camera screen. The
 * returned file is watermarked, Base64-encoded and run through the OCR driving-licence recognizer,
 * and the upload is then posted. After a successful front-page upload, the licence number and
 * validity date read by OCR are posted in a second request. `tag` tells `onSuccess` which request
 * a response belongs to, and the next step stays blocked until both pages have an image key.
 */
package com.elvevex.tonghui.ui.activitys.driver_info;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseActivity;
import com.elvevex.tonghui.config.Constant;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.entity.ImageInfo;
import com.elvevex.tonghui.presenter.AppPresenter;
import com.elvevex.tonghui.ui.activitys.login_register.LoginVerActivity;
import com.elvevex.tonghui.ui.view.AppView;
import com.elvevex.tonghui.utils.ActivityManager;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.DialogUtil;
import com.elvevex.tonghui.utils.FileUtil;
import com.elvevex.tonghui.utils.ImageUtil;
import com.elvevex.tonghui.utils.LogUtil;
import com.elvevex.tonghui.utils.PhotoUtils;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.utils.httpUtils.BaseModel;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;

public class DriverCardActivity extends BaseActivity implements AppView {

    @BindView(R.id.image_test_back)
    ImageView imageTestBack;
    @BindView(R.id.text_driver_info_input_title)
    TextView textDriverInfoInputTitle;
    @BindView(R.id.text_driver_info_input_tip)
    TextView textDriverInfoInputTip;
    @BindView(R.id.image_front)
    ImageView imageFront;
    @BindView(R.id.image_take_front)
    ImageView imageTakeFront;
    @BindView(R.id.line_take_front)
    LinearLayout lineTakeFront;
    @BindView(R.id.image_reverse)
    ImageView imageReverse;
    @BindView(R.id.image_take_reverse)
    ImageView imageTakeReverse;
    @BindView(R.id.line_take_reverse)
    LinearLayout lineTakeReverse;
    @BindView(R.id.btn_into_next)
    Button btnIntoNext;
    @BindView(R.id.text_take_front)
    TextView textTakeFront;
    @BindView(R.id.text_take_reverse)
    TextView textTakeReverse;

    /**
     * Set only by `getCamera`, which points the photo intent at this URI.
     */
    private Uri imageuri;
    /**
     * Local file paths of the last captured back page (`pathImage`) and front page
     * (`pathImagefront`).
     */
    private String pathImage;
    private String pathImagefront;
    private AppPresenter<DriverCardActivity> presenter;
    /**
     * Active page: 1 is the front, 2 is the back, -1 means none has been tapped yet; it is read
     * again inside the asynchronous OCR callback and in `onSuccess`.
     */
    private int select = -1;

    private static final int REQUEST_CODE_DRIVING_LICENSE = 121;
    /**
     * Base64 of the watermarked bitmap, sent as `imagedata` by `postImage`.
     */
    private String photo;

    /**
     * `driverlicenseno` and `licensevalidto` come from front-page OCR; a non-empty
     * `driverlicense1` or `driverlicense2` means that page already has an image.
     */
    private String driverlicenseno = "";
    private String driverlicense1 = "";
    private String driverlicense2 = "";
    private String licensevalidto = "";
    /**
     * Marks which request the next `onSuccess` answers: 1 for the image upload, 2 for the member
     * update.
     */
    private int tag = -1;
    /**
     * Update time returned by the last upload; it is sent back as `oldupdatetime` and passed to
     * the next screen.
     */
    private String oldupdatetime = "";

    @Override
    protected void initView() {
        presenter = new AppPresenter<>(this, this);
        imageTestBack.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.back_gray));//返回图片
        textDriverInfoInputTitle.setText(R.string.driver_info_input_two);
        textDriverInfoInputTip.setText(R.string.driver_info_input_two_tip);
        // Saved values are image keys that get appended to `Constant.URL_IMAGE` for display.
        driverlicense1 = SharedPreferencesUtils.getString(this, "userInfo", "userdriverlicense1", "");
        driverlicense2 = SharedPreferencesUtils.getString(this, "userInfo", "userdriverlicense2", "");
        // When a page already has an image, its "take photo" prompt is hidden and the remote image
        // is shown instead of the sample drawable.
        if (!TextUtils.isEmpty(driverlicense1)) {
            lineTakeFront.setVisibility(View.GONE);
            Glide.with(this).load(Constant.URL_IMAGE + driverlicense1).into(imageFront);
        } else {
            Glide.with(this).load(R.drawable.cretificate_drivinglicence_v2).into(imageFront);
        }
        if (!TextUtils.isEmpty(driverlicense2)) {
            lineTakeReverse.setVisibility(View.GONE);
            Glide.with(this).load(Constant.URL_IMAGE + driverlicense2).into(imageReverse);
        } else {
            Glide.with(this).load(R.drawable.cretificate_drivinglicence_v2_2).into(imageReverse);
        }

        imageTestBack.setOnClickListener(this);
        btnIntoNext.setOnClickListener(this);
        imageFront.setOnClickListener(this);
        imageReverse.setOnClickListener(this);
    }

    @Override
    protected void initListening() {

    }

    @Override
    protected int getLayoutId() {
        // Registers the activity with `ActivityManager`; `onDestroy` removes it again.
        ActivityManager.getInstance().addActivity(this);
        return R.layout.activity_driver_id_card;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_test_back:
                finish();
                break;
            case R.id.btn_into_next:
                // Both pages must have an image, either loaded from preferences or uploaded here,
                // before moving on.
                if (TextUtils.isEmpty(driverlicense1)) {
                    ToastUtil.showToast("请上传驾驶证主页");
                    return;
                }
                if (TextUtils.isEmpty(driverlicense2)) {
                    ToastUtil.showToast("请上传驾驶证副页");
                    return;
                }
                // Forwards `oldupdatetime`, which is still "" if nothing was uploaded on this
                // screen.
                ActivityUtil.getInstance().onNext(this, DriverHouseActivity.class, "oldupdatetime", oldupdatetime);
                break;
            case R.id.image_front:
                // `select` must be set before the camera opens, because `onActivityResult` and the
                // OCR callback use it to decide which page they handle.
                select = 1;
                Intent intent = new Intent(this, CameraActivity.class);
                // The camera writes to this path, and `onActivityResult` reads the same
                // `outputFilePath` key back from the result.
                intent.putExtra("outputFilePath", FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath());
                intent.putExtra("contentType", "general");
                startActivityForResult(intent, REQUEST_CODE_DRIVING_LICENSE);
                break;
            case R.id.image_reverse:
                select = 2;
                Intent intent2 = new Intent(this, CameraActivity.class);
                intent2.putExtra("outputFilePath", FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath());
                intent2.putExtra("contentType", "general");
                startActivityForResult(intent2, REQUEST_CODE_DRIVING_LICENSE);
                break;
            default:
                break;
        }
    }

    /**
     * Index 0 only closes the dialog, index 1 closes it and opens the album picker, and any other
     * index does nothing.
     */
    private void setType(int index, DialogUtil dialog) {
        switch (index) {
            case 0:
                dialog.close();
                break;
            case 1:
                dialog.close();
                PhotoUtils.selectPictureFromAlbum(this);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture or any other request code is ignored.
        if (requestCode == REQUEST_CODE_DRIVING_LICENSE && resultCode == RESULT_OK) {
            String sourcePath = data.getStringExtra("outputFilePath");
            Bitmap bitmap = BitmapFactory.decodeFile(sourcePath);
            String path = "限车要试平台使用";
            // Only the upload uses the watermarked copy; the OCR below reads the unmarked file at
            // `sourcePath`.
            bitmap = ImageUtil.addTextWatermark(bitmap, path, 17, getResources().getColor(R.color.gray_f0_30), 0, 0, false, true);
            photo = CommonUtil.bitmapToBase64(bitmap);

            if (select == 1) {
                pathImagefront = sourcePath;
            } else if (select == 2) {
                pathImage = sourcePath;
            }
            OcrRequestParams params = new OcrRequestParams();
            params.setImageFile(new File(sourcePath));
            // Recognition is asynchronous, and both `onResult` and `onError` call `postImage`, so
            // the photo is uploaded whether or not OCR succeeds.
            OCR.getInstance(this).recognizeDrivingLicense(params, new OnResultListener<OcrResponseResult>() {
                @Override
                public void onResult(OcrResponseResult result) {

                    // Only the front page is parsed, expecting `words_result` to hold objects "证号"
                    // and "至", each with a `words` field. Any parse failure is logged and leaves
                    // the earlier values, which start as "".
                    if (select == 1) {
                        try {
                            JSONObject jsonObject = new JSONObject(result.getJsonRes());
                            String words_result = jsonObject.getString("words_result");
                            JSONObject jsonObject1 = new JSONObject(words_result);
                            JSONObject 证号 = new JSONObject(jsonObject1.getString("证号"));
                            driverlicenseno = 证号.getString("words");
                            JSONObject 至 = new JSONObject(jsonObject1.getString("至"));
                            licensevalidto = 至.getString("words");
                        } catch (Throwable throwable) {
                            LogUtil.e("11111", 3453);
                        }
                    }
                    postImage();
                }

                @Override
                public void onError(OCRError error) {
                    postImage();
                }
            });

        }
    }

    private void postImage() {
        // `tag` is set before posting so that `onSuccess` treats the reply as an upload.
        tag = 1;
        //图片上传
        Map<String, String> map = RequestParams.getRequestParams(this);
        map.put("imagedata", photo);
        if (select == 1) {
            // For example, with `select` 1 the request carries `imagetype` "3" plus the OCR
            // licence number; with `select` 2 it carries "4" and no number.
            map.put("imagetype", "3");
            map.put("driverlicenseno", driverlicenseno);
        } else if (select == 2) {
            map.put("imagetype", "4");
        }
        map.put("memberid", SharedPreferencesUtils.getString(getApplicationContext(), "userInfo", "memberId", ""));
        map.put("updateuserid", SharedPreferencesUtils.getString(getApplicationContext(), "userInfo", "memberId", ""));
        presenter.doPost(map, "service/base/api/m.member.upload.php");
    }

    /**
     * 拍照
     */
    private void getCamera() {
        // Builds a timestamped file in external cache when storage is mounted, otherwise in
        // internal files. From Android N onward a FileProvider content URI is used, because
        // sharing a raw file URI with another app throws there.
        String region = System.currentTimeMillis() + ".jpg";
        String root;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            root = getExternalCacheDir().getPath() + "/" + region;
        } else {
            root = getFilesDir() + File.separator + region;
        }
        File file = new File(root);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            imageuri = Uri.fromFile(file);
        } else {
            imageuri = FileProvider.getUriForFile(this, "com.elvevex.tonghui.fileProvider", file);
        }
        PhotoUtils.photograph(this, imageuri);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().killActivity(this);
    }

    @Override
    public void onSuccess(BaseModel response) {
        CommonUtil commonUtil = new CommonUtil();
        Gson gson = new Gson();
        // Only upload replies are handled; the reply to `postUpDate` (tag 2) causes no further
        // action.
        if (tag == 1) {
            ImageInfo imageInfo = gson.fromJson(commonUtil.getObjectStr(gson, response), ImageInfo.class);
            // Stored first so that `postUpDate` can send this time as `oldupdatetime`.
            oldupdatetime = imageInfo.getData().getUpdatetime();
            if (select == 1) {
                lineTakeFront.setVisibility(View.GONE);
                driverlicense1 = Constant.URL_IMAGE + imageInfo.getData().getImageurl();
                Glide.with(this).load(driverlicense1).into(imageFront);
                // Only a front-page upload triggers the member update that sends the OCR fields.
                postUpDate();
            } else if (select == 2) {
                lineTakeReverse.setVisibility(View.GONE);
                driverlicense2 = Constant.URL_IMAGE + imageInfo.getData().getImageurl();
                Glide.with(this).load(driverlicense2).into(imageReverse);
            }
        }
    }

    private void postUpDate() {
        //重新保存
        tag = 2;
        Map<String, String> map = RequestParams.getRequestParams(this);
        map.put("memberid", SharedPreferencesUtils.getString(getApplicationContext(), "userInfo", "memberId", ""));
        map.put("oldupdatetime", oldupdatetime); //老的更新时间
        map.put("driverlicenseno", driverlicenseno);//驾驶证号码
        map.put("licensevalidto", licensevalidto);//驾驶证到什么时候止
        map.put("updateuserid", SharedPreferencesUtils.getString(getApplicationContext(), "userInfo", "memberId", ""));
        presenter.doPost(map, "service/base/api/m.member.update.php");
    }

    @Override
    public void showMsg(int code, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            // Code 5 with a message opens the login-verification screen instead of showing a
            // toast.
            if (code == 5) {
                ActivityUtil.getInstance().onNext(this, LoginVerActivity.class);
            } else {
                ToastUtil.showToast(msg); //请求失败提示消息
            }
        } else {
            // With no message text, the numeric code itself is shown.
            ToastUtil.showToast(String.valueOf(code));
        }
    }
}
