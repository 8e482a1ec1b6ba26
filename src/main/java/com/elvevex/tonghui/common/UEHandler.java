/*
 * Handles uncaught exceptions by writing the stack trace into a byte buffer, logging it, and then
 * on a new thread reporting it through ApiUtil.reporterror before killing the app's own process.
 */
package com.elvevex.tonghui.common;

import android.app.Application;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class UEHandler implements Thread.UncaughtExceptionHandler {
	private Application mSoftApp = null;

	public UEHandler(Application app) {
		mSoftApp = app;
	}

	// 虚拟机崩溃时此函数会被调用，在此函数内保存已崩溃的信息
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
			ByteArrayOutputStream byteOut = null;
			PrintStream out = null;
			try {
				try {
					byteOut = new ByteArrayOutputStream();
					out = new PrintStream(byteOut);
					ex.printStackTrace(out);
					// The bytes are copied out before the finally block closes the streams, so the
					// report thread keeps a complete trace.
					final byte[] info = byteOut.toByteArray();
					Log.e("WARN:", new String(info));
					new Thread(new Runnable() {
						@Override
						public void run() {
							ApiUtil.reporterror(new String(info));
							android.os.Process.killProcess(android.os.Process.myPid());
						}
					}).start();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} finally{
				try {
					if(out != null) {
						out.close();
					}
					if (byteOut != null) {
						byteOut.close();
					}
				} catch (Exception e) {
					e.printStackTrace();
				} 
			}
	}
}
