/*
 * Declares the Retrofit calls that the HTTP layer makes. Each returns a reactive stream of the raw
 * response body, so callers parse it themselves. Most calls put the caller's relative path into
 * "{url}" with encoding turned off, so slashes and query text in it pass through unescaped.
 */
package com.elvevex.tonghui.utils.httpUtils;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface APIService {
    @GET("{url}")
    Flowable<ResponseBody> executeGet(@Path(value = "url", encoded = true) String fullUrl);


    @GET("{url}")
    Flowable<ResponseBody> executeGet(@Path(value = "url", encoded = true) String fullUrl,
                                      @QueryMap Map<String, String> maps);

    /**
     * Sends maps as an application/x-www-form-urlencoded body rather than as query parameters.
     */
    @FormUrlEncoded
    @POST("{url}")
    Flowable<ResponseBody> executePost(@Path(value = "url", encoded = true) String fullUrl,
                                       @FieldMap Map<String, String> maps);

    /**
     * Unlike executePost, the credentials travel in the query string and no form body is sent.
     */
    @POST("{url}")
    Flowable<ResponseBody> executePostQu(@Path(value = "url", encoded = true) String fullUrl,
                                       @Query("loginname")String loginname ,
                                         @Query("password")String password);

    @GET
    @Streaming
    Observable<ResponseBody> downloadFile(@Url String url);


    @POST("{url}")
    Observable<ResponseBody> uploadFiles(@Path(value = "url", encoded = true) String url,
                                         @Path("headers") Map<String, String> headers,
                                         @Part("filename") String description,
                                         @PartMap Map<String, RequestBody> maps);

    /**
     * The quote inside the part name closes the name value, so the part's Content-Disposition
     * header also carries filename "image.jpg".
     */
    @Multipart
    @POST("{url}")
    Observable<ResponseBody> upLoadFile(@Path(value = "url", encoded = true) String url,
                                        @Part("image\";filename =\"image.jpg")RequestBody uid);


}
