/*
 * Shows a short-term rental car: brand plus model as the title, its info and detail text, one row
 * per rental term, and an image carousel that advances every five seconds. All data comes from the
 * ShortRentDetailCache found in mPageCache, which is read in onCreate. The carousel state
 * (currentPage, maxpage, width) is shared by setCarImage, the timer runnable and the scroll
 * runnable. The timer is started only from setCarImage, which runs only when at least one picture
 * exists, and it is removed in onDestroy. Two bottom buttons each check login, then open the
 * test-drive appointment screen or the rental order screen with caches built from this car.
 */
package com.elvevex.tonghui.product;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvevex.tonghui.R;
import com.elvevex.tonghui.activity.BaseActivity;
import com.elvevex.tonghui.appointment.AppointmentEditActivity;
import com.elvevex.tonghui.cache.AppointmentCache;
import com.elvevex.tonghui.cache.ShortRentDetailCache;
import com.elvevex.tonghui.cache.ShortRentOrderDetailCache;
import com.elvevex.tonghui.common.ClickCallback;
import com.elvevex.tonghui.common.JumpManager;
import com.elvevex.tonghui.common.NetParam;
import com.elvevex.tonghui.common.UiUtils;
import com.elvevex.tonghui.login.LoginActivity;
import com.elvevex.tonghui.order.ShortRentOrderCreateActivity;
import com.elvevex.tonghui.widgets.TabButtonBar;
import com.elvevex.tonghui.widgets.TopActionBar;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ShortRentDetailActivity extends BaseActivity {
	public static final int REQUEST_CODE_FOR_ORDER_CREATE = 1;
	
	private ImageLoader mImageLoader;
	private ShortRentDetailCache mShortRentDetailCache;

	TabButtonBar mTabButtonBar;
	ClickCallbackImplBtn1 mCallbackBtn1 = new ClickCallbackImplBtn1();
	ClickCallbackImplBtn2 mCallbackBtn2 = new ClickCallbackImplBtn2();
	ImageView mImage1;
	ImageView mImage2;
	ImageView mImage3;
	ImageView mImage4;
	ImageView mImage5;
	ImageView mImage6;
	TextView txtImgPos;
	HorizontalScrollView mScrollView;
	/**
	 * Created with the activity, so its runnables run on the main thread, where the views can be
	 * touched.
	 */
	Handler mRefreshHandler = new Handler();
	/**
	 * currentPage is the zero-based picture shown, maxpage is the picture count capped at 6, and
	 * width is the screen width used both as each image's side and as the scroll step.
	 */
	int currentPage   = 0;
	int maxpage 	  = 0;
	int width		  = 0;
	
	private LinearLayout backZuqi;
	private TextView txtYuegong;
	private TextView txtZuqi;
	private TextView txtBaozhengjin;
	private TextView txtInfo;
	
	private TextView txtDetail;
	Button mCallPhone; 
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shortrent_detail);
		
		// Captured before any image is sized, because setCarImage and the scroll runnable both
		// depend on it.
		width = UiUtils.getScreenWidth(this);
		
		mShortRentDetailCache = (ShortRentDetailCache) mPageCache;
		
		mTopActionBar = (TopActionBar) findViewById(R.id.top_action_bar);
		mTopActionBar.setParams(mShortRentDetailCache.shortrentData.getPinpai() + mShortRentDetailCache.shortrentData.getChexing(), mCallbackReturn, 0, null);
		
		mScrollView = (HorizontalScrollView) findViewById(R.id.scroll_image);
		mImage1 = (ImageView) findViewById(R.id.image_1);
		mImage2 = (ImageView) findViewById(R.id.image_2);
		mImage3 = (ImageView) findViewById(R.id.image_3);
		mImage4 = (ImageView) findViewById(R.id.image_4);
		mImage5 = (ImageView) findViewById(R.id.image_5);
		mImage6 = (ImageView) findViewById(R.id.image_6);
		txtImgPos = (TextView) findViewById(R.id.txt_img_pos);
		
		backZuqi= (LinearLayout) findViewById(R.id.back_zuqi);
		txtInfo = (TextView) findViewById(R.id.txt_info);
		txtDetail = (TextView) findViewById(R.id.txt_detail);
		

		
		txtInfo.setText(mShortRentDetailCache.shortrentData.getInfo());
		txtDetail.setText(mShortRentDetailCache.shortrentData.getDetail());
		
		// Each entry of getAllzuqi is a ShortRentData. The txtYuegong, txtZuqi and
		// txtBaozhengjin fields end up pointing at the views of the last row added.
		for(int i=0;i<mShortRentDetailCache.shortrentData.getAllzuqi().size();i++){
			
			// Each term row is inflated without a parent and appended to back_zuqi in list order.
			// An empty term list adds no rows.
			View onezuqilayout=LayoutInflater.from(this).inflate(R.layout.item_zuqi, null, false);
			txtYuegong=(TextView) onezuqilayout.findViewById(R.id.txt_yuegong);
			txtZuqi=(TextView) onezuqilayout.findViewById(R.id.txt_zuqi);
			txtBaozhengjin=(TextView) onezuqilayout.findViewById(R.id.txt_baozhengjin);
		
			int yuegong=mShortRentDetailCache.shortrentData.getAllzuqi().get(i).getYuegong();
			int baozhengjin=mShortRentDetailCache.shortrentData.getAllzuqi().get(i).getBaozhengjin();
			String zuqi=mShortRentDetailCache.shortrentData.getAllzuqi().get(i).getRentlength();

			// Concatenating with "" turns the int amounts into text.
			txtYuegong.setText(yuegong+"");
			txtBaozhengjin.setText(baozhengjin+"");
			txtZuqi.setText(zuqi);
			
			backZuqi.addView(onezuqilayout);
		}
		
		mCallPhone = (Button) findViewById(R.id.call_phone);
		mCallPhone.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {	
				// ACTION_DIAL opens the dialer with the number filled in; the user still has to
				// place the call.
				Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:4000000000"));
				startActivity(intent);
			}
		});
		
		mImageLoader = ImageLoader.getInstance();
		
		if (mShortRentDetailCache.shortrentData.getPicname().size() > 0) {
			// Capped at 6 because there are only six image views. With 8 pictures, maxpage is 6
			// and the last two are never shown. With no pictures, the scroll view and counter are
			// hidden and the timer never starts.
			maxpage = Math.min(mShortRentDetailCache.shortrentData.getPicname().size(), 6);
			setCarImage();
		} else {
			mScrollView.setVisibility(View.GONE);
			txtImgPos.setVisibility(View.GONE);
		}
	
		mTabButtonBar = (TabButtonBar) findViewById(R.id.tab_button_bar);
		mTabButtonBar.setParams("预约试驾", 0, mCallbackBtn1, "申请租车", 0, mCallbackBtn2);
	}
	
	private void setCarImage() {
		// Each image is made a width-by-width square, so page n starts at x = n * width inside the
		// scroll view.
		mImage1.getLayoutParams().width = width;
		mImage2.getLayoutParams().width = width;
		mImage3.getLayoutParams().width = width;
		mImage4.getLayoutParams().width = width;
		mImage5.getLayoutParams().width = width;
		mImage6.getLayoutParams().width = width;
		mImage1.getLayoutParams().height = width;
		mImage2.getLayoutParams().height = width;
		mImage3.getLayoutParams().height = width;
		mImage4.getLayoutParams().height = width;
		mImage5.getLayoutParams().height = width;
		mImage6.getLayoutParams().height = width;
		
		if (mShortRentDetailCache.shortrentData.getPicname().size() > 0) {
			mImageLoader.displayImage(NetParam.defaultImageUrlDef()+mShortRentDetailCache.shortrentData.getPicname().get(0), mImage1);
		}
		
		// Each check loads picture n into view n+1, or hides that view and every later one. With 3
		// pictures, views 1 to 3 load, the size > 3 branch hides views 4 to 6, and the later
		// branches hide views that are already hidden.
		if (mShortRentDetailCache.shortrentData.getPicname().size() > 1) {
			mImageLoader.displayImage(NetParam.defaultImageUrlDef()+mShortRentDetailCache.shortrentData.getPicname().get(1), mImage2);
		} else {
			mImage2.setVisibility(View.GONE);
			mImage3.setVisibility(View.GONE);
			mImage4.setVisibility(View.GONE);
			mImage5.setVisibility(View.GONE);
			mImage6.setVisibility(View.GONE);
		}
		
		if (mShortRentDetailCache.shortrentData.getPicname().size() > 2) {
			mImageLoader.displayImage(NetParam.defaultImageUrlDef()+mShortRentDetailCache.shortrentData.getPicname().get(2), mImage3);
		} else {
			mImage3.setVisibility(View.GONE);
			mImage4.setVisibility(View.GONE);
			mImage5.setVisibility(View.GONE);
			mImage6.setVisibility(View.GONE);
		}
		
		if (mShortRentDetailCache.shortrentData.getPicname().size() > 3) {
			mImageLoader.displayImage(NetParam.defaultImageUrlDef()+mShortRentDetailCache.shortrentData.getPicname().get(3), mImage4);
		} else {
			mImage4.setVisibility(View.GONE);
			mImage5.setVisibility(View.GONE);
			mImage6.setVisibility(View.GONE);
		}
		
		if (mShortRentDetailCache.shortrentData.getPicname().size() > 4) {
			mImageLoader.displayImage(NetParam.defaultImageUrlDef()+mShortRentDetailCache.shortrentData.getPicname().get(4), mImage5);
		} else {
			mImage5.setVisibility(View.GONE);
			mImage6.setVisibility(View.GONE);
		}
		
		if (mShortRentDetailCache.shortrentData.getPicname().size() > 5) {
			mImageLoader.displayImage(NetParam.defaultImageUrlDef()+mShortRentDetailCache.shortrentData.getPicname().get(5), mImage6);
		} else {
			mImage6.setVisibility(View.GONE);
		}
		
		// The counter starts at "1/maxpage", matching currentPage 0.
		txtImgPos.setText((currentPage + 1) + "/" + maxpage);
		
		// The first automatic advance comes five seconds after the images are set.
		startUpdateTime();
	}
	
	@Override
	public void onDestroy() {
		// Removing the pending runnable stops the self-reposting chain, so it no longer scrolls
		// views after the activity is destroyed.
		stopUpdateTime();
		super.onDestroy();
	}
	
	private void startUpdateTime() {
		mRefreshHandler.postDelayed(mRefreshRunnable, 5 * 1000);
	}
	
	private void stopUpdateTime() {
		mRefreshHandler.removeCallbacks(mRefreshRunnable);
	}
	
	private void scrollToNextPage() {
		// Wraps around: with maxpage 3 the pages go 0, 1, 2, 0; with maxpage 1 the page stays 0.
		if (currentPage < maxpage - 1) {
			currentPage++;
		} else {
			currentPage = 0;
		}

		// The scroll and the label update are posted as a separate message rather than run inline.
		Handler handler = new Handler(); 
		handler.post(runnable);
 	}
	 
	Runnable mRefreshRunnable = new Runnable() {
		public void run() {
			scrollToNextPage();
			// Reposting itself after each advance keeps the five-second cycle running until
			// stopUpdateTime removes it.
			mRefreshHandler.postDelayed(this, 1 * 5000);
		}
	};
	 
	private Runnable runnable = new Runnable() {
		public void run() { 
			// With width 1080 and currentPage 2, this scrolls to x 2160 and the label reads "3/3"
			// when maxpage is 3.
			mScrollView.smoothScrollTo(currentPage * width, 0);
			txtImgPos.setText((currentPage + 1) + "/" + maxpage);
		}
	};
	
	/**
	 * For a logged-in user, this builds a type-1 appointment filled with the user's id, phone and
	 * name from NetParam.userData and this car's brand and model. fromShortRent marks that it came
	 * from this screen.
	 */
	private class ClickCallbackImplBtn1 implements ClickCallback {
		public void doClick() {
			// Without a login, the user is sent to the login screen with a need_login message and
			// nothing else happens.
			if (!UiUtils.isLogined(mContext)) {
				//  未登录
				Intent gotoLogin = new Intent(mContext, LoginActivity.class);
				startActivity(gotoLogin);
				
				showMessage(R.string.need_login);
				return ;
			}
			
			AppointmentCache appointmentCache = new AppointmentCache();
			appointmentCache.appointmentData.setType(1);	// 试驾
			appointmentCache.appointmentData.setUserid(NetParam.userData.getUserid());
			appointmentCache.appointmentData.setUserphone(NetParam.userData.getPhone());
			appointmentCache.appointmentData.setUsername(NetParam.userData.getUsername());
			appointmentCache.appointmentData.setPinpai(mShortRentDetailCache.shortrentData.getPinpai());
			appointmentCache.appointmentData.setChexing(mShortRentDetailCache.shortrentData.getChexing());
			appointmentCache.fromShortRent = true;
			
			JumpManager.jump(ShortRentDetailActivity.this, AppointmentEditActivity.class, appointmentCache);
		}
	}
	
	/**
	 * Passes the brand, the model and the whole rental-term list to the order screen; the same
	 * login check as the other button comes first.
	 */
	private class ClickCallbackImplBtn2 implements ClickCallback {
		public void doClick() {
			if (!UiUtils.isLogined(mContext)) {
				//  未登录
				Intent gotoLogin = new Intent(mContext, LoginActivity.class);
				startActivity(gotoLogin);
				
				showMessage(R.string.need_login);
				return ;
			}
			
			ShortRentOrderDetailCache shortRentOrderDetailCache = new ShortRentOrderDetailCache();
			shortRentOrderDetailCache.shortRentData.setPinpai(mShortRentDetailCache.shortrentData.getPinpai());
			shortRentOrderDetailCache.shortRentData.setChexing(mShortRentDetailCache.shortrentData.getChexing());
			shortRentOrderDetailCache.shortRentData.setAllzuqi(mShortRentDetailCache.shortrentData.getAllzuqi());
			
			JumpManager.jump(ShortRentDetailActivity.this, ShortRentOrderCreateActivity.class, shortRentOrderDetailCache);
		}
	}
}
