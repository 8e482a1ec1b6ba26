/*
 * Shows the appointments of one type in a list that is loaded once in the background when the page
 * is created, then kept in step with the add and detail pages it opens. Each page it opens gets
 * its own AppointmentCache, held in mAddCache or mUpdatedCache. On return, onResume reads that
 * cache's success flags to append, drop or redraw rows, and clears each flag so it is applied only
 * once. The adapter reads mAppointments on every call, so changing or replacing that list and then
 * calling notifyDataSetChanged is all a refresh needs.
 */
package com.elvevex.tonghui.appointment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvevex.tonghui.ApiRet.RetAppointmentList;
import com.elvevex.tonghui.ApiRet.RetChecker;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.activity.BaseActivity;
import com.elvevex.tonghui.cache.AppointmentCache;
import com.elvevex.tonghui.common.ApiUtil;
import com.elvevex.tonghui.common.ClickCallback;
import com.elvevex.tonghui.common.DateTimeUtil;
import com.elvevex.tonghui.common.JumpManager;
import com.elvevex.tonghui.common.NetParam;
import com.elvevex.tonghui.common.UiUtils;
import com.elvevex.tonghui.model.AppointmentData;
import com.elvevex.tonghui.model.AppointmentDetail;
import com.elvevex.tonghui.widgets.TopActionBar;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

