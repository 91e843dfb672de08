/*
 * Declares the HTTP endpoints of the backend as a Retrofit interface. Each method describes one
 * request: the annotation gives the verb and relative path, and the parameters supply headers,
 * query values, path segments and the body. Retrofit turns each method into a cold RxJava
 * Observable. The request is sent when the Observable is subscribed to, and it emits the parsed
 * reply once, or an error for a non-2xx status. Most calls take an Authorization token string, and
 * several paths are bound more than once so the same endpoint can be read into different model
 * types. Because the interface is package-private, only code in its own package can reference it.
 */
package com.garmeto.backend.retrofit;

import com.google.gson.JsonElement;
import com.garmeto.backend.body.AddFriendsForChat;
import com.garmeto.backend.body.ShareLockerCertificate;
import com.garmeto.backend.body.newSchoolBody.AddNewSchoolLocation;
import com.garmeto.backend.model.Advertisement.DisplayAdsResponse;
import com.garmeto.backend.model.Advertisement.ParseAdSelectionDetails;
import com.garmeto.backend.model.Advertisement.ParseDurationPricing;
import com.garmeto.backend.model.AdvertisementHistoryResponse;
import com.garmeto.backend.model.AlreadyInterested;
import com.garmeto.backend.model.AnnouncementsForCollege;
import com.garmeto.backend.model.AnnouncementsForSchool;
import com.garmeto.backend.model.BankListDetails;
import com.garmeto.backend.model.BaseModel;
import com.garmeto.backend.model.BaseModel2;
import com.garmeto.backend.model.CampaignResponse;
import com.garmeto.backend.model.FeesDuration;
import com.garmeto.backend.model.FeesModelClass;
import com.garmeto.backend.model.FeesStructure;
import com.garmeto.backend.model.IFSCDetails;
import com.garmeto.backend.model.ImageVideoBean;
import com.garmeto.backend.model.InviteContactUsersModel;
import com.garmeto.backend.model.InvitedBcapoFriends;
import com.garmeto.backend.model.Parent.AttendanceBody;
import com.garmeto.backend.model.Parent.ChildrenCurrentSchoolList;
import com.garmeto.backend.model.Parent.ListOfSchoolCollege;
import com.garmeto.backend.model.Parent.ParseAttendanceForDate;
import com.garmeto.backend.model.Parent.ParseParentHome;
import com.garmeto.backend.model.Parent.ParseStudentListOfClass;
import com.garmeto.backend.model.Parent.ParseTeacherHomeResponse;
import com.garmeto.backend.model.Parent.TeacherAfterSignUpBody;
import com.garmeto.backend.model.Parent.UserDetails;
import com.garmeto.backend.model.PareseParentListSearch;
import com.garmeto.backend.model.ParseAddComplaint;
import com.garmeto.backend.model.ParseAddFriend;
import com.garmeto.backend.model.ParseAddOnInfo;
import com.garmeto.backend.model.ParseAddParentDetail;
import com.garmeto.backend.model.ParseAddSchoolCollage;
import com.garmeto.backend.model.ParseAdmissionAvailability;
import com.garmeto.backend.model.ParseBankList;
import com.garmeto.backend.model.ParseBookmarked;
import com.garmeto.backend.model.ParseClassroomUpdates;
import com.garmeto.backend.model.ParseComplaintSchoolList;
import com.garmeto.backend.model.ParseEmergencyALert;
import com.garmeto.backend.model.ParseExtraCurriculam;
import com.garmeto.backend.model.ParseFriendsList;
import com.garmeto.backend.model.ParseGetAllParentList;
import com.garmeto.backend.model.ParseGetAllTeacherLists;
import com.garmeto.backend.model.ParseHighlights;
import com.garmeto.backend.model.ParseListOfAllComplaints;
import com.garmeto.backend.model.ParseLockerData;
import com.garmeto.backend.model.ParseNewsSchoolCollege;
import com.garmeto.backend.model.ParseNotification;
import com.garmeto.backend.model.ParseOtp;
import com.garmeto.backend.model.ParseParentContactDetail;
import com.garmeto.backend.model.ParseReportings;
import com.garmeto.backend.model.ParseSchoolAdmission;
import com.garmeto.backend.model.ParseSchoolCollageSearch;
import com.garmeto.backend.model.ParseSchoolCollageStandard;
import com.garmeto.backend.model.ParseSchoolCollegeView;
import com.garmeto.backend.model.ParseSchoolLists;
import com.garmeto.backend.model.ParseSearchStudentList;
import com.garmeto.backend.model.ParseSendOneToOneMessage;
import com.garmeto.backend.model.ParseStudentListModel;
import com.garmeto.backend.model.ParseTeacherClassSubjects;
import com.garmeto.backend.model.ParseTeacherLists;
import com.garmeto.backend.model.ParseTuitionList;
import com.garmeto.backend.model.ParseUpdateModel;
import com.garmeto.backend.model.ParseUploadCertData;
import com.garmeto.backend.model.ParseUserHome;
import com.garmeto.backend.model.ParseUsersHomeSchColl;
import com.garmeto.backend.model.ResetPassword;
import com.garmeto.backend.model.SchoolClassResponse.SchoolClassList;
import com.garmeto.backend.model.SchoolCollegeClassesList;
import com.garmeto.backend.model.SchoolCollegeCoursesList;
import com.garmeto.backend.model.SignUp;
import com.garmeto.backend.model.SignUp2Model;
import com.garmeto.backend.model.SignupStage2;
import com.garmeto.backend.model.SwitchSchoolAdmin;
import com.garmeto.backend.model.UserType;
import com.garmeto.backend.model.chat.ChatRoom;
import com.garmeto.backend.model.chat.ParseGetAllGrpMsg;
import com.garmeto.backend.model.chat.ParseGetAllOneToOneMsg;
import com.garmeto.backend.model.chat.SendMessages;
import com.garmeto.backend.model.chat.UserMessaged;
import com.garmeto.backend.model.collectDetailsFeePayment.ParseAccountDetails;
import com.garmeto.backend.model.collectDetailsFeePayment.ParseCollectVisitHistory;
import com.garmeto.backend.model.collectDetailsFeePayment.ParseFeesPaymentHistory;
import com.garmeto.backend.model.collectDetailsFeePayment.ParseFeesSelection;
import com.garmeto.backend.model.collectvisits.CollectVisitsResponse;
import com.garmeto.backend.model.courses.ParseCourses;
import com.garmeto.backend.model.fees.PayFeesResponse;
import com.garmeto.backend.model.flyout.CreateFlyOutRequest;
import com.garmeto.backend.model.flyout.FriendFlyoutsResponse;
import com.garmeto.backend.model.flyout.MyFlyoutsResponse;
import com.garmeto.backend.model.flyout.SeenFlyOutRequest;
import com.garmeto.backend.model.postsModel.AddAnnouncementModel;
import com.garmeto.backend.model.postsModel.AddCommentsShareLike;
import com.garmeto.backend.model.postsModel.Comments;
import com.garmeto.backend.model.postsModel.EditProfieSubmit;
import com.garmeto.backend.model.postsModel.HideReportRequest;
import com.garmeto.backend.model.postsModel.PinVerifyModel;
import com.garmeto.backend.model.postsModel.Posts;
import com.garmeto.backend.model.postsModel.SingleLikeBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * No method has a body of its own; Retrofit builds a proxy at runtime. Paths without a leading
 * slash resolve against the base URL's path. Every subscription to a returned Observable issues a
 * fresh request, so subscribing twice sends the call twice.
 */
interface ServiceAPIs {

    /**
     * Content-Type comes from the caller instead of a fixed annotation. The raw Map is serialized
     * as a JSON object by the converter. A null map makes Retrofit throw before anything is sent.
     */
    @POST("users")
    Observable<SignUp> signUpStage1(
            @Header("Content-Type") String content_type,
            @Body Map map
    );

    /**
     * Shares its path and parameters with signUp2 below. This variant keeps the reply as an
     * untyped Gson tree, so any well-formed JSON is accepted and the caller reads fields by name.
     */
    @POST("users/after_signup")
    Observable<JsonElement> signUpStage2(
            @Header("Content-Type") String content_type,
            @Header("Authorization") String authToken,
            @Body Map map
    );

