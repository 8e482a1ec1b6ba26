/*
 * Runs a capture, recognize and upload flow for one document type, picked by the "status" extra: 1
 * uses the property branch, 2 the business-licence branch. initView starts the OCR token request
 * and sets the titles. A tap on the camera image, once the token has arrived, opens the OCR camera
 * with request code 702 or 701. onActivityResult reads the saved photo into a bitmap and a Base64
 * string and sends the file to the matching OCR call. The callback parses the JSON and fills area,
 * person, address and time through setComPost or setPost. If anything was read, postIma uploads
 * the photo and fields, and onSuccess forwards them with the returned image URL to
 * HouseInfoActivity.
 */
package com.elvevex.tonghui.ui.activitys.personal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.OcrRequestParams;
import com.baidu.ocr.sdk.model.OcrResponseResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.google.gson.Gson;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseActivity;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.entity.ApplyPostImageInfo;
import com.elvevex.tonghui.model.entity.ComImageInfo;
import com.elvevex.tonghui.model.entity.ImageInfo;
import com.elvevex.tonghui.presenter.AppPresenter;
import com.elvevex.tonghui.ui.view.AppView;
import com.elvevex.tonghui.utils.ActivityManager;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.FileUtil;
import com.elvevex.tonghui.utils.LogUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.utils.httpUtils.BaseModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InfoPostActivity extends BaseActivity implements AppView {

    @BindView(R.id.image_test_back)
    ImageView imageTestBack;
    @BindView(R.id.text_test_title)
    TextView textTestTitle;
    @BindView(R.id.tv_info_post_title)
    TextView tvInfoPostTitle;
    @BindView(R.id.image_info_p)
    ImageView imageInfoP;
    @BindView(R.id.image_take_p)
    ImageView imageTakeP;
    @BindView(R.id.tv_into_take_tip)
    TextView tvIntoTakeTip;
    @BindView(R.id.line_info_look_p)
    LinearLayout lineInfoLookP;
    private Dialog dialog;
    private ImageView im_auth_bg;
    private Button btn_auth_dialog;
    private ImageView im_auth_close;
    /**
     * 1 or 2 picks titles, OCR call, request code and upload keys; any other value leaves the
     * layout texts as they are and the camera tap does nothing.
     */
    private int status = 1;
    /**
     * Set only by the OCR token callback; until then checkTokenStatus blocks the camera.
     */
    private boolean hasGotToken = false;
    /**
     * Replaced wholesale by each business-licence parse and read only by setComPost.
     */
    private ComImageInfo.WordsResultBean words_result = new ComImageInfo.WordsResultBean();
    private Gson gson = new Gson();
    private ApplyPostImageInfo.DataBean dataBean = new ApplyPostImageInfo.DataBean();
    /**
     * Working copy of the property OCR entries, cleared and refilled on every setPost.
     */
    private List<ApplyPostImageInfo.DataBean.RetBean> ret = new ArrayList<>();
    /**
     * For status 2 this holds the credit code, and address holds the company name, because
     * setComPost fills them that way and postIma maps them to creditcode and corpname.
     */
    private String area = "";
    private String address = "";
    private String person = "";
    /**
     * Only setComPost assigns this, so the property path forwards whatever value it already had.
     */
    private String time = "";
    private AppPresenter presenter;
    /**
     * photo is the Base64 image sent as imagedata; imageurl is taken from the upload response and
     * forwarded.
     */
    private String photo, image, imageurl = "";
    /**
     * Decoded from the saved capture and shown in imageInfoP only after recognition yields at
     * least one field.
     */
    private Bitmap bitmap;

    @Override
    protected int getLayoutId() {
        // Registered here and removed again in onDestroy, so the two calls must stay paired.
        ActivityManager.getInstance().addActivity(this);
        return R.layout.activity_info_post;
    }

    @Override
    protected void initListening() {

    }

    @Override
    protected void initView() {
        // The token request is asynchronous, so a camera tap made before it returns only shows the
        // authorizing toast.
        initAccessToken();
        status = getIntent().getIntExtra("status", 1);
        presenter = new AppPresenter(this, this);
        switch (status) {
            case 1:
                textTestTitle.setText("房产信息认证");
                imageInfoP.setBackground(getResources().getDrawable(R.drawable.fangchan_zhengjian));
                tvInfoPostTitle.setText("请拍摄实体房产证,并录入信息");
                break;

            case 2:
                textTestTitle.setText("企业信息认证");
                imageInfoP.setBackground(getResources().getDrawable(R.drawable.yingye_zhizhao));
                tvInfoPostTitle.setText("请拍摄企业营业执照,并录入信息");
                break;
        }


        // All three views route to this activity's onClick, which switches on the view id.
        imageTestBack.setOnClickListener(this);
        imageTakeP.setOnClickListener(this);
        lineInfoLookP.setOnClickListener(this);
    }

    /**
     * initAccessToken is called only from initView, so after an error the flag stays false and the
     * camera stays blocked for this activity instance.
     */
    private void initAccessToken() {
        OCR.getInstance(this).initAccessToken(new OnResultListener<AccessToken>() {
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

    /**
     * Returns the flag and, when it is false, also shows a toast so the blocked tap has visible
     * feedback.
     */
    private boolean checkTokenStatus() {
        if (!hasGotToken) {
            Toast.makeText(getApplicationContext(), "图片文字识别正在授权", Toast.LENGTH_LONG).show();
        }
        return hasGotToken;
    }

    @Override
    protected void onDestroy() {
        ActivityManager.getInstance().killActivity(this);
        super.onDestroy();
    }

    /**
     * Both dialog buttons only dismiss, which keeps the cached dialog for reuse by
     * showAdjustPlanDialog.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_auth_dialog:
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case R.id.im_auth_close:
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case R.id.image_take_p:
                if (!checkTokenStatus()) {
                    return;
                }
                // Both branches write to the same save file with the same content type. Only the
                // request code differs, and onActivityResult uses it to choose the OCR call: 702
                // property, 701 business licence.
                if (status == 1) {
                    Intent intent = new Intent(InfoPostActivity.this, CameraActivity.class);
                    intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                            FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath());
                    intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, "DRIVER");
                    startActivityForResult(intent, 702);
                } else if (status == 2) {
                    Intent intent = new Intent(InfoPostActivity.this, CameraActivity.class);
                    intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                            FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath());
                    intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, "DRIVER");
                    startActivityForResult(intent, 701);
                }
                break;
            case R.id.image_test_back:
                finish();
                break;
            case R.id.line_info_look_p:
                showAdjustPlanDialog();
                break;
        }
    }

    /**
     * Builds the dialog once and caches it in the field; later calls only show it again, so the
     * background picked by setDialogView at build time is kept.
     */
    private void showAdjustPlanDialog() {
        if (dialog == null) {
            dialog = new Dialog(this, R.style.AnimationPreview);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_auth_show, null);
            // These ids reach onClick, where they dismiss the dialog.
            view.findViewById(R.id.im_auth_close).setOnClickListener(this);
            view.findViewById(R.id.btn_auth_dialog).setOnClickListener(this);
            setDialogView(view);


            dialog.setContentView(view);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
            WindowManager.LayoutParams wl = window.getAttributes();
            Point point = new Point();
            getWindowManager().getDefaultDisplay().getSize(point);
            // Dialog window wraps its content and is centred.
            wl.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            window.setAttributes(wl);
            //设置点击外围解散
            dialog.setCanceledOnTouchOutside(true);
        }
        // Guard so a second tap while the dialog is visible does not call show again.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Chooses the background from status: 1 gets the property image, any other value the company
     * image.
     */
    private void setDialogView(View view) {
        im_auth_bg = view.findViewById(R.id.im_auth_bg);
        if (status == 1) {
            im_auth_bg.setImageDrawable(getResources().getDrawable(R.drawable.limit_house_bg));
        } else {
            im_auth_bg.setImageDrawable(getResources().getDrawable(R.drawable.limit_com_bg));
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed captures fall through with nothing changed. On success the same
        // saved file is read three times: as Base64 for upload, as a bitmap for preview and as a
        // File for OCR.
        if (requestCode == 701) {//营业执照
            if (resultCode == Activity.RESULT_OK) {
                photo = CommonUtil.bitmapToBase64(BitmapFactory.decodeFile(FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath()));
                bitmap = BitmapFactory.decodeFile(FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath());
                OcrRequestParams param = new OcrRequestParams();
                param.setImageFile(new File(FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath()));
                OCR.getInstance(this).recognizeBusinessLicense(param, new OnResultListener<OcrResponseResult>() {
                    @Override
                    public void onResult(OcrResponseResult result) {
                        // Backslashes are stripped from the raw JSON before Gson parses it into
                        // ComImageInfo.
                        words_result = gson.fromJson(result.getJsonRes().replace("\\", ""), ComImageInfo.class).getWords_result();
                        setComPost();
                    }

                    @Override
                    public void onError(OCRError error) {
                        ToastUtil.showToast("照片信息未识别");
                    }
                });
            }
        }
        if (requestCode == 702) {//房产证
            if (resultCode == Activity.RESULT_OK) {
                bitmap = BitmapFactory.decodeFile(FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath());
                photo = CommonUtil.bitmapToBase64(BitmapFactory.decodeFile(FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath()));
                OcrRequestParams param = new OcrRequestParams();
                // Custom recognition is sent with this classifierId; the result is parsed into
                // ApplyPostImageInfo.
                param.putParam("classifierId", "2");
                param.setImageFile(new File(FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath()));
                OCR.getInstance(this).recognizeCustom(param, new OnResultListener<OcrResponseResult>() {
                    @Override
                    public void onResult(OcrResponseResult result) {
                        LogUtil.e("11111132", result.getJsonRes());
                        dataBean = gson.fromJson(result.getJsonRes(), ApplyPostImageInfo.class).getData();
                        LogUtil.e("111111322", dataBean);
                        setPost();
                    }

                    @Override
                    public void onError(OCRError error) {
                        LogUtil.e("11111114", error.getErrorCode());
                        ToastUtil.showToast("照片信息未识别");
                    }
                });
            }
        }
    }

    /**
     * Reads four licence fields and turns the literal "无" into an empty string. If all four end up
     * empty, the camera button stays visible and a retry toast is shown; otherwise the preview
     * replaces it and the upload starts. Example: a credit code of "无" with a readable name still
     * uploads, with an empty creditcode.
     */
    private void setComPost() {
        new CommonUtil();
        area = words_result.get社会信用代码().getWords();
        person = words_result.get法人().getWords();
        address = words_result.get单位名称().getWords();
        time = words_result.get成立日期().getWords();
        if (area.equals("无")) {
            area = "";
        }
        if (person.equals("无")) {
            person = "";
        }
        if (time.equals("无")) {
            time = "";
        }
        if (address.equals("无")) {
            address = "";
        }
        if (TextUtils.isEmpty(area) && TextUtils.isEmpty(address) && TextUtils.isEmpty(person) && TextUtils.isEmpty(time)) {
            imageTakeP.setVisibility(View.VISIBLE);
            ToastUtil.showToast("请重新上传");
        } else {
            imageTakeP.setVisibility(View.GONE);
            imageInfoP.setImageBitmap(bitmap);
            postIma();
        }
    }

    /**
     * Scans the OCR entries by word_name: 面积 goes to area, 权利人 to person and 坐落 to address. A
     * later entry with the same name overwrites an earlier one, and a field with no matching entry
     * keeps the value it already had.
     */
    private void setPost() {
        ret.clear();
        ret.addAll(dataBean.getRet());
        for (int i = 0; i < ret.size(); i++) {
            if (dataBean.getRet().get(i).getWord_name().equals("面积")) {
                area = dataBean.getRet().get(i).getWord();
            }
            if (dataBean.getRet().get(i).getWord_name().equals("权利人")) {
                person = dataBean.getRet().get(i).getWord();
            }
            if (dataBean.getRet().get(i).getWord_name().equals("坐落")) {
                address = dataBean.getRet().get(i).getWord();
            }
        }
        // Only these three fields are tested here, unlike the four in setComPost.
        if (TextUtils.isEmpty(area) && TextUtils.isEmpty(address) && TextUtils.isEmpty(person)) {
            imageTakeP.setVisibility(View.VISIBLE);
            ToastUtil.showToast("请重新上传");
        } else {
            imageTakeP.setVisibility(View.GONE);
            imageInfoP.setImageBitmap(bitmap);
            postIma();
        }

    }

    /**
     * Builds on the shared base params from RequestParams, then adds the image, the type-specific
     * keys and the stored memberId twice. That memberId defaults to an empty string when it is not
     * stored.
     */
    private void postIma() {
        Map<String, String> map = RequestParams.getRequestParams(this);
        map.put("imagedata", photo);
        if (status == 1) {
            map.put("imagetype", "7");
            map.put("estateaddress", address);
            map.put("estatearea", area);
            map.put("estateholder", person);
        } else if (status == 2) {
            map.put("corpname", address);
            map.put("imagetype", "8");
            map.put("creditcode", area);
            map.put("legalperson", person);
        }
        map.put("memberid", SharedPreferencesUtils.getString(getApplicationContext(), "userInfo", "memberId", ""));
        map.put("updateuserid", SharedPreferencesUtils.getString(getApplicationContext(), "userInfo", "memberId", ""));
        // The presenter answers through onSuccess or showMsg on this activity.
        presenter.doPost(map, "service/base/api/m.member.upload.php");
    }

    /**
     * Converts the response to a JSON string with getObjectStr, parses it as ImageInfo and opens
     * HouseInfoActivity with every recognized field and the image URL. This activity is not
     * finished, so back returns here.
     */
    @Override
    public void onSuccess(BaseModel o) {
        CommonUtil util = new CommonUtil();
        Gson gson = new Gson();
        ImageInfo imageInfo = gson.fromJson(util.getObjectStr(gson, o), ImageInfo.class);
        imageurl = imageInfo.getData().getImageurl();
        Intent intent = new Intent(this, HouseInfoActivity.class);
        intent.putExtra("status", status);
        intent.putExtra("area", area);
        intent.putExtra("person", person);
        intent.putExtra("address", address);
        intent.putExtra("time", time);
        intent.putExtra("imageurl", imageurl);
        startActivity(intent);
    }

    /**
     * Shows the server message, or the numeric code as text when the message is empty.
     */
    @Override
    public void showMsg(int code, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showToast(msg);
        } else {
            ToastUtil.showToast(String.valueOf(code));
        }
    }
}
