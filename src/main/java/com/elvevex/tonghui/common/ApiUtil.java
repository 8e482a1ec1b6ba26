/*
 * Sends the app's calls to the server as HTTP GET requests and turns each reply into a typed
 * result. Most public methods build a NetParam from a remote method name, add their query values,
 * fetch `param.getUrl()` through `apiRequestValue`, and parse the reply text with
 * `JSONUtils.fromJson`. `apiRequestValue` is the shared transport for those calls. It opens the
 * connection, unpacks gzip when the body starts with the gzip magic bytes, and returns the text,
 * or "API_ERROR" if any exception occurs. `carsGet` streams a reply straight to a file instead,
 * and `reporterror` builds its URL by hand from `apiServerDef` and `PASS`; no field is ever
 * changed, and each call opens its own connection and blocks until it finishes.
 */
package com.elvevex.tonghui.common;

import android.text.TextUtils;

import com.elvevex.tonghui.ApiRet.Ret4SList;
import com.elvevex.tonghui.ApiRet.RetAddAppointment;
import com.elvevex.tonghui.ApiRet.RetAddMyCar;
import com.elvevex.tonghui.ApiRet.RetAppointmentList;
import com.elvevex.tonghui.ApiRet.RetCarList;
import com.elvevex.tonghui.ApiRet.RetCusomerList;
import com.elvevex.tonghui.ApiRet.RetFindPassword;
import com.elvevex.tonghui.ApiRet.RetGiftList;
import com.elvevex.tonghui.ApiRet.RetGroupOnList;
import com.elvevex.tonghui.ApiRet.RetGrouponOrderList;
import com.elvevex.tonghui.ApiRet.RetInfoList;
import com.elvevex.tonghui.ApiRet.RetMyCarList;
import com.elvevex.tonghui.ApiRet.RetNoticeList;
import com.elvevex.tonghui.ApiRet.RetObj;
import com.elvevex.tonghui.ApiRet.RetObjectList;
import com.elvevex.tonghui.ApiRet.RetOrderList;
import com.elvevex.tonghui.ApiRet.RetPointList;
import com.elvevex.tonghui.ApiRet.RetProxyCheckList;
import com.elvevex.tonghui.ApiRet.RetRecommendList;
import com.elvevex.tonghui.ApiRet.RetShortRentList;
import com.elvevex.tonghui.ApiRet.RetShortRentOrderList;
import com.elvevex.tonghui.ApiRet.RetStringList;
import com.elvevex.tonghui.ApiRet.RetUser;
import com.elvevex.tonghui.ApiRet.RetVersion;
import com.elvevex.tonghui.model.RetData;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.zip.GZIPInputStream;

/**
 * All members are static, so callers use the class directly and no instance state is shared
 * between requests.
 */
public class ApiUtil {
    /**
     * Rebuilt from `ConstValue.host()` on every call, so the base address follows whatever that
     * method returns at the time; in this class only `reporterror` calls it.
     */
    public static String apiServerDef() { return "http://" + ConstValue.host() + "/web/"; }
    /**
     * Sent as the key query value; `filesmd5get` is the only method here that uses it.
     */
    public static final String KEY = "YOUR_API_KEY";
    /**
     * Already begins with '?', so `reporterror` appends its next value with '&' straight after it.
     */
    public static final String PASS = "?pass=YOUR_PASS";

