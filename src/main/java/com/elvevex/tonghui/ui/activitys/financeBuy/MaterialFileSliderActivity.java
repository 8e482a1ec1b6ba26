/*
 * Shows material files passed in the "files" extra as swipeable, zoomable pages, starting at the
 * "position" extra and keeping a "current / total" title in step with the pager. The adapter
 * builds one PhotoView per entry of fileList. When "editable" is true, the right header text
 * deletes the shown page: the file moves from fileList to removeList, the pager is refreshed and
 * the title is recomputed. The back button, the back key and deleting the only remaining file all
 * end in finishSelf, which returns RESULT_OK and adds the deleted files under "removed" when there
 * are any.
 */
package com.elvevex.tonghui.ui.activitys.financeBuy;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.base.BaseActivity;
import com.elvevex.tonghui.config.Constant;
import com.elvevex.tonghui.model.entity.MaterialGet;
import com.elvevex.tonghui.utils.ActivityManager;
import com.elvevex.tonghui.utils.ClickProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MaterialFileSliderActivity extends BaseActivity implements View.OnClickListener {

    // 点击事件代理
    private final ClickProxy CLICK_PROXY = new ClickProxy(this);

    @BindView(R.id.image_test_back)
    ImageView imageTestBack;    //返回
    @BindView(R.id.text_test_title)
    TextView textTestTitle;     //标题
    @BindView(R.id.text_test_right)
    TextView textTestRight;     //删除
    @BindView(R.id.vp_image)
    ViewPager vpImage;          //轮播图

    /**
     * Zero-based index of the page on screen; onPageSelected updates it on swipes and deleteImage
     * adjusts it after a removal.
     */
    private int position;
    /**
     * Shared by the adapter, the title and deleteImage; deletes remove entries from this list in
     * place, so getCount shrinks with it.
     */
    private List<MaterialGet.Material.File> fileList;
    /**
     * Created on the first delete; while it is null or empty, finishSelf adds no "removed" extra.
     */
    private List<MaterialGet.Material.File> removeList;

    private final PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes ViewPager destroy and rebuild every page on
            // notifyDataSetChanged, so after a delete each page shows the file now at its index.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // Each page's key object is its PhotoView, as returned by instantiateItem.
            return view == o;
        }

        @Override
        public int getCount() {
            return fileList.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(MaterialFileSliderActivity.this);
            photoView.setBackgroundColor(getResources().getColor(R.color.gray_88));
            photoView.enable();
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            container.addView(photoView);
            MaterialGet.Material.File material = fileList.get(position);
            String filePath = material.getLink();
            String fileUri = material.getUri();
            // A local Uri takes priority over the server link; only link loads show a placeholder
            // while the image loads.
            if (fileUri != null) {
                Glide.with(MaterialFileSliderActivity.this)
                        .load(Uri.parse(fileUri))
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .into(photoView);
            } else if (!TextUtils.isEmpty(filePath)) {
                // The link is a relative path appended to the image base URL.
                String url = Constant.URL_IMAGE + filePath;
                Glide.with(MaterialFileSliderActivity.this)
                        .load(url)
                        .placeholder(R.drawable.image_holder_100)
                        .into(photoView);
            } else {
                // Neither a Uri nor a link: the add icon is shown.
                photoView.setImageResource(R.drawable.image_add_icon);
            }
            return photoView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    };

    @Override
    protected int getLayoutId() {
        // Registers the activity when the layout is requested; onDestroy removes it again.
        ActivityManager.getInstance().addActivity(this);
        return R.layout.activity_material_file_slider;
    }

    @Override
    protected void initView() {
        if (getIntent() == null) return;
        position = 0;
        // -1 marks a missing extra, leaving the start page at 0; an extra of 3 opens the fourth
        // page.
        int index = getIntent().getIntExtra("position", -1);
        if (index != -1)
            position = index;
        boolean isEdit = getIntent().getBooleanExtra("editable", false);
        imageTestBack.setOnClickListener(CLICK_PROXY);
        textTestTitle.setText(getResources().getString(R.string.format_slider_summary, position + 1, 10));
        if (isEdit) {
            textTestRight.setVisibility(View.VISIBLE);
            textTestRight.setText(R.string.title_delete);
            textTestRight.setOnClickListener(CLICK_PROXY);
        } else {
            textTestRight.setVisibility(View.INVISIBLE);
        }
        fileList = (ArrayList<MaterialGet.Material.File>) getIntent().getSerializableExtra("files");
        // The title takes a one-based index and the list size, for example position 2 with 5 files
        // gives 3 and 5.
        textTestTitle.setText(getResources().getString(R.string.format_slider_summary, position + 1, fileList.size()));
        vpImage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The listener's parameter shadows the field, so the field is reached through the
                // outer instance.
                MaterialFileSliderActivity.this.position = position;
                textTestTitle.setText(getResources().
                        getString(R.string.format_slider_summary, position + 1, fileList.size()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        vpImage.setAdapter(adapter);
        // Called after setAdapter so that the requested page exists.
        vpImage.setCurrentItem(position);
    }

    @Override
    protected void initListening() {

    }

    @Override
    protected void onDestroy() {
        ActivityManager.getInstance().killActivity(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_test_back:
                finishSelf();
                break;
            case R.id.text_test_right:
                deleteImage();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The back key also returns the deleted files, like the back button.
        finishSelf();
    }

    private void deleteImage() {
        if (removeList == null)
            removeList = new ArrayList<>();
        int count = fileList.size();
        // Deleting the only file closes the screen at once, without refreshing the pager.
        if (count == 1) {
            position = 0;
            removeList.add(fileList.get(0));
            fileList.remove(position);
            finishSelf();
            return;
        } else if (count > 1) {
            // Deleting the last page moves to the new last page: with 4 files at position 3, index
            // 3 is removed and position becomes 2. Otherwise position stays, so the next file
            // slides into it: with 4 files at position 1, the old index 2 is then shown at 1.
            if (position == count - 1) {
                removeList.add(fileList.get(position));
                fileList.remove(position);
                position = count - 2;
            } else {
                removeList.add(fileList.get(position));
                fileList.remove(position);
            }
        }
        adapter.notifyDataSetChanged();
        vpImage.setCurrentItem(position);
        textTestTitle.setText(getResources().getString(R.string.format_slider_summary, position + 1, fileList.size()));
    }

    private void finishSelf() {
        Intent intent = new Intent();
        if (removeList != null && !removeList.isEmpty())
            intent.putExtra("removed", (Serializable) removeList);
        setResult(RESULT_OK, intent);
        finish();
    }
}
