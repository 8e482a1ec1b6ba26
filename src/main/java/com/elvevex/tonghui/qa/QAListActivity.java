/*
 * Lists the question-and-answer entries and opens the detail screen for the one tapped. onCreate
 * starts a background fetch, and its result is stored in the InfoListCache page cache, which the
 * adapter reads on every call. A tap builds an InfoDetailCache holding the chosen InfoData, clears
 * that entry's notice mark and jumps to QADetailActivity. onResume redraws the rows so their
 * new-item markers reflect marks cleared while the user was away.
 */
package com.elvevex.tonghui.qa;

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

public class QAListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	
	private ListView	mQAList;
    private ListAdapter mAdapter;

    private InfoListCache mQAListCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qa_list);

		// Assigned before the adapter is created, because every adapter method reads from this
		// cache.
		mQAListCache = (InfoListCache) mPageCache;

  		mTopActionBar = (TopActionBar) findViewById(R.id.top_action_bar);		
		mTopActionBar.setParams(getString(R.string.qa_list_title), 
								mCallbackReturn, "", null);
	
		mQAList = (ListView) findViewById(R.id.list_qa);
		
		mAdapter = new ListAdapter();
		mQAList.setAdapter(mAdapter);
		mQAList.setOnItemClickListener(this);
		
		// Sets the notice models to 2, the same number passed to ApiUtil.infoList for this list.
		mNotice.setModels(2);
		
		LoadDataTask task = new LoadDataTask();
		task.execute(0);
    }
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Rebinding makes getView query mNotice again, which hides the marker of an entry opened
		// and cleared in onItemClick.
		mAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// This list has no header view, so position indexes the cached list directly.
		InfoDetailCache qaDetailCache = new InfoDetailCache();
		qaDetailCache.infoData = (InfoData) mAdapter.getItem(position);
		// Clears the entry's notice mark before leaving, so its marker is gone on return.
		mNotice.delete(qaDetailCache.infoData.getContentid());
		JumpManager.jump(this, QADetailActivity.class, qaDetailCache);
	}
	
    class ListAdapter extends BaseAdapter {
        private LayoutInflater mInflater;

        public ListAdapter() {
            mInflater = LayoutInflater.from(mContext);    
        }

        @Override
        public int getCount() {
        	List<InfoData> infoDatas = mQAListCache.infoList;
            return infoDatas.size();
        }

        @Override
        public Object getItem(int position) {
			List<InfoData> infoDatas = mQAListCache.infoList;
            return infoDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

		@Override
        public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
            if (convertView == null) {
                // Reuses a recycled row when one is given, keeping its ViewHolder in the tag to
                // skip lookups.
                convertView = mInflater.inflate(R.layout.item_faq, parent, false);
				viewHolder = new ViewHolder();
				viewHolder.mNew = convertView.findViewById(R.id.new_info);
                viewHolder.mTitle = (TextView) convertView.findViewById(R.id.faq_title);  
                convertView.setTag(viewHolder);
            } else {
            	viewHolder = (ViewHolder) convertView.getTag();
            }

			InfoData faq = (InfoData) getItem(position);
			// INVISIBLE rather than GONE keeps the marker's space, so titles stay aligned whether
			// or not the marker shows.
			viewHolder.mNew.setVisibility(mNotice.query(faq.getContentid()) > 0 ? 
											View.VISIBLE : View.INVISIBLE);
			viewHolder.mTitle.setText(faq.getTitle());
            return convertView;    
        }
		
        class ViewHolder {
			View	mNew;
		    TextView    mTitle;
        }
    }
	
	/**
	 * The integer argument to execute is not read by doInBackground.
	 */
	private class LoadDataTask extends AsyncTask<Integer, Integer, RetInfoList> {
		@Override
		protected void onPreExecute() {
			// The progress dialog opened here is closed in both onPostExecute and onCancelled, so
			// every ending removes it.
			showProgressDialog();
		}
		
		@Override
		protected RetInfoList doInBackground(Integer... integers) {
			return ApiUtil.infoList(2);
		}
		
		@Override
		protected void onPostExecute(RetInfoList ret) {
			if (RetChecker.checkStat(ret)) {
				// onPostExecute runs on the UI thread, so the cache is replaced and the list
				// refreshed there.
				mQAListCache.infoList = ret.getData();
				mAdapter.notifyDataSetChanged();
			} else {
				// When the status check fails, the cached list stays as it was and only an error
				// message is shown.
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