//预约
public class AppointmentListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	/**
	 * Cache this page was opened with; its appointment type sets both the title and the type that
	 * is loaded.
	 */
	private AppointmentCache 		mAppointmentCache;
	private AppointmentCache     	mAddCache;
	private AppointmentCache     	mUpdatedCache;
	private ListView 				mListView;
	private TextView				mMsgPrompt;
	private ListAdapter     		mAdapter;
	private ApplyImpl              	mApplyImpl = new ApplyImpl();
	private List<AppointmentData> 	mAppointments = new ArrayList<AppointmentData>();

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_list);
        mNotice.setModels(5, 7);
        
        // The page must be opened with an AppointmentCache, or this cast throws
        // ClassCastException.
        mAppointmentCache = (AppointmentCache)mPageCache;
        String title = mAppointmentCache.appointmentData.getAppointmentType(this)+
        		       getString(R.string.appointment_title_list_suffix);
        mTopActionBar = (TopActionBar)findViewById(R.id.top_action_bar);
        mTopActionBar.setParams(title, mCallbackReturn, R.drawable.btn_headbar_add, mApplyImpl);
        mAdapter = new ListAdapter();
        mListView = (ListView)findViewById(R.id.appointmentlist_view);
        mListView.setAdapter(mAdapter); 
        mListView.setOnItemClickListener(this);
        mMsgPrompt = (TextView)findViewById(R.id.msg_prompt);
        // The arguments passed to execute are never read by doInBackground.
        LoadDataTask task = new LoadDataTask();
    	task.execute(0,0,null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        	
        // The add page reports through mAddSuccess; the new appointment is appended at the end
        // without re-sorting.
        if((mAddCache != null)&&mAddCache.mAddSuccess){
        	mAddCache.mAddSuccess = false;
        	mAppointments.add(mAddCache.appointmentData);
        }
        
        // An update needs no list change, because the list holds the same AppointmentData object
        // that was handed to the detail page; the notify below redraws its row.
        if((mUpdatedCache != null)&&mUpdatedCache.mUpdateSuccess){
        	mUpdatedCache.mUpdateSuccess = false;
        }
        
        // remove drops the first element equal to the cached appointment and does nothing if none
        // matches.
        if((mUpdatedCache != null)&&mUpdatedCache.mDeleteSuccess){
        	mUpdatedCache.mDeleteSuccess = false;
        	mAppointments.remove(mUpdatedCache.appointmentData);
        }
        
        mAdapter.notifyDataSetChanged();
        // This also runs right after onCreate while the load is still pending, so the prompt shows
        // until onPostExecute fills the list.
        if(mAppointments.size() == 0){
        	mMsgPrompt.setVisibility(View.VISIBLE);
        }else{
        	mMsgPrompt.setVisibility(View.GONE);
        }
    }
    
    @Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		AppointmentData appointment = (AppointmentData) mAdapter.getItem(position);
	
		// A fresh cache for each click, kept so that onResume can read what the detail page
		// reported for this appointment.
		mUpdatedCache = new AppointmentCache();
		mUpdatedCache.appointmentData = appointment;
		mNotice.delete(appointment.getAppointmentid());
		
		JumpManager.jump(this,AppointmentDetailActivity.class,mUpdatedCache);
	}
    /**
     * Handles the header bar's add button by opening the edit page with a new appointment of this
     * page's type, prefilled with the id, name and phone from NetParam.userData.
     */
    private class ApplyImpl implements ClickCallback {
		@Override
		public void doClick() {
			mAddCache = new AppointmentCache();
			mAddCache.appointmentData.setType(mAppointmentCache.appointmentData.getType());
			mAddCache.appointmentData.setUserid(NetParam.userData.getUserid());
			mAddCache.appointmentData.setUsername(NetParam.userData.getUsername());
			mAddCache.appointmentData.setUserphone(NetParam.userData.getPhone());
			
			JumpManager.jump(AppointmentListActivity.this,AppointmentEditActivity.class,mAddCache);
		}
    }
	class ListAdapter extends BaseAdapter{
		private LayoutInflater mInflater;
		public ListAdapter(){
			mInflater = LayoutInflater.from(mContext);
		}
	
		@Override
		public int getCount() {
			return mAppointments.size();
		}
	
		@Override
		public Object getItem(int position) {
			return mAppointments.get(position);
		}
	
		@Override
		public long getItemId(int position) {
			// Positions double as ids, so an id changes when rows above it are added or removed.
			return position;
		}
	
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			
			// Child views are looked up once per inflated row and kept in its tag, so reused rows
			// skip the findViewById calls.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.item_appointment,parent, false);
				holder = new ViewHolder();
				holder.mNew = (TextView) convertView.findViewById(R.id.new_info);
				holder.title = (TextView) convertView.findViewById(R.id.appointment_title);
				holder.address = (TextView)convertView.findViewById(R.id.appointment_address);
				holder.update = (TextView)convertView.findViewById(R.id.appointment_update);
				holder.status = (ImageView)convertView.findViewById(R.id.appointment_stats);
				holder.statustxt = (TextView)convertView.findViewById(R.id.appointment_stats_txt);
				
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}	
			
			AppointmentData data  = (AppointmentData)getItem(position);
			StringBuilder sb = new StringBuilder();
			// the latest detail entry is shown
			AppointmentDetail detail = data.getDetails().get(data.getDetails().size()-1);
			
			// The shown detail is the last entry of getDetails(), so each appointment needs at
			// least one detail or get(-1) throws. Its time is parsed as yyyy-MM-dd HH:mm:ss and
			// shown as month, day, hour and minute, followed by getPinpai() and getChexing() with
			// no separator.
			Date date = DateTimeUtil.getDateByString(detail.getThetime(), "yyyy-MM-dd HH:mm:ss");
			sb.append(DateTimeUtil.getFormat(date,"MM月dd日-HH点mm分 "));
			sb.append(data.getPinpai());
			sb.append(data.getChexing());
			holder.title.setText(sb.toString());	
			
			// The builder is emptied and reused for each text line.
			sb.delete(0, sb.length());
			sb.append(detail.getAddress());
			holder.address.setText(sb.toString());	
			
			sb.delete(0, sb.length());
			// The update line reads: prefix, colon, updater name, a space, then the update time as
			// received.
			sb.append(getString(R.string.appointment_update_prefix));
			sb.append(": ");
			sb.append(detail.getUpdateusername());
			sb.append(" ");
			sb.append(detail.getUpdatetime());
			holder.update.setText(sb.toString());	
			
			// Icon, label and label color all come from the same status through UiUtils;
			// getStatusTextColor yields a color resource id that getColor resolves.
			holder.status.setImageResource(UiUtils.getImgRes(detail.getStatus()));
			holder.statustxt.setText(UiUtils.getStatusText(detail.getStatus()));
			holder.statustxt.setTextColor(
					AppointmentListActivity.this.getResources().getColor(
							UiUtils.getStatusTextColor(detail.getStatus())));
	
			// The marker shows only when mNotice.query returns a positive count for this id;
			// INVISIBLE keeps its space so rows stay aligned.
			int num = mNotice.query(data.getAppointmentid());
			holder.mNew.setVisibility(num > 0 ? View.VISIBLE : View.INVISIBLE);
			return convertView;
		}
	
		class ViewHolder {
			TextView mNew;
			TextView title;
			TextView address;
			TextView update;
			ImageView status;
			TextView statustxt; 
		}
	}

    /**
     * Fetches the list off the UI thread, with a progress dialog shown for the whole request.
     */
    private class LoadDataTask extends AsyncTask<Integer, Integer, RetAppointmentList> {
	    @Override
	    protected void onPreExecute() {
	    	showProgressDialog();  
	    }
		@Override
		protected RetAppointmentList doInBackground(Integer... params) {
			RetAppointmentList retObj = ApiUtil.appointmentList(
					true,
					mAppointmentCache.appointmentData.getType(),
					false,
					0);
			
			return retObj;
		}
		@Override
		protected void onPostExecute(RetAppointmentList ret) {
			dismissProgressDialog();
			// On success the data is sorted and replaces mAppointments outright; on failure the
			// current list stays and only an error message is shown.
			if(RetChecker.checkStat(ret)){
				AppointmentData.sortAppointment(ret.getData());
				mAppointments = ret.getData();
				mAdapter.notifyDataSetChanged();
				if(mAppointments.size() == 0){
					mMsgPrompt.setVisibility(View.VISIBLE);
				}else{
					mMsgPrompt.setVisibility(View.GONE);
				}
			}else{
				showMessage(R.string.appointment_get_error);
			}
		}
		@Override
		protected void onCancelled(RetAppointmentList result) {
			dismissProgressDialog();
			showMessage(R.string.appointment_get_error);
		}
    }
}
