package com.elvevex.tonghui.common;

import com.elvevex.tonghui.activity.DemoApplication;
import com.elvevex.tonghui.model.UserData;

import java.net.URLEncoder;

public class NetParam {
	public static String apiServerDef() { return "http://" + ConstValue.host() + "/web/api."; }
	public static String defaultImageUrlDef() { return "http://" + ConstValue.host() + "/web/upload/"; }
	public final static String API_SUFFIX		= ".php";
	public final static String CONNECTOR		= "&";
	public final static String SYMBOL			= "?";
	public final static String NET_PARAM_FORMAT= "%s=%s";
	public static UserData userData 			=null;
	// API 连接字符串
	private StringBuilder mUrl					= new StringBuilder();
	private String mApi							= "";
	
	public NetParam(String api){
		mApi = api;
		mUrl.append(apiServerDef() + api + API_SUFFIX + SYMBOL);
		//添加默认参数
		if(!isLoginRegist(api)) {
				String id = PreferenceUtils.getValue(DemoApplication.getInstance(), PreferenceUtils.KEY_LOGIN_ID);
				String loginName = PreferenceUtils.getValue(DemoApplication.getInstance(), PreferenceUtils.KEY_LOGIN_NAME);
				addParam("userid", id);
				addParam("loginname", loginName);
		}
	}

	private boolean isLoginRegist(String api){
		boolean isCase = (api.startsWith("user.login")
				||api.startsWith("user.regist")
				||api.startsWith("loginname.check")
				||api.startsWith("password.find")
				||api.startsWith("content.list")
				||api.startsWith("car.list")
				||api.startsWith("shortrent.list")
		);
		return  isCase;
	}
	// 添加参数
	public void addParam(String key , String value   ) {
		String param = String.format(NET_PARAM_FORMAT, URLEncoder.encode(key), URLEncoder.encode(value));
		// The separator is skipped only for the first parameter, right after "?", so no "?&"
		// appears.
		if(!mUrl.toString().endsWith(SYMBOL))
			mUrl.append(CONNECTOR);
		mUrl.append(param);
	}
	// 添加参数
	public void addParam(String key , int value   ) {
		addParam(key, value+"");
	}
	// 获取 返回结果 处理 标识
	public String getApi(){
		return mApi;
}
	public String getUrl(){
		return mUrl.toString();
	}
	public String getPostParams(){
		String url =  getUrl();
		// indexOf finds the "?" appended by the constructor, so the result is everything after it,
		// e.g. "userid=5&loginname=a".
		int index = url.indexOf(SYMBOL)+1;
		return url.substring(index);
	}
	public String getPostUrl(){
		String url =  getUrl();
		int index = url.indexOf(SYMBOL);
		return url.substring(0,index);
	}
}