    /**
     * Sends the same request as signUpStage2, but the reply is bound to SignUp2Model. Fields
     * missing from the JSON are left at their defaults instead of causing an error.
     */
    @POST("users/after_signup")
    Observable<SignUp2Model> signUp2(
            @Header("Content-Type") String content_type,
            @Header("Authorization") String authToken,
            @Body Map map
    );

    /**
     * Query values are URL-encoded, and a null value is dropped. Passing null for search_category
     * and search_cityvalue therefore yields the same request as the one-argument overload:
     * search_school?search_key=abc.
     */
    @GET("search_school")
    Observable<ParseSchoolCollageSearch> searchSchoolCollage(
            @Query("search_category") String search_category,
            @Query("search_category_value") String search_cityvalue,
            @Query("search_key") String search_key);

    /**
     * Overload of the three-parameter search; Retrofit resolves each overload by its own Method
     * object, so both can coexist. A null key sends a bare search_school request with no query
     * string.
     */
    @GET("search_school")
    Observable<ParseSchoolCollageSearch> searchSchoolCollage(
            @Query("search_key") String search_key);

    /**
     * There is no Authorization parameter, so this list is fetched without a token.
     */
    @GET("content_delivery/roles_list")
    Observable<UserType> getUserTypeList();

    @GET("{IFSC}")
    Observable<IFSCDetails> getIFSCDetails(@Path("IFSC") String ifscCode);

    /**
     * The static Content-Type is the only header; no token is sent.
     */
    @GET("content_delivery/bank_list")
    @Headers("Content-Type: application/json")
    Observable<ParseBankList> getBankLists();

    /**
     * device_type travels as a query string even on this GET, and a null value omits it. The reply
     * is the generic BaseModel.
     */
    @GET("logout")
    @Headers("Content-Type: application/json")
    Observable<BaseModel> logoutUser(
            @Header("Authorization") String authToken,
            @Query("device_type") String device_type
    );

    /**
     * key is sent as ?key=... and is left off entirely when null. An empty string still sends key=
     * with no value.
     */
    @GET("friends/search")
    @Headers("Content-Type: application/json")
    Observable<ParseFriendsList> searchFriends(
            @Header("Authorization") String authToken,
            @Query("key") String key);

    /**
     * Returns the same ParseFriendsList model as searchFriends and cancelVerifiedFriendLists, so
     * code that reads the list works for all three replies.
     */
    @GET("friends")
    @Headers("Content-Type: application/json")
    Observable<ParseFriendsList> getFriendsList(
            @Header("Authorization") String authToken
    );

    @POST("otp/trigger")
    Observable<ParseOtp> otpGet(
            @Header("Content-Type") String type,
            @Header("Authorization") String authToken
    );

    /**
     * Uses the same caller-supplied header pair as otpGet, plus a JSON body built from the map. It
     * parses into the same ParseOtp model.
     */
    @POST("otp/verify")
    Observable<ParseOtp> otpVerify(
            @Header("Content-Type") String type,
            @Header("Authorization") String authToken,
            @Body Map map
    );

    /**
     * Reads the same ParseExtraCurriculam model as getSelectedCurriculamLists, but without any
     * token.
     */
    @GET("content_delivery/extra_curricular_list")
    Observable<ParseExtraCurriculam> getSportsLists();

    /**
     * Returns the same SignUp model as signUpStage1, so one handler can process either reply. A
     * null map throws before sending.
     */
    @POST("login")
    Observable<SignUp> login(
            @Header("Content-Type") String header1,
            @Body Map map
    );

    /**
     * Like sign-up and login, no token is sent: only the caller's Content-Type header and the map
     * body.
     */
    @POST("users/unregistered_users")
    Observable<BaseModel2> unRegisterUserApi(
            @Header("Content-Type") String type,
            @Body Map map
    );

    /**
     * The body is declared as HashMap instead of Map. That only narrows what callers may pass,
     * since both serialize to the same JSON object. The reply model is shared with
     * searchSchoolCollageForJobs.
     */
    @POST("schools/generic_search2")
    @Headers("Content-Type: application/json")
    Observable<ParseSchoolAdmission> searchSchoolCollageForAdmission(
            @Header("Authorization") String authToken,
            @Body HashMap map
    );

    /**
     * Differs from searchSchoolCollageForAdmission only in path. Because the reply model is
     * shared, a difference between the two endpoints' JSON shows up as unset fields, not as a
     * parse error.
     */
    @POST("schools/generic_search")
    @Headers("Content-Type: application/json")
    Observable<ParseSchoolAdmission> searchSchoolCollageForJobs(
            @Header("Authorization") String authToken,
            @Body HashMap map
    );

    @PUT("attendances/change_attnd")
    @Headers("Content-Type: application/json")
    Observable<BaseModel2> changeAttendanceOfStudent(
            @Header("Authorization") String authToken,
            @Query("id") int id,
            @Query("is_present") boolean is_present
    );

    /**
     * Raw HashMap body: the key names and value types are whatever the caller puts in, and nothing
     * here checks them.
     */
    @POST("emergency_alerts")
    @Headers("Content-Type: application/json")
    Observable<BaseModel> emergencyAlerts(
            @Header("Authorization") String authToken,
            @Body HashMap map);

    /**
     * Declared with Map where most neighbouring calls use HashMap; either map type serializes to
     * the same JSON object.
     */
    @POST("complaints")
    @Headers("Content-Type: application/json")
    Observable<ParseAddComplaint> addComplaint(
            @Header("Authorization") String authToken,
            @Body Map map);

    /**
     * One of the few calls with a typed body: AttendanceBody's fields, as the converter maps them,
     * become the JSON keys.
     */
    @POST("attendances")
    @Headers("Content-Type: application/json")
    Observable<BaseModel2> submitAttendance(
            @Header("Authorization") String authToken,
            @Body AttendanceBody attendanceBody);

    /**
     * The parameter is named attendanceBody but is an untyped HashMap, not AttendanceBody, so the
     * map's own keys form the JSON.
     */
    @POST("classroom_updates")
    @Headers("Content-Type: application/json")
    Observable<BaseModel2> addClassRoomUpdates(
            @Header("Authorization") String authToken,
            @Body HashMap attendanceBody);

    /**
     * The reply is only a BaseModel, not the created post; getPosts is the read side of this path.
     */
    @POST("posts")
    @Headers("Content-Type: application/json")
    Observable<BaseModel> addPosts(
            @Header("Authorization") String authToken,
            @Body HashMap map);

    /**
     * The reply stays as raw JSON. removeBookmark later needs the bookmark's id as a path segment,
     * not the post's id.
     */
    @POST("bookmarks")
    @Headers("Content-Type: application/json")
    Observable<JsonElement> addBookMark(
            @Header("Authorization") String authToken,
            @Body HashMap map);

    /**
     * Parses into SingleLikeBean. removeLike undoes a like by a like_id query value, not by post
     * id.
     */
    @POST("posts/like")
    @Headers("Content-Type: application/json")
    Observable<SingleLikeBean> addLikeToPost(
            @Header("Authorization") String authToken,
            @Body HashMap map);

    /**
     * Comment and share below both parse into AddCommentsShareLike, so one handler can read either
     * reply.
     */
    @POST("posts/comment")
    @Headers("Content-Type: application/json")
    Observable<AddCommentsShareLike> addCommentToPost(
            @Header("Authorization") String authToken,
            @Body HashMap map);

    /**
     * Same map body and reply model as addCommentToPost, on its own path.
     */
    @POST("posts/share")
    @Headers("Content-Type: application/json")
    Observable<AddCommentsShareLike> addShareToPost(
            @Header("Authorization") String authToken,
            @Body HashMap map);

    /**
     * The reply is a dedicated AddAnnouncementModel, not a generic status. getNews reads the same
     * announcement_messages path back as ParseNewsSchoolCollege.
     */
    @POST("announcement_messages")
    @Headers("Content-Type: application/json")
    Observable<AddAnnouncementModel> addAnnouncement(
            @Header("Authorization") String authToken,
            @Body HashMap map);

    /**
     * The id is substituted into the path and percent-encoded; a null id throws. No body is sent
     * on this DELETE.
     */
    @DELETE("media_uploads/{mediaId}")
    @Headers("Content-Type: application/json")
    Observable<BaseModel2> deleteMedia(
            @Header("Authorization") String authToken,
            @Path(value = "mediaId") String mediaId);

