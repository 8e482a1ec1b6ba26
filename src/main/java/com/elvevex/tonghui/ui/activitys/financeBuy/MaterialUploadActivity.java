/*
 * Lets the user view, add and remove the image files of one order material, then sends the changes
 * to the server in a fixed chain. The material and edit flag come from the starting Intent, and
 * fileList holds the working copy shown in a three-column grid. While editing, an empty add cell
 * is appended whenever the list is below the material's maximum. On submit or leave, prepareUpload
 * splits the work into entries with a local URI to upload and server files no longer in the list
 * to delete. doUpload posts one file per background thread, and ProgressHandler brings each result
 * back to the main thread and calls doUpload again until the queue is empty, then deletion runs,
 * then the final save, whose success closes the screen.
 */
package com.elvevex.tonghui.ui.activitys.financeBuy;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseFullScreenActivity;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.been.BaseBean;
import com.elvevex.tonghui.model.entity.AttachmentUpload;
import com.elvevex.tonghui.model.entity.MaterialGet;
import com.elvevex.tonghui.presenter.AppPresenter2;
import com.elvevex.tonghui.ui.activitys.login_register.LoginVerActivity;
import com.elvevex.tonghui.ui.adapter.MaterialFileItemAdapter;
import com.elvevex.tonghui.ui.view.AppView2;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.CommonUtil;
import com.elvevex.tonghui.utils.DialogUtil;
import com.elvevex.tonghui.utils.ImageUtil;
import com.elvevex.tonghui.utils.PermissionUtils;
import com.elvevex.tonghui.utils.PhotoUtils;
import com.elvevex.tonghui.utils.StatusBarUtils;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.utils.httpUtils.ProgressListener;
import com.elvevex.tonghui.utils.httpUtils.ProgressRequestBody;
import com.elvevex.tonghui.utils.httpUtils.RetrofitClient;
import com.elvevex.tonghui.widget.CommomDialog;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 材料文件上传
 */
public class MaterialUploadActivity extends BaseFullScreenActivity implements AppView2 {

    /**
     * Intent extra keys read by initIntentData: the serialized Material, whether the list may be
     * changed, and the stage string that is passed on with the save request.
     */
    public static final String EXTRA_MATERIAL = "material";
    public static final String EXTRA_EDITABLE = "editable";
    public static final String EXTRA_STAGE = "stage";

    @BindView(R.id.txt_upload_hint)
    TextView txtUploadHint;

    @BindView(R.id.grid_material)
    XRecyclerView gridMaterial;

    @BindView(R.id.txt_material_apply)
    TextView txtMaterialApply;

    // 拍照或选择的图片地址
    private Uri imageUri;

    private AppPresenter2<MaterialUploadActivity> presenter;

