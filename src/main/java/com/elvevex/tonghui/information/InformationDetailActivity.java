/*
 * Shows one information item as a scrolling list: a header with the item's title and creation
 * time, then one row per detail entry, each with an optional image and optional text. The item
 * comes from the InfoDetailCache this screen receives as its page cache, which
 * InformationListActivity builds before jumping here. Both onCreate and the adapter read
 * mInfoDetailCache.infoData, so the cache must be set before setAdapter is called. Images are
 * fetched by URL through the shared ImageLoader instance and resized to fit the screen width once
 * loaded.
 */
package com.elvevex.tonghui.information;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.activity.BaseActivity;
import com.elvevex.tonghui.cache.InfoDetailCache;
import com.elvevex.tonghui.common.NetParam;
import com.elvevex.tonghui.common.UiUtils;
import com.elvevex.tonghui.model.InfoData;
import com.elvevex.tonghui.widgets.TopActionBar;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

public class InformationDetailActivity extends BaseActivity {

    private ListView mInfoDetailList;

    private ListAdapter mAdapter;

    private InfoDetailCache mInfoDetailCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_detail);

        // The inherited mPageCache is cast, which assumes this screen was opened with an
        // InfoDetailCache, as InformationListActivity.onItemClick does.
        mInfoDetailCache = (InfoDetailCache) mPageCache;

        mTopActionBar = (TopActionBar) findViewById(R.id.top_action_bar);
        mTopActionBar.setParams(getString(R.string.info_detail_title), mCallbackReturn, "", null);

        mInfoDetailList = (ListView) findViewById(R.id.list_info_detail);

        // Inflated with the ListView as parent but attachToRoot false, so layout params resolve
        // against the list while addHeaderView does the actual adding.
        View header = LayoutInflater.from(mContext).inflate(R.layout.item_info_detail_header, mInfoDetailList, false);
        TextView title = (TextView) header.findViewById(R.id.info_title);
        TextView createTime = (TextView) header.findViewById(R.id.info_create_time);

        InfoData info = mInfoDetailCache.infoData;
        title.setText(info.getTitle());
        createTime.setText(info.getCreatetime());

        // The header is added before setAdapter. It takes position 0, but ListView wraps the
        // adapter for headers, so ListAdapter.getItem still receives detail indices starting at 0.
        mInfoDetailList.addHeaderView(header);

        mAdapter = new ListAdapter();
        mInfoDetailList.setAdapter(mAdapter);
    }

    /**
     * Reads infoData.getDetails() on every call rather than keeping its own copy, so the rows
     * always reflect the cached item.
     */
    class ListAdapter extends BaseAdapter {

        private LayoutInflater mInflater;
        private ImageLoader mImageLoader;

        public ListAdapter() {
            super();
            mInflater = LayoutInflater.from(mContext);
            mImageLoader = ImageLoader.getInstance();
        }

        @Override
        public int getCount() {
            return mInfoDetailCache.infoData.getDetails().size();
        }

        @Override
        public Object getItem(int i) {
            return mInfoDetailCache.infoData.getDetails().get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the id, because detail entries carry no id of their own.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            // View-holder recycling: a new row is inflated and its child views are looked up once,
            // and reused rows fetch the holder from their tag.
            if (null == view) {
                view = mInflater.inflate(R.layout.item_info_detail, viewGroup, false);
                viewHolder = new ViewHolder();
                viewHolder.image = (ImageView) view.findViewById(R.id.info_image);
                viewHolder.content = (TextView) view.findViewById(R.id.info_content);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            InfoData.InfoDetail infoDetail = (InfoData.InfoDetail) getItem(i);
            // A detail with no image hides the ImageView, and GONE also removes its space. The
            // else branch must set VISIBLE again, because a recycled row may have been hidden for
            // an earlier item.
            if (TextUtils.isEmpty(infoDetail.getImage())) {
                viewHolder.image.setVisibility(View.GONE);
            } else {
                viewHolder.image.setVisibility(View.VISIBLE);
                // The relative image path is appended to the base from
                // NetParam.defaultImageUrlDef(). Only completion is handled; start, failure and
                // cancel do nothing, so the view keeps its current size.
                mImageLoader.displayImage(NetParam.defaultImageUrlDef() + infoDetail.getImage(), viewHolder.image, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String url, View view) {
                    }

                    @Override
                    public void onLoadingFailed(String url, View view, FailReason failReason) {
                    }

                    @Override
                    public void onLoadingComplete(String url, View view, Bitmap bitmap) {
                        // Fit the image to the screen width minus 24dp, keeping its aspect ratio
                        int w = UiUtils.getScreenWidth(mContext) - UiUtils.dip2px(mContext, 24.0F);
                        // h stays 0 when the bitmap has no width or height, which also avoids a
                        // division by zero. Example: with w = 1000 and an 800x600 bitmap, h = 1000
                        // * (600 / 800) = 750.
                        int h = 0;
                        if (bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
                            h = (int) ((float) w * ((float) bitmap.getHeight() / (float) bitmap.getWidth()));
                        }
                        // The size is written into the view's existing layout params in place
                        // rather than by setting a new params object.
                        view.getLayoutParams().width = w;
                        view.getLayoutParams().height = h;
                    }

                    @Override
                    public void onLoadingCancelled(String url, View view) {
                    }
                });
            }

            // The text follows the same hide/show rule, so a row can show an image only, text
            // only, both, or neither.
            if (TextUtils.isEmpty(infoDetail.getContent())) {
                viewHolder.content.setVisibility(View.GONE);
            } else {
                viewHolder.content.setVisibility(View.VISIBLE);
                viewHolder.content.setText(infoDetail.getContent());
            }

            return view;
        }

        class ViewHolder {
            ImageView image;
            TextView content;
        }
    }

}