    @DELETE("highlights/{highlightsId}")
    @Headers("Content-Type: application/json")
    Observable<BaseModel2> deleteHighlights(
            @Header("Authorization") String authToken,
            @Path(value = "highlightsId") String mediaId);

    /**
     * Takes the bookmark's own id, as listed by getBookMAarks, in the path.
     */
    @DELETE("bookmarks/{bookmarkID}")
    @Headers("Content-Type: application/json")
    Observable<BaseModel2> removeBookmark(
            @Header("Authorization") String authToken,
            @Path(value = "bookmarkID") String bookmarkID);

    /**
     * Token-scoped read of the model that getSportsLists returns without a token.
     * addCurriculamLists writes to this same path.
     */
    @GET("extra_curriculars")
    @Headers("Content-Type: application/json")
    Observable<ParseExtraCurriculam> getSelectedCurriculamLists(
            @Header("Authorization") String authToken);

    /**
     * Posts the caller's map to the path getSelectedCurriculamLists reads; the reply is a bare
     * BaseModel.
     */
    @POST("extra_curriculars")
    @Headers("Content-Type: application/json")
    Observable<BaseModel> addCurriculamLists(
            @Header("Authorization") String authToken,
            @Body HashMap map);

    /**
     * Returns a typed EditProfieSubmit, while the two users/ calls below return raw JsonElement.
     * Nothing here enforces an order between the three calls.
     */
    @POST("users/edit_profile")
    @Headers("Content-Type: application/json")
    Observable<EditProfieSubmit> editProfileInfomation(
            @Header("Authorization") String authToken,
            @Body HashMap map
    );

    /**
     * The reply is kept as raw JSON, so the caller checks the result by field name.
     */
    @POST("users/edit_profile_submit")
    @Headers("Content-Type: application/json")
    Observable<JsonElement> editProfileVerifyOtp(
            @Header("Authorization") String authToken,
            @Body HashMap map
    );

    /**
     * Same raw-JSON reply handling as editProfileVerifyOtp.
     */
    @POST("users/check_if_correct_password")
    @Headers("Content-Type: application/json")
    Observable<JsonElement> editProfilePasswordCheck(
            @Header("Authorization") String authToken,
            @Body HashMap map
    );


    /**
     * Both profile-picture calls reply with SignupStage2. Neither is multipart, so any image data
     * has to travel inside the JSON map.
     */
    @POST("users/profile_pic")
    @Headers("Content-Type: application/json")
    Observable<SignupStage2> updateUserProfile2(
            @Header("Authorization") String authToken,
            @Body HashMap map
    );

    /**
     * Same body and reply handling as updateUserProfile2, on a separate path.
     */
    @POST("users/teacher_profile_pic")
    @Headers("Content-Type: application/json")
    Observable<SignupStage2> updateTeacherProfilePic(
            @Header("Authorization") String authToken,
            @Body HashMap map
    );

    /**
     * page is a primitive int, so it is always sent: getAllMessages(t, "abc", 2) requests
     * chatrooms/abc?page=2. Group history parses into ParseGetAllGrpMsg, which is distinct from
     * the one-to-one model below.
     */
    @GET("chatrooms/{chatroomId}")
    @Headers("Content-Type: application/json")
    Observable<ParseGetAllGrpMsg> getAllMessages(
            @Header("Authorization") String authToken,
            @Path(value = "chatroomId") String chatroomId,
            @Query("page") int page
    );

    /**
     * Same path-plus-page shape as getAllMessages, but under messages/ and parsed into
     * ParseGetAllOneToOneMsg. Calling the wrong one binds the reply to the wrong model.
     */
    @GET("messages/{chatroomId}")
    @Headers("Content-Type: application/json")
    Observable<ParseGetAllOneToOneMsg> getOneToOneAllMessages(
            @Header("Authorization") String authToken,
            @Path(value = "chatroomId") String chatroomId,
            @Query("page") int page
    );

    /**
     * There is no path parameter, so any room identifier has to travel inside the map; on the read
     * side it is a path segment instead.
     */
    @POST("chatrooms/send_message")
    @Headers("Content-Type: application/json")
    Observable<SendMessages> sendMessage(
            @Header("Authorization") String authToken,
            @Body HashMap map);

    /**
     * Posts to the messages collection that getUserMessages lists and getOneToOneAllMessages reads
     * by id.
     */
    @POST("messages")
    @Headers("Content-Type: application/json")
    Observable<ParseSendOneToOneMessage> sendOneToOneMessage(
            @Header("Authorization") String authToken,
            @Body HashMap map);

    /**
     * post_id is a String query value; a null id drops it and sends a bare posts/comments request.
     */
    @GET("posts/comments")
    @Headers("Content-Type: application/json")
    Observable<Comments> getCommentsOfParticularPost(
            @Header("Authorization") String authToken,
            @Query("post_id") String postId);


    /**
     * Typed body: InviteContactUsersModel is serialized to JSON. getInvitedContacts reads the same
     * path with GET.
     */
    @POST("invites")
    @Headers("Content-Type: application/json")
    Observable<BaseModel2> inviteContact(
            @Header("Authorization") String authToken,
            @Body InviteContactUsersModel inviteContactUsersModel);

    /**
     * Token-only read of invites, parsed into InvitedBcapoFriends.
     */
    @GET("invites")
    @Headers("Content-Type: application/json")
    Observable<InvitedBcapoFriends> getInvitedContacts(
            @Header("Authorization") String authToken);

    /**
     * GET on the same complaints path that addComplaint posts to.
     */
    @GET("complaints")
    @Headers("Content-Type: application/json")
    Observable<ParseListOfAllComplaints> getAllComplaints(
            @Header("Authorization") String authToken);


    /**
     * Pages are requested by number with no size parameter, so the page length is set by the
     * server. pageNo is a primitive and is always sent.
     */
    @GET("posts")
    @Headers("Content-Type: application/json")
    Observable<Posts> getPosts(
            @Header("Authorization") String authToken,
            @Query("page") int pageNo);

    /**
     * Token-only read, parsed into ParseBookmarked.
     */
    @GET("bookmarks")
    @Headers("Content-Type: application/json")
    Observable<ParseBookmarked> getBookMAarks(
            @Header("Authorization") String authToken);

    /**
     * users/add_info is bound by five methods: this one, updateCourseSchoolStudent,
     * updateCourseCollegeStudent, addAdditionalInfo and setLocation. They differ only in name and
     * reply type; the map contents decide what is sent.
     */
    @POST("users/add_info")
    @Headers("Content-Type: application/json")
    Observable<ParseAddOnInfo> addOnInfo(
            @Header("Authorization") String authToken,
            @Body HashMap map
    );

    /**
     * Sends the same request as addOnInfo, parsed into BaseModel2 instead of ParseAddOnInfo.
     */
    @POST("users/add_info")
    @Headers("Content-Type: application/json")
    Observable<BaseModel2> updateCourseSchoolStudent(
            @Header("Authorization") String authToken,
            @Body HashMap map
    );

    /**
     * Course list fetched without a token, into ParseCourses; getCollegeCoursesListById reads the
     * same model for one id.
     */
    @GET("content_delivery/courses")
    @Headers("Content-Type: application/json")
    Observable<ParseCourses> getAllCourses();

    /**
     * schools/courses_by_id is shared with getCoursesListById and getCoursesListByIdAds. This one
     * binds the reply to ParseCourses; the others bind it to SchoolCollegeCoursesList.
     */
    @GET("schools/courses_by_id")
    @Headers("Content-Type: application/json")
    Observable<ParseCourses> getCollegeCoursesListById(
            @Header("Authorization") String authToken,
            @Query("id") String id
    );

    /**
     * Same request as getCollegeCoursesListById with another reply type. A null id omits the query
     * and sends the bare path.
     */
    @GET("schools/courses_by_id")
    @Headers("Content-Type: application/json")
    Observable<SchoolCollegeCoursesList> getCoursesListById(
            @Header("Authorization") String authToken,
            @Query("id") String id
    );

    /**
     * Another binding of users/add_info; identical on the wire to addOnInfo, with the reply kept
     * as raw JSON.
     */
    @POST("users/add_info")
    @Headers("Content-Type: application/json")
    Observable<JsonElement> updateCourseCollegeStudent(
            @Header("Authorization") String authToken,
            @Body HashMap map
    );

