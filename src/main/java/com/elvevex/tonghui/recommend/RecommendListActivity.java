/*
 * Lists the user's recommendations together with a banner that shows the contact person and dealer
 * assigned to them. onCreate starts two independent background tasks: one fills mRecommends for
 * the adapter and the other fills the banner. The top bar's add button creates a RecommendCache
 * and jumps to RecommendNewActivity. On return, onResume reloads the list only if that cache's
 * mAddSuccess flag was set. Phone icons store a number in their view tag, and one shared listener
 * opens the dialer with whichever number the tapped icon holds.
 */
package com.elvevex.tonghui.recommend;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elvevex.tonghui.ApiRet.RetChecker;
import com.elvevex.tonghui.ApiRet.RetProxyCheckList;
import com.elvevex.tonghui.ApiRet.RetRecommendList;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.activity.BaseActivity;
import com.elvevex.tonghui.cache.RecommendCache;
import com.elvevex.tonghui.common.ApiUtil;
import com.elvevex.tonghui.common.ClickCallback;
import com.elvevex.tonghui.common.JumpManager;
import com.elvevex.tonghui.model.ProxyCheckData;
import com.elvevex.tonghui.model.RecommendData;
import com.elvevex.tonghui.widgets.TopActionBar;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class RecommendListActivity extends BaseActivity {
	
    private ListView 	mListView;
    private ListAdapter mAdapter;
	private LinearLayout mBackEmployee;
	private TextView mTxtEmployeename, mTxtDealername;
	private ImageView mPhone;
	private RecommendCache mRecommendCache;
	/**
	 * Created when the field is declared, so it exists before onCreate passes it to the top bar.
	 */
	private AddRecommend mAddImpl = new AddRecommend();

    /**
     * The adapter's only data source; it is cleared and refilled in place, so the adapter never
     * needs a new list.
     */
    private List<RecommendData> 	mRecommends = new ArrayList<RecommendData>();
	private TextView mMsgPrompt;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_list);

        // Sets the notice models to 15, 16, 17 and 18; getView queries and clears marks by
        // recommendation id.
        mNotice.setModels(15, 16, 17, 18);

		mTopActionBar = (TopActionBar) findViewById(R.id.top_action_bar);
		mTopActionBar.setParams(getString(R.string.recommend_title), 
								mCallbackReturn, R.drawable.btn_headbar_add, mAddImpl);

		mBackEmployee = (LinearLayout) findViewById(R.id.back_employeedealer);
		mTxtEmployeename = (TextView) findViewById(R.id.txt_employeename);
		mTxtDealername = (TextView) findViewById(R.id.txt_dealername);
		mPhone = (ImageView) findViewById(R.id.phone);		
		mPhone.setOnClickListener(mOnPhoneCallClickListener);
		
		mAdapter = new ListAdapter();
		mListView = (ListView) findViewById(R.id.list_view);
		mListView.setAdapter(mAdapter);

        mMsgPrompt = (TextView) findViewById(R.id.msg_prompt);
				
		LoadDataTask loadDataTask = new LoadDataTask();
		// The arguments are not read by either task's doInBackground.
		loadDataTask.execute(0, 0, null);
		
		LoadProxyDataTask loadProxyDataTask = new LoadProxyDataTask();
		loadProxyDataTask.execute(0, 0, null);
    }
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// mRecommendCache stays null until the add button is used. The flag is reset before
		// reloading, so one successful add causes only one reload.
		if (mRecommendCache != null && mRecommendCache.mAddSuccess) {
			mRecommendCache.mAddSuccess = false;
			LoadDataTask loadDataTask = new LoadDataTask();
			loadDataTask.execute(0, 0, null);
		}
	}
	
	private void showProxyInfo(List<ProxyCheckData> listdata)
	{
		// Only the first entry is shown. A null or empty result leaves the banner's visibility as
		// the layout set it.
		if (listdata != null && listdata.size() > 0)
		{
			mBackEmployee.setVisibility(View.VISIBLE);
			mTxtEmployeename.setText(listdata.get(0).getEmployeename());
			// The number goes into the icon's tag, where the shared click listener reads it.
			mPhone.setTag(listdata.get(0).getEmployeephone());
			mTxtDealername.setText(listdata.get(0).getDealername());
		}
	}
	private View.OnClickListener mOnPhoneCallClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
			// The tag is read at click time, so recycled rows dial their current number.
			Intent intent = new Intent(Intent.ACTION_DIAL, 
								Uri.parse("tel:" + view.getTag()));
			startActivity(intent);
		}
	};
	
	private class AddRecommend implements ClickCallback {
		@Override
		public void doClick() {
			// A new cache is made on each add, and RecommendNewActivity reports through its
			// mAddSuccess flag, which onResume checks.
			mRecommendCache = new RecommendCache();
			JumpManager.jump(RecommendListActivity.this, RecommendNewActivity.class, mRecommendCache);
		}
	}

    class ListAdapter extends BaseAdapter {
        private LayoutInflater mInflater;

        public ListAdapter() {
            mInflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            return mRecommends.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_recommend, parent, false);
                viewHolder = new ViewHolder();
				viewHolder.mNew = (TextView) convertView.findViewById(R.id.new_info);
                viewHolder.name = (TextView) convertView.findViewById(R.id.recommend_name);
                viewHolder.phone = (TextView) convertView.findViewById(R.id.recommend_phone);
				viewHolder.carType = (TextView) convertView.findViewById(R.id.recommend_car_type);
				viewHolder.date = (TextView) convertView.findViewById(R.id.recommend_date);
				viewHolder.employee = (TextView) convertView.findViewById(R.id.recommend_employee);
                viewHolder.recommendStatus = (TextView) convertView.findViewById(R.id.recommend_status);
				viewHolder.orderStatus = (TextView) convertView.findViewById(R.id.order_status);
				viewHolder.employeePhone = (ImageView) convertView.findViewById(R.id.recommend_employee_phone);
				// The listener is attached once, when the row is inflated, because it reads the
				// number from the view's tag rather than from the row position.
				viewHolder.employeePhone.setOnClickListener(mOnPhoneCallClickListener);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            RecommendData recommend = mRecommends.get(position);
			// One builder is reused for every field and emptied with delete(0, length) between
			// them. Each field is shown as "label : value".
			StringBuilder text = new StringBuilder();
			text.append(getString(R.string.recommend_name));
			text.append(" : ");
			text.append(recommend.getUsername());
			viewHolder.name.setText(text.toString());
			text.delete(0, text.length());
            text.append(getString(R.string.recommend_phone));
			text.append(" : ");
			text.append(recommend.getPhone());
            viewHolder.phone.setText(text.toString());
			text.delete(0, text.length());
            text.append(getString(R.string.recommend_car_type));
			text.append(" : ");
			text.append(recommend.getPinpai());
			// getPinpai and getChexing are joined with no separator.
			text.append(recommend.getChexing());
            viewHolder.carType.setText(text.toString());
			text.delete(0, text.length());
			text.append(getString(R.string.recommend_date));
			text.append(" : ");
			text.append(recommend.getCreatetime());
			viewHolder.date.setText(text.toString());
			text.delete(0, text.length());
			text.append(getString(R.string.recommend_employee));
			text.append(" : ");
			text.append(recommend.getEmployeename());
			viewHolder.employee.setText(text.toString());
			text.delete(0, text.length());
			// A status of 1 shows the checked label, then a newline and the points; for example 50
			// points gives the label, a new line and "+50". Any other value shows the checking
			// label.
			if (recommend.getRecommendstatus() == 1) {
				text.append(getString(R.string.recommend_checked));
				text.append("\n+");
				text.append(recommend.getRecommendpoint());
			} else {
				text.append(getString(R.string.recommend_checking));
			}
			viewHolder.recommendStatus.setText(text.toString());
			text.delete(0, text.length());
			// A status of 1 or 2 shows a label and the points. Any other value leaves the builder
			// empty, so the view shows no text, which also wipes text left on a recycled row.
			if (recommend.getOrderstatus() == 1) {
				text.append(getString(R.string.recommend_checked));
				text.append("\n+");
				text.append(recommend.getOrderpoint());
			} else if (recommend.getOrderstatus() == 2) {
				text.append(getString(R.string.recommend_check_passed));
				text.append("\n+");
				text.append(recommend.getOrderpoint());
			}
			viewHolder.orderStatus.setText(text.toString());
			
			// The mark is queried and then deleted, so the marker shows only the first time the
			// row is bound; any later rebind, such as after scrolling or a reload, hides it.
			viewHolder.mNew.setVisibility(mNotice.query(recommend.getRecommendid()) > 0 ? 
											View.VISIBLE : View.INVISIBLE);
			mNotice.delete(recommend.getRecommendid());
			
			// The icon appears only when the row has a number, and the tag is rewritten each time
			// so a recycled row does not keep an old number.
			if (!TextUtils.isEmpty(recommend.getEmployeephone())) {
				viewHolder.employeePhone.setVisibility(View.VISIBLE);
				viewHolder.employeePhone.setTag(recommend.getEmployeephone());
			} else {
				viewHolder.employeePhone.setVisibility(View.GONE);
			}
			
            return convertView;
        }

        class ViewHolder {
			TextView	mNew;
            TextView 	name;
            TextView    phone;
			TextView	carType;
			TextView	date;
			TextView	employee;
            TextView    recommendStatus;
			TextView	orderStatus;
			ImageView	employeePhone;
        }
    }
	
	private class LoadDataTask extends AsyncTask<Integer, Integer, RetRecommendList> {
		@Override
		protected void onPreExecute() {
			showProgressDialog();
		}
		
		@Override
		protected RetRecommendList doInBackground(Integer... integers) {
			return ApiUtil.recommendList();
		}
		
		@Override
		protected void onPostExecute(RetRecommendList ret) {
			// The dialog is dismissed first, so it closes whether the result passes or fails the
			// check.
			dismissProgressDialog();
			
			if (RetChecker.checkStat(ret)) {
				mRecommends.clear();
				mRecommends.addAll((Collection<RecommendData>) ret.getData());
				mAdapter.notifyDataSetChanged();
                // The empty prompt is updated only when a load succeeds; a failed load leaves both
                // the prompt and the list unchanged.
                if (mRecommends.size() == 0) {
					mMsgPrompt.setVisibility(View.VISIBLE);
                } else {
                	mMsgPrompt.setVisibility(View.GONE);
                }
			} else {
				showMessage(R.string.recommend_get_error);
			}
		}
		
		@Override
		protected void onCancelled(RetRecommendList ret) {
			dismissProgressDialog();
			showMessage(R.string.recommend_get_error);
		}
	}
	
	private class LoadProxyDataTask extends AsyncTask<Integer, Integer, RetProxyCheckList> {
		/**
		 * This task shows no progress dialog, so the dialog is controlled by LoadDataTask alone.
		 */
		@Override
		protected void onPreExecute() {
		}
		
		@Override
		protected RetProxyCheckList doInBackground(Integer... integers) {
			return ApiUtil.proxycheck();
		}
		
		@Override
		protected void onPostExecute(RetProxyCheckList ret) {
			if (RetChecker.checkStat(ret)) {
				// On success the banner is filled only if the data holds at least one entry; see
				// showProxyInfo.
				showProxyInfo(ret.getData());
			} else {
				showMessage(R.string.recommend_getproxy_error);
			}
		}
		
		@Override
		protected void onCancelled(RetProxyCheckList ret) {
			showMessage(R.string.recommend_getproxy_error);
		}
	}
}
