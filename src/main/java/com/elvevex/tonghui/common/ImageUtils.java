/*
 * Shows images stored as files under the app's data directory in an ImageView, falling back to a
 * drawable resource when the file is absent, and downloads a URL's bytes to a local file. The two
 * display methods differ only in that setBigImage also resizes the view to the screen width,
 * keeping the picture's aspect ratio. Errors from the data directory lookup and from the download
 * are printed and swallowed, so callers never see an exception.
 */
package com.elvevex.tonghui.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageUtils {

	public static void setImage(Context context, ImageView imageView, String image, int iconId) {
		String path = "";
		try {
			path = UiUtils.getDataDir(context);			
		} catch (Exception e) {
			e.printStackTrace();
		}		
		// An empty path means the data directory lookup threw; both that case and a missing file
		// end at the resource fallback below.
		if (!path.equals("")) {
			File fImage = new File(path + File.separator + image);
			if (fImage.exists()) {
				imageView.setImageURI(Uri.fromFile(fImage));
				
				return;
			} 
		} 
		imageView.setImageResource(iconId);
	}

	public static void setBigImage(Context context, ImageView imageView, String image, int iconId) {
		String path = "";
		try {
			path = UiUtils.getDataDir(context);			
		} catch (Exception e) {
			e.printStackTrace();
		}		
		if (!path.equals("")) {
			File fImage = new File(path + File.separator + image);
			if (fImage.exists()) {
				Bitmap bmImage = BitmapFactory.decodeFile(path + File.separator + image);
				// decodeFile yields null for a file it cannot decode, which also falls back to the
				// icon.
				if (bmImage == null) {
					imageView.setImageResource(iconId);
					return;
				}
				
				int imgwidth = bmImage.getWidth();
				int imgheight = bmImage.getHeight();
				int screenwidth = UiUtils.getScreenWidth(context);
				// Height follows the image's aspect ratio at full screen width, and multiplying
				// before dividing keeps integer precision, e.g. an 800x600 image on a 1080 pixel
				// screen gives 1080*600/800 = 810.
				int imageheight = screenwidth * imgheight / imgwidth;
				
				LinearLayout.LayoutParams linearParams =null; 
				// The cast requires the ImageView's layout params to be LinearLayout params, that
				// is, a LinearLayout parent.
				linearParams =(LinearLayout.LayoutParams) imageView.getLayoutParams(); //取控件imageView当前的布局参数 

				linearParams.width = screenwidth;// 控件的宽
				linearParams.height = imageheight;// 控件的高

				imageView.setLayoutParams(linearParams); //使设置好的布局参数应用到控件imageView 
				
				imageView.setImageURI(Uri.fromFile(fImage));
				
				return;
			} 
		} 
		imageView.setImageResource(iconId);
	}

	public static void downloadImage(String uri, String path) {
		HttpURLConnection conn = null;
		InputStream is = null;
		OutputStream os = null;
		try {  
			URL url=new URL(uri);  
			// 打开连接  
			conn=(HttpURLConnection)url.openConnection();  
			// 打开输入流  
			conn.setDoInput(true);  
			conn.connect();  
			// 得到网络返回的输入流  
			is = conn.getInputStream();  

			byte[] bs = new byte[1024];  
			// 读取到的数据长度  
			int len;  
			// 输出的文件流  
			os = new FileOutputStream( path );  
			// 开始读取  
			while ( ( len = is.read( bs ) ) != -1 )  
			{  
				os.write( bs, 0, len );  
			}  
			// 完毕，关闭所有链接  
			os.close();

			is.close();  
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Closes both streams and disconnects whether or not the copy finished.
			closeQuietly(os);
			closeQuietly(is);
			if (conn != null) {
				conn.disconnect();
			}
		}}

	private static void closeQuietly(Closeable c) {
		if (c == null) {
			return;
		}
		try {
			c.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