    /**
     * Typed AddNewSchoolLocation body with a caller-supplied Content-Type. searchSchoolCollege
     * sends the same body type to search_school2.
     */
    @POST("users/add_school")
    Observable<ParseAddSchoolCollage> addNewSchoolOrCollage(
            @Header("Content-Type") String content_type,
            @Header("Authorization") String authToken,
            @Body AddNewSchoolLocation addNewSchoolLocation
    );

    /**
     * Unlike the GET searchSchoolCollage overloads, this search posts a full AddNewSchoolLocation
     * and sends a token, yet parses into the same ParseSchoolCollageSearch.
     */
    @POST("search_school2")
    @Headers("Content-Type: application/json")
    Observable<ParseSchoolCollageSearch> searchSchoolCollege(
            @Header("Authorization") String authToken,
            @Body AddNewSchoolLocation addNewSchoolLocation
    );

    /**
     * The parameter is named token here; it fills the same Authorization header that authToken
     * fills elsewhere.
     */
    @POST("help_support")
    @Headers("Content-Type: application/json")
    Observable<BaseModel> helpAndSupport(
            @Header("Authorization") String token,
            @Body HashMap map);

    /**
     * The three reset_passwords calls carry no Authorization header. Each stands alone here, so
     * any value one reply returns has to be copied by the caller into the next map.
     */
    @POST("reset_passwords/verify")
    @Headers("Content-Type: application/json")
    Observable<BaseModel> verifyOTP(
            @Body HashMap map);

    /**
     * The only one of the three reset calls with a dedicated reply type, ResetPassword.
     */
    @POST("reset_passwords")
    @Headers("Content-Type: application/json")
    Observable<ResetPassword> resetPassword(
            @Body HashMap map);

    /**
     * Replies with BaseModel2, like most write calls that need no data back.
     */
    @POST("reset_passwords/reset")
    @Headers("Content-Type: application/json")
    Observable<BaseModel2> changePassword(
            @Body HashMap map);

    /**
     * content_delivery/classes_list is bound twice, here and in classesListSchoolCollege, each
     * with its own model. Neither sends a token.
     */
    @GET("content_delivery/classes_list")
    Observable<ParseSchoolCollageStandard> getSchoolCollageStandard();

    /**
     * Same request as getSchoolCollageStandard, parsed into SchoolCollegeClassesList, the model
     * newclassesListSchoolCollege also uses.
     */
    @GET("content_delivery/classes_list")
    Observable<SchoolCollegeClassesList> classesListSchoolCollege();

    /**
     * Token-scoped counterpart under schools/. It shares SchoolCollegeClassesList with
     * classesListSchoolCollege, so a caller can swap one call for the other without changing how
     * it reads the reply.
     */
    @GET("schools/classes_list")
    Observable<SchoolCollegeClassesList> newclassesListSchoolCollege(
            @Header("Authorization") String authToken

    );

    /**
     * Another users/add_info binding with an untyped reply.
     */
    @POST("users/add_info")
    @Headers("Content-Type: application/json")
    Observable<JsonElement> addAdditionalInfo(
            @Header("Authorization") String authToken,
            @Body HashMap map
    );

    /**
     * Map body with the reply kept as raw JSON.
     */
    @POST("professional_experiences")
    @Headers("Content-Type: application/json")
    Observable<JsonElement> addCompanyAndDesignation(
            @Header("Authorization") String authToken,
            @Body HashMap map
    );

    /**
     * Map body; only a BaseModel status comes back.
     */
    @POST("verify_profile/myfriends")
    @Headers("Content-Type: application/json")
    Observable<BaseModel> verifyMyFriendsProfile(
            @Header("Authorization") String authToken,
            @Body HashMap map
    );

    @POST("verify_profile/my")
    @Headers("Content-Type: application/json")
    Observable<BaseModel> verifyStudentProfile(
            @Header("Authorization") String authToken
    );

    /**
     * Replies with a full ParseFriendsList, the same model as getFriendsList, instead of a status.
     */
    @POST("verify_profile/cancel")
    @Headers("Content-Type: application/json")
    Observable<ParseFriendsList> cancelVerifiedFriendLists(
            @Header("Authorization") String authToken,
            @Body HashMap map
    );

    /**
     * all_parents and parents-by-id both yield ParseGetAllParentList; the search below uses a
     * different model, PareseParentListSearch.
     */
    @GET("lists/all_parents")
    @Headers("Content-Type: application/json")
    Observable<ParseGetAllParentList> getAllParentLists(
            @Header("Authorization") String authToken
    );

    /**
     * id is sent as ?id=...; null omits it and the bare path is requested.
     */
    @GET("lists/parents")
    @Headers("Content-Type: application/json")
    Observable<ParseGetAllParentList> getParentListsById(
            @Header("Authorization") String authToken,
            @Query("id") String id
    );

    /**
     * A null search_key omits the parameter.
     */
    @GET("lists/parents_search")
    @Headers("Content-Type: application/json")
    Observable<PareseParentListSearch> searchParent(
            @Header("Authorization") String authToken,
            @Query("search_key") String search_key
    );

    /**
     * all_students shares ParseStudentListModel with getAllStudentListById, while searchStudent
     * uses ParseSearchStudentList.
     */
    @GET("lists/all_students")
    @Headers("Content-Type: application/json")
    Observable<ParseStudentListModel> getAllStudentList(
            @Header("Authorization") String authToken
    );

    /**
     * The key goes in the query string; null omits it.
     */
    @GET("lists/students_search")
    @Headers("Content-Type: application/json")
    Observable<ParseSearchStudentList> searchStudent(
            @Header("Authorization") String authToken,
            @Query("search_key") String search_key
    );

    /**
     * Posts a typed AddFriendsForChat object and gets back a ChatRoom model instead of a status.
     */
    @POST("chatrooms")
    @Headers("Content-Type: application/json")
    Observable<ChatRoom> addFriendsForChat(
            @Header("Authorization") String authToken,
            @Body AddFriendsForChat addFriendsForChat
    );

    /**
     * Declared with Map, as acceptOrRejectFrndRequest is; the other verify_profile calls use
     * HashMap, which serializes the same way.
     */
    @POST("verify_profile/confirm_by_request_id")
    @Headers("Content-Type: application/json")
    Observable<BaseModel2> confirmVerification(
            @Header("Authorization") String authToken,
            @Body Map map
    );

    /**
     * The friends POST keeps its reply raw, while friends/add below parses ParseAddFriend.
     */
    @POST("friends")
    @Headers("Content-Type: application/json")
    Observable<JsonElement> addFriend(
            @Header("Authorization") String authToken,
            @Body Map map
    );

    /**
     * Map body; the reply parses into ParseAddFriend.
     */
    @POST("friends/add")
    @Headers("Content-Type: application/json")
    Observable<ParseAddFriend> addFriendByMobileOrEmail(
            @Header("Authorization") String authToken,
            @Body Map map
    );

    /**
     * Comes back as ParseReportings, not the ParseListOfAllComplaints model that getAllComplaints
     * reads from complaints.
     */
    @GET("complaints/notifications")
    @Headers("Content-Type: application/json")
    Observable<ParseReportings> getAllComplaintsSchool(
            @Header("Authorization") String authToken
    );

    /**
     * Token-only read, parsed into ParseParentContactDetail.
     */
    @GET("parents")
    @Headers("Content-Type: application/json")
    Observable<ParseParentContactDetail> getParentsDetails(
            @Header("Authorization") String authToken
    );

    /**
     * GET schools is bound twice: here as ParseComplaintSchoolList and in getListsOfSchools as
     * ParseSchoolLists. The same JSON fills whichever model the caller chose.
     */
    @GET("schools")
    @Headers("Content-Type: application/json")
    Observable<ParseComplaintSchoolList> getListOfSchoolsForComplaints(
            @Header("Authorization") String authToken
    );

    /**
     * All three teacher list calls share ParseGetAllTeacherLists, so their replies can feed the
     * same code.
     */
    @GET("lists/all_teachers")
    @Headers("Content-Type: application/json")
    Observable<ParseGetAllTeacherLists> getAllTeacher(
            @Header("Authorization") String authToken
    );

    /**
     * The parameter is named teacher_id but is sent under the id query key.
     */
    @GET("lists/teachers")
    @Headers("Content-Type: application/json")
    Observable<ParseGetAllTeacherLists> getAllTeacherListById(
            @Header("Authorization") String authToken,
            @Query("id") String teacher_id
    );

