/*
 * Collects a driver's identity card photos, front and back, reads their text with the Baidu OCR
 * SDK and sends the image and the read fields to the server. initView starts the OCR token request
 * and shows any images already stored for the user. A tap on either side opens the SDK camera, and
 * its result goes through onActivityResult to recIDCard, which watermarks and encodes the photo.
 * On a good OCR result, recIDCard saves the read fields in preferences and posts the upload.
 * onSuccess, guided by tag and uploadSelect, then refreshes the view and posts the member update
 * built by postUpDate; the next step opens only once idfront and idback both hold a value.
 */
package com.elvevex.tonghui.ui.activitys.driver_info;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.baidu.ocr.ui.camera.CameraNativeHelper;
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
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.utils.httpUtils.BaseModel;

import java.io.File;
import java.util.Map;

/**
 * Acts as the click listener for its views and as the AppView that AppPresenter reports network
 * replies to, through onSuccess and showMsg.
 */
public class DriverIdCardActivity extends BaseActivity implements AppView {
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
     * Request codes for the gallery picker; the code alone decides which side onActivityResult
     * tells recIDCard the picked image is.
     */
    private static final int REQUEST_CODE_PICK_IMAGE_FRONT = 201;
    private static final int REQUEST_CODE_PICK_IMAGE_BACK = 202;
    // 是否获取了百度token
    private boolean hasGotToken = false;
    /**
     * Request code for the SDK camera; for this code the side comes from the content type in the
     * returned intent, not from the code.
     */
    private static final int REQUEST_CODE_CAMERA = 102;
    /**
     * Created in initView; it sends both the upload and the update posts and calls back onSuccess
     * or showMsg.
     */
    private AppPresenter<DriverIdCardActivity> presenter;
    /**
     * Which post is awaited: 1 for the image upload set in recIDCard, 2 for the member update set
     * in postUpDate; onSuccess acts only on 1, so the update's reply is not processed further.
     */
    private int tag = -1;

    /**
     * Side in progress: 1 front, 2 back, -1 before any tap. It is copied when recognition starts,
     * so a later tap does not change the side that callbacks handle.
     */
    private int select = -1;
    /**
     * Side of the image upload whose reply is awaited: 1 front, 2 back.
     */
    private int uploadSelect = -1;
    /**
     * Update time taken from the upload reply in onSuccess and sent back as oldupdatetime in the
     * member update.
     */
    private String oldupdatetime = "";
    /**
     * Member fields filled in onSuccess from the values recIDCard saved in preferences, then sent
     * by postUpDate; each stays empty until its side has been uploaded in this screen.
     */
    private String membername = "";
    private String birthday = "";
    private String sex = "";
    private String idno = "";

    /**
     * Holds either the server image key read from preferences at start or, after a successful
     * upload, the local file path; the next button only checks that each is non-empty.
     */
    private String idfront = "";
    private String idback = "";
    private String idvalidto = "";
    /**
     * Local paths of the latest front and back photos, chosen in recIDCard by select and shown in
     * onSuccess once the upload succeeds.
     */
    private String pathImagefront = "";
    private String pathImage = "";

    @Override
    protected int getLayoutId() {
        // Registers the activity with ActivityManager when the layout is requested; onDestroy
        // removes it again.
        ActivityManager.getInstance().addActivity(this);
        return R.layout.activity_driver_id_card;
    }

    @Override
    protected void initListening() {

    }

