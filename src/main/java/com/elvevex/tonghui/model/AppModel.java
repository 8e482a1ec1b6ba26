/*
 * Sends requests to the remote API: each method picks a RetrofitClient instance, issues a get or
 * post whose reply is decoded as BaseModel, and subscribes the caller's Subscriber to the result.
 * The class holds no state, so its calls need no set order.
 */
package com.elvevex.tonghui.model;

import com.elvevex.tonghui.utils.httpUtils.BaseModel;
import com.elvevex.tonghui.utils.httpUtils.RetrofitClient;

import io.reactivex.Observer;

import java.util.Map;

import okhttp3.RequestBody;

import org.reactivestreams.Subscriber;

public class AppModel {

    public void getAirFlight(Map<String, String> map, Subscriber subcriber) {
    }

    public void getQueryCompany(Map<String, String> map, Subscriber subcriber) {
        RetrofitClient.getInstance("SDK/Api/qicc.fuzzy.query.php").get("Search", map, BaseModel.class).subscribe(subcriber);
    }

    public void doGet(Subscriber subscriber) {
        RetrofitClient.getInstance().get("service/base/api/m.basedata.get.php", BaseModel.class).subscribe(subscriber);
    }

    public void doPostUrl(Map<String, String> map, String url, Subscriber subscriber) {
        // The base address comes from the tonghui.server.api system property or its default, with
        // every "v2.3/" removed, so the default resolves to its platform path rather than the
        // versioned one.
        RetrofitClient.getInstance(System.getProperty("tonghui.server.api", "http://www.api-host.example/platform/v2.3/").replace("v2.3/", "")).post(url, map, BaseModel.class).subscribe(subscriber);
    }

    public void doPost(Map<String, String> map, String url, Subscriber subscriber) {
        RetrofitClient.getInstance().post(url, map, BaseModel.class).subscribe(subscriber);
    }

    public void doPostImage(RequestBody parts, String url, Subscriber subscriber) {
        RetrofitClient.getInstance().post_Image(url, parts, BaseModel.class).subscribe((Observer) subscriber);
    }


}