    /**
     * A null search_key omits the parameter.
     */
    @GET("lists/teachers_search")
    @Headers("Content-Type: application/json")
    Observable<ParseGetAllTeacherLists> searchTeacher(
            @Header("Authorization") String authToken,
            @Query("search_key") String search_key
    );

    /**
     * id is sent as ?id=...; the reply model matches getAllStudentList.
     */
    @GET("lists/students")
    @Headers("Content-Type: application/json")
    Observable<ParseStudentListModel> getAllStudentListById(
            @Header("Authorization") String authToken,
            @Query("id") String id
    );

    /**
     * Despite the get prefix, this is a POST with a map body, and it returns only a BaseModel.
     */
    @POST("schools/impressions")
    @Headers("Content-Type: application/json")
    Observable<BaseModel> getImpressionApi(
            @Header("Authorization") String token,
            @Body HashMap map);

    /**
     * The user id is percent-encoded into the path: "a b" becomes friends/a%20b. A null id throws.
     */
    @DELETE("friends/{user_id}")
    @Headers("Content-Type: application/json")
    Observable<BaseModel2> deleteFriend(
            @Header("Authorization") String authToken,
            @Path("user_id") String user_id
    );

    /**
     * The mobile number is a query value; a null drops it. The reply is a single UserDetails.
     */
    @GET("users/find_by_mobile")
    @Headers("Content-Type: application/json")
    Observable<UserDetails> findUser(
            @Header("Authorization") String authToken,
            @Query("mobile") String mobile
    );

    /**
     * Replies with raw JSON; confirmPartnerReq is a separate call on its own path.
     */
    @POST("users/add_partner")
    @Headers("Content-Type: application/json")
    Observable<JsonElement> addPartner(
            @Header("Authorization") String authToken,
            @Body HashMap map
    );

    /**
     * Map body; the outcome is read from the generic BaseModel2.
     */
    @POST("users/confirm_partner_request")
    @Headers("Content-Type: application/json")
    Observable<BaseModel2> confirmPartnerReq(
            @Header("Authorization") String authToken,
            @Body HashMap map
    );
    @POST("notifications/parent_request")
    @Headers("Content-Type: application/json")
    Observable<BaseModel2> confirmParentReq(
            @Header("Authorization") String authToken,
            @Body HashMap map
    );

    /**
     * Same shape as confirmParentReq on the child_request path.
     */
    @POST("notifications/child_request")
    @Headers("Content-Type: application/json")
    Observable<BaseModel2> acceptOrRejectChildRequest(
            @Header("Authorization") String authToken,
            @Body HashMap map
    );

    /**
     * Same shape as the other request calls, but declared with Map.
     */
    @POST("notifications/friend_request")
    @Headers("Content-Type: application/json")
    Observable<BaseModel2> acceptOrRejectFrndRequest(
            @Header("Authorization") String authToken,
            @Body Map map
    );

    /**
     * class_id is a primitive int and always sent, while a null date string is dropped.
     * getAttendanceForDate(t, 7, "d") requests attendances/attnd?class_or_course_id=7&attn_date=d.
     * The date format is whatever the caller passes; nothing here checks it.
     */
    @GET("attendances/attnd")
    @Headers("Content-Type: application/json")
    Observable<ParseAttendanceForDate> getAttendanceForDate(
            @Header("Authorization") String authToken,
            @Query("class_or_course_id") int class_id,
            @Query("attn_date") String dateOfAttendance
    );

    /**
     * Uses the same class_or_course_id key as getAttendanceForDate, without a date.
     */
    @GET("attendances/attnd_list")
    @Headers("Content-Type: application/json")
    Observable<ParseStudentListOfClass> getStudentsListForParticularClass(
            @Header("Authorization") String authToken,
            @Query("class_or_course_id") int class_id
    );

    /**
     * GET on messages, the collection sendOneToOneMessage posts to.
     */
    @GET("messages")
    @Headers("Content-Type: application/json")
    Observable<UserMessaged> getUserMessages(
            @Header("Authorization") String token
    );

    /**
     * Token-only read of notifications, parsed into ParseNotification.
     */
    @GET("notifications")
    @Headers("Content-Type: application/json")
    Observable<ParseNotification> getNotificationOfFriendsRequest(
            @Header("Authorization") String token
    );

    /**
     * Token-only read into ParseTeacherClassSubjects.
     */
    @GET("users/teacher_class_and_subjects")
    @Headers("Content-Type: application/json")
    Observable<ParseTeacherClassSubjects> getTeacherClassAndSubjects(
            @Header("Authorization") String authToken
    );

    /**
     * Typed TeacherAfterSignUpBody body; the users/after_signup calls above use a raw map instead.
     */
    @POST("users/teacher_after_signup")
    @Headers("Content-Type: application/json")
    Observable<BaseModel2> createTeacherProfile(
            @Header("Authorization") String authToken,
            @Body TeacherAfterSignUpBody teacherAfterSignUpBody
    );

    /**
     * users/home is posted by three methods. The student and school/college calls send no body
     * (Retrofit supplies an empty one) and take Content-Type from the caller, while
     * getParentHomeData sends a map with a fixed JSON type.
     */
    @POST("users/home")
    Observable<ParseUserHome> getStudentHomeData(
            @Header("Content-Type") String content_type,
            @Header("Authorization") String authToken
    );

    /**
     * Same request as getStudentHomeData, parsed into ParseUsersHomeSchColl. Picking the wrong
     * model leaves unmatched fields unset instead of failing.
     */
    @POST("users/home")
    Observable<ParseUsersHomeSchColl> getSchoolCollegeHomeData(
            @Header("Content-Type") String content_type,
            @Header("Authorization") String authToken
    );

    /**
     * The only users/home binding with a body; the map is serialized as JSON.
     */
    @POST("users/home")
    @Headers("Content-Type: application/json")
    Observable<ParseParentHome> getParentHomeData(
            @Header("Authorization") String authToken,
            @Body HashMap map
    );


    /**
     * POST with no body, on a path separate from users/home.
     */
    @POST("users/teacher_home")
    @Headers("Content-Type: application/json")
    Observable<ParseTeacherHomeResponse> getTeacherHome(
            @Header("Authorization") String authToken
    );

    /**
     * Token-only read into ParseTeacherLists.
     */
    @GET("users/teachers_list")
    @Headers("Content-Type: application/json")
    Observable<ParseTeacherLists> getTeacherLists(
            @Header("Authorization") String authToken
    );

    /**
     * Token-only read into ParseEmergencyALert; emergencyAlerts posts to the parent path.
     */
    @GET("emergency_alerts/details")
    @Headers("Content-Type: application/json")
    Observable<ParseEmergencyALert> getEmergencyAlert(
            @Header("Authorization") String authToken
    );

    /**
     * GET on announcement_messages, the path addAnnouncement posts to.
     */
    @GET("announcement_messages")
    @Headers("Content-Type: application/json")
    Observable<ParseNewsSchoolCollege> getNews(
            @Header("Authorization") String authToken
    );

    /**
     * Same model as getNews; a null key omits search_key.
     */
    @GET("announcement_messages/search")
    @Headers("Content-Type: application/json")
    Observable<ParseNewsSchoolCollege> searchNews(
            @Header("Authorization") String authToken,
            @Query("search_key") String searchKey
    );

    /**
     * Both classroom_updates reads share ParseClassroomUpdates; addClassRoomUpdates posts to this
     * first path.
     */
    @GET("classroom_updates")
    @Headers("Content-Type: application/json")
    Observable<ParseClassroomUpdates> getClassroomUpdatesList(
            @Header("Authorization") String authToken
    );


    /**
     * Same model as getClassroomUpdatesList, under the teacher subpath.
     */
    @GET("classroom_updates/teacher")
    @Headers("Content-Type: application/json")
    Observable<ParseClassroomUpdates> getClassroomUpdatesTeacher(
            @Header("Authorization") String authToken
    );

    /**
     * addCertificateInLocker and addSchCollImagOrVideo both parse into ParseUploadCertData, though
     * one posts to lockers and the other to media_uploads. Neither is multipart, so any file
     * content goes inside the JSON map.
     */
    @POST("lockers")
    @Headers("Content-Type: application/json")
    Observable<ParseUploadCertData> addCertificateInLocker(
            @Header("Authorization") String authToken,
            @Body HashMap map
    );

