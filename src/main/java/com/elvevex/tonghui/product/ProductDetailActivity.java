/*
 * Shows one car held in the ProductDetailCache that arrives as the page cache. The screen has a
 * strip of up to six photos that moves to the next photo every five seconds, prices computed from
 * the car's fields, a dial button, and a three-button bar leading to a test-drive appointment, an
 * order, or a calculator screen. A car with a positive id and no pictures instead gets a delete
 * action in the top bar: after confirmation, DeleteTask calls the API, removes the local row on
 * success, sets mDeleteSuccess and finishes. The scroll timer is started in setCarImage and
 * removed in onDestroy.
 */
package com.elvevex.tonghui.product;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvevex.tonghui.ApiRet.RetChecker;
import com.elvevex.tonghui.ApiRet.RetObj;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.activity.BaseActivity;
import com.elvevex.tonghui.appointment.AppointmentEditActivity;
import com.elvevex.tonghui.cache.AppointmentCache;
import com.elvevex.tonghui.cache.OrderDetailCache;
import com.elvevex.tonghui.cache.ProductDetailCache;
import com.elvevex.tonghui.common.ApiUtil;
import com.elvevex.tonghui.common.ClickCallback;
import com.elvevex.tonghui.common.DBManager;
import com.elvevex.tonghui.common.ImageUtils;
import com.elvevex.tonghui.common.JumpManager;
import com.elvevex.tonghui.common.NetParam;
import com.elvevex.tonghui.common.UiUtils;
import com.elvevex.tonghui.login.LoginActivity;
import com.elvevex.tonghui.order.OrderCreateActivity;
import com.elvevex.tonghui.widgets.TabButtonBar;
import com.elvevex.tonghui.widgets.TopActionBar;
import com.nostra13.universalimageloader.core.ImageLoader;

public class ProductDetailActivity extends BaseActivity {
	public static final int REQUEST_CODE_FOR_ORDER_CREATE = 1;

	Button mCallPhone;
	HorizontalScrollView mScrollView;
	ImageView mImage1;
	ImageView mImage2;
	ImageView mImage3;
	ImageView mImage4;
	ImageView mImage5;
	ImageView mImage6;
	
	private TextView txtInfo;
	private TextView txtDetail;
	private ImageView imgDetail;

	private TextView txtZonge;
	private TextView txtYuegong3;
	private TextView txtYuegong;
	private TextView txtShoufu;
	private TextView txtQishu;
	private TextView txtFuwufei;
	private TextView txtBaozhengjin;

	ClickCallbackImplBtn1 mCallbackBtn1 = new ClickCallbackImplBtn1();
	ClickCallbackImplBtn2 mCallbackBtn2 = new ClickCallbackImplBtn2();
	ClickCallbackImplBtn3 mCallbackBtn3 = new ClickCallbackImplBtn3();
	TabButtonBar mTabButtonBar;

	ClickCallbackImplDelete mCallbackDelete = new ClickCallbackImplDelete();
	private ImageLoader mImageLoader;

	/**
	 * Handler built on the thread that creates the activity, so the auto-scroll runnable runs
	 * there and may touch views.
	 */
	Handler mRefreshHandler = new Handler();
	/**
	 * Zero-based index of the photo in view; wraps within 0..maxpage-1.
	 */
	int currentPage = 0;
	/**
	 * Number of photos shown, capped at 6 to match the six image views; stays 0 when there are no
	 * pictures.
	 */
	int maxpage = 0;
	/**
	 * Screen width in pixels, used as each photo's side length and as the scroll step per page.
	 */
	int width = 0;
	
	/**
	 * Reposts itself after every tick, so once started it runs every five seconds until
	 * stopUpdateTime removes it.
	 */
	Runnable mRefreshRunnable = new Runnable() {

		@Override
		public void run() {
			scrollToNextPage();
			mRefreshHandler.postDelayed(this, 5000);
		}
	};
	
