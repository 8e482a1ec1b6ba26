/*
 * Runs a nine-question credit self-test. Each tapped answer adds its weight from mAnswerData to
 * checkPoint, then index advances and the adapter redraws the answers of the new question from
 * mListData. After the last question the truncated score is stored locally, sent to the server in
 * the background, and CreditResultActivity replaces this screen.
 */
package com.elvevex.tonghui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.common.ApiUtil;
import com.elvevex.tonghui.common.DBManager;
import com.elvevex.tonghui.common.UiUtils;
import com.elvevex.tonghui.widgets.TopActionBar;

public class CreditActivity extends BaseActivity {

	TextView txtques;
	ListView listques;
	private ListAdapter mListAdapter = null;

	private String[][] mListData = {
			{"您的年龄", "25-29", "30-39", "40-54", "55-65", ">65"},
			{"您是否为本市户籍", "本市", "非本市"},
			{"非本市户籍能否提供担保人", "是", "否"},
			{"您的学历", "高中以下", "高中或大专", "本科", "本科以上"},
			{"您是否首次购车", "是", "否"},
			{"您的婚姻状况", "已婚", "未婚"},
			{"您是否拥有房产", "是", "否"},
			{"您能否提供税单", "能", "否"},
			{"您的信用卡最高额度", "<1万或无", "1万-2.5万", "2.5万-5万", "5万-10万", ">10万"},
	};

	/**
	 * One weight per answer, so row i has one entry fewer than row i of mListData; the highest
	 * reachable sum is 8 whether the residency answer is local or not.
	 */
	private float[][] mAnswerData = {
			{0.5f, 1, 1, 0.5f, 0},
			{1, 0},
			{1, 0},
			{0, 0, 1, 1},
			{0, 1},
			{1, 0},
			{1, 0},
			{1, 0},
			{0, 0, 0.5f, 0.5f, 1},
	};

	private int index = 0;          //question index
	private float checkPoint = 0;

	private AdapterView.OnItemClickListener mItemClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Read before index moves, so the weight belongs to the question just answered.
			float thevalue = mAnswerData[index][position];
			checkPoint += thevalue;
			if (index < mListData.length - 1) {
				// Local residents skip the guarantor question
				if (index == 1 && position == 0) {
					index++;
				}
				// Example: choosing the first answer at index 1 moves index from 1 to 3, so the
				// title reads 4/9.
				index++;
				txtques.setText(mListData[index][0]);
				mTopActionBar.setTitle("资信自测（" + (index + 1) + "/9）");
				mListAdapter.notifyDataSetChanged();
			} else {
				// The cast truncates, e.g. 6.5 becomes 6.
				int creditresult = (int)checkPoint;
				DBManager db = new DBManager(getApplicationContext());
		        db.setCreditResult(creditresult);
		        db.closeDB();
                final int setvalue = creditresult;
                (new Thread(new Runnable(){
                    public void run() {
                        // Nothing waits for this server update; the local database already holds
                        // the result.
                        ApiUtil.updateUserCreditResult(setvalue);
                    }
                })).start();
				finish();
				Intent intent = new Intent(getApplicationContext(),
						CreditResultActivity.class);
				startActivity(intent);
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_credit);

		mTopActionBar = (TopActionBar) findViewById(R.id.top_action_bar);
		mTopActionBar.setParams("资信自测（1/9）", mCallbackReturn, "", null);

		txtques = (TextView) findViewById(R.id.txt_ques);
		listques = (ListView) findViewById(R.id.list_ques);
		listques.setOnItemClickListener(mItemClick);

		txtques.setText(mListData[index][0]);

		mListAdapter = new ListAdapter();
		listques.setAdapter(mListAdapter);
	}

	class ListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// Entry 0 of each row is the question text, so there is one row fewer than entries and
			// getView reads position plus one.
			return mListData[index].length - 1;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows are the TextViews built here, so only their text needs setting.
			if (convertView == null) {
				TextView qaItem = new TextView(mContext);
				qaItem.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, UiUtils.dip2px(mContext, 64)));
                qaItem.setPadding(UiUtils.dip2px(mContext, 12), 0, UiUtils.dip2px(mContext, 12), 0);
                qaItem.setGravity(Gravity.CENTER_VERTICAL);
                qaItem.setBackgroundResource(R.drawable.item_style);
                qaItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                qaItem.setTextColor(getResources().getColor(R.color.listview_item3_text_color));
				convertView = qaItem;
			}

            ((TextView)convertView).setText(mListData[index][position+1]);

			return convertView;
		}

	}

}
