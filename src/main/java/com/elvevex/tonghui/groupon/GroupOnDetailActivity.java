/*
 * Displays one group-buy offer held in the page cache supplied by BaseActivity. onCreate inflates
 * a header with the offer's name, tiered prices, guide price, participant count, status and
 * picture, and fills the ListView below it with the offer's detail entries through ListAdapter.
 * The join button forwards the same cache to GroupOnSubmitActivity, or opens LoginActivity when
 * the user is not logged in. onResume redraws the status, count and button choice from the cache
 * when its mUpdateSuccess flag is set. The top bar's share button builds a plain-text summary with
 * a link and sends it through ACTION_SEND, and every part reads mDetailCache.groupOnData, which
 * must be filled before onCreate runs.
 */
package com.elvevex.tonghui.groupon;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.activity.BaseActivity;
import com.elvevex.tonghui.cache.GroupOnDetailCache;
import com.elvevex.tonghui.common.ClickCallback;
import com.elvevex.tonghui.common.ConstValue;
import com.elvevex.tonghui.common.JumpManager;
import com.elvevex.tonghui.common.NetParam;
import com.elvevex.tonghui.common.UiUtils;
import com.elvevex.tonghui.login.LoginActivity;
import com.elvevex.tonghui.model.GroupOnData;
import com.elvevex.tonghui.widgets.TopActionBar;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

public class GroupOnDetailActivity extends BaseActivity {

    /**
     * Cast from mPageCache in onCreate; its groupOnData supplies the header fields, the adapter
     * rows and the share text, and the cache itself is the object passed on to the submit screen.
     */
    private GroupOnDetailCache mDetailCache;

    private ListView mDetailList;
    private ListAdapter mAdapter;
    private ImageLoader mImageLoader;

