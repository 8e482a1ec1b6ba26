package com.elvevex.tonghui.common;

public final class ConstValue {
	/**
	 * Any data saved or looked up under one of these strings is lost if the string changes.
	 */
	public static final String EXCHANGE_MODEL= "exchange_model";
	public static final String LOGIN_NAME="loginname";
	public static final String USER_ID="userid";
	public static final String INFO_MARK_IDS="info_mark_ids";
	public static final String NOTICE_LAST_UPDATE_TIME="notice_last_update_time";
	//确定退出APP
	public static final String EXIT_APP="exit_app";
	public static final String LOGOUT="logout";
	
	/**
	 * Sex codes start at 1.
	 */
	public static final int SEX_MAN = 1;
	public static final int SEZ_WOMAN = 2;
	
	public static final String HOST="203.0.113.10";
	/**
	 * host[:port] of the server: system property tonghui.old.host, HOST when it is unset. Read on
	 * every call; all old http:// addresses are built on it.
	 */
	public static String host() {
		return System.getProperty("tonghui.old.host", HOST);
	}
	/**
	 * Built from host(), so changing the server host also moves the APK address.
	 */
	public static final String APKURL="http://"+host()+"/1.apk";
	
	
	
	public static final String KEY_IMAGE_DEFAULT="IMAGEDEFAULT";
	public static final String KEY_IMAGE_FLAG ="IMAGEFLAG" ;
	
	public static final String IMAGE_1_SMALL ="image1small.jpg" ; 
	public static final String IMAGE_1_BIG ="image1big.jpg" ; 
	public static final String IMAGE_2_SMALL ="image2small.jpg" ; 
	public static final String IMAGE_2_BIG ="image2big.jpg" ; 
	public static final String IMAGE_3_SMALL ="image3small.jpg" ; 
	public static final String IMAGE_3_BIG ="image3big.jpg" ; 
	public static final String IMAGE_DETAIL ="imagedetail.jpg" ; 
	public static final String IMAGE_GUANGGAO ="guanggao.jpg" ; 
	
}
