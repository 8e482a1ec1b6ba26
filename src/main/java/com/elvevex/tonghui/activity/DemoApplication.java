/*
 * Installs a process-wide crash handler at startup and exposes the application object through a
 * static accessor, so other code can reach it and its public flags. Its sync methods fetch server
 * data through ApiUtil: image files are checked by MD5 and downloaded again into the app's data
 * directory, list data is written into the local database, and a cars JSON file is saved to that
 * same directory. A static helper sets up the shared image loader with memory and disk caching.
 */
package com.elvevex.tonghui.activity;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import com.elvevex.tonghui.ApiRet.Ret4SList;
import com.elvevex.tonghui.ApiRet.RetCarList;
import com.elvevex.tonghui.ApiRet.RetMyCarList;
import com.elvevex.tonghui.ApiRet.RetShortRentList;
import com.elvevex.tonghui.ApiRet.RetStringList;
import com.elvevex.tonghui.R;
import com.elvevex.tonghui.common.ApiUtil;
import com.elvevex.tonghui.common.DBManager;
import com.elvevex.tonghui.common.FileUtils;
import com.elvevex.tonghui.common.ImageUtils;
import com.elvevex.tonghui.common.NetParam;
import com.elvevex.tonghui.common.UEHandler;
import com.elvevex.tonghui.common.UiUtils;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LRULimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.L;

import java.io.File;
import java.util.List;

public class DemoApplication extends Application {

	/**
	 * Assigned only in onCreate, so getInstance returns null until the framework has created the
	 * application.
	 */
	private static DemoApplication mInstance = null;
    private UEHandler mUeHandler;

    public boolean isAppStarted = false;
    public boolean isHomeAlive = false;
    public boolean isHomeCreated = false;
    public boolean isImageInited = false;

    public void onCreate() {
        super.onCreate();
        mUeHandler = new UEHandler(this);
        // Replaces the default handler so an uncaught exception on any thread goes to UEHandler.
        Thread.setDefaultUncaughtExceptionHandler(mUeHandler);      
        
        mInstance = this;
    }

	public static DemoApplication getInstance(){
		return mInstance;
	}
	// Re-downloads each image whose local MD5 differs from the one reported by the server
	public void getAllImagesData(){
		String[] allImages = {"guanggao.jpg",

				"image1small.jpg","image2small.jpg","image3small.jpg",
				"image1big.jpg","image2big.jpg","image3big.jpg",
				"imagedetail.jpg"
		};
		// Builds one comma-separated request, e.g.
		// "guanggao.jpg,image1small.jpg,...,imagedetail.jpg".
		StringBuffer sb = new StringBuffer();

		for (int i = 0; i < allImages.length; i++) {
			if (i==0){
				sb.append(allImages[i]);
			}else{
				sb.append(",").append(allImages[i]);
			}
		}

		// The returned hashes are matched to allImages by position, so the i-th entry is taken as
		// the MD5 of the i-th name.
		RetStringList retImages = ApiUtil.filesmd5get(sb.toString());
		if (retImages == null || retImages.getStat() != 0){
			return;
		}else{
			String dir = "";
			try {
				dir = UiUtils.getDataDir(this.getApplicationContext());
			} catch (Exception e) {
				e.printStackTrace();
			}
			// If looking up the data directory throws, dir stays empty and no file is checked or
			// downloaded.
			if (!dir.equals("")){
				for (int i = 0; i < retImages.getData().size(); i++) {
					// An empty hash from the server skips that file.
					if (!retImages.getData().get(i).equals("")){
						String path = dir+File.separator+allImages[i];
						File file = new File(path);
						String filemd5 = FileUtils.getMD5(file);
						if(!filemd5.equals(retImages.getData().get(i))){
							String uri = NetParam.defaultImageUrlDef()+allImages[i];
							ImageUtils.downloadImage(uri,path);
						}
					}
				}
			}
		}

	}


	public void getCars(){
		String dir = "";
		try {
			dir = UiUtils.getDataDir(this.getApplicationContext());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// With no data directory, the cars file is not fetched.
		if (!dir.equals("")) {
			String path = dir+File.separator+"cars.json";
			ApiUtil.carsGet(path);
		}
	}
	public void getAllListData(){
		// All four requests finish before the database is opened; a null reply skips that sync,
		// leaving the stored data as it was.
		RetCarList retCarList = ApiUtil.carList();
		RetMyCarList retMyCarList = ApiUtil.customCarList();
		Ret4SList ret4sList = ApiUtil.storeList();
		RetShortRentList retshortrentList = ApiUtil.shortrentList();

		DBManager db = new DBManager(this.getApplicationContext());
		if (retCarList != null){
			db.syncCarListData(retCarList.getData());
		}

		if (retMyCarList != null){
			db.syncMyCarListData(retMyCarList.getData());
		}

		if (ret4sList != null){
			db.sync4SListData(ret4sList.getData());
		}
		if (retshortrentList != null){
			db.syncShortRentListData(retshortrentList.getData());
		}
		// The database is closed before getCars runs, and getCars writes its result to a file, not
		// to the database.
		db.closeDB();
		getCars();

	}

	/**
	 * Refreshes only the car list and short-rent list, plus the cars file.
	 */
	public void getAllListData2(){
		RetCarList retCarList = ApiUtil.carList();
		RetShortRentList retshortrentList = ApiUtil.shortrentList();

		DBManager db = new DBManager(this.getApplicationContext());
		if (retCarList != null){
			db.syncCarListData(retCarList.getData());
		}

		if (retshortrentList != null){
			db.syncShortRentListData(retshortrentList.getData());
		}
		db.closeDB();
		getCars();

	}

    @SuppressWarnings("deprecation")
    public static void initImageLoader(Context context) {
    	// maxMemory is in bytes, so a 256 MB heap gives a 32 MB cache limit.
    	int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
    	LRULimitedMemoryCache memoryCache= new LRULimitedMemoryCache(cacheSize);

    	L.enableLogging();
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.default_image9)
		.showImageForEmptyUri(R.drawable.default_fail_image)
		.showImageOnFail(R.drawable.default_fail_image)
		.cacheInMemory(false)
		.cacheOnDisc(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();


    	ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
    	.threadPriority(Thread.NORM_PRIORITY - 2)
    	.memoryCache(memoryCache)
    	.defaultDisplayImageOptions(options)
    	.discCacheFileNameGenerator(new Md5FileNameGenerator())
    	.denyCacheImageMultipleSizesInMemory()
    	.tasksProcessingOrder(QueueProcessingType.LIFO)
    	.build();
    	// Must run before any image is displayed through ImageLoader.
    	ImageLoader.getInstance().init(config);
    }

}
