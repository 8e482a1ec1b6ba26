/*
 * Lists information items fetched from the server and opens one in InformationDetailActivity when
 * it is tapped. onCreate wires the adapter and starts LoadDataTask, which fetches in the
 * background, stores the result in the page's InfoListCache and refreshes the list. Each row shows
 * a "new" marker when mNotice.query returns a positive count for the item's content id. Tapping a
 * row deletes that id from mNotice, and onResume redraws the rows so the marker is gone on return.
 */
package com.elvevex.tonghui.information;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elvevex.tonghui.ApiRet.RetChecker;
import com.elvevex.tonghui.ApiRet.RetInfoList;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.activity.BaseActivity;
import com.elvevex.tonghui.cache.InfoDetailCache;
import com.elvevex.tonghui.cache.InfoListCache;
import com.elvevex.tonghui.common.ApiUtil;
import com.elvevex.tonghui.common.JumpManager;
import com.elvevex.tonghui.model.InfoData;
import com.elvevex.tonghui.widgets.TopActionBar;

import java.util.List;

public class InformationListActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * The instance created here is replaced in onCreate by the cast inherited mPageCache, so the
     * adapter reads whichever cache that field holds.
     */
    private InfoListCache mInfoListCache = new InfoListCache();

    private ListView mInfoList;

    private ListAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_information_list);

        mInfoListCache = (InfoListCache) mPageCache;

        mTopActionBar = (TopActionBar) findViewById(R.id.top_action_bar);
        mTopActionBar.setParams(getString(R.string.info_list_title), mCallbackReturn, "", null);

        mInfoList = (ListView) findViewById(R.id.list_info);

        mAdapter = new ListAdapter();
        mInfoList.setAdapter(mAdapter);
        mInfoList.setOnItemClickListener(this);

        mNotice.setModels(1);

        LoadDataTask task = new LoadDataTask();
        task.execute(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the rows after returning from the detail screen, so an id deleted in onItemClick
        // no longer shows its "new" marker.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // A fresh InfoDetailCache carries the tapped item to the detail screen, which reads it
        // back through its page cache.
        InfoDetailCache infoDetailCache = new InfoDetailCache();
        infoDetailCache.infoData = (InfoData) mAdapter.getItem(i);

        // The id is removed before the jump, so the row's marker is already cleared when onResume
        // redraws.
        mNotice.delete(infoDetailCache.infoData.getContentid());

        JumpManager.jump(this, InformationDetailActivity.class, infoDetailCache);
    }

    class ListAdapter extends BaseAdapter {

        private LayoutInflater mInflater;

        public ListAdapter() {
            super();
            mInflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            // getCount and getItem read mInfoListCache.infoList on each call, so assigning a new
            // list in onPostExecute and then calling notifyDataSetChanged is enough to show it.
            List<InfoData> data = mInfoListCache.infoList;

            return data.size();
        }

        @Override
        public Object getItem(int i) {
            List<InfoData> data = mInfoListCache.infoList;

            return data.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            ViewHolder viewHolder;
            // View-holder recycling: child views are looked up once per inflated row and kept in
            // its tag.
            if (null == view) {
                view = mInflater.inflate(R.layout.item_information, viewGroup, false);
                viewHolder = new ViewHolder();
                viewHolder.mNew = (TextView) view.findViewById(R.id.new_info);
                viewHolder.mTitle = (TextView) view.findViewById(R.id.info_title);
                viewHolder.mCreateTime = (TextView) view.findViewById(R.id.info_create_time);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            InfoData infoData = (InfoData) getItem(i);

            int count = mNotice.query(infoData.getContentid());
            // INVISIBLE rather than GONE keeps the marker's space, so every row keeps the same
            // layout whether or not its item is new.
            viewHolder.mNew.setVisibility(count > 0 ? View.VISIBLE : View.INVISIBLE);

            viewHolder.mTitle.setText(infoData.getTitle());
            viewHolder.mCreateTime.setText(infoData.getCreatetime());

            return view;
        }

        class ViewHolder {
            TextView mNew;
            TextView mTitle;
            TextView mCreateTime;
        }
    }

    /**
     * Fetches off the UI thread. onPreExecute and onPostExecute run on the UI thread and open and
     * close the progress dialog around the request.
     */
    private class LoadDataTask extends AsyncTask<Integer, Integer, RetInfoList> {

        @Override
        protected void onPreExecute() {
            showProgressDialog();
        }

        @Override
        protected RetInfoList doInBackground(Integer... params) {
            // The params passed to execute are not read; the request always uses
            // ApiUtil.infoList(1).
            return ApiUtil.infoList(1);
        }

        @Override
        protected void onPostExecute(RetInfoList ret) {
            // On a failed check the old list stays and only an error message is shown. The dialog
            // is dismissed on both paths, and in onCancelled too, so it closes however the task
            // ends.
            if (RetChecker.checkStat(ret)) {
                mInfoListCache.infoList = ret.getData();
                mAdapter.notifyDataSetChanged();
            } else {
                showMessage(R.string.api_get_data_error);
            }

            dismissProgressDialog();
        }

        @Override
        protected void onCancelled(RetInfoList ret) {
            dismissProgressDialog();
        }
    }

}