    /**
     * Posts to media_uploads, the collection getSchCollImgNdVideo reads and deleteMedia removes
     * from.
     */
    @POST("media_uploads")
    @Headers("Content-Type: application/json")
    Observable<ParseUploadCertData> addSchCollImagOrVideo(
            @Header("Authorization") String authToken,
            @Body HashMap map
    );

    @FormUrlEncoded
    @POST("highlights")
    Observable<BaseModel> addHighlights(
            @Header("Authorization") String authToken,
            @Field("highlight") String description,
            @Field("year") String year,
            @Field("highlight_type") String highlightType
    );

    /**
     * Returns ParseLockerData, the same model getCertificatesOfLocker reads from lockers.
     */
    @GET("media_uploads")
    @Headers("Content-Type: application/json")
    Observable<ParseLockerData> getSchCollImgNdVideo(
            @Header("Authorization") String authToken
    );

    /**
     * bank_details is listed, added and deleted through this path; the delete takes an int id, so
     * ids used with it must fit an int.
     */
    @GET("bank_details")
    @Headers("Content-Type: application/json")
    Observable<BankListDetails> getListOfBanksAdded(
            @Header("Authorization") String authToken
    );

    /**
     * Primitive int path value: deleteBankDetails(t, 5) sends DELETE bank_details/5.
     */
    @DELETE("bank_details/{bank_id}")
    @Headers("Content-Type: application/json")
    Observable<BaseModel2> deleteBankDetails(
            @Header("Authorization") String authToken,
            @Path("bank_id") int bank_id
    );

    /**
     * Posts to the same path getListOfBanksAdded reads; the map carries the details.
     */
    @POST("bank_details")
    @Headers("Content-Type: application/json")
    Observable<BaseModel2> addBankDetails(
            @Header("Authorization") String authToken,
            @Body HashMap map
    );

    /**
     * comment_id is an int query value on a DELETE, not a path segment: deleteComment(t, 9) sends
     * posts/comment_delete?comment_id=9.
     */
    @DELETE("posts/comment_delete")
    @Headers("Content-Type: application/json")
    Observable<BaseModel2> deleteComment(
            @Header("Authorization") String authToken,
            @Query("comment_id") int comment_id
    );

    /**
     * Unlike deleteComment, the id is a String here, so a null like_id omits the parameter and
     * sends the bare path.
     */
    @DELETE("posts/undo_like")
    @Headers("Content-Type: application/json")
    Observable<JsonElement> removeLike(
            @Header("Authorization") String authToken,
            @Query("like_id") String like_id
    );

    /**
     * Token-only read into ParseCollectVisitHistory.
     */
    @GET("collect_visits/details")
    @Headers("Content-Type: application/json")
    Observable<ParseCollectVisitHistory> getCollectVisitHistory(
            @Header("Authorization") String authToken
    );

    /**
     * The count is returned as raw JSON, so the caller extracts the number by field name.
     */
    @GET("collect_visits/count")
    @Headers("Content-Type: application/json")
    Observable<JsonElement> getCollectHistoryCount(
            @Header("Authorization") String authToken
    );

    /**
     * sayImInterested and sayImInterestedInJob post to different paths but both reply with
     * BaseModel. checkAlreadyInterested reads back by an interested_in query value.
     */
    @POST("schools/say_interested")
    @Headers("Content-Type: application/json")
    Observable<BaseModel> sayImInterested(
            @Header("Authorization") String authToken,
            @Body HashMap map);

    /**
     * Map body, BaseModel reply, like sayImInterested.
     */
    @POST("teacher_apply_jobs/apply_professional_application")
    @Headers("Content-Type: application/json")
    Observable<BaseModel> sayImInterestedInJob(
            @Header("Authorization") String authToken,
            @Body HashMap map);

    /**
     * The reply is kept as raw JSON.
     */
    @POST("school_buses")
    @Headers("Content-Type: application/json")
    Observable<JsonElement> schoolBuses(
            @Header("Authorization") String authToken,
            @Body HashMap map);

    /**
     * Token-only read into ParseTuitionList.
     */
    @GET("tuitions")
    @Headers("Content-Type: application/json")
    Observable<ParseTuitionList> getListsOfTuition(
            @Header("Authorization") String authToken);

    /**
     * Second binding of GET schools; see getListOfSchoolsForComplaints for the other model.
     */
    @GET("schools")
    @Headers("Content-Type: application/json")
    Observable<ParseSchoolLists> getListsOfSchools(
            @Header("Authorization") String authToken);

    /**
     * The id is sent as ?id=...; the reply is read as SchoolClassList.
     */
    @GET("schools/school_show")
    @Headers("Content-Type: application/json")
    Observable<SchoolClassList> getSchoolClassList(
            @Header("Authorization") String authToken,
            @Query("id") String id);


    /**
     * GET on highlights, the path addHighlights posts to and deleteHighlights removes from.
     */
    @GET("highlights")
    @Headers("Content-Type: application/json")
    Observable<ParseHighlights> getAllHighlights(
            @Header("Authorization") String authToken);

    /**
     * GET lockers is bound twice: ImageVideoBean here and ParseLockerData in
     * getCertificatesOfLocker. Each subscription is its own request, so using both fetches the
     * list twice.
     */
    @GET("lockers")
    @Headers("Content-Type: application/json")
    Observable<ImageVideoBean> getSchCollImgVideo(
            @Header("Authorization") String authToken);

    /**
     * Same request as getSchCollImgVideo, parsed into ParseLockerData.
     */
    @GET("lockers")
    @Headers("Content-Type: application/json")
    Observable<ParseLockerData> getCertificatesOfLocker(
            @Header("Authorization") String authToken);

    /**
     * Typed ShareLockerCertificate body; the reply is kept raw.
     */
    @POST("lockers/share")
    @Headers("Content-Type: application/json")
    Observable<JsonElement> shareLockerCertificate(
            @Header("Authorization") String authToken,
            @Body ShareLockerCertificate shareLockerCertificate);

    /**
     * The PIN travels in the JSON map, not in a header; the reply is raw JSON.
     */
    @POST("lockers/create_pin")
    @Headers("Content-Type: application/json")
    Observable<JsonElement> createLockerPin(
            @Header("Authorization") String authToken,
            @Body HashMap map);

    /**
     * Same map-body shape as createLockerPin, parsed into PinVerifyModel.
     */
    @POST("lockers/validate_pin")
    @Headers("Content-Type: application/json")
    Observable<PinVerifyModel> validateLockerPin(
            @Header("Authorization") String authToken,
            @Body HashMap map);

    /**
     * The founder, principal and owner request calls differ only in path.
     */
    @POST("notifications/founder_request")
    @Headers("Content-Type: application/json")
    Observable<BaseModel2> acceptOrRejectFounderReq(
            @Header("Authorization") String authToken,
            @Body HashMap map);

    /**
     * Same as acceptOrRejectFounderReq on the principal_request path.
     */
    @POST("notifications/principal_request")
    @Headers("Content-Type: application/json")
    Observable<BaseModel2> acceptOrRejectPrincipalReq(
            @Header("Authorization") String authToken,
            @Body HashMap map);

    /**
     * Same as acceptOrRejectFounderReq on the owner_request path.
     */
    @POST("notifications/owner_request")
    @Headers("Content-Type: application/json")
    Observable<BaseModel2> acceptOrRejectownerReq(
            @Header("Authorization") String authToken,
            @Body HashMap map);


    /**
     * The four role-switch GETs take only the token and share SwitchSchoolAdmin as their reply;
     * the caller chooses which one to call.
     */
    @GET("users/signin_as_founder_from_school_admin")
    @Headers("Content-Type: application/json")
    Observable<SwitchSchoolAdmin> doSignInAsFounder(
            @Header("Authorization") String authToken
    );

    /**
     * Same shape as doSignInAsFounder on the principal path.
     */
    @GET("users/signin_as_principal_from_school_admin")
    @Headers("Content-Type: application/json")
    Observable<SwitchSchoolAdmin> doSignInAsPrincipal(
            @Header("Authorization") String authToken
    );

    /**
     * Named doSignInAsAdmin but requests the owner path; the path is what is sent.
     */
    @GET("users/signin_as_owner_from_school_admin")
    @Headers("Content-Type: application/json")
    Observable<SwitchSchoolAdmin> doSignInAsAdmin(
            @Header("Authorization") String authToken
    );

