package com.elvevex.tonghui.common;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileUtils {

	/**
	 * Lower-case hex MD5 of the file's bytes, or "" when the file is missing or unreadable, so it
	 * never equals a server checksum and the file is fetched again.
	 */
	public static String getMD5(File file) {
		if (file == null || !file.isFile()) {
			return "";
		}
		InputStream in = null;
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			in = new FileInputStream(file);
			byte[] buffer = new byte[1024];
			int len;
			while ((len = in.read(buffer)) != -1) {
				digest.update(buffer, 0, len);
			}
			return toHex(digest.digest());
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return "";
	}

	/**
	 * Lower-case hex MD5 of the UTF-8 bytes of value; used as a stable file name for a URL.
	 */
	public static String stringToMD5(String value) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			return toHex(digest.digest(value.getBytes("UTF-8")));
		} catch (Exception e) {
			e.printStackTrace();
			return String.valueOf(value.hashCode());
		}
	}

	/**
	 * Free bytes on external storage, capped at Integer.MAX_VALUE; 0 when it is not mounted.
	 */
	public static int getSDFreeSize() {
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return 0;
		}
		StatFs sf = new StatFs(Environment.getExternalStorageDirectory().getPath());
		long free = sf.getAvailableBlocksLong() * sf.getBlockSizeLong();
		return (int) Math.min(free, Integer.MAX_VALUE);
	}

	private static String toHex(byte[] bytes) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}
}