    private MaterialFileItemAdapter adapter;
    /**
     * Grid clicks take one of two paths. An existing file opens the slider over all existing
     * files, and the slider's result comes back under request code 803. An empty add cell becomes
     * targetFile and opens a picker dialog, where position 1 is the album and position 2 is the
     * camera.
     */
    private final MaterialFileItemAdapter.MaterialFileItemCallback itemCallback = new MaterialFileItemAdapter.MaterialFileItemCallback() {
        @Override
        public void onSelectedMaterialFile(MaterialGet.Material.File file) {
            if (file.isExists()) {
                // 查看文件
                List<MaterialGet.Material.File> files = new ArrayList<>();
                for (MaterialGet.Material.File file1 : fileList) {
                    if (file1.isExists()) {
                        files.add(file1);
                    }
                }

                Intent intent = new Intent(MaterialUploadActivity.this, MaterialFileSliderActivity.class);
                intent.putExtra("files", (Serializable) files);
                intent.putExtra("position", files.indexOf(file));
                intent.putExtra("editable", editable);
                startActivityForResult(intent, 803);
            } else {
                // 添加文件
                targetFile = file;
                // targetFile is remembered so that onActivityResult knows which entry receives the
                // picked or captured image URI.
                DialogUtil dialogUtil = new DialogUtil(MaterialUploadActivity.this);
                // 选择从拍照或照片中添加
                dialogUtil.setOnItemClickListener(new DialogUtil.OnItemTakeClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        if (position == 1) {
                            // 从相册添加
                            PhotoUtils.selectPictureFromAlbum(MaterialUploadActivity.this);
                        } else if (position == 2) {
                            // 拍照
                            checkPhonePermission();
                        }
                        // The dialog closes for any position, including ones other than 1 and 2.
                        dialogUtil.close();
                    }
                });
            }
        }
    };

    private Gson gson;
    private MaterialGet.Material material;
    private String stage;
    /**
     * Working list shown in the grid: server files, entries with a pending local URI, and appended
     * add cells. It is changed by updateView and removeFiles.
     */
    private List<MaterialGet.Material.File> fileList;
    /**
     * Queue that prepareUpload fills with entries that have a local URI. The worker in doUpload
     * takes from its head, so it shrinks by one per upload.
     */
    private List<MaterialGet.Material.File> uploadFiles;
    /**
     * Server files from the material whose link no longer appears in fileList. They are sent to
     * the delete API after all uploads finish.
     */
    private List<MaterialGet.Material.File> deleteFiles;
    /**
     * uploadFileIndex counts finished uploads, and uploadFileSize is the queue length at
     * preparation; together they give the file-number text. For example, with 3 files the second
     * upload shows 2 of 3.
     */
    private int uploadFileIndex;
    private int uploadFileSize;
    private MaterialGet.Material.File targetFile;
    /**
     * Entry being uploaded now. It is set on the worker thread and, on success, gets the server
     * name and link on the main thread.
     */
    private MaterialGet.Material.File processingFile;

    private ProgressHandler progressHandler;
    private boolean editable;

    private static class ProgressHandler extends Handler {
        /**
         * Message codes sent by the worker in doUpload. The handler runs them on the main thread,
         * where views may be touched, and holds the activity weakly so that messages are dropped
         * once the activity is gone.
         */
        private static final int MSG_WHAT_UPLOAD_BEGIN = 1;
        private static final int MSG_WHAT_UPLOAD_PROGRESS = 2;
        private static final int MSG_WHAT_UPLOAD_SUCCESS = 3;
        private static final int MSG_WHAT_UPLOAD_FAILED = 4;
        private static final int MSG_WHAT_UPLOAD_DONE = 5;

        private final WeakReference<MaterialUploadActivity> weakActivity;
        /**
         * One dialog per upload: it is created on BEGIN and dismissed on SUCCESS, FAILED or DONE.
         */
        private ProgressDialog progressDialog;

        private ProgressHandler(MaterialUploadActivity activity) {
            weakActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // 主线程
            MaterialUploadActivity activity = weakActivity.get();
            if (activity == null) {
                return;
            }

            if (msg.what == MSG_WHAT_UPLOAD_BEGIN) {
                // arg1 is the 1-based file number and arg2 the total. The bar stays indeterminate
                // until the first progress message arrives.
                progressDialog = new ProgressDialog(activity);
                Resources resources = activity.getResources();
                String msgText = resources.getString(R.string.format_upload_progress, msg.arg1, msg.arg2);
                progressDialog.setMessage(msgText);
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setIndeterminate(true);
                progressDialog.setProgress(0);
                progressDialog.setMax(100);
                progressDialog.show();

            } else if (msg.what == MSG_WHAT_UPLOAD_PROGRESS) {
                // arg1 is the percent. The listener always sends 100 as arg2, so the maximum stays
                // 100.
                progressDialog.setIndeterminate(false);
                progressDialog.setProgress(msg.arg1);
                progressDialog.setMax(msg.arg2);

            } else if (msg.what == MSG_WHAT_UPLOAD_SUCCESS) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                AttachmentUpload upload = (AttachmentUpload) msg.obj;
                // A missing body, JSON that could not be parsed, a stat other than "0" or an empty
                // data list counts as failure. Returning here stops the chain, so later files,
                // deletion and save do not run.
                if (upload == null || !"0".equals(upload.getStat()) || upload.getData() == null || upload.getData().isEmpty()) {
                    ToastUtil.showToast(activity.getResources().getString(R.string.hint_upload_failed));
                    return;
                }
                if (upload.getData().size() < 1) {
                    return;
                }
                // Only the first returned entry is used. The server name and link replace the
                // local URI, and clearing the URI keeps prepareUpload from queueing this entry
                // again.
                AttachmentUpload.FileInfo info = upload.getData().get(0);
                activity.processingFile.setName(info.getName());
                activity.processingFile.setLink(info.getLink());
                activity.processingFile.setUri(null);
                // Incrementing before doUpload makes the next BEGIN message show the next file
                // number.
                activity.uploadFileIndex++;
                // 继续上传
                activity.doUpload();

            } else if (msg.what == MSG_WHAT_UPLOAD_FAILED) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // A failure also ends the chain: nothing more is uploaded, deleted or saved until
                // a later submit rebuilds the queues through prepareUpload.
                ToastUtil.showToast(activity.getResources().getString(R.string.hint_upload_failed));

            } else if (msg.what == MSG_WHAT_UPLOAD_DONE) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // 上传完成之后首先删除已经移除的文件
                activity.doAttachmentDelete();
            }
        }
    }

    @Override
    protected void setStatusBarMode() {
        StatusBarUtils.StatusBarLightMode(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_material_upload;
    }

    @Override
    protected void initView() {
        // The presenter reports request results back through onSuccess and showMsg, keyed by
        // request URL.
        presenter = new AppPresenter2<>(this, this);
        gson = new Gson();

        // Intent data must be read first, because the title, the edit state and updateView all use
        // material, editable and fileList.
        initIntentData(getIntent());

        Resources resources = getResources();
        setAppBarTitle(resources.getString(R.string.format_title_upload_material, material != null ? material.getTypeName() : ""));
        setAppBarStyle(AppBarStyle.WHITE);

        // 根据是否可修改去设置文本样式
        if (editable) {
            this.txtMaterialApply.setVisibility(View.VISIBLE);
            this.txtMaterialApply.setOnClickListener(CLICK_PROXY);
            this.txtUploadHint.setText(R.string.supple_order_upload_hint);
        } else {
            this.txtMaterialApply.setVisibility(View.GONE);
            this.txtMaterialApply.setOnClickListener(null);
            this.txtUploadHint.setText(R.string.supple_order_read_hint);
        }

        adapter = new MaterialFileItemAdapter(this);
        adapter.setMaterialFileItemCallback(itemCallback);

        // Three-column grid with pull-to-refresh and load-more turned off, since the list is built
        // locally.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        gridMaterial.setLayoutManager(layoutManager);
        gridMaterial.setNestedScrollingEnabled(false);
        gridMaterial.setHasFixedSize(true);
        gridMaterial.setLoadingMoreProgressStyle(25);
        gridMaterial.setRefreshProgressStyle(25);
        gridMaterial.setPullRefreshEnabled(false);
        gridMaterial.setLoadingMoreEnabled(false);
        gridMaterial.addItemDecoration(new CustomItemDecoration(this));
        gridMaterial.setAdapter(adapter);

        // Fills the adapter and, when editing, appends the add cell.
        updateView();
    }

    @Override
    protected void initListening() {
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.img_app_bar_left) {
            checkUploadOrFinish();

        } else if (vid == R.id.txt_material_apply) {
            // prepareUpload must run first so that uploadFiles and deleteFiles match the current
            // grid. When there is nothing to change, the screen only reports completion and stays
            // open.
            prepareUpload();
            if (uploadFiles.isEmpty() && deleteFiles.isEmpty()) {
                ToastUtil.showToast(getResources().getString(R.string.hint_upload_complete));
            } else {
                doUpload();
            }
        }
    }

    @Override
    public void onBackPressed() {
        checkUploadOrFinish();
    }

    @Override
    public void onSuccess(String url, Object data) {
        // Results arrive by URL: a successful delete continues to the save, and a successful save
        // closes the screen. The file upload itself does not go through the presenter.
        if ("service/base/api/api.attachment.delete.php".equals(url)) {
            doMaterialSave();
        } else if ("service/nbs/api/m.apporder.material.save.php".equals(url)) {
            ToastUtil.showToast(getResources().getString(R.string.hint_upload_complete));
            this.finish();
        }
    }

    @Override
    public void showMsg(String url, int stat, String msg) {
        if (!TextUtils.isEmpty(msg)) {
            // Status 5 sends the user to the login screen. An empty message shows the raw status
            // number instead.
            if (stat == 5) {
                ActivityUtil.getInstance().onNext(this, LoginVerActivity.class);
            } else {
                ToastUtil.showToast(msg);
            }
        } else {
            ToastUtil.showToast(String.valueOf(stat));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled camera, album or 103 result leaves targetFile untouched.
        if (requestCode == 101 && resultCode == RESULT_CANCELED
                || requestCode == 102 && resultCode == RESULT_CANCELED
                || requestCode == 103 && resultCode == RESULT_CANCELED) {
            return;
        }

        // Camera result: the image was written to the file chosen in getCamera, whose URI is kept
        // in imageUri, so the returned data is not read.
        if (requestCode == 101) {
            if (targetFile == null) {
                return;
            }

            targetFile.setUri(imageUri.toString());
            updateView();
            return;
        }
        // 从相册选择图片
        else if (requestCode == 102) {
            // Album result: the chosen image's URI arrives in the returned Intent.
            if (data == null || data.getData() == null) {
                return;
            }

            if (targetFile == null) {
                return;
            }

            imageUri = data.getData();
            targetFile.setUri(imageUri.toString());
            updateView();
            return;
        }
        else if (requestCode == 103) {
            if (data == null) {
                return;
            }

            if (targetFile == null) {
                return;
            }

            targetFile.setUri(imageUri.toString());
            updateView();
            return;
        }
        // 删除材料
        else if (requestCode == 803) {
            if (data == null) {
                return;
            }

            // The slider returns the entries the user removed, and removeFiles matches them to the
            // list by id.
            List<MaterialGet.Material.File> removed = (List<MaterialGet.Material.File>) data.getSerializableExtra("removed");
            if (removed == null || removed.isEmpty()) {
                return;
            }

            removeFiles(removed);
            return;
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initIntentData(Intent intent) {
        if (intent == null) {
            return;
        }

        this.editable = getIntent().getBooleanExtra(EXTRA_EDITABLE, false);
        material = (MaterialGet.Material) getIntent().getSerializableExtra(EXTRA_MATERIAL);
        if (material == null) {
            return;
        } else {
            setAppBarTitle(material.getTypeName());
        }

        // The material's list is copied, so adding or removing entries leaves
        // material.getFileList() unchanged. prepareUpload later compares against that original
        // list.
        if (material.getFileList() != null && !material.getFileList().isEmpty()) {
            fileList = new ArrayList<>(material.getFileList());
        } else {
            fileList = new ArrayList<>();
        }
        stage = getIntent().getStringExtra(EXTRA_STAGE);
    }

    private void updateView() {
        // A new entry, keyed by the current time in seconds, is appended only while editing and
        // while below the maximum. For example, with max 3, a list of 2 gets one more cell and a
        // list of 3 gets none.
        if (editable && fileList.size() < material.getMax()) {
            fileList.add(new MaterialGet.Material.File((int) (System.currentTimeMillis() / 1000)));
        }
        adapter.setData(fileList);
    }

    /**
     * Drops the entries with removed ids and every entry whose isExists is false, so the add cell
     * that updateView appends ends up last. removeAll copes with an entry added to willRemove
     * twice.
     */
    private void removeFiles(List<MaterialGet.Material.File> removed) {
        List<MaterialGet.Material.File> willRemove = new ArrayList<>();
        for (MaterialGet.Material.File file : fileList) {
            if (!file.isExists()) {
                willRemove.add(file);
            }

            for (MaterialGet.Material.File remove : removed) {
                if (file.getId() == remove.getId()) {
                    willRemove.add(file);
                }
            }
        }
        fileList.removeAll(willRemove);
        updateView();
    }

    /**
     * The camera needs camera and storage permissions. The callback starts it when they are held;
     * otherwise the answer comes to onRequestPermissionsResult under code 10003.
     */
    private void checkPhonePermission() {
        PermissionUtils.checkAndRequestMorePermissions(this, new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE}, 10003,
                new PermissionUtils.PermissionRequestSuccessCallBack() {
                    @Override
                    public void onHasPermission() {
                        getCamera();
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 10003) {
            if (PermissionUtils.isPermissionRequestSuccess(grantResults)) {
                getCamera();
            } else {
                ToastUtil.showToast(getResources().getString(R.string.permission_tip));
            }
        }
    }

    /**
     * imageUri keeps a file URI for the capture target, which is read back when request 101
     * returns. The camera app is given a file-provider URI for the same path.
     */
    private void getCamera() {
        String filePath = CommonUtil.getFilePath(this);
        imageUri = Uri.fromFile(new File(filePath));
        PhotoUtils.photograph(this, CommonUtil.getUri(filePath, this, "com.elvevex.tonghui.fileProvider"));
    }

    /**
     * Leaving with pending uploads or deletions asks for confirmation, and confirming drops those
     * changes.
     */
    private void checkUploadOrFinish() {
        prepareUpload();
        if (uploadFiles.isEmpty() && deleteFiles.isEmpty()) {
            finish();
        } else {
            CommomDialog dialog = new CommomDialog(this, R.style.dialog, "您还有未提交的材料，需要立即返回吗?", "我再想想", "确定", new CommomDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        MaterialUploadActivity.this.finish();
                    }
                }
            });
            dialog.setTitle("提示信息").show();
        }
    }

    /**
     * Resets both work lists on each call. Uploads are entries with a non-empty URI. Deletions are
     * server entries whose link matches no entry in fileList, such as a file removed in the
     * slider.
     */
    private void prepareUpload() {
        // 获取已经上传的文件
        List<MaterialGet.Material.File> exists = material.getFileList();
        if (exists == null) {
            exists = new ArrayList<>();
        }

        this.uploadFiles = new ArrayList<>();
        this.deleteFiles = new ArrayList<>();
        for (MaterialGet.Material.File file : this.fileList) {
            if (TextUtils.isEmpty(file.getUri())) {
                continue;
            }

            this.uploadFiles.add(file);
        }
        this.uploadFileSize = this.uploadFiles.size();
        this.uploadFileIndex = 0;

        // 待删除的文件
        for (MaterialGet.Material.File have : exists) {
            MaterialGet.Material.File match = null;
            for (MaterialGet.Material.File other : this.fileList) {
                // Links are compared as strings with TextUtils.equals, so two null links also
                // count as a match.
                if (TextUtils.equals(have.getLink(), other.getLink())) {
                    match = have;
                }
            }
            if (match == null) {
                deleteFiles.add(have);
            }
        }
    }

    /**
     * Called once from submit or back handling and again by the handler after each successful
     * upload, so files go one after another. An empty queue sends DONE, which starts deletion.
     */
    private void doUpload() {
        if (progressHandler == null) {
            progressHandler = new ProgressHandler(this);
        }

        if (uploadFiles.isEmpty()) {
            // 上传结束
            progressHandler.sendEmptyMessage(ProgressHandler.MSG_WHAT_UPLOAD_DONE);
            return;
        }

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Taking the head on the worker thread means each call uploads exactly one file.
                processingFile = uploadFiles.get(0);
                uploadFiles.remove(0);

                progressHandler.obtainMessage(ProgressHandler.MSG_WHAT_UPLOAD_BEGIN, uploadFileIndex + 1, uploadFileSize).sendToTarget();

                Uri uri = Uri.parse(processingFile.getUri());
                String path = ImageUtil.getPath(MaterialUploadActivity.this, uri);
                // A URI that cannot be resolved to a file path fails before any request is made.
                if (path == null) {
                    progressHandler.obtainMessage(ProgressHandler.MSG_WHAT_UPLOAD_FAILED).sendToTarget();
                    return;
                }

                File file = new File(path);
                // Okhttp3的异步(enqueue)不需要开启子线程，但同步(execute)必须要开启子线程

                // 获取OkHttp客户端
                OkHttpClient okHttp = RetrofitClient.getInstance().getOkHttpClient();

                // 封装的图片文件
                RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"), file);

                // 支持看进度的body
                ProgressRequestBody progressRequestBody = new ProgressRequestBody(body, new ProgressListener() {
                    @Override
                    public void update(long currentBytes, long contentLength, boolean done) {
                        // Percent of bytes written; for example, 512 of 2048 bytes gives 25.
                        int progress = (int) (currentBytes * 100.0 / contentLength);
                        progressHandler.obtainMessage(ProgressHandler.MSG_WHAT_UPLOAD_PROGRESS, progress, 100).sendToTarget();
                    }
                }, 0);

                // 设置多文件表单
                RequestBody multiBody = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart("targetpath", "appordermaterial/" + material.getAppOrderId())
                        .addFormDataPart("autoname", "1")
                        .addFormDataPart("file1", file.getName(), progressRequestBody)
                        .build();

                // 根据body生成POST请求
                Request request = new Request.Builder()
                        .url(System.getProperty("tonghui.server.api", "https://www.upload-host.example/platform/v2.3/") + "service/base/api/api.attachment.upload.php")
                        .post(multiBody)
                        .build();

                // The form carries the order folder, the autoname flag and the image as part
                // file1, and goes to the base address from the tonghui.server.api system property
                // if set. The call blocks this worker thread. Any response is passed on as SUCCESS
                // for the handler to judge, while only an IOException reports FAILED.
                try {
                    // 同步上传，会阻塞当前线程，直到上传完成
                    Response response = okHttp.newCall(request).execute();

                    ResponseBody responseBody = response.body();
                    AttachmentUpload upload = null;
                    if (responseBody != null) {
                        String json = responseBody.string();
                        try {
                            // A parse error leaves upload null, which the handler treats as
                            // failure.
                            upload = gson.fromJson(json, AttachmentUpload.class);
                        } catch (JsonSyntaxException e) {
                            // 可能是返回了错误文档，不是JSON格式
                        }
                    }

                    progressHandler.obtainMessage(ProgressHandler.MSG_WHAT_UPLOAD_SUCCESS, upload).sendToTarget();

                } catch (IOException e) {
                    progressHandler.obtainMessage(ProgressHandler.MSG_WHAT_UPLOAD_FAILED).sendToTarget();
                }
            }
        };

        // A new thread is started for each file, and the handler's messages carry results back to
        // the main thread.
        new Thread(runnable).start();
    }

    private void doAttachmentDelete() {
        // All removed links go in one request, joined by CommonUtil.toCsv. Its success in
        // onSuccess leads to doMaterialSave.
        if (deleteFiles.isEmpty()) {
            // 未删除任何文件
            doMaterialSave();
        } else {
            List<String> targetPath = new ArrayList<>();
            for (MaterialGet.Material.File file : deleteFiles) {
                targetPath.add(file.getLink());
            }

            String targetpathCsv = CommonUtil.toCsv(targetPath);
            RequestParams requestParams = new RequestParams(this, gson);
            requestParams.setRequestUrl("service/base/api/api.attachment.delete.php");
            requestParams.addParam("targetpath", targetpathCsv);
            presenter.doPost(requestParams, BaseBean.class);
        }
    }

    private void doMaterialSave() {
        // Sends only entries whose isExists is true, as JSON, together with the order id, stage
        // and material type.
        List<MaterialGet.Material.File> files = new ArrayList<>();
        for (MaterialGet.Material.File file : fileList) {
            if (file.isExists()) {
                files.add(file);
            }
        }

        RequestParams requestParams = new RequestParams(this, gson);
        requestParams.setRequestUrl("service/nbs/api/m.apporder.material.save.php");
        requestParams.addParam("apporderid", String.valueOf(material.getAppOrderId()));
        requestParams.addParam("stage", stage);
        requestParams.addParam("filetype", String.valueOf(material.getType()));
        requestParams.addParam("filelist", gson.toJson(files));
        presenter.doPost(requestParams, BaseBean.class);
    }

    /**
     * Adds 10dp to the right and bottom of every cell to space the grid.
     */
    private static class CustomItemDecoration extends RecyclerView.ItemDecoration {

        private final int DP_10;

        private CustomItemDecoration(Context context) {
            DP_10 = CommonUtil.dip2px(context, 10);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.set(0, 0, DP_10, DP_10);
        }
    }
}
