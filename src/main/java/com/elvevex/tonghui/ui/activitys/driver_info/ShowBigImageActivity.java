/*
 * Shows one or more images full screen in a swipeable pager, and in single-upload mode offers to
 * replace the image from the album or the camera. initView reads the launch extras and fills
 * urllist, either by splitting url on semicolons (modes 1 and 3) or with the single url (mode 2).
 * It then builds a pager adapter that creates a PhotoView for each entry and loads it with Glide.
 * Tapping the right-hand text opens a choice dialog; camera and album results feed into a 1280x720
 * crop step in onActivityResult. finish always returns RESULT_OK.
 */
package com.elvevex.tonghui.ui.activitys.driver_info;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseActivity;
import com.elvevex.tonghui.presenter.AppPresenter;
import com.elvevex.tonghui.ui.view.AppView;
import com.elvevex.tonghui.utils.ActivityManager;
import com.elvevex.tonghui.utils.DialogUtil;
import com.elvevex.tonghui.utils.ImageUtil;
import com.elvevex.tonghui.utils.PermissionUtils;
import com.elvevex.tonghui.utils.PhotoUtils;
import com.elvevex.tonghui.utils.ToastUtil;
import com.elvevex.tonghui.utils.httpUtils.BaseModel;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ShowBigImageActivity extends BaseActivity implements AppView {

    @BindView(R.id.image_test_back)
    ImageView imageTestBack;
    @BindView(R.id.text_test_right)
    TextView textTestRight;
    @BindView(R.id.pager)
    ViewPager mPager;

    /**
     * Reassigned on every instantiateItem call, so it refers to whichever page the pager created
     * last, which is not necessarily the visible one.
     */
    private PhotoView view;
    private File file;

    private AppPresenter presenter;

    /**
     * URI of the file the camera writes to. It is created in getCamera and read back when the
     * camera result arrives.
     */
    private Uri imageuri;
    private Bitmap bitmapImage;

    /**
     * Replaced in initView by the "url" extra. In modes 1 and 3 it may hold several addresses
     * separated by semicolons.
     */
    private String url = "";
    /**
     * Start page index from the "position" extra, defaulting to 0. It is applied only after the
     * adapter has been set.
     */
    private int position = 0;
    private String imagetype = "";

    /**
     * File path resolved from an album pick, used to build the URI that is handed to the crop
     * step.
     */
    private String path;
    //图片上传方式，1为多图浏览，2为单张上传，3为单张浏览
    private int postMode = 1;
    //图片集合
    private List<String> urllist = new ArrayList<>();
    private String orderid = "";

    private String imagedata = "";

    protected void initView() {
        url = getIntent().getStringExtra("url");
        position = getIntent().getIntExtra("position", 0);
        postMode = getIntent().getIntExtra("postMode", 1);

        presenter = new AppPresenter(this, this);

        if (postMode == 1) {
            //多张图片浏览
            setData();
        } else if (postMode == 2) {
            //单张图片上传
            urllist.clear();
            // Mode 2 keeps url whole, without splitting, as the single page at index 0.
            urllist.add(0, url);
            orderid = getIntent().getStringExtra("orderid");
            imagetype = getIntent().getStringExtra("imagetype");
            // Only mode 2 wires up the right-hand text, so the replace-image dialog can open only
            // in single-upload mode.
            textTestRight.setOnClickListener(this);
        } else if (postMode == 3) {
            //单张图片浏览
            setData();
        }
        // Sets 15 dp of space between pages, converted to pixels and truncated by the int cast. At
        // density 3.0 that is 45 px; at 1.5 it is 22.5, which becomes 22.
        mPager.setPageMargin((int) (getResources().getDisplayMetrics().density * 15));
        // urllist must be filled before this point, because the adapter reads it directly for both
        // the page count and each page's address.
        mPager.setAdapter(new PagerAdapter() {

            @Override
            public int getCount() {
                return urllist.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page is a new PhotoView. The imageholder drawable is set as its background
                // behind the image while it loads, and FIT_CENTER scales the whole image into the
                // page.
                view = new PhotoView(ShowBigImageActivity.this);
                view.setBackground(getResources().getDrawable(R.drawable.imageholder));
                view.enable();
                view.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Glide loads this page's address into the view asynchronously, using its
                // automatic disk cache strategy.
                Glide.with(ShowBigImageActivity.this).load(urllist.get(position)).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(view);
                container.addView(view);
                // The view itself is returned as the page key, which is why isViewFromObject can
                // compare with ==.
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Pages that leave the pager's retained range are removed from the container;
                // swiping back to them recreates them through instantiateItem.
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        // Called after setAdapter so the pager has pages to move to. ViewPager clamps an index
        // past the last page to the last one.
        mPager.setCurrentItem(position);
        imageTestBack.setOnClickListener(this);
    }

    //按分号拆分图片地址
    private void setData() {
        urllist.clear();
        // For example, "a.jpg;b.jpg" gives two pages. "a.jpg;b.jpg;" also gives two, because split
        // drops trailing empty strings. "a.jpg;;b.jpg" gives three, with an empty middle entry.
        String[] urls = url.split(";");
        int i = 0;
        for (String s : urls) {
            // Since i always equals the current size, add(i, s) appends, so the pages keep the
            // order of the string.
            urllist.add(i, s);
            i++;
        }
    }

    @Override
    protected void initListening() {

    }

    @Override
    protected int getLayoutId() {
        // Registers this activity with ActivityManager whenever the layout id is requested.
        // onDestroy later calls killActivity with the same instance.
        ActivityManager.getInstance().addActivity(this);
        return R.layout.activity_show_big_image;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getInstance().killActivity(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_test_back:
                finish();
                break;
            // Builds a dialog whose item listener passes the chosen index to setType, along with
            // the dialog so that setType can close it.
            case R.id.text_test_right:
                DialogUtil dialogUtil = new DialogUtil(ShowBigImageActivity.this);
                dialogUtil.setOnItemClickListener(new DialogUtil.OnItemTakeClickListener() {
                    @Override
                    public void onItemClick(int index) {
                        setType(index, dialogUtil);
                    }
                });
                break;
        }
    }

    private String strimage;

    private void postImage() {
    }

    @Override
    public void showMsg(int tag, String msg) {
    }

    @Override
    public void onSuccess(BaseModel bean) {
        Gson gson = new Gson();
    }

    /**
     * Index 0 only closes the dialog, 1 opens the album picker, and 2 goes through the permission
     * check before the camera. Any other index does nothing.
     */
    private void setType(int index, DialogUtil dialogUtil) {
        switch (index) {
            case 0:
                dialogUtil.close();
                break;
            case 1:
                //从相册选取
                dialogUtil.close();
                PhotoUtils.selectPictureFromAlbum(this);
                break;
            case 2:
                //拍照
                dialogUtil.close();
                checkPhonePermission();
                break;
        }
    }

    /**
     * 动态获取相机和存储的权限
     */
    private void checkPhonePermission() {
        // Request code 10003 links this request to the check in onRequestPermissionsResult. The
        // success callback also opens the camera directly.
        PermissionUtils.checkAndRequestMorePermissions(
                ShowBigImageActivity.this,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 10003,
                new PermissionUtils.PermissionRequestSuccessCallBack() {
                    @Override
                    public void onHasPermission() {
                        getCamera();
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The camera opens only when PermissionUtils accepts the grant results; otherwise a
        // permission tip toast is shown.
        if (requestCode == 10003) {
            if (PermissionUtils.isPermissionRequestSuccess(grantResults)) {
                getCamera();
            } else {
                ToastUtil.showToast(getResources().getString(R.string.permission_tip));
            }
        }
    }

    @Override
    public void finish() {
        // The launching intent itself is reused as the result data, with a "strimage" extra added.
        // Every exit through finish, including the back arrow, therefore reports RESULT_OK.
        Intent intent = getIntent();
        intent.putExtra("strimage", strimage);
        setResult(RESULT_OK, intent);
        super.finish();
    }

    private void getCamera() {
        // A millisecond timestamp gives each shot its own file name.
        String imageName = System.currentTimeMillis() + ".jpg";
        String path;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {//判断是否挂载了SD卡
            path = getExternalCacheDir().getPath() + "/" + imageName;
        } else {
            //若无SD卡，则使用应用内部存储目录
            path = getFilesDir() + File.separator + imageName;
        }

        File file = new File(path);

        // Below API 24, a plain file URI is handed to the camera app. From 24 on, a FileProvider
        // content URI under the app's authority is used, and getUriForFile throws if the file's
        // directory is not among the provider's configured paths.
        if (Build.VERSION.SDK_INT < 24) {
            imageuri = Uri.fromFile(file);
        } else {
            imageuri = FileProvider.getUriForFile(this, "com.elvevex.tonghui.fileProvider", file);
        }
        PhotoUtils.photograph(this, imageuri);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that a recreated activity can still find the photo file when the camera result
        // comes back.
        outState.putParcelable("imageuri", imageuri);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        imageuri = savedInstanceState.getParcelable("imageuri");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_CANCELED is 0, so a cancelled picker, camera or crop returns here before any
        // branch runs.
        if (resultCode == 0) {
            return;
        }
        //拍照
        if (requestCode == 101) {
            // The photo is read back through the saved URI, and try-with-resources closes the
            // stream. The 1280x720 crop starts only if opening the stream succeeds; an IOException
            // skips it.
            try (InputStream in = getContentResolver().openInputStream(imageuri)) {
                BitmapFactory.decodeStream(in);
                PhotoUtils.startPhotoZoom(ShowBigImageActivity.this, imageuri, 1280, 720);
            } catch (IOException e) {
            }
        }
        // Album and crop results carry their payload in data, so both need a non-null intent. The
        // camera branch does not, because it reads from imageuri.
        if (data != null) {
            //相册选择后裁剪
            if (requestCode == 102) {
                // Turns the picked content URI into a file path, then back into whichever URI kind
                // the running API level needs, in the same way as getCamera.
                path = ImageUtil.getPath(this, data.getData());
                if (Build.VERSION.SDK_INT >= 24) {
                    PhotoUtils.startPhotoZoom(ShowBigImageActivity.this, FileProvider.getUriForFile(this, "com.elvevex.tonghui.fileProvider", new File(path)), 1280, 720);
                } else {
                    PhotoUtils.startPhotoZoom(ShowBigImageActivity.this, Uri.fromFile(new File(path)), 1280, 720);
                }
            }
            //裁剪结果压缩
            if (requestCode == 103) {
                if (data == null) {
                    return;
                }
                // Reads the cropped Bitmap from the "data" extra and passes it to compressBitmap
                // with 100 as the second argument. If the extras bundle is missing, a toast is
                // shown instead.
                Bundle extras = data.getExtras();
                if (extras != null) {
                    Bitmap bm = extras.getParcelable("data");
                    ImageUtil.compressBitmap(bm, 100, new ImageUtil.CompressCallback() {
                        @Override
                        public void finish(Bitmap bitmap) {
                        }
                    });

                } else {
                    Toast.makeText(this, "bundle空", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

}