    /**
     * Same shape as the other role-switch GETs.
     */
    @GET("users/signin_as_school_admin")
    @Headers("Content-Type: application/json")
    Observable<SwitchSchoolAdmin> doSignInAsSchoolAdmin(
            @Header("Authorization") String authToken
    );

    /**
     * Typed FeesModelClass body, also used by submitAdmissionAvailibility. getFeesStructure reads
     * the grouped result as FeesStructure.
     */
    @POST("school_prime_updates/spu_fees_structure")
    @Headers("Content-Type: application/json")
    Observable<BaseModel> feesStructure(
            @Header("Authorization") String authToken,
            @Body FeesModelClass feesModelClass
    );

    /**
     * The fifth users/add_info binding; only the map keys the caller sets make it a location
     * update.
     */
    @POST("users/add_info")
    @Headers("Content-Type: application/json")
    Observable<JsonElement> setLocation(
            @Header("Authorization") String authToken,
            @Body HashMap map
    );


    /**
     * schools/add_founder is bound twice. Here the reply is parsed straight into the nested
     * FounderDetailsBean of ParseUsersHomeSchColl; in addOwnerMobile it is parsed into BaseModel.
     */
    @POST("schools/add_founder")
    @Headers("Content-Type: application/json")
    Observable<ParseUsersHomeSchColl.DataBean.FounderDetailsBean> addOwner(
            @Header("Authorization") String authToken,
            @Body HashMap map
    );

    /**
     * Same request as addOwner, with only a BaseModel status read from the reply.
     */
    @POST("schools/add_founder")
    @Headers("Content-Type: application/json")
    Observable<BaseModel> addOwnerMobile(
            @Header("Authorization") String authToken,
            @Body HashMap map
    );

    /**
     * The path is add_owner while the method is addAdmin; the reply fills the nested
     * AdminDetailsBean.
     */
    @POST("schools/add_owner")
    @Headers("Content-Type: application/json")
    Observable<ParseUsersHomeSchColl.DataBean.AdminDetailsBean> addAdmin(
            @Header("Authorization") String authToken,
            @Body HashMap map
    );

    /**
     * The reply fills the nested PrincipalDetailsBean of the home model.
     */
    @POST("schools/add_principal")
    @Headers("Content-Type: application/json")
    Observable<ParseUsersHomeSchColl.DataBean.PrincipalDetailsBean> addPrincipal(
            @Header("Authorization") String authToken,
            @Body HashMap map
    );

    /**
     * Map body; the reply parses into ParseAddParentDetail.
     */
    @POST("parents/add")
    @Headers("Content-Type: application/json")
    Observable<ParseAddParentDetail> addParent(
            @Header("Authorization") String authToken,
            @Body HashMap map
    );

    /**
     * Map body; the reply is kept raw.
     */
    @POST("children/add")
    @Headers("Content-Type: application/json")
    Observable<JsonElement> addChild(
            @Header("Authorization") String authToken,
            @Body HashMap map
    );

    /**
     * POST on schools, the path whose GET is bound by getListsOfSchools.
     */
    @POST("schools")
    @Headers("Content-Type: application/json")
    Observable<BaseModel> addNewSchoolProfile(
            @Header("Authorization") String authToken,
            @Body HashMap map
    );

    /**
     * The school and college dropdowns are separate paths with separate models.
     */
    @GET("dropdown_content/announcement_messages_school")
    @Headers("Content-Type: application/json")
    Observable<AnnouncementsForSchool> announcementSchoolDropdown(
            @Header("Authorization") String authToken
    );

    /**
     * College counterpart of announcementSchoolDropdown.
     */
    @GET("dropdown_content/announcement_messages_college")
    @Headers("Content-Type: application/json")
    Observable<AnnouncementsForCollege> announcementCollegeDropdown(
            @Header("Authorization") String authToken
    );

    /**
     * Typed CreateFlyOutRequest body; only a BaseModel comes back.
     */
    @POST("flyouts/create_flyouts")
    @Headers("Content-Type: application/json")
    Observable<BaseModel> createFlyOutApi(
            @Header("Authorization") String authToken,
            @Body CreateFlyOutRequest createFlyOutRequest
    );

    /**
     * Token-only read into MyFlyoutsResponse.
     */
    @GET("flyouts/flyout_views")
    @Headers("Content-Type: application/json")
    Observable<MyFlyoutsResponse> getMyFlyouts(
            @Header("Authorization") String authToken
    );

    /**
     * The path is school_prime_updates/list while the method is teacherDepartment; the map is
     * posted and BaseModel2 comes back.
     */
    @POST("school_prime_updates/list")
    @Headers("Content-Type: application/json")
    Observable<BaseModel2> teacherDepartment(
            @Header("Authorization") String authToken,
            @Body HashMap map
    );

    /**
     * Map body, BaseModel2 reply.
     */
    @POST("collect_visits/save_subscription")
    @Headers("Content-Type: application/json")
    Observable<BaseModel2> saveSubscription(
            @Header("Authorization") String authToken,
            @Body HashMap map
    );

    /**
     * collect_visits is bound twice with the same model and the same request; the two differ only
     * in method and parameter name.
     */
    @GET("collect_visits")
    @Headers("Content-Type: application/json")
    Observable<CollectVisitsResponse> getVisitsDetails(
            @Header("Authorization") String authToken
    );
    /**
     * Identical on the wire to getVisitsDetails.
     */
    @GET("collect_visits")
    @Headers("Content-Type: application/json")
    Observable<CollectVisitsResponse> getProfileCollectVisits(
            @Header("Authorization") String tokenId
    );

    /**
     * Typed HideReportRequest body; the reply is a BaseModel.
     */
    @POST("posts/update_posts")
    @Headers("Content-Type: application/json")
    Observable<BaseModel> hideReportPost(
            @Header("Authorization") String authToken,
            @Body HideReportRequest hideReportRequest
    );

    /**
     * Token-only read of the grouped structure into FeesStructure.
     */
    @GET("school_prime_updates/fees_structure_grouped")
    @Headers("Content-Type: application/json")
    Observable<FeesStructure> getFeesStructure(
            @Header("Authorization") String authToken
    );

    /**
     * session_id is a query value; null omits it.
     */
    @GET("school_prime_updates/admission_availability_grouped")
    @Headers("Content-Type: application/json")
    Observable<ParseAdmissionAvailability> getAdmissionAvailability(
            @Header("Authorization") String tokenId,
            @Query("session_id") String sessionId
    );

    /**
     * Token-only read into ChildrenCurrentSchoolList.
     */
    @GET("children")
    @Headers("Content-Type: application/json")
    Observable<ChildrenCurrentSchoolList> getChildCurrentSchool(
            @Header("Authorization") String authToken
    );

    /**
     * type is passed through as a query value. DisplayAdsResponse is also the model getJobList
     * reads from list_of_jobs.
     */
    @GET("schools/display_ads")
    @Headers("Content-Type: application/json")
    Observable<DisplayAdsResponse> getDisplayAds(
            @Header("Authorization") String tokenId,
            @Query("type") String type
    );

    /**
     * schools/view is bound with and without ad_id. getSearchSchoolCollegeAdmissionWithAds(t, "3",
     * null) drops the null ad_id and sends the same request as this call.
     */
    @GET("schools/view")
    @Headers("Content-Type: application/json")
    Observable<ParseSchoolCollegeView> getSearchSchoolCollegeAdmission(
            @Header("Authorization") String tokenId,
            @Query("id") String id
    );

    /**
     * Adds ad_id as a second query value: ids "3" and "9" give schools/view?id=3&ad_id=9.
     */
    @GET("schools/view")
    @Headers("Content-Type: application/json")
    Observable<ParseSchoolCollegeView> getSearchSchoolCollegeAdmissionWithAds(
            @Header("Authorization") String tokenId,
            @Query("id") String id,
            @Query("ad_id") String ad_id
    );

    /**
     * schools/list_of_jobs is bound three times. Two bindings parse into SchoolCollegeCoursesList,
     * with and without ad_id; getJobList parses into DisplayAdsResponse.
     */
    @GET("schools/list_of_jobs")
    @Headers("Content-Type: application/json")
    Observable<SchoolCollegeCoursesList> getCollegeJobListById(
            @Header("Authorization") String tokenId,
            @Query("ad_user") String ad_user
    );