    /**
     * Both buttons live in the activity layout, not in the header; the status text decides which
     * one of the two is visible.
     */
    private Button mJoinGrouponBtn;
    private Button mInfoGrouponBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_groupon_detail);
        mImageLoader = ImageLoader.getInstance();

        // The cast requires the opening screen to have supplied a GroupOnDetailCache; any other
        // cache type throws ClassCastException here.
        mDetailCache = (GroupOnDetailCache) mPageCache;

        mTopActionBar = (TopActionBar) findViewById(R.id.top_action_bar);
        // mCallbackShare can be passed here because field initializers run during construction,
        // before onCreate.
        mTopActionBar.setParams(getString(R.string.groupon_detail_title), mCallbackReturn,
                R.drawable.btn_headbar_share, mCallbackShare);

        mDetailList = (ListView) findViewById(R.id.list_groupon_detail);
        
        // Inflated with the list as parent only for its layout params and not attached, so
        // setHeadView reaches its views through header.findViewById.
        View header = LayoutInflater.from(mContext).inflate(R.layout.item_groupon, mDetailList, false);
        // The buttons must be looked up before setHeadView runs, since it sets their visibility
        // and text.
        mJoinGrouponBtn = (Button) findViewById(R.id.join_groupon);
        mInfoGrouponBtn = (Button) findViewById(R.id.info_groupon);

        mJoinGrouponBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UiUtils.isLogined(mContext)) {
                    // The same cache object is handed on, so the submit screen works on the offer
                    // shown here.
                    JumpManager.jump(GroupOnDetailActivity.this, GroupOnSubmitActivity.class, mDetailCache);
                } else {
                    Intent gotoLogin = new Intent(GroupOnDetailActivity.this, LoginActivity.class);
                    GroupOnDetailActivity.this.startActivity(gotoLogin);
                    showMessage(R.string.need_login);
                }
            }
        });

        setHeadView(header);
        // Must come before setAdapter, because older ListView versions reject addHeaderView once
        // an adapter is set; the list wraps ListAdapter with the header, so adapter positions
        // still start at the first detail entry.
        mDetailList.addHeaderView(header);

        mAdapter = new ListAdapter();
        mDetailList.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only redraws when the cache reports a successful update; otherwise the values drawn by
        // setHeadView during onCreate stay as they are.
        if (mDetailCache.mUpdateSuccess) {
            TextView mMystatus = (TextView) findViewById(R.id.groupon_mystatus);
            mMystatus.setText(mDetailCache.groupOnData.getMystatus());
            
            TextView mJoincount = (TextView) findViewById(R.id.groupon_joincount);
            // Concatenation turns the count into text so the CharSequence overload of setText is
            // used; if the count is an int, a bare value would select setText(int), which treats
            // it as a string resource id.
            mJoincount.setText(""+mDetailCache.groupOnData.getJoincount());
            
            // Same rule as in setHeadView: the join button shows only while the status ends with
            // this suffix, and any other status becomes the label of the info button, so both
            // places must change together.
            if (mDetailCache.groupOnData.getMystatus().endsWith("天后结束")) {
                mJoinGrouponBtn.setVisibility(View.VISIBLE);
                mInfoGrouponBtn.setVisibility(View.GONE);
            } else {
                mInfoGrouponBtn.setText(mDetailCache.groupOnData.getMystatus());
                mJoinGrouponBtn.setVisibility(View.GONE);
                mInfoGrouponBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Fills the unattached header once from the cached offer; price tiers 2 to 5 are hidden unless
     * set, and the picture is resized to the screen width after it loads.
     */
    private void setHeadView(View header) {

        LinearLayout back = (LinearLayout) header.findViewById(R.id.item_back);
        back.setBackgroundColor(getResources().getColor(R.color.halfblack));

        TextView mName = (TextView) header.findViewById(R.id.groupon_name);
        TextView mPrice1 = (TextView) header.findViewById(R.id.groupon_price1);
        TextView mPrice2 = (TextView) header.findViewById(R.id.groupon_price2);
        TextView mPrice3 = (TextView) header.findViewById(R.id.groupon_price3);
        TextView mPrice4 = (TextView) header.findViewById(R.id.groupon_price4);
        TextView mPrice5 = (TextView) header.findViewById(R.id.groupon_price5);

        TextView mShichangjia = (TextView) header.findViewById(R.id.groupon_shichangjia);
        TextView mJoincount = (TextView) header.findViewById(R.id.groupon_joincount);
        TextView mJoininfo = (TextView) header.findViewById(R.id.groupon_joininfo);
        TextView mMystatus = (TextView) header.findViewById(R.id.groupon_mystatus);
        ImageView mPic = (ImageView) header.findViewById(R.id.groupon_image);

        header.setBackgroundResource(R.drawable.item_normal);
        
        GroupOnData groupon = mDetailCache.groupOnData;

        if (groupon.getMystatus().endsWith("天后结束")) {
            mJoinGrouponBtn.setVisibility(View.VISIBLE);
            mInfoGrouponBtn.setVisibility(View.GONE);
        } else {
            mInfoGrouponBtn.setText(groupon.getMystatus());
            mJoinGrouponBtn.setVisibility(View.GONE);
            mInfoGrouponBtn.setVisibility(View.VISIBLE);
        }
        
        // The three name parts are joined with no separator, so values "A", "B" and "C" give
        // "ABC".
        mName.setText(groupon.getPinpai() + groupon.getChexi() + groupon.getChexing());

        // Tier 1 is always shown, even when its count or price is zero, and its count also serves
        // as the target in the join info below.
        mPrice1.setText(groupon.getChentuan1() + "人价: " + groupon.getTuangoujia1());

        // Tiers 2 to 5 appear only when both the count and the price are positive, e.g. 10 and
        // 99800 show as "10人价: 99800", while 0 in either hides the row; GONE also removes the
        // row's space.
        if (groupon.getChentuan2() > 0 && groupon.getTuangoujia2() > 0) {
            mPrice2.setText(groupon.getChentuan2() + "人价: " + groupon.getTuangoujia2());
            mPrice2.setVisibility(View.VISIBLE);
        } else {
            mPrice2.setVisibility(View.GONE);
        }

        if (groupon.getChentuan3() > 0 && groupon.getTuangoujia3() > 0) {
            mPrice3.setText(groupon.getChentuan3() + "人价: " + groupon.getTuangoujia3());
            mPrice3.setVisibility(View.VISIBLE);
        } else {
            mPrice3.setVisibility(View.GONE);
        }

        if (groupon.getChentuan4() > 0 && groupon.getTuangoujia4() > 0) {
            mPrice4.setText(groupon.getChentuan4() + "人价: " + groupon.getTuangoujia4());
            mPrice4.setVisibility(View.VISIBLE);
        } else {
            mPrice4.setVisibility(View.GONE);
        }

        if (groupon.getChentuan5() > 0 && groupon.getTuangoujia5() > 0) {
            mPrice5.setText(groupon.getChentuan5() + "人价: " + groupon.getTuangoujia5());
            mPrice5.setVisibility(View.VISIBLE);
        } else {
            mPrice5.setVisibility(View.GONE);
        }
        
        mShichangjia.setText("指导价: " + groupon.getShichangjia());
        // OR-ing the flag keeps the existing paint flags and adds a strike-through to the guide
        // price.
        mShichangjia.setPaintFlags(mShichangjia.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        mJoincount.setText(groupon.getJoincount() + "");
        // With a participant count of 3 and a tier-1 count of 10, the header reads "3" followed by
        // "/10成团".
        mJoininfo.setText("/" + groupon.getChentuan1() + "成团");

        mMystatus.setText(groupon.getMystatus());

        // TextUtils.isEmpty covers null as well as "", so a missing picture name hides the image
        // instead of requesting the base URL alone.
        if (TextUtils.isEmpty(groupon.getPicname())) {
            mPic.setVisibility(View.GONE);
        } else {
            mPic.setVisibility(View.VISIBLE);
            mImageLoader.displayImage(NetParam.defaultImageUrlDef() + groupon.getPicname(), mPic,
                    new ImageLoadingListener() {

                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view,
                                Bitmap loadedImage) {
                            // scale the picture to screen width, keeping its aspect ratio
                            int imageWidth = UiUtils.getScreenWidth(mContext);
                            // Height stays 0 when the bitmap reports a zero side, which skips the
                            // division; on a 1080 px wide screen a 600x400 bitmap gives 1080 *
                            // (400 / 600) = 720 px.
                            int imageHeight = 0;
                            if( loadedImage.getWidth() > 0 &&
                                    loadedImage.getHeight() > 0) {
                                imageHeight = (int) (imageWidth * ((float) loadedImage.getHeight() / (float) loadedImage.getWidth()));
                            }
                            // Writes into the view's existing layout params object rather than
                            // assigning new params.
                            view.getLayoutParams().width = imageWidth;
                            view.getLayoutParams().height = imageHeight;
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {
                        }
                    });
        }
    }

    /**
     * Created at construction time so onCreate can hand it to the top bar.
     */
    protected ClickCallbackImplShare mCallbackShare = new ClickCallbackImplShare();

    private class ClickCallbackImplShare implements ClickCallback {
        @Override
        public void doClick() {
            // The share text repeats the header's content line by line with the same tier rule,
            // then adds a link built from ConstValue.host() and the offer id.
            GroupOnData groupon = mDetailCache.groupOnData;

            StringBuffer shareValue = new StringBuffer();

            shareValue.append("==用车无忧汽车团购==\n");

            shareValue.append("品牌车型：");
            shareValue.append(groupon.getPinpai() + groupon.getChexi() + groupon.getChexing());
            shareValue.append("\n");
            shareValue.append(groupon.getChentuan1() + "人价: " + groupon.getTuangoujia1());
            shareValue.append("\n");

            if (groupon.getChentuan2() > 0 && groupon.getTuangoujia2() > 0) {
                shareValue.append(groupon.getChentuan2() + "人价: " + groupon.getTuangoujia2());
                shareValue.append("\n");
            } 

            if (groupon.getChentuan3() > 0 && groupon.getTuangoujia3() > 0) {
                shareValue.append(groupon.getChentuan3() + "人价: " + groupon.getTuangoujia3());
                shareValue.append("\n");
            } 

            if (groupon.getChentuan4() > 0 && groupon.getTuangoujia4() > 0) {
                shareValue.append(groupon.getChentuan4() + "人价: " + groupon.getTuangoujia4());
                shareValue.append("\n");
            } 

            if (groupon.getChentuan5() > 0 && groupon.getTuangoujia5() > 0) {
                shareValue.append(groupon.getChentuan5() + "人价: " + groupon.getTuangoujia5());
                shareValue.append("\n");
            }

            shareValue.append("指导价: " + groupon.getShichangjia());
            shareValue.append("\n");

            shareValue.append(groupon.getJoincount() + "");
            // Follows the count appended above, e.g. 3 and 10 give "3参团/10成团".
            shareValue.append("参团/" + groupon.getChentuan1() + "成团");
            shareValue.append("\n");
            shareValue.append("你也来参加吧");
            shareValue.append("\n");
            String urlstr = "http://" + ConstValue.host() + "/web/sharedetail.php?gdid=" + groupon.getGrouponid();
            shareValue.append("详情查看:" + urlstr);
            // An implicit ACTION_SEND of type text/plain lets any installed app that accepts plain
            // text receive the summary.
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareValue.toString());
            sendIntent.setType("text/plain");
            startActivity(sendIntent);
        }
    }

    /**
     * Rows come from groupOnData.getDetails(), read again on every call, so redraws reflect the
     * cache's current detail list.
     */
    class ListAdapter extends BaseAdapter {

        private LayoutInflater mInflater;

        public ListAdapter() {
            mInflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            return mDetailCache.groupOnData.getDetails().size();
        }

        @Override
        public Object getItem(int position) {
            return mDetailCache.groupOnData.getDetails().get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the row id, since entries carry no id of their own here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder;
            // ViewHolder pattern: the two child views are found once per inflated row and kept in
            // the tag, so rows that ListView recycles skip the lookups.
            if (null == convertView) {
                convertView = mInflater.inflate(R.layout.item_info_detail, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.image = (ImageView) convertView.findViewById(R.id.info_image);
                viewHolder.content = (TextView) convertView.findViewById(R.id.info_content);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            GroupOnData.GroupOnDetail item = (GroupOnData.GroupOnDetail) getItem(position);

            // Both branches set visibility because a recycled row may still carry the state of the
            // entry it showed before.
            if (TextUtils.isEmpty(item.getImage())) {
                viewHolder.image.setVisibility(View.GONE);
            } else {
                viewHolder.image.setVisibility(View.VISIBLE);
                mImageLoader.displayImage(NetParam.defaultImageUrlDef() + item.getImage(),
                        viewHolder.image, new ImageLoadingListener() {

                            @Override
                            public void onLoadingStarted(String imageUri, View view) {
                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            }

                            @Override
                            public void onLoadingComplete(String imageUri, View view,
                                    Bitmap loadedImage) {
                                // scale to screen width minus 24dp of margins, keeping the aspect ratio
                                int imageWidth = UiUtils.getScreenWidth(mContext) - UiUtils.dip2px(mContext, 24);
                                // Width is the screen width less 24 dp of margins; if dip2px
                                // returns 72 on a 1080 px screen, the width is 1008 and an 800x600
                                // picture gets 1008 * 0.75 = 756 px of height.
                                int imageHeight = 0;
                                if( loadedImage.getWidth() > 0 &&
                                        loadedImage.getHeight() > 0) {
                                    imageHeight = (int) (imageWidth * ((float) loadedImage.getHeight() / (float) loadedImage.getWidth()));
                                }
                                view.getLayoutParams().width = imageWidth;
                                view.getLayoutParams().height = imageHeight;
                            }

                            @Override
                            public void onLoadingCancelled(String imageUri, View view) {
                            }
                        });

            }

            // Set in both branches for the same recycling reason as the image, so an empty entry
            // never shows the previous row's text.
            if (TextUtils.isEmpty(item.getContent())) {
                viewHolder.content.setVisibility(View.GONE);
            } else {
                viewHolder.content.setVisibility(View.VISIBLE);
                viewHolder.content.setText(item.getContent());
            }

            return convertView;
        }

        /**
         * Holds the two child views of one row, stored as that row view's tag.
         */
        class ViewHolder {
            ImageView image;
            TextView content;
        }
    }
}