    @Override
    protected void initView() {
        // The token request is asynchronous, so until it succeeds the image taps only show a toast
        // through checkTokenStatus.
        initAccessToken();
        presenter = new AppPresenter<>(this, this);
        //返回
        imageTestBack.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.back_gray));
        textDriverInfoInputTitle.setText(R.string.driver_info_input_one);
        textDriverInfoInputTip.setText(R.string.driver_info_input_one_tip);

        // A stored key is appended to Constant.URL_IMAGE to load the remote image and hide the
        // prompt overlay; an empty key keeps the overlay and shows the sample drawable instead.
        idfront = SharedPreferencesUtils.getString(this, "userInfo", "useridfront", "");
        idback = SharedPreferencesUtils.getString(this, "userInfo", "useridback", "");
        if (!TextUtils.isEmpty(idfront)) {
            lineTakeFront.setVisibility(View.GONE);
            Glide.with(this).load(Constant.URL_IMAGE + idfront).into(imageFront);
        } else {
            Glide.with(this).load(R.drawable.cretificate_idcard_v2).into(imageFront);
        }

        if (!TextUtils.isEmpty(idback)) {
            lineTakeReverse.setVisibility(View.GONE);
            Glide.with(this).load(Constant.URL_IMAGE + idback).into(imageReverse);
        } else {
            Glide.with(this).load(R.drawable.cretificate_idcard_v2_2).into(imageReverse);
        }

        // All four views share this activity's onClick.
        imageTestBack.setOnClickListener(this);
        btnIntoNext.setOnClickListener(this);
        imageFront.setOnClickListener(this);
        imageReverse.setOnClickListener(this);
    }

    private void initAccessToken() {
        // Success only sets hasGotToken; failure shows the SDK's message and leaves the flag
        // false, so taps keep being refused.
        OCR.getInstance(DriverIdCardActivity.this).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                accessToken.getAccessToken();
                hasGotToken = true;
            }

            @Override
            public void onError(OCRError error) {
                ToastUtil.showToast(error.getMessage());
            }
        }, getApplicationContext());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 释放内存资源
        CameraNativeHelper.release();
        ActivityManager.getInstance().killActivity(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_test_back:
                finish();
                break;
            case R.id.btn_into_next:
                // Front is checked before back, so with both missing only the front prompt shows.
                if (TextUtils.isEmpty(idfront)) {
                    ToastUtil.showToast("请上传身份证人像页");
                    return;
                }
                if (TextUtils.isEmpty(idback)) {
                    ToastUtil.showToast("请上传身份证国徽页");
                    return;
                }
                ActivityUtil.getInstance().onNext(this, DriverCardActivity.class);
                break;
            case R.id.image_front:
                if (checkTokenStatus()) {
                    // Marks the front as the side in progress; recIDCard reads it to choose the
                    // stored path and the imagetype field.
                    select = 1;
                    Intent intent = new Intent(DriverIdCardActivity.this, CameraActivity.class);
                    //拍照输出文件位置
                    intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                            FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath());
                    if (select == 1) {
                        //图片类型，正面
                        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
                    } else {
                        //图片类型，反面
                        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_BACK);
                    }
                    // The camera writes the photo to the path passed above, and onActivityResult
                    // reads it back through FileUtil.getSaveFile.
                    startActivityForResult(intent, REQUEST_CODE_CAMERA);
                }

                break;
            case R.id.image_reverse:
                if (checkTokenStatus()) {
                    // Same flow as the front, but requests the back content type, which
                    // onActivityResult reads back to pick the side.
                    select = 2;
                    Intent intent = new Intent(DriverIdCardActivity.this, CameraActivity.class);
                    //拍照输出文件位置
                    intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                            FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath());
                    if (select == 1) {
                        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
                    } else {
                        intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_BACK);
                    }
                    startActivityForResult(intent, REQUEST_CODE_CAMERA);
                }

                break;
            default:
                break;

        }

    }

    /**
     * 处理选择对话框的选项：1 从相册选取图片，其余关闭对话框
     *
     * @param type1
     */
    private void setType(int type1, DialogUtil dialogUtils) {
        switch (type1) {
            case 0:
                dialogUtils.close();
                break;
            case 1:
                dialogUtils.close();
                if (checkGalleryPermission()) {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    if (select == 1) {
                        startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE_FRONT);
                    } else {
                        startActivityForResult(intent, REQUEST_CODE_PICK_IMAGE_BACK);
                    }
                }
                break;
            case 2:
                dialogUtils.close();
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no intent is dropped for every request code, so nothing is recognized.
        if (data == null) {
            return;
        }
        // Gallery results resolve the content URI to a file path and pass it to recIDCard with the
        // side fixed by the request code.
        if (requestCode == REQUEST_CODE_PICK_IMAGE_FRONT) {
            if (resultCode == RESULT_OK) {
                recIDCard("front", getRealPathFromURI(data.getData()));
            }
        }
        if (requestCode == REQUEST_CODE_PICK_IMAGE_BACK) {
            if (resultCode == RESULT_OK) {
                recIDCard("back", getRealPathFromURI(data.getData()));
            }
        }
        if (requestCode == REQUEST_CODE_CAMERA) {
            if (resultCode == RESULT_OK) {
                String contentType = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE);
                // The photo is read from the same output path given to the camera, and the side
                // comes from the returned content type; an empty or unknown type does nothing.
                String filePath = FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath();
                if (!TextUtils.isEmpty(contentType)) {
                    if (CameraActivity.CONTENT_TYPE_ID_CARD_FRONT.equals(contentType)) {
                        recIDCard("front", filePath);
                    } else if (CameraActivity.CONTENT_TYPE_ID_CARD_BACK.equals(contentType)) {
                        recIDCard("back", filePath);
                    }
                }
            }
        }
    }

    private boolean checkTokenStatus() {
        // Shows a long toast while not authorized; the caller starts the camera only when this
        // returns true.
        if (!hasGotToken) {
            Toast.makeText(getApplicationContext(), "图片文字识别正在授权", Toast.LENGTH_LONG).show();
        }
        return hasGotToken;
    }

    private boolean checkGalleryPermission() {
        // If the read permission is missing, it is requested with code 1000 and false is returned
        // at once, so the pick does not start on this call.
        int ret = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (ret != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new
                    String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1000);
            return false;
        }
        return true;
    }


    /**
     * 识别身份证，并上传加了水印的照片
     *
     * @param filePath
     */
    private void recIDCard(String idCardSide, String filePath) {

        // Order of work: remember the path, build the watermarked upload fields, then run OCR; the
        // upload itself is posted only from the OCR success callback, once the read fields pass
        // the checks.
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像压缩质量
        param.setImageQuality(20);
        // Front path when select is 1, back path for any other value.
        if (select == 1) {
            pathImagefront = filePath;
        } else {
            pathImage = filePath;
        }

        //照片-添加水印文字
        Bitmap image = BitmapFactory.decodeFile(filePath);
        // The decoded bitmap gets a text watermark and is sent as a Base64 string in the imagedata
        // field.
        Bitmap bitmap = ImageUtil.addTextWatermark(image, "限车要试平台使用", 17, getResources().getColor(R.color.gray_f0_30), 0, 0, false, true);
        String str = CommonUtil.bitmapToBase64(bitmap);
        Map<String, String> params = RequestParams.getRequestParams(this);
        params.put("imagedata", str);
        // imagetype is 1 or 2 from select; with select still at -1 it is left out.
        if (select == 1) {
            //图片类型，正面
            params.put("imagetype", "1");
        } else if (select == 2) {
            //图片类型，反面
            params.put("imagetype", "2");
        }
        // The member id from preferences fills both memberid and updateuserid, with an empty
        // string if none is stored.
        params.put("memberid", SharedPreferencesUtils.getString(getApplicationContext(), "userInfo", "memberId", ""));
        params.put("updateuserid", SharedPreferencesUtils.getString(getApplicationContext(), "userInfo", "memberId", ""));
        // Set before OCR starts, so onSuccess treats the next reply as the image upload.
        tag = 1;
        // The callback switches on this copy; a side of -1 matches no case, so nothing is saved or
        // posted.
        final int side = select;
        OCR.getInstance(DriverIdCardActivity.this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                if (result != null) {
                    LogUtil.e("111111", result);
                    switch (side) {
                        case 1:
                            try {
                                // Front: name, gender, number and birthday must all be read; any
                                // empty field, or an exception such as a null field object, shows
                                // the retake toast and nothing is posted.
                                if (TextUtils.isEmpty(result.getName().getWords()) || TextUtils.isEmpty(result.getGender().getWords())
                                        || TextUtils.isEmpty(result.getIdNumber().getWords()) || TextUtils.isEmpty(result.getIdNumber().getWords())
                                        || TextUtils.isEmpty(result.getBirthday().getWords())) {
                                    ToastUtil.showToast("照片信息不清晰，请重新获取");
                                    return;
                                }
                                idno = result.getIdNumber().getWords();
                                if (TextUtils.isEmpty(idno)) {
                                    ToastUtil.showToast("照片信息不清晰，请重新获取");
                                    return;
                                }
                                //上传身份证号码
                                params.put("idno", idno);
                                // The number was added to the params map built above; uploadSelect
                                // is set just before the post so onSuccess knows which side the
                                // reply belongs to.
                                uploadSelect = side;
                                presenter.doPost(params, "service/base/api/m.member.upload.php");
                                // The read fields are saved under userPersonal after the post is
                                // sent; onSuccess reads them back from there, not from this
                                // result.
                                SharedPreferencesUtils.saveString(getApplicationContext(), "userPersonal", "userName", result.getName().getWords());
                                SharedPreferencesUtils.saveString(getApplicationContext(), "userPersonal", "userGender", result.getGender().getWords());
                                SharedPreferencesUtils.saveString(getApplicationContext(), "userPersonal", "userIdNum", result.getIdNumber().getWords());
                                SharedPreferencesUtils.saveString(getApplicationContext(), "userPersonal", "userBir", result.getBirthday().getWords());
                            } catch (Exception e) {
                                ToastUtil.showToast("照片信息不清晰，请重新获取");
                            }
                            break;
                        case 2:

                            // Back: expiry and issue dates must both be present and non-empty;
                            // both are saved before the post, and the back upload carries no idno.
                            if (result.getExpiryDate() == null || result.getSignDate() == null
                                    || TextUtils.isEmpty(result.getExpiryDate().getWords()) || TextUtils.isEmpty(result.getSignDate().getWords())) {
                                ToastUtil.showToast("照片信息不清晰，请重新获取");
                                return;
                            }
                            //身份证有效期
                            SharedPreferencesUtils.saveString(getApplicationContext(), "userPersonal", "userExpiryDate", result.getExpiryDate().getWords());
                            SharedPreferencesUtils.saveString(getApplicationContext(), "userPersonal", "userSignDate", result.getSignDate().getWords());

                            uploadSelect = side;
                            presenter.doPost(params, "service/base/api/m.member.upload.php");


                            break;
                    }
                }
            }

            @Override
            public void onError(OCRError error) {
                // Any OCR failure only shows a toast; nothing is uploaded and the shown side stays
                // as it was.
                ToastUtil.showToast("照片信息未识别");
            }
        });

    }


    /**
     * 通过URI获取真实的路径
     *
     * @param contentUri
     * @return
     */
    private String getRealPathFromURI(Uri contentUri) {
        // With no cursor from the resolver, the URI's own path is used; otherwise the DATA column
        // of the first row gives the file path, and the cursor is closed.
        String res = null;
        ContentResolver resolver = getContentResolver();
        Cursor cursor = resolver.query(contentUri, null, null, null, null);
        if (cursor == null) {
            res = contentUri.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            res = cursor.getString(idx);
            cursor.close();
        }
        return res;
    }

    /**
     * 修改用户信息
     */
    private void postUpDate() {
        // Tag 2 makes onSuccess ignore this post's reply.
        tag = 2;
        // Sends every member field at once, so uploading one side also resends the other side's
        // last values, still empty if that side has not been uploaded here.
        Map<String, String> params = RequestParams.getRequestParams(this);
        params.put("memberid", SharedPreferencesUtils.getString(getApplicationContext(), "userInfo", "memberId", ""));
        // oldupdatetime is the value onSuccess just took from the image upload's reply.
        params.put("oldupdatetime", oldupdatetime);
        params.put("idno", idno);
        params.put("sex", sex);
        params.put("membername", membername);
        params.put("birthday", birthday);
        params.put("idvalidto", idvalidto);
        params.put("updateuserid", SharedPreferencesUtils.getString(getApplicationContext(), "userInfo", "memberId", ""));
        presenter.doPost(params, "service/base/api/m.member.update.php");
    }

    @Override
    public void onSuccess(BaseModel baseModel) {
        CommonUtil commonUtil = new CommonUtil();
        Gson gson = new Gson();

        // Only upload replies are handled: CommonUtil turns the reply into a string that is parsed
        // as ImageInfo for the update time, then uploadSelect picks the side whose preview and
        // fields are refreshed before postUpDate runs.
        if (tag == 1) {
            ImageInfo imageInfo = gson.fromJson(commonUtil.getObjectStr(gson, baseModel), ImageInfo.class);
            oldupdatetime = imageInfo.getData().getUpdatetime();
            switch (uploadSelect) {
                case 1:
                    lineTakeFront.setVisibility(View.GONE);
                    // The local photo replaces the preview, and idfront takes its path so the next
                    // button accepts the front.
                    imageFront.setImageBitmap(BitmapFactory.decodeFile(pathImagefront));
                    idfront = pathImagefront;
                    idno = SharedPreferencesUtils.getString(getApplicationContext(), "userPersonal", "userIdNum", "");
                    membername = SharedPreferencesUtils.getString(getApplicationContext(), "userPersonal", "userName", "");
                    // Gender text maps to the server code, 女 giving "2" and 男 giving "1"; any
                    // other reading leaves sex at its previous value, "" on a first upload.
                    if (TextUtils.equals(SharedPreferencesUtils.getString(getApplicationContext(), "userPersonal", "userGender", ""), "女")) {
                        sex = "2";
                    } else if(TextUtils.equals(SharedPreferencesUtils.getString(getApplicationContext(), "userPersonal", "userGender", ""), "男")){
                        sex = "1";
                    }
                    birthday = SharedPreferencesUtils.getString(getApplicationContext(), "userPersonal", "userBir", "");
                    postUpDate();
                    break;
                case 2:
                    idback = pathImage;
                    lineTakeReverse.setVisibility(View.GONE);

                    // Only the expiry date feeds the update; the saved issue date is not read
                    // here.
                    idvalidto = SharedPreferencesUtils.getString(getApplicationContext(), "userPersonal", "userExpiryDate", "");
                    imageReverse.setImageBitmap(BitmapFactory.decodeFile(pathImage));
                    postUpDate();
                    break;
            }
        }
    }


    @Override
    public void showMsg(int flag, String str) {

        // Flag 5 with a message opens the login verification screen, any other flag shows the
        // message, and an empty message shows the flag number instead.
        if (!TextUtils.isEmpty(str)) {
            if (flag == 5) {
                ActivityUtil.getInstance().onNext(this, LoginVerActivity.class);
            } else {
                ToastUtil.showToast(str);
            }
        } else {
            ToastUtil.showToast(String.valueOf(flag));
        }
    }
}
