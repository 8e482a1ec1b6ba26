/*
 * Shows one question-and-answer entry, taking its InfoData from the InfoDetailCache that arrives
 * as this page's cache. The entry's title sits in a list header and each detail item is a row
 * below it. The adapter reads the details list from the cache on every call and keeps nothing of
 * its own. A row shows an image, a text, or both, depending on which fields are non-empty. Images
 * load asynchronously and are resized on arrival to fill the row width while keeping their aspect
 * ratio.
 */
package com.elvevex.tonghui.qa;

import android.graphics.Bitmap;
import android.graphics.Typeface;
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

public class QADetailActivity extends BaseActivity {
	
    private ListView 	mQADetailList;
    private ListAdapter mAdapter;
	private InfoDetailCache mQADetailCache;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qa_detail);
        // mPageCache is supplied through BaseActivity; the cast assumes the caller passed an
        // InfoDetailCache, as QAListActivity.onItemClick does.
        mQADetailCache = (InfoDetailCache) mPageCache;

        mTopActionBar = (TopActionBar) findViewById(R.id.top_action_bar);
		mTopActionBar.setParams(getString(R.string.qa_detail_title), 
								mCallbackReturn, "", null);

		mQADetailList = (ListView) findViewById(R.id.list_qa_detail);
		
		// The header reuses the question row layout, inflated against the list so its layout
		// params fit a ListView, but not attached yet.
		View header = LayoutInflater.from(mContext).inflate(R.layout.item_faq, mQADetailList, false);
		TextView title = (TextView) header.findViewById(R.id.faq_title);
		// The row's background and typeface are reset so it serves as a title header here.
		header.setBackgroundResource(R.drawable.item_normal);
		title.setTypeface(Typeface.DEFAULT);
		InfoData qa = mQADetailCache.infoData;
		title.setText(qa.getTitle());
		// Added before setAdapter, which older ListView versions require for header views.
		mQADetailList.addHeaderView(header);
		
		mAdapter = new ListAdapter();
		mQADetailList.setAdapter(mAdapter);
    }
	
    class ListAdapter extends BaseAdapter {
        private LayoutInflater	mInflater;
		private ImageLoader 	mImageLoader;
		
        public ListAdapter() {
            mInflater = LayoutInflater.from(mContext);
			
			mImageLoader = ImageLoader.getInstance();
        }

        @Override
        public int getCount() {
            // The count is read live from the cache, so the rows always match the current details
            // list.
            return mQADetailCache.infoData.getDetails().size();
        }

        @Override
        public Object getItem(int position) {
            return mQADetailCache.infoData.getDetails().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // Recycled rows keep their ViewHolder in the tag, which avoids repeated findViewById
            // calls.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_info_detail, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.image = (ImageView) convertView.findViewById(R.id.info_image);
                viewHolder.content = (TextView) convertView.findViewById(R.id.info_content);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            InfoData.InfoDetail qaDetail = (InfoData.InfoDetail) getItem(position);
            // Both branches set visibility because a recycled row may still carry GONE or VISIBLE
            // from the detail it last showed.
            if (TextUtils.isEmpty(qaDetail.getImage())) {
            	viewHolder.image.setVisibility(View.GONE);
            } else {
            	viewHolder.image.setVisibility(View.VISIBLE);
				// The detail holds only a relative image path, which is joined to the base image
				// URL.
				String url = NetParam.defaultImageUrlDef() + qaDetail.getImage();
				mImageLoader.displayImage(url, 
										  viewHolder.image, 
										  new ImageLoadingListener() {
						@Override
						public void onLoadingStarted(String imageUri, View view) {
						}

						@Override
						public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						}

						@Override
						public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
							// The target width is the screen width less 24dp; for example a 1080px
							// screen where dip2px gives 72px yields 1008px.
							int dstWidth = UiUtils.getScreenWidth(mContext) 
											- UiUtils.dip2px(mContext, 24.0f);
							int dstHeight = 0;
							// A zero-sized bitmap leaves the height at 0 and avoids dividing by
							// zero.
							if (loadedImage.getWidth() > 0 && loadedImage.getHeight() > 0) {
								// For example, a 400x300 bitmap gives a ratio of 0.75, so 1008px
								// wide becomes 756px high.
								float ratio = (float) loadedImage.getHeight() / loadedImage.getWidth();
								dstHeight = (int) (dstWidth * ratio);
							}
							// The image view's layout params are changed in place to the computed
							// size.
							view.getLayoutParams().width = dstWidth;
							view.getLayoutParams().height = dstHeight;
						}

						@Override
						public void onLoadingCancelled(String imageUri, View view) {
						}
				});
            }
            // Empty content hides the text view, so an image-only detail takes no text space.
            if (TextUtils.isEmpty(qaDetail.getContent())) {
            	viewHolder.content.setVisibility(View.GONE);
            } else {
            	viewHolder.content.setVisibility(View.VISIBLE);
            	viewHolder.content.setText(qaDetail.getContent());
            }

            return convertView;
        }

        class ViewHolder {
            ImageView 		image;
            TextView    	content;
        }
    }
}
