/*
 * Shows the user's point records in a list together with their current point balance, and leads to
 * a record's detail page or to the gift list. onCreate wires the views and starts LoadDataTask,
 * which fetches the records off the main thread and, on success, stores them in the PointListCache
 * that both the adapter and getMinePoint read. The balance is taken from the first record's real
 * point value, so it reads 0 until a load succeeds. Each row's new_info marker comes from mNotice,
 * whose entry for a record is deleted when that record is opened; onResume redraws the rows so a
 * cleared marker is gone on return.
 */
package com.elvevex.tonghui.point;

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
import com.elvevex.tonghui.ApiRet.RetPointList;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.activity.BaseActivity;
import com.elvevex.tonghui.cache.GiftListCache;
import com.elvevex.tonghui.cache.PointDetailCache;
import com.elvevex.tonghui.cache.PointListCache;
import com.elvevex.tonghui.common.ApiUtil;
import com.elvevex.tonghui.common.JumpManager;
import com.elvevex.tonghui.model.PointData;
import com.elvevex.tonghui.widgets.TopActionBar;

public class PointListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private PointListCache mPointListCache;
    private TextView mMinePoint;
    private ListView mPointList;
    private ListAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_list);
        mNotice.setModels(12, 13);
        // mPageCache is cast to PointListCache, and its pointList field is the only data source
        // for the adapter and the balance; any other cache type here throws ClassCastException.
        mPointListCache = (PointListCache) mPageCache;
        mTopActionBar = (TopActionBar) findViewById(R.id.top_action_bar);
        mTopActionBar.setParams(getString(R.string.point_mine_title), mCallbackReturn, "", null);
        View giftExchange = findViewById(R.id.gift_exchange);
        giftExchange.setOnClickListener(mGiftExchangeClick);
        mMinePoint = (TextView) findViewById(R.id.point_mine);
        mPointList = (ListView) findViewById(R.id.list_point);
        mAdapter = new ListAdapter();
        mPointList.setAdapter(mAdapter);
        mPointList.setOnItemClickListener(this);
        // The integer argument is never read by doInBackground.
        LoadDataTask task = new LoadDataTask();
        task.execute(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PointData point = (PointData) mAdapter.getItem(position);
        PointDetailCache cache = new PointDetailCache();
        cache.pointData = point;
        // The record's notice is cleared before the jump, so when this screen resumes and redraws,
        // that row's new_info marker is hidden.
        mNotice.delete(cache.pointData.getPointid());
        JumpManager.jump(this, PointDetailActivity.class, cache);
    }

    private View.OnClickListener mGiftExchangeClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            GiftListCache cache = new GiftListCache();
            // The gift list receives the balance shown here, which is 0 if the record list has not
            // loaded.
            cache.point = getMinePoint();
            JumpManager.jump(PointListActivity.this, GiftListActivity.class, cache);
        }
    };

    public void setMinePoint() {
        mMinePoint.setText("" + getMinePoint());
    }

    public int getMinePoint() {
        int point = 0;
        // An unloaded or empty list gives 0 instead of failing; otherwise only the first record
        // counts, e.g. a first record with real point 350 gives a balance of 350.
        if (mPointListCache.pointList != null && mPointListCache.pointList.size() > 0) {
            point = mPointListCache.pointList.get(0).getRealpoint();
        }
        return point;
    }

    /**
     * doInBackground runs ApiUtil.pointList on a worker thread; the other callbacks run on the
     * main thread, so they may touch views and the progress dialog.
     */
    private class LoadDataTask extends AsyncTask<Integer, Integer, RetPointList> {

        @Override
        protected void onPreExecute() {
            showProgressDialog();
        }

        @Override
        protected RetPointList doInBackground(Integer... arg0) {
            return ApiUtil.pointList();
        }

        @Override
        protected void onPostExecute(RetPointList ret) {
            // Only a response accepted by RetChecker replaces the cached list; on failure the
            // previous list stays and only an error message is shown.
            if (RetChecker.checkStat(ret)) {
                mPointListCache.pointList = ret.getData();
                mAdapter.notifyDataSetChanged();
                setMinePoint();
            } else {
                showMessage(R.string.api_get_data_error);
            }
            // Runs on both branches so the dialog opened in onPreExecute closes after every
            // completed load.
            dismissProgressDialog();
        }

        @Override
        protected void onCancelled(RetPointList ret) {
            dismissProgressDialog();
        }

    }

    /**
     * Labels come from three string arrays loaded once in the constructor; row views are recycled
     * through ViewHolder tags, so findViewById runs only when a row is first inflated.
     */
    class ListAdapter extends BaseAdapter {

        private LayoutInflater mInflater;
        private String[] types;
        private String[] statuses;
        private String[] expresses;

        public ListAdapter() {
            mInflater = LayoutInflater.from(mContext);
            types = mContext.getResources().getStringArray(R.array.point_type);
            statuses = mContext.getResources().getStringArray(R.array.point_status);
            expresses = mContext.getResources().getStringArray(R.array.express_status);
        }

        @Override
        public int getCount() {
            return mPointListCache.pointList.size();
        }

        @Override
        public Object getItem(int position) {
            return (Object) mPointListCache.pointList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_point, parent, false);
                holder = new ViewHolder();
                holder.date = (TextView) convertView.findViewById(R.id.date);
                holder.event = (TextView) convertView.findViewById(R.id.event);
                holder.point = (TextView) convertView.findViewById(R.id.point);
                holder.status = (TextView) convertView.findViewById(R.id.status);
                holder.newInfo = convertView.findViewById(R.id.new_info);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            PointData pointData = (PointData) getItem(position);
            holder.point.setText("" + pointData.getPoint());
            holder.date.setText(pointData.getCreatetime());
            // Types are 1-based: type 1 shows types[0] and type n shows types[n-1]; 0, negatives
            // or values past the array leave the label empty.
            int type = pointData.getType();
            String text = "";
            if (type > 0 && type <= types.length) {
                text = types[type - 1];
            }
            holder.event.setText(text);
            // Exchange records show a delivery status from expresses indexed by getStatus; every
            // other record shows a validity label from statuses indexed by getIsvalid.
            if (type == PointType.Point_Exchange.value()) {
                int status = pointData.getStatus();
                // Status is 0-based, and an out-of-range value falls back to the last label, e.g.
                // with three labels status 7 shows expresses[2].
                if (status >= 0 && status < expresses.length) {
                    text = expresses[status];
                } else {
                    text = expresses[expresses.length - 1];
                }
                holder.status.setText(text);
            } else {
                int status = pointData.getIsvalid();
                if (status >= 0 && status < statuses.length) {
                    text = statuses[status];
                } else {
                    text = statuses[statuses.length - 1];
                }
                holder.status.setText(text);
            }
            // A query result above zero marks the record as new; INVISIBLE keeps the marker's
            // space, so the row layout is the same whether it shows or not.
            holder.newInfo.setVisibility(mNotice.query(pointData.getPointid()) > 0 ? View.VISIBLE : View.INVISIBLE);
            return convertView;
        }

        class ViewHolder {
            TextView date;
            TextView event;
            TextView point;
            TextView status;
            View newInfo;
        }
    }

}
