/*
 * Declares the Retrofit endpoints the app calls on its backend: campuses and classes, video,
 * picture and ebook libraries, plan and source groups, live sessions, chat, homework, courses,
 * cloud plans, login, feedback and crash reports. Retrofit turns each annotated method into an
 * HTTP request. The relative path is resolved against the base URL of the Retrofit instance that
 * builds this interface. @Query and @Field values become URL or form parameters, and @Part bodies
 * become multipart sections. Every method except uploadSync returns a Call that the caller must
 * execute or enqueue. Every response except getEbookMainPage is wrapped in Return. No method takes
 * a token, so credentials must come from the HTTP client, as HeaderInterceptor can add them.
 */
package com.wellero.base.api;

import com.wellero.base.model.Admin;
import com.wellero.base.model.AppDownloadInfo;
import com.wellero.base.model.Banner;
import com.wellero.base.model.BookCat;
import com.wellero.base.model.Campus;
import com.wellero.base.model.Chapter;
import com.wellero.base.model.ChatGroup;
import com.wellero.base.model.CloudPlan;
import com.wellero.base.model.Course;
import com.wellero.base.model.CourseMaterial;
import com.wellero.base.model.Crash;
import com.wellero.base.model.DayWrapper;
import com.wellero.base.model.Ebook;
import com.wellero.base.model.FaceAgentInfo;
import com.wellero.base.model.FilterGroup;
import com.wellero.base.model.Group;
import com.wellero.base.model.Homework;
import com.wellero.base.model.HomeworkGroup;
import com.wellero.base.model.Live;
import com.wellero.base.model.MainPage;
import com.wellero.base.model.MaterialImage;
import com.wellero.base.model.MaterialVideo;
import com.wellero.base.model.Method;
import com.wellero.base.model.MetisCourse;
import com.wellero.base.model.Period;
import com.wellero.base.model.Plan;
import com.wellero.base.model.Province;
import com.wellero.base.model.Return;
import com.wellero.base.model.SimpleAdmin;
import com.wellero.base.model.TalkGroupCustomInfo;
import com.wellero.base.model.UserInfo;
import com.wellero.base.model.Version;
import com.wellero.base.model.Visibility;

import io.reactivex.Flowable;