    /**
     * courses_by_id with an extra ad_id; a null ad_id reduces it to the same request as
     * getCoursesListById.
     */
    @GET("schools/courses_by_id")
    @Headers("Content-Type: application/json")
    Observable<SchoolCollegeCoursesList> getCoursesListByIdAds(
            @Header("Authorization") String tokenId,
            @Query("id") String id,
            @Query("ad_id") String ad_id
    );

    /**
     * A null ad_id gives the same request as getCollegeJobListById.
     */
    @GET("schools/list_of_jobs")
    @Headers("Content-Type: application/json")
    Observable<SchoolCollegeCoursesList> getCollegeJobListByIdAdId(
            @Header("Authorization") String tokenId,
            @Query("ad_user") String ad_user,
            @Query("ad_id") String ad_id
    );

    /**
     * Sends no token, only app_type; a null app_type sends a bare CheckUpdate request. The capital
     * letters are kept, since URL paths are case-sensitive.
     */
    @GET("CheckUpdate")
    Observable<ParseUpdateModel> checkUpdate(
            @Query("app_type") String app_type
    );

    /**
     * Same request as getCollegeJobListById, parsed into DisplayAdsResponse.
     */
    @GET("schools/list_of_jobs")
    @Headers("Content-Type: application/json")
    Observable<DisplayAdsResponse> getJobList(
            @Header("Authorization") String tokenId,
            @Query("ad_user") String ad_user
    );

    /**
     * Returns the raw OkHttp ResponseBody, so nothing is parsed. The caller must close the body
     * after reading it, or the connection is not released.
     */
    @DELETE("school_member_invites/{id}")
    Observable<ResponseBody> deleteSchoolFacility(
            @Header("Authorization") String tokenId,
            @Path("id") String id
    );

    /**
     * Token-only read into ListOfSchoolCollege.
     */
    @GET("apply_jobs/school_list")
    @Headers("Content-Type: application/json")
    Observable<ListOfSchoolCollege> getListOfSchoolToApplyJob(
            @Header("Authorization") String tokenId
    );

    /**
     * Map body, BaseModel2 reply.
     */
    @POST("children/link_with_school_of_under_age")
    @Headers("Content-Type: application/json")
    Observable<BaseModel2> connectSchool(
            @Header("Authorization") String tokenId,
            @Body HashMap map
    );

    /**
     * Fees-duration list fetched without a token.
     */
    @GET("content_delivery/fees_structure")
    Observable<FeesDuration> schoolCollegeFeesDuration();

    /**
     * Annotation order does not matter to Retrofit. This takes the same FeesModelClass type as
     * feesStructure, on a different path.
     */
    @Headers("Content-Type: application/json")
    @POST("school_prime_updates/spu_admission_availability")
    Observable<BaseModel2> submitAdmissionAvailibility(
            @Header("Authorization") String tokenId,
            @Body FeesModelClass feesModelClass
    );

    /**
     * interested_in is a query value; null omits it.
     */
    @Headers("Content-Type: application/json")
    @GET("schools/check_if_interested")
    Observable<AlreadyInterested> checkAlreadyInterested(
            @Header("Authorization") String tokenId,
            @Query("interested_in") String interested_in
    );

    /**
     * ad_id is the only query value; null omits it.
     */
    @GET("ads/campaign_leads")
    @Headers("Content-Type: application/json")
    Observable<CampaignResponse> getCampaignList(
            @Header("Authorization") String tokenId,
            @Query("ad_id") String ad_id
    );

    /**
     * GET on ads, the path submitAd posts to.
     */
    @GET("ads")
    @Headers("Content-Type: application/json")
    Observable<AdvertisementHistoryResponse> getAdvertisementHistory(
            @Header("Authorization") String tokenId
    );
    /**
     * The reply is kept raw; updateAdPayment posts to ads/update_attr separately.
     */
    @Headers("Content-Type: application/json")
    @POST("ads")
    Observable<JsonElement> submitAd(
            @Header("Authorization") String tokenId,
            @Body HashMap map
    );

    /**
     * Token-only read into ParseDurationPricing.
     */
    @GET("ads/pricing")
    @Headers("Content-Type: application/json")
    Observable<ParseDurationPricing> getPricingByDuration(
            @Header("Authorization") String tokenId
    );

    /**
     * Token-only read into ParseAdSelectionDetails.
     */
    @GET("ads/templates")
    @Headers("Content-Type: application/json")
    Observable<ParseAdSelectionDetails> getAdTemplates(
            @Header("Authorization") String tokenId
    );

    /**
     * Map body on ads/update_attr; the outcome is read from BaseModel2.
     */
    @Headers("Content-Type: application/json")
    @POST("ads/update_attr")
    Observable<BaseModel2> updateAdPayment(
            @Header("Authorization") String tokenId,
            @Body HashMap map
    );

    /**
     * Token-only read; seenFlyoutApi posts a SeenFlyOutRequest on the same flyouts prefix.
     */
    @GET("flyouts/friends_flyouts")
    @Headers("Content-Type: application/json")
    Observable<FriendFlyoutsResponse> getFriendsFlyouts(
            @Header("Authorization") String authToken
    );

    /**
     * Typed SeenFlyOutRequest body; only a BaseModel comes back.
     */
    @POST("flyouts/seen_flyout")
    @Headers("Content-Type: application/json")
    Observable<BaseModel> seenFlyoutApi(
            @Header("Authorization") String authToken,
            @Body SeenFlyOutRequest seenFlyOutRequest
    );

    /**
     * The student, parent and school-filtered payment histories all share ParseFeesPaymentHistory.
     */
    @GET("fees_payment/paid_by_student")
    @Headers("Content-Type: application/json")
    Observable<ParseFeesPaymentHistory> getFeesPaymentHistory(
            @Header("Authorization") String authToken
    );

    /**
     * Same model as getFeesPaymentHistory on the parent path.
     */
    @GET("fees_payment/paid_list_by_parent")
    @Headers("Content-Type: application/json")
    Observable<ParseFeesPaymentHistory> getFeesPaymentHistoryByParent(
            @Header("Authorization") String authToken
    );

    /**
     * The reply is a PayFeesResponse. saveFeesPayment and saveFailedPayment are separate posts,
     * and nothing here ties them to this reply.
     */
    @POST("fees_payment/pay_fees")
    @Headers("Content-Type: application/json")
    Observable<PayFeesResponse> payFeesApi(
            @Header("Authorization") String authToken,
            @Body HashMap map
    );


    /**
     * fees_selection is bound with and without user_id; a null user_id gives the same request as
     * this one.
     */
    @GET("fees_payment/fees_selection")
    @Headers("Content-Type: application/json")
    Observable<ParseFeesSelection> getFeesSelection(
            @Header("Authorization") String tokenId
    );

    /**
     * user_id is appended as ?user_id=...; the reply model matches getFeesSelection.
     */
    @GET("fees_payment/fees_selection")
    @Headers("Content-Type: application/json")
    Observable<ParseFeesSelection> getFeesSelectionChildId(
            @Header("Authorization") String tokenId,
            @Query("user_id") String user_id
    );


    /**
     * Map body; only BaseModel2 comes back.
     */
    @POST("fees_payment/save_failed_payment")
    @Headers("Content-Type: application/json")
    Observable<BaseModel2> saveFailedPayment(
            @Header("Authorization") String tokenId,
            @Body HashMap map
    );

    /**
     * Token-only read into ParseAccountDetails.
     */
    @GET("fees_payment/account_selection")
    @Headers("Content-Type: application/json")
    Observable<ParseAccountDetails> getAccountSelection(
            @Header("Authorization") String tokenId
    );

    /**
     * Map body on save_payment; BaseModel2 reply.
     */
    @POST("fees_payment/save_payment")
    @Headers("Content-Type: application/json")
    Observable<BaseModel2> saveFeesPayment(
            @Header("Authorization") String tokenId,
            @Body HashMap map
    );

    /**
     * Same model as the other two payment histories.
     */
    @GET("fees_payment/school_filter_for_existing_paid")
    @Headers("Content-Type: application/json")
    Observable<ParseFeesPaymentHistory> getSchoolFeesPaymentHistory(
            @Header("Authorization") String tokenId
    );
}