    /**
     * Performs a blocking GET and returns the body as text. Any exception is printed and
     * swallowed, and the result then stays at the sentinel "API_ERROR". This covers a malformed
     * URL, a timeout, or an error status that makes `getInputStream` throw.
     */
    static String apiRequestValue(String urlstr) {
        String resulttext = "API_ERROR";
        HttpURLConnection conn = null;
        InputStream in = null;
        ByteArrayOutputStream out = null;
        BufferedInputStream bis = null;

        try {
            URL url = new URL(urlstr);
            conn = (HttpURLConnection) url.openConnection();
            // Both connecting and reading are capped at 15 seconds, so a slow server gives
            // "API_ERROR" instead of holding the caller's thread indefinitely.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setRequestMethod("GET");
            // Gzip is only requested here, and the server may still answer uncompressed, which is
            // why the body's first bytes are checked below.
            conn.addRequestProperty("Accept-Encoding", "gzip");
            conn.setRequestProperty("Accept-Charset", "UTF-8");
            conn.connect();
            in = conn.getInputStream();

            // 以自适应的方式解压缩
            bis = new BufferedInputStream(in);
            // A mark limit of 2 lets the two probe bytes be pushed back by `reset`, so the chosen
            // stream, gzip or plain, still starts at the body's first byte.
            bis.mark(2);
            // 取前两个字节
            byte[] header = new byte[2];
            // `read` may return fewer than 2 bytes. An empty body returns -1 and is treated as
            // plain. A one-byte body leaves `header[1]` at 0, which cannot match the gzip
            // signature.
            int result = bis.read(header);
            // reset输入流到开始位置
            bis.reset();
            // 判断是否是GZIP格式
            int headerData = (header[0] << 8) | (header[1] & 0xFF);
            // Gzip data starts with 0x1f 0x8b: (0x1f << 8) | (0x8b & 0xFF) = 0x1f8b. `header[1]`
            // is masked because 0x8b is negative as a signed byte and would otherwise sign-extend
            // over the high bits.
            if (result != -1 && headerData == 0x1f8b) {
                in = new GZIPInputStream(bis);
            } else {
                in = bis;
            }


            // The whole body is collected in memory before decoding, so a multi-byte character
            // split across two 1024-byte chunks is still decoded as one character.
            out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = 0;
            // The buffer is never empty, so `read` never returns 0 here and the >= 0 test ends the
            // loop only on -1.
            while ((len = in.read(buffer)) >= 0) {
                out.write(buffer, 0, len);
            }

            byte[] data = out.toByteArray();
            // Decoded with the platform default charset, independent of the Accept-Charset header
            // sent above.
            resulttext = new String(data);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs whether or not the request succeeded. An IOException from one close skips the
            // closes after it but leaves the returned text unchanged.
            try {
                if (out != null) {
                    out.close();
                }
                if (bis != null) {
                    bis.close();
                }
                if (in != null) {
                    in.close();
                }
                if (conn != null) {
                    conn.disconnect();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return resulttext;
    }

    /// 检查文件MD5值
    public static RetStringList filesmd5get(String filename) {
        // Asks about a named file under the "upload" directory on the server.
        NetParam param = new NetParam("filesmd5.get");
        param.addParam("key", KEY);
        param.addParam("filename", filename);
        param.addParam("dirname", "upload");
        String ret = ApiUtil.apiRequestValue(param.getUrl());
        // On transport failure the text passed here is "API_ERROR", so the result then depends on
        // how `JSONUtils.fromJson` treats non-JSON input; the same holds for every wrapper below.
        return JSONUtils.fromJson(ret, RetStringList.class);
    }


    ///取得车辆列表信息
    public static RetCarList carList() {
        // Sends only the method name; no argument narrows the list.
        NetParam param = new NetParam("car.list");
        String ret = ApiUtil.apiRequestValue(param.getUrl());
        return JSONUtils.fromJson(ret, RetCarList.class);
    }

    ///下载车辆数据到指定路径
    public static void carsGet(String path) {
        // Bypasses `apiRequestValue`: no timeouts are set, no gzip is requested, and the raw bytes
        // are written to disk unchanged. Failures are only printed, so the caller gets no signal
        // about whether the file at path was replaced.
        NetParam param = new NetParam("cars.get");
        String uri = param.getUrl();
        URL url;
        HttpURLConnection conn = null;
        InputStream inputStream = null;
        OutputStream os = null;
        try {
            url = new URL(uri);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestProperty("Accept-Charset", "UTF-8");
            conn.setDoInput(true);
            conn.connect();
            inputStream = conn.getInputStream();
            byte[] bs = new byte[1024];
            int len;
            // Written beside the path and moved onto it once whole, so a broken download leaves the last whole file.
            os = new FileOutputStream(path + ".tmp");
            while ((len = inputStream.read(bs)) != -1) {
                os.write(bs, 0, len);
            }
            // Closed before the rename so every byte reaches the temporary file first. The finally
            // block closes it again, which a FileOutputStream allows.
            os.close();
            new File(path + ".tmp").renameTo(new File(path));
            inputStream.close();
        } catch (IOException e) {
            // Only IOException is caught here; a runtime exception skips the rename and propagates
            // once the finally block has closed the streams.
            e.printStackTrace();
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (conn != null) {
                conn.disconnect();
            }
        }


    }


    ///短租车辆列表
    public static RetShortRentList shortrentList() {
        // Returns the short-rent car list; the request carries no filter of its own.
        NetParam param = new NetParam("shortrent.list");
        String ret = ApiUtil.apiRequestValue(param.getUrl());
        return JSONUtils.fromJson(ret, RetShortRentList.class);
    }


    ///获取用户车辆信息
    public static RetMyCarList customCarList() {
        NetParam param = new NetParam("customcar.list");
        String ret = ApiUtil.apiRequestValue(param.getUrl());
        return JSONUtils.fromJson(ret, RetMyCarList.class);
    }

    ///添加用户车辆信息
    public static RetAddMyCar addMyCar(String  pinpai ,String chexing,String shichangjia,String pailiang) {
        // All four car details are sent as strings exactly as given, including price and
        // displacement.
        NetParam param = new NetParam("customcar.add");
        param.addParam("pinpai", pinpai);
        param.addParam("chexing", chexing);
        param.addParam("shichangjia", shichangjia);
        param.addParam("pailiang", pailiang);
        String ret = ApiUtil.apiRequestValue(param.getUrl());
        return JSONUtils.fromJson(ret, RetAddMyCar.class);
    }

    ///删除用户车辆信息
    public static RetObj deleteMyCar(String customcarid) {
        // Identifies the car only by `customcarid`; this method passes no user id.
        NetParam param = new NetParam("customcar.delete");
        param.addParam("customcarid", customcarid);
        String ret = ApiUtil.apiRequestValue(param.getUrl());
        return JSONUtils.fromJson(ret, RetObj.class);
    }

    ///取得4S店
    public static Ret4SList storeList() {
        NetParam param = new NetParam("store.list");
        String ret = ApiUtil.apiRequestValue(param.getUrl());
        return JSONUtils.fromJson(ret, Ret4SList.class);
    }

    ///取得意向物品
    public static RetObjectList objectList() {
        // The remote method name is plural ("objects.list") while the method here is `objectList`.
        NetParam param = new NetParam("objects.list");
        String ret = ApiUtil.apiRequestValue(param.getUrl());
        return JSONUtils.fromJson(ret, RetObjectList.class);
    }

    ///提交需求
    public static RetAddAppointment addAppointment(boolean isnew, int appointmentid, int from, int type, String pinpai, String chexing, String thetime, String address, String remarks, String objects,boolean hasorderid,int orderid,boolean hasCustomeid,String customerid) {
        NetParam param = new NetParam("appointment.add");
        param.addParam("from", from);
        param.addParam("type", type);
        param.addParam("pinpai", pinpai);
        param.addParam("chexing", chexing);
        param.addParam("thetime", thetime);
        param.addParam("address", address);
        // `TextUtils.isEmpty` treats null and "" alike, so either leaves remarks out of the URL
        // instead of sending it blank; objects below follows the same rule.
        if (!TextUtils.isEmpty(remarks)) {
            param.addParam("remarks", remarks);
        }
        if (!TextUtils.isEmpty(objects)) {
            param.addParam("objects", objects);
        }
        // `orderid` and `customerid` are attached only when their flags are set; otherwise the
        // matching argument is ignored.
        if(hasorderid){
            param.addParam("orderid", orderid);
        }
        if(hasCustomeid){
            param.addParam("customerid", customerid);
        }
        // One call serves both creating and editing. `appointmentid` is sent only when `isnew` is
        // false, so for a new request the `appointmentid` argument is never used.
        if (!isnew) {
            param.addParam("appointmentid", appointmentid);
        }
        String ret = ApiUtil.apiRequestValue(param.getUrl());
        return JSONUtils.fromJson(ret, RetAddAppointment.class);
    }


    ///需求状态查看
    public static RetAppointmentList appointmentList(boolean isneedtype,int type,boolean isneedOrderId ,int orderid) {
        // Each filter is added only when its flag is true; with both false the request carries no
        // filter and the `type` and `orderid` arguments are ignored.
        NetParam param = new NetParam("appointment.list");
        if(isneedtype){
            param.addParam("type", type);
        }
        if(isneedOrderId){
            param.addParam("orderid", orderid);
        }
        String ret = ApiUtil.apiRequestValue(param.getUrl());
        return JSONUtils.fromJson(ret, RetAppointmentList.class);
    }

    ///确认需求明细
    public static RetObj confirmAppointment(int appointmentdetailid){
        // Confirms a single detail line by its `appointmentdetailid`, not the whole appointment.
        NetParam param = new NetParam("appointment.confirm");
        param.addParam("appointmentdetailid", appointmentdetailid);
        String ret = ApiUtil.apiRequestValue(param.getUrl());
        return JSONUtils.fromJson(ret, RetObj.class);

    }


    ////删除预约
    public static RetObj deleteAppointment(int appointid){
        // The parameter is named `appointid` but goes to the server under the key `appointmentid`.
        NetParam param = new NetParam("appointment.delete");
        param.addParam("appointmentid", appointid);
        String ret = ApiUtil.apiRequestValue(param.getUrl());
        return JSONUtils.fromJson(ret, RetObj.class);
    }


    ///用户登录
    public static RetUser login(String loginname, String password) {
        // The password is passed through unchanged as a query value of the GET URL.
        NetParam param = new NetParam("user.login");
        param.addParam("loginname", loginname);
        param.addParam("password", password);
        param.addParam("clientid", "");
        String ret = ApiUtil.apiRequestValue(param.getUrl());
        return JSONUtils.fromJson(ret, RetUser.class);
    }

    //注册
    public static RetUser register(String loginname, String password, String username, String phone, String email, String sex, String birthday, String recommendname, String recommendphone, String checkcode) {
        // The remote method name is spelled "user.regist".
        NetParam param = new NetParam("user.regist");
        param.addParam("loginname", loginname);
        param.addParam("password", password);
        param.addParam("username", username);
        param.addParam("phone", phone);
        param.addParam("email", email);
        // `Integer.parseInt` runs before the request is sent, so a null or non-numeric `sex`
        // throws `NumberFormatException` to the caller and nothing reaches the server.
        param.addParam("sex", Integer.parseInt(sex));
        param.addParam("birthday", birthday);
        param.addParam("recommendname", recommendname);
        param.addParam("recommendphone", recommendphone);
        param.addParam("checkcode", checkcode);
        String ret = ApiUtil.apiRequestValue(param.getUrl());
        return JSONUtils.fromJson(ret, RetUser.class);
    }

    //获取校验码
    public static RetObj checkcodesend(String phone) {
        // Asks the server to send a check code for the phone number; `register` later passes that
        // code as `checkcode`.
        NetParam param = new NetParam("checkcode.send");
        param.addParam("phone", phone);
        String ret = ApiUtil.apiRequestValue(param.getUrl());
        return JSONUtils.fromJson(ret, RetObj.class);
    }

    //个人信息修改
    public static RetObj updateUser(String username, String phone, String email, String sex, String birthday) {
        NetParam param = new NetParam("user.update");
        param.addParam("username", username);
        param.addParam("phone", phone);
        param.addParam("email", email);
        // As in `register`, a `sex` value that is not an integer throws here before any request.
        param.addParam("sex", Integer.parseInt(sex));
        param.addParam("birthday", birthday);
        String ret = ApiUtil.apiRequestValue(param.getUrl());
        return JSONUtils.fromJson(ret, RetObj.class);
    }

    ///修改征信是否提交
    public static RetObj updateUserCreditResult(int creditresult) {
        // `creditresult` is sent as the int given, with no range check in this method.
        NetParam param = new NetParam("user.creditresultupdate");
        param.addParam("creditresult", creditresult);
        String ret = ApiUtil.apiRequestValue(param.getUrl());
        return JSONUtils.fromJson(ret, RetObj.class);
    }

    //找回密码
    public static RetFindPassword findPassword(String loginname, String username, String phone, String email, String sex, String birthday) {
        NetParam param = new NetParam("password.find");
        param.addParam("loginname", loginname);
        param.addParam("username", username);
        param.addParam("phone", phone);
        param.addParam("email", email);
        // A `sex` value that is not an integer throws here, as in `register` and `updateUser`.
        param.addParam("sex", Integer.parseInt(sex));
        param.addParam("birthday", birthday);
        String ret = ApiUtil.apiRequestValue(param.getUrl());
        return JSONUtils.fromJson(ret, RetFindPassword.class);
    }

    //user修改密码
    public static RetObj updatePassword(String userid, String loginname, String passwordmd5, String newpassword) {
        // No hashing happens here; callers supply the current password as `passwordmd5` and the
        // new one as `newpassword`, in the form the server expects.
        NetParam param = new NetParam("password.update");
        param.addParam("userid", userid);
        param.addParam("loginname", loginname);
        param.addParam("passwordmd5", passwordmd5);
        param.addParam("newpassword", newpassword);
        String ret = ApiUtil.apiRequestValue(param.getUrl());
        return JSONUtils.fromJson(ret, RetObj.class);
    }

    ///检查id是否为重复注册
    public static RetObj checkLoginName(String loginname) {
        NetParam param = new NetParam("loginname.check");
        param.addParam("loginname", loginname);
        String ret = ApiUtil.apiRequestValue(param.getUrl());
        // The reply is parsed as `RetUser` and returned through the `RetObj` return type.
        return JSONUtils.fromJson(ret, RetUser.class);
    }

    ///检查版本号
    public static RetVersion getVersion() {
        // Sends no parameters.
        NetParam param = new NetParam("version.get");
        String ret = ApiUtil.apiRequestValue(param.getUrl());
        return JSONUtils.fromJson(ret, RetVersion.class);
    }

    public static RetObj submitFeedback(String content) {
        // The feedback text goes into the query string.
        NetParam param = new NetParam("feedback.submit");
        param.addParam("content", content);
        String ret = ApiUtil.apiRequestValue(param.getUrl());
        return JSONUtils.fromJson(ret, RetObj.class);
    }

    //推荐管理
    //取得推荐记录
    public static RetRecommendList recommendList() {
        NetParam param = new NetParam("recommend.list");
        String ret = ApiUtil.apiRequestValue(param.getUrl());
        return JSONUtils.fromJson(ret, RetRecommendList.class);
    }

    ///提交推荐
    public static RetObj submitRecommend(String username, String phone, String sex, String pinpai, String chexing) {
        // Takes no recommender id; the request carries only the recommended person's details and
        // the car they want.
        NetParam param = new NetParam("recommend.submit");
        param.addParam("username", username);
        param.addParam("phone", phone);
        // Unlike in `register` and `updateUser`, `sex` is passed as the string given, without
        // numeric parsing.
        param.addParam("sex", sex);
        param.addParam("pinpai", pinpai);
        param.addParam("chexing", chexing);
        String ret = ApiUtil.apiRequestValue(param.getUrl());
        return JSONUtils.fromJson(ret, RetObj.class);
    }

    //推荐结果确认
    public static RetObj recommendConfirm(int recommendID, int confirmtype, String contractno) {
        NetParam param = new NetParam("recommend.confirm");
        param.addParam("recommendid", recommendID);
        param.addParam("confirmtype", confirmtype);
        // `contractno` is optional: null or empty leaves it off the URL.
        if (!TextUtils.isEmpty(contractno)) {
            param.addParam("contractno", contractno);
        }
        String ret = ApiUtil.apiRequestValue(param.getUrl());
        return JSONUtils.fromJson(ret, RetObj.class);
    }

    // 取得内容列表
    public static RetInfoList infoList(int infotype) {
        // `infotype` is sent under the key `type`, the same key `orderList` uses for its order
        // type.
        NetParam param = new NetParam("content.list");
        param.addParam("type", infotype);
        String ret = ApiUtil.apiRequestValue(param.getUrl());
        return JSONUtils.fromJson(ret, RetInfoList.class);
    }

    //订单管理
    ///取得订单信息
    public static RetOrderList orderList(int ordertype) {
        NetParam param = new NetParam("order.list");
        param.addParam("type", ordertype);
        String ret = ApiUtil.apiRequestValue(param.getUrl());
        return JSONUtils.fromJson(ret, RetOrderList.class);
    }

    //取得短租订单列表
    public static RetShortRentOrderList shortRentOrderList() {
        // Short-rent orders come from their own remote method and result type, separate from
        // `orderList`.
        NetParam param = new NetParam("shortrentorder.list");
        String ret = ApiUtil.apiRequestValue(param.getUrl());
        return JSONUtils.fromJson(ret, RetShortRentOrderList.class);
    }


    ///取得团购订单信息
    public static RetGrouponOrderList grouponOrderList() {
        NetParam param = new NetParam("grouponorder.list");
        String ret = ApiUtil.apiRequestValue(param.getUrl());
        return JSONUtils.fromJson(ret, RetGrouponOrderList.class);
    }

    //生成订单
    public static RetObj orderAdd(int from, int ordertype, String pinpai, String chexing, String customerid, String carcolorin, String carcolorout) {
        // `from` and `ordertype` are always sent as ints, while the remaining fields are strings.
        NetParam param = new NetParam("order.add");
        param.addParam("from", from);
        param.addParam("ordertype", ordertype);
        param.addParam("pinpai", pinpai);
        param.addParam("chexing", chexing);
        // `customerid` and the two colour values are each optional and left off the URL when null
        // or empty.
        if (!TextUtils.isEmpty(customerid)) {
            param.addParam("customerid", customerid);
        }
        if (!TextUtils.isEmpty(carcolorin)) {
            param.addParam("carcolorin", carcolorin);
        }
        if (!TextUtils.isEmpty(carcolorout)) {
            param.addParam("carcolorout", carcolorout);
        }
        String ret = ApiUtil.apiRequestValue(param.getUrl());
        return JSONUtils.fromJson(ret, RetObj.class);
    }

    public static RetObj shortRentOrderAdd(String pinpai, String chexing, String rentlength, int yuegong, int baozhengjin) {
        // `rentlength` is sent as a string, while the two amounts go as ints.
        NetParam param = new NetParam("shortrentorder.add");
        param.addParam("pinpai", pinpai);
        param.addParam("chexing", chexing);
        param.addParam("rentlength", rentlength);
        param.addParam("yuegong", yuegong);
        param.addParam("baozhengjin", baozhengjin);
        String ret = ApiUtil.apiRequestValue(param.getUrl());
        return JSONUtils.fromJson(ret, RetObj.class);
    }

    //删除订单
    public static RetObj orderDelete(int orderid) {
        NetParam param = new NetParam("order.delete");
        param.addParam("orderid", orderid);
        String ret = ApiUtil.apiRequestValue(param.getUrl());
        return JSONUtils.fromJson(ret, RetObj.class);
    }

    //订单详细编号修改
    public static RetObj orderUpdate(int orderID, String systemorderno) {
        // Stores the given order number against the order identified by `orderID`.
        NetParam param = new NetParam("order.update");
        param.addParam("orderid", orderID);
        param.addParam("systemorderno", systemorderno);
        String ret = ApiUtil.apiRequestValue(param.getUrl());
        return JSONUtils.fromJson(ret, RetObj.class);
    }

    //取得积分列表
    public static RetPointList pointList() {
        NetParam param = new NetParam("point.list");
        String ret = ApiUtil.apiRequestValue(param.getUrl());
        return JSONUtils.fromJson(ret, RetPointList.class);
    }

    //取得积分礼品列表
    public static RetGiftList giftList() {
        NetParam param = new NetParam("gift.list");
        String ret = ApiUtil.apiRequestValue(param.getUrl());
        return JSONUtils.fromJson(ret, RetGiftList.class);
    }

    //积分礼品申请
    public static RetObj giftApply(int giftid, int count, String name, String phone, String address, String zipcode) {
        // `count` is sent as given; no range check happens here, so zero or negative values reach
        // the server unchanged.
        NetParam param = new NetParam("gift.apply");
        param.addParam("giftid", giftid);
        param.addParam("count", count);
        param.addParam("name", name);
        param.addParam("phone", phone);
        param.addParam("address", address);
        param.addParam("zipcode", zipcode);
        String ret = ApiUtil.apiRequestValue(param.getUrl());
        return JSONUtils.fromJson(ret, RetObj.class);
    }

    //取得通知列表
    public static RetNoticeList noticeList() {
        NetParam param = new NetParam("notice.list");
        String ret = ApiUtil.apiRequestValue(param.getUrl());
        return JSONUtils.fromJson(ret, RetNoticeList.class);
    }

    //代购管理
    //取得代购车客户列表数据
    public static RetCusomerList customerList() {
        // The result type name is spelled `RetCusomerList`; `proxyList` reuses the same type.
        NetParam param = new NetParam("customer.list");
        String ret = ApiUtil.apiRequestValue(param.getUrl());
        return JSONUtils.fromJson(ret, RetCusomerList.class);
    }

    //代购管理，添加客户
    public static RetObj customerAdd(String customeruserid, String customerusername, String phone, String email, int sex, String birthday) {
        NetParam param = new NetParam("customer.add");
        // Without a `customeruserid` the request carries only the contact fields.
        if (!TextUtils.isEmpty(customeruserid)) {
            param.addParam("customeruserid", customeruserid);
        }
        param.addParam("customerusername", customerusername);
        param.addParam("phone", phone);
        param.addParam("email", email);
        param.addParam("sex", sex);
        param.addParam("birthday", birthday);
        String ret = ApiUtil.apiRequestValue(param.getUrl());
        return JSONUtils.fromJson(ret, RetObj.class);
    }

    //删除客户
    public static RetObj customerDelete(String customeruserid) {
        NetParam param = new NetParam("customer.delete");
        param.addParam("customeruserid", customeruserid);
        String ret = ApiUtil.apiRequestValue(param.getUrl());
        return JSONUtils.fromJson(ret, RetObj.class);
    }

    //取得经销商列表
    public static RetCusomerList proxyList() {
        // Uses the same result type as `customerList`, so dealers come back in the same shape as
        // customers.
        NetParam param = new NetParam("proxy.list");
        String ret = ApiUtil.apiRequestValue(param.getUrl());
        return JSONUtils.fromJson(ret, RetCusomerList.class);
    }

    /**
     * Identifies the dealer's login by `customerloginname`, together with a phone number and a
     * display name.
     */
    public static RetObj proxyAdd(String customerloginname, String phone, String dealername) {
        NetParam param = new NetParam("proxy.add");
        param.addParam("customerloginname", customerloginname);
        param.addParam("phone", phone);
        param.addParam("dealername", dealername);
        String ret = ApiUtil.apiRequestValue(param.getUrl());
        return JSONUtils.fromJson(ret, RetObj.class);
    }

    //取得经纪人检查列表
    public static RetProxyCheckList proxycheck() {
        NetParam param = new NetParam("proxy.check");
        String ret = ApiUtil.apiRequestValue(param.getUrl());
        return JSONUtils.fromJson(ret, RetProxyCheckList.class);
    }

    //取得团购车辆列表
    public static RetGroupOnList groupOnList() {
        NetParam param = new NetParam("groupon.list");
        String ret = ApiUtil.apiRequestValue(param.getUrl());
        return JSONUtils.fromJson(ret, RetGroupOnList.class);
    }

    /**
     * Links the order to an existing group-buy by `grouponid`. `addGroupOnApply` instead names the
     * wanted car by `pinpai`, `chexi` and `chexing`.
     */
    public static RetObj addGroupOnOrder(int grouponid, String planbuy, int isnewcar, String wherepai, String wherebuy, String otherinfo) {
        NetParam param = new NetParam("grouponorder.add");
        param.addParam("grouponid", grouponid);
        param.addParam("planbuy", planbuy);
        param.addParam("isnewcar", isnewcar);
        param.addParam("wherepai", wherepai);
        param.addParam("wherebuy", wherebuy);
        param.addParam("otherinfo", otherinfo);
        String ret = ApiUtil.apiRequestValue(param.getUrl());
        return JSONUtils.fromJson(ret, RetObj.class);
    }

    //维护团购车信息意向
    public static RetObj addGroupOnApply(String planbuy, int isnewcar, String wherepai, String wherebuy, String otherinfo, String pinpai, String chexi, String chexing) {
        // Sends the same purchase details as `addGroupOnOrder`, but names the car by brand, series
        // and model instead of a `grouponid`.
        NetParam param = new NetParam("grouponapply.add");
        param.addParam("pinpai", pinpai);
        param.addParam("chexi", chexi);
        param.addParam("chexing", chexing);
        param.addParam("planbuy", planbuy);
        param.addParam("isnewcar", isnewcar);
        param.addParam("wherepai", wherepai);
        param.addParam("wherebuy", wherebuy);
        param.addParam("otherinfo", otherinfo);

        String ret = ApiUtil.apiRequestValue(param.getUrl());
        return JSONUtils.fromJson(ret, RetObj.class);

    }

    /// 发送错误情报（最多6000字符），失败时返回"9"
    public static String reporterror(String info) {
        // The cut is by char count: a 7000-char message keeps its first 6000 chars. The encoded
        // URL can still be longer, because URL encoding expands reserved and non-ASCII characters.
        // `info` must not be null, or `length()` throws.
        if (info.length() > 6000) info = info.substring(0, 6000);
        // Built by hand instead of through NetParam: the base URL, the report script, `PASS`
        // (which opens the query string), then the encoded text as `info`.
        String urlstr = apiServerDef() + "t_report_error.php" + ApiUtil.PASS + "&info=" + URLEncoder.encode(info);
        String ret = ApiUtil.apiRequestValue(urlstr);
        // An empty body and the transport sentinel both map to "9", so callers see one failure
        // code for no connection and for a blank reply.
        if (ret.equals("") || ret.equals("API_ERROR")) {
            return "9";
        } else {
            // Any other reply is parsed as RetData and its stat value is returned; a body that is
            // not valid JSON leaves the outcome to `JSONUtils.fromJson`.
            RetData retdata = JSONUtils.fromJson(ret, RetData.class);
            return retdata.getStat();
        }
    }
}