import java.util.Date;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ApiService {

    @GET("campus")   //获取机构校区班级信息
    Call<Return<List<Campus>>> getCampusesAndClasses(@Query("studio_id") int studioId, @Query("admin_id") int adminId, @Query("type") int type);

    /**
     * There are no parameters, so the request URL is fixed and identical on every call.
     */
    @GET("category/get-list")
    Call<Return<FilterGroup>> getLocalCategories();

    @GET("category/get-video-type")
    Call<Return<List<FilterGroup>>> getMetisVidType(@Query("category_id") int categoryId, @Query("level") int level);

    @GET("category/get-pic-type")
    Call<Return<List<FilterGroup>>> getMetisPicType(@Query("category_id") int categoryId, @Query("level") int level);

    /**
     * Page size goes out as page_limit here, but getMetisPics sends it as limit. Keep each key as
     * it is, because the server matches on the exact name. A null keyword is left out of the URL
     * by Retrofit.
     */
    @GET("video/getmeis-list")
    Call<Return<List<MaterialVideo>>> getMetisVids(@Query("category_id") int categoryId,
                                 @Query("keyword_id") String keyword, @Query("page") int page, @Query("page_limit") int pageLimit);

    @GET("picture/getmeis-list")
    Call<Return<List<MaterialImage>>> getMetisPics(@Query("category_id") int categoryId,
                                           @Query("keyword_id") String keyword, @Query("page") int page, @Query("limit") int limit);

    /**
     * searchInput and keyword are Strings, so passing null drops them from the query. The five int
     * filters are always sent, even when zero.
     */
    @GET("video/list")
    Call<Return<List<MetisCourse>>> getMetisCourseList(@Query("category_id") int categoryId, @Query("keyword_id") String keyword,
                                           @Query("type") int type, @Query("charging_option") int chargingOption, @Query("page") int page,
                                           @Query("limit") int limit, @Query("search_input") String searchInput);

    @GET("video/get-banner")
    Call<Return<List<Banner>>> getBanner();

    /**
     * Calls that only report success return Return without a type argument, so its payload gets no
     * declared type when the converter parses it.
     */
    @GET("group/source-delete")
    Call<Return> deletePlanSource(@Query("group_id") int groupId, @Query("source_id") String sourceId);

    @GET("group/group-delete")
    Call<Return> deletePlanGroup(@Query("group_id") int groupId);

    /**
     * Each value of type selects a different listing from the same group endpoint. The caller
     * passes it through unchanged.
     */
    @GET("group")
    Call<Return<List<Group>>> getPlanGroups(@Query("course_material_id") int courseMaterialId, @Query("type") int type);

    /*Get metis video chapters after adding an video*/
    @GET("video/info")
    Call<Return<List<Chapter>>> getMetisChapterList(@Query("course_id") int course_id);

    @FormUrlEncoded  //获取本机构App下载二维码
    @POST("qr-code/down-app")
    Call<Return<AppDownloadInfo>> getQRCodeImageOfMyStudio(@Field("studio_id") int studioId);

    @FormUrlEncoded  //app版本更新检查
    @POST("app/update")
    Call<Return<Version>> checkVersion(@Field("studio_id") int studioId);

    /**
     * This response is not wrapped in Return, so the converter maps the whole body straight onto
     * MainPage.
     */
    @GET("ebook/get-main-ebook-list")   //获取电子书/图片/视频库第一页数据
    Call<MainPage> getEbookMainPage(@Query("page") int page, @Query("limit") int limit);

    @GET("ebook/get-ebook-banners") //获取电子书banner
    Call<Return<List<Ebook>>> getEbookBanners();

    @GET("picture/get-picture-banners") //获取图片banner
    Call<Return<List<Ebook>>> getImgBanners();

    @GET("ebook/get-ebook-categorys")  //获取电子书分类
    Call<Return<List<BookCat>>> getEbookCategories();

    /**
     * getEbookList and getEbooks hit the same path with the same query names, so equal arguments
     * produce the same request from either method.
     */
    @GET("ebook/get-ebooks") //获取电子书库列表
    Call<Return<List<Ebook>>> getEbookList(@Query("category_id") int categoryId,
                               @Query("search_input") String searchInput, @Query("page") int page, @Query("limit") int limit);

    @GET("ebook/get-ebooks")
    Call<Return<List<Ebook>>> getEbooks(@Query("category_id") int categoryId,
                               @Query("search_input") String searchInput, @Query("page") int page, @Query("limit") int limit);

    @GET("admin/get-list") //获取用户列表
    Call<Return<List<Admin>>> getAdmins(@Query("admin_id") int adminId);

    /**
     * The role is sent as a String here, while reportCrash sends its role as an int field.
     */
    @GET("buy-record/get-admins")
    Call<Return<List<SimpleAdmin>>> getCloudPlanAdmin(@Query("admin_id") int adminId, @Query("studio_id") int studioId, @Query("user_role") String user_role);

    /**
     * author is an int query, so it is always present, even when zero.
     */
    @GET("buy-record/get-list")
    Call<Return<List<CloudPlan>>> getCloudPlan(@Query("category_id") int categoryId,
                               @Query("author") int author, @Query("page") int page, @Query("limit") int limit);
    @GET("new-gather/get-list")
    Call<Return<List<Plan>>> getPlansOfCloudPlan(@Query("cloud_id") int cloudId);

    @GET("ebook/get-ebook-info") //获取电子书封面和页数
    Call<Return<List<MaterialImage>>> getEbookInfo(@Query("ebook_id") int ebookId, @Query("page") int page, @Query("limit") int limit);

    @GET("picture/get-image") //获取图片封面和页数
    Call<Return<List<MaterialImage>>> getImagesOfPlanGroup(@Query("group_id") int groupId, @Query("page") int page, @Query("limit") int limit);

    @GET("video/get-video") //获取视频封面和页数
    Call<Return<List<Chapter>>> getVideosOfPlanGroup(@Query("group_id") int groupId, @Query("page") int page, @Query("limit") int limit);

    @GET("cc-live/get-cc-type")  //获取直播分类数据
    Call<Return<List<Live.Type>>> getLiveCategories();

    /**
     * Every request carries page=0 and limit=5 from the path. Retrofit appends user_id and
     * user_type after them, so callers choose only the user.
     */
    @GET("cc-live/get-cc-banner?page=0&limit=5")  //获取直播方案banner数据
    Call<Return<List<Live>>> getLiveBanners(@Query("user_id") int userId, @Query("user_type") String userType);

    @GET("cc-live/get-cc-list") //获取直播方案列表
    Call<Return<List<Live>>> getLiveList(@Query("user_id") int userId,
                           @Query("user_type") String user_type, @Query("cclive_type") int cclive_type, @Query("page") int page, @Query("limit") int limit);

    @GET("cc-live/get-to-see")
    Call<Return<List<Visibility>>> getVisibility(@Query("user_id") int userId);

    /**
     * Both ids are Strings, so a null liveId is omitted and only cc_id is sent.
     */
    @GET("cc-live/get-cc-info")  // 获取单个直播方案
    Call<Return<Live>> getLiveInfo(@Query("cc_id") String cc_id, @Query("live_id") String liveId);

    @GET("cc-live/get-foreshow-info")  //获取预告info
    Call<Return<Live>> getTrailer(@Query("cc_id") String cc_id);

    @GET("cc-live/del-cclive")  //删除直播回放视频
    Call<Return> deleteLivePlayback(@Query("cc_id") String cc_id, @Query("live_id") String liveId,
                                    @Query("user_type") String userType, @Query("user_id") int userId);

    /**
     * param is a single form field holding whatever string the caller has built, so its inner
     * format is set entirely by the caller.
     */
    @FormUrlEncoded
    @POST("cc-live/post-update-foreshow")  //创建预告
    Call<Return> createTrailer(@Field("cc_id") String cc_id, @Field("param") String param);

    /**
     * The only section is named param. Its content type comes from the media type of the
     * RequestBody the caller creates.
     */
    @Multipart
    @POST("cc-live/post-update-live")  //提交直播方案
    Call<Return<Live>> postUpdateLive(@Part(value = "param") RequestBody param);

    @GET("cc-live/follow-cc")  //关注预告
    Call<Return> followTrailer(@Query("user_id") int userId,
                               @Query("user_type") String userType, @Query("cc_id") String cc_id);
    @GET("admin/logout")
    Call<Return> logout(@Query("id") int id);

    /**
     * getChatUserInfo and getUserInfo share this path and these query names, and both parse into
     * UserInfo.
     */
    @GET("chat/get-info")
    Call<Return<UserInfo>> getChatUserInfo(@Query("admin_id") int adminId, @Query("user_role") String userRole);

    @GET("chat-group/get-info")
    Call<Return<TalkGroupCustomInfo>> getTalkGroupCustomInfo(@Query("group_id") String groupId);

    @GET("chat/get-info")
    Call<Return<UserInfo>> getUserInfo(@Query("admin_id") int adminId, @Query("user_role") String userRole);

    /**
     * Contacts are filtered by admin, role and studio together. All three are required, because
     * the two ints are always sent.
     */
    @GET("chat/test")
    Call<Return<List<ChatGroup>>> getChatContacts(@Query("admin_id") int adminId, @Query("user_role") String user_role, @Query("studio_id") int studioId);

    @GET("admin/customer")
    Call<Return<FaceAgentInfo>> getFaceAgentInfo();

    @FormUrlEncoded
    @POST("chat-group/create")
    Call<Return> createTalkGroup(@Field("group_id") String groupId);

    /**
     * The membership change goes through a GET whose two String values travel in the URL.
     */
    @GET("chat-group/add-user")
    Call<Return> joinTalkGroup(@Query("command") String command, @Query("account") String account);

    @GET("chat-group/set-image")
    Call<Return> notifyGroupProfile(@Query("group_id") String groupId);

    /**
     * is_public is passed as an int, so the caller encodes the switch state as a number.
     */
    @GET("souce-group/change")
    Call<Return> groupPublicSwitch(@Query("group_id") int groupId, @Query("is_public") int isPublic);

    @GET("souce-group/get-group")  //获取我的收藏库
    Call<Return<List<Group>>> getGroups(@Query("admin_id") int adminId, @Query("type") int type);

    /**
     * The payload is the text itself, read from Return as a String. updateMaterialDepict writes
     * the same material's text through the depict field.
     */
    @GET("course-material/get-intro")  //返回课程简介
    Call<Return<String>> getMaterialDepict(@Query("course_material_id") int courseMaterialId);

    @GET("course/complete")  //创建课程
    Call<Return> finishCreatePlan(@Query("course_id") int courseId);

    @GET("course/get-one")
    Call<Return<Course>> getOneCourse(@Query("course_id") int courseId);

    @GET("class-period/view")
    Call<Return<List<Period>>> getPeriods(@Query("studio_id") int studioId);

    @Multipart   //提交反馈
    @POST("feedback/upload")
    Call<Return> feedback(@Part("admin_id") RequestBody admin_id, @Part("type") RequestBody type, @Part("manufacturer_model") RequestBody manufacturer_model,
                          @Part("system_version") RequestBody system_version, @Part("app_version") RequestBody app_version, @Part("network_state") RequestBody network_state,
                          @Part("content") RequestBody content, @Part MultipartBody.Part file, @Part("contact") RequestBody contact);

    /**
     * The incremental parameter is sent under the form key incermental. Renaming the Java
     * parameter does not change the key the server receives.
     */
    @FormUrlEncoded
    @POST("error/add")
    Call<Return> reportCrash(@Field("studio_id") int studioId, @Field("admin_id") int adminId, @Field("role") int role,
                             @Field("app_version") String appVersion, @Field("model") String model, @Field("manufacturer") String manufacturer,
                             @Field("incermental") String incremental, @Field("code_name") String codeName, @Field("sdk_int") int sdkInt,
                             @Field("crash_time") String crashTime, @Field("crash_info") String crashInfo, @Field("simple_crash_info") String simpleCrashInfo);

    /**
     * admin_id=0 is fixed in the path. Only page and limit vary, and they are appended after it.
     */
    @GET("error/list?admin_id=0")
    Call<Return<List<Crash>>> getCrashList(@Query("page") int page, @Query("limit") int limit);

    /**
     * The three ids travel as text parts alongside the thumbnail part. The response lists the
     * resulting images.
     */
    @Multipart
    @POST("course-material/add-image")
    Call<Return<List<MaterialImage>>> addImagesToPlan(@Part("group_id") RequestBody groupId,
                                    @Part("source") RequestBody source,
                                    @Part("image_id") RequestBody image_id,
                                    @Part("admin_id") RequestBody admin_id,
                                    @Part MultipartBody.Part thumbnail);  /*Sync a metis image to my local qun*/

    /**
     * Paging here uses page and limit, like the other list calls, with admin_id first.
     */
    @GET("gather/cloud-course-list")
    Call<Return<List<Plan>>> cloudCourseList(@Query("admin_id") int admin_id, @Query("page") int page, @Query("limit") int limit);

    /**
     * All six filters are ints and therefore always sent. Argument order matters only to the Java
     * caller, not to the query names.
     */
    @GET("new-gather/cloud-list") /*获取云课堂列表*/
    Call<Return<List<CloudPlan>>> cloudPlanList(@Query("admin_id") int admin_id, @Query("studio_id") int studioId,  @Query("category_id") int category_id, @Query("type") int type, @Query("page") int page, @Query("limit") int limit);

    @GET("new-gather/cloud-room-list")
    Call<Return<List<CloudPlan>>> cloudRoom(@Query("type") int type, @Query("category_id") int category_id, @Query("page") int page, @Query("limit") int limit);

    /**
     * Price and introduction go as text parts. The image goes as its own MultipartBody.Part, and
     * the created plan comes back in Return.
     */
    @Multipart
    @POST("gather/create")
    Call<Return<CloudPlan>> createCloudPlanPackage(@Part("name") RequestBody name, @Part("category_id") RequestBody category_id,
                                    @Part MultipartBody.Part thumbnail, @Part("price") RequestBody price, @Part("admin_id") RequestBody admin_id,
                                    @Part("introduction") RequestBody introduction);

    @GET("classes/information")  //查询课程作业
    Call<Return<List<HomeworkGroup>>> getHomeWorksByClass(@Query("class_id") int class_id, @Query("course_material_id") int courseMaterialId);

    /**
     * The model named Class is written fully qualified, because a bare Class would resolve to
     * java.lang.Class.
     */
    @GET("classes/list")  //获取教师班级列表
    Call<Return<List<com.wellero.base.model.Class>>> getClassList(@Query("admin_id") int adminId);

    /**
     * The arguments run limit then page, the reverse of most list calls here. Callers must pass
     * them in this order even though the query names fix their meaning on the wire.
     */
    @GET("classes/information-test")
    Call<Return<List<HomeworkGroup>>> getHomeworkByCourse(@Query("admin_id") int adminId, @Query("class_id") int classId, @Query("course_id") int courseId,
                            @Query("limit") int limit, @Query("page") int page);

    @GET("userhomework/get-list")  //查询学生课程作业
    Call<Return<List<HomeworkGroup>>> getHomeworkByUser(@Query("admin_id") int adminId, @Query("user_role") String userRole);

    /**
     * The homework image is the unnamed file part, and the ids travel as text parts. The created
     * Homework is returned.
     */
    @Multipart
    @POST("userhomework/create")  // 学生上传作业
    Call<Return<Homework>> uploadImageStudent(@Part("user_id") RequestBody user_id,@Part("course_id") RequestBody course_id, @Part MultipartBody.Part file);

    /**
     * The payload is declared as Object, so callers get whatever the converter builds and normally
     * check only the status in Return.
     */
    @GET("admin/send-phone-verify-code")
    Call<Return<Object>> sendSms(@Query(value = "phone_number") String phoneNumber);

    /**
     * The start and end bounds are plain Strings, so the caller decides their format before the
     * call.
     */
    @GET("course/index-test")
    Call<Return<List<DayWrapper>>> getCoursesOfDay(@Query("class_id") int classId,
                                     @Query("started_at") String startedAt,@Query("ended_at") String endedAt, @Query("type") int type);

    /**
     * The keyword argument is sent under the query name time, not search.
     */
    @GET("course-material/search?limit=10")
    Call<Return<List<Plan>>> searchPlans(@Query("admin_id") int adminId, @Query("search_admin_id") int searchAdminId,
        @Query("category_id") int categoryId, @Query("time") String keyword, @Query("page") int page, @Query("limit") int limit);

    @GET("course/choose-material")
    Call<Return> chooseMaterial(@Query("course_material_id") int courseMaterialId, @Query("time") String time,
                                @Query("class_period_id") int classPeriodId, @Query("class_id") int classId, @Query("admin_id") int adminId);

    @GET("course-material/delete")
    Call<Return> deletePlan(@Query("course_material_id") int courseMaterialId, @Query("admin_id") int adminId);

    /**
     * Seven values go out as query parameters. The pasted Course comes back in Return.
     */
    @GET("course/paste")
    Call<Return<Course>> paste(@Query("course_id") int courseId, @Query("class_period_id") int classPeriodId,
                                          @Query("time") String time, @Query("admin_id") int adminId, @Query("course_cut_id") int courseCutId,
                                          @Query("type") int type, @Query("class_id") int class_id);

    /**
     * The payload is read as an Integer.
     */
    @GET("course/cut")
    Call<Return<Integer>> cutOrRemove(@Query("course_id") int courseId, @Query("class_period_id") int classPeriodId, @Query("time") String time, @Query("type") int type);

    @GET("gather/cloud-teacher")
    Call<Return<List<Admin>>> cloudTeacher();

    @GET("gather/cloud-count")
    Call<Return> actionCloudCount(@Query("cloud_id") int cloudId);

    /**
     * course_material_id is a String here, although other endpoints take it as an int.
     */
    @GET("gather/band-course-material")
    Call<Return> bindCourseMaterial(@Query("cloud_id") int cloudId, @Query("course_material_id") String courseMaterialId);

    @GET("course/get-min")
    Call<Return<Date>> getDateMin();

    @GET("share/get-province")
    Call<Return<List<Province>>> getProvinces();

    /**
     * The server answers with an Admin, which the caller can use to refresh its local copy.
     */
    @FormUrlEncoded
    @POST("share/band-student")
    Call<Return<Admin>> familyBindStudent(@Field("admin_id") int adminId, @Field("relation") String relation);

    @FormUrlEncoded
    @POST("share/band-code")
    Call<Return<Admin>> studentBindCode(@Field("admin_id") int adminId, @Field("code_number") String codeNumber);

    @GET("instruction-method/get-list")
    Call<Return<List<Method>>> getMethods();

    /**
     * A plan group is created under a course material. The new Group is returned.
     */
    @FormUrlEncoded
    @POST("course-material/create")
    Call<Return<Group>> createPlanGroup(@Field("course_material_id") int course_material_id, @Field("name") String name,
                                        @Field("type") int type);

    @FormUrlEncoded
    @POST("souce-group/create")
    Call<Return<Group>> createGroup(@Field("name") String name, @Field("type") int type, @Field("admin_id") int admin_id);

    @FormUrlEncoded
    @POST("course-material/update")
    Call<Return> updateMaterialDepict(@Field("course_material_id") int courseMaterialId, @Field("depict") String depict, @Field("admin_id") int adminId);

    /**
     * upload and uploadSync send the same request. upload returns a Call, while uploadSync returns
     * a Flowable that runs when subscribed. The Flowable only works if the Retrofit instance has
     * an RxJava 2 call adapter registered.
     */
    @Multipart
    @POST("souce-group/add-image")
    Call<Return<List<MaterialImage>>> upload(@Part("group_id") RequestBody groupId, @Part("admin_id") RequestBody adminId, @Part MultipartBody.Part thumbnail);

    @Multipart
    @POST("souce-group/add-image")
    Flowable<Return<List<MaterialImage>>> uploadSync(@Part("group_id") RequestBody groupId, @Part("admin_id") RequestBody adminId, @Part MultipartBody.Part thumbnail);

    /**
     * Two overloads named login: this one takes a phone verification code and extra flags, the
     * next one takes a password. Java chooses between them by the argument types.
     */
    @FormUrlEncoded
    @POST("admin/login-test")
    Call<Return<Admin>> login(@Field("code_number") String code_number, @Field("type") int type, @Field("landing") int landing,
                              @Field("phone_number") String phoneNumber, @Field("phone_verify_code") String verifyCode, @Field("studio_id") int studioId);

    @FormUrlEncoded
    @POST("admin/login")
    Call<Return<Admin>> login(@Field("phone_number") String phoneNumber, @Field("password") String password, @Field("studio_id") int studioId);

    /**
     * Both String and int fields are form-encoded. The created CourseMaterial is returned.
     */
    @FormUrlEncoded
    @POST("course-material/create-no-course")
    Call<Return<CourseMaterial>> createCourseMaterial(@Field("course_material_name") String course_material_name, @Field("admin_id") int admin_id, @Field("instruction_method_id") int instruction_method_id,
                                        @Field("category_id") int category_id, @Field("class_content") String class_content, @Field("depict") String depict);

    /**
     * One profile attribute changes per call, named by update_key with its new value in
     * update_value. The updated Admin is returned.
     */
    @Multipart
    @POST("share/modify")
    Call<Return<Admin>> modifyMyInfo(@Part("admin_id") RequestBody admin_id, @Part("user_role") RequestBody user_role, @Part("update_key") RequestBody update_key,
                      @Part("update_value") RequestBody update_value);

    /**
     * The payload String is returned to the caller inside Return. The same holds for uploadImage
     * and uploadImageFullUrl.
     */
    @Multipart
    @POST("share/upload")
    Call<Return<String>> updateMyFace(@Part("admin_id") RequestBody admin_id, @Part("user_role") RequestBody user_role, @Part MultipartBody.Part thumbnail);

    @Multipart
    @POST("gather/upload")
    Call<Return<String>> uploadImage(@Part("admin_id") RequestBody admin_id, @Part MultipartBody.Part thumbnail);

    @FormUrlEncoded
    @POST("course-material/info-update")
    Call<Return> updateMaterial(@Field("course_material_id") int course_material_id, @Field("admin_id") int admin_id, @Field("name") String name,
                     @Field("category_id") int category_id, @Field("instruction_method_id") int instruction_method_id);

    @FormUrlEncoded
    @POST("share/perfect")
    Call<Return> fillAdminInfo(@Field("admin_id") int adminId, @Field("user_role") String userRole, @Field("name") String name,
                               @Field("phone_number")String phoneNumber, @Field("province") int province);

    @Multipart
    @POST("share/upload-to-qun")
    Call<Return<String>> uploadImageFullUrl(@Part("admin_id") RequestBody admin_id, @Part MultipartBody.Part thumbnail);

    /**
     * The score is sent as a String, so the caller formats the number.
     */
    @FormUrlEncoded
    @POST("userhomework/score")
    Call<Return> homeworkScore(@Field("homework_id") int homeworkId, @Field("evaluator") int evaluator, @Field("score") String score,
                               @Field("comments") String comments);

    /*Get group list for receipt-collect*/
    @GET("souce-group/school")
    Call<Return<List<Group>>> groupsOfSchool(@Query("admin_id") int adminId, @Query("type") int type, @Query("page") int page, @Query("limit") int limit);

    /**
     * Two addVideosToGroup overloads target the same path, one multipart and one form-encoded. The
     * RequestBody arguments select this one, and int and String arguments select the next.
     */
    @Multipart
    @POST("course-material/add-video")
    Call<Return<List<Chapter>>> addVideosToGroup(@Part("group_id") RequestBody groupId,
                             @Part("source") RequestBody courseId,
                             @Part("video_id") RequestBody videoId,
                             @Part("admin_id") RequestBody admin_id);

    @FormUrlEncoded
    @POST("course-material/add-video")
    Call<Return<List<Chapter>>> addVideosToGroup(@Field("group_id") int groupId,
                             @Field("source") int courseId,
                             @Field("video_id") String videoId,
                             @Field("admin_id") int admin_id);

    /**
     * The fixed type=20 and is_page=1 in the path separate this call from getImagesInGroup, which
     * uses type=10 on the same endpoint.
     */
    @GET("souce-group/source-view?type=20&is_page=1")
    Call<Return<List<Chapter>>> getVideosInGroup(@Query("group_id") int groupId, @Query("page") int page, @Query("limit") int limit);

    /**
     * The video id is a String, while addImageToMyMaterial takes an int image id.
     */
    @GET("video/add-meis")
    Call<Return> addVideoToMyMaterial(@Query("video_id") String videoId, @Query("admin_id") int adminId);

    @GET("video/collection")
    Call<Return> addUrlToMyMaterial(@Query("img_url") String imageUrl, @Query("admin_id") int adminId);

    @GET("picture/add-meis")
    Call<Return> addImageToMyMaterial(@Query("image_id") int imageId, @Query("admin_id") int adminId);

    /**
     * is_show=0 is fixed in the path. The caller supplies the search text and the paging values.
     */
    @GET("course-collection/list?is_show=0")
    Call<Return<List<Plan>>> collectedLessons(@Query("search") String keyword, @Query("page") int page, @Query("limit") int limit);

    @GET("course-collection/del")
    Call<Return> delCollectedLesson(@Query("material_id") int materialId);

    @GET("course-collection/add")
    Call<Return> collectLesson(@Query("material_id") int materialId);

    /**
     * The group id parameter is sent under group_id.
     */
    @GET("souce-group/add-group")
    Call<Return> collectPublicToPrivate(@Query("group_id") int plan_group_id);

    @GET("souce-group/group-delete")
    Call<Return> deleteGroup(@Query("group_id") int groupId);

    @GET("picture/view")
    Call<Return<List<MaterialImage>>> getMyMaterialImages(@Query("admin_id") int adminId);

    @GET("souce-group/source-view?type=10&is_page=1")
    Call<Return<List<MaterialImage>>> getImagesInGroup(@Query("group_id") int materialId, @Query("page") int page, @Query("limit") int limit);

    /**
     * source_id is a single String, passed through exactly as the caller builds it.
     */
    @GET("souce-group/source-delete")
    Call<Return> deleteSources(@Query("group_id") int groupId, @Query("source_id") String source_id);

    /**
     * Sources move from originGroup to targetGroup in one request. The ids travel in the same
     * String form as for deleteSources.
     */
    @GET("souce-group/cut")
    Call<Return> moveSources(@Query("origin_group") int originGroup, @Query("target_group") int targetGroup, @Query("source_id") String source_id);

}
