/*
 * Lists the member's test-drive orders and opens the detail screen for a tapped row. The inherited
 * xrcOrderList pages through a presenter bound to the widget itself, so replies go to the widget's
 * adapter callbacks, not to this fragment. Each reply is unwrapped to its orderlist, and errors
 * are forwarded to the fragment's showMsg.
 */
package com.elvevex.tonghui.ui.fragments.order;

import android.content.Intent;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.config.RequestParams;
import com.elvevex.tonghui.model.been.IndexedData;
import com.elvevex.tonghui.model.entity.OrderListBeen;
import com.elvevex.tonghui.presenter.AppPresenter2;
import com.elvevex.tonghui.ui.activitys.testDrive.order.OrderDetailsActivity_2;
import com.elvevex.tonghui.ui.adapter.OrderListAdapter;
import com.elvevex.tonghui.utils.ActivityUtil;
import com.elvevex.tonghui.utils.SharedPreferencesUtils;
import com.elvevex.tonghui.widget.LoadingMoreRecyclerView;

import java.util.List;

/**
 * 试驾-我的订单
 */
public class OrderFragment extends  BaseOrderListFragment  {


	/**
	 * Built once in getOrderListAdapter and reused after that.
	 */
	private OrderListAdapter adapter;

	public static OrderFragment newInstance() {
		return new OrderFragment();
	}


	@Override
	protected OrderListAdapter getOrderListAdapter() {
		// Lazy creation means the listener is attached only once.
		if (adapter == null) {
			adapter = new OrderListAdapter();
			adapter.setOnItemClickListener((holder, view, orderlist) -> {
				// The inherited isReset flag is set before opening the detail screen; the order id
				// is the only extra passed.
				isReset = true;
				String orderId = orderlist.getOrderid();

				Intent intent = new Intent(getContext(), OrderDetailsActivity_2.class);
				intent.putExtra("orderid", orderId);
				ActivityUtil.getInstance().onNext(getContext(), intent);
			});
		}
		return adapter;
	}

	@Override
	protected void initOrderListRecyclerView() {
		// Bound to the list widget, so list replies are handled by the adapter callbacks below.
		final AppPresenter2 mPresenter2 = new AppPresenter2<>( getActivity(), xrcOrderList);
		xrcOrderList.setEmptyDataText(R.string.no_order_2);
		xrcOrderList.setEmptyDataImage(R.drawable.img_empty_data_order_trial);
		xrcOrderList.setAdapter(new LoadingMoreRecyclerView.Adapter() {
			@Override
			public void onRequestListData() {
				String memberId = SharedPreferencesUtils.getString(getContext(),
						"userInfo", "memberId", "");
				// Built without a Gson instance, unlike the goods-order list.
				RequestParams params = new RequestParams(getContext());
				params.setRequestUrl("service/deepdriving/api/m.order.list.php");
				params.addParam("memberid", memberId);
				// The widget supplies the page size and the rows already shown, so load-more
				// continues from the current end.
				params.addParam("showrows", xrcOrderList.getShowRows());
				params.addParam("prevrows", xrcOrderList.getPreviousRow());
				mPresenter2.doPost(params, OrderListBeen.class);
			}

			@Override
			public List<? extends IndexedData> onRequestedDataLoaded(String url, Object obj) {
				OrderListBeen orderListBeen = (OrderListBeen) obj;
				// Either a null response or missing data yields a null list; otherwise the
				// orderlist is returned.
				if (orderListBeen != null && orderListBeen.getData() != null)
					return orderListBeen.getData().getOrderlist();

				return null;
			}

			@Override
			public void showMsg(String url, int requestCode, String msg) {
				OrderFragment.this.showMsg(url, requestCode, msg);
			}
		});
	}
}