	TextView txtImgPos;
	private ProductDetailCache mProductDetailCache;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_detail);
		width = UiUtils.getScreenWidth(this) ;
		
		// The page cache must be a ProductDetailCache or this cast throws; mDeleteSuccess is
		// cleared so it can only read true after a delete made on this visit.
		mProductDetailCache = (ProductDetailCache)mPageCache;
		mProductDetailCache.mDeleteSuccess = false;

		mTopActionBar = (TopActionBar) this
				.findViewById(R.id.top_action_bar);
		
		// The delete button appears only for a car with no pictures and a positive id; every other
		// car gets no right-hand button.
		if(mProductDetailCache.carData.getPicname().size() == 0 && mProductDetailCache.carData.getCarid() > 0)
		{
			mTopActionBar.setParams(mProductDetailCache.carData.getPinpai()+mProductDetailCache.carData.getChexing(), mCallbackReturn,
					R.drawable.btn_headbar_delete,      mCallbackDelete);
		}else
		{
			mTopActionBar.setParams(mProductDetailCache.carData.getPinpai()+mProductDetailCache.carData.getChexing(), mCallbackReturn,
					0, null);
		}
		mScrollView = (HorizontalScrollView) this
				.findViewById(R.id.scroll_image);

		mImage1 = (ImageView) this
				.findViewById(R.id.image_1);
		mImage2 = (ImageView) this
				.findViewById(R.id.image_2);
		
		mImage3 = (ImageView) this
				.findViewById(R.id.image_3);
		
		mImage4 = (ImageView) this
				.findViewById(R.id.image_4);

		mImage5 = (ImageView) this
				.findViewById(R.id.image_5);
		
		mImage6 = (ImageView) this
				.findViewById(R.id.image_6);

		txtImgPos =  (TextView) this
				.findViewById(R.id.txt_img_pos);
		
		imgDetail= (ImageView) this
				.findViewById(R.id.img_detail);
		
		// Keeps the detail image at a 320:568 ratio of the screen width; multiplying before the
		// integer division limits truncation, e.g. 720 * 568 / 320 = 1278.
		int height = UiUtils.getScreenWidth(mContext)*568/320;
		imgDetail.getLayoutParams().height = height;
		
		txtYuegong3 = (TextView) this
				.findViewById(R.id.txt_yuegong3);
		txtZonge = (TextView) this
				.findViewById(R.id.txt_zonge);
		
		txtYuegong = (TextView) this
				.findViewById(R.id.txt_yuegong);
		txtShoufu = (TextView) this
				.findViewById(R.id.txt_shoufu);

		txtQishu = (TextView) this
				.findViewById(R.id.txt_qishu);
		txtFuwufei = (TextView) this
				.findViewById(R.id.txt_fuwufei);

		txtBaozhengjin = (TextView) this
				.findViewById(R.id.txt_baozhengjin);
		txtInfo = (TextView) this
				.findViewById(R.id.txt_info);

		txtDetail = (TextView) this
				.findViewById(R.id.txt_detail);
		
		ImageUtils.setImage(this, imgDetail, "imagedetail.jpg", R.drawable.imagedetail);
		
		double shichangjia = mProductDetailCache.carData.getShichangjia();
		double caigouzhekou = mProductDetailCache.carData.getCaigouzhekou();
		double zhekoujine = mProductDetailCache.carData.getZhekoujine();
		double baoxian = mProductDetailCache.carData.getBaoxian();
		double gouzhishui = mProductDetailCache.carData.getGouzhishui();
		
		double yuegong3 = mProductDetailCache.carData.getYuegong3();

		// Total is the list price less a percentage discount, plus three times the insurance, plus
		// the purchase tax; e.g. 200000 at 10 with insurance 5000 and tax 17000 gives 180000 +
		// 15000 + 17000 = 212000.
		double zonge = shichangjia*(100-caigouzhekou)/100+baoxian*3+gouzhishui;

		// a fixed discount amount applies only when no discount percentage is set
		if(caigouzhekou==0 && zhekoujine >0)
			zonge = shichangjia - zhekoujine+baoxian*3+gouzhishui;
		// Down payment is fixed at zero; fee and deposit are 8% and 20% of the total, so 212000
		// yields 16960 and 42400.
		double shoufu = 0;
		double fuwufei = zonge*0.08;
		double baozhengjin = zonge*0.2;
		
		

		// "%.0f" rounds each amount to a whole number for display.
		txtYuegong3.setText(String.format("%.0f", yuegong3 ));
		txtZonge.setText(String.format("%.0f",zonge ));
			
		// The monthly field repeats yuegong3 rather than deriving it from the total.
		txtYuegong.setText(String.format("%.0f", yuegong3));
		txtShoufu.setText(String.format("%.0f", shoufu));
		// The term is fixed text and is not derived from the car data.
		txtQishu.setText("36");
		txtFuwufei.setText(String.format("%.0f",fuwufei ));
		txtBaozhengjin.setText(String.format("%.0f",baozhengjin ));
		txtInfo.setText(mProductDetailCache.carData.getInfo());
		txtDetail.setText(mProductDetailCache.carData.getDetail());
		
		mCallPhone = (Button) this
				.findViewById(R.id.call_phone);
		mCallPhone.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				// ACTION_DIAL only opens the dialer with the number filled in; the user still
				// places the call.
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4001234567"));  
			    startActivity(intent);   
			}
		});
		mImageLoader = ImageLoader.getInstance();
		
		// With pictures, the gallery is filled and the timer started; without them, the gallery,
		// position label, info texts and detail image are all hidden.
		if(mProductDetailCache.carData.getPicname().size()>0)
		{
			maxpage = Math.min(mProductDetailCache.carData.getPicname().size(), 6);
			setCarImage();
		}else
		{
			this.mScrollView.setVisibility(View.GONE);
			this.txtImgPos.setVisibility(View.GONE);
			this.txtInfo.setVisibility(View.GONE);
			this.txtDetail.setVisibility(View.GONE);
			this.imgDetail.setVisibility(View.GONE);
		}
		
		mTabButtonBar = (TabButtonBar) this
				.findViewById(R.id.tab_button_bar);
		
		mTabButtonBar.setParams("预约试驾", 0, mCallbackBtn1, "申请融资", 0,
				mCallbackBtn2, "金融计算器", 0, mCallbackBtn3);
		
	}
	
	/**
	 * Makes each of the six views a square one screen wide, so one photo fills the strip and
	 * scrolling by width moves exactly one page.
	 */
	private void setCarImage() {
		this.mImage1.getLayoutParams().width = width;
		this.mImage2.getLayoutParams().width = width;
		this.mImage3.getLayoutParams().width = width;
		this.mImage4.getLayoutParams().width = width;
		this.mImage5.getLayoutParams().width = width;
		this.mImage6.getLayoutParams().width = width;
		
		this.mImage1.getLayoutParams().height = width;
		this.mImage2.getLayoutParams().height = width;
		this.mImage3.getLayoutParams().height = width;
		this.mImage4.getLayoutParams().height = width;
		this.mImage5.getLayoutParams().height = width;
		this.mImage6.getLayoutParams().height = width;
		// Each slot is loaded only if the list has that many names; when a check fails, that slot
		// and all later ones are hidden, e.g. three names load slots 1 to 3 and hide 4 to 6.
		if(mProductDetailCache.carData.getPicname().size()>0)
		{
			mImageLoader.displayImage(NetParam.defaultImageUrlDef()+mProductDetailCache.carData.getPicname().get(0),mImage1);
		}
		if(mProductDetailCache.carData.getPicname().size()>1)
		{
			mImageLoader.displayImage(NetParam.defaultImageUrlDef()+mProductDetailCache.carData.getPicname().get(1),mImage2);
		}else
		{
			this.mImage2.setVisibility(View.GONE);
			this.mImage3.setVisibility(View.GONE);
			this.mImage4.setVisibility(View.GONE);
			this.mImage5.setVisibility(View.GONE);
			this.mImage6.setVisibility(View.GONE);
		}
		
		if(mProductDetailCache.carData.getPicname().size()>2)
		{
			mImageLoader.displayImage(NetParam.defaultImageUrlDef()+mProductDetailCache.carData.getPicname().get(2),mImage3);
		}else
		{
			this.mImage3.setVisibility(View.GONE);
			this.mImage4.setVisibility(View.GONE);
			this.mImage5.setVisibility(View.GONE);
			this.mImage6.setVisibility(View.GONE);
		}

		if(mProductDetailCache.carData.getPicname().size()>3)
		{
			mImageLoader.displayImage(NetParam.defaultImageUrlDef()+mProductDetailCache.carData.getPicname().get(3),mImage4);
		}else
		{
			this.mImage4.setVisibility(View.GONE);
			this.mImage5.setVisibility(View.GONE);
			this.mImage6.setVisibility(View.GONE);
		}
		
		if(mProductDetailCache.carData.getPicname().size()>4)
		{
			mImageLoader.displayImage(NetParam.defaultImageUrlDef()+mProductDetailCache.carData.getPicname().get(4),mImage5);
		}else
		{
			this.mImage5.setVisibility(View.GONE);
			this.mImage6.setVisibility(View.GONE);
		}
		
		if(mProductDetailCache.carData.getPicname().size()>5)
		{
			mImageLoader.displayImage(NetParam.defaultImageUrlDef()+mProductDetailCache.carData.getPicname().get(5),mImage6);
		}else
		{
			this.mImage6.setVisibility(View.GONE);
		}
		
		// Shows the starting position, e.g. "1/3".
		txtImgPos.setText((currentPage+1)+"/"+maxpage);
		
		
		// The timer is started only from here, so a car without pictures never auto-scrolls.
		startUpdateTime();
	}

	@Override
	public void onDestroy() {
		// Removing the self-reposting runnable before teardown stops it from firing on a destroyed
		// activity.
		stopUpdateTime();
		super.onDestroy();
	}
	
	
	/**
	 * The first move happens five seconds after the photos are set.
	 */
	private void startUpdateTime() {
		mRefreshHandler.postDelayed(mRefreshRunnable, 5000);
	}

	private void stopUpdateTime() {
		mRefreshHandler.removeCallbacks(mRefreshRunnable);
	}

	/**
	 * Advances one page and wraps to the first, e.g. with three photos 0 becomes 1, then 2, then
	 * 0.
	 */
	private void scrollToNextPage()
	{
		if(currentPage < maxpage-1){
			currentPage ++;
		}else{
			currentPage = 0;
		}
		// The new Handler uses the calling thread's looper, which here is the one mRefreshHandler
		// runs on.
		Handler handler = new Handler();
	    handler.post(runnable);
	}
	private Runnable runnable = new Runnable(){     
	    @Override     
	    public void run() {                                       
	    	// Scrolls to the page's left edge, e.g. page 2 at width 720 scrolls to x = 1440, then
	    	// updates the label.
	    	mScrollView.smoothScrollTo(currentPage*width, 0);
	    	txtImgPos.setText((currentPage+1)+"/"+maxpage);
	    }     
	}; 
	private class ClickCallbackImplBtn1 implements ClickCallback {
		@Override
		public void doClick() {
			// A user who is not logged in is sent to the login screen and shown a need-login
			// message instead.
			if(UiUtils.isLogined(mContext)){
				// Builds a type 1 appointment prefilled with the logged-in user's id, phone and
				// name from NetParam.userData plus this car's brand and model.
				AppointmentCache appointmentCache = new AppointmentCache();
				appointmentCache.appointmentData.setType(1);
				appointmentCache.appointmentData.setUserid(NetParam.userData.getUserid());
				appointmentCache.appointmentData.setUserphone(NetParam.userData.getPhone());
				appointmentCache.appointmentData.setUsername(NetParam.userData.getUsername());
				
				appointmentCache.appointmentData.setPinpai(mProductDetailCache.carData.getPinpai());
				appointmentCache.appointmentData.setChexing(mProductDetailCache.carData.getChexing());
				JumpManager.jump(ProductDetailActivity.this,
						AppointmentEditActivity.class, appointmentCache);
			}else
			{
				Intent gotoLogin = new Intent(mContext, LoginActivity.class);
		        startActivity(gotoLogin);
				showMessage(R.string.need_login);
			}
		}
	}

	private class ClickCallbackImplBtn2 implements ClickCallback {
		@Override
		public void doClick() {
			if(UiUtils.isLogined(mContext)){
				// Hands only the brand and model to the order creation screen.
				OrderDetailCache orderDetailCache = new OrderDetailCache();
				orderDetailCache.orderData.setPinpai(mProductDetailCache.carData.getPinpai());
				orderDetailCache.orderData.setChexing(mProductDetailCache.carData.getChexing());
				JumpManager.jump(ProductDetailActivity.this, OrderCreateActivity.class,orderDetailCache);
				
				
			}else
			{
				Intent gotoLogin = new Intent(mContext, LoginActivity.class);
		        startActivity(gotoLogin);
				showMessage(R.string.need_login);
			}
		}
	}
	
	private class ClickCallbackImplBtn3 implements ClickCallback {
		@Override
		public void doClick() {
			// The new cache shares the same carData object, so changes made by the calculator
			// screen to it are visible here; no login is required.
			ProductDetailCache productDetailCache = new ProductDetailCache();
			productDetailCache.carData = mProductDetailCache.carData;
			JumpManager.jump(ProductDetailActivity.this,CalaActivity.class , productDetailCache);
		}
	}
	private class ClickCallbackImplDelete implements ClickCallback {
		@Override
		public void doClick() {
			// The confirm button starts the delete; the cancel listener does nothing, leaving the
			// car untouched.
			UiUtils.createAlertDialog(
					ProductDetailActivity.this,
					R.string.mycar_delete_tip,
					R.string.confirm,
					R.string.cancel,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {

							DeleteTask deleteTask =  new DeleteTask();
							
							// Only the first argument, the car id, is read by doInBackground; the
							// 0 and null are ignored.
							deleteTask.execute(mProductDetailCache.carData.getCarid(), 0, null);

						}
					}, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					}).show();
		}
		
	}
    /**
     * onPreExecute and onPostExecute run on the main thread around a background API call, so the
     * progress dialog is always shown before the request and dismissed after it.
     */
    private class DeleteTask extends AsyncTask<Integer, Integer, RetObj> {
    	@Override  
        protected void onPreExecute() {  
    		showProgressDialog();
        }  
        
 @Override
        protected RetObj doInBackground(Integer... params) {  
 // The id is sent to the API as a decimal string.
 return ApiUtil.deleteMyCar("" + params[0]);
        }  
        
    	@Override
    	protected void onPostExecute(RetObj  ret) {
    		dismissProgressDialog();
    		// The local row is deleted only after the server reports success, so a failed request
    		// leaves the stored car in place and shows an error.
    		if (RetChecker.checkStat(ret)) {
    			DBManager db = new DBManager(
						getApplicationContext());
				db.deleteMyCar(mProductDetailCache.carData.getCarid());
				db.closeDB();
				// Setting the flag before finish lets the screen that opened this one see that the
				// car is gone.
				mProductDetailCache.mDeleteSuccess = true;
				finish();
    		}

    		else {
    			showMessage(R.string.appointment_delete_error);
    		}

    	}

    	@Override
    	protected void onCancelled(RetObj  ret) {
    		dismissProgressDialog();
    		showMessage(R.string.appointment_delete_error);
    	}

    }

}
