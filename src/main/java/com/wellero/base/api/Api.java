/*
 * Builds one lazily created Retrofit client for the teacher API and wraps its multipart and JSON
 * endpoints in static helpers. getServiceT assembles an OkHttp client with body logging, a header
 * interceptor, an online interceptor and fixed timeouts, then caches the generated ApiService in
 * sServiceT so later calls reuse it. Each helper turns plain Java values into OkHttp RequestBody
 * parts, often adding the signed-in admin's id read from AccountManager, and hands them to the
 * matching ApiService method. Helpers return an unexecuted Call or a Flowable, so the caller
 * decides when and on which thread the request runs.
 */
package com.wellero.base.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.aldezo.media.Network;
import com.wellero.base.manager.AccountManager;
import com.wellero.base.model.Admin;
import com.wellero.base.model.Chapter;
import com.wellero.base.model.CloudPlan;
import com.wellero.base.model.Homework;
import com.wellero.base.model.Live;
import com.wellero.base.model.MaterialImage;
import com.wellero.base.model.Return;

import io.reactivex.Flowable;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class Api {
  private static ApiService sServiceS;
  private static ApiService sServiceT;

  /**
   * Public entry point; every helper below goes through it, so they all share the single cached
   * service.
   */
  public static ApiService getService() {
    return getServiceT();
  }

  private static ApiService getService(String type) {
    return getServiceT();
  }

  /**
   * Builds the service only while sServiceT is null; afterwards the check skips straight to
   * returning the cached instance. OkHttp runs interceptors in the order added, so logging sees
   * each request before HeaderInterceptor and OnlineInterceptor act on it.
   */
  private static ApiService getServiceT() {
    if (sServiceT == null) {
      final HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
      logging.setLevel(HttpLoggingInterceptor.Level.BODY);

      Gson gson = new Gson();
      GsonBuilder gsonBuilder = new GsonBuilder();
      // Dates in JSON bodies are written with this year-month-day hour:minute pattern, with no
      // seconds.
      gsonBuilder.setDateFormat("yyyy-MM-dd HH:mm");
      gson = gsonBuilder.create();

      // A connection must open within 10 seconds; after that, each read or write may wait up to 40
      // seconds.
      OkHttpClient okHttpClient = new OkHttpClient.Builder().addInterceptor(logging)
          .addInterceptor(new HeaderInterceptor())
          .addInterceptor(new OnlineInterceptor())
          .connectTimeout(10, TimeUnit.SECONDS)
          .readTimeout(40, TimeUnit.SECONDS)
          .writeTimeout(40, TimeUnit.SECONDS)
          .build();

      // The base URL comes from the teacher.api.url system property when set, otherwise from the
      // built-in default. Retrofit requires it to end with a slash so that relative endpoint paths
      // resolve under it.
      Retrofit retrofit = new Retrofit.Builder().baseUrl(
          System.getProperty("teacher.api.url", "http://api.teacher.school-app.example/v2/"))

          .addConverterFactory(GsonConverterFactory.create(gson))
          .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
          .client(okHttpClient)
          .build();
      sServiceT = retrofit.create(ApiService.class);
    }
    return sServiceT;
  }

  /**
   * Sends the ids, position and content as text form parts. Because each value is built with "" +
   * value, a null content goes out as the text null. The image part is optional: when file is
   * null, null is passed to addImagesToPlan in its place.
   */
  public static Call<Return<List<MaterialImage>>> addImageToPlanGroup(int plan_group_id,
      int plan_id, String content, int position, File file) {
    // plan_idRequestBody carries plan_group_id and plan_group_idRequestBody carries plan_id, and
    // they are passed to addImagesToPlan in that order.
    RequestBody plan_idRequestBody =
        RequestBody.create(MultipartBody.FORM, "" + plan_group_id);
    RequestBody positionRequestBody = RequestBody.create(MultipartBody.FORM, "" + position);
    RequestBody plan_group_idRequestBody = RequestBody.create(MultipartBody.FORM, "" + plan_id);
    RequestBody contentRequestBody = RequestBody.create(MultipartBody.FORM, "" + content);
    MultipartBody.Part body = null;
    if (file != null) {
      RequestBody fileBody =
          RequestBody.create(MediaType.parse("image/*"), file);
      body = MultipartBody.Part.createFormData("image", file.getName(), fileBody);
    }
    return Api.getService()
        .addImagesToPlan(plan_idRequestBody, plan_group_idRequestBody, contentRequestBody,
            positionRequestBody, body);
  }

  /**
   * Uses the same form layout as addImageToPlanGroup, but with a video id part instead of content
   * and no file. A null video_id is sent as the text null.
   */
  public static Call<Return<List<Chapter>>> addVideoToPlanGroup(int plan_group_id, int plan_id,
      String video_id, int position) {
    RequestBody plan_idRequestBody =
        RequestBody.create(MultipartBody.FORM, "" + plan_group_id);
    RequestBody positionRequestBody = RequestBody.create(MultipartBody.FORM, "" + position);
    RequestBody plan_group_idRequestBody = RequestBody.create(MultipartBody.FORM, "" + plan_id);
    RequestBody videoIdRequestBody = RequestBody.create(MultipartBody.FORM, "" + video_id);
    return Api.getService()
        .addVideosToGroup(plan_idRequestBody, plan_group_idRequestBody, videoIdRequestBody,
            positionRequestBody);
  }

  /**
   * Here file is required: file.getName() is called with no check, so a null file throws
   * NullPointerException.
   */
  public static Call<Return<List<MaterialImage>>> addImageToGroup(int paln_group_id, int position,
      File file) {
    RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
    MultipartBody.Part part = MultipartBody.Part.createFormData("image", file.getName(), body);
    RequestBody plan_idRequestBody = RequestBody.create(MultipartBody.FORM, "" + paln_group_id);
    RequestBody positionRequestBody = RequestBody.create(MultipartBody.FORM, "" + position);
    return Api.getService().upload(plan_idRequestBody, positionRequestBody, part);
  }

  /**
   * Builds the same parts as addImageToGroup, but uploadSync returns a Flowable. The request is
   * made on subscription and its result arrives through RxJava.
   */
  public static Flowable<Return<List<MaterialImage>>> addImageToGroupSync(int paln_group_id,
      int position, File file) {
    RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
    MultipartBody.Part part = MultipartBody.Part.createFormData("image", file.getName(), body);
    RequestBody plan_idRequestBody = RequestBody.create(MultipartBody.FORM, "" + paln_group_id);
    RequestBody positionRequestBody = RequestBody.create(MultipartBody.FORM, "" + position);
    return Api.getService().uploadSync(plan_idRequestBody, positionRequestBody, part);
  }

  /**
   * A signed-in admin must be present, since admin.admin_id is read without a null check.
   */
  public static Call<Return<Homework>> uploadImageStudent(int homeworkId, File file) {
    Admin admin = AccountManager.getInstance().getAdmin();
    RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
    MultipartBody.Part part = MultipartBody.Part.createFormData("image", file.getName(), body);
    RequestBody admin_idRequestBody = RequestBody.create(MultipartBody.FORM, "" + admin.admin_id);
    RequestBody homeworkIdRequestBody = RequestBody.create(MultipartBody.FORM, "" + homeworkId);
    return Api.getService()
        .uploadImageStudent(admin_idRequestBody, homeworkIdRequestBody, part);
  }

  /**
   * Every value becomes a text part through "" + value, so int flags go out as decimal strings;
   * for example, free = 1 is sent as 1. The cover image file is required.
   */
  public static Call<Return<CloudPlan>> createCloudPlanPackage(String title, int free, File file,
      String content, int type, String schoolName) {
    RequestBody titleRequestBody = RequestBody.create(MultipartBody.FORM, "" + title);
    RequestBody freeRequestBody = RequestBody.create(MultipartBody.FORM, "" + free);
    RequestBody contentRequestBody = RequestBody.create(MultipartBody.FORM, "" + content);
    RequestBody typeRequestBody = RequestBody.create(MultipartBody.FORM, "" + type);

    RequestBody schoolNameRequestBody = RequestBody.create(MultipartBody.FORM, "" + schoolName);
    RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
    MultipartBody.Part part = MultipartBody.Part.createFormData("image", file.getName(), body);
    return Api.getService()
        .createCloudPlanPackage(titleRequestBody, freeRequestBody, part, contentRequestBody,
            typeRequestBody, schoolNameRequestBody);
  }

  /**
   * Builds one JSON object rather than separate form parts and sends its text as a single body
   * typed multipart/form-data. is_sideways is added as a string while cclive_type stays a number,
   * so isSideways 1 and cclive_type 2 give "is_sideways":"1" and "cclive_type":2.
   */
  public static Call<Return<Live>> postUpdateLive(String title, String content, String picURL,
      int isSideways, int cclive_type) {

    JsonObject obj = new JsonObject();
    obj.addProperty("title", title);
    obj.addProperty("description", content);
    obj.addProperty("user_id", AccountManager.getInstance().getAdmin().admin_id);
    obj.addProperty("pic_url", picURL);
    obj.addProperty("play_type", "phone");
    obj.addProperty("is_sideways", "" + isSideways);
    obj.addProperty("cclive_type", cclive_type);
    RequestBody request = RequestBody.create(MultipartBody.FORM, obj.toString());
    return Api.getService().postUpdateLive(request);
  }

  /**
   * Uploads one image tagged with the signed-in admin's id; the server's answer arrives as a
   * String inside Return.
   */
  public static Call<Return<String>> uploadImage(File file) {
    RequestBody admin_idRequestBody =
        RequestBody.create(MultipartBody.FORM, "" + AccountManager.getInstance().getAdmin().admin_id);
    RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
    MultipartBody.Part part = MultipartBody.Part.createFormData("image", file.getName(), body);
    return Api.getService().uploadImage(admin_idRequestBody, part);
  }

  /**
   * Builds the same request as uploadImage; only the ApiService endpoint differs.
   */
  public static Call<Return<String>> uploadImageFullUrl(File file) {
    RequestBody admin_idRequestBody =
        RequestBody.create(MultipartBody.FORM, "" + AccountManager.getInstance().getAdmin().admin_id);
    RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);
    MultipartBody.Part part = MultipartBody.Part.createFormData("image", file.getName(), body);
    return Api.getService().uploadImageFullUrl(admin_idRequestBody, part);
  }


  /**
   * Sends the report together with device details: the platform fixed to android, the
   * manufacturer, the SDK level as digits, the app version name and the current network type name.
   * The image file is required, because file.getName() is called directly.
   */
  public static Call<Return> feedback(Context context, String reason, File file, String phone) {
    RequestBody admin_idRequestBody =
        RequestBody.create(MultipartBody.FORM, "" + AccountManager.getInstance().getAdmin().admin_id);
    RequestBody platformRequestBody = RequestBody.create(MultipartBody.FORM, "android");
    RequestBody manufacturerRequestBody = RequestBody.create(MultipartBody.FORM, android.os.Build.MANUFACTURER);
    RequestBody sdkRequestBody = RequestBody.create(MultipartBody.FORM, "" + android.os.Build.VERSION.SDK_INT);
    RequestBody versionRequestBody = RequestBody.create(MultipartBody.FORM, getAppVersionName(context));
    // Network.getNetworkInfo must return a non-null result here, since getTypeName is called on it
    // directly.
    RequestBody networkRequestBody = RequestBody.create(MultipartBody.FORM, Network.getNetworkInfo(context).getTypeName());
    RequestBody reasonRequestBody = RequestBody.create(MultipartBody.FORM, reason);
    RequestBody imageRequestBody = RequestBody.create(MediaType.parse("image/*"), file);
    MultipartBody.Part body = MultipartBody.Part.createFormData("image", file.getName(), imageRequestBody);
    RequestBody phoneRequestBody = RequestBody.create(MultipartBody.FORM, phone);

    return getService().feedback(admin_idRequestBody,platformRequestBody,manufacturerRequestBody,sdkRequestBody, versionRequestBody, networkRequestBody,reasonRequestBody,body,phoneRequestBody);
  }

  /**
   * Looks up this app's own package and returns its versionName, passing a null versionName
   * through unchanged.
   */
  public static String getAppVersionName(Context context) {
    try {
      PackageManager pm = context.getPackageManager();
      PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
      return pi.versionName;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
      // A missing package yields an empty string, so the caller still gets a value instead of an
      // exception.
      return "";
    }
  }
}
